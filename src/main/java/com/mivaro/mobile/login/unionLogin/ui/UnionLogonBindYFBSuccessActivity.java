/*
 * Final screen of the bind flow: it reads the model, account and password from the intent, shows
 * the provider's icon and hint, and on confirmation returns the account and password with
 * RESULT_OK. The result travels back up through the screens that opened it with
 * startActivityForResult.
 */
package com.mivaro.mobile.login.unionLogin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.login.LoginBaseActivity;
import com.mivaro.mobile.login.LoginEnvironment;
import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.unionLogin.model.UnionLogonModel;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

public class UnionLogonBindYFBSuccessActivity extends LoginBaseActivity{
	/**
	 * Both come straight from the intent extras and are only passed back unchanged in the OK
	 * result.
	 */
	String account;
	String password;

	private UnionLogonModel model;
	/**
	 * 0, 1 or 2 from the provider type; it stays 0 when the model is null or its provider is
	 * unknown, so the OK button then logs the first event code.
	 */
	int loginType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentWithTitle(R.layout.activity_unionlogon_yfb_success,true);
		setActionVisible(false);
		setTitleTextRes(R.string.unionlogon_pagetitle_step4);
		// Must run before getPageName below, since it sets the loginType the page name depends on.
		createActionView();

		getPageStatisticsData().setPageName(getPageName());
		getPageStatisticsData().setLayer1("10009");
		getPageStatisticsData().setLayer3("null/null");
		getPageStatisticsData().setLayer4(getString(R.string.layer4_yfb_success));
	}

	private void createActionView() {
		// Reads the model as a plain extra, unlike the phone screen, which reads it from a
		// "bundle" extra.
		model = (UnionLogonModel) getIntent().getSerializableExtra("model");

		account = getIntent().getStringExtra("account");
		password = getIntent().getStringExtra("password");

		ImageView loginIcon = (ImageView) findViewById(R.id.unionlogon_icon);
		ImageView loginBindIcon = (ImageView) findViewById(R.id.unionlogon_bind_icon);
		TextView hintTV = (TextView) findViewById(R.id.union_logon_hint_tv);
		if(model != null && model.providerType.equals("AppWeixinProvider")) {
			loginType = 0;
			loginIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_wechat));
			hintTV.setText(getString(R.string.unionlogon_bind_success_wx_hint));
		} else if(model != null && model.providerType.equals("AppQQProvider")) {
			loginType = 1;
			loginIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_qq));
			hintTV.setText(getString(R.string.unionlogon_bind_success_qq_hint));
		} else if(model != null && model.providerType.equals("EppProvider")) {
			loginType = 2;
			loginIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_yfb));
			hintTV.setText(getString(R.string.unionlogon_bind_success_yfb_hint));
			// In environment 2 the bind icon also changes, and only for "EppProvider".
			if(LoginEnvironment.getInstance().getEnvironment() == 2) {
				loginBindIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_redbaby));
			}
		}

		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Type 0 has its own event code and types 1 and 2 share one.
				if(loginType == 0) {
					StatisticsTools.setClickEvent("1160605");
				} else {
					StatisticsTools.setClickEvent("1171005");
				}
				Intent intent = new Intent();
				intent.putExtra("account", account);
				intent.putExtra("password", password);
				// The caller gets the account and password in this intent, and finish returns
				// control to the screen that started this one.
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	public String getPageName() {
		String pageName = "";
		switch(loginType) {
			case 0:
				pageName = getString(R.string.unionlogon_pagetitle_statistic_step4_wx);
				break;
			case 1:
				pageName = getString(R.string.unionlogon_pagetitle_statistic_step4_qq);
				break;
			case 2:
				pageName = getString(R.string.unionlogon_pagetitle_statistic_step4_yfb);
				break;
			// Used when no provider matched, and it gives the same name as case 0.
			default:
				pageName = getString(R.string.unionlogon_pagetitle_statistic_step4_wx);
				break;
		}
		return pageName;
	}
}
