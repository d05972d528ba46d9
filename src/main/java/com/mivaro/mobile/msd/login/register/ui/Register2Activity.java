/*
 * Runs the second registration step: the user enters the SMS code sent to the account number from
 * the first step, plus a password, then submits. The account, an optional code and a uuid arrive
 * as intent extras. When both code and uuid are present the submit request carries them, otherwise
 * a plain submit is sent. Requests reply through handler, which is built with this activity, and
 * passwordValid and codeValid are the shared flags that updateSubmitState turns into the submit
 * button's state. Back, from the title button or the key, opens a confirmation dialog instead of
 * leaving at once, and the countdown helper is started when the views are built and released on
 * destroy.
 */
package com.mivaro.mobile.msd.login.register.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.dl.ebuy.view.DelImgView;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.login.register.request.RegisterSmsRequest;
import com.mivaro.mobile.msd.login.register.request.RegisterSubmitRequest;
import com.mivaro.mobile.msd.statistics.StatisticsConstants;
import com.mivaro.mobile.msd.utils.CountDownHelper;
import com.mivaro.mobile.msd.utils.DialogUtils;
import com.mivaro.mobile.msd.utils.PasswordValidator;
import com.mivaro.mobile.msd.view.RegetCodeButton;
import com.mivaro.mobile.msd.view.SwitchButtonView;
import com.mivaro.statistics.StatisticsProcessor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Register2Activity extends BaseFragmentActivity implements
		View.OnClickListener {
	static final String logTag = Register2Activity.class.getSimpleName();

	private EditText passwordEdit;
	private DelImgView passwordClearView;
	String password;
	/**
	 * Together with codeValid, this is the only input to updateSubmitState.
	 */
	boolean passwordValid = false;

	private EditText codeEdit;
	private DelImgView codeClearView;
	boolean codeValid = false;
	private String code;
	private Button submitButton;
	String account;
	private SwitchButtonView passwordSwitch;
	RegetCodeButton resendCodeButton;
	private String intentCode;
	private String uuid;

	boolean exitFlagA = true;
	boolean exitFlagB = true;
	private Handler handler = new Register2Handler(this);
	CountDownHelper countDownHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register2);
		setIsUseSatelliteMenu(false);

		setPageTitle(R.string.register2_title);

		// Extras are read before initViews, which puts account into the SMS info text.
		readIntentExtras();

		initViews();
	}

	private void readIntentExtras() {
		account = getIntent().getStringExtra("mAccount");
		intentCode = getIntent().getStringExtra("code");
		uuid = getIntent().getStringExtra("uuid");
	}

	private void initViews() {

		((TextView) findViewById(R.id.acc_cellphone)).setText(getString(
				R.string.register2_sms_info, account));
		codeEdit = (EditText) findViewById(R.id.register2_code);
		// Started and marked active as soon as the code field exists; onDestroy releases it.
		countDownHelper = new CountDownHelper(handler, this, codeEdit);
		countDownHelper.start();
		countDownHelper.setActive(true);
		codeClearView = (DelImgView) findViewById(R.id.code_clear);
		codeClearView.setOperEditText(codeEdit);

		codeEdit.addTextChangedListener(codeWatcher);
		passwordEdit = (EditText) findViewById(R.id.register2_password);
		passwordEdit.addTextChangedListener(passwordWatcher);

		passwordClearView = (DelImgView) findViewById(R.id.phone_clear);
		passwordClearView.setOperEditText(passwordEdit);

		// The submit button reuses the id register1_next, which onClick matches on.
		submitButton = (Button) findViewById(R.id.register1_next);
		passwordSwitch = (SwitchButtonView) findViewById(R.id.register2_sbv_password);

		resendCodeButton = (RegetCodeButton) findViewById(R.id.resendCodeButton);
		resendCodeButton.setOnClickListener(this);
		// The resend button starts its countdown as soon as the screen is built.
		resendCodeButton.startCountdown();
		submitButton.setOnClickListener(this);
		setBackBtnOnClickListener(this);
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
		codeEdit.setOnFocusChangeListener(new CodeFocusListener(this));

		passwordSwitch.setListener(new PasswordVisibilityListener(this));
		setBackBtnOnClickListener(this);
	}

	/**
	 * Both flags must hold; if either is false, submit stays disabled.
	 */
	protected void updateSubmitState() {
		if (passwordValid && codeValid) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shn_title_back:
			showExitDialog();
			break;
		case R.id.register1_next:
			StatisticsProcessor.setCustomData(StatisticsConstants.REGISTER2_SUBMIT[0]);
			password = passwordEdit.getText().toString();
			code = codeEdit.getText().toString();
			// Matches any of these characters: angle brackets, an ASCII or fullwidth semicolon,
			// curly single quotes or a space. One such character anywhere rejects the password.
			Pattern pattern = Pattern.compile("[<>；;‘’\\ ]");
			Matcher matcher = pattern.matcher(password);
			// Checks run in order, and each failure shows one toast. First the password must not
			// be empty. Then it needs 6 to 20 characters, no forbidden character and
			// PasswordValidator approval. Last, the code needs at least 4 characters. For example,
			// abc12 fails on length and abc 12345 fails on the space.
			if (TextUtils.isEmpty(password)) {
				displayToast(R.string.register2_pwd_empty);
			} else if (password.length() < 6 || password.length() > 20
					|| matcher.find()
					|| PasswordValidator.isValidPassword(password) != true) {
				displayToast(R.string.register2_pwd_format_error);
			} else if (code.length() < 4) {
				displayToast(R.string.register1_code_empty);
			} else {
				RegisterSubmitRequest submitRequest = new RegisterSubmitRequest(
						handler);
				// Both extras must be non-empty to use the uuid variant; if only one is set, the
				// plain submit is used.
				if (!TextUtils.isEmpty(intentCode)
						&& !TextUtils.isEmpty(uuid)) {
					submitRequest.submitWithUuid(
							account, password, code,
							"REG_NORMAL", intentCode,
							uuid);
				} else {
					submitRequest.submit(
							account, password, code,
							"REG_NORMAL");
				}
				displayInnerLoadView();
			}
			break;
		case R.id.resendCodeButton:
			// Resend uses the account from the intent, with retry set to true.
			RegisterSmsRequest sms = new RegisterSmsRequest(handler);
			sms.requestCode(account, "REG_NORMAL",
					true);
			displayInnerLoadView();
			break;
		default:
			break;
		}
	}

	TextWatcher codeWatcher = new CodeTextWatcher(this);
	TextWatcher passwordWatcher = new PasswordTextWatcher(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always opens the exit dialog and is consumed. Other keys return false without
		// reaching super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return false;
	}

	@Override
	protected boolean backRecycle() {
		return super.backRecycle();
	}

	private void showExitDialog() {

		ExitDialogCallback exitDialog = new ExitDialogCallback(this);
		ExitConfirmCallback confirmCallback = new ExitConfirmCallback(this);

		DialogUtils.showDialog(this,
				DialogUtils.createTwoButtonListener(this, confirmCallback,
						exitDialog), null,
				getText(R.string.register_back_title),
				getText(R.string.register_back_message),
				getText(R.string.register_back_confirm));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers destruction before initViews has created the helper.
		if (countDownHelper != null) {
			countDownHelper.release();
		}
	}

}
