package com.mivaro.mobile.epa.paypwdmanager;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.paypwdmanager.model.PpmInfo;

import org.apache.http.client.CookieStore;

/**
 * Setting the pay password: PayPwdSetActivity asks for the new password twice and sends it with
 * the risk facts; the listener hears the outcome, the track listener the clicks.
 */
public class PayPwdManager {

    public enum SourceType {
        SDK_ANDROID, EPP_ANDROID, SN_ANDROID, OTHER_ANDROID
    }

    public enum SetPayPwdResult {
        SUCCESS("success"), FAIL("fail"), CANCEL("cancel"), NEED_LOGON("5015");

        private final String result;

        SetPayPwdResult(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }

        @Override
        public String toString() {
            return result;
        }
    }

    public interface SetPayPwdListener {
        void callBack(SetPayPwdResult result, String errorMsg);
    }

    public interface TrackListener {
        void clickTrack(String page, String title);
    }

    private static PayPwdManager instance;

    SourceType sourceType;
    String token;
    String sourceId;
    String sceneType;
    String appVersion;
    String mobileNo;
    PpmInfo ppmInfo;
    SetPayPwdListener listener;
    TrackListener trackListener;

    public static synchronized PayPwdManager getInstance() {
        if (instance == null) {
            instance = new PayPwdManager();
        }
        return instance;
    }

    /**
     * sourceId and sceneType name the caller's business to the server; isReset tells a change of
     * an existing password from a first one.
     */
    public void setPayPwd(SourceType sourceType, String sourceId, String sceneType, String appVersion, Activity activity,
                          PpmInfo ppmInfo, CookieStore cookieStore, SetPayPwdListener listener, TrackListener trackListener,
                          boolean isReset) {
        this.appVersion = appVersion;
        setPayPwd(null, sourceType, sourceId, sceneType, null, null, activity, ppmInfo, cookieStore, listener, trackListener, isReset);
    }

    /**
     * For hosts that log in with their own token; riskH5Url is the page of an extra risk check,
     * which this flow does not need.
     */
    public void setPayPwd(String token, SourceType sourceType, String sourceId, String sceneType, String mobileNo,
                          String riskH5Url, Activity activity, PpmInfo ppmInfo, CookieStore cookieStore,
                          SetPayPwdListener listener, TrackListener trackListener, boolean isReset) {
        EpaHttpUrlConnection.createOrUpdateCookieStore(cookieStore);
        this.token = token;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.sceneType = sceneType;
        this.mobileNo = mobileNo;
        this.ppmInfo = ppmInfo;
        this.listener = listener;
        this.trackListener = trackListener;
        Intent intent = new Intent(activity, PayPwdSetActivity.class);
        intent.putExtra("isReset", isReset);
        activity.startActivity(intent);
    }

    void track(String page, String title) {
        if (trackListener != null) {
            trackListener.clickTrack(page, title);
        }
    }

    /**
     * Reports once, then forgets the listeners.
     */
    void notifyResult(SetPayPwdResult result, String message) {
        SetPayPwdListener current = listener;
        listener = null;
        trackListener = null;
        if (current != null) {
            current.callBack(result, message);
        }
    }
}
