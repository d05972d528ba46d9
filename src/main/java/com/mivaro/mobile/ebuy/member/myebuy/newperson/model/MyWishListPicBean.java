/*
 * Holds one wish-list picture entry: its type, address, code and trick point, all kept as text.
 * Every value is supplied through the constructor, and setters can replace each one later.
 */
package com.mivaro.mobile.ebuy.member.myebuy.newperson.model;

import java.io.Serializable;

public class MyWishListPicBean implements Serializable {

    /**
     * Package-private, so classes in this package can read the fields directly as well as through
     * the getters.
     */
    String picType ;
    String picUrl;
    String picCode;
    String trickPoint;

    /**
     * Arguments are stored as given, with no checks, so any of them may be null.
     */
    public MyWishListPicBean(String picType, String picUrl, String picCode,
                             String trickPoint){
        this.picType = picType;
        this.picUrl = picUrl;
        this.picCode = picCode;
        this.trickPoint = trickPoint;
    }

    public String getPicType() {
        return picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicCode() {
        return picCode;
    }

    public void setPicCode(String picCode) {
        this.picCode = picCode;
    }

    public String getTrickPoint() {
        return trickPoint;
    }

    public void setTrickPoint(String trickPoint) {
        this.trickPoint = trickPoint;
    }
}
