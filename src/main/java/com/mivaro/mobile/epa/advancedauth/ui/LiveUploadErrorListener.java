/*
 * Handles a failed liveness upload by showing the readable error text in the activity's error
 * dialog, then closing the progress dialog. Unlike the other error listeners, it does not send a
 * 1010 message to the handler.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.advancedauth.b.ProgressDialog;

class LiveUploadErrorListener implements Response.ErrorListener {
    final AdvancedAuthActivity activity;

    LiveUploadErrorListener(AdvancedAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        AdvancedAuthActivity.showErrorDialogFor(activity, AuthUrls.getErrorMessage(volleyError));
        ProgressDialog.dismiss();
    }
}
