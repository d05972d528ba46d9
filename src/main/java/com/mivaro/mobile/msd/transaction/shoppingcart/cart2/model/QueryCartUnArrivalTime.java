/*
 * Wraps one unavailable service time string so that it can go through a Parcel. The Parcel
 * constructor and writeToParcel each handle that one field. The class is package-private, so only
 * code in this package can use it directly.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

class QueryCartUnArrivalTime extends Cart2BaseModel implements Parcelable {
    /**
     * Stores the value exactly as given, with no parsing or checking, so null is accepted.
     */
    public QueryCartUnArrivalTime(String unavailableServiceTime) {
        this.unavailableServiceTime = unavailableServiceTime;
    }

    /**
     * Reads the single string that writeToParcel writes. A written null comes back as null.
     */
    protected QueryCartUnArrivalTime(Parcel in) {
        unavailableServiceTime = in.readString();
    }

    /**
     * Android needs this CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<QueryCartUnArrivalTime> CREATOR = new Creator<QueryCartUnArrivalTime>() {
        @Override
        public QueryCartUnArrivalTime createFromParcel(Parcel in) {
            return new QueryCartUnArrivalTime(in);
        }

        @Override
        public QueryCartUnArrivalTime[] newArray(int size) {
            return new QueryCartUnArrivalTime[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the only field; the Parcel constructor reads it back.
        dest.writeString(unavailableServiceTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 不达时间段
     */
    public String unavailableServiceTime;

    public String getUnavailableServiceTime() {
        return unavailableServiceTime;
    }

    public void setUnavailableServiceTime(String unavailableServiceTime) {
        this.unavailableServiceTime = unavailableServiceTime;
    }
}
