/*
 * Base activity for the SDK's screens. It inflates a layout holding a title view and a fragment
 * container, and offers helpers that add, replace or remove fragments in that container.
 * Subclasses must call super.onCreate first, since fragmentManager is set only there and every
 * helper uses it.
 */
package com.mivaro.mobile.epa.primaryrealname.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.view.TitleView;

public class BaseActivity extends Activity {

    public TitleView titleView;

    protected FragmentManager fragmentManager;

    public void removeFragment(Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(fragment);
        // commitAllowingStateLoss commits even after the activity state has been saved, at the
        // cost of losing the change if the activity is restored from that state.
        ft.commitAllowingStateLoss();
    }

    /**
     * This form replaces whatever the container holds and adds nothing to the back stack.
     */
    public void addFragment(Fragment fragment, String tag) {
        replaceFragment(fragment, tag, false);
    }

    public void addFragment(Fragment fragment, String tag, boolean addBackStack) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.layout_fragment, fragment, tag);
        // With addBackStack, the back key undoes this transaction.
        if (addBackStack) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    public void removeFragmentByTag(String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            removeFragment(fragment);
        }
    }

    public void replaceFragment(Fragment fragment, String tag, boolean addBackStack) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.layout_fragment, fragment, tag);
        if (addBackStack) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.prn_sdk_activity_base);

        titleView = (TitleView) findViewById(R.id.title_view);
        fragmentManager = getFragmentManager();
    }

}
