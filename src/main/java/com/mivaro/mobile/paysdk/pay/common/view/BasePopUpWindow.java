/*
 * Base class for pop-up windows built around a root view. The three-argument view constructor
 * stores that view, makes the window focusable and dismissible by outside touch, gives it a
 * translucent dark backdrop and the SDK animation, and then calls the subclass hooks initViews,
 * initEvents and init, in that order. findViewById searches inside the stored root view.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.mivaro.mobile.paysdk.pay.R;

public abstract class BasePopUpWindow extends PopupWindow {

    protected View popRootView;

    public BasePopUpWindow() {
        super();
    }

    public BasePopUpWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BasePopUpWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePopUpWindow(Context context) {
        super(context);
    }

    public BasePopUpWindow(int width, int height) {
        super(width, height);
    }

    public BasePopUpWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public BasePopUpWindow(View contentView) {
        super(contentView);
    }

    /**
     * The three hooks run inside this constructor, before any subclass field initializers or
     * constructor body have run, so the hooks must not rely on subclass fields set there.
     */
    public BasePopUpWindow(View popRootView, int mScreenWidth, int screenHeight) {
        super(popRootView, mScreenWidth, screenHeight, true);

        this.popRootView = popRootView;

        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.paysdk_popwindow_style);

        initViews();
        initEvents();
        init();
    }

    /**
     * Lookups go through popRootView, which only the three-argument view constructor sets.
     */
    public View findViewById(int viewId) {
        return popRootView.findViewById(viewId);
    }

    public abstract void init();

    public abstract void initEvents();

    public abstract void initViews();

}
