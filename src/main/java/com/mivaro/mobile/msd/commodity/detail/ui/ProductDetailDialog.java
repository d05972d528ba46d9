/*
 * Shows a dialog pinned to the bottom that hosts one content view below a tappable shadow area.
 * The layout is inflated in the constructor, so showContent can be used before the dialog is
 * shown. onCreate later sets that layout as the content, stretches the window to full height at
 * the bottom and creates the touch handler. Every touch event then passes through that handler
 * before normal dispatch. Each dismissal, by any route, is forwarded to an optional
 * DismissCallback.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.common.touch.TouchEventHandler;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.detail.listener.DismissCallback;

/**
 * 当前类注释:产品详情dialog
 */

public class ProductDetailDialog extends Dialog {
    private final Context context;
    private View dialogView;
    private LinearLayout contentContainer;
    DismissCallback dismissCallback;
    /**
     * The callback is read at dismissal time, so setDismissCallback can replace or clear it at any
     * point, and a null callback is skipped.
     */
    private OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (dismissCallback != null) {
                dismissCallback.onDismiss();
            }
        }
    };

    public ProductDetailDialog(Context context) {
        super(context, R.style.suningActionSheetDialogTheme);
        this.context = context;
        initView();
        setOnDismissListener(dismissListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(dialogView);
        // The touch handler is created here rather than in the constructor, so it exists only
        // after onCreate.
        touchTracker = new TouchEventHandler(context);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // These attributes are changed in place on the object returned by getAttributes.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.setCanceledOnTouchOutside(true);
    }

    private void initView() {
        dialogView = LayoutInflater.from(context).inflate(R.layout.pdsdk_product_detail_dialog, null, false);
        contentContainer = (LinearLayout) dialogView.findViewById(R.id.pdsdk_bottom_container);
        View shadowView = dialogView.findViewById(R.id.pdsdk_top_shadow);
        // Tapping the shadow above the content closes the dialog, but only while it is showing.
        shadowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * 设置展示的view
     *
     * @param view   展示的view
     * @param height 设置的高度
     */
    public void showContent(View view, int height) {
        // A null view leaves the current content and height untouched.
        if (view == null) {
            return;
        }
        // The container holds one content view at a time, so any previous view is dropped.
        contentContainer.removeAllViews();
        // The container gets the caller's height and stays aligned to the bottom of its parent, so
        // a smaller height leaves more of the shadow area exposed above it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentContainer.setLayoutParams(layoutParams);
        contentContainer.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }


    /**
     * @param callback 设置dialog隐藏时的回调
     */
    public void setDismissCallback(DismissCallback callback) {
        dismissCallback = callback;
    }

    private TouchEventHandler touchTracker;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // If the handler or the normal dispatch throws, the exception is logged and the event is
        // reported as not consumed.
        boolean ret = false;
        try {
            touchTracker.handleTouchEvent(ev);
            ret = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            SuningLog.e("dispatchTouchEvent exception", e);
        }
        return ret;
    }

}
