package com.mivaro.mobile.paysdk.kernel.password.request;

import android.support.v4.app.FragmentActivity;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.view.ProgressOverlay;

/**
 * Starts finding the payment password again from a cashier: the server says which way is open
 * for the order (getValidateRule), and FindPayPwdCallback opens RetrievePayPwdActivity for it.
 * The activity gets the result with request code 11. A locked password, a forgotten one and a
 * reset are the same flow.
 */
public class PasswordManager {

    private final ResetPayPwdRequest request = new ResetPayPwdRequest();

    public void startForgetPassword(FragmentActivity activity, String payOrderId, String[] merchantOrderIds) {
        start(activity, payOrderId, merchantOrderIds);
    }

    public void resetPassword(FragmentActivity activity, String payOrderId, String[] merchantOrderIds) {
        start(activity, payOrderId, merchantOrderIds);
    }

    public void unlockPassword(FragmentActivity activity, String payOrderId, String[] merchantOrderIds) {
        start(activity, payOrderId, merchantOrderIds);
    }

    public void confirm(FragmentActivity activity, String payOrderId, String[] merchantOrderIds) {
        start(activity, payOrderId, merchantOrderIds);
    }

    private void start(final FragmentActivity activity, String payOrderId, String[] merchantOrderIds) {
        ProgressOverlay.getInstance().show(activity, ResourceUtils.getString5(R.string.paysdk_loading));
        // The order ids are read when the request is built, so they are set first.
        request.setMerchantOrderIds(merchantOrderIds);
        final FindPayPwdCallback callback = new FindPayPwdCallback(activity, false, payOrderId, merchantOrderIds);
        request.setValidateRuleCallback(new ResultCallback<FindPayPwdMethodBean>() {
            @Override
            public void onResult(FindPayPwdMethodBean result) {
                ProgressOverlay.getInstance().hide();
                callback.onResult(result);
            }
        });
        request.requestValidateRule(payOrderId);
    }
}
