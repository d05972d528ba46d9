/*
 * Logs the user in and then starts the external real-name flow through PrimaryRealNameProxy,
 * passing on ValidSource and tunnelData from the intent. It returns RESULT_OK when real-name
 * authentication succeeds, or when a cancelled flow still left the account authenticated. The
 * screen finishes on every result from the flow.
 */
package com.mivaro.epa_plugin.auth;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.config.ChannelCodes;
import com.mivaro.epa_plugin.trust_login.TrustLoginManager;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;

/**
 * EPA实名入口
 * 
 */
public class RealNameAuthActivity extends EPAPluginBaseActivity {
	private Bundle extras;
	//来源渠道
	private String validSource="";
	//渠道参数
	private String tunnelData = "";
	
	/**
	 * Real-name status before the flow starts. The CANCEL case compares it with the status
	 * afterwards.
	 */
	private boolean realNameDone = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//统计
		setStatisticsPageName(getString(R.string.statisticsdata10050));
		setStatisticsPageTitle(getString(R.string.statisticsdata10050));
		//获取入参
		extras = getIntent().getExtras();
		// Without extras, both values stay as empty strings.
		if (extras != null) {
			//来源渠道
			validSource = extras.getString("ValidSource","");
			//透传参数
			tunnelData = extras.getString("tunnelData","");
			Logger.debug("RealNameAuthActivity","ValidSource = " + validSource + " tunnelData = " + tunnelData);
		} else {
			Logger.debug("RealNameAuthActivity","oncreate bundle is null");
		}
		
		//登录&实名
		prepareLogin();
		// Only a successful login starts the flow. A failed login leaves this screen open, and any
		// result that arrives after the activity is finishing is ignored.
		TrustLoginManager.LoginResultListener loginResultListener = new TrustLoginManager.LoginResultListener() {
			@Override
			public void onResult(boolean loginSucceeded) {
				if (ActivityUtils.isFinishing(activity))
					return;
				if (loginSucceeded) {
					requestRealName();
				}
			}
		};
		// When the user is already logged in, the listener is invoked directly instead of going
		// through login().
		if (TrustLoginManager.loginSucceeded) {
			loginResultListener.onResult(true);
		} else {
			setLoginResultListener(loginResultListener);
			login();
		}
	}
	
	private void requestRealName() {
		//记录进入实名前的实名状态
		realNameDone = AccountUtils.isRealNameAuthed();
		PrimaryRealNameProxy.startRealNameAuth(ChannelCodes.getDefaultCode(),PrimaryRealNameProxy.SourceType.SN_ANDROID,"2.8.2",
			RealNameAuthActivity.this.activity,RequestQueueHolder.getRequestController().getCookieStore(),
			tunnelData,validSource,true,new PrimaryRealNameProxy.PrimaryRealNameCallback() {
				@Override
				public void onResult(PrimaryRealNameProxy.PrimaryRealNameResult resultCode,boolean isFirst,String resultMsg) {
					switch (resultCode) {
						// Stores real-name status "1" and auth type "02" locally before returning
						// RESULT_OK.
						case SUCCESS: {
							//实名通过时，保存实名状态
							AccountUtils.setRealNameStatus("1");
							AccountUtils.setAuthType("02");
							//实名成功返回的code
							RealNameAuthActivity.this.activity.setResult(Activity.RESULT_OK);
							RealNameAuthActivity.this.finish();
						}
						break;
						case CANCEL: {
							//取消时若已在本次完成实名，仍返回成功
							if (!realNameDone && AccountUtils.isRealNameAuthed()) {
								RealNameAuthActivity.this.activity.setResult(Activity.RESULT_OK);
							}
							RealNameAuthActivity.this.finish();
						}
						break;
						case FAIL: {
							RealNameAuthActivity.this.finish();
						}
						break;
						case NEED_LOGON: {
							// login() is started before this screen finishes. The real-name flow
							// is not restarted here.
							login();
							RealNameAuthActivity.this.finish();
						}
						break;
						default: {
							RealNameAuthActivity.this.finish();
						}
						break;
					}
				}
		});
	}
}
