/*
 * Base popup whose constructor sets focus, outside touches, a translucent dark background and the
 * enter/exit animation style. It then calls the subclass hooks initViews, initListeners and
 * initData, in that order.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.mivaro.mobile.rechargepaysdk.pay.R;

public abstract class BasePopupWindow extends PopupWindow {
    protected View contentView;

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
        this.contentView = contentView;
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);

        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.paysdk_popwindow_style);

        // These hooks run inside a subclass's super call, before that subclass's field
        // initializers and constructor body. contentView is already set by then, so findViewById
        // works in them.
        initViews();
        initListeners();
        initData();
    }

    public View findViewById(int resId) {
        return this.contentView.findViewById(resId);
    }

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();
}
