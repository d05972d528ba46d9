package com.mivaro.mobile.paysdk.ui;

import android.view.View;

import com.mivaro.mobile.paysdk.CustomDialogFragment;

class EppActivateActivity$2
  implements View.OnClickListener
{
  final EppActivateActivity outerActivity;

  EppActivateActivity$2(EppActivateActivity activity) {
    outerActivity = activity;
  }

  @Override
  public void onClick(View view) {
    CustomDialogFragment.dismissDialog();
  }
}
