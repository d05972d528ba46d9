/*
 * Adapts the generic wheel picker for the push time dialog. It shows three visible rows, a small
 * grey font for ordinary items and a larger dark bold font for the selected one, two thin strips
 * instead of a full center highlight, and no shadows. The constructors store the context and then
 * set up the paints and the center drawable. The overridden layout and height hooks are called by
 * the base wheel while it measures and draws.
 */
package com.mivaro.mobile.msd.base.setting.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelView;
import com.mivaro.service.ebuy.utils.DimenUtils;

/**
 * 推送消息选择 滚轮view
 */

public class PushMsgWheelView  extends WheelView{

    private Context context;

    public PushMsgWheelView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be assigned before initWheel, because initPaints converts the dip text
        // sizes to pixels with it.
        this.context = context;
        initWheel();
    }

    public PushMsgWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initWheel();
    }

    public PushMsgWheelView(Context context) {
        super(context);
        this.context = context;
        initWheel();
    }

    private void initWheel() {

        setVisibleItems(3);

        initPaints();

        initSelectorDrawable();
    }

    /**
     * Paints are created only when the base class has not already set them, so an existing paint
     * is left untouched.
     */
    private void initPaints() {

        // 普通Item文字属性
        if (getItemsPaint() == null) {
            setItemsPaint(new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG));
            this.getItemsPaint().setTextSize(getSmallTextSize());
        }

        // 选中Item文字属性
        if (getValuePaint() == null) {
            setValuePaint(new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG
                    | Paint.FAKE_BOLD_TEXT_FLAG));
            this.getValuePaint().setTextSize(getLargeTextSize());
            this.getValuePaint().setShadowLayer(0.1f, 0, 0.1f, 0xFFC0C0C0);
        }

    }

    /**
     * Calls to set a background resource are ignored, so the wheel's background stays as it is.
     */
    @Override
    public void setBackgroundResource(int resid) {
    }

    private void initSelectorDrawable() {
        // 选中背景
        this.setCenterDrawable(getContext().getResources().getDrawable(R.drawable.push_msg_wheel_val));
    }

    @Override
    protected void drawCenterRect(Canvas canvas) {
        // The selected row spans the center plus or minus half an item height. The drawable is
        // drawn as a 4px strip just above that row and another 4px strip starting 7px below it.
        // Example: a height of 300 and an item height of 60 give strips at y 116–120 and 187–191.
        int center = getHeight() / 2;
        int offsetY = getItemHeight() / 2;

        getCenterDrawable().setBounds(0, center - offsetY - 4, getWidth(), center - offsetY);
        getCenterDrawable().draw(canvas);

        getCenterDrawable().setBounds(0, center + offsetY+7, getWidth(),
                center + offsetY + 11);
        getCenterDrawable().draw(canvas);
    }

    @Override
    protected void drawShadows(Canvas canvas) {

    }

    private int getSmallTextSize() {
        return DimenUtils.dip2px(context, 13);
    }

    private int getLargeTextSize() {
        return DimenUtils.dip2px(context, 18);
    }

    @Override
    protected int getItemsTextColor() {
        return 0xff909090;
    }

    @Override
    protected int getValueTextColor() {
        return 0xff353d44;
    }

    @Override
    protected void createLayouts(int widthSize, int mode) {

        // An existing items layout is widened in place when it fits the new width; otherwise it is
        // rebuilt. A positive mode is used as the label width and right-aligns the text, while
        // zero centers it.
        if (getItemsLayout() != null && getItemsLayout().getWidth() <= widthSize) {
            getItemsLayout().increaseWidthTo(widthSize);

        } else {

            setItemsLayout(new StaticLayout(buildText(isScrolling()), getItemsPaint(), widthSize,
                    mode > 0 ? Layout.Alignment.ALIGN_OPPOSITE
                            : Layout.Alignment.ALIGN_CENTER, 1.0f, 54, false));
        }

        if (isScrolling()
                || (getValueLayout() != null && getValueLayout().getWidth() <= widthSize)) {
            // While the wheel is scrolling, the value layout is dropped, so only the items layout
            // is drawn until scrolling stops.
            if (isScrolling()) {
                setValueLayout((StaticLayout) null);
            } else {
                getValueLayout().increaseWidthTo(widthSize);
            }

        } else {
            String maxItem = getViewAdapter() == null ? null : getViewAdapter().getItemText(
                    getCurrentItem());
            // If there is no adapter, or no text for the current item, an empty value layout is
            // built.
            maxItem = maxItem == null ? "" : maxItem;

            setValueLayout(new StaticLayout(maxItem, getValuePaint(), widthSize,
                    mode > 0 ? Layout.Alignment.ALIGN_OPPOSITE
                            : Layout.Alignment.ALIGN_CENTER, 1.0f, 54, false));

        }

        if (mode > 0) {
            if (getLabelLayout() != null && getLabelLayout().getWidth() <= mode) {
                getLabelLayout().increaseWidthTo(mode);
            } else {

                setLabelLayout(new StaticLayout(getLabel(), getValuePaint(), mode,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 54, false));
            }
        }
    }

    @Override
    protected int getDesiredHeight(Layout layout) {
        if (layout == null) {
            return 0;
        }
        // A null layout measures as zero. Otherwise the height is visible rows times item height,
        // minus two item offsets and the same 54 passed as line spacing above, but never below the
        // suggested minimum. Example: 3 rows of 60 with an offset of 10 give 180 − 20 − 54 = 106.
        return Math.max(getItemHeight() * getVisibleItems()
                - getItemOffset() * 2
                - 54 , getSuggestedMinimumHeight());
    }
}
