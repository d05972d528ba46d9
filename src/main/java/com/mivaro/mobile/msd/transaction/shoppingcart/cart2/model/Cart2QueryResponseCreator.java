/*
 * Rebuilds Cart2QueryResponse objects from a Parcel for Android's Parcelable system, leaving all
 * field reading to the Cart2QueryResponse(Parcel) constructor.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

final class Cart2QueryResponseCreator implements Parcelable.Creator<Cart2QueryResponse> {
    @Override
    public Cart2QueryResponse createFromParcel(Parcel source) {
        return new Cart2QueryResponse(source);
    }

    @Override
    public Cart2QueryResponse[] newArray(int size) {
        // Returns an array of nulls for the caller to fill.
        return new Cart2QueryResponse[size];
    }
}
