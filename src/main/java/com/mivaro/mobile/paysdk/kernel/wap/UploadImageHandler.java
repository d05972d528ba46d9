package com.mivaro.mobile.paysdk.kernel.wap;

import android.content.Intent;
import android.webkit.JsPromptResult;

import com.mivaro.mobile.paysdk.kernel.auth.UploadImageActivity;
import com.mivaro.mobile.paysdk.kernel.utils.CertificateJsHandler;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * The app side of the auth page's prompt() calls. "uploadImage" opens the ID picture upload, its
 * jsonValue naming the slot to pick at once ("position" 1 front, 2 back, 3 in hand) or the date
 * to choose ("timePosition" 0 start, 2 end). The certificate calls go to CertificateJsHandler.
 * Every call is answered, so the page never waits.
 */
class UploadImageHandler {
    private static final List<String> CERTIFICATE_METHODS = Arrays.asList("generateP10", "importCertificate",
            "getCertificateList", "deleteCertificateBySn", "deleteAllCertificate", "getAppAndDeviceInfo");

    private final AuthWapActivity activity;

    UploadImageHandler(AuthWapActivity activity) {
        this.activity = activity;
    }

    void handleUploadRequest(String methodName, String jsonValue, JsPromptResult result) {
        if ("uploadImage".equals(methodName)) {
            Intent intent = new Intent(activity, UploadImageActivity.class);
            if (jsonValue != null) {
                try {
                    JSONObject value = new JSONObject(jsonValue);
                    if (value.has("position")) {
                        intent.putExtra("position", value.getInt("position"));
                    }
                    if (value.has("timePosition")) {
                        intent.putExtra("timePosition", value.getInt("timePosition"));
                    }
                } catch (JSONException e) {
                    LogUtils2.logException(e);
                }
            }
            activity.startActivityForResult(intent, 1);
            result.confirm();
        } else if (CERTIFICATE_METHODS.contains(methodName)) {
            CertificateJsHandler.getInstance(activity).handleJsPrompt(methodName, jsonValue, result);
        } else {
            result.confirm();
        }
    }
}
