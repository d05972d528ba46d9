package moblie.msd.transcart.cart2.presenter;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moblie.msd.transcart.cart2.constants.NormalConstant;
import moblie.msd.transcart.cart2.constants.SaveConstant;
import moblie.msd.transcart.cart2.model.bean.params.Cart2B2CArrivalSaveInfosParams;
import moblie.msd.transcart.cart2.model.bean.params.Cart2DeliverySaveParams;
import moblie.msd.transcart.cart2.model.bean.params.Cart2InvoiceIntentParams;
import moblie.msd.transcart.cart2.model.bean.params.Cart2ModifyProductParams;
import moblie.msd.transcart.cart2.model.bean.params.Cart2ModifyVipParams;
import moblie.msd.transcart.cart2.model.bean.params.Cart2O2OCartArrivalSaveInfosParams;
import moblie.msd.transcart.cart2.model.bean.params.Cart2SettleCartArrivalSaveInfosParams;
import moblie.msd.transcart.cart2.model.bean.params.Cart2TimeSaveParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2DeliveryInfoResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2InvoiceModel;
import moblie.msd.transcart.cart2.model.bean.response.Cart2PickPhone;
import moblie.msd.transcart.cart2.model.bean.response.Cart2PurchaseDataResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryDataResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;
import moblie.msd.transcart.cart2.task.Cart2DeliveryAdressSaveTask;
import moblie.msd.transcart.cart2.task.Cart2DeliveryTimeSaveTask;
import moblie.msd.transcart.cart2.task.Cart2ModifyVipTask;
import moblie.msd.transcart.cart2.task.Cart2ProductModifyTask;
import moblie.msd.transcart.cart2.task.Cart2SaveIntegralTask;
import moblie.msd.transcart.cart2.task.Cart2SavePickPhoneTask;
import moblie.msd.transcart.cart2.ui.ConfirmCart2OrderInfoActivity;
import moblie.msd.transcart.cart2.utils.Cart2Utils;
import moblie.msd.transcart.cart2.widget.Cart2PickPhoneDialog;
import moblie.msd.transcart.cart2.widget.ClearableEditText;

/**
 * The order confirmation page (cart2): holds what the page shows and what the user picked (shops
 * and their parcels, delivery tab, times, pick-up contact, points, coupons, members, pay method),
 * and saves each choice to the server, after which the page queries the order again.
 */
public class Cart2OrderCommitPresenter {
    private final ConfirmCart2OrderInfoActivity mActivity;
    /** Where the page was opened from */
    private String mSource;
    /** The action the page was opened for */
    private String mAction;
    /** The order confirmation number (cart2no) of this page */
    private String mCart2No;
    private Cart2QueryResponse cart2Info;
    private List<Cart2ShopInfosResponse> mRemixShopInfos = new ArrayList<>();
    /** The parcel whose time is being chosen */
    private Cart2ShopInfosResponse mSelectedShopInfo;
    private int mSelectedTimePosition;
    private String mSelectedArrivalTime;
    private String mSelectedArrivalRealTime;
    /** Has_saved_method[0] for pick-up, [1] for home delivery */
    private String mTabSwitch = NormalConstant.HAS_SAVED_METHOD[1];
    private String mBuyVipFlag;
    private String vipToSavePriceDesc;
    private String vipToDeliveryFreeFareDesc;
    private Cart2PurchaseDataResponse mCart2PurchaseDataResponse;
    private Cart2InvoiceModel mCart2InvoiceModel;
    private Cart2O2OCartArrivalSaveInfosParams mCart2O2OCartArrivalSaveInfosParams;
    /** The pick-up mobile entered */
    private String mRecordMobile;
    /** The pick-up name entered */
    private String mRecordName;
    private String mInputMobile;
    private String mInputName;
    private String mDeliveryTypeMobile;
    private boolean mTouchMobile;
    private boolean mIsCheckPickAgree;
    /** Which pick-up input has the focus (saveconstant.save_name or save_phone) */
    private String focusOnType;
    /** Used_coupon_staties: used, usable, none */
    private String mCouponStatus;
    private int mAvailCouponNum;
    private int fillCouponNum;
    private String bonusCheck;
    private boolean openOnePay;
    /** Pay_method[0] one-click pay, [1] the cashier */
    private String payMethod = NormalConstant.PAY_METHOD[1];
    /** The pick-up contacts used before */
    private Cart2PickPhone phoneModel;
    private List<String> pickTimeArray = new ArrayList<>();
    private String mPickShowTime;
    private String isToday;
    private String pickCityCode;
    private String storeCount;
    private String deliveryTimeMode;
    private String protocolImgUrl;
    private String marketSelfPickGlobalSwitch;
    private String advanceSaleGlobalSwitch;
    private String foodMarketStoreCode;
    private String cart2AdLabel;
    private String cart2AdText;
    private String cart2AdTextColor;
    private String deliveryAdTxt;
    private String deliveryAdTextColor;
    /** The order notes, by store code. */
    private final Map<String, String> mOrderMemoMap = new HashMap<>();

