/*
 * Encrypts a string with Triple DES and returns upper-case hex: encrypt turns the key and text
 * into bytes with the platform default charset, desedeCipher runs the cipher, and toHex formats
 * the result.
 */
package com.mivaro.mobile.login.custom.sliderbutton;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

class TripleDesUtil {

	/**
	 * 使用tripledes加密
	 * 
	 * @param keybyte 密钥
	 * @param src 明文
	 * @param model
	 *            1-使用DESede/ECB/NoPadding 其他-使用DESede
	 */
	private static byte[] desedeCipher(byte[] keybyte, byte[] src, int model)
			throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecretKeySpec deskey = new SecretKeySpec(keybyte, "DESede");
		// Mode 1 switches to ECB without padding, so the input must be a multiple of 8 bytes or
		// doFinal throws IllegalBlockSizeException; any other mode uses the provider's default
		// DESede transformation.
		Cipher cipher = Cipher.getInstance("DESede");
		if (model == 1) {
			cipher = Cipher.getInstance("DESede/ECB/NoPadding");
		}
		// init rejects a key of unsupported length with InvalidKeyException.
		cipher.init(Cipher.ENCRYPT_MODE, deskey);
		return cipher.doFinal(src);
	}

	/**
	 * byte数组转十六进制形式的字符串
	 * 
	 * @param b
	 */
	private static String toHex(byte[] b) {
		StringBuffer sb = new StringBuffer();
		String stmp = "";
		for (int n = 0; n < b.length; n++) {
			// Masking with 0xFF stops sign extension: byte -1 becomes ff rather than ffffffff, and
			// 0x0A gives a, which is then padded to 0a.
			stmp = (java.lang.Integer.toHexString(b[n] & 0xFF));
			sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
		}
		return sb.toString().toUpperCase();
	}

	/**
	 * 加密并转为大写十六进制字符串
	 * @param keyStr 密钥
	 * @param src 明文
	 * @param model 见desedeCipher
	 */
	public static String encrypt(String keyStr, String src, int model)
			throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// Both strings use the platform default charset, so for non-ASCII text the byte count can
		// differ from the character count.
		byte[] keybyte = keyStr.getBytes();
		byte[] inBytes = src.getBytes();
		inBytes = desedeCipher(keybyte, inBytes, model);
		return toHex(inBytes);
	}

}
