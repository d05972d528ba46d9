/*
 * Package-private Parcelable.Creator that rebuilds a CouponQueryParamModel through its Parcel
 * constructor and makes typed arrays.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CouponQueryParamModelCreator implements Parcelable.Creator<CouponQueryParamModel> {
    public CouponQueryParamModel createFromParcel(Parcel in) {
        return new CouponQueryParamModel(in);
    }

    /**
     * The new array holds only nulls; the Parcel code fills each slot.
     */
    public CouponQueryParamModel[] newArray(int size) {
        return new CouponQueryParamModel[size];
    }
}
