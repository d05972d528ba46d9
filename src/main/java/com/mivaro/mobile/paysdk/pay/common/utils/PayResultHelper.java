package com.mivaro.mobile.paysdk.pay.common.utils;

import com.mivaro.mobile.paysdk.pay.SNPay;

/**
 * Ends the cashier with a result, as SDKUtils.exitSDK does.
 */
public class PayResultHelper {

    public static void notifyResult(SNPay.SDKResult result) {
        SDKUtils.exitSDK(result);
    }
}
