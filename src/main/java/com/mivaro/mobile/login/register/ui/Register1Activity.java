/*
 * Runs the first registration step: it takes a phone number, checks it against a format and, when
 * the server asks for it, an image captcha or a slider check, then sends the registration request.
 * On creation it reads configuration switches and fires a phone-check request (id 101); the result
 * decides through showVerifyLayout whether a verification area is shown. The text watchers, the
 * rule checkbox and the slider all call createActionView, which turns the submit button on or off
 * from the shared flags. A successful registration request (id 102) opens the next step, while
 * error codes open dialogs, toasts or a verification reset.
 */
package com.mivaro.mobile.login.register.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.login.LoginBaseActivity;
import com.mivaro.mobile.login.LoginEnvironment;
import com.mivaro.mobile.login.LoginNavigator;
import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.custom.CaptchaHelper;
import com.mivaro.mobile.login.custom.header.LoginHeader;
import com.mivaro.mobile.login.custom.sliderbutton.SlideFinishListener;
import com.mivaro.mobile.login.custom.sliderbutton.SlidingButtonLayout;
import com.mivaro.mobile.login.ConnectionChecker;
import com.mivaro.mobile.login.register.request.PhoneCheckTask;
import com.mivaro.mobile.login.register.request.RegisterTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.view.DelImgView;

import java.util.regex.Pattern;

