/*
 * Holds the red packet data attached to a supermarket order under "redPaper". It reads seven
 * strings through the base model's getString helper and is Parcelable so MyStoreOrder can carry
 * it. The JSON constructor, the Parcel constructor and writeToParcel all handle the fields in the
 * same order, from orderSign to rewardTime.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * <p>Description : 红包.
 */
public class MyStoreOrderRedPackage extends MyOrderBaseModel implements Parcelable {
    private String orderSign;
    /**
     * This is the raw string from the server, not a boolean, so callers must compare the text
     * themselves.
     */
    private String hasRedPackage;
    private String totalAmount;
    private String code;
    private String shareUrl;
    /**
     * endTime and rewardTime are kept as unparsed strings, and no date handling happens in this
     * class.
     */
    private String endTime;
    private String rewardTime;

    public MyStoreOrderRedPackage(JSONObject redPackageObject) {
        orderSign = getString(redPackageObject, "orderSign");
        hasRedPackage = getString(redPackageObject, "hasRedPackage");
        totalAmount = getString(redPackageObject, "totalAmount");
        code = getString(redPackageObject, "code");
        shareUrl = getString(redPackageObject, "shareUrl");
        endTime = getString(redPackageObject, "endTime");
        rewardTime = getString(redPackageObject, "rewardTime");
    }

    /**
     * Must read in writeToParcel's order. Adding a field to only one of the two methods shifts
     * each later value, for example shareUrl would land in code.
     */
    public MyStoreOrderRedPackage(Parcel source) {
        orderSign = source.readString();
        hasRedPackage = source.readString();
        totalAmount = source.readString();
        code = source.readString();
        shareUrl = source.readString();
        endTime = source.readString();
        rewardTime = source.readString();
    }

    public String getOrderSign() {
        return orderSign;
    }

    public String getHasRedPackage() {
        return hasRedPackage;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getCode() {
        return code;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRewardTime() {
        return rewardTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderSign);
        dest.writeString(hasRedPackage);
        dest.writeString(totalAmount);
        dest.writeString(code);
        dest.writeString(shareUrl);
        dest.writeString(endTime);
        dest.writeString(rewardTime);
    }

    /**
     * Android locates this field by name. MyStoreOrder's readParcelable reaches it through the
     * class loader it passes.
     */
    public static final Creator<MyStoreOrderRedPackage> CREATOR = new Creator<MyStoreOrderRedPackage>() {
        @Override
        public MyStoreOrderRedPackage createFromParcel(Parcel source) {
            return new MyStoreOrderRedPackage(source);
        }

        @Override
        public MyStoreOrderRedPackage[] newArray(int size) {
            return null;
        }
    };
}
