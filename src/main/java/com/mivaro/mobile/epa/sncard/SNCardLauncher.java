/*
 * Opens SNCardHomeActivity for a result, with the caller's channel in the "channel" extra, and
 * stores the callback and holder in static fields of SNCardHelper. A second call replaces the
 * callback and holder stored by the first.
 */
package com.mivaro.mobile.epa.sncard;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.epa.sncard.activity.SNCardHomeActivity;
import com.mivaro.mobile.epa.sncard.util.SNCardHelper;

public class SNCardLauncher {

    public static void start(Activity activity, int requestCode, String channel, StringCallback callback, BooleanCallbackHolder holder) {
        Intent intent = new Intent(activity, SNCardHomeActivity.class);
        intent.putExtra("channel", channel);
        activity.startActivityForResult(intent, requestCode);
        // Set after startActivityForResult, which only queues the launch, so the new activity is
        // created after these assignments run.
        SNCardHelper.stringCallback = callback;
        SNCardHelper.callbackHolder = holder;
    }


    public interface StringCallback {
        void onResult(String result);
    }


    public interface BooleanCallbackHolder {
        void attach(BooleanCallback callback);
    }


    public interface BooleanCallback {
        void onResult(boolean done);
    }
}
