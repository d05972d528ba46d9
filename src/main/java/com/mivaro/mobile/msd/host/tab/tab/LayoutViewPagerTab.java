/*
 * Tab that shows its layout pages in a ViewPager and keeps tab selection and pager position in
 * step. Selecting a tab moves the pager, and a swipe reports the new page back through updateUi.
 * The pages and the ViewPager can be bound in either order, because whichever bind runs second
 * attaches the adapter.
 */
package com.mivaro.mobile.msd.host.tab.tab;

import android.support.v4.view.ViewPager;

import com.mivaro.mobile.msd.host.tab.base.BaseTab;
import com.mivaro.mobile.msd.host.tab.pager.LayoutPager;

/**
 * @desc 布局文件类型的tab 结合viewpager
 *
 */
public class LayoutViewPagerTab extends BaseTab<LayoutPager>  implements ViewPager.OnPageChangeListener {
    private ViewPager mBindViewPager;
    private LayoutViewPagerChangeAdapter mAdapter;

    /**
     * 绑定到tab的pager
     */
    public LayoutViewPagerTab bindLayoutPagers(LayoutPager... layoutPagers) {
        if(layoutPagers==null||layoutPagers.length==0){
            return this;
        }
        for (LayoutPager layoutPager : layoutPagers) {
            mPageList.add(layoutPager);
        }
        // The adapter shares mPageList, so it sees the same pages as the tab.
        mAdapter=new LayoutViewPagerChangeAdapter(mPageList);
        if(mBindViewPager!=null){
            mBindViewPager.setAdapter(mAdapter);
        }
        return this;
    }

    /**
     * 绑定viewPager
     */
    public LayoutViewPagerTab bindViewPager(ViewPager bindViewPager, boolean ctrl){
        mBindViewPager =bindViewPager;
        if(mAdapter!=null){
            mBindViewPager.setAdapter(mAdapter);
        }
        // Registers this tab for the pager's page events, replacing any single listener set
        // earlier through this method.
        mBindViewPager.setOnPageChangeListener(this);


        return this;
    }

    @Override
    protected void updateUi(int which) {
        super.updateUi(which);
        if(mBindViewPager!=null){
            // When the page changes, the pager calls onPageSelected, which runs updateUi again
            // with the same index; that second setCurrentItem targets the page that is already
            // current.
            mBindViewPager.setCurrentItem(which);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {
        // Swipes go through updateUi, so the tab's selection follows the pager.
        this.updateUi(position);
    }
}
