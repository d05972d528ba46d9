/*
 * Holds one coupon's details for the shopping cart as nine strings and moves them across Android
 * Parcels. writeToParcel emits the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so both lists must change together. Amounts
 * and times stay as raw strings; nothing here parses or checks them.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryCartCouponUseInfos implements Parcelable {
    public String couponType;    //优惠券类型
    public String couponNo;     //优惠券号
    public String couponName;   //优惠券名称
    public String payAmount;    //适用商品金额
    public String totalAmount;    //商品总金额
    public String effectiveTime;    //生效时间
    public String expireTime;   //到期时间
    public String useRuleDesc;  //使用规则
    public String useMode;  //使用模式

    /**
     * Reads the nine strings in exactly the order writeToParcel writes them. A field added to one
     * method and not the other shifts every later value into the wrong field. Null fields survive
     * the round trip because Parcel.writeString and readString carry null.
     */
    protected QueryCartCouponUseInfos(Parcel in) {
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
     * Android looks up this public static field by name to rebuild instances. createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of null slots.
     */
    public static final Creator<QueryCartCouponUseInfos> CREATOR = new Creator<QueryCartCouponUseInfos>() {
        @Override
        public QueryCartCouponUseInfos createFromParcel(Parcel in) {
            return new QueryCartCouponUseInfos(in);
        }

        @Override
        public QueryCartCouponUseInfos[] newArray(int size) {
            return new QueryCartCouponUseInfos[size];
        }
    };

    /**
     * Returns the shared CREATOR instance itself rather than building a new one.
     */
    public static Creator<QueryCartCouponUseInfos> getCREATOR() {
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
     * Zero means the parcel holds no file descriptors, which fits because every field is a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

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
