/*
 * Carries a center's total amount and quantity as text, read from JSON through the inherited
 * getString helper.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import com.mivaro.mobile.msd.shopcart.information.model.Cart1BaseModel;

import org.json.JSONObject;

/**
 * 中心信息
 */

public class CenterInfo extends Cart1BaseModel {
    public String centerTotalAmount;
    public String centerTotalQty;


    public CenterInfo(JSONObject json) {
        // A null JSON object leaves both totals null.
        if (json != null) {
            centerTotalAmount = getString(json, "centerTotalAmount");
            centerTotalQty = getString(json, "centerTotalQty");
        }
    }

    public CenterInfo() {

    }
}
