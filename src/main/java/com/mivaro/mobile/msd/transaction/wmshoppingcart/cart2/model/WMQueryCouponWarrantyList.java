/*
 * Holds one warranty line attached to the main product: item number, commodity code, quantity and
 * warranty price, all Strings. It has the same fields and parcel order as
 * WMQueryCouponSubWarrantyList, but it is a separate type, read through its own CREATOR for
 * WMQueryCouponProductList's warranty list. writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <P>主商品延保信息</P>
 */
public class WMQueryCouponWarrantyList implements Parcelable {

    private String itemNo;
    private String cmmdtyCode;
    private String cmmdtyQty;
    private String warrantyPrice;

    /**
     * Each readString consumes the next value written. If warrantyPrice were written before
     * cmmdtyQty, the two values would swap on reading.
     */
    protected WMQueryCouponWarrantyList(Parcel in) {
        itemNo = in.readString();
        cmmdtyCode = in.readString();
        cmmdtyQty = in.readString();
        warrantyPrice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemNo);
        dest.writeString(cmmdtyCode);
        dest.writeString(cmmdtyQty);
        dest.writeString(warrantyPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createTypedArrayList in WMQueryCouponProductList calls this once per warranty element, in
     * written order.
     */
    public static final Creator<WMQueryCouponWarrantyList> CREATOR = new Creator<WMQueryCouponWarrantyList>() {
        @Override
        public WMQueryCouponWarrantyList createFromParcel(Parcel in) {
            return new WMQueryCouponWarrantyList(in);
        }

        @Override
        public WMQueryCouponWarrantyList[] newArray(int size) {
            return new WMQueryCouponWarrantyList[size];
        }
    };

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getWarrantyPrice() {
        return warrantyPrice;
    }

    public void setWarrantyPrice(String warrantyPrice) {
        this.warrantyPrice = warrantyPrice;
    }

    public String getCmmdtyQty() {
        return cmmdtyQty;
    }

    public void setCmmdtyQty(String cmmdtyQty) {
        this.cmmdtyQty = cmmdtyQty;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }
}
