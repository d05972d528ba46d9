/*
 * Fetches one page of courier entries awaiting review and wraps each one as a WaitCourierEvaInfo.
 * setParams chooses the page, using "1" when given null, and getRequestBody sends it with an empty
 * callback to a fixed URL. Success needs returnCode "0" and at least one parsed entry.
 */
package com.mivaro.mobile.msd.commodity.evaluate.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitCourierEvaInfo;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitCourierEvaTask extends SuningJsonTask {

    private String currentPage;

    public WaitCourierEvaTask() {
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    public void setParams(String currentPage) {
        this.currentPage = currentPage == null ? "1" : currentPage;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer thisUrl = new StringBuffer();
        thisUrl.append(SuningUrl.REVIEW_SUNING_COM);
        thisUrl.append("mobile").append("/").append("getCustAllCourierInfo").append(".do");
        return thisUrl.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("currentPage", currentPage));
        data.add(new BasicNameValuePair("callback", ""));

        return data;
    }

    public SuningNetResult parseResponse(JSONObject json) {
        String returnFlag = json.optString("returnCode");

        if ("0".equals(returnFlag)) {
            JSONArray orderList = json.optJSONArray("courierList");
            int len = orderList == null ? 0 : orderList.length();
            List<WaitCourierEvaInfo> orders = new ArrayList<>();
            // An element that getJSONObject rejects is logged and skipped, so the list can be
            // shorter than courierList.
            for (int i = 0; i < len; i++) {
                try {
                    JSONObject order = orderList.getJSONObject(i);
                    WaitCourierEvaInfo info = new WaitCourierEvaInfo(order);
                    orders.add(info);
                } catch (JSONException e) {
                    SuningLog.e("WaitCourierEvaluateTask", e);
                }
            }
            // An empty or missing courierList gives the same failed result as a bad returnCode or
            // a network error, so the caller cannot tell "no entries" from failure.
            return orders.size() == 0 ? new BasicNetResult(false) : new BasicNetResult(true, orders);
        }

        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

}
