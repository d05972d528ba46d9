/*
 * Mutable Serializable bean of paging and location parameters, all held as Strings behind plain
 * getter and setter pairs, with no logic of its own.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;

/**
 * 服务商分页参数
 *
 */
public class ApplyMoneyParasModel implements Serializable {
    /**
     * Page size and page number are kept as text, and nothing here checks that they are numeric or
     * positive, so any such check falls to the code that fills them.
     */
    private String pageSize;
    private String pageNumber;
    private String app;
    private String areaId;
    private String poiId;
    private String appVersion;

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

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

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
