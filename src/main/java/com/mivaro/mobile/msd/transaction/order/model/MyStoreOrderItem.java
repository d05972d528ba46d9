/*
 * A mutable order line for SAP or OMS orders that is filled through setters instead of JSON and is
 * Parcelable so it can be passed between Android components. Unlike the other models here it does
 * not extend MyOrderBaseModel. It has only the implicit no-argument constructor, which CREATOR
 * calls before applying the setters. Every value is held as a string except the SAP/OMS flag. No
 * field is parsed or validated, so amounts and counts keep whatever text was set.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MyStoreOrderItem implements Parcelable {
    /**
     * Identifier strings as the caller sets them. None of them is derived from another inside this
     * class, so each must be set on its own.
     */
    private String sourceOrderItemId;
    private String omsOrderItemId;
    private String omsOrderId;
    private String sapOrderId;
    private String sapOrderType;
    private String supplierCode;
    private String commodityCode;
    private String commodityName;
    /**
     * saleCount, unitPrice, saleAmount and payAmount are plain strings. Any arithmetic must parse
     * them at the call site, because this class neither checks nor formats them.
     */
    private String saleCount;
    private String unitPrice;
    private String saleAmount;
    private String payAmount;
    private String payStatus;
    private String orderItemStatus;
    private String distChannel;
    private String posOrderId;
    private String verifyCode;
    /**
     * The delivery, verification and invoice values are stored and parceled unchanged. This class
     * attaches no meaning to their contents.
     */
    private String shipCondition;

    private String invoiceContent;
    private String orderItemClass;
    /**
     * 如果是SAP订单，则传{@code true}
     * 如果是OMS订单，则传{@code false}
     */
    private boolean isSapOrOms;

    public String getSourceOrderItemId() {
        return sourceOrderItemId;
    }

    public void setSourceOrderItemId(String sourceOrderItemId) {
        this.sourceOrderItemId = sourceOrderItemId;
    }

    public String getOmsOrderItemId() {
        return omsOrderItemId;
    }

    public void setOmsOrderId(String omsOrderId) {
        this.omsOrderId = omsOrderId;
    }

    public String getOmsOrderId() {
        return omsOrderId;
    }

    public void setOmsOrderItemId(String omsOrderItemId) {
        this.omsOrderItemId = omsOrderItemId;
    }

    public String getSapOrderId() {
        return sapOrderId;
    }

    public void setSapOrderId(String sapOrderId) {
        this.sapOrderId = sapOrderId;
    }

    public String getSapOrderType() {
        return sapOrderType;
    }

    public void setSapOrderType(String sapOrderType) {
        this.sapOrderType = sapOrderType;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    /**
     * Returns "" when commodityCode is null or empty, so callers can compare or concatenate it
     * without a null check. writeToParcel still writes the raw field, so a null travels as null
     * and this getter masks it again on the other side.
     */
    public String getCommodityCode() {
        return TextUtils.isEmpty(commodityCode) ? "" : commodityCode;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getOrderItemStatus() {
        return orderItemStatus;
    }

    public void setOrderItemStatus(String orderItemStatus) {
        this.orderItemStatus = orderItemStatus;
    }

    public String getDistChannel() {
        return distChannel;
    }

    public void setDistChannel(String distChannel) {
        this.distChannel = distChannel;
    }

    public String getPosOrderId() {
        return posOrderId;
    }

    public void setPosOrderId(String posOrderId) {
        this.posOrderId = posOrderId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getShipCondition() {
        return shipCondition;
    }

    public void setShipCondition(String shipCondition) {
        this.shipCondition = shipCondition;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getOrderItemClass() {
        return orderItemClass;
    }

    public void setOrderItemClass(String orderItemClass) {
        this.orderItemClass = orderItemClass;
    }

    /**
     * Returns true for an SAP line and false for an OMS line, per the field note. A boolean field
     * defaults to false, so an item built without setSapOrOms counts as OMS.
     */
    public boolean isSapOrOms() {
        return isSapOrOms;
    }

    /**
     * This is the only way to change the flag. writeToParcel and createFromParcel carry it across
     * a Parcel.
     */
    public void setSapOrOms(boolean sapOrOms) {
        isSapOrOms = sapOrOms;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order does not follow the declaration order: omsOrderId is written ahead of
     * sourceOrderItemId even though it is declared after omsOrderItemId. When adding a field, copy
     * the sequence from createFromParcel, not from the field list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(omsOrderId);
        dest.writeString(sourceOrderItemId);
        dest.writeString(omsOrderItemId);
        dest.writeString(sapOrderId);
        dest.writeString(sapOrderType);
        dest.writeString(supplierCode);
        dest.writeString(commodityCode);
        dest.writeString(commodityName);
        dest.writeString(saleCount);
        dest.writeString(unitPrice);
        dest.writeString(saleAmount);
        dest.writeString(payAmount);
        dest.writeString(payStatus);
        dest.writeString(orderItemStatus);
        dest.writeString(distChannel);
        dest.writeString(posOrderId);
        dest.writeString(verifyCode);
        dest.writeString(shipCondition);
        dest.writeString(invoiceContent);
        dest.writeString(orderItemClass);
        // The flag travels as a single byte because Parcel is written here without a boolean call.
        // The reader compares the byte with 0, so true writes 1 and reads back as true, and any
        // nonzero byte would also read as true.
        dest.writeByte(isSapOrOms ? (byte) 1 : (byte) 0);
    }

    /**
     * Android locates this field by name when reading a MyStoreOrderItem from a Parcel.
     */
    public static final Creator<MyStoreOrderItem> CREATOR = new Creator<MyStoreOrderItem>() {
        @Override
        public MyStoreOrderItem createFromParcel(Parcel source) {
            // Rebuilds the item with the no-argument constructor and setters. Each setter call
            // takes the next value in write order: omsOrderId first, orderItemClass as the last of
            // twenty string reads, then the SAP/OMS flag. A new field needs a write in writeToParcel
            // and a read here at the same position.
            MyStoreOrderItem item = new MyStoreOrderItem();
            item.setOmsOrderId(source.readString());
            item.setSourceOrderItemId(source.readString());
            item.setOmsOrderItemId(source.readString());
            item.setSapOrderId(source.readString());
            item.setSapOrderType(source.readString());
            item.setSupplierCode(source.readString());
            item.setCommodityCode(source.readString());
            item.setCommodityName(source.readString());
            item.setSaleCount(source.readString());
            item.setUnitPrice(source.readString());
            item.setSaleAmount(source.readString());
            item.setPayAmount(source.readString());
            item.setPayStatus(source.readString());
            item.setOrderItemStatus(source.readString());
            item.setDistChannel(source.readString());
            item.setPosOrderId(source.readString());
            item.setVerifyCode(source.readString());
            item.setShipCondition(source.readString());
            item.setInvoiceContent(source.readString());
            item.setOrderItemClass(source.readString());
            item.setSapOrOms(source.readByte() != 0);
            return item;
        }

        @Override
        public MyStoreOrderItem[] newArray(int size) {
            return null;
        }
    };
}
