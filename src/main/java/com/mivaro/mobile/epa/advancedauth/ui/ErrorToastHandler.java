/*
 * Shows the text carried by a message with code 1010 as a long toast on the activity and ignores
 * messages with any other code; obj is cast to String.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ErrorToastHandler extends Handler {
    final AdvancedAuthActivity activity;

    ErrorToastHandler(AdvancedAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1010) {
            Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
        }
    }
}
