/*
 * Holds one named range and its value as two strings; BodyInfoBean keeps a list of these. It
 * implements Parcelable: writeToParcel writes rangeName then rangeValue, the Parcel constructor
 * reads them in that order, and CREATOR wraps that constructor. Both writeToParcel and
 * createFromParcel defer to PatchProxy when it reports the call as supported.
 */
package com.mivaro.ble.scale.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Class: 身体质素序列中详细指标
 *
 */

public class ResultRange implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String rangeName;
    private String rangeValue;

    public String getRangeName() {
        return rangeName;
    }

    public void setRangeName(String rangeName) {
        this.rangeName = rangeName;
    }

    public String getRangeValue() {
        return rangeValue;
    }

    public void setRangeValue(String rangeValue) {
        this.rangeValue = rangeValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported patch replaces the writes entirely, leaving the parcel untouched by this
        // method.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 48, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The order must match the Parcel constructor, since strings are read back by position.
        dest.writeString(this.rangeName);
        dest.writeString(this.rangeValue);
    }

    public ResultRange() {
    }

    public ResultRange(Parcel in) {
        this.rangeName = in.readString();
        this.rangeValue = in.readString();
    }

    /**
     * BodyInfoBean passes this CREATOR to createTypedArrayList to rebuild its list entries.
     */
    public static final Creator<ResultRange> CREATOR = new Creator<ResultRange>() {
        @Override
        public ResultRange createFromParcel(Parcel source) {
            // A supported patch result is returned in place of a new instance read from the
            // parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 49, new Class[]{Parcel.class}, ResultRange.class);
            if (result.isSupported) {
                return (ResultRange) result.result;
            } else {
                return new ResultRange(source);
            }
        }

        @Override
        public ResultRange[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new ResultRange[size];
        }
    };
}
