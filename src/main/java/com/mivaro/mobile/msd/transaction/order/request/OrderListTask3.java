/*
 * Fetches a page of either the user's own orders or the "other" orders, chosen by listType.
 * setParams must be called first: it stores the page number and list type, and sets tabIndex to 1
 * for "other". getUrl, getRequestBody and parseResponse all branch on listType. "my" hits the
 * plain list endpoint with paging and app info, while any other value hits the v2 other-orders
 * endpoint with an empty body. Each result that parseResponse returns carries tabIndex, so the
 * caller can tell which tab it belongs to.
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
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.OrderListData;
import com.mivaro.mobile.msd.transaction.order.model.OrderOtherListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListTask3 extends SuningJsonTask {
    /**
     * Stays 0 unless setParams receives "other", and nothing in this class sets it back to 0.
     */
    private int tabIndex = 0;
    private String pageNumber;
    /**
     * A fixed page size; it is sent only for the "my" list.
     */
    private String pageSize = "10";
    /**
     * Holds "my" or "other" as passed to setParams, and is null before setParams is called.
     */
    private String listType;  //判断是我的订单还是其他订单

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    public void setParams(String pageNumber, String listType) {
        this.pageNumber = pageNumber;
        this.listType = listType;
        if ("other".equals(listType)) {//如果是其他订单
            tabIndex = 1;
        }
    }


    @Override
    public String getUrl() {
        String address;
        if ("my".equals(listType)) {
            address = "app/orderCenter/queryOrderList.do";
        } else {//其他订单(listType为null时也走此分支)
            address = "app/orderCenter/queryOtherOrderList/v2.do";
        }
        return UrlConfig.ORDER_CENTER_DOMAIN + address;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // Only the "my" endpoint gets parameters; for any other listType the body is an empty
        // list, so no page number reaches the server.
        if ("my".equals(listType)) {
            params.add(new BasicNameValuePair("pageNumber", pageNumber));
            params.add(new BasicNameValuePair("pageSize", pageSize));
            params.add(new BasicNameValuePair("app", "android"));
            params.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        }
        return params;
    }

    public SuningNetResult parseResponse(JSONObject jsonObject) {
        BasicNetResult result;
        // A missing "code" becomes "", which takes the outer failure branch.
        String code = jsonObject.optString("code");
        if ("1".equals(code)) {
            JSONObject orderResult = jsonObject.optJSONObject("data");
            // A success code without a "data" object is still reported as a failure, with "" as
            // payload.
            if (orderResult == null) {
                result = new BasicNetResult(false, tabIndex, "");
            } else if ("my".equals(listType)) {
                try {
                    String orderString = orderResult.toString();
                    OrderListData orderListData = new Gson().fromJson(orderString, OrderListData.class);
                    // A missing or empty orderList is still a success but with a null payload. For
                    // example, {"code":"1","data":{"orderList":[]}} gives success(tabIndex, null),
                    // so callers must null-check before reading orders.
                    if (orderListData != null && orderListData.getOrderList() != null && orderListData.getOrderList().size() > 0) {
                        result = new BasicNetResult(true, tabIndex, orderListData);
                    } else {
                        result = new BasicNetResult(true, tabIndex, null);
                    }
                } catch (Exception e) {
                    // A "data" shape that Gson cannot map becomes a failure here instead of an
                    // exception.
                    result = new BasicNetResult(false, tabIndex, "");
                }
            } else if ("other".equals(listType)) {
                //如果是其他订单
                JSONArray otherOrderArray = orderResult.optJSONArray("otherOrders");
                // A missing or empty "otherOrders" array still counts as a success, with "" as
                // payload rather than a list.
                if (otherOrderArray != null && otherOrderArray.length() >= 1) {
                    // This local variable hides the listType field, so inside this block listType
                    // is the Gson list Type, not the "my"/"other" string.
                    Type listType = new TypeToken<List<OrderOtherListBean>>() {
                    }.getType();
                    List<OrderOtherListBean> otherOrderList = new Gson().fromJson(otherOrderArray.toString(), listType);
                    if (otherOrderList != null && !otherOrderList.isEmpty()) {
                        result = new BasicNetResult(true, tabIndex, otherOrderList);
                    } else {
                        result = new BasicNetResult(true, tabIndex, "");
                    }
                } else {
                    result = new BasicNetResult(true, tabIndex, "");
                }
            } else {
                // Reached when listType is neither "my" nor "other", for example null. getUrl has
                // already sent such a request to the other-orders endpoint, yet the reply is
                // reported as a failure.
                result = new BasicNetResult(false, tabIndex, "");
            }
        } else {
            result = new BasicNetResult(false, tabIndex, "");
        }

        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Transport errors keep the error type and message but carry no tabIndex.
        return new BasicNetResult(suningNetError.errorType, suningNetError.getMessage());
    }
}
