/*
 * Carries one gift item's seven string values so they can be written into an Android Parcel and
 * rebuilt from it. writeToParcel writes the fields in a fixed order and CREATOR.createFromParcel
 * reads them back in that same order, so the two must always change together. The remaining
 * methods are plain accessors with no checks.
 */
package com.mivaro.mobile.msd.commodity.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftInfo implements Parcelable {

    private static final long serialVersionUID = 133332L;
    /*
    giftId	String		赠品编码
    giftName	String		赠品名称
    giftNumberOnetime	String		每次问赠品数量
    giftPrice	String		每个赠品价格
    giftProductType	String		赠品类型
    invEnough	String		库存正常
    remainGiftNumber	String		剩下的赠品数量
    */
    private String giftId;
    private String giftName;
    private String giftNumberOnetime;
    private String giftPrice;
    private String giftProductType;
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

    /**
     * The gift counts are text like every other field here; any arithmetic on them needs parsing
     * by the caller.
     */
    public void setRemainGiftNumber(String remainGiftNumber) {
        this.remainGiftNumber = remainGiftNumber;
    }

    /**
     * Android finds this public static final field by the name CREATOR when it rebuilds a GiftInfo
     * from a Parcel; renaming it or making it non-static breaks unparceling.
     */
    public static final Creator<GiftInfo> CREATOR = new Creator<GiftInfo>() {

        @Override
        public GiftInfo createFromParcel(Parcel source) {
            // Fields are assigned directly, bypassing the setters, in exactly the order
            // writeToParcel writes them. A Parcel stores no field names, so a swapped pair would
            // silently put giftName into giftId, and so on.
            GiftInfo info = new GiftInfo();
            info.giftId = source.readString();
            info.giftName = source.readString();
            info.giftNumberOnetime = source.readString();
            info.giftPrice = source.readString();
            info.giftProductType = source.readString();
            info.invEnough = source.readString();
            info.remainGiftNumber = source.readString();
            return info;
        }

        @Override
        public GiftInfo[] newArray(int size) {
            return null;
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parceled content holds no file descriptors, which matches a class whose
        // fields are all Strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the Parcel layout that createFromParcel reads. writeString accepts
        // null and readString returns null for it, so fields that were never set come back as null
        // after the round trip.
        dest.writeString(giftId);
        dest.writeString(giftName);
        dest.writeString(giftNumberOnetime);
        dest.writeString(giftPrice);
        dest.writeString(giftProductType);
        dest.writeString(invEnough);
        dest.writeString(remainGiftNumber);

    }
}
