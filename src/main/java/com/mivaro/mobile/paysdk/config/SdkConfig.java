/*
 * Process-wide SDK settings whose setters return the shared instance so calls can be chained. The
 * defaults are the prd environment, the EPA app and debugging off, and EnvConfig reads env only
 * once, when it is first used.
 */
package com.mivaro.mobile.paysdk.config;

/**
 * sdk配置
 * 
 */
public class SdkConfig {

	private static SdkConfig instance = new SdkConfig();

	private SdkConfig() {
	};

	public static SdkConfig getInstance() {
		return instance;
	}

	private String env = "prd";
	private AccessApp app = AccessApp.EPA;
	private boolean debug = false;

	public AccessApp getApp() {
		return app;
	}

	public SdkConfig setApp(AccessApp app) {
		this.app = app;
		return instance;
	}

	public SdkConfig setEnv(String env) {
		this.env = env;
		return instance;
	}

	public SdkConfig setDebug(boolean debug) {
		this.debug = debug;
		return instance;
	}

	public String getEnv() {
		return env;
	}

	public boolean isDebug() {
		return debug;
	}
}
