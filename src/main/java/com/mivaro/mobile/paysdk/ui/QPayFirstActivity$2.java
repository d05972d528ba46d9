package com.mivaro.mobile.paysdk.ui;

import android.view.View;

import com.mivaro.mobile.paysdk.CustomDialogFragment;

class QPayFirstActivity$2
  implements View.OnClickListener
{
  final QPayFirstActivity outerActivity;

  QPayFirstActivity$2(QPayFirstActivity activity) {
    outerActivity = activity;
  }

  @Override
  public void onClick(View view) {
    CustomDialogFragment.dismissDialog();
  }
}