    public Cart2OrderCommitPresenter(ConfirmCart2OrderInfoActivity activity, String cart2No, String source, String action) {
        this.mActivity = activity;
        this.mCart2No = cart2No;
        this.mSource = source;
        this.mAction = action;
    }

    /**
     * The order as the server shows it now: its shops are the page's parcels.
     */
    public void setCart2Info(Cart2QueryResponse cart2Info) {
        this.cart2Info = cart2Info;
        Cart2QueryDataResponse data = cart2Info == null ? null : cart2Info.getResultData();
        mRemixShopInfos = data == null || data.getMerchantInfos() == null
                ? new ArrayList<Cart2ShopInfosResponse>() : data.getMerchantInfos();
        Cart2ShopInfosResponse shop = getFirstShop();
        isToday = shop == null ? "" : shop.getIsToday();
        mPickShowTime = shop == null ? "" : shop.getDeliveryTime();
        storeCount = String.valueOf(mRemixShopInfos.size());
        if (data != null && data.getUseCouponInfos() != null) {
            mAvailCouponNum = data.getUseCouponInfos().size();
        }
    }

    public String getmSource() {
        return mSource;
    }

    public String getmAction() {
        return mAction;
    }

    public String getmCart2No() {
        return mCart2No;
    }

    public Cart2QueryResponse getCart2Info() {
        return cart2Info;
    }

    public List<Cart2ShopInfosResponse> getmRemixShopInfos() {
        return mRemixShopInfos;
    }

    public void setmRemixShopInfos(List<Cart2ShopInfosResponse> mRemixShopInfos) {
        this.mRemixShopInfos = mRemixShopInfos;
    }

    public void setmSelectedShopInfo(Cart2ShopInfosResponse mSelectedShopInfo) {
        this.mSelectedShopInfo = mSelectedShopInfo;
    }

    public void setmSelectedTimePosition(int mSelectedTimePosition) {
        this.mSelectedTimePosition = mSelectedTimePosition;
    }

    public void setmSelectedArrivalTime(String mSelectedArrivalTime) {
        this.mSelectedArrivalTime = mSelectedArrivalTime;
    }

    public void setmSelectedArrivalRealTime(String mSelectedArrivalRealTime) {
        this.mSelectedArrivalRealTime = mSelectedArrivalRealTime;
    }

    public String getmTabSwitch() {
        return mTabSwitch;
    }

    public void setmTabSwitch(String mTabSwitch) {
        this.mTabSwitch = mTabSwitch;
    }

    public String getmBuyVipFlag() {
        return mBuyVipFlag;
    }

    public void setmBuyVipFlag(String mBuyVipFlag) {
        this.mBuyVipFlag = mBuyVipFlag;
    }

    public String getVipToSavePriceDesc() {
        return vipToSavePriceDesc;
    }

    public void setVipToSavePriceDesc(String vipToSavePriceDesc) {
        this.vipToSavePriceDesc = vipToSavePriceDesc;
    }

