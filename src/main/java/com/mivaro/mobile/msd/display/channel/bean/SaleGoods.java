package com.mivaro.mobile.msd.display.channel.bean;

import java.io.Serializable;

/**
 * 频道里的一件商品：编码（有子码时用子码）、门店、商家、名称、图片和价格，以及抢购、会员价、规格等标记。
 */
public class SaleGoods implements Serializable {
    private String goodsCode;
    private String childCode;
    private String goodsStoreCode;
    private String storeCode;
    private String goodsMerchantCode;
    private String merchantCode;
    private String goodsName;
    private String goodsImgUrl;
    private String salePrice;
    private String originalPrice;
    private String vipPrice;
    private String stockFlag;
    private String childCodeFlag;
    private String specificationFlag;
    private String vipPriceFlag;
    private String flashSaleFlag;
    private boolean manual;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getChildCode() {
        return childCode;
    }

    public void setChildCode(String childCode) {
        this.childCode = childCode;
    }

    public String getGoodsStoreCode() {
        return goodsStoreCode;
    }

    public void setGoodsStoreCode(String goodsStoreCode) {
        this.goodsStoreCode = goodsStoreCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getGoodsMerchantCode() {
        return goodsMerchantCode;
    }

    public void setGoodsMerchantCode(String goodsMerchantCode) {
        this.goodsMerchantCode = goodsMerchantCode;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getStockFlag() {
        return stockFlag;
    }

    public void setStockFlag(String stockFlag) {
        this.stockFlag = stockFlag;
    }

    public String getChildCodeFlag() {
        return childCodeFlag;
    }

    public void setChildCodeFlag(String childCodeFlag) {
        this.childCodeFlag = childCodeFlag;
    }

    public String getSpecificationFlag() {
        return specificationFlag;
    }

    public void setSpecificationFlag(String specificationFlag) {
        this.specificationFlag = specificationFlag;
    }

    public String getVipPriceFlag() {
        return vipPriceFlag;
    }

    public void setVipPriceFlag(String vipPriceFlag) {
        this.vipPriceFlag = vipPriceFlag;
    }

    public String getFlashSaleFlag() {
        return flashSaleFlag;
    }

    public void setFlashSaleFlag(String flashSaleFlag) {
        this.flashSaleFlag = flashSaleFlag;
    }

    public boolean isManual() {
        return manual;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }

    /** 有子码（多规格商品选中的一款）。 */
    public boolean isChildCode() {
        return "1".equals(childCodeFlag) && childCode != null && !childCode.isEmpty();
    }

    /** 要选规格才能加购。 */
    public boolean isSpecification() {
        return "1".equals(specificationFlag);
    }

    /** 会员专享价，要登录才能买。 */
    public boolean isShockVipPrice() {
        return "1".equals(vipPriceFlag);
    }

    /** 抢购商品，要登录才能买。 */
    public boolean isFlashSale() {
        return "1".equals(flashSaleFlag);
    }
}
