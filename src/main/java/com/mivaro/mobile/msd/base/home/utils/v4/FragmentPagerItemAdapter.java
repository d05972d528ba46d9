/*
 * Pager adapter over FragmentPagerItems, built on FragmentPagerAdapter, so a fragment is created
 * from its item only when the FragmentManager holds none for that position. Page titles come from
 * the items, while page widths stay at the default.
 */
package com.mivaro.mobile.msd.base.home.utils.v4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

    private final SparseArrayCompat<WeakReference<Fragment>> fragmentCache;
    private final FragmentPagerItems items;

    public FragmentPagerItemAdapter(FragmentManager fragmentManager, FragmentPagerItems items) {
        super(fragmentManager);
        this.items = items;
        // Sized to the item count at construction only as a starting capacity; the sparse array
        // grows if higher positions are put later.
        this.fragmentCache = new SparseArrayCompat<WeakReference<Fragment>>(items.size());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getItemAt(position).createFragment(items.getContext(), position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // get the fragment from the super method
        Object obj = super.instantiateItem(container, position);

        if (obj instanceof Fragment) {
            // Save the fragment reference
            fragmentCache.put(position, new WeakReference<Fragment>((Fragment) obj));
        }

        return obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the fragment reference
        fragmentCache.remove(position);
        // The cache entry is removed before the superclass detaches the fragment, so the cache
        // only lists pages currently instantiated.
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getItemAt(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        // Always the default width: unlike FragmentPagerItemStateAdapter, this adapter ignores
        // each item's own width.
        return super.getPageWidth(position);
    }

    protected FragmentPagerItem getItemAt(int position) {
        return items.get(position);
    }

}