    public String getVipToDeliveryFreeFareDesc() {
        return vipToDeliveryFreeFareDesc;
    }

    public void setVipToDeliveryFreeFareDesc(String vipToDeliveryFreeFareDesc) {
        this.vipToDeliveryFreeFareDesc = vipToDeliveryFreeFareDesc;
    }

    public Cart2PurchaseDataResponse getmCart2PurchaseDataResponse() {
        return mCart2PurchaseDataResponse;
    }

    public void setmCart2InvoiceModel(Cart2InvoiceModel mCart2InvoiceModel) {
        this.mCart2InvoiceModel = mCart2InvoiceModel;
    }

    public void setmCart2O2OCartArrivalSaveInfosParams(Cart2O2OCartArrivalSaveInfosParams mCart2O2OCartArrivalSaveInfosParams) {
        this.mCart2O2OCartArrivalSaveInfosParams = mCart2O2OCartArrivalSaveInfosParams;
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

    public void setmInputMobile(String mInputMobile) {
        this.mInputMobile = mInputMobile;
    }

    public void setmInputName(String mInputName) {
        this.mInputName = mInputName;
    }

    public void setmDeliveryTypeMobile(String mDeliveryTypeMobile) {
        this.mDeliveryTypeMobile = mDeliveryTypeMobile;
    }

    public void setmTouchMobile(boolean mTouchMobile) {
        this.mTouchMobile = mTouchMobile;
    }

    public void setmIsCheckPickAgree(boolean mIsCheckPickAgree) {
        this.mIsCheckPickAgree = mIsCheckPickAgree;
    }

    public void setFocusOnType(String focusOnType) {
        this.focusOnType = focusOnType;
    }

    public String getmCouponStatus() {
        return mCouponStatus;
    }

    public void setUsedCouponStatus(String mCouponStatus) {
        this.mCouponStatus = mCouponStatus;
    }

    public int getmAvailCouponNum() {
        return mAvailCouponNum;
    }

    public int getFillCouponNum() {
        return fillCouponNum;
    }

    public String getBonusCheck() {
        return bonusCheck;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public Cart2PickPhone getPhoneModel() {
        return phoneModel;
    }

    public List<String> getPickTimeArray() {
        return pickTimeArray;
    }

    public String getmPickShowTime() {
        return mPickShowTime;
    }

    public String getIsToday() {
        return isToday;
    }

    public String getPickCityCode() {
        return pickCityCode;
    }

    public String getStoreCount() {
        return storeCount;
    }

    public String getDeliveryTimeMode() {
        return deliveryTimeMode;
    }

    public String getProtocolImgUrl() {
        return protocolImgUrl;
    }

    public String getMarketSelfPickGlobalSwitch() {
        return marketSelfPickGlobalSwitch;
    }

    public String getAdvanceSaleGlobalSwitch() {
        return advanceSaleGlobalSwitch;
    }

    public String getFoodMarketStoreCode() {
        return foodMarketStoreCode;
    }

    public String getCart2AdLabel() {
        return cart2AdLabel;
    }

    public String getCart2AdText() {
        return cart2AdText;
    }

    public String getCart2AdTextColor() {
        return cart2AdTextColor;
    }

    public String getDeliveryAdTxt() {
        return deliveryAdTxt;
    }

    public String getDeliveryAdTextColor() {
        return deliveryAdTextColor;
    }

    private Cart2ShopInfosResponse getFirstShop() {
        return mRemixShopInfos == null || mRemixShopInfos.isEmpty() ? null : mRemixShopInfos.get(0);
    }

    public String getStoreCode() {
        Cart2ShopInfosResponse shop = getFirstShop();
        return shop == null ? "" : shop.getStoreCode();
    }

    public String getStoreOrgin() {
        Cart2ShopInfosResponse shop = getFirstShop();
        return shop == null ? "" : shop.getStoreOrigin();
    }

    public String getShopServiceType() {
        Cart2ShopInfosResponse shop = getFirstShop();
        return shop == null ? "" : shop.getShopServiceType();
    }

    public String getStoreDeliveryFare() {
        Cart2ShopInfosResponse shop = getFirstShop();
        return shop == null ? "" : shop.getStoreDeliveryFare();
    }

    /** The delivery fee saved by discounts: the members' free delivery. */
    public String getDiscountDeliveryFare() {
        Cart2ShopInfosResponse shop = getFirstShop();
        return shop == null || TextUtils.isEmpty(shop.getVipToDeliveryFreeFareDesc()) ? "0" : getStoreDeliveryFare();
    }

    public String getPoiId() {
        return Cart2Utils.getPoiId();
    }

    /** Whether the order has a delivery address. */
    public boolean getHasAdressInfo() {
        Cart2DeliveryInfoResponse deliveryInfo = cart2Info == null || cart2Info.getResultData() == null
                ? null : cart2Info.getResultData().getDeliveryInfo();
        return deliveryInfo != null;
    }

    public boolean isPickDelivery() {
        return NormalConstant.HAS_SAVED_METHOD[0].equals(mTabSwitch);
    }

    public boolean isNormalDelivery() {
        return NormalConstant.HAS_SAVED_METHOD[1].equals(mTabSwitch);
    }

    /** Goods of the food market (a shop of origin "1" with format "6"). */
    public boolean isFoodMarketCmmdty() {
        Cart2ShopInfosResponse shop = getFirstShop();
        return shop != null && "1".equals(shop.getStoreOrigin()) && "6".equals(shop.getStoreFormat());
    }

    /** Presale goods (a shop of origin "-98"). */
    public boolean isPrePurchaseCmmdty() {
        Cart2ShopInfosResponse shop = getFirstShop();
        return shop != null && "-98".equals(shop.getStoreOrigin());
    }

    /** Goods of the small store (origin "0"). */
    public boolean isXdCmmdty() {
        Cart2ShopInfosResponse shop = getFirstShop();
        return shop != null && "0".equals(shop.getStoreOrigin());
    }

    /** Self-help (order at the table) goods: a shop whose service type is "2". */
    public boolean isSelfHelpOrderCmmdty() {
        return "2".equals(getShopServiceType());
    }

    /** The arrival times chosen for the o2o parcels. */
    public List<Cart2SettleCartArrivalSaveInfosParams> getO2OList() {
        return mCart2O2OCartArrivalSaveInfosParams == null || mCart2O2OCartArrivalSaveInfosParams.getO2oList() == null
                ? new ArrayList<Cart2SettleCartArrivalSaveInfosParams>() : mCart2O2OCartArrivalSaveInfosParams.getO2oList();
    }

    /** The arrival times chosen for the b2c parcels. */
    public List<Cart2B2CArrivalSaveInfosParams> getB2CList() {
        return mCart2O2OCartArrivalSaveInfosParams == null || mCart2O2OCartArrivalSaveInfosParams.getB2cList() == null
                ? new ArrayList<Cart2B2CArrivalSaveInfosParams>() : mCart2O2OCartArrivalSaveInfosParams.getB2cList();
    }

    /** What the invoice page needs of a shop. */
    public Cart2InvoiceIntentParams getCart2InvoiceIntentParams(Cart2ShopInfosResponse shopInfo) {
        Cart2InvoiceIntentParams params = new Cart2InvoiceIntentParams();
        params.setCart2No(mCart2No);
        if (shopInfo != null) {
            params.setStoreCode(shopInfo.getStoreCode());
            params.setMerchantCode(shopInfo.getMerchantCode());
            params.setAvailableInvoiceType(shopInfo.getAvailableInvoiceType());
        }
        if (mCart2InvoiceModel != null) {
            params.setInvoiceModel(mCart2InvoiceModel);
        }
        return params;
    }

    public void setOrderMemoMap(String storeCode, String memo) {
        mOrderMemoMap.put(storeCode == null ? "" : storeCode, memo);
    }

    /** The notes of the order's stores, sent with the order. */
    public Map<String, String> getOrderMemoMap() {
        return mOrderMemoMap;
    }

    public void setOpenOnePay(boolean openOnePay) {
        this.openOnePay = openOnePay;
        this.payMethod = openOnePay ? NormalConstant.PAY_METHOD[0] : NormalConstant.PAY_METHOD[1];
    }

    public boolean isOpenOnePay() {
        return openOnePay;
    }

    /** The rules of one-click pay, shown in a dialog. */
    public void displayOnePayRuleDialog(String rule) {
        if (TextUtils.isEmpty(rule)) {
            return;
        }
        mActivity.displayDialog(mActivity.getString(R.string.spc_cart2_one_pay_rule_title), rule, true,
                mActivity.getString(R.string.pub_confirm), null, null, null);
    }

    /**
     * Asks whether to pay by one-click pay or by the cashier: the label and the promotion of
     * one-click pay are shown, and the choice switches the pay method.
     */
    public void changePayMethodDialog(String payMethod, String payLabelDesc, String promotionName) {
        StringBuilder msg = new StringBuilder();
        if (!TextUtils.isEmpty(payLabelDesc)) {
            msg.append(payLabelDesc);
        }
        if (!TextUtils.isEmpty(promotionName)) {
            msg.append(msg.length() > 0 ? "\n" : "").append(promotionName);
        }
        final boolean onePayNow = NormalConstant.PAY_METHOD[0].equals(payMethod);
        mActivity.displayDialog(mActivity.getString(R.string.spc_cart2_change_pay_method), msg.toString(), true,
                mActivity.getString(R.string.pub_cancel), null,
                mActivity.getString(onePayNow ? R.string.spc_cart2_use_cashier : R.string.spc_cart2_use_one_pay),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setOpenOnePay(!onePayNow);
                        mActivity.refreshPage();
                    }
                });
    }

