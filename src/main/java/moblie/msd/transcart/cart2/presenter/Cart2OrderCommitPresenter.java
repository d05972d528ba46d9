package moblie.msd.transcart.cart2.presenter;

import java.io.Serializable;
import java.util.List;
import moblie.msd.transcart.cart2.model.bean.params.Cart2B2CArrivalSaveInfosParams;
import moblie.msd.transcart.cart2.model.bean.params.Cart2O2OCartArrivalSaveInfosParams;
import moblie.msd.transcart.cart2.model.bean.params.Cart2SettleCartArrivalSaveInfosParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2InvoiceModel;
import moblie.msd.transcart.cart2.model.bean.response.Cart2PickPhone;
import moblie.msd.transcart.cart2.model.bean.response.Cart2PurchaseDataResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;

public class Cart2OrderCommitPresenter implements Serializable {
    private String advanceSaleGlobalSwitch;
    private List<Cart2B2CArrivalSaveInfosParams> b2CList;
    private String bonusCheck;
    private String cart2AdLabel;
    private String cart2AdText;
    private String cart2AdTextColor;
    private Cart2QueryResponse cart2Info;
    private String cart2InvoiceIntentParams;
    private String deliveryAdTextColor;
    private String deliveryAdTxt;
    private String deliveryTimeMode;
    private String discountDeliveryFare;
    private int fillCouponNum;
    private String focusOnType;
    private boolean foodMarketCmmdty;
    private String foodMarketStoreCode;
    private boolean hasAdressInfo;
    private String isToday;
    private String mAction;
    private String marketSelfPickGlobalSwitch;
    private int mAvailCouponNum;
    private String mBuyVipFlag;
    private Cart2InvoiceModel mCart2InvoiceModel;
    private String mCart2No;
    private Cart2O2OCartArrivalSaveInfosParams mCart2O2OCartArrivalSaveInfosParams;
    private Cart2PurchaseDataResponse mCart2PurchaseDataResponse;
    private String mCouponStatus;
    private String mDeliveryTypeMobile;
    private String mInputMobile;
    private String mInputName;
    private boolean mIsCheckPickAgree;
    private String modifyPurchaseParams;
    private String mPickShowTime;
    private String mRecordMobile;
    private String mRecordName;
    private List<Cart2ShopInfosResponse> mRemixShopInfos;
    private String mSelectedArrivalRealTime;
    private String mSelectedArrivalTime;
    private Cart2ShopInfosResponse mSelectedShopInfo;
    private int mSelectedTimePosition;
    private String mSource;
    private String mTabSwitch;
    private boolean mTouchMobile;
    private boolean normalDelivery;
    private List<Cart2SettleCartArrivalSaveInfosParams> o2OList;
    private boolean openOnePay;
    private String orderMemoMap;
    private String payMethod;
    private Cart2PickPhone phoneModel;
    private String pickCityCode;
    private boolean pickDelivery;
    private List<String> pickTimeArray;
    private String poiId;
    private boolean prePurchaseCmmdty;
    private String protocolImgUrl;
    private String saveIntegralParams;
    private String savePickPhoneParams;
    private String savePickPhoneParams1;
    private String saveRewardParams;
    private String saveTimeParams;
    private String saveTimeParams1;
    private boolean selfHelpOrderCmmdty;
    private String shopServiceType;
    private String storeCode;
    private String storeCount;
    private String storeDeliveryFare;
    private String storeOrgin;
    private String tabSaveAddressParams;
    private String usedCouponStatus;
    private String vipToDeliveryFreeFareDesc;
    private String vipToSavePriceDesc;
    private boolean xdCmmdty;

    public String getAdvanceSaleGlobalSwitch() {
        return advanceSaleGlobalSwitch;
    }

    public void setAdvanceSaleGlobalSwitch(String advanceSaleGlobalSwitch) {
        this.advanceSaleGlobalSwitch = advanceSaleGlobalSwitch;
    }

    public List<Cart2B2CArrivalSaveInfosParams> getB2CList() {
        return b2CList;
    }

    public void setB2CList(List<Cart2B2CArrivalSaveInfosParams> b2CList) {
        this.b2CList = b2CList;
    }

    public String getBonusCheck() {
        return bonusCheck;
    }

    public void setBonusCheck(String bonusCheck) {
        this.bonusCheck = bonusCheck;
    }

    public String getCart2AdLabel() {
        return cart2AdLabel;
    }

    public void setCart2AdLabel(String cart2AdLabel) {
        this.cart2AdLabel = cart2AdLabel;
    }

    public String getCart2AdText() {
        return cart2AdText;
    }

