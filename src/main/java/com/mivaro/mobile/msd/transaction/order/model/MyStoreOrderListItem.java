/*
 * Holds one line of a supermarket order. MyStoreOrder builds it from an element of
 * "orderItemInfoList" together with the enclosing order's omsOrderId and sourceOrderId. Fourteen
 * fields come from the item JSON through the base model's getString helper, and the two parent ids
 * come from the constructor arguments. The Parcel constructor and writeToParcel move all sixteen
 * strings in one shared order, so the parent ids survive when the item travels on its own or
 * inside MyStoreOrder's list.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * <p>Description : 商品项.
 */
public class MyStoreOrderListItem extends MyOrderBaseModel implements Parcelable {
    private String sourceOrderItemId;
    private String omsOrderItemId;
    private String sapOrderId;
    private String sapOrderType;
    private String supplierCode;
    private String supplierName;
    private String commodityCode;
    private String commodityName;
    private String saleCount;
    private String unitPrice;
    private String saleAmount;
    private String payAmount;
    private String payStatus;
    private String orderItemStatus;

    // 以下属性，源于所属订单，加入Parcelable需要独立加入
    private String omsOrderId;
    private String sourceOrderId;

    /**
     * The parent ids are stored exactly as given, including null. The item JSON is never searched
     * for "omsOrderId" or "sourceOrderId", so values under those keys there are ignored.
     */
    public MyStoreOrderListItem(JSONObject itemObject, String omsOrderId, String sourceOrderId) {
        this.sourceOrderId = sourceOrderId;
        this.omsOrderId = omsOrderId;
        sourceOrderItemId = getString(itemObject, "sourceOrderItemId");
        omsOrderItemId = getString(itemObject, "omsOrderItemId");
        sapOrderId = getString(itemObject, "sapOrderId");
        sapOrderType = getString(itemObject, "sapOrderType");
        supplierCode = getString(itemObject, "supplierCode");
        supplierName = getString(itemObject, "supplierName");
        commodityCode = getString(itemObject, "commodityCode");
        commodityName = getString(itemObject, "commodityName");
        saleCount = getString(itemObject, "saleCount");
        unitPrice = getString(itemObject, "unitPrice");
        saleAmount = getString(itemObject, "saleAmount");
        payAmount = getString(itemObject, "payAmount");
        payStatus = getString(itemObject, "payStatus");
        orderItemStatus = getString(itemObject, "orderItemStatus");
    }

    /**
     * Reads the fourteen item fields first and the two parent ids last, matching writeToParcel.
     * MyStoreOrder's readList reaches this constructor through CREATOR once for each element.
     */
    public MyStoreOrderListItem(Parcel source) {
        sourceOrderItemId = source.readString();
        omsOrderItemId = source.readString();
        sapOrderId = source.readString();
        sapOrderType = source.readString();
        supplierCode = source.readString();
        supplierName = source.readString();
        commodityCode = source.readString();
        commodityName = source.readString();
        saleCount = source.readString();
        unitPrice = source.readString();
        saleAmount = source.readString();
        payAmount = source.readString();
        payStatus = source.readString();
        orderItemStatus = source.readString();

        // Both ids are strings, so swapping these two reads, or the matching writes, would
        // silently exchange the OMS and source order ids instead of failing.
        omsOrderId = source.readString();
        sourceOrderId = source.readString();
    }

    public String getSourceOrderItemId() {
        return sourceOrderItemId;
    }

    public String getOmsOrderItemId() {
        return omsOrderItemId;
    }

    public String getSapOrderId() {
        return sapOrderId;
    }

    public String getSapOrderType() {
        return sapOrderType;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getCommodityCode() {
        return commodityCode;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getOrderItemStatus() {
        return orderItemStatus;
    }

    /**
     * OMS订单ID
     */
    public String getOmsOrderId() {
        return omsOrderId;
    }

    public String getSourceOrderId() {
        return sourceOrderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceOrderItemId);
        dest.writeString(omsOrderItemId);
        dest.writeString(sapOrderId);
        dest.writeString(sapOrderType);
        dest.writeString(supplierCode);
        dest.writeString(supplierName);
        dest.writeString(commodityCode);
        dest.writeString(commodityName);
        dest.writeString(saleCount);
        dest.writeString(unitPrice);
        dest.writeString(saleAmount);
        dest.writeString(payAmount);
        dest.writeString(payStatus);
        dest.writeString(orderItemStatus);

        // Without these two writes the two final reads in the Parcel constructor would find no
        // data, and the receiving side would lose both parent ids while every item field still
        // arrives.
        dest.writeString(omsOrderId);
        dest.writeString(sourceOrderId);
    }

    /**
     * Android finds this field by name, including for each element MyStoreOrder restores with
     * readList, and it delegates to the Parcel constructor.
     */
    public static final Creator<MyStoreOrderListItem> CREATOR = new Creator<MyStoreOrderListItem>() {
        @Override
        public MyStoreOrderListItem createFromParcel(Parcel source) {
            return new MyStoreOrderListItem(source);
        }

        @Override
        public MyStoreOrderListItem[] newArray(int size) {
            return null;
        }
    };
}
