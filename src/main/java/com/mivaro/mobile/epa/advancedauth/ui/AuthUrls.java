/*
 * Builds the backend URLs of the identity flow and turns network errors into user messages. Each
 * URL getter reads the environment name from AuthConfig.instance.envConfig at call time. It
 * compares that name case-insensitively, in a fixed order, against three values and returns the
 * matching host's URL. Paths and service parameters are the same on all three hosts. When no value
 * matches, the getter returns null.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class AuthUrls {

    public static String getOcrIdentityUrl() {
        // Read on every call, so AuthConfig.instance and its envConfig must be set before any URL
        // is requested.
        String env = AuthConfig.instance.envConfig.getEnv();
        if ("".equalsIgnoreCase(env)) {
            return "https://sit.finance-app.example/phonepad/ocr/ocrIdentity.do?service=ocrIdentity";
        } else if ("".equalsIgnoreCase(env)) {
            return "https://pre.finance-app.example/phonepad/ocr/ocrIdentity.do?service=ocrIdentity";
        } else if ("".equalsIgnoreCase(env)) {
            return "https://www.finance-app.example/phonepad/ocr/ocrIdentity.do?service=ocrIdentity";
        }
        // Callers must check for null before building a request with the result.
        return null;
    }

    public static String getApplyByFaceUrl() {
        String env = AuthConfig.instance.envConfig.getEnv();
        if ("".equalsIgnoreCase(env)) {
            return "https://sit.finance-app.example/phonepad/ocr/applyByFace.do?service=applyByFace";
        } else if ("".equalsIgnoreCase(env)) {
            return "https://pre.finance-app.example/phonepad/ocr/applyByFace.do?service=applyByFace";
        } else if ("".equalsIgnoreCase(env)) {
            return "https://www.finance-app.example/phonepad/ocr/applyByFace.do?service=applyByFace";
        }
        return null;
    }

    public static String getCertImgUploadUrl() {
        String env = AuthConfig.instance.envConfig.getEnv();
        if ("".equalsIgnoreCase(env)) {
            // The service parameter name here differs from the path name, so both are fixed per
            // host.
            return "https://sit.finance-app.example/phonepad/ocr/certImgUpload.do?service=uploadImgAndAdvancedRealAuth";
        } else if ("".equalsIgnoreCase(env)) {
            return "https://pre.finance-app.example/phonepad/ocr/certImgUpload.do?service=uploadImgAndAdvancedRealAuth";
        } else if ("".equalsIgnoreCase(env)) {
            return "https://www.finance-app.example/phonepad/ocr/certImgUpload.do?service=uploadImgAndAdvancedRealAuth";
        }
        return null;
    }

    public static String getAuthInfoStatusUrl() {
        String env = AuthConfig.instance.envConfig.getEnv();
        if ("".equalsIgnoreCase(env)) {
            return "https://sit.finance-app.example/phonepad/ocr/findAuthInfoStatus.do?service=findAuthInfoStatus";
        } else if ("".equalsIgnoreCase(env)) {
            return "https://pre.finance-app.example/phonepad/ocr/findAuthInfoStatus.do?service=findAuthInfoStatus";
        } else if ("".equalsIgnoreCase(env)) {
            return "https://www.finance-app.example/phonepad/ocr/findAuthInfoStatus.do?service=findAuthInfoStatus";
        }
        return null;
    }

    public static String getSystemInfoUrl() {
        String env = AuthConfig.instance.envConfig.getEnv();
        if ("".equalsIgnoreCase(env)) {
            return "https://sit.finance-app.example/phonepad/preview/querySystemInfo.do?service=querySystemInfo";
        } else if ("".equalsIgnoreCase(env)) {
            return "https://pre.finance-app.example/phonepad/preview/querySystemInfo.do?service=querySystemInfo";
        } else if ("".equalsIgnoreCase(env)) {
            return "https://www.finance-app.example/phonepad/preview/querySystemInfo.do?service=querySystemInfo";
        }
        return null;
    }

    public static String getRealNameSwitchUrl() {
        String env = AuthConfig.instance.envConfig.getEnv();
        if ("".equalsIgnoreCase(env)) {
            // This endpoint carries its parameter as a JSON object in the data query parameter,
            // asking for the faceIDSwitch key, instead of a service parameter.
            return "https://sit.finance-app.example/phonepad/ocr/realNameSwitch.do?data={\"confKey\":\"faceIDSwitch\"}";
        } else if ("".equalsIgnoreCase(env)) {
            return "https://pre.finance-app.example/phonepad/ocr/realNameSwitch.do?data={\"confKey\":\"faceIDSwitch\"}";
        } else if ("".equalsIgnoreCase(env)) {
            return "https://www.finance-app.example/phonepad/ocr/realNameSwitch.do?data={\"confKey\":\"faceIDSwitch\"}";
        }
        return null;
    }

    /**
     * Checks the Volley subclasses in order: a timeout gets a retry-later message, a missing
     * connection gets its own message, and any other error, including null, gets a generic
     * poor-network message.
     */
    public static String getErrorMessage(VolleyError error) {
        if (error instanceof TimeoutError) {
            return "联网超时，请稍后再试。";
        } else if (error instanceof NoConnectionError) {
            return "";
        }
        return "当前网络不佳，请稍后再试。";
    }

}
