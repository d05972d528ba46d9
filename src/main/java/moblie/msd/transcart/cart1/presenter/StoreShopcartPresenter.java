/*
 * Holds one store's cart for a cart screen: it keeps that store's items split into valid and
 * invalid lists, collects the promotions of the valid items, and drives the view's bottom bar and
 * panel height. upDatedShopCartData(storeCode, bean) clears the old state, picks the store out of
 * the response, registers it with the cart service found through ARouter, and then calls the
 * overload that splits the items and pushes the total quantity to the view. The height methods and
 * the promotion map read the lists that this split fills, so they are only meaningful after an
 * update. The file also builds label and united-tag request DTOs from a spell-order response and
 * hands them to the view. After detach() the view is null and every method that calls the view
 * returns without doing anything.
 */
package moblie.msd.transcart.cart1.presenter;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.msd.transcart.service.ShopcartServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import moblie.msd.transcart.cart1.constants.Cart1Constants;
import moblie.msd.transcart.cart1.model.GoodsMetasDto;
import moblie.msd.transcart.cart1.model.LabelRequestDto;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.model.SpellOrderBean;
import moblie.msd.transcart.cart1.model.UnitedTagRequestDto;
import moblie.msd.transcart.cart1.utils.CartDateUtils;
import moblie.msd.transcart.cart1.utils.CartUtils;
import moblie.msd.transcart.cart1.view.IStoreShopcartView;

public class StoreShopcartPresenter {

    private IStoreShopcartView mStoreShopcartView;
    /**
     * Found lazily on the first store update through the ARouter path; if navigation yields
     * nothing it stays null and the putStoreCart call is skipped.
     */
    private ShopcartServiceImpl mShopcartServiceImpl;
    private ShopCartBean mShopCartBean;
    private ShopCartBean.ShopcartBeanInfo mShopcartBeanInfo;
    private List<ShopCartBean.ShopInfosBean> mShopInfos;
    private ShopCartBean.ShopInfosBean mSingleShopcartInfo;
    private List<ShopCartBean.CmmdtyInfosBean> mCmmdtyInfos;

    /**
     * Both item lists are final-like instances that are cleared and refilled in place, so they are
     * never null and the getters hand out the live lists.
     */
    private List<ShopCartBean.CmmdtyInfosBean> mValidCmmdtys = new ArrayList<>();
    private List<ShopCartBean.CmmdtyInfosBean> mInvalidCmmdtys = new ArrayList<>();
    /**
     * Promotion id to its first PromotionVO among valid items; null until the first valid item is
     * split, then only ever cleared, never set back to null.
     */
    private HashMap<String, ShopCartBean.PromotionVO> activityIds;

    /**
     * Only the view is kept here; cart data arrives later through upDatedShopCartData.
     */
    public StoreShopcartPresenter(IStoreShopcartView view, ShopCartBean shopCartBean) {
        mStoreShopcartView = view;
    }

     /**
      * Clears the lists and promotions and drops the view, but leaves the bean fields set; later
      * view callbacks become no-ops.
      */
     public void detach(){
         mValidCmmdtys.clear();
         mInvalidCmmdtys.clear();
         mStoreShopcartView = null;
         if (activityIds != null) {
             activityIds.clear();
         }
     }

    /**
     * Clears the promotion map rather than nulling it, so the same map instance is reused by the
     * next split.
     */
    private void initData() {
        mValidCmmdtys.clear();
        mInvalidCmmdtys.clear();
        mShopCartBean = null;
        mShopcartBeanInfo = null;
        mShopInfos = null;
        mSingleShopcartInfo = null;
        mCmmdtyInfos = null;
        if (activityIds != null) {
            activityIds.clear();
        }
    }

    /**
     * 更新前对数据进行初始化
     */
    public void upDatedShopCartData(String storeCode, ShopCartBean shopCartBean) {
        // Resetting first keeps items of a previously shown store from surviving when the new
        // lookup finds nothing.
        initData();
        mShopCartBean = shopCartBean;
        // Each step runs only if the one before gave a value, so a missing bean or result leaves
        // mShopInfos null for the store lookup.
        if (mShopCartBean != null) mShopcartBeanInfo = mShopCartBean.getResultData();
        if (mShopcartBeanInfo != null) mShopInfos = mShopcartBeanInfo.getStoreList();
        mSingleShopcartInfo = CartDateUtils.getStoreInfo(storeCode, mShopInfos);
        if (mShopcartServiceImpl == null) {
            mShopcartServiceImpl = (ShopcartServiceImpl) ARouter.getInstance().build("/trans/cartService").navigation();
        }
        // The looked-up store is stored in the service even when it is null.
        if (mShopcartServiceImpl != null)
            mShopcartServiceImpl.putStoreCart(storeCode, mSingleShopcartInfo);
        // false is passed because initData has just run.
        upDatedShopCartData(mSingleShopcartInfo, false);
    }

