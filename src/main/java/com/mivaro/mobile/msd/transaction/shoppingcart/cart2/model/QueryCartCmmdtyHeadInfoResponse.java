/*
 * Holds the header details of one cart item: item number, activity type and id, sub-activity type
 * and supplier phone. It is parcelled as part of the item response. isChangeBuy derives whether
 * the item belongs to an exchange-purchase activity by comparing activityType with "16". The five
 * strings are written and read in one fixed order, and toString prints all of them.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryCartCmmdtyHeadInfoResponse implements Parcelable {
    private String itemNo;
    /**
     * 活动类型
     * 16:以换代购活动
     */
    private String activityType;

    /**
     * 	供应商电话
     */
    private String supplierTel;

    private String activityId;

    private String subActivityType;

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
     * The read order itemNo, activityType, supplierTel, activityId, subActivityType mirrors
     * writeToParcel exactly. Both must change together whenever a field is added.
     */
    protected QueryCartCmmdtyHeadInfoResponse(Parcel in) {
        itemNo = in.readString();
        activityType = in.readString();
        supplierTel = in.readString();
        activityId = in.readString();
        subActivityType = in.readString();
    }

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

    /**
     * The framework calls this to restore instances, delegating to the Parcel constructor above.
     */
    public static final Creator<QueryCartCmmdtyHeadInfoResponse> CREATOR = new Creator<QueryCartCmmdtyHeadInfoResponse>() {
        @Override
        public QueryCartCmmdtyHeadInfoResponse createFromParcel(Parcel in) {
            return new QueryCartCmmdtyHeadInfoResponse(in);
        }

        @Override
        public QueryCartCmmdtyHeadInfoResponse[] newArray(int size) {
            return new QueryCartCmmdtyHeadInfoResponse[size];
        }
    };

    /**
     * 获取itemNo
     *
     * @return itemNo
     */
    public String getItemNo() {
        return itemNo;
    }

    /**
     * 设置itemNo
     *
     * @param itemNo 设置itemNo
     */
    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    /**
     * 获取activityId
     *
     * @return activityId
     */
    public String getActivityId() {
        return activityId;
    }

    /**
     * 设置activityId
     *
     * @param activityId 设置activityId
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * 获取subActivityType
     *
     * @return subActivityType
     */
    public String getSubActivityType() {
        return subActivityType;
    }

    /**
     * 设置subActivityType
     *
     * @param subActivityType 设置subActivityType
     */
    public void setSubActivityType(String subActivityType) {
        this.subActivityType = subActivityType;
    }

    /**
     * 获取supplierTel
     *
     * @return supplierTel
     */
    public String getSupplierTel() {
        return supplierTel;
    }

    /**
     * 设置supplierTel
     *
     * @param supplierTel 设置supplierTel
     */
    public void setSupplierTel(String supplierTel) {
        this.supplierTel = supplierTel;
    }

    /**
     * 获取activityType
     *
     * @return activityType
     */
    public String getActivityType() {
        return activityType;
    }

    /**
     * 设置activityType
     *
     * @param activityType 设置activityType
     */
    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    /**
     * 是否是以换带购
     *
     * @return true 是;false 否
     */
    public boolean isChangeBuy() {
        // Putting the constant first means a null activityType returns false instead of throwing.
        // For example, "16" gives true while "160" or "016" gives false.
        return "16".equals(activityType);
    }
}
