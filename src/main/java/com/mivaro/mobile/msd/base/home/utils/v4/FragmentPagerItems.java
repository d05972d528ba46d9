/*
 * List of fragment page descriptions bound to a Context; with(context) returns a builder whose
 * getItems yields the list to hand to the adapter.
 */
package com.mivaro.mobile.msd.base.home.utils.v4;

import android.content.Context;

import com.mivaro.mobile.msd.base.home.utils.PagerItems;

public class FragmentPagerItems extends PagerItems<FragmentPagerItem> {

    public static FragmentPagerItemsBuilder with(Context context) {
        return new FragmentPagerItemsBuilder(context);
    }

    public FragmentPagerItems(Context context) {
        super(context);
    }

}
