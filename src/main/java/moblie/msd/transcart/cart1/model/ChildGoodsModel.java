package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class ChildGoodsModel implements Serializable {
    private String actCode;
    private String activityId;
    private String advanceSaleGlobalSwitch;
    private String allBizType;
    private String arrivalDate;
    private String arrivalQty;
    private String arriveHomeMemberFlag;
    private String balanceEndTime;
    private String balanceStartTime;
    private String benefitTicketLabel;
    private BrandDto brand;
    private String brandLabel;
    private String businessField1;
    private String ccGoodOrNot;
    private String childCode;
    private String cmmdtyQty;
    private String commonPrice;
    private String comPgPrice;
    private String csCatalog;
    private String deliveryType;
    private String displayLabel;
    private String errorCode;
    private String errorDesc;
    private String existFlag;
    private String fillGoodsCode;
    private String goodsBastRate;
    private String goodsCode;
    private String goodsInventoryState;
    private String goodsMerchantCode;
    private String goodsName;
    private String goodsPrice;
    private String goodsSaleCountStr;
    private String goodsSalePrice;
    private String goodsSalePriceType;
    private String goodsStartNum;
    private String goodsStoreCode;
    private String goodType;
    private String homeMemBuy;
    private String invLocat;
    private String isJbVipPrice;
    private String isOnSell;
    private String isServiceGoods;
    private String isSpec;
    private String isVipPrice;
    private String itemNo;
    private String jbDiscount;
    private List<LablelModel> labaleList;
    private String limitBuyCommActStatus;
    private String limitBuyStartCount;
    private String limitBuyText;
    private String limitBuyType;
    private String lunchBoxPrice;
    private String makeCodeIden;
    private String multipleBuyNum;
    private String newCustPrice;
    private String orderDiscountLabel;
    private String pgActCode;
    private String pgActType;
    private String pgActTypeText;
    private String pgMaxAmount;
    private String pgMemberNum;
    private String pgMinAmount;
    private String pgPrice;
    private String pgPriceType;
    private String pgSaledCount;
    private String pgStock;
    private String pictureUrl;
    private String plantCode;
    private String presale;
    private String presaleInventoryState;
    private String presaleStatus;
    private String price;
    private String priceEachJin;
    private String priceType;
    private String purchaseFlag;
    private String restLog;
    private String sellStartHour;
    private String shelvesStatus;
    private boolean showArrivalQty;
    private String snPrice;
    private boolean sourecEnd;
    private String specCmmdtyAllQty;
    private String startupQuantity;
    private String status;
    private String storeFormat;
    private String supplierCode;
    private String supplierType;
    private List<TagDto> tagList;
    private String vipActCode;
    private String vipPrice;
    private String vipPriceType;
    private String visitingFee;

    public String getActCode() {
        return actCode;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getAdvanceSaleGlobalSwitch() {
        return advanceSaleGlobalSwitch;
    }

    public void setAdvanceSaleGlobalSwitch(String advanceSaleGlobalSwitch) {
        this.advanceSaleGlobalSwitch = advanceSaleGlobalSwitch;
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

    public String getArrivalQty() {
        return arrivalQty;
    }

    public void setArrivalQty(String arrivalQty) {
        this.arrivalQty = arrivalQty;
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

    public String getBenefitTicketLabel() {
        return benefitTicketLabel;
    }

    public void setBenefitTicketLabel(String benefitTicketLabel) {
        this.benefitTicketLabel = benefitTicketLabel;
    }

    public BrandDto getBrand() {
        return brand;
    }

    public void setBrand(BrandDto brand) {
        this.brand = brand;
    }

    public String getBrandLabel() {
        return brandLabel;
    }

    public void setBrandLabel(String brandLabel) {
        this.brandLabel = brandLabel;
    }

    public String getBusinessField1() {
        return businessField1;
    }

    public void setBusinessField1(String businessField1) {
        this.businessField1 = businessField1;
    }

    public String getCcGoodOrNot() {
        return ccGoodOrNot;
    }

    public void setCcGoodOrNot(String ccGoodOrNot) {
        this.ccGoodOrNot = ccGoodOrNot;
    }

    public String getChildCode() {
        return childCode;
    }

    public void setChildCode(String childCode) {
        this.childCode = childCode;
    }

    public String getCmmdtyQty() {
        return cmmdtyQty;
    }

    public void setCmmdtyQty(String cmmdtyQty) {
        this.cmmdtyQty = cmmdtyQty;
    }

    public String getCommonPrice() {
        return commonPrice;
    }

    public void setCommonPrice(String commonPrice) {
        this.commonPrice = commonPrice;
    }

    public String getComPgPrice() {
        return comPgPrice;
    }

    public void setComPgPrice(String comPgPrice) {
        this.comPgPrice = comPgPrice;
    }

    public String getCsCatalog() {
        return csCatalog;
    }

    public void setCsCatalog(String csCatalog) {
        this.csCatalog = csCatalog;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getExistFlag() {
        return existFlag;
    }

    public void setExistFlag(String existFlag) {
        this.existFlag = existFlag;
    }

    public String getFillGoodsCode() {
        return fillGoodsCode;
    }

    public void setFillGoodsCode(String fillGoodsCode) {
        this.fillGoodsCode = fillGoodsCode;
    }

    public String getGoodsBastRate() {
        return goodsBastRate;
    }

    public void setGoodsBastRate(String goodsBastRate) {
        this.goodsBastRate = goodsBastRate;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsInventoryState() {
        return goodsInventoryState;
    }

    public void setGoodsInventoryState(String goodsInventoryState) {
        this.goodsInventoryState = goodsInventoryState;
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

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsSaleCountStr() {
        return goodsSaleCountStr;
    }

    public void setGoodsSaleCountStr(String goodsSaleCountStr) {
        this.goodsSaleCountStr = goodsSaleCountStr;
    }

    public String getGoodsSalePrice() {
        return goodsSalePrice;
    }

    public void setGoodsSalePrice(String goodsSalePrice) {
        this.goodsSalePrice = goodsSalePrice;
    }

    public String getGoodsSalePriceType() {
        return goodsSalePriceType;
    }

    public void setGoodsSalePriceType(String goodsSalePriceType) {
        this.goodsSalePriceType = goodsSalePriceType;
    }

    public String getGoodsStartNum() {
        return goodsStartNum;
    }

    public void setGoodsStartNum(String goodsStartNum) {
        this.goodsStartNum = goodsStartNum;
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

    public String getIsJbVipPrice() {
        return isJbVipPrice;
    }

    public void setIsJbVipPrice(String isJbVipPrice) {
        this.isJbVipPrice = isJbVipPrice;
    }

    public String getIsOnSell() {
        return isOnSell;
    }

    public void setIsOnSell(String isOnSell) {
        this.isOnSell = isOnSell;
    }

    public String getIsServiceGoods() {
        return isServiceGoods;
    }

    public void setIsServiceGoods(String isServiceGoods) {
        this.isServiceGoods = isServiceGoods;
    }

    public String getIsSpec() {
        return isSpec;
    }

    public void setIsSpec(String isSpec) {
        this.isSpec = isSpec;
    }

    public String getIsVipPrice() {
        return isVipPrice;
    }

    public void setIsVipPrice(String isVipPrice) {
        this.isVipPrice = isVipPrice;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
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

    public String getLimitBuyCommActStatus() {
        return limitBuyCommActStatus;
    }

    public void setLimitBuyCommActStatus(String limitBuyCommActStatus) {
        this.limitBuyCommActStatus = limitBuyCommActStatus;
    }

    public String getLimitBuyStartCount() {
        return limitBuyStartCount;
    }

    public void setLimitBuyStartCount(String limitBuyStartCount) {
        this.limitBuyStartCount = limitBuyStartCount;
    }

    public String getLimitBuyText() {
        return limitBuyText;
    }

    public void setLimitBuyText(String limitBuyText) {
        this.limitBuyText = limitBuyText;
    }

    public String getLimitBuyType() {
        return limitBuyType;
    }

    public void setLimitBuyType(String limitBuyType) {
        this.limitBuyType = limitBuyType;
    }

    public String getLunchBoxPrice() {
        return lunchBoxPrice;
    }

    public void setLunchBoxPrice(String lunchBoxPrice) {
        this.lunchBoxPrice = lunchBoxPrice;
    }

    public String getMakeCodeIden() {
        return makeCodeIden;
    }

    public void setMakeCodeIden(String makeCodeIden) {
        this.makeCodeIden = makeCodeIden;
    }

    public String getMultipleBuyNum() {
        return multipleBuyNum;
    }

    public void setMultipleBuyNum(String multipleBuyNum) {
        this.multipleBuyNum = multipleBuyNum;
    }

    public String getNewCustPrice() {
        return newCustPrice;
    }

    public void setNewCustPrice(String newCustPrice) {
        this.newCustPrice = newCustPrice;
    }

    public String getOrderDiscountLabel() {
        return orderDiscountLabel;
    }

    public void setOrderDiscountLabel(String orderDiscountLabel) {
        this.orderDiscountLabel = orderDiscountLabel;
    }

    public String getPgActCode() {
        return pgActCode;
    }

    public void setPgActCode(String pgActCode) {
        this.pgActCode = pgActCode;
    }

    public String getPgActType() {
        return pgActType;
    }

    public void setPgActType(String pgActType) {
        this.pgActType = pgActType;
    }

    public String getPgActTypeText() {
        return pgActTypeText;
    }

    public void setPgActTypeText(String pgActTypeText) {
        this.pgActTypeText = pgActTypeText;
    }

    public String getPgMaxAmount() {
        return pgMaxAmount;
    }

    public void setPgMaxAmount(String pgMaxAmount) {
        this.pgMaxAmount = pgMaxAmount;
    }

    public String getPgMemberNum() {
        return pgMemberNum;
    }

    public void setPgMemberNum(String pgMemberNum) {
        this.pgMemberNum = pgMemberNum;
    }

    public String getPgMinAmount() {
        return pgMinAmount;
    }

    public void setPgMinAmount(String pgMinAmount) {
        this.pgMinAmount = pgMinAmount;
    }

    public String getPgPrice() {
        return pgPrice;
    }

    public void setPgPrice(String pgPrice) {
        this.pgPrice = pgPrice;
    }

    public String getPgPriceType() {
        return pgPriceType;
    }

    public void setPgPriceType(String pgPriceType) {
        this.pgPriceType = pgPriceType;
    }

    public String getPgSaledCount() {
        return pgSaledCount;
    }

    public void setPgSaledCount(String pgSaledCount) {
        this.pgSaledCount = pgSaledCount;
    }

    public String getPgStock() {
        return pgStock;
    }

    public void setPgStock(String pgStock) {
        this.pgStock = pgStock;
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

    public String getPresale() {
        return presale;
    }

    public void setPresale(String presale) {
        this.presale = presale;
    }

    public String getPresaleInventoryState() {
        return presaleInventoryState;
    }

    public void setPresaleInventoryState(String presaleInventoryState) {
        this.presaleInventoryState = presaleInventoryState;
    }

    public String getPresaleStatus() {
        return presaleStatus;
    }

    public void setPresaleStatus(String presaleStatus) {
        this.presaleStatus = presaleStatus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceEachJin() {
        return priceEachJin;
    }

    public void setPriceEachJin(String priceEachJin) {
        this.priceEachJin = priceEachJin;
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

    public String getRestLog() {
        return restLog;
    }

    public void setRestLog(String restLog) {
        this.restLog = restLog;
    }

    public String getSellStartHour() {
        return sellStartHour;
    }

    public void setSellStartHour(String sellStartHour) {
        this.sellStartHour = sellStartHour;
    }

    public String getShelvesStatus() {
        return shelvesStatus;
    }

    public void setShelvesStatus(String shelvesStatus) {
        this.shelvesStatus = shelvesStatus;
    }

    public boolean isShowArrivalQty() {
        return showArrivalQty;
    }

    public void setShowArrivalQty(boolean showArrivalQty) {
        this.showArrivalQty = showArrivalQty;
    }

    public String getSnPrice() {
        return snPrice;
    }

    public void setSnPrice(String snPrice) {
        this.snPrice = snPrice;
    }

    public boolean isSourecEnd() {
        return sourecEnd;
    }

    public void setSourecEnd(boolean sourecEnd) {
        this.sourecEnd = sourecEnd;
    }

    public String getSpecCmmdtyAllQty() {
        return specCmmdtyAllQty;
    }

    public void setSpecCmmdtyAllQty(String specCmmdtyAllQty) {
        this.specCmmdtyAllQty = specCmmdtyAllQty;
    }

    public String getStartupQuantity() {
        return startupQuantity;
    }

    public void setStartupQuantity(String startupQuantity) {
        this.startupQuantity = startupQuantity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStoreFormat() {
        return storeFormat;
    }

    public void setStoreFormat(String storeFormat) {
        this.storeFormat = storeFormat;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierType() {
        return supplierType;
    }

    public void setSupplierType(String supplierType) {
        this.supplierType = supplierType;
    }

    public List<TagDto> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagDto> tagList) {
        this.tagList = tagList;
    }

    public String getVipActCode() {
        return vipActCode;
    }

    public void setVipActCode(String vipActCode) {
        this.vipActCode = vipActCode;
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

    public String getVisitingFee() {
        return visitingFee;
    }

    public void setVisitingFee(String visitingFee) {
        this.visitingFee = visitingFee;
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
