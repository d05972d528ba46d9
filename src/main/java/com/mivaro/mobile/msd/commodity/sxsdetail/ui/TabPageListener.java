/*
 * Routes page changes into DetailTabView: it highlights the chosen tab label, records the index
 * and then asks the owner to show that page. Tab clicks and bind() both call onPageSelected
 * directly; the scroll callbacks are empty.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.ui;

import android.support.v4.view.ViewPager;

import com.mivaro.mobile.msd.R;

/**
 * Description 商详在左右滑动、点击TAB切换时候的监听回调
 */
public class TabPageListener implements ViewPager.OnPageChangeListener {

    final DetailTabView owner;

    public TabPageListener(DetailTabView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // All labels are reset first, so switching from tab 2 to tab 0 leaves only tab 0
        // highlighted; an unknown index leaves none highlighted.
        owner.resetTabColors();
        switch (i) {
            case 0:
                owner.tabDetail.setTextColor(owner.context.getResources().getColor(R.color.color_108ee9));
                break;
            case 1:
                owner.tabInfo.setTextColor(owner.context.getResources().getColor(R.color.color_108ee9));
                break;
            case 2:
                owner.tabSale.setTextColor(owner.context.getResources().getColor(R.color.color_108ee9));
                break;
            default:
                break;
        }
        // The index is stored before selectPage, so a later bind() reselects this same tab.
        owner.selectedIndex = i;
        owner.selectPage(i); // tab 页的切换
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
