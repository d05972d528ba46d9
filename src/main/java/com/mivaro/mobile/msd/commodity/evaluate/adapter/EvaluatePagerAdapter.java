/*
 * Pages a fixed list of views in a pager, adding each view to the container once and later only
 * toggling its visibility.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.msd.commodity.evaluate.ui.EvaluatePageView;

import java.util.HashMap;
import java.util.List;

/**
 *
 * 评价页面Adapter
 *
 */
public class EvaluatePagerAdapter extends PagerAdapter {

    /**
     * Positions already added to the container; entries are never removed, so later calls only
     * show the view again.
     */
    private HashMap<Integer, Boolean> addedPages = new HashMap<Integer, Boolean>();
    private List<EvaluatePageView> pageViews;

    public EvaluatePagerAdapter(List<EvaluatePageView> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays attached; hiding it lets instantiateItem reuse it without another
        // addView.
        pageViews.get(position).setVisibility(View.INVISIBLE);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (!addedPages.containsKey(position)) {
            container.addView(pageViews.get(position));
            addedPages.put(position, true);
        } else {
            pageViews.get(position).setVisibility(View.VISIBLE);
        }

        return pageViews.get(position);
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the view itself as the page key.
        return arg0 == arg1;
    }
}
