/*
 * Represents one chosen payment entry with its line item, two-digit pay type and instalment
 * periods; the PAYMENT_* constants are the type codes that the other models compare against.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import org.json.JSONObject;

/**
 * 支付方式
 *
 *     // 01-在线支付﹑ 02-门店付款   03-货到付款  04：线下POS
 */
public class Cart2PayInfo extends Cart2BaseModel {

    public final static String PAYMENT_ONLINE = "01";
    public final static String PAYMENT_STORE = "02";
    public final static String PAYMENT_CASH = "03";
    public final static String PAYMENT_POS = "04";

    public String itemNo;

    public String payType;
    public String payPeriods;

    public Cart2PayInfo(JSONObject jsonObject){
        // optString with an empty default gives "" for missing keys, so payType is never null.
        itemNo = jsonObject.optString("itemNo","");
        payType = jsonObject.optString("payType","");
        payPeriods = jsonObject.optString("payPeriods", "");
    }

}
