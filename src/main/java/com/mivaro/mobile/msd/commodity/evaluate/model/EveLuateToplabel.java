package com.mivaro.mobile.msd.commodity.evaluate.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A review label of the goods ("fresh", "good value", ...) with the number of reviews that
 * carry it. flag "01" marks the label of reviews with pictures, "02" that of follow-up reviews.
 */
public class EveLuateToplabel implements Serializable, Parcelable {
    private String name;
    private int count;
    private int uniqueId;
    private String flag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public EveLuateToplabel() {
    }

    protected EveLuateToplabel(Parcel in) {
        name = in.readString();
        count = in.readInt();
        uniqueId = in.readInt();
        flag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeInt(uniqueId);
        dest.writeString(flag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EveLuateToplabel> CREATOR = new Creator<EveLuateToplabel>() {
        @Override
        public EveLuateToplabel createFromParcel(Parcel in) {
            return new EveLuateToplabel(in);
        }

        @Override
        public EveLuateToplabel[] newArray(int size) {
            return new EveLuateToplabel[size];
        }
    };
}
