/*
 * Points the SDK at the configured environment, then initializes it with the application
 * singleton. A separate start call begins analytics, and the device token is read through the same
 * singleton.
 */
package com.mivaro.mobile.msd.base.splash.env;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.sdk.SdkInitializer;
import com.mivaro.sdk.device.DeviceTokenUtil;
import com.mivaro.service.ebuy.config.SuningUrl;

public class EnvironmentHelper {

	public static void initEnvironment() {
		SdkInitializer.setEnvironment(SuningUrl.ENVIRONMENT);
		SdkInitializer.init(SuningApplication.getInstance());
	}

	public static void initAnalytics() {
		SdkInitializer.start(SuningApplication.getInstance());
	}

	public static String getDeviceToken() {
		return DeviceTokenUtil.getDeviceToken(SuningApplication.getInstance());
	}
}
