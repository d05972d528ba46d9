/*
 * Holds one product line of a supermarket order. It is filled from JSON through the base model's
 * getString helper and carried between Android components as a Parcelable. The JSON constructor
 * and the Parcel constructor set the same seven string fields. writeToParcel writes them in the
 * same order the Parcel constructor reads them back.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 超市订单商品
 */
public class MyProductOrder extends MyOrderBaseModel implements Parcelable {
    private String productCode;
    private String productId;
    private String productName;
    private String quantity;
    private String itemPrice;
    private String finishAccept; // 0，不需要； 1，需要
    private String errorContent;

    public MyProductOrder(JSONObject jsonObject, String time) {
        // Every value stays the raw string from the response. quantity and itemPrice are not
        // converted to numbers here, so any arithmetic must parse them at the call site.
        productCode = getString(jsonObject, "productCode");
        productId = getString(jsonObject, "productId");
        productName = getString(jsonObject, "productName");
        quantity = getString(jsonObject, "quantity");
        itemPrice = getString(jsonObject, "itemPrice");
        finishAccept = getString(jsonObject, "finishAccept");
        errorContent = getString(jsonObject, "errorContent");
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public String getFinishAccept() {
        return finishAccept;
    }

    public String getErrorContent() {
        return errorContent;
    }

    /**
     * Reads the seven strings in the exact order writeToParcel writes them, from productCode first
     * to errorContent last. Moving one field in either method shifts every later value into the
     * wrong field, for example errorContent would receive finishAccept.
     */
    public MyProductOrder(Parcel source) {
        productCode = source.readString();
        productId = source.readString();
        productName = source.readString();
        quantity = source.readString();
        itemPrice = source.readString();
        finishAccept = source.readString();
        errorContent = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productCode);
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeString(quantity);
        dest.writeString(itemPrice);
        dest.writeString(finishAccept);
        dest.writeString(errorContent);
    }

    /**
     * Android finds this field by its name when rebuilding a MyProductOrder from a Parcel.
     * createFromParcel hands the Parcel to the Parcel constructor.
     */
    public static final Creator<MyProductOrder> CREATOR = new Creator<MyProductOrder>() {
        @Override
        public MyProductOrder createFromParcel(Parcel source) {
            return new MyProductOrder(source);
        }

        @Override
        public MyProductOrder[] newArray(int size) {
            return null;
        }
    };
}
