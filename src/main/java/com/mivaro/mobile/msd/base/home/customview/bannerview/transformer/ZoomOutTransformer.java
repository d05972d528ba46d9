/*
 * Squeezes a page horizontally by its distance from center, anchored at its left edge when
 * position < 0 and at its right edge otherwise.
 */
package com.mivaro.mobile.msd.base.home.customview.bannerview.transformer;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * 功能描述：
 * <p>
 * 以页面左边缘或右边缘为轴，按位置横向缩放页面。
 * </p>
 */
public class ZoomOutTransformer extends BaseTransformer {

    @Override
    protected void transformPageView(View pageView, float position) {
        float pivotX = position < 0 ? 0 : pageView.getWidth();
        ViewHelper.setPivotX(pageView,  pivotX);
        // Position -0.25 gives scale 0.75, and 0.6 gives 0.4, shrinking to 0 one page away.
        ViewHelper.setScaleX(pageView,  position < 0 ? position + 1f : 1f - position);
    }
}
