/*
 * Base for cards and coupons; getType distinguishes them and isUseable reports usability.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

public abstract class DiscountModel extends Cart2BaseModel {

    public static final int TYPE_COUPON = 0;

    public static final int TYPE_CARD = 1;

    public abstract int getType();

    public abstract boolean isUseable();
}
