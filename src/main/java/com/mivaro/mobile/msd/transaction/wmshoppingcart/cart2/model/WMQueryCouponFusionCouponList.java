package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可与本券叠加使用的券
 */
public class WMQueryCouponFusionCouponList implements Parcelable {

    private String couponNumber;

    public String getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    public WMQueryCouponFusionCouponList() {
    }

    protected WMQueryCouponFusionCouponList(Parcel in) {
        couponNumber = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponNumber);
    }

    public static final Creator<WMQueryCouponFusionCouponList> CREATOR = new Creator<WMQueryCouponFusionCouponList>() {
        @Override
        public WMQueryCouponFusionCouponList createFromParcel(Parcel source) {
            return new WMQueryCouponFusionCouponList(source);
        }

        @Override
        public WMQueryCouponFusionCouponList[] newArray(int size) {
            return new WMQueryCouponFusionCouponList[size];
        }
    };
}
