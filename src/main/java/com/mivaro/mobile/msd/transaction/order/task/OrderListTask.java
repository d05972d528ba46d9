/*
 * Loads one page of the user's orders from the order server. The caller supplies the page number,
 * and the page size is fixed at 10. Gson maps the reply's data object onto OrderListData, and only
 * a page with at least one order is returned as payload. Every result built in
 * parseOrderListResponse carries the errorCode field, which no code in this class changes from 0.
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

public class OrderListTask extends SuningJsonTask {
    /**
     * The page number is kept as a string and sent as given; this class does no range or format
     * check.
     */
    private String pageNumber;
    /**
     * This value is passed as the int argument of each parse result, so it is 0 for every outcome.
     */
    private int errorCode = 0;

    public OrderListTask(String pageNumber) {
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
        return UrlConfig.orderServerUrl + "xd-order-web/cloud/order/queryOrderList.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("pageNumber", pageNumber));
        // The page size is the same for every request; the constructor cannot change it.
        pairs.add(new BasicNameValuePair("pageSize", "10"));
        pairs.add(new BasicNameValuePair("app", "android"));
        pairs.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return pairs;
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseOrderListResponse((JSONObject) o);
    }

    public SuningNetResult parseOrderListResponse(JSONObject body) {
        SuningNetResult result;
        String code = body.optString("code");
        if ("1".equals(code)) {
            JSONObject data = body.optJSONObject("data");
            // A "1" code without a data object is a failure with an empty message, not an empty
            // page.
            if (data == null) {
                result = new BasicNetResult(false, errorCode, "");
            } else {
                try {
                    Gson gson = new Gson();
                    OrderListData listData = gson.fromJson(data.toString(), OrderListData.class);
                    // Both a null OrderListData and a null or empty order list give success with
                    // null payload. For example, a page with 3 orders returns success carrying the
                    // mapped OrderListData, while a page with 0 orders returns success with null.
                    if (listData != null && listData.getOrderList() != null && listData.getOrderList().size() > 0) {
                        result = new BasicNetResult(true, errorCode, listData);
                    } else {
                        result = new BasicNetResult(true, errorCode, null);
                    }

                } catch (Exception e) {
                    // A mapping error is treated as a failure, not like an empty page.
                    result = new BasicNetResult(false, errorCode, "");
                }
            }

        } else {
            // Codes other than "1" give failure with an empty message, so the server's msg is not
            // passed on.
            result = new BasicNetResult(false, errorCode, "");
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Transport errors pass their errorType and message through.
        return new BasicNetResult(suningNetError.errorType, suningNetError.getMessage());
    }
}
