/*
 * Handles a failed ID card image upload. It closes the progress dialog, then passes a readable
 * error text to the activity's handler as a message with code 1010, the code that
 * ErrorToastHandler turns into a long toast.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.advancedauth.b.ProgressDialog;

class IdCardUploadErrorListener implements Response.ErrorListener {
    final AdvancedAuthActivity activity;

    IdCardUploadErrorListener(AdvancedAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ProgressDialog.dismiss();
        Message message = new Message();
        message.what = 1010;
        message.obj = AuthUrls.getErrorMessage(volleyError);
        // Queued on the handler's thread rather than shown directly from this callback.
        activity.handler.sendMessage(message);
    }
}
