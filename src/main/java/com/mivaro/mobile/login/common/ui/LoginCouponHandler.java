/*
 * Decides after a login whether to request a coupon, and starts an after-login task whenever the
 * constructor completes. When the flag is set and a ticket is present, the constructor reads the
 * "CIFCouponReg" switch value. A cached value is parsed at once; otherwise it is fetched with a
 * network task whose reply comes back through onResult under id 1002. handleCouponConfig stores
 * fetched config and matches each "register" rule against the device model, app version and
 * channel. On the first full match it sends the coupon with a task whose reply arrives under id
 * 1001, and both tasks use this object as their listener.
 */
package com.mivaro.mobile.login.common.ui;

import android.os.Build;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.login.LoginEnvironment;
import com.mivaro.mobile.login.common.task.AfterLoginTask;
import com.mivaro.mobile.login.common.task.CouponSendTask;
import com.mivaro.service.ebuy.service.switchs.task.SwitchConfigTask;
import com.mivaro.service.ebuy.service.switchs.util.SwitchConfigManager;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送优惠劵
 * 
 */
public class LoginCouponHandler implements OnResultListener{
	
	/**
	 * Kept as a field because the config may arrive later through onResult, and the send step
	 * still needs the ticket then.
	 */
	private String couponTicket;
	
	public LoginCouponHandler(boolean isChecked, String couponTicket) {
		SuningLog.i(this, "start AfterLogin");
		this.couponTicket = couponTicket;
		SuningLog.i("---coupon ticket-->", TextUtils.isEmpty(couponTicket) ? "null" : couponTicket);
		// The switch is consulted only when the flag is set and the ticket is non-empty; otherwise
		// no coupon request is made, though the after-login task below still runs.
		if (isChecked && !TextUtils.isEmpty(couponTicket)) {
			checkCouponSwitch();
		}
		// Runs whether or not the coupon check happens, and starts after the switch check or its
		// fetch has been launched.
		new AfterLoginTask().execute();
	}

	private void checkCouponSwitch() {
		// 注册账号后，发放优惠券功能的控制开关
		SwitchConfigManager sManager = SwitchConfigManager.getInstance(LoginEnvironment.getApplication());
		// An empty cached value (null or "") means no config has been stored yet, so it is fetched
		// instead of parsed.
		if (TextUtils.isEmpty(sManager.getSwitchValue("CIFCouponReg"))) {
			// 未读取缓存中发送优惠券信息 请求获取最新的优惠券信息
			SwitchConfigTask task = new SwitchConfigTask("CIFCouponReg");
			task.setLoadingType(0);
			// Id 1002 lets onResult tell this reply apart from the coupon send reply, which uses
			// 1001.
			task.setId(1002);
			task.setOnResultListener(this);
			task.execute();
		} else {
			// 读取缓存中优惠券信息进行发送检测
			try {
				JSONObject dataJson = new JSONObject(
						sManager.getSwitchValue("CIFCouponReg"));
				// true skips saving again config that was just read from the cache.
				handleCouponConfig(dataJson, true);
			} catch (JSONException e) {
				// A cached value that is not a JSON object is logged and no coupon is sent; it is
				// not fetched again here.
				SuningLog.e(this, e);
			}
		}
	}
	
