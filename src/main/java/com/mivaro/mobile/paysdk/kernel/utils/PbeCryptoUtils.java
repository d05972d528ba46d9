/*
 * Encrypts and decrypts strings with a password-based cipher, using the static password and salt
 * that every call shares. encrypt trims the input, encrypts its bytes and returns uppercase hex;
 * decrypt turns the hex back into bytes, decrypts them and builds a string. Both return an empty
 * string when the cipher work throws, so an error looks the same as empty output. password must be
 * set before either call, and clearPassword resets it.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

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

public class PbeCryptoUtils {
    /**
     * The same salt is passed to encryptBytes and decryptBytes, so both directions build identical
     * parameters.
     */
    private static byte[] salt = "".getBytes();
    /**
     * Public and shared across all callers. While it is null, createKey throws, and encrypt and
     * decrypt catch that and return an empty string.
     */
    public static String password = null;

    public static String bytesToHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        String temp;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps the signed byte into the range 0 to 255 before conversion;
            // for example byte -1 becomes 255 and then "ff", which is later uppercased to "FF".
            temp = Integer.toHexString(bytes[i] & 0xFF);
            if (temp.length() == 1) {
                stringBuilder.append("" + temp);
            } else {
                stringBuilder.append(temp);
            }
        }
        return stringBuilder.toString().toUpperCase();
    }

    public static String encrypt(String string) {
        // The input is trimmed before encryption, so leading and trailing spaces do not survive a
        // round trip. The bytes use the platform default charset.
        byte[] utf8 = string.trim().getBytes();
        byte[] enc = null;

        try {
            enc = encryptBytes(password, utf8, salt);
        } catch (Exception ex) {
            LogUtils2.debug(ex);
        }
        String outHex;
        // A null result means encryptBytes threw; the caller then gets an empty string.
        if (enc != null) {
            outHex = bytesToHex(enc);
        } else {
            outHex = "";
        }
        return outHex;
    }

    public static String decrypt(String toBeDecrypted) {
        // hexToBytes may return null. That value is passed on, and any exception during decryption
        // is caught below.
        byte[] enc = hexToBytes(toBeDecrypted);
        byte[] utf8 = null;
        String outString;
        try {
            utf8 = decryptBytes(password, enc, salt);
            outString = new String(utf8);
        } catch (Exception e) {
            outString = "";
            LogUtils2.error(e.getMessage());
        }
        return outString;
    }

    /**
     * Returns null for a null, empty or odd-length string. Each two-character pair is parsed with
     * Integer.decode. The array is published only after the whole loop succeeds, so any parse
     * failure is logged and yields null rather than a partial array.
     */
    public static byte[] hexToBytes(String string) {
        byte[] hBytes = null;
        if (string != null) {
            string = string.trim();
            int length = string.length();
            if (length > 0 && length % 2 == 0) {
                byte[] decoded = new byte[(length / 2)];
                try {
                    for (int i = 0; i < string.length(); i += 2) {
                        decoded[(i / 2)] = (byte) Integer.decode("" + string.substring(i, i + 2)).intValue();
                    }
                    hBytes = decoded;
                } catch (Exception e) {
                    LogUtils2.debug(e);
                }
            }
        }

        return hBytes;
    }


    /**
     * Mirrors encryptBytes in decrypt mode. The first argument is the password, and the salt and
     * 50 iterations must match the values used to encrypt.
     */
    private static byte[] decryptBytes(String toBeEncrypted, byte[] utf8, byte[] salt) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        Key pbeKey = createKey(toBeEncrypted);
        // Parameters related to the Salt and Iteration values used to encrypt the original message
        PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, 50);
        // Load values into a new cipher
        Cipher pbeCipher = Cipher.getInstance("");
        pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
        // Return the decoded byte array
        byte[] output = pbeCipher.doFinal(utf8);
        return output;
    }

    /**
     * Derives the key from the password argument, sets up the salt with 50 iterations, and
     * encrypts the whole input in one doFinal call.
     */
    private static byte[] encryptBytes(String toBeEncrypted, byte[] utf8, byte[] salt) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException {

        Key pbeKey = createKey(toBeEncrypted);
        // Parameters related to the Salt and Iteration values used to encrypt the original message
        PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, 50);
        // Load values into a new cipher
        Cipher pbeCipher = Cipher.getInstance("");
        pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);
        // Return the encoded byte array
        byte[] output = pbeCipher.doFinal(utf8);
        return output;
    }

    /**
     * The parameter is the password text. Its characters feed a PBEKeySpec, and the factory turns
     * that spec into the secret key.
     */
    private static Key createKey(String toBeEncrypted) throws NoSuchAlgorithmException, InvalidKeySpecException {
        //Setup the PBE key using the seed as a password
        PBEKeySpec pBESpec = new PBEKeySpec(toBeEncrypted.toCharArray());
        SecretKeyFactory keyFac = SecretKeyFactory.getInstance("");
        //Create the key from the key spec
        SecretKey pbeKey = keyFac.generateSecret(pBESpec);
        return pbeKey;
    }

    /**
     * After this call every encrypt and decrypt returns an empty string until password is assigned
     * again.
     */
    public static void clearPassword() {
        password = null;
    }
}
