/*
 * Handles the server reply to a channel payment made from a CashierPayFragment. It dismisses the
 * progress dialog, resets the password inputs, and then goes to SMS verification, a successful SDK
 * finish or an error dialog. It reads and writes the fragment's fields directly, so the fragment
 * must still hold its cashier info and inputs when the reply arrives.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.SMSCheckActivity;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResponseChecker;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferProgressDialog;

class ChannelPaymentCallback implements ResultCallback<NetResponse> {
    final CashierPayFragment fragment;

    ChannelPaymentCallback(CashierPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(NetResponse netResponse) {
        TransferProgressDialog.getInstance().dismiss();
        // The body runs only when ResponseChecker.checkResponse returns false; when it returns
        // true, nothing more is done here.
        if (!ResponseChecker.checkResponse(fragment.getActivity(), fragment)) {
            if (netResponse == null) {
                fragment.showPayResultDialog("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            }
            // The dense password box is cleared only when isOpenPhonePwd is false, while the
            // simple password input is cleared in every handled case.
            if (!fragment.isOpenPhonePwd) {
                fragment.denseEdit.setText("");
            }

            fragment.simplePwdEdit.clear();
            PaymentResponse responseData = (PaymentResponse) netResponse.getData();
            String code = netResponse.getCode();

            // A code of "0000" takes the accepted path. Any other code, null included, goes to the
            // error dialog with the server's own code and message.
            if ("0000".equals(code)) {
                if (responseData.isNeedSms()) {
                    // When SMS is needed, the cashier info, the selected channel index and the
                    // reply itself go to SMSCheckActivity, and handling ends there.
                    Intent intent = new Intent(fragment.getActivity(), SMSCheckActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("chasierBean", fragment.cashierInfo);
                    bundle.putInt("checkedModel", fragment.checkedModel);
                    bundle.putParcelable("paySms", responseData);
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(responseData.getPayOrderId())) {
                        SNTransferPay.getInstance().setPayOrderId(responseData.getPayOrderId());
                    }
                    PayResultHelper.finishWithResult(SNTransferPay.SDKResult.SUCCESS);
                }
            } else {
                // On failure the reply may carry no data, so the pay order id is copied onto the
                // order info only when both are present.
                if (responseData != null && !TextUtils.isEmpty(responseData.getPayOrderId())) {
                    fragment.cashierInfo.getOrderInfo().setPayOrderId(responseData.getPayOrderId());
                }
                String code1 = netResponse.getCode();
                String msg1 = netResponse.getMessage();
                fragment.showPayResultDialog(code1, msg1);
            }
        }
    }
}
