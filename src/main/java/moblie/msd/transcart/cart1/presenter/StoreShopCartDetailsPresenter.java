/*
 * Turns one store's part of a shopping-cart response into the flat row list that a detail view
 * renders, and reports counts and selection state back to callers. upDatedStoreShopCartData resets
 * state, picks the store matching a shop code from the response and hands it to
 * upDatedDeatilShopCartData. That method either hides the view when the store has no goods, or
 * splits the goods into valid and invalid lists, builds mNeedShowList with extra header rows, and
 * pushes the results to the view in a fixed order. The valid, invalid and display lists are the
 * same instances across updates and are cleared before each rebuild. initData sets isAllSelected
 * to true and the split can only lower it. Both update methods return early when no view is
 * attached.
 */
package moblie.msd.transcart.cart1.presenter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.b.IMvpPresenter;
import com.mivaro.mobile.common.b.IMvpView;
import com.mivaro.mobile.common.e.PriceNumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moblie.msd.transcart.cart1.interfaces.IStoreShopCartLisrener;
import moblie.msd.transcart.cart1.model.ClearCmmdtyDto;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.utils.CartDateUtils;
import moblie.msd.transcart.cart1.utils.CartUtils;
import moblie.msd.transcart.cart1.view.IStoreShopcartDetailsView;

/**
 * 门店购物车数据UI中转站
 */
public class StoreShopCartDetailsPresenter implements IMvpPresenter<IStoreShopcartDetailsView> {
    /**
     * Robust patch hook: each guarded method first asks PatchProxy whether a loaded patch handles
     * the call, and returns early if so.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private IStoreShopcartDetailsView mStoreShopcartView;
    /**
     * Whole response from the last upDatedStoreShopCartData call; initData sets it back to null.
     */
    private ShopCartBean mShopCartBean;
    private ShopCartBean.ShopcartBeanInfo mShopcartBeanInfo;
    /**
     * 购物车头部信息
     */
    private ShopCartBean.CartHeadInfoBean mCartHeadInfo;
    /**
     * 所有有效商品
     */
    private List<ShopCartBean.CmmdtyInfosBean> mValidCmmdtys;
    /**
     * 所有无效商品
     */
    private List<ShopCartBean.CmmdtyInfosBean> mInvalidCmmdtys;
    /**
     * Store list from the response; the shop code passed in selects the current store from it.
     */
    private List<ShopCartBean.ShopInfosBean> mShopInfos;
    /**
     * 当前门店信息
     */
    private ShopCartBean.ShopInfosBean mSingleShopcartInfo;
    /**
     * Raw goods of the current store in server order, valid and invalid mixed; the split reads it
     * and getCurrentCmmdtys exposes it. It is replaced only when a non-null store is set, and
     * initData clears it.
     */
    private List<ShopCartBean.CmmdtyInfosBean> mCmmdtyInfos;
    /**
     * Promotion ids that already have a header row, so goods sharing an id produce a single
     * header; created lazily in the split and emptied only by initData.
     */
    private HashMap<String, ShopCartBean.PromotionVO> activityIds;
    /**
     * 当前购物车商品是否全选
     */
    private boolean isAllSelected;
    /**
     * 当前购物车是否可以进行全选操作
     */
    private boolean isAllSelectedEnable;
    /**
     * Rows handed to the view, in order: optional fare row (type 8), then per valid good its
     * promotion header (5), tag row (7) and the good (4), then box fee row (3), invalid header (6)
     * and the invalid goods (2).
     */
    private List<ShopCartBean.CmmdtyInfosBean> mNeedShowList;

    @Override
    public void attachView(IMvpView view) {
        // Casts the generic view; a view of another type throws ClassCastException.
        attachView((IStoreShopcartDetailsView) view);
    }

    /**
     * The three lists are created before the view is attached, so detachView and the count getters
     * can use them without null checks; mCmmdtyInfos and activityIds stay null until data arrives.
     */
    public StoreShopCartDetailsPresenter(IStoreShopcartDetailsView storeShopcartView) {
        mValidCmmdtys = new ArrayList<>();
        mInvalidCmmdtys = new ArrayList<>();
        mNeedShowList = new ArrayList<>();

        attachView(storeShopcartView);
    }


    public void attachView(IStoreShopcartDetailsView storeShopcartView) {
        mStoreShopcartView = storeShopcartView;
    }

