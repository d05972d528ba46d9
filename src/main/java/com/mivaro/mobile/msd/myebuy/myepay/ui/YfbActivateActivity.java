/*
 * Hosts the form for activating the payment account: it collects name, password, address, ID
 * number and card type, validates them, and sends one completeEppAccount request. onCreate binds
 * the inputs and hands the submit button and the ID-number field to listener objects built with
 * this activity. Those objects call back into submitCompleteAccount and showChoiceDialog. The
 * request's outcome comes back through handleMessage. Success marks the shared user info as
 * active, may open the balance screen, sets RESULT_OK and finishes; failure shows a toast mapped
 * from the returned code.
 */
package com.mivaro.mobile.msd.myebuy.myepay.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.login.login.dao.LoginHistoryDao;
import com.mivaro.mobile.msd.login.login.model.LoginHistory;
import com.mivaro.mobile.msd.myebuy.myepay.request.CompleteEppAccountRequest;

import java.util.regex.Pattern;

public class YfbActivateActivity extends BaseFragmentActivity {
	/**
	 * Compared with YfbBalanceActivity's simple name on success; only an exact match opens that
	 * screen, and null or empty skips it.
	 */
	private String sourceActivity;

	@Override
	public void handleMessage(Message msg) {
		// Every branch hides the loading view shown by submitCompleteAccount, so an unmatched what
		// value leaves the loader on screen.
		switch (msg.what) {
		case 533:
			hideInnerLoadView();
			// Writing "1" here is what EPayStatusUtil.gotoActivate and
			// YfbBalanceActivity.updateStatusViews read as "activated".
			SuningEBuyApplication.getInstance().mUserInfo.eppActiveStat = "1";
			SuningEBuyApplication.getInstance().mUserInfo.mobileNum = mobileNum;
			Intent intent = new Intent();
			// Carries the launching intent's extras forward so the balance screen sees the same
			// inputs this screen was started with.
			intent.putExtras(getIntent());
			if (!TextUtils.isEmpty(sourceActivity) && sourceActivity.equals(YfbBalanceActivity.class.getSimpleName())) {
				intent.setClass(this, YfbBalanceActivity.class);
				startActivity(intent);
			}

			resultCode = RESULT_OK;
			// When a Message was supplied it is handed back to the caller as the "resultData"
			// extra; otherwise only the result code is set.
			if (resultMessage != null) {

				Intent returnIntent = new Intent();
				returnIntent.putExtra("resultData", resultMessage);
				setResult(resultCode, returnIntent);
			} else {
				setResult(resultCode);
			}

			finish();
			break;
		case 534:
			hideInnerLoadView();
			if (msg.obj != null) {
				// The obj string is treated as a server error code and turned into a localized
				// message by getErrorMessage.
				displayToast(getErrorMessage(msg.obj.toString()));
			} else {
				displayToast(R.string.epp_activate_error);
			}
			break;
		case 535:
			hideInnerLoadView();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yfb_activate, true);

		setPageTitle(getString(R.string.epp_activate_button));
		setBackBtnVisibility(View.VISIBLE);
		findViewById(R.id.title_return_button_back).setVisibility(View.VISIBLE);
		findViewById(R.id.title_return_button).setVisibility(View.GONE);
		nameInput = (EditText) findViewById(R.id.activate_name);
		passwordInput = (EditText) findViewById(R.id.activate_password);
		addressInput = (EditText) findViewById(R.id.activate_address);
		idCodeInput = (EditText) findViewById(R.id.activate_id_code);
		cardTypeView = (TextView) findViewById(R.id.activate_card_type);
		// Only the ID-number field is watched; the other inputs are read once on submit.
		idCodeInput.addTextChangedListener(textWatcher);
		findViewById(R.id.activate_submit).setOnClickListener(clickListener);
	}

	/**
	 * Package-private fields below can be reached by the listener classes in this package that
	 * receive this activity.
	 */
	private EditText nameInput, passwordInput, addressInput;
	EditText idCodeInput;
	TextView cardTypeView;

	// 卡类型选项
	String[] itemValues;
	String[] itemLabels;
	String bankName;

	private String channelName;
	/**
	 * Sent as-is in the request unless another class in this package reassigns it.
	 */
	private String channelCode = "001";
	private String userId;
	private String mobileNum;
	private int resultCode;
	private Message resultMessage;

	private View.OnClickListener clickListener = new ActivateClickListener(this);

	TextWatcher textWatcher = new InputTextWatcher(this);

