/*
 * Handles the server reply to the quick-pay signing request sent from an SmsVerifyFragment and
 * turns it into an SDK result, a next screen or a dialog. A transport error is only reported to
 * statistics; an answered request first reports its elapsed time and then branches on the response
 * code. Code "0000" stores the order id and either finishes with SUCCESS or, for an inactive
 * account whose reply sets completeUserInfoSwitch to "1", opens PaySuccessActivity with account
 * and order data. Other codes map to a toast or to a CustomDialogFragment whose button decides the
 * result passed to PayResultNotifier.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticUtil;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.common.CommonConstants;
import com.mivaro.mobile.rechargepaysdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ActivityUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.PayResultNotifier;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.ProgressDialogHelper;
import com.mivaro.mobile.rechargepaysdk.pay.config.PayConfig;

import java.util.HashMap;

class QuickPaySignCallback implements ResponseCallback<CashierBean> {
    final SmsVerifyFragment fragment ;

    QuickPaySignCallback(SmsVerifyFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResult(CashierBean response) {
        ProgressDialogHelper.getInstance().dismiss();
        // Once the dialog is dismissed, a destroyed activity ends handling here, so no result,
        // screen or dialog is produced.
        if(ActivityUtil2.isDestroyed(fragment.getActivity(), fragment)) return ;

        // A transport failure carries a VolleyError; it is reported with the signPay.do URL built
        // from the configured server base, the error class name and its message, and nothing else
        // happens.
        if(response.getError() != null){
            VolleyError error = response.getError() ;
            String url = PayConfig.getInstance().serverUrl + "recharge/signPay.do" ;
            StatisticUtil.reportError(fragment.pageName, url, error.getClass().getSimpleName(), " $ " + error.getMessage());
        }else {
            // The cost is measured from fragment.payStartTime, e.g. a start of 1000 and a current
            // time of 3500 report 2500 ms; it is sent for every answered request, success or
            // failure.
            long costTime = System.currentTimeMillis() - fragment.payStartTime ;
            StatisticUtil.reportEventWithCost(fragment.pageName, costTime);

            if ("0000".equals(response.getResponseCode())) {//签名成功
                // The SDK is flagged as having done a first quick payment before the success
                // outcome is chosen.
                SNRechargePay.getInstance().setFirstQuickPayment(true);
                // The success payload is read as a string map; payOrderId may be missing, and
                // completeUserInfoSwitch stays empty unless its key is present.
                HashMap<String, String> signMap = (HashMap<String, String>) response.getResponseData();
                String payOrderId = signMap.get("payOrderId");
                String completeUserInfoSwitch = "";
                if (signMap.containsKey("completeUserInfoSwitch")) {
                    completeUserInfoSwitch = signMap.get("completeUserInfoSwitch");
                }
                // A returned order id goes both to the SDK singleton and into payBundle, replacing
                // any id the SMS send callbacks put there.
                if (payOrderId != null) {
                    SNRechargePay.getInstance().setPayOrderId(payOrderId);
                    fragment.payBundle.putString("payOrderId", payOrderId);
                }

                //已激活不需要完善
                if (fragment.accountInfo.isIsActivate()){
                    // An activated account always ends with SUCCESS, whatever
                    // completeUserInfoSwitch says.
                    PayResultNotifier.notifyResult(SNRechargePay.SDKResult.SUCCESS);
                } else if (!TextUtils.isEmpty(completeUserInfoSwitch) && "1".equals(completeUserInfoSwitch)) {//未激活需要完善用户信息
                    Intent intent = new Intent(fragment.getActivity(), PaySuccessActivity.class);
                    Bundle bundle = new Bundle();
                    // Extras come from cashierSms stored by the SMS send step, from payBundle and
                    // from accountInfo; isNeedBankPhone is read from the fragment arguments that
                    // SmsSendCallback fills before opening this fragment.
                    bundle.putString("quickAuthId", fragment.cashierSms.getQuickAuthId());
                    bundle.putString("totalFee", fragment.payBundle.getString("totalFee"));
                    bundle.putString("mobileNo", fragment.payBundle.getString("mobileNo"));
                    bundle.putString("userName", fragment.accountInfo.getUserName());
                    bundle.putString("userAccount", fragment.accountInfo.getAccountNo());
                    bundle.putString("aliasType", fragment.accountInfo.getAliasType());
                    bundle.putBoolean("isBindPhone", fragment.accountInfo.isIsBindPhone());
                    bundle.putBoolean("isNeedBankPhone", fragment.getArguments().getBoolean("isNeedBankPhone"));

                    intent.putExtras(bundle);
                    // No SDK result is notified on this path before the activity starts.
                    fragment.getActivity().startActivity(intent);
                } else {
                    PayResultNotifier.notifyResult(SNRechargePay.SDKResult.SUCCESS);
                }
            } else {
                String responseCode = response.getResponseCode();
                String responseMsg = response.getResponseMsg();
                // These three codes only show the message and leave the user on the SMS page, e.g.
                // "0219" gives a toast and nothing else.
                if ("0218".equals(responseCode) || "0219".equals(responseCode) || "8001".equals(responseCode)) {
                    ToastUtil2.show(responseMsg);
                } else if ("0206".equals(responseCode)) {
                    // Code 0206 gets a single confirm dialog that cannot be cancelled; confirming
                    // ends the payment with ABORT.
                    Bundle paySuccessFailBundle = new Bundle();
                    CustomDialogFragment.putLeftButtonText(paySuccessFailBundle, R.string.paysdk_confrim);
                    CustomDialogFragment.putContent(paySuccessFailBundle, responseMsg);
                    View.OnClickListener OnClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CustomDialogFragment.dismissDialog();
                            PayResultNotifier.notifyResult(SNRechargePay.SDKResult.ABORT);
                        }
                    };
                    // Listeners are set through static setters on CustomDialogFragment before
                    // showDialog, so each branch installs its own handlers before its dialog
                    // appears.
                    CustomDialogFragment.setLeftClickListener(OnClickListener);
                    CustomDialogFragment.showDialog(fragment.getFragmentManager(), paySuccessFailBundle).setCancelable(false);
                }else if ("0220".equals(responseCode)) {
                    // Code 0220 gets a cancellable dialog whose button only dismisses it, so the
                    // user stays on the page and no result is sent.
                    Bundle paySuccessFailBundle = new Bundle();
                    CustomDialogFragment.putLeftButtonText(paySuccessFailBundle, R.string.paysdk_confrim);
                    CustomDialogFragment.putContent(paySuccessFailBundle, responseMsg);
                    View.OnClickListener OnClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CustomDialogFragment.dismissDialog();
                        }
                    };
                    CustomDialogFragment.setLeftClickListener(OnClickListener);
                    CustomDialogFragment.showDialog(fragment.getFragmentManager(), paySuccessFailBundle);
                }else if("6216".equals(responseCode)){
                    // Code 6216 aborts on confirm like 0206, but setCancelable(false) is not
                    // applied to this dialog.
                    Bundle paySuccessFailBundle = new Bundle();
                    CustomDialogFragment.putLeftButtonText(paySuccessFailBundle, R.string.paysdk_confrim);
                    CustomDialogFragment.putContent(paySuccessFailBundle, responseMsg);
                    View.OnClickListener OnClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CustomDialogFragment.dismissDialog();
                            PayResultNotifier.notifyResult(SNRechargePay.SDKResult.ABORT);
                        }
                    };
                    CustomDialogFragment.setLeftClickListener(OnClickListener);
                    CustomDialogFragment.showDialog(fragment.getFragmentManager(), paySuccessFailBundle);
                }else if("0234".equals(responseCode)) {
                    // Code 0234 reports SUCCESS on confirm even though signing did not return
                    // "0000"; the dialog cannot be cancelled, so confirming is the only way out.
                    Bundle paySuccessFailBundle = new Bundle();
                    CustomDialogFragment.putLeftButtonText(paySuccessFailBundle, R.string.paysdk_confrim);
                    CustomDialogFragment.putContent(paySuccessFailBundle, responseMsg);
                    View.OnClickListener OnClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CustomDialogFragment.dismissDialog();
                            PayResultNotifier.notifyResult(SNRechargePay.SDKResult.SUCCESS);
                        }
                    };
                    CustomDialogFragment.setLeftClickListener(OnClickListener);
                    CustomDialogFragment.showDialog(fragment.getFragmentManager(), paySuccessFailBundle).setCancelable(false);
                }else if ("0235".equals(responseCode) || "0236".equals(responseCode)) {
                    // Codes 0235 and 0236 share one non-cancellable dialog whose confirm reports
                    // ERROR.
                    Bundle paySuccessFailBundle = new Bundle();
                    CustomDialogFragment.putLeftButtonText(paySuccessFailBundle, R.string.paysdk_confrim);
                    CustomDialogFragment.putContent(paySuccessFailBundle, responseMsg);
                    View.OnClickListener OnClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CustomDialogFragment.dismissDialog();
                            PayResultNotifier.notifyResult(SNRechargePay.SDKResult.ERROR);
                        }
                    };
                    CustomDialogFragment.setLeftClickListener(OnClickListener);
                    CustomDialogFragment.showDialog(fragment.getFragmentManager(), paySuccessFailBundle).setCancelable(false);
                } else {
                    // Any other code gets a two-button dialog: cancel reports FAILURE, while the
                    // right button passes CommonConstants.requestCode to notifyResultCode and
                    // finishes the activity so another payment method can be chosen.
                    Bundle paySuccessFailBundle = new Bundle();
                    CustomDialogFragment.putLeftButtonText(paySuccessFailBundle, R.string.paysdk_cancel);
                    CustomDialogFragment.putRightButtonText(paySuccessFailBundle, R.string.paysdk_select_other_payment);
                    CustomDialogFragment.putContent(paySuccessFailBundle, responseMsg);
                    View.OnClickListener leftClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CustomDialogFragment.dismissDialog();
                            PayResultNotifier.notifyResult(SNRechargePay.SDKResult.FAILURE);
                        }
                    };
                    CustomDialogFragment.setLeftClickListener(leftClickListener);
                    View.OnClickListener rightClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CustomDialogFragment.dismissDialog();
                            PayResultNotifier.notifyResultCode(fragment.getActivity(), CommonConstants.requestCode);
                            fragment.getActivity().finish();
                        }
                    } ;
                    CustomDialogFragment.setRightClickListener(rightClickListener);
                    CustomDialogFragment.showDialog(fragment.getFragmentManager(), paySuccessFailBundle);
                }
            }
        }
    }
}
