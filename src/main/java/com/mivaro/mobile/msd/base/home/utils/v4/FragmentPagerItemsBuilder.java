/*
 * Wraps one empty FragmentPagerItems made for the Context; getItems returns that same instance on
 * every call.
 */
package com.mivaro.mobile.msd.base.home.utils.v4;

import android.content.Context;

public class FragmentPagerItemsBuilder {

    private final FragmentPagerItems items;

    public FragmentPagerItemsBuilder(Context context) {
        items = new FragmentPagerItems(context);
    }

    public FragmentPagerItems getItems() {
        return items;
    }

}
