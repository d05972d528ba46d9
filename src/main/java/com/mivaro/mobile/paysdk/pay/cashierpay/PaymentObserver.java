/*
 * Handles the server's answer to the SMS validate-and-pay request made from SdkSMSFragment,
 * reading and writing that fragment's fields directly. Transport errors are reported to statistics
 * under a monitor URL. For any other answer it reports the elapsed time and branches on the
 * response code. On success it records the pay order id, then opens LoginPaySuccessActivity,
 * queries coupons before the password flow, or exits the SDK with SUCCESS. Any other code is
 * passed to CashierPayErrorHandler.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsReporter;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.smspay.SmsAndPayResponse;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierPayErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;
import com.mivaro.mobile.paysdk.pay.config.SdkSwitchConfig;
import com.mivaro.mobile.paysdk.pay.password.forgetpwd.PwdFlowNavigator;
import com.mivaro.mobile.paysdk.pay.sdkllogin_pay.LoginPaySuccessActivity;

class PaymentObserver implements NetDataListener<CashierBean> {
    /**
     * Shared with the anonymous coupon error listener below, which reads the same fragment later
     * and asynchronously.
     */
    final SdkSMSFragment fragment;

    PaymentObserver(SdkSMSFragment f) {
        fragment = f;
    }

    @Override
    public void onUpdate(CashierBean bean) {
        // The progress spinner is dismissed before the destroyed check, so it also goes away when
        // the fragment is already gone.
        ProgressView.getInstance().dismissProgress();
        // Returning here keeps the code from starting activities or reading arguments of a
        // fragment whose activity has finished.
        if (ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
            return;
        }
        // A null bean falls through with no report and no UI change.
        if (bean != null) {
            if (bean.getError() != null) {
                VolleyError error = bean.getError();
                // The config base plus the endpoint path is used only as the key for the error
                // report.
                String monitorUrl = PayConfig.getInstance().mCpSdkc + "pays/validateSmsAndPays.do";
                StatisticsReporter.reportError(fragment.moduleName, monitorUrl, error.getClass().getSimpleName(), " $ " + error.getMessage());
            } else {

                long tempendTime = System.currentTimeMillis();
                // Cost is the milliseconds since fragment.startTime; for example, a start of 1000
                // and a current time of 4200 give 3200.
                long costTime = tempendTime - fragment.startTime;
                StatisticsReporter.reportEventWithCost(fragment.moduleName, costTime);
                String codeKey = "";
                // codeKey stays empty unless monitoring is enabled; then it holds the milliseconds
                // since the SDK's payment start as a string.
                if (SdkSwitchConfig.getInstance().isMonitorEnabled()) {
                    codeKey = String.valueOf(System.currentTimeMillis() - SNPay.getInstance().getPaymentStartStime());
                }
                SmsAndPayResponse smsPayBean = (SmsAndPayResponse) bean.getResponseData();
                // Only "0000" takes the success path; any other code, including null, goes to the
                // error handler.
                if ("0000".equals(bean.getResponseCode())) {

                    // The order id is only overwritten when the response carries a non-empty one;
                    // otherwise the fragment keeps its previous value.
                    if (!TextUtils.isEmpty(smsPayBean.getPayOrderId())) {
                        fragment.payOrderId = smsPayBean.getPayOrderId();
                        SNPay.getInstance().setPayOrderId(fragment.payOrderId);
                    }

                    // Success is marked "T" here, while the failure branch marks "F" with the same
                    // codeKey.
                    SDKUtils.startSdkMonitor("T", codeKey);

                    // The bind check takes precedence over the activity identifier; when it is
                    // true, the identifier is never looked at.
                    if (smsPayBean.isCanBindEppUser()) {
                        Intent intent = new Intent(fragment.getActivity(), LoginPaySuccessActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("payMoney", fragment.payMoney);
                        bundle.putBoolean("bindSmsSwitch", smsPayBean.isBindSmsSwitch());
                        intent.putExtras(bundle);
                        fragment.startActivity(intent);
                    } else if (!TextUtils.isEmpty(smsPayBean.getActivityIdentify())) {
                        // Only the value "2" triggers the coupon query; any other non-empty value
                        // exits with SUCCESS, just like an empty one.
                        if ("2".equals(smsPayBean.getActivityIdentify())) {
                            // The same bundle goes both to queryCoupon and to the fallback
                            // navigator, so both paths carry the same order id, uuid, flags and
                            // totalFee.
                            Bundle bundle = new Bundle();
                            bundle.putString("payOrderId", fragment.payOrderId);
                            bundle.putString("uuid", smsPayBean.getUuid());
                            bundle.putBoolean("isFirstSimplePwd", fragment.cashierPrepaResponseInfoBean.getSecurity().isIsFirstSimplePwd());
                            bundle.putBoolean("isPayPwd", fragment.getArguments().getBoolean("isPayPwd"));
                            bundle.putString("totalFee", fragment.payMoney + "");

                        /*查询优惠券*/
                            fragment.vtrManager.queryCoupon(fragment, fragment.cashierPrepaResponseInfoBean.getEppAccountUserInfoList().get(0).getAccountNo(),
                                    smsPayBean.getPayOrderId(), smsPayBean.getFinalPayAmount(), bundle,
                                    new Response.ErrorListener() {
                                        // If the coupon query fails, the password flow continues
                                        // with the same arguments; the fragment is checked again
                                        // because this runs after a network round trip.
                                        @Override
                                        public void onErrorResponse(VolleyError arg0) {
                                            // 查询失败时继续密码流程
                                            if (!ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
                                                PwdFlowNavigator pwdFlowNavigator = new PwdFlowNavigator();
                                                pwdFlowNavigator.navigateAfterSuccess(fragment.getActivity(), smsPayBean.getUuid()
                                                        , fragment.cashierPrepaResponseInfoBean.getSecurity().isIsFirstSimplePwd()
                                                        , fragment.getArguments().getBoolean("isPayPwd"), bundle);
                                            }
                                        }
                                    });

                        } else {
                            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                        }
                    } else {
                        SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                    }
                } else {
                    SDKUtils.startSdkMonitor("F", codeKey);
                    String code = bean.getResponseCode();
                    String msg = bean.getResponseMsg();
                    // The handler is bound to the fragment and its base activity and is given the
                    // current checked model before it handles the code and message.
                    CashierPayErrorHandler errorHandler = new CashierPayErrorHandler(fragment, fragment.mBaseActivity);
                    errorHandler.setCurrentCheckModel(fragment.currentCheckedModel);
                    errorHandler.handleSmsError(code, msg);
                }

            }
        }
    }
}
