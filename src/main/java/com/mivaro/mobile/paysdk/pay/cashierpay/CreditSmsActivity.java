/*
 * Hosts CreditSmsFragment and hands it the launch parameters. Both the header's left button and
 * the system back key open a confirmation dialog whose right button exits the SDK with ABORT,
 * while its left button only dismisses it. The parameters are kept in the saved state under
 * "paramBundle", so the fragment gets the same arguments after re-creation.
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
 * 信用付短信
 */
public class CreditSmsActivity extends BaseActivity {
	
    /**
     * Arguments for the fragment, also written to the saved state so re-creation can restore them.
     */
    private Bundle paramBundle;
	
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		CreditSmsFragment smsFragment = new CreditSmsFragment();
		// First creation uses the Intent extras and re-creation the bundle kept in the saved
		// state. Either way, the bundle becomes the fragment arguments.
		if(null == paramBundle){
			this.paramBundle = getIntent().getExtras();
		}else{
			this.paramBundle = paramBundle.getBundle("paramBundle");
		}
		smsFragment.setArguments(this.paramBundle);
		initFragment(smsFragment);
		// The header button goes through onBackPressed, so both ways of going back show the same
		// dialog.
		setHeadLeftBtn(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back never closes this page directly; only the
		// dialog's right button leaves the SDK.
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
		// The button texts go in twice, as the "leftTxt"/"rightTxt" keys and through the
		// CustomDialog setters, with the same strings each time.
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
				SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
			}
		});
		CustomDialog.show(getSupportFragmentManager(), bundle);
	}
	
	@Override
	 protected void onSaveInstanceState(Bundle outState) {
	 	super.onSaveInstanceState(outState);
	 	// Same key that onCreate reads on re-creation.
	 	outState.putBundle("paramBundle", paramBundle);
	 } 
}
