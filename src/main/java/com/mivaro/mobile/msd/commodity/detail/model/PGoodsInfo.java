/*
 * A flat, mutable bean for a product-detail payload. It carries the same detail fields as
 * GoodsDetailInfo plus imageUrl and cmmdtyName, but has no superclass and no constructor
 * arguments. Every field starts null and each setter stores its argument unchanged, so callers
 * must handle missing values. toString prints only a subset of the fields.
 */
package com.mivaro.mobile.msd.commodity.detail.model;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, and the class implements neither Serializable
 * nor Parcelable.
 */
public class PGoodsInfo {
    /**
     * GoodsDetailInfo has no field of its own for imageUrl or cmmdtyName; there the name goes to
     * the ProductInfo constructor instead.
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
    /** 1478665829356    图片更新时间戳 */
    private String imageVersionTimestamp;
    /** 11 商品类型标识 */
    private String cmmdtyType;
    /** 商品分类 */
    private String cmmdtyCategory;
    /** 1 详情页展示图片个数 */
    private String cmmdtyImageNum;
    /** S00713  商品所属店铺编码 */
    private String deliverStoreCode;
    /** 1 是否图文混排标识 */
    private String imgTextFlag;
    /** 标签提示语 */
    private String cmmdtyTips;
    /** S00713  商品所属供应商编码 */
    private String supplierCode;
    /** 商品链接 */
    private String webLink;
    /** 商品描述 */
    //图文描述
    private String graphicDetailLink;
    /**
     * These links sit beside graphicDetailLink and, like it, are strings with no validation.
     */
    private String graphicSaleLink;
    private String graphicInfoLink;

    /**
     * The setter keeps the caller's list itself, so later changes to that list show here; the
     * field is null until set.
     */
    private List<ImageUrlList> imageUrlList;
    private String isReview;

    @Override
    public String toString() {
        // Prints fourteen of the twenty-four fields. imageUrl, shopId, cmmdtyCategory,
        // supplierCode, webLink, the three graphic links, imageUrlList and isReview are left out,
        // so a log line never shows them. Null fields print quoted, for example cmmdtyTips='null'.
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * shopId here is a plain field; unlike in GoodsDetailInfo, it is never also passed to a
     * superclass.
     */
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

    public List<ImageUrlList> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<ImageUrlList> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public String getIsReview() {
        return isReview;
    }

    /**
     * isReview is stored as given; nothing here turns it into a boolean.
     */
    public void setIsReview(String isReview) {
        this.isReview = isReview;
    }
}
