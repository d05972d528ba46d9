/*
 * Shows a payment callback's two strings, joined by one space, in the activity's detail text view.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart2.ui;

import com.mivaro.mobile.msd.transaction.constants.PaymentCallback;

/**
 * 将回调的两段文字拼接后显示到详情文本
 */
class CartOrderInfoListener implements PaymentCallback {
    final SXSConfirmOrderInfoActivity activity;

    CartOrderInfoListener(SXSConfirmOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(String result, String payType) {
        // For result "ok" and payType "card" the text reads "ok card"; a null argument shows as
        // "null".
        activity.viewHolder.detailText.setText(result+" "+payType);
    }
}
