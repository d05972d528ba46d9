/*
 * Holds one warranty line attached to a sub-product: item number, commodity code, quantity and
 * warranty price, all Strings. writeToParcel and the Parcel constructor move the four fields in
 * the same order. createTypedArrayList in WMQueryCouponSubProductList uses CREATOR to rebuild each
 * list element.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <P>子商品延保信息</P>
 */
public class WMQueryCouponSubWarrantyList implements Parcelable {

    private String itemNo;
    private String cmmdtyCode;
    private String cmmdtyQty;
    /**
     * The price is a String and is not parsed here, so its format is up to whoever sets it.
     */
    private String warrantyPrice;

    /**
     * The order must stay itemNo, cmmdtyCode, cmmdtyQty, warrantyPrice to match writeToParcel.
     * Otherwise quantity and price, for example, would swap on reading.
     */
    protected WMQueryCouponSubWarrantyList(Parcel in) {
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
     * createTypedArrayList calls createFromParcel once per element, in the order writeTypedList
     * wrote them.
     */
    public static final Creator<WMQueryCouponSubWarrantyList> CREATOR = new Creator<WMQueryCouponSubWarrantyList>() {
        @Override
        public WMQueryCouponSubWarrantyList createFromParcel(Parcel in) {
            return new WMQueryCouponSubWarrantyList(in);
        }

        @Override
        public WMQueryCouponSubWarrantyList[] newArray(int size) {
            return new WMQueryCouponSubWarrantyList[size];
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
