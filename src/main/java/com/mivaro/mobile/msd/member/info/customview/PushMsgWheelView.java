/*
 * Adapts WheelView for choosing a message receiving time. Each constructor runs init, which passes
 * 3 to a(int), creates two TextPaints of 13dp and 18dp when p() and q() return none (the larger
 * with a light shadow), and passes a drawable to a(Drawable). The overridden hooks draw that
 * drawable as two thin bars around the vertical center, draw nothing in b(Canvas), return fixed
 * text colors, and build StaticLayouts at the measured width. setBackgroundResource does nothing,
 * so background resources set on this view are ignored.
 */
package com.mivaro.mobile.msd.member.info.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelView;
import com.mivaro.service.ebuy.utils.DimenUtils;

/**
 * 消息接收时间需求的滚轮view
 */

public class PushMsgWheelView extends WheelView {

    /**
     * Kept for the dip-to-pixel conversion of the text sizes.
     */
    private Context context;
    public PushMsgWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public PushMsgWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PushMsgWheelView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * 初始化操作
     */
    private void init() {
        //设置显示具体的条数
        a(3);
        //初始化画笔
        initPaints();
        //设置分隔符
        initDivider();
    }
    /**
     * Initializes paints
     */
    private void initPaints() {
        // Each paint is created only when the getter returns null, so a paint that already exists
        // is left as it is.
        if (p() == null) {
            a(new TextPaint(33));
            p().setTextSize(getNormalTextSize());
        }

        if (q() == null) {
            b(new TextPaint(37));
            q().setTextSize(getSelectedTextSize());
            // Only the paint with the 18dp size gets the shadow.
            q().setShadowLayer(0.1f, 0, 0.1f, 0xFFC0C0C0);
        }
    }

    /**
     * Ignores every resource id, so the view keeps whatever background it already has.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void setBackgroundResource(int resid) {

    }

    private void initDivider() {
        a(getContext().getResources().getDrawable(R.drawable.push_msg_wheel_val));
    }

    /**
     * Draw the divider for wheel
     *
     * @param canvas
     *            the canvas for drawing
     */
    @Override
    protected void a(Canvas canvas) {
        // Draws the drawable twice: a 4-pixel bar ending at center - k()/2 and a 4-pixel bar
        // starting 7 pixels below center + k()/2. With a height of 300 and k() of 60 the bars
        // cover y 116 to 120 and 187 to 191.
        int center = getHeight() / 2;
        int offset = (int) (k() / 2);
        r().setBounds(0, center - offset - 4, getWidth(), center - offset);
        r().draw(canvas);
        r().setBounds(0, center + offset + 7, getWidth(), center + offset + 11);
        r().draw(canvas);
    }

    /**
     * Draws nothing here
     */
    @Override
    protected void b(Canvas canvas) {
    }

    /**
     * Gets normal text size
     *
     * @return the normal text size
     */
    private int getNormalTextSize() {
        return DimenUtils.dip2px(context, 13);
    }

    /**
     * Gets selected text size
     *
     * @return the selected text size
     */
    private int getSelectedTextSize() {
        return DimenUtils.dip2px(context, 18);
    }

    /**
     * Gets color for normal items
     *
     * @return the color for normal items
     */
    @Override
    protected int a() {
        return 0xFF909090;
    }

    /**
     * Gets color for selected item
     *
     * @return the color for selected item
     */
    @Override
    protected int b() {
        return 0xFF353D44;
    }

    /**
     * Recalculate wheel layout
     *
     */
    @Override
    protected void a(int widthSize, int mode) {
        // Each StaticLayout is rebuilt only when none exists or the existing one is wider than the
        // new width; otherwise it is widened in place with increaseWidthTo. A positive mode aligns
        // text to the opposite edge and also lays out e() at a width equal to mode; otherwise text
        // is centered.
        int width = widthSize;

        // Check whether we need to recalculate an array of items
        if (C() == null || C().getWidth() > width) {

            c(new StaticLayout(c(z()), p(), width,
                    mode > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, 54, false));
        } else {
            C().increaseWidthTo(width);
        }

        if (!z() && (A() == null || A().getWidth() > width)) {
            // A null c() or a null result from c().a(h()) becomes an empty string, so the
            // StaticLayout never receives null text.
            String text = c() != null ? c().a(h()) : null;
            if (text == null)
                text = "";

            a(new StaticLayout(text, q(), width,
                    mode > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, 54, false));

        } else if (z()) {
            // When z() is true the layout given to a(StaticLayout) is cleared instead of rebuilt.
            a((StaticLayout) null);
        } else {
            A().increaseWidthTo(width);
        }

        if (mode > 0) {
            if (B() == null || B().getWidth() > mode) {
                b(new StaticLayout(e(), q(), mode, Layout.Alignment.ALIGN_NORMAL, 1, 54, false));
            } else {
                B().increaseWidthTo(mode);
            }
        }
    }

    @Override
    protected int a(Layout layout) {
        // No layout gives 0; otherwise k() times d(), less twice y() and 54, but never below the
        // suggested minimum height. For k() 60, d() 3 and y() 10 that is 180 - 20 - 54 = 106.
        if (layout == null)
            return 0;

        return Math.max(k() * d() - (y() * 2) - 54, getSuggestedMinimumHeight());
    }
}
