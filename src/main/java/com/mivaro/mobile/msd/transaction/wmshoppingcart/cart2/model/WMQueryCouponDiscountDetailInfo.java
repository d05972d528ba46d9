package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 券可用商品的促销详情
 */
public class WMQueryCouponDiscountDetailInfo implements Parcelable {

    private String promotionId;
    private String promotionType;
    private String promotionDesc;

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public WMQueryCouponDiscountDetailInfo() {
    }

    protected WMQueryCouponDiscountDetailInfo(Parcel in) {
        promotionId = in.readString();
        promotionType = in.readString();
        promotionDesc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(promotionId);
        dest.writeString(promotionType);
        dest.writeString(promotionDesc);
    }

    public static final Creator<WMQueryCouponDiscountDetailInfo> CREATOR = new Creator<WMQueryCouponDiscountDetailInfo>() {
        @Override
        public WMQueryCouponDiscountDetailInfo createFromParcel(Parcel source) {
            return new WMQueryCouponDiscountDetailInfo(source);
        }

        @Override
        public WMQueryCouponDiscountDetailInfo[] newArray(int size) {
            return new WMQueryCouponDiscountDetailInfo[size];
        }
    };
}