    public void setCart2AdText(String cart2AdText) {
        this.cart2AdText = cart2AdText;
    }

    public String getCart2AdTextColor() {
        return cart2AdTextColor;
    }

    public void setCart2AdTextColor(String cart2AdTextColor) {
        this.cart2AdTextColor = cart2AdTextColor;
    }

    public Cart2QueryResponse getCart2Info() {
        return cart2Info;
    }

    public void setCart2Info(Cart2QueryResponse cart2Info) {
        this.cart2Info = cart2Info;
    }

    public String getCart2InvoiceIntentParams() {
        return cart2InvoiceIntentParams;
    }

    public void setCart2InvoiceIntentParams(String cart2InvoiceIntentParams) {
        this.cart2InvoiceIntentParams = cart2InvoiceIntentParams;
    }

    public String getDeliveryAdTextColor() {
        return deliveryAdTextColor;
    }

    public void setDeliveryAdTextColor(String deliveryAdTextColor) {
        this.deliveryAdTextColor = deliveryAdTextColor;
    }

    public String getDeliveryAdTxt() {
        return deliveryAdTxt;
    }

    public void setDeliveryAdTxt(String deliveryAdTxt) {
        this.deliveryAdTxt = deliveryAdTxt;
    }

    public String getDeliveryTimeMode() {
        return deliveryTimeMode;
    }

    public void setDeliveryTimeMode(String deliveryTimeMode) {
        this.deliveryTimeMode = deliveryTimeMode;
    }

    public String getDiscountDeliveryFare() {
        return discountDeliveryFare;
    }

    public void setDiscountDeliveryFare(String discountDeliveryFare) {
        this.discountDeliveryFare = discountDeliveryFare;
    }

    public int getFillCouponNum() {
        return fillCouponNum;
    }

    public void setFillCouponNum(int fillCouponNum) {
        this.fillCouponNum = fillCouponNum;
    }

    public String getFocusOnType() {
        return focusOnType;
    }

    public void setFocusOnType(String focusOnType) {
        this.focusOnType = focusOnType;
    }

    public boolean isFoodMarketCmmdty() {
        return foodMarketCmmdty;
    }

    public void setFoodMarketCmmdty(boolean foodMarketCmmdty) {
        this.foodMarketCmmdty = foodMarketCmmdty;
    }

    public String getFoodMarketStoreCode() {
        return foodMarketStoreCode;
    }

    public void setFoodMarketStoreCode(String foodMarketStoreCode) {
        this.foodMarketStoreCode = foodMarketStoreCode;
    }

    public boolean getHasAdressInfo() {
        return hasAdressInfo;
    }

    public void setHasAdressInfo(boolean hasAdressInfo) {
        this.hasAdressInfo = hasAdressInfo;
    }

    public String getIsToday() {
        return isToday;
    }

    public void setIsToday(String isToday) {
        this.isToday = isToday;
    }

    public String getmAction() {
        return mAction;
    }

    public void setmAction(String mAction) {
        this.mAction = mAction;
    }

    public String getMarketSelfPickGlobalSwitch() {
        return marketSelfPickGlobalSwitch;
    }

    public void setMarketSelfPickGlobalSwitch(String marketSelfPickGlobalSwitch) {
        this.marketSelfPickGlobalSwitch = marketSelfPickGlobalSwitch;
    }

    public int getmAvailCouponNum() {
        return mAvailCouponNum;
    }

    public void setmAvailCouponNum(int mAvailCouponNum) {
        this.mAvailCouponNum = mAvailCouponNum;
    }

    public String getmBuyVipFlag() {
        return mBuyVipFlag;
    }

    public void setmBuyVipFlag(String mBuyVipFlag) {
        this.mBuyVipFlag = mBuyVipFlag;
    }

    public Cart2InvoiceModel getmCart2InvoiceModel() {
        return mCart2InvoiceModel;
    }

    public void setmCart2InvoiceModel(Cart2InvoiceModel mCart2InvoiceModel) {
        this.mCart2InvoiceModel = mCart2InvoiceModel;
    }

    public String getmCart2No() {
        return mCart2No;
    }

    public void setmCart2No(String mCart2No) {
        this.mCart2No = mCart2No;
    }

    public Cart2O2OCartArrivalSaveInfosParams getmCart2O2OCartArrivalSaveInfosParams() {
        return mCart2O2OCartArrivalSaveInfosParams;
    }

    public void setmCart2O2OCartArrivalSaveInfosParams(Cart2O2OCartArrivalSaveInfosParams mCart2O2OCartArrivalSaveInfosParams) {
        this.mCart2O2OCartArrivalSaveInfosParams = mCart2O2OCartArrivalSaveInfosParams;
    }

