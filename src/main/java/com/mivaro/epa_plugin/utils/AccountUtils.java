package com.mivaro.epa_plugin.utils;

import android.text.TextUtils;

import com.mivaro.epa_plugin.EPAFusionState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wallet account of the host's user, as the trust login answered it, kept for the session.
 * Flags are "1" for yes. The certificate type is a code, "131000000010" for the resident ID card.
 * What a screen learns later (auth status, pay password checks) is written back here.
 */
public class AccountUtils {

    public static final String ID_CARD = "131000000010";

    private static JSONObject account = new JSONObject();

    /** The answer of the trust login: the account fields stand beside its responseCode. */
    public static synchronized void saveAccountInfo(JSONObject json) {
        account = json == null ? new JSONObject() : json;
    }

    public static synchronized void clearAccountInfo() {
        account = new JSONObject();
    }

    public static void clearCache() {
        clearAccountInfo();
    }

    public static void clearUserInfo() {
        clearAccountInfo();
    }

    private static synchronized String get(String key) {
        return account.optString(key, "");
    }

    private static synchronized void put(String key, Object value) {
        try {
            account.put(key, value);
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    private static boolean flag(String key) {
        return "1".equals(get(key));
    }

    // ---- who

    /** The host's user id, which the wallet account is tied to. */
    public static String getUserId() {
        return EPAFusionState.getUserId();
    }

    public static String getLogonId() {
        return get("logonId");
    }

    public static String getAccountName() {
        return get("logonId");
    }

    public static void setAccountName(String name) {
        put("logonId", name);
    }

    public static String getAccountNo() {
        return get("accountNo");
    }

    public static String getUserNo() {
        return get("userNo");
    }

    public static String getMemberId() {
        return get("userNo");
    }

    public static String getCustNo() {
        return get("custNo");
    }

    public static String getHeadImageUrl() {
        return get("userIconUrl");
    }

    public static String getBindMobile() {
        return get("bindMobile");
    }

    public static void setBindMobile(String mobile) {
        put("bindMobile", mobile);
    }

    public static String getMobileNo() {
        return getBindMobile();
    }

    public static String getAccountPhone() {
        return getBindMobile();
    }

    public static String getPhoneNumber() {
        return getBindMobile();
    }

    // ---- identity

    public static String getRealName() {
        return get("realName");
    }

    public static String getIdType() {
        return get("idType");
    }

    public static String getDocType() {
        return getIdType();
    }

    public static String getCertType() {
        return getIdType();
    }

    public static String getAccountCode() {
        return getIdType();
    }

    public static String getIdNo() {
        return get("idNo");
    }

    public static String getIdNumber() {
        return getIdNo();
    }

    public static String getDocNo() {
        return getIdNo();
    }

    /** "张三" shows as "*三". */
    public static String maskName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length() - 1; i++) {
            sb.append('*');
        }
        return sb.append(name.charAt(name.length() - 1)).toString();
    }

    /** The first and the last character stay, the rest is masked. */
    public static String maskIdNo(String idNo) {
        if (TextUtils.isEmpty(idNo) || idNo.length() < 3) {
            return idNo == null ? "" : idNo;
        }
        StringBuilder sb = new StringBuilder().append(idNo.charAt(0));
        for (int i = 1; i < idNo.length() - 1; i++) {
            sb.append('*');
        }
        return sb.append(idNo.charAt(idNo.length() - 1)).toString();
    }

    // ---- authentication

    /** "01" not authenticated, "02" real-name authenticated, "03" advanced authenticated. */
    public static String getAuthStatus() {
        return get("authStatus");
    }

    public static void setAuthStatus(String status) {
        put("authStatus", status);
    }

    /** How the account was authenticated, in the same codes as the auth status. */
    public static String getAuthType() {
        String type = get("authType");
        return TextUtils.isEmpty(type) ? getAuthStatus() : type;
    }

    public static void setAuthType(String type) {
        put("authType", type);
        put("authStatus", type);
    }

    public static String getAuthLevel() {
        return getAuthStatus();
    }

    public static void setRealNameStatus(String status) {
        put("realNameStatus", status);
    }

    public static boolean isRealNameAuthed() {
        return flag("realNameStatus") || "02".equals(getAuthStatus()) || "03".equals(getAuthStatus());
    }

    public static boolean isRealNamed() {
        return isRealNameAuthed();
    }

    public static boolean isAuthenticated() {
        return isRealNameAuthed();
    }

    public static boolean isAdvancedAuthPending() {
        return flag("advancedAuthPending");
    }

    public static void setAdvancedAuthPending(boolean pending) {
        put("advancedAuthPending", pending ? "1" : "0");
    }

    /** The authorisation of the password-free payments, as the server last handed it. */
    public static void setAuthData(String authData) {
        put("authData", authData);
    }

    // ---- the account's state

    /** A limited account (logged in by another channel) can't use the payment settings. */
    public static boolean isLimitedAccount() {
        return flag("limitLoginStatus");
    }

    public static boolean isNewUser() {
        return flag("isNewUser");
    }

    /** The user hasn't agreed to the guest agreement of the wallet yet. */
    public static boolean needGuestDeal() {
        return flag("needGuestDeal");
    }

    /** Payments below the password-free amount need no password. */
    public static boolean isPasswordFree() {
        return flag("passwordFree");
    }

    /** Changing the bound mobile needs a security check first. */
    public static boolean isSecurityCheckNeeded() {
        return flag("securityCheck");
    }

    /** The key of the bank card page's tip: the account's authentication status. */
    public static String getHintKey() {
        return getAuthStatus();
    }

    /** The account was frozen by a payment; the next trust login reads it anew. */
    public static void updateAccountState(boolean frozen) {
        put("accountFreezeStatus", frozen ? "1" : "0");
    }

    public static void setLqbBalance(String balance) {
        put("lqbBalance", balance);
    }

    // ---- the pay password

    /** "1" when the account has a simple (six digit) pay password. */
    public static String getSimplePwdFlag() {
        return get("simplepwdStatus");
    }

    public static void setSimplePwdFlag(String flag) {
        put("simplepwdStatus", flag);
    }

    /** The last check of the pay password: "1" passed, "-1" failed. */
    public static void setPayPwdFlag(String result) {
        put("payPwdChecked", result);
    }

    public static void setPayPwdStatus(String result) {
        setPayPwdFlag(result);
    }

    public static void setPayPwdCheckStatus(String result) {
        setPayPwdFlag(result);
    }

    public static void setPayPwdVerifyState(String result) {
        setPayPwdFlag(result);
    }

    public static void setPwdVerifyResult(String result) {
        setPayPwdFlag(result);
    }

    public static boolean hasPayPwd() {
        return flag("hasPayPwd");
    }
}
