/*
 * Fetches one page of the user's orders, filtered by a status string, from a path on the host URL.
 * setQueryParams supplies the page number and the status; until it runs, status is "ALL" and the
 * page number is null. The body always holds the status, page number, a page size of ten, the
 * platform tag and the app version. onNetResponse casts the reply to a JSONObject and passes it to
 * parseOrderList.
 */
package com.mivaro.mobile.msd.transaction.order.task;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.OrderListData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单列表
 */
public class OrderStatusListTask extends SuningJsonTask {
    /**
     * Page number as text, null until setQueryParams sets it.
     */
    private String pageNumber;
    private String pageSize = "10";
    /**
     * Defaults to "ALL" and is replaced by whatever status setQueryParams passes, null included.
     */
    private String status = "ALL";

    public OrderStatusListTask() {
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    public void setQueryParams(String pageNumber, String status) {
        this.pageNumber = pageNumber;
        this.status = status;
    }

    @Override
    public String getUrl() {
        // Built on HOST_URL with a path prefix rather than on APP_URL. OrderListTask2 queries the
        // same-named path under APP_URL.
        return UrlConfig.HOST_URL + "sxsf-web/app/orderCenter/queryOrderList.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("status", status));
        params.add(new BasicNameValuePair("pageNumber", pageNumber));
        params.add(new BasicNameValuePair("pageSize", pageSize));
        params.add(new BasicNameValuePair("app", "android"));
        params.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseOrderList((JSONObject) o);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors keep their error type and message for the caller.
        return new BasicNetResult(error.errorType, error.getMessage());
    }

    /**
     * A bad code, missing "data" or unparseable "data" fails with an empty string. Otherwise the
     * result is always a success, carrying the list data or null.
     */
    public SuningNetResult parseOrderList(JSONObject jsonObject) {
        BasicNetResult result;
        String code = jsonObject.optString("code");
        if ("1".equals(code)) {
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (null == dataObject) {
                result = new BasicNetResult(false, "");
            } else {
                try {
                    OrderListData data = new Gson().fromJson(dataObject.toString(), OrderListData.class);
                    // For example, {"code":"1","data":{"orderList":[]}} parses, fails this size
                    // check and returns success with null. A reply with one order returns the
                    // parsed OrderListData.
                    if (null != data && data.getOrderList() != null && data.getOrderList().size() > 0) {
                        result = new BasicNetResult(true, data);
                    } else {
                        result = new BasicNetResult(true, null);
                    }
                } catch (Exception e) {
                    // A Gson parse error fails the same way as a missing "data".
                    result = new BasicNetResult(false, "");
                }
            }
        } else {
            result = new BasicNetResult(false, "");
        }
        return result;
    }
}
