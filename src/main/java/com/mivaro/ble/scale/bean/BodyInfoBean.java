/*
 * Carries one body-composition indicator as eight strings (name, key, value, result, unit, note,
 * description, line) plus a list of ResultRange entries. It implements Parcelable: writeToParcel
 * writes the eight strings and then the typed list, and the Parcel constructor reads them back in
 * exactly that order, with CREATOR calling that constructor. writeToParcel, createFromParcel and
 * toString first ask PatchProxy whether the call is supported and, if so, use its outcome instead
 * of running their own body.
 */
package com.mivaro.ble.scale.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Class: 身体质素序列
 *
 */

public class BodyInfoBean implements Parcelable {
    /**
     * Static hook passed to every PatchProxy call in this class, including the one inside CREATOR.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String indicatorName;
    private String indicatorKey;
    private String indicatorValue;
    private String indicatorResult;
    private String indicatorUnit;
    private String indicatorNote;
    private String indicatorDesc;
    private String indicatorLine;
    /**
     * Each entry is written by its own ResultRange.writeToParcel through writeTypedList and
     * rebuilt with ResultRange.CREATOR.
     */
    private List<ResultRange> indicatorResultRange;

    public String getIndicatorName() {
        return indicatorName;
    }

    public void setIndicatorName(String indicatorName) {
        this.indicatorName = indicatorName;
    }

    public String getIndicatorKey() {
        return indicatorKey;
    }

    public void setIndicatorKey(String indicatorKey) {
        this.indicatorKey = indicatorKey;
    }

    public String getIndicatorValue() {
        return indicatorValue;
    }

    public void setIndicatorValue(String indicatorValue) {
        this.indicatorValue = indicatorValue;
    }

    public String getIndicatorResult() {
        return indicatorResult;
    }

    public void setIndicatorResult(String indicatorResult) {
        this.indicatorResult = indicatorResult;
    }

    public String getIndicatorUnit() {
        return indicatorUnit;
    }

    public void setIndicatorUnit(String indicatorUnit) {
        this.indicatorUnit = indicatorUnit;
    }

    public String getIndicatorNote() {
        return indicatorNote;
    }

    public void setIndicatorNote(String indicatorNote) {
        this.indicatorNote = indicatorNote;
    }

    public String getIndicatorDesc() {
        return indicatorDesc;
    }

    public void setIndicatorDesc(String indicatorDesc) {
        this.indicatorDesc = indicatorDesc;
    }

    public String getIndicatorLine() {
        return indicatorLine;
    }

    public void setIndicatorLine(String indicatorLine) {
        this.indicatorLine = indicatorLine;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this bean and in
     * later parcels.
     */
    public List<ResultRange> getIndicatorResultRange() {
        return indicatorResultRange;
    }

    public void setIndicatorResultRange(List<ResultRange> indicatorResultRange) {
        this.indicatorResultRange = indicatorResultRange;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch reports support, nothing is written here, so the patch takes over the whole
        // serialization.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 45, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Strings are read back by position, so this order must match the constructor below;
        // swapping two writes would swap those fields on read.
        dest.writeString(this.indicatorName);
        dest.writeString(this.indicatorKey);
        dest.writeString(this.indicatorValue);
        dest.writeString(this.indicatorResult);
        dest.writeString(this.indicatorUnit);
        dest.writeString(this.indicatorNote);
        dest.writeString(this.indicatorDesc);
        dest.writeString(this.indicatorLine);
        // writeTypedList writes a count and then each element; a null list is written as -1 and
        // reads back as null.
        dest.writeTypedList(this.indicatorResultRange);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Leaves every field null so the bean can be filled through setters.
     */
    public BodyInfoBean() {
    }

    /**
     * Reads in the same order writeToParcel wrote: eight strings, then the list.
     */
    public BodyInfoBean(Parcel in) {
        this.indicatorName = in.readString();
        this.indicatorKey = in.readString();
        this.indicatorValue = in.readString();
        this.indicatorResult = in.readString();
        this.indicatorUnit = in.readString();
        this.indicatorNote = in.readString();
        this.indicatorDesc = in.readString();
        this.indicatorLine = in.readString();
        // Rebuilds the list as an ArrayList using ResultRange.CREATOR for each element.
        this.indicatorResultRange = in.createTypedArrayList(ResultRange.CREATOR);
    }

    public static final Creator<BodyInfoBean> CREATOR = new Creator<BodyInfoBean>() {
        @Override
        public BodyInfoBean createFromParcel(Parcel source) {
            // A supported patch result is returned in place of a fresh instance built from the
            // parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 47, new Class[]{Parcel.class}, BodyInfoBean.class);
            if (result.isSupported) {
                return (BodyInfoBean) result.result;
            } else {
                return new BodyInfoBean(source);
            }
        }

        @Override
        public BodyInfoBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract asks.
            return new BodyInfoBean[size];
        }
    };

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // ResultRange defines no toString, so list entries print as class name and hash code
            // rather than their values.
            return "BodyInfoBean{" +
                    "indicatorName='" + indicatorName + '\'' +
                    ", indicatorKey='" + indicatorKey + '\'' +
                    ", indicatorValue='" + indicatorValue + '\'' +
                    ", indicatorResult='" + indicatorResult + '\'' +
                    ", indicatorUnit='" + indicatorUnit + '\'' +
                    ", indicatorNote='" + indicatorNote + '\'' +
                    ", indicatorDesc='" + indicatorDesc + '\'' +
                    ", indicatorLine='" + indicatorLine + '\'' +
                    ", indicatorResultRange=" + indicatorResultRange +
                    '}';
        }
    }
}
