/*
 * Entry activity for activation. From the launching intent's extras it decides the activation
 * phone number and whether the user must first bind a phone (BindPhoneFragment) or can go straight
 * to setting a payment password (SetPasswordFragment). The same extras Bundle becomes the first
 * fragment's arguments. A back press goes first to SetPasswordFragment, and otherwise asks whether
 * to abandon; abandoning may cancel a contract through QuickPayRequest and then ends the SDK flow.
 */
package com.mivaro.mobile.transfersdk.pay.activation;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay.SDKResult;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.request.QuickPayRequest;

public class EppActivateActivity extends BaseActivity{

	Bundle extras;
    QuickPayRequest qpayManager;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        extras=getIntent().getExtras();
        String userName=extras.getString("userName");
        String mobileNo=extras.getString("mobileNo");
        // A userName without "@" is itself used as the phone number. A userName with "@" falls
        // back to the mobileNo extra.
        if(!userName.contains("@")){
        	extras.putString("activateMobileNo", userName);
        }else{
        	extras.putString("activateMobileNo", mobileNo);
        }
        // An empty code marks that no SMS code has been validated, so SetPasswordCallback then
        // caches "mobileNo".
        extras.putString("code", "");
        // The bind step is needed only for a userName with "@" when both flags are false. Missing
        // boolean extras read as false.
        if(userName.contains("@")&&!extras.getBoolean("isBindPhone")&&!extras.getBoolean("isNeedBankPhone")){
        	showBindPhoneFragment();
        }else{
        	showSetPasswordFragment();
        }
        qpayManager = new QuickPayRequest();
        setTitleRes(R.string.transfersdk_activation_title);
	}

	private void showBindPhoneFragment() {
		BindPhoneFragment bindPhoneFragment=new BindPhoneFragment();
		bindPhoneFragment.setArguments(extras);
		replaceFragment(bindPhoneFragment);
	}

	private void showSetPasswordFragment() {
		SetPasswordFragment setPasswordFragment=new SetPasswordFragment();
		setPasswordFragment.setArguments(extras);
		replaceFragmentWithTag(setPasswordFragment,SetPasswordFragment.TAG,true);
	}

	@Override
	public void onBackPressed(){
		// TAG is getSimpleName(), so this finds the fragment that was added with
		// replaceFragmentWithTag.
		SetPasswordFragment setPasswordFragment = (SetPasswordFragment)
                fragmentManager.findFragmentByTag(SetPasswordFragment.class.getSimpleName());
        if(setPasswordFragment !=null){
            // A true return means the fragment stepped back from its confirm stage, so no abandon
            // dialog is shown.
            if(!setPasswordFragment.handleBackPressed()){
            	confirmAbandon();
            }
          }else{
        	  confirmAbandon();
          }
	}

	@Override
	protected void onDestroy() {
		if (qpayManager != null) {
            qpayManager.cancelRequests();
        }
		super.onDestroy();
	}
    
	
	private void confirmAbandon() {//放弃当前操作吗？
		Bundle dialogBundle = new Bundle();
		dialogBundle.putString("content", "尚未设置完成，是否放弃当前操作?");
		dialogBundle.putString("leftTxt", ResourceUtils.getString(R.string.paysdk_no));
		dialogBundle.putString("rightTxt", ResourceUtils.getString(R.string.paysdk_yes));
        CustomDialogFragment.putLeftBtnText(dialogBundle, ResourceUtils.getString(R.string.paysdk_no));
        CustomDialogFragment.putRightBtnText(dialogBundle, ResourceUtils.getString(R.string.paysdk_yes));

        CustomDialogFragment.setLeftListener( new View.OnClickListener() {
            public void onClick(View view) {
                CustomDialogFragment.dismissDialog();
             }
        });
        CustomDialogFragment.setRightListener( new View.OnClickListener() {
            public void onClick(View view) {
                CustomDialogFragment.dismissDialog();
                // The contract is cancelled only when a payOrderId extra exists. Either way the
                // flow then finishes, reporting SDKResult.SUCCESS.
                if(extras.containsKey("payOrderId")){//取消协议
                	String payOrderId=extras.getString("payOrderId");
                	qpayManager.cancelContract(payOrderId);
	            }

                PayResultHelper.finishWithResult(SDKResult.SUCCESS);
             }
        });
		CustomDialogFragment.showDialog(getSupportFragmentManager(), dialogBundle);
	}
	
}
