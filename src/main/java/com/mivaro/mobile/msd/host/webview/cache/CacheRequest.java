/*
 * Describes the manifest GET request: URL built from the configured base URL and versionTime, no
 * post parameters, and a timeout of 10000.
 */
package com.mivaro.mobile.msd.host.webview.cache;

import android.os.Bundle;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.base.request.BaseRequest;
import com.mivaro.mobile.sdk.network.bridge.IHttpListener;

import java.util.List;

import org.apache.http.NameValuePair;

public class CacheRequest extends BaseRequest {

    private String versionTime;

    public CacheRequest(IHttpListener listener) {
        super(listener);
        enableShowAll(false);
    }

    @Override
    protected int getTimeOutDuration() {
        return 10000;
    }

    /**
     * Must be called before getPrefix; otherwise versionTime is null and string concatenation puts
     * the text "null" into the URL.
     */
    public void setParam(Bundle bundle) {
        this.versionTime = bundle.getString("versionTime");
        
    }

    @Override
    public List<NameValuePair> getPostParams() {
        // No post parameters, since the request is sent with httpGet.
        return null;
    }

    @Override
    public String getPrefix() {
        // For a versionTime of "X" the URL is mUrl + "appmanage/getappfile_X.html".
        return SuningEBuyConfig.getInstance().mUrl + "appmanage/getappfile_" + this.versionTime + ".html";
    }

    @Override
    public String getAction() {
        return "";
    }

}
