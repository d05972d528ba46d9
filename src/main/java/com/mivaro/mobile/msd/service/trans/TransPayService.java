package com.mivaro.mobile.msd.service.trans;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Paying an order through the wallet's cashier: the order in the bundle, the outcome to the
 * listener.
 */
public interface TransPayService extends IProvider {

    void goToPay(Activity activity, Bundle bundle, OnPayResultListener listener);

    /** The outcome of a payment: its code, message and the order's bundle. */
    interface OnPayResultListener {
        void onPaySuccess(String code, String message, Bundle bundle);

        void onPayFail(String code, String message, Bundle bundle);

        void onPayCancel(String code, String message, Bundle bundle);
    }
}
