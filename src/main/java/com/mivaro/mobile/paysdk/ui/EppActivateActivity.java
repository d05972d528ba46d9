/*
 * Starts account activation by choosing one of two fragments. If the first EPP account's user name
 * contains "@", the user goes to BindPhoneFragment; otherwise the user goes to
 * EppPasswordSetFragment. Either fragment receives the intent extras. Before that, the extras gain
 * a cellPhoneNum copied from retainPhoneNo and an empty code. Toolbar back, or system back with an
 * empty back stack, opens a confirm dialog. Confirming cancels the contract for the prepared order
 * and finishes the cashier with SUCCESS; declining only dismisses the dialog.
 */
package com.mivaro.mobile.paysdk.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.paysdk.BaseActivity;
import com.mivaro.mobile.paysdk.CustomDialogFragment;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.core.SNPay;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.model.sdk.EppAccountUserInfoBean;
import com.mivaro.mobile.paysdk.ui.quickpay.QuickPayHelper;
import com.mivaro.mobile.paysdk.util.CashierHelper;
import com.mivaro.mobile.paysdk.util.ResourceUtils;

/**
 * 易付宝账户激活界面：<br/>
 * 用户名含“@”时进入绑定手机号界面，否则进入设置密码界面。
 */

public class EppActivateActivity extends BaseActivity {
  private Bundle extras;
  private String userName;

  QuickPayHelper payRequest;
  CashierPrepareResponseBean prepareResponse;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    extras = getIntent().getExtras();
    prepareResponse = CashierPrepareResponseBean.getInstance();
    // Requires a non-empty account list and a non-null user name; get(0) throws on an empty list.
    EppAccountUserInfoBean eppAccountUserInfo = prepareResponse.getEppAccountUserInfoList().get(0);
    userName = eppAccountUserInfo.getUserName();
    // extras is changed in place before the fragment is created, so the fragment's arguments
    // include both keys. The intent must carry extras or this line fails.
    extras.putString("cellPhoneNum", extras.getString("retainPhoneNo"));
    extras.putString("code", "");
    if (userName.contains("@")) {
      Fragment bindPhoneFragment = new BindPhoneFragment();
      bindPhoneFragment.setArguments(extras);
      replaceFragment(bindPhoneFragment);
    } else {
      Fragment passwordSetFragment = new EppPasswordSetFragment();
      passwordSetFragment.setArguments(extras);
      replaceFragment(passwordSetFragment);
    }
    // Created after the fragment is chosen. The confirm listener uses it, and onDestroy cancels
    // its pending requests.
    payRequest = new QuickPayHelper();

    setBackButtonListener(new BackButtonListener(this));
  }

  @Override
  public void onBackPressed() {
    // Pops nested fragments first; the abort dialog appears only at the bottom of the stack.
    if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
      getSupportFragmentManager().popBackStack();
    } else {
      showAbortDialog();
    }
  }

  @Override
  protected void onDestroy() {
    if (payRequest != null) {
      payRequest.cancelPendingRequests();
    }
    super.onDestroy();
  }

  final void showAbortDialog() {
    Bundle bundle = new Bundle();
    // The button texts go into the bundle and are also passed to the CustomDialogFragment setters,
    // with the same strings in both places.
    bundle.putString("content", ResourceUtils.getString4(R.string.sdk_abort_security_setting));
    bundle.putString("leftTxt", ResourceUtils.getString4(R.string.sdk_no));
    bundle.putString("rightTxt", ResourceUtils.getString4(R.string.sdk_yes));
    CustomDialogFragment.setLeftButtonText(bundle, ResourceUtils.getString4(R.string.sdk_no));
    CustomDialogFragment.setRightButtonText(bundle, ResourceUtils.getString4(R.string.sdk_yes));
    CustomDialogFragment.setLeftListener(new AbortDialogNoListener(this));
    // The "no" listener only dismisses the dialog; the "yes" listener ends the cashier.
    CustomDialogFragment.setRightListener(new AbortDialogYesListener(this));
    CustomDialogFragment.show2(getSupportFragmentManager(), bundle);
  }

  private static class BackButtonListener implements View.OnClickListener {
    final EppActivateActivity outerActivity;

    BackButtonListener(EppActivateActivity activity) {
      outerActivity = activity;
    }

    @Override
    public void onClick(View view) {
      outerActivity.showAbortDialog();
    }
  }

  private static class AbortDialogNoListener implements View.OnClickListener {
    final EppActivateActivity outerActivity;

    AbortDialogNoListener(EppActivateActivity activity) {
      outerActivity = activity;
    }

    @Override
    public void onClick(View view) {
      CustomDialogFragment.dismissDialog();
    }
  }

  private static class AbortDialogYesListener implements View.OnClickListener {
    final EppActivateActivity outerActivity;

    AbortDialogYesListener(EppActivateActivity activity) {
      outerActivity = activity;
    }

    @Override
    public void onClick(View view) {
      CustomDialogFragment.dismissDialog();
      // The order ID comes from the shared prepare-response singleton, which must still hold order
      // info.
      String orderId = outerActivity.prepareResponse.getOrderInfo().getPayOrderId();
      outerActivity.payRequest.cancelContract(orderId);
      // The cashier is finished with SUCCESS after the contract cancel call.
      CashierHelper.finishCashier(SNPay.SDKResult.SUCCESS);
    }
  }
}
