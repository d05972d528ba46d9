/*
 * Error listener for the OCR switch request that does nothing, so a failed request leaves
 * AuthState.current.ocrSwitchOpen at the value it already had.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OcrSwitchErrorListener implements Response.ErrorListener {
    final AdvancedAuthActivity activity;

    OcrSwitchErrorListener(AdvancedAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
