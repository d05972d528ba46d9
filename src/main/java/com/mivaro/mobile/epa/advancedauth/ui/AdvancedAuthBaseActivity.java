/*
 * Base for the auth activities. At creation it takes the result callback from AuthConfig and
 * finishes at once if there is none. Otherwise it registers a local broadcast receiver, so sending
 * the finish action closes every live instance. Subclasses keep an authResultCode, report results
 * through notifyAuthResult, and send network calls only through enqueueRequest.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.advancedauth.support.AuthConfig;
import com.mivaro.mobile.epa.advancedauth.ui.AuthSession.AuthView;

public class AdvancedAuthBaseActivity extends Activity {

    protected BroadcastReceiver resultReceiver = null;

    /**
     * -1 means no outcome was recorded; AdvancedAuthActivity.finish reports it as ABORT.
     */
    protected int authResultCode = -1;

    public void setAuthResultCode(int resultCode) {
        authResultCode = resultCode;
    }

    /**
     * override 此方法，请求sdk中的异步处理接口，主要用于屏蔽finish时发出的请求
     */
    protected void enqueueRequest(Request request) {

        // With no callback in the field or in AuthConfig, the activity finishes instead of
        // queuing, so no request is sent.
        if (authCallback == null && AuthConfig.getResultCallback() == null) {
            finish();
        } else {
            // 非阻塞方式提交
            VolleyRequestController.getInstance().addToRequestQueue(request);
        }

    }

    protected AuthView authCallback = null;

    protected void notifyAuthResult(IAdvancedAuth.AuthResult result) {

        if (authCallback != null) {
            authCallback.onAuthResult(result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        authCallback = AuthConfig.getResultCallback();

        if (authCallback == null) {
            finish();
        } else {
            // Only created when a callback exists, which is why onDestroy unregisters only a
            // non-null receiver.
            resultReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("com.mivaro.mobile.epa.advancedauth.ui.Activity.finish")) {
                        finish();
                    }

                }
            };

            LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver, new IntentFilter("com.mivaro.mobile.epa.advancedauth.ui.Activity.finish"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (resultReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
            } catch (Exception e) {

            }
        }
    }
}
