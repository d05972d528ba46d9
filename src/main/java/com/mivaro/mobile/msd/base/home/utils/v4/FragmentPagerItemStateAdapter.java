/*
 * Pager adapter over FragmentPagerItems that saves fragment state and lets the whole item list be
 * swapped at runtime. getItemPosition always reports POSITION_NONE, so each notifyDataSetChanged,
 * such as the one in setItems, makes the pager drop and rebuild every page. A null item list
 * yields zero pages.
 */
package com.mivaro.mobile.msd.base.home.utils.v4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

public class FragmentPagerItemStateAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fragmentManager;
    private FragmentPagerItems items;

    public FragmentPagerItemStateAdapter(FragmentManager fm, FragmentPagerItems items) {
        super(fm);
        this.fragmentManager = fm;
        this.items = items;
    }

    public void setItems(FragmentPagerItems items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone is what lets setItems replace the list with no positions
        // carried over from the old one.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return items == null ? null : getItemAt(position).createFragment(items.getContext(), position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getItemAt(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes its item's width; for example 0.5f makes a page half the pager wide.
        return getItemAt(position).getWidth();
    }

    public Fragment getFragmentAt(ViewGroup container, int position) {
        // Goes through the adapter's own instantiateItem, so an existing fragment at the position
        // is returned, and otherwise a new one is created through getItem.
        return (Fragment) instantiateItem(container, position);
    }

    protected FragmentPagerItem getItemAt(int position) {
        return items == null ? null : items.get(position);
    }
}
