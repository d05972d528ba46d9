/*
 * Describes one sub-product within a coupon query product entry. Its twelve string fields cover
 * codes, quantity, sale price and amount, location, organisation, supplier and flags. These are
 * the same fields as the main product except that there is no list price. It is read from and
 * written to a Parcel so QueryCouponSubProductList can embed it with readParcelable. No no-arg
 * constructor is declared; the one constructor takes a Parcel.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryCouponSubProductHeader implements Parcelable {

    /**
     * The setters and getters below store and return values as given, with no checks on any field.
     */
    private String itemNo;
    private String cmmdtyCode;
    private String shopCode;
    /**
     * Quantity, price and amount are strings with no numeric validation here.
     */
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
     * Twelve reads in the same order as the twelve writes below. QueryCouponMainProduct has a
     * listPrice between salesPrice and salesAmount, so the two parcel layouts differ and one
     * type's data cannot be read with the other's layout.
     */
    protected QueryCouponSubProductHeader(Parcel in) {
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
     * Found by reflection when QueryCouponSubProductList calls readParcelable to rebuild this type
     * from a Parcel.
     */
    public static final Creator<QueryCouponSubProductHeader> CREATOR = new Creator<QueryCouponSubProductHeader>() {
        @Override
        public QueryCouponSubProductHeader createFromParcel(Parcel in) {
            return new QueryCouponSubProductHeader(in);
        }

        @Override
        public QueryCouponSubProductHeader[] newArray(int size) {
            return new QueryCouponSubProductHeader[size];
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
