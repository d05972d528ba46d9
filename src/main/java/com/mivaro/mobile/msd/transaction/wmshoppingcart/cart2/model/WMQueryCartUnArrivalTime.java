/*
 * Wraps a single unavailable-service-time string from the cart query response, which can be built
 * directly or passed through a Parcel.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 即时达购物车查询接口 unArrivalTime中的模型
 */

public class WMQueryCartUnArrivalTime extends WMCart2BaseModel implements Parcelable {

    public static final Creator<WMQueryCartUnArrivalTime> CREATOR = new Creator<WMQueryCartUnArrivalTime>() {
        @Override
        public WMQueryCartUnArrivalTime createFromParcel(Parcel in) {
            return new WMQueryCartUnArrivalTime(in);
        }

        @Override
        public WMQueryCartUnArrivalTime[] newArray(int size) {
            return new WMQueryCartUnArrivalTime[size];
        }
    };

    /**
     * Stores the value exactly as given, null included; its format is not checked.
     */
    public WMQueryCartUnArrivalTime(String unavailableServiceTime) {
        this.unavailableServiceTime = unavailableServiceTime;
    }

    /**
     * Reads back the one string that writeToParcel writes. Any field added later must be written
     * and read in the same order.
     */
    protected WMQueryCartUnArrivalTime(Parcel in) {
        unavailableServiceTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unavailableServiceTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String unavailableServiceTime;//不可用的时间

    public String getUnavailableServiceTime() {
        return unavailableServiceTime;
    }

    public void setUnavailableServiceTime(String unavailableServiceTime) {
        this.unavailableServiceTime = unavailableServiceTime;
    }
}
