/*
 * Fetches one page of the user's orders and parses the reply's data object into OrderListData. The
 * task is constructed with a page number. getRequestBody sends that number with a fixed page size
 * of "10" plus the app name and version. The base JSON task then routes a JSON reply through
 * onNetResponse to parseOrderList, or a transport failure to onNetErrorResponse. Results built by
 * the parser carry defaultCode beside the success flag, while transport errors keep the network
 * layer's type and message.
 */
package com.mivaro.mobile.msd.transaction.order.request;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.OrderListData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询订单列表
 *
 */
public class OrderListTask2 extends SuningJsonTask {

    /**
     * Kept as a String and sent unchanged. It is not range-checked here, so values like "0" reach
     * the server as is.
     */
    private String pageNumber;
    /**
     * Always 0. It is passed as the middle argument of every BasicNetResult built in
     * parseOrderList.
     */
    private int defaultCode = 0;

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseOrderList((JSONObject) result);
    }

    public OrderListTask2(String pageNumber) {
        this.pageNumber = pageNumber;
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
        return UrlConfig.ORDER_WEB_URL + "xd-order-web/cloud/order/queryOrderList.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("pageNumber", pageNumber));
        // The page size is fixed, so only pageNumber changes from one call to the next.
        parameter.add(new BasicNameValuePair("pageSize", "10"));
        parameter.add(new BasicNameValuePair("app", "android"));
        parameter.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return parameter;
    }

    /**
     * Code "1" with a data object counts as success. The parsed OrderListData is returned only
     * when its order list has at least one entry. An empty or missing list still reports success
     * but with null data, so callers read null as "no orders". A missing data object, a Gson
     * exception or any other code reports failure with an empty message.
     */
    public SuningNetResult parseOrderList(JSONObject result) {
        BasicNetResult netResult = null;
        // optString makes a numeric 1 and the string "1" equivalent. A missing code becomes "" and
        // fails.
        if ("1".equals(result.optString("code"))) {
            JSONObject data = result.optJSONObject("data");
            if (data == null) {
                netResult = new BasicNetResult(false, defaultCode, "");
            } else {
                // Gson runs inside a try, so a malformed data object becomes a failure result
                // instead of an exception escaping onNetResponse.
                try {
                    Gson gson = new Gson();
                    // A class literal is enough here because OrderListData is not generic.
                    OrderListData orderListData = gson.fromJson(data.toString(), OrderListData.class);
                    // For example, a parsed object whose list has 0 entries takes the else branch
                    // and reports success with null. A list with 1 or more entries returns the
                    // parsed object itself.
                    if (orderListData != null && orderListData.getOrderList() != null && orderListData.getOrderList().size() > 0) {
                        netResult = new BasicNetResult(true, defaultCode, orderListData);
                    } else {
                        netResult = new BasicNetResult(true, defaultCode, null);
                    }
                } catch (Exception e) {
                    // Any exception from Gson or from the list checks maps to a failure with an
                    // empty message.
                    netResult = new BasicNetResult(false, defaultCode, "");
                }
            }
        } else {
            netResult = new BasicNetResult(false, defaultCode, "");
        }
        return netResult;
    }


    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport errors keep the network layer's error type and message rather than using
        // defaultCode.
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
