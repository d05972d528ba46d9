/*
 * Requests the list of incomplete orders from the order domain and turns the JSON reply into a
 * result object. The overrides supply the method code, a 15-second timeout, the URL and an empty
 * body. A reply goes through onNetResponse to parseOrderList, and an error goes to
 * onNetErrorResponse. Either path ends in a BasicNetResult whose flag says whether order data was
 * obtained.
 */
package com.mivaro.mobile.msd.member.entrance.request;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.OrderListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询未完成的订单列表
 */
public class IncompleteOrderTask extends SuningJsonTask {
    // Http请求方式 (GET)
    @Override
    public int getMethod() {
        return 0;
    }

    // Http请求超时时间
    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    // Http请求URL
    @Override
    public String getUrl() {
        // The path is appended with no leading slash, so the domain constant has to end in one;
        // the home-config tasks add their own slash instead.
        StringBuffer url = new StringBuffer(UrlConfig.URL_ORDER_DOMAIN);
        url.append("app/orderCenter/queryIncompleteOrderList.do");
        return url.toString();
    }

    // Http请求body
    @Override
    public List<NameValuePair> getRequestBody() {
        // The list is empty, so the request carries no parameters.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The cast assumes the reply is a JSON object; any other type throws ClassCastException
        // here, outside parseOrderList's try block.
        JSONObject jsonRst = (JSONObject) response;
        return parseOrderList(jsonRst);
    }

    public SuningNetResult parseOrderList(JSONObject response) {
        SuningNetResult result = null;
        try {
            // Gson maps the whole reply onto OrderListModel; a null response fails on toString and
            // is caught below.
            OrderListModel mYuanBean = new GsonBuilder().create().fromJson(response.toString(), OrderListModel.class);
            // Only code "1" counts as success, and writing the literal first keeps a null code
            // from throwing.
            if (mYuanBean != null && "1".equals(mYuanBean.getCode())) {
                if (mYuanBean.getData() != null) {
                    // Success needs only a non-null data object; whatever getOrderList returns,
                    // null or empty included, is passed on unchecked.
                    result = new BasicNetResult(true, mYuanBean.getData().getOrderList());
                } else {
                    result = new BasicNetResult(false);
                }
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // Any exception from parsing or field access becomes a plain failure result; the stack
            // trace is only printed.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The error object is ignored, so callers cannot tell a network failure from a bad reply.
        return new BasicNetResult(false);
    }

}