    public Cart2PurchaseDataResponse getmCart2PurchaseDataResponse() {
        return mCart2PurchaseDataResponse;
    }

    public void setmCart2PurchaseDataResponse(Cart2PurchaseDataResponse mCart2PurchaseDataResponse) {
        this.mCart2PurchaseDataResponse = mCart2PurchaseDataResponse;
    }

    public String getmCouponStatus() {
        return mCouponStatus;
    }

    public void setmCouponStatus(String mCouponStatus) {
        this.mCouponStatus = mCouponStatus;
    }

    public String getmDeliveryTypeMobile() {
        return mDeliveryTypeMobile;
    }

    public void setmDeliveryTypeMobile(String mDeliveryTypeMobile) {
        this.mDeliveryTypeMobile = mDeliveryTypeMobile;
    }

    public String getmInputMobile() {
        return mInputMobile;
    }

    public void setmInputMobile(String mInputMobile) {
        this.mInputMobile = mInputMobile;
    }

    public String getmInputName() {
        return mInputName;
    }

    public void setmInputName(String mInputName) {
        this.mInputName = mInputName;
    }

    public boolean ismIsCheckPickAgree() {
        return mIsCheckPickAgree;
    }

    public void setmIsCheckPickAgree(boolean mIsCheckPickAgree) {
        this.mIsCheckPickAgree = mIsCheckPickAgree;
    }

    public String getModifyPurchaseParams() {
        return modifyPurchaseParams;
    }

    public void setModifyPurchaseParams(String modifyPurchaseParams) {
        this.modifyPurchaseParams = modifyPurchaseParams;
    }

    public String getmPickShowTime() {
        return mPickShowTime;
    }

    public void setmPickShowTime(String mPickShowTime) {
        this.mPickShowTime = mPickShowTime;
    }

    public String getmRecordMobile() {
        return mRecordMobile;
    }

    public void setmRecordMobile(String mRecordMobile) {
        this.mRecordMobile = mRecordMobile;
    }

    public String getmRecordName() {
        return mRecordName;
    }

    public void setmRecordName(String mRecordName) {
        this.mRecordName = mRecordName;
    }

    public List<Cart2ShopInfosResponse> getmRemixShopInfos() {
        return mRemixShopInfos;
    }

    public void setmRemixShopInfos(List<Cart2ShopInfosResponse> mRemixShopInfos) {
        this.mRemixShopInfos = mRemixShopInfos;
    }

    public String getmSelectedArrivalRealTime() {
        return mSelectedArrivalRealTime;
    }

    public void setmSelectedArrivalRealTime(String mSelectedArrivalRealTime) {
        this.mSelectedArrivalRealTime = mSelectedArrivalRealTime;
    }

    public String getmSelectedArrivalTime() {
        return mSelectedArrivalTime;
    }

    public void setmSelectedArrivalTime(String mSelectedArrivalTime) {
        this.mSelectedArrivalTime = mSelectedArrivalTime;
    }

    public Cart2ShopInfosResponse getmSelectedShopInfo() {
        return mSelectedShopInfo;
    }

    public void setmSelectedShopInfo(Cart2ShopInfosResponse mSelectedShopInfo) {
        this.mSelectedShopInfo = mSelectedShopInfo;
    }

    public int getmSelectedTimePosition() {
        return mSelectedTimePosition;
    }

    public void setmSelectedTimePosition(int mSelectedTimePosition) {
        this.mSelectedTimePosition = mSelectedTimePosition;
    }

    public String getmSource() {
        return mSource;
    }

    public void setmSource(String mSource) {
        this.mSource = mSource;
    }

    public String getmTabSwitch() {
        return mTabSwitch;
    }

    public void setmTabSwitch(String mTabSwitch) {
        this.mTabSwitch = mTabSwitch;
    }

    public boolean ismTouchMobile() {
        return mTouchMobile;
    }

    public void setmTouchMobile(boolean mTouchMobile) {
        this.mTouchMobile = mTouchMobile;
    }

    public boolean isNormalDelivery() {
        return normalDelivery;
    }

    public void setNormalDelivery(boolean normalDelivery) {
        this.normalDelivery = normalDelivery;
    }

    public List<Cart2SettleCartArrivalSaveInfosParams> getO2OList() {
        return o2OList;
    }

    public void setO2OList(List<Cart2SettleCartArrivalSaveInfosParams> o2OList) {
        this.o2OList = o2OList;
    }

    public boolean isOpenOnePay() {
        return openOnePay;
    }

    public void setOpenOnePay(boolean openOnePay) {
        this.openOnePay = openOnePay;
    }

