/*
 * Encrypts with RSAEncrypt's public-key method, using ConfigNetwork's isPrd flag to pick the key.
 * Null or empty input returns null without encrypting, and encryption errors propagate to the
 * caller.
 */
package com.mivaro.epa_plugin.utils;

import android.text.TextUtils;

import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.mobile.epaencryption.RSAEncrypt;

public class RsaEncryptUtil {
    public static String encryptByRsa(String src) throws Exception {
        String result = null;
        if (!TextUtils.isEmpty(src)) {
            result = RSAEncrypt.encryptByFTISPublicKey(src, ConfigNetwork.getInstance().isPrd);
        }
        return result;
    }
}
