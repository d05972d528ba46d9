package com.mivaro.mobile.paysdk.ui;

import android.view.View;

import com.mivaro.mobile.paysdk.CustomDialogFragment;
import com.mivaro.mobile.paysdk.core.SNPay;
import com.mivaro.mobile.paysdk.util.CashierHelper;

class EppActivateActivity$3 implements View.OnClickListener {
  final EppActivateActivity outerActivity;

  EppActivateActivity$3(EppActivateActivity activity) {
    outerActivity = activity;
  }

  @Override
  public void onClick(View view) {
    CustomDialogFragment.dismissDialog();
    String orderId = outerActivity.prepareResponse.getOrderInfo().getPayOrderId();
    outerActivity.payRequest.cancelContract(orderId);
    CashierHelper.finishCashier(SNPay.SDKResult.SUCCESS);
  }
}
