/*
 * Handles the network reply to a payment prepare request for a CashierPayFragment, reading and
 * writing that fragment's fields directly. It dismisses the progress dialog, stops if the fragment
 * or its activity is no longer valid, and clears the password input. On a successful reply it
 * opens SMSCheckActivity when the shared payment asks for an SMS code, and otherwise ends the
 * cashier with SUCCESS. On a failed reply it shows the reply's error code and message.
 */
package com.mivaro.mobile.paysdk.ui.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.core.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.model.payment.CashierPayment;
import com.mivaro.mobile.paysdk.model.payment.CashierPaymentPrepare;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.ui.SMSCheckActivity;
import com.mivaro.mobile.paysdk.util.ActivityUtils;
import com.mivaro.mobile.paysdk.util.CashierHelper;
import com.mivaro.mobile.paysdk.util.ResourceUtils;
import com.mivaro.mobile.paysdk.log.Logger;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;

/**
 * 支付预处理后动作
 */
class PrepareResultListener implements NetDataListener {
    final CashierPayFragment fragment;

    PrepareResultListener(CashierPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(Object data) {
        // The cast means any data that is not a CashierPaymentPrepare throws ClassCastException
        // here.
        handlePrepareResult((CashierPaymentPrepare) data);
    }

    public void handlePrepareResult(CashierPaymentPrepare paymentPrepare) {
        // The dialog is dismissed before the validity check, so it is closed even when the screen
        // has already gone away.
        ProgressDialogManager.getInstance().dismiss();
        if (ActivityUtils.isActivityOrFragmentInvalid(fragment.getActivity(), fragment)) {
            return;
        }
        /**
         * 清空
         */
        if (!fragment.phonePwdOpen) {
            fragment.densePwdEdit.setText("");
        }
        fragment.simplePwdEdit.clear();
        // A null reply shows the generic server error with an empty error code.
        if (paymentPrepare == null) {
            fragment.showPayError("", ResourceUtils.getString4(R.string.sdk2_server_wrong));
        }
        if (paymentPrepare != null) {
            // The shared payment is updated before the success check, so failed replies update it
            // as well.
            CashierPayment.getInstance().updatePayment(paymentPrepare.getData());
            // A non-empty pay order id from the reply overwrites the one held in the shared order
            // info.
            if (!TextUtils.isEmpty(paymentPrepare.getData().getPayOrderId())) {
                Logger.info("jone", "pay  payid  " + paymentPrepare.getData().getPayOrderId());
                CashierPrepareResponseBean.getInstance().getOrderInfo().setPayOrderId(paymentPrepare.getData().getPayOrderId());
            }
            if (paymentPrepare.isSuccess()) {
                // 需要做下一步短信判断
                if (CashierPayment.getInstance().isReqCheckSmsCode()) {
                    Intent intent = new Intent(fragment.getActivity(), SMSCheckActivity.class);
                    Bundle bundle = new Bundle();
                    // The SMS screen receives the chosen pay-mode index, whether the code was
                    // already sent, and the installment choice.
                    bundle.putInt("checkedModel", fragment.checkedIndex);
                    bundle.putBoolean("sendSmsCodeSucces", CashierPayment.getInstance().isSendSmsCodeSucces());
                    bundle.putString("installments", fragment.installments);
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);
                } else {
                    CashierHelper.finishCashier(SDKResult.SUCCESS);
                }
            } else {
                String errorCode = paymentPrepare.getErrorCode();
                String message = paymentPrepare.getMessage();
                Logger.info("jone", "error code " + errorCode);
                fragment.showPayError(errorCode, message);
            }
        }
    }
}
