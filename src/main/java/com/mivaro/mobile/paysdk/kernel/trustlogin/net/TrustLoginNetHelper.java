package com.mivaro.mobile.paysdk.kernel.trustlogin.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.mivaro.mobile.paysdk.config.EnvConfig;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.WebUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.BaseErrorListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestController;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Trust login: the host app's login is traded for a pay session. The passport answers with the
 * session cookies, which SdkHttpStack keeps; the listener gets the cookies now held for the pay
 * service. Errors are shown by BaseErrorListener, which also closes the loading layer.
 */
public class TrustLoginNetHelper extends BaseErrorListener {

    private static final String TAG = TrustLoginNetHelper.class.getSimpleName();

    public void requestTrustLogin(final SNPayCookieType cookieType, final NetDataListener listener) {
        final String serviceUrl = EnvironmentConfig.getInstance().sdkServiceUrl;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("targetUrl", serviceUrl));
        params.add(new BasicNameValuePair("cookieType", cookieType.name()));
        String url = EnvConfig.getInstance().trustLoginUrl + "?" + URLEncodedUtils.format(params, "UTF-8");
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils2.debug(TAG, "trust login " + cookieType + " done");
                if (listener != null) {
                    listener.onUpdate(WebUtils.getCookies(serviceUrl));
                }
            }
        }, this);
        RequestController.getInstance().addRequestWithTag(request, this);
    }
}
