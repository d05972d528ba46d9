/*
 * Holds one product's data for the home module, with plain getters and setters and one derived
 * value. Every field except activityInfo is a String, including prices, counts and stock, so
 * nothing here parses, validates or defaults them; callers converting to numbers must cope with
 * null or non-numeric text. getUniqueKey joins the product code and supplier code into one key,
 * and toString prints a fixed subset of the fields for logging.
 */
package com.mivaro.mobile.msd.base.home.model;

import android.text.TextUtils;

import com.mivaro.mobile.msd.commodity.detail.model.PromotionInfo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes instances serialized with the earlier shape unreadable.
 */
public class HomeGoodsBaseInfo implements Serializable {

    /**
     * goodsCount, goodsLeftCount and goodsDiscount are text values reached only through their
     * accessors and left out of toString.
     */
    private String goodsCount;

    private String goodsLeftCount;
    
    private String goodsDiscount;
    
    /**
     * 供应商编号
     */
    private String supplierCode;
    /**
     * 供应商名称
     */
    private String supplierName;


    /**
     * 商品编号
     */
    private String cmmdtyCode;
    
    /**
     * 商品名称
     */
    private String cmmdtyName;
    
    /**
     * 展示名称
     */
    private String displayName;
    
    /**
     * 基本卖点
     */
    private String basicSalePoint;
    
    /**
     * 商品规格
     */
    private String cmmdtyStandard;
    
    
    /**
     * 商品单位
     */
    private String cmmdtyUnit;
    
    /**
     * 商品图片数量
     */
    private String cmmdtyImageNum;
    
    /**
     * 商品类型
     */
    private String cmmdtyType;

    /**
     * 单品范围标志
     */
    private String radiusFlag;

    private String inventorySource;

    /**
     * 供货店编号
     */
    private String deliverStoreCode;

    /**
     * 商品图片链接
     */
    private String imageUrl;

    /**
     * 商品尺码属性
     */
    private String sizeAttribute;

    /**
     * 商品外链
     */
    private String webLink;

    /**
     * 基准价格
     */
    private String basePrice;
    
    /**
     * 现价
     */
    private String price;

    /**
     * vip现价
     * */
    private String vipPrice;

    /**
     * 剩余库存
     */
    private String availableQty;

    /**
     * 价格类型
     */
    private String priceType;

    /**
     * 经营模式
     */
    private String saleType;

    /**
     * 查看更多标识符
     */
    private String showMore;

    /**
     * 商品特色标签
     */
    private String productSpecialFlag;

    /**
     * 配送类型标签
     */
    private String sendFlagStr;

    /**
     * 活动Id
     */
    private String activityId;


    /**
     * 活动信息
     */
    private PromotionInfo activityInfo;

    /**
     * Appends supplierCode directly after cmmdtyCode with no separator, treating a null or empty
     * part as absent. Example: cmmdtyCode "12345" and supplierCode "0070" give "123450070"; a null
     * supplierCode gives just "12345", and both null give an empty key. Two items with the same
     * code pair always get the same key.
     */
    public String getUniqueKey(){
        return new StringBuilder(TextUtils.isEmpty(cmmdtyCode) ? "" :cmmdtyCode)
                .append(TextUtils.isEmpty(supplierCode) ? "" :supplierCode).toString();
    }

