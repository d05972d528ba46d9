/*
 * Handles the server reply to the quick-pay signing request made from an SmsCheckFragment. It
 * closes the shared progress dialog, sends statistics, and then either ends the SDK flow or shows
 * some UI, depending on the reply. A transport error is only reported. Code "0000" stores the pay
 * order id on SNTransferPay and in the fragment's args, then either finishes with SUCCESS or opens
 * EppActivateActivity. Any other code leads to a toast or to a CustomDialogFragment, whose buttons
 * pick the final SDKResult. The handler reads fields the fragment must already hold, such as
 * submitTime, accountInfo, args and the cashierSendSms that SendSmsResponseListener fills in.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsReporter;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.activation.EppActivateActivity;
import com.mivaro.mobile.transfersdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResponseChecker;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferProgressDialog;
import com.mivaro.mobile.transfersdk.pay.config.EnvConfig;

import java.util.HashMap;

/**
 * Keeps the fragment it was built with and reads and writes that fragment's fields directly, so it
 * is tied to that one screen instance.
 */
class QuickPayResponseListener implements ResultCallback<NetResponse> {

    final SmsCheckFragment fragment;

    QuickPayResponseListener(SmsCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(NetResponse result) {
        // The dialog is closed before the check, so the spinner goes away on every path, including
        // the early exit when ResponseChecker.check returns true.
        TransferProgressDialog.getInstance().dismiss();
        // The reply is handled only when the checker returns false for this fragment and its
        // activity; otherwise nothing else happens.
        if (!ResponseChecker.check(fragment.getActivity(), fragment)) {
            if (result.getError() != null) {
                VolleyError error = result.getError();
                // The reported API name is the configured service base URL with the fixed signing
                // path appended.
                String apiName = EnvConfig.getInstance().sdkServiceUrl + "pays/signQuickTransPays.do";
                // The simple class name of the Volley error is reported as the method name; for
                // example, a TimeoutError is reported as "TimeoutError".
                String methodName = error.getClass().getSimpleName();
                String errContent = " $ " + error.getMessage();
                StatisticsReporter.reportError(fragment.pageName, apiName, methodName, errContent);
            } else {
                // The HTTP cost is measured from the fragment's submitTime stamp; for example,
                // submitTime 1000 and a current time of 1850 give 850 milliseconds.
                long endhttpmili = System.currentTimeMillis();
                long endhttptime = endhttpmili - fragment.submitTime;
                StatisticsReporter.reportEventWithCost(fragment.pageName, endhttptime);
                if ("0000".equals(result.getCode())) {
                    // The first-quick-payment flag is set on every "0000" reply, before the
                    // payload is examined.
                    SNTransferPay.getInstance().setFirstQuickPayment(true);
                    // The success payload is read as a raw HashMap of field names; a missing
                    // payOrderId gives null and leaves the stored ids unchanged.
                    HashMap map = (HashMap) result.getData();
                    String payOrderId = (String) map.get("payOrderId");
                    // The empty default means a reply without completeUserInfoSwitch never takes
                    // the activation branch.
                    String activate = "";
                    if (map.containsKey("completeUserInfoSwitch")) {
                        activate = (String) map.get("completeUserInfoSwitch");
                    }
                    if (payOrderId != null) {
                        SNTransferPay.getInstance().setPayOrderId(payOrderId);
                        fragment.args.putString("payOrderId", payOrderId);
                    }
                    // An account that is already activated finishes with SUCCESS whatever the
                    // switch says. A non-activated account goes to activation only when the switch
                    // is exactly "1"; any other value, or no value, also finishes with SUCCESS.
                    if (fragment.accountInfo.isIsActivate()) {
                        PayResultHelper.finishWithResult(SNTransferPay.SDKResult.SUCCESS);
                    } else if (!TextUtils.isEmpty(activate) && "1".equals(activate)) {
                        // getQuickAuthId depends on cashierSendSms having been set by an earlier
                        // successful SMS send on this fragment.
                        Intent intent = new Intent(fragment.getActivity(), EppActivateActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("quickAuthId", fragment.cashierSendSms.getQuickAuthId());
                        bundle.putString("totalFee", fragment.args.getString("totalFee"));
                        bundle.putString("mobileNo", fragment.args.getString("mobileNo"));
                        bundle.putString("userName", fragment.accountInfo.getUserName());
                        bundle.putString("userAccount", fragment.accountInfo.getAccountNo());
                        bundle.putString("aliasType", fragment.accountInfo.getAliasType());
                        bundle.putBoolean("isBindPhone", fragment.accountInfo.isIsBindPhone());
                        // This flag is read from the fragment's arguments bundle, while totalFee
                        // and mobileNo come from args.
                        bundle.putBoolean("isNeedBankPhone", fragment.getArguments().getBoolean("isNeedBankPhone"));
                        // salesDesc is put into the bundle only when the reply contains it, so the
                        // activation screen may find no value for that key.
                        if (map.containsKey("salesDesc")) {
                            bundle.putString("salesDesc", (String) map.get("salesDesc"));
                        }
                        intent.putExtras(bundle);
                        // finishWithResult is not called on this path; only the activation
                        // activity is started.
                        fragment.getActivity().startActivity(intent);
                    } else {
                        PayResultHelper.finishWithResult(SNTransferPay.SDKResult.SUCCESS);
                    }
                } else {
                    String code = result.getCode();
                    String msg = result.getMessage();
                    // These three codes only show the server message, and the user stays on the
                    // SMS screen with no SDK result sent.
                    if ("0218".equals(code) || "0219".equals(code) || "8001".equals(code)) {
                        ToastUtils.show(msg);
                    } else if ("0206".equals(code)) {
                        Bundle args = new Bundle();
                        CustomDialogFragment.putLeftBtnTextRes(args, R.string.paysdk_confrim);
                        CustomDialogFragment.putContent(args, msg);
                        CustomDialogFragment.setLeftListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                CustomDialogFragment.dismissDialog();
                                PayResultHelper.finishWithResult(SNTransferPay.SDKResult.ABORT);
                            }
                        });
                        // With cancelable set to false, the dialog cannot be dismissed without
                        // pressing the button, so the ABORT result is always delivered.
                        CustomDialogFragment.showDialog(fragment.getFragmentManager(), args).setCancelable(false);
                    } else if ("0220".equals(code)) {
                        Bundle args = new Bundle();
                        CustomDialogFragment.putLeftBtnTextRes(args, R.string.paysdk_confrim);
                        CustomDialogFragment.putContent(args, msg);
                        CustomDialogFragment.setLeftListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                CustomDialogFragment.dismissDialog();
                            }
                        });
                        // For 0220 the button only closes the dialog, so the flow continues on the
                        // current screen.
                        CustomDialogFragment.showDialog(fragment.getFragmentManager(), args);
                    } else if ("6216".equals(code)) {
                        Bundle args = new Bundle();
                        CustomDialogFragment.putLeftBtnTextRes(args, R.string.paysdk_confrim);
                        CustomDialogFragment.putContent(args, msg);
                        CustomDialogFragment.setLeftListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                CustomDialogFragment.dismissDialog();
                                PayResultHelper.finishWithResult(SNTransferPay.SDKResult.ABORT);
                            }
                        });
                        // Unlike 0206, this ABORT dialog stays cancelable, so dismissing it
                        // without the button sends no result.
                        CustomDialogFragment.showDialog(fragment.getFragmentManager(), args);
                    } else if ("0234".equals(code)) {
                        Bundle args = new Bundle();
                        CustomDialogFragment.putLeftBtnTextRes(args, R.string.paysdk_confrim);
                        CustomDialogFragment.putContent(args, msg);
                        CustomDialogFragment.setLeftListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                CustomDialogFragment.dismissDialog();
                                // 0234 is not "0000", yet its button ends the flow with SUCCESS.
                                PayResultHelper.finishWithResult(SNTransferPay.SDKResult.SUCCESS);
                            }
                        });
                        CustomDialogFragment.showDialog(fragment.getFragmentManager(), args).setCancelable(false);
                    } else if ("0235".equals(code) || "0236".equals(code)) {
                        Bundle args = new Bundle();
                        CustomDialogFragment.putLeftBtnTextRes(args, R.string.paysdk_confrim);
                        CustomDialogFragment.putContent(args, msg);
                        CustomDialogFragment.setLeftListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                CustomDialogFragment.dismissDialog();
                                // 0235 and 0236 share one non-cancelable dialog that ends with
                                // ERROR.
                                PayResultHelper.finishWithResult(SNTransferPay.SDKResult.ERROR);
                            }
                        });
                        CustomDialogFragment.showDialog(fragment.getFragmentManager(), args).setCancelable(false);
                    } else {
                        // Every other code gets a two-button dialog: cancel ends with FAILURE, and
                        // the right button offers another payment method.
                        Bundle args = new Bundle();
                        CustomDialogFragment.putLeftBtnTextRes(args, R.string.paysdk_cancel);
                        CustomDialogFragment.putRightBtnTextRes(args, R.string.paysdk_select_other_payment);
                        CustomDialogFragment.putContent(args, msg);
                        CustomDialogFragment.setLeftListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                CustomDialogFragment.dismissDialog();
                                PayResultHelper.finishWithResult(SNTransferPay.SDKResult.FAILURE);
                            }
                        });
                        CustomDialogFragment.setRightListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                CustomDialogFragment.dismissDialog();
                                // The transfer entry is restarted with request code 1001, and the
                                // current activity is finished so it is not left under the new
                                // entry.
                                PayResultHelper.startTransferEntry(fragment.getActivity(), 1001);
                                fragment.getActivity().finish();
                            }
                        });
                        CustomDialogFragment.showDialog(fragment.getFragmentManager(), args);
                    }
                }
            }
        }
    }
}