    /**
     * Adds (sign CART2_SERVICE_PRODUCT_OPT_SIGN[0]) or takes away ([1]) one of a presale goods:
     * the new count is saved and the order queried again.
     */
    public void optPreSalesProduct(String sign, String cmmdtyQty, String itemNo, String activityId) {
        int qty;
        try {
            qty = Integer.parseInt(cmmdtyQty);
        } catch (NumberFormatException e) {
            qty = 0;
        }
        qty = NormalConstant.CART2_SERVICE_PRODUCT_OPT_SIGN[0].equals(sign) ? qty + 1 : Math.max(qty - 1, 0);
        Cart2ModifyProductParams params = new Cart2ModifyProductParams();
        params.setCart2No(mCart2No);
        params.setItemNo(itemNo);
        params.setCmmdtyQty(String.valueOf(qty));
        params.setActivityId(activityId);
        Cart2ProductModifyTask task = new Cart2ProductModifyTask();
        task.setParams(params);
        runThenRequery(task);
    }

    /** Uses (or not) the members' bonus: "1" or "0". */
    public void setBonusCheck(String bonusCheck) {
        this.bonusCheck = bonusCheck;
        mActivity.refreshPage();
    }

    /** Whether the order's reward is taken: "1" or "0"; sent with the order. */
    public void setSaveRewardParams(String rewardCheck) {
        this.saveRewardFlag = rewardCheck;
    }

