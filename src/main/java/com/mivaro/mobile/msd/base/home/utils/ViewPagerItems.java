/*
 * Concrete list of plain pager items; with(context) starts a builder holding a new empty list.
 */
package com.mivaro.mobile.msd.base.home.utils;

import android.content.Context;

public class ViewPagerItems extends PagerItems<PagerItem> {

    public static ViewPagerItemsBuilder with(Context context) {
        return new ViewPagerItemsBuilder(context);
    }

    public ViewPagerItems(Context context) {
        super(context);
    }

}
