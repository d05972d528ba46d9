/*
 * Holds process-wide static settings: source, channel, package name and the random key, set by
 * callers and read by the request classes. getSource and getPackageName fall back to defaults when
 * unset. getClientTag and getClientType build identifying strings from the package name and
 * source. All values are plain static fields with no synchronization.
 */
package com.mivaro.fundunfreeze.d;

import android.text.TextUtils;

import com.mivaro.fundunfreeze.FundUnfreezeEntry;

public class AppInfo {
	private static String	source;
	private static String	channel;
	private static String	packageName;
	/**
	 * Null until a RandomPwdRequest reply stores it; CryptoUtils reads it for every encrypted
	 * body.
	 */
	private static String	randomPwd;

	/**
	 * get source
	 */
	public static String getSource() {
		// Null or empty falls back to the EPP_ANDROID value, so setSource("") restores the
		// default.
		if (TextUtils.isEmpty(source)) {
			return FundUnfreezeEntry.SourceType.EPP_ANDROID.getResult();
		}
		return source;
	}

	/**
	 * set source
	 */
	public static void setSource(String source) {
		AppInfo.source = source;
	}

	/**
	 * get channel
	 */
	public static String getChannel() {
		return channel;
	}

	/**
	 * set channel
	 */
	public static void setChannel(String channel) {
		AppInfo.channel = channel;
	}

	/**
	 * get package name
	 */
	public static String getPackageName() {
		if (TextUtils.isEmpty(packageName)) {
			// Computed once and cached. If app_ctx is null at the first call, the fixed default
			// package is cached and the context is not consulted on later calls.
			packageName = FundUnfreezeEntry.app_ctx != null ? FundUnfreezeEntry.app_ctx.getPackageName() : "com.mivaro.mobile.epa";
		}
		return packageName;
	}

	/**
	 * 设置随机秘钥
	 */
	public static void setRandomPwd(String randomKey) {
		AppInfo.randomPwd = randomKey;
	}

	/**
	 * get clientTag
	 */
	public static String getClientTag() {
		// E.g. package "com.mivaro.mobile.epa" with source SN_ANDROID gives
		// "ANDROID_EPP_SN_FUF_1". Any other package with an unrecognised source gives
		// "ANDROID_SN_EPP_FUF_1".
		StringBuilder clientTag = new StringBuilder();
		clientTag.append("ANDROID");
		if ("com.mivaro.mobile.epa".equals(getPackageName())) {
			clientTag.append("_EPP");
		} else {
			clientTag.append("_SN");
		}
		String source = getSource();
		if (FundUnfreezeEntry.SourceType.SN_ANDROID.getResult().equals(source)) {
			clientTag.append("_SN");
		} else if (FundUnfreezeEntry.SourceType.SDK_ANDROID.getResult().equals(source)) {
			clientTag.append("_SDK");
		} else {
			clientTag.append("_EPP");
		}
		clientTag.append("_FUF");
		clientTag.append("_1");
		return clientTag.toString();
	}

	/**
	 * get clientType 标记请求端类型
	 */
	public static String getClientType() {
		// The default package gives "EPP_ANDROID"; any other package gives "SN_ANDROID". The
		// source plays no part here.
		StringBuilder clientType = new StringBuilder();
		if ("com.mivaro.mobile.epa".equals(getPackageName())) {
			clientType.append("EPP");
		} else {
			clientType.append("SN");
		}
		clientType.append("_ANDROID");
		return clientType.toString();
	}

	/**
	 * get randomPwd
	 * 
	 * @return 随机秘钥
	 */
	public static String getRandomPwd() {
		return randomPwd;
	}
}
