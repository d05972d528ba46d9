/*
 * Encrypts text with the random key held in AppInfo, so that key must be stored before any call.
 */
package com.mivaro.fundunfreeze.d;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;

public class CryptoUtils {
	/**
	 * 加密接口
	 * 
	 * @param plainText
	 *            明文
	 */
	public static String encrypt(String plainText) {
		return EpaEncrypt.encrypt(AppInfo.getRandomPwd(), plainText);
	}
}
