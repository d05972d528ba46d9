/*
 * Runs an offline coupon query and routes the user according to the result, as long as the
 * fragment is still alive. On success inside a PayBaseSheetActivity, it adds a
 * NewPaySuccessFragment built from the caller's bundle. In any other host, it starts
 * VirtualTicketRestitutionActivity and finishes the current activity. On failure it falls back to
 * the password-flow navigation using values read from the same bundle. Network errors skip the
 * callback and go straight to the caller's errorListener.
 */
package com.mivaro.mobile.paysdk.pay.virtual_ticket.restitution.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.volley.Response;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPaySuccessFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.DeviceInfoUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.mobile.paysdk.pay.password.forgetpwd.PwdFlowNavigator;
import com.mivaro.mobile.paysdk.pay.virtual_ticket.restitution.ui.VirtualTicketRestitutionActivity;

public class CouponQueryManager {

    /**
     * Replaced on every call, so it refers to the most recent query.
     */
    private OfflineCouponQuery couponQuery;

    public void queryCoupon(final Fragment fragment, String memberId, String payOrderId, String payMoney,
                            final Bundle args, Response.ErrorListener errorListener) {
        couponQuery = new OfflineCouponQuery();
        couponQuery.setCallback(new CouponCallback() {
            @Override
            public void onQuerySucceeded(String discountAmount, String couponType) {
                // If the fragment or its activity is already gone, the result is dropped with no
                // navigation.
                if (!ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
                    if (fragment.getActivity() instanceof PayBaseSheetActivity) {
                        NewPaySuccessFragment successFragment = new NewPaySuccessFragment();
                        // Writes into the caller's own bundle, which then becomes the new
                        // fragment's arguments.
                        args.putString("amount", discountAmount);
                        args.putString("couponName", couponType);
                        successFragment.setArguments(args);
                        ((PayBaseSheetActivity) fragment.getActivity()).addFragment(successFragment,
                                NewPaySuccessFragment.class.getSimpleName(), true);
                    } else {
                        Intent intent = new Intent(fragment.getActivity(), VirtualTicketRestitutionActivity.class);
                        intent.putExtra("amount", discountAmount);
                        intent.putExtra("couponName", couponType);
                        // Added after the two explicit extras, so an "amount" or "couponName" key
                        // in args replaces the queried value.
                        intent.putExtras(args);
                        fragment.startActivity(intent);
                        fragment.getActivity().finish();
                    }
                }
            }

            @Override
            public void onQueryFailed(String errorMsg) {
                LogUtils.d("rowan", "VirtualTicketRestitutionManager--onErrorHappened " + "失败");
                if (!ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
                    PwdFlowNavigator navigator = new PwdFlowNavigator();
                    // Defaults apply when keys are missing: isFirstSimplePwd becomes true and
                    // isPayPwd becomes false.
                    navigator.navigateAfterSuccess(fragment.getActivity(),
                            args.getString("uuid"),
                            args.getBoolean("isFirstSimplePwd", true),
                            args.getBoolean("isPayPwd"), args);
                }
            }
        });
        // The device id is filled in here, so callers supply only the member, order and amount.
        couponQuery.queryOfflineCoupon(memberId, payOrderId, payMoney, DeviceInfoUtil.getDeviceId(), errorListener);
    }
}
