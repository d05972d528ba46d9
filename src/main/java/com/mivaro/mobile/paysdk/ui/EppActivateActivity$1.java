package com.mivaro.mobile.paysdk.ui;

import android.view.View;

class EppActivateActivity$1 implements View.OnClickListener {
  final EppActivateActivity outerActivity;

  EppActivateActivity$1(EppActivateActivity activity) {
    outerActivity = activity;
  }

  @Override
  public void onClick(View view) {
    outerActivity.showAbortDialog();
  }
}
