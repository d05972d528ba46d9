package com.mivaro.epa_plugin.assets.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 提现银行卡: one card of the withdrawal card list. withdrawStatus "0" means the card can't take
 * a withdrawal; quickPayStatus "0" means it isn't a quick pay card yet.
 */
public class WithdrawCardBean implements Parcelable {

    private String bankName;
    private String cardNo;
    private String cardType;
    private String iconUrl;
    private String quickPayStatus;
    private String userName;
    private String withdrawStatus;

    public static final Parcelable.Creator<WithdrawCardBean> CREATOR = new Parcelable.Creator<WithdrawCardBean>() {
        @Override
        public WithdrawCardBean createFromParcel(Parcel source) {
            return new WithdrawCardBean(source);
        }

        @Override
        public WithdrawCardBean[] newArray(int size) {
            return new WithdrawCardBean[size];
        }
    };

    public WithdrawCardBean(JSONObject json) {
        bankName = json.optString("bankName");
        cardNo = json.optString("cardNo");
        cardType = json.optString("cardType");
        iconUrl = json.optString("iconUrl");
        quickPayStatus = json.optString("quickPayStatus");
        userName = json.optString("userName");
        withdrawStatus = json.optString("withdrawStatus");
    }

    private WithdrawCardBean(Parcel source) {
        bankName = source.readString();
        cardNo = source.readString();
        cardType = source.readString();
        iconUrl = source.readString();
        quickPayStatus = source.readString();
        userName = source.readString();
        withdrawStatus = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankName);
        dest.writeString(cardNo);
        dest.writeString(cardType);
        dest.writeString(iconUrl);
        dest.writeString(quickPayStatus);
        dest.writeString(userName);
        dest.writeString(withdrawStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getQuickPayStatus() {
        return quickPayStatus;
    }

    public String getUserName() {
        return userName;
    }

    public String getWithdrawStatus() {
        return withdrawStatus;
    }
}
