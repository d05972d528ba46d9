/*
 * Holds one shop's entry from the cart query response: code, name, delivery fee, tax texts, phone,
 * remarks and a member-info flag. Android components can pass it between each other as a
 * Parcelable. The fields are public and also have accessors, except remarks, which is reached only
 * through the field. A two-argument constructor builds a placeholder entry for the shop marked by
 * SHOPCODE_SN, carrying only a name and a delivery fee, and isSnShop recognises entries that carry
 * that code.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WMQueryCartShopInfosResponse implements Parcelable {

    /**
     * The two-argument constructor assigns this code and isSnShop compares against it.
     * WMQueryCartMainCmmdtyHeadInfo.isSn uses the same literal, so the two must change together.
     */
    private static final String SHOPCODE_SN = "0000000000";

    public static final Creator<WMQueryCartShopInfosResponse> CREATOR = new Creator<WMQueryCartShopInfosResponse>() {
        @Override
        public WMQueryCartShopInfosResponse createFromParcel(Parcel in) {
            return new WMQueryCartShopInfosResponse(in);
        }

        @Override
        public WMQueryCartShopInfosResponse[] newArray(int size) {
            return new WMQueryCartShopInfosResponse[size];
        }
    };

    /**
     * 门店编码，苏宁直营的门店编码固定为0000000000
     */
    public String shopCode;
    /**
     * 门店名称
     */
    public String shopName;
    /**
     * 门店配送费
     */
    public String shopDeliveryFee;
    /**
     * 门店税费
     */
    public String shopTaxFare;
    /**
     * 门店税费优惠说明
     */
    public String shopDiscountTaxFare;
    /**
     * 门店电话
     */
    public String shopTel;
    /**
     * 门店注意事项
     */
    public String remarks;
    /**
     * 是否显示会员信息
     */
    public String isCardFlag;

    /**
     * 构造苏宁门店的配送费门店数据
     *
     * @param shopName
     * @param shopDeliveryFee
     */
    public WMQueryCartShopInfosResponse(String shopName, String shopDeliveryFee) {
        // The shop code is always this constant, so isSnShop is true for every object built here.
        // The remaining text fields are set to empty strings rather than left null, so they are
        // non-null until a setter, a direct field write or a Parcel supplies null.
        shopCode = SHOPCODE_SN;
        this.shopName = shopName;
        this.shopDeliveryFee = shopDeliveryFee;
        this.shopTaxFare = "";
        this.shopDiscountTaxFare = "";
        this.shopTel = "";
        this.isCardFlag = "";
        this.remarks = "";
    }

    /**
     * Reads the eight fields in the order writeToParcel writes them, with remarks before
     * isCardFlag; both methods must change in step.
     */
    protected WMQueryCartShopInfosResponse(Parcel in) {
        shopCode = in.readString();
        shopName = in.readString();
        shopDeliveryFee = in.readString();
        shopTaxFare = in.readString();
        shopDiscountTaxFare = in.readString();
        shopTel = in.readString();
        remarks = in.readString();
        isCardFlag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopCode);
        dest.writeString(shopName);
        dest.writeString(shopDeliveryFee);
        dest.writeString(shopTaxFare);
        dest.writeString(shopDiscountTaxFare);
        dest.writeString(shopTel);
        dest.writeString(remarks);
        dest.writeString(isCardFlag);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the content holds only strings and no file descriptors.
        return 0;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getIsCardFlag() {
        return isCardFlag;
    }

    public void setIsCardFlag(String isCardFlag) {
        this.isCardFlag = isCardFlag;
    }

    public String getShopDiscountTaxFare() {
        return shopDiscountTaxFare;
    }

    public void setShopDiscountTaxFare(String shopDiscountTaxFare) {
        this.shopDiscountTaxFare = shopDiscountTaxFare;
    }

    public String getShopTaxFare() {
        return shopTaxFare;
    }

    public void setShopTaxFare(String shopTaxFare) {
        this.shopTaxFare = shopTaxFare;
    }

    public String getShopTel() {
        return shopTel;
    }

    public void setShopTel(String shopTel) {
        this.shopTel = shopTel;
    }

    public String getShopDeliveryFee() {
        return shopDeliveryFee;
    }

    public void setShopDeliveryFee(String shopDeliveryFee) {
        this.shopDeliveryFee = shopDeliveryFee;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * @return 是否苏宁门店 0000000000
     */
    public boolean isSnShop() {
        // Exact match, so a null code or a code padded with spaces returns false.
        return SHOPCODE_SN.equals(shopCode);
    }
}
