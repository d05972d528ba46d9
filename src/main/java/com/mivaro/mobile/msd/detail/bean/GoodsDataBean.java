package com.mivaro.mobile.msd.detail.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐位的一件商品（宫格里的一格）：编码、门店、商家、图片、名称、价格和各种标记、角标与促销标签。
 */
public class GoodsDataBean implements Serializable {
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
    private String storeCode;
    private String merchantCode;
    private String goodsImgUrl;
    private String goodsSalePrice;
    private String goodsCommonPrice;
    private String minBuyNum;
    private String vipPriceFlag;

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

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public String getGoodsSalePrice() {
        return goodsSalePrice;
    }

    public void setGoodsSalePrice(String goodsSalePrice) {
        this.goodsSalePrice = goodsSalePrice;
    }

    public String getGoodsCommonPrice() {
        return goodsCommonPrice;
    }

    public void setGoodsCommonPrice(String goodsCommonPrice) {
        this.goodsCommonPrice = goodsCommonPrice;
    }

    public String getMinBuyNum() {
        return minBuyNum;
    }

    public void setMinBuyNum(String minBuyNum) {
        this.minBuyNum = minBuyNum;
    }

    public String getVipPriceFlag() {
        return vipPriceFlag;
    }

    public void setVipPriceFlag(String vipPriceFlag) {
        this.vipPriceFlag = vipPriceFlag;
    }

    /** 有会员价。 */
    public boolean isVipPrice() {
        return "1".equals(vipPriceFlag) && vipPrice != null && !vipPrice.isEmpty();
    }
}
