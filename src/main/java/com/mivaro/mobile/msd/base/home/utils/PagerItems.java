/*
 * A list of pager items that also keeps a Context, which the adapter passes to each item when
 * creating its page.
 */
package com.mivaro.mobile.msd.base.home.utils;

import android.content.Context;

import java.util.ArrayList;

public abstract class PagerItems<T extends PagerItem> extends ArrayList<T> {

    private final Context context;

    protected PagerItems(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

}
