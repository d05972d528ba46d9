/*
 * Parses a supermarket order from JSON into order-level amounts and ids, a list of
 * MyStoreOrderListItem lines and an optional MyStoreOrderRedPackage, and makes the whole tree
 * Parcelable. Each line item receives the order's omsOrderId and sourceOrderId when it is built,
 * so a line can be used apart from its order. Parceling writes the seven strings, then the item
 * list, then the red package, and the Parcel constructor reads them back in that order.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 超市订单
 */
public class MyStoreOrder extends MyOrderBaseModel implements Parcelable {
    private String orderItemCount;
    private String sourceOrderId;
    private String orderSaleAmount;
    private String orderDiscountAmount;
    private String orderPayAmount;
    private String orderDttm; // 订单时间
    private String omsOrderId;

    private List<MyStoreOrderListItem> mItemList;
    private MyStoreOrderRedPackage mRedPackage;

    public MyStoreOrder(JSONObject object) {
        orderItemCount = getString(object, "orderItemCount");
        sourceOrderId = getString(object, "sourceOrderId");
        orderSaleAmount = getString(object, "orderSaleAmount");
        orderDiscountAmount = getString(object, "orderDiscountAmount");
        orderPayAmount = getString(object, "orderPayAmount");
        orderDttm = getString(object, "orderDttm");
        omsOrderId = getString(object, "omsOrderId");

        // sourceOrderId and omsOrderId are assigned above before this loop runs, because each line
        // item copies both. Moving the loop earlier would hand every item null ids.
        mItemList = new ArrayList<>();
        JSONArray itemArray = getJSONArray(object, "orderItemInfoList");
        // When "orderItemInfoList" yields null the list stays empty, so getmItemList never returns
        // null for a JSON-built order.
        if (itemArray != null) {
            for (int i = 0; i < itemArray.length(); i++) {
                JSONObject itemObject = getJSONObject(itemArray, i);
                mItemList.add(new MyStoreOrderListItem(itemObject, omsOrderId, sourceOrderId));
            }
        }
        // mRedPackage stays null unless the key "redPaper" is present, so callers of
        // getmRedPackage must handle null.
        if (object.has("redPaper")) {
            mRedPackage = new MyStoreOrderRedPackage(getJSONObject(object, "redPaper"));
        }
    }

    public MyStoreOrder(Parcel source) {
        orderItemCount = source.readString();
        sourceOrderId = source.readString();
        orderSaleAmount = source.readString();
        orderDiscountAmount = source.readString();
        orderPayAmount = source.readString();
        orderDttm = source.readString();
        omsOrderId = source.readString();
        // readList fills a fresh list. The class loader lets the framework find
        // MyStoreOrderListItem's CREATOR for each element written by writeList.
        mItemList = new ArrayList<>();
        source.readList(mItemList, MyStoreOrderListItem.class.getClassLoader());
        mRedPackage = source.readParcelable(MyStoreOrderRedPackage.class.getClassLoader());
    }

    public String getOrderItemCount() {
        return orderItemCount;
    }

    public String getSourceOrderId() {
        return sourceOrderId;
    }

    public String getOrderSaleAmount() {
        return orderSaleAmount;
    }

    public String getOrderDiscountAmount() {
        return orderDiscountAmount;
    }

    public String getOrderPayAmount() {
        return orderPayAmount;
    }

    public String getOrderDttm() {
        return orderDttm;
    }

    public String getOmsOrderId() {
        return omsOrderId;
    }

    public MyStoreOrderRedPackage getmRedPackage() {
        return mRedPackage;
    }

    public List<MyStoreOrderListItem> getmItemList() {
        return mItemList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderItemCount);
        dest.writeString(sourceOrderId);
        dest.writeString(orderSaleAmount);
        dest.writeString(orderDiscountAmount);
        dest.writeString(orderPayAmount);
        dest.writeString(orderDttm);
        dest.writeString(omsOrderId);
        dest.writeList(mItemList);
        // writeParcelable records the red package's class and contents, or a null marker when
        // mRedPackage is null, so readParcelable restores null for orders without "redPaper". The
        // flag is passed on to MyStoreOrderRedPackage.writeToParcel, which does not read it.
        dest.writeParcelable(mRedPackage, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }

    public static final Creator<MyStoreOrder> CREATOR = new Creator<MyStoreOrder>() {
        @Override
        public MyStoreOrder createFromParcel(Parcel source) {
            return new MyStoreOrder(source);
        }

        @Override
        public MyStoreOrder[] newArray(int size) {
            return null;
        }
    };
}
