package com.mivaro.mobile.rechargepaysdk.pay.common.util.back;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.mivaro.mobile.rechargepaysdk.pay.base.RechargeBaseFragment;

import java.util.List;

/**
 * Offers the back key to the page on top first: a RechargeBaseFragment that handles it
 * (handleBackPress) keeps the activity from going back.
 */
public class BackPressHelper {

    public static boolean handleBackPressed(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof RechargeBaseFragment && fragment.isVisible()) {
                return ((RechargeBaseFragment) fragment).handleBackPress();
            }
        }
        return false;
    }
}
