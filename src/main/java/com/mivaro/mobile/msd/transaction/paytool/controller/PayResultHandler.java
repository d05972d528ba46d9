/*
 * Receives payment results from PayAssistant and turns them into controller actions. A failure
 * clears the loading flag and shows either a plain error dialog or a popup that lists errors. An
 * aborted payment sets the flag back to true and offers the cancel dialog.
 */
package com.mivaro.mobile.msd.transaction.paytool.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transaction.paytool.server.PayAssistant;
import com.mivaro.mobile.msd.transaction.paytool.server.PayResultListener;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.CartErrorPopup;

import java.util.List;

class PayResultHandler implements PayResultListener {
    final PayController controller;

    PayResultHandler(PayController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onPaySuccess(PayAssistant payAssistant) {
        // Returns false and leaves the controller unchanged.
        return false;
    }

    @Override
    public void onPayFailed(PayAssistant payAssistant, String errorCode, String errorInfo) {
        controller.loading = false;
        // TextUtils.isEmpty covers both null and "", so a blank reason falls back to the
        // cannot-connect message.
        if (TextUtils.isEmpty(errorInfo)) {
            errorInfo = controller.context.getString(R.string.cart_error_not_connect_server_tips);
        }
        controller.showErrorDialog(errorInfo);
    }

    @Override
    public void onPayFailedWithErrors(PayAssistant payAssistant, String errorCode,
                                      String errorInfo, Object obj) {
        controller.loading = false;
        // obj must be a List or null, or the cast throws. The raw type leaves the element types to
        // the popup.
        List errorInfos = (List) obj;

        Context context = SuningApplication.getInstance().getApplicationContext();
        CartErrorPopup popup = new CartErrorPopup(context,
                null, null, LayoutInflater.from(controller.context), new DialogActionHandler(controller));
        popup.setErrorInfos(errorInfos);
        // The popup is attached to the bottom of the controller's layout only when showErrorOnly
        // returns true.
        if (popup.showErrorOnly(errorInfo)) {
            popup.showAtLocation(controller.parentView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onPayAborted(PayAssistant payAssistant) {
        controller.loading = true;
        controller.showCancelDialog();
    }
}
