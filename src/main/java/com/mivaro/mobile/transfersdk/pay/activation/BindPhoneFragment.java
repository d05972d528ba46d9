/*
 * Collects a phone number and an SMS code, asks PhoneActivation to send the code and then to
 * validate it, and hands the replies to SendSmsCallback and ActivateCallback. Those callbacks read
 * this fragment's package-private fields. SendSmsCallback starts countDownTimer once a code is
 * sent, and ActivateCallback reads phoneNumber, smsCode, activity and the arguments to open
 * SetPasswordFragment. The next button is enabled only while both fields have their expected
 * lengths, and onClick validates the input again before each request. Pending requests and the
 * countdown are cancelled when the view is destroyed.
 */
package com.mivaro.mobile.transfersdk.pay.activation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.activation.phone.PhoneActivation;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.BaseFragment2;
import com.mivaro.mobile.transfersdk.pay.common.utils.InputValidator;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.SmsCountDownTimer;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.view.InputHelper;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferProgressDialog;

public class BindPhoneFragment extends BaseFragment2 implements View.OnClickListener {
	public static final String TAG = BindPhoneFragment.class.getSimpleName();
	BaseActivity activity;
    EditText phoneEdit;
    EditText smsEdit;
    Button nextButton;
    private Button smsButton;
    /**
     * Created in onActivityCreated and started by SendSmsCallback after a code has been sent.
     */
    SmsCountDownTimer countDownTimer;
    /**
     * phoneNumber and smsCode hold the values last given to the controller, and ActivateCallback
     * reads both on success.
     */
    String phoneNumber;
    String smsCode;

	private SendSmsCallback sendSmsCallback;
	private ActivateCallback activateCallback;
	private PhoneActivation controller;
	private View noticeLayout ;
	private TextView salesTip ;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The timer needs smsButton, which onCreateView assigns before this lifecycle callback
		// runs.
		countDownTimer=new SmsCountDownTimer(60000,1000,smsButton);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.transfer_fragment_eppbindphone_layout, container, false);
        setTitleText(getString(R.string.paysdk_title_bind_phone));
        interceptClicks(rootView);
		initViews(rootView);
		initController();
		return rootView;
	}
	
	private void initViews(View rootView) {
		this.activity= ((BaseActivity) getActivity());
		noticeLayout  = rootView.findViewById(R.id.notice_layout);
		salesTip = (TextView) rootView.findViewById(R.id.paysdk_sales_maqruee);
		phoneEdit =(EditText) rootView.findViewById(R.id.epp_phonenumber);
		smsEdit=(EditText) rootView.findViewById(R.id.epp_sms_code);
		smsButton=(Button) rootView.findViewById(R.id.epp_getsms_code);
		ImageView deleteView=(ImageView) rootView.findViewById(R.id.epp_phonenumber_delete);
		InputHelper.bindPhoneInput(phoneEdit, deleteView);
		nextButton=(Button) rootView.findViewById(R.id.next);
        // The prefill runs before the text watchers are added, so it does not trigger them. The
        // button stays enabled until either field is edited.
        if(getArguments()!=null&&getArguments().containsKey("mobileNo")){
            phoneEdit.setText(getArguments().getString("mobileNo"));
            nextButton.setEnabled(true);
        }
		nextButton.setOnClickListener(this);
		smsButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Both watchers apply the same rule, so an edit to either field re-evaluates it.
				// The raw phone text must be 13 characters and the code 6, checked before onClick
				// strips spaces.
				if (phoneEdit.getText().length() == 13 && smsEdit.getText().length() == 6) {
					nextButton.setEnabled(true);
				} else {
					nextButton.setEnabled(false);
				}
			}
		});
        smsEdit.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						if (phoneEdit.getText().length() == 13 && smsEdit.getText().length() == 6) {
							nextButton.setEnabled(true);
						} else {
							nextButton.setEnabled(false);
						}
					}
				});
		// The notice banner shows salesDesc only when it is non-empty; otherwise the layout is
		// removed with GONE.
		if (!TextUtils.isEmpty(getArguments().getString("salesDesc"))) {
			noticeLayout.setVisibility(View.VISIBLE);
			salesTip.setText(getArguments().getString("salesDesc"));
		}else{
			noticeLayout.setVisibility(View.GONE);
		}
		
	}
	
	private void initController() {
        // A new controller is made for each view. Both callbacks hold this fragment and are
        // registered before any click can send a request.
        controller = new PhoneActivation();
        sendSmsCallback=new SendSmsCallback(this);
		activateCallback=new ActivateCallback(this);
        controller.setSendCodeCallback(sendSmsCallback);
        controller.setValidateCallback(activateCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (controller != null) {
            controller.cancelRequests();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Spaces are removed before validation, so a 13-character text with two spaces becomes an
		// 11-character number. This check guards both buttons.
		phoneNumber = phoneEdit.getText().toString().trim().replaceAll(" ", "");
		if(!InputValidator.isValidPhone(phoneNumber)){
			ToastUtils.show(ResourceUtils.getString(R.string.paysdk_enter_right_phonenumber));
			return;
		}
		if(id == R.id.epp_getsms_code){
			TransferProgressDialog.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
			controller.sendSmsCode(phoneNumber);
		}
		if(id == R.id.next){
			// smsCode is stored for ActivateCallback, and the same untrimmed text is passed to
			// validateSmsCode.
			smsCode = smsEdit.getText().toString();
			if(InputValidator.isValidSmsCode(smsCode)){
				TransferProgressDialog.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
				controller.validateSmsCode(phoneNumber, smsEdit.getText().toString());
			}else{
				ToastUtils.show(ResourceUtils.getString(R.string.paysdk2_sms_error_tip)); 
				return;
			}
		}
	}

}
