/*
 * Column keys for the installed-apps table, which has no primary key. Interface fields are
 * implicitly static, so these behave like the static constants elsewhere.
 */
package com.mivaro.dl.ebuy.dynamicload.database;

public interface DBConstants$TABLE_INSTALLED {
	public final String APPNAME =  "appName";
	public final String ICONID =  "iconId";
	public final String VERSIONCODE =  "versionCode";
	public final String VERSION = "version";
	public final String PACKAGENAME = "packageName";
	public final String APKPATH = "apkPath";
	//应用和游戏区分标志
	public final String FLAG = "flag";
	//版本忽略标志
	public final String ISIGNORED = "isignored";
	//被忽略的版本
	public final String IGNOREDVERSION = "ignoredVersion";
}
