/*
 * Fetches the coupon list for one coupon remark and terminal, and parses the reply with Gson into
 * a List of CouponInfo. The caller sets couponRemark and terminalType before running the task.
 * getRequestBody turns terminalType into a terminalId parameter, and parseResult turns the JSON
 * reply into a BasicNetResult.
 */
package com.mivaro.mobile.msd.member.info.task;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.member.info.model.CouponInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @category 我的易购-优惠券
 */
public class CouponCategoryTask extends SuningJsonTask {

    private String couponRemark;
    private int terminalType;

    public CouponCategoryTask() {
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResult((JSONObject) json);
    }

    public void setCouponRemark(String couponRemark) {
        this.couponRemark = couponRemark;
    }

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15 * 1000;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(UrlConfig.COUPON_DOMAIN).append("app/coupon/queryCategoryCouponListInfo.do");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("couponRemark", couponRemark));
        // Only 0 selects "44"; every other value, negatives included, sends "38".
        if (terminalType == 0) {
            list.add(new BasicNameValuePair("terminalId", "44"));
        } else {
            list.add(new BasicNameValuePair("terminalId", "38"));
        }
        return list;
    }

    public SuningNetResult parseResult(JSONObject json) {
        SuningNetResult result = null;
        String code = json.optString("code");
        JSONObject data = json.optJSONObject("data");
        if ("1".equals(code) && data != null) {
            // A reply without a couponList key is still a success, but its data is null, so
            // callers must handle a missing list.
            if (data.has("couponList")) {
                // The array is turned back into text so that Gson can parse it against the generic
                // list type below.
                String couponJson = data.optJSONArray("couponList").toString();
                try {
                    Gson gson = new GsonBuilder().create();
                    // The anonymous TypeToken subclass keeps List<CouponInfo> available at
                    // runtime, so Gson builds CouponInfo elements instead of generic maps.
                    Type type = new TypeToken<List<CouponInfo>>() {
                    }.getType();
                    List<CouponInfo> list = gson.fromJson(couponJson.toString(), type);
                    result = new BasicNetResult(true, list);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = new BasicNetResult(false);
                }
            } else {
                result = new BasicNetResult(true, null);
            }
        } else {
            // A code other than "1", or a missing data object, is a failure.
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
