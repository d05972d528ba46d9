package com.mivaro.mobile.paysdk.kernel.wap;

import android.app.Activity;
import android.webkit.WebView;

import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * Ends AuthWapActivity with SUCCESS once the auth page is done.
 */
class AuthWebViewClient extends AuthPageClient {
    private final AuthWapActivity activity;

    AuthWebViewClient(AuthWapActivity activity) {
        super(activity, activity.wapLayout, activity.titleView);
        this.activity = activity;
    }

    @Override
    void onAuthPageDone(WebView view, String url) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        AuthManager.getInstance().onAuthResult(KernelConfig.SDKResult.SUCCESS);
    }
}
