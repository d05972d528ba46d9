/*
 * Parses one cost-sharing entry from JSON; missing keys become empty strings, but a null object
 * leaves both fields null.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import com.mivaro.mobile.msd.shopcart.information.model.Cart1BaseModel;

import org.json.JSONObject;

/**
 * 优惠分摊金额
 */

public class SharingDetailInfo extends Cart1BaseModel {

    public String itemId;//商品编号
    public String sharingAmountForItem;//商品分摊金额

    public SharingDetailInfo(JSONObject object) {
        if (object == null) {
            return;
        }
        itemId = object.optString("itemId", "");
        sharingAmountForItem = object.optString("sharingAmountForItem", "");

    }
}
