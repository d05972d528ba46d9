/*
 * Groups one product's coupon-query data: an activity header, the main product, its warranty
 * lines, and its sub-products with their own warranty lines. writeToParcel writes the two single
 * objects with writeParcelable and the two lists with writeTypedList. The Parcel constructor reads
 * them back in the same order, and each nested class rebuilds itself through its own CREATOR.
 * Setters fill the parts when the object is built with the no-argument constructor.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * <P>商品详情</P>
 */
public class WMQueryCouponProductList implements Parcelable {

    private WMQueryCouponProductHeader productHeader;
    private WMQueryCouponMainProduct mainProduct;
    private List<WMQueryCouponWarrantyList> warrantyList;
    private List<WMQueryCouponSubProductList> subProductList;

    protected WMQueryCouponProductList(Parcel in) {
        // The class loader lets readParcelable resolve the class name stored by writeParcelable.
        // The two readParcelable calls must stay ahead of the two list reads to match the write
        // order.
        productHeader = in.readParcelable(WMQueryCouponProductHeader.class.getClassLoader());
        mainProduct = in.readParcelable(WMQueryCouponMainProduct.class.getClassLoader());
        // Reads the element count, then calls the element CREATOR once per item. A list written as
        // null returns null, not an empty list.
        warrantyList = in.createTypedArrayList(WMQueryCouponWarrantyList.CREATOR);
        subProductList = in.createTypedArrayList(WMQueryCouponSubProductList.CREATOR);
    }

    public WMQueryCouponProductList() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(productHeader, flags);
        dest.writeParcelable(mainProduct, flags);
        // writeTypedList writes each element without its class name, so every element is rebuilt
        // as the declared type by the reader's CREATOR.
        dest.writeTypedList(warrantyList);
        dest.writeTypedList(subProductList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WMQueryCouponProductList> CREATOR = new Creator<WMQueryCouponProductList>() {
        @Override
        public WMQueryCouponProductList createFromParcel(Parcel in) {
            return new WMQueryCouponProductList(in);
        }

        @Override
        public WMQueryCouponProductList[] newArray(int size) {
            return new WMQueryCouponProductList[size];
        }
    };

    public void setProductHeader(WMQueryCouponProductHeader productHeader) {
        this.productHeader = productHeader;
    }

    public List<WMQueryCouponSubProductList> getSubProductList() {
        return subProductList;
    }

    public void setSubProductList(List<WMQueryCouponSubProductList> subProductList) {
        this.subProductList = subProductList;
    }

    public List<WMQueryCouponWarrantyList> getWarrantyList() {
        return warrantyList;
    }

    public void setWarrantyList(List<WMQueryCouponWarrantyList> warrantyList) {
        this.warrantyList = warrantyList;
    }

    public WMQueryCouponMainProduct getMainProduct() {
        return mainProduct;
    }

    public void setMainProduct(WMQueryCouponMainProduct mainProduct) {
        this.mainProduct = mainProduct;
    }
}
