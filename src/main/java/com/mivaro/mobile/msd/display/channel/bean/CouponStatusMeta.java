package com.mivaro.mobile.msd.display.channel.bean;

import java.io.Serializable;

/**
 * 一张普通券的领取状态：按页面和位置查，status 为 "1" 可领、"2" 已领、"3" 已抢光。
 */
public class CouponStatusMeta implements Serializable {
    private String pageId;
    private String couponLocation;
    private String status;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getCouponLocation() {
        return couponLocation;
    }

    public void setCouponLocation(String couponLocation) {
        this.couponLocation = couponLocation;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
