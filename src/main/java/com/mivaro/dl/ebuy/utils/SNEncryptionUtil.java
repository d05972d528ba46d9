/*
 * Encrypts and decrypts strings with RSA, using Base64 text for the encrypted form, and computes
 * lowercase hex MD5 digests. encryptRSA encrypts the UTF-8 bytes of the value with the given
 * public key and Base64-encodes the result. decryptRSA decodes the Base64 text, decrypts it with
 * the matching private key and reads the result as UTF-8. The key strings are passed unchanged to
 * RsaCipher.
 */
package com.mivaro.dl.ebuy.utils;

import com.mivaro.crypto.codec.Base64Util;
import com.mivaro.crypto.rsa.RsaCipher;
import com.mivaro.mobile.sdk.logger.LogX;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 加密工具
 * 
 */
public class SNEncryptionUtil {
	/**
	 * 255 is 0xFF, which masks a byte to its unsigned value from 0 to 255.
	 */
	private static final int CONVERTSPARM = 255;

	/**
	 * RSA加密
	 * 
	 * @param value
	 * @param TERMINALPUBKEY
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	public static String encryptRSA(String value, String TERMINALPUBKEY) throws UnsupportedEncodingException, 
	InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, 
	IllegalBlockSizeException, NoSuchPaddingException {

		// Decoding and re-encoding UTF-8 yields the same bytes as value.getBytes("UTF-8").
		byte[] value2 = new String(value.getBytes("UTF-8"), "UTF-8").getBytes("UTF-8");

		RsaCipher r = new RsaCipher();
		byte[] data = r.encryptByPublicKey(value2, TERMINALPUBKEY);

		return Base64Util.encodeBytes(data);
	}
	
	/**
	 * RSA解密
	 * 
	 * @param value
	 * @param TERMINALPRIKEY
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	public static String decryptRSA(String value, String TERMINALPRIKEY) throws UnsupportedEncodingException, 
	InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, 
	IllegalBlockSizeException, NoSuchPaddingException {

		byte[] value2 = Base64Util.decodeToBytes(value);

		RsaCipher r = new RsaCipher();
		byte[] data = r.decryptByPrivateKey(value2, TERMINALPRIKEY);

		// Read as UTF-8, the encoding encryptRSA uses.
		return new String(data, "UTF-8");
	}
	
	/**
	 * 获取字节数组的16进制MD5值
	 * @param oldStr
	 * @return
	 */
	public static String getMD5Str(String oldStr){
	
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.reset();
			md5.update(oldStr.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			System.exit(-1);//退出当前的虚拟机
		} catch (UnsupportedEncodingException e) {
			// If UTF-8 is unsupported, update is skipped and the digest covers no input.
			LogX.e("UnsupportedEncodingException", e.getMessage());
		}
		byte[] md5Bytes = md5.digest();
		
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++){
			// Example: byte -16 masks to 240 and gives "f0", while byte 5 gives "5", padded to
			// "05", so the result is always 32 characters.
			int val = md5Bytes[i] & CONVERTSPARM;
			
			 if(Integer.toHexString(val).length()==1){
				 hexValue.append("0").append(Integer.toHexString(val));
			 }else{
				 hexValue.append(Integer.toHexString(val));
			 }
		}
		
		return hexValue.toString();
	}

}
