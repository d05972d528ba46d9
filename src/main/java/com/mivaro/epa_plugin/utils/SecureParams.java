/*
 * Builds AES-encrypted, Base64-encoded strings from app and device data. Each of two static
 * instances holds encrypt and decrypt ciphers set up once in the constructor. instance is used for
 * the signed request parameters and deviceInstance for the device token and fingerprint.
 * buildSignedParams encrypts a query string of app version, license, channel and timestamp and
 * returns it wrapped as {"data": ...}. The two device methods concatenate telephony ids and
 * ANDROID_ID (plus serial and baseband for the fingerprint) before encrypting. All text is
 * converted to GBK bytes first.
 */
package com.mivaro.epa_plugin.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class SecureParams {
    /**
     * Both instances are created at class load, and their ciphers are reused by every later call.
     */
    private static SecureParams instance = new SecureParams("YOUR_AES_KEY_1");
    private static SecureParams deviceInstance = new SecureParams("YOUR_AES_KEY_2");
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    private SecureParams(String key) {
        // A null key falls back to the same string the first instance uses.
        if (key == null) {
            key = "YOUR_AES_KEY_1";
        }
        byte[] bKey = new byte[0];
        try {
            bKey = key.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            Logger.logException(e);
        }
        // 取前16字节作为AES密钥，不足部分补0
        byte[] aKey = new byte[16];
        // The key is always 16 bytes (AES-128): a 20-byte string keeps bytes 0–15, while a 10-byte
        // string leaves bytes 10–15 as zero.
        for (int i = 0; i < bKey.length; i++) {
            if (i < aKey.length) {
                aKey[i] = bKey[i];
            } else {
                break;
            }
        }
        SecretKeySpec kp = new SecretKeySpec(aKey, "AES");
        try {
            // "AES" alone takes the provider's default mode and padding. 1 and 2 are
            // Cipher.ENCRYPT_MODE and DECRYPT_MODE. If setup fails, the exception is only logged
            // and the cipher fields stay null.
            this.encryptCipher = Cipher.getInstance("AES");
            this.encryptCipher.init(1, kp);
            this.decryptCipher = Cipher.getInstance("AES");
            this.decryptCipher.init(2, kp);
        } catch (NoSuchAlgorithmException e1) {
            Logger.logException(e1);
        } catch (NoSuchPaddingException e2) {
            Logger.logException(e2);
        } catch (InvalidKeyException e3) {
            Logger.logException(e3);
        }
    }

    public static SecureParams getInstance() {
        return instance;
    }

    public static SecureParams getSharedInstance() {
        return instance;
    }

    /**
     * Converts the text to GBK bytes, or an empty array if GBK is unsupported, and encrypts them
     * in one doFinal call. A null strText throws.
     */
    public byte[] encrypt(String strText) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        byte[] bsrc = new byte[0];
        try {
            bsrc = strText.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            Logger.logException(e);
        }
        return this.encryptCipher.doFinal(bsrc);
    }

    /**
     * Encrypts with the static instance regardless of which object is called. The plaintext looks
     * like appVersion=2.8.2&mobileLicense=<value>&channel=0&timstamp=<epoch ms>. Any failure is
     * logged, and the result is then "{}".
     */
    public String buildSignedParams(Context activity) {
        SecureParams kp = SecureParams.getInstance();
        StringBuilder signParams = new StringBuilder("appVersion=");
        signParams.append("2.8.2").append("&mobileLicense=");
        String s = DeviceUtils2.getDeviceId(activity.getApplicationContext());
        JSONObject jObj = new JSONObject(); // 返回值
        try {
            // The device id and a fixed license string go through CryptoUtils.decrypt, and its
            // output becomes mobileLicense.
            signParams.append(CryptoUtils.decrypt(s, "YOUR_LICENSE_KEY"));
            signParams.append("&channel=");
            signParams.append("0");
            signParams.append("&timstamp=");
            signParams.append(System.currentTimeMillis());
            byte[] dst = kp.encrypt(signParams.toString());
            // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, so the value
            // holds line breaks.
            jObj.put("data", new String(Base64.encode(dst, Base64.DEFAULT)));
        } catch (Exception e2) {
            Logger.logException(e2);
        }

        return jObj.toString();
    }

    /**
     * "phone" is Context.TELEPHONY_SERVICE. Concatenation turns a null id into the text "null".
     * Any exception, such as the SecurityException getDeviceId throws without phone-state
     * permission, yields "".
     */
    public String buildDeviceToken(Context activity) {
        String strDeviceToken;
        try {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService("phone");
            String deviceId = "" + tm.getDeviceId();// Phone
            String simSerialNo = "" + tm.getSimSerialNumber();// SIM serial
            String androidId = "" + android.provider.Settings.Secure.getString(activity.getContentResolver(), "android_id");// ANDROID_ID

            String mDeviceId = deviceId + simSerialNo + androidId;
            byte[] dst = deviceInstance.encrypt(mDeviceId);
            strDeviceToken = new String(Base64.encode(dst, Base64.DEFAULT));
        } catch (Exception e) {
            Logger.logError(e);
            strDeviceToken = "";
        }
        return strDeviceToken;
    }

    /**
     * IMEI+SIM卡序列号+ANDROID_ID+硬件序列号+基带信息
     */
    public String buildDeviceFingerprint(Context act) {
        String strDeviceId;

        TelephonyManager tm = (TelephonyManager) act.getSystemService("phone");
        String deviceId = "" + tm.getDeviceId();// Phone
        String simSerialNo = "" + tm.getSimSerialNumber();// SIM serial
        String androidId = "" + android.provider.Settings.Secure.getString(act.getContentResolver(), "android_id");
        String serial = "";
        // Build.SERIAL is added only above API 8 (FROYO); on older levels it stays "".
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            serial = Build.SERIAL;
        }
        String baseband = DeviceUtils2.getBaseband();
        String mDeviceId = deviceId + simSerialNo + androidId + serial + baseband;
        try {
            byte[] dst = deviceInstance.encrypt(mDeviceId);
            strDeviceId = new String(Base64.encode(dst, Base64.DEFAULT));
        } catch (Exception e) {
            Logger.logError(e);
            strDeviceId = "";
        }

        return strDeviceId;
    }
}
