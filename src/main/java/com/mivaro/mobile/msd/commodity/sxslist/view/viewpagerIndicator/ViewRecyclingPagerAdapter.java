/*
 * Makes a PagerAdapter reuse page views. destroyItem hands each removed view to a ViewRecycler,
 * and instantiateItem offers a recycled view to createView, which subclasses implement. View types
 * come from getViewTypeCount and getItemViewType, and a type of -1 keeps a position out of
 * recycling.
 */
package com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewRecyclingPagerAdapter extends  PagerAdapter
{

    private final ViewRecycler viewRecycler;

    public ViewRecyclingPagerAdapter()
    {
        this(new ViewRecycler());
    }

    ViewRecyclingPagerAdapter(ViewRecycler viewrecycler)
    {
        viewRecycler = viewrecycler;
        // Runs inside the constructor, so an override of getViewTypeCount executes before the
        // subclass's own fields are initialized.
        viewRecycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged()
    {
        // Moves active views into scrap before the pager queries its items again.
        viewRecycler.reclaimActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewgroup, int i)
    {
        int j = getItemViewType(i);
        Object aobj;
        if (j != -1)
            aobj = viewRecycler.getScrapView(i, j);
        else
            aobj = null;
        // createView gets null when nothing was recycled. Its result is added to the container and
        // also returned as the item key, so it must not be null.
        aobj = createView(i, ((View) (aobj)), viewgroup);
        viewgroup.addView(((View) (aobj)));
        return aobj;
    }

    @Override
    public final void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        obj = (View)obj;
        viewgroup.removeView(((View) (obj)));
        int j = getItemViewType(i);
        if (j != -1)
            viewRecycler.addScrapView(((View) (obj)), i, j);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        // Each page's key object is its view, so an identity check is enough.
        return view == obj;
    }

    public int getViewTypeCount()
    {
        return 1;
    }

    public int getItemViewType(int i)
    {
        return 0;
    }

    public abstract View createView(int i, View view, ViewGroup viewgroup);
}
