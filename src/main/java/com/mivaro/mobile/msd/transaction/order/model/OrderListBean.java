/*
 * Holds one order in the order list: its amounts, times, status and display switches, all kept as
 * strings, plus the goods in the order and the store details. The class is Serializable, so it can
 * be passed whole, which also requires the OrderListGoods items and a non-null StoreInfo to be
 * serializable. Apart from getCanPayOrder, which derives a boolean from showPay, every method only
 * reads or writes one field.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表实体类
 *
 */
public class OrderListBean implements Serializable {
    /**
     * Money values such as this are kept as text. Nothing in this class parses, rounds or
     * validates them.
     */
    private String couponAmt;  //优惠券金额
    private String payAmt;    //订单实际支付金额
    /**
     * A raw string with no boolean helper, unlike showPay. Callers decide for themselves which
     * values mean the order can be cancelled.
     */
    private String canCancel;
    private String orderId;
    private String totalCount;
    private String status;
    private String payType;
    private String orderAmount;  //订单金额
    private String shipChargeAmt;  //运费
    private String remarkInfo;
    private String payTime;
    private String expressTime;
    private String cancelTime;
    private String commdtyName;
    private String omsOrderId;
    /**
     * Not initialised, so it is null until setOrderItems is called. Code that iterates it must
     * handle null as well as an empty list.
     */
    private List<OrderListGoods> orderItems;
    /**
     * 是否在线评论
     */
    private String reviewFlag;
    /**
     * 是否显示提醒发货
     */
    private String showReminder;
    /**
     * 是否显示支付
     */
    private String showPay;

    /**
     * The phone numbers are stored as given, with no format check.
     */
    private String wcOwnerTel;
    private String courierTel;
    private String b2cOrderId;

    private String statusDesc;
    private String orderTime;
    private String orderType;

    private String payedCancelUrl;//已支付订单取消链接跳转URL
    private String editOrderUrl;//编辑按钮H5链接
    private String showDelete;
    private String showLogistics;//物流跳转链接
    private String storeName;
    private StoreInfo storeInfo;
    /**
     * No method here relates totalAmt to orderAmount, payAmt, couponAmt, shipChargeAmt or
     * diamondAmount; each amount is stored independently.
     */
    private String totalAmt;
    private String diamondAmount;  //云钻抵扣
    private String orderKind;  //订单分类


    public String getOrderKind() {
        return orderKind;
    }

    public void setOrderKind(String orderKind) {
        this.orderKind = orderKind;
    }

    public String getDiamondAmount() {
        return diamondAmount;
    }

    public void setDiamondAmount(String diamondAmount) {
        this.diamondAmount = diamondAmount;
    }

    /**
     * The pick-up accessors are named pickUpFlag but read and write the field isPickUp declared
     * below. Default Java serialization records the value under the field name isPickUp.
     */
    public String getPickUpFlag() {
        return isPickUp;
    }

    public void setPickUpFlag(String pickUpFlag) {
        isPickUp = pickUpFlag;
    }

    private String isPickUp;

    public String getPayedCancelUrl() {
        return payedCancelUrl;
    }

    public void setPayedCancelUrl(String payedCancelUrl) {
        this.payedCancelUrl = payedCancelUrl;
    }

    public String getEditOrderUrl() {
        return editOrderUrl;
    }

    public void setEditOrderUrl(String editOrderUrl) {
        this.editOrderUrl = editOrderUrl;
    }

    public String getShowDelete() {
        return showDelete;
    }

    public void setShowDelete(String showDelete) {
        this.showDelete = showDelete;
    }

    public String getShowLogistics() {
        return showLogistics;
    }

    public void setShowLogistics(String showLogistics) {
        this.showLogistics = showLogistics;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getB2cOrderId() {
        return b2cOrderId;
    }

    public void setB2cOrderId(String b2cOrderId) {
        this.b2cOrderId = b2cOrderId;
    }

    /**
     * 支付标识
     * 1-显示支付按钮
     * 其他-不显示支付按钮
     * */
    public boolean getCanPayOrder() {
        return ("1").equals(showPay);
    }

    public String getShowPay() {
        return showPay;
    }

    public void setShowPay(String showPay) {
        this.showPay = showPay;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<OrderListGoods> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderListGoods> orderItems) {
        this.orderItems = orderItems;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getShipChargeAmt() {
        return shipChargeAmt;
    }

    public void setShipChargeAmt(String shipChargeAmt) {
        this.shipChargeAmt = shipChargeAmt;
    }

    public String getCouponAmt() {
        return couponAmt;
    }

    public void setCouponAmt(String couponAmt) {
        this.couponAmt = couponAmt;
    }

    public String getRemarkInfo() {
        return remarkInfo;
    }

    public void setRemarkInfo(String remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }

    public String getCommdtyName() {
        return commdtyName;
    }

    public void setCommdtyName(String commdtyName) {
        this.commdtyName = commdtyName;
    }

    public String getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(String payAmt) {
        this.payAmt = payAmt;
    }

    public String getCanCancel() {
        return canCancel;
    }

    public void setCanCancel(String canCancel) {
        this.canCancel = canCancel;
    }

    public String getReviewFlag() {
        return reviewFlag;
    }

    public void setReviewFlag(String reviewFlag) {
        this.reviewFlag = reviewFlag;
    }

    public String getWcOwnerTel() {
        return wcOwnerTel;
    }

    public void setWcOwnerTel(String wcOwnerTel) {
        this.wcOwnerTel = wcOwnerTel;
    }

    public String getCourierTel() {
        return courierTel;
    }

    public void setCourierTel(String courierTel) {
        this.courierTel = courierTel;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getShowReminder() {
        return showReminder;
    }

    public void setShowReminder(String showReminder) {
        this.showReminder = showReminder;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public String getOmsOrderId() {
        return omsOrderId;
    }

    public void setOmsOrderId(String omsOrderId) {
        this.omsOrderId = omsOrderId;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }
}
