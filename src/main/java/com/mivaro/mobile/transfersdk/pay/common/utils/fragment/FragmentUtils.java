/*
 * Reports whether the cashier screen wants to intercept a back press. It calls
 * SdkSessionManager.init(), reads the static fragments list, treats the last entry as the top
 * fragment and returns its interceptBackPress() result; a null or empty list gives false.
 */
package com.mivaro.mobile.transfersdk.pay.common.utils.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.mivaro.mobile.transfersdk.pay.SdkSessionManager;
import com.mivaro.mobile.transfersdk.pay.cashierpay.payment.CashierPayFragment;

import java.util.List;

public class FragmentUtils {
    public static boolean isTopCashierFragment(FragmentManager fragmentManager) {
        SdkSessionManager.init();
        List<Fragment> fragments = SdkSessionManager.fragments;

        boolean isTopCashier = false;
        if (fragments != null && fragments != null && fragments.size() > 0) {
            // The cast throws ClassCastException unless the last fragment is a CashierPayFragment.
            CashierPayFragment cashierPayFragment = (CashierPayFragment) fragments.get(fragments.size() - 1);
            isTopCashier = cashierPayFragment.interceptBackPress();
        }
        return isTopCashier;
    }

    /**
     * Overload that passes the activity's support FragmentManager.
     */
    public static boolean isTopCashierFragment(FragmentActivity activity) {
        return isTopCashierFragment(activity.getSupportFragmentManager());
    }
}
