/*
 * Describes the switch download as a JSON GET request with no post parameters; getPrefix supplies
 * the address.
 */
package com.mivaro.dl.ebuy.dynamicload.switchs.request;

import android.content.Context;

import com.mivaro.dl.ebuy.dynamicload.config.IStrutsAction;
import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.dynamicload.request.JSONRequest;
import com.mivaro.mobile.sdk.network.bridge.IHttpListener;

import java.util.List;

import org.apache.http.NameValuePair;

public class SwitchRequest extends JSONRequest implements IStrutsAction {

    public SwitchRequest(IHttpListener listener, Context context) {
        super(listener, context);
        enableShowAll(false);
    }

    @Override
    public String getAction() {
        return "";
    }

    @Override
    public List<NameValuePair> getPostParams() {
        return null;
    }

    @Override
    public String getPrefix() {
        return getSwitchUrl();
    }

    /**
     * The path is appended straight to mApiUrl, so mApiUrl must already end with a separator. With
     * currentswitchversion stored as 12 the result ends in switch/appswitch.html?v=12; with
     * nothing stored it ends in ?v=.
     */
    private String getSwitchUrl() {
        String version = SuningEBuyConfig.getInstance().getPreferencesVal("currentswitchversion", "");
        StringBuffer urlBuffer = new StringBuffer(SuningEBuyConfig.getInstance().mApiUrl);
        urlBuffer.append("switch/appswitch.html").append("?v=").append(version);
        return urlBuffer.toString();
    }
}
