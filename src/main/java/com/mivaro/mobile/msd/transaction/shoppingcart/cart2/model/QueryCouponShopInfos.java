/*
 * Carries a shop code and that shop's delivery fee, both as strings, and lets them be passed in a
 * Parcel for a coupon query.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryCouponShopInfos implements Parcelable{

    private String shopCode;
    /**
     * The fee is kept as text, so any arithmetic on it needs parsing by the caller.
     */
    private String shopDeliveryFee;

    /**
     * Reads shopCode and then shopDeliveryFee, the order writeToParcel writes them; a null field
     * comes back as null.
     */
    protected QueryCouponShopInfos(Parcel in) {
        shopCode = in.readString();
        shopDeliveryFee = in.readString();
    }

    public static final Creator<QueryCouponShopInfos> CREATOR = new Creator<QueryCouponShopInfos>() {
        @Override
        public QueryCouponShopInfos createFromParcel(Parcel in) {
            return new QueryCouponShopInfos(in);
        }

        @Override
        public QueryCouponShopInfos[] newArray(int size) {
            return new QueryCouponShopInfos[size];
        }
    };

    /**
     * Creates an empty instance to be filled through the setters.
     */
    public QueryCouponShopInfos() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopCode);
        dest.writeString(shopDeliveryFee);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopDeliveryFee() {
        return shopDeliveryFee;
    }

    public void setShopDeliveryFee(String shopDeliveryFee) {
        this.shopDeliveryFee = shopDeliveryFee;
    }
}
