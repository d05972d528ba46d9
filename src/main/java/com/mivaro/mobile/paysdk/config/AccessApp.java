/*
 * Maps each accessing app to a numeric id and a display name. getAppName(int) scans the constants
 * in declaration order and returns the first name whose id matches, or null when none does, so
 * getAppName(3) yields SNTV's name.
 */
package com.mivaro.mobile.paysdk.config;

public enum AccessApp {
	EPA(1, "Acme Purse"),
	SNEG(2, "Acme Mall"),
	SNTV(3, "Acme Vision"),
	SNHL(4, "Acme Connect"),
	SNSL(5, "Acme Journeys");

	private int appId;
	private String appName;

	AccessApp(int appId, String appName) {
		this.appId = appId;
		this.appName = appName;
	}

	public static String getAppName(int appId) {
		for (AccessApp app : AccessApp.values()) {
			if (app.getAppId() == appId) {
				return app.appName;
			}
		}
		return null;
	}

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
}
