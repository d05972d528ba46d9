/*
 * Encrypts and decrypts byte arrays with one AES key held per instance, either a random 128-bit
 * key made by the no-argument constructor or key bytes passed in by the caller. Each encrypt or
 * decrypt call builds a fresh Cipher for AES/ECB/PKCS5Padding, so no cipher state carries over
 * between calls. getKey exposes the raw key, so another instance built from those bytes can
 * decrypt. @SneakyThrows lets checked cipher exceptions propagate without being declared.
 */
package com.mivaro.mobile.ucwv.utils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;

public class AESEnc {
	
    private static final String KEY_ALGORITHM = "AES";
    
    private byte[] key;
    private SecretKey aesKey;
    private String mode = "AES/ECB/PKCS5Padding";
    
    public static void main(String[] args) {
    	AESEnc enc = new AESEnc();
    	try {
			enc.encrypt("mobileLicense=12121222222222222222222222222222222222&channel=0&timstamp=20141222101822".toString().getBytes());
		} catch (Exception e) {
			SuningLog.e("com.mivaro.mobile.ucwv.utils.AESEnc",e);
		}

	}
    
    public AESEnc() {
        // If key generation fails, generateAesKey returns null and SecretKeySpec throws
        // IllegalArgumentException.
        key = generateAesKey();
        aesKey = new SecretKeySpec(key, KEY_ALGORITHM);
    }

    public AESEnc(byte[] key) {
        // AES accepts 16, 24 or 32 key bytes; other lengths fail later in cipher.init with
        // InvalidKeyException.
        this.key = key;
        aesKey = new SecretKeySpec(key, KEY_ALGORITHM);
    }

    /**生成用于加密的Key
     */
    private byte[] generateAesKey() {
    	SecretKey result;
		byte [] encodeKey = null;
        try{
            KeyGenerator kgen=KeyGenerator.getInstance(KEY_ALGORITHM);
            //根据参数生成AES密钥
            kgen.init(128);
            result =kgen.generateKey();
            encodeKey = result.getEncoded();
          
        }catch(NoSuchAlgorithmException ex){
        	SuningLog.e("AESEnc",ex);
        }
		
		return encodeKey;
    }

    @SneakyThrows
    public byte[] encrypt(byte[] text){
		byte[] result= null;
		Cipher cipher = Cipher.getInstance(mode);
		cipher.init(Cipher.ENCRYPT_MODE, aesKey);
		result = cipher.doFinal(text);
		return result;
	}

    @SneakyThrows
    public byte[] decrypt(byte[] text){
		byte[] result = null;
		Cipher cipher = Cipher.getInstance(mode);
		
		cipher.init(Cipher.DECRYPT_MODE, aesKey);
		result = cipher.doFinal(text);
		return result;
	}

    public byte[] getKey(){
        return this.key;
    }
}
