/*
 * Pager entry that keeps a fragment class name and an argument bundle, and builds a new fragment
 * of that class on request. createFragment first writes the page index into the bundle under
 * "FragmentPagerItem:Position", so the created fragment can read its own position from its
 * arguments.
 */
package com.mivaro.mobile.msd.base.home.utils.v4;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.msd.base.home.utils.PagerItem;

public class FragmentPagerItem extends PagerItem {

    private final String fragmentClassName;
    private final Bundle extras;

    protected FragmentPagerItem(CharSequence title, float width, String fragmentClassName, Bundle extras) {
        super(title, width);
        this.fragmentClassName = fragmentClassName;
        this.extras = extras;
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> fragmentClass, Bundle extras) {
        // Defaults the page width to 1f, meaning one full pager width.
        return of(title, 1f, fragmentClass, extras);
    }

    public static FragmentPagerItem of(CharSequence title, float width, Class<? extends Fragment> fragmentClass,
            Bundle extras) {
        return new FragmentPagerItem(title, width, fragmentClass.getName(), extras);
    }

    static void putPosition(Bundle bundle, int position) {
        bundle.putInt("FragmentPagerItem:Position", position);
    }

    public Fragment createFragment(Context context, int position) {
        // extras must be non-null; the position is written into this item's one bundle on every
        // call, replacing the previous value.
        putPosition(extras, position);
        Fragment fragment = Fragment.instantiate(context, fragmentClassName, extras);
        return fragment;
    }
}
