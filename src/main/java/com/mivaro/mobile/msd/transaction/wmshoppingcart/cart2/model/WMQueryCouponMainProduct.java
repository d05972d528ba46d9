/*
 * Carries one main product's line data for a coupon query: item number, commodity and shop codes,
 * quantity, prices, amount, location, sales organisation, supplier and three flag/type fields, all
 * as Strings. The Parcel constructor and writeToParcel move the thirteen fields in one fixed
 * order, and CREATOR uses that constructor to rebuild instances and arrays. The no-argument
 * constructor plus setters let callers build an instance by hand.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <P>产品主信息</P>
 */
public class WMQueryCouponMainProduct implements Parcelable {

    /**
     * Every field is a String, including quantity and prices, so no parsing or range check happens
     * here. Any numeric format is whatever the caller stores.
     */
    private String itemNo;
    private String cmmdtyCode;
    private String shopCode;
    private String cmmdtyQty;
    private String salesPrice;
    private String listPrice;
    private String salesAmount;
    private String locatCode;
    private String saleOrg;
    private String supplierCode;
    private String overSeasFlag;
    private String serviceFlag;
    private String serviceType;

    /**
     * Leaves every field null until setters fill it. Nulls survive a parcel round trip because
     * writeString and readString carry null.
     */
    public WMQueryCouponMainProduct() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel has no field
     * names, so swapping two lines here without the matching swap there would put, for example,
     * salesPrice into listPrice.
     */
    protected WMQueryCouponMainProduct(Parcel in) {
        itemNo = in.readString();
        cmmdtyCode = in.readString();
        shopCode = in.readString();
        cmmdtyQty = in.readString();
        salesPrice = in.readString();
        listPrice = in.readString();
        salesAmount = in.readString();
        locatCode = in.readString();
        saleOrg = in.readString();
        supplierCode = in.readString();
        overSeasFlag = in.readString();
        serviceFlag = in.readString();
        serviceType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemNo);
        dest.writeString(cmmdtyCode);
        dest.writeString(shopCode);
        dest.writeString(cmmdtyQty);
        dest.writeString(salesPrice);
        dest.writeString(listPrice);
        dest.writeString(salesAmount);
        dest.writeString(locatCode);
        dest.writeString(saleOrg);
        dest.writeString(supplierCode);
        dest.writeString(overSeasFlag);
        dest.writeString(serviceFlag);
        dest.writeString(serviceType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static field named CREATOR, and Android finds it by
     * reflection when it unparcels this class.
     */
    public static final Creator<WMQueryCouponMainProduct> CREATOR = new Creator<WMQueryCouponMainProduct>() {
        @Override
        public WMQueryCouponMainProduct createFromParcel(Parcel in) {
            return new WMQueryCouponMainProduct(in);
        }

        @Override
        public WMQueryCouponMainProduct[] newArray(int size) {
            // Only allocates an array of nulls of the given size for the framework to fill.
            return new WMQueryCouponMainProduct[size];
        }
    };

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getOverSeasFlag() {
        return overSeasFlag;
    }

    public void setOverSeasFlag(String overSeasFlag) {
        this.overSeasFlag = overSeasFlag;
    }

    public String getServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(String serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSaleOrg() {
        return saleOrg;
    }

    public void setSaleOrg(String saleOrg) {
        this.saleOrg = saleOrg;
    }

    public String getLocatCode() {
        return locatCode;
    }

    public void setLocatCode(String locatCode) {
        this.locatCode = locatCode;
    }

    public String getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(String salesAmount) {
        this.salesAmount = salesAmount;
    }

    public String getListPrice() {
        return listPrice;
    }

    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getCmmdtyQty() {
        return cmmdtyQty;
    }

    public void setCmmdtyQty(String cmmdtyQty) {
        this.cmmdtyQty = cmmdtyQty;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }
}
