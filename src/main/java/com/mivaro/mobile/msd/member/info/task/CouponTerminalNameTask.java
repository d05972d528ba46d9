/*
 * Queries the names of the terminals a coupon applies to. The caller fills the request fields
 * through the setters before the task runs; getRequestBody sends them as name-value pairs to a
 * path under UrlConfig.COUPON_BASE_URL. onNetResponse hands the JSON reply to parseResponse, which
 * turns a code of "1" with a data array into a successful result holding the list of
 * couponRulesTerminalName values. A network error, any other reply or a parse failure yields an
 * unsuccessful BasicNetResult with no data.
 */
package com.mivaro.mobile.msd.member.info.task;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description 查询优惠券适用终端名称
 */
public class CouponTerminalNameTask extends SuningJsonTask {
    
    /**
     * 优惠券规则id
     */
    private String couponRulesId;
    /**
     * 会员id
     */
    private String memberId;
    /**
     * 优惠券号
     */
    private String couponNo;
    /**
     * Sent under the same parameter name; like the other fields it stays null unless its setter is
     * called.
     */
    private String partScopeQuantityLimitNumber;
    /**
     * 来源系统
     */
    private String sourceSystem;


    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    public void setCouponRulesId(String couponRulesId) {
        this.couponRulesId = couponRulesId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setPartScopeQuantityLimitNumber(String partScopeQuantityLimitNumber) {
        this.partScopeQuantityLimitNumber = partScopeQuantityLimitNumber;
    }


    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.COUPON_BASE_URL)
                .append("app/coupon/queryTerminalName.do");
        return urlBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Every parameter is always added, so fields whose setter was not called go out with null
        // values.
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("sourceSystem", sourceSystem));
        parameters.add(new BasicNameValuePair("couponRulesId", couponRulesId));
        parameters.add(new BasicNameValuePair("memberId", memberId));
        parameters.add(new BasicNameValuePair("couponNo", couponNo));
        parameters.add(new BasicNameValuePair("partScopeQuantityLimitNumber", partScopeQuantityLimitNumber));
        return parameters;
    }

    public SuningNetResult parseResponse(JSONObject rawData) {
        String code = rawData.optString("code");
        JSONArray data = rawData.optJSONArray("data");

        SuningNetResult res;

        // Both conditions are required: any code other than "1", or data missing or not an array,
        // yields failure.
        if ("1".equals(code) && data != null) {
            try {
                // Re-parses the array with fastjson; an element that is not an object makes the
                // cast throw, turning the whole result into a failure. An element without
                // couponRulesTerminalName adds null, so two objects always give a two-entry list.
                com.alibaba.fastjson.JSONArray jsonArray = JSON.parseArray(data.toString());
                List<String> termNameList = new ArrayList<String>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) jsonArray.get(i);
                    termNameList.add(jsonObject.getString("couponRulesTerminalName"));
                }

                res = new BasicNetResult(true, termNameList);

            } catch (Exception e) {
                e.printStackTrace();
                res = new BasicNetResult(false);
            }
        } else {
            res = new BasicNetResult(false);
        }
        return res;
    }


    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors carry no data, only the failure flag.
        return new BasicNetResult(false);
    }

    /**
     * 解析Response
     */
    @Override
    public SuningNetResult onNetResponse(Object s) {
        // The cast assumes the base task delivers an org.json JSONObject; anything else throws
        // here.
        return parseResponse((JSONObject) s);
    }

}
