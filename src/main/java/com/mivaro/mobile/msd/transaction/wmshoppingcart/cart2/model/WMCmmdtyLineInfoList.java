/*
 * Parcelable pair of an itemNo and its allocated amount, both kept as strings. The Parcel
 * constructor reads them in the order writeToParcel writes them, and the setters let the values be
 * replaced after unparceling.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WMCmmdtyLineInfoList implements Parcelable {
    public static final Creator<WMCmmdtyLineInfoList> CREATOR = new Creator<WMCmmdtyLineInfoList>() {
        @Override
        public WMCmmdtyLineInfoList createFromParcel(Parcel in) {
            return new WMCmmdtyLineInfoList(in);
        }

        @Override
        public WMCmmdtyLineInfoList[] newArray(int size) {
            return new WMCmmdtyLineInfoList[size];
        }
    };

    private String itemNo;
    private String allocatedAmount;

    /**
     * The only constructor takes a Parcel, so instances come from CREATOR or a subclass.
     */
    protected WMCmmdtyLineInfoList(Parcel in) {
        itemNo = in.readString();
        allocatedAmount = in.readString();
    }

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
