/*
 * An EditText that empties itself when a touch goes down in the band of its right compound
 * drawable. Construction records the left, top and right drawables given in XML and hides the icon
 * at once. Subclasses can call showDeleteIcon to put drawables back. The touch event is always
 * passed on to EditText after the check.
 */
package com.mivaro.mobile.msd.common.custom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带有删除按钮的EditText
 *
 */
public class DeletableEditText extends EditText {
    private Drawable rightDrawable;
    private Drawable leftDrawable;
    private Drawable topDrawable;
    private Context context;

    public DeletableEditText(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public DeletableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        // 获取EditText的DrawableLeft,DrawableTop,DrawableRight,DrawableBottom
        Drawable[] drawables = this.getCompoundDrawables();
        rightDrawable = drawables[2];
        leftDrawable = drawables[0];
        topDrawable = drawables[1];
        // 默认设置隐藏图标
        showDeleteIcon(false);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 判断触摸点是否在水平范围内
                boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
                        && (event.getX() < (getWidth() - getPaddingRight()));
                if (isInnerWidth) // 如果落在删除按钮的区域内，清空内容
                    this.setText("");
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 是否显示清除图标
     *
     * @param show
     */
    protected void showDeleteIcon(boolean show) {
        // Both branches clear the top slot and keep whatever drawable is currently at the bottom.
        if (show) {
            // 使用代码设置该控件left, top, right, and bottom处的图标
            setCompoundDrawables(topDrawable, null, rightDrawable, getCompoundDrawables()[3]);
        } else {
            setCompoundDrawables(leftDrawable, null, null, getCompoundDrawables()[3]);
        }
    }
}
