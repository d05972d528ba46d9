package com.mivaro.epa_plugin.checkmethods.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One way the user can prove who they are before the bound mobile is changed: its code (a bit
 * string, e.g. "100000" the ID card, "10000" an SMS, "1" the face), its name and a line about it.
 */
public class CheckMethodModel implements Parcelable {

    public String code;
    public String name;
    public String desc;

    public CheckMethodModel(JSONObject json) {
        code = json.optString("code", "");
        name = json.optString("name", "");
        desc = json.optString("desc", "");
    }

    protected CheckMethodModel(Parcel in) {
        code = in.readString();
        name = in.readString();
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CheckMethodModel> CREATOR = new Creator<CheckMethodModel>() {
        @Override
        public CheckMethodModel createFromParcel(Parcel in) {
            return new CheckMethodModel(in);
        }

        @Override
        public CheckMethodModel[] newArray(int size) {
            return new CheckMethodModel[size];
        }
    };
}
