package com.mivaro.mobile.epa.NetworkKits.net.basic;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Encryption of request data for the wallet gateway: password based (PBEWithMD5AndDES, eight byte
 * salt, 50 rounds), the cipher text as upper case hex. pbeLocalEncrypt uses the client's local
 * password; encrypt uses a session key agreed with the server.
 */
public class EpaEncrypt {

    private static final String ALGORITHM = "PBEWithMD5AndDES";
    private static final int ITERATIONS = 50;
    private static final byte[] SALT = "EPA_SALT".getBytes(Charset.forName("UTF-8"));
    private static final String LOCAL_PASSWORD = "epa_local_pbe";
    private static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * Encrypts with the local password; "" when it fails.
     */
    public static String pbeLocalEncrypt(String data) {
        return encrypt(LOCAL_PASSWORD, data);
    }

    /**
     * Encrypts with the given password; "" when there is no password or it fails.
     */
    public static String encrypt(String password, String data) {
        if (password == null || data == null) {
            return "";
        }
        try {
            return toHex(cipher(Cipher.ENCRYPT_MODE, password).doFinal(data.getBytes("UTF-8")));
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    /**
     * The reverse of encrypt; "" when it fails.
     */
    public static String decrypt(String password, String hex) {
        if (password == null || hex == null) {
            return "";
        }
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, password).doFinal(fromHex(hex)), "UTF-8");
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    private static Cipher cipher(int mode, String password) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(mode, factory.generateSecret(new PBEKeySpec(password.toCharArray())), new PBEParameterSpec(SALT, ITERATIONS));
        return cipher;
    }

    /**
     * A fresh session key: 16 letters and digits.
     */
    public static String createRandomPass() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * MD5 of the UTF-8 text as lower case hex; "" for null.
     */
    public static String getMD5Str(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return toHex(md.digest(text.getBytes("UTF-8"))).toLowerCase();
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
