/*
 * Holds one warranty entry attached to a sub-product: item number, commodity code, quantity and
 * warranty price, all as strings. When QueryCouponSubProductList calls createTypedArrayList, each
 * element is rebuilt through CREATOR.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryCouponSubWarrantyList implements Parcelable {

    private String itemNo;
    private String cmmdtyCode;
    private String cmmdtyQty;
    /**
     * Kept as a string, so a caller must parse it before adding prices together.
     */
    private String warrantyPrice;

    /**
     * Reads the four strings in the order writeToParcel writes them. Any mismatch would put, for
     * example, the quantity text into cmmdtyCode.
     */
    protected QueryCouponSubWarrantyList(Parcel in) {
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

    public static final Creator<QueryCouponSubWarrantyList> CREATOR = new Creator<QueryCouponSubWarrantyList>() {
        @Override
        public QueryCouponSubWarrantyList createFromParcel(Parcel in) {
            return new QueryCouponSubWarrantyList(in);
        }

        @Override
        public QueryCouponSubWarrantyList[] newArray(int size) {
            return new QueryCouponSubWarrantyList[size];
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
