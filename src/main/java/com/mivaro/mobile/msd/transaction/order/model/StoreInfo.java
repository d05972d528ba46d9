package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;

/**
 * 订单所属门店
 */
public class StoreInfo implements Serializable {

    /** 门店编码 */
    private String storeCode;
    /** 门店名称 */
    private String storeName;
    /** 门店电话 */
    private String phone;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
