/*
 * Holds one main product line of a coupon query as thirteen string fields: codes, quantity,
 * prices, amount, location, organisation, supplier and three flag or type values. It implements
 * Parcelable so it can cross component boundaries. Every value, including quantity and prices, is
 * kept as text, so callers must parse numbers themselves. The Parcel constructor and writeToParcel
 * handle the fields in one fixed order. The public no-arg constructor lets code fill an instance
 * through setters before it is parcelled.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryCouponMainProduct implements Parcelable{

    private String itemNo;
    private String cmmdtyCode;
    private String shopCode;
    /**
     * Quantity and the price and amount fields below are strings with no numeric check, so a value
     * such as "2" or "19.90" is stored and parcelled exactly as given.
     */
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
     * Reads the thirteen strings in the same sequence writeToParcel uses. If a field is added to
     * one method but not the other, every later value shifts; for example, listPrice would then
     * receive the salesAmount text.
     */
    protected QueryCouponMainProduct(Parcel in) {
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
     * The platform finds this field by reflection when a containing object calls readParcelable,
     * and uses it to rebuild instances and arrays.
     */
    public static final Creator<QueryCouponMainProduct> CREATOR = new Creator<QueryCouponMainProduct>() {
        @Override
        public QueryCouponMainProduct createFromParcel(Parcel in) {
            return new QueryCouponMainProduct(in);
        }

        @Override
        public QueryCouponMainProduct[] newArray(int size) {
            return new QueryCouponMainProduct[size];
        }
    };

    /**
     * Lets callers build an empty instance and fill it through the setters, separate from the
     * Parcel path.
     */
    public QueryCouponMainProduct() {
    }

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
