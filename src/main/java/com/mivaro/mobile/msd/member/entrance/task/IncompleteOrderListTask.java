/*
 * Fetches the list of incomplete orders and returns it as the result data. The request sends no
 * parameters and allows 15 seconds. onNetResponse passes the JSON reply to parseOrderList, which
 * binds it with Gson onto OrderListModel. That method succeeds only when code is "1" and data is
 * present, and a network error yields a failed result with no data.
 */
package com.mivaro.mobile.msd.member.entrance.task;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.OrderListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IncompleteOrderListTask extends SuningJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseOrderList((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // Timeout in milliseconds: 15000 ms is 15 seconds for this request.
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBf = new StringBuffer(UrlConfig.ORDER_CENTER_DOMAIN);
        urlBf.append("app/orderCenter/queryIncompleteOrderList.do");
        return urlBf.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Left empty, so the endpoint is called with no parameters.
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        return list;
    }

    /**
     * 解析非完成的订单列表
     */
    public SuningNetResult parseOrderList(JSONObject json) {
        try {
            SuningNetResult netResult;
            // Any exception in this block, including a null json, is caught below and makes the
            // method return a failed result.
            OrderListModel model = new GsonBuilder().create().fromJson(json.toString(), OrderListModel.class);
            if (model != null) {
                // The code must equal "1" exactly; any other code, or a null one, gives a failed
                // result.
                if ("1".equals(model.getCode())) {
                    if (model.getData() != null) {
                        // On success the result carries the order list itself, not the wrapper
                        // model.
                        netResult = new BasicNetResult(true, model.getData().getOrderList());
                    } else {
                        netResult = new BasicNetResult(false);
                    }
                } else {
                    netResult = new BasicNetResult(false);
                }
            } else {
                netResult = new BasicNetResult(false);
            }
            return netResult;
        } catch (Exception e) {
            // The trace is printed, and the caller only sees a failed result with no detail of the
            // cause.
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