	/**
	 * Lists itemLabels as choices; the chosen item is handled by CardTypeDialogListener, which
	 * receives this activity.
	 */
	final void showChoiceDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher)
		        .setTitle(getString(R.string.epp_choice_card_type_text))
		        .setItems(itemLabels, new CardTypeDialogListener(this));

		builder.create().show();
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a toast: name, password
	 * presence, password pattern, reuse of the login password, card type, address, then ID number.
	 */
	final void submitCompleteAccount() {
		String newPassword = passwordInput.getText().toString();
		String name = nameInput.getText().toString();
		String idCode = idCodeInput.getText().toString();
		String address = addressInput.getText().toString();
		if (name == null || "".equals(name)) {
			displayToast(R.string.epp_no_name_text);
		} else if (!isValidName(name)) {
			displayToast(R.string.epp_name_illegal);
		} else if (newPassword == null || "".equals(newPassword)) {
			displayToast(R.string.epp_no_password_text);
		} else if (!Pattern.compile("[a-zA-Z0-9]{6,20}").matcher(newPassword)
		        .matches()) {
			// Rejected when the password is not 6 to 20 ASCII letters or digits, e.g. "abc12" (too
			// short) or "abc_123".
			displayToast(R.string.epp_password_pattern_wrong);
		} else if (Pattern.compile("[0-9]{6,20}").matcher(newPassword)
		        .matches()
		        || Pattern.compile("[a-zA-Z]{6,20}").matcher(newPassword)
		                .matches()) {
			// Also rejects passwords made only of digits or only of letters: "123456" and "abcdef"
			// fail, "abc123" passes.
			displayToast(R.string.epp_password_pattern_wrong);
		} else {
			// The last saved login's stored password is resolved through the config object and
			// compared with the new one; with no history the check is skipped.
			LoginHistoryDao dao = new LoginHistoryDao();
			LoginHistory lgHistory = dao.getLastLoginHistory();
			String lgPassword = null;
			if (lgHistory != null) {
				lgPassword = SuningEBuyConfig.getInstance()
				        .getPreferencesPassword(lgHistory.getUserName(),
				                lgHistory.getPassword());
			}
			if (lgPassword != null && newPassword.equals(lgPassword)) {
				displayToast(R.string.epp_same_password_text);
				// Clears the field so the user must type a different password.
				passwordInput.setText("");
			} else {
				// If the card-type view still shows one of the two generic card labels, the
				// submission is refused as unsupported.
				String cardTypeText = cardTypeView.getText().toString();
				if (getString(R.string.epp_text_credit_card)
				        .equals(cardTypeText)
				        || getString(R.string.epp_text_deb_card).equals(cardTypeText)) {
					displayToast(R.string.epp_no_support_card_text);
				} else if (address == null || "".equals(address)) {
					displayToast(R.string.epp_no_address_text);
				} else if (TextUtils.isEmpty(idCode)) {
					displayToast(R.string.epp_no_cardCode_text);
				} else if (!Pattern.compile("(^[0-9]{17}[[0-9]X]$)")
				        .matcher(idCode).matches()) {
					// Reached when idCode is not 17 digits followed by a digit or X; e.g. an
					// 18-digit string ending in X passes, a 15-digit one fails.
					displayToast(R.string.epp_id_code_pattern_wrong);
				} else {
					displayInnerLoadView();
					// The new password is passed twice; success or failure arrives later in
					// handleMessage.
					sendRequest(new CompleteEppAccountRequest(mHandler), "10052",
							"completeEppAccount", userId, mobileNum, newPassword,
					        newPassword, name, channelCode, idCode, bankName,
					        address, channelName);
				}
			}
		}
	}

	/**
	 * Accepts names of at most 15 characters; a name containing the separator string must not
	 * begin or end with it, and no segment between separators may be empty.
	 */
	private boolean isValidName(String ch) {
		boolean flag = false;
		String multiStr = getString(R.string.epp_ying_name_divide);
		if (ch.length() <= 15) {
			if (ch.contains(multiStr)) {
				if (!ch.startsWith(multiStr) && !ch.endsWith(multiStr)) {
					String[] temp = ch.split(multiStr);
					boolean rightName = true;
					for (int i = 0; i < temp.length; i++) {
						if (temp[i].length() == 0) {
							rightName = false;
							break;
						}
					}
					if (!rightName) {
						return false;
					}

				} else {
					return false;
				}
			}

			// Counts only the leading run of characters that are CJK ideographs or '.', stopping
			// at the first other character.
			char[] chs = ch.toCharArray();
			int len = ch.length();
			int count = 0;
			for (int i = 0; i < len; i++) {
				if (isChineseChar(chs[i]) || (chs[i] == '.')) {
					count++;
				} else {
					break;
				}
			}

			// A run of 2 to 6 passes, e.g. a two-ideograph name gives 2 and is valid, while a
			// seven-ideograph name gives 7 and fails.
			if (count <= 6 && count >= 2) {
				flag = true;
			}
		}
		return flag;
	}

	private boolean isChineseChar(char ch) {
		// Covers the CJK Unified Ideographs block from U+4E00 to U+9FA5 inclusive.
		return '\u4E00' <= ch && ch <= '\u9FA5';
	}

	/**
	 * Maps the listed codes to specific string resources; any other code, including null, yields
	 * epp_default_error.
	 */
	private String getErrorMessage(String code) {
		String error = getString(R.string.epp_default_error);
		if ("9012".equals(code)) {
			error = getString(R.string.epp_register_error);
		} else if ("9013".equals(code)) {
			error = getString(R.string.epp_switch_error);
		} else if ("9000".equals(code)) {
			error = getString(R.string.epp_query_error);
		} else if ("9001".equals(code)) {
			error = getString(R.string.epp_reset_error);
		} else if ("9011".equals(code)) {
			error = getString(R.string.epp_deactive_error);
		} else if ("1020".equals(code)) {
			error = getString(R.string.epp_mobile_error);
		} else if ("9014".equals(code)) {
			error = getString(R.string.epp_modify_error);
		} else if ("6016".equals(code)) {
			error = getString(R.string.epp_msg_modify_error);
		} else if ("9006".equals(code)) {
			error = getString(R.string.epp_send_msg_error);
		}
		return error;
	}
}
