package com.mivaro.mobile.msd.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐楼层的一件商品，推荐接口原样给出的字段。
 */
public class RecomGoodsBeanNow implements Serializable {
    private String goodsCode;
    private String goodsName;
    private String pgPrice;
    private String isSpec;
    private String brandType;
    private String homeMemBuy;
    private String vipPrice;
    private String arriveHomeMemberFlag;
    private String presale;
    private String isMarketingGoods;
    private List<GoodsLableBean.LabelListBean> labelList;
    private List<TagListBean> mlistTag;
    private String goodsStoreCode;
    private String goodsMerchantCode;
    private String pictureUrl;
    private String price;
    private String commonPrice;
    private String snPrice;
    private String priceType;
    private String goodType;
    private String jbDiscount;
    private String brandLabel;
    private String startupQuantity;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPgPrice() {
        return pgPrice;
    }

    public void setPgPrice(String pgPrice) {
        this.pgPrice = pgPrice;
    }

    public String getIsSpec() {
        return isSpec;
    }

    public void setIsSpec(String isSpec) {
        this.isSpec = isSpec;
    }

    public String getBrandType() {
        return brandType;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    public String getHomeMemBuy() {
        return homeMemBuy;
    }

    public void setHomeMemBuy(String homeMemBuy) {
        this.homeMemBuy = homeMemBuy;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getArriveHomeMemberFlag() {
        return arriveHomeMemberFlag;
    }

    public void setArriveHomeMemberFlag(String arriveHomeMemberFlag) {
        this.arriveHomeMemberFlag = arriveHomeMemberFlag;
    }

    public String getPresale() {
        return presale;
    }

    public void setPresale(String presale) {
        this.presale = presale;
    }

    public String getIsMarketingGoods() {
        return isMarketingGoods;
    }

    public void setIsMarketingGoods(String isMarketingGoods) {
        this.isMarketingGoods = isMarketingGoods;
    }

    public List<GoodsLableBean.LabelListBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<GoodsLableBean.LabelListBean> labelList) {
        this.labelList = labelList;
    }

    public List<TagListBean> getMlistTag() {
        return mlistTag;
    }

    public void setMlistTag(List<TagListBean> mlistTag) {
        this.mlistTag = mlistTag;
    }

    public String getGoodsStoreCode() {
        return goodsStoreCode;
    }

    public void setGoodsStoreCode(String goodsStoreCode) {
        this.goodsStoreCode = goodsStoreCode;
    }

    public String getGoodsMerchantCode() {
        return goodsMerchantCode;
    }

    public void setGoodsMerchantCode(String goodsMerchantCode) {
        this.goodsMerchantCode = goodsMerchantCode;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCommonPrice() {
        return commonPrice;
    }

    public void setCommonPrice(String commonPrice) {
        this.commonPrice = commonPrice;
    }

    public String getSnPrice() {
        return snPrice;
    }

    public void setSnPrice(String snPrice) {
        this.snPrice = snPrice;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getJbDiscount() {
        return jbDiscount;
    }

    public void setJbDiscount(String jbDiscount) {
        this.jbDiscount = jbDiscount;
    }

    public String getBrandLabel() {
        return brandLabel;
    }

    public void setBrandLabel(String brandLabel) {
        this.brandLabel = brandLabel;
    }

    public String getStartupQuantity() {
        return startupQuantity;
    }

    public void setStartupQuantity(String startupQuantity) {
        this.startupQuantity = startupQuantity;
    }
}
