/*
 * Reads three string fields from a JSON body through Cart2BaseModel.getString, which uses
 * optString, so a missing key yields an empty string rather than an exception.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import org.json.JSONObject;

/**
 * 加盟商优惠券信息
 */
public class Cart2AllianceDiscountInfo extends Cart2BaseModel {

    /**
     * 预约手机号码
     */
    public String alliancePhone;

    /**
     * 优惠券抵用金额
     */
    public String allianceDiscountAmount;

    /**
     * 优惠券描述
     */
    public String allianceVoucherDesc;

    public Cart2AllianceDiscountInfo(JSONObject body) {
        alliancePhone = getString(body, "alliancePhone");
        allianceDiscountAmount = getString(body, "allianceDiscountAmount");
        allianceVoucherDesc = getString(body, "allianceVoucherDesc");
    }
}
