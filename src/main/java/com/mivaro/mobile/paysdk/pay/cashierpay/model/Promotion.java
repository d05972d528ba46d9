package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import java.util.ArrayList;

/**
 * What a channel offers: campaigns, wallet coupons, free-interest coupons, a random discount,
 * an interest discount and combined payments.
 */
public class Promotion extends JsonParcelable {

    public static final Creator<Promotion> CREATOR = new BeanCreator<Promotion>(Promotion.class);

    private EppSalesInfoBean eppSalesInfoV2;
    private EppCouponsInfoBean eppCouponsInfo;
    private ArrayList<CoupondsSalse> couponInfos;
    private ChannelRandomSalesBean channelRandomSales;
    private InterestDiscountBean interestDiscount;
    private ArrayList<CombPayInfoBean> eppCombPayInfo;

    public EppSalesInfoBean getEppSalesInfoV2() {
        return eppSalesInfoV2;
    }

    public void setEppSalesInfoV2(EppSalesInfoBean eppSalesInfoV2) {
        this.eppSalesInfoV2 = eppSalesInfoV2;
    }

    public EppCouponsInfoBean getEppCouponsInfo() {
        return eppCouponsInfo;
    }

    public void setEppCouponsInfo(EppCouponsInfoBean eppCouponsInfo) {
        this.eppCouponsInfo = eppCouponsInfo;
    }

    public ArrayList<CoupondsSalse> getCouponInfos() {
        return couponInfos;
    }

    public void setCouponInfos(ArrayList<CoupondsSalse> couponInfos) {
        this.couponInfos = couponInfos;
    }

    public ChannelRandomSalesBean getChannelRandomSales() {
        return channelRandomSales;
    }

    public void setChannelRandomSales(ChannelRandomSalesBean channelRandomSales) {
        this.channelRandomSales = channelRandomSales;
    }

    public InterestDiscountBean getInterestDiscount() {
        return interestDiscount;
    }

    public void setInterestDiscount(InterestDiscountBean interestDiscount) {
        this.interestDiscount = interestDiscount;
    }

    public ArrayList<CombPayInfoBean> getEppCombPayInfo() {
        return eppCombPayInfo;
    }

    public void setEppCombPayInfo(ArrayList<CombPayInfoBean> eppCombPayInfo) {
        this.eppCombPayInfo = eppCombPayInfo;
    }

}
