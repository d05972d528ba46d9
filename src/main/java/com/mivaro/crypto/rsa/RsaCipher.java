/*
 * Encrypts data with an RSA public key and decrypts it with an RSA private key. Each key is passed
 * as a Base64 string that Base64Util decodes into X.509 bytes for the public key or PKCS#8 bytes
 * for the private key. Every call builds its own KeyFactory and Cipher, so the object holds no
 * state. Bytes from encryptByPublicKey open with decryptByPrivateKey under the matching private
 * key.
 */
package com.mivaro.crypto.rsa;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import com.mivaro.crypto.codec.Base64Util;

public class RsaCipher {

	/**
	 * 公钥加密
	 */
	public byte[] encryptByPublicKey(byte[] plainData, String publicKeyBase64) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] publicKeyBytes = Base64Util.decodeToBytes(publicKeyBase64);
		
		X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKeyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);

		// PKCS#1 v1.5 padding in a single doFinal limits plaintext to the key size in bytes minus
		// 11, for example 245 bytes with a 2048-bit key. Longer input makes doFinal throw
		// IllegalBlockSizeException.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		return cipher.doFinal(plainData);
	}
	
	
	/**
	 * 私钥解密
	 */
	public byte[] decryptByPrivateKey(byte[] encryptedData, String privateKeyBase64) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] privateKeyBytes = Base64Util.decodeToBytes(privateKeyBase64);
		
		PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(privateKeyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PrivateKey privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
		
		// Padding must match the encrypt side; a wrong key or altered data makes doFinal throw
		// BadPaddingException.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		return cipher.doFinal(encryptedData);
	}

}