    /**
     * Prints twenty fields in a fixed order; goodsCount, goodsLeftCount, goodsDiscount, imageUrl,
     * vipPrice, showMore, productSpecialFlag, sendFlagStr, activityId and activityInfo are not
     * included, so a log line cannot tell apart items that differ only in those.
     */
    @Override
    public String toString() {
        return "HomeGoodsBaseInfo{" +
                "supplierCode='" + supplierCode + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", cmmdtyCode='" + cmmdtyCode + '\'' +
                ", cmmdtyName='" + cmmdtyName + '\'' +
                ", displayName='" + displayName + '\'' +
                ", basicSalePoint='" + basicSalePoint + '\'' +
                ", cmmdtyStandard='" + cmmdtyStandard + '\'' +
                ", cmmdtyUnit='" + cmmdtyUnit + '\'' +
                ", cmmdtyImageNum='" + cmmdtyImageNum + '\'' +
                ", cmmdtyType='" + cmmdtyType + '\'' +
                ", radiusFlag='" + radiusFlag + '\'' +
                ", inventorySource='" + inventorySource + '\'' +
                ", deliverStoreCode='" + deliverStoreCode + '\'' +
                ", sizeAttribute='" + sizeAttribute + '\'' +
                ", webLink='" + webLink + '\'' +
                ", basePrice='" + basePrice + '\'' +
                ", availableQty='" + availableQty + '\'' +
                ", priceType='" + priceType + '\'' +
                ", saleType='" + saleType + '\'' +
                ", price='" + price + '\'' +
                '}';
    }

    /**
     * vipPrice sits beside price with no link between them; neither accessor falls back to the
     * other when one is null.
     */
    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    /**
     * Changing the supplier code changes getUniqueKey, so an item already stored under its old key
     * in a map or set will no longer be found by it.
     */
    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * imageUrl is kept as given; it is part of neither toString nor getUniqueKey.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSizeAttribute() {
        return sizeAttribute;
    }

    public void setSizeAttribute(String sizeAttribute) {
        this.sizeAttribute = sizeAttribute;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    /**
     * Like setSupplierCode, this alters getUniqueKey's result for an item that may already be
     * keyed somewhere.
     */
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

    public String getCmmdtyImageNum() {
        return cmmdtyImageNum;
    }

    public void setCmmdtyImageNum(String cmmdtyImageNum) {
        this.cmmdtyImageNum = cmmdtyImageNum;
    }

    public String getCmmdtyType() {
        return cmmdtyType;
    }

    public void setCmmdtyType(String cmmdtyType) {
        this.cmmdtyType = cmmdtyType;
    }

    public String getRadiusFlag() {
        return radiusFlag;
    }

    public void setRadiusFlag(String radiusFlag) {
        this.radiusFlag = radiusFlag;
    }

    public String getInventorySource() {
        return inventorySource;
    }

    public void setInventorySource(String inventorySource) {
        this.inventorySource = inventorySource;
    }

    public String getDeliverStoreCode() {
        return deliverStoreCode;
    }

    public void setDeliverStoreCode(String deliverStoreCode) {
        this.deliverStoreCode = deliverStoreCode;
    }

    /**
     * Returns the current price text as set; it is independent of basePrice and vipPrice, and no
     * comparison between them happens here.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    /**
     * availableQty and goodsLeftCount are separate fields; setting one does not update the other.
     */
    public String getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(String availableQty) {
        this.availableQty = availableQty;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getShowMore() {
        return showMore;
    }

    public void setShowMore(String showMore) {
        this.showMore = showMore;
    }

    public String getProductSpecialFlag() {
        return productSpecialFlag;
    }

    public void setProductSpecialFlag(String productSpecialFlag) {
        this.productSpecialFlag = productSpecialFlag;
    }

    /**
     * sendFlagStr and productSpecialFlag are stored as given text; any interpretation of the label
     * text is left to callers.
     */
    public String getSendFlagStr() {
        return sendFlagStr;
    }

    public void setSendFlagStr(String sendFlagStr) {
        this.sendFlagStr = sendFlagStr;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Returns the stored PromotionInfo reference itself, so changes made through it are seen by
     * every holder of this item.
     */
    public PromotionInfo getActivityInfo() {
        return activityInfo;
    }

    /**
     * Stores the given reference without copying; passing null clears the promotion.
     */
    public void setActivityInfo(PromotionInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getGoodsDiscount() {
        return goodsDiscount;
    }

    public void setGoodsDiscount(String goodsDiscount) {
        this.goodsDiscount = goodsDiscount;
    }

    public String getGoodsLeftCount() {
        return goodsLeftCount;
    }

    public void setGoodsLeftCount(String goodsLeftCount) {
        this.goodsLeftCount = goodsLeftCount;
    }
}
