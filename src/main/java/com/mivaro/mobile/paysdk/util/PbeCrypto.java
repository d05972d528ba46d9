/*
 * Encrypts and decrypts short strings with password-based encryption, exchanging ciphertext as hex
 * text. One static key, set by generateKey, and one static salt are shared by encrypt and decrypt,
 * so generateKey must run before encrypt, and decrypt only recovers text encrypted under the key
 * current at that moment. Both directions build the key through createKeySpec with the same
 * iteration count, and failures are logged and turned into an empty string rather than an
 * exception.
 */
package com.mivaro.mobile.paysdk.util;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import com.mivaro.mobile.paysdk.log.Logger;

public class PbeCrypto {

    /**
     * Null until generateKey runs; with a null key createKeySpec throws inside encrypt or decrypt,
     * which then return "".
     */
    private static String key = null;
    private static byte[] salt = "".getBytes();

    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String str = Integer.toHexString(bytes[i] & 0xFF);
            if (str.length() == 1) {
                builder.append("" + str);
            } else {
                builder.append(str);
            }
        }
        // The result is upper-cased, so bytes come out as e.g. "AB" rather than "ab".
        return builder.toString().toUpperCase();
    }

    public static String encrypt(String str) {
        // Input is trimmed first, so leading and trailing spaces are lost, and the bytes use the
        // platform default charset; a null str throws before the try.
        final byte[] source = str.trim().getBytes();
        byte[] encBytes = null;
        try {
            encBytes = encryptBytes(key, source, salt);
        } catch (Exception e) {
            Logger.error(e);
        }
        // A failed encryption yields an empty string instead of null.
        return encBytes == null ? "" : bytesToHex(encBytes);
    }

    public static String decrypt(String encPasswdStr) {
        byte[] encPassword = hexToBytes(encPasswdStr);
        String passwd = "";
        try {
            // The bytes are turned back into text with the platform default charset, matching the
            // getBytes() call in encrypt.
            passwd = new String(decryptBytes(key, encPassword, salt));
        } catch (Exception e) {
            // Any failure leaves passwd empty, so callers cannot tell a failure from an empty
            // plaintext.
            Logger.error(e.getMessage());
        }
        return passwd;
    }

    /**
     * Hex字符串转换到byte数组
     *
     * @param inst
     * @return
     */
    public static byte[] hexToBytes(String inst) {
        byte[] tostring = null;
        if (inst != null) {
            inst = inst.trim();
            int length = inst.length();
            // Null, empty or odd-length input returns null, since every byte needs two characters;
            // e.g. a 6-character string gives 3 bytes.
            if (length > 0 && length % 2 == 0) {
                tostring = new byte[length / 2];
                try {
                    for (int i = 0; i < inst.length(); i += 2) {
                        tostring[i / 2] = (byte) Integer
                                .decode("" + inst.substring(i, i + 2))
                                .intValue();
                    }
                } catch (Exception e) {
                    tostring = null;
                    Logger.error(e);
                }
            }
        }
        return tostring;
    }

    public static String generateKey() {
        // Each call replaces the shared key with 8 random alphanumeric characters, so text
        // encrypted earlier can no longer be decrypted.
        key = RandomUtils.randomAlphanumeric(8);
        return key;
    }

    private static byte[] decryptBytes(String password, byte[] encBytes, byte[] salt)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        final Key key = createKeySpec(password);
        // This iteration count must stay equal to the one in encryptBytes, or decryption derives a
        // different key.
        final PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, 50);
        Cipher pbcCipher = Cipher.getInstance("");
        pbcCipher.init(Cipher.DECRYPT_MODE, key, pbeParamSpec);
        byte[] decBytes = pbcCipher.doFinal(encBytes);
        return decBytes;
    }

    /**
     * 数据加密
     *
     * @param password
     * @param bytes
     * @param salt
     * @return
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    private static byte[] encryptBytes(String password, byte[] bytes, byte[] salt)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        final Key key = createKeySpec(password);
        final PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, 50);
        Cipher pbcCipher = Cipher.getInstance("");
        pbcCipher.init(Cipher.ENCRYPT_MODE, key, pbeParamSpec);
        byte[] encBytes = pbcCipher.doFinal(bytes);
        return encBytes;
    }

    /**
     * 由PBEKeySpec生成密钥
     *
     * @param password
     * @return
     * @throws InvalidKeySpecException
     * @throws NoSuchAlgorithmException
     */
    private static Key createKeySpec(String password) throws NoSuchAlgorithmException,
            InvalidKeySpecException {
        // The key string becomes the PBE password characters; a null password throws
        // NullPointerException here.
        final PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray());
        final SecretKeyFactory keyFac = SecretKeyFactory.getInstance("");
        return keyFac.generateSecret(pbeKeySpec);
    }

}
