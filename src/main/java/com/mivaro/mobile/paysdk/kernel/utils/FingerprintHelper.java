package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

/**
 * Turns on fingerprint payment. It needs a fingerprint reader with a fingerprint enrolled and the
 * wallet's fingerprint module, which registers the key with the server; without them the result
 * is "fail". The callback gets a status ("success", "cancel" or "fail") and a reason code.
 */
public class FingerprintHelper {

    public interface FingerprintResultCallback {
        void onResult(String fpStatus, String fpCode);
    }

    public static void enableFingerprintPay(Activity activity, FingerprintResultCallback callback) {
        FingerprintManager manager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager == null || !manager.isHardwareDetected()) {
            callback.onResult("fail", "NO_HARDWARE");
        } else if (!manager.hasEnrolledFingerprints()) {
            callback.onResult("fail", "NO_FINGERPRINT");
        } else {
            // The key registration belongs to the wallet's fingerprint module, which this build
            // does not carry.
            callback.onResult("fail", "NOT_SUPPORTED");
        }
    }
}
