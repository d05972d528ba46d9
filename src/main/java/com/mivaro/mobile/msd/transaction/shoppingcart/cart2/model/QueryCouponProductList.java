/*
 * Groups one product entry for a coupon query: a header, the main product, and two lists of
 * warranty entries and sub-products. It is a nested Parcelable. The two single objects go through
 * writeParcelable and readParcelable. The two lists go through writeTypedList and
 * createTypedArrayList, and each list element writes itself with its own writeToParcel. The
 * constructor must read these in exactly the order they are written.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QueryCouponProductList implements Parcelable {

    private QueryCouponProductHeader productHeader;
    private QueryCouponMainProduct mainProduct;
    private List<QueryCouponWarrantyList> warrantyList;
    private List<QueryCouponSubProductList> subProductList;

    protected QueryCouponProductList(Parcel in) {
        // The class loader lets the platform find the header's CREATOR. A null header written by
        // writeParcelable is read back as null.
        productHeader = in.readParcelable(QueryCouponProductHeader.class.getClassLoader());
        mainProduct = in.readParcelable(QueryCouponMainProduct.class.getClassLoader());
        // Uses each element type's CREATOR directly, so list elements carry no class name in the
        // parcel. A null list is returned as null.
        warrantyList = in.createTypedArrayList(QueryCouponWarrantyList.CREATOR);
        subProductList = in.createTypedArrayList(QueryCouponSubProductList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(productHeader, flags);
        dest.writeParcelable(mainProduct, flags);
        dest.writeTypedList(warrantyList);
        dest.writeTypedList(subProductList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QueryCouponProductList> CREATOR = new Creator<QueryCouponProductList>() {
        @Override
        public QueryCouponProductList createFromParcel(Parcel in) {
            return new QueryCouponProductList(in);
        }

        @Override
        public QueryCouponProductList[] newArray(int size) {
            return new QueryCouponProductList[size];
        }
    };

    /**
     * Allows building an entry through setters; both lists stay null until they are set.
     */
    public QueryCouponProductList() {
    }

    public QueryCouponProductHeader getProductHeader() {
        return productHeader;
    }

    public void setProductHeader(QueryCouponProductHeader productHeader) {
        this.productHeader = productHeader;
    }

    public List<QueryCouponSubProductList> getSubProductList() {
        return subProductList;
    }

    public void setSubProductList(List<QueryCouponSubProductList> subProductList) {
        this.subProductList = subProductList;
    }

    public List<QueryCouponWarrantyList> getWarrantyList() {
        return warrantyList;
    }

    public void setWarrantyList(List<QueryCouponWarrantyList> warrantyList) {
        this.warrantyList = warrantyList;
    }

    public QueryCouponMainProduct getMainProduct() {
        return mainProduct;
    }

    public void setMainProduct(QueryCouponMainProduct mainProduct) {
        this.mainProduct = mainProduct;
    }


}
