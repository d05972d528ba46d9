package com.mivaro.epa_plugin.redpackets.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A red packet withdrawal waiting for the user's confirmation: the amount, the order's consume
 * number, and whether it is confirmed with the pay password ("verifyType" "pwd") or an SMS code.
 */
public class NewRedPacketWithdrawOrderInfoBean implements Parcelable {

    public String amount;
    public String consumeNo;
    public String verifyType;

    public NewRedPacketWithdrawOrderInfoBean(JSONObject json) {
        amount = json.optString("amount", "");
        consumeNo = json.optString("consumeNo", "");
        verifyType = json.optString("verifyType", "pwd");
    }

    protected NewRedPacketWithdrawOrderInfoBean(Parcel in) {
        amount = in.readString();
        consumeNo = in.readString();
        verifyType = in.readString();
    }

    public boolean isPayPwdRequired() {
        return "pwd".equals(verifyType);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(consumeNo);
        dest.writeString(verifyType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewRedPacketWithdrawOrderInfoBean> CREATOR = new Creator<NewRedPacketWithdrawOrderInfoBean>() {
        @Override
        public NewRedPacketWithdrawOrderInfoBean createFromParcel(Parcel in) {
            return new NewRedPacketWithdrawOrderInfoBean(in);
        }

        @Override
        public NewRedPacketWithdrawOrderInfoBean[] newArray(int size) {
            return new NewRedPacketWithdrawOrderInfoBean[size];
        }
    };
}
