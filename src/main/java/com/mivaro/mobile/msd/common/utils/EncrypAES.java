/*
 * Holds one shared AES encrypt cipher and one decrypt cipher, both set up when the class loads,
 * from a key derived from AES_PRIVATE_KEY. Callers get the single instance through getInstance.
 * Encrytor turns a GBK-encoded string into cipher bytes, and Decryptor reverses raw cipher bytes.
 * Any Base64 text step is left to the caller, as main shows.
 */
package com.mivaro.mobile.msd.common.utils;

import com.sun.crypto.provider.SunJCE;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class EncrypAES {
    private static final String AES_PRIVATE_KEY = "YOUR_AES_KEY_HERE";
    private static EncrypAES instance = new EncrypAES(AES_PRIVATE_KEY);
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    private EncrypAES(String pk) {
        byte[] pk_byte = null;
        Security.addProvider(new SunJCE());

        pk = (pk != null) ? pk : AES_PRIVATE_KEY;

        try {
            pk_byte = pk.getBytes("GBK");
        } catch (UnsupportedEncodingException e2) {

        }
        // The key is always 16 bytes, so AES-128: up to 16 GBK bytes are copied, a longer encoding
        // is cut, and a shorter one keeps zero padding.
        byte[] keyByte = new byte[16];
        for (int i = 0; i < pk_byte.length && i < keyByte.length; i++) {
            // 前面初始化过,初始化为零
            keyByte[i] = pk_byte[i];
        }

        SecretKeySpec key = new SecretKeySpec(keyByte, "AES");
        try {
            encryptCipher = Cipher.getInstance("AES");
            encryptCipher.init(Cipher.ENCRYPT_MODE, key);
            decryptCipher = Cipher.getInstance("AES");
            decryptCipher.init(Cipher.DECRYPT_MODE, key);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
        }
    }

    public static EncrypAES getInstance() {
        return instance;
    }

    public byte[] Encrytor(String str) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        byte[] src = null;
        try {
            src = str.getBytes("GBK");
        } catch (UnsupportedEncodingException e1) {
        }
        // doFinal returns the cipher to its initialized state, so the same instance serves the
        // next call. Cipher keeps state during a call, so concurrent callers of the shared
        // instance need outside locking.
        byte[] cipherByte = encryptCipher.doFinal(src);
        return cipherByte;
    }

    public byte[] Decryptor(byte[] str) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // Input must be whole blocks produced with the same key; otherwise doFinal throws
        // IllegalBlockSizeException or BadPaddingException to the caller.
        return decryptCipher.doFinal(str);
    }

    /**
     * Encrypts a sample query string and decrypts a fixed Base64 text; both results are discarded,
     * so running it only shows whether the calls throw.
     */
    public static void main(String[] args) throws Exception {

        String data = "mobileLicense=12121222222222222222222222222222222222&channel=0&timstamp=20141222101822";
        EncrypAES encrypAES = EncrypAES.getInstance();
        encrypAES.Encrytor(data);

        encrypAES.Decryptor(Base64
                .decodeBase64("9iOVU6G2J/Ir7rovoEEfOHPz5ePILiDjbhCEFMcoqrZ1QgcWGVGHSYVK7JoDCRJmxvf8CbnXsrEKqjzbe/sc2nFCsVXd3X3F7ptcWpptPSJA9gr7SxHZIlFOvjZFVno/".getBytes()));
    }
}
