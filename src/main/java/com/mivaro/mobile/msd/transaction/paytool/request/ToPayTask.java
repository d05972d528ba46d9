/*
 * Asks the pay service to start payment for an order, sending seven PayCheckParams values as
 * separate form fields. Like PayCheckSubmitTask, it maps the reply to a pass or fail result that
 * carries the parsed PayCheckModel.
 */
package com.mivaro.mobile.msd.transaction.paytool.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.paytool.model.PayCheckModel;
import com.mivaro.mobile.msd.transaction.paytool.model.PayCheckParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 开始支付
 */

public class ToPayTask extends SuningJsonTask {

    /**
     * Replaced by setParams; with the default, each getter below returns whatever an unset
     * PayCheckParams holds.
     */
    private PayCheckParams params = new PayCheckParams();

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // The same timeout value as the other tasks in this package.
        return 15000;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.sxsfDomain).append("sxsf-web/app/pay/toPay.do").toString();
    }

    public void setParams(PayCheckParams params) {
        this.params = params;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The stored order id goes out as b2cOrderId next to a separate omsOrderId. Unlike
        // PayCheckSubmitTask, which serialises the whole object, only these seven values are sent.
        params.add(new BasicNameValuePair("b2cOrderId", this.params.getOrderId()));
        params.add(new BasicNameValuePair("omsOrderId", this.params.getOmsOrderId()));
        params.add(new BasicNameValuePair("app", this.params.getApp()));
        params.add(new BasicNameValuePair("appVersion", this.params.getAppVersion()));
        params.add(new BasicNameValuePair("ip", this.params.getIp()));
        params.add(new BasicNameValuePair("systemeVersion", this.params.getSystemeVersion()));
        params.add(new BasicNameValuePair("equipmentModel", this.params.getEquipmentModel()));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PayCheckModel payCheckModel = null;
        try {
            Gson gson = new GsonBuilder().create();
            // Parsing happens before the code check, so a failed check still returns the model; a
            // parse exception leaves it null.
            payCheckModel = gson.fromJson(response.toString(), PayCheckModel.class);
            if (response.has("code")) {
                // For example, {"code":1} and {"code":"1"} both succeed because optString returns
                // text, {"code":"0"} fails with the model, and a reply with no code key reaches
                // the final failure return.
                if ("1".equals(response.optString("code"))) {//校验成功
                    return new BasicNetResult(true, payCheckModel);
                } else {
                    return new BasicNetResult(false, payCheckModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, payCheckModel);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport errors return a failure with no model, so callers must allow for a missing
        // PayCheckModel.
        return new BasicNetResult(false);
    }
}
