/*
 * Handles JavaScript prompts for SdkAccountWapActivity: in password-recovery mode the prompt goes
 * to the activity's handleJsPrompt, in register mode it is cancelled.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SdkAccountWapChromeClient extends WebChromeClient {
    final SdkAccountWapActivity activity;

    @Override
    public boolean onJsPrompt(WebView view, String url, String mesage, final String defaultValue, final JsPromptResult result) {
        if(!activity.isRegister){
            activity.handleJsPrompt(mesage,result);
        } else {
            result.cancel();
        }
        // Returning true tells the WebView the prompt was handled here, so no default dialog
        // shows.
        return true;
    }

    SdkAccountWapChromeClient(final SdkAccountWapActivity activity) {
        super();
        this.activity = activity;
    }
}
