package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可与本券叠加使用的券
 */
public class QueryCouponFusionCouponList implements Parcelable {

    private String couponNumber;

    public String getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    public QueryCouponFusionCouponList() {
    }

    protected QueryCouponFusionCouponList(Parcel in) {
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

    public static final Creator<QueryCouponFusionCouponList> CREATOR = new Creator<QueryCouponFusionCouponList>() {
        @Override
        public QueryCouponFusionCouponList createFromParcel(Parcel source) {
            return new QueryCouponFusionCouponList(source);
        }

        @Override
        public QueryCouponFusionCouponList[] newArray(int size) {
            return new QueryCouponFusionCouponList[size];
        }
    };
}
