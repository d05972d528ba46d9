/*
 * Asks the payment service through a GET whether one-click payment can be offered for a cart, and
 * wraps the answer in a result. setParams takes only the cart number and fills in the platform tag
 * and the installed app version itself, so it must run before the request is built. The reply is
 * mapped with Gson into SinglePayModel and counts as success only when its "code" is "1".
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SinglePayModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 是否展示一键支付
 *
 */
public class CheckSinglePayTask extends SuningJsonTask {
    private String cart2No = "";
    private String app = "";
    private String appVersion = "";
    /**
     * The application singleton is captured when the task is constructed and is used only to read
     * the device's version name.
     */
    private SuningApplication suningApp = SuningApplication.getInstance();

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    public void setParams(String cart2No) {
        this.cart2No = cart2No;
        // The platform tag is fixed here rather than supplied by the caller.
        this.app = "android";
        this.appVersion = suningApp.getDeviceInfoService().versionName;
    }

    // 0 = GET
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // The URL is payDomain joined to a fixed relative path, so payDomain supplies the trailing
        // separator.
        return new StringBuffer(UrlConfig.payDomain).append(
                "app/beforePayVilidate/checkSingleClickPay.do").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("cart2No", cart2No));
        parameters.add(new BasicNameValuePair("app", app));
        parameters.add(new BasicNameValuePair("appVersion", appVersion));
        return parameters;
    }

    public SuningNetResult parseResponse(JSONObject json) {
        SinglePayModel tickModel = null;
        try {
            // Mapping happens before the code check, so a reply with another code still returns
            // its model. A null json throws here inside the try and ends as a failure.
            tickModel = new GsonBuilder().create().fromJson(json.toString(), SinglePayModel.class);
            if ((json != null) && json.has("code")) {
                // Only the text "1" counts as success. Any other value, or a missing code, reaches
                // the failed result below.
                if ("1".equals(json.optString("code"))) {
                    return new BasicNetResult(true, tickModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, tickModel);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A network error returns a failure without any model.
        return new BasicNetResult(false);
    }
}
