/*
 * Serves a fixed list of EvaluateListView pages to a ViewPager. Each page is added to the
 * container only the first time it is instantiated, and from then on only its visibility changes.
 * destroyItem hides a page instead of removing it, so every page stays attached with its state,
 * and addedPages records which positions were already added.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.msd.commodity.evaluate.ui.EvaluateListView;

import java.util.HashMap;
import java.util.List;

/**
 * 评价列表页面的ViewPager适配器，页面只添加一次，之后切换可见性
 */
public class EvaluateViewPagerAdapter extends PagerAdapter {

    private List<EvaluateListView> pages;
    /**
     * Keys are positions already added to the container; only their presence is checked.
     */
    private HashMap<Integer, Boolean> addedPages = new HashMap<>();

    public EvaluateViewPagerAdapter(List<EvaluateListView> pages) {

        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page stays attached and is only hidden, so the next instantiateItem makes it visible
        // again rather than adding a view that already has a parent, which ViewGroup.addView
        // rejects.
        pages.get(position).setVisibility(View.INVISIBLE);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (!addedPages.containsKey(position)) {
            container.addView(pages.get(position));
            addedPages.put(position, true);
        } else {
            pages.get(position).setVisibility(View.VISIBLE);
        }

        // The page view itself is returned as the key, matching the identity check in
        // isViewFromObject.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
