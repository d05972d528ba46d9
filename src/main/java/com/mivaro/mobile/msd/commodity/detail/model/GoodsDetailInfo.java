/*
 * Extends the shared ProductInfo with detail-page values: display texts, image data, description
 * links, a review flag, and store and supplier codes, all held as strings apart from the image
 * list. The constructor hands the core product values to the superclass and keeps its own copy of
 * shopId. The price and image-timestamp accessors override the superclass ones, and isBookType is
 * the only derived value, an exact match on the type code.
 */
package com.mivaro.mobile.msd.commodity.detail.model;

import com.mivaro.mobile.msd.common.model.ProductInfo;

import java.util.List;

public class GoodsDetailInfo extends ProductInfo {

    private String displayName;
    private String salePoint;
    private String basicSalePoint;
    private String cmmdtyUnit;
    private String cmmdtyImageSrc;
    /**
     * The overridden accessors below read and write this field, so calls made through a
     * ProductInfo reference also reach this copy.
     */
    private String imageVersionTimestamp;
    private String cmmdtyType;
    private String cmmdtyCategory;
    private String cmmdtyImageNum;
    private String cmmdtyStandard;
    private String deliverStoreCode;
    /**
     * Flags are stored as strings; nothing here limits them to particular values.
     */
    private String imgTextFlag;
    private String cmmdtyTips;
    private String supplierCode;
    private String webLink;
    //图文描述
    private String graphicDetailLink;
    private String graphicSaleLink;
    private String graphicInfoLink;
    /**
     * The setter keeps the caller's list itself, not a copy, so changes the caller makes to it
     * later show here; the field stays null until set.
     */
    private List<ImageUrlList> imageUrlList;
    private String isReview;
    private String shopId;

    public GoodsDetailInfo(String cmmdtyCode, String cmmdtyName, String shopId, String cmmdtyPrice, String
            ownerPlaceStock, String accountPlaceStock, String invStatus, String imageUrlWaterMark) {
        // The superclass receives these arguments. Of the fields declared in this class, only
        // shopId is assigned here.
        super(cmmdtyCode, cmmdtyName, shopId, cmmdtyPrice, ownerPlaceStock, accountPlaceStock, invStatus,
                imageUrlWaterMark);
        // getShopId and setShopId use this field, so setShopId changes only this copy and not
        // anything the superclass kept from the constructor argument.
        this.shopId = shopId;
    }

    public List<ImageUrlList> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<ImageUrlList> imageUrlList) {
        this.imageUrlList = imageUrlList;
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

    public String getCmmdtyUnit() {
        return cmmdtyUnit;
    }

    @Override
    public String getCommdtyPrice() {
        // commdtyPrice is not declared in this class, so it is an inherited field visible here;
        // the getter and setter act on it directly.
        return this.commdtyPrice;
    }

    @Override
    public void setCommdtyPrice(String commdtyPrice) {
        this.commdtyPrice = commdtyPrice;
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

    public String getCmmdtyStandard() {
        return cmmdtyStandard;
    }

    public void setCmmdtyStandard(String cmmdtyStandard) {
        this.cmmdtyStandard = cmmdtyStandard;
    }

    @Override
    public String getImageVersionTimestamp() {
        return imageVersionTimestamp;
    }

    @Override
    public void setImageVersionTimestamp(String imageVersionTimestamp) {
        this.imageVersionTimestamp = imageVersionTimestamp;
    }

    public String getDeliverStoreCode() {
        return deliverStoreCode;
    }

    public void setDeliverStoreCode(String deliverStoreCode) {
        this.deliverStoreCode = deliverStoreCode;
    }

    public String getCmmdtyTips() {
        return cmmdtyTips;
    }

    public void setCmmdtyTips(String cmmdtyTips) {
        this.cmmdtyTips = cmmdtyTips;
    }

    public String getImgTextFlag() {
        return imgTextFlag;
    }

    public void setImgTextFlag(String imgTextFlag) {
        this.imgTextFlag = imgTextFlag;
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

    /**
     * isReview is kept as text with no conversion; callers compare it themselves.
     */
    public String getIsReview() {
        return isReview;
    }

    public void setIsReview(String isReview) {
        this.isReview = isReview;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public boolean isBookType() {
        // The literal comes first, so a null cmmdtyType returns false instead of throwing
        // NullPointerException. The match is exact: "11" gives true, while "011" or " 11" give
        // false.
        return "11".equals(cmmdtyType);
    }

}
