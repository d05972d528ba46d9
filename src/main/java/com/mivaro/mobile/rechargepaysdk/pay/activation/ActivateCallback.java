/*
 * Handles the server's reply to the profile-completion request sent from PaySetPasswordFragment.
 * It first closes the loading dialog the fragment opened and drops the reply if the page is no
 * longer valid. On success it records activation and the user's details in the SNRechargePay
 * singleton and reports success. Codes 0041 to 0045 show the server message in a dialog whose
 * confirm button reports success; any other code shows a toast and leaves the user on the page.
 */
package com.mivaro.mobile.rechargepaysdk.pay.activation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ActivityUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.PayResultNotifier;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.ProgressDialogHelper;

/**
 *
 * 激活请求回调
 *
 */

class ActivateCallback implements ResponseCallback<CashierBean> {

    /**
     * The fragment that sent the request; its package-private arguments and its FragmentManager
     * are read here, so it must already have run initViews.
     */
    final PaySetPasswordFragment host;

    ActivateCallback(PaySetPasswordFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(CashierBean result) {
        // Dismissed before the validity check so the loading dialog from the next button is closed
        // even when the reply is then ignored.
        ProgressDialogHelper.getInstance().dismiss();
        // Later steps read the host's arguments and FragmentManager, which cannot be used once the
        // activity or fragment is gone.
        if (ActivityUtil2.isPageInvalid(host.getActivity(), host)) {
            return;
        }

        // Only "0000" marks the SDK activated. The ID and name it stores come from the keys certNo
        // and cardHolderName. The phone is the activateMobileNo sent in the request once an SMS
        // code verified it, else the saved mobileNo.
        if ("0000".equals(result.getResponseCode())) {
            ToastUtil2.showToast(ResourceUtil
                    .getString(R.string.paysdk_activate_success));
            // Sets the activated flag before the stored fields and the SUCCESS notification.
            SNRechargePay.getInstance().setActivated(true);
            SNRechargePay.getInstance().setBindingCellPhone(host.arguments.getString(
                    TextUtils.isEmpty(host.arguments.getString("code")) ? "mobileNo" : "activateMobileNo"));
            SNRechargePay.getInstance().setIdCardNum(host.arguments.getString("certNo"));
            SNRechargePay.getInstance().setUserName(host.arguments.getString("cardHolderName"));
            PayResultNotifier.notifyResult(SNRechargePay.SDKResult.SUCCESS);
        } else if ("0041".equals(result.getResponseCode()) || "0042".equals(result.getResponseCode())
                || "0043".equals(result.getResponseCode())
                || "0044".equals(result.getResponseCode())
                || "0045".equals(result.getResponseCode())) {
            // Bundle carrying the dialog's button text and message; the click listener is set
            // separately through a static call.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putRightButtonText(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, result.getResponseMsg());
            CustomDialogFragment.setRightClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    // These codes also end with SUCCESS, but this path neither sets the activated
                    // flag nor stores phone, ID or name.
                    PayResultNotifier.notifyResult(SNRechargePay.SDKResult.SUCCESS);
                }

            });
            CustomDialogFragment.showDialog(host.getFragmentManager(), bundle);
        } else {
            // Any other code, including an unexpected one, shows only the server message: no
            // result is notified and the form stays open for another try.
            ToastUtil2.showToast(result.getResponseMsg());
        }
    }


}
