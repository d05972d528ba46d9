/*
 * Slides the controller's tab indicator under the pager to the selected page over 200 ms and
 * recolors the tabs; scroll events are ignored.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.mivaro.mobile.msd.R;

class IndicatorPageListener implements OnPageChangeListener {

    final GoodsDetailController owner;

    IndicatorPageListener(GoodsDetailController owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }

    @Override
    public void onPageSelected(final int position) {
        // Stored on the owner so the controller's other code sees the current page.
        owner.scrollPosition = position;
        // Each page step is the indicator's own width plus a padding dimension; for example, a
        // 100px indicator with 20px padding on page 2 moves to 240px.
        final int tabWidth = owner.binding.tabIndicator.getWidth() + owner.context.getResources().getDimensionPixelSize(R.dimen.share_goods_name_bg_right_padding);
        owner.binding.tabIndicator.animate().translationX(tabWidth * position).setDuration(200).start();
        owner.updateTabColors(owner.scrollPosition);
    }
}
