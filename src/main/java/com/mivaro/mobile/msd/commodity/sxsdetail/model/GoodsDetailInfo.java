/*
 * Extends ProductInfo with the detail attributes of one goods item: names, sale points, unit,
 * image data, category, store and supplier codes, web and graphic links, a review flag, a shop id
 * and an image list. It holds data only, and each own field has a plain getter and setter. Four
 * accessor pairs override ProductInfo: image url, commodity price, image version timestamp and
 * service description. Three of them read and write inherited fields, while the timestamp pair
 * uses a field declared here, so that choice decides where a value set through either type
 * actually lives.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.model;

import com.mivaro.mobile.msd.common.model.ProductInfo;

import java.util.List;

public class GoodsDetailInfo extends ProductInfo {
    /**
     * The constructor sets none of the fields declared in this class, so they stay null until
     * their setters run.
     */
    private String displayName;
    private String salePoint;
    private String basicSalePoint;
    private String cmmdtyUnit;
    private String cmmdtyImageSrc;
    private String cmmdtyType;
    private String cmmdtyCategory;
    private String cmmdtyImageNum;
    private String cmmdtyStandard;
    private String imageVersionTimestamp;
    private String deliverStoreCode;
    private String cmmdtyTips;
    private String imgTextFlag;
    private String supplierCode;
    private String webLink;
    private String graphicDetailLink;
    private String graphicSaleLink;
    private String graphicInfoLink;
    private String isReview;
    private String shopId;
    /**
     * servicesDesc is a separate field from the inherited serviceDesc behind getServiceDesc and
     * setServiceDesc. Writing one leaves the other unchanged, so a caller must use the accessor
     * pair that matches the value it means.
     */
    private String servicesDesc;
    /**
     * The list is stored and returned by reference, so changes made to it by any holder are
     * visible through this object.
     */
    private List<ImageUrlList> imageUrlList;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance needs all
     * eight values up front. They are passed unchanged, and in the same order, to the ProductInfo
     * constructor.
     */
    public GoodsDetailInfo(String commdtyCode, String image, String url, String serviceDesc, String merchantName, String commdtyPrice, String saleQty, String positionId){
        super(commdtyCode, image, url, serviceDesc, merchantName, commdtyPrice, saleQty, positionId);
    }

    /**
     * This getter and the setter below use the imageUrl field inherited from ProductInfo; this
     * class keeps no separate copy, so both types see the same value.
     */
    @Override
    public String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    /**
     * Like the image url, the price is the inherited commdtyPrice field. It is held as a string,
     * with no parsing or formatting on the way in or out.
     */
    @Override
    public String getCommdtyPrice() {
        return commdtyPrice;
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

    /**
     * Unlike the other overrides, this pair uses the imageVersionTimestamp field declared in this
     * class. Because the methods override, calls made through a ProductInfo reference also read
     * and write this field.
     */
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

    /**
     * Reads the inherited serviceDesc field. servicesDesc, declared above, is a different field
     * with a similar name.
     */
    @Override
    public String getServiceDesc() {
        return serviceDesc;
    }

    @Override
    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public String getServicesDesc() {
        return servicesDesc;
    }

    public void setServicesDesc(String servicesDesc) {
        this.servicesDesc = servicesDesc;
    }

    /**
     * Returns the same list instance that was set, or null if setImageUrlList was never called.
     */
    public List<ImageUrlList> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<ImageUrlList> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }
}
