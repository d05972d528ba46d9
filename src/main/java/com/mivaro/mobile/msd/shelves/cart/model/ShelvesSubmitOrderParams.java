package com.mivaro.mobile.msd.shelves.cart.model;

import java.io.Serializable;
import java.util.List;

/**
 * 提交订单参数: sent as JSON in the "data" field of the order submit request.
 */
public class ShelvesSubmitOrderParams implements Serializable {

    private String payType;//支付方式
    private String orderSource;//订单来源
    private String phoneModel;//手机型号
    private String cityCode;//城市编码
    private String storeCode;//门店编码
    private String app;
    private String appVersion;
    private List<SelfCmmdty> cmmdtys;//商品
    private String sourceSystemNo;//优惠券来源系统
    private String orderType;//订单类型
    private String shelfId;//货架号
    private String[] couponNumbers = new String[0];//优惠券号

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public List<SelfCmmdty> getCmmdtys() {
        return cmmdtys;
    }

    public void setCmmdtys(List<SelfCmmdty> cmmdtys) {
        this.cmmdtys = cmmdtys;
    }

    public String getSourceSystemNo() {
        return sourceSystemNo;
    }

    public void setSourceSystemNo(String sourceSystemNo) {
        this.sourceSystemNo = sourceSystemNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getShelfId() {
        return shelfId;
    }

    public void setShelfId(String shelfId) {
        this.shelfId = shelfId;
    }

    public String[] getCouponNumbers() {
        return couponNumbers;
    }

    public void setCouponNumbers(String[] couponNumbers) {
        this.couponNumbers = couponNumbers;
    }
}
