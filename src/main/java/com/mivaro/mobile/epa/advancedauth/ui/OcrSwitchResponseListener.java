/*
 * Reads the OCR switch reply into AuthState.current.ocrSwitchOpen, the flag
 * AuthStatusResponseListener checks before uploading ID card images. Only a 0000 reply changes the
 * flag.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.os.Build;

import com.android.volley.Response;
import com.mivaro.mobile.epa.advancedauth.c.BasicBean;

import org.json.JSONObject;

class OcrSwitchResponseListener implements Response.Listener {
    final AdvancedAuthActivity activity;

    OcrSwitchResponseListener(AdvancedAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleSwitchResponse((BasicBean) obj);
    }

    public void handleSwitchResponse(BasicBean xmlBean) {
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) && activity.isDestroyed()) {
            return;
        }
        try {
            if ("0000".equals(xmlBean.getResponseCode())) {
                JSONObject json = xmlBean.getJson();
                // The has check avoids the JSONException that getString throws for a missing key;
                // a missing key or any value other than "open", such as "closed", clears the flag.
                if (json.has("switch") && json.getString("switch").equals("open")) {
                    AuthState.current.ocrSwitchOpen = true;
                } else {
                    AuthState.current.ocrSwitchOpen = false;
                }
            }
        } catch (Exception e) {
        }
    }
}
