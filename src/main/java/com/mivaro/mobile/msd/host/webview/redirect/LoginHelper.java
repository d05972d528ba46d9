/*
 * Catches login-page URLs and replaces them with the app's native login flow. redirect tests the
 * URL with checkLogon; on a match, toLogon picks where to go after login, stores it in
 * mLoginSuccessCallBack and posts a message to a main-looper handler. That message either starts
 * auto login or checks the callback URL. isBackFinish is taken from the web view client's
 * isLoadedOneFinish state at interception time and is read later when a back message arrives.
 */
package com.mivaro.mobile.msd.host.webview.redirect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.utils.UrlUtil;
import com.mivaro.mobile.msd.host.webview.BusyWebView;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.utils.ToastUtil;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 登录
 */
public class LoginHelper extends UrlRedirectHelper {
    private UrlRedirectManager mUrlRedirectManager;
    String mLoginSuccessCallBack;
    boolean isBackFinish = false;
    /**
     * Bound to the main looper, so messages are handled on the UI thread whatever thread posts
     * them. The send methods below post 269 and 285, and autoLogin receives this handler, so other
     * codes such as 291 can reach it that way.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 269:

                    getActivity().autoLogin(this);
                    break;
                case 291:
                    if (isBackFinish) {
                        getActivity().back();
                    }
                    break;
                case 285:
                    // For payment login, a toast appears only when the built callback fails
                    // UrlUtil.verifyUrlPrefix; a null or empty callback shows nothing.
                    if (!TextUtils.isEmpty(mLoginSuccessCallBack) && !UrlUtil.verifyUrlPrefix(mLoginSuccessCallBack)) {
                        ToastUtil.showMessage(2131165728);
                    }
                    break;
            }
        }
    };

    public LoginHelper(BusyWebView busyWebView) {
        super(busyWebView);
    }

    public void setManager(UrlRedirectManager manager) {
        mUrlRedirectManager = manager;
    }

    @Override
    public boolean redirect(WebView webView, String url) {
        boolean result = false;
        if (checkLogon(url)) {
            toLogon(url);
            // Set after toLogon has posted its message; the handler reads the flag when a back
            // message arrives.
            if (!mBusyWebView.getSNWebViewClient().isLoadedOneFinish()) {
                isBackFinish = true;
            } else {
                isBackFinish = false;
            }
            result = true;
        }
        return result;
    }

    /**
     * 拦截登录授权页面
     *
     * @param url
     * @return 是否拦截
     */
    public boolean checkLogon(String url) {
        boolean result = false;
        // Because && binds tighter than ||, the not-logged-in test applies only to the
        // isSNMobileLogin case. The logon view and redirect:login URLs are caught even when the
        // user is already logged in.
        if (url.contains("mpre.shop-test.example/emall/SNMWLogonView")
                || url.contains("m.shop.example/emall/SNMWLogonView")
                || url.contains("msit.shop-test.example/emall/SNMWLogonView")
                || url.contains("suningredirect:login")
                || url.contains("redirect:login")
                || url.contains("isSNMobileLogin") && !Login.isLogin()) {
            result = true;
        } else if (url.contains("//passportpre.shop-test.example/ids/login")
                || url.contains("//passport.shop.example/ids/login")
                || url.contains("//passportsit.shop-test.example/ids/login")) {
            // Passport login pages are caught unless they carry gateway=true, and payment passport
            // pages unless they already carry sysCode=. That keeps the sysCode=epp URL built in
            // handleEppPassport from being caught again.
            if (!url.contains("gateway=true")) {
                result = true;
            }
        } else if (url.contains("//prepaypassport.shop-test.example/ids/login")
                || url.contains("//paypassport.shop.example/ids/login")
                || url.contains("//sitpaypassport.shop-test.example/ids/login")) {
            if (!url.contains("sysCode=")) {
                result = true;
            }
        }
        return result;
    }


