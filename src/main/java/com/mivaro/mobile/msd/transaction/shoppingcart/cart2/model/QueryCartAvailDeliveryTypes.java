/*
 * Wraps one available delivery mode code for a cart item so that a list of codes can be parcelled.
 * QueryCartCmmdtyInfoItemsResponse.isPickUp compares the code with "02", which marks self-pickup.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可用配送方式
 */

public class QueryCartAvailDeliveryTypes implements Parcelable {

    /**
     * 配送方式，02为自提
     */
    private String availableDeliveryType;

    @Override
    public String toString() {
        return "QueryCartAvailDeliveryTypes{" +
                "availableDeliveryType='" + availableDeliveryType + '\'' +
                '}';
    }

    /**
     * Only one field is parcelled, so the read and the write line up trivially. A new field must
     * be added to this constructor and to writeToParcel at the same position.
     */
    protected QueryCartAvailDeliveryTypes(Parcel in) {
        availableDeliveryType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(availableDeliveryType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QueryCartAvailDeliveryTypes> CREATOR = new Creator<QueryCartAvailDeliveryTypes>() {
        @Override
        public QueryCartAvailDeliveryTypes createFromParcel(Parcel in) {
            return new QueryCartAvailDeliveryTypes(in);
        }

        @Override
        public QueryCartAvailDeliveryTypes[] newArray(int size) {
            return new QueryCartAvailDeliveryTypes[size];
        }
    };

    /**
     * 获取availableDeliveryType
     *
     * @return availableDeliveryType
     */
    public String getAvailableDeliveryType() {
        return availableDeliveryType;
    }

    /**
     * 设置availableDeliveryType
     *
     * @param availableDeliveryType 设置availableDeliveryType
     */
    public void setAvailableDeliveryType(String availableDeliveryType) {
        this.availableDeliveryType = availableDeliveryType;
    }
}
