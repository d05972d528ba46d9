package moblie.msd.transcart.cart1.presenter;
import android.text.TextUtils;
import com.mivaro.mobile.common.b.c;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.ArrayList;
import java.util.List;
import moblie.msd.transcart.cart1.model.BuyVip;
import moblie.msd.transcart.cart1.model.CouponLabelStoreBean;
import moblie.msd.transcart.cart1.model.DataBeanResponse;
import moblie.msd.transcart.cart1.model.EbuyCartInfoDto;
import moblie.msd.transcart.cart1.model.GoodLabel;
import moblie.msd.transcart.cart1.model.RecommendGoodsBean;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.mvpmodel.PolyShopcartFragmentModel;
import moblie.msd.transcart.cart1.utils.CartUtils;
import moblie.msd.transcart.cart1.view.IPolymerizationShopcartView;

public class PolymerizationShopcartPresenter implements c<IPolymerizationShopcartView> {
    /**
     * The model is built with this presenter, so its callbacks come back here.
     */
    private PolyShopcartFragmentModel mPolyShopcartFragmentModel = new PolyShopcartFragmentModel(this);
    private IPolymerizationShopcartView mShopcartView;
    /**
     * 本地数据
     */
    Object mLocalValue = new Object();
    ShopCartBean mLocalshopCartBeanInfo;
    /**
     * 本地数据
     */
    RecommendGoodsBean recommendGoodsBean = new RecommendGoodsBean();

    EbuyCartInfoDto ebuyCartInfoDto = new EbuyCartInfoDto();

    List<GoodLabel> mLocalLabelData = new ArrayList<>();
    /**
     * 猜你喜欢
     */
    List<GoodLabel> mLocalRecommendGoodLabel = new ArrayList<>();
    List<DataBeanResponse> cartCmsData = new ArrayList<>();

    BuyVip superVipData = new BuyVip();

    List<CouponLabelStoreBean> storeCouponList = new ArrayList<>();

    /**
     * Both counters are reset to 0 on every doGetShowCartData call.
     */
    public int mLabelAsyncCount = 0;
    public int mLabelRequestSize = 0;


    private boolean isRecoLabelRefresh = false;
    private boolean isRecoUnitedRefresh = false;
    private boolean isRecoLabelUnitedExist = false;

