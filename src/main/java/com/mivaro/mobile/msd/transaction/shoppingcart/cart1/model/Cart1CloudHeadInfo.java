/*
 * Carries the cart's summary header from a JSON object: customer number, success flag, item
 * quantity, amounts before and after promotions, delivery and free-shipping figures, and VIP data.
 * Every value is kept as the string the base class helper returns, with no conversion or checking,
 * so any caller that adds or compares amounts has to parse them itself.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import com.mivaro.mobile.msd.shopcart.information.model.Cart1BaseModel;

import org.json.JSONObject;

public class Cart1CloudHeadInfo extends Cart1BaseModel {
    public String customerNo;
    public String isSuccess;
    public String cartTotalQty;
    public String totalAmount;
    public String promotionAmount;
    public String salesAmount;
    public String freeShippingCode;
    public String freeShippingAmount;
    public String deliveryFeeAmount;
    public String payAmount;
    public String preCartTotalQty;
    public String preTotalAmount;
    public String preSalesAmount;
    public String prePayAmount;
    public String totalPayAmount;
    public String deliveryAmount;
    public String manjianDiscountAmount;
    public String isVip;
    public String vipPriceSave;

    /**
     * Leaves every field null, the same state the JSON constructor leaves when given a null
     * object.
     */
    public Cart1CloudHeadInfo() {
    }

    public Cart1CloudHeadInfo(JSONObject json) {
        // A null object leaves every field null rather than empty, so readers should null-check
        // before parsing any amount.
        if (json != null) {
            customerNo = getString(json, "customerNo");
            isSuccess = getString(json, "isSuccess");
            cartTotalQty = getString(json, "cartTotalQty");
            totalAmount = getString(json, "totalAmount");
            promotionAmount = getString(json, "promotionAmount");
            salesAmount = getString(json, "salesAmount");
            freeShippingCode = getString(json, "freeShippingCode");
            freeShippingAmount = getString(json, "freeShippingAmount");
            deliveryFeeAmount = getString(json, "deliveryFeeAmount");
            payAmount = getString(json, "payAmount");
            // The pre-prefixed values come from their own keys, apart from cartTotalQty,
            // totalAmount, salesAmount and payAmount, so the two sets can hold different figures.
            preCartTotalQty = getString(json, "preCartTotalQty");
            preTotalAmount = getString(json, "preTotalAmount");
            preSalesAmount = getString(json, "preSalesAmount");
            prePayAmount = getString(json, "prePayAmount");
            totalPayAmount = getString(json, "totalPayAmount");
            deliveryAmount = getString(json, "deliveryAmount");
            manjianDiscountAmount = getString(json, "manjianDiscountAmount");
            isVip = getString(json, "isVip");
            vipPriceSave = getString(json, "vipPriceSave");
        }
    }

}