	private void handleCouponConfig(JSONObject dataJson, boolean isFromCache) {
		if (dataJson == null) {
			return;
		}
		// Only fetched config is written back, so a later login takes the cache branch in
		// checkCouponSwitch.
		if (!isFromCache) {
			// 将优惠券数据 dataJson 缓存起来
			SwitchConfigManager sManager = SwitchConfigManager.getInstance(LoginEnvironment.getApplication());
			sManager.putString("CIFCouponReg", dataJson.toString());
			sManager.saveSwitchConfigPreference();
		}
		DeviceInfoService mDeviceInfo = LoginEnvironment.getInstance().getDeviceInfoService();
		String mobileStr = android.os.Build.MODEL;		// 机型
		String sellChannel = mDeviceInfo.versionName;	// 版本号
		String couChanne = mDeviceInfo.channelID;		// 渠道号
		// Expects a "data" array of rule objects; with no such array nothing is sent.
		JSONArray data = dataJson.optJSONArray("data");
		if(data != null){
			boolean showSend = false;
			for (int index = 0; index < data.length(); index++) {
				// A rule passes only when all three flags end true. Each list is a "|"-separated
				// set, and an empty or missing list counts as a match. Example: mobileTypes "A|B"
				// matches model "b" ignoring case, and appVersions "" matches any version.
				boolean mobileTypesRe = false, appVersionsRe = false, appSourcesRe = false;
				try {
					JSONObject obj = data.getJSONObject(index);
					String couponScene = obj.optString("couponScene");	// 场景
					String mobileTypes = obj.optString("mobileTypes", "");	// 机型编码
					String appVersions = obj.optString("appVersions", "");	// app 版本
					String appSources = obj.optString("appSources", "");	// app 渠道号

					//需要注册的时候赠送的优惠券
					if ("register".equals(couponScene)) {
						// 检测机型
						if(!TextUtils.isEmpty(mobileTypes)){
							String[] mobileTypesArr = mobileTypes.split("\\|");
							for (String mobileTypesStr : mobileTypesArr) {
								// Only the model comparison trims spaces; version and channel
								// entries are compared untrimmed, still ignoring case.
								if (mobileTypesStr.trim().equalsIgnoreCase(mobileStr.trim())) {
									mobileTypesRe = true;
									break;
								}
							}
						} else {
							mobileTypesRe = true;
						}
						
						// 检测版本号
						if (!TextUtils.isEmpty(appVersions)) {
							String[] appVersionsArr = appVersions.split("\\|");
							for (String appVersionsStr : appVersionsArr) {
								if (appVersionsStr.equalsIgnoreCase(sellChannel)) {
									appVersionsRe = true;
									break;
								}
							}
						} else {
							appVersionsRe = true;
						}
						
						// 检测渠道号
						if (!TextUtils.isEmpty(appSources)) {
							String[] appSourcesArr = appSources.split("\\|");
							for (String appSourcesStr : appSourcesArr) {
								if (appSourcesStr.equalsIgnoreCase(couChanne)) {
									appSourcesRe = true;
									break;
								}
							}
						} else {
							appSourcesRe = true;
						}
						SuningLog.i("send coupon", "json:" + obj.toString() + " result:" + mobileTypesRe + appVersionsRe + appSourcesRe);
						if (mobileTypesRe && appVersionsRe && appSourcesRe) {
							showSend = true;
							// The first matching rule ends the loop, so at most one coupon request
							// is sent per config.
							break;
						}
					}
				} catch (JSONException e) {
					SuningLog.e(this, e);
				}
			}
			if (showSend) {
				sendCoupon(couponTicket);
			}
		}
	}
	
	private void sendCoupon(String ticket) {
		// 注册并登陆成功后发放优惠券
		CouponSendTask task = new CouponSendTask(ticket);
		task.setLoadingType(0);
		task.setId(1001);
		task.setOnResultListener(this);
		task.execute();
	}
	
	@Override
	public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
		// The ids come from the two tasks this class starts; the coupon send result is only
		// logged.
		if (task.getId() == 1001) {
			if (result.isSuccess()) {
				SuningLog.d("---send coupon success---");
			} else {
				SuningLog.d("---send coupon fail---");
			}
		} else if (task.getId() == 1002) {
			if (result.isSuccess()) {
				JSONObject dataJson;
				try {
					// A successful fetch whose data is not a JSONObject is logged and dropped;
					// null data returns early in handleCouponConfig.
					dataJson = (JSONObject)result.getData();
					handleCouponConfig(dataJson, false);
				} catch (ClassCastException e) {
					SuningLog.e(this, e);
				}
			}
		}
	}
}