    @Override
    public void detachView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84806, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mStoreShopcartView = null;
        // These lists are the same instances that getmValidCmmdtys and getmInvalidCmmdtys return,
        // so callers holding them see them emptied too.
        mValidCmmdtys.clear();
        mInvalidCmmdtys.clear();
        mNeedShowList.clear();

    }

    /**
     * Returns the field itself, which may be null before any store with goods has been set.
     */
    public List<ShopCartBean.CmmdtyInfosBean> getCurrentCmmdtys() {
        return mCmmdtyInfos;
    }

    public List<ShopCartBean.CmmdtyInfosBean> getCurrentInvalidCmmdtys() {
        return mInvalidCmmdtys;
    }

    /**
     * Drops the previous response so new data is never mixed with an old store's data.
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84807, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mShopCartBean = null;
        mShopcartBeanInfo = null;
        mCartHeadInfo = null;
        mShopInfos = null;
        mSingleShopcartInfo = null;
        mCmmdtyInfos = null;
        if (activityIds != null) {
            activityIds.clear();
        }
        // Reset to true because the split only ever sets it to false.
        isAllSelected = true;

    }

    /**
     * 更新门店数据
     */
    public void upDatedStoreShopCartData(String shopCode, ShopCartBean shopCartBean, boolean isSkipFare) {
        // Booleans go into the patch proxy's argument array as Byte values 1 or 0.
        if (PatchProxy.proxy(new Object[]{shopCode, shopCartBean, new Byte(isSkipFare ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84808, new Class[]{String.class, ShopCartBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without a view nothing is reset, so the previous data stays in place.
        if (mStoreShopcartView == null) {
            return;
        }
        initData();
        mShopCartBean = shopCartBean;
        if (mShopCartBean != null) {
            mShopcartBeanInfo = mShopCartBean.getResultData();
        }
        if (mShopcartBeanInfo != null) {
            mCartHeadInfo = mShopcartBeanInfo.getShoppingCartDisplayOutputHead();
            mShopInfos = mShopcartBeanInfo.getStoreList();
        }
        // The store that CartDateUtils.getStoreInfo returns for shopCode from mShopInfos becomes
        // the current store; mShopInfos is null when the response or its data was missing.
        mSingleShopcartInfo = CartDateUtils.getStoreInfo(shopCode, mShopInfos);

        // Passes false for isNeedReset because initData has already run above.
        upDatedDeatilShopCartData(mSingleShopcartInfo, false, isSkipFare);
    }

    /**
     * Can also be called directly with a store bean. With isNeedReset false, the previous
     * activityIds and isAllSelected are kept, and a null store keeps the old mCmmdtyInfos.
     */
    public void upDatedDeatilShopCartData(ShopCartBean.ShopInfosBean shopInfosBean, boolean isNeedReset, boolean isSkipFare) {
        if (PatchProxy.proxy(new Object[]{shopInfosBean, new Byte(isNeedReset ? (byte) 1 : (byte) 0), new Byte(isSkipFare ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84809, new Class[]{ShopCartBean.ShopInfosBean.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mStoreShopcartView == null) {
            return;
        }
        if (isNeedReset) {
            initData();
        }
        mSingleShopcartInfo = shopInfosBean;

        if (mSingleShopcartInfo != null) {
            mCmmdtyInfos = mSingleShopcartInfo.getCmmdtyList();
        }

        // With no goods, all three lists are emptied before hiding, so the count getters then
        // return 0.
        if (mCmmdtyInfos == null || mCmmdtyInfos.size() == 0) { //如果门店下没有商品，则隐藏整个门店
            mValidCmmdtys.clear();
            mInvalidCmmdtys.clear();
            mNeedShowList.clear();
            mStoreShopcartView.hideSelf();
            return;
        }
        splitValidAndInvalidCmmdtys(isSkipFare);
        // With no valid goods select-all is forced off; for example, a store whose two goods are
        // both invalid reports not all selected.
        if (!(mValidCmmdtys.size() > 0)) {
            isAllSelected = false;
        }
        // The view calls run in this order: coupon info, head title, fare, row list, then the
        // select-all switch, which reads isAllSelectedEnable as computed by the split.
        mStoreShopcartView.upDateCouponDiscountInfo(mSingleShopcartInfo);
        mStoreShopcartView.showOrHideHeadTitle(mValidCmmdtys, isAllSelected);
        mStoreShopcartView.showFareInfo(mSingleShopcartInfo);
        mStoreShopcartView.upDatedDetails(mNeedShowList, false);
        mStoreShopcartView.showAllSelectEnable(isAllSelectedEnable);

    }

    /**
     * 进行无效商品和有效商品区分
     */
    private void splitValidAndInvalidCmmdtys(boolean isSkipFare) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSkipFare ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84810, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Cleared first so repeated rebuilds never duplicate rows.
        mValidCmmdtys.clear();
        mInvalidCmmdtys.clear();
        mNeedShowList.clear();
        if (mCmmdtyInfos == null || mCmmdtyInfos.size() == 0) {
            return;
        }
        //如果当前门店销售额不低于起送价，则显示门店邮费情况
        if (mSingleShopcartInfo != null && !isSkipFare) {
            double freightFareDesc = PriceNumberUtils.toDoubleObject(mSingleShopcartInfo.getPayAmount());
            // Example: if payAmount reads as 30 and storeSendFare as 20, then 30 >= 20 and 30 > 0,
            // so a fare row goes at the top; a payAmount of 0 never shows it, even when the send
            // fare is also 0.
            boolean isShowFareInfo = freightFareDesc >= PriceNumberUtils.toDoubleObject(mSingleShopcartInfo.getStoreSendFare()) && freightFareDesc > 0;
            if (isShowFareInfo) {
                ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = new ShopCartBean.CmmdtyInfosBean();
                cmmdtyInfosBean.setItemType(8);
                cmmdtyInfosBean.setStoreOrigin(mSingleShopcartInfo.getStoreOrigin());
                cmmdtyInfosBean.setContinuedFare(mSingleShopcartInfo.getContinuedFare());
                cmmdtyInfosBean.setFreightFareDesc(mSingleShopcartInfo.getFreightFareDesc());
                cmmdtyInfosBean.setPayAmount(mSingleShopcartInfo.getPayAmount());
                cmmdtyInfosBean.setStoreSendFare(mSingleShopcartInfo.getStoreSendFare());
                cmmdtyInfosBean.setStoreFreightFreeFare(mSingleShopcartInfo.getStoreFreightFreeFare());
                mNeedShowList.add(cmmdtyInfosBean);
            }
        }
        // preSellCmmdtyQty counts goods that CartUtils.isPreSellCmmdty flags;
        // invalidPreSellCmmdtyQty counts invalid goods that are not flagged. Their sum decides
        // whether select-all is enabled.
        int preSellCmmdtyQty = 0;
        int invalidPreSellCmmdtyQty = 0;
        for (ShopCartBean.CmmdtyInfosBean commdyInfo : mCmmdtyInfos) {
            // Null entries, and entries without main info, join no list and neither counter, yet
            // they still count in mCmmdtyInfos.size() below.
            if (commdyInfo == null) {
                continue;
            }
            if (commdyInfo.getMainCommdyInfo() == null) {
                continue;
            }
            ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo = commdyInfo.getMainCommdyInfo();
            ShopCartBean.CmmdtyHeadInfoBean commdyHeaderInfo = commdyInfo.getCommdyHeaderInfo();
            if (commdyHeaderInfo != null && CartUtils.isPreSellCmmdty(commdyHeaderInfo.getActivityType(),mSingleShopcartInfo)) {
                preSellCmmdtyQty++;
            }
            // A good that is both invalid and pre-sell is counted once, by the pre-sell counter
            // only.
            if (mainCommdyInfo != null && mainCommdyInfo.isInvalid() && (commdyHeaderInfo == null || !CartUtils.isPreSellCmmdty(commdyHeaderInfo.getActivityType(),mSingleShopcartInfo))) {
                invalidPreSellCmmdtyQty++;
            }
            //根据活动ID合并活动，并且将活动ID记录下来
            if (activityIds == null) {
                activityIds = new HashMap<>(16);
            }
            ShopCartBean.PromotionVO promotionVO = mainCommdyInfo != null ? mainCommdyInfo.getPromotionVO() : null;
            // activityId stays null unless the promotion id is non-empty.
            String activityId = promotionVO != null && !TextUtils.isEmpty(promotionVO.getPromotionId()) ? mainCommdyInfo.getPromotionVO().getPromotionId() : null;
            // The header is added when the first good with a new id is met, even an invalid one.
            // Example: A valid with promotion P and B invalid with promotion Q give header P, A,
            // header Q, then the invalid header and B at the end.
            if (activityId != null && !activityIds.containsKey(activityId)) {
                activityIds.put(activityId, promotionVO);
                ShopCartBean.CmmdtyInfosBean activityBean = new ShopCartBean.CmmdtyInfosBean();
                activityBean.setPromotionDesc(promotionVO.getPromotionDesc());
                activityBean.setPromotionId(promotionVO.getPromotionId());
                activityBean.setFillOrderType(promotionVO.getFillOrderType());
                activityBean.setFillOrderTypeDesc(promotionVO.getFillOrderTypeDesc());
                activityBean.setItemType(5);
                mNeedShowList.add(activityBean);
            }

            //标签
            if (!mainCommdyInfo.isInvalid()) {
                List<ShopCartBean.TagInfo> tagInfos = mainCommdyInfo.getTagInfoList();
                if (tagInfos != null && tagInfos.size() > 0 && tagInfos.get(0) != null) {
                    if (!TextUtils.isEmpty(tagInfos.get(0).getType()) && "1".equals(tagInfos.get(0).getType())) {
                        if (!TextUtils.isEmpty(tagInfos.get(0).getTagName()) || !TextUtils.isEmpty(tagInfos.get(0).getDesc())) {
                            ShopCartBean.CmmdtyInfosBean tagBean = new ShopCartBean.CmmdtyInfosBean();
                            tagBean.setItemType(7);
                            ShopCartBean.MainCmmdtyInfoBean tagInfo = new ShopCartBean.MainCmmdtyInfoBean();
                            tagInfo.setTagInfoList(tagInfos);
                            tagBean.setMainCommdyInfo(tagInfo);
                            // Marks the tag row when it sits inside a promotion group.
                            if (activityId != null) {
                                tagBean.setShowDescendingBack(true);
                            }
                            mNeedShowList.add(tagBean);
                        }
                    }
                }

            }
            //将商品分开有效和无效商品
            if (!commdyInfo.getMainCommdyInfo().isInvalid()) {
                commdyInfo.setItemType(4);
                // Pre-sell goods and goods without header info never clear isAllSelected, so
                // select-all can stay true while they are unselected.
                if (commdyHeaderInfo != null && !CartUtils.isPreSellCmmdty(commdyHeaderInfo.getActivityType(),mSingleShopcartInfo)) {
                    if (mainCommdyInfo == null || !mainCommdyInfo.isSelected()) {
                        isAllSelected = false;
                    }
                }
                if (activityId != null) {
                    commdyInfo.setShowPromotionBack(true);
                }
                mValidCmmdtys.add(commdyInfo);
                mNeedShowList.add(commdyInfo);
            } else {
                // Invalid goods are held back here and appended after their header by
                // setListTitle.
                commdyInfo.setItemType(2);
                mInvalidCmmdtys.add(commdyInfo);
            }
        }
        // Must run after the loop because it appends rows after every valid row.
        setListTitle();

        //考量是不是显示全选按钮
        if ((preSellCmmdtyQty + invalidPreSellCmmdtyQty) == mCmmdtyInfos.size()) {
            isAllSelectedEnable = false;
        } else {
            isAllSelectedEnable = true;
        }
    }

    /**
     * 设置标题样式，分为有效商品列表的头部和无效商品列表的头部
     */
    private void setListTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84811, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //设置有效商品列表的头部信息
        if (mValidCmmdtys.size() > 0) {
            if (mSingleShopcartInfo != null) {
                // The box fee row is added only when valid goods exist and the fee parses above 0.
                double boxFee = CartUtils.parseDoubleByString(mSingleShopcartInfo.getBoxFee());
                if (boxFee > 0) {
                    ShopCartBean.CmmdtyInfosBean boxFreeGoods = new ShopCartBean.CmmdtyInfosBean();
                    boxFreeGoods.setItemType(3);
                    boxFreeGoods.setBoxFee(mSingleShopcartInfo.getBoxFee());
                    mNeedShowList.add(boxFreeGoods);
                }
            }
        }
        //设置无效列表头部
        if (this.mInvalidCmmdtys.size() > 0) {
            ShopCartBean.CmmdtyInfosBean commdyListHeader = new ShopCartBean.CmmdtyInfosBean();
            commdyListHeader.setItemType(6);
            // allInvalid tells the header whether any valid goods are listed above it.
            if (mValidCmmdtys.size() > 0) {
                commdyListHeader.setAllInvalid(false);
            } else {
                commdyListHeader.setAllInvalid(true);
            }
            mNeedShowList.add(commdyListHeader);
            mNeedShowList.addAll(this.mInvalidCmmdtys);
        }
    }

    public List<ShopCartBean.CmmdtyInfosBean> getmValidCmmdtys() {
        return mValidCmmdtys;
    }

    public List<ShopCartBean.CmmdtyInfosBean> getmInvalidCmmdtys() {
        return mInvalidCmmdtys;
    }

    /**
     * 获取当前无效商品的数量
     */
    public int getInvalidCmmdtyQuantity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84812, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Sums the quantity of every invalid good, selected or not; quantities "2" and "3" give 5.
        // The lists hold only entries that have main info, because the split filters out the rest.
        int invalidGoodsCount = 0;
        if (mInvalidCmmdtys != null && mInvalidCmmdtys.size() != 0) {
            for (ShopCartBean.CmmdtyInfosBean bean : mInvalidCmmdtys) {
                if (bean.getMainCommdyInfo() == null) {
                    continue;
                }
                invalidGoodsCount += PriceNumberUtils.toInt(bean.getMainCommdyInfo().getCmmdtyQty());
            }

        }
        return invalidGoodsCount;
    }

    /**
     * 获取当前选中有效的商品数量
     */
    public int getValidCmmdtyQuantity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84813, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int validGoodsCount = 0;
        // Only selected valid goods count; selected quantities "1" and "4" next to an unselected
        // "2" give 5.
        if (mValidCmmdtys != null && mValidCmmdtys.size() != 0) { //有效商品被选中的数量
            for (ShopCartBean.CmmdtyInfosBean bean : mValidCmmdtys) {
                if (bean.getMainCommdyInfo() == null) {
                    continue;
                }
                if (bean.getMainCommdyInfo().isSelected()) {
                    validGoodsCount += PriceNumberUtils.toInt(bean.getMainCommdyInfo().getCmmdtyQty());
                }
            }

        }
        return validGoodsCount;
    }

    /**
     * 当前门店的商品是否被全选了
     */
    public boolean isAllSelected() {
        return isAllSelected;
    }

    /**
     * 获取需要清理商品的门店信息
     */
    public List<ClearCmmdtyDto> getClearCmmdtyList(IStoreShopCartLisrener lisrener, ShopCartBean.ShopInfosBean mCurrentInfo) {
        // Builds a one-element request list for the given store from the listener and mCurrentInfo
        // only, without reading presenter state. It adds one item for each non-null good, valid or
        // invalid.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lisrener, mCurrentInfo}, this, changeQuickRedirect, false, 84814, new Class[]{IStoreShopCartLisrener.class, ShopCartBean.ShopInfosBean.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ClearCmmdtyDto>) proxyResult.result;
        }
        // A null listener yields null rather than an empty list.
        if (lisrener == null) {
            return null;
        }
        List<ClearCmmdtyDto> storeList = new ArrayList<>();
        ClearCmmdtyDto clearCmmdtyDto = new ClearCmmdtyDto();
        clearCmmdtyDto.setStoreCode(lisrener.getCurrentStoreCode());
        clearCmmdtyDto.setMerchantCode(lisrener.getMerchantCode());
        // Origin and format are set only when non-empty, otherwise the DTO keeps its defaults.
        if (mCurrentInfo != null && !TextUtils.isEmpty(mCurrentInfo.getStoreOrigin())) {
            clearCmmdtyDto.setStoreOrigin(mCurrentInfo.getStoreOrigin());
        }
        if (mCurrentInfo != null && !TextUtils.isEmpty(mCurrentInfo.getStoreFormat())) {
            clearCmmdtyDto.setStoreFormat(mCurrentInfo.getStoreFormat());
        }
        // A store with no goods gets a DTO with no commodity list set.
        if (mCurrentInfo != null && mCurrentInfo.getCmmdtyList() != null && mCurrentInfo.getCmmdtyList().size() > 0) {
            List<ClearCmmdtyDto.CmmmdtyInfo> cmmdtyList = new ArrayList<>();
            for (ShopCartBean.CmmdtyInfosBean commdyInfosBean : mCurrentInfo.getCmmdtyList()) {
                if (commdyInfosBean == null) {
                    continue;
                }
                ClearCmmdtyDto.CmmmdtyInfo cmmmdtyInfo = new ClearCmmdtyDto.CmmmdtyInfo();
                if (commdyInfosBean.getCommdyHeaderInfo() != null) {
                    cmmmdtyInfo.setActivityId(commdyInfosBean.getCommdyHeaderInfo().getActivityId());
                    cmmmdtyInfo.setActivityType(commdyInfosBean.getCommdyHeaderInfo().getActivityType());
                }
                if (commdyInfosBean.getMainCommdyInfo() != null) {
                    cmmmdtyInfo.setCmmdtyCode(commdyInfosBean.getMainCommdyInfo().getCmmdtyCode());
                    cmmmdtyInfo.setCmmdtyWarmUpStatus(commdyInfosBean.getMainCommdyInfo().getCmmdtyWarmUpStatus());
                }
                // An item is added even when both header and main info are missing, leaving its
                // fields unset.
                cmmdtyList.add(cmmmdtyInfo);
            }
            clearCmmdtyDto.setCmmdtyList(cmmdtyList);
        }
        storeList.add(clearCmmdtyDto);
        return storeList;
    }
}
