/*
 * Simple pair of discount rule and discount price, both kept as strings. Unlike most models here
 * it does not implement Serializable.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

public class CouponInfo {
    private String discountRule;
    private String discountPrice;

    public String getDiscountRule() {
        return discountRule;
    }

    public void setDiscountRule(String discountRule) {
        this.discountRule = discountRule;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }
}
