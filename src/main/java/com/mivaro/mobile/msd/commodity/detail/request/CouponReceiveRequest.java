/*
 * Network task that claims a coupon whose id is placed in the URL path, sends a detection
 * parameter and a fixed entry channel, and maps the JSON reply to success or failure. setCouponId
 * must be called before the URL is built, because getUrl reads the field.
 */
package com.mivaro.mobile.msd.commodity.detail.request;

import com.mivaro.detect.service.GestureUtils;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 直接领券
 */

public class CouponReceiveRequest extends SuningJsonTask {
    /**
     * If unset, StringBuffer appends the text "null" into the path.
     */
    private String couponId;
    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseResult((JSONObject) response);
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
        return new StringBuffer(UrlConfig.CMWSPS_DOMAIN).append("cmwsps-web/promotion/coupon/receiveDirect/").append(couponId).append("_.do").toString();
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairArrayList = new ArrayList<>();
        // The detection value is fetched fresh each time the body is built.
        nameValuePairArrayList.add(new BasicNameValuePair("detect", GestureUtils.getParam()));
        nameValuePairArrayList.add(new BasicNameValuePair("entryChannel", "APP"));
        return nameValuePairArrayList;
    }

    public SuningNetResult parseResult(JSONObject jsonObject) {
        BasicNetResult result;
        try {
            // optString returns an empty string for a missing key, so a reply without resultCode
            // counts as failure with an empty message.
            String resultCode = jsonObject.optString("resultCode");
            String resultMsg = jsonObject.optString("resultMsg");
            // Only resultCode "0" counts as success; any other code carries the server's resultMsg
            // in the result.
            if ("0".equals(resultCode)) {
                result = new BasicNetResult(true);
            } else {
                result = new BasicNetResult(resultMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors also give a plain failure without a message.
        return new BasicNetResult(false);
    }
}