    /**
     * 判断指定门店的商品列表是否为空
     */
    public boolean isCurrentStoreCmmdtyEmpty(String storeCode, ShopCartBean shopCartBean) {

        // A missing store code or missing or empty store list counts as empty.
        if (TextUtils.isEmpty(storeCode)) return true;

        if (shopCartBean == null || shopCartBean.getResultData() == null) return true;

        if (shopCartBean.getResultData().getStoreList() == null) return true;

        if (shopCartBean.getResultData().getStoreList().size() <= 0) return true;

        boolean result = false;

        // The loop does not stop at a match: the result is true only if some entry with this store
        // code has a null or empty item list, so a store code absent from the list gives false,
        // e.g. list [A with 2 items] and code B returns false.
        for (ShopCartBean.ShopInfosBean shopInfosBean : shopCartBean.getResultData().getStoreList()) {

            if (!TextUtils.isEmpty(storeCode) && shopInfosBean != null && storeCode.equals(shopInfosBean.getStoreCode())) {

                if (shopInfosBean.getCmmdtyList() == null || shopInfosBean.getCmmdtyList().size() == 0) {

                    result = true;

                }

            }
        }

        return result;
    }

    public void upDatedShopCartData(ShopCartBean.ShopInfosBean shopInfo, boolean resetData) {
        // With resetData true all state, including mShopCartBean, is cleared before the new store
        // is applied.
        if (resetData) initData();
        mSingleShopcartInfo = shopInfo;
        // When shopInfo is null and resetData is false, mCmmdtyInfos keeps the item list from the
        // earlier call.
        if (mSingleShopcartInfo != null) mCmmdtyInfos = mSingleShopcartInfo.getCmmdtyList();
        splitValidAndInvalidCmmdtys(mCmmdtyInfos);
        // The quantity goes to the bottom bar as a string and is parsed back there to choose the
        // empty or filled variant.
        upDatedBottomInfo(getStoreShopCartCmmdtyQty(mCmmdtyInfos));
    }

    /**
     * Adds up each item's main quantity through PriceNumberUtils.toInt, skipping null items or
     * items with no main info; e.g. quantities "2" and "3" give "5", and a null list gives "0".
     */
    private String getStoreShopCartCmmdtyQty(List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfos) {
        int totalQty = 0;
        if (cmmdtyInfos != null) {
            for (ShopCartBean.CmmdtyInfosBean CmmdtyInfo : cmmdtyInfos) {
                if (CmmdtyInfo == null) continue;
                ShopCartBean.MainCmmdtyInfoBean commdyInfo = CmmdtyInfo.getMainCommdyInfo();
                if (commdyInfo == null) continue;
                totalQty += PriceNumberUtils.toInt(commdyInfo.getCmmdtyQty());
            }
        }
        return String.valueOf(totalQty);
    }

    public List<ShopCartBean.CmmdtyInfosBean> getCurrentCmmdtyInfos() {
        return mCmmdtyInfos;
    }

    public ShopCartBean.ShopInfosBean getCurrentShopInfo() {
        return mSingleShopcartInfo;
    }

    /**
     * True when the coupon amount or the discount amount is not at or below zero.
     */
    public boolean hasCouponInfos() {
        if (mSingleShopcartInfo == null) return false;
        return !(CartUtils.parseDoubleByString(mSingleShopcartInfo.getCouponAmount()) <= 0)
                || !(CartUtils.parseDoubleByString(mSingleShopcartInfo.getDiscountAmount()) <= 0);
    }

