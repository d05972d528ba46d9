/*
 * Parcelable factory that DiscountCard.CREATOR points to; it rebuilds a card through the Parcel
 * constructor and allocates typed arrays.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DiscountCardCreator implements Parcelable.Creator<DiscountCard> {
    @Override
    public DiscountCard createFromParcel(Parcel in) {
        return new DiscountCard(in);
    }

    @Override
    public DiscountCard[] newArray(int size) {
        return new DiscountCard[size];
    }
}
