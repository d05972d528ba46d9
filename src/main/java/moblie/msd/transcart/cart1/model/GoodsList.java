package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class GoodsList implements Serializable {
    public String firstTag;
    public int firstType;
    public boolean isFirstUse;
    public boolean isQiang;
    public boolean isSecondUse;
    public String secondTag;
    public int secondType;
    private String actCode;
    private String allBizType;
    private String arrivalDate;
    private String arriveHomeMemberFlag;
    private String balanceEndTime;
    private String balanceStartTime;
    private BrandDto brand;
    private String businessField1;
    private String commonPrice;
    private String goodsCode;
    private String goodsMerchantCode;
    private String goodsName;
    private String goodsStoreCode;
    private String goodType;
    private String handwork;
    private String homeMemBuy;
    private String invLocat;
    private String jbDiscount;
    private List<LablelModel> labaleList;
    private String multipleBuyNum;
    private String pgActCode;
    private String pgPrice;
    private String pictureUrl;
    private String plantCode;
    private String price;
    private String priceType;
    private String purchaseFlag;
    private String startupQuantity;
    private String supplierCode;
    private List<TagDto> tagList;
    private String vipPrice;
    private String vipPriceType;

    public String getActCode() {
        return actCode;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public String getAllBizType() {
        return allBizType;
    }

    public void setAllBizType(String allBizType) {
        this.allBizType = allBizType;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getArriveHomeMemberFlag() {
        return arriveHomeMemberFlag;
    }

    public void setArriveHomeMemberFlag(String arriveHomeMemberFlag) {
        this.arriveHomeMemberFlag = arriveHomeMemberFlag;
    }

    public String getBalanceEndTime() {
        return balanceEndTime;
    }

    public void setBalanceEndTime(String balanceEndTime) {
        this.balanceEndTime = balanceEndTime;
    }

    public String getBalanceStartTime() {
        return balanceStartTime;
    }

    public void setBalanceStartTime(String balanceStartTime) {
        this.balanceStartTime = balanceStartTime;
    }

    public BrandDto getBrand() {
        return brand;
    }

    public void setBrand(BrandDto brand) {
        this.brand = brand;
    }

    public String getBusinessField1() {
        return businessField1;
    }

    public void setBusinessField1(String businessField1) {
        this.businessField1 = businessField1;
    }

    public String getCommonPrice() {
        return commonPrice;
    }

    public void setCommonPrice(String commonPrice) {
        this.commonPrice = commonPrice;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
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

    public String getGoodsStoreCode() {
        return goodsStoreCode;
    }

    public void setGoodsStoreCode(String goodsStoreCode) {
        this.goodsStoreCode = goodsStoreCode;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getHandwork() {
        return handwork;
    }

    public void setHandwork(String handwork) {
        this.handwork = handwork;
    }

    public String getHomeMemBuy() {
        return homeMemBuy;
    }

    public void setHomeMemBuy(String homeMemBuy) {
        this.homeMemBuy = homeMemBuy;
    }

    public String getInvLocat() {
        return invLocat;
    }

    public void setInvLocat(String invLocat) {
        this.invLocat = invLocat;
    }

    public String getJbDiscount() {
        return jbDiscount;
    }

    public void setJbDiscount(String jbDiscount) {
        this.jbDiscount = jbDiscount;
    }

    public List<LablelModel> getLabaleList() {
        return labaleList;
    }

    public void setLabaleList(List<LablelModel> labaleList) {
        this.labaleList = labaleList;
    }

    public String getMultipleBuyNum() {
        return multipleBuyNum;
    }

    public void setMultipleBuyNum(String multipleBuyNum) {
        this.multipleBuyNum = multipleBuyNum;
    }

    public String getPgActCode() {
        return pgActCode;
    }

    public void setPgActCode(String pgActCode) {
        this.pgActCode = pgActCode;
    }

    public String getPgPrice() {
        return pgPrice;
    }

    public void setPgPrice(String pgPrice) {
        this.pgPrice = pgPrice;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPlantCode() {
        return plantCode;
    }

    public void setPlantCode(String plantCode) {
        this.plantCode = plantCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getPurchaseFlag() {
        return purchaseFlag;
    }

    public void setPurchaseFlag(String purchaseFlag) {
        this.purchaseFlag = purchaseFlag;
    }

    public String getStartupQuantity() {
        return startupQuantity;
    }

    public void setStartupQuantity(String startupQuantity) {
        this.startupQuantity = startupQuantity;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public List<TagDto> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagDto> tagList) {
        this.tagList = tagList;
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

    /**
     * Reads the goods' first two united tags into the fields the recommendation row shows: the text
     * and its style (1 green, 2 orange on red, 3 orange on white). A first time tag "抢" marks a rush
     * goods.
     */
    public void initTag() {
        isFirstUse = false;
        isSecondUse = false;
        isQiang = false;
        if (tagList == null) {
            return;
        }
        int count = 0;
        for (TagDto tag : tagList) {
            if (tag == null || tag.getTagDesc() == null || tag.getTagDesc().length() == 0) {
                continue;
            }
            int style = "04".equals(tag.getTagType()) ? 1 : "01".equals(tag.getTagType()) ? 3 : 2;
            if (count == 0) {
                isFirstUse = true;
                firstTag = tag.getTagDesc();
                firstType = style;
                isQiang = "02".equals(tag.getTagType()) && "抢".equals(tag.getTagDesc());
            } else {
                isSecondUse = true;
                secondTag = tag.getTagDesc();
                secondType = style;
                break;
            }
            count++;
        }
    }

    public static class BrandDto implements Serializable {
        private String brandDesc;
        private String brandType;

        public String getBrandDesc() {
            return brandDesc;
        }

        public void setBrandDesc(String brandDesc) {
            this.brandDesc = brandDesc;
        }

        public String getBrandType() {
            return brandType;
        }

        public void setBrandType(String brandType) {
            this.brandType = brandType;
        }
    }

    public static class TagDto implements Serializable {
        private String tagDesc;
        private String tagType;

        public String getTagDesc() {
            return tagDesc;
        }

        public void setTagDesc(String tagDesc) {
            this.tagDesc = tagDesc;
        }

        public String getTagType() {
            return tagType;
        }

        public void setTagType(String tagType) {
            this.tagType = tagType;
        }
    }
}