    public String getOrderMemoMap() {
        return orderMemoMap;
    }

    public void setOrderMemoMap(String orderMemoMap) {
        this.orderMemoMap = orderMemoMap;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public Cart2PickPhone getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(Cart2PickPhone phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getPickCityCode() {
        return pickCityCode;
    }

    public void setPickCityCode(String pickCityCode) {
        this.pickCityCode = pickCityCode;
    }

    public boolean isPickDelivery() {
        return pickDelivery;
    }

    public void setPickDelivery(boolean pickDelivery) {
        this.pickDelivery = pickDelivery;
    }

    public List<String> getPickTimeArray() {
        return pickTimeArray;
    }

    public void setPickTimeArray(List<String> pickTimeArray) {
        this.pickTimeArray = pickTimeArray;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public boolean isPrePurchaseCmmdty() {
        return prePurchaseCmmdty;
    }

    public void setPrePurchaseCmmdty(boolean prePurchaseCmmdty) {
        this.prePurchaseCmmdty = prePurchaseCmmdty;
    }

    public String getProtocolImgUrl() {
        return protocolImgUrl;
    }

    public void setProtocolImgUrl(String protocolImgUrl) {
        this.protocolImgUrl = protocolImgUrl;
    }

    public String getSaveIntegralParams() {
        return saveIntegralParams;
    }

    public void setSaveIntegralParams(String saveIntegralParams) {
        this.saveIntegralParams = saveIntegralParams;
    }

    public String getSavePickPhoneParams() {
        return savePickPhoneParams;
    }

    public void setSavePickPhoneParams(String savePickPhoneParams) {
        this.savePickPhoneParams = savePickPhoneParams;
    }

    public String getSavePickPhoneParams1() {
        return savePickPhoneParams1;
    }

    public void setSavePickPhoneParams1(String savePickPhoneParams1) {
        this.savePickPhoneParams1 = savePickPhoneParams1;
    }

    public String getSaveRewardParams() {
        return saveRewardParams;
    }

    public void setSaveRewardParams(String saveRewardParams) {
        this.saveRewardParams = saveRewardParams;
    }

    public String getSaveTimeParams() {
        return saveTimeParams;
    }

    public void setSaveTimeParams(String saveTimeParams) {
        this.saveTimeParams = saveTimeParams;
    }

    public String getSaveTimeParams1() {
        return saveTimeParams1;
    }

    public void setSaveTimeParams1(String saveTimeParams1) {
        this.saveTimeParams1 = saveTimeParams1;
    }

    public boolean isSelfHelpOrderCmmdty() {
        return selfHelpOrderCmmdty;
    }

    public void setSelfHelpOrderCmmdty(boolean selfHelpOrderCmmdty) {
        this.selfHelpOrderCmmdty = selfHelpOrderCmmdty;
    }

    public String getShopServiceType() {
        return shopServiceType;
    }

    public void setShopServiceType(String shopServiceType) {
        this.shopServiceType = shopServiceType;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    public String getStoreDeliveryFare() {
        return storeDeliveryFare;
    }

    public void setStoreDeliveryFare(String storeDeliveryFare) {
        this.storeDeliveryFare = storeDeliveryFare;
    }

    public String getStoreOrgin() {
        return storeOrgin;
    }

    public void setStoreOrgin(String storeOrgin) {
        this.storeOrgin = storeOrgin;
    }

    public String getTabSaveAddressParams() {
        return tabSaveAddressParams;
    }

    public void setTabSaveAddressParams(String tabSaveAddressParams) {
        this.tabSaveAddressParams = tabSaveAddressParams;
    }

    public String getUsedCouponStatus() {
        return usedCouponStatus;
    }

    public void setUsedCouponStatus(String usedCouponStatus) {
        this.usedCouponStatus = usedCouponStatus;
    }

    public String getVipToDeliveryFreeFareDesc() {
        return vipToDeliveryFreeFareDesc;
    }

    public void setVipToDeliveryFreeFareDesc(String vipToDeliveryFreeFareDesc) {
        this.vipToDeliveryFreeFareDesc = vipToDeliveryFreeFareDesc;
    }

    public String getVipToSavePriceDesc() {
        return vipToSavePriceDesc;
    }

    public void setVipToSavePriceDesc(String vipToSavePriceDesc) {
        this.vipToSavePriceDesc = vipToSavePriceDesc;
    }

    public boolean isXdCmmdty() {
        return xdCmmdty;
    }

    public void setXdCmmdty(boolean xdCmmdty) {
        this.xdCmmdty = xdCmmdty;
    }
}
