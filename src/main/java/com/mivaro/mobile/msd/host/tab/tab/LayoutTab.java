/*
 * Tab whose layout pages are stacked in one container and switched by visibility: binding adds
 * each page's view hidden, and each switch hides the previous page and shows the current one.
 */
package com.mivaro.mobile.msd.host.tab.tab;

import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.msd.host.tab.base.BaseTab;
import com.mivaro.mobile.msd.host.tab.pager.LayoutPager;

/**
 * @desc 布局文件类型的tab
 *
 */
public class LayoutTab extends BaseTab<LayoutPager> {

    /**
     * 绑定到tab的pager,把每个pager的内容View加入viewGroup并隐藏
     */
    public LayoutTab bindLayoutPagers(ViewGroup viewGroup,
                                      LayoutPager... layoutPagers) {
        // Returns before touching the container when no pages are given.
        if(layoutPagers==null||layoutPagers.length==0){
            return this;
        }
        for (LayoutPager layoutPager : layoutPagers) {
            mPageList.add(layoutPager);
            viewGroup.addView(layoutPager.getContentView());
            // Hidden after adding, so no page shows until one is selected.
            layoutPager.getContentView().setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    protected void updateUi(int which) {
        super.updateUi(which);
        // A negative previous index means nothing was shown before, so only the show step runs.
        if(mPreiveIndex >= 0) {  //第一次点击自由股不调用
            mPageList.get(mPreiveIndex).getContentView().setVisibility(View.GONE);
        }
        if(mCurrentIndex >= 0) {
            mPageList.get(mCurrentIndex).getContentView().setVisibility(View.VISIBLE);
        }
    }
}
