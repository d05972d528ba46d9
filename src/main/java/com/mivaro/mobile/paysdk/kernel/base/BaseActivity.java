package com.mivaro.mobile.paysdk.kernel.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;

/**
 * Base of the kernel's screens: a title bar with a back button over the fragment container
 * R.id.layout_frament, inside R.id.layout_base, which ProgressOverlay covers. Fragment
 * transactions use commitAllowingStateLoss, so a late commit does not throw.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sdk_activity_sdk_base);
        setHeadBackListener(null);
    }

    public void setHeadTitle(int resId) {
        setHeadTitle(getString(resId));
    }

    public void setHeadTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * A null listener makes the back button behave like the back key.
     */
    public void setHeadBackListener(View.OnClickListener listener) {
        Button back = (Button) findViewById(R.id.btn_back);
        if (back == null) {
            return;
        }
        back.setVisibility(View.VISIBLE);
        if (listener == null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            back.setOnClickListener(listener);
        }
    }

    /**
     * Adds on top of the current fragment without a back stack entry.
     */
    public void addFragment(Fragment fragment, String tag) {
        addFragment(fragment, tag, false);
    }

    /**
     * addToBackStack true lets the back key return to the fragment below.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack) {
        addFragment(fragment, null, addToBackStack);
    }

    public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.layout_frament, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.layout_frament, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the fragment in place of the one on screen.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        replaceFragment(fragment, null, addToBackStack);
    }

    public void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
        replaceFragment(fragment, tag, addToBackStack);
    }
}
