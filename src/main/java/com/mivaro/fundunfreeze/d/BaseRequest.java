package com.mivaro.fundunfreeze.d;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Base of the fund unfreeze requests.
 */
public class BaseRequest {

    /**
     * baseUrl + reqUrl + the url-encoded pairs.
     */
    protected String buildUrl(String baseUrl, String reqUrl, List<NameValuePair> params) {
        return baseUrl + reqUrl + URLEncodedUtils.format(params, "UTF-8");
    }
}
