/*
 * Holds one resource-pack or app-upgrade switch entry: pack ID, status, versions, importance list,
 * pack count, download address, type, release notes, level and a reserved special-handling type.
 * Every value is a String behind plain getters and setters, so callers parse any numbers and
 * versions themselves. It is Serializable so whole entries can be passed or stored. No code here
 * ties the fields to one another.
 */
package com.mivaro.mobile.msd.home.model;

import java.io.Serializable;

public class SwitchInfo implements Serializable {
	// 资源包id
	private String packid;
	// 升级包状态
	private String status;
	// 升级版本
	private String upgradeversion;
	// 资源包所属的重要程度列表
	private String plist;
	// 资源包总数量
	private String quantitynum;
	// 资源包存放的aps地址
	private String resourceaddrall;
	// 资源包类型
	private String packtype;
	// 资源包升级后version
	private String packnversion;
	/**
	 * Stored separately from packnversion; nothing in this class compares the two or checks that
	 * one is set when the other is.
	 */
	private String packversion;
	// APP发行日志
	private String remark;
	// 最低级别或目标级别
	private String downnum;
	// 预留，特殊处理类型
	private String switchtype;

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

    /**
     * Returns the pack count as text. Callers must parse it, and handle null or non-numeric
     * values, before using it as a number.
     */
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

    /**
     * Also text; any comparison of levels has to parse it first, since nothing here does.
     */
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
