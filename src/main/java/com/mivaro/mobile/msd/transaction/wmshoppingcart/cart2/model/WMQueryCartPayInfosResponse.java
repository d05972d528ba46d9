/*
 * Carries one pay entry from the cart query response as four strings tied to a commodity line by
 * itemNo, and lets Android components pass it between each other as a Parcelable. The protected
 * constructor and writeToParcel must keep the same field order (itemNo, payType, payPeriods,
 * childPayType), because the parcel stores values without names.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 即时达购物车查询接口 payInfos中的模型
 */

public class WMQueryCartPayInfosResponse implements Parcelable {
    
    public static final Creator<WMQueryCartPayInfosResponse> CREATOR = new Creator<WMQueryCartPayInfosResponse>() {
        @Override
        public WMQueryCartPayInfosResponse createFromParcel(Parcel in) {
            return new WMQueryCartPayInfosResponse(in);
        }

        @Override
        public WMQueryCartPayInfosResponse[] newArray(int size) {
            return new WMQueryCartPayInfosResponse[size];
        }
    };
    
    /**
     * The only constructor here reads from a Parcel. Any new field has to be read and written at
     * the same position on both sides, or the values after it shift into the wrong fields.
     */
    protected WMQueryCartPayInfosResponse(Parcel in) {
        itemNo = in.readString();
        payType = in.readString();
        payPeriods = in.readString();
        childPayType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemNo);
        dest.writeString(payType);
        dest.writeString(payPeriods);
        dest.writeString(childPayType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the content holds only strings and no file descriptors.
        return 0;
    }

    /**
     * 商品子项号
     */
    private String itemNo;
    /**
     * 支付类型，商品的当前支付类型
     */
    private String payType;
    /**
     * 期数，选择的分期期数
     */
    private String payPeriods;
    /**
     * 子分期。仅传入期数无法识别用户选择的是哪种分期。需传入此值。
     */
    private String childPayType;

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getChildPayType() {
        return childPayType;
    }

    public void setChildPayType(String childPayType) {
        this.childPayType = childPayType;
    }

    public String getPayPeriods() {
        return payPeriods;
    }

    public void setPayPeriods(String payPeriods) {
        this.payPeriods = payPeriods;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
