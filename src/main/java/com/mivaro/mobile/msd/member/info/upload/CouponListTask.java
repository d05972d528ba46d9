/*
 * Fetches a coupon list from one of two endpoints chosen by queryType and maps the "couponList"
 * array to CouponInfo objects with Gson. Call setQueryType and setCouponRemark before execution,
 * because getUrl and getRequestBody read them when the request is built. The result is a success
 * carrying the list, a success carrying null when the reply has no couponList key, or a failure.
 */
package com.mivaro.mobile.msd.member.info.upload;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.member.info.model.CouponInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询优惠券列表
 */
public class CouponListTask extends SuningJsonTask {

    private String couponRemark;
    /**
     * 1 selects the querySnCouponListInfo endpoint; any other value, including the default 0,
     * selects the category endpoint.
     */
    private int queryType;

    public void setCouponRemark(String couponRemark) {
        this.couponRemark = couponRemark;
    }

    public void setQueryType(int type) {
        this.queryType = type;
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
        //苏宁优惠券和品类优惠券分别使用2个接口
        StringBuffer url = queryType == 1 ? new StringBuffer(UrlConfig.COUPON_DOMAIN).append("app/coupon/querySnCouponListInfo.do") : new StringBuffer(UrlConfig.COUPON_DOMAIN).append("app/coupon/queryCategoryCouponListInfo.do");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        // Sent exactly as set; it stays null if setCouponRemark was never called.
        paramsList.add(new BasicNameValuePair("couponRemark", couponRemark));
        return paramsList;
    }

    @Override
    public SuningNetResult onNetResponse(Object object) {
        return parseCouponList((JSONObject) object);
    }

    public SuningNetResult parseCouponList(JSONObject result) {
        String code = result.optString("code");
        JSONObject data = result.optJSONObject("data");
        // Both the code "1" and a "data" object are required before any parsing is attempted.
        if (!"1".equals(code) || data == null) {
            return new BasicNetResult(false);
        }

        BasicNetResult basicNetResult = null;
        if (data.has("couponList")) {
            String jsonString = data.optJSONArray("couponList").toString();
            try {
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                Type type = new TypeToken<List<CouponInfo>>() {
                }.getType();
                // The TypeToken lets Gson build CouponInfo elements rather than generic maps; a
                // parse exception is caught and becomes a failed result.
                List<CouponInfo> couponList = (ArrayList<CouponInfo>) gson.fromJson(jsonString.toString(), type);
                basicNetResult = new BasicNetResult(true, couponList);
            } catch (Exception e) {
                e.printStackTrace();
                basicNetResult = new BasicNetResult(false);
            }
        } else {
            // A reply without couponList still counts as success but carries null data, so callers
            // must handle a null list.
            basicNetResult = new BasicNetResult(true, null);
        }
        return basicNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
