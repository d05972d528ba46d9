/*
 * Shows the payment account's balance and activation state, and offers a button that leads to
 * activation. onCreate binds the views and asks for user info with a callback built on this
 * activity. loadAccountInfo fills the balance and works out loginType, then calls
 * updateStatusViews. That method reads the shared user info again each time, including after a web
 * page launched for request codes 538 or 539 returns. handleMessage stores name, card type and ID
 * number from a parsed response, or toasts an error string.
 */
package com.mivaro.mobile.msd.myebuy.myepay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.host.webview.WebViewActivity;
import com.mivaro.mobile.msd.utils.PasswordValidator;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser;

import java.util.Map;

public class YfbBalanceActivity extends BaseFragmentActivity {
	private String userName, cardType, idCode;
	private TextView balanceView;
	private TextView statusView;
	private TextView hintView;
	private Button actionButton;
	private LinearLayout activateLayout;
	private String loginType;

	@Override
	public void handleMessage(Message msg) {
		// The loading view is hidden before dispatch, so every message, known or not, dismisses
		// it.
		hideInnerLoadView();
		switch (msg.what) {
		case 520:
			if (msg.obj != null) {
				// The map comes from the JSON parser; keys that are absent become empty strings
				// rather than null.
				Map<String, DefaultJSONParser.JSONDataHolder> mapData = (Map<String, DefaultJSONParser.JSONDataHolder>) msg.obj;

				userName = mapData.containsKey("name") ? mapData.get("name")
				        .getString() : "";
				cardType = mapData.containsKey("cardType") ? mapData.get(
				        "cardType").getString() : "";
				idCode = mapData.containsKey("idCode") ? mapData.get("idCode")
				        .getString() : "";
			}

			break;
		case 521:
			// Only String payloads are shown; other objects are dropped silently.
			if (msg.obj != null && msg.obj instanceof String) {
				displayToast((String) msg.obj);
			}

			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yfb_balance, true);
		setPageTitle(getString(R.string.epp_balance_title_text));
		setBackBtnVisibility(View.VISIBLE);

		balanceView = (TextView) findViewById(R.id.yfb_balance_text);
		statusView = (TextView) findViewById(R.id.yfb_status_text);
		hintView = (TextView) findViewById(R.id.yfb_hint_text);
		actionButton = (Button) findViewById(R.id.activate_button);
		activateLayout = (LinearLayout) findViewById(R.id.activate_layout);
		// Account data is loaded only after the user-info request answers through
		// UserInfoCallback.
		getUserInfo(new UserInfoCallback(this));
	}

	/**
	 * Refreshed from the shared user info on every updateStatusViews call.
	 */
	String mobileNumStat;

	final void loadAccountInfo() {
		Intent intent = getIntent();
		// These extras override whatever handleMessage stored, and they are null when the
		// launching intent lacks them.
		userName = intent.getStringExtra("name");
		cardType = intent.getStringExtra("cardType");
		idCode = intent.getStringExtra("idCode");

		String strBalance = PasswordValidator
		        .formatAmount(SuningEBuyApplication.getInstance().mUserInfo.yfbBalance);
		balanceView.setText(strBalance);
		// A logon ID containing "@" gives loginType "0", any other gives "1"; this picks the
		// button label for unbound mobiles.
		if (SuningEBuyApplication.getInstance().mUserInfo.logonID.contains("@")) {
			loginType = "0";
		} else {
			loginType = "1";
		}
		updateStatusViews();
	}

	/**
	 * With activeStat "0", mobileNumStat "1" gets the activate label and "0" gets a label chosen
	 * by loginType. With activeStat "1", the activation block is hidden. Any other value,
	 * including null, closes the screen.
	 */
	private void updateStatusViews() {
		String activeStat = SuningEBuyApplication.getInstance().mUserInfo.eppActiveStat;
		mobileNumStat = SuningEBuyApplication.getInstance().mUserInfo.mobileNumStat;
		if ("0".equals(activeStat)) {
			statusView.setText(R.string.epp_status_no_activate_text);
			if ("1".equals(mobileNumStat)) {
				hintView.setText(R.string.epp_status_info);
				actionButton.setText(R.string.epp_activate_button);
			} else if ("0".equals(mobileNumStat)) {
				hintView.setText(R.string.epp_status_hint);
				if("0".endsWith(loginType)){
					actionButton.setText(R.string.epp_status_action_title_new1);
				}else if("1".endsWith(loginType)){
					actionButton.setText(R.string.epp_status_action_title_new2);
				}
			}
		} else if ("1".equals(activeStat)) {
			statusView.setText(R.string.epp_status_activate_text);
			activateLayout.setVisibility(View.GONE);
		} else {
			finish();
		}

	}

	final void bindActionButton() {
		// A new listener is attached on each call, replacing the previous one.
		actionButton.setOnClickListener(new ActivateButtonListener(YfbBalanceActivity.this));
	}

	final void openActivateWebview() {
		hideInnerLoadView();
		Intent intent =new Intent(this,WebViewActivity.class);
		// The activation page URL is the configured wap address with a fixed backUrl query
		// parameter appended.
		intent.putExtra("background", SuningEBuyConfig.getInstance().mEpayWapNew
			+"?backUrl=https://mpay.example/androidYFBActiveSuccess");
		startWebviewForResult(intent,539);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogX.i(this, "requestCode = " + requestCode + ", resultCode =" + resultCode);
		switch (requestCode) {
		case 538:
		case 539:
			// Status is re-read from shared user info whatever resultCode the web view returned.
			updateStatusViews();
			break;
		default:
			break;
		}
	}
}
