/*
 * Carries one sub-product's line data for a coupon query: item number, commodity and shop codes,
 * quantity, sale price, amount, location, sales organisation, supplier and three flag/type fields,
 * all Strings. The Parcel constructor and writeToParcel move the twelve fields in one fixed order,
 * and CREATOR rebuilds instances and arrays through that constructor. Unlike
 * WMQueryCouponMainProduct it has no listPrice field and no public constructor.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>子商品信息</p>
 */
public class WMQueryCouponSubProductHeader implements Parcelable {

    /**
     * Quantity, price and amount are Strings, so any numeric format and any null value pass
     * through unchecked.
     */
    private String itemNo;
    private String cmmdtyCode;
    private String shopCode;
    private String cmmdtyQty;
    private String salesPrice;
    private String salesAmount;
    private String locatCode;
    private String saleOrg;
    private String supplierCode;
    private String overSeasFlag;
    private String serviceFlag;
    private String serviceType;

    /**
     * The read order must match writeToParcel field for field. There is no listPrice, so
     * salesAmount follows salesPrice directly, and copying WMQueryCouponMainProduct's order here
     * would misalign every later field.
     */
    protected WMQueryCouponSubProductHeader(Parcel in) {
        itemNo = in.readString();
        cmmdtyCode = in.readString();
        shopCode = in.readString();
        cmmdtyQty = in.readString();
        salesPrice = in.readString();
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
     * Found by name through reflection. readParcelable in WMQueryCouponSubProductList uses it to
     * restore that class's header.
     */
    public static final Creator<WMQueryCouponSubProductHeader> CREATOR = new Creator<WMQueryCouponSubProductHeader>() {
        @Override
        public WMQueryCouponSubProductHeader createFromParcel(Parcel in) {
            return new WMQueryCouponSubProductHeader(in);
        }

        @Override
        public WMQueryCouponSubProductHeader[] newArray(int size) {
            return new WMQueryCouponSubProductHeader[size];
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

    public String getServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(String serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    public String getOverSeasFlag() {
        return overSeasFlag;
    }

    public void setOverSeasFlag(String overSeasFlag) {
        this.overSeasFlag = overSeasFlag;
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
