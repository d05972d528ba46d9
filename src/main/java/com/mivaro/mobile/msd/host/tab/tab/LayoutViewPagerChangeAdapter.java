/*
 * Pager adapter that serves the content views of a list of layout pages. Each position's view is
 * added to the ViewPager when it is instantiated and removed when it is destroyed. That same view
 * is the key the pager matches against, and the state-saving and update hooks do nothing.
 */
package com.mivaro.mobile.msd.host.tab.tab;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivaro.mobile.msd.host.tab.pager.LayoutPager;

import java.util.ArrayList;
import java.util.List;

public class LayoutViewPagerChangeAdapter extends PagerAdapter {
    private List<LayoutPager> mList=new ArrayList<>();

    /**
     * Keeps a reference to the caller's list, so later changes to that list change getCount.
     */
    public LayoutViewPagerChangeAdapter(ArrayList<LayoutPager> list) {
        mList=list;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(mList.get(position).getContentView());
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return (mList==null)?0:mList.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(mList.get(position).getContentView());
        // Returning the view itself as the key lets isViewFromObject match by identity.
        return mList.get(position).getContentView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }
}
