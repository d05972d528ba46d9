/*
 * Holds the post-payment order summary that Gson fills from the showPaySuccessInfo reply, reached
 * through Cart4Model's getData, and that PaySuccessActivity reads to build its page. Every field
 * is a String, amounts and flags included, so readers compare exact text such as "1" and format
 * amounts themselves. Gson's default naming maps JSON keys straight to field names, so renaming a
 * field, even an oddly spelled one such as totaRedlAmount, stops it being filled. The accessors do
 * no checking, so a key missing from the reply stays null. Being Serializable, an instance can be
 * placed in an Intent extra or a Bundle.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart4.model;

import java.io.Serializable;

public class Cart4DataModel implements Serializable {
    //红包相关
    private String hasRedPackage;  //是否存在红包奖励
    private String shareRedUrl;
    private String totaRedlAmount; //总金额
    private String orderType;
    /**
     * PaySuccessActivity.showAmount formats this and compares it with zero text; a non-zero value
     * adds the diamond part to the shown amount.
     */
    private String diamondAmount; //钻石支付金额
    /**
     * PaySuccessActivity treats only the exact text "1" as remaining products and then shows the
     * has-product buttons; null, empty or any other value shows the no-product buttons.
     */
    private String remainProductFlag;
    /**
     * Compared with CartConstants.stateFlags[1]: a match selects the pick-up layout, and any other
     * value, null included, selects the delivery layout.
     */
    private String isPickUp;
    private String pickUpServiceTime; // 服务时间
    private String pickUpAddress;  // 门店地址
    private String pickUpPhone;  // 门店电话
    private String receiveAddress; // 收货地址
    private String orderId;
    private String storeName;
    private String storeCode;
    /**
     * Shown with the currency prefix resource after StringUtil.formatPrice, and also passed raw,
     * together with orderId and payCode, to OrderUtil.showOrderPackageDialog.
     */
    private String payAmount;
    private String promotionAmount;
    private String payMethodName;
    private String payCode;
    /**
     * Read in both layouts: it is inserted into the delivery time string, or it fills the service
     * time row on the pick-up layout.
     */
    private String expressTime;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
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

    public String getTotaRedlAmount() {
        return totaRedlAmount;
    }

    public void setTotaRedlAmount(String totaRedlAmount) {
        this.totaRedlAmount = totaRedlAmount;
    }

    public String getDiamondAmount() {
        return diamondAmount;
    }

    public void setDiamondAmount(String diamondAmount) {
        this.diamondAmount = diamondAmount;
    }

    public String getRemainProductFlag() {
        return remainProductFlag;
    }

    public void setRemainProductFlag(String remainProductFlag) {
        this.remainProductFlag = remainProductFlag;
    }

    public String getIsPickUp() {
        return isPickUp;
    }

    public void setIsPickUp(String isPickUp) {
        this.isPickUp = isPickUp;
    }

    public String getPickUpServiceTime() {
        return pickUpServiceTime;
    }

    public void setPickUpServiceTime(String pickUpServiceTime) {
        this.pickUpServiceTime = pickUpServiceTime;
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

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }


    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }


    public String getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionAmount(String promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public void setPayMethodName(String payMethodName) {
        this.payMethodName = payMethodName;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }
}
