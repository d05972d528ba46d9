/*
 * Hosts ScapInstallFragment with the launching Intent's extras as its arguments. The header button
 * and the system back key both open a quit confirmation whose right button exits the SDK with
 * ABORT. No state is saved here, so a re-created instance reads the Intent extras again.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;

/**
 * 分期
 *
 */
public class ScapInstallActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		ScapInstallFragment fragment = new ScapInstallFragment();
		// The Intent extras are used even on re-creation; Android gives a re-created activity the
		// Intent it was started with, so the arguments stay the same.
		fragment.setArguments(getIntent().getExtras());
		initFragment(fragment);
		setHeadLeftBtn(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Routed through onBackPressed so the header button and the system back key share
				// the dialog.
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back only opens the dialog.
		showQuitSDKDialog();
	}

	/**
	 * 退出signPay提示框
	 */
	final void showQuitSDKDialog() {
		Bundle bundle = new Bundle();
		bundle.putString("content", ResUtil.getString(R.string.paysdk_pay_not_complete));
		bundle.putString("leftTxt", ResUtil.getString(R.string.paysdk_no));
		bundle.putString("rightTxt", ResUtil.getString(R.string.paysdk_yes));
		CustomDialog.setLeftBtnTxt(bundle, ResUtil.getString(R.string.paysdk_no));
		CustomDialog.setRightBtnTxt(bundle, ResUtil.getString(R.string.paysdk_yes));
		CustomDialog.setLeftBtnListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomDialog.dismissDialog();

			}
		});
		CustomDialog.setRightBtnListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				CustomDialog.dismissDialog();
				// The dialog is dismissed before exitSDK runs.
				SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
			}
		});
		CustomDialog.show(getSupportFragmentManager(), bundle);
	}

}
