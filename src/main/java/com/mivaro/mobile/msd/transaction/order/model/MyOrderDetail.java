/*
 * Parcelable order detail with amounts, status strings, contact and address fields, and a list of
 * MyProductOrderDetail lines. It is built in one of three ways. The id-only constructor leaves
 * everything else null. The Parcel constructor reads fields in the exact order writeToParcel
 * writes them. The JSON constructor copies named keys through the inherited getString,
 * getJSONArray and getJSONObject helpers and turns each entry of the ordersDisplay array into a
 * MyProductOrderDetail. A new field must be added to writeToParcel, to the Parcel constructor and,
 * if the server sends it, to the JSON constructor.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrderDetail extends MyOrderBaseModel implements Parcelable {

    private String currentTime;

    private String orderId;

    private String orderStatus;

    private String lastUpdate;

    private String totalPrice;

    private String totalDiscount;

    private String prepayAmount;

    private String policyDesc;

    private String ormOrder;

    private String orderRemark;

    /**
     * Null after the id-only constructor, but always a list (possibly empty) after the Parcel or
     * JSON constructor, so null checks matter only for id-built instances or after
     * setSNProductList(null).
     */
    private List<MyProductOrderDetail> SNProductList;

    private String orderStatusCN; // 状态文案

    private String canInvoice; // 0:不显示1:显示申请开发票2:显示电子发票

    private String showCancel; // 0:不显示取消按钮1:显示取消文案按钮客服电话

    private String canPlayOrder; // 0:不显示立即支付按钮1:显示立即支付按钮

    private String totalCharge; // 最终支付实收

    private String orderTime; // 下单时间

    private String sendName; // 联系姓名

    private String sendPhone; // 联系方式

    private String itemPlacerName; // 收货人

    private String itemMobilePhone; // 收货人电话

    private String address; // 地址

    public String getCurrentTime() {
        return currentTime;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * True only when the status is exactly "M"; the literal is the receiver of equals, so a null
     * status gives false instead of throwing. It reads through getOrderStatus, so setOrderStatus
     * changes the answer, and it tests this letter code, not the two-digit codes defined in
     * MyOrder.
     */
    public boolean getIsOrderWaitPay() {
        return "M".equals(getOrderStatus());
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public String getPrepayAmount() {
        return prepayAmount;
    }

    public ArrayList<BasicNameValuePair> getProductCodes() {
        return new ArrayList<>();
    }

    public String getPolicyDesc() {
        return policyDesc;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusCN() {
        return orderStatusCN;
    }

    public void setOrderStatusCN(String orderStatusCN) {
        this.orderStatusCN = orderStatusCN;
    }

    public String getCanInvoice() {
        return canInvoice;
    }

    public void setCanInvoice(String canInvoice) {
        this.canInvoice = canInvoice;
    }

    public String getShowCancel() {
        return showCancel;
    }

    public void setShowCancel(String showCancel) {
        this.showCancel = showCancel;
    }

    public String getCanPlayOrder() {
        return canPlayOrder;
    }

    public void setCanPlayOrder(String canPlayOrder) {
        this.canPlayOrder = canPlayOrder;
    }

    public String getOrmOrder() {
        return ormOrder;
    }

    public void setOrmOrder(String ormOrder) {
        this.ormOrder = ormOrder;
    }

    public String getTotalCharge() {
        return totalCharge;
    }

    public void setTotalCharge(String totalCharge) {
        this.totalCharge = totalCharge;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public String getItemPlacerName() {
        return itemPlacerName;
    }

    public void setItemPlacerName(String itemPlacerName) {
        this.itemPlacerName = itemPlacerName;
    }

    public String getItemMobilePhone() {
        return itemMobilePhone;
    }

    public void setItemMobilePhone(String itemMobilePhone) {
        this.itemMobilePhone = itemMobilePhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<MyProductOrderDetail> getSNProductList() {
        return SNProductList;
    }

    public void setSNProductList(List<MyProductOrderDetail> SNProductList) {
        this.SNProductList = SNProductList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currentTime);
        dest.writeString(orderId);
        dest.writeString(orderStatus);
        dest.writeString(lastUpdate);
        dest.writeString(totalPrice);
        dest.writeString(totalDiscount);
        dest.writeString(prepayAmount);
        dest.writeString(policyDesc);
        dest.writeString(ormOrder);
        dest.writeString(orderRemark);
        // writeList writes each element with writeValue, so every MyProductOrderDetail must be a
        // type Parcel can write, or this call throws.
        dest.writeList(SNProductList);

        dest.writeString(orderStatusCN);
        dest.writeString(canInvoice);
        dest.writeString(showCancel);
        dest.writeString(canPlayOrder);

        dest.writeString(totalCharge);
        dest.writeString(orderTime);
        dest.writeString(sendName);
        dest.writeString(sendPhone);
        dest.writeString(itemPlacerName);
        dest.writeString(itemMobilePhone);
        dest.writeString(address);

    }

    /**
     * Parcelable needs this public static field named CREATOR; createFromParcel delegates to the
     * Parcel constructor below.
     */
    public static final Parcelable.Creator<MyOrderDetail> CREATOR = new Parcelable.Creator<MyOrderDetail>() {
        @Override
        public MyOrderDetail createFromParcel(Parcel in) {
            return new MyOrderDetail(in);
        }

        @Override
        public MyOrderDetail[] newArray(int size) {
            return new MyOrderDetail[size];
        }
    };

    /**
     * Leaves every field but orderId null, including SNProductList, so getIsOrderWaitPay returns
     * false and list callers must check for null.
     */
    public MyOrderDetail(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Mirrors writeToParcel field for field; a Parcel written with a different field order is read
     * without error but assigns values to the wrong fields.
     */
    public MyOrderDetail(Parcel in) {
        currentTime = in.readString();
        orderId = in.readString();
        orderStatus = in.readString();
        lastUpdate = in.readString();
        totalPrice = in.readString();
        totalDiscount = in.readString();
        prepayAmount = in.readString();
        policyDesc = in.readString();
        ormOrder = in.readString();
        orderRemark = in.readString();
        // 与 writeToParcel 的写入顺序保持一致
        SNProductList = new ArrayList<>();
        // The MyProductOrderDetail class loader lets readList recreate the elements, and because
        // the list is allocated just above, it is never null after this constructor.
        in.readList(SNProductList, MyProductOrderDetail.class.getClassLoader());

        orderStatusCN = in.readString(); // 状态文案
        canInvoice = in.readString(); // 0:不显示1:显示申请开发票2:显示电子发票
        showCancel = in.readString(); // 0:不显示取消按钮1:显示取消文案按钮客服电话
        canPlayOrder = in.readString(); // 0:不显示立即支付按钮1:显示立即支付按钮
        totalCharge = in.readString(); // 最终支付实收
        orderTime = in.readString(); // 下单时间
        sendName = in.readString(); // 联系姓名
        sendPhone = in.readString(); // 联系方式
        itemPlacerName = in.readString(); // 收货人
        itemMobilePhone = in.readString(); // 收货人电话
        address = in.readString(); // 地址

    }

    /**
     * Copies each top-level key into the field of the same name through the inherited getString
     * helper, so what a missing key becomes depends on that helper.
     */
    public MyOrderDetail(JSONObject orderObject, String servicePhone) {
        currentTime = getString(orderObject, "currentTime");
        orderId = getString(orderObject, "orderId");
        orderStatus = getString(orderObject, "orderStatus");
        lastUpdate = getString(orderObject, "lastUpdate");
        totalPrice = getString(orderObject, "totalPrice");
        totalDiscount = getString(orderObject, "totalDiscount");
        prepayAmount = getString(orderObject, "prepayAmount");
        policyDesc = getString(orderObject, "policyDesc");
        ormOrder = getString(orderObject, "ormOrder");
        orderRemark = getString(orderObject, "orderRemark");

        orderStatusCN = getString(orderObject, "orderStatusCN"); // 状态文案
        canInvoice = getString(orderObject, "canInvoice"); // 0:不显示1:显示申请开发票2:显示电子发票
        showCancel = getString(orderObject, "showCancel"); // 0:不显示取消按钮1:显示取消文案按钮客服电话
        canPlayOrder = getString(orderObject, "canPlayOrder"); // 0:不显示立即支付按钮1:显示立即支付按钮
        totalCharge = getString(orderObject, "totalCharge"); // 最终支付实收
        orderTime = getString(orderObject, "orderTime"); // 下单时间
        sendName = getString(orderObject, "sendName"); // 联系姓名
        sendPhone = getString(orderObject, "sendPhone"); // 联系方式
        itemPlacerName = getString(orderObject, "itemPlacerName"); // 收货人
        itemMobilePhone = getString(orderObject, "itemMobilePhone"); // 收货人电话
        address = getString(orderObject, "address"); // 地址

        // The product lines come from the ordersDisplay key, not from a key named after
        // SNProductList.
        JSONArray SNProductArray = getJSONArray(orderObject, "ordersDisplay");

        // The list is always created, so when the helper yields no array the result is an empty
        // list rather than null.
        SNProductList = new ArrayList<>();
        if (SNProductArray != null) {

            for (int i = 0; i < SNProductArray.length(); i++) {
                JSONObject productInfoObject = getJSONObject(SNProductArray, i);
                // Entries for which getJSONObject yields null are skipped, so the list can be
                // shorter than the array: three entries with an unreadable middle one give a list
                // of two, and indexes in SNProductList then stop matching indexes in
                // ordersDisplay.
                if (productInfoObject != null) {
                    // Each product object is parsed by its own MyProductOrderDetail constructor
                    // and added in array order.
                    MyProductOrderDetail model = new MyProductOrderDetail(productInfoObject);
                    SNProductList.add(model);
                }
            }
        }
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void setPrepayAmount(String prepayAmount) {
        this.prepayAmount = prepayAmount;
    }

    public void setPolicyDesc(String policyDesc) {
        this.policyDesc = policyDesc;
    }
}
