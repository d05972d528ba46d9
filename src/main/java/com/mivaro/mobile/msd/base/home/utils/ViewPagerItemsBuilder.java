/*
 * Creates an empty ViewPagerItems for the given Context and keeps it in a field.
 */
package com.mivaro.mobile.msd.base.home.utils;

import android.content.Context;

public class ViewPagerItemsBuilder {

    private final ViewPagerItems viewPagerItems;

    public ViewPagerItemsBuilder(Context context) {
        viewPagerItems = new ViewPagerItems(context);
    }

}
