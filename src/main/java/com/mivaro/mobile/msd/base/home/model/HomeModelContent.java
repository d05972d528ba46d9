package com.mivaro.mobile.msd.base.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One element of a home floor (HomeModels.tag): its name and description, its picture (a path
 * relative to the image host) and the link it opens. Read from JSON by Gson.
 */
public class HomeModelContent implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<HomeModelContent> CREATOR = new Parcelable.Creator<HomeModelContent>() {

        @Override
        public HomeModelContent createFromParcel(Parcel in) {
            return new HomeModelContent(in);
        }

        @Override
        public HomeModelContent[] newArray(int size) {
            return new HomeModelContent[size];
        }
    };

    private String elementName;
    private String elementDesc;
    private String elementType;
    private String picUrl;
    private String linkUrl;
    private String productSpecialFlag;
    private String trickPoint;
    private String bakUrl;
    private String color;
    private String modelFullCode;
    private String sequence;

    public HomeModelContent() {
    }

    protected HomeModelContent(Parcel in) {
        elementName = in.readString();
        elementDesc = in.readString();
        elementType = in.readString();
        picUrl = in.readString();
        linkUrl = in.readString();
        productSpecialFlag = in.readString();
        trickPoint = in.readString();
        bakUrl = in.readString();
        color = in.readString();
        modelFullCode = in.readString();
        sequence = in.readString();
    }

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public String getElementDesc() {
        return elementDesc;
    }

    public void setElementDesc(String elementDesc) {
        this.elementDesc = elementDesc;
    }

    public String getElementType() {
        return elementType;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getProductSpecialFlag() {
        return productSpecialFlag;
    }

    public void setProductSpecialFlag(String productSpecialFlag) {
        this.productSpecialFlag = productSpecialFlag;
    }

    public String getTrickPoint() {
        return trickPoint;
    }

    public void setTrickPoint(String trickPoint) {
        this.trickPoint = trickPoint;
    }

    public String getBakUrl() {
        return bakUrl;
    }

    public void setBakUrl(String bakUrl) {
        this.bakUrl = bakUrl;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getModelFullCode() {
        return modelFullCode;
    }

    public void setModelFullCode(String modelFullCode) {
        this.modelFullCode = modelFullCode;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(elementName);
        dest.writeString(elementDesc);
        dest.writeString(elementType);
        dest.writeString(picUrl);
        dest.writeString(linkUrl);
        dest.writeString(productSpecialFlag);
        dest.writeString(trickPoint);
        dest.writeString(bakUrl);
        dest.writeString(color);
        dest.writeString(modelFullCode);
        dest.writeString(sequence);
    }
}
