/*
 * Defines a network task that claims a coupon by its ID. The ID goes into the request path, the
 * request body is an empty list, and the JSON reply becomes a success or failure result. Call
 * setCouponId before the URL is built, or the path will contain the text "null".
 */
package com.mivaro.mobile.msd.commodity.detail.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.config.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 按优惠券ID直接领取优惠券接口
 */
public class CouponReceiveTask extends SuningJsonTask {

    private String couponId;

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // The timeout is 15000 ms, that is, 15 seconds.
        return 15000;
    }

    @Override
    public String getUrl() {
        // For example, couponId "123" produces PROMOTION_HOST +
        // "cmwsps-web/promotion/coupon/receiveDirect/123_.do".
        return new StringBuffer(UrlConfig.PROMOTION_HOST)
                .append("cmwsps-web/promotion/coupon/receiveDirect/")
                .append(couponId)
                .append("_.do")
                .toString();
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();
    }

    public SuningNetResult parseReceiveResult(JSONObject data) {
        BasicNetResult result;
        try {
            // optString returns "" for a missing key, so a reply without resultCode counts as a
            // failure with an empty message.
            String resultCode = data.optString("resultCode");
            String resultMsg = data.optString("resultMsg");
            if ("0".equals(resultCode)) {
                result = new BasicNetResult(true);
            } else {
                // On failure, the server's message is passed on as the result text.
                result = new BasicNetResult(resultMsg);
            }
        } catch (Exception e) {
            // Any exception here, such as a NullPointerException from a null reply, gives a plain
            // failure.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetResponse(Object data) {
        // The cast assumes the response body arrives as a JSONObject.
        return parseReceiveResult((JSONObject) data);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A network error gives a plain failure that carries no server message.
        return new BasicNetResult(false);
    }

}
