/*
 * Lets the user set a payment password on a custom secure keyboard, in two stages. The first entry
 * is refused if InputValidator calls it simple, and the confirm entry must match it. On a match
 * the encrypted password is added to params, which fillParams built once from the arguments, and
 * PhoneActivation.completeUserInfo sends it; SetPasswordCallback handles the reply.
 * EppActivateActivity calls handleBackPressed, so a back press in the confirm stage returns to the
 * first entry.
 */
package com.mivaro.mobile.transfersdk.pay.activation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.activation.phone.PhoneActivation;
import com.mivaro.mobile.transfersdk.pay.common.BaseFragment2;
import com.mivaro.mobile.transfersdk.pay.common.utils.ActivityHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.BundleUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.InputValidator;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard.ConfirmListener;
import com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard.DeleteListener;
import com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard.TransferPayNewSafeKeyboard;
import com.mivaro.mobile.transfersdk.pay.common.view.StringCallback;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferProgressDialog;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferSdkSecurityEditText;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferSecurityPasswordEditText;

import java.util.HashMap;
import java.util.Map;

public class SetPasswordFragment extends BaseFragment2 implements StringCallback {
	public final static String TAG = SetPasswordFragment.class.getSimpleName();
    TransferSecurityPasswordEditText passwordEdit;
    private String firstPassword;
    private String secondPassword;
    /**
     * True while waiting for the repeat entry. onResult uses it to decide which password the input
     * is.
     */
    private boolean confirmStage;
    private TransferPayNewSafeKeyboard keyboard;
    private TextView tipText;//简单密码重复密码提示语
	Bundle arguments;
	private Map<String, Object> params;
	/**
	 * Counts consecutive mismatches in the confirm stage. It is reset on a match, on back, and on
	 * the third mismatch.
	 */
	private int retryCount = 0;

