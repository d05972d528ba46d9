/*
 * Holds one warranty entry attached to the main product of a coupon query. It has the same four
 * string fields and parcel layout as QueryCouponSubWarrantyList but is a separate type.
 * QueryCouponProductList rebuilds a list of these from CREATOR with createTypedArrayList.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryCouponWarrantyList implements Parcelable {

    private String itemNo;
    private String cmmdtyCode;
    private String cmmdtyQty;
    /**
     * Stored as text without parsing.
     */
    private String warrantyPrice;

    /**
     * Reads itemNo, cmmdtyCode, cmmdtyQty and warrantyPrice in that order, matching writeToParcel
     * at the end of the class.
     */
    protected QueryCouponWarrantyList(Parcel in) {
        itemNo = in.readString();
        cmmdtyCode = in.readString();
        cmmdtyQty = in.readString();
        warrantyPrice = in.readString();
    }

    public static final Creator<QueryCouponWarrantyList> CREATOR = new Creator<QueryCouponWarrantyList>() {
        @Override
        public QueryCouponWarrantyList createFromParcel(Parcel in) {
            return new QueryCouponWarrantyList(in);
        }

        @Override
        public QueryCouponWarrantyList[] newArray(int size) {
            return new QueryCouponWarrantyList[size];
        }
    };

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getWarrantyPrice() {
        return warrantyPrice;
    }

    public void setWarrantyPrice(String warrantyPrice) {
        this.warrantyPrice = warrantyPrice;
    }

    public String getCmmdtyQty() {
        return cmmdtyQty;
    }

    public void setCmmdtyQty(String cmmdtyQty) {
        this.cmmdtyQty = cmmdtyQty;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemNo);
        dest.writeString(cmmdtyCode);
        dest.writeString(cmmdtyQty);
        dest.writeString(warrantyPrice);
    }
}
