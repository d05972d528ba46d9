/*
 * Holds shared settings for dynamic loading: a logging switch, the class loader that plug-in
 * classes load through, a login activity class name, and a pair of methods that write and read a
 * long value per key in the "dynamic_load_configs" preferences file.
 */
package com.mivaro.dl.ebuy.dynamicload.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * 
 * 动态加载共享的信息，包括共享的类加载器和共享的配置
 * 
 */
public class DLConfigs {
	static public final boolean LOG = true;
	
	/**
	 * Starts as the loader that loaded DLConstants; it is public and not final, so it can be
	 * reassigned.
	 */
	public static ClassLoader sPluginClassloader = DLConstants.class.getClassLoader();	// 动态加载使用的类加载器

	/** The activity plug-ins open when they need the user to log in. */
	public static String LOGIN_ACTIVITY_CLASS_NAME;
	
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void setSoLastModifiedTime(Context context, String key, long value) {
		final SharedPreferences prefs 
			= context.getSharedPreferences("dynamic_load_configs", 
											Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
		// apply() commits to memory at once and writes to disk in the background.
		prefs.edit().putLong(key, value).apply();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static long getSoLastModifiedTime(Context context, String key) {
		final SharedPreferences prefs 
					= context.getSharedPreferences("dynamic_load_configs", 
													Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
		// A key that was never written reads as 0.
		return prefs.getLong(key, 0);
	}
}
