/*
 * Hosts the account activation flow: onCreate works out the phone number to activate from the
 * launch extras, then opens either the bind-phone step or the set-password step, and both steps
 * take that same extras bundle as their arguments. Back presses go to the set-password fragment
 * first and otherwise ask whether to quit. Confirming the quit cancels the contract when the
 * extras carry payOrderId, then exits the SDK. The net helper created here is shared with that
 * dialog, and its pending requests are cancelled in onDestroy.
 */
package com.mivaro.mobile.paysdk.pay.activation;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.qpayfirst.net.QPayNetHelper;

public class EppActivateActivity extends BaseActivity{
	Bundle mBundle;
	QPayNetHelper mNetDataHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBundle = getIntent().getExtras();
		String userName = mBundle.getString("userName");
		String mobileNo = mBundle.getString("mobileNo");
		if(!userName.contains("@")){
			mBundle.putString("activateMobileNo", userName);
		}else{
			mBundle.putString("activateMobileNo", mobileNo);
		}
		mBundle.putString("code", "");
		// The bind-phone step runs only for an email-style name when both flags are false;
		// Bundle.getBoolean gives false for a missing key, so absent flags also lead here.
		if(userName.contains("@") && !mBundle.getBoolean("isBindPhone") && !mBundle.getBoolean("isNeedBankPhone")){
			bindPhoneFragment();
		}else{
			setPasswordFragment();
		}
		mNetDataHelper = new QPayNetHelper();
		dismissHeadLeftBtn();
	}

	private void setPasswordFragment(){
		EppSetPasswordFragment fragment = new EppSetPasswordFragment();
		fragment.setArguments(mBundle);
		replaceFragment(fragment,EppSetPasswordFragment.TAG,true);
	}
	private void bindPhoneFragment(){
		EppBindPhoneFragment fragment = new EppBindPhoneFragment();
		fragment.setArguments(mBundle);
		initFragment(fragment);
	}
	@Override
	public void onBackPressed() {
		EppSetPasswordFragment fragment = (EppSetPasswordFragment) mFragmentManager
				.findFragmentByTag(EppSetPasswordFragment.class.getSimpleName());
		if (null != fragment) {
			// A false result means the fragment did not consume the press, so the quit prompt is
			// shown instead.
			boolean isHandlered = fragment.onBackPressed();
			if (!isHandlered) {
				showQuitSDKDialog();
			}
		}else {
			showQuitSDKDialog();
		}
	}

	@Override
	protected void onDestroy() {
		if(null != mNetDataHelper){
			mNetDataHelper.cancelPendingRequests();
		}
		super.onDestroy();
	}

	/**
	 * 询问是否放弃当前操作并退出SDK
	 */
	private void showQuitSDKDialog(){
		Bundle dialogBundle = new Bundle();
		dialogBundle.putString("content","尚未设置完成，是否放弃当前操作?");
		dialogBundle.putString("leftTxt",ResUtil.getString(R.string.paysdk_no));
		dialogBundle.putString("rightTxt",ResUtil.getString(R.string.paysdk_yes));
		CustomDialog.setLeftBtnTxt(dialogBundle, ResUtil.getString(R.string.paysdk_no));
		CustomDialog.setRightBtnTxt(dialogBundle,ResUtil.getString(R.string.paysdk_yes));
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
				String payOrderId = "";
				if(mBundle.containsKey("payOrderId")){
					payOrderId = mBundle.getString("payOrderId");
					mNetDataHelper.sendCancelContractRequest(payOrderId);
				}
				SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
			}
		});
		CustomDialog.show(getSupportFragmentManager(), dialogBundle);
	}

}
