/*
 * Encrypts and decrypts bytes with password-based encryption and converts between bytes and hex
 * text. A key is derived from the password alone, and the salt and 50 iterations are supplied to
 * the cipher as parameters. encrypt and decrypt take the salt explicitly, while encrypty, decrypty
 * and encode use the static default salt and hex text. Recovering data requires the same password,
 * salt and iteration count on both sides.
 */
package com.mivaro.dl.ebuy.utils;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * PBE安全编码组件
 * 
 */
public class PBECoder {
	
	public static final String ALGORITHM = "PBEWITHMD5andDES";	// 加密算法
	public static final String DEFAULTSALT = "SALT_DEF";	// 加密算法默认盐值
	public static final String GROUPTSALT = "SALT_GRP";	// 拼团盐值
	
	public static final int ITERATIONSNUM = 50;			// 迭代次数
	
	/**
	 * Encoded with the platform default charset; shared by every helper that takes no salt
	 * argument.
	 */
	private static byte[] salt = DEFAULTSALT.getBytes();

	
	private static Key toKey(String password) throws NoSuchAlgorithmException, InvalidKeySpecException {
		// Only the password goes into the key spec; the salt and iteration count reach the cipher
		// later through PBEParameterSpec.
		PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray());
		SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);
		SecretKey secretKey = factory.generateSecret(keySpec);
		return secretKey;
	}

	public static byte[] encrypt(byte[] data, String password, byte[] salt) throws InvalidAlgorithmParameterException, InvalidKeyException,	NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Key key = toKey(password);
		// The salt and ITERATIONSNUM must match the values decrypt uses, or the data cannot be
		// recovered.
		PBEParameterSpec paramSpec = new PBEParameterSpec(salt, ITERATIONSNUM);
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);
		return cipher.doFinal(data);
	}
	
	public static String encrypty(String password, String data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// Trims both the data and the password, so encrypty(" pw ", "x") equals encrypty("pw",
		// "x"). The three-argument overload and encode do not trim.
		return byte2hex(encrypt(data.trim().getBytes(), password.trim(), salt));
	}
	
	public static String encrypty(String password, String data, String saltStr) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return byte2hex(encrypt(data.getBytes(), password, saltStr.getBytes()));
	}
	
	public static String decrypty(String password, String data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// The data must be even-length hex such as byte2hex produces, since hex2byte returns null
		// otherwise. The password is not trimmed here, unlike the two-argument encrypty.
		byte[] result = decrypt (hex2byte(data), password, salt);
		return new String(result);
	}

	public static byte[] decrypt(byte[] data, String password, byte[] salt) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Key key = toKey(password);
		PBEParameterSpec paramSpec = new PBEParameterSpec(salt, ITERATIONSNUM);
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, key, paramSpec);
		return cipher.doFinal(data);
	}

	public static String byte2hex(byte[] b) {  
		String hs="";  
		String stmp="";  
	  
		for (int n=0;n<b.length;n++){  
			// Masking with 0xFF turns a negative byte such as -1 into 255, which gives "ff". A
			// single digit gets a leading zero, so each byte becomes exactly two characters,
			// uppercased at the end.
			stmp=(Integer.toHexString(b[n] & 0XFF));  
			if (stmp.length()==1) hs=hs+"0"+stmp;  else hs=hs+stmp;  
		}  
		
		// 把生成的字符串全部转换为大写
		return hs.toUpperCase();
	}  
	 
	public static String getHexString(byte[] raw) {  
	    final StringBuilder hex = new StringBuilder(2 * raw.length);  
	    
	    for (final byte b : raw) {   
	    	// Adding 0x100 forces three hex digits and substring(1) drops the leading 1. For
	    	// example, 0x0A becomes "10a" and then "0a". The output stays lowercase.
	    	hex.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1)); 
	    }  
	    return hex.toString();  
	    
	}  
	 
	public static byte[] getByteArray(String hexStr) {  
		// BigInteger drops leading zero bytes and may add a sign byte, so "FF" gives {0, -1} and
		// "0001" gives {1}.
		BigInteger bi=new BigInteger(hexStr,16);  
		return bi.toByteArray();  
	}
	
	public static byte[] hex2byte(String charsets) {
		
		byte[] btArr = null; 
		if (null == charsets) return btArr;
		
		String input = charsets.trim();
		int inputLen = input.length();
		
		// Null, empty or odd-length input returns null.
		if (0 == inputLen || (inputLen % 2) != 0) return btArr; // len 不能为0，必须为len为偶数；
		
		btArr = new byte[inputLen/2];  
		
		try {
			int count = 0;  
			for(int i=0;i<input.length();i+=2){  
				String subStr = input.substring(i, i+2); // 取到input中的字符  
				// A pair that is not hex, such as "G1", throws NumberFormatException, which is
				// caught below so the method returns null.
				Integer decode = Integer.decode("0x"+subStr); //解码  
				byte b = decode.byteValue(); //转化为btye  
				btArr[count++] = b; //放到一个数组里,因为后面转化String需要一个byte数组  
			}			
		} catch(Exception e) {
			return null;
		}
		
		return btArr;
	}
	
	public static String encode(String password, String oldStr) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// Same as the two-argument encrypty, but neither the data nor the password is trimmed.
		return byte2hex(encrypt(oldStr.getBytes(), password, salt));
	}

}
