/*
 * Fetches the complaint details of one order and maps the reply's data object onto
 * ComplaintDetailModel with Gson. The base JSON task builds the request from getUrl, getMethod,
 * getTimeoutMs and getRequestBody. A JSON reply goes to onNetResponse, which delegates to
 * parseComplaintDetail, and a transport failure goes to onNetErrorResponse. A success with no
 * details is reported as success with null data, so callers must check the data as well as the
 * success flag.
 */
package com.mivaro.mobile.msd.transaction.order.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.ComplaintDetailModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询投诉信息
 *
 */
public class ComplaintDetailTask extends SuningJsonTask {

    /**
     * Sent as the "orderId" query parameter.
     */
    private String orderId;

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseComplaintDetail((JSONObject) result);
    }

    public ComplaintDetailTask(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        return UrlConfig.APP_ORDER_URL + "app/orderComplaint/private/queryOrderComplaintDetail.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("orderId", orderId));
        return parameter;
    }

    public SuningNetResult parseComplaintDetail(JSONObject result) {
        // optString yields "" for missing keys. A reply without a code therefore falls to the
        // failure branch, and one without msg fails with an empty message.
        String code = result.optString("code");
        String msg = result.optString("msg");
        BasicNetResult netResult = null;
        if ("1".equals(code)) {
            JSONObject data = result.optJSONObject("data");
            // A missing data field, a data value that is not an object, and an empty {} are all
            // treated as "no complaint": success with null data.
            if (data == null || data.length() < 1) {
                netResult = new BasicNetResult(true, null);
            } else {
                // For a non-generic class the TypeToken gives the same type as
                // ComplaintDetailModel.class.
                Type complaintDetailData = new TypeToken<ComplaintDetailModel>() {
                }
                        .getType();
                Gson gson = new Gson();
                // data is serialized back to JSON text and parsed again by Gson into the model.
                ComplaintDetailModel modelData = gson.fromJson(data.toString(), complaintDetailData);
                if (modelData == null) {
                    netResult = new BasicNetResult(true, null);
                } else {
                    netResult = new BasicNetResult(true, modelData);
                }
            }
        } else {
            // The failure result carries the server's msg text.
            netResult = new BasicNetResult(false, msg);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport errors keep the network layer's error type and message.
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
