/*
 * Holds the activity header for one product line: item number, activity type, sub-type and
 * activity id, all Strings. writeToParcel and the Parcel constructor move the four fields in the
 * same order, and CREATOR rebuilds instances through that constructor. The public no-argument
 * constructor with setters is for building one by hand.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>活动信息</p>
 */
public class WMQueryCouponProductHeader implements Parcelable {

    private String itemNo;
    private String activityType;
    private String subActivityType;
    private String activityId;

    public WMQueryCouponProductHeader() {
    }

    /**
     * The order here must mirror writeToParcel: itemNo, activityType, subActivityType, activityId.
     * A swap on one side only would silently exchange values on reading.
     */
    protected WMQueryCouponProductHeader(Parcel in) {
        itemNo = in.readString();
        activityType = in.readString();
        subActivityType = in.readString();
        activityId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemNo);
        dest.writeString(activityType);
        dest.writeString(subActivityType);
        dest.writeString(activityId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * readParcelable in WMQueryCouponProductList reaches this CREATOR when it restores its header.
     */
    public static final Creator<WMQueryCouponProductHeader> CREATOR = new Creator<WMQueryCouponProductHeader>() {
        @Override
        public WMQueryCouponProductHeader createFromParcel(Parcel in) {
            return new WMQueryCouponProductHeader(in);
        }

        @Override
        public WMQueryCouponProductHeader[] newArray(int size) {
            return new WMQueryCouponProductHeader[size];
        }
    };

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getSubActivityType() {
        return subActivityType;
    }

    public void setSubActivityType(String subActivityType) {
        this.subActivityType = subActivityType;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
