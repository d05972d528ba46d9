/*
 * Holds one shop in the shopping cart as a code and name pair. Identity rests on the shop code
 * alone, so two instances for the same shop act as one key in sets and maps.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import com.mivaro.mobile.msd.shopcart.information.model.Cart1BaseModel;

import android.text.TextUtils;

/**
 * 购物车中的店铺
 */
public class Cart1CloudShopInfo extends Cart1BaseModel {
    public String shopCode;
    public String shopName;

    public Cart1CloudShopInfo(String shopCode, String shopName) {
        this.shopCode = shopCode;
        this.shopName = shopName;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Turns null or empty text into the empty string and passes any other value through unchanged.
     */
    private String getNotNull(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof Cart1CloudShopInfo) {
            Cart1CloudShopInfo info = (Cart1CloudShopInfo) obj;
            // Only shopCode is compared, so two shops with the same code are equal even when their
            // names differ.
            return shopCode.equals(info.shopCode);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Built from shopCode alone, matching equals, so equal shops always share a hash.
        return shopCode.hashCode() + 37;
    }
}
