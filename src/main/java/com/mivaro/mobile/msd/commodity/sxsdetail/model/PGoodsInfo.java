/*
 * Carries the fields of one goods item as plain mutable properties, with no superclass, no
 * declared constructor and no validation, each exposed by a getter and setter. Most field names
 * match those of GoodsDetailInfo, and cmmdtyCode, cmmdtyName and imageUrl are held directly here.
 * Nothing in these classes copies values between the two types, so any conversion lives in calling
 * code. All values are text apart from the image list, and toString prints a fixed subset of them.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.model;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so an instance starts with every field null.
 * Unlike CommdtyPriceInfo and GiftInfo, this class implements neither Serializable nor Parcelable.
 */
public class PGoodsInfo {

    /**
     * This is the only field that is not a String. The list is stored and returned by reference,
     * so edits to it by any holder show through here.
     */
    private List<ImageUrlList> imageUrlList;
    /**
     * imageUrl is an ordinary field of this class, whereas GoodsDetailInfo reaches an inherited
     * field of the same name through its overrides.
     */
    private String imageUrl;
    private String shopId;
    private String cmmdtyCode;
    private String cmmdtyName;
    private String displayName;
    private String salePoint;
    private String basicSalePoint;
    private String cmmdtyStandard;
    private String cmmdtyUnit;
    private String cmmdtyImageSrc;
    /**
     * Held as text with no parsing, so the format is whatever the setter was given.
     */
    private String imageVersionTimestamp;
    private String cmmdtyType;
    private String cmmdtyCategory;
    private String cmmdtyImageNum;
    private String deliverStoreCode;
    private String imgTextFlag;
    private String cmmdtyTips;
    private String supplierCode;
    /**
     * The web link and the three graphic links are plain strings; nothing here checks that they
     * are well-formed URLs.
     */
    private String webLink;
    private String graphicDetailLink;
    private String graphicSaleLink;
    private String graphicInfoLink;
    /**
     * isReview is a String, not a boolean, so a reader must compare the flag value as text and
     * handle null itself.
     */
    private String isReview;
    /**
     * Uses the singular name serviceDesc, which matches the accessor that GoodsDetailInfo
     * overrides, not that class's own servicesDesc field.
     */
    private String serviceDesc;

    /**
     * Prints fourteen fields, cmmdtyCode through cmmdtyTips, in single quotes. imageUrlList,
     * imageUrl, shopId, cmmdtyCategory, supplierCode, the four links, isReview and serviceDesc are
     * left out, so they cannot be read from this text. A null value shows as null inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "PGoodsInfo{" +
                "cmmdtyCode='" + cmmdtyCode + '\'' +
                ", cmmdtyName='" + cmmdtyName + '\'' +
                ", displayName='" + displayName + '\'' +
                ", salePoint='" + salePoint + '\'' +
                ", basicSalePoint='" + basicSalePoint + '\'' +
                ", cmmdtyStandard='" + cmmdtyStandard + '\'' +
                ", cmmdtyUnit='" + cmmdtyUnit + '\'' +
                ", cmmdtyImageSrc='" + cmmdtyImageSrc + '\'' +
                ", imageVersionTimestamp='" + imageVersionTimestamp + '\'' +
                ", cmmdtyType='" + cmmdtyType + '\'' +
                ", cmmdtyImageNum='" + cmmdtyImageNum + '\'' +
                ", deliverStoreCode='" + deliverStoreCode + '\'' +
                ", imgTextFlag='" + imgTextFlag + '\'' +
                ", cmmdtyTips='" + cmmdtyTips + '\'' +
                '}';
    }

    public List<ImageUrlList> getImageUrlList() {
        return imageUrlList;
    }

    /**
     * Stores the list reference as given. Passing null clears it, and getImageUrlList then returns
     * null.
     */
    public void setImageUrlList(List<ImageUrlList> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getSalePoint() {
        return salePoint;
    }

    public void setSalePoint(String salePoint) {
        this.salePoint = salePoint;
    }

    public String getBasicSalePoint() {
        return basicSalePoint;
    }

    public void setBasicSalePoint(String basicSalePoint) {
        this.basicSalePoint = basicSalePoint;
    }

    public String getCmmdtyStandard() {
        return cmmdtyStandard;
    }

    public void setCmmdtyStandard(String cmmdtyStandard) {
        this.cmmdtyStandard = cmmdtyStandard;
    }

    public String getCmmdtyUnit() {
        return cmmdtyUnit;
    }

    public void setCmmdtyUnit(String cmmdtyUnit) {
        this.cmmdtyUnit = cmmdtyUnit;
    }

    public String getCmmdtyImageSrc() {
        return cmmdtyImageSrc;
    }

    public void setCmmdtyImageSrc(String cmmdtyImageSrc) {
        this.cmmdtyImageSrc = cmmdtyImageSrc;
    }

    public String getImageVersionTimestamp() {
        return imageVersionTimestamp;
    }

    public void setImageVersionTimestamp(String imageVersionTimestamp) {
        this.imageVersionTimestamp = imageVersionTimestamp;
    }

    public String getCmmdtyType() {
        return cmmdtyType;
    }

    public void setCmmdtyType(String cmmdtyType) {
        this.cmmdtyType = cmmdtyType;
    }

    public String getCmmdtyCategory() {
        return cmmdtyCategory;
    }

    public void setCmmdtyCategory(String cmmdtyCategory) {
        this.cmmdtyCategory = cmmdtyCategory;
    }

    public String getCmmdtyImageNum() {
        return cmmdtyImageNum;
    }

    public void setCmmdtyImageNum(String cmmdtyImageNum) {
        this.cmmdtyImageNum = cmmdtyImageNum;
    }

    public String getDeliverStoreCode() {
        return deliverStoreCode;
    }

    public void setDeliverStoreCode(String deliverStoreCode) {
        this.deliverStoreCode = deliverStoreCode;
    }

    public String getImgTextFlag() {
        return imgTextFlag;
    }

    public void setImgTextFlag(String imgTextFlag) {
        this.imgTextFlag = imgTextFlag;
    }

    public String getCmmdtyTips() {
        return cmmdtyTips;
    }

    public void setCmmdtyTips(String cmmdtyTips) {
        this.cmmdtyTips = cmmdtyTips;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getGraphicDetailLink() {
        return graphicDetailLink;
    }

    public void setGraphicDetailLink(String graphicDetailLink) {
        this.graphicDetailLink = graphicDetailLink;
    }

    public String getGraphicSaleLink() {
        return graphicSaleLink;
    }

    public void setGraphicSaleLink(String graphicSaleLink) {
        this.graphicSaleLink = graphicSaleLink;
    }

    public String getGraphicInfoLink() {
        return graphicInfoLink;
    }

    public void setGraphicInfoLink(String graphicInfoLink) {
        this.graphicInfoLink = graphicInfoLink;
    }

    public String getIsReview() {
        return isReview;
    }

    public void setIsReview(String isReview) {
        this.isReview = isReview;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    /**
     * Plain assignment with no trimming or null check, so an empty string and null stay distinct
     * for readers of getServiceDesc.
     */
    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }
}
