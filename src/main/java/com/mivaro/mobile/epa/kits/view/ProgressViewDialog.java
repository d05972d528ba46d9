package com.mivaro.mobile.epa.kits.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * The one "please wait" dialog of the wallet screens. Showing it again replaces the one showing;
 * dismissProgressDialog closes it. After setCannotDissmis the back key leaves it up until the next
 * show.
 */
public class ProgressViewDialog {

    private static ProgressViewDialog instance;

    private Dialog dialog;
    private boolean cancelable = true;

    public static synchronized ProgressViewDialog getInstance() {
        if (instance == null) {
            instance = new ProgressViewDialog();
        }
        return instance;
    }

    public void showProgressDialog(Activity activity) {
        showProgressDialog(activity, null);
    }

    /**
     * appContext and resId come from hosts that pass their own context and a text resource; -1
     * (or 0) means the default text.
     */
    public void showProgressDialog(Activity activity, Context appContext, int resId) {
        String text = null;
        Context ctx = appContext != null ? appContext : activity;
        if (resId > 0 && ctx != null) {
            text = ctx.getString(resId);
        }
        showProgressDialog(activity, text);
    }

    public void showProgressDialog(Activity activity, String text) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        dismissProgressDialog();
        cancelable = true;
        try {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(buildContent(activity, TextUtils.isEmpty(text) ? "加载中..." : text));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
            LogUtils.logException(e);
            dialog = null;
        }
    }

    private LinearLayout buildContent(Context context, String text) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(0, (int) (10 * density), 0, 0);
        layout.addView(textView);
        return layout;
    }

    /**
     * The dialog showing now stays up on the back key.
     */
    public void setCannotDissmis() {
        cancelable = false;
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissProgressDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                LogUtils.logException(e);
            }
            dialog = null;
        }
    }

    /**
     * For the activity's onKeyDown: false when the key is used up here (back while a dialog that
     * may not be closed is up), true when the activity should handle it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            if (!cancelable) {
                return false;
            }
            dismissProgressDialog();
            return false;
        }
        return true;
    }
}