    /**
     * Panel height without listing invalid items: coupon widget, plus packaging row when box fee
     * is above zero, plus one row per valid item and one list head, plus a single button when
     * invalid items exist, plus one row per promotion. E.g. coupon 40, three valid rows of 100 and
     * head 30 gives 40 + 300 + 30 = 370.
     */
    public int computeHeightWhitoutInvali() {
        if (mSingleShopcartInfo != null && mStoreShopcartView != null) {
            int totalHeight = mStoreShopcartView.getCoupondiscountInfoWidgetHeight();
            if (CartUtils.parseDoubleByString(mSingleShopcartInfo.getBoxFee()) > 0)
                totalHeight += mStoreShopcartView.getPackagingCostsWidgetHeight();

            if (mValidCmmdtys.size() > 0) {
                totalHeight += mStoreShopcartView.getSelectedProductListItemHeight() * mValidCmmdtys.size()
                        + mStoreShopcartView.getListHeadHeight();
            }
            if (mInvalidCmmdtys.size() > 0)
                totalHeight += mStoreShopcartView.getInvalidProductButtonWidgetHeight();
            if (activityIds != null)
                totalHeight += mStoreShopcartView.getPromotionItemHeight() * activityIds.size();

            return totalHeight;
        }
        return 0;
    }

