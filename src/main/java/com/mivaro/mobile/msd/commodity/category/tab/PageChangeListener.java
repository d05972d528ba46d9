package com.mivaro.mobile.msd.commodity.category.tab;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.mivaro.mobile.msd.common.utils.StringUtil;

/**
 * Page changes of the category tabs: the indicator slides under the new tab, the tab title is
 * highlighted and the page remembered as the current one.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final TabCategoryFragment fragment;

    PageChangeListener(TabCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int from = fragment.currentTab;
        fragment.currentTab = position;
        int tabCount = fragment.tabKeys.size();
        if (tabCount > 0 && fragment.views.indicatorImage.getWidth() >= 0) {
            int step = fragment.indicatorOffset * 2 + fragment.indicatorWidth;
            Animation animation = new TranslateAnimation(step * fragment.mapPageToTab(from), step * fragment.mapPageToTab(position), 0, 0);
            animation.setFillAfter(true);
            animation.setDuration(300);
            fragment.views.indicatorImage.startAnimation(animation);
        }
        fragment.highlightTab(fragment.tabOrder.size() > 0
                ? StringUtil.parseIntByString(fragment.tabOrder.get(fragment.mapPageToTab(position))) : -1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
