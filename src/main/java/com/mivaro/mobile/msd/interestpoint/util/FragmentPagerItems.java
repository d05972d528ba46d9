package com.mivaro.mobile.msd.interestpoint.util;

import android.content.Context;

import java.util.ArrayList;

/**
 * The tabs of a pager, in order.
 */
public class FragmentPagerItems extends ArrayList<PagerItemCreator> {

    private final Context context;

    private FragmentPagerItems(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static Creator with(Context context) {
        return new Creator(context);
    }

    /** Makes an empty list of tabs. */
    public static class Creator {
        private final Context context;

        Creator(Context context) {
            this.context = context;
        }

        public FragmentPagerItems create() {
            return new FragmentPagerItems(context);
        }
    }
}
