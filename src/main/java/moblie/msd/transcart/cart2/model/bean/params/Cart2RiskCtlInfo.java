package moblie.msd.transcart.cart2.model.bean.params;

import java.io.Serializable;

public class Cart2RiskCtlInfo implements Serializable {
    private String appVersionNo;
    private String city;
    private String conType;
    private String devAlias;
    private String deviceId;
    private String egoAppToken;
    private String imsi;
    private String isRoot;
    private String lat;
    private String lng;
    private String mobNum;
    private String packageName;
    private String province;
    private String srHeight;
    private String srWidth;
    private String ssid;
    private String sysVer;
    private String wmac;

    public String getAppVersionNo() {
        return appVersionNo;
    }

    public void setAppVersionNo(String appVersionNo) {
        this.appVersionNo = appVersionNo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getConType() {
        return conType;
    }

    public void setConType(String conType) {
        this.conType = conType;
    }

    public String getDevAlias() {
        return devAlias;
    }

    public void setDevAlias(String devAlias) {
        this.devAlias = devAlias;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEgoAppToken() {
        return egoAppToken;
    }

    public void setEgoAppToken(String egoAppToken) {
        this.egoAppToken = egoAppToken;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getIsRoot() {
        return isRoot;
    }

    public void setIsRoot(String isRoot) {
        this.isRoot = isRoot;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getMobNum() {
        return mobNum;
    }

    public void setMobNum(String mobNum) {
        this.mobNum = mobNum;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSrHeight() {
        return srHeight;
    }

    public void setSrHeight(String srHeight) {
        this.srHeight = srHeight;
    }

    public String getSrWidth() {
        return srWidth;
    }

    public void setSrWidth(String srWidth) {
        this.srWidth = srWidth;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getSysVer() {
        return sysVer;
    }

    public void setSysVer(String sysVer) {
        this.sysVer = sysVer;
    }

    public String getWmac() {
        return wmac;
    }

    public void setWmac(String wmac) {
        this.wmac = wmac;
    }
}
