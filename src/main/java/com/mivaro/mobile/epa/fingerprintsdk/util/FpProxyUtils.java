package com.mivaro.mobile.epa.fingerprintsdk.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.mivaro.mobile.epa.fingerprintsdk.FpApplication;

import org.apache.http.client.CookieStore;

/**
 * Fingerprint payment. It needs the device's IFAA authenticator, which holds the fingerprint keys
 * the server trusts; this build carries none, so no device counts as supported: opening reports
 * FAIL, a payment goes on with the password (GOTO_PWD_PAY), and closing has nothing to undo.
 * hasEnrolled still tells whether the system has fingerprints.
 */
public class FpProxyUtils {

    public enum SourceType {
        SDK_ANDROID, EPP_ANDROID, SN_ANDROID, OTHER_ANDROID
    }

    public enum UserStatus {
        FP_REGISTERED, FP_REGISTERED_NO_NATIVE, FP_UNREGISTERED
    }

    public enum OpenFpPayResult {
        SUCCESS, FAIL, CANCEL, NEED_LOGON, FIND_PAY_PWD, NOENROLLED, RESULT_SYSTEMBLOCK
    }

    public enum CloseFpPayResult {
        SUCCESS, FAIL, CANCEL, NEED_LOGON
    }

    public enum VerifyFpPayResult {
        SUCCESS, FAIL, CANCEL, NEED_LOGON, GOTO_PWD_PAY, RESULT_NO_MATCH
    }

    public interface OpenFpPayListener {
        void callBack(OpenFpPayResult result, String message);
    }

    public interface CloseFpPayListener {
        void callBack(CloseFpPayResult result, String message);
    }

    public interface VerifyFpPayListener {
        void callBack(VerifyFpPayResult result, String resultMsg, String bizMsg);
    }

    private static final String NOT_SUPPORTED = "当前设备不支持指纹支付";

    private static FpProxyUtils instance;
    private String outBizNo;

    public static synchronized FpProxyUtils getInstance() {
        if (instance == null) {
            instance = new FpProxyUtils();
        }
        return instance;
    }

    /**
     * Whether the device has the IFAA authenticator fingerprint payment needs.
     */
    public boolean isSupported() {
        return false;
    }

    /**
     * Whether the system has at least one fingerprint enrolled.
     */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public boolean hasEnrolled() {
        Context context = FpApplication.getFpApplication();
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        try {
            FingerprintManager fm = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            return fm != null && fm.isHardwareDetected() && fm.hasEnrolledFingerprints();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean supportedAndhasEnrolled() {
        return isSupported() && hasEnrolled();
    }

    /**
     * The authenticator's device id; "" without one.
     */
    public String getIfaaDeviceId() {
        return "";
    }

    public String getIfaaVersion() {
        return "";
    }

    /**
     * Without an authenticator no user is registered on this device.
     */
    public UserStatus checkUserStatus(String userToken) {
        return UserStatus.FP_UNREGISTERED;
    }

    /**
     * The business number of the last verified payment.
     */
    public String getOutBizNo() {
        return outBizNo;
    }

    public void openFpPay(SourceType sourceType, String appVersion, Activity activity, CookieStore cookieStore,
                          String deviceId, OpenFpPayListener listener) {
        if (listener != null) {
            listener.callBack(OpenFpPayResult.FAIL, NOT_SUPPORTED);
        }
    }

    public void closeFpPay(SourceType sourceType, String appVersion, CookieStore cookieStore, String deviceId,
                           boolean notifyServer, String fpToken, CloseFpPayListener listener) {
        if (listener != null) {
            listener.callBack(CloseFpPayResult.SUCCESS, null);
        }
    }

    public void veriyFpPay(SourceType sourceType, String appVersion, Activity activity, CookieStore cookieStore,
                           String deviceId, String token, VerifyFpPayListener listener) {
        outBizNo = null;
        if (listener != null) {
            listener.callBack(VerifyFpPayResult.GOTO_PWD_PAY, NOT_SUPPORTED, null);
        }
    }
}
