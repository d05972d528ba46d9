/*
 * Hosts fragments in the sheet_transfer_base_container area of the sheet layout. The layout and
 * fragmentManager are set in onCreate, so the four helpers only work after it. They differ only in
 * add versus replace and in which animations the transaction uses. Each commits with
 * commitAllowingStateLoss and pushes an unnamed back-stack entry only when asked.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.RootActivity;

public class BaseSheetActivity extends RootActivity {
    /**
     * Null until onCreate assigns it.
     */
    protected FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sheet_transfer_activity_base);
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * 增加fragment，起动态效果
     */
    public void addFragmentWithAnimation(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The arguments are enter, exit, pop-enter and pop-exit: the new fragment slides in from
        // the right while the old one leaves to the left, and popping reverses both.
        ft.setCustomAnimations(R.anim.sheet_transfer_horizontal_right_in, R.anim.sheet_transfer_horizontal_left_out,
                R.anim.sheet_transfer_horizontal_left_in, R.anim.sheet_transfer_horizontal_right_out);
        ft.add(R.id.sheet_transfer_base_container, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 增加fragment
     */
    public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.sheet_transfer_base_container, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 替换fragment，并起动画效果
     */
    public void replaceFragmentWithAnimation(Fragment fragment, String tag, boolean addToBackStack, int animId) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Only the entering fragment is animated; the zero resource ids mean no animation on exit
        // or when the back stack is popped.
        ft.setCustomAnimations(animId, 0, 0, 0);
        ft.replace(R.id.sheet_transfer_base_container, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 替换fragment
     */
    public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.sheet_transfer_base_container, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }
}
