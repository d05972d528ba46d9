/*
 * Applies a tab selection to ProductDetailTabs, and only onPageSelected does any work, since the
 * scroll-state callbacks are empty. It reads and writes the tab view's package-private fields and
 * then asks the tab view to show the chosen page.
 */
package com.mivaro.mobile.msd.commodity.detail.ui;

import android.support.v4.view.ViewPager;

import com.mivaro.mobile.msd.R;

/**
 * Tab页切换类
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final ProductDetailTabs tabView;

    public TabPageChangeListener(ProductDetailTabs view) {
        this.tabView = view;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every tab is reset before one is highlighted, so positions 0 to 2 leave exactly one tab
        // in the selected colour and any other position leaves none.
        tabView.resetTabColors();
        switch (position) {
            case 0:
                tabView.firstTab.setTextColor(tabView.context.getResources()
                        .getColor(R.color.commodity_commodity_detail_tab_selected_color));
                break;
            case 1:
                tabView.secondTab.setTextColor(tabView.context.getResources()
                        .getColor(R.color.commodity_commodity_detail_tab_selected_color));
                break;
            case 2:
                tabView.thirdTab.setTextColor(tabView.context.getResources()
                        .getColor(R.color.commodity_commodity_detail_tab_selected_color));
                break;
        }

        // The position is stored before showPage, so a later setProductInfo call reselects this
        // same tab.
        tabView.selectedPage = position;
        tabView.showPage(position);
    }

}
