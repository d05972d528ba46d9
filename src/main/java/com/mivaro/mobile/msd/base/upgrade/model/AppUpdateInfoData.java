/*
 * Holds one record of app-upgrade data as fourteen String properties, each with a plain getter and
 * setter, and toString renders them all for logging or debugging. Because it implements
 * Serializable, an instance can be written to an object stream or passed as a Serializable extra
 * and read back with the same values. No setter validates or converts its argument, so every value
 * stays text and may be null, including ones whose names suggest counts or versions. Any parsing
 * or comparison is left to the code that reads them.
 */
package com.mivaro.mobile.msd.base.upgrade.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized before the change then fail to deserialize.
 */
public class AppUpdateInfoData implements Serializable{

    /**
     * Every field is a String, so a value is stored exactly as given and a field that was never
     * set stays null.
     */
    private String packid;
    private String packversion;
    private String packnversion;
    private String packtype;
    private String resourceaddrall;
    private String remark;
    private String quantitynum;
    private String downnum;
    private String plist;
    private String upgradeversion;
    private String status;
    private String switchtype;
    private String sign;
    private String times;

    /**
     * Values appear in declaration order, each wrapped in single quotes; a null field prints as
     * null inside the quotes, for example packid='null', and sign is printed as is.
     */
    @Override
    public String toString() {
        return "AppUpdateInfoData{" +
                "packid='" + packid + '\'' +
                ", packversion='" + packversion + '\'' +
                ", packnversion='" + packnversion + '\'' +
                ", packtype='" + packtype + '\'' +
                ", resourceaddrall='" + resourceaddrall + '\'' +
                ", remark='" + remark + '\'' +
                ", quantitynum='" + quantitynum + '\'' +
                ", downnum='" + downnum + '\'' +
                ", plist='" + plist + '\'' +
                ", upgradeversion='" + upgradeversion + '\'' +
                ", status='" + status + '\'' +
                ", switchtype='" + switchtype + '\'' +
                ", sign='" + sign + '\'' +
                ", times='" + times + '\'' +
                '}';
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPackid() {
        return packid;
    }

    public void setPackid(String packid) {
        this.packid = packid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpgradeversion() {
        return upgradeversion;
    }

    public void setUpgradeversion(String upgradeversion) {
        this.upgradeversion = upgradeversion;
    }

    public String getPlist() {
        return plist;
    }

    public void setPlist(String plist) {
        this.plist = plist;
    }

    public String getQuantitynum() {
        return quantitynum;
    }

    public void setQuantitynum(String quantitynum) {
        this.quantitynum = quantitynum;
    }

    public String getResourceaddrall() {
        return resourceaddrall;
    }

    public void setResourceaddrall(String resourceaddrall) {
        this.resourceaddrall = resourceaddrall;
    }

    public String getPacktype() {
        return packtype;
    }

    public void setPacktype(String packtype) {
        this.packtype = packtype;
    }

    public String getPacknversion() {
        return packnversion;
    }

    public void setPacknversion(String packnversion) {
        this.packnversion = packnversion;
    }

    public String getPackversion() {
        return packversion;
    }

    public void setPackversion(String packversion) {
        this.packversion = packversion;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDownnum() {
        return downnum;
    }

    public void setDownnum(String downnum) {
        this.downnum = downnum;
    }

    public String getSwitchtype() {
        return switchtype;
    }

    public void setSwitchtype(String switchtype) {
        this.switchtype = switchtype;
    }
}
