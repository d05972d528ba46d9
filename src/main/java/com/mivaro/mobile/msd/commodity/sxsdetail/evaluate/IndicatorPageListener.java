/*
 * When a pager page is selected, records its index in the owner's pendingIndex, slides the title
 * divider under that tab and updates the tab colors.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.evaluate;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.mivaro.mobile.msd.R;

class IndicatorPageListener implements OnPageChangeListener {

    final GoodsDetailPresenter owner;

    IndicatorPageListener(GoodsDetailPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int itemPosition, float itemOffset, int itemOffsetPixels) {
    }

    @Override
    public void onPageSelected(int itemPosition) {
        owner.pendingIndex = itemPosition;
        GoodsDetailPresenter presenter = this.owner;
        // Each page step equals the divider width plus the space_n_25 dimension. For example, a 60
        // px divider with 20 px spacing puts page 2 at 160 px, animated over 200 ms.
        float animationOffset = owner.viewBinding.titleDivider.getWidth()
                + owner.context.getResources().getDimensionPixelSize(R.dimen.space_n_25);
        presenter.viewBinding.titleDivider.animate().translationX(animationOffset * itemPosition).setDuration
                (200L).start();
        this.owner.updateTabColors(itemPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
