/*
 * Describes one shop in the cart: its code, name, delivery-fee values, phone, remarks and a card
 * flag, all held as public strings. The object can be built in two ways. The two-argument
 * constructor fills in the fixed default shop code and empty strings, and the Parcel constructor
 * restores a written copy. isSnShop tells whether shopCode equals that default code. The fields
 * are public and also have setters, so a caller can change shopCode after construction, and that
 * changes the result of isSnShop.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryCartShopInfosResponse implements Parcelable {

    /**
     * This literal is the value the two-argument constructor assigns and the one isSnShop compares
     * against. Changing it affects both places.
     */
    private final static String SHOPCODE_SN = "0000000000";
    /**
     * 店铺编码
     */
    public String shopCode;
    /**
     * 店铺名称
     */
    public String shopName;
    /**
     * 基础运费
     */
    public String shopDeliveryFee;
    /**
     * 动态配送费用合计
     */
    public String shopTaxFare;
    /**
     * 优惠方式计算后的运费
     */
    public String shopDiscountTaxFare;
    /**
     * 门店电话
     */
    public String shopTel;
    /**
     * 门店备注
     */
    public String remarks;
    public String isCardFlag;


    /**
     * Any shop built this way gets the default shop code, so isSnShop returns true until shopCode
     * is changed. The other text fields start as empty strings rather than null, so callers can
     * read them without a null check.
     */
    public QueryCartShopInfosResponse(String shopName, String shopDeliveryFee) {
        this.shopCode = SHOPCODE_SN;
        this.shopName = shopName;
        this.shopDeliveryFee = shopDeliveryFee;
        shopTaxFare = "";
        shopDiscountTaxFare = "";
        shopTel = "";
        isCardFlag = "";
        remarks = "";
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, with remarks before
     * isCardFlag. Both methods must keep this order.
     */
    protected QueryCartShopInfosResponse(Parcel in) {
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
        // Writes the eight fields in the order the Parcel constructor reads them back.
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
        return 0;
    }

    /**
     * Android finds this CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<QueryCartShopInfosResponse> CREATOR = new Creator<QueryCartShopInfosResponse>() {
        @Override
        public QueryCartShopInfosResponse createFromParcel(Parcel in) {
            return new QueryCartShopInfosResponse(in);
        }

        @Override
        public QueryCartShopInfosResponse[] newArray(int size) {
            return new QueryCartShopInfosResponse[size];
        }
    };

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
     * 店铺编码是否为默认店铺编码
     */
    public boolean isSnShop() {
        // Calling equals on the constant makes a null shopCode return false instead of throwing.
        return SHOPCODE_SN.equals(shopCode);
    }

}
