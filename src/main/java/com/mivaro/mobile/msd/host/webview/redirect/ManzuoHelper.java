/*
 * Intercepts URLs containing isNeedTicket while the user is logged out: it builds a trust-login
 * URL on the configured passport prefix, carrying the targetUrl parameter, and passes it to the
 * web view's login message. When the user is logged in it returns false, so the web view loads the
 * URL unchanged.
 */
package com.mivaro.mobile.msd.host.webview.redirect;

import android.text.TextUtils;
import android.webkit.WebView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.utils.UrlUtil;
import com.mivaro.mobile.msd.host.webview.BusyWebView;
import com.mivaro.mobile.msd.login.login.ui.Login;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 曼卓跳转
 */
public class ManzuoHelper extends UrlRedirectHelper  {

    public ManzuoHelper(BusyWebView busyWebView) {
        super(busyWebView);
    }

    @Override
    public boolean redirect(WebView webView, String url) {
        boolean result = false;
        if (url.contains("isNeedTicket")) {
            String loginSuccessUrl = null;
            HashMap<String, String> map = UrlUtil.getParamsInMap(url);
            if (map != null && map.containsKey("targetUrl")) {
                loginSuccessUrl = map.get("targetUrl");
            }
            // A missing targetUrl is encoded as an empty string, so the login URL is still built,
            // with an empty target.
            String service = loginSuccessUrl;//这里是targetUrl传递过来的值

            String epplogin = null;
            final SuningEBuyConfig config = SuningEBuyConfig.getInstance();
            epplogin = new StringBuilder()
                    .append(config.mHttpsPassPortPrefix)
                    .append("trustLogin?")
                    .append("sysCode=").append("manzuowap").append("&")
                    .append("targetUrl=").append(URLEncoder.encode(service == null ? "" : service))
                    .append("&")
                    .append("mode=restrict&cancelOptimize=true")
                    .toString();

            // 已登录时不拦截，未登录时先走登录
            if (!TextUtils.isEmpty(epplogin)) {
                if (Login.isLogin()) {
                    return false;
                }
                mBusyWebView.sendLoginMessage(epplogin);
            }
            // Reached only when logged out, so the caller skips the original URL while login runs.
            result = true;
        }
        return result;
    }
}
