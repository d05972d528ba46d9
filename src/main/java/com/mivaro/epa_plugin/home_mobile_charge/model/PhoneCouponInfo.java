/*
 * Holds one coupon record read from a JSON object, with fields for identity, status, validity
 * dates, amount, balance and promotion details. The constructor passes the object to ApiResponse.
 * setProperties copies each known key into its String field after the superclass has read its own
 * fields. A key that is absent leaves its field null. Only status, use dates, amount and
 * description have getters, which the coupon list adapter reads; every field appears in toString.
 */
package com.mivaro.epa_plugin.home_mobile_charge.model;

import com.mivaro.epa_plugin.api.response.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneCouponInfo extends ApiResponse {

    /**
     * These fields have no initializers. If the ApiResponse constructor calls setProperties, an
     * initializer would run after it and wipe the parsed values.
     */
    private String couponNo;// 优惠券编号
    private String couponStatus;//优惠券状态
    private String couponTemplateName;//优惠券名称
    /**
     * The dates and couponAmount are kept as strings, but the coupon adapter parses them as
     * numbers, so when present they must hold digits only.
     */
    private String useBeginDate;//优惠券使用开始日期
    private String useEndDate;//优惠券使用结束日期
    private String couponAmount;//优惠券面额
    private String couponBalance;//优惠券余额
    private String discountDesc;//优惠描述
    private String couponDesc;//优惠券使用限制
    private String couponType;//优惠类型
    private String sourceActivityId;//促销活动编码
    private String activityType;//活动类型
    private String couponInitiator;//优惠券发起方
    private String couponTemplateCode;//优惠券模板编码
    private String deliverTime;//优惠券发放时间

    public PhoneCouponInfo(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void setProperties(JSONObject jsonObject) throws JSONException {
        // Superclass fields are read first, then each key below only when the object contains it.
        super.setProperties(jsonObject);
        // Checking with has before each getString means a missing key leaves the field unchanged
        // instead of throwing JSONException.
        if (jsonObject.has("couponNo")) {
            this.couponNo = jsonObject.getString("couponNo");
        }
        if (jsonObject.has("couponStatus")) {
            this.couponStatus = jsonObject.getString("couponStatus");
        }
        if (jsonObject.has("couponTemplateName")) {
            this.couponTemplateName = jsonObject.getString("couponTemplateName");
        }
        if (jsonObject.has("useBeginDate")) {
            this.useBeginDate = jsonObject.getString("useBeginDate");
        }
        if (jsonObject.has("useEndDate")) {
            this.useEndDate = jsonObject.getString("useEndDate");
        }
        if (jsonObject.has("couponAmount")) {
            this.couponAmount = jsonObject.getString("couponAmount");
        }
        if (jsonObject.has("couponBalance")) {
            this.couponBalance = jsonObject.getString("couponBalance");
        }
        if (jsonObject.has("discountDesc")) {
            this.discountDesc = jsonObject.getString("discountDesc");
        }
        if (jsonObject.has("couponDesc")) {
            this.couponDesc = jsonObject.getString("couponDesc");
        }
        if (jsonObject.has("couponType")) {
            this.couponType = jsonObject.getString("couponType");
        }
        if (jsonObject.has("sourceActivityId")) {
            this.sourceActivityId = jsonObject.getString("sourceActivityId");
        }
        if (jsonObject.has("activityType")) {
            this.activityType = jsonObject.getString("activityType");
        }
        if (jsonObject.has("couponInitiator")) {
            this.couponInitiator = jsonObject.getString("couponInitiator");
        }
        if (jsonObject.has("couponTemplateCode")) {
            this.couponTemplateCode = jsonObject.getString("couponTemplateCode");
        }
        if (jsonObject.has("deliverTime")) {
            this.deliverTime = jsonObject.getString("deliverTime");
        }
    }

    /**
     * "A" is the only status value the coupon adapter treats as possibly usable.
     */
    public String getCouponStatus() {
        return couponStatus;
    }

    public String getUseBeginDate() {
        return useBeginDate;
    }

    public String getUseEndDate() {
        return useEndDate;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    /**
     * couponAmount and couponBalance are printed without quotes, unlike the other fields.
     */
    @Override
    public String toString() {
        return "PhoneCouponInfo{" +
                "couponNo='" + couponNo + '\'' +
                ", couponStatus='" + couponStatus + '\'' +
                ", couponTemplateName='" + couponTemplateName + '\'' +
                ", useBeginDate='" + useBeginDate + '\'' +
                ", useEndDate='" + useEndDate + '\'' +
                ", couponAmount=" + couponAmount +
                ", couponBalance=" + couponBalance +
                ", discountDesc='" + discountDesc + '\'' +
                ", couponDesc='" + couponDesc + '\'' +
                ", couponType='" + couponType + '\'' +
                ", sourceActivityId='" + sourceActivityId + '\'' +
                ", activityType='" + activityType + '\'' +
                ", couponInitiator='" + couponInitiator + '\'' +
                ", couponTemplateCode='" + couponTemplateCode + '\'' +
                ", deliverTime='" + deliverTime + '\'' +
                '}';
    }
}
