/*
 * Carries five string attributes of a cart commodity (item number, activity type and id,
 * sub-activity type and supplier phone) through Parcel round trips. It offers plain accessors and
 * one derived check on the activity type. The Parcel constructor and writeToParcel must handle the
 * fields in the same order, or a round trip restores values into the wrong fields.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品属性
 */

public class WMQueryCartCmmdtyHeadInfoResponse implements Parcelable {
    private String itemNo;
    private String activityType;
    private String supplierTel;
    private String activityId  ;
    private String subActivityType;

    /**
     * Includes supplierTel in plain text, so anything that logs this object logs that value too.
     */
    @Override
    public String toString() {
        return "QueryCartCmmdtyHeadInfoResponse{" +
                "itemNo='" + itemNo + '\'' +
                ", activityType='" + activityType + '\'' +
                ", supplierTel='" + supplierTel + '\'' +
                ", activityId='" + activityId + '\'' +
                ", subActivityType='" + subActivityType + '\'' +
                '}';
    }

    /**
     * Order here is itemNo, activityType, supplierTel, activityId, subActivityType, matching
     * writeToParcel; a Parcel stores values by position, so swapping two lines would silently
     * exchange their values.
     */
    protected WMQueryCartCmmdtyHeadInfoResponse(Parcel in) {
        itemNo = in.readString();
        activityType = in.readString();
        supplierTel = in.readString();
        activityId = in.readString();
        subActivityType = in.readString();
    }

    public static final Creator<WMQueryCartCmmdtyHeadInfoResponse> CREATOR = new Creator<WMQueryCartCmmdtyHeadInfoResponse>() {
        @Override
        public WMQueryCartCmmdtyHeadInfoResponse createFromParcel(Parcel in) {
            return new WMQueryCartCmmdtyHeadInfoResponse(in);
        }

        @Override
        public WMQueryCartCmmdtyHeadInfoResponse[] newArray(int size) {
            return new WMQueryCartCmmdtyHeadInfoResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemNo);
        dest.writeString(activityType);
        dest.writeString(supplierTel);
        dest.writeString(activityId);
        dest.writeString(subActivityType);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public String getSupplierTel() {
        return supplierTel;
    }

    public void setSupplierTel(String supplierTel) {
        this.supplierTel = supplierTel;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    /**
     * 是否是以旧换新活动
     */
    public boolean isChangeBuy(){
        // Calling equals on the literal keeps a null activityType from throwing and makes it
        // return false; only the exact string "16" returns true, so "016" or " 16" do not.
        return "16".equals(activityType);
    }

}
