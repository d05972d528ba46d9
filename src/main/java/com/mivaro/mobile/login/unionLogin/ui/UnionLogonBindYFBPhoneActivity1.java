/*
 * Collects the phone number for the first step of binding an external login to an account, then
 * asks the server to send a verification code through SendVerifyCodeTask. The provider type in the
 * incoming model sets the icons, the statistics page name and the code type that is sent. On
 * success the second bind step opens, and on known error codes the screen opens account binding,
 * offers a voice-code retry or shows a toast. Any RESULT_OK returned by a screen it opened is
 * passed back to its own caller.
 */
package com.mivaro.mobile.login.unionLogin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.login.LoginBaseActivity;
import com.mivaro.mobile.login.LoginEnvironment;
import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.ConnectionChecker;
import com.mivaro.mobile.login.unionLogin.model.UnionLogonModel;
import com.mivaro.mobile.login.unionLogin.request.SendVerifyCodeTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.view.DelImgView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class UnionLogonBindYFBPhoneActivity1 extends LoginBaseActivity implements SuningNetTask.OnResultListener{

	/**
	 * Read from the "bundle" extra in initViews and forwarded to every screen this one opens, and
	 * it picks the request's code type.
	 */
	private UnionLogonModel model;
	private EditText phoneEdit;
	private DelImgView deleteImg;

	Button nextButton;
	/**
	 * Set only by checkPhone, so the voice retry in createActionView reuses the last checked
	 * number.
	 */
	private String phone;
	/**
	 * 0, 1 or 2 from the provider type, and left at 0 when the model is null or its provider is
	 * not matched, which makes getPageName fall back to its first page name.
	 */
	int loginType;

	TextWatcher textWatcher = new TextWatcher(){

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		// Checks length only, so any 11 characters enable the button, and the real format check
		// waits for checkPhone.
		@Override
		public void afterTextChanged(Editable s) {
			// the next button is enabled once 11 characters have been entered
			if(s.toString().length() < 11)
				nextButton.setEnabled(false);
			else
				nextButton.setEnabled(true);
		}

	};

	/**
	 * Shown for the "cmf_offline" error; cancel only closes the dialog, while the second button
	 * resends the request with useVoice set to true.
	 */
	private void createActionView() {
		showConfirmDialog(null, getString(R.string.register_phone_exist_offline),
				getText(R.string.app_dialog_cancel), new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				},
				getString(R.string.register_continue_more), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendBindRequest(true);
					}
				});
	}
	/**
	 * Opens the second bind step with request code 3 once a code was sent, and its result comes
	 * back through onActivityResult.
	 */
	private void isActionMarkVisible() {
		Intent intent = new Intent(this, UnionLogonBindPhoneActivity2.class);
		intent.putExtra("account", phone);
		intent.putExtra("model", model);
		startActivityForResult(intent, 3);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentWithTitle(R.layout.activity_unionlogon_yfb_bindphone1, true);
		setTitleTextRes(R.string.unionlogon_pagetitle_step1);
		setActionVisible(false);

		// Must run before getPageName below, because the page name is chosen from the loginType
		// that initViews sets.
		initViews();

		getPageStatisticsData().setPageName(getPageName());
		getPageStatisticsData().setLayer1("10009");
		getPageStatisticsData().setLayer3("null/null");
		getPageStatisticsData().setLayer4(getString(R.string.layer4_yfb_phone));
	}

	private void initViews() {

		// Expects the model under the "model" key of a "bundle" extra, not as a plain extra.
		model = (UnionLogonModel) getIntent().getBundleExtra("bundle").getSerializable("model");
		ImageView loginIcon = (ImageView) findViewById(R.id.unionlogon_icon);
		ImageView loginBindIcon = (ImageView) findViewById(R.id.unionlogon_bind_icon);
		if(model != null && model.providerType.equals("AppWeixinProvider")) {
			loginType = 0;
			loginIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_wechat));
		} else if(model != null && model.providerType.equals("AppQQProvider")) {
			loginType = 1;
			loginIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_qq));
		} else if(model != null && model.providerType.equals("EppProvider")) {
			loginType = 2;
			loginIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_yfb));
			// In environment 2 the bind icon is replaced as well, and only for the "EppProvider"
			// case.
			if(LoginEnvironment.getInstance().getEnvironment() == 2) {
				loginBindIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_redbaby));
			}
		}

		phoneEdit = (EditText) findViewById(R.id.phone);
		deleteImg = (DelImgView) findViewById(R.id.img_delete);
		nextButton = (Button) findViewById(R.id.btn_next);
		deleteImg.setOperEditText(phoneEdit);

		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				checkPhone();
			}
		});

		// Starts disabled, and the text watcher enables it once the field holds 11 or more
		// characters.
		nextButton.setEnabled(false);
		phoneEdit.addTextChangedListener(textWatcher);
		phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Logs an event only when the field gains focus while there is no connection; type
				// 0 has its own event code and every other type shares one.
				if (hasFocus && !ConnectionChecker.isConnected()) {
					if(loginType == 0) {
						StatisticsTools.setClickEvent("1160401");
					} else {
						StatisticsTools.setClickEvent("1170801");
					}
				}
			}
		});
	}


	/**
	 * Trims the input, then checks it against 1 followed by exactly ten digits: "1" plus ten
	 * digits passes, while a number starting with 2 or one with 12 digits gets the wrong-number
	 * toast.
	 */
	final void checkPhone() {
		phone = phoneEdit.getText().toString().trim();
		Pattern pattern = Pattern.compile("^1\\d{10}$");
		Matcher matcher = pattern.matcher(phone);
		// The empty check runs first so a blank field gets its own message, not the format one.
		if (TextUtils.isEmpty(phone)) {
			showToast(R.string.please_enter_email_or_tel);
		} else if (!matcher.matches()) {
			showToast(R.string.register_right_phone_number);
		} else {
			sendBindRequest(false);
		}
	}

	/**
	 * Does nothing when phone is empty, and the null check on the model sends every unmatched
	 * provider down the last branch.
	 */
	private void sendBindRequest(boolean useVoice) {
		SendVerifyCodeTask task;
		if (!TextUtils.isEmpty(phone)) {
			showLoadingDialog();
			if (model != null && model.providerType.equals("AppWeixinProvider")) {
				task = new SendVerifyCodeTask(phone, "REG_WEBCHAT", useVoice);
				StatisticsTools.setClickEvent("1160402");
			} else if (model != null && model.providerType.equals("AppQQProvider")) {
				task = new SendVerifyCodeTask(phone, "REG_QQ", useVoice);
				StatisticsTools.setClickEvent("1170802");
			} else {
				// The fallback branch logs the same click event as the "AppQQProvider" branch.
				task = new SendVerifyCodeTask(phone, "REG_UNION_EPP", useVoice);
				StatisticsTools.setClickEvent("1170802");
			}

			// This activity gets the result in onResult, which also hides the loading dialog shown
			// above.
			task.setOnResultListener(this);
			task.execute();
		}
	}

	/**
	 * Checks only the result code, not the request code, so a RESULT_OK from either screen opened
	 * with code 3 ends this one and passes its data up.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK == resultCode) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public String getPageName() {
		String pageName = "";
		switch (loginType) {
			case 0:
				pageName = getString(R.string.unionlogon_pagetitle_statistic_step1_wx);
				break;
			case 1:
				pageName = getString(R.string.unionlogon_pagetitle_statistic_step1_qq);
				break;
			case 2:
				pageName = getString(R.string.unionlogon_pagetitle_statistic_step1_yfb);
				break;
			default:
				pageName = getString(R.string.unionlogon_pagetitle_statistic_step1_wx);
		}
		return pageName;
	}

	/**
	 * Every result hides the loading dialog, and on failure the data is cast to JSONObject for
	 * handleBindError.
	 */
	@Override
	public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
		hideLoadingDialog();
		if (result.isSuccess()) {
			isActionMarkVisible();
		} else {
			handleBindError((JSONObject) result.getData());
		}
	}

	/**
	 * Reads "code" from the server data; a null data object shows nothing.
	 */
	private void handleBindError(JSONObject data) {
		if(data != null) {
			String errcode = data.optString("code");
			String errmsg = null;
			// These codes open the account binding screen with the same phone and model, and
			// errmsg stays null so no toast is shown.
			if("cmf_online".equals(errcode) || "E4700A05".equals(errcode) || "E007_aliasNotNull".equals(errcode)) {
				Intent intent = new Intent(this, UnionLogonBindEbuyAccountActivity.class);
				intent.putExtra("account", phone);
				intent.putExtra("model", model);
				startActivityForResult(intent, 3);

			}else if("cmf_offline".equals(errcode)) {
				createActionView();
			}else if("1104".equals(errcode)||
					"1105".equals(errcode)||
					"1106".equals(errcode)||
					"1109".equals(errcode)){
				errmsg = getString(R.string.act_register_error_5);

			}else if("E001_commerceExit".equalsIgnoreCase(errcode)){
				errmsg = getString(R.string.act_logon_error_5);

			}else if("05002".equals(errcode)||
					"05003".equals(errcode)||
					"06002".equals(errcode)||
					"06003".equals(errcode)){
				errmsg = getString(R.string.act_register_error_8);

			} else if("05001".equals(errcode)||
					"06001".equals(errcode)){
				errmsg = getString(R.string.act_register_error_6);
			} else if("E4700051".equals(errcode)||
					"E006_cardNoNull".equals(errcode)||
					"E001001".equals(errcode) ||"E001002".equals(errcode)
					||"R0099".equals(errcode)){
				errmsg = getString(R.string.act_register_error_25);
			} else {
				// For an unknown code, the server's own "msg" is used, and a generic string is
				// used when that is empty.
				errmsg = data.optString("msg");
				if(TextUtils.isEmpty(errmsg)) {
					errmsg = getString(R.string.act_register_error_13);
				}
			}
			// Skips the toast for the branches that opened a screen or a dialog.
			if (!TextUtils.isEmpty(errmsg)) {
				showToast(errmsg);
			}

		}
	}

}
