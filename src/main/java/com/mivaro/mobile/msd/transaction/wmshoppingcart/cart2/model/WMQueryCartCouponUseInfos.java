/*
 * Holds one coupon's usage details as nine strings, with no parsing or validation: type, number,
 * name, pay and total amounts, effective and expiry times, usage rule text and use mode. It moves
 * them through a Parcel. The fields are public and also have getters and setters, so callers may
 * change them either way.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WMQueryCartCouponUseInfos implements Parcelable{
    public String couponType;
    public String couponNo;
    public String couponName;
    public String payAmount;
    public String totalAmount;
    public String effectiveTime;
    public String expireTime;
    public String useRuleDesc;
    public String useMode;

    /**
     * Reads the nine strings in the exact order writeToParcel writes them, couponType first and
     * useMode last; since a Parcel is positional, adding or moving a field needs the same change
     * in both places.
     */
    protected WMQueryCartCouponUseInfos(Parcel in) {
        couponType = in.readString();
        couponNo = in.readString();
        couponName = in.readString();
        payAmount = in.readString();
        totalAmount = in.readString();
        effectiveTime = in.readString();
        expireTime = in.readString();
        useRuleDesc = in.readString();
        useMode = in.readString();
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    /**
     * Returns the same CREATOR instance as the public field; static initialization finishes before
     * this method can run, so it never returns null.
     */
    public static Creator<WMQueryCartCouponUseInfos> getCREATOR() {
        return CREATOR;
    }

    public String getUseMode() {
        return useMode;
    }

    public void setUseMode(String useMode) {
        this.useMode = useMode;
    }

    public String getUseRuleDesc() {
        return useRuleDesc;
    }

    public void setUseRuleDesc(String useRuleDesc) {
        this.useRuleDesc = useRuleDesc;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    /**
     * Android unparcels this type by looking up a public static field named CREATOR, so the
     * field's name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<WMQueryCartCouponUseInfos> CREATOR = new Parcelable.Creator<WMQueryCartCouponUseInfos>() {
        @Override
        public WMQueryCartCouponUseInfos createFromParcel(Parcel in) {
            return new WMQueryCartCouponUseInfos(in);
        }

        @Override
        public WMQueryCartCouponUseInfos[] newArray(int size) {
            return new WMQueryCartCouponUseInfos[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the constructor's read order; amounts and times go out as raw strings,
     * so a null field stays null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponType);
        dest.writeString(couponNo);
        dest.writeString(couponName);
        dest.writeString(payAmount);
        dest.writeString(totalAmount);
        dest.writeString(effectiveTime);
        dest.writeString(expireTime);
        dest.writeString(useRuleDesc);
        dest.writeString(useMode);
    }
}
