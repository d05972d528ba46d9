/*
 * Fetches one page of refund-application orders from the refund gateway. The caller must call
 * setParams before the request is sent. setParams puts the app name, version, area id, POI id and
 * paging values into a parameter model and serializes it with Gson into requestData.
 * getRequestBody then sends that string as the single "data" form field. parseResponse maps the
 * whole reply into a QueryApplyModel and flags success only when "code" is "1".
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
import com.mivaro.mobile.msd.transaction.order.model.ApplyMoneyParasModel;
import com.mivaro.mobile.msd.transaction.order.model.QueryApplyModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ApplyRefundOrderListTask extends SuningJsonTask {

    /**
     * Stays empty until setParams runs, so a request sent before it carries an empty "data" value.
     */
    private String requestData = "";
    /**
     * Taken once when the task is built; setParams reads device and POI info from it when
     * setParams is called, not when the request goes out.
     */
    private SuningApplication application = SuningApplication.getInstance();

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    public void setParams(String pageNumber, String pageSize) {
        ApplyMoneyParasModel inData = new ApplyMoneyParasModel();
        inData.setApp("android");
        inData.setAppVersion(application.getDeviceInfoService().versionName);
        inData.setAreaId(application.getPoiService().getAreaId());
        inData.setPoiId(application.getPoiService().getPoiId());
        inData.setPageSize(pageSize);
        inData.setPageNumber(pageNumber);
        // convert to json
        Gson gson = new Gson();
        // Gson leaves out null fields by default, so a missing area or POI id is simply absent
        // from the JSON string rather than sent as null.
        requestData = gson.toJson(inData);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer stringBuffer = new StringBuffer(UrlConfig.REFUND_DOMAIN);
        stringBuffer.append("app/custrefund/gateway/queryApplyRefundOrderList.do");
        return stringBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("data", requestData));
        return params;
    }

    /**
     * The reply is mapped before the code check, so a reply whose code is not "1" still returns
     * its parsed model inside the failure result. If Gson throws, the trace is printed and the
     * failure carries null.
     */
    public SuningNetResult parseResponse(JSONObject jsonObject) {
        QueryApplyModel queryApplyModel = null;
        try {
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            String json = jsonObject.toString();
            queryApplyModel = gson.fromJson(json, QueryApplyModel.class);
            if (jsonObject.has("code") && "1".equals(jsonObject.optString("code"))) {
                return new BasicNetResult(true, queryApplyModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, queryApplyModel);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Transport errors give a bare failure with no model, unlike a server-side failure, which
        // still carries the parsed reply.
        return new BasicNetResult(false);
    }

}
