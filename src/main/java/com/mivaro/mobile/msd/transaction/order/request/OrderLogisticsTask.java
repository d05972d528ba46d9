/*
 * Loads logistics tracking details for one order with a GET and uses Gson to map the whole reply
 * into a CenterOrderFollowBean. The constructor fixes the order ID, and the body adds the platform
 * and app version. Mapping is attempted only for code "1". A mapping exception or any other code
 * yields a bare failed result, and network errors do the same.
 */
package com.mivaro.mobile.msd.transaction.order.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderFollowBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderLogisticsTask extends SuningJsonTask {

    private String orderId;

    /**
     * Unlike the sxsf-web paths in this package, this path sits directly under
     * UrlConfig.ORDER_CENTER_DOMAIN.
     */
    private static final String GET_LOGISTICS_INFO = "app/orderCenter/getOrderLogisticsDetails.do";

    /**
     * 物流信息返回
     */
    @Override
    public SuningNetResult onNetResponse(Object result) {
        JSONObject s = (JSONObject) result;
        return parseLogisticsResponse(s);
    }

    /**
     * 设置参数
     *
     * @param orderId
     */
    public OrderLogisticsTask(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 请求方式：GET
     */
    @Override
    public int getMethod() {
        return 0;
    }

    /**
     * Allows 15 seconds before the request times out.
     */
    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    /**
     * 设置URL
     */
    @Override
    public String getUrl() {
        return UrlConfig.ORDER_CENTER_DOMAIN + GET_LOGISTICS_INFO;
    }

    /**
     * body体
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("orderId", orderId));
        nvps.add(new BasicNameValuePair("app", "android"));
        // The version is read from the device info service each time the body is built.
        nvps.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return nvps;
    }

    /**
     * 解析物流信息返回
     */
    public SuningNetResult parseLogisticsResponse(JSONObject result) {
        SuningNetResult mSuningNetResult = null;
        String code = result.optString("code");
        if ("1".equals(code)) {
            // A fresh default Gson is built for each parse, with no custom adapters registered.
            Gson gson = new GsonBuilder().create();
            CenterOrderFollowBean mFollowDatas = null;
            try {
                // The whole reply, code included, is mapped rather than a data sub-object, so the
                // bean's fields must follow the top-level layout.
                mFollowDatas = gson.fromJson(result.toString(), CenterOrderFollowBean.class);
                if (mFollowDatas != null) {
                    mSuningNetResult = new BasicNetResult(true, mFollowDatas);
                } else {
                    mSuningNetResult = null;
                }
            } catch (Exception e) {
                // A JSON layout that Gson cannot map becomes a plain failure instead of
                // propagating out of the parser.
                mSuningNetResult = new BasicNetResult(false);
            }
        } else {
            mSuningNetResult = new BasicNetResult(false);
        }
        return mSuningNetResult;
    }

    /**
     * 网络错误信息
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors drop the error type and message, unlike the list and trail tasks.
        return new BasicNetResult(false);
    }
}
