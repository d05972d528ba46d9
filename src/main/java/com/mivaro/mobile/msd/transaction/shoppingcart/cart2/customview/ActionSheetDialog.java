/*
 * Shows a full-width dialog with two option areas and two closing areas. The constructor inflates
 * the layout, stretches the window to screen width, looks up the four areas into an
 * ActionSheetViews holder and then wires their clicks. That order matters because the click
 * binding reads the holder that the lookup fills. Tapping the first or second option passes the
 * first or second entry of CartConstants.channelCodes to the StringCallback, while the dismiss and
 * cancel areas just close the dialog.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.listener.StringCallback;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.constants.CartConstants;

/**
 * 更换渠道的对话框
 */
public class ActionSheetDialog extends Dialog {
    /**
     * The inflated root view; bindViews searches it for the four clickable areas, so it must be
     * set before bindViews runs.
     */
    private View contentView;
    private Context context;

    /**
     * Holder for the four areas, created in bindViews and read by bindListeners.
     */
    private ActionSheetViews views;

    /**
     * Receives the channel code chosen by tapping an option area; the option handlers read it at
     * click time.
     */
    StringCallback listener;

    public ActionSheetDialog(Context context, StringCallback listener) {
        super(context, R.style.cart_wheel_dialog);
        this.listener = listener;
        this.context = context;
        initView(this.context);
    }

    /**
     * 初始化显示的视图
     */
    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent; setContentView then makes it the dialog's content, and the
        // area lookups below search this same view.
        contentView = LayoutInflater
                .from(context)
                .inflate(R.layout.host_activity_splash, null);
        // 初始化视图
        setContentView(contentView);
        // 设置宽度为屏幕宽度
        setFullWidth(context);

        bindViews();
        bindListeners();
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        views = new ActionSheetViews(this);

        views.dismissArea = (RelativeLayout) contentView.findViewById(R.id.dialog_sa_dismiss_area);
        views.firstOptionArea = (LinearLayout) contentView.findViewById(R.id.dialog_sa_option_one_area);
        views.secondOptionArea = (LinearLayout) contentView.findViewById(R.id.dialog_sa_option_two_area);
        views.cancelArea = (RelativeLayout) contentView.findViewById(R.id.dialog_sa_cancel_area);
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        views.dismissArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The option handlers only report the code; they don't dismiss the dialog themselves.
        views.firstOptionArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResult(CartConstants.channelCodes[0]);
            }
        });
        views.secondOptionArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResult(CartConstants.channelCodes[1]);
            }
        });
        views.cancelArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 重新设置Window属性
     */
    private void setFullWidth(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Multiplying by 1.0 and casting back leaves the width unchanged, e.g. 1080 pixels stays
        // 1080, so the window spans the screen.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 1.0);
        window.setAttributes(params);
    }
}
