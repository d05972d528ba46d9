/*
 * Saves the complaint reason chosen for an order and reduces the reply to success or failure. The
 * task has no constructor arguments. setComplaintReason must fill its three fields before the base
 * JSON task calls getRequestBody, or all three pairs are built with null values. The base JSON
 * task routes a JSON reply through onNetResponse to parseSaveResult, and a transport failure to
 * onNetErrorResponse.
 */
package com.mivaro.mobile.msd.transaction.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 保存投诉理由
 *
 */
public class SaveComplaintReasonTask extends SuningJsonTask {

    /**
     * All three fields stay null until setComplaintReason runs.
     */
    private String orderId;
    private String reasonCode;
    private String otherReason;

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseSaveResult((JSONObject) result);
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
        return UrlConfig.APP_ORDER_URL + "app/orderComplaint/private/saveOrderComplaintReason.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("orderId", orderId));
        parameter.add(new BasicNameValuePair("reasonCode", reasonCode));
        // Both reasonCode and otherReason are always sent, whatever strings were set, even when
        // one is empty.
        parameter.add(new BasicNameValuePair("otherReason", otherReason));
        return parameter;
    }

    public SuningNetResult parseSaveResult(JSONObject result) {
        BasicNetResult netResult = null;
        // optString coerces a numeric 1 to "1". A missing code yields "" and fails.
        if ("1".equals(result.optString("code"))) {
            netResult = new BasicNetResult(true);
        } else {
            // On failure the server's msg is not read, and null is passed as the message.
            netResult = new BasicNetResult(false, null);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport errors keep the network layer's error type and message.
        return new BasicNetResult(error.errorType, error.getMessage());
    }

    /**
     * Overwrites all three fields at once. Calling it again before the request is built replaces
     * the earlier values.
     */
    public void setComplaintReason(String orderId, String reasonCode, String otherReason) {
        this.orderId = orderId;
        this.reasonCode = reasonCode;
        this.otherReason = otherReason;
    }
}
