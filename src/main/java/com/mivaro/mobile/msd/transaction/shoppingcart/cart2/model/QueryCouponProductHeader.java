/*
 * Describes the header of one product entry in a coupon query: an item number plus an activity
 * type, sub-type and id, all as strings. It is Parcelable so it can travel inside
 * QueryCouponProductList, which reads and writes it with readParcelable and writeParcelable.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryCouponProductHeader implements Parcelable{

    private String itemNo;
    private String activityType;
    private String subActivityType;
    private String activityId;

    /**
     * Fields are read in the same order writeToParcel writes them: itemNo, activityType,
     * subActivityType, activityId. Changing only one side mixes up the values.
     */
    protected QueryCouponProductHeader(Parcel in) {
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
     * Located by the platform when QueryCouponProductList calls readParcelable with this class's
     * loader.
     */
    public static final Creator<QueryCouponProductHeader> CREATOR = new Creator<QueryCouponProductHeader>() {
        @Override
        public QueryCouponProductHeader createFromParcel(Parcel in) {
            return new QueryCouponProductHeader(in);
        }

        @Override
        public QueryCouponProductHeader[] newArray(int size) {
            return new QueryCouponProductHeader[size];
        }
    };

    /**
     * Needed to build a header by hand before it is parcelled.
     */
    public QueryCouponProductHeader() {
    }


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
