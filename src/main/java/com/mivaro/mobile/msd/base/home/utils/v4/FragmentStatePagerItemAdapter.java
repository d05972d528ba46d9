/*
 * Feeds a ViewPager from a FragmentPagerItems list. Each position's fragment is created on demand
 * by its item from the list's Context and the position, and the item also supplies the title and
 * width. Attached fragments are tracked by position through soft references, added in
 * instantiateItem and dropped in destroyItem, so getFragment can return the live page. A null list
 * gives zero pages.
 */
package com.mivaro.mobile.msd.base.home.utils.v4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import java.lang.ref.SoftReference;

public class FragmentStatePagerItemAdapter extends FragmentStatePagerAdapter {

    private FragmentPagerItems items;
    private final SparseArrayCompat<SoftReference<Fragment>> fragments;

    public FragmentStatePagerItemAdapter(FragmentManager fm, FragmentPagerItems items) {
        super(fm);
        this.items = items;
        this.fragments = new SparseArrayCompat<SoftReference<Fragment>>();
    }

    public void setItems(FragmentPagerItems items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(final Object object) {
        // Reporting every object as gone makes notifyDataSetChanged, for example from setItems,
        // rebuild all pages instead of keeping fragments made for old items.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return items == null ? null : getPagerItem(position).createFragment(items.getContext(), position);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The superclass may return an existing fragment instead of calling getItem, so caching
        // here covers both cases.
        Object item = super.instantiateItem(container, position);
        if (item != null && item instanceof Fragment) {
            fragments.put(position, new SoftReference<Fragment>((Fragment) item));
        }
        return item;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        try {
            fragments.remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    @Override
    public float getPageWidth(final int position) {
        return getPagerItem(position).getWidth();
    }

    public Fragment getFragment(final int position) {
        final SoftReference<Fragment> reference = fragments.get(position);
        // Null when nothing is cached at that position or the soft reference was cleared.
        return reference != null ? reference.get() : null;
    }

    protected FragmentPagerItem getPagerItem(final int position) {
        return items == null ? null : items.get(position);
    }

}
