/*
 * Parcelable factory behind DiscountCoupon.CREATOR; it rebuilds a coupon through the Parcel
 * constructor and allocates typed arrays.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DiscountCouponCreator implements Parcelable.Creator<DiscountCoupon> {
    @Override
    public DiscountCoupon createFromParcel(Parcel in) {
        return new DiscountCoupon(in);
    }

    @Override
    public DiscountCoupon[] newArray(int size) {
        return new DiscountCoupon[size];
    }
}
