/*
 * Parcelable pair of a product line's itemNo and the amount allocated to it as text, written and
 * read in that order.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CmmdtyLineInfoList implements Parcelable {
    private String itemNo;
    private String allocatedAmount;

    /**
     * Reads itemNo before allocatedAmount, the same order writeToParcel writes them.
     */
    protected CmmdtyLineInfoList(Parcel in) {
        itemNo = in.readString();
        allocatedAmount = in.readString();
    }

    /**
     * Recreates instances through the protected Parcel constructor when unparcelled.
     */
    public static final Creator<CmmdtyLineInfoList> CREATOR = new Creator<CmmdtyLineInfoList>() {
        @Override
        public CmmdtyLineInfoList createFromParcel(Parcel in) {
            return new CmmdtyLineInfoList(in);
        }

        @Override
        public CmmdtyLineInfoList[] newArray(int size) {
            return new CmmdtyLineInfoList[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemNo);
        dest.writeString(allocatedAmount);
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

    public String getAllocatedAmount() {
        return allocatedAmount;
    }

    public void setAllocatedAmount(String allocatedAmount) {
        this.allocatedAmount = allocatedAmount;
    }
}