    /**
     * Returns the index of the store to scroll back to, or -1 when there is no cart, no stores or
     * no match. A store-pick value of "1" matches only stores with origin "-99", and any other
     * value matches only stores without it. Exceptions are swallowed, and the position found so
     * far is returned.
     */
    public int getAgainOrderPosition(String storeCode, ShopCartBean.ShopcartBeanInfo shopCartBean, String isStorePick, String refurbishCode) {
        int clickPosition = -1;
        if (shopCartBean == null) {
            return clickPosition;
        }

        if (shopCartBean.getStoreList() == null) {
            return clickPosition;
        }

        if (shopCartBean.getStoreList().size() <= 0) {
            return clickPosition;
        }

        int storeSize = shopCartBean.getStoreList().size();
        try {
            // the last matching store wins
            if (!TextUtils.isEmpty(isStorePick) && "1".equals(isStorePick)) {
                for (int j = 0; j < storeSize; j++) {
                    ShopCartBean.ShopInfosBean shopData = shopCartBean.getStoreList().get(j);
                    if (shopData != null) {
                        String storeList = shopData.getStoreCode();
                        String flag = shopData.getStoreOrigin();
                        if (!TextUtils.isEmpty(storeList) && !TextUtils.isEmpty(flag) && !TextUtils.isEmpty(storeCode)) {
                            if (storeCode.equals(storeList) && "-99".equals(flag)) {
                                clickPosition = j;
                            }
                        }
                    }
                }
            } else {
                for (int j = 0; j < storeSize; j++) {
                    ShopCartBean.ShopInfosBean shopData = shopCartBean.getStoreList().get(j);
                    if (shopData != null) {
                        String storeList = shopData.getStoreCode();
                        String flag = shopData.getStoreOrigin();
                        if (!TextUtils.isEmpty(storeList) && !TextUtils.isEmpty(flag) && !TextUtils.isEmpty(storeCode)) {
                            if (storeCode.equals(storeList) && !"-99".equals(flag)) {
                                clickPosition = j;
                            }
                        }
                    }
                }
            }

            // no store matched: look for the store holding the commodity
            if (clickPosition == -1) {
                for (int k = 0; k < storeSize; ++k) {
                    ShopCartBean.ShopInfosBean shopData = shopCartBean.getStoreList().get(k);
                    if (shopData != null) {
                        List<ShopCartBean.CmmdtyInfosBean> commodityList = shopData.getCmmdtyList();
                        int cmmdtySize = commodityList != null ? commodityList.size() : 0;
                        if (commodityList != null && cmmdtySize > 0) {
                            for (int j = 0; j < cmmdtySize; ++j) {
                                ShopCartBean.CmmdtyInfosBean commodityData = commodityList.get(j);
                                if (commodityData != null) {
                                    ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo = commodityData.getMainCommdyInfo();
                                    if (mainCommdyInfo != null) {
                                        String commodityList1 = mainCommdyInfo.getCmmdtyCode();
                                        if (!TextUtils.isEmpty(commodityList1) && !TextUtils.isEmpty(refurbishCode) && refurbishCode.equals(commodityList1)) {
                                            // The last store holding the commodity code overrides
                                            // earlier ones, just as in the store-code loops.
                                            clickPosition = k;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return clickPosition;
    }

    /**
     * 商品可购买数量与实时库存比较,商品数量大于实时库存时数量改成等于实时库存量
     */
    public void compareArrivalQty(Object value) {
        if (value == null || mPolyShopcartFragmentModel == null) {
            return;
        }

        // The value must be the raw cart response as a String. The cast is outside any try, so any
        // other type throws here.
        ShopCartBean shopCartModel = mPolyShopcartFragmentModel.getShopCartBeanInfo((String) value, ShopCartBean.class);
        ShopCartBean.ShopcartBeanInfo shopCartBeanInfo = mPolyShopcartFragmentModel.getShopCartBean(shopCartModel);

        if (shopCartBeanInfo == null || shopCartBeanInfo.getStoreList() == null) {
            return;
        }

        if (shopCartBeanInfo.getStoreList().size() <= 0) {
            return;
        }

        int changeCount = 0;//记录商品可购买数与实时库存数比较后，需要修改的商品个数
        List<ShopCartBean.CmmdtyInfosBean> noLimitModifyCmmdtyInfos = new ArrayList<>();
        for (ShopCartBean.ShopInfosBean mShopInfosData : shopCartBeanInfo.getStoreList()) {
            if (mShopInfosData.getCmmdtyList() == null) {
                continue;
            }

            if (mShopInfosData.getCmmdtyList().size() <= 0) {
                continue;
            }

            for (ShopCartBean.CmmdtyInfosBean mCmmdtyInfosData : mShopInfosData.getCmmdtyList()) {
                int cmmdtyQty = 0;
                int arrivalQty = 0;
                if (mCmmdtyInfosData != null && mCmmdtyInfosData.getMainCommdyInfo() != null && !TextUtils.isEmpty(mCmmdtyInfosData.getMainCommdyInfo().getCmmdtyQty())) {
                    // A missing or empty quantity counts as 0. A non-numeric one makes
                    // Integer.valueOf throw, and nothing in this method catches it.
                    cmmdtyQty = Integer.valueOf(mCmmdtyInfosData.getMainCommdyInfo().getCmmdtyQty());
                }

                if (mCmmdtyInfosData != null && mCmmdtyInfosData.getMainCommdyInfo() != null && !TextUtils.isEmpty(mCmmdtyInfosData.getMainCommdyInfo().getArrivalQty())) {
                    arrivalQty = Integer.valueOf(mCmmdtyInfosData.getMainCommdyInfo().getArrivalQty());
                }


                // With warm-up status "2" and a non-Carrefour shop, the item is checked against
                // arrival stock and also against the available and remanent limits. A limit whose
                // string is empty is skipped, not treated as 0. For example, qty 5, arrival 10 and
                // availableQty "3" is corrected, but with availableQty empty it is left alone.
                if (isWarmUpRob(mCmmdtyInfosData)
                        && !CartUtils.isCarrefourShop(mShopInfosData)) {
                    int availableQty = 0;
                    int remanentQty = 0;
                    if (mCmmdtyInfosData != null && mCmmdtyInfosData.getMainCommdyInfo() != null && !TextUtils.isEmpty(mCmmdtyInfosData.getMainCommdyInfo().getAvailableQty())) {
                        availableQty = Integer.valueOf(mCmmdtyInfosData.getMainCommdyInfo().getAvailableQty());
                    }
                    if (mCmmdtyInfosData != null && mCmmdtyInfosData.getMainCommdyInfo() != null && !TextUtils.isEmpty(mCmmdtyInfosData.getMainCommdyInfo().getRemanentQty())) {
                        remanentQty = Integer.valueOf(mCmmdtyInfosData.getMainCommdyInfo().getRemanentQty());
                    }
                    if (cmmdtyQty > arrivalQty
                            || (mCmmdtyInfosData != null && mCmmdtyInfosData.getMainCommdyInfo() != null && !TextUtils.isEmpty(mCmmdtyInfosData.getMainCommdyInfo().getAvailableQty()) && (cmmdtyQty > availableQty))
                            || (mCmmdtyInfosData != null && mCmmdtyInfosData.getMainCommdyInfo() != null && !TextUtils.isEmpty(mCmmdtyInfosData.getMainCommdyInfo().getRemanentQty()) && (cmmdtyQty > remanentQty))) {//超可购限量
                        changeCount++;
                        // For a market store, the item-level store and merchant codes from the
                        // model take priority, and the shop's codes are used only when those are
                        // empty.
                        if (isMarketStore(mShopInfosData)) {
                            if (!TextUtils.isEmpty(mPolyShopcartFragmentModel.getCmmdtyStoreCode(mCmmdtyInfosData))) {
                                mCmmdtyInfosData.setStoreCode(mPolyShopcartFragmentModel.getCmmdtyStoreCode(mCmmdtyInfosData));
                            } else {
                                mCmmdtyInfosData.setStoreCode(mShopInfosData.getStoreCode());
                            }
                            if (!TextUtils.isEmpty(mPolyShopcartFragmentModel.getCmmdtyMerchantCode(mCmmdtyInfosData))) {
                                mCmmdtyInfosData.setMerchantCode(mPolyShopcartFragmentModel.getCmmdtyMerchantCode(mCmmdtyInfosData));
                            } else {
                                mCmmdtyInfosData.setMerchantCode(mShopInfosData.getMerchantCode());
                            }
                        } else {
                            mCmmdtyInfosData.setStoreCode(mShopInfosData.getStoreCode());
                            mCmmdtyInfosData.setMerchantCode(mShopInfosData.getMerchantCode());
                        }

                        // Store origin is always copied from the shop, so every corrected item
                        // carries its shop's context into the modify request. The items are
                        // changed in place on the parsed bean.
                        mCmmdtyInfosData.setStoreOrigin(mShopInfosData.getStoreOrigin());
                        noLimitModifyCmmdtyInfos.add(mCmmdtyInfosData);
                    }
                } else if (!isMarketStore(mShopInfosData)
                        && !CartUtils.isCarrefourShop(mShopInfosData)) {
                    int surplusLimitCount = 0;
                    if (mCmmdtyInfosData != null && mCmmdtyInfosData.getMainCommdyInfo() != null && !TextUtils.isEmpty(mCmmdtyInfosData.getMainCommdyInfo().getSurplusLimitCount())) {
                        surplusLimitCount = Integer.valueOf(mCmmdtyInfosData.getMainCommdyInfo().getSurplusLimitCount());
                    }
                    if (cmmdtyQty > arrivalQty
                            || (mCmmdtyInfosData != null && mCmmdtyInfosData.getMainCommdyInfo() != null && !TextUtils.isEmpty(mCmmdtyInfosData.getMainCommdyInfo().getSurplusLimitCount()) && cmmdtyQty > surplusLimitCount)) {
                        changeCount++;
                        mCmmdtyInfosData.setStoreCode(mShopInfosData.getStoreCode());
                        mCmmdtyInfosData.setMerchantCode(mShopInfosData.getMerchantCode());
                        mCmmdtyInfosData.setStoreOrigin(mShopInfosData.getStoreOrigin());
                        noLimitModifyCmmdtyInfos.add(mCmmdtyInfosData);
                    }
                } else {
                    if (cmmdtyQty > arrivalQty) {
                        changeCount++;
                        if (isMarketStore(mShopInfosData)) {
                            if (!TextUtils.isEmpty(mPolyShopcartFragmentModel.getCmmdtyStoreCode(mCmmdtyInfosData))) {
                                mCmmdtyInfosData.setStoreCode(mPolyShopcartFragmentModel.getCmmdtyStoreCode(mCmmdtyInfosData));
                            } else {
                                mCmmdtyInfosData.setStoreCode(mShopInfosData.getStoreCode());
                            }
                            if (!TextUtils.isEmpty(mPolyShopcartFragmentModel.getCmmdtyMerchantCode(mCmmdtyInfosData))) {
                                mCmmdtyInfosData.setMerchantCode(mPolyShopcartFragmentModel.getCmmdtyMerchantCode(mCmmdtyInfosData));
                            } else {
                                mCmmdtyInfosData.setMerchantCode(mShopInfosData.getMerchantCode());
                            }
                        } else {
                            mCmmdtyInfosData.setStoreCode(mShopInfosData.getStoreCode());
                            mCmmdtyInfosData.setMerchantCode(mShopInfosData.getMerchantCode());
                        }

                        mCmmdtyInfosData.setStoreOrigin(mShopInfosData.getStoreOrigin());
                        noLimitModifyCmmdtyInfos.add(mCmmdtyInfosData);
                    }
                }
            }
        }
        // All over-limit items go into one modify request. Nothing is sent when every quantity is
        // within its limits.
        if (changeCount > 0) {
            String mModifyShoppingCartParams = mPolyShopcartFragmentModel.getModifyShopCartParamsInventory(
                    "N",
                    mPolyShopcartFragmentModel.getCmmdtyInfoBeanListForPre(noLimitModifyCmmdtyInfos),
                    null, false);
            SuningLog.d("shopcart", mModifyShoppingCartParams);
            // An empty or null parameter string sends no request. This assumes the view has
            // already been set, because mShopcartView is used without a null check.
            if (mModifyShoppingCartParams != null && !"".equals(mModifyShoppingCartParams)) {
                mShopcartView.modifyShopcartForPreSpell(mModifyShoppingCartParams, false);
            }
        }
    }

    /**
     * True only when the warm-up status is exactly "2"; a null item or missing info gives false.
     */
    private boolean isWarmUpRob(ShopCartBean.CmmdtyInfosBean cmmdtyInfosData) {
        if (cmmdtyInfosData != null && cmmdtyInfosData.getMainCommdyInfo() != null) {
            String cmmdtyWarmUpStatus = cmmdtyInfosData.getMainCommdyInfo().getCmmdtyWarmUpStatus();
            if (!TextUtils.isEmpty(cmmdtyWarmUpStatus)
                    && "2".equals(cmmdtyWarmUpStatus)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when both the warm-up status and the sale status are exactly "1".
     */
    private boolean isWarmUpNoSale(ShopCartBean.CmmdtyInfosBean cmmdtyInfosData) {
        if (cmmdtyInfosData != null && cmmdtyInfosData.getMainCommdyInfo() != null) {
            String cmmdtyWarmUpStatus = cmmdtyInfosData.getMainCommdyInfo().getCmmdtyWarmUpStatus();
            String saleStatus = cmmdtyInfosData.getMainCommdyInfo().getSaleStatus();
            if (!TextUtils.isEmpty(cmmdtyWarmUpStatus)
                    && "1".equals(cmmdtyWarmUpStatus)
                    && !TextUtils.isEmpty(saleStatus)
                    && "1".equals(saleStatus)) {
                return true;
            }
        }
        return false;
    }

    public void doOnRecommendGetShopCartInfoSuccess(Object mValue) {
        if (mPolyShopcartFragmentModel == null) {
            return;
        }

        // Stops once the view is gone or its activity has finished, so no UI update reaches a
        // closed screen.
        if (mShopcartView == null || mShopcartView.checkActivityIsFinished()) {
            return;
        }

        if (mValue != null && mValue instanceof String) {
            mLocalshopCartBeanInfo = mPolyShopcartFragmentModel.getShopCartBeanInfo((String) mValue, ShopCartBean.class);
            ShopCartBean mshopCartModel = mPolyShopcartFragmentModel.getShopCartBeanInfo((String) mValue, ShopCartBean.class);
            ShopCartBean.ShopcartBeanInfo mShopCartBean = mPolyShopcartFragmentModel.getShopCartBean(mshopCartModel);
            mPolyShopcartFragmentModel.getCartHeadInfoBean(mshopCartModel);
            // Passes true together with the current refresh flags and cached lists. Any list reset
            // by doGetShowCartData and not yet refilled arrives as null.
            mPolyShopcartFragmentModel.productVariety(mShopCartBean, recommendGoodsBean, ebuyCartInfoDto, mLocalLabelData,
                    mLocalRecommendGoodLabel, true, isRecoLabelRefresh, isRecoUnitedRefresh, isRecoLabelUnitedExist,
                    cartCmsData, superVipData, storeCouponList);
        }
    }

    /**
     * Resets all per-load state before deciding the next request, so callbacks from the new
     * requests never mix with data from a previous load.
     */
    public void doGetShowCartData(Object value) {
        if(mShopcartView == null){
            return;
        }
        this.mLocalValue = value;
        // These fields are set to null rather than emptied. Code that runs before they are
        // refilled receives null, including productVariety.
        this.mLocalLabelData = null;
        this.mLocalRecommendGoodLabel = null;
        this.mLabelAsyncCount = 0;
        this.mLabelRequestSize = 0;
        isRecoLabelRefresh = false;
        isRecoUnitedRefresh = false;
        superVipData = null;
        if (cartCmsData != null) {
            cartCmsData = null;
        }
        if(mPolyShopcartFragmentModel != null) {
            mPolyShopcartFragmentModel.clearLocalCountDownData();
        }
        try {
            showOrHideQuickDelete();
            // Order matters here. The super VIP query goes first, the CMS query runs only for a
            // non-empty cart, and an empty cart falls through to the ebuy or recommend request.
            // Any exception ends the flow silently.
            if (CartUtils.isGetSuperVipTask(mLocalValue)) {
                mShopcartView.queryEbugVipInfo(CartUtils.getCartHeadInfoBean(mLocalValue));
            } else if (!CartUtils.isShowCartDataEmpty(mLocalValue)) {
                mShopcartView.queryCart1CMSInfo();
            } else {
                //购物车没有数据，请求易购或推荐
                requestEbuyEntryOrRecommend(mLocalValue);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 进入购物车
     *
     * @param mValue
     */
    public void requestEbuyEntryOrRecommend(Object mValue) {
        if (isEbuyShowFlagOpen(mValue)) {
            requestEbuyCartInfoTask();
        } else if (isRecommendFlagOpen(mLocalValue)) {
            requestRecommendTask(CartUtils.structureRecommendParams(getValidCmmdty(mLocalValue)));
        } else {
            boolean isBoomOpen = isBoomFlagOpen(mValue);
            // When the boom flag is open, false is passed as the second argument. The label and
            // coupon label tasks then run on the same cached value.
            doOnGetShopCartInfoSuccess(mLocalValue, !isBoomOpen);
            doGoodsLabelTask(mLocalValue);
            doQueryCouponLabelTask(mLocalValue);
        }
    }

}
