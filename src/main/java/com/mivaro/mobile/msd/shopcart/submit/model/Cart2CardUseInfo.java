/*
 * Holds one card's number, type, amounts and expiry as strings read from JSON, with a missing key
 * stored as an empty string.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import org.json.JSONObject;

/**
 * 卡使用信息
 */
public class Cart2CardUseInfo extends Cart2BaseModel {

    /***
     *卡代码
     */
    public String cardNo;

    /**
     * 卡类别
     */
    public String cardType;

    /**
     * 总金额
     */
    public String totalAmount;

    /**
     * 应付金额
     */
    public String payAmount;

    /**
     * 有效截止日期
     */
    public String expireTime;


    public Cart2CardUseInfo(JSONObject body) {
        cardType = getString(body, "cardType");
        cardNo = getString(body, "cardNo");
        payAmount = getString(body, "payAmount");
        totalAmount = getString(body, "totalAmount");
        expireTime = getString(body, "expireTime");
    }
}
