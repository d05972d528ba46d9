package com.mivaro.mobile.msd.host.share.util;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.base.request.BaseRequest;
import com.mivaro.mobile.sdk.network.bridge.IHttpListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Asks the short link service for a short link to url. The answer's "code" is "1" when made, with
 * the link in "data", else the reason in "msg".
 */
public class ShortUrlRequest extends BaseRequest {

    private String url;

    public ShortUrlRequest(IHttpListener listener) {
        super(listener);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public List<NameValuePair> getPostParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("url", url));
        return params;
    }

    @Override
    public String getPrefix() {
        return SuningEBuyConfig.getInstance().mCreateShortUrl;
    }

    @Override
    public String getAction() {
        return "";
    }
}
