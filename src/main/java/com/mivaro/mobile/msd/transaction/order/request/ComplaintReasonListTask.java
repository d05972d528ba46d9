/*
 * Loads the list of complaint reasons and converts the reply's data array into a List of
 * ComplaintModel. The base JSON task sends the request built from getUrl, getMethod and
 * getTimeoutMs. The task takes no constructor arguments and supplies no parameter list. Replies go
 * through onNetResponse to parseComplaintReasons, and transport failures go to onNetErrorResponse.
 */
package com.mivaro.mobile.msd.transaction.order.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.ComplaintModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询投诉原因列表
 *
 */
public class ComplaintReasonListTask extends SuningJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseComplaintReasons((JSONObject) result);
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
        return UrlConfig.APP_ORDER_URL + "app/orderComplaint/private/queryOrderComplaintReasonList.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // No parameters are needed here, and null is returned rather than an empty list.
        return null;
    }

    public SuningNetResult parseComplaintReasons(JSONObject result) {
        BasicNetResult netResult = null;
        if ("1".equals(result.optString("code"))) {
            JSONArray data = result.optJSONArray("data");
            // A missing data field, a value that is not an array, and [] all give success with
            // null data.
            if (data == null || data.length() < 1) {
                netResult = new BasicNetResult(true, null);
            } else {
                // The TypeToken keeps the generic element type, so Gson builds ComplaintModel
                // items rather than untyped maps.
                Type modelData = new TypeToken<List<ComplaintModel>>() {
                }
                        .getType();
                Gson gson = new Gson();
                List<ComplaintModel> listData = gson.fromJson(data.toString(), modelData);
                // An empty parsed list is treated like missing data, so callers see null data
                // instead of an empty list.
                if (listData == null || listData.isEmpty()) {
                    netResult = new BasicNetResult(true, null);
                } else {
                    netResult = new BasicNetResult(true, listData);
                }
            }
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
}
