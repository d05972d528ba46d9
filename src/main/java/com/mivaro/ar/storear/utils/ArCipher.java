/*
 * Encrypts and decrypts strings with Triple-DES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. The key is the caller's string bytes. The IV is fetched from native
 * code through getIv on every call, so encrypt and decrypt must get the same IV for a round trip
 * to succeed. The static block loads the native library and only logs a failure.
 */
package com.mivaro.ar.storear.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES 加解密
 */
public class ArCipher {

    static {
        try {
            System.loadLibrary("alpha_video");//so文件名字
        } catch (Exception e) {
            ArLog.logError(null, e);
        } catch (UnsatisfiedLinkError e) {
            // UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch to
            // keep a failed load from aborting class initialization.
            Log.e("ArCipher", "loadLibrary failed", e);
        }
    }

    public static String getActCode(String key) {
        return SNStoreArNdkHelper.getACTCODE0818(key);
    }

    public static String getIv() {
        return SNStoreArNdkHelper.getIVStr();
    }

    /**
     * 加密
     *
     * @param src 数据源
     * @param key 密钥
     * @return 返回加密后的数据，参数为空时返回 null
     */
    public static String encrypt(String src, String key) throws Exception {
        String result = null;
        // A null or empty source or key skips all work and returns null; decrypt has no such
        // guard.
        if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(key)) {
            // --生成密钥
            DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey deskey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");

            // --加密
            IvParameterSpec ips = new IvParameterSpec(getIv().getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, deskey, ips);
            byte[] encryptedData = cipher.doFinal(src.getBytes("utf-8"));
            result = Base64.encodeToString(encryptedData, Base64.DEFAULT);
        }
        return result;
    }

    /**
     * 解密。
     *
     * @param src 数据源
     * @param key 密钥
     * @return 返回解密后的原始数据
     */
    public static String decrypt(String src, String key) throws Exception {
        // DESedeKeySpec reads the first 24 bytes of the key and throws InvalidKeyException when
        // fewer are given; getBytes here uses the platform default charset.
        DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey deskey = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // The IV must be exactly 8 bytes, the DES block size, or init throws; it must also equal
        // the IV that encrypt used.
        IvParameterSpec ips = new IvParameterSpec(getIv().getBytes());
        cipher.init(Cipher.DECRYPT_MODE, deskey, ips);
        byte[] decryptedData = cipher.doFinal(Base64.decode(src, Base64.DEFAULT));
        String data = new String(decryptedData, "utf-8");
        return data;
    }
}
