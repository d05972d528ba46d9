/*
 * Collects the request fields for fetching coupons: city, source system, store, app details and
 * the list of commodity lines.
 */
package com.mivaro.mobile.msd.shelves.cart.model;

import java.io.Serializable;
import java.util.List;

/**
 * 获取券接口需要传入的请求参数
 */

public class CouponParamas implements Serializable {
    private String cityId;
    /**
     * Preset for every instance. Nothing in this class changes it, so all requests built from it
     * carry the same channel value.
     */
    private String channelId = "54";// 固定
    private String sourceSystemNo;
    private List<CouponCmmdtysModel> cmmdtys;
    private String storeCode;
    private String appVersion;
    private String app;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getSourceSystemNo() {
        return sourceSystemNo;
    }

    public void setSourceSystemNo(String sourceSystemNo) {
        this.sourceSystemNo = sourceSystemNo;
    }

    public List<CouponCmmdtysModel> getCmmdtys() {
        return cmmdtys;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show up in this
     * request.
     */
    public void setCmmdtys(List<CouponCmmdtysModel> cmmdtys) {
        this.cmmdtys = cmmdtys;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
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
}
