/*
 * Hosts QPayFirstFragment and guards leaving it. System back pops the fragment back stack when it
 * has entries; otherwise, like the toolbar back button, it opens a dialog warning that payment is
 * not complete. Choosing yes dismisses the dialog and finishes the cashier with ABORT; choosing no
 * only dismisses it.
 */
package com.mivaro.mobile.paysdk.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.paysdk.BaseActivity;
import com.mivaro.mobile.paysdk.CustomDialogFragment;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.core.SNPay;
import com.mivaro.mobile.paysdk.util.CashierHelper;
import com.mivaro.mobile.paysdk.util.ResourceUtils;

public class QPayFirstActivity extends BaseActivity {

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Fragment quickPayFirstFrag = new QPayFirstFragment();
    // No arguments are set, so this fragment receives none of the intent extras.
    replaceFragment(quickPayFirstFrag);
    setBackButtonListener(new BackButtonListener(this));
  }

  @Override
  public void onBackPressed() {
    // A nested fragment is popped before any exit prompt is shown.
    if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
      getSupportFragmentManager().popBackStack();
    } else {
      showExitDialog();
    }
  }

  final void showExitDialog() {
    Bundle bundle = new Bundle();
    bundle.putString("content", ResourceUtils.getString4(R.string.sdk_pay_not_complete));
    bundle.putString("leftTxt", ResourceUtils.getString4(R.string.sdk_no));
    bundle.putString("rightTxt", ResourceUtils.getString4(R.string.sdk_yes));
    // The button texts go into the bundle and are also passed to the setters, with the same
    // strings in both places.
    CustomDialogFragment.setLeftButtonText(bundle, ResourceUtils.getString4(R.string.sdk_no));
    CustomDialogFragment.setRightButtonText(bundle, ResourceUtils.getString4(R.string.sdk_yes));
    CustomDialogFragment.setLeftListener(new ExitDialogNoListener(this));
    CustomDialogFragment.setRightListener(new ExitDialogYesListener(this));
    CustomDialogFragment.show2(getSupportFragmentManager(), bundle);
  }

  /**
   * Makes the toolbar back button always prompt, even when the back stack has entries.
   */
  private static class BackButtonListener implements View.OnClickListener {
    final QPayFirstActivity outerActivity;

    BackButtonListener(QPayFirstActivity activity) {
      outerActivity = activity;
    }

    @Override
    public void onClick(View view) {
      outerActivity.showExitDialog();
    }
  }

  private static class ExitDialogNoListener implements View.OnClickListener {
    final QPayFirstActivity outerActivity;

    ExitDialogNoListener(QPayFirstActivity activity) {
      outerActivity = activity;
    }

    @Override
    public void onClick(View view) {
      CustomDialogFragment.dismissDialog();
    }
  }

  private static class ExitDialogYesListener implements View.OnClickListener {
    final QPayFirstActivity outerActivity;

    ExitDialogYesListener(QPayFirstActivity activity) {
      outerActivity = activity;
    }

    @Override
    public void onClick(View view) {
      // The dialog is dismissed before the cashier is finished.
      CustomDialogFragment.dismissDialog();
      CashierHelper.finishCashier(SNPay.SDKResult.ABORT);
    }
  }
}