	private SetPasswordCallback setPasswordCallback;
	private PhoneActivation controller;
	private View noticeLayout ;
	private TextView salesTextView ;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.transfer_fragment_eppsetpassword_layout, container, false);
		setTitleText(getString(R.string.transfersdk_activation_title));
        interceptClicks(rootView);
		initViews(rootView);
		initController();
		return rootView;
	}

	private void initController() {
		controller = new PhoneActivation();
        setPasswordCallback=new SetPasswordCallback(this);
        controller.setCompleteCallback(setPasswordCallback);
    }

	private void initViews(View rootView) {
		noticeLayout  = rootView.findViewById(R.id.notice_layout);
		salesTextView = (TextView) rootView.findViewById(R.id.transpaysdk_sales_maqruee);
		tipText = (TextView) rootView.findViewById(R.id.transpaysdk_pwd_check_tip);
		passwordEdit = (TransferSecurityPasswordEditText) rootView.findViewById(R.id.skd_pwd_set_edit);
        passwordEdit.setPasswordListener(this);
        keyboard = (TransferPayNewSafeKeyboard) rootView.findViewById(R.id.paysdk_keyboard_setpassword);
        keyboard.setKeyboardStyle(3);
        keyboard.setConfirmListener(new ConfirmListener() {
			@Override
			public void onConfirm() {
				hideKeyboard();
			}
		});
        keyboard.setDeleteListener(new DeleteListener() {
			@Override
			public void onDelete() {
				passwordEdit.deleteLast();
			}
		});
        // Input comes only from the secure keyboard: it is bound to the inner edit text and the
        // system keyboard is hidden.
        TransferSdkSecurityEditText editText=(TransferSdkSecurityEditText) passwordEdit.getEditText();
        editText.bindKeyboard(keyboard);
        editText.hideSystemKeyboard();
        // Must follow the tipText and passwordEdit lookups above, since setConfirmStage writes to
        // both.
        this.setConfirmStage(false);
        arguments = getArguments();
        // fillParams also needs noticeLayout and salesTextView, which are found at the top of
        // initViews.
        fillParams();
	}

	private void fillParams() {
    	params = new HashMap<String, Object>();
    	// activateMobileNo is set by EppActivateActivity and by ActivateCallback. The code
    	// defaults to an empty string when it is absent.
    	params.put("phoneNo", arguments.getString("activateMobileNo"));
		params.put("smsCode", BundleUtils.getString(arguments, "code", ""));
		params.put("payOrderId",SNTransferPay.getInstance().getPayOrderId());
    	if(!TextUtils.isEmpty(arguments.getString("quickAuthId"))){
        	params.put("quickAuthId",arguments.getString("quickAuthId"));
        }
		if (!TextUtils.isEmpty(arguments.getString("salesDesc"))) {
			noticeLayout.setVisibility(View.VISIBLE);
			salesTextView.setText(arguments.getString("salesDesc"));
		}else{
			noticeLayout.setVisibility(View.GONE);
		}
    }

	/**
     * 切换到确认密码阶段，或回到首次输入密码阶段
     */
	public void setConfirmStage(boolean confirmStage){
		if(confirmStage){
			tipText.setText("请再输一遍你的六位数支付密码");
			setBackListener(null);
		}else{
			tipText.setText(ResourceUtils.getString(R.string.transfersdk_set_simplepwd_tip));
			hideBackButton();
		}
		this.confirmStage = confirmStage;
		// Each stage change wipes the password field, so every stage starts with an empty entry.
		passwordEdit.clear(); 
	}
    
    @Override
	public void onPause() {
		super.onPause();
		hideKeyboard();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(keyboard!=null){
			keyboard.show();
		}
	}
	
	/**
     * 隐藏键盘
     */
    final void hideKeyboard() {
        // Hides the keyboard only when it is visible. Both onPause and the keyboard's confirm key
        // come through here.
        if (keyboard.getVisibility() == View.VISIBLE) {
            keyboard.hide();
        }
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// The keyboard is dropped here, and onResume checks for null before showing it.
    	keyboard = null;
    }

    /**
     * 处于确认阶段时返回首次输入阶段并消费返回事件
     */
    public boolean handleBackPressed(){
    	if(confirmStage){
    		// Back in the confirm stage resets the mismatch count, returns to the first entry and
    		// consumes the event. In the first stage the method returns false, and the activity
    		// asks whether to abandon.
    		retryCount = 0;
    		setConfirmStage(false);
    		return true; 
    	}
    	return false;
    }
    
    private void checkPasswords() {//比较两次输入的支付密码是否一致
		if (secondPassword.equals(firstPassword)) {
			retryCount = 0;
			TransferProgressDialog.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
			// payPwd is overwritten in the shared params map on every submission, stored as the
			// output of ActivityHelper.encryptPassword.
			params.put("payPwd", ActivityHelper.encryptPassword(secondPassword));
			controller.completeUserInfo(params);
		} else {
			// Trace from 0: the first mismatch makes it 1 and the second makes it 2. The third
			// finds 2, resets to 0 and goes back to the first entry. Each mismatch also shows a
			// toast.
			if(retryCount == 2){
				retryCount = 0;
				setConfirmStage(false);
			}else{
				retryCount++;
			}
			ToastUtils.show(ResourceUtils.getString(R.string.paysdk_epp_password_repet_wrong));
		}
		// The field is cleared after either outcome; setConfirmStage(false) may already have
		// cleared it.
		passwordEdit.clear();
	}
	
	@Override
	public void onResult(String pwd) {
		if (confirmStage) {
        	secondPassword = pwd;
        	checkPasswords();
            if(retryCount == 3){
				hideKeyboard();
				ActivityHelper.hideSoftInput(getActivity());
            }
        } else {
        	// A simple password is refused, and the fragment stays in the first stage with a
        	// cleared field.
        	if(InputValidator.isSimplePassword(pwd)){
        		passwordEdit.clear();
        		ToastUtils.show(ResourceUtils.getString(R.string.transfersdk_set_simplepwd_reg_edit_tip));
        		return;
        	}
        	// Kept for the comparison in checkPasswords once the repeat entry arrives.
        	firstPassword = pwd;
        	setConfirmStage(true);
		}
	}

}
