package com.mivaro.mobile.msd.interestpoint.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * One tab of the nearby-POI pager: its title, the fragment class and its arguments.
 */
public class PagerItemCreator {

    private final CharSequence title;
    private final Class<? extends Fragment> fragmentClass;
    private final Bundle args;

    private PagerItemCreator(CharSequence title, Class<? extends Fragment> fragmentClass, Bundle args) {
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }

    public static PagerItemCreator create(CharSequence title, Class<? extends Fragment> fragmentClass, Bundle args) {
        return new PagerItemCreator(title, fragmentClass, args);
    }

    public CharSequence getTitle() {
        return title;
    }

    /** A new fragment of the tab, with its arguments. */
    public Fragment instantiate() {
        try {
            Fragment fragment = fragmentClass.newInstance();
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        } catch (Exception e) {
            throw new IllegalStateException("can't make " + fragmentClass, e);
        }
    }
}
