/*
 * Shared progress overlay drawn inside an activity window rather than as a system dialog. Each
 * show dismisses the previous overlay, inflates the progress layout, wraps it in a full-size
 * LinearLayout container and adds that container to the view with id layout_base or, for the
 * in-content variants, skd2_base_content; dismiss removes the container and resets all state, and
 * handleKey settles back-key handling from the cancelable flag.
 */
package com.mivaro.mobile.transfersdk.pay.common.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;

/**
 * 
 * loading框.
 */
public class TransferProgressDialog {

    private View dialogView;
    private TextView messageText;
    private ViewGroup parentView;

    private LinearLayout container;

    /**
     * When false, a tap on the overlay or the back key dismisses it; when true, taps do nothing
     * and the back key is swallowed without dismissing. show and showInContent pass true.
     */
    boolean cancelable = false;

    private TransferProgressDialog() {

    }

    /**
     * One shared instance holds the state of one dialog at a time. Each show first dismisses the
     * dialog shown before.
     */
    private static TransferProgressDialog instance;

    public static synchronized TransferProgressDialog getInstance() {
        if (instance == null) {
            instance = new TransferProgressDialog();
        }
        return instance;
    }

    public void show(Activity context, String message) {
        showCancelable(context, message, true);
    }

    public void showInContent(Activity context, String message) {
        showInContentCancelable(context, message, true);
    }

    public void showCancelable(Activity context, String message,
            boolean cancelable) {
        dismiss();
        dialogView = context.getLayoutInflater().inflate(
                R.layout.transfer_dialog_progress, null);
        messageText = (TextView) dialogView.findViewById(R.id.progress_txt);
        // If the window has no layout_base view, parentView is null and nothing is attached,
        // though the new views are still held until the next dismiss.
        parentView = (ViewGroup) context.getWindow().findViewById(
                R.id.layout_base);
        this.cancelable = cancelable;
        container = new LinearLayout(context);
        // A null or empty message keeps the text from the layout.
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        }

        buildLayout();
    }

    public void showInContentCancelable(Activity context, String message,
            boolean cancelable) {
        dismiss();
        dialogView = context.getLayoutInflater().inflate(
                R.layout.transfer_dialog_progress, null);
        messageText = (TextView) dialogView.findViewById(R.id.progress_txt);
        parentView = (ViewGroup) context.getWindow().findViewById(
                R.id.skd2_base_content);
        this.cancelable = cancelable;
        container = new LinearLayout(context);
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        }

        buildLayout();
    }

    private void buildLayout() {

        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.setLayoutParams(containerParams);
        container.setBackgroundColor(ResourceUtils
                .getColor(R.color.paysdk_transparent));
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        // Margins are in pixels, not dp, so the side gaps get physically narrower on denser
        // screens.
        param.setMargins(20, 0, 20, 0);
        container.addView(dialogView,param);
        attachContainer();
    }

    private void attachContainer() {
        if (parentView != null) {
            parentView.addView(container, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The listener is set even without a parent, and it makes the container consume every tap
        // so views beneath it cannot be pressed.
        container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // cancelable为false时，点击遮罩关闭loading
                if (!cancelable) {
                    dismiss();
                }

            }
        });
    }

    /**
     * Removing only when both are set makes dismiss do nothing beyond reset when no overlay is
     * showing, so each show can call it unconditionally.
     */
    public void dismiss() {
        if (parentView != null && container != null) {
            parentView.removeView(container);
        }
        reset();
    }

    /**
     * 处理返回键
     * 
     * @param keyCode
     * @param event
     * @return 是否交由调用方继续处理该按键
     */
    public boolean handleKey(int keyCode, KeyEvent event) {
        // Back with cancelable true returns false without dismissing; back with cancelable false
        // and an overlay attached dismisses and returns false; back with nothing showing returns
        // true, because reset leaves cancelable false and the views null; any other key returns
        // true.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (!cancelable) {
                if (parentView != null && dialogView != null
                        && container != null) {
                    dismiss();
                    return false;
                } else {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private void reset() {
        cancelable = false;
        dialogView = null;
        parentView = null;
        container = null;
    }

}
