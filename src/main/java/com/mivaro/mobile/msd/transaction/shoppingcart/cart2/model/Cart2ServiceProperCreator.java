/*
 * Rebuilds Cart2ServicePropertie objects from a Parcel for Android's Parcelable system, leaving
 * all field reading to the Cart2ServicePropertie(Parcel) constructor.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

final class Cart2ServiceProperCreator implements Parcelable.Creator<Cart2ServicePropertie> {
    @Override
    public Cart2ServicePropertie createFromParcel(Parcel source) {
        return new Cart2ServicePropertie(source);
    }

    @Override
    public Cart2ServicePropertie[] newArray(int size) {
        // Returns an array of nulls for the caller to fill.
        return new Cart2ServicePropertie[size];
    }
}
