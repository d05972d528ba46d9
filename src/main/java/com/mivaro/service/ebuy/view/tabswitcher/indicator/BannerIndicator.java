/*
 * Presents a looping banner's position through an IconIndicator that holds one tab per real image.
 * Decorators, the mediator and the data are all forwarded to that inner indicator. The very large
 * positions of the loop are folded back onto a data index by taking them modulo the image count.
 */
package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.content.Context;
import android.widget.HorizontalScrollView;

import com.mivaro.service.ebuy.view.tabswitcher.base.BaseIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.base.TabsSwitcherMediator;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;

public class BannerIndicator<D extends IconIndicator.Icon> extends BaseIndicator<Decorators> {

    /**
     * Base value from which the first looping position is derived in setStartPager.
     */
    private static final int LOOP_START_INDEX = 2097151;
    private IconIndicator<D> mStubIndicator = new IconIndicator<D>();
    /**
     * Set only when willIndicate gets non-empty data; the selection callbacks divide by its
     * length.
     */
    private D[] mDatas;
    
    @Override
    public BannerIndicator<D> setDecorators(Decorators decorators) {
        super.setDecorators(decorators);
        mStubIndicator.setDecorators(decorators);
        return this;
    }
    
    @Override
    public void setTabsMediator(TabsSwitcherMediator tabsSwitcherMediator) {
        super.setTabsMediator(tabsSwitcherMediator);
        mStubIndicator.setTabsMediator(tabsSwitcherMediator);
    }

    public BannerIndicator<D> willIndicate(HorizontalScrollView horizontalScrollView, D... imgs) {
        if (imgs != null && imgs.length > 0) {
            mDatas = imgs;
            mStubIndicator.willIndicate(horizontalScrollView, imgs);
        }
        return this;
    }

    @Override
    public void onTabSelected(int position) {
        // Folds the looping position onto a real tab index before delegating.
        mStubIndicator.onTabSelected(position % mDatas.length);
    }

    @Override
    public void onTabUnSelected(int position) {
        mStubIndicator.onTabUnSelected(position % mDatas.length);
    }

    @Override
    public void onCursorChanged(int from, int to) {
    }

    @Override
    protected void setStartPager(int position) {
        // start deep inside the loop, aligned to a multiple of the data count
        int startPosition = LOOP_START_INDEX - LOOP_START_INDEX % mDatas.length;
        // startPosition is a multiple of mDatas.length, so startPosition + position modulo the
        // data count is again position, and the first selection lands on the requested image.
        mTabsSwitcherMediator.onTabChanged(startPosition + position);
    }

    @Override
    protected Decorators getDefaultDecorators(Context context) {
        return new Decorators(context);
    }

}