    /**
     * 得到带规格且有活动信息的有效商品的个数
     */
    public int getValidSpecActCmmdtySize() {
        int count = 0;
        if (mValidCmmdtys != null && mValidCmmdtys.size() > 0) {
            for (ShopCartBean.CmmdtyInfosBean validCmmdty : mValidCmmdtys) {
                // Counts valid items that have a non-empty spec list and either a header activity
                // name or a limit-buy description; these use the taller spec row height.
                if (validCmmdty != null && validCmmdty.getSpecList() != null && validCmmdty.getSpecList().size() > 0 &&
                        (validCmmdty.getCommdyHeaderInfo() != null && validCmmdty.getCommdyHeaderInfo().getActivityName() != null ||
                                (validCmmdty.getMainCommdyInfo() != null && validCmmdty.getMainCommdyInfo().getLimitBuyDesc() != null))) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 得到带规格且有活动名称的失效商品的个数
     */
    public int getInvalidSpecActCmmdtySize() {
        int count = 0;
        if (mInvalidCmmdtys != null && mInvalidCmmdtys.size() > 0) {
            for (ShopCartBean.CmmdtyInfosBean validCmmdty : mInvalidCmmdtys) {
                // Unlike the valid count, only the header activity name is checked here, not the
                // limit-buy description.
                if (validCmmdty != null && validCmmdty.getSpecList() != null && validCmmdty.getSpecList().size() > 0 &&
                        (validCmmdty.getCommdyHeaderInfo() != null && validCmmdty.getCommdyHeaderInfo().getActivityName() != null)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Full panel height including the invalid list. Valid rows are split between the normal and
     * the spec height, e.g. five valid with two spec items, item 100, spec 140, head 30 gives 3 ×
     * 100 + 2 × 140 + 30 = 610; invalid items each add a row plus their own head.
     */
    public int computeHeightWhitInvali() {
        if (mSingleShopcartInfo != null && mStoreShopcartView != null) {
            int totalHeight = mStoreShopcartView.getCoupondiscountInfoWidgetHeight();
            if (CartUtils.parseDoubleByString(mSingleShopcartInfo.getBoxFee()) > 0)
                totalHeight += mStoreShopcartView.getPackagingCostsWidgetHeight();

            if (mValidCmmdtys.size() > 0) {
                int specActCommdySize = getValidSpecActCmmdtySize();
                totalHeight +=
                        (mStoreShopcartView.getSelectedProductListItemHeight() * (mValidCmmdtys.size() - specActCommdySize))
                                + mStoreShopcartView.getSelectedSpecProductListItemHeight() * specActCommdySize
                                + mStoreShopcartView
                                .getListHeadHeight();
            }
            if (mInvalidCmmdtys.size() > 0) {
                totalHeight +=
                        mStoreShopcartView.getInvalidProductListItemHeight() * mInvalidCmmdtys.size()
                                + mStoreShopcartView.getListHeadHeight();
            }

            if (activityIds != null)
                totalHeight +=
                        mStoreShopcartView.getPromotionItemHeight() * activityIds.size();

            // A send-fare row is added when the pay amount reaches the store's send fare and is
            // above zero, e.g. pay 30 and fare 20 adds it, pay 0 never does.
            double sendPrice = PriceNumberUtils.toDoubleObject(mSingleShopcartInfo.getPayAmount());
            double blSendPrice = PriceNumberUtils.toDoubleObject(mSingleShopcartInfo.getStoreSendFare());
            if (sendPrice >= blSendPrice && sendPrice > 0)
                totalHeight += mStoreShopcartView.getSendFareItemHeight();

            return totalHeight;
        }
        return 0;
    }

    /**
     * Returns the live list; it is cleared and refilled on the next split.
     */
    public List<ShopCartBean.CmmdtyInfosBean> getmValidCmmdtys() {
        return mValidCmmdtys;
    }

    public List<ShopCartBean.CmmdtyInfosBean> getmInvalidCmmdtys() {
        return mInvalidCmmdtys;
    }

    /**
     * A total of zero selects the no-data variant; either way the current store is passed so the
     * view can draw it.
     */
    private void upDatedBottomInfo(String shopCartTotalQty) {
        if (mStoreShopcartView == null) return;
        if (PriceNumberUtils.toInt(shopCartTotalQty) == 0) {
            mStoreShopcartView.upDatedBottomCartForNoData(mSingleShopcartInfo);
        } else {
            mStoreShopcartView.upDatedBottomCartForHasData(mSingleShopcartInfo, shopCartTotalQty);
        }
    }


    /**
     * Items whose main info is missing go into neither list. The promotion map is not cleared
     * here, so entries from earlier calls stay unless initData ran first.
     */
    private void splitValidAndInvalidCmmdtys(List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfos) {
        mValidCmmdtys.clear();
        mInvalidCmmdtys.clear();
        if (cmmdtyInfos != null && cmmdtyInfos.size() != 0) {
            for (ShopCartBean.CmmdtyInfosBean commdtyinfo : cmmdtyInfos) {

                if (commdtyinfo == null || commdtyinfo.getMainCommdyInfo() == null) continue;

                ShopCartBean.MainCmmdtyInfoBean commdyInfo = commdtyinfo.getMainCommdyInfo();

                if (commdyInfo.isInvalid()) {
                    mInvalidCmmdtys.add(commdtyinfo);
                } else {
                    ShopCartBean.PromotionVO promotionVO = commdyInfo.getPromotionVO();

                    String ativityId = null;
                    // Only valid items with a non-empty promotion id add a promotion.
                    if (promotionVO != null && !TextUtils.isEmpty(promotionVO.getPromotionId())) {
                        ativityId = commdyInfo.getPromotionVO().getPromotionId();
                    }

                    if (activityIds == null) {
                        // Created with initial capacity 16 the first time a valid item is
                        // processed, even if it has no promotion.
                        activityIds = new HashMap<>(16);
                    }
                    // For a repeated promotion id the first PromotionVO seen is kept.
                    if (!TextUtils.isEmpty(ativityId) && !activityIds.containsKey(ativityId)) {
                        activityIds.put(ativityId, promotionVO);
                    }
                    mValidCmmdtys.add(commdtyinfo);
                }
            }
        }
    }

    /**
     * Returns the live map, which is null until a valid item has been split.
     */
    public HashMap<String, ShopCartBean.PromotionVO> getPromotionIDS() {
        return activityIds;
    }

    /**
     * 匹配找出距离值
     */

    public String getPrice(String activityId) {
        if (getCurrentShopInfo() == null) return null;
        List<ShopCartBean.FillOrderDetails> fillOrderDetails = getCurrentShopInfo().getFillOrderDetails();
        if (fillOrderDetails == null || fillOrderDetails.isEmpty()) return null;
        ShopCartBean.FillOrderDetails fillOrderDetail = null;

        for (Iterator<ShopCartBean.FillOrderDetails> iterator = fillOrderDetails.iterator(); iterator.hasNext(); ) {
            ShopCartBean.FillOrderDetails details = iterator.next();
            if (details != null && Cart1Constants.FILL_ORDER_TYPE[2].equals(details.getType())
                    && activityId.equals(details.getActivityId())) {
                fillOrderDetail = details;
                break;
            }
        }
        if (fillOrderDetail == null) return null;
        return fillOrderDetail.getDistanceValue();
    }

    /**
     * Tries the united-tag request first; only when it cannot be built, because store goods are
     * missing or empty, and the invoke-card flag is "1" does it fall back to the label request.
     * Any exception inside ends the call with no view callback.
     */
    public void getUnitedTagTask(SpellOrderBean data, int position, boolean isSpell) {
        if (mStoreShopcartView == null) {
            return;
        }

        try {
            UnitedTagRequestDto unitedTagRequestDto = productUnitedTagRequestData(data,isSpell);
            if (unitedTagRequestDto != null) {
                mStoreShopcartView.onGetUnitedTag(unitedTagRequestDto, position);

            } else if (data != null && data.getResultData() != null && !TextUtils.isEmpty(data.getResultData().getInvokeCardFlag()) && "1".equals(data.getResultData().getInvokeCardFlag())) {
                getGoodsLabelTask(data, position);

            }
        }catch (Exception e){

        }

    }

    /**
     * Builds one label request per non-null store good; an empty goods list yields null and shows
     * the spell fragment directly, while goods that are all null yield an empty list that still
     * goes to onGetGoodsLabel. Missing goods trigger neither callback.
     */
    public void getGoodsLabelTask(SpellOrderBean data, int position) {
        if (mStoreShopcartView == null) {
            return;
        }
        try{
            if (data != null && data.getResultData() != null && data.getResultData().getStoreGoods() != null) {
                List<LabelRequestDto> productLabelRequestData = productLabelRequestData(data.getResultData().getStoreGoods());
                if (productLabelRequestData != null) {
                    mStoreShopcartView.onGetGoodsLabel(productLabelRequestData, position);
                } else {
                    mStoreShopcartView.showSpellFragment(position);
                }
            }
        }catch (Exception e){

        }
    }

    public ShopCartBean.ShopcartBeanInfo getShopCartBean(ShopCartBean shopCartBean) {
        return shopCartBean != null ? shopCartBean.getResultData() : null;
    }

    /**
     * Uses only the first store in the list. Each item with main info gives one request carrying
     * that store's merchant code as supplier code, its store code, and fixed channel and label
     * scene literals; missing or empty input returns null rather than an empty list.
     */
    public List<LabelRequestDto> productLabeleRequestData(ShopCartBean shopCartBean) {
        List<LabelRequestDto> list = new ArrayList<>();
        if (shopCartBean == null || shopCartBean.getResultData() == null ||
                shopCartBean.getResultData().getStoreList() == null ||
                shopCartBean.getResultData().getStoreList().size() <= 0||
                shopCartBean.getResultData().getStoreList().get(0) == null||
                shopCartBean.getResultData().getStoreList().get(0).getCmmdtyList() == null ||
                shopCartBean.getResultData().getStoreList().get(0).getCmmdtyList().size() <= 0) {
            return null;
        }
        for (ShopCartBean.CmmdtyInfosBean cmmdtyInfo : shopCartBean.getResultData().getStoreList().get(0).getCmmdtyList()) {
            if (cmmdtyInfo == null || cmmdtyInfo.getMainCommdyInfo() == null) continue;
            LabelRequestDto labelRequestDto = new LabelRequestDto();
            labelRequestDto.setCmmdtyCode(cmmdtyInfo.getMainCommdyInfo().getCmmdtyCode());
            labelRequestDto.setSupplierCode(shopCartBean.getResultData().getStoreList().get(0).getMerchantCode());
            labelRequestDto.setStoreCode(shopCartBean.getResultData().getStoreList().get(0).getStoreCode());
            labelRequestDto.setChannel("SNXD");
            labelRequestDto.setLabelScene("20");
            list.add(labelRequestDto);
        }
        return list;
    }

    /**
     * Parses the JSON string with fastjson into the given class, giving null for null input or any
     * parse failure.
     */
    public <T> T getUnitedTagInfo(String returnParam,Class<T> obj){
        if(returnParam == null || obj == null){
            return null;
        }
        try {
            return JSONObject.parseObject(returnParam,obj);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Copies each non-null store good field by field into a GoodsMetasDto, with the goods merchant
     * code as merchant code.
     */
    private UnitedTagRequestDto productUnitedTagRequestData(SpellOrderBean data, boolean isSpell){

        UnitedTagRequestDto unitedTagRequestDto = new UnitedTagRequestDto();
        List<GoodsMetasDto> goodsMetas = new ArrayList<>();

        // A null here is what lets getUnitedTagTask fall back to the label path.
        if(data == null || data.getResultData() == null || data.getResultData().getStoreGoods() == null){
            return null;
        }
        if(data.getResultData().getStoreGoods().size() <= 0){
            return null;
        }

        for (SpellOrderBean.StoreGoodBean storeGood:data.getResultData().getStoreGoods()) {
            if(storeGood == null){
                continue;
            }
            GoodsMetasDto goodsMetasDto = new GoodsMetasDto();
            goodsMetasDto.setGoodsCode(storeGood.getGoodsCode());
            goodsMetasDto.setMerchantCode(storeGood.getGoodsMerchantCode());
            goodsMetasDto.setStoreCode(storeGood.getGoodsStoreCode());
            goodsMetasDto.setSupplierCode(storeGood.getSupplierCode());
            goodsMetasDto.setPurchaseFlag(storeGood.getPurchaseFlag());
            goodsMetasDto.setPlantCode(storeGood.getPlantCode());
            goodsMetasDto.setInvLocat(storeGood.getInvLocat());
            goodsMetasDto.setArrivalDate(storeGood.getArrivalDate());
            goodsMetasDto.setPrice(storeGood.getPrice());
            goodsMetasDto.setPriceType(storeGood.getPriceType());
            goodsMetasDto.setPgPrice(storeGood.getPgPrice());
            goodsMetasDto.setPgActCode(storeGood.getPgActCode());
            goodsMetasDto.setAllBizType(storeGood.getAllBizType());
            goodsMetasDto.setBusinessField1(storeGood.getBusinessField1());
            goodsMetasDto.setActCode(storeGood.getActCode());
            goodsMetasDto.setVipPriceType(storeGood.getVipPriceType());
            goodsMetas.add(goodsMetasDto);
        }
        unitedTagRequestDto.setGoodsMetas(goodsMetas);

        if(isSpell){
            unitedTagRequestDto.setSceneId("604");
        } else {
            unitedTagRequestDto.setSceneId("604");
        }

        return unitedTagRequestDto;
    }

    /**
     * Maps goods code to item code and goods merchant code to supplier code; null entries are
     * skipped and a null or empty input returns null.
     */
    public List<LabelRequestDto> productLabelRequestData(List<SpellOrderBean.StoreGoodBean> storeGoods) {
        List<LabelRequestDto> list = new ArrayList<>();

        if (storeGoods == null || storeGoods.size() <= 0) {
            return null;
        }
        for (SpellOrderBean.StoreGoodBean storeGood:storeGoods) {
            if(storeGood == null){
                continue;
            }

            LabelRequestDto labelRequestDto = new LabelRequestDto();
            labelRequestDto.setCmmdtyCode(storeGood.getGoodsCode());
            labelRequestDto.setSupplierCode(storeGood.getGoodsMerchantCode());
            labelRequestDto.setStoreCode(storeGood.getGoodsStoreCode());
            labelRequestDto.setChannel("SNXD");
            labelRequestDto.setLabelScene("20");
            list.add(labelRequestDto);
        }
        return list;
    }

    /**
     * A store counts as a market store only when its origin equals the literal "-99"; a null store
     * gives false.
     */
    public boolean isMarketStore(ShopCartBean.ShopInfosBean shopInfo) {
        if (shopInfo == null) return false;
        if ("-99".equals(shopInfo.getStoreOrigin())) return true;
        return false;
    }

    /**
     * Never returns null: a missing item, store info or empty code all give "".
     */
    public String getCmmdtyStoreCode(ShopCartBean.CmmdtyInfosBean shopInfo) {
        if (shopInfo == null) return "";
        if (shopInfo.getCmmdtyStoreInfo() == null) return "";
        return !TextUtils.isEmpty(shopInfo.getCmmdtyStoreInfo().getStoreCode()) ? shopInfo
                .getCmmdtyStoreInfo().getStoreCode() : "";
    }

    /**
     * Same fallback as getCmmdtyStoreCode, applied to the merchant code.
     */
    public String getCmmdtyMerchantCode(ShopCartBean.CmmdtyInfosBean shopInfo) {
        if (shopInfo == null) return "";
        if (shopInfo.getCmmdtyStoreInfo() == null) return "";
        return !TextUtils.isEmpty(shopInfo.getCmmdtyStoreInfo().getMerchantCode()) ? shopInfo
                .getCmmdtyStoreInfo().getMerchantCode() : "";
    }
}
