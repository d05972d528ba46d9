package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCartBean implements Serializable {
    private ShopcartBeanInfo resultData;
    private String resultMsg;

    public ShopcartBeanInfo getResultData() {
        return resultData;
    }

    public void setResultData(ShopcartBeanInfo resultData) {
        this.resultData = resultData;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public static class CartCmsInfoBean implements Serializable {
        private String cart1AdLabelUrl;
        private String cart1AdText;
        private String cart1AdTextColor;
        private String cart1PictureSize;
        private String cart1PictureUrl;
        private String cart1Size;

        public String getCart1AdLabelUrl() {
            return cart1AdLabelUrl;
        }

        public void setCart1AdLabelUrl(String cart1AdLabelUrl) {
            this.cart1AdLabelUrl = cart1AdLabelUrl;
        }

        public String getCart1AdText() {
            return cart1AdText;
        }

        public void setCart1AdText(String cart1AdText) {
            this.cart1AdText = cart1AdText;
        }

        public String getCart1AdTextColor() {
            return cart1AdTextColor;
        }

        public void setCart1AdTextColor(String cart1AdTextColor) {
            this.cart1AdTextColor = cart1AdTextColor;
        }

        public String getCart1PictureSize() {
            return cart1PictureSize;
        }

        public void setCart1PictureSize(String cart1PictureSize) {
            this.cart1PictureSize = cart1PictureSize;
        }

        public String getCart1PictureUrl() {
            return cart1PictureUrl;
        }

        public void setCart1PictureUrl(String cart1PictureUrl) {
            this.cart1PictureUrl = cart1PictureUrl;
        }

        public String getCart1Size() {
            return cart1Size;
        }

        public void setCart1Size(String cart1Size) {
            this.cart1Size = cart1Size;
        }
    }

    public static class CartHeadInfoBean implements Serializable {
        private String boomStickerFlag;
        private String eBuyInTinyPath;
        private HomeDeliveryInfo homeDeliveryInfo;
        private String outOfRangeCmmdtyCount;
        private String paidType;
        private String showEBuyCart;
        private String suggestFlag;

        public String getBoomStickerFlag() {
            return boomStickerFlag;
        }

        public void setBoomStickerFlag(String boomStickerFlag) {
            this.boomStickerFlag = boomStickerFlag;
        }

        public String geteBuyInTinyPath() {
            return eBuyInTinyPath;
        }

        public void seteBuyInTinyPath(String eBuyInTinyPath) {
            this.eBuyInTinyPath = eBuyInTinyPath;
        }

        public HomeDeliveryInfo getHomeDeliveryInfo() {
            return homeDeliveryInfo;
        }

        public void setHomeDeliveryInfo(HomeDeliveryInfo homeDeliveryInfo) {
            this.homeDeliveryInfo = homeDeliveryInfo;
        }

        public String getOutOfRangeCmmdtyCount() {
            return outOfRangeCmmdtyCount;
        }

        public void setOutOfRangeCmmdtyCount(String outOfRangeCmmdtyCount) {
            this.outOfRangeCmmdtyCount = outOfRangeCmmdtyCount;
        }

        public String getPaidType() {
            return paidType;
        }

        public void setPaidType(String paidType) {
            this.paidType = paidType;
        }

        public String getShowEBuyCart() {
            return showEBuyCart;
        }

        public void setShowEBuyCart(String showEBuyCart) {
            this.showEBuyCart = showEBuyCart;
        }

        public String getSuggestFlag() {
            return suggestFlag;
        }

        public void setSuggestFlag(String suggestFlag) {
            this.suggestFlag = suggestFlag;
        }

        private String queryVipInfoFlag;

        public String getQueryVipInfoFlag() {
            return queryVipInfoFlag;
        }

        public void setQueryVipInfoFlag(String queryVipInfoFlag) {
            this.queryVipInfoFlag = queryVipInfoFlag;
        }

        /** Whether the cart asks for the paid members' offer ("1"). */
        public boolean needQueryVipInfo() {
            return "1".equals(queryVipInfoFlag);
        }
    }

    public static class CategoryBuyNum implements Serializable {
        private String buyNum;
        private String categoryCode;

        public String getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(String buyNum) {
            this.buyNum = buyNum;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }
    }

    public static class CmmdtyHeadInfoBean implements Serializable {
        private String activityId;
        private String activityName;
        private String activityType;
        private String itemNo;
        private String showSimilar;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public String getShowSimilar() {
            return showSimilar;
        }

        public void setShowSimilar(String showSimilar) {
            this.showSimilar = showSimilar;
        }
    }

    public static class CmmdtyInfosBean implements Serializable {
        private boolean allInvalid;
        private String boxFee;
        private StoreInfo cmmdtyStoreInfo;
        private CmmdtyHeadInfoBean commdyHeaderInfo;
        private String continuedFare;
        private String ebuyStoreName;
        private List<FillOrderDetails> fillOrderDetails;
        private String fillOrderType;
        private String fillOrderTypeDesc;
        private String freightFareDesc;
        private List<GoodsList> goodsList;
        private boolean handleLabel;
        private boolean handleRecommendLabel;
        private boolean handleRecommendUnited;
        private String invalidCmmdtyNQua;
        private boolean isEbuyCmmdty;
        private int itemType;
        private List<LablelModel> labaleList;
        private String logoUrl;
        private MainCmmdtyInfoBean mainCommdyInfo;
        private String merchantCode;
        private String optionDescs;
        private String outOfRangeStoreShow;
        private String payAmount;
        private String promotionAmount;
        private String promotionDesc;
        private String promotionId;
        private boolean recoLabelUnitedExist;
        private String salesAmount;
        private String shopServiceDesc;
        private boolean showDescendingBack;
        private boolean showPromotionBack;
        private String specDetailCode;
        private List<MainCmmdtyInfoBean> specList;
        private String storeCode;
        private String storeDeliveryFare;
        private String storeFormat;
        private String storeFreightFreeFare;
        private String storeOrigin;
        private String storeSendFare;
        private boolean validateCheck;
        private String vipDiffPrice;

        public boolean isAllInvalid() {
            return allInvalid;
        }

        public void setAllInvalid(boolean allInvalid) {
            this.allInvalid = allInvalid;
        }

        public String getBoxFee() {
            return boxFee;
        }

        public void setBoxFee(String boxFee) {
            this.boxFee = boxFee;
        }

        public StoreInfo getCmmdtyStoreInfo() {
            return cmmdtyStoreInfo;
        }

        public void setCmmdtyStoreInfo(StoreInfo cmmdtyStoreInfo) {
            this.cmmdtyStoreInfo = cmmdtyStoreInfo;
        }

        public CmmdtyHeadInfoBean getCommdyHeaderInfo() {
            return commdyHeaderInfo;
        }

        public void setCommdyHeaderInfo(CmmdtyHeadInfoBean commdyHeaderInfo) {
            this.commdyHeaderInfo = commdyHeaderInfo;
        }

        public String getContinuedFare() {
            return continuedFare;
        }

        public void setContinuedFare(String continuedFare) {
            this.continuedFare = continuedFare;
        }

        public String getEbuyStoreName() {
            return ebuyStoreName;
        }

        public void setEbuyStoreName(String ebuyStoreName) {
            this.ebuyStoreName = ebuyStoreName;
        }

        public List<FillOrderDetails> getFillOrderDetails() {
            return fillOrderDetails;
        }

        public void setFillOrderDetails(List<FillOrderDetails> fillOrderDetails) {
            this.fillOrderDetails = fillOrderDetails;
        }

        public String getFillOrderType() {
            return fillOrderType;
        }

        public void setFillOrderType(String fillOrderType) {
            this.fillOrderType = fillOrderType;
        }

        public String getFillOrderTypeDesc() {
            return fillOrderTypeDesc;
        }

        public void setFillOrderTypeDesc(String fillOrderTypeDesc) {
            this.fillOrderTypeDesc = fillOrderTypeDesc;
        }

        public String getFreightFareDesc() {
            return freightFareDesc;
        }

        public void setFreightFareDesc(String freightFareDesc) {
            this.freightFareDesc = freightFareDesc;
        }

        public List<GoodsList> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsList> goodsList) {
            this.goodsList = goodsList;
        }
        // CONFLICT setter type ArrayList<GoodsList>

        public boolean isHandleLabel() {
            return handleLabel;
        }

        public void setHandleLabel(boolean handleLabel) {
            this.handleLabel = handleLabel;
        }

        public boolean isHandleRecommendLabel() {
            return handleRecommendLabel;
        }

        public void setHandleRecommendLabel(boolean handleRecommendLabel) {
            this.handleRecommendLabel = handleRecommendLabel;
        }

        public boolean isHandleRecommendUnited() {
            return handleRecommendUnited;
        }

        public void setHandleRecommendUnited(boolean handleRecommendUnited) {
            this.handleRecommendUnited = handleRecommendUnited;
        }

        public String getInvalidCmmdtyNQua() {
            return invalidCmmdtyNQua;
        }

        public void setInvalidCmmdtyNQua(String invalidCmmdtyNQua) {
            this.invalidCmmdtyNQua = invalidCmmdtyNQua;
        }

        public boolean getIsEbuyCmmdty() {
            return isEbuyCmmdty;
        }

        public void setIsEbuyCmmdty(boolean isEbuyCmmdty) {
            this.isEbuyCmmdty = isEbuyCmmdty;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public List<LablelModel> getLabaleList() {
            return labaleList;
        }

        public void setLabaleList(List<LablelModel> labaleList) {
            this.labaleList = labaleList;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public MainCmmdtyInfoBean getMainCommdyInfo() {
            return mainCommdyInfo;
        }

        public void setMainCommdyInfo(MainCmmdtyInfoBean mainCommdyInfo) {
            this.mainCommdyInfo = mainCommdyInfo;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public String getOptionDescs() {
            return optionDescs;
        }

        public void setOptionDescs(String optionDescs) {
            this.optionDescs = optionDescs;
        }

        public String getOutOfRangeStoreShow() {
            return outOfRangeStoreShow;
        }

        public void setOutOfRangeStoreShow(String outOfRangeStoreShow) {
            this.outOfRangeStoreShow = outOfRangeStoreShow;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getPromotionAmount() {
            return promotionAmount;
        }

        public void setPromotionAmount(String promotionAmount) {
            this.promotionAmount = promotionAmount;
        }

        public String getPromotionDesc() {
            return promotionDesc;
        }

        public void setPromotionDesc(String promotionDesc) {
            this.promotionDesc = promotionDesc;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public boolean isRecoLabelUnitedExist() {
            return recoLabelUnitedExist;
        }

        public void setRecoLabelUnitedExist(boolean recoLabelUnitedExist) {
            this.recoLabelUnitedExist = recoLabelUnitedExist;
        }

        public String getSalesAmount() {
            return salesAmount;
        }

        public void setSalesAmount(String salesAmount) {
            this.salesAmount = salesAmount;
        }

        public String getShopServiceDesc() {
            return shopServiceDesc;
        }

        public void setShopServiceDesc(String shopServiceDesc) {
            this.shopServiceDesc = shopServiceDesc;
        }

        public boolean isShowDescendingBack() {
            return showDescendingBack;
        }

        public void setShowDescendingBack(boolean showDescendingBack) {
            this.showDescendingBack = showDescendingBack;
        }

        public boolean isShowPromotionBack() {
            return showPromotionBack;
        }

        public void setShowPromotionBack(boolean showPromotionBack) {
            this.showPromotionBack = showPromotionBack;
        }

        public String getSpecDetailCode() {
            return specDetailCode;
        }

        public void setSpecDetailCode(String specDetailCode) {
            this.specDetailCode = specDetailCode;
        }

        public List<MainCmmdtyInfoBean> getSpecList() {
            return specList;
        }

        public void setSpecList(List<MainCmmdtyInfoBean> specList) {
            this.specList = specList;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public String getStoreDeliveryFare() {
            return storeDeliveryFare;
        }

        public void setStoreDeliveryFare(String storeDeliveryFare) {
            this.storeDeliveryFare = storeDeliveryFare;
        }

        public String getStoreFormat() {
            return storeFormat;
        }

        public void setStoreFormat(String storeFormat) {
            this.storeFormat = storeFormat;
        }

        public String getStoreFreightFreeFare() {
            return storeFreightFreeFare;
        }

        public void setStoreFreightFreeFare(String storeFreightFreeFare) {
            this.storeFreightFreeFare = storeFreightFreeFare;
        }

        public String getStoreOrigin() {
            return storeOrigin;
        }

        public void setStoreOrigin(String storeOrigin) {
            this.storeOrigin = storeOrigin;
        }

        public String getStoreSendFare() {
            return storeSendFare;
        }

        public void setStoreSendFare(String storeSendFare) {
            this.storeSendFare = storeSendFare;
        }

        public boolean isValidateCheck() {
            return validateCheck;
        }

        public void setValidateCheck(boolean validateCheck) {
            this.validateCheck = validateCheck;
        }

        public String getVipDiffPrice() {
            return vipDiffPrice;
        }

        public void setVipDiffPrice(String vipDiffPrice) {
            this.vipDiffPrice = vipDiffPrice;
        }
    }

    public static class CmmdtyStatusInfo implements Serializable {
        private String desc;
        private String type;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class EbuyCartCmmdtyBean implements Serializable {
        private String cmmdtyCode;
        private String cmmdtyName;
        private String cmmdtyPicUrl;
        private String cmmdtyQty;
        private String listPrice;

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

        public String getCmmdtyPicUrl() {
            return cmmdtyPicUrl;
        }

        public void setCmmdtyPicUrl(String cmmdtyPicUrl) {
            this.cmmdtyPicUrl = cmmdtyPicUrl;
        }

        public String getCmmdtyQty() {
            return cmmdtyQty;
        }

        public void setCmmdtyQty(String cmmdtyQty) {
            this.cmmdtyQty = cmmdtyQty;
        }

        public String getListPrice() {
            return listPrice;
        }

        public void setListPrice(String listPrice) {
            this.listPrice = listPrice;
        }
    }

    public static class EbuyCartResultBean implements Serializable {
        private List<EbuyCartCmmdtyBean> cmmdtyInfos;
        private String totalQuantity;

        public List<EbuyCartCmmdtyBean> getCmmdtyInfos() {
            return cmmdtyInfos;
        }

        public void setCmmdtyInfos(List<EbuyCartCmmdtyBean> cmmdtyInfos) {
            this.cmmdtyInfos = cmmdtyInfos;
        }

        public String getTotalQuantity() {
            return totalQuantity;
        }

        public void setTotalQuantity(String totalQuantity) {
            this.totalQuantity = totalQuantity;
        }
    }

    public static class EbuyStoreFeeInfo implements Serializable {
        private String merchantCode;
        private String payTotalAmount;
        private String reductDiscountAmount;
        private List<StoreInfo> storeInfos;
        private String totalAmount;
        private String totalFreight;
        private String VIPSavingAmount;
        private String yetNeedAmount;

        public String getMerchantCode() {
            return merchantCode;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public String getPayTotalAmount() {
            return payTotalAmount;
        }

        public void setPayTotalAmount(String payTotalAmount) {
            this.payTotalAmount = payTotalAmount;
        }

        public String getReductDiscountAmount() {
            return reductDiscountAmount;
        }

        public void setReductDiscountAmount(String reductDiscountAmount) {
            this.reductDiscountAmount = reductDiscountAmount;
        }

        public List<StoreInfo> getStoreInfos() {
            return storeInfos;
        }

        public void setStoreInfos(List<StoreInfo> storeInfos) {
            this.storeInfos = storeInfos;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getTotalFreight() {
            return totalFreight;
        }

        public void setTotalFreight(String totalFreight) {
            this.totalFreight = totalFreight;
        }

        public String getVIPSavingAmount() {
            return VIPSavingAmount;
        }

        public void setVIPSavingAmount(String VIPSavingAmount) {
            this.VIPSavingAmount = VIPSavingAmount;
        }

        public String getYetNeedAmount() {
            return yetNeedAmount;
        }

        public void setYetNeedAmount(String yetNeedAmount) {
            this.yetNeedAmount = yetNeedAmount;
        }
    }

    public static class ErrorOriginInfosBean implements Serializable {
        private String errorCode;
        private String errorMessage;
        private String itemNo;
        private String storeCode;

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }
    }

    public static class FillOrderDetails implements Serializable {
        private String activityId;
        private String bonusClassifierType;
        private String desc;
        private String distanceValue;
        private String type;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getBonusClassifierType() {
            return bonusClassifierType;
        }

        public void setBonusClassifierType(String bonusClassifierType) {
            this.bonusClassifierType = bonusClassifierType;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDistanceValue() {
            return distanceValue;
        }

        public void setDistanceValue(String distanceValue) {
            this.distanceValue = distanceValue;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class HomeDeliveryInfo implements Serializable {
        private String homeDeliveryButton;
        private String homeDeliveryDesc;
        private String homeDeliveryUrl;
        private String showHomeDelivery;

        public String getHomeDeliveryButton() {
            return homeDeliveryButton;
        }

        public void setHomeDeliveryButton(String homeDeliveryButton) {
            this.homeDeliveryButton = homeDeliveryButton;
        }

        public String getHomeDeliveryDesc() {
            return homeDeliveryDesc;
        }

        public void setHomeDeliveryDesc(String homeDeliveryDesc) {
            this.homeDeliveryDesc = homeDeliveryDesc;
        }

        public String getHomeDeliveryUrl() {
            return homeDeliveryUrl;
        }

        public void setHomeDeliveryUrl(String homeDeliveryUrl) {
            this.homeDeliveryUrl = homeDeliveryUrl;
        }

        public String getShowHomeDelivery() {
            return showHomeDelivery;
        }

        public void setShowHomeDelivery(String showHomeDelivery) {
            this.showHomeDelivery = showHomeDelivery;
        }
    }

    public static class MainCmmdtyInfoBean implements Serializable {
        private String activityBeginCount;
        private String arrivalQty;
        private String availableQty;
        private String beginCountDesc;
        private String cmmdtyAgingTag;
        private String cmmdtyCode;
        private String cmmdtyImge;
        private String cmmdtyListPrice;
        private String cmmdtyName;
        private String cmmdtyQty;
        private String cmmdtyStatus;
        private CmmdtyStatusInfo cmmdtyStatusDesc;
        private String cmmdtyWarmUpStatus;
        private String discountRate;
        private boolean editSelect;
        private String gbBeginDateMills;
        private boolean hideListPrice;
        private String homeMemBuy;
        private boolean invalid;
        private String isLocalTicket;
        private String isNew;
        private String isTicket;
        private String itemNo;
        private String limitBuyDesc;
        private String limitBuyNum;
        private String listPrice;
        private boolean localEnable;
        private boolean multiStart;
        private String multiStartCount;
        private PromotionVO promotionVO;
        private String remanentQty;
        private String salesPrice;
        private String saleStatus;
        private boolean selected;
        private List<ServiceProperty> servicePropertyLists;
        private boolean showListPriceLine;
        private boolean showListPriceVip;
        private boolean showSalePriceVip;
        private String specCmmdtyAllQty;
        private String startCount;
        private String statusDesc;
        private String subCodeCmmdtyTitle;
        private String surplusLimitCount;
        private List<TagInfo> tagInfoList;
        private String warmUpBeginDesc;

        public String getActivityBeginCount() {
            return activityBeginCount;
        }

        public void setActivityBeginCount(String activityBeginCount) {
            this.activityBeginCount = activityBeginCount;
        }

        public String getArrivalQty() {
            return arrivalQty;
        }

        public void setArrivalQty(String arrivalQty) {
            this.arrivalQty = arrivalQty;
        }

        public String getAvailableQty() {
            return availableQty;
        }

        public void setAvailableQty(String availableQty) {
            this.availableQty = availableQty;
        }

        public String getBeginCountDesc() {
            return beginCountDesc;
        }

        public void setBeginCountDesc(String beginCountDesc) {
            this.beginCountDesc = beginCountDesc;
        }

        public String getCmmdtyAgingTag() {
            return cmmdtyAgingTag;
        }

        public void setCmmdtyAgingTag(String cmmdtyAgingTag) {
            this.cmmdtyAgingTag = cmmdtyAgingTag;
        }

        public String getCmmdtyCode() {
            return cmmdtyCode;
        }

        public void setCmmdtyCode(String cmmdtyCode) {
            this.cmmdtyCode = cmmdtyCode;
        }

        public String getCmmdtyImge() {
            return cmmdtyImge;
        }

        public void setCmmdtyImge(String cmmdtyImge) {
            this.cmmdtyImge = cmmdtyImge;
        }

        public String getCmmdtyListPrice() {
            return cmmdtyListPrice;
        }

        public void setCmmdtyListPrice(String cmmdtyListPrice) {
            this.cmmdtyListPrice = cmmdtyListPrice;
        }

        public String getCmmdtyName() {
            return cmmdtyName;
        }

        public void setCmmdtyName(String cmmdtyName) {
            this.cmmdtyName = cmmdtyName;
        }

        public String getCmmdtyQty() {
            return cmmdtyQty;
        }

        public void setCmmdtyQty(String cmmdtyQty) {
            this.cmmdtyQty = cmmdtyQty;
        }

        public String getCmmdtyStatus() {
            return cmmdtyStatus;
        }

        public void setCmmdtyStatus(String cmmdtyStatus) {
            this.cmmdtyStatus = cmmdtyStatus;
        }

        public CmmdtyStatusInfo getCmmdtyStatusDesc() {
            return cmmdtyStatusDesc;
        }

        public void setCmmdtyStatusDesc(CmmdtyStatusInfo cmmdtyStatusDesc) {
            this.cmmdtyStatusDesc = cmmdtyStatusDesc;
        }

        public String getCmmdtyWarmUpStatus() {
            return cmmdtyWarmUpStatus;
        }

        public void setCmmdtyWarmUpStatus(String cmmdtyWarmUpStatus) {
            this.cmmdtyWarmUpStatus = cmmdtyWarmUpStatus;
        }

        public String getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
        }

        public boolean isEditSelect() {
            return editSelect;
        }

        public void setEditSelect(boolean editSelect) {
            this.editSelect = editSelect;
        }

        public String getGbBeginDateMills() {
            return gbBeginDateMills;
        }

        public void setGbBeginDateMills(String gbBeginDateMills) {
            this.gbBeginDateMills = gbBeginDateMills;
        }

        public boolean isHideListPrice() {
            return hideListPrice;
        }

        public void setHideListPrice(boolean hideListPrice) {
            this.hideListPrice = hideListPrice;
        }

        public String getHomeMemBuy() {
            return homeMemBuy;
        }

        public void setHomeMemBuy(String homeMemBuy) {
            this.homeMemBuy = homeMemBuy;
        }

        public boolean isInvalid() {
            return invalid;
        }

        public void setInvalid(boolean invalid) {
            this.invalid = invalid;
        }

        public String getIsLocalTicket() {
            return isLocalTicket;
        }

        public void setIsLocalTicket(String isLocalTicket) {
            this.isLocalTicket = isLocalTicket;
        }

        public String getIsNew() {
            return isNew;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        public String getIsTicket() {
            return isTicket;
        }

        public void setIsTicket(String isTicket) {
            this.isTicket = isTicket;
        }

        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public String getLimitBuyDesc() {
            return limitBuyDesc;
        }

        public void setLimitBuyDesc(String limitBuyDesc) {
            this.limitBuyDesc = limitBuyDesc;
        }

        public String getLimitBuyNum() {
            return limitBuyNum;
        }

        public void setLimitBuyNum(String limitBuyNum) {
            this.limitBuyNum = limitBuyNum;
        }

        public String getListPrice() {
            return listPrice;
        }

        public void setListPrice(String listPrice) {
            this.listPrice = listPrice;
        }

        public boolean isLocalEnable() {
            return localEnable;
        }

        public void setLocalEnable(boolean localEnable) {
            this.localEnable = localEnable;
        }

        public boolean isMultiStart() {
            return multiStart;
        }

        public void setMultiStart(boolean multiStart) {
            this.multiStart = multiStart;
        }

        public String getMultiStartCount() {
            return multiStartCount;
        }

        public void setMultiStartCount(String multiStartCount) {
            this.multiStartCount = multiStartCount;
        }

        public PromotionVO getPromotionVO() {
            return promotionVO;
        }

        public void setPromotionVO(PromotionVO promotionVO) {
            this.promotionVO = promotionVO;
        }

        public String getRemanentQty() {
            return remanentQty;
        }

        public void setRemanentQty(String remanentQty) {
            this.remanentQty = remanentQty;
        }

        public String getSalesPrice() {
            return salesPrice;
        }

        public void setSalesPrice(String salesPrice) {
            this.salesPrice = salesPrice;
        }

        public String getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(String saleStatus) {
            this.saleStatus = saleStatus;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<ServiceProperty> getServicePropertyLists() {
            return servicePropertyLists;
        }

        public void setServicePropertyLists(List<ServiceProperty> servicePropertyLists) {
            this.servicePropertyLists = servicePropertyLists;
        }

        public boolean isShowListPriceLine() {
            return showListPriceLine;
        }

        public void setShowListPriceLine(boolean showListPriceLine) {
            this.showListPriceLine = showListPriceLine;
        }

        public boolean isShowListPriceVip() {
            return showListPriceVip;
        }

        public void setShowListPriceVip(boolean showListPriceVip) {
            this.showListPriceVip = showListPriceVip;
        }

        public boolean isShowSalePriceVip() {
            return showSalePriceVip;
        }

        public void setShowSalePriceVip(boolean showSalePriceVip) {
            this.showSalePriceVip = showSalePriceVip;
        }

        public String getSpecCmmdtyAllQty() {
            return specCmmdtyAllQty;
        }

        public void setSpecCmmdtyAllQty(String specCmmdtyAllQty) {
            this.specCmmdtyAllQty = specCmmdtyAllQty;
        }

        public String getStartCount() {
            return startCount;
        }

        public void setStartCount(String startCount) {
            this.startCount = startCount;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public String getSubCodeCmmdtyTitle() {
            return subCodeCmmdtyTitle;
        }

        public void setSubCodeCmmdtyTitle(String subCodeCmmdtyTitle) {
            this.subCodeCmmdtyTitle = subCodeCmmdtyTitle;
        }

        public String getSurplusLimitCount() {
            return surplusLimitCount;
        }

        public void setSurplusLimitCount(String surplusLimitCount) {
            this.surplusLimitCount = surplusLimitCount;
        }

        public List<TagInfo> getTagInfoList() {
            return tagInfoList;
        }

        public void setTagInfoList(List<TagInfo> tagInfoList) {
            this.tagInfoList = tagInfoList;
        }

        public String getWarmUpBeginDesc() {
            return warmUpBeginDesc;
        }

        public void setWarmUpBeginDesc(String warmUpBeginDesc) {
            this.warmUpBeginDesc = warmUpBeginDesc;
        }
    }

    public static class PromotionVO implements Serializable {
        private String allocatedAmount;
        private String fillOrderType;
        private String fillOrderTypeDesc;
        private String promotionDesc;
        private String promotionId;
        private String promotionType;

        public String getAllocatedAmount() {
            return allocatedAmount;
        }

        public void setAllocatedAmount(String allocatedAmount) {
            this.allocatedAmount = allocatedAmount;
        }

        public String getFillOrderType() {
            return fillOrderType;
        }

        public void setFillOrderType(String fillOrderType) {
            this.fillOrderType = fillOrderType;
        }

        public String getFillOrderTypeDesc() {
            return fillOrderTypeDesc;
        }

        public void setFillOrderTypeDesc(String fillOrderTypeDesc) {
            this.fillOrderTypeDesc = fillOrderTypeDesc;
        }

        public String getPromotionDesc() {
            return promotionDesc;
        }

        public void setPromotionDesc(String promotionDesc) {
            this.promotionDesc = promotionDesc;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public String getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(String promotionType) {
            this.promotionType = promotionType;
        }
    }

    public static class ServiceProperty implements Serializable {
        private String serviceFlag;
        private String serviceType;

        public String getServiceFlag() {
            return serviceFlag;
        }

        public void setServiceFlag(String serviceFlag) {
            this.serviceFlag = serviceFlag;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }
    }

    public static class ShopInfosBean implements Serializable {
        private boolean allInvalid;
        private boolean arriveVipStore;
        private boolean atDeliveryRange;
        private String bizMode;
        private String bizStatus;
        private String boxFee;
        private CartCmsInfoBean cartCmsInfoBean;
        private List<CategoryBuyNum> categoryBuyNum;
        private String categoryTypeCode;
        private List<CmmdtyInfosBean> cmmdtyList;
        private boolean cmsStore;
        private String continuedFare;
        private String couponAmount;
        private EbuyCartResultBean data;
        private String decideCart1CouponDesc;
        private String deliveryShopName;
        private String deliveryStatus;
        private String discountAmount;
        private List<CartDiscountInfo> discountInfolist;
        private boolean euyEntryStore;
        private List<FillOrderDetails> fillOrderDetails;
        private boolean firstOutRangeShop;
        private String freightFareDesc;
        private int itemType;
        private String limitBuyWeightDesc;
        private String merchantCode;
        private boolean outOfRangeDividerWhite;
        private boolean outOfRangeStoresFoldStatus;
        private String outOfRangeStoreShow;
        private String overWeightDesc;
        private String payAmount;
        private String promotionAmount;
        private boolean recommendStore;
        private String recommendTitle;
        private String salesAmount;
        private boolean selectButtonEnable;
        private String selfLiftDuration;
        private String sendFareCouponAmount;
        private String sendFareCouponCount;
        private String settleAmount;
        private int shopPageEntrance;
        private String shopServiceDesc;
        private String storeCode;
        private String storeCouponResult;
        private String storeDeliveryFare;
        private String storeFormat;
        private String storeFreightFreeFare;
        private String storeName;
        private String storeOrigin;
        private String storeSendFare;
        private String storeType;
        private SuperVipDataBean superVipDataBean;
        private boolean superVipStore;
        private String tabMixflag;
        private String useCount;
        private String useCouponDesc;
        private String useCouponResult;
        private String vipDiffPrice;
        private String yetNeedFare;

        public boolean isAllInvalid() {
            return allInvalid;
        }

        public void setAllInvalid(boolean allInvalid) {
            this.allInvalid = allInvalid;
        }

        public boolean isArriveVipStore() {
            return arriveVipStore;
        }

        public void setArriveVipStore(boolean arriveVipStore) {
            this.arriveVipStore = arriveVipStore;
        }

        public boolean isAtDeliveryRange() {
            return atDeliveryRange;
        }

        public void setAtDeliveryRange(boolean atDeliveryRange) {
            this.atDeliveryRange = atDeliveryRange;
        }

        public String getBizMode() {
            return bizMode;
        }

        public void setBizMode(String bizMode) {
            this.bizMode = bizMode;
        }

        public String getBizStatus() {
            return bizStatus;
        }

        public void setBizStatus(String bizStatus) {
            this.bizStatus = bizStatus;
        }

        public String getBoxFee() {
            return boxFee;
        }

        public void setBoxFee(String boxFee) {
            this.boxFee = boxFee;
        }

        public CartCmsInfoBean getCartCmsInfoBean() {
            return cartCmsInfoBean;
        }

        public void setCartCmsInfoBean(CartCmsInfoBean cartCmsInfoBean) {
            this.cartCmsInfoBean = cartCmsInfoBean;
        }

        public List<CategoryBuyNum> getCategoryBuyNum() {
            return categoryBuyNum;
        }

        public void setCategoryBuyNum(List<CategoryBuyNum> categoryBuyNum) {
            this.categoryBuyNum = categoryBuyNum;
        }

        public String getCategoryTypeCode() {
            return categoryTypeCode;
        }

        public void setCategoryTypeCode(String categoryTypeCode) {
            this.categoryTypeCode = categoryTypeCode;
        }

        public List<CmmdtyInfosBean> getCmmdtyList() {
            return cmmdtyList;
        }

        public void setCmmdtyList(List<CmmdtyInfosBean> cmmdtyList) {
            this.cmmdtyList = cmmdtyList;
        }

        public boolean isCmsStore() {
            return cmsStore;
        }

        public void setCmsStore(boolean cmsStore) {
            this.cmsStore = cmsStore;
        }

        public String getContinuedFare() {
            return continuedFare;
        }

        public void setContinuedFare(String continuedFare) {
            this.continuedFare = continuedFare;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public EbuyCartResultBean getData() {
            return data;
        }

        public void setData(EbuyCartResultBean data) {
            this.data = data;
        }

        public String getDecideCart1CouponDesc() {
            return decideCart1CouponDesc;
        }

        public void setDecideCart1CouponDesc(String decideCart1CouponDesc) {
            this.decideCart1CouponDesc = decideCart1CouponDesc;
        }

        public String getDeliveryShopName() {
            return deliveryShopName;
        }

        public void setDeliveryShopName(String deliveryShopName) {
            this.deliveryShopName = deliveryShopName;
        }

        public String getDeliveryStatus() {
            return deliveryStatus;
        }

        public void setDeliveryStatus(String deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public List<CartDiscountInfo> getDiscountInfolist() {
            return discountInfolist;
        }

        public void setDiscountInfolist(List<CartDiscountInfo> discountInfolist) {
            this.discountInfolist = discountInfolist;
        }

        public boolean isEuyEntryStore() {
            return euyEntryStore;
        }

        public void setEuyEntryStore(boolean euyEntryStore) {
            this.euyEntryStore = euyEntryStore;
        }

        public List<FillOrderDetails> getFillOrderDetails() {
            return fillOrderDetails;
        }

        public void setFillOrderDetails(List<FillOrderDetails> fillOrderDetails) {
            this.fillOrderDetails = fillOrderDetails;
        }

        public boolean isFirstOutRangeShop() {
            return firstOutRangeShop;
        }

        public void setFirstOutRangeShop(boolean firstOutRangeShop) {
            this.firstOutRangeShop = firstOutRangeShop;
        }

        public String getFreightFareDesc() {
            return freightFareDesc;
        }

        public void setFreightFareDesc(String freightFareDesc) {
            this.freightFareDesc = freightFareDesc;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getLimitBuyWeightDesc() {
            return limitBuyWeightDesc;
        }

        public void setLimitBuyWeightDesc(String limitBuyWeightDesc) {
            this.limitBuyWeightDesc = limitBuyWeightDesc;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public boolean isOutOfRangeDividerWhite() {
            return outOfRangeDividerWhite;
        }

        public void setOutOfRangeDividerWhite(boolean outOfRangeDividerWhite) {
            this.outOfRangeDividerWhite = outOfRangeDividerWhite;
        }

        public boolean isOutOfRangeStoresFoldStatus() {
            return outOfRangeStoresFoldStatus;
        }

        public void setOutOfRangeStoresFoldStatus(boolean outOfRangeStoresFoldStatus) {
            this.outOfRangeStoresFoldStatus = outOfRangeStoresFoldStatus;
        }

        public String getOutOfRangeStoreShow() {
            return outOfRangeStoreShow;
        }

        public void setOutOfRangeStoreShow(String outOfRangeStoreShow) {
            this.outOfRangeStoreShow = outOfRangeStoreShow;
        }

        public String getOverWeightDesc() {
            return overWeightDesc;
        }

        public void setOverWeightDesc(String overWeightDesc) {
            this.overWeightDesc = overWeightDesc;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getPromotionAmount() {
            return promotionAmount;
        }

        public void setPromotionAmount(String promotionAmount) {
            this.promotionAmount = promotionAmount;
        }

        public boolean isRecommendStore() {
            return recommendStore;
        }

        public void setRecommendStore(boolean recommendStore) {
            this.recommendStore = recommendStore;
        }

        public String getRecommendTitle() {
            return recommendTitle;
        }

        public void setRecommendTitle(String recommendTitle) {
            this.recommendTitle = recommendTitle;
        }

        public String getSalesAmount() {
            return salesAmount;
        }

        public void setSalesAmount(String salesAmount) {
            this.salesAmount = salesAmount;
        }

        public boolean isSelectButtonEnable() {
            return selectButtonEnable;
        }

        public void setSelectButtonEnable(boolean selectButtonEnable) {
            this.selectButtonEnable = selectButtonEnable;
        }

        public String getSelfLiftDuration() {
            return selfLiftDuration;
        }

        public void setSelfLiftDuration(String selfLiftDuration) {
            this.selfLiftDuration = selfLiftDuration;
        }

        public String getSendFareCouponAmount() {
            return sendFareCouponAmount;
        }

        public void setSendFareCouponAmount(String sendFareCouponAmount) {
            this.sendFareCouponAmount = sendFareCouponAmount;
        }

        public String getSendFareCouponCount() {
            return sendFareCouponCount;
        }

        public void setSendFareCouponCount(String sendFareCouponCount) {
            this.sendFareCouponCount = sendFareCouponCount;
        }

        public String getSettleAmount() {
            return settleAmount;
        }

        public void setSettleAmount(String settleAmount) {
            this.settleAmount = settleAmount;
        }

        public int getShopPageEntrance() {
            return shopPageEntrance;
        }

        public void setShopPageEntrance(int shopPageEntrance) {
            this.shopPageEntrance = shopPageEntrance;
        }

        public String getShopServiceDesc() {
            return shopServiceDesc;
        }

        public void setShopServiceDesc(String shopServiceDesc) {
            this.shopServiceDesc = shopServiceDesc;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public String getStoreCouponResult() {
            return storeCouponResult;
        }

        public void setStoreCouponResult(String storeCouponResult) {
            this.storeCouponResult = storeCouponResult;
        }

        public String getStoreDeliveryFare() {
            return storeDeliveryFare;
        }

        public void setStoreDeliveryFare(String storeDeliveryFare) {
            this.storeDeliveryFare = storeDeliveryFare;
        }

        public String getStoreFormat() {
            return storeFormat;
        }

        public void setStoreFormat(String storeFormat) {
            this.storeFormat = storeFormat;
        }

        public String getStoreFreightFreeFare() {
            return storeFreightFreeFare;
        }

        public void setStoreFreightFreeFare(String storeFreightFreeFare) {
            this.storeFreightFreeFare = storeFreightFreeFare;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreOrigin() {
            return storeOrigin;
        }

        public void setStoreOrigin(String storeOrigin) {
            this.storeOrigin = storeOrigin;
        }

        public String getStoreSendFare() {
            return storeSendFare;
        }

        public void setStoreSendFare(String storeSendFare) {
            this.storeSendFare = storeSendFare;
        }

        public String getStoreType() {
            return storeType;
        }

        public void setStoreType(String storeType) {
            this.storeType = storeType;
        }

        public SuperVipDataBean getSuperVipDataBean() {
            return superVipDataBean;
        }

        public void setSuperVipDataBean(SuperVipDataBean superVipDataBean) {
            this.superVipDataBean = superVipDataBean;
        }

        public boolean isSuperVipStore() {
            return superVipStore;
        }

        public void setSuperVipStore(boolean superVipStore) {
            this.superVipStore = superVipStore;
        }

        public String getTabMixflag() {
            return tabMixflag;
        }

        public void setTabMixflag(String tabMixflag) {
            this.tabMixflag = tabMixflag;
        }

        public String getUseCount() {
            return useCount;
        }

        public void setUseCount(String useCount) {
            this.useCount = useCount;
        }

        public String getUseCouponDesc() {
            return useCouponDesc;
        }

        public void setUseCouponDesc(String useCouponDesc) {
            this.useCouponDesc = useCouponDesc;
        }

        public String getUseCouponResult() {
            return useCouponResult;
        }

        public void setUseCouponResult(String useCouponResult) {
            this.useCouponResult = useCouponResult;
        }

        public String getVipDiffPrice() {
            return vipDiffPrice;
        }

        public void setVipDiffPrice(String vipDiffPrice) {
            this.vipDiffPrice = vipDiffPrice;
        }

        public String getYetNeedFare() {
            return yetNeedFare;
        }

        public void setYetNeedFare(String yetNeedFare) {
            this.yetNeedFare = yetNeedFare;
        }
    }

    public static class ShopcartBeanInfo implements Serializable {
        private EbuyStoreFeeInfo cartExpenseSum;
        private List<ErrorOriginInfosBean> errorList;
        private List<ErrorOriginInfosBean> errorOriginList;
        private CartHeadInfoBean shoppingCartDisplayOutputHead;
        private ArrayList<ShopInfosBean> storeList;

        public EbuyStoreFeeInfo getCartExpenseSum() {
            return cartExpenseSum;
        }

        public void setCartExpenseSum(EbuyStoreFeeInfo cartExpenseSum) {
            this.cartExpenseSum = cartExpenseSum;
        }

        public List<ErrorOriginInfosBean> getErrorList() {
            return errorList;
        }

        public void setErrorList(List<ErrorOriginInfosBean> errorList) {
            this.errorList = errorList;
        }

        public List<ErrorOriginInfosBean> getErrorOriginList() {
            return errorOriginList;
        }

        public void setErrorOriginList(List<ErrorOriginInfosBean> errorOriginList) {
            this.errorOriginList = errorOriginList;
        }

        public CartHeadInfoBean getShoppingCartDisplayOutputHead() {
            return shoppingCartDisplayOutputHead;
        }

        public void setShoppingCartDisplayOutputHead(CartHeadInfoBean shoppingCartDisplayOutputHead) {
            this.shoppingCartDisplayOutputHead = shoppingCartDisplayOutputHead;
        }

        public ArrayList<ShopInfosBean> getStoreList() {
            return storeList;
        }

        public void setStoreList(ArrayList<ShopInfosBean> storeList) {
            this.storeList = storeList;
        }
    }

    public static class StoreInfo implements Serializable {
        private String merchantCode;
        private String storeCode;
        private String storeCodes;
        private String storeFormat;
        private String storeOrigin;

        public String getMerchantCode() {
            return merchantCode;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public String getStoreCodes() {
            return storeCodes;
        }

        public void setStoreCodes(String storeCodes) {
            this.storeCodes = storeCodes;
        }

        public String getStoreFormat() {
            return storeFormat;
        }

        public void setStoreFormat(String storeFormat) {
            this.storeFormat = storeFormat;
        }

        public String getStoreOrigin() {
            return storeOrigin;
        }

        public void setStoreOrigin(String storeOrigin) {
            this.storeOrigin = storeOrigin;
        }
    }

    public static class SuperVipDataBean implements Serializable {
        private String cartMoney;

        public String getCartMoney() {
            return cartMoney;
        }

        public void setCartMoney(String cartMoney) {
            this.cartMoney = cartMoney;
        }
    }

    public static class TagInfo implements Serializable {
        private String desc;
        private String tagName;
        private String type;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
