package com.mivaro.mobile.paysdk.ui;

import android.view.View;

import com.mivaro.mobile.paysdk.CustomDialogFragment;
import com.mivaro.mobile.paysdk.core.SNPay;
import com.mivaro.mobile.paysdk.util.CashierHelper;

class QPayFirstActivity$3
  implements View.OnClickListener
{
  final QPayFirstActivity outerActivity;

  QPayFirstActivity$3(QPayFirstActivity activity) {
    outerActivity = activity;
  }

  @Override
  public void onClick(View view) {
    CustomDialogFragment.dismissDialog();
    CashierHelper.finishCashier(SNPay.SDKResult.ABORT);
  }
}
