/*
 * Switcher that shows LayoutPages directly in a ViewPager through a BannerSwitcherAdapter.
 * Positions are wrapped by the page count before the base class updates pages. Only page
 * selections reach the mediator; scroll progress is not forwarded.
 */
package com.mivaro.service.ebuy.view.tabswitcher.switcher.banner;

import android.support.v4.view.ViewPager;

import com.mivaro.service.ebuy.view.tabswitcher.page.LayoutPage;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.AbstractLayoutSwitcher;

public class BannerSwitcher extends AbstractLayoutSwitcher<ViewPager, LayoutPage, LayoutPage>
        implements ViewPager.OnPageChangeListener {

    /**
     * Overridden only so the call returns BannerSwitcher for chaining.
     */
    @Override public BannerSwitcher willSwitch(ViewPager viewPager, LayoutPage... pages) {
        super.willSwitch(viewPager, pages);
        return this;
    }

    @Override protected void addPages(ViewPager viewPager, LayoutPage... pages) {
        mContainer = viewPager;
        for (LayoutPage page : pages) {
            mPageList.add(getPage(page));
        }
        BannerSwitcherAdapter adapter = new BannerSwitcherAdapter(mPageList);
        mContainer.setAdapter(adapter);
        mContainer.setOnPageChangeListener(this);
    }

    /**
     * Pages are used as given, so the stub and real page types are the same objects.
     */
    @Override protected LayoutPage getPage(LayoutPage data) {
        return data;
    }

    @Override protected void updatePage(int previousPos, int currentPos) {
        // Folds pager positions into the page range: with 3 pages, position 7 becomes 7 % 3 = 1.
        // Java's % keeps the sign, so -1 stays -1, and with no pages the modulo divides by zero
        // and throws ArithmeticException.
        super.updatePage(previousPos % mPageList.size(), currentPos % mPageList.size());
    }

    @Override protected void showCurrentPager(int previousPos, int currentPos) {
        if (mContainer != null) {
            mContainer.setCurrentItem(currentPos);
        }
    }

    @Override protected boolean isUsingViewPager() {
        return true;
    }

    /**
     * Left empty, so no scroll progress reaches the mediator.
     */
    @Override public void onPageScrolled(int position, float offset, int offsetPx) {

    }

    @Override public void onPageScrollStateChanged(int state) {

    }

    @Override public void onPageSelected(int pos) {
        mTabsSwitcherMediator.onTabChanged(pos);
    }
}
