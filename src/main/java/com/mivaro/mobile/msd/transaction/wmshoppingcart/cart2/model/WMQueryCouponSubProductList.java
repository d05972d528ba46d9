/*
 * Pairs one sub-product header with that sub-product's warranty lines, and is itself an element of
 * WMQueryCouponProductList's sub-product list. writeToParcel writes the header and then the list,
 * and the Parcel constructor reads them in the same order, handing each part to its own CREATOR.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * <P>子商品详情</P>
 */
public class WMQueryCouponSubProductList implements Parcelable {

    private WMQueryCouponSubProductHeader subProductHeader;
    private List<WMQueryCouponSubWarrantyList> warrantyList;

    protected WMQueryCouponSubProductList(Parcel in) {
        // The header is read using its stored class name and the given class loader. The warranty
        // list that follows is rebuilt from the count and items written by writeTypedList, and is
        // null if a null list was written.
        subProductHeader = in.readParcelable(WMQueryCouponSubProductHeader.class.getClassLoader());
        warrantyList = in.createTypedArrayList(WMQueryCouponSubWarrantyList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(subProductHeader, flags);
        // An empty list is written as size zero and read back as an empty list, so it stays
        // distinct from null.
        dest.writeTypedList(warrantyList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WMQueryCouponSubProductList> CREATOR = new Creator<WMQueryCouponSubProductList>() {
        @Override
        public WMQueryCouponSubProductList createFromParcel(Parcel in) {
            return new WMQueryCouponSubProductList(in);
        }

        @Override
        public WMQueryCouponSubProductList[] newArray(int size) {
            return new WMQueryCouponSubProductList[size];
        }
    };

    public List<WMQueryCouponSubWarrantyList> getWarrantyList() {
        return warrantyList;
    }

    public void setWarrantyList(List<WMQueryCouponSubWarrantyList> warrantyList) {
        this.warrantyList = warrantyList;
    }

    public WMQueryCouponSubProductHeader getSubProductHeader() {
        return subProductHeader;
    }

    public void setSubProductHeader(WMQueryCouponSubProductHeader subProductHeader) {
        this.subProductHeader = subProductHeader;
    }
}
