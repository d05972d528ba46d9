/*
 * A serializable set of request inputs for a refund query: app, appVersion, areaId, poiId,
 * orderItemId and id. Each is a string with a plain getter/setter pair and no validation or
 * default, so any value that is not set stays null.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;

/**
 * 我的退款申请入参
 *
 */
public class RefundOrderDetailParams implements Serializable {
    private  String app;
    private  String appVersion;
    private String areaId;
    private  String poiId;
    /**
     * Kept separate from id; each is set and read on its own.
     */
    private  String orderItemId;
    private  String id;
    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }


    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
