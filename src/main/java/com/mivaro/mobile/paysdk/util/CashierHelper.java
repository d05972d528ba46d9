/*
 * Ends a cashier session and routes follow-up actions. finishCashier is the shared exit: it
 * records the pay order id from the prepare response, closes every activity on the ActivityStack,
 * then hands the result to SNPay and triggers its update. The forget-password paths broadcast an
 * intent first and then leave through finishCashier with ABORT.
 */
package com.mivaro.mobile.paysdk.util;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.mivaro.mobile.paysdk.CashierApplication;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.config.ActivityStack;
import com.mivaro.mobile.paysdk.core.SNPay;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.ui.activity.CashierChannelActivity;

/**
 * 收银台操作辅助类
 */
public class CashierHelper {
    /**
     * 关闭收银台
     */
    public static void finishCashier(SNPay.SDKResult sdkResult) {
        // Only a successful result shows the success toast; other results close without a message.
        if (SNPay.SDKResult.SUCCESS.equals(sdkResult)) {
            ToastUtils.showToast(R.string.sdk_pay_success_str);
        }
        // Order info may be absent, in which case SNPay keeps whatever pay order id it already
        // had.
        if (CashierPrepareResponseBean.getInstance().getOrderInfo() != null) {
            SNPay.getInstance().setPayOrderId(CashierPrepareResponseBean.getInstance().getOrderInfo().getPayOrderId());
        }

        ActivityStack.getInstance().finishAll();

        // The result is stored and cashierUpdate called only after all activities have been
        // finished.
        SNPay.getInstance().setSdkResult(sdkResult);
        SNPay.getInstance().cashierUpdate();
    }

    public static void onForgetPayPwd() {
        // Sent through the application instance, so the broadcast does not depend on the cashier
        // activities that are closed right after.
        CashierApplication.getInstance().sendBroadcast(
                new Intent("com.mivaro.mobile.paysdk.intent.action.FORGETPAYPWD"));
        finishCashier(SNPay.SDKResult.ABORT);
    }

    public static void onForgetMobilePwd() {
        CashierApplication.getInstance().sendBroadcast(
                new Intent("com.mivaro.mobile.paysdk.intent.action.FORGETMOBILEPWD"));
        finishCashier(SNPay.SDKResult.ABORT);
    }

    /**
     * 跳转到支付方式选择页面
     */
    public static void startChannelActivity(FragmentActivity activity) {
        // Explicit intent to the channel selection screen; the calling activity stays on the
        // stack.
        activity.startActivity(new Intent(activity, CashierChannelActivity.class));
    }

}
