package com.mivaro.mobile.paysdk.kernel.wap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.kernel.view.ProgressOverlay;

/**
 * Page handling both auth web screens share: a loading layer while a page loads, the page title
 * in the title bar, the error layout when loading fails, and the end of the auth when the page
 * goes to the auth success address or the caller's return address.
 */
abstract class AuthPageClient extends WebViewClient {

    private final Activity activity;
    private final View errorLayout;
    private final android.widget.TextView titleView;

    AuthPageClient(Activity activity, View errorLayout, android.widget.TextView titleView) {
        this.activity = activity;
        this.errorLayout = errorLayout;
        this.titleView = titleView;
    }

    /**
     * The page reached the end of the auth.
     */
    abstract void onAuthPageDone(WebView view, String url);

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (isDoneUrl(url)) {
            onAuthPageDone(view, url);
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (!activity.isFinishing()) {
            ProgressOverlay.getInstance().show(activity, ResourceUtils.getString5(R.string.paysdk_loading), false);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ProgressOverlay.getInstance().hide();
        if (!TextUtils.isEmpty(view.getTitle())) {
            titleView.setText(view.getTitle());
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        ProgressOverlay.getInstance().hide();
        errorLayout.setVisibility(View.VISIBLE);
    }

    private static boolean isDoneUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String successUrl = EnvironmentConfig.getInstance().authSuccessUrl;
        String returnUrl = AuthManager.getInstance().getReturnUrl();
        return url.startsWith(successUrl) || (!TextUtils.isEmpty(returnUrl) && url.startsWith(returnUrl));
    }
}
