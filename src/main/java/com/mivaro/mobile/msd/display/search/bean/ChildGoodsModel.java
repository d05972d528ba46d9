package com.mivaro.mobile.msd.display.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分类页右侧的一件商品：所属三级分类、编码、门店、商家、名称、图片、价格（会员价、价格类型）、状态，以及预售、拼团、服务商品等标记和购物车里的数量。
 */
public class ChildGoodsModel implements Serializable {
    private String categoryCode;
    private String categoryName;
    private String goodsCode;
    private String goodsStoreCode;
    private String goodsMerchantCode;
    private String goodsName;
    private String goodsImgUrl;
    private String price;
    private String commonPrice;
    private String vipPrice;
    private String vipPriceType;
    private String priceType;
    private String goodsSalePriceType;
    private String goodType;
    private String status;
    private String existFlag;
    private String isServiceGoods;
    private String groupBuyFlag;
    private String businessField1;
    private String ygFourPageRoute;
    private String activityId;
    private String preSaleFlag;
    private String presaleStatus;
    private String isSpec;
    private String promotionDesc;
    private List<String> labelList;
    private int cartNum;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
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

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getVipPriceType() {
        return vipPriceType;
    }

    public void setVipPriceType(String vipPriceType) {
        this.vipPriceType = vipPriceType;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getGoodsSalePriceType() {
        return goodsSalePriceType;
    }

    public void setGoodsSalePriceType(String goodsSalePriceType) {
        this.goodsSalePriceType = goodsSalePriceType;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExistFlag() {
        return existFlag;
    }

    public void setExistFlag(String existFlag) {
        this.existFlag = existFlag;
    }

    public String getIsServiceGoods() {
        return isServiceGoods;
    }

    public void setIsServiceGoods(String isServiceGoods) {
        this.isServiceGoods = isServiceGoods;
    }

    public String getGroupBuyFlag() {
        return groupBuyFlag;
    }

    public void setGroupBuyFlag(String groupBuyFlag) {
        this.groupBuyFlag = groupBuyFlag;
    }

    public String getBusinessField1() {
        return businessField1;
    }

    public void setBusinessField1(String businessField1) {
        this.businessField1 = businessField1;
    }

    public String getYgFourPageRoute() {
        return ygFourPageRoute;
    }

    public void setYgFourPageRoute(String ygFourPageRoute) {
        this.ygFourPageRoute = ygFourPageRoute;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getPreSaleFlag() {
        return preSaleFlag;
    }

    public void setPreSaleFlag(String preSaleFlag) {
        this.preSaleFlag = preSaleFlag;
    }

    public String getPresaleStatus() {
        return presaleStatus;
    }

    public void setPresaleStatus(String presaleStatus) {
        this.presaleStatus = presaleStatus;
    }

    public String getIsSpec() {
        return isSpec;
    }

    public void setIsSpec(String isSpec) {
        this.isSpec = isSpec;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public boolean isGroupBuy() {
        return "1".equals(groupBuyFlag);
    }

    public boolean isPreSale() {
        return "1".equals(preSaleFlag);
    }
}
