/*
 * Pairs a sub-product header with the warranty entries attached to that sub-product. Both travel
 * in a Parcel inside QueryCouponProductList's list of sub-products. The header is written with
 * writeParcelable and the warranties with writeTypedList, and the constructor reads them back in
 * that same order.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QueryCouponSubProductList implements Parcelable {

    private QueryCouponSubProductHeader subProductHeader;
    private List<QueryCouponSubWarrantyList> warrantyList;

    protected QueryCouponSubProductList(Parcel in) {
        subProductHeader = in.readParcelable(QueryCouponSubProductHeader.class.getClassLoader());
        // Uses QueryCouponSubWarrantyList's CREATOR, not the main product's warranty type. A null
        // list written below is read back as null.
        warrantyList = in.createTypedArrayList(QueryCouponSubWarrantyList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(subProductHeader, flags);
        dest.writeTypedList(warrantyList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets createTypedArrayList in QueryCouponProductList rebuild each sub-product entry.
     */
    public static final Creator<QueryCouponSubProductList> CREATOR = new Creator<QueryCouponSubProductList>() {
        @Override
        public QueryCouponSubProductList createFromParcel(Parcel in) {
            return new QueryCouponSubProductList(in);
        }

        @Override
        public QueryCouponSubProductList[] newArray(int size) {
            return new QueryCouponSubProductList[size];
        }
    };

    public QueryCouponSubProductHeader getSubProductHeader() {
        return subProductHeader;
    }

    public void setSubProductHeader(QueryCouponSubProductHeader subProductHeader) {
        this.subProductHeader = subProductHeader;
    }

    public List<QueryCouponSubWarrantyList> getWarrantyList() {
        return warrantyList;
    }

    public void setWarrantyList(List<QueryCouponSubWarrantyList> warrantyList) {
        this.warrantyList = warrantyList;
    }


}