public class Register1Activity extends LoginBaseActivity implements
		OnClickListener {

	private TextView linkText;
	private EditText phoneEdit;
	private EditText picVerifyEdit;
	private TextView customerServiceText;
	private CheckBox ruleCheckBox;
	private Button submitButton;
	private SlidingButtonLayout slidingLayout;
	private LinearLayout verifyCodeLayout;
	private ImageView refreshImage;
	private DelImgView phoneDelView;
	private DelImgView picDelView;
	private ImageLoader imageLoader;
	private LinearLayout wordLayout;
	private ImageView adImage;

	/**
	 * Read from the phone field only when submit is pressed, then reused by the dialogs, the
	 * result intents and the next step's extras.
	 */
	String phoneNumber;
	/**
	 * Set by the slider's finish callback and cleared to "" whenever the slider is reset, so a
	 * non-empty value means the current slide has been completed.
	 */
	String slideToken;

	/**
	 * Kept in step with the input fields by the watchers; createActionView combines these flags to
	 * decide whether submit is enabled.
	 */
	boolean phoneFilled = false;
	boolean picFilled = false;
	/**
	 * Starts true, so submit can be enabled before the checkbox is ever touched; only the checkbox
	 * listener changes it.
	 */
	boolean ruleChecked = true;
	/**
	 * Boxed, so passing it to showVerifyLayout(boolean) in onResume unboxes it, which is what the
	 * "boxing" suppression there covers.
	 */
	private Boolean needVerify = false;

	private String picCode;
	private String uuid;
	/**
	 * "0" selects the image captcha and "1" the slider; other values match neither branch in the
	 * checks below.
	 */
	private String slideVerifySwitch;

	private CaptchaHelper verifyHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before initViews looks up its views, and initViews must come
		// before initHomeAd, which uses the imageLoader created there.
		setContentWithTitle(R.layout.activity_register1, true);
		setActionVisible(false);
		setTitleTextRes(R.string.register_check_phone);
		initViews();
		// The switch value has to be read before the phone-check result arrives, because
		// showVerifyLayout branches on it.
		isActionMarkVisible();
		initHomeAd();
		sendPhoneCheck();

		getPageStatisticsData().setPageName(getPageName());
		// 10009:快速注册入口
		getPageStatisticsData().setLayer1("10009");
		getPageStatisticsData().setLayer3("null/null");
		getPageStatisticsData().setLayer4(
				getString(R.string.layer4_register_phone));
	}

	@Override
	protected void setupTitleBar(LoginHeader header) {
		super.setupTitleBar(header);
		header.addActionIconRes(R.drawable.login_icon_questionnaire,
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						StatisticsTools.setClickEvent("1030244");
						new LoginNavigator(Register1Activity.this).openBackgroundPage(
								"http://survey.example/survey/express/d29mU0lT");
					}
				});
	}

	/**
	 * 根据开关判断验证方式 0：图片验证码 1：滑动验证
	 */
	private void isActionMarkVisible() {
		// Falls back to "0", the image captcha, when the switch has no value.
		slideVerifySwitch = SwitchManager.getInstance(this).getSwitchValue(
				"regslideverify", "0");
	}

	/**
	 * 首页图片
	 */
	private void initHomeAd() {
		// When the switch value is "1", the image from the switch URL replaces the text block; any
		// other value shows the text and hides the image.
		if ("1".equals(SwitchManager.getInstance(this).getSwitchValue(
				"reghomeAd", "0"))) {
			imageLoader.loadImage(SwitchManager.getInstance(this)
					.getSwitchUrl("reghomeAd"), adImage);
			wordLayout.setVisibility(View.GONE);
			adImage.setVisibility(View.VISIBLE);
		} else {
			wordLayout.setVisibility(View.VISIBLE);
			adImage.setVisibility(View.GONE);
		}
	}

	@Override
	public String getPageName() {

		return getString(R.string.page_register_statistic_step1);
	}

	private void initViews() {
		wordLayout = (LinearLayout) findViewById(R.id.register_word);
		adImage = (ImageView) findViewById(R.id.register_ad);

		phoneEdit = (EditText) findViewById(R.id.phone);
		phoneDelView = (DelImgView) findViewById(R.id.img_delete);

		picVerifyEdit = (EditText) findViewById(R.id.pic_verify_code_et);
		picDelView = (DelImgView) findViewById(R.id.img_delete_check_code);
		refreshImage = (ImageView) findViewById(R.id.get_img_check_again);
		refreshImage.setOnClickListener(this);
		verifyCodeLayout = (LinearLayout) findViewById(R.id.verification_code_layout);

		slidingLayout = (SlidingButtonLayout) findViewById(R.id.register_sliding_layout);
		// A finished slide stores its token and re-evaluates submit, which in slider mode needs a
		// non-empty token.
		slidingLayout.setListener(new SlideFinishListener() {

			@Override
			public void onSlideFinished(String slideToken) {
				StatisticsTools.setClickEvent("1030239");
				Register1Activity.this.slideToken = slideToken;
				createActionView();
			}
		});

		submitButton = (Button) findViewById(R.id.btn_ok);
		ruleCheckBox = (CheckBox) findViewById(R.id.rule_checkbox);
		linkText = (TextView) findViewById(R.id.linksuning);

		phoneDelView.setOperEditText(phoneEdit);
		picDelView.setOperEditText(picVerifyEdit);

		phoneEdit.addTextChangedListener(phoneWatcher);
		picVerifyEdit.addTextChangedListener(picWatcher);

		ruleCheckBox.setOnCheckedChangeListener(ruleCheckListener);

		submitButton.setOnClickListener(this);
		// Submit starts disabled and is enabled only through createActionView once the required
		// inputs are in place.
		submitButton.setEnabled(false);
		new RuleLinkHelper(this, linkText);
		phoneEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Both focus listeners only record a click event when the field gains focus with
				// no connection; they do not block input.
				if (hasFocus && !ConnectionChecker.isConnected()) {
					StatisticsTools.setClickEvent("1150201");
				}
			}
		});

		picVerifyEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && !ConnectionChecker.isConnected()) {
					StatisticsTools.setClickEvent("1030243");
				}
			}
		});

		imageLoader = new ImageLoader(this);
		// The helper is bound to the captcha image, the captcha field and the shared imageLoader;
		// refresh and validate go through it.
		verifyHelper = new CaptchaHelper(this,
				(ImageView) findViewById(R.id.img_verified), picVerifyEdit,
				imageLoader, "1030234");
		customerServiceText = (TextView) findViewById(R.id.tv_contact_customer_service);
		customerServiceText.setOnClickListener(this);
		initCompanyRegister();

	}

	/**
	 * 显示企业注册
	 */
	private void initCompanyRegister() {
		TextView tvCompanyRegister = (TextView) findViewById(R.id.tv_company_register);
		String companyRegister = SwitchManager.getInstance(LoginEnvironment.getApplication()).getSwitchValue(
				"CIFCompMeber", "0");
		// Only "0" and "1" are handled; any other value leaves the view with its layout visibility
		// and without a click listener.
		if ("0".equals(companyRegister)){
			tvCompanyRegister.setVisibility(View.GONE);
		}
		else if ("1".equals(companyRegister)){
			tvCompanyRegister.setVisibility(View.VISIBLE);
			tvCompanyRegister.setOnClickListener(this);
		}

	}

	@SuppressWarnings("boxing")
	@Override
	protected void onResume() {
		// 使用过程中断后恢复
		super.onResume();
		// Resuming disables submit again, and showVerifyLayout then re-applies the current mode,
		// loading a new captcha or resetting the slider, so the user has to re-enter the check.
		if(submitButton!=null){
			submitButton.setEnabled(false);
		}

		showVerifyLayout(needVerify);
	}

	// 请求结果决定是否显示验证区域
	private void sendPhoneCheck() {
		// Id 101 marks the reply as the phone check in onJsonResult.
		PhoneCheckTask mTask = new PhoneCheckTask();
		mTask.setId(101);
		executeNetTask(mTask);
	}

	/**
	 * Stores the flag as well as updating the views, so later checks in createActionView,
	 * validateAndRegister and registerRequest follow the last call.
	 */
	private void showVerifyLayout(boolean show) {
		needVerify = show;
		if (show) {
			if ("1".equals(slideVerifySwitch)) {
				verifyCodeLayout.setVisibility(View.GONE);
				slidingLayout.setVisibility(View.VISIBLE);
				// Resetting the slider and clearing the token together keeps an old token from
				// counting for the new check.
				slidingLayout.reset();
				slideToken = "";
			} else {
				verifyCodeLayout.setVisibility(View.VISIBLE);
				slidingLayout.setVisibility(View.GONE);
				// A new captcha is loaded and the field is cleared, because an answer typed for
				// the previous image no longer applies.
				verifyHelper.refresh();
				picVerifyEdit.setText("");
			}
		} else {
			verifyCodeLayout.setVisibility(View.GONE);
			slidingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据输入状态更新提交按钮是否可用
	 */
	protected void createActionView() {
		// Without verification only the phone field and rule checkbox count; with it, the mode
		// decides the extra need. Example: slider mode, phone typed, rule checked, slideToken ""
		// gives disabled; after a slide sets a token it becomes enabled.
		if (!needVerify) {
			if (phoneFilled && ruleChecked) {
				submitButton.setEnabled(true);
			} else {
				submitButton.setEnabled(false);
			}
		} else {
			if ((("0".equals(slideVerifySwitch)) && phoneFilled && picFilled
					&& ruleChecked)
					|| (("1".equals(slideVerifySwitch)) && phoneFilled
							&& !TextUtils.isEmpty(slideToken) && ruleChecked)) {
				submitButton.setEnabled(true);
			} else {
				submitButton.setEnabled(false);
			}
		}
	}

	@SuppressWarnings("boxing")
	@Override
	public void onClick(View v) {
		// Submit and refresh are matched by view instance, the other two by id.
		if (v.equals(submitButton)) {
			StatisticsTools.setClickEvent("1150204");
			validateAndRegister();
		} else if (v.equals(refreshImage)) {
			StatisticsTools.setClickEvent("1030234");
			verifyHelper.refresh();
			picVerifyEdit.setText("");
		} else if (v.getId() == R.id.tv_company_register) {
			StatisticsTools.setClickEvent("1030231");
			String url = SuningUrl.REG_SUNING_COM + "wap/companystep1_show1.do";
			new LoginNavigator(this).openBackgroundPage(url);
		} else if (v.getId() == R.id.tv_contact_customer_service) {
			StatisticsTools.setClickEvent("1030242");
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + "4001234567"));
			// The dial intent is started only when some activity can handle it, so a device
			// without a dialer does nothing.
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivity(intent);
			}
		}
	}

	TextWatcher phoneWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String phone = s.toString();
			// Only emptiness is tracked here; the phone format is checked on submit in
			// validateAndRegister.
			phoneFilled = !TextUtils.isEmpty(phone);
			createActionView();
		}
	};
	TextWatcher picWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String pic = s.toString();
			picFilled = !TextUtils.isEmpty(pic);
			createActionView();
		}
	};
	CompoundButton.OnCheckedChangeListener ruleCheckListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Unchecking shows a toast asking to read the agreement, and the following
			// createActionView disables submit.
			if (isChecked) {
				ruleChecked = true;
				StatisticsTools.setClickEvent("1150205");
			} else {
				showToast(R.string.register_please_read_protocol);
				ruleChecked = false;
			}
			createActionView();
		}
	};

	/**
	 * 注册前验证
	 */
	private void validateAndRegister() {
		phoneNumber = phoneEdit.getText().toString();
		// Needs exactly 11 digits starting with 1: "12345678901" passes, while "2345678901" (10
		// digits) and "123456789012" (12 digits) fail.
		Pattern p = Pattern.compile("^1\\d{10}$");

		if (TextUtils.isEmpty(phoneNumber)) {
			showToast(R.string.hotelbook_info_linker_phone_null_check);
		} else if (!p.matcher(phoneNumber).matches()) {
			showToast(R.string.hotelbook_info_linker_phone_check);
		} else if (needVerify && "0".equals(slideVerifySwitch)
				&& !verifyHelper.validate()) {
			// 图片验证码未通过校验，不发送请求
		} else if (needVerify && "1".equals(slideVerifySwitch)
				&& TextUtils.isEmpty(slideToken)) {
			showToast(R.string.act_login_slide_to_right);
		} else {
			// The first attempt does not ignore an existing customer; the dialogs resend with true
			// when the user chooses to continue.
			registerRequest(false);
		}
	}

	private void showConfirmDialog(final boolean jump2Login, String content,
			String action) {
		// Left button is cancel and only logs; for the right button, jump2Login true returns
		// result code 2 with the account to the caller, and false resends the request ignoring the
		// existing customer.
		showConfirmDialog(null, content, false,
				getText(R.string.app_dialog_cancel),
				R.color.white, new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (jump2Login) {
							StatisticsTools.setClickEvent("1150211");
						} else {
							StatisticsTools.setClickEvent("1150209");
						}

					}
				}, action, R.color.login_tab_select_line, new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (jump2Login) {
							StatisticsTools.setClickEvent("1150210");
							Intent intent = new Intent();
							intent.putExtra("account", phoneNumber);
							setResult(2, intent);
							finish();
						} else {
							registerRequest(true);
							StatisticsTools.setClickEvent("1150208");
						}

					}
				});
	}

	/**
	 * 编码795 的弹出框
	 */
	private void showGrabDialog() {
		// Nothing is shown when no phone number has been read yet.
		if (!TextUtils.isEmpty(phoneNumber)) {
			showConfirmDialog(null,
					getString(R.string.register_grap_dialog_title_1), false,
					getString(R.string.register_grap_anyway), R.color.white,
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							// 继续注册
							registerRequest(true);
						}
					}, getString(R.string.register_jump2logon),
					R.color.login_tab_select_line, new OnClickListener() {
						@Override
						public void onClick(View v) {
							// 直接登录
							Intent data = new Intent();
							data.putExtra("account", phoneNumber);
							// Result code 0 with the account extra is handed back to the caller as
							// the choice to log in.
							setResult(0, data);
							finish();
						}
					});
		}

	}

	/**
	 * 编码801 的弹出框
	 * 
	 * @param action
	 *            右侧按钮名称
	 */
	private void showEppDialog(String content, String action) {
		// Cancel only logs; the right button opens the joint login page through openEppLogin.
		showConfirmDialog(null, content, false,
				getText(R.string.app_dialog_cancel),
				R.color.white, new OnClickListener() {

					@Override
					public void onClick(View v) {
						StatisticsTools.setClickEvent("1030233");
					}
				}, action,
				R.color.login_tab_select_line, new OnClickListener() {

					@Override
					public void onClick(View v) {
						StatisticsTools.setClickEvent("1030232");
						openEppLogin();
					}
				});
	}

	/**
	 * 打开联合登录页
	 */
	final void openEppLogin() {
		// The redirect target is already percent-encoded because it is passed as one query
		// parameter inside the authorize URL.
		String backgroundUrl = SuningUrl.PAYPASSPORT_SUNING_COM
				+ "ids/oauth20/authorize?client_id=CLIENT_ID&response_type=code&redirect_uri="
				+ SuningUrl.PASSPORT_SUNING_COM
				+ "ids%2Flogin%3Foauth_provider%3DEppProvider%26rememberMe%3Dtrue%26agentType%3Dwap"
				+ "&state=state&theme=wap";

		// The string returned by getToken() is used as the class name of the activity to open, and
		// nothing opens when it is null; its result comes back in onActivityResult with request
		// code 6.
		if (LoginEnvironment.getInstance().getToken() != null) {
			Intent intent = new Intent();
			String className = LoginEnvironment.getInstance().getToken();
			intent.setClassName(this, className);
			intent.putExtra("background", backgroundUrl);
			startActivityForResult(intent, 6);
		}
	}

	/**
	 * 注册请求发送
	 * 
	 * @param ignoreExistCustNo
	 *            参数说明：true:忽略重复用户继续执行 false：不忽略重复用户
	 */
	final void registerRequest(boolean ignoreExistCustNo) {
		RegisterTask mTask = null;
		// With verification needed, slider mode sends the token with the fixed "siller" marker,
		// while captcha mode sends the typed code and the helper's uuid; the code and uuid are
		// kept in fields for gotoRegister2.
		if (needVerify) {

			if ("1".equals(slideVerifySwitch) && !TextUtils.isEmpty(slideToken)) {
				mTask = new RegisterTask(phoneNumber, "REG_NORMAL_EPP",
						ignoreExistCustNo, slideToken, "siller");
			} else if ("0".equals(slideVerifySwitch) && verifyHelper.validate()) {
				picCode = picVerifyEdit.getText().toString();
				uuid = verifyHelper.getUuid();
				mTask = new RegisterTask(phoneNumber, "REG_NORMAL_EPP",
						ignoreExistCustNo, picCode, uuid);
			}
		} else {
			mTask = new RegisterTask(phoneNumber, "REG_NORMAL_EPP",
					ignoreExistCustNo);
		}
		// Id 102 marks the reply as the registration request in onJsonResult.
		mTask.setId(102);
		executeNetTask(mTask);
	}

	@Override
	public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
		if (task.getId() == 101) {
			// A successful phone check hides verification, and any failure turns it on in the mode
			// chosen by the switch.
			if (result.isSuccess()) {
				showVerifyLayout(false);
			} else {
				showVerifyLayout(true);
			}
		} else if (task.getId() == 102) {
			if (result.isSuccess()) {
				gotoRegister2();
			} else {
				// Error codes not listed fall through to default and leave the screen unchanged.
				switch (result.getErrorCode()) {

				case 2:
					showToast(R.string.login_network_error);
					break;

				case 793:
					// Passes false, so confirming resends with ignoreExistCustNo true.
					showConfirmDialog(
							false,
							getResources().getString(
									R.string.register_phone_exist_offline),
							getResources().getString(
									R.string.register_continue_more));
					break;

				case 794:
					// Passes true, so confirming returns to the caller with the account instead of
					// resending.
					showConfirmDialog(
							true,
							getResources().getString(
									R.string.register_phone_registered),
							getResources().getString(
									R.string.register_jump2logon));
					break;

				case 795:

					showGrabDialog();
					break;

				case 800:
					String errorMsg = result.getErrorMessage();
					handleRegisterError(errorMsg);
					break;
				case 801:
					showEppDialog(
							getResources().getString(
									R.string.act_register_epp_exist),
							getResources().getString(R.string.union_login));
					break;
				case 802:
					// Re-showing the verification area gets a new captcha or resets the slider
					// before the mode-specific toast; createActionView then disables submit
					// because the new check is empty.
					showVerifyLayout(true);
					if (needVerify && "0".equals(slideVerifySwitch)) {
						showToast(R.string.get_voice_verify_code_pic_code_error);
					} else if (needVerify && "1".equals(slideVerifySwitch)) {
						showToast(R.string.get_voice_verify_code_siller_code_error);
					}
					createActionView();
					break;
				default:
					break;
				}
			}

		}
	}

	private void handleRegisterError(String errorMsg) {
		// The server message is shown only when present, but the verification is reset either way
		// so the next attempt uses a new check.
		if (!TextUtils.isEmpty(errorMsg)) {
			showToast(errorMsg);
		}
		if (needVerify && "0".equals(slideVerifySwitch)) {
			verifyHelper.refresh();
			picVerifyEdit.setText("");
		} else if (needVerify && "1".equals(slideVerifySwitch)) {
			slidingLayout.reset();
			slideToken = "";
		}
	}

	/**
	 * 跳到注册2
	 */
	private void gotoRegister2() {
		showToast(R.string.login_alreadySendVerificationCode);
		Intent intent = new Intent(Register1Activity.this,
				Register2Activity.class);
		intent.putExtra("mAccount", phoneNumber);
		// The extras depend on the verification mode; without verification only the account is
		// passed.
		if (needVerify && "0".equals(slideVerifySwitch)) {
			intent.putExtra("uuid", uuid);
			intent.putExtra("code", picCode);
			intent.putExtra("verifycodetype", "0");
		} else if (needVerify && "1".equals(slideVerifySwitch)) {
			intent.putExtra("uuid", "siller");
			intent.putExtra("code", slideToken);
			intent.putExtra("verifycodetype", "1");
		}
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is acted on; for request codes 1 and 6 the returned data is passed up
		// unchanged, for 2 the page just closes.
		if (RESULT_OK == resultCode) {
			if (requestCode == 1) {
				setResult(RESULT_OK, data);
				finish();
			} else if (requestCode == 2) {
				finish();
			} else if (requestCode == 6) {
				//联合登陆页
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Called after super.onDestroy() to release the loader shared by the ad image and the
		// captcha helper.
		imageLoader.destory();
	}
}
