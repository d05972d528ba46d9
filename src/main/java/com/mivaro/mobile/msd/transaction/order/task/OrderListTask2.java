/*
 * Queries one page of orders from one of two lists, "my" orders or "other" orders, chosen through
 * setQueryParams. setQueryParams must run before the request is built, because the URL, the body
 * and the parsing all branch on orderType. The "my" list sends the page number, page size,
 * platform tag and app version. Any other type sends an empty body to the other-orders endpoint.
 * Parsed results carry otherFlag so the receiver can tell which list a reply belongs to.
 */
package com.mivaro.mobile.msd.transaction.order.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.OrderListData;
import com.mivaro.mobile.msd.transaction.order.model.OrderOtherListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单列表
 */
public class OrderListTask2 extends SuningJsonTask {
    /**
     * Page number as text, set by setQueryParams and sent only for the "my" list.
     */
    private String pageNumber;
    /**
     * Fixed page size of ten, sent only for the "my" list.
     */
    private String pageSize = "10";
    private String orderType;
    /**
     * Stays 0 for the "my" list and becomes 1 once setQueryParams sees "other"; it is passed into
     * every parsed result.
     */
    private int otherFlag = 0;

    public OrderListTask2() {
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    /**
     * otherFlag is only ever raised, never reset to 0. Calling this with "other" and then "my" on
     * the same task therefore leaves the flag at 1.
     */
    public void setQueryParams(String pageNumber, String orderType) {
        this.pageNumber = pageNumber;
        this.orderType = orderType;
        if ("other".equals(this.orderType)) {
            this.otherFlag = 1;
        }
    }

    @Override
    public String getUrl() {
        // Any orderType other than exactly "my", null included, selects the other-orders endpoint.
        String url = "my".equals(orderType) ? "app/orderCenter/queryOrderList.do" : "app/orderCenter/queryOtherOrderList/v2.do";
        return UrlConfig.APP_URL + url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        if ("my".equals(orderType)) {
            params.add(new BasicNameValuePair("pageNumber", pageNumber));
            params.add(new BasicNameValuePair("pageSize", pageSize));
            params.add(new BasicNameValuePair("app", "android"));
            params.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        }
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseOrderList((JSONObject) o);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Unlike parsed replies, an error result keeps the error type and message but does not
        // carry otherFlag.
        return new BasicNetResult(error.errorType, error.getMessage());
    }

    /**
     * A bad code or a missing "data" fails with an empty string. For "my", an order list with at
     * least one entry succeeds with the OrderListData, while a null or empty list succeeds with
     * null. For "other", a non-empty "otherOrders" array succeeds with the bean list, and an
     * absent or empty array succeeds with an empty string. An orderType that is neither value
     * fails even when the code is good.
     */
    public SuningNetResult parseOrderList(JSONObject jsonObject) {
        BasicNetResult result;
        String code = jsonObject.optString("code");
        if ("1".equals(code)) {
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (null == dataObject) {
                result = new BasicNetResult(false, this.otherFlag, "");
            } else {
                if ("my".equals(orderType)) {
                    try {
                        OrderListData data = new Gson().fromJson(dataObject.toString(), OrderListData.class);
                        if (null != data && data.getOrderList() != null && data.getOrderList().size() > 0) {
                            result = new BasicNetResult(true, this.otherFlag, data);
                        } else {
                            result = new BasicNetResult(true, this.otherFlag, null);
                        }
                    } catch (Exception e) {
                        // A Gson parse error is reported as a failure.
                        result = new BasicNetResult(false, this.otherFlag, "");
                    }
                } else if ("other".equals(orderType)) {
                    JSONArray jsonArray = dataObject.optJSONArray("otherOrders");
                    // optJSONArray returns null when the key is missing or not an array, and
                    // length() < 1 catches an empty array. Both cases count as success with no
                    // rows.
                    if (null == jsonArray || jsonArray.length() < 1) {
                        result = new BasicNetResult(true, this.otherFlag, "");
                    } else {
                        Type objectType = new TypeToken<List<OrderOtherListBean>>() {
                        }.getType();
                        // This Gson call is outside any try block, so a malformed element throws
                        // out of the method instead of becoming a failed result as in the "my"
                        // branch.
                        List<OrderOtherListBean> dataList = new Gson().fromJson(jsonArray.toString(), objectType);
                        if (null != dataList && !dataList.isEmpty()) {
                            result = new BasicNetResult(true, this.otherFlag, dataList);
                        } else {
                            result = new BasicNetResult(true, this.otherFlag, "");
                        }
                    }
                } else {
                    result = new BasicNetResult(false, this.otherFlag, "");
                }
            }
        } else {
            result = new BasicNetResult(false, this.otherFlag, "");
        }
        return result;
    }
}
