package com.mivaro.mobile.msd.shopcart.submit.model;

import org.json.JSONObject;

/**
 * 优惠券信息
 */
public class Cart2CouponUseInfo extends Cart2BaseModel {

    /**
     * 优惠券代码
     */
    public String couponNo;

    /**
     * 优惠券类型
     */
    public String couponType;

    /**
     * 优惠券名称
     */
    public String couponName;

    /**
     * 总金额
     */
    public String totalAmount;

    /**
     * 应付金额
     */
    public String payAmount;

    /**
     * 有效开始日期
     */
    public String effectiveTime;

    /**
     * 有效截止日期
     */
    public String expireTime;

    /**
     * 使用规则描述
     */
    public String useRuleDesc;

    /**
     * 使用方式
     */
    public String useMode;


    /**
     * The coupon's type, number and name are read from the keys "cardType", "cardNo" and
     * "cardName", not from coupon-named keys. A missing key yields an empty string.
     */
    public Cart2CouponUseInfo(JSONObject body) {
        couponType = getString(body, "cardType");
        couponNo = getString(body, "cardNo");
        couponName = getString(body, "cardName");
        payAmount = getString(body, "payAmount");
        totalAmount = getString(body, "totalAmount");
        effectiveTime = getString(body, "effectiveTime");
        expireTime = getString(body, "expireTime");
        useRuleDesc = getString(body, "useRuleDesc");
        useMode = getString(body, "useMode");

    }
}
