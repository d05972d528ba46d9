package com.mivaro.mobile.epa.rxdcommonsdk.base;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.mivaro.mobile.epa.rxdcommonsdk.R;

/**
 * Base of the loan module's screens that host one fragment: the fragment goes into
 * R.id.rxd_fragment_container of the base layout. A screen that sets its own content view
 * afterwards uses that layout instead.
 */
public abstract class RxdBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rxd_activity_base);
    }

    /**
     * Adds the fragment to the container, not to the back stack. commitAllowingStateLoss, as
     * network callbacks may land after onSaveInstanceState.
     */
    public void addFragment(Fragment fragment, String tag) {
        // a fragment given no arguments reads the extras its activity was started with
        if (fragment.getArguments() == null) {
            fragment.setArguments(getIntent().getExtras());
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.rxd_fragment_container, fragment, tag);
        ft.commitAllowingStateLoss();
    }
}
