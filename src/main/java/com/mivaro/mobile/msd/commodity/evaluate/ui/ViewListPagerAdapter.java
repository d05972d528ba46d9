/*
 * PagerAdapter over a fixed list of views, one page per view. A view is added to the container the
 * first time its position is instantiated, and createdPages records that. destroyItem only hides
 * the view, and a later instantiateItem shows it again instead of adding it twice, so page views
 * stay attached.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;

class ViewListPagerAdapter extends PagerAdapter {
    final EvaluatePagerViewActivity activity;

    private List<View> views;

    // 已添加到容器中的页
    private HashMap<Integer, Boolean> createdPages = new HashMap<Integer, Boolean>();

    public ViewListPagerAdapter(EvaluatePagerViewActivity activity, List<View> views) {
        super();
        this.activity = activity;
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        views.get(position).setVisibility(View.INVISIBLE);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (!createdPages.containsKey(position)) {
            container.addView(views.get(position));
            createdPages.put(position, true);
        } else {
            views.get(position).setVisibility(View.VISIBLE);
        }

        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so an identity check is enough.
        return view == object;
    }
}
