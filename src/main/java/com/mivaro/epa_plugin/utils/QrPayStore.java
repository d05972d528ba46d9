/*
 * Keeps the QR-code payment authorization id and status in shared preferences, and formats a token
 * for display. saveAuthId wraps the id as {"payAuthId": id}, encrypts it with a key generated from
 * the current user id, and stores it. getAuthId reverses these steps with the key for the user
 * logged in at read time. Every read failure ends in "". The status is stored and read back as
 * plain text.
 */
package com.mivaro.epa_plugin.utils;

import android.text.TextUtils;

import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.epa_plugin.utils.prefs.SharedPrefsHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具包
 */
public class QrPayStore {

    /**
     * Splits into groups of four separated by spaces, at most four groups, with the last group
     * taking the whole remainder. "1234567890123456789" (19 chars) gives "1234 5678 9012 3456789",
     * "12345678" gives "1234 5678", and a token under four characters gives "". Null or empty is
     * returned as is.
     */
    public static String formatGrouped(String tokenId) {
        if (!TextUtils.isEmpty(tokenId)) {
            StringBuilder result = new StringBuilder();
            int tokenIdLength = tokenId.length();
            int num = tokenIdLength / 4;
            num = num < 4 ? num : 4;
            for (int i = 0; i < num; i++) {
                if (i == num - 1) {
                    // 取到尾
                    result.append(tokenId.substring(i * 4, tokenIdLength));
                } else {
                    // 组合到一个StringBuilder里面
                    result.append(tokenId.substring(i * 4, i * 4 + 4));
                    result.append(" ");
                }
            }
            tokenId = result.toString();
        }
        return tokenId;
    }

    /**
     * 取字符串
     */
    public static String getAuthId() {
        SharedPrefsHelper sp = new SharedPrefsHelper(EPAFusionState
                .getContext());
        String mAuthUserId = AccountUtils.getUserId();
        String mAuthId1;
        // A missing entry defaults to "", which skips decryption.
        String mAuthId = (String) sp.get("QR_CODE_PAY_AUTH_ID_AES", "");
        try {
            if (TextUtils.isEmpty(mAuthId)) {
                mAuthId1 = "";
            } else {
                mAuthId1 = CryptoUtils.decrypt(CryptoUtils
                                .generateKey(mAuthUserId),
                        mAuthId);
            }
        } catch (Exception e) {
            mAuthId1 = "";
        }
        // Logs only whether a value exists, masked as "***".
        Logger.debug("Walnut-----mAuthId1：", TextUtils.isEmpty(mAuthId1) ? "" : "***");
        JSONObject busiInfo = null;
        String payAuthId = "";
        try {
            // An empty or undecryptable value makes this parse throw, so payAuthId falls back to
            // "".
            busiInfo = new JSONObject(mAuthId1);
            payAuthId = JsonUtils.getString(busiInfo, "payAuthId");
        } catch (JSONException e) {
            payAuthId = "";
        }
        Logger.debug("Walnut-----mAuthId2：", TextUtils.isEmpty(payAuthId) ? "" : "***");
        return payAuthId;
    }

    /**
     * 保存字符串
     */
    public static void saveAuthId(String fastPayId) {
        SharedPrefsHelper sp = new SharedPrefsHelper(EPAFusionState
                .getContext());
        String mAuthUserId = AccountUtils.getUserId();
        HashMap<String, Object> infoMap = new HashMap<>();
        infoMap.put("payAuthId", fastPayId);
        JSONObject jsonObject = new JSONObject(infoMap);
        try {
            // If key generation or encryption throws, nothing is written and any earlier value
            // stays.
            sp.put("QR_CODE_PAY_AUTH_ID_AES", CryptoUtils
                    .encrypt(CryptoUtils
                            .generateKey(mAuthUserId), jsonObject.toString()));
        } catch (Exception e) {
        }
        Logger.debug("Walnut----jsonObject", "***");
    }

    /**
     * 保存状态
     */
    public static void saveQrPayStatus(String status) {
        SharedPrefsHelper sp = new SharedPrefsHelper(EPAFusionState
                .getContext());
        // Stored unencrypted and not tied to the user.
        sp.put("QR_CODE_PAY_STATUS", status);
    }


    /**
     * 获取状态
     */
    public static String getQrPayStatus() {
        SharedPrefsHelper sp = new SharedPrefsHelper(EPAFusionState
                .getContext());
        String status = (String) sp.get("QR_CODE_PAY_STATUS", "");
        return status;
    }

}
