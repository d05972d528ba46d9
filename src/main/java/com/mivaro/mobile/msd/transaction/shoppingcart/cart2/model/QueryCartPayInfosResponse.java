/*
 * Carries the payment choice for one cart item as four strings (item number, pay type, instalment
 * count and sub pay type) and passes it through a Parcel. It has no logic beyond getters, setters
 * and the paired read and write methods. Those two methods must keep the same field order.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryCartPayInfosResponse implements Parcelable {
    /**
     * 条目编号
     */
    private String itemNo;
    /**
     * 支付方式 01 在线支付 02 货到付款 03 分期业务	 支付方式为在线支付（01）时，使用01，其余代表下单使用的支付方式
     */
    private String payType;
    /**
     * 分期购期数
     */
    private String payPeriods;
    /**
     * 子支付方式现在主要为10货到付款（POS），20货到付款（现金 ）,业务无要求查询优惠券接口可统一传40
     */
    private String childPayType;

    /**
     * Reads the fields in the same order writeToParcel writes them. Reordering one side alone
     * swaps values between fields, for example payType and payPeriods.
     */
    protected QueryCartPayInfosResponse(Parcel in) {
        itemNo = in.readString();
        payType = in.readString();
        payPeriods = in.readString();
        childPayType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes itemNo, payType, payPeriods and childPayType, matching the constructor's read
        // order.
        dest.writeString(itemNo);
        dest.writeString(payType);
        dest.writeString(payPeriods);
        dest.writeString(childPayType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this public static final field named CREATOR to rebuild the object. The only
     * constructor shown takes a Parcel, so instances here come from that path.
     */
    public static final Creator<QueryCartPayInfosResponse> CREATOR = new Creator<QueryCartPayInfosResponse>() {
        @Override
        public QueryCartPayInfosResponse createFromParcel(Parcel in) {
            return new QueryCartPayInfosResponse(in);
        }

        @Override
        public QueryCartPayInfosResponse[] newArray(int size) {
            return new QueryCartPayInfosResponse[size];
        }
    };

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
