/*
 * Requests the usage rules for one coupon and fills in that coupon's terminal names. setCoupon
 * must be called before the task runs, because getRequestBody reads the coupon rule id, the coupon
 * number and the member id from it. The parser writes the joined names back into the same
 * CouponInfo and returns it as the result data. A transport error, or a reply whose code is not
 * "1" or that has no data object, gives a failed result.
 */
package com.mivaro.mobile.msd.member.info.upload;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.member.info.model.CouponInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询券使用规则详情
 */
public class AccountCouponTask extends SuningJsonTask {

    /**
     * Set through setCoupon; it is changed in place on success and returned as the result data.
     */
    private CouponInfo coupon;
    private String memberId;

    public AccountCouponTask() {
        super();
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
        StringBuffer url = new StringBuffer(UrlConfig.COUPON_DOMAIN).append("app/coupon/queryAccountCouponInfo.do");
        return url.toString();
    }

    public void setCoupon(CouponInfo coupon, String memberId) {
        this.coupon = coupon;
        this.memberId = memberId;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("sourceSystem", "3"));
        // A null coupon sends empty strings for the rule id and the coupon number instead of
        // failing while the request is built.
        paramsList.add(new BasicNameValuePair("couponRulesId", coupon != null ? coupon.getCouponRuleId() : ""));
        paramsList.add(new BasicNameValuePair("memberId", memberId));
        paramsList.add(new BasicNameValuePair("couponNo", coupon != null ? coupon.getCouponId() : ""));
        paramsList.add(new BasicNameValuePair("partScopeQuantityLimitNumber", "2000"));
        return paramsList;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        return parseTerminalNames(jsonObject);
    }

    /**
     * 解析券使用渠道名称
     */
    public SuningNetResult parseTerminalNames(JSONObject result) {
        String code = result.optString("code");
        JSONObject data = result.optJSONObject("data");
        // Success needs both the code "1" and a "data" object; either one missing fails without
        // touching the coupon.
        if (!"1".equals(code) || data == null) {
            return new BasicNetResult(false);
        }

        StringBuilder builder = new StringBuilder();
        // Names are joined with "、" only between items, so ["A","B","C"] becomes "A、B、C"; a
        // missing or empty array leaves the builder empty.
        if (data.optJSONArray("couponRulesTerminalList") != null) {
            JSONArray terminalArray = data.optJSONArray("couponRulesTerminalList");
            if (terminalArray.length() > 0) {
                for (int i = 0; i < terminalArray.length(); i++) {
                    JSONObject terminalObj = terminalArray.optJSONObject(i);
                    String terminalName = terminalObj.optString("couponRulesTerminalName");
                    builder.append(terminalName);
                    if (i < terminalArray.length() - 1) {
                        builder.append("、");
                    }
                }
            }
        }
        // The coupon's terminal text is always overwritten, even with an empty string when no
        // names came back.
        coupon.setCouponTerminal(builder.toString());

        return new BasicNetResult(true, coupon);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