    public String getSaveRewardParams() {
        return saveRewardFlag;
    }

    private String saveRewardFlag = "0";

    /** Ticks ("01") or unticks a paid-member package; the order is queried again. */
    public void setModifyPurchaseParams(String packageId, String state) {
        Cart2ModifyVipParams params = new Cart2ModifyVipParams();
        params.setCart2No(mCart2No);
        params.setPackageId(packageId);
        params.setState(state);
        Cart2ModifyVipTask task = new Cart2ModifyVipTask();
        task.setParams(params);
        runThenRequery(task);
    }

    /** Pays with this many points ("0" for none). */
    public void setSaveIntegralParams(String usedAmount) {
        Cart2SaveIntegralTask task = new Cart2SaveIntegralTask();
        task.setParams(usedAmount, mCart2No);
        runThenRequery(task);
    }

    /**
     * Saves the pick-up contact: name, mobile, whether it was typed in (SELF_FILL_FLAG) and how
     * the food is taken (TAKE_FOOD_TYPE).
     */
    public void setSavePickPhoneParams(String name, String mobile, String selfFillFlag, String takeFoodType) {
        this.mRecordName = name;
        this.mRecordMobile = mobile;
        Cart2SavePickPhoneTask task = new Cart2SavePickPhoneTask();
        task.setParams(mCart2No, name, mobile, selfFillFlag, takeFoodType);
        runThenRequery(task);
    }

