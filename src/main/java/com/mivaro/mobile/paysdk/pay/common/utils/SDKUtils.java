package com.mivaro.mobile.paysdk.pay.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsReporter;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.common.RootActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

/**
 * Ends the cashier and moves between its pages.
 */
public class SDKUtils {

    /** Whether the credit channel still shows its red dot for unseen offers. */
    public static boolean isShowDot = true;

    /** The account the user signed in with inside the cashier. */
    public static String loginAccount;

    /**
     * Closes every cashier page and hands the result to the host's callback.
     */
    public static void exitSDK(SNPay.SDKResult result) {
        LogUtils.d("SDKUtils", "exitSDK " + result);
        RootActivity.finishAll();
        SNPay.getInstance().setSdkResult(result);
        SNPay.getInstance().cashierUpdate();
    }

    /**
     * Back to the cashier's main page, on its channel list, to pay another way; checkedModel is
     * the channel that was chosen.
     */
    public static void toPayNewChannel(Activity activity, int checkedModel) {
        Intent intent = new Intent(activity, NewPayEnteryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("checkedModel", checkedModel);
        activity.startActivity(intent);
    }

    /**
     * Like toPayNewChannel, after the server switched the payment to a password-free mode; the
     * channel page shows its tips.
     */
    public static void toNoPwdNewChannel(Activity activity, int checkedModel, String payModeTips) {
        Intent intent = new Intent(activity, NewPayEnteryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("checkedModel", checkedModel);
        intent.putExtra("payModeTips", payModeTips);
        activity.startActivity(intent);
    }

    /**
     * Starts the payment again from the start, with the order the host gave to SNPay.pay.
     */
    public static void reCommonPay(Activity activity) {
        Bundle payBundle = SNPay.getInstance().getPayBundle();
        RootActivity.finishAll();
        Intent intent = new Intent(activity, CashierPrepareActivity.class);
        if (payBundle != null) {
            intent.putExtras(payBundle);
        }
        activity.startActivity(intent);
    }

    /**
     * Reports how a payment ended ("T" paid, "F" failed) and, when the monitor is on, how many
     * milliseconds it took since SNPay.pay.
     */
    public static void startSdkMonitor(String status, String costMillis) {
        StatisticsReporter.reportEvent("sdk_pay_monitor_" + status + (costMillis == null || costMillis.length() == 0 ? "" : "_" + costMillis));
    }

    public static void sdkStatisticsEvent(String event) {
        StatisticsReporter.reportEvent(event);
    }
}
