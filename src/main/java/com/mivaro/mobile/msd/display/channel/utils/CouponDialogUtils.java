package com.mivaro.mobile.msd.display.channel.utils;

import android.app.Activity;

import com.mivaro.mobile.msd.display.channel.bean.CouponContent;
import com.mivaro.mobile.msd.display.channel.listener.CouponRequestCallback;
import com.mivaro.mobile.msd.display.channel.listener.CouponResultCallback;

/**
 * When receiving a coupon asks for a check first, shows the check its code names: "1" an SMS
 * code, "2" a slider captcha, "3" a face check (the camera page, answered to requestCode); any
 * other code sends the receive request again with the ticket.
 */
public final class CouponDialogUtils {

    private CouponDialogUtils() {
    }

    public static void showReceiveDialog(Activity activity, int requestCode, String floorCode, String chickCode,
                                         String ticket, CouponContent item, CouponRequestCallback<CouponContent> callback,
                                         CouponResultCallback<CouponContent> resultCallback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if ("1".equals(chickCode)) {
            callback.showVerifyCodeDialog(requestCode, floorCode, ticket, item, callback);
        } else if ("2".equals(chickCode)) {
            callback.showCaptcha(requestCode, floorCode, ticket, ticket, item, callback);
        } else if ("3".equals(chickCode)) {
            callback.requestCameraThenOpen(requestCode, floorCode, "", "", item, callback);
        } else {
            resultCallback.submitCoupon(requestCode, floorCode, item, ticket, chickCode, "", "", "");
        }
    }
}