    /** Saves the pick-up mobile with the name recorded before. */
    public void setSavePickPhoneParams1(String mobile, String selfFillFlag) {
        setSavePickPhoneParams(mRecordName, mobile, selfFillFlag, "");
    }

    /**
     * Saves the time chosen for the parcel being chosen: the time and its interval (or date), as
     * the time dialog gave them.
     */
    public void setSaveTimeParams(String time, String interval) {
        Cart2TimeSaveParams params = new Cart2TimeSaveParams();
        params.setCart2No(mCart2No);
        params.setStoreCode(mSelectedShopInfo == null ? getStoreCode() : mSelectedShopInfo.getStoreCode());
        params.setArrivalTime(time);
        params.setArrivalTimeInterval(interval);
        params.setDeliveryType(mTabSwitch);
        Cart2DeliveryTimeSaveTask task = new Cart2DeliveryTimeSaveTask();
        task.setParams(params);
        runThenRequery(task);
    }

    /** Saves the arrival time of the parcel being chosen. */
    public void setSaveTimeParams1(String arriveTime) {
        setSaveTimeParams(arriveTime, mSelectedArrivalTime);
    }

    /**
     * Switches the order's delivery to the tab chosen (home delivery or pick-up) with the address
     * it has; the order is queried again.
     */
    public void setTabSaveAddressParams() {
        Cart2DeliverySaveParams params = new Cart2DeliverySaveParams();
        params.setCartNo(mCart2No);
        params.setDeliverType(mTabSwitch);
        params.setPoiId(getPoiId());
        params.setStoreCount(storeCount);
        params.setSource("android");
        Cart2DeliveryAdressSaveTask task = new Cart2DeliveryAdressSaveTask();
        task.setParams(params);
        runThenRequery(task);
    }

    /**
     * Offers the pick-up contacts used before for the input (name or phone, by type) when show is
     * true; the one picked fills the input.
     */
    public void showHisPickPhone(final String type, final ClearableEditText editText, boolean show) {
        if (!show || phoneModel == null || phoneModel.getPhoneList() == null || phoneModel.getPhoneList().size() < 2) {
            return;
        }
        Cart2PickPhoneDialog dialog = new Cart2PickPhoneDialog(mActivity, new Cart2PickPhoneDialog.OnSavePickPhoneListener() {
            @Override
            public void savePickPhone(String typeName, String content) {
                editText.setText(content);
                if (SaveConstant.SAVE_PHONE.equals(typeName)) {
                    updatePickPhone(content);
                } else {
                    mRecordName = content;
                }
            }
        });
        dialog.setData(type, phoneModel.getPhoneList());
        dialog.show();
    }

    /** A new pick-up mobile: recorded and saved. */
    public void updatePickPhone(String mobile) {
        this.mRecordMobile = mobile;
        setSavePickPhoneParams(mRecordName, mobile, NormalConstant.SELF_FILL_FLAG[1], "");
    }

    /**
     * Runs a save on the page; when it succeeds the order is queried again, else its message is
     * shown.
     */
    private void runThenRequery(SuningJsonTask task) {
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> netTask, SuningNetResult result) {
                mActivity.hideLoadingView();
                if (result != null && result.isSuccess()) {
                    mActivity.queryCart2();
                } else {
                    mActivity.displayToast(result != null && !TextUtils.isEmpty(result.getErrorMessage())
                            ? result.getErrorMessage() : mActivity.getString(R.string.spc_cart2_save_fail));
                }
            }
        });
        mActivity.showLoadingView();
        task.execute();
    }
}
