/*
 * Shows a two-tab login screen, password and SMS, each tab backed by a child fragment placed in
 * login_child_layout. bindViews labels the tabs and calls initFragments, which fills tabFragments
 * from the child fragment manager or by reflection and attaches only the password fragment at
 * first. Tab clicks and toggleTab set isPwdTab through selectTab, then switchFragment adds the SMS
 * fragment on first use and hides one fragment while showing the other. Each child's tag is its
 * array index as a string.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.fragment.PwdLoginFragment;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.fragment.SmsLoginFragment;

public class SdkLoginTabFragment extends BaseFragment {

    private RelativeLayout pwdTab;
    private RelativeLayout smsTab;
    private boolean isPwdTab;
    /**
     * Order fixes index and tag: index 0 is the password fragment, index 1 the SMS fragment.
     */
    private Class<?>[] tabClasses = {PwdLoginFragment.class, SmsLoginFragment.class};
    private Fragment[] tabFragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk2_tab_login_fragment, container, false);
        bindViews(view);
        bindListeners();
        return view;
    }

    public void bindViews(View view) {
        this.pwdTab = (RelativeLayout) view.findViewById(R.id.pwdTab);
        this.smsTab = (RelativeLayout) view.findViewById(R.id.smsTab);
        TextView pwdView = (TextView) this.pwdTab.findViewById(R.id.tab_content);
        pwdView.setText(R.string.paysdk_login_pwd_tab_text);
        TextView smsView = (TextView) this.smsTab.findViewById(R.id.tab_content);
        smsView.setText(R.string.paysdk_login_sms_tab_text);
        this.initFragments();
    }

    private void initFragments() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // The array survives view recreation. Its entries reuse the fragments already held under
        // their tags, and fresh instances are created only for missing ones.
        if (this.tabFragments == null) {
            this.tabFragments = new Fragment[this.tabClasses.length];
        }
        try {
            int k = 0;
            for (int len = this.tabClasses.length; k < len; ++k) {
                Fragment fragment = fragmentManager.findFragmentByTag(String.valueOf(k));
                if (fragment == null) {
                    // Instantiates through the no-argument constructor; any failure is caught
                    // below and printed, leaving the entries from k onward unfilled by this pass.
                    fragment = (Fragment) Class.forName(this.tabClasses[k].getName()).newInstance();
                }
                this.tabFragments[k] = fragment;
            }
            // Only the password fragment is attached here; the SMS fragment is added on first
            // switch in switchFragment.
            if (fragmentManager.findFragmentByTag(String.valueOf(0)) == null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.login_child_layout, this.tabFragments[0], String.valueOf(0));
                // Allows the commit to run even after the host has saved its state, in which case
                // this change can be lost on restore.
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets the selection to the password tab every time the views are bound.
        this.selectTab(true);
    }

    /**
     * 选择tab
     */
    public void selectTab(boolean isPwdTab) {
        this.isPwdTab = isPwdTab;
        // Exactly one of the two tab views is marked selected at a time.
        this.pwdTab.setSelected(isPwdTab);
        this.smsTab.setSelected(!isPwdTab);
    }

    private void bindListeners() {
        this.pwdTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(true);
                switchFragment();
            }
        });

        this.smsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(false);
                switchFragment();
            }
        });
    }

    final void switchFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Index 1 is the SMS fragment; it is added in its own transaction, committed before the
        // hide and show transaction below.
        int index = 1;
        if (fragmentManager.findFragmentByTag(String.valueOf(index)) == null) {
            FragmentTransaction add = fragmentManager.beginTransaction();
            add.add(R.id.login_child_layout, this.tabFragments[index], String.valueOf(index));
            add.commitAllowingStateLoss();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Example: after a click on the SMS tab, isPwdTab is false, so fragment 0 is hidden and
        // fragment 1 shown.
        if (this.isPwdTab) {
            transaction.hide(this.tabFragments[1]);
            transaction.show(this.tabFragments[0]);
            transaction.commitAllowingStateLoss();
        } else {
            transaction.hide(this.tabFragments[0]);
            transaction.show(this.tabFragments[1]);
            transaction.commitAllowingStateLoss();
        }
    }

    public void toggleTab() {
        // Flips the current tab, for example from password to SMS, then shows the matching
        // fragment.
        this.selectTab(!this.isPwdTab);
        this.switchFragment();
    }
}
