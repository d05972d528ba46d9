/*
 * Requests the details of one coupon and writes its usable terminals and cities into the
 * CouponInfo passed to setCouponInfo. setCouponInfo must be called before the task runs.
 * getRequestBody reads the coupon's rule id and number from that object, and parseResult writes
 * into the same object and returns it as the result data. A reply counts as success only when code
 * is "1" and data is a JSON object.
 */
package com.mivaro.mobile.msd.member.info.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.member.info.model.CouponInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询优惠券详情
 */
public class AccountCouponInfoTask extends SuningJsonTask {

    /**
     * Shared between request and response: read for request parameters, then changed in place by
     * parseResult.
     */
    private CouponInfo couponInfo;
    private String memberId;

    public AccountCouponInfoTask() {
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResult((JSONObject) json);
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
        sb.append(UrlConfig.COUPON_DOMAIN).append("app/coupon/queryAccountCouponInfo.do");
        return sb.toString();
    }


    public void setCouponInfo(CouponInfo couponInfo, String memberId) {
        this.couponInfo = couponInfo;
        this.memberId = memberId;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("sourceSystem", "3"));
        // Without a coupon, empty strings are sent for the rule id and coupon number rather than
        // the fields being left out.
        list.add(new BasicNameValuePair("couponRulesId", couponInfo != null ? couponInfo.getCouponRuleId() : ""));
        list.add(new BasicNameValuePair("memberId", memberId));
        list.add(new BasicNameValuePair("couponNo", couponInfo != null ? couponInfo.getCouponId() : ""));
        list.add(new BasicNameValuePair("partScopeQuantityLimitNumber", "2000"));
        return list;
    }

    public SuningNetResult parseResult(JSONObject json) {
        SuningNetResult result = null;
        String code = json.optString("code");
        JSONObject data = json.optJSONObject("data");
        if ("1".equals(code) && data != null) {
            // Names are joined with '、', and the index check keeps it off after the last one;
            // terminals [A, B, C] give "A、B、C".
            StringBuilder terminalNames = new StringBuilder();
            if (data.optJSONArray("couponRulesTerminalList") != null) {
                JSONArray terminalArray = data.optJSONArray("couponRulesTerminalList");
                if (terminalArray.length() > 0) {
                    for (int i = 0; i < terminalArray.length(); i++) {
                        JSONObject jsonObject = terminalArray.optJSONObject(i);
                        terminalNames.append(jsonObject.optString("couponRulesTerminalName"));
                        if (i < terminalArray.length() - 1) {
                            terminalNames.append("、");
                        }
                    }
                }
            }
            // An absent or empty terminal list leaves an empty string on the coupon.
            couponInfo.setCouponTerminal(terminalNames.toString());
            StringBuilder cityNames = new StringBuilder();
            if (data.optJSONArray("cityList") != null) {
                JSONArray cityCodeArray = data.optJSONArray("cityList");
                if (cityCodeArray.length() > 0) {
                    for (int j = 0; j < cityCodeArray.length(); j++) {
                        JSONObject jsonObject = cityCodeArray.optJSONObject(j);
                        cityNames.append(jsonObject.optString("cityName"));
                        if (j < cityCodeArray.length() - 1) {
                            cityNames.append("、");
                        }
                    }
                }
            }
            // When no city names were collected, the coupon gets "全国" (nationwide) instead of an
            // empty string.
            if (TextUtils.isEmpty(cityNames.toString())) {
                cityNames.append("全国");
            }
            couponInfo.setCities(cityNames.toString());
            // The result data is the same CouponInfo instance the caller supplied, now updated.
            result = new BasicNetResult(true, couponInfo);
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport errors give a plain failure with no data and no message.
        return new BasicNetResult(false);
    }
}
