package com.mivaro.mobile.paysdk.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.util.ResourceUtils;

/**
 * The cashier's progress layer: a message over a transparent cover that takes all touches, laid
 * on the screen's base layout. One layer shows at a time; dismiss removes the latest one.
 */
public class ProgressDialogManager {

    private static ProgressDialogManager instance;

    private LinearLayout coverLayout;
    private View progressView;
    private ViewGroup container;

    private ProgressDialogManager() {
    }

    public static synchronized ProgressDialogManager getInstance() {
        if (instance == null) {
            instance = new ProgressDialogManager();
        }
        return instance;
    }

    /**
     * Over the whole screen of a BaseActivity (R.id.layout_base).
     */
    public void showProgress(Activity activity, String message) {
        show(activity, message, R.id.layout_base);
    }

    /**
     * Over the content area of a BaseDialogActivity (R.id.skd2_base_content).
     */
    public void showProgressInContent(Activity activity, String message) {
        show(activity, message, R.id.skd2_base_content);
    }

    private void show(Activity activity, String message, int containerId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A layer still up from an earlier call is replaced.
        dismiss();
        progressView = activity.getLayoutInflater().inflate(R.layout.sdk_dialog_progress, null);
        TextView messageView = (TextView) progressView.findViewById(R.id.progress_txt);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        container = (ViewGroup) activity.getWindow().findViewById(containerId);
        coverLayout = new LinearLayout(activity);
        coverLayout.setGravity(Gravity.CENTER);
        coverLayout.setBackgroundColor(ResourceUtils.getColor2(R.color.sdk_transparent));
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER;
        progressParams.setMargins(20, 0, 20, 0);
        coverLayout.addView(progressView, progressParams);
        // The cover takes the touches meant for the screen below while the request runs.
        coverLayout.setClickable(true);
        if (container != null) {
            if (container instanceof RelativeLayout) {
                container.addView(coverLayout, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            } else {
                container.addView(coverLayout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    public void dismiss() {
        if (container != null && coverLayout != null) {
            container.removeView(coverLayout);
        }
        container = null;
        coverLayout = null;
        progressView = null;
    }

    /**
     * Whether the activity may handle the key as usual: back is held back while a layer shows,
     * every other key passes.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return coverLayout == null;
        }
        return true;
    }
}
