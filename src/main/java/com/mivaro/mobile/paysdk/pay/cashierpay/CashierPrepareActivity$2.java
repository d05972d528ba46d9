package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.view.View;

import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;

class CashierPrepareActivity$2 implements View.OnClickListener {
    final CashierPrepareActivity this$0;

    CashierPrepareActivity$2(CashierPrepareActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View view) {
        // Left (cancel) button of the overseas dialog: dismiss the dialog first, then end the SDK
        // with ABORT.
        CustomDialog.dismissDialog();
        SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
    }
}
