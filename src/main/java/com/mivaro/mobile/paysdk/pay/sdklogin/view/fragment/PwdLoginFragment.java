/*
 * Runs a password login screen. Two watchers re-check the fields after every edit and enable the
 * login button only when both trimmed fields have text. Tapping login hides both secure keyboards,
 * shows a progress view and passes the account and password to the presenter along with
 * loginListener. That listener always dismisses the progress view first, then ignores the result
 * if isResponseAble() is false. Otherwise it hands a successful bean to the host SdkLoginActivity,
 * or shows a toast or a tip dialog. The find-password and register links, and the dialog's right
 * button, open SdkAccountWapActivity in one of two modes.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.NewPaySafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.common.utils.view.ButtonUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.SDKLoginBean;
import com.mivaro.mobile.paysdk.pay.sdklogin.presenter.PwdLoginPresenter;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.PresenterFragment;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkAccountWapActivity;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkLoginActivity;

public class PwdLoginFragment extends PresenterFragment<PwdLoginPresenter> implements
		View.OnClickListener {
	EditText idInput;
	EditText pwdInput;
	private Button loginButton;
	private ImageView pwdVisibleIcon;
	private TextView findPwdText;
	private TextView registerText;
	private NewPaySafeKeyboardPopWindow idKeyboard;
	private NewPaySafeKeyboardPopWindow pwdKeyboard;
	/**
	 * True while the field is masked, as initViews sets it; the first tap on the eye icon turns
	 * this false and shows plain text.
	 */
	private boolean pwdVisible = true;
	private String account;
	private String password;
	/**
	 * Both callbacks dismiss the progress view before anything else, so it closes even when the
	 * fragment can no longer respond.
	 */
	com.mivaro.mobile.paysdk.pay.sdklogin.presenter.LoginListener loginListener = new com.mivaro.mobile.paysdk.pay.sdklogin.presenter.LoginListener() {
		@Override
		public void onLoginSuccess(SDKLoginBean sdkLoginBean) {

			ProgressView.getInstance().dismissProgress();
			if (!isResponseAble()) {
				return;
			}
			// A bean with no response code ends the flow silently, with no toast and no
			// navigation.
			if (sdkLoginBean.getResponseCode() == null) {
				return;
			}
			if ("success".equals(sdkLoginBean.getResponseCode())) {
				// The host activity must be a SdkLoginActivity. Login type "3" goes to
				// startLongTokenLoginOutWeb and every other type goes to setLoginResult.
				if (sdkLoginBean.getLoginType().equals("3")) {
					((SdkLoginActivity) getActivity()).startLongTokenLoginOutWeb(sdkLoginBean);
				} else {
					((SdkLoginActivity) getActivity()).setLoginResult(sdkLoginBean);
				}
			} else {
				// A non-success code with an empty message falls back to the generic login-failure
				// string.
				String errorMsg = sdkLoginBean.getResponseMsg();
				if (TextUtils.isEmpty(errorMsg)) {
					errorMsg = ResUtil.getString(R.string.paysdk_login_failure);
				}
				ToastUtil.showMessage(errorMsg);
			}
		}

		@Override
		public void onLoginFailure(SDKLoginBean sdkLoginBean) {
			ProgressView.getInstance().dismissProgress();
			if (!isResponseAble()) {
				return;
			}
			// Type 1 gives a dialog with retry and forget-password buttons. A null bean or empty
			// message shows only a server-error toast.
			if (sdkLoginBean != null
					&& !TextUtils.isEmpty(sdkLoginBean.getResponseMsg())) {
				String message = sdkLoginBean.getResponseMsg();
				showTipDialog(message, 1);
			} else {
				ToastUtil
						.showMessage(ResUtil
								.getString(R.string.paysdk_server_error_message));
			}
		}
	};
	/**
	 * Both watchers act only after the text has changed, re-evaluating the button from the current
	 * contents of both fields.
	 */
	TextWatcher idWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int start,
				int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start,
				int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			updateLoginButton();
		}
	};
	TextWatcher pwdWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int start,
				int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start,
				int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			updateLoginButton();
		}
	};

	@Override
	protected PwdLoginPresenter createPresenter() {
		return new PwdLoginPresenter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.paysdk2_pwd_login_fragment,
				container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The icon shows the state that tapping would switch to. Masked means TYPE_CLASS_TEXT plus
		// the password variation; visible means TYPE_CLASS_TEXT alone.
		if (id == R.id.paysdk2_pwd_login_pwd_visible) {
			pwdVisible = !pwdVisible;
			if (pwdVisible) {
				pwdVisibleIcon.setImageResource(R.drawable.paysdk2_pwd_off);
				pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			} else {
				pwdVisibleIcon.setImageResource(R.drawable.paysdk2_pwd_on);
				pwdInput.setInputType(InputType.TYPE_CLASS_TEXT);
			}
			// Moves the cursor back to the end of the existing text after the input type is
			// changed.
			pwdInput.setSelection(pwdInput.length());
		} else if (id == R.id.paysdk2_pwd_logon_pwd_find) {
			openAccountPage(false);
		} else if (id == R.id.paysdk2_pwd_logon_to_cashier) {
			// No null check is needed here, because initViews created both keyboards before this
			// button could be clicked.
			idKeyboard.dismiss();
			pwdKeyboard.dismiss();
			// The account is trimmed as in updateLoginButton; the password goes as typed, its
			// spaces included.
			account = idInput.getText().toString().trim();
			password = pwdInput.getText().toString();
			// Stays on screen until loginListener's success or failure callback dismisses it.
			ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
			presenter.login(account, password, loginListener);
		} else if (id == R.id.paysdk2_pwd_logon_pwd_register) {
			openAccountPage(true);
		}
	}

	private void initViews(View view) {
		idInput = (EditText) view.findViewById(R.id.paysdk2_pwd_logon_id_et);
		idInput.addTextChangedListener(idWatcher);

		pwdInput = (EditText) view.findViewById(R.id.paysdk2_pwd_logon_pwd_et);
		pwdInput.addTextChangedListener(pwdWatcher);

		pwdVisibleIcon = (ImageView) view
				.findViewById(R.id.paysdk2_pwd_login_pwd_visible);
		pwdVisibleIcon.setOnClickListener(this);

		findPwdText = (TextView) view
				.findViewById(R.id.paysdk2_pwd_logon_pwd_find);
		findPwdText.setClickable(true);
		findPwdText.setOnClickListener(this);

		loginButton = (Button) view
				.findViewById(R.id.paysdk2_pwd_logon_to_cashier);
		loginButton.setOnClickListener(this);
		// Starts disabled; only updateLoginButton, driven by the watchers, enables it.
		ButtonUtils.btnEnable(loginButton, false);
		// Each field gets its own secure keyboard popup bound to it.
		idKeyboard = new NewPaySafeKeyboardPopWindow(getActivity(), idInput);
		pwdKeyboard = new NewPaySafeKeyboardPopWindow(getActivity(), pwdInput);
		// Starts the password masked, consistent with pwdVisible being true.
		pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		registerText = (TextView) view
				.findViewById(R.id.paysdk2_pwd_logon_pwd_register);
		registerText.setClickable(true);
		registerText.setOnClickListener(this);
	}

	/**
	 * The null checks let this run even if initViews never ran.
	 */
	private void dismissKeyboards() {
		if (idKeyboard != null) {
			idKeyboard.dismiss();
		}
		if (pwdKeyboard != null) {
			pwdKeyboard.dismiss();
		}
	}

	@Override
	public void onPause() {
		// Hides both keyboard popups before the fragment finishes pausing.
		dismissKeyboards();
		super.onPause();
	}

	/**
	 * The type picks the button labels: 0 gives input and register, 1 gives retry and forget
	 * password, 2 gives cancel and forget password. Any other type leaves the labels unset. The
	 * dialog cannot be cancelled by the user. The left button only closes it. The right button
	 * closes it, then opens registration for type 0 or find-password for types 1 and 2.
	 */
	final void showTipDialog(String message, final int type) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isCancelable", false);
		CustomDialog.setContent(bundle, message);
		switch (type) {
		case 0:
			CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_login_pwd_input);
			CustomDialog.setRightBtnTxt(bundle, R.string.paysdk_login_pwd_register);
			break;
		case 1:
			CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_retry);
			CustomDialog.setRightBtnTxt(bundle, R.string.paysdk_forget_pwd);
			break;
		case 2:
			CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_cancel);
			CustomDialog.setRightBtnTxt(bundle, R.string.paysdk_forget_pwd);
			break;
		default:
			break;
		}
		CustomDialog.setLeftBtnListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Dismissal runs only while isDialogResumed is true; the right button
						// still navigates either way.
						if (isDialogResumed) {
							CustomDialog.dismissDialog();
						}
					}
				});
		CustomDialog.setRightBtnListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (isDialogResumed) {
							CustomDialog.dismissDialog();
						}
						switch (type) {
						case 0:
							openAccountPage(true);
							break;
						case 1:
						case 2:
							openAccountPage(false);
							break;
						default:
							break;
						}
					}
				});
		CustomDialog.show(getFragmentManager(), bundle);
	}

	/**
	 * Both fields are trimmed here. For example, a password of "   " keeps the button disabled
	 * even though login would send it untrimmed.
	 */
	final void updateLoginButton() {
		String id = idInput.getText().toString().trim();
		String pwd = pwdInput.getText().toString().trim();
		if (TextUtils.isEmpty(id) || TextUtils.isEmpty(pwd)) {
			ButtonUtils.btnEnable(loginButton, false);
		} else {
			ButtonUtils.btnEnable(loginButton, true);
		}
	}

	private void openAccountPage(boolean isRegister) {
		Intent accountIntent = new Intent(getActivity(),
				SdkAccountWapActivity.class);
		// The "isRegist" extra is true for registration and false for find-password.
		accountIntent.putExtra("isRegist", isRegister);
		getActivity().startActivity(accountIntent);
	}
}
