package com.mivaro.mobile.paysdk.ui;

import android.view.View;

class PaySuccessActivity$1 implements View.OnClickListener {
  final PaySuccessActivity outerActivity;

  PaySuccessActivity$1(PaySuccessActivity activity) {
    outerActivity = activity;
  }

  @Override
  public void onClick(View view) {
    outerActivity.finishWithSuccess();
  }
}
