package com.mivaro.mobile.msd.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;

/**
 * A name and a value that the older pages pass around and send: a shop code with a goods code,
 * a pay serial number with an SDK version. Parcelable, so lists of them go into intents.
 */
public class SNNameValuePair extends BasicNameValuePair implements Parcelable {

    public static final Creator<SNNameValuePair> CREATOR = new Creator<SNNameValuePair>() {
        @Override
        public SNNameValuePair createFromParcel(Parcel source) {
            return new SNNameValuePair(source.readString(), source.readString());
        }

        @Override
        public SNNameValuePair[] newArray(int size) {
            return new SNNameValuePair[size];
        }
    };

    public SNNameValuePair(String name, String value) {
        super(name, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getName());
        dest.writeString(getValue());
    }
}
