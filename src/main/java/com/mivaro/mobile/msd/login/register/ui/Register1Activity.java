/*
 * Runs the first registration step: the user types a phone number, an image captcha when one is
 * required, and accepts the agreement, then asks for an SMS verification code. On create it binds
 * the widgets and sends an init request whose reply, like the SMS reply, goes to handler. The
 * handler, watchers and dialog callbacks are all built with a reference to this activity, and the
 * methods they can call back into are package-private. The flags phoneValid, captchaValid,
 * agreementAccepted and captchaRequired are the shared state that decides whether the next button
 * is enabled. Result codes from screens it starts decide whether it finishes.
 */
package com.mivaro.mobile.msd.login.register.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.view.DelImgView;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.login.register.request.RegisterInitRequest;
import com.mivaro.mobile.msd.login.register.request.RegisterSmsRequest;
import com.mivaro.mobile.msd.statistics.StatisticsConstants;
import com.mivaro.mobile.msd.utils.DialogUtils;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.statistics.StatisticsProcessor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Register1Activity extends BaseFragmentActivity implements
		View.OnClickListener {
	private static final String logTag = Register1Activity.class
			.getSimpleName();
	/**
	 * Captured from the phone field each time next is tapped, before validation, and reused by
	 * requestVerifyCode and the confirm dialog.
	 */
	String phone; // 手机号码
	boolean phoneValid = false;
	boolean captchaValid = false;
	private EditText phoneEdit;
	private DelImgView phoneClearView;
	private EditText captchaEdit;
	private DelImgView captchaClearView;
	/**
	 * Starts true, so the agreement does not block the next button unless this flag is cleared.
	 */
	boolean agreementAccepted = true;
	private Button nextButton;
	private TextView agreementText;
	private CheckBox agreeCheckBox;
	/**
	 * Boxed Boolean that is unboxed in the checks below, so it must never be set to null or those
	 * checks throw NullPointerException.
	 */
	Boolean captchaRequired = false;
	private ImageView captchaImage;
	/**
	 * Captcha text and captcha id, stored each time requestVerifyCode sends a request with a
	 * captcha.
	 */
	String captcha, captchaToken;
	CaptchaHelper captchaView;
	private ImageLoader imageLoader;
	private LinearLayout contentLayout;
    boolean pendingFlag = true;
    private Handler handler = new RegisterHandler(this);
    
    final void showPhoneConfirmDialog() {
		if (TextUtils.isEmpty(phone)) {
			return;
		}

		// Masks the middle digits: for 13812345678 this keeps the first three characters and
		// everything from index 9, giving 138***78. The substring calls need at least 9
		// characters, which any number that passed the 11-digit check in checkPhoneAndRegister
		// has.
		String showPhone = phone.substring(0, 3) + "***" + phone.substring(9);
		showPhone = getString(R.string.register1_confirm_title, showPhone);

		ConfirmDialogCallback confirmCallback = new ConfirmDialogCallback(this);
		CancelDialogCallback cancelCallback = new CancelDialogCallback(this);

		// The listener gets the confirm callback and a dialog-cancel callback, and the masked
		// number is shown in the title.
		DialogUtils.showTwoButtonDialog(this, DialogUtils.createListener(this,
				confirmCallback, null, new DialogCancelCallback(this)), null,
				showPhone, getString(R.string.register1_confirm_message), "",
				getString(R.string.register1_confirm));
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register1);
		setIsUseSatelliteMenu(false);
		setPageTitle(R.string.register1_title);

		// Views are bound before the init request goes out, so captchaView, nextButton and the
		// other widgets are non-null by the time any reply reaches handler.
		initViews();
		backToLastPage(this, true);

        requestRegisterInit();
	}

	private void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.register1_content);
		phoneEdit = (EditText) findViewById(R.id.register1_cell);
		phoneClearView = (DelImgView) findViewById(R.id.phone_clear);

		captchaEdit = (EditText) findViewById(R.id.register1_captcha);
		captchaClearView = (DelImgView) findViewById(R.id.captcha_clear);
		captchaImage = (ImageView) findViewById(R.id.register1_captcha_image);
		nextButton = (Button) findViewById(R.id.register1_next);
		agreeCheckBox = (CheckBox) findViewById(R.id.register1_checkbox);
		agreementText = (TextView) findViewById(R.id.register1_agree_text);
		phoneClearView.setOperEditText(phoneEdit);
		captchaClearView.setOperEditText(captchaEdit);
		phoneEdit.addTextChangedListener(phoneWatcher);
		captchaEdit.addTextChangedListener(captchaWatcher);
		agreeCheckBox.setOnCheckedChangeListener(agreeListener);
		nextButton.setOnClickListener(this);
		// Stays disabled until updateSubmitState finds that the validity flags allow it.
		nextButton.setEnabled(false);
		// Constructed only for its effect on the agreement text and checkbox; no reference is
		// kept.
		new AgreementLinker(this, agreementText, agreeCheckBox);
		contentLayout.setOnClickListener(new LayoutClickListener(this));
		phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
		captchaEdit.setOnFocusChangeListener(new CaptchaFocusListener(this));
		imageLoader = new ImageLoader(this);
		// Gets the shared imageLoader, which onDestroy releases, and the captcha input field.
		captchaView = new CaptchaHelper(this,
				(ImageView) findViewById(R.id.register_captcha_image_id),
				captchaEdit, imageLoader);
		findViewById(R.id.ensuningSignUp).setOnClickListener(this);
        ((TextView) findViewById(R.id.register1_next_step)).setText(getResources().getString(R.string.signup_tips));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

    private void requestRegisterInit() {
        RegisterInitRequest initRequest = new RegisterInitRequest(handler);
        initRequest.sendRequest();
    }
	
	/**
	 * Shows the image captcha row and loads a captcha when one is required,
	 * hides the row otherwise.
	 */
	final void toggleCaptchaView() {

		if (captchaRequired) {
			findViewById(R.id.register_captcha_id).setVisibility(View.VISIBLE);
			captchaView.refreshCaptcha();
		} else {
			findViewById(R.id.register_captcha_id).setVisibility(View.GONE);
		}
	}

	/**
	 * Enables next only when every required flag holds: a valid phone and an accepted agreement,
	 * plus a valid captcha when a captcha is required. For example, with captchaRequired true and
	 * captchaValid false, the button stays disabled even with a valid phone.
	 */
	protected void updateSubmitState() {
		if (captchaRequired) {
			if (phoneValid && captchaValid && agreementAccepted) {
				nextButton.setEnabled(true);
			} else {
				nextButton.setEnabled(false);
			}
		} else {
			if (phoneValid && agreementAccepted) {
				nextButton.setEnabled(true);
			} else {
				nextButton.setEnabled(false);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed when backRecycle handles it and otherwise passes to the base class.
		// Other keys return false without reaching super, so they are not handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backRecycle()) {
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	protected boolean backRecycle() {
		return super.backRecycle();
	}

	@Override
	public void onClick(View paramView) {
		// The button and the captcha image are matched by view equality, and the sign-up link is
		// matched by id.
		if (paramView.equals(nextButton)) {
			StatisticsProcessor.setCustomData(StatisticsConstants.REGISTER1_NEXT[0]);
			checkPhoneAndRegister();
		} else if (paramView.equals(captchaImage)) {
			captchaView.refreshCaptcha();
		}else if(paramView.getId() == R.id.ensuningSignUp){
			// Opens the company sign-up URL from SuningEBuyConfig in a web view, passing it under
			// the extra key background.
			String registerUrl  = SuningEBuyConfig.getInstance().mCompanyRegisterUrl;
			Intent intent = new Intent();
			intent.putExtra("background", registerUrl);
			startWebview(intent);
		}
	}

	private void checkPhoneAndRegister() {
		phone = phoneEdit.getText().toString();
		// Accepts exactly 11 digits starting with 1: 13812345678 matches, while 23812345678 and
		// 1381234567 do not.
		Pattern pattern = Pattern.compile("^1\\d{10}$");
		Matcher matcher = pattern.matcher(phone);
		// Empty is checked before the pattern so a blank field gets its own message rather than
		// the format error.
		if (TextUtils.isEmpty(phone)) {
			displayToast(R.string.register1_cellphone_empty);
		} else if (!matcher.matches()) {
			displayToast(R.string.register1_cellphone_wrong);
		} else {
			requestVerifyCode(false);
		}
	}

	final void showCaptchaDialog(boolean showInput, String titleMsg,
			String contentMsg) {

		final CloseDialogCallback closeCallback = new CloseDialogCallback(this);

		// Passes showInput on to the retry callback; the close callback serves the other button.
		CaptchaRetryCallback optGoon = new CaptchaRetryCallback(this, showInput);

		DialogUtils.showDialog(this,
				DialogUtils.createTwoButtonListener(this, optGoon, closeCallback),
				null, titleMsg, contentMsg,
				getText(R.string.register1_reget));
	}

	final void requestVerifyCode(boolean retry) {
		RegisterSmsRequest sms = new RegisterSmsRequest(handler);

		// When a captcha is required, the request goes out only if captchaView accepts the input,
		// and the captcha text and id are stored in fields before being sent.
		if (captchaRequired) {
			if (captchaView.validateInput()) {
				captcha = captchaEdit.getText().toString();
				captchaToken = captchaView.getCaptchaId();
				sms.requestCodeWithCaptcha(phone, "REG_NORMAL",
						retry, captcha, captchaToken);
			}
		} else {
			// Without a captcha, only the phone, the REG_NORMAL type and the retry flag are sent.
			sms.requestCode(phone, "REG_NORMAL",
					retry);
		}

		displayInnerLoadView();
	}

	/**
	 * Instance field initializers run during construction, before onCreate, so these listeners
	 * already exist when initViews registers them.
	 */
	TextWatcher phoneWatcher = new PhoneTextWatcher(this);
	TextWatcher captchaWatcher = new CaptchaTextWatcher(this);
	CompoundButton.OnCheckedChangeListener agreeListener = new AgreeCheckedListener(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogX.d(logTag, "onActivityResult requestCode: " + requestCode
				+ " , resultCode = " + resultCode);
		// Only RESULT_OK is handled: request code 1 passes the returned data to this activity's
		// caller and closes, 2 just closes, and any other code keeps this screen open.
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == 1) {
				setResult(RESULT_OK, data);
				finish();
			} else if (requestCode == 2) {
				finish();
			}
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Releases the loader shared with captchaView after the base teardown.
        imageLoader.destory();
	}
}
