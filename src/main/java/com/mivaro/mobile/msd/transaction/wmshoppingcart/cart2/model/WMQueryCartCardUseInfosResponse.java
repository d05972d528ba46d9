package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购物车二已用的一张卡
 */
public class WMQueryCartCardUseInfosResponse implements Parcelable {

    private String cardNo;
    private String cardType;
    private String useAmount;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getUseAmount() {
        return useAmount;
    }

    public void setUseAmount(String useAmount) {
        this.useAmount = useAmount;
    }

    public WMQueryCartCardUseInfosResponse() {
    }

    protected WMQueryCartCardUseInfosResponse(Parcel in) {
        cardNo = in.readString();
        cardType = in.readString();
        useAmount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNo);
        dest.writeString(cardType);
        dest.writeString(useAmount);
    }

    public static final Creator<WMQueryCartCardUseInfosResponse> CREATOR = new Creator<WMQueryCartCardUseInfosResponse>() {
        @Override
        public WMQueryCartCardUseInfosResponse createFromParcel(Parcel source) {
            return new WMQueryCartCardUseInfosResponse(source);
        }

        @Override
        public WMQueryCartCardUseInfosResponse[] newArray(int size) {
            return new WMQueryCartCardUseInfosResponse[size];
        }
    };
}
