/*
 * Carries a single SMS code string across Android parcels. The creator rebuilds an instance
 * through the parcel constructor, which reads the one string that writeToParcel writes, so the
 * write and read order stay matched. The typed helpers back the raw createFromParcel and newArray
 * overrides.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SdkLoginSmsBean implements Parcelable
{
    private String smsCode;

    public static final Parcelable.Creator<SdkLoginSmsBean> CREATOR = new Parcelable.Creator() {
        public SdkLoginSmsBean fromParcel(final Parcel parcel) {
            return new SdkLoginSmsBean(parcel);
        }

        public SdkLoginSmsBean[] newBeanArray(final int n) {
            return new SdkLoginSmsBean[n];
        }

        @Override
        public Object createFromParcel(final Parcel parcel) {
            return this.fromParcel(parcel);
        }

        @Override
        public Object[] newArray(final int n) {
            return this.newBeanArray(n);
        }
    };

    public SdkLoginSmsBean(final Parcel parcel) {
        this.readFromParcel(parcel);
    }

    public SdkLoginSmsBean() {
    }

    public String getSmsCode() {
        return this.smsCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeString(this.smsCode);
    }

    private void readFromParcel(final Parcel parcel) {
        // Reads back the one string written by writeToParcel; a null written there reads back as
        // null.
        this.smsCode = parcel.readString();
    }
}
