/*
 * A plain parameter holder for a payment check request, where every value is kept as a String so
 * it can be sent as-is. Most fields start with fixed defaults. The IP address and device fields
 * are read from NetConnectionUtils and SystemUtils each time an instance is constructed. Callers
 * adjust values through the setters. setPayCheckUrl derives the two return URLs from a
 * check-result code and WAP_BASE_URL, and it is the only method with logic.
 */
package com.mivaro.mobile.msd.transaction.paytool.model;

import android.text.TextUtils;

import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.common.utils.NetConnectionUtils;
import com.mivaro.mobile.msd.common.utils.SystemUtils;

/**
 * Each new instance captures the device state at the moment it is created, so values such as the
 * IP stay fixed until a setter overwrites them.
 */
public class PayCheckParams {
    /**
     * 支付入口，订单的唯一标示
     */
    private String orderId = "";
    /**
     * 原订单ID，标准配送方式是拆单之后一笔订单id
     */
    private String omsOrderId = "";
    /**
     * 新种服务，是否支持叠加送
     */
    private String newSdkFlag = "1";
    /**
     * 调用供应链的支付策略的类型，网上结算台用，例如新种服务用到的
     */
    private String policyId = "01";
    /**
     * 收银台类型
     */
    private String paymentChannel = "80";// 店仓收银台使用,叠加送固定80
    /**
     * 送货上门使用的收货时间
     */
    private String expressTime = "";
    /**
     * Starts empty like expressTime; the class does nothing to check that the end time falls after
     * the start time.
     */
    private String expressEndTime = "";
    /**
     * epp支付
     */
    private String supportEppPayV2 = "1";
    /**
     * 是否为新种服务
     */
    private String selectStrategy = "";
    /**
     * 下单渠道
     */
    private String orderSource = "android";
    /**
     * 下单渠道
     */
    private String app = "android";
    /**
     * Unlike the device fields below, this one is not filled automatically and stays empty until
     * setAppVersion is called.
     */
    private String appVersion = "";
    /**
     * 用来进行地址分析的IP
     */
    private String ip = NetConnectionUtils.getPhoneIp();

    /**
     * phoneModel and equipmentModel both start from SystemUtils.getSystemModel(), so they are
     * equal until one of them is set separately.
     */
    private String phoneModel = SystemUtils.getSystemModel();

    private String systemeVersion = SystemUtils.getSystemVersion();
    /**
     * android设备模型
     */
    private String equipmentModel = SystemUtils.getSystemModel();

    /**
     * Defaults to "0"; the value passes through unchanged, with no checking in this class.
     */
    private String isSingleClickPay = "0";
    /**
     * wapReturnUrl and returnUrl are written only by setPayCheckUrl and stay empty until it
     * receives a code it recognizes.
     */
    private String wapReturnUrl = "";
    private String returnUrl = "";

    public PayCheckParams() {
    }

    public String getIsSingleClickPay() {
        return isSingleClickPay;
    }

    public void setIsSingleClickPay(String isSingleClickPay) {
        this.isSingleClickPay = isSingleClickPay;
    }

    public String getSystemeVersion() {
        return systemeVersion;
    }

    public void setSystemeVersion(String systemeVersion) {
        this.systemeVersion = systemeVersion;
    }

    public String getEquipmentModel() {
        return equipmentModel;
    }

    public void setEquipmentModel(String equipmentModel) {
        this.equipmentModel = equipmentModel;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getSelectStrategy() {
        return selectStrategy;
    }

    public void setSelectStrategy(String selectStrategy) {
        this.selectStrategy = selectStrategy;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSupportEppPayV2() {
        return supportEppPayV2;
    }

    public void setSupportEppPayV2(String supportEppPayV2) {
        this.supportEppPayV2 = supportEppPayV2;
    }

    public String getExpressEndTime() {
        return expressEndTime;
    }

    public void setExpressEndTime(String expressEndTime) {
        this.expressEndTime = expressEndTime;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getNewSdkFlag() {
        return newSdkFlag;
    }

    public void setNewSdkFlag(String newSdkFlag) {
        this.newSdkFlag = newSdkFlag;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getOmsOrderId() {
        return omsOrderId;
    }

    public void setOmsOrderId(String omsOrderId) {
        this.omsOrderId = omsOrderId;
    }

    /**
     * A null or empty code changes nothing. "5", "6" and "7" choose the shelves cart4h path, while
     * "0", "1" and "2" choose the cart4 path. Any other non-empty code leaves wapReturnUrl as it
     * was, but still copies it into returnUrl. Example: "1" gives WAP_BASE_URL + "/#/cart4/12323"
     * for both fields, while "3" on a fresh instance leaves both as "".
     */
    public void setPayCheckUrl(String isPayCheckSuccess) {
        if (!TextUtils.isEmpty(isPayCheckSuccess)) {
            if ("5".equals(isPayCheckSuccess)) {
                wapReturnUrl = UrlConfig.WAP_BASE_URL
                        + "/shelves/#/cart4h/12323";
            } else if ("0".equals(isPayCheckSuccess)
                    || "1".equals(isPayCheckSuccess)
                    || "2".equals(isPayCheckSuccess)) {
                // 未校验（不管失败还是不支持）
                wapReturnUrl = UrlConfig.WAP_BASE_URL + "/#/cart4/12323";
            } else if ("6".equals(isPayCheckSuccess)
                    || "7".equals(isPayCheckSuccess)) {
                // Codes "6" and "7" lead to the same URL as "5", even though they are tested in a
                // separate branch.
                wapReturnUrl = UrlConfig.WAP_BASE_URL
                        + "/shelves/#/cart4h/12323";
            }
            // This copy runs for every non-empty code, so both fields always end up equal after
            // the call.
            returnUrl = wapReturnUrl;
        }
    }
}
