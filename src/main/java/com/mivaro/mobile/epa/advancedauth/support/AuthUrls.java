/*
 * Maps Volley errors to user-facing Chinese messages and builds the OCR and real-name service URLs
 * by appending fixed paths to the configured fitsHttpsUrl base. Timeouts and missing connections
 * get their own messages; every other error gets a generic poor-network message.
 */
package com.mivaro.mobile.epa.advancedauth.support;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.common.Environment_Config;

public class AuthUrls {

    public static String getErrorMessage(VolleyError volleyError) {
        if (volleyError instanceof TimeoutError) {
            return "联网超时，请稍后再试。";
        } else if (volleyError instanceof NoConnectionError) {
            return "网络未连接。";
        } else {
            return "当前网络不佳，请稍后再试。";
        }
    }

    public static String getFindAuthStatusUrl() {
        return Environment_Config.getInstance().fitsHttpsUrl + "ocr/findAuthInfoStatus.do?service=findAuthInfoStatus";
    }

    public static String getCertUploadUrl() {
        return Environment_Config.getInstance().fitsHttpsUrl + "ocr/certImgUpload.do?service=uploadImgAndAdvancedRealAuth";
    }

    public static String getOcrIdentityUrl() {
        return Environment_Config.getInstance().fitsHttpsUrl + "ocr/ocrIdentity.do?service=ocrIdentity";
    }

    public static String getRealNameSwitchUrl() {
        // The query string carries a fixed JSON object naming the faceIDSwitch config key, written
        // without URL encoding.
        return Environment_Config.getInstance().fitsHttpsUrl + "ocr/realNameSwitch.do?data={\"confKey\":\"faceIDSwitch\"}";
    }

    public static String getApplyByFaceUrl() {
        return Environment_Config.getInstance().fitsHttpsUrl + "ocr/applyByFace.do?service=applyByFace";
    }
}
