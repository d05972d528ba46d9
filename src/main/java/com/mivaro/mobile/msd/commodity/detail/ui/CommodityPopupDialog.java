/*
 * Shows a popup dialog pinned to the bottom of the screen whose lower panel holds whatever view a
 * caller passes to showContent, at a height the caller chooses. The layout is inflated in the
 * constructor, so content can be set before or after show(); onCreate then installs that layout
 * and sets the window's position. Every dismissal runs the dismiss listener, which reports
 * completion to the callback if one is set. This covers a tap on the top area, a touch outside the
 * dialog, or any other dismiss. Each touch event goes to detectHandler before normal dispatch.
 */
package com.mivaro.mobile.msd.commodity.detail.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.detect.service.DetectHandler;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.detail.listener.DetailCallback;

/**
 * 自定义弹窗
 */
public class CommodityPopupDialog extends Dialog {
    private final Context context;
    private View contentView;
    private LinearLayout contentLayout;
    private DetectHandler detectHandler;
    private DetailCallback callback;

    public CommodityPopupDialog(Context context) {
        super(context, R.style.dialog_float_up);
        this.context = context;
        // Inflating here rather than in onCreate lets showContent fill contentLayout before the
        // dialog is first shown.
        initContentView();
        // Field initializers run before the constructor body, so onDismissListener is already
        // non-null when it is installed here.
        setOnDismissListener(onDismissListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // detectHandler exists only from this point, and dispatchTouchEvent calls it for every
        // event.
        detectHandler = new DetectHandler(context);
        // Edits the window's own attribute object in place, setting bottom gravity and full
        // height.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        setCanceledOnTouchOutside(true);
    }

    /**
     * 初始化页面
     */
    private void initContentView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.commodity_public_layout, null, false);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.ll_popupwindow_view);
        // Tapping this view closes the dialog; the isShowing check skips dismiss when it is not on
        // screen.
        contentView.findViewById(R.id.v_dialog_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * 更新数据
     *
     * @param view   弹窗内容
     * @param height 内容高度
     */
    public void showContent(View view, int height) {
        // A null view is ignored and the previous content stays in place.
        if (view != null) {
            contentLayout.removeAllViews();
            // These are RelativeLayout params, so contentLayout is expected to sit in a
            // RelativeLayout. The panel takes the given height and sticks to the parent's bottom,
            // and the new view fills the panel.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, height);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            contentLayout.setLayoutParams(params);
            contentLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Runs on every dismissal; with no callback set, dismissing has no further effect.
            if(callback != null){
                callback.onComplete();
            }
        }
    };

    public void setCallback(DetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = false;
        // If invoke or the normal dispatch throws, the error is logged and the event is reported
        // as unhandled. An exception from invoke also keeps the event from reaching the dialog's
        // views.
        try {
            detectHandler.invoke(event);
            result = super.dispatchTouchEvent(event);
        } catch (Exception e) {
            SuningLog.e("dispatchTouchEvent exception", e);
            result = false;
        }
        return result;
    }
}
