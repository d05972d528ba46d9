/*
 * Wraps one pair of AES ciphers, one for encryption and one for decryption, built once from a
 * fixed key when the class loads and shared through getInstance. Encrytor turns a string into GBK
 * bytes and encrypts them. Decryptor decrypts raw bytes and returns plaintext bytes, leaving
 * charset decoding to the caller. Base64 transport is also left to callers, as main shows by
 * decoding before it calls Decryptor.
 */
package com.mivaro.mobile.msd.host.webview.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.codec.binary.Base64;

public class EncrypAES {

    // 加密
    private javax.crypto.Cipher encryptCipher = null;

    // 解密
    private javax.crypto.Cipher decryptCipher = null;

    // 私钥
    private static final String AES_PRIVATE_KEY = "REPLACE_WITH_KEY";

    /**
     * Created eagerly at class load, so every caller shares the same two Cipher objects; Cipher is
     * not thread-safe, so callers on several threads must serialize their calls.
     */
    private static EncrypAES instance = new EncrypAES(AES_PRIVATE_KEY);

    /**
     * @param aesAttr AES密钥
     */
    private EncrypAES(String aesAttr) {
        java.security.Security.addProvider(new com.sun.crypto.provider.SunJCE());
        if (aesAttr == null) {
            aesAttr = AES_PRIVATE_KEY;
        }
        byte[] tempKey = null;
        try {
            tempKey = aesAttr.getBytes("GBK");
        } catch (java.io.UnsupportedEncodingException e) {
            // should never reach here
        }
        // The key is always 16 bytes, giving AES-128. A longer GBK encoding is cut after byte 16
        // and a shorter one is zero-padded; for example, a 10-byte encoding fills bytes 0 to 9 and
        // leaves bytes 10 to 15 as zero.
        byte[] aesKey = new byte[16];
        for (int i = 0; i < tempKey.length && i < aesKey.length; i++) {
            aesKey[i] = tempKey[i];
        }
        javax.crypto.spec.SecretKeySpec skeySpec = new javax.crypto.spec.SecretKeySpec(aesKey, "AES");
        try {
            // Plain "AES" leaves mode and padding to the provider's defaults, so the peer must use
            // the same defaults to interoperate.
            encryptCipher = javax.crypto.Cipher.getInstance("AES");
            encryptCipher.init(javax.crypto.Cipher.ENCRYPT_MODE, skeySpec);
            decryptCipher = javax.crypto.Cipher.getInstance("AES");
            decryptCipher.init(javax.crypto.Cipher.DECRYPT_MODE, skeySpec);

        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
            // should never reach here
        }
    }

    public static EncrypAES getInstance() {
        return instance;
    }

    /***
     * 加密
     *
     * @param sourceStr 明文
     * @return 返回加密结果
     * @throws javax.crypto.BadPaddingException
     * @throws javax.crypto.IllegalBlockSizeException
     */
    public byte[] Encrytor(String sourceStr) throws BadPaddingException, IllegalBlockSizeException {

        byte[] atext = null;
        try {
            atext = sourceStr.getBytes("GBK");
        } catch (java.io.UnsupportedEncodingException e) {
            // should never reach here
        }

        // doFinal returns the cipher to its initialized state, which lets the shared instance be
        // reused on the next call.
        byte[] result = encryptCipher.doFinal(atext);
        return result;
    }

    /**
     * 解密
     *
     * @param dataByte 密文
     * @return 返回解密结果
     * @throws javax.crypto.BadPaddingException
     * @throws javax.crypto.IllegalBlockSizeException
     */
    public byte[] Decryptor(byte[] dataByte) throws BadPaddingException, IllegalBlockSizeException {

        byte[] result = decryptCipher.doFinal(dataByte);

        return result;
    }

    /**
     * 测试加解密
     **/
    public static void main(String[] args) throws BadPaddingException, IllegalBlockSizeException {

        String sourceStr = "mobileLicense=12121222222222222222222222222222222222&channel=0&timstamp=20141222101822";
        EncrypAES aesKey = EncrypAES.getInstance();
        byte[] encryte = aesKey.Encrytor(sourceStr);
        byte[] ss1 = Base64.decodeBase64("9iOVU6G2J/Ir7rovoEEfOHPz5ePILiDjbhCEFMcoqrZ1QgcWGVGHSYVK7JoDCRJmxvf8CbnXsrEKqjzbe/sc2nFCsVXd3X3F7ptcWpptPSJA9gr7SxHZIlFOvjZFVno/".getBytes());
        byte[] decryte = aesKey.Decryptor(ss1);
    }
}
