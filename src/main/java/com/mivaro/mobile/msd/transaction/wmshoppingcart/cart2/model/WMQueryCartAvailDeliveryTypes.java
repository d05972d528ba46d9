/*
 * Wraps a single available-delivery-type string so a list of them can be parceled inside a cart
 * line; the value is restored through CREATOR and changed only by the setter.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WMQueryCartAvailDeliveryTypes implements Parcelable {
    /**
     * availableDeliveryType : xx
     */
    private String availableDeliveryType;

    @Override
    public String toString() {
        return "QueryCartAvailDeliveryTypes{" +
                "availableDeliveryType='" + availableDeliveryType + '\'' +
                '}';
    }

    /**
     * Reads back the single string that writeToParcel writes, so both methods must change together
     * if a field is ever added.
     */
    protected WMQueryCartAvailDeliveryTypes(Parcel in) {
        availableDeliveryType = in.readString();
    }

    public static final Creator<WMQueryCartAvailDeliveryTypes> CREATOR = new Creator<WMQueryCartAvailDeliveryTypes>() {
        @Override
        public WMQueryCartAvailDeliveryTypes createFromParcel(Parcel in) {
            return new WMQueryCartAvailDeliveryTypes(in);
        }

        @Override
        public WMQueryCartAvailDeliveryTypes[] newArray(int size) {
            return new WMQueryCartAvailDeliveryTypes[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as null and reads back as null, so the round trip keeps that
        // case.
        dest.writeString(availableDeliveryType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAvailableDeliveryType() {
        return availableDeliveryType;
    }

    public void setAvailableDeliveryType(String availableDeliveryType) {
        this.availableDeliveryType = availableDeliveryType;
    }
}
