/*
 * Chooses the download URL for a staged (gray) upgrade. If the installed version code is one of
 * the entries in the stored comma-separated "grayUpdVersion" list and a detail URL is stored, that
 * URL is returned; otherwise a fixed default is returned. clearVersionInfo blanks both stored
 * values.
 */
package com.mivaro.dl.ebuy.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.sdk.utils.ApkUtil;

/**
 * 灰度工具类
 * 
 */
public class GRTools {

	/**
	 * 获取下载地址
	 * 
	 * @return 下载地址
	 */
	public static String getDownloadUrl(Context context) {
		int currentVersionCode = ApkUtil.getVersionCode(context);
		String grayUpdVersion = SuningEBuyConfig.getInstance()
				.getPreferencesVal("grayUpdVersion", "");
		String grayUpdVersionDetail = SuningEBuyConfig.getInstance().getPreferencesVal("grayUpdVersionDetail", "");
		String[] grayUpdVersionStr = grayUpdVersion.split(","); // 得到版本列表
		boolean couldUpgrade = false; // 是否可以灰度升级

		for (String b : grayUpdVersionStr) {
			// Example: a stored "101,102" with version code 102 matches the second entry. The
			// match is an exact string compare, so spaces around the commas prevent a match.
			couldUpgrade = String.valueOf(currentVersionCode).equals(b); // 如果当前安装包版本存在，则可以升级
			if (couldUpgrade && !TextUtils.isEmpty(grayUpdVersionDetail)) { // 当前版本存在，则取灰度下载地址
				return grayUpdVersionDetail;
			}
		}
		// Returned when no entry matches or no detail URL is stored, including after
		// clearVersionInfo.
		return "http://download.example/d.php?pack=com.example.app";
	}
	
	/**
	 * 清除灰度版本号
	 */
	public static void clearVersionInfo() {
		SuningEBuyConfig.getInstance().putPreferencesVal("grayUpdVersion", "");
		SuningEBuyConfig.getInstance().putPreferencesVal("grayUpdVersionDetail", "");
	}

}
