package com.mivaro.mobile.msd.interestpoint.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The nearby-POI pager: one fragment per tab of the items, titled for the tab strip.
 */
public class NearbyPagerAdapter extends FragmentPagerAdapter {

    private final FragmentPagerItems items;

    public NearbyPagerAdapter(FragmentManager manager, FragmentPagerItems items) {
        super(manager);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).instantiate();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }
}
