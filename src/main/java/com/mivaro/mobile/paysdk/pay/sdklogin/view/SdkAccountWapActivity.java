/*
 * Shows a web page for either account registration or password recovery, chosen by the boolean
 * "isRegist" intent extra, with the page and return URL prefix taken from PayConfig. initView sets
 * up the WebView and attaches a view client and a chrome client. Both read this activity's
 * package-private fields: the view client closes the screen when navigation reaches
 * returnUrlPrefix, and the chrome client routes JavaScript prompts to handleJsPrompt only in
 * password-recovery mode. onDestroy tears the WebView down and nulls the field.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;
import com.mivaro.statistics.tools.SNInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于注册跟找回密码，用webview打开
 *
 */
public class SdkAccountWapActivity extends BaseActivity {


    WebView webView;
    private ImageView backButton;
    private RelativeLayout wapLayout;
    boolean isRegister = false; // 是注册还是找回密码

    String pageUrl; // 显示网页url

    String returnUrlPrefix; // 跳转到请求结束的url；即注册请求成功跳转的url或者密码修改成功跳转的url

    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysdk_comm_webview);
        initView();
    }

    private void initView() {
        this.wapLayout = (RelativeLayout) this.findViewById(R.id.pay_common_wap_layout);
        webView = (WebView) this.findViewById(R.id.wapview);
        titleText = (TextView) this.findViewById(R.id.sheet_pay_wapview_title_tv);
        titleText.setText("");
        backButton = (ImageView) this.findViewById(R.id.btn_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Back walks the web history first; the screen closes only when there is no
                // earlier page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }

            }
        });

        // These named interfaces are removed before any page loads; any exception is swallowed so
        // setup continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    webView.removeJavascriptInterface("searchBoxJavaBridge_");
                    webView.removeJavascriptInterface("accessibilityTraversal");
                    webView.removeJavascriptInterface("accessibility");
                }
            } catch (Exception e) {

            }
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Appends fixed client-type and app tokens to the platform's default user agent string
        // sent with each request.
        webSettings.setUserAgentString(webSettings.getUserAgentString().concat(";ClientType/Android;SNYifubao/6.4.0"));
        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSavePassword(false);
        // Returning true consumes every long press, so the WebView's default long-press handling
        // such as text selection does not run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.requestFocus();
        // Both clients hold this activity and read isRegister and returnUrlPrefix in their
        // callbacks, so those fields are set below before the page is loaded.
        webView.setWebViewClient(new SdkAccountWapViewClient(SdkAccountWapActivity.this));

        webView.setWebChromeClient(new SdkAccountWapChromeClient(SdkAccountWapActivity.this));

        // A missing extra defaults to password-recovery mode, which also hides the
        // pay_common_wap_layout view.
        isRegister = getIntent().getBooleanExtra("isRegist", false);
        if (isRegister) {
            pageUrl = PayConfig.getInstance().registerUrl;
            returnUrlPrefix = PayConfig.getInstance().registerReturnUrl;
        } else {
            wapLayout.setVisibility(View.GONE);
            pageUrl = PayConfig.getInstance().findPwdUrl;
            returnUrlPrefix = PayConfig.getInstance().findPwdReturnUrl;
        }

        SNInstrumentation.loadUrl(webView, pageUrl);
    }

    /**
     * The message is expected as JSON with a "methodName" key. Only "closeWebView" acts: it closes
     * the screen and confirms the prompt. Other names cancel the prompt. Malformed JSON or a missing
     * key throws JSONException, which is printed and cancels the prompt.
     */
    final void handleJsPrompt(String message, JsPromptResult result){
        try {
            JSONObject jsonObject = new JSONObject(message);
            String methodName = jsonObject.getString("methodName");
            // Example: a message of {"methodName":"closeWebView"} finishes the activity and then
            // confirms the prompt; {"methodName":"other"} only cancels it.
            if("closeWebView".equals(methodName)){
                finish();
                result.confirm();
            } else {
                result.cancel();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing and destroying releases the WebView; nulling the field makes any later pass
        // skip this block instead of touching a destroyed view.
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // A failure while stripping the window's root views is only logged, so destruction still
        // completes.
        try {
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

}
