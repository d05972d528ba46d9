/*
 * Process-wide singleton that shows one progress message at a time as a view added to the activity
 * window's layout_base view. show first dismisses any earlier dialog, then inflates a fresh view,
 * wraps it in a full-size LinearLayout and attaches that. dismiss removes the container, and reset
 * drops every view reference. handleKey takes key events so the back key can close the dialog.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;

/**
 * 原生加载dialog
 */
public class ProgressDialogHelper {
    private static ProgressDialogHelper instance;

    private View dialogView;
    private TextView progressText;
    private ViewGroup parentView;
    private LinearLayout container;

    /**
     * True only between a show call with cancelable true and the next dismiss, since reset puts it
     * back to false.
     */
    boolean cancelable = false;

    private ProgressDialogHelper() {
    }

    public static synchronized ProgressDialogHelper getInstance() {
        if (instance == null) {
            instance = new ProgressDialogHelper();
        }

        return instance;
    }


    public void show(Activity activity, String message) {
        show(activity, message, true);
    }

    public void show(Activity activity, String message, boolean cancelable) {
        // Removing the previous container first keeps a second show from stacking two overlays or
        // leaving one detached from this singleton's references.
        dismiss();
        dialogView = activity.getLayoutInflater().inflate(R.layout.recharge_dialog_progress, null);

        progressText = (TextView) dialogView.findViewById(R.id.progress_txt);
        // If the activity has no view with this id, parentView is null and nothing is attached.
        parentView = (ViewGroup) activity.getWindow().findViewById(R.id.layout_base);

        this.cancelable = cancelable;

        container = new LinearLayout(activity);
        // A null or empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message)) {
            progressText.setText(message);
        }

        layoutDialog();
    }

    private void layoutDialog() {
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);

        container.setLayoutParams(param);
        container.setBackgroundColor(ResourceUtil.getColor(R.color.paysdk_transparent));

        LinearLayout.LayoutParams dialogParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogParam.gravity = Gravity.CENTER;
        // setMargins takes raw pixels, so these 20s are not scaled by screen density.
        dialogParam.setMargins(20, 0, 20, 0);

        container.addView(dialogView, dialogParam);

        attachToParent();
    }

    private void attachToParent() {
        if (parentView != null) {
            parentView.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cancelable) {
                    dismiss();
                }
            }
        });
    }

    public void dismiss() {
        // With nothing shown, this only runs reset.
        if (parentView != null && container != null) {
            parentView.removeView(container);
        }
        reset();
    }

    /**
     * 捕获按键, 处理返回键
     */
    public boolean handleKey(int keyCode, KeyEvent event) {
        // Returns true when the caller should go on with its own handling of the key
        // (RootActivity.onKeyDown then passes it to super); false means the key stops here.
        boolean eventConsumed = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With cancelable false, back dismisses an open dialog and stops here. If no dialog
                // is open, back goes on to the caller.
                if (!cancelable) {
                    if (parentView != null && dialogView != null && container != null) {
                        dismiss();
                    } else {
                        eventConsumed = true;
                    }
                }
                // With cancelable true, the result stays false: back stops here and the dialog
                // stays open.
                break;

            default:
                // Every key other than back goes on to the caller.
                eventConsumed = true;
                break;
        }

        return eventConsumed;
    }


    /**
     * Clearing the references stops the singleton from holding the last activity's views.
     */
    private void reset() {
        cancelable = false;
        dialogView = null;
        parentView = null;
        container = null;
    }

}
