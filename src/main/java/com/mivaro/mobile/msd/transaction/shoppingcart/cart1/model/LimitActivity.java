/*
 * Carries a promotion's minimum purchase quantity, promotional price and remaining stock as
 * strings, built either from a JSON object or from three values passed in directly.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import com.mivaro.mobile.msd.shopcart.information.model.Cart1BaseModel;

import org.json.JSONObject;

/**
 * 活动信息
 *
 */
public class LimitActivity extends Cart1BaseModel {
    /**
     * 活动产品列表 商品起购数量
     **/
    public String limitQty;
    /**
     * 活动产品列表  商品活动价
     **/
    public String promotPrice;

    public String goodsLeftCounts;

    public LimitActivity(JSONObject jsonObject) {
        // A null object leaves all three fields null.
        if (jsonObject != null) {
            limitQty = getString(jsonObject, "limitQty");
            promotPrice = getString(jsonObject, "promotPrice");
            // The JSON key is singular, goodsLeftCount, even though the field name ends in s.
            goodsLeftCounts = getString(jsonObject, "goodsLeftCount");
        }
    }

    public LimitActivity(String limitQty, String promotPrice, String goodsLeftCount) {
        this.limitQty = limitQty;
        this.promotPrice = promotPrice;
        this.goodsLeftCounts = goodsLeftCount;
    }

}
