package com.mivaro.mobile.epa.primaryrealname.util;

import android.app.Activity;

import com.mivaro.mobile.epa.accountmodule.callback.AuthResult;
import com.mivaro.mobile.epa.accountmodule.callback.EPAModule;
import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.switchmodule.model.SwitchItem;

import java.util.HashMap;
import java.util.Map;

/**
 * State of the running real-name authentication: what the host passed, the wallet user of the
 * exchange, the module's switches, and what the flow has done so far.
 */
public class PrimaryRealNameHelper {

    private static String bizId;
    private static PrimaryRealNameProxy.SourceType sourceType;
    private static String token;
    private static String channel;
    private static String bankName;
    private static boolean ocrFlag;
    private static PrimaryRealNameProxy.PrimaryRealNameCallback callback;
    private static boolean authInProgress;
    private static boolean authFlag;
    private static String serialPrefix;
    private static ExchangeRmdNumInterface userInfo;
    private static Map<String, SwitchItem> switchMap = new HashMap<>();

    public static void saveAuthParams(String bizId, PrimaryRealNameProxy.SourceType sourceType, String token, String channel,
                                      String bankName, boolean ocrFlag, PrimaryRealNameProxy.PrimaryRealNameCallback callback) {
        PrimaryRealNameHelper.bizId = bizId;
        PrimaryRealNameHelper.sourceType = sourceType;
        PrimaryRealNameHelper.token = token;
        PrimaryRealNameHelper.channel = channel;
        PrimaryRealNameHelper.bankName = bankName;
        PrimaryRealNameHelper.ocrFlag = ocrFlag;
        PrimaryRealNameHelper.callback = callback;
        authFlag = false;
    }

    public static String getBizId() {
        return bizId;
    }

    public static String getToken() {
        return token;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getBankName() {
        return bankName;
    }

    public static boolean isOcrFlag() {
        return ocrFlag;
    }

    /**
     * The host's source as its string, e.g. "SN_ANDROID"; null before a flow started.
     */
    public static String getSourceType() {
        return sourceType == null ? null : sourceType.getResult();
    }

    /**
     * The plugin host's version (a SN_ANDROID host passes it in the token argument, e.g.
     * "2.8.2"), sent in the web pages' user agent.
     */
    public static String getPluginVersion() {
        return token == null ? "" : token;
    }

    public static PrimaryRealNameProxy.PrimaryRealNameCallback getCallback() {
        return callback;
    }

    public static void setAuthInProgress(boolean inProgress) {
        authInProgress = inProgress;
    }

    public static boolean isAuthInProgress() {
        return authInProgress;
    }

    /**
     * Whether the user set a pay password in this flow; reported with the result.
     */
    public static boolean getAuthFlag() {
        return authFlag;
    }

    public static void setAuthFlag(boolean flag) {
        authFlag = flag;
    }

    public static void saveExchangeInterface(ExchangeRmdNumInterface user) {
        userInfo = user;
    }

    public static ExchangeRmdNumInterface getUserInfo() {
        return userInfo;
    }

    public static void saveSwitchMap(Map<String, SwitchItem> switches) {
        switchMap = switches == null ? new HashMap<String, SwitchItem>() : switches;
    }

    public static SwitchItem getSwitchItem(String key) {
        return switchMap.get(key);
    }

    /**
     * The serial number prefix of the identity change application, "" before one.
     */
    public static String getSerialPrefix() {
        return serialPrefix == null ? "" : serialPrefix;
    }

    public static void setSerialPrefix(String prefix) {
        serialPrefix = prefix;
    }

    /**
     * Asks the host to log the user in again.
     */
    public static void startLogon(Activity activity, AuthResult authResult) {
        EPAModule.getIntance(activity).getAccountManager().authenticate(activity, authResult);
    }
}
