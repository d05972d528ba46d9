/*
 * Holds one DM entry as the server sends it: identifiers, type, picture name, two picture URLs,
 * advertising data, start and end times, a city and a tid, all kept as strings. DmTask fills these
 * beans and stores them as a list under a preference.
 */
package com.mivaro.mobile.msd.base.dm.model;

import java.io.Serializable;

/**
 * DM的实体
 */
public class DmNewBean implements Serializable {

    /**
     * Only id starts as an empty string; every other field is null until it is set.
     */
    String id = "";
    String typeName;
    String versionId;
    String picName;
    String picUrl1;
    String picUrl2;
    String advertType;
    String advertIds;
    String dmStartTime;
    String dmEndTime;
    /**
     * The parser in DmTask does not fill dmCity, so parsed entries keep null here.
     */
    String dmCity;
    public String getDmCity() {
		return dmCity;
	}

	public void setDmCity(String dmCity) {
		this.dmCity = dmCity;
	}


	String tid;


	public String getDmPictureUrl() {
        return "";
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    /**
     * picUrl1 comes from the "picUrla" key and is tried first on screens up to 800x480, while
     * larger screens try picUrl2 ("picUrlb") first.
     */
    public String getPicUrl1() {
        return picUrl1;
    }

    public void setPicUrl1(String picUrl1) {
        this.picUrl1 = picUrl1;
    }

    public String getPicUrl2() {
        return picUrl2;
    }

    public void setPicUrl2(String picUrl2) {
        this.picUrl2 = picUrl2;
    }

    public String getAdvertType() {
        return advertType;
    }

    public void setAdvertType(String advertType) {
        this.advertType = advertType;
    }

    public String getAdvertIds() {
        return advertIds;
    }

    public void setAdvertIds(String advertIds) {
        this.advertIds = advertIds;
    }

    public String getDmStartTime() {
        return dmStartTime;
    }

    public void setDmStartTime(String dmStartTime) {
        this.dmStartTime = dmStartTime;
    }

    public String getDmEndTime() {
        return dmEndTime;
    }

    public void setDmEndTime(String dmEndTime) {
        this.dmEndTime = dmEndTime;
    }

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

}
