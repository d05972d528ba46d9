/*
 * Builds absolute paths by appending fixed folder names to the external storage root.
 * networkCacheDirectory nests "/cache" inside the folder returned by cacheDirectory.
 */
package com.mivaro.dl.ebuy.utils;

import android.os.Environment;

/**
 * 路径工具
 * 
 */
public class Paths {

	public static String networkCacheDirectory() {
		return cacheDirectory() + "/cache";
	}

	public static String networkDirectory() {
		return Environment.getExternalStorageDirectory() + "/suning.ebuy";
	}

	public static String cacheDirectory() {
		return Environment.getExternalStorageDirectory()
				+ "/suning.ebuy/image";
	}

	public static String cacheDirectorye() {
		return Environment.getExternalStorageDirectory()
				+ "/suninge.buy/ebuy_image";
	}

	public static String exceptionDirectory() {
		return Environment.getExternalStorageDirectory() + "/suninge.buy/exception";
	}
}
