package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情 (the "data" object of showOrderDetail / queryOrderDetail). Amounts, times and flags
 * come as the server's strings; flags are "1" for yes. status is the order state code ("00" to
 * pay, "01"/"08"/"09"/"10" cancelled, "02"-"05" being prepared or delivered, "06" delivering,
 * "07" completed).
 */
public class OrderDetailData implements Serializable {

    private String orderId;
    private String b2cOrderId;
    private String omsOrderId;
    private String orderType;
    private String orderKind;
    private String status;
    private String statusDesc;
    private String statusShow;
    private String orderTime;
    private String payTime;
    private String receiptTime;
    private String orderCompleteTime;
    private String expressTime;
    private String expressEndTime;
    private String cancelLeftTime;
    private String storeCode;
    private String storeName;
    private String storeAddress;
    private String storePhone;
    private String courierTel;
    private String wcOwnerTel;
    private String orderAmount;
    private String totalAmt;
    private String payAmt;
    private String shipChargeAmt;
    private String couponAmt;
    private String promotionAmt;
    private String orderPromotionAmt;
    private String cardAmount;
    private String diamondAmount;
    private String vipPriceSave;
    private String refundMoney;
    private String totaRedlAmount;
    private String payType;
    private String payTypeDesc;
    private String invoiceType;
    private String invoiceName;
    private String remarkInfo;
    private String pickUpFlag;
    /** 是否已投诉 */
    private boolean isComplaint;
    private String refundStep;
    /** 退款申请时间 */
    private String refundTime;
    /** 退款完成时间 */
    private String refundFinishTime;
    private String hasRedPackage;
    private String shareRedUrl;
    private String canCancel;
    private String canEditOrder;
    private String editOrderUrl;
    private String payedCancelUrl;
    private String afterSalesFlag;
    private String afterSalesUrl;
    private String showPay;
    private String showDelete;
    private String showLogistics;
    private String showReminder;
    private String showComplaint;
    private String showConfirmReceive;
    private String showContactCustomerService;
    private String showOnLineService;
    private String showSlowRefund;
    /** 门店 */
    private StoreInfo storeInfo;
    /** 收货人 */
    private OrderDetailReceiver receiverInfo;
    /** 自提人和自提点 */
    private PickUpInfo pickUpInfo;
    /** 最近一条物流信息 */
    private OrderFollowBean nearTrailInfo;
    /** 订单商品 */
    private List<GoodsModel> orderItems;
    /** 退货商品 */
    private List<GoodsModel> returnItems;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getB2cOrderId() {
        return b2cOrderId;
    }

    public void setB2cOrderId(String b2cOrderId) {
        this.b2cOrderId = b2cOrderId;
    }

    public String getOmsOrderId() {
        return omsOrderId;
    }

