/*
 * Hosts SdkSMSFragment with the launch parameters and turns the header button and the system back
 * key into a quit confirmation whose right button exits the SDK with ABORT. It copies chosen
 * parameter values to the top level of the saved state, and on re-creation the whole saved bundle
 * becomes the fragment arguments.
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
 * 短信验证页面
 */
public class SMSCheckActivity extends BaseActivity{
	/**
	 * Fragment arguments, either the Intent extras or, after re-creation, the restored state
	 * bundle.
	 */
	private Bundle paramBundle;
	
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		if(null == paramBundle){
			this.paramBundle = getIntent().getExtras();
		}else{
			// The saved state itself becomes the arguments, so beside the keys copied in
			// onSaveInstanceState it also holds whatever the superclass saved.
			this.paramBundle = paramBundle;
		}
		SdkSMSFragment smsFragment = new SdkSMSFragment();
		smsFragment.setArguments(this.paramBundle);
		initFragment(smsFragment);
		setHeadLeftBtn(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called; the dialog is the only way out.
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
				// Only the right button leaves; the left one just dismisses the dialog and stays
				// on the SMS page.
				SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
			}
		});
		CustomDialog.show(getSupportFragmentManager(), bundle);
	}
	@Override
	 protected void onSaveInstanceState(Bundle outState) {
	 	  super.onSaveInstanceState(outState);
	  	 	   // Skipped when the activity started without extras. Each key is copied with its own
	  	 	   // type and its name as it stands, including "chasierBean"; a missing key copies
	  	 	   // null, 0 or false.
	  	 	   if(paramBundle != null) {
			    outState.putParcelable("chasierBean", paramBundle.getParcelable("chasierBean"));
				outState.putParcelable("paySms", paramBundle.getParcelable("paySms"));
				outState.putString("installment", paramBundle.getString("installment"));
				outState.putString("simplePass", paramBundle.getString("simplePass"));
				outState.putInt("checkedModel", paramBundle.getInt("checkedModel"));
				outState.putBoolean("isPayPwd", paramBundle.getBoolean("isPayPwd"));
				outState.putLong("payMoney", paramBundle.getLong("payMoney"));
	    }
	  } 
}
