/*
 * Describes one gift entry as seven text fields and makes it Parcelable so it can be carried in an
 * Android Parcel, for example inside an Intent or Bundle. writeToParcel writes the fields in a
 * fixed order, and the CREATOR's createFromParcel reads them back in that same order through the
 * setters, so the two sequences must change together.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftInfo implements Parcelable {

    private static final long serialVersionUID = 133332L;

    private String giftId;
    private String giftName;
    private String giftNumberOnetime;
    private String giftPrice;
    private String giftProductType;
    /**
     * invEnough and remainGiftNumber are plain text. No code here interprets them, so their format
     * is whatever the code filling them supplies.
     */
    private String invEnough;
    private String remainGiftNumber;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftNumberOnetime() {
        return giftNumberOnetime;
    }

    public void setGiftNumberOnetime(String giftNumberOnetime) {
        this.giftNumberOnetime = giftNumberOnetime;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGiftProductType() {
        return giftProductType;
    }

    public void setGiftProductType(String giftProductType) {
        this.giftProductType = giftProductType;
    }

    public String getInvEnough() {
        return invEnough;
    }

    public void setInvEnough(String invEnough) {
        this.invEnough = invEnough;
    }

    public String getRemainGiftNumber() {
        return remainGiftNumber;
    }

    public void setRemainGiftNumber(String remainGiftNumber) {
        this.remainGiftNumber = remainGiftNumber;
    }

    @Override
    public int describeContents() {
        // Returns 0 because every value written is a String and none is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(giftId);
        dest.writeString(giftName);
        dest.writeString(giftNumberOnetime);
        dest.writeString(giftPrice);
        dest.writeString(giftProductType);
        dest.writeString(invEnough);
        dest.writeString(remainGiftNumber);
    }

    public static final Creator<GiftInfo> CREATOR = new Creator<GiftInfo>() {
        public GiftInfo createFromParcel(Parcel in) {
            // Builds the object with the implicit no-argument constructor and fills it through the
            // setters, reading the seven strings in the order writeToParcel wrote them.
            GiftInfo info = new GiftInfo();
            info.setGiftId(in.readString());
            info.setGiftName(in.readString());
            info.setGiftNumberOnetime(in.readString());
            info.setGiftPrice(in.readString());
            info.setGiftProductType(in.readString());
            info.setInvEnough(in.readString());
            info.setRemainGiftNumber(in.readString());
            return info;
        }

        public GiftInfo[] newArray(int size) {
            return null;
        }
    };
}
