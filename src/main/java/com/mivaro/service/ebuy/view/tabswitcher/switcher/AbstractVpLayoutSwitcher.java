/*
 * Shows a switcher's pages in a ViewPager. addPages converts each stub page into a page, installs
 * an adapter over the page list and registers this class as the page-change listener. After that,
 * page selections and scroll progress from the pager are passed to the mediator, and switch
 * requests move the pager.
 */
package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import android.support.v4.view.ViewPager;

import com.mivaro.service.ebuy.view.tabswitcher.page.LayoutPage;

public abstract class AbstractVpLayoutSwitcher<Pager extends ViewPager, StubPage extends LayoutPage,
        Page extends LayoutPage> extends AbstractLayoutSwitcher<Pager, StubPage, Page> implements
        ViewPager.OnPageChangeListener {

    @Override protected void addPages(Pager pager, StubPage... pages) {
        mContainer = pager;
        for (StubPage page : pages) {
            mPageList.add(getPage(page));
        }
        // The adapter is built from mPageList, so pages added later go to the same list the
        // adapter uses.
        VpSwitcherAdapter adapter = new VpSwitcherAdapter(mPageList);
        ((ViewPager) mContainer).setAdapter(adapter);
        ((ViewPager) mContainer).setOnPageChangeListener(this);
    }

    @Override protected void showCurrentPager(int previousPos, int currentPos) {
        // A request made before addPages set mContainer is ignored; previousPos plays no part,
        // because the pager jumps straight to currentPos.
        if (mContainer != null) {
            ((ViewPager) mContainer).setCurrentItem(currentPos);
        }
    }

    @Override protected boolean isUsingViewPager() {
        return true;
    }

    @Override public void onPageScrollStateChanged(int state) {
        // 忽略，不关心
    }

    @Override public void onPageSelected(int position) {
        mTabsSwitcherMediator.onTabChanged(position);
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pixel offset is dropped; only the page index and the 0 to 1 fraction reach the
        // mediator.
        mTabsSwitcherMediator.onPageScrolled(position, positionOffset);
    }
}
