/*
 * Loads the refund reason list from the refund gateway. setParams fills four request fields from
 * the application: app "android", the current version, the POI id and the area id. getRequestBody
 * sends these fields as separate form pairs, not as one JSON string. parseResponse maps the whole
 * reply into a RefundReasonsModel and reports success only when "code" is "1".
 */
package com.mivaro.mobile.msd.transaction.order.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.RefundReasonsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RefundReasonsTask extends SuningJsonTask {
    /**
     * Obtained once at construction and read only inside setParams.
     */
    private SuningApplication application = SuningApplication.getInstance();

    // 请求入参
    private String appType;
    /**
     * These fields are null until setParams runs, and getRequestBody sends whatever they hold at
     * that moment.
     */
    private String appVersion;
    private String poiId;
    private String areaId;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    /**
     * Values are copied when this runs, so a POI change after the call is not seen until setParams
     * is called again.
     */
    public void setParams(String params) {
        this.appType = "android";
        this.appVersion = application.getDeviceInfoService().versionName;
        this.poiId = application.getPoiService().getPoiId();
        this.areaId = application.getPoiService().getAreaId();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer stringBuffer = new StringBuffer(UrlConfig.REFUND_DOMAIN);
        stringBuffer.append("app/custrefund/gateway/queryRefundReasons.do");
        return stringBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app", appType));
        params.add(new BasicNameValuePair("appVersion", appVersion));
        params.add(new BasicNameValuePair("poiId", poiId));
        params.add(new BasicNameValuePair("areaId", areaId));

        return params;
    }

    /**
     * The model is built before the code check, so a failure result still carries the parsed
     * reply. If Gson throws, the failure carries null and the stack trace is printed.
     */
    public SuningNetResult parseResponse(JSONObject jsonObject) {
        RefundReasonsModel refundReasonsModel = null;
        try {
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            String json = jsonObject.toString();
            refundReasonsModel = gson.fromJson(json, RefundReasonsModel.class);
            if (jsonObject.has("code") && "1".equals(jsonObject.optString("code"))) {
                return new BasicNetResult(true, refundReasonsModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, refundReasonsModel);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // A transport error returns a failure with no model attached.
        return new BasicNetResult(false);
    }

}
