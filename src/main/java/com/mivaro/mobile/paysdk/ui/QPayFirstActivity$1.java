package com.mivaro.mobile.paysdk.ui;

import android.view.View;

class QPayFirstActivity$1 implements View.OnClickListener {
  final QPayFirstActivity outerActivity;

  QPayFirstActivity$1(QPayFirstActivity activity) {
    outerActivity = activity;
  }

  @Override
  public void onClick(View view) {
    outerActivity.showExitDialog();
  }
}
