package com.mivaro.epa_plugin.utils;

import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encryption of the plug-in's request data and local values, over the wallet gateway's scheme
 * (EpaEncrypt): request data with the client's local password, local values with a key made
 * from the user and the device.
 */
public class CryptoUtils {

    /** The random password of the current SMS login, sent along so the session can be bound. */
    private static String randomPwd;

    /** The request data as the gateway takes it in its "data" parameter. */
    public static String encrypt(String data) {
        return EpaEncrypt.pbeLocalEncrypt(data);
    }

    /** encrypt, made ready to stand in a query or form body. */
    public static String encode(String data) throws UnsupportedEncodingException {
        return URLEncoder.encode(encrypt(data), "UTF-8");
    }

    public static String encrypt(String key, String data) {
        return EpaEncrypt.encrypt(key, data);
    }

    public static String decrypt(String key, String data) {
        return EpaEncrypt.decrypt(key, data);
    }

    /** The key of a user's local values on this device. */
    public static String generateKey(String userId) {
        return EpaEncrypt.getMD5Str(userId + DeviceUtils2.getDeviceId(EPAFusionState.getContext()));
    }

    /**
     * The data of a signed request ("k=v&k2=v2") in the form the gateway takes it: sealed with the
     * client's local key, which the gateway opens to read the fields.
     */
    public static String sign(String data) {
        return EpaEncrypt.pbeLocalEncrypt(data);
    }

    /** A simple (six digit) pay password is sent as its digest. */
    public static String encryptPassword(String password) {
        return EpaEncrypt.getMD5Str(password);
    }

    public static void generateRandomPwd() {
        randomPwd = EpaEncrypt.createRandomPass();
    }

    public static String getRandomPwd() {
        return randomPwd;
    }
}
