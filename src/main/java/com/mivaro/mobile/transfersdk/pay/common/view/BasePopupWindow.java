/*
 * Base for focusable popups around an inflated content view: the constructor sets touch handling,
 * a translucent dark background and the animation, then calls initViews, initListeners and
 * initData in that order.
 */
package com.mivaro.mobile.transfersdk.pay.common.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.mivaro.mobile.transfersdk.pay.R;

public abstract class BasePopupWindow extends PopupWindow {

    protected View contentView;
    /**
     * contentView is assigned before the hooks so getView works inside them; the hooks run before
     * subclass field initializers, so a subclass field set in a hook must have no initializer or
     * it is overwritten.
     */
    public BasePopupWindow(View contentView, int width, int height){
        super(contentView, width, height, true);
        this.contentView = contentView;
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.paysdk_popwindow_style);
        initViews();
        initListeners();
        initData();
    }
    
   public View getView(int resId){
       return contentView.findViewById(resId);
   }
    
    /**
     * 首先初始化各种View
     */
    public abstract void initViews();
    /**
     * View初始化后，初始化各种监听器
     */
    public abstract void initListeners();
    /**
     * 为View绑定各种数据，最后执行
     */
    public abstract void initData();
}
