/*
 * Fetches one order's details, optionally limited to a store, from a path on the host URL. It maps
 * "data" to OrderDetailData the same way OrderDetailTask2 does for the app path. The constructor
 * fixes the order id and store code, and getRequestBody adds "storeCode" only when it is
 * non-empty. Network errors and every parse failure give the same bare failed result.
 */
package com.mivaro.mobile.msd.transaction.order.task;

import android.text.TextUtils;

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
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单详情
 */
public class StoreOrderDetailTask extends SuningJsonTask {
    private String orderId;
    /**
     * May be null or empty; either value leaves the parameter out of the request.
     */
    private String storeCode;

    public StoreOrderDetailTask(String orderId, String storeCode) {
        this.orderId = orderId;
        this.storeCode = storeCode;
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
        return UrlConfig.HOST_URL + "sxsf-web/app/orderCenter/showOrderDetail.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderId", orderId));
        params.add(new BasicNameValuePair("app", "android"));
        params.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        // For example, ("123", "") sends three parameters, and ("123", "S1") sends four, with
        // storeCode last.
        if (!TextUtils.isEmpty(storeCode)) {
            params.add(new BasicNameValuePair("storeCode", storeCode));
        }
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseStoreOrderDetail((JSONObject) o);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    /**
     * Success needs a "code" of "1", a "data" value that is a JSON object, and a non-null Gson
     * result. Any other outcome returns a failed result with no message or data.
     */
    public SuningNetResult parseStoreOrderDetail(JSONObject jsonObject) {
        BasicNetResult result;
        String code = jsonObject.optString("code");
        if ("1".equals(code)) {
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (null == dataObject) {
                result = new BasicNetResult(false);
            } else {
                Type objectType = new TypeToken<OrderDetailData>() {
                }.getType();
                // The Gson call is not guarded, so a type mismatch inside "data" throws out of the
                // method instead of giving a failed result.
                OrderDetailData orderDetailData = new Gson().fromJson(dataObject.toString(), objectType);
                if (null != orderDetailData) {
                    result = new BasicNetResult(true, orderDetailData);
                } else {
                    result = new BasicNetResult(false);
                }
            }
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }
}