    public void setOmsOrderId(String omsOrderId) {
        this.omsOrderId = omsOrderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderKind() {
        return orderKind;
    }

    public void setOrderKind(String orderKind) {
        this.orderKind = orderKind;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getStatusShow() {
        return statusShow;
    }

    public void setStatusShow(String statusShow) {
        this.statusShow = statusShow;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(String receiptTime) {
        this.receiptTime = receiptTime;
    }

    public String getOrderCompleteTime() {
        return orderCompleteTime;
    }

    public void setOrderCompleteTime(String orderCompleteTime) {
        this.orderCompleteTime = orderCompleteTime;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }

    public String getExpressEndTime() {
        return expressEndTime;
    }

    public void setExpressEndTime(String expressEndTime) {
        this.expressEndTime = expressEndTime;
    }

    public String getCancelLeftTime() {
        return cancelLeftTime;
    }

    public void setCancelLeftTime(String cancelLeftTime) {
        this.cancelLeftTime = cancelLeftTime;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getCourierTel() {
        return courierTel;
    }

    public void setCourierTel(String courierTel) {
        this.courierTel = courierTel;
    }

    public String getWcOwnerTel() {
        return wcOwnerTel;
    }

    public void setWcOwnerTel(String wcOwnerTel) {
        this.wcOwnerTel = wcOwnerTel;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(String payAmt) {
        this.payAmt = payAmt;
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

    public String getPromotionAmt() {
        return promotionAmt;
    }

    public void setPromotionAmt(String promotionAmt) {
        this.promotionAmt = promotionAmt;
    }

    public String getOrderPromotionAmt() {
        return orderPromotionAmt;
    }

    public void setOrderPromotionAmt(String orderPromotionAmt) {
        this.orderPromotionAmt = orderPromotionAmt;
    }

    public String getCardAmount() {
        return cardAmount;
    }

    public void setCardAmount(String cardAmount) {
        this.cardAmount = cardAmount;
    }

    public String getDiamondAmount() {
        return diamondAmount;
    }

    public void setDiamondAmount(String diamondAmount) {
        this.diamondAmount = diamondAmount;
    }

    public String getVipPriceSave() {
        return vipPriceSave;
    }

    public void setVipPriceSave(String vipPriceSave) {
        this.vipPriceSave = vipPriceSave;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getTotaRedlAmount() {
        return totaRedlAmount;
    }

    public void setTotaRedlAmount(String totaRedlAmount) {
        this.totaRedlAmount = totaRedlAmount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public void setPayTypeDesc(String payTypeDesc) {
        this.payTypeDesc = payTypeDesc;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public String getRemarkInfo() {
        return remarkInfo;
    }

    public void setRemarkInfo(String remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    public boolean getIsComplaint() {
        return isComplaint;
    }

    public void setIsComplaint(boolean isComplaint) {
        this.isComplaint = isComplaint;
    }

    /** 订单商品编码, joined by underscores in the order of orderItems, as the order detail joins them */
    public String getProductCodes() {
        StringBuilder codes = new StringBuilder();
        if (orderItems != null) {
            for (GoodsModel item : orderItems) {
                if (codes.length() > 0) {
                    codes.append('_');
                }
                codes.append(item.getCommdtyCode());
            }
        }
        return codes.toString();
    }

    public String getPickUpFlag() {
        return pickUpFlag;
    }

    public void setPickUpFlag(String pickUpFlag) {
        this.pickUpFlag = pickUpFlag;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getRefundFinishTime() {
        return refundFinishTime;
    }

    public void setRefundFinishTime(String refundFinishTime) {
        this.refundFinishTime = refundFinishTime;
    }

    public String getRefundStep() {
        return refundStep;
    }

    public void setRefundStep(String refundStep) {
        this.refundStep = refundStep;
    }

    public String getHasRedPackage() {
        return hasRedPackage;
    }

    public void setHasRedPackage(String hasRedPackage) {
        this.hasRedPackage = hasRedPackage;
    }

    public String getShareRedUrl() {
        return shareRedUrl;
    }

    public void setShareRedUrl(String shareRedUrl) {
        this.shareRedUrl = shareRedUrl;
    }

    public String getCanCancel() {
        return canCancel;
    }

    public void setCanCancel(String canCancel) {
        this.canCancel = canCancel;
    }

    public String getCanEditOrder() {
        return canEditOrder;
    }

    public void setCanEditOrder(String canEditOrder) {
        this.canEditOrder = canEditOrder;
    }

    public String getEditOrderUrl() {
        return editOrderUrl;
    }

    public void setEditOrderUrl(String editOrderUrl) {
        this.editOrderUrl = editOrderUrl;
    }

    public String getPayedCancelUrl() {
        return payedCancelUrl;
    }

    public void setPayedCancelUrl(String payedCancelUrl) {
        this.payedCancelUrl = payedCancelUrl;
    }

    public String getAfterSalesFlag() {
        return afterSalesFlag;
    }

    public void setAfterSalesFlag(String afterSalesFlag) {
        this.afterSalesFlag = afterSalesFlag;
    }

    public String getAfterSalesUrl() {
        return afterSalesUrl;
    }

    public void setAfterSalesUrl(String afterSalesUrl) {
        this.afterSalesUrl = afterSalesUrl;
    }

    public String getShowPay() {
        return showPay;
    }

    public void setShowPay(String showPay) {
        this.showPay = showPay;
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

    public String getShowReminder() {
        return showReminder;
    }

    public void setShowReminder(String showReminder) {
        this.showReminder = showReminder;
    }

    public String getShowComplaint() {
        return showComplaint;
    }

    public void setShowComplaint(String showComplaint) {
        this.showComplaint = showComplaint;
    }

    public String getShowConfirmReceive() {
        return showConfirmReceive;
    }

    public void setShowConfirmReceive(String showConfirmReceive) {
        this.showConfirmReceive = showConfirmReceive;
    }

    public String getShowContactCustomerService() {
        return showContactCustomerService;
    }

    public void setShowContactCustomerService(String showContactCustomerService) {
        this.showContactCustomerService = showContactCustomerService;
    }

    public String getShowOnLineService() {
        return showOnLineService;
    }

    public void setShowOnLineService(String showOnLineService) {
        this.showOnLineService = showOnLineService;
    }

    public String getShowSlowRefund() {
        return showSlowRefund;
    }

    public void setShowSlowRefund(String showSlowRefund) {
        this.showSlowRefund = showSlowRefund;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public OrderDetailReceiver getReceiverInfo() {
        return receiverInfo;
    }

    public void setReceiverInfo(OrderDetailReceiver receiverInfo) {
        this.receiverInfo = receiverInfo;
    }

    public PickUpInfo getPickUpInfo() {
        return pickUpInfo;
    }

    public void setPickUpInfo(PickUpInfo pickUpInfo) {
        this.pickUpInfo = pickUpInfo;
    }

    public OrderFollowBean getNearTrailInfo() {
        return nearTrailInfo;
    }

    public void setNearTrailInfo(OrderFollowBean nearTrailInfo) {
        this.nearTrailInfo = nearTrailInfo;
    }

    public List<GoodsModel> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<GoodsModel> orderItems) {
        this.orderItems = orderItems;
    }

    public List<GoodsModel> getReturnItems() {
        return returnItems;
    }

    public void setReturnItems(List<GoodsModel> returnItems) {
        this.returnItems = returnItems;
    }

    /** 自提订单的提货人和自提点 */
    public static class PickUpInfo implements Serializable {
        private String receiveName;
        private String receiveTel;
        private String pickUpAddress;
        private String pickUpPhone;
        private String pickUpServiceTime;

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public String getReceiveTel() {
            return receiveTel;
        }

        public void setReceiveTel(String receiveTel) {
            this.receiveTel = receiveTel;
        }

        public String getPickUpAddress() {
            return pickUpAddress;
        }

        public void setPickUpAddress(String pickUpAddress) {
            this.pickUpAddress = pickUpAddress;
        }

        public String getPickUpPhone() {
            return pickUpPhone;
        }

        public void setPickUpPhone(String pickUpPhone) {
            this.pickUpPhone = pickUpPhone;
        }

        public String getPickUpServiceTime() {
            return pickUpServiceTime;
        }

        public void setPickUpServiceTime(String pickUpServiceTime) {
            this.pickUpServiceTime = pickUpServiceTime;
        }
    }
}
