/*
 * Holds one product line of a supermarket order detail. It is parsed from JSON with the base
 * model's getString helper and passed between components as a Parcelable. Both JSON constructors
 * read the same six keys into the same fields. The Parcel constructor and writeToParcel move those
 * six fields in one shared order.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 超市订单详情商品
 */
public class MyProductOrderDetail extends MyOrderBaseModel implements Parcelable {
    private String productCode; // 产品编号
    private String productId;   // 产品ID
    private String productName; // 产品名称
    private String errorContent; // 说明信息
    /**
     * Despite the name this field stays a String taken from the key of the same name. No
     * conversion to int happens in this class.
     */
    private String quantityInIntValue;  // 购买数量
    private String unitPrice;   // 购买金额

    public MyProductOrderDetail(JSONObject jsonObject) {
        productCode = getString(jsonObject, "productCode");
        productId = getString(jsonObject, "productId");
        productName = getString(jsonObject, "productName");
        errorContent = getString(jsonObject, "errorContent");
        quantityInIntValue = getString(jsonObject, "quantityInIntValue");
        unitPrice = getString(jsonObject, "unitPrice");
    }

    /**
     * Reads exactly the keys the one-argument constructor reads, so an object built either way
     * holds the same values for the same JSON.
     */
    public MyProductOrderDetail(JSONObject jsonObject, String passWord) {
        productCode = getString(jsonObject, "productCode");
        productId = getString(jsonObject, "productId");
        productName = getString(jsonObject, "productName");
        errorContent = getString(jsonObject, "errorContent");
        quantityInIntValue = getString(jsonObject, "quantityInIntValue");
        unitPrice = getString(jsonObject, "unitPrice");
    }

    /**
     * Reads in writeToParcel's order: productCode, productId, productName, errorContent,
     * quantityInIntValue, unitPrice. This differs from the order of the getters below, so keep the
     * two Parcel methods aligned with each other rather than with the getters.
     */
    public MyProductOrderDetail(Parcel source) {
        productCode = source.readString();
        productId = source.readString();
        productName = source.readString();
        errorContent = source.readString();
        quantityInIntValue = source.readString();
        unitPrice = source.readString();
    }

    public String getQuantityInIntValue() {
        return quantityInIntValue;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getErrorContent() {
        return errorContent;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productCode);
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeString(errorContent);
        dest.writeString(quantityInIntValue);
        dest.writeString(unitPrice);
    }

    /**
     * Android looks up this field by name to rebuild the detail from a Parcel, and it delegates to
     * the Parcel constructor.
     */
    public static final Creator<MyProductOrderDetail> CREATOR = new Creator<MyProductOrderDetail>() {
        @Override
        public MyProductOrderDetail createFromParcel(Parcel source) {
            return new MyProductOrderDetail(source);
        }

        @Override
        public MyProductOrderDetail[] newArray(int size) {
            return null;
        }
    };
}
