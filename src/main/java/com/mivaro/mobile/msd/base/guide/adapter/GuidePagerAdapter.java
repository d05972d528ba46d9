/*
 * Feeds a fixed list of guide pages to a ViewPager, using each page's prebuilt view both as the
 * displayed view and as the item key matched by identity in isViewFromObject. The page count is
 * read once in the constructor. Selection is forwarded to the selected page's onSelected, and
 * recycleAll lets the owner release every page when the guide closes.
 */
package com.mivaro.mobile.msd.base.guide.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivaro.mobile.msd.base.guide.page.GuidePage;

import java.util.ArrayList;

public class GuidePagerAdapter extends PagerAdapter {

    private ArrayList<GuidePage> pages;
    /**
     * Snapshot of the list size at construction; a null list gives 0, so the pager asks for no
     * items and recycleAll loops zero times.
     */
    private int count;

    public GuidePagerAdapter(ArrayList<GuidePage> pages) {
        this.pages = pages;
        this.count = pages == null ? 0 : pages.size();
    }

    public ArrayList<GuidePage> getPages() {
        return pages;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View child = pages.get(position).getView();
        // A page's view is reused rather than rebuilt, so it is added only when it is not already
        // attached to a parent.
        if (child.getParent() == null) {
            ((ViewPager) container).addView(child, 0);
        }
        return child;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        View child = pages.get(position).getView();
        ((ViewPager) container).removeView(child);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void startUpdate(View container) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void selectPage(int page) {
        GuidePage guidePage = pages.get(page);
        guidePage.onSelected();
    }

    public void recycleAll() {
        for(int i = 0; i < count; ++ i) {
            pages.get(i).recycle();
        }
    }
}
