// Stand-in for the Alipay SDK's AuthTask. Alipay is never there to sign in: authV2 answers at once
// with resultStatus "6001" (cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return PayTask.cancelled();
    }
}