    /**
     * 登录操作
     */
    private void toLogon(String url) {
        HashMap<String, String> map = UrlUtil.getParamsInMap(url);
        if (map != null) {
            // Logon view and isSNMobileLogin URLs match none of these branches, so they are
            // consumed without any login message being posted.
            if (url.contains("redirect:login") || url.contains("suningredirect:login")) {
                String loginSuccessCallBack = null;
                if (map.containsKey("URL")) {
                    loginSuccessCallBack = map.get("URL");
                }
                sendLoginMessage(loginSuccessCallBack);
            } else if (url.contains("//passportpre.shop-test.example/ids/login") || url.contains("//passport.shop.example/ids/login") || url.contains("//passportsit.shop-test.example/ids/login")) {
                handleEbuyPassport(map);
            }

            if (url.contains("//prepaypassport.shop-test.example/ids/login") || url.contains("//paypassport.shop.example/ids/login") || url.contains("//sitpaypassport.shop-test.example/ids/login")) {
                // 非epp 登录到epp
                handleEppPassport(map);
            }
        }
    }

    private void handleEbuyPassport(HashMap<String, String> map) {
        String serviceContent = null;
        if (map.containsKey("service")) {
            serviceContent = map.get("service");
        }
        String loginSuccessCallBack = null;
        if (!TextUtils.isEmpty(serviceContent)) {
            HashMap<String, String> serviceMap = UrlUtil.getParamsInMap(serviceContent);
            if (serviceMap != null && serviceMap.containsKey("targetUrl")) {
                loginSuccessCallBack = serviceMap.get("targetUrl");
            }
        }
        if (TextUtils.isEmpty(loginSuccessCallBack)) {
            String redirectUrl = null;
            if (map.containsKey("trust_redirect")) {
                redirectUrl = map.get("trust_redirect");
            }
            if (!TextUtils.isEmpty(redirectUrl)) {
                if (!redirectUrl.contains("mode=")) {
                    redirectUrl += "&mode=restrict";
                }
                loginSuccessCallBack = redirectUrl;
            }
        }
        sendLoginMessage(loginSuccessCallBack);
    }

    /**
     * Uses targetUrl unwrapped from service when present, else service itself, and wraps it in a
     * trust-login URL on the passport prefix with sysCode=epp. With no service value the callback
     * is null.
     */
    private void handleEppPassport(HashMap<String, String> map) {
        String serviceContent = null;
        if (map.containsKey("service")) {
            serviceContent = map.get("service");
        }
        if (!TextUtils.isEmpty(serviceContent)) {
            HashMap<String, String> serviceMap = UrlUtil.getParamsInMap(serviceContent);
            if (serviceMap != null && serviceMap.containsKey("targetUrl")) {
                serviceContent = serviceMap.get("targetUrl");
            }
        }
        String epplogin = null;
        if (!TextUtils.isEmpty(serviceContent)) {
            final SuningEBuyConfig config = SuningEBuyConfig.getInstance();
            // The target is URL-encoded, so its own query stays inside the single targetUrl
            // parameter.
            epplogin = new StringBuilder()
                    .append(config.mHttpsPassPortPrefix).append("trustLogin?")
                    .append("sysCode=").append("epp").append("&")
                    .append("targetUrl=").append(URLEncoder.encode(serviceContent))
                    .append("&").append("mode=restrict&cancelOptimize=true").toString();
        }
        sendEppLoginMessage(epplogin);
    }

    /**
     * Both send methods overwrite the one shared callback field before posting. A second request
     * that arrives before the handler runs replaces the first callback.
     */
    public void sendLoginMessage(String loginSuccessCallBack) {
        this.mLoginSuccessCallBack = loginSuccessCallBack;
        this.handler.sendEmptyMessage(269);
    }

    public void sendEppLoginMessage(String loginSuccessCallBack) {
        this.mLoginSuccessCallBack = loginSuccessCallBack;
        this.handler.sendEmptyMessage(285);
    }
}
