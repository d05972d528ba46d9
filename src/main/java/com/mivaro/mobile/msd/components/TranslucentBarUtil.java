package com.mivaro.mobile.msd.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets a page draw under a transparent status bar (from Android 5): the page then pads its top by
 * the status bar's height.
 */
public final class TranslucentBarUtil {

    private static boolean translucentBar;

    private TranslucentBarUtil() {
    }

    /** Makes the status bar transparent over the page (dark icons when lightStatusBar, from 6). */
    public static void setTranslucentBar(Activity activity, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            translucentBar = false;
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (lightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        translucentBar = true;
    }

    /** Whether the last page asked got a transparent status bar. */
    public static boolean isTranslucentBar() {
        return translucentBar;
    }

    /** The status bar's height in pixels, which a page under it pads its top by. */
    public static int getStatusBarOffsetPx(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
