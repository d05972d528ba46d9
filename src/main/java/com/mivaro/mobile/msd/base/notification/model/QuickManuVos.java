/*
 * Holds one quick-menu entry of three strings (path, name and link) and lets it travel between
 * Android components as a Parcelable. QuickManuTask builds lists of these entries from the
 * server's JSON through Gson. Writing to and reading from a Parcel must use the same field order.
 */
package com.mivaro.mobile.msd.base.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickManuVos implements Parcelable {
    private String manuPath;
    private String manuName;
    private String manuLink;


    /**
     * Reads the strings in the order writeToParcel writes them: path, then name, then link.
     * Reordering either side would put values into the wrong fields.
     */
    protected QuickManuVos(Parcel in) {
        manuPath = in.readString();
        manuName = in.readString();
        manuLink = in.readString();
    }

    @Override
    public String toString() {
        return "QuickManuVos{" +
                "manuPath='" + manuPath + '\'' +
                ", manuName='" + manuName + '\'' +
                ", manuLink='" + manuLink + '\'' +
                '}';
    }

    public static final Creator<QuickManuVos> CREATOR = new Creator<QuickManuVos>() {
        @Override
        public QuickManuVos createFromParcel(Parcel in) {
            return new QuickManuVos(in);
        }

        @Override
        public QuickManuVos[] newArray(int size) {
            return new QuickManuVos[size];
        }
    };

    public String getManuPath() {
        return manuPath;
    }

    public void setManuPath(String manuPath) {
        this.manuPath = manuPath;
    }

    public String getManuName() {
        return manuName;
    }

    public void setManuName(String manuName) {
        this.manuName = manuName;
    }

    public String getManuLink() {
        return manuLink;
    }

    public void setManuLink(String manuLink) {
        this.manuLink = manuLink;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(manuPath);
        dest.writeString(manuName);
        dest.writeString(manuLink);
    }
}
