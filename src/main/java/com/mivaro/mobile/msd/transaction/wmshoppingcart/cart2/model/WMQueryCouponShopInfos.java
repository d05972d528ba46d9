/*
 * Holds a shop code and that shop's delivery fee, both Strings, and copies them to and from a
 * Parcel in that order. CREATOR rebuilds instances through the Parcel constructor, and the
 * no-argument constructor with setters builds one by hand.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  <p>门店信息</p>
 */
public class WMQueryCouponShopInfos implements Parcelable {

    private String shopCode;
    /**
     * The fee is kept as a String, so it is neither parsed nor checked here. A null value also
     * survives parcelling.
     */
    private String shopDeliveryFee;

    public WMQueryCouponShopInfos() {
    }

    /**
     * Must read shopCode before shopDeliveryFee, as writeToParcel writes them.
     */
    protected WMQueryCouponShopInfos(Parcel in) {
        shopCode = in.readString();
        shopDeliveryFee = in.readString();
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

    public static final Creator<WMQueryCouponShopInfos> CREATOR = new Creator<WMQueryCouponShopInfos>() {
        @Override
        public WMQueryCouponShopInfos createFromParcel(Parcel in) {
            return new WMQueryCouponShopInfos(in);
        }

        @Override
        public WMQueryCouponShopInfos[] newArray(int size) {
            return new WMQueryCouponShopInfos[size];
        }
    };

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
