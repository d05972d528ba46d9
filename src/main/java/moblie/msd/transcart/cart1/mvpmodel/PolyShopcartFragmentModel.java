/*
 * Turns one parsed cart response into the flat, display-ready list of store rows for the cart
 * screen, then answers later questions about that list and builds request strings for quantity
 * edits. productVariety saves the response info in shopcartBeanInfo and runs a fixed chain of
 * private steps, each taking the list and returning it. Along the way it moves out-of-range stores
 * to the end, groups goods by promotion, adds amount, recommend, ebuy, CMS, label, VIP and coupon
 * data, and tags rows with integer item types. Two lists kept on the model, saved edit selections
 * and saved countdown start times, are copied back onto goods with the same code on every run, so
 * they outlive a refresh until cleared. The getLocal* methods, getInValidStoreList and the
 * recommend lookups read the store list of the last saved info, so they reflect the most recent
 * productVariety call.
 */
package moblie.msd.transcart.cart1.mvpmodel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.b.MvpModel;
import com.mivaro.mobile.common.e.PriceNumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import moblie.msd.transcart.cart1.model.BuyVip;
import moblie.msd.transcart.cart1.model.CheckOrderResult;
import moblie.msd.transcart.cart1.model.ClearCmmdtyDto;
import moblie.msd.transcart.cart1.model.CouponLabelStoreBean;
import moblie.msd.transcart.cart1.model.DataBeanResponse;
import moblie.msd.transcart.cart1.model.EbuyCartInfoDto;
import moblie.msd.transcart.cart1.model.GoodLabel;
import moblie.msd.transcart.cart1.model.GoodsList;
import moblie.msd.transcart.cart1.model.RecommendGoodsBean;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.model.TagBeanResponse;
import moblie.msd.transcart.cart1.presenter.PolymerizationShopcartPresenter;
import moblie.msd.transcart.cart1.utils.CartUtils;

/**
 * All state lives on the instance and is shared by every method, so the query methods below answer
 * for whatever list the most recent productVariety call left in shopcartBeanInfo. A fresh cart
 * response has to pass through productVariety before those queries describe it. Methods that call
 * PatchProxy.proxy first let the Robust redirect answer in their place, and return its result when
 * it does.
 */
public class PolyShopcartFragmentModel extends MvpModel<PolymerizationShopcartPresenter> {
    /**
     * Equal to the literal 1 that getPayOrPieceTogetherType and getMergePayOrPieceTogetherType
     * return when no extra spend is needed. Those methods return literals rather than these
     * constants, so a change on one side must be matched on the other.
     */
    public static final int TYPE_PAY = 1;
    /**
     * Equal to the literal 2 those two methods return when the spend is below the threshold. A 0
     * from them means no store or fee info was passed in, a value with no constant here.
     */
    public static final int TYPE_PIECE_TOGETHER = 2;
    /**
     * Robust redirect passed to each PatchProxy.proxy call below. When the redirect reports the
     * call as supported, the method returns the redirect's result and skips its own body;
     * otherwise the body runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean shopCardShowStatus = false;
    /**
     * Written only by doOutOfRangeStoresClassify, which sets it true when at least one store is
     * inside the delivery range, and by productVariety, which sets it false when the cart info is
     * null.
     */
    private boolean hasValidShop = false;
    private boolean editStatus = false;
    private boolean cmsShowStatus = true;//cms栏位显示状态变量
    /**
     * Read by doOutOfRangeStoresClassify to decide whether the out-of-range section shows only its
     * first store and first goods, and copied onto the footer row it adds. That method resets it
     * to true whenever no store is out of range, so the next out-of-range section starts folded
     * again.
     */
    private boolean outOfRangeStoresFoldStatus = true;//超出配送范围状态 true折叠、false展开
    private boolean beyondInventory = false;//是否超出库存的状态记录
    /**
     * Goods whose editSelect flag modifyEditLocalCmmdtySelectStatus copies, matched by goods code,
     * onto the goods of every newly built list. Entries stay until clearLocalEditStatusList
     * empties the list or the setter swaps it, so a selection made in edit mode survives a refresh
     * of the cart data.
     */
    private List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfoLocalEditStatusList = new ArrayList<>();
    /**
     * Goods whose gbBeginDateMills modifyLocalCountDownData copies, matched by goods code, onto
     * the goods of every newly built list. The saved values replace those in the fresh response
     * until clearLocalCountDownData runs.
     */
    private List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfoLocalCountDownList = new ArrayList<>();

    public PolyShopcartFragmentModel(PolymerizationShopcartPresenter activity) {
        super(activity);
    }

    public boolean isCmsShowStatus() {
        return cmsShowStatus;
    }

    public void setCmsShowStatus(boolean cmsShowStatus) {
        this.cmsShowStatus = cmsShowStatus;
    }

    public boolean isOutOfRangeStoresFoldStatus() {
        return outOfRangeStoresFoldStatus;
    }

    public void setOutOfRangeStoresFoldStatus(boolean outOfRangeStoresFoldStatus) {
        this.outOfRangeStoresFoldStatus = outOfRangeStoresFoldStatus;
    }

    /**
     * Returns the live list, not a copy, so goods the caller adds to it are applied on the next
     * productVariety run.
     */
    public synchronized List<ShopCartBean.CmmdtyInfosBean> getCmmdtyInfoLocalCountDownList() {
        return cmmdtyInfoLocalCountDownList;
    }

    /**
     * Replaces the list reference. Pass a non-null list: modifyLocalCountDownData iterates it
     * without a null check whenever any store holds goods with a code.
     */
    public synchronized void setCmmdtyInfoLocalCountDownList(List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfoLocalCountDownList) {
        this.cmmdtyInfoLocalCountDownList = cmmdtyInfoLocalCountDownList;
    }

    /**
     * Returns the live list, so a later clearLocalEditStatusList also empties the list the caller
     * is holding.
     */
    public synchronized List<ShopCartBean.CmmdtyInfosBean> getCmmdtyInfoLocalEditStatusList() {
        return cmmdtyInfoLocalEditStatusList;
    }

    /**
     * Pass a non-null list: modifyEditLocalCmmdtySelectStatus iterates it without a null check
     * whenever any store holds goods with a code.
     */
    public synchronized void setCmmdtyInfoLocalEditStatusList(List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfoLocalEditStatusList) {
        this.cmmdtyInfoLocalEditStatusList = cmmdtyInfoLocalEditStatusList;
    }

    /**
     * Empties the list in place rather than replacing it, so any reference taken earlier from the
     * getter, or handed in through the setter, becomes empty too. Unlike clearLocalCountDownData,
     * it does not lock on this.
     */
    public void clearLocalEditStatusList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84562, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (cmmdtyInfoLocalEditStatusList != null && cmmdtyInfoLocalEditStatusList.size() > 0) {
            cmmdtyInfoLocalEditStatusList.clear();
        }
    }
    /**
     * Synchronized like the getter and setter of the same list. It empties in place, so a list
     * handed in through setCmmdtyInfoLocalCountDownList is itself cleared.
     */
    public synchronized void clearLocalCountDownData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84563, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (cmmdtyInfoLocalCountDownList != null && cmmdtyInfoLocalCountDownList.size() > 0) {
            cmmdtyInfoLocalCountDownList.clear();
        }
    }
    public boolean isBeyondInventory() {
        return beyondInventory;
    }

    public void setBeyondInventory(boolean beyondInventory) {
        this.beyondInventory = beyondInventory;
    }

    /**
     * Set by productVariety at its start, even to null, before any step runs. When the response
     * has a non-null store list, the list productVariety builds is that same store list object, so
     * later queries here also see the extra rows it inserted.
     */
    ShopCartBean.ShopcartBeanInfo shopcartBeanInfo;

    public ShopCartBean.ShopcartBeanInfo getShopcartBeanInfo() {
        return shopcartBeanInfo;
    }

    public void setShopcartBeanInfo(ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {
        this.shopcartBeanInfo = shopcartBeanInfo;
    }

    public boolean isEditStatus() {
        return editStatus;
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }

    public boolean isShopCardShowStatus() {
        return shopCardShowStatus;
    }

    public boolean isHasValidShop() {
        return hasValidShop;
    }

    public void setHasValidShop(boolean hasValidShop) {
        this.hasValidShop = hasValidShop;
    }

    /**
     * Parses result with fastjson into clazz. Gives null when either argument is null or the parse
     * throws, because the exception is swallowed; a malformed response and an absent one therefore
     * look the same to the caller.
     */
    public <T> T getShopCartBeanInfo(String result, Class<T> clazz) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result, clazz}, this, changeQuickRedirect, false, 84564, new Class[]{String.class, Class.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        T data = null;
        try {
            if (result != null && clazz != null) {
                data = JSONObject.parseObject(result, clazz);
            }
        } catch (Exception e) {
        }

        return data;
    }

    /**
     * Unwraps resultData. A null response gives null rather than throwing, and getCartHeadInfoBean
     * relies on that.
     */
    public ShopCartBean.ShopcartBeanInfo getShopCartBean(ShopCartBean shopCartBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopCartBean}, this, changeQuickRedirect, false, 84565, new Class[]{ShopCartBean.class}, ShopCartBean.ShopcartBeanInfo.class);
        if (proxyResult.isSupported) {
            return (ShopCartBean.ShopcartBeanInfo) proxyResult.result;
        }
        ShopCartBean.ShopcartBeanInfo shopcartBeanInfo = null;
        if (shopCartBean != null) {
            shopcartBeanInfo = shopCartBean.getResultData();
        }
        return shopcartBeanInfo;
    }

    public ShopCartBean.CartHeadInfoBean getCartHeadInfoBean(ShopCartBean shopCartBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopCartBean}, this, changeQuickRedirect, false, 84566, new Class[]{ShopCartBean.class}, ShopCartBean.CartHeadInfoBean.class);
        if (proxyResult.isSupported) {
            return (ShopCartBean.CartHeadInfoBean) proxyResult.result;
        }
        // A null response, or one with no resultData, gives null instead of a header.
        ShopCartBean.ShopcartBeanInfo shopCartBean2 = getShopCartBean(shopCartBean);
        return shopCartBean2 != null ? shopCartBean2.getShoppingCartDisplayOutputHead() : null;
    }

    //    获取合并tag的信息
    public <T> T getUnitedTagInfo(String result, Class<T> clazz) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result, clazz}, this, changeQuickRedirect, false, 84567, new Class[]{String.class, Class.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        // Same parse as getShopCartBeanInfo: null for a null argument or for any parse exception,
        // which is caught and dropped.
        T data = null;
        try {
            if (result != null && clazz != null) {
                data = JSONObject.parseObject(result, clazz);
            }
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Builds the display list from one cart response plus the side data fetched with it, and
     * returns null with hasValidShop cleared when shopcartBean is null. Each step takes the list
     * and returns it, usually the same object mutated. The order matters: the classify steps set
     * the item types and allInvalid that addSaleCmmdtyInfosBeanInfo reads, rows inserted at index
     * 0 end up in the reverse of their add order, and saved local edit and countdown values are
     * applied once all goods are in place.
     */
    public List<ShopCartBean.ShopInfosBean> productVariety(ShopCartBean.ShopcartBeanInfo shopcartBean,
                                                           RecommendGoodsBean recommendGoodsBean,
                                                           EbuyCartInfoDto ebuyCartInfoDto,
                                                           List<GoodLabel> labelList,
                                                           List<GoodLabel> recommendLabelList,
                                                           boolean isLabelExist,
                                                           boolean isRecommendLabelExist,
                                                           boolean isRecommendUnitedExist,
                                                           boolean isRecoLabelUnitedExist,
                                                           List<DataBeanResponse> cmsCmmdtyList, BuyVip vipData, List<CouponLabelStoreBean> couponLabelStoreList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopcartBean, recommendGoodsBean, ebuyCartInfoDto, labelList, recommendLabelList, new Byte(isLabelExist ? (byte) 1 : (byte) 0), new Byte(isRecommendLabelExist ? (byte) 1 : (byte) 0), new Byte(isRecommendUnitedExist ? (byte) 1 : (byte) 0), new Byte(isRecoLabelUnitedExist ? (byte) 1 : (byte) 0), cmsCmmdtyList, vipData, couponLabelStoreList}, this, changeQuickRedirect, false, 84568, new Class[]{ShopCartBean.ShopcartBeanInfo.class, RecommendGoodsBean.class, EbuyCartInfoDto.class, List.class, List.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, List.class, BuyVip.class, List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Stored before the null check, so a null response also clears the info that the getLocal*
        // queries read.
        setShopcartBeanInfo(shopcartBean);
        if (shopcartBean == null) {
            setHasValidShop(false);
            return null;
        }
        // Removes stores outside the delivery range and appends them after a header row, with a
        // fold footer when needed. Returns the response's own store list, or null when the
        // response has none.
        List<ShopCartBean.ShopInfosBean> dataList = doOutOfRangeStoresClassify(shopcartBean);
        // Must run before addSaleCmmdtyInfosBeanInfo, which skips stores this step marks
        // allInvalid. It also reorders each store's goods so the goods of one promotion sit
        // together.
        dataList = doCmmdtyInfosBeanClassify(dataList);
        // Appends the per-store amount row after the regrouped goods, so that row stays last in
        // each store's goods list.
        dataList = addSaleCmmdtyInfosBeanInfo(dataList);
        // Runs after setCmmdtyInfosBeanType has chosen item types 3 and 4, so the status "1" it
        // sets does not change the item type chosen in this pass. enableCmmdtySelectStatus later
        // applies a home-VIP check of its own.
        dataList = modifyIsNotHomeVipMemCarreNormal(dataList, shopcartBean);
//        如果附加的推荐商品数量大于1则有合单的商品
        if (recommendGoodsBean != null && recommendGoodsBean.getGoodsList() != null && recommendGoodsBean.getGoodsList().size() > 1) {
            // Reached only with two or more recommended goods. With exactly one, no recommend
            // store is added and the last store gets a trailing space row instead.
            dataList = addRecommendCmmdty(dataList, recommendGoodsBean, isRecommendUnitedExist, isRecoLabelUnitedExist);
        } else {
            // Also taken when recommendGoodsBean or its goods list is null.
            dataList = addSpaceAfterLastCmmdty(dataList);
        }

        if (ebuyCartInfoDto != null && ebuyCartInfoDto.getData() != null && ebuyCartInfoDto.getData().getCmmdtyInfos() != null) {
            // The ebuy row goes to index 0. The CMS, home-delivery and super-VIP rows added later
            // also go to index 0 when the list is non-empty, so the head ends up as super VIP,
            // home delivery, CMS, ebuy, then the stores. addEmptyViewStore counts exactly these
            // four kinds to place its blank row after them.
            dataList = addEbuyCmmdty(dataList, ebuyCartInfoDto.getData());
        }
        if (cmsCmmdtyList != null) {
            // cmsCmmdtyList may be empty; addCmsCmmdty then adds no row, because none of its text
            // or URL fields gets set.
            dataList = addCmsCmmdty(dataList, cmsCmmdtyList);
        }
        if (labelList != null&&labelList.size()>0) {
            // Runs after the recommend store exists, but its pair rows carry no main goods info
            // and are skipped here; mergeRecommendLabelData handles them.
            dataList = mergeLabelDataToCart(dataList, labelList, isLabelExist);
        }
        if (recommendLabelList != null&&recommendLabelList.size()>0) {
            // Touches only rows flagged as recommend stores, matching labels against the goods
            // inside each pair row.
            dataList = mergeRecommendLabelData(dataList, recommendLabelList, isRecommendLabelExist);
        }
        // Needs shopcartBean non-null for the home-VIP check, which the early return above
        // guarantees.
        dataList = enableCmmdtySelectStatus(dataList, shopcartBean);
        // Restores saved edit selections over the fresh response values. It runs after every step
        // that adds goods with main info, so none of them are missed.
        dataList = modifyEditLocalCmmdtySelectStatus(dataList);
        // Same matching by goods code as the previous step, applied to saved countdown start
        // times.
        dataList = modifyLocalCountDownData(dataList);
        // Inserted at index 0 before addSuperVipData runs, so the super-VIP row ends up first and
        // this row second.
        dataList = addArriveHomeVipData(dataList, shopcartBean);

        if (vipData != null) {
            dataList = addSuperVipData(dataList,vipData);
        }
        if (couponLabelStoreList != null) {
            // Only sets coupon fields on existing store rows; it adds and removes no rows.
            dataList = addStoreCouponData(dataList, couponLabelStoreList);
        }


        // May be null when the response had no store list and none of the steps that create a new
        // list added a row.
        return dataList;
    }


    /**
     * Copies store coupon fields onto store rows. Stores that CartUtils.isMarketStore accepts all
     * get one aggregate built from the entries whose storeOrigin is "-99". Every other store gets
     * the fields of each coupon entry matching its storeCode, merchantCode and storeOrigin, the
     * last match in list order winning. A store missing any of those three codes keeps whatever
     * coupon fields it already had. couponLabelStoreList must be non-null; productVariety checks
     * that before calling.
     */
    private List<ShopCartBean.ShopInfosBean> addStoreCouponData(List<ShopCartBean.ShopInfosBean> shopInfosBeans, List<CouponLabelStoreBean> couponLabelStoreList) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBeans, couponLabelStoreList},
                this, changeQuickRedirect, false, 84569,
                new Class[]{List.class, List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }
        if (shopInfosBeans == null || shopInfosBeans.size() < 0) {
            //数据有问题
        } else {
            // Aggregate defaults: with no qualifying "-99" entry, market stores get empty strings
            // and a useCount of "0".
            String decide = "";
            String desc = "";
            String useResult = "";
            String userDs = "";
            int useCount = 0;
            // For useCouponResult and storeCouponResult, the last qualifying entry supplies the
            // values, while useCount adds up over all entries whose useCouponResult is "1". For
            // example, two such entries with counts "2" and "3" give a market store a useCount of
            // "5".
            for (CouponLabelStoreBean couponLabelStore : couponLabelStoreList) {
                if (couponLabelStore == null) {
                    continue;
                }

                if (!TextUtils.isEmpty(couponLabelStore.getStoreOrigin()) && "-99".equals(couponLabelStore.getStoreOrigin())) {
                    if (!TextUtils.isEmpty(couponLabelStore.getUseCouponResult()) && "1".equals(couponLabelStore.getUseCouponResult())) {
                        useResult = couponLabelStore.getUseCouponResult();
                        userDs = couponLabelStore.getUseCouponDesc();
                        try {
                            // A count that is empty or does not parse is ignored and the sum keeps
                            // its current value; the entry's storeCouponResult is still read below.
                            useCount +=Integer.valueOf(couponLabelStore.getUseCount());
                        } catch (Exception e) {

                        }
                    }
                    if (!TextUtils.isEmpty(couponLabelStore.getStoreCouponResult()) && "1".equals(couponLabelStore.getStoreCouponResult())) {
                        decide = couponLabelStore.getStoreCouponResult();
                        desc = couponLabelStore.getDecideCart1CouponDesc();
                    }
                }
            }
            //账户类型
            for (ShopCartBean.ShopInfosBean shopInfosBean : shopInfosBeans) {
                if (shopInfosBean == null) {
                    continue;
                }
                // Market stores take only the aggregate, and the continue below skips per-store
                // matching for them.
                if (CartUtils.isMarketStore(shopInfosBean)) {
                    shopInfosBean.setStoreCouponResult(decide);
                    shopInfosBean.setDecideCart1CouponDesc(desc);
                    shopInfosBean.setUseCouponResult(useResult);
                    shopInfosBean.setUseCouponDesc(userDs);
                    // String form of the summed count, "0" when nothing was added.
                    shopInfosBean.setUseCount(useCount+"");
                    continue;
                }
                for (CouponLabelStoreBean couponLabelStore : couponLabelStoreList) {

                    //按店铺编码、商户编码和店铺来源匹配券信息
                    if (couponLabelStore == null) {
                        continue;
                    }

                    if (!TextUtils.isEmpty(shopInfosBean.getStoreCode()) && !TextUtils.isEmpty(shopInfosBean.getMerchantCode()) && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin())) {

                        // Equality is tested from the store's non-empty codes, so a coupon entry
                        // with a null code just fails to match and leaves the store unchanged.
                        if (shopInfosBean.getStoreCode().equals(couponLabelStore.getStoreCode()) && shopInfosBean.getMerchantCode().equals(couponLabelStore.getMerchantCode()) && shopInfosBean.getStoreOrigin().equals(couponLabelStore.getStoreOrigin())) {

                            shopInfosBean.setStoreCouponResult(couponLabelStore.getStoreCouponResult());
                            shopInfosBean.setDecideCart1CouponDesc(couponLabelStore.getDecideCart1CouponDesc());
                            shopInfosBean.setUseCouponResult(couponLabelStore.getUseCouponResult());
                            shopInfosBean.setUseCouponDesc(couponLabelStore.getUseCouponDesc());
                            shopInfosBean.setUseCount(couponLabelStore.getUseCount());
                        } else {
                            continue;
                        }

                    }
                }
            }

        }


        return shopInfosBeans;
    }

    /**
     * Adds the super-VIP row, item type 7 carrying only cartMoney, when vipData has resultData;
     * without resultData nothing is added, even though the row object is built. In a non-empty
     * list the row goes to index 0, ahead of everything added before it. An empty list gets it
     * appended, and a null list is replaced by a new list holding just this row.
     */
    private List<ShopCartBean.ShopInfosBean> addSuperVipData(List<ShopCartBean.ShopInfosBean> source,BuyVip vipData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source,vipData}, this, changeQuickRedirect, false,84570, new Class[]{List.class,BuyVip.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }
        if (source != null && source.size() > 0) {
            ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
            shopInfosBean.setSuperVipStore(true);
            shopInfosBean.setItemType(7);
            //vipData数据完整时才添加
            if(vipData!=null&&vipData.getResultData()!=null){

                BuyVip.ResultDataBean resultData = vipData.getResultData();
                ShopCartBean.SuperVipDataBean superVipDataBean = new ShopCartBean.SuperVipDataBean();
                superVipDataBean.setCartMoney(resultData.getCartMoney());
                shopInfosBean.setSuperVipDataBean(superVipDataBean);
                source.add(0, shopInfosBean);
            }


        } else {

            ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
            shopInfosBean.setSuperVipStore(true);
            shopInfosBean.setItemType(7);
            //vipData数据完整时才添加
            if(vipData!=null&&vipData.getResultData()!=null){

                BuyVip.ResultDataBean resultData = vipData.getResultData();
                ShopCartBean.SuperVipDataBean superVipDataBean = new ShopCartBean.SuperVipDataBean();
                superVipDataBean.setCartMoney(resultData.getCartMoney());
                shopInfosBean.setSuperVipDataBean(superVipDataBean);
                if (source == null) {
                    source = new ArrayList<>();
                }
                source.add(shopInfosBean);
            }

        }
        return source;
    }


    //添加实时到家的数据
    private List<ShopCartBean.ShopInfosBean> addArriveHomeVipData(List<ShopCartBean.ShopInfosBean> source,
                                                                  ShopCartBean.ShopcartBeanInfo shopcartBeanInfo
    ){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source,shopcartBeanInfo}, this, changeQuickRedirect, false,84571, new Class[]{List.class,ShopCartBean.ShopcartBeanInfo.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }
        // Adds the home-delivery row, item type 8, only when the head info's showHomeDelivery is
        // "1"; a null info, header or delivery info adds nothing. Non-empty lists get it at index
        // 0, where addSuperVipData, which runs next, pushes it to second place. Empty lists get it
        // appended, and a null list is replaced by a new one.
        if (source != null && source.size() > 0) {
            ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
            shopInfosBean.setArriveVipStore(true);
            shopInfosBean.setItemType(8);
            if(shopcartBeanInfo!=null){

                ShopCartBean.CartHeadInfoBean cartHeadInfo = shopcartBeanInfo.getShoppingCartDisplayOutputHead();
                if(cartHeadInfo!=null&&cartHeadInfo.getHomeDeliveryInfo()!=null) {
                    //保存实时到家的数据
                    if ("1".equals(cartHeadInfo.getHomeDeliveryInfo().getShowHomeDelivery())) {
                        if (source == null) {
                            source = new ArrayList<>();
                        }
                        source.add(0, shopInfosBean);
                    }
                }

            }


        } else {
            ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
            shopInfosBean.setArriveVipStore(true);
            shopInfosBean.setItemType(8);
            if(shopcartBeanInfo!=null){

                ShopCartBean.CartHeadInfoBean cartHeadInfo = shopcartBeanInfo.getShoppingCartDisplayOutputHead();
                if(cartHeadInfo!=null&&cartHeadInfo.getHomeDeliveryInfo()!=null) {
                    //保存实时到家的数据
                    if ("1".equals(cartHeadInfo.getHomeDeliveryInfo().getShowHomeDelivery())) {
                        if (source == null) {
                            source = new ArrayList<>();
                        }
                        source.add(shopInfosBean);
                    }
                }

            }

        }
        return source;

    }

    //标记每个商品是否可结算，并根据店铺内不可结算商品的数量设置全选按钮是否可用
    private List<ShopCartBean.ShopInfosBean> enableCmmdtySelectStatus(List<ShopCartBean.ShopInfosBean> source, ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source,shopcartBeanInfo}, this, changeQuickRedirect, false,84572, new Class[]{List.class,ShopCartBean.ShopcartBeanInfo.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }
        // The checks below run in a fixed order, and the first match disables the goods and moves
        // on, so each goods is counted at most once even when several rules apply. The last check
        // reads the head info of shopcartBeanInfo, which must be non-null. Any exception ends the
        // pass early and returns source with the flags set so far, since the catch is empty.
        try {
            if (source != null && source.size() > 0) {
                for (ShopCartBean.ShopInfosBean shopInfosBean : source) {
                    if (shopInfosBean == null) {
                        continue;
                    }
                    if (shopInfosBean.getCmmdtyList() == null || shopInfosBean.getCmmdtyList().size() <= 0) {
                        continue;
                    }
                    // Per-store counters: validCmmdtySize counts goods with both header and main
                    // info, and disableCmmdtySize counts those that a rule below blocks from
                    // checkout.
                    int disableCmmdtySize = 0;
                    int validCmmdtySize = 0;

                    for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {
                        if (cmmdtyInfosBean == null) {
                            continue;
                        }
                        // Goods missing header or main info get no localEnable value and are not
                        // counted, so they never affect the select button.
                        ShopCartBean.CmmdtyHeadInfoBean cmmdtyHeadInfoBean = cmmdtyInfosBean.getCommdyHeaderInfo();
                        ShopCartBean.MainCmmdtyInfoBean mainCommdyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();

                        if (cmmdtyHeadInfoBean == null || mainCommdyInfoBean == null) {
                            continue;
                        } else {
                            validCmmdtySize++;
                        }

//                        暖场预售商品，禁止结算
                        if (CartUtils.isWarmUpPreSaleCmmdty(cmmdtyInfosBean, mainCommdyInfoBean)) {
                            mainCommdyInfoBean.setLocalEnable(false);
                            disableCmmdtySize++;
                            continue;
                        }
//                        安静状态的家乐福商品，禁止结算
                        if (CartUtils.isCarrefourSilentCmmdty(cmmdtyHeadInfoBean, mainCommdyInfoBean, shopInfosBean)) {
                            mainCommdyInfoBean.setLocalEnable(false);
                            disableCmmdtySize++;
                            continue;
                        }

//                        暖场家乐福商品，禁止结算
                        if (CartUtils.isWarmUpCarrefourCmmdty(shopInfosBean,mainCommdyInfoBean)) {
                            mainCommdyInfoBean.setLocalEnable(false);
                            disableCmmdtySize++;
                            continue;
                        }
//                        异常假预售商品，禁止结算
                        if (CartUtils.isOutOfRobPreSalemmdty(cmmdtyInfosBean, mainCommdyInfoBean)) {
                            mainCommdyInfoBean.setLocalEnable(false);
                            disableCmmdtySize++;
                            continue;
                        }

//                        非实时到家会员的家乐福商品，禁止结算
                        if (CartUtils.isNotHomeVipMemBuyCarrefourCmmdty(shopInfosBean,mainCommdyInfoBean,shopcartBeanInfo.getShoppingCartDisplayOutputHead())) {
                            mainCommdyInfoBean.setLocalEnable(false);
                            disableCmmdtySize++;
                            continue;
                        }
                        // Reached only when no rule matched. The flag is written each time, so
                        // goods disabled in an earlier list become enabled again once no rule
                        // applies.
                        mainCommdyInfoBean.setLocalEnable(true);
                    }
                    // With no disabled goods, the select button flag is left as it was. Example: 3
                    // valid goods, all 3 disabled, gives false; 3 valid with 1 disabled gives
                    // true.
                    if (disableCmmdtySize != 0) {
                        if (disableCmmdtySize == validCmmdtySize) {
//                            全部商品不能结算
                            shopInfosBean.setSelectButtonEnable(false);
                        } else {
//                            部分商品不能结算
                            shopInfosBean.setSelectButtonEnable(true);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return source;

    }

    /**
     * For each label with a goods code, walks every store's goods and sets the label list on goods
     * whose main code matches; a later label with the same code overwrites an earlier one. Every
     * goods visited, matched or not, gets handleLabel set to isLabelExist, so the flag ends up
     * equal on all goods that have a code. Work grows with labels times goods. labelList must be
     * non-null, and productVariety only calls this with a non-empty one.
     */
    private List<ShopCartBean.ShopInfosBean> mergeLabelDataToCart(List<ShopCartBean.ShopInfosBean> source, List<GoodLabel> labelList, boolean isLabelExist) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, labelList, new Byte(isLabelExist ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84573, new Class[]{List.class, List.class, Boolean.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
//        首先判断集合是否有数据
        if (source != null && source.size() > 0) {
//            labelList数据遍历
            for (GoodLabel goodLabelBean : labelList) {
//                labelList数据本身的判空
                if (goodLabelBean == null || TextUtils.isEmpty(goodLabelBean.getCmmdtyCode())) {
                    continue;
                }
//                购物车数据遍历
                for (ShopCartBean.ShopInfosBean shopInfosBean : source) {
                    if (shopInfosBean == null || shopInfosBean.getCmmdtyList() == null || shopInfosBean.getCmmdtyList().size() <= 0) {
                        continue;
                    }
//                    商品数据遍历
                    for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {
                        // Goods without a main code are skipped before the flag is set, so they
                        // keep their previous handleLabel value.
                        if (cmmdtyInfosBean == null ||
                                cmmdtyInfosBean.getMainCommdyInfo() == null ||
                                TextUtils.isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
                            continue;
                        }
                        if (goodLabelBean.getCmmdtyCode().equals(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
                            cmmdtyInfosBean.setLabaleList(goodLabelBean.getLabelList());
                        }
                        if (isLabelExist) {
                            cmmdtyInfosBean.setHandleLabel(true);
                        } else {
                            cmmdtyInfosBean.setHandleLabel(false);
                        }
                    }
                }
            }
        }
        return source;
    }

    /**
     * For each label, looks only inside recommend stores and compares its code with each goods of
     * every pair row. A row holding two goods keeps the list of the last label, in labelList
     * order, that matched either of them. Rows with no goods list, such as the trailing blank row,
     * are skipped and get no handleRecommendLabel flag.
     */
    private List<ShopCartBean.ShopInfosBean> mergeRecommendLabelData(List<ShopCartBean.ShopInfosBean> source, List<GoodLabel> labelList, boolean isLabelExist) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, labelList, new Byte(isLabelExist ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84574, new Class[]{List.class, List.class, Boolean.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
//        首先判断集合是否有数据
        if (source != null && source.size() > 0) {
//            labelList数据遍历
            for (GoodLabel goodLabelBean : labelList) {
//                labelList数据本身的判空
                if (goodLabelBean == null || TextUtils.isEmpty(goodLabelBean.getCmmdtyCode())) {
                    continue;
                }
//                购物车数据遍历
                for (ShopCartBean.ShopInfosBean shopInfosBean : source) {
                    if (shopInfosBean == null || shopInfosBean.getCmmdtyList() == null || !shopInfosBean.isRecommendStore() || shopInfosBean.getCmmdtyList().size() <= 0) {
                        continue;
                    }
//                    商品数据遍历
                    for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {
                        if (cmmdtyInfosBean == null) {
                            continue;
                        }
                        if (cmmdtyInfosBean.getGoodsList() != null && cmmdtyInfosBean.getGoodsList().size() > 0) {
                            for (GoodsList goodsListBean : cmmdtyInfosBean.getGoodsList()) {
                                if (goodsListBean == null || TextUtils.isEmpty(goodsListBean.getGoodsCode())) {
                                    continue;
                                }
                                if (goodLabelBean.getCmmdtyCode().equals(goodsListBean.getGoodsCode())) {
                                    cmmdtyInfosBean.setLabaleList(goodLabelBean.getLabelList());
                                }
                            }
                            // Set on every pair row that has goods, whether or not a label
                            // matched.
                            cmmdtyInfosBean.setHandleRecommendLabel(isLabelExist);
                        }
                    }
                }

            }
        }
        return source;
    }

    /**
     * Copies gbBeginDateMills from the saved countdown list onto goods with the same main code.
     * When the saved list holds two entries for one code, the later entry wins. An empty saved
     * list leaves every goods as received.
     */
    private List<ShopCartBean.ShopInfosBean> modifyLocalCountDownData(List<ShopCartBean.ShopInfosBean> source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 84575, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
//        首先判断集合是否有数据
        if (source != null && source.size() > 0) {
//                购物车数据遍历
            for (ShopCartBean.ShopInfosBean shopInfosBean : source) {
                if (shopInfosBean == null) {
                    continue;
                }
                List<ShopCartBean.CmmdtyInfosBean> cmmdtyList = shopInfosBean.getCmmdtyList();
                if (cmmdtyList == null || cmmdtyList.size() <= 0) {
                    continue;
                }
//                    商品数据遍历
                for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : cmmdtyList) {
                    if (cmmdtyInfosBean == null ||
                            cmmdtyInfosBean.getMainCommdyInfo() == null ||
                            TextUtils.isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
                        continue;
                    }
                    // Fetched for each goods through the synchronized getter; the list it returns
                    // must not be null.
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfoLocalCountDownList = getCmmdtyInfoLocalCountDownList();
                    for (ShopCartBean.CmmdtyInfosBean localCountDownBean : cmmdtyInfoLocalCountDownList) {
                        if (localCountDownBean == null ||
                                localCountDownBean.getMainCommdyInfo() == null ||
                                TextUtils.isEmpty(localCountDownBean.getMainCommdyInfo().getCmmdtyCode())) {
                            continue;
                        }
                        if (cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode().equals(localCountDownBean.getMainCommdyInfo().getCmmdtyCode())) {
                            cmmdtyInfosBean.getMainCommdyInfo().setGbBeginDateMills(localCountDownBean.getMainCommdyInfo().getGbBeginDateMills());
                        }
                    }
                }
            }
        }
        return source;
    }

    /**
     * Copies the saved editSelect flag onto goods with the same main code, replacing the
     * response's value. Goods without a saved entry keep what the response gave, and two saved
     * entries for one code leave the later one's flag.
     */
    private List<ShopCartBean.ShopInfosBean> modifyEditLocalCmmdtySelectStatus(List<ShopCartBean.ShopInfosBean> source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 84576, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
//        首先判断集合是否有数据
        if (source != null && source.size() > 0) {
//                购物车数据遍历
            for (ShopCartBean.ShopInfosBean shopInfosBean : source) {
                if (shopInfosBean == null) {
                    continue;
                }
                List<ShopCartBean.CmmdtyInfosBean> cmmdtyList = shopInfosBean.getCmmdtyList();
                if (cmmdtyList == null || cmmdtyList.size() <= 0) {
                    continue;
                }
//                    商品数据遍历
                for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : cmmdtyList) {
                    if (cmmdtyInfosBean == null ||
                            cmmdtyInfosBean.getMainCommdyInfo() == null ||
                            TextUtils.isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
                        continue;
                    }

                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfoLocalEditStatusList = getCmmdtyInfoLocalEditStatusList();
                    for (ShopCartBean.CmmdtyInfosBean editCmmdtyInfosBean : cmmdtyInfoLocalEditStatusList) {
                        if (editCmmdtyInfosBean == null ||
                                editCmmdtyInfosBean.getMainCommdyInfo() == null ||
                                TextUtils.isEmpty(editCmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
                            continue;
                        }
                        if (cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode().equals(editCmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
                            cmmdtyInfosBean.getMainCommdyInfo().setEditSelect(editCmmdtyInfosBean.getMainCommdyInfo().isEditSelect());
                        }
                    }
                }
            }
        }
        return source;
    }

    /**
     * Builds one recommend store row, item type 2, titled with the copywriting when present, and
     * appends it at the end of the list whether or not the cart had stores; a null list becomes a
     * new list. Goods are packed two per row of item type 9, and one blank row of item type 10
     * follows. Example: 5 goods give rows [0,1], [2,3], [4] and the blank row, 4 entries in all.
     */
    private List<ShopCartBean.ShopInfosBean> addRecommendCmmdty(List<ShopCartBean.ShopInfosBean> source, RecommendGoodsBean recommendGoodsBean, boolean isRecommendUnitedExist, boolean isRecoLabelUnitedExist) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, recommendGoodsBean, new Byte(isRecommendUnitedExist ? (byte) 1 : (byte) 0), new Byte(isRecoLabelUnitedExist ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84577, new Class[]{List.class, RecommendGoodsBean.class, Boolean.TYPE, Boolean.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
//        判断是否有主购物车的数据
        if (source != null && source.size() > 0) {
            ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
            shopInfosBean.setRecommendStore(true);

            if (recommendGoodsBean != null && !TextUtils.isEmpty(recommendGoodsBean.getCopywriting())) {
                shopInfosBean.setRecommendTitle(recommendGoodsBean.getCopywriting());
            }
            shopInfosBean.setItemType(2);
            List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = new ArrayList<>();
            if (recommendGoodsBean != null && recommendGoodsBean.getGoodsList() != null && recommendGoodsBean.getGoodsList().size() > 0) {
//            商品列表的合单,两个商品一行

                List<GoodsList> goodsList = recommendGoodsBean.getGoodsList();
                for (int index = 0; index < goodsList.size(); index = index + 2) {
                    ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = new ShopCartBean.CmmdtyInfosBean();
                    cmmdtyInfosBean.setItemType(9);
                    ArrayList<GoodsList> cmmdtyList = new ArrayList<>();
                    // Null goods are dropped, so a row may hold one goods or none and is still
                    // added.
                    if (index < goodsList.size() && goodsList.get(index) != null) {
                        cmmdtyList.add(goodsList.get(index));
                    }
                    int nextIndex = index + 1;
                    if (nextIndex < goodsList.size() && goodsList.get(nextIndex) != null) {
                        cmmdtyList.add(goodsList.get(nextIndex));
                    }
                    cmmdtyInfosBean.setGoodsList(cmmdtyList);

                    // Both flags are copied unchanged onto every pair row.
                    cmmdtyInfosBean.setRecoLabelUnitedExist(isRecoLabelUnitedExist);
                    cmmdtyInfosBean.setHandleRecommendUnited(isRecommendUnitedExist);

                    cmmdtyInfosBeanList.add(cmmdtyInfosBean);
                }

//            这里要添加一个空白的height的视图来显示空白
                ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = new ShopCartBean.CmmdtyInfosBean();
                cmmdtyInfosBean.setItemType(10);
                cmmdtyInfosBeanList.add(cmmdtyInfosBean);
            }

            shopInfosBean.setCmmdtyList(cmmdtyInfosBeanList);

            source.add(shopInfosBean);

        } else {
            List<ShopCartBean.ShopInfosBean> shopInfosBeanList = new ArrayList<>();

            ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
            shopInfosBean.setRecommendStore(true);
            if (recommendGoodsBean != null && !TextUtils.isEmpty(recommendGoodsBean.getCopywriting())) {
                shopInfosBean.setRecommendTitle(recommendGoodsBean.getCopywriting());
            }
            shopInfosBean.setItemType(2);
            List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = new ArrayList<>();
            if (recommendGoodsBean != null && recommendGoodsBean.getGoodsList() != null && recommendGoodsBean.getGoodsList().size() > 0) {
//            商品列表的合单,两个商品一行

                List<GoodsList> goodsList = recommendGoodsBean.getGoodsList();
                for (int index = 0; index < goodsList.size(); index = index + 2) {
                    ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = new ShopCartBean.CmmdtyInfosBean();
                    cmmdtyInfosBean.setItemType(9);
                    ArrayList<GoodsList> cmmdtyList = new ArrayList<>();
                    if (index < goodsList.size() && goodsList.get(index) != null) {
                        cmmdtyList.add(goodsList.get(index));
                    }
                    int nextIndex = index + 1;
                    if (nextIndex < goodsList.size() && goodsList.get(nextIndex) != null) {
                        cmmdtyList.add(goodsList.get(nextIndex));
                    }
                    cmmdtyInfosBean.setGoodsList(cmmdtyList);
                    cmmdtyInfosBean.setHandleRecommendUnited(isRecommendUnitedExist);
                    cmmdtyInfosBean.setRecoLabelUnitedExist(isRecoLabelUnitedExist);
                    cmmdtyInfosBeanList.add(cmmdtyInfosBean);
                }

//            这里要添加一个空白的height的视图来显示空白
                ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = new ShopCartBean.CmmdtyInfosBean();
                cmmdtyInfosBean.setItemType(10);
                cmmdtyInfosBeanList.add(cmmdtyInfosBean);
            }
            shopInfosBean.setCmmdtyList(cmmdtyInfosBeanList);
            shopInfosBeanList.add(shopInfosBean);
            if (source == null) {
                source = new ArrayList<>();
            }

            source.addAll(shopInfosBeanList);
        }
        return source;
    }

    /**
     * Copies the ebuy cart result into the ShopCartBean types field by field: the total quantity,
     * plus code, name, picture URL, quantity and list price of each goods. The row, item type 4,
     * is added only when the result has at least one goods entry. It goes to index 0 in a
     * non-empty list and is appended to an empty list or to a new one when the list is null.
     */
    private List<ShopCartBean.ShopInfosBean> addEbuyCmmdty(List<ShopCartBean.ShopInfosBean> source, EbuyCartInfoDto.EbuyCartResultBean ebuyCartResultBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, ebuyCartResultBean}, this, changeQuickRedirect, false, 84578, new Class[]{List.class, EbuyCartInfoDto.EbuyCartResultBean.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
//        判断是否有主购物车的数据
        if (source != null && source.size() > 0) {
            ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
            shopInfosBean.setEuyEntryStore(true);
            shopInfosBean.setItemType(4);
            if (ebuyCartResultBean != null && ebuyCartResultBean.getCmmdtyInfos() != null && ebuyCartResultBean.getCmmdtyInfos().size() > 0) {
                ShopCartBean.EbuyCartResultBean ebuyCartResultBean1 = new ShopCartBean.EbuyCartResultBean();
                ebuyCartResultBean1.setTotalQuantity(ebuyCartResultBean.getTotalQuantity());
                List<ShopCartBean.EbuyCartCmmdtyBean> ebuyCartCmmdtyBeanList = new ArrayList<>();
                List<EbuyCartInfoDto.EbuyCartCmmdtyBean> cmmdtyInfos = ebuyCartResultBean.getCmmdtyInfos();
                for (int index = 0; index < cmmdtyInfos.size(); index++) {
                    // Null goods entries are dropped, so the copied list can be shorter than the
                    // source while the total quantity is copied as is.
                    if (cmmdtyInfos.get(index) != null) {
                        ShopCartBean.EbuyCartCmmdtyBean ebuyCartCmmdtyBean1 = new ShopCartBean.EbuyCartCmmdtyBean();
                        ebuyCartCmmdtyBean1.setCmmdtyCode(cmmdtyInfos.get(index).getCmmdtyCode());
                        ebuyCartCmmdtyBean1.setCmmdtyName(cmmdtyInfos.get(index).getCmmdtyName());
                        ebuyCartCmmdtyBean1.setCmmdtyPicUrl(cmmdtyInfos.get(index).getCmmdtyPicUrl());
                        ebuyCartCmmdtyBean1.setCmmdtyQty(cmmdtyInfos.get(index).getCmmdtyQty());
                        ebuyCartCmmdtyBean1.setListPrice(cmmdtyInfos.get(index).getListPrice());
                        ebuyCartCmmdtyBeanList.add(ebuyCartCmmdtyBean1);
                    }
                }

                ebuyCartResultBean1.setCmmdtyInfos(ebuyCartCmmdtyBeanList);
                shopInfosBean.setData(ebuyCartResultBean1);
                source.add(0, shopInfosBean);
            }
        } else {
            List<ShopCartBean.ShopInfosBean> shopInfosBeanList = new ArrayList<>();
            ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
            shopInfosBean.setEuyEntryStore(true);
            shopInfosBean.setItemType(4);

            if (ebuyCartResultBean != null && ebuyCartResultBean.getCmmdtyInfos() != null && ebuyCartResultBean.getCmmdtyInfos().size() > 0) {
                ShopCartBean.EbuyCartResultBean ebuyCartResultBean1 = new ShopCartBean.EbuyCartResultBean();
                ebuyCartResultBean1.setTotalQuantity(ebuyCartResultBean.getTotalQuantity());
                List<ShopCartBean.EbuyCartCmmdtyBean> ebuyCartCmmdtyBeanList = new ArrayList<>();
                List<EbuyCartInfoDto.EbuyCartCmmdtyBean> cmmdtyInfos = ebuyCartResultBean.getCmmdtyInfos();
                for (int index = 0; index < cmmdtyInfos.size(); index++) {
                    if (cmmdtyInfos.get(index) != null) {
                        ShopCartBean.EbuyCartCmmdtyBean ebuyCartCmmdtyBean1 = new ShopCartBean.EbuyCartCmmdtyBean();
                        ebuyCartCmmdtyBean1.setCmmdtyCode(cmmdtyInfos.get(index).getCmmdtyCode());
                        ebuyCartCmmdtyBean1.setCmmdtyName(cmmdtyInfos.get(index).getCmmdtyName());
                        ebuyCartCmmdtyBean1.setCmmdtyPicUrl(cmmdtyInfos.get(index).getCmmdtyPicUrl());
                        ebuyCartCmmdtyBean1.setCmmdtyQty(cmmdtyInfos.get(index).getCmmdtyQty());
                        ebuyCartCmmdtyBean1.setListPrice(cmmdtyInfos.get(index).getListPrice());
                        ebuyCartCmmdtyBeanList.add(ebuyCartCmmdtyBean1);
                    }
                }

                ebuyCartResultBean1.setCmmdtyInfos(ebuyCartCmmdtyBeanList);
                shopInfosBean.setData(ebuyCartResultBean1);
                shopInfosBeanList.add(shopInfosBean);
                if (source == null) {
                    source = new ArrayList<>();
                }

                source.addAll(shopInfosBeanList);
            }
        }

        return source;
    }

    /**
     * Collects three CMS slots by model code, taking the first tag of each matching entry; a later
     * entry with the same code overwrites the earlier values. The row, item type 5, goes to index
     * 0 when the list holds stores and is appended otherwise. A null list is replaced by a new one
     * only when the row qualifies.
     */
    private List<ShopCartBean.ShopInfosBean> addCmsCmmdty(List<ShopCartBean.ShopInfosBean> source, List<DataBeanResponse> cmsCmmdtyList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, cmsCmmdtyList}, this, changeQuickRedirect, false, 84579, new Class[]{List.class, List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
//        判断是否有主购物车的数据
        if (source != null && source.size() > 0) {
            ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
            shopInfosBean.setCmsStore(true);
            shopInfosBean.setItemType(5);

            if (cmsCmmdtyList != null && cmsCmmdtyList != null) {
                ShopCartBean.CartCmsInfoBean cartCmsInfoBeanInfo = new ShopCartBean.CartCmsInfoBean();
                for (int index = 0; index < cmsCmmdtyList.size(); index++) {
                    DataBeanResponse dataBeanBean = cmsCmmdtyList.get(index);
                    if (dataBeanBean != null) {
                        // cart1_ad_wenan supplies the ad text from elementDesc and its colour from
                        // color.
                        if ("cart1_ad_wenan".equals(dataBeanBean.getModelFullCode())) {
                            List<TagBeanResponse> tag = dataBeanBean.getTag();
                            if (tag != null && tag.size() > 0) {
                                TagBeanResponse tagBeanBean = tag.get(0);
                                if (tagBeanBean != null) {
                                    cartCmsInfoBeanInfo.setCart1AdText(tagBeanBean.getElementDesc());
                                    cartCmsInfoBeanInfo.setCart1AdTextColor(tagBeanBean.getColor());
                                }
                            }
                        }
                        // cart1_ad_label supplies a size from elementDesc and the label image from
                        // picUrl.
                        if ("cart1_ad_label".equals(dataBeanBean.getModelFullCode())) {
                            List<TagBeanResponse> tag = dataBeanBean.getTag();
                            if (tag != null && tag.size() > 0) {
                                TagBeanResponse tagBeanBean = tag.get(0);
                                if (tagBeanBean != null) {
                                    cartCmsInfoBeanInfo.setCart1Size(tagBeanBean.getElementDesc());
                                    cartCmsInfoBeanInfo.setCart1AdLabelUrl(tagBeanBean.getPicUrl());
                                }
                            }
                        }
                        // cart1_ad_picture supplies the picture size from elementDesc and the
                        // picture itself from picUrl.
                        if ("cart1_ad_picture".equals(dataBeanBean.getModelFullCode())) {
                            List<TagBeanResponse> tag = dataBeanBean.getTag();
                            if (tag != null && tag.size() > 0) {
                                TagBeanResponse tagBeanBean = tag.get(0);
                                if (tagBeanBean != null) {
                                    cartCmsInfoBeanInfo.setCart1PictureSize(tagBeanBean.getElementDesc());
                                    cartCmsInfoBeanInfo.setCart1PictureUrl(tagBeanBean.getPicUrl());
                                }
                            }
                        }
                    }
                }

                // With stores present, the row needs a picture URL, or both a label URL and ad
                // text. For example, ad text alone adds nothing on this branch.
                if ((!TextUtils.isEmpty(cartCmsInfoBeanInfo.getCart1AdLabelUrl()) && !TextUtils.isEmpty(cartCmsInfoBeanInfo.getCart1AdText())) || !TextUtils.isEmpty(cartCmsInfoBeanInfo.getCart1PictureUrl())) {
                    shopInfosBean.setCartCmsInfoBean(cartCmsInfoBeanInfo);
                    source.add(0, shopInfosBean);
                }
            }
        } else {
            List<ShopCartBean.ShopInfosBean> shopInfosBeanList = new ArrayList<>();
            ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
            shopInfosBean.setCmsStore(true);
            shopInfosBean.setItemType(5);

            if (cmsCmmdtyList != null && cmsCmmdtyList != null) {
                ShopCartBean.CartCmsInfoBean cartCmsInfoBeanInfo = new ShopCartBean.CartCmsInfoBean();
                for (int index = 0; index < cmsCmmdtyList.size(); index++) {
                    DataBeanResponse dataBeanBean = cmsCmmdtyList.get(index);
                    if (dataBeanBean != null) {
                        if ("cart1_ad_wenan".equals(dataBeanBean.getModelFullCode())) {
                            List<TagBeanResponse> tag = dataBeanBean.getTag();
                            if (tag != null && tag.size() > 0) {
                                TagBeanResponse tagBeanBean = tag.get(0);
                                if (tagBeanBean != null) {
                                    cartCmsInfoBeanInfo.setCart1AdText(tagBeanBean.getElementDesc());
                                    cartCmsInfoBeanInfo.setCart1AdTextColor(tagBeanBean.getColor());
                                }
                            }
                        }
                        if ("cart1_ad_label".equals(dataBeanBean.getModelFullCode())) {
                            List<TagBeanResponse> tag = dataBeanBean.getTag();
                            if (tag != null && tag.size() > 0) {
                                TagBeanResponse tagBeanBean = tag.get(0);
                                if (tagBeanBean != null) {
                                    cartCmsInfoBeanInfo.setCart1Size(tagBeanBean.getElementDesc());
                                    cartCmsInfoBeanInfo.setCart1AdLabelUrl(tagBeanBean.getPicUrl());
                                }
                            }
                        }
                        if ("cart1_ad_picture".equals(dataBeanBean.getModelFullCode())) {
                            List<TagBeanResponse> tag = dataBeanBean.getTag();
                            if (tag != null && tag.size() > 0) {
                                TagBeanResponse tagBeanBean = tag.get(0);
                                if (tagBeanBean != null) {
                                    cartCmsInfoBeanInfo.setCart1PictureSize(tagBeanBean.getElementDesc());
                                    cartCmsInfoBeanInfo.setCart1PictureUrl(tagBeanBean.getPicUrl());
                                }
                            }
                        }
                    }
                }

                // With no stores the test is looser: a label URL, ad text or picture URL on its
                // own is enough, so ad text alone does add the row here.
                if ((!TextUtils.isEmpty(cartCmsInfoBeanInfo.getCart1AdLabelUrl()) || !TextUtils.isEmpty(cartCmsInfoBeanInfo.getCart1AdText())) || !TextUtils.isEmpty(cartCmsInfoBeanInfo.getCart1PictureUrl())) {
                    shopInfosBean.setCartCmsInfoBean(cartCmsInfoBeanInfo);
                    shopInfosBeanList.add(shopInfosBean);
                    if (source == null) {
                        source = new ArrayList<>();
                    }

                    source.addAll(shopInfosBeanList);
                }
            }
        }
        return source;
    }

    /**
     * Appends one goods entry of item type 8 to the last row's goods list, and only when that row
     * already has goods. A last row without goods, such as the out-of-range footer, an empty list
     * or a null list all come back unchanged. productVariety uses this instead of a recommend
     * store, so the entry follows the amount row added by addSaleCmmdtyInfosBeanInfo.
     */
    private List<ShopCartBean.ShopInfosBean> addSpaceAfterLastCmmdty(List<ShopCartBean.ShopInfosBean> source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 84580, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
//        判断是否有主购物车的数据
        if (source != null && source.size() > 0) {
            if (source.get(source.size() - 1) != null && source.get(source.size() - 1).getCmmdtyList() != null && source.get(source.size() - 1).getCmmdtyList().size() > 0) {
                ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = new ShopCartBean.CmmdtyInfosBean();
                cmmdtyInfosBean.setItemType(8);
                source.get(source.size() - 1).getCmmdtyList().add(cmmdtyInfosBean);
            }
        }
        return source;
    }

    //首项为推荐店铺时，用新的列表替换店铺列表
    public ShopCartBean.ShopcartBeanInfo addRecommendStore(List<ShopCartBean.ShopInfosBean> shopInfosBeanList, ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBeanList, shopcartBeanInfo}, this, changeQuickRedirect, false, 84581, new Class[]{List.class, ShopCartBean.ShopcartBeanInfo.class}, ShopCartBean.ShopcartBeanInfo.class);
        if (proxyResult.isSupported) {
            return (ShopCartBean.ShopcartBeanInfo) proxyResult.result;
        }
        // Replaces the info's store list with a copy of shopInfosBeanList when the first row of
        // that list is a recommend store; otherwise the info comes back unchanged. The list must
        // be non-empty and the info non-null, since both are used without checks.
        if (shopInfosBeanList.get(0) != null && shopInfosBeanList.get(0).isRecommendStore()) {
            ArrayList<ShopCartBean.ShopInfosBean> storeList = new ArrayList<>();
            storeList.addAll(shopInfosBeanList);
            shopcartBeanInfo.setStoreList(storeList);
        }

        return shopcartBeanInfo;
    }

    //    购物中心的空白栏位，仅针对店铺
    public ShopCartBean.ShopcartBeanInfo addEmptyHeadViewStore(List<ShopCartBean.ShopInfosBean> shopInfosBeanList, ShopCartBean.ShopcartBeanInfo shopcartBeanInfo, boolean isShopCmms, boolean isExistRecommend) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBeanList, shopcartBeanInfo, new Byte(isShopCmms ? (byte) 1 : (byte) 0), new Byte(isExistRecommend ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84582, new Class[]{List.class, ShopCartBean.ShopcartBeanInfo.class, Boolean.TYPE, Boolean.TYPE}, ShopCartBean.ShopcartBeanInfo.class);
        if (proxyResult.isSupported) {
            return (ShopCartBean.ShopcartBeanInfo) proxyResult.result;
        }

        // Inserts a blank row, item type 3, into the info's own store list; shopInfosBeanList only
        // has to be non-empty. Exceptions, such as a null info, are caught, and the info is
        // returned as it stands.
        try {
            if (shopInfosBeanList != null && shopInfosBeanList.size() > 0) {
                ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
                shopInfosBean.setItemType(3);

                // Both flags true and more than one row puts the blank row at index 2; both false
                // puts it at index 0; one flag true puts it at index 1 when the list is non-empty.
                // Example: both true with a store list of 2 rows inserts at index 2, which is the
                // end.
                if (isExistRecommend && isShopCmms) {
//                有推荐商品的栏位的情况
                    if (shopcartBeanInfo.getStoreList() != null && shopcartBeanInfo.getStoreList().size() >1) {
                        shopcartBeanInfo.getStoreList().add(2, shopInfosBean);
                    }

                } else if (!isShopCmms && !isExistRecommend) {
                    if (shopcartBeanInfo.getStoreList() != null) {
                        shopcartBeanInfo.getStoreList().add(0, shopInfosBean);
                    }

                } else {
//                只存在CMS店铺/推荐商品其一的情况
                    if (shopcartBeanInfo.getStoreList() != null && shopcartBeanInfo.getStoreList().size() > 0) {
                        shopcartBeanInfo.getStoreList().add(1, shopInfosBean);
                    }
                }
            }
        } catch (Exception e) {

        }


        return shopcartBeanInfo;
    }

    //    购物中心的空白栏位，插在会员、实时到家、cms、拼购入口这些栏位之后
    public ShopCartBean.ShopcartBeanInfo addEmptyViewStore(List<ShopCartBean.ShopInfosBean> shopInfosBeanList, ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBeanList, shopcartBeanInfo}, this, changeQuickRedirect, false, 84583, new Class[]{List.class, ShopCartBean.ShopcartBeanInfo.class}, ShopCartBean.ShopcartBeanInfo.class);
        if (proxyResult.isSupported) {
            return (ShopCartBean.ShopcartBeanInfo) proxyResult.result;
        }
        // Counts the rows flagged super VIP, home delivery, CMS and ebuy entry in
        // shopInfosBeanList and inserts a blank row, item type 3, at that count in the info's
        // store list, right after the head rows that productVariety put at the front. A row
        // carrying two flags counts twice. Exceptions are caught and the info is returned as it
        // stands.
        try {
            if (shopInfosBeanList != null && shopInfosBeanList.size() >= 0 && shopcartBeanInfo != null) {
//            统计头部栏位的数目，包括实时到家的店铺
                int superVipStoreCount = 0;
                int arriveVipStoreCount = 0;
                int cmsStoreCount = 0;
                int ebuyEntryStoreCount = 0;
                for(ShopCartBean.ShopInfosBean shopInfosBean:shopInfosBeanList){
                    if (shopInfosBean == null) {
                        continue;
                    }
                    if(shopInfosBean.isSuperVipStore()){
                        superVipStoreCount++;
                    }
                    if(shopInfosBean.isArriveVipStore()){
                        arriveVipStoreCount++;
                    }
                    if(shopInfosBean.isCmsStore()){
                        cmsStoreCount++;
                    }
                    if(shopInfosBean.isEuyEntryStore()){
                        ebuyEntryStoreCount++;
                    }
                }

                // Example: [super VIP, home delivery, store, store] gives sum 2 and a blank row at
                // index 2. With no head rows the sum is 0 and the row goes to index 0, even in an
                // empty store list.
                int sum = superVipStoreCount + arriveVipStoreCount + cmsStoreCount + ebuyEntryStoreCount;
                ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
                shopInfosBean.setItemType(3);
                // size() > sum - 1 means size >= sum, the largest index List.add accepts, so the
                // insert never runs past the end.
                if (shopcartBeanInfo.getStoreList() != null && shopcartBeanInfo.getStoreList().size() > sum - 1) {
                    shopcartBeanInfo.getStoreList().add(sum, shopInfosBean);
                }
            }
        } catch (Exception e) {

        }


        return shopcartBeanInfo;
    }

    //    超出配送范围的类型分类,由于是最外层，所以不需要排判断空白的数据以及父子数据的递归
    public List<ShopCartBean.ShopInfosBean> doOutOfRangeStoresClassify(ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopcartBeanInfo}, this, changeQuickRedirect, false, 84584, new Class[]{ShopCartBean.ShopcartBeanInfo.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Works on the info's own store list in place and returns it; shopcartBeanInfo must be
        // non-null. In-range stores keep their order, and the others are removed and re-appended
        // after a header row of item type 1, with a footer row of item type 6 when the section can
        // fold. Example, folded: A in range, B out with 2 goods, C out with 1 gives [A, header, B,
        // C, footer], with only B and B's first goods showing "1". An empty or null store list
        // leaves hasValidShop false.
        boolean isValidShop = false;
        ArrayList<ShopCartBean.ShopInfosBean> storeList = shopcartBeanInfo.getStoreList();
//        没有购物店铺的，则直接跳过
        if (storeList == null || storeList.size() <= 0) {

        } else {
            List<ShopCartBean.ShopInfosBean> outRangeStore = new ArrayList<>();
            Iterator<ShopCartBean.ShopInfosBean> iterator = storeList.iterator();
            while (iterator.hasNext()) {
                ShopCartBean.ShopInfosBean shopInfosBean = iterator.next();
                // Each store's item type is reset to 0 here, and the store entries must be
                // non-null, since this line dereferences them before any check.
                shopInfosBean.setItemType(0);

                if (shopInfosBean.isAtDeliveryRange()) {
                    isValidShop = true;
                } else {
                    // Only the first store removed gets firstOutRangeShop true; the rest are reset
                    // to false.
                    if(outRangeStore.size()==0&&shopInfosBean!=null){
                        shopInfosBean.setFirstOutRangeShop(true);
                    }
                    else{
                        shopInfosBean.setFirstOutRangeShop(false);
                    }
                    outRangeStore.add(shopInfosBean);
                    // Removing through the iterator is what allows deleting from storeList while
                    // looping over it.
                    iterator.remove();
                }
            }

            if (outRangeStore.size() > 0) {
                ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
                //方便隐藏商品全选按钮
                shopInfosBean.setItemType(1);
                // The header row sits after all in-range stores and before the re-appended
                // out-of-range stores.
                storeList.add(shopInfosBean);

                for (ShopCartBean.ShopInfosBean shopInfos : outRangeStore) {

//                    界面显示数据添加
                    if (shopInfos == null) {
                        continue;
                    }
                    // Every out-of-range store and each of its goods start as shown ("1"); the
                    // fold step below may switch some of them to "0".
                    shopInfos.setOutOfRangeStoreShow("1");
                    shopInfos.setOutOfRangeDividerWhite(true);
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfos.getCmmdtyList();

                    if (cmmdtyInfosBeanList == null || cmmdtyInfosBeanList.size() <= 0) {
                        continue;
                    } else {
                        for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : cmmdtyInfosBeanList) {
                            if (cmmdtyInfosBean == null) {
                                continue;
                            }
                            cmmdtyInfosBean.setOutOfRangeStoreShow("1");

                        }
                    }

                }
//                设置展开或者收起
                try {
                    // By Java precedence this reads (one store that holds more than one goods) or
                    // (more than one store). A single store with a single goods gets no fold
                    // footer and stays shown.
                    if (outRangeStore.size() == 1 && outRangeStore.get(0) != null && outRangeStore.get(0).getCmmdtyList() != null && outRangeStore.get(0).getCmmdtyList().size() > 1 || outRangeStore.size() > 1) {

                        // When folded, only the first store and its first goods keep "1", and
                        // every other store and goods is set to "0".
                        if (isOutOfRangeStoresFoldStatus()) {
                            for (int storeIndex = 0; storeIndex < outRangeStore.size(); storeIndex++) {
                                if (outRangeStore.get(storeIndex) != null) {
                                    if (storeIndex == 0) {
                                        outRangeStore.get(storeIndex).setOutOfRangeStoreShow("1");
                                    } else {
                                        outRangeStore.get(storeIndex).setOutOfRangeStoreShow("0");
                                    }
                                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyList = outRangeStore.get(storeIndex).getCmmdtyList();
                                    if (cmmdtyList != null && cmmdtyList.size() > 0) {
                                        for (int cmmdtyIndex = 0; cmmdtyIndex < cmmdtyList.size(); cmmdtyIndex++) {
                                            if (cmmdtyList.get(cmmdtyIndex) != null) {
                                                if (storeIndex == 0 && cmmdtyIndex == 0) {
                                                    cmmdtyList.get(cmmdtyIndex).setOutOfRangeStoreShow("1");
                                                } else {
                                                    cmmdtyList.get(cmmdtyIndex).setOutOfRangeStoreShow("0");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
//                    大于一个就说明需要尾部按钮
                            storeList.addAll(outRangeStore);
                        } else {
                            // Unfolded, everything keeps the "1" set by the loop above.
                            storeList.addAll(outRangeStore);
                        }

                        ShopCartBean.ShopInfosBean shopInfosBean1 = new ShopCartBean.ShopInfosBean();
                        shopInfosBean1.setItemType(6);
                        // The footer row carries the fold state that was in use when the list was
                        // built.
                        shopInfosBean1.setOutOfRangeStoresFoldStatus(isOutOfRangeStoresFoldStatus());
                        storeList.add(shopInfosBean1);

                    } else {
                        storeList.addAll(outRangeStore);
                    }
                } catch (Exception e) {
                }

            } else {
                // No store is out of range, so the fold state goes back to folded for the next
                // time one is.
                setOutOfRangeStoresFoldStatus(true);
            }
        }
        // True only if the loop met at least one in-range store.
        setHasValidShop(isValidShop);
        return storeList;
    }

    //        商品数据的类别添加，同一促销的商品排在一起
    public List<ShopCartBean.ShopInfosBean> doCmmdtyInfosBeanClassify(List<ShopCartBean.ShopInfosBean> dataList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 84585, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }

        // Per store, assigns goods item types from promotion ids, regroups the goods so that each
        // promotion's goods follow its first goods, and sets allInvalid. Rows with no goods,
        // including the header and footer rows from doOutOfRangeStoresClassify, are marked
        // allInvalid. Store and goods entries must be non-null, as the first loop dereferences
        // them unchecked. Example: goods a(P1), b(no promotion), c(P2), d(P1) get types 1, 3 or 4,
        // 1, 2 and are reordered to a, d, b, c.
        if (dataList != null && dataList.size() > 0) {
            for (ShopCartBean.ShopInfosBean shopInfosBean : dataList) {
                List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfosBean.getCmmdtyList();
                if (cmmdtyInfosBeanList == null || cmmdtyInfosBeanList.size() == 0) {
//                    商品没有数据说明都是无效商品
                    shopInfosBean.setAllInvalid(true);
                } else {
                    // Becomes true once any goods has main info that is not invalid, and decides
                    // allInvalid at the end. lastPromotionId and the promotion map below are per
                    // store; the map holds each non-empty promotion id's goods in original order
                    // for the regroup loop.
                    boolean isHasValidCmmdty = false;
                    String lastPromotionId = "";
//                    key是促销id，value是商品列表
                    HashMap<String, List<ShopCartBean.CmmdtyInfosBean>> promationIdData = new HashMap<>();
                    for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : cmmdtyInfosBeanList) {
//                        判定商品是否有效
                        if (!isHasValidCmmdty && cmmdtyInfosBean.getMainCommdyInfo() != null && !cmmdtyInfosBean.getMainCommdyInfo().isInvalid()) {
                            isHasValidCmmdty = true;
                        }
                        ShopCartBean.PromotionVO promotionVO = null;
//                        店铺内的子商品的商品信息对象是不是存在
                        if (cmmdtyInfosBean.getMainCommdyInfo() != null) {
//                             每个商品的促销相关数据对象
                            promotionVO = cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO();
                        }
//                        促销数据存在情况
                        if (promotionVO != null) {
                            String promotionId = promotionVO.getPromotionId();
                            // Type 1 starts a run of one promotion and type 2 continues it, judged
                            // against the previous goods' id.
                            if (!TextUtils.isEmpty(promotionId)) {
//                                和上一个商品的促销id比较
                                if (!promotionId.equals(lastPromotionId)) {
                                    cmmdtyInfosBean.setItemType(1);
                                } else {
                                    cmmdtyInfosBean.setItemType(2);
                                }

                                // Any id already met earlier in the store forces type 2, even with
                                // goods of other promotions in between.
                                if (promationIdData.containsKey(promotionId)) {
                                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeans = promationIdData.get(promotionId);
                                    cmmdtyInfosBean.setItemType(2);
                                    cmmdtyInfosBeans.add(cmmdtyInfosBean);
                                } else {
                                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList1 = new ArrayList<>();
                                    cmmdtyInfosBeanList1.add(cmmdtyInfosBean);
                                    promationIdData.put(promotionId, cmmdtyInfosBeanList1);
                                }
                            } else {
                                // An empty promotion id is treated like no promotion for the item
                                // type and clears lastPromotionId, so the next goods of any
                                // promotion starts a new run. Goods with no promotion object at
                                // all leave lastPromotionId unchanged.
                                setCmmdtyInfosBeanType(cmmdtyInfosBean);
                                promotionId = "";
                            }


                            lastPromotionId = promotionId;
                        } else {
                            setCmmdtyInfosBeanType(cmmdtyInfosBean);
                        }

                    }

                    try {
//                    按促销id重新排列，同一促销的商品放在第一次出现的位置
                        List<ShopCartBean.CmmdtyInfosBean> source = new ArrayList<>();
                        List<String> promationList = new ArrayList<>();
                        // Walks the original order: the first goods of each promotion pulls in its
                        // whole group from promationIdData, later goods of that promotion are
                        // skipped, and goods without a promotion id are copied where they stand.
                        for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : cmmdtyInfosBeanList) {
                            if (cmmdtyInfosBean != null && cmmdtyInfosBean.getMainCommdyInfo() != null && cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO() != null) {
                                if (!TextUtils.isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO().getPromotionId())) {
                                    if (promationList.contains(cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO().getPromotionId())) {
                                    } else {
                                        if (promationIdData.size() > 0 && promationIdData.containsKey(cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO().getPromotionId())) {
                                            List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeansList = promationIdData.get(cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO().getPromotionId());
                                            source.addAll(cmmdtyInfosBeansList);
                                            promationList.add(cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO().getPromotionId());
                                        } else {
                                            source.add(cmmdtyInfosBean);
                                            promationList.add(cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO().getPromotionId());
                                        }

                                    }

                                } else {
                                    source.add(cmmdtyInfosBean);
                                }

                            } else {
                                source.add(cmmdtyInfosBean);

                            }
                        }

                        // If the regroup throws, the catch keeps the original goods order, while
                        // the item types set above remain.
                        shopInfosBean.setCmmdtyList(source);
                    } catch (Exception e) {

                    }
                    // Set outside the try, so it is written even when regrouping failed.
                    shopInfosBean.setAllInvalid(!isHasValidCmmdty);
                }


            }
        }

        return dataList;
    }

    //    设置商品的item type，状态为"1"的是故障商品，其余为普通商品
    public void setCmmdtyInfosBeanType(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBeanInfo) {
        if (PatchProxy.proxy(new Object[]{cmmdtyInfosBeanInfo}, this, changeQuickRedirect, false, 84586, new Class[]{ShopCartBean.CmmdtyInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Status "1" gives item type 3, and any other status, or none, gives 4. Goods without main
        // info keep their item type, and the argument itself must be non-null.
        ShopCartBean.MainCmmdtyInfoBean mainCommdyInfoBean = cmmdtyInfosBeanInfo.getMainCommdyInfo();
        if (mainCommdyInfoBean != null) {
            String cmmdtyStatus = mainCommdyInfoBean.getCmmdtyStatus();
            if (cmmdtyStatus != null) {
                if ("1".equals(cmmdtyStatus)) {//商品故障
                    cmmdtyInfosBeanInfo.setItemType(3);
                } else {
                    cmmdtyInfosBeanInfo.setItemType(4);
                }
            } else {
                cmmdtyInfosBeanInfo.setItemType(4);
            }
        }

    }

    //    修改具体的商品的item的数据源,必须是配送范围内且具备有效的商品才能加
    public List<ShopCartBean.ShopInfosBean> addSaleCmmdtyInfosBeanInfo(List<ShopCartBean.ShopInfosBean> dataList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 84587, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }

        // Appends an amount row, goods item type 5, to each in-range store that has goods and is
        // not allInvalid. When a store mixes ebuy and non-ebuy goods, the row is added whatever
        // the business status; otherwise bizStatus must be "1" or "3". Example: a store with
        // bizStatus "2" and only non-ebuy goods gets no row, but the same store with one ebuy
        // goods added does. Store and goods entries must be non-null.
        if (dataList == null || dataList.size() <= 0) {
//            没有店铺数据
        } else {
            for (ShopCartBean.ShopInfosBean shopInfosBean : dataList) {
                if (shopInfosBean.isAtDeliveryRange()) {
                    List<ShopCartBean.CmmdtyInfosBean> dataList1 = shopInfosBean.getCmmdtyList();
                    if (dataList1 != null && dataList1.size() != 0) {
                        // Only the two flags matter: whether at least one ebuy goods and at least
                        // one non-ebuy goods exist in the store.
                        int isEbuyCmmdty = 0;//0：无拼购商品，1：有拼购商品
                        int isNoEBuyCmmdty = 0;//0：无非拼购商品，1：有非拼购商品
                        for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {

                            if (cmmdtyInfosBean.getIsEbuyCmmdty()) {
                                isEbuyCmmdty = 1;
                            } else {
                                isNoEBuyCmmdty = 1;
                            }
                        }

                        boolean isAllInvalid = shopInfosBean.isAllInvalid();
                        if (isEbuyCmmdty != 0 && isNoEBuyCmmdty != 0) {
//                        拼购和非拼购商品都有,在结尾加一条金额数据
                            if (!shopInfosBean.isAtDeliveryRange() || isAllInvalid) {

                            } else {
                                ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean1 = new ShopCartBean.CmmdtyInfosBean();
//                            storeOrigin为0，没有storeFormat的情况，都是旧店铺
                                if (shopInfosBean.getStoreOrigin() != null && shopInfosBean.getStoreOrigin().equals("0") && TextUtils.isEmpty(shopInfosBean.getStoreFormat())) {
                                    cmmdtyInfosBean1.setItemType(5);
                                } else {
                                    cmmdtyInfosBean1.setItemType(5);
                                }

                                // Sales amount and VIP difference go through
                                // CartUtils.getValueFilterNul. Box fee is copied only when it
                                // parses above 0 and promotion amount only when non-empty, so
                                // those two stay unset otherwise.
                                cmmdtyInfosBean1.setSalesAmount(CartUtils.getValueFilterNul(shopInfosBean.getSalesAmount()));
                                cmmdtyInfosBean1.setVipDiffPrice(CartUtils.getValueFilterNul(shopInfosBean.getVipDiffPrice()));
                                if (CartUtils.parseDoubleByString(shopInfosBean.getBoxFee()) > 0) {
                                    cmmdtyInfosBean1.setBoxFee(shopInfosBean.getBoxFee());
                                }
                                if (!TextUtils.isEmpty(shopInfosBean.getPromotionAmount())) {
                                    cmmdtyInfosBean1.setPromotionAmount(shopInfosBean.getPromotionAmount());
                                }

                                dataList1.add(cmmdtyInfosBean1);
                            }

                        } else {
                            // Business status "1" or "3" counts as open; any other value, or none,
                            // adds no row in this branch.
                            boolean isOpen = false;
                            if ("1".equals(shopInfosBean.getBizStatus()) || "3".equals(shopInfosBean.getBizStatus())) {
                                isOpen = true;
                            }
                            if (!shopInfosBean.isAtDeliveryRange() || !isOpen || isAllInvalid) {

                            } else {
                                ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean1 = new ShopCartBean.CmmdtyInfosBean();
//                            storeOrigin为0，没有storeFormat的情况，都是旧店铺
                                if (shopInfosBean.getStoreOrigin() != null && shopInfosBean.getStoreOrigin().equals("0") && TextUtils.isEmpty(shopInfosBean.getStoreFormat())) {
                                    cmmdtyInfosBean1.setItemType(5);
                                } else {
                                    cmmdtyInfosBean1.setItemType(5);
                                }

                                cmmdtyInfosBean1.setSalesAmount(CartUtils.getValueFilterNul(shopInfosBean.getSalesAmount()));
                                cmmdtyInfosBean1.setVipDiffPrice(CartUtils.getValueFilterNul(shopInfosBean.getVipDiffPrice()));
                                if (CartUtils.parseDoubleByString(shopInfosBean.getBoxFee()) > 0) {
                                    cmmdtyInfosBean1.setBoxFee(shopInfosBean.getBoxFee());
                                }
                                if (!TextUtils.isEmpty(shopInfosBean.getPromotionAmount())) {
                                    cmmdtyInfosBean1.setPromotionAmount(shopInfosBean.getPromotionAmount());
                                }

                                dataList1.add(cmmdtyInfosBean1);
                            }


                        }
                        shopInfosBean.setCmmdtyList(dataList1);
                    }
                }


            }
        }

        return dataList;
    }

    //非实时到家会员的家乐福商品，把商品状态改为"1"
    public List<ShopCartBean.ShopInfosBean> modifyIsNotHomeVipMemCarreNormal(List<ShopCartBean.ShopInfosBean> source, ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, shopcartBeanInfo}, this, changeQuickRedirect, false, 84588, new Class[]{List.class, ShopCartBean.ShopcartBeanInfo.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }

        // Marks goods in in-range stores with status "1" when CartUtils.isNotHomeVipMemCarreCmmdty
        // flags them against the head info; the status is set here, never cleared.
        // shopcartBeanInfo must be non-null, as its head info is read for each goods.
        if (source != null && source.size() > 0) {
            for (ShopCartBean.ShopInfosBean shopInfosBeanInfo : source) {
                if (shopInfosBeanInfo != null && shopInfosBeanInfo.getCmmdtyList() != null && shopInfosBeanInfo.getCmmdtyList().size() > 0) {
                    if (shopInfosBeanInfo.isAtDeliveryRange()) {
                        for(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean:shopInfosBeanInfo.getCmmdtyList()){
                            if(cmmdtyInfosBean!=null&&cmmdtyInfosBean.getMainCommdyInfo()!=null){
                                if (CartUtils.isNotHomeVipMemCarreCmmdty(shopInfosBeanInfo, cmmdtyInfosBean.getMainCommdyInfo(),shopcartBeanInfo.getShoppingCartDisplayOutputHead())) {
                                    cmmdtyInfosBean.getMainCommdyInfo().setCmmdtyStatus("1");
                                }
                            }

                        }
                    }
                }
            }
        }
        return source;

    }


    //判断是否有有效商品
    public boolean checkValidCmmdtyInfo(List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cmmdtyInfosBeanList}, this, changeQuickRedirect, false, 84589, new Class[]{List.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Returns true at the first goods whose main info is not invalid, and false for a null or
        // empty list. As a side effect, each goods visited up to that point gets item type 0, and
        // later ones are untouched. Example: [invalid, valid, other] resets the first two and
        // returns true. Entries must be non-null.
        if (cmmdtyInfosBeanList == null || cmmdtyInfosBeanList.size() == 0) {
            return false;
        } else {

            for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : cmmdtyInfosBeanList) {
                cmmdtyInfosBean.setItemType(0);
                if (cmmdtyInfosBean.getMainCommdyInfo() != null) {
                    if (!cmmdtyInfosBean.getMainCommdyInfo().isInvalid()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same value as isShopCardShowStatus.
     */
    public boolean getShopCardShowStatus() {
        return shopCardShowStatus;
    }

    public void setShopCardShowStatus(boolean flag) {
        shopCardShowStatus = flag;
    }


    //获取修改购物车相关的请求参数,有品
    public String getModifyShopCartParams(String cmmdtyCode, List<ShopCartBean.CmmdtyInfosBean> promationSelectCmmdty, String goodCmmdtyNum, String isTicket, String merchantCode, String storeCode, boolean isTog) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cmmdtyCode, promationSelectCmmdty, goodCmmdtyNum, isTicket, merchantCode, storeCode, new Byte(isTog ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84590, new Class[]{String.class, List.class, String.class, String.class, String.class, String.class, Boolean.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Delegates to CartUtils.structureModifyParams, inserting the fixed values true and "01"
        // after goodCmmdtyNum.
        return CartUtils.structureModifyParams(cmmdtyCode, promationSelectCmmdty, goodCmmdtyNum, true, "01", isTicket, merchantCode, storeCode, isTog);
    }


    //获取修改购物车的请求参数,预售专用
    public String getModifyShopCartParams(String orderCode, List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList, String flyNumber, boolean isUpdateStoreCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{orderCode, cmmdtyInfosBeanList, flyNumber, new Byte(isUpdateStoreCode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84591, new Class[]{String.class, List.class, String.class, Boolean.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Delegates to CartUtils.structureModifyParamsForPreSale with the arguments unchanged.
        return CartUtils.structureModifyParamsForPreSale(orderCode, cmmdtyInfosBeanList, flyNumber, isUpdateStoreCode);
    }

    //更新库存
    public String getModifyShopCartParamsInventory(String cartId, List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList, String cmmdty, boolean fromFlag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cartId, cmmdtyInfosBeanList, cmmdty, new Byte(fromFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84592, new Class[]{String.class, List.class, String.class, Boolean.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Delegates to CartUtils.structureModifyParamsForInventory, passing empty strings as its
        // last two arguments.
        return CartUtils.structureModifyParamsForInventory(cartId, cmmdtyInfosBeanList, cmmdty, fromFlag, "", "");
    }

    //修改购物车，无品
    public String getModifyShopCartParams(String cmmdtyCode, String isFixFreight, String isLoadTimeout, String requiredQuantity, String goodCmmdtyNum, String goodSubCode, String merchantCode, String storeCode, boolean isTog, String subCodeNumComputeFlag, String cmmdtylableList, String oldCartNo, String activityFitInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cmmdtyCode, isFixFreight, isLoadTimeout, requiredQuantity, goodCmmdtyNum, goodSubCode, merchantCode, storeCode, new Byte(isTog ? (byte) 1 : (byte) 0), subCodeNumComputeFlag, cmmdtylableList, oldCartNo, activityFitInfo}, this, changeQuickRedirect, false, 84593, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, String.class, String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Delegates to CartUtils.structureModifyParam, inserting the fixed value "01" after
        // storeCode.
        return CartUtils.structureModifyParam(cmmdtyCode, isFixFreight, isLoadTimeout, requiredQuantity, goodCmmdtyNum, goodSubCode, merchantCode, storeCode, "01", isTog, subCodeNumComputeFlag, cmmdtylableList, oldCartNo, activityFitInfo);
    }

    //判断n+1
    public int NumAdd(ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mainCmmdtyInfoBean}, this, changeQuickRedirect, false, 84594, new Class[]{ShopCartBean.MainCmmdtyInfoBean.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            int minGoodCount = 0;
            // Returns the quantity for n+1. If the activity start count is above the current
            // quantity, the start count is returned. Below 99 the result is one more, or, when
            // isMultiStart is true, the quantity plus what PriceNumberUtils.toInt gives for the multiple-start count.
            // At 99 or more it is 0, and -1 if reading fails. Example, with PriceNumberUtils.toInt giving 5 for the
            // start count and 3 for the quantity: result 5. With an empty start count and quantity
            // 3: 4. With quantity 99: 0.
            String startCount = mainCmmdtyInfoBean.getActivityBeginCount();
            if (!TextUtils.isEmpty(startCount)) {
                minGoodCount = PriceNumberUtils.toInt(startCount);
            }
            // salePrice holds the goods quantity read from getCmmdtyQty, not a price; the activity
            // start count wins only when strictly greater.
            int salePrice = PriceNumberUtils.toInt(mainCmmdtyInfoBean.getCmmdtyQty());
            if (minGoodCount > salePrice) {
                return minGoodCount;
            }
            if (salePrice < 99) {
                if (mainCmmdtyInfoBean.isMultiStart()) {
//                     有倍数起订量，走n+n
                    return salePrice + PriceNumberUtils.toInt(mainCmmdtyInfoBean.getMultiStartCount(), 1);
                } else {
                    return salePrice + 1;
                }
            } else {
                return 0;
            }
        } catch (Exception e) {
            return -1;
        }
    }


    //获取起订量修改的数量，用于异常流程判断以及正常逻辑的商品数目修改
    public int getSubCodeChangeNum(ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mainCmmdtyInfoBean}, this, changeQuickRedirect, false, 84595, new Class[]{ShopCartBean.MainCmmdtyInfoBean.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Returns the activity start count when it is above the quantity, the quantity itself when
        // below 99, and 0 at 99 or more; -1 only when reading either value throws, since only the
        // reads sit inside the try. Example, with PriceNumberUtils.toInt giving 5 for the start
        // count and 3 for the quantity: 5. An empty start count with quantity 3 gives 3, and
        // quantity 120 gives 0.
        int minGoodCount;
        int salePrice;
        try {
            minGoodCount = 0;
            String startCount = mainCmmdtyInfoBean.getActivityBeginCount();
            if (!TextUtils.isEmpty(startCount)) {
                minGoodCount = PriceNumberUtils.toInt(startCount);
            }
            salePrice = PriceNumberUtils.toInt(mainCmmdtyInfoBean.getCmmdtyQty());
        } catch (Exception e) {
            return -1;
        }
        if (minGoodCount > salePrice) {
            return minGoodCount;
        }
        if (salePrice < 99) {
            return salePrice;
        } else {
            return 0;
        }

    }

    //判断n-1
    public int NumSub(ShopCartBean.MainCmmdtyInfoBean mainCommdyInfoBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mainCommdyInfoBean}, this, changeQuickRedirect, false, 84596, new Class[]{ShopCartBean.MainCmmdtyInfoBean.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            int totalCount;
            // The floor is the larger of startCount and the activity start count. A quantity above
            // the floor gives quantity minus one, and a quantity at or below it gives quantity
            // minus floor, which is zero or negative. Example, with PriceNumberUtils.toInt giving
            // 1, 3 and 5: start 1, activity 3, quantity 5 gives 4; quantity 3 gives 0; quantity 2
            // gives -1, the same value the catch returns on failure.
            int purchaseCount = PriceNumberUtils.toInt(mainCommdyInfoBean.getStartCount());
            int goodCount = PriceNumberUtils.toInt(mainCommdyInfoBean.getCmmdtyQty());
            int minGoodCount = PriceNumberUtils.toInt(mainCommdyInfoBean.getActivityBeginCount());
            if (purchaseCount <= minGoodCount) {
                if (goodCount <= minGoodCount) {
                    //商品数不超过活动起购数
                    totalCount = goodCount - minGoodCount;
                } else {
                    totalCount = goodCount - 1;
                }
            } else {

                if (goodCount <= purchaseCount) {
                    //商品数不超过起订量
                    totalCount = goodCount - purchaseCount;
                } else {
                    //商品n-1场景
                    totalCount = goodCount - 1;
                }
            }

            return totalCount;
        } catch (Exception e) {
            return -1;
        }
    }


    //获取店铺内可购买的商品
    public List<ShopCartBean.CmmdtyInfosBean> getCmmdtyInfoBeanList(List<ShopCartBean.CmmdtyInfosBean> dataList, boolean isContainsInvalidTag, ShopCartBean.ShopInfosBean shopInfosBeanInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataList, new Byte(isContainsInvalidTag ? (byte) 1 : (byte) 0), shopInfosBeanInfo}, this, changeQuickRedirect, false, 84597, new Class[]{List.class, Boolean.TYPE, ShopCartBean.ShopInfosBean.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Keeps non-ebuy goods that none of the four CartUtils rules (warm-up pre-sale, silent
        // Carrefour, warm-up Carrefour, out-of-rob pre-sale) flags. With isContainsInvalidTag
        // false, invalid goods are dropped as well. Unlike enableCmmdtySelectStatus, no home-VIP
        // check is applied. Goods without main info are never kept, and dataList and its entries
        // must be non-null.
        List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeans = new ArrayList<>();
        for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : dataList) {
            ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();//商品数据
            ShopCartBean.CmmdtyHeadInfoBean cmmdtyHeadInfoBean = cmmdtyInfosBean.getCommdyHeaderInfo();//商品头数据
            if (mainCmmdtyInfoBean != null) {
                boolean isInvalidCmmdty = mainCmmdtyInfoBean.isInvalid();

                if (isContainsInvalidTag) {
//                    包含无效商品
                    if (!cmmdtyInfosBean.getIsEbuyCmmdty() &&
                            !CartUtils.isWarmUpPreSaleCmmdty(cmmdtyInfosBean, mainCmmdtyInfoBean) &&
                            !CartUtils.isCarrefourSilentCmmdty(cmmdtyHeadInfoBean, mainCmmdtyInfoBean, shopInfosBeanInfo) &&
                            !CartUtils.isOutOfRobPreSalemmdty(cmmdtyInfosBean, mainCmmdtyInfoBean)
                            && !CartUtils.isWarmUpCarrefourCmmdty(shopInfosBeanInfo,mainCmmdtyInfoBean)
                    ) {
                        cmmdtyInfosBeans.add(cmmdtyInfosBean);
                    }
                } else {
                    if (!isInvalidCmmdty
                            && !cmmdtyInfosBean.getIsEbuyCmmdty() &&
                            !CartUtils.isWarmUpPreSaleCmmdty(cmmdtyInfosBean, mainCmmdtyInfoBean) &&
                            !CartUtils.isCarrefourSilentCmmdty(cmmdtyHeadInfoBean, mainCmmdtyInfoBean, shopInfosBeanInfo) &&
                            !CartUtils.isOutOfRobPreSalemmdty(cmmdtyInfosBean, mainCmmdtyInfoBean)
                            && !CartUtils.isWarmUpCarrefourCmmdty(shopInfosBeanInfo,mainCmmdtyInfoBean)
                    ) {
                        cmmdtyInfosBeans.add(cmmdtyInfosBean);
                    }
                }


            }

        }
        return cmmdtyInfosBeans;
    }

    //获取店铺内非拼购的商品,仅仅用于取数
    public List<ShopCartBean.CmmdtyInfosBean> getAllCmmdtyInfoBeanList(List<ShopCartBean.CmmdtyInfosBean> dataList, boolean isContainsInvalidTag, ShopCartBean.ShopInfosBean shopInfosBeanInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataList, new Byte(isContainsInvalidTag ? (byte) 1 : (byte) 0), shopInfosBeanInfo}, this, changeQuickRedirect, false, 84598, new Class[]{List.class, Boolean.TYPE, ShopCartBean.ShopInfosBean.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Keeps non-ebuy goods with main info, and with isContainsInvalidTag false only those not
        // marked invalid. dataList and its entries must be non-null.
        List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeans = new ArrayList<>();
        for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : dataList) {
            ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();//商品数据
            ShopCartBean.CmmdtyHeadInfoBean cmmdtyHeadInfoBean = cmmdtyInfosBean.getCommdyHeaderInfo();//商品头数据
            if (mainCmmdtyInfoBean != null) {
                boolean isInvalidCmmdty = mainCmmdtyInfoBean.isInvalid();

                if (isContainsInvalidTag) {
//                    包含无效商品
                    if (!cmmdtyInfosBean.getIsEbuyCmmdty()) {
                        cmmdtyInfosBeans.add(cmmdtyInfosBean);
                    }
                } else {
                    if (!isInvalidCmmdty && !cmmdtyInfosBean.getIsEbuyCmmdty()) {
                        cmmdtyInfosBeans.add(cmmdtyInfosBean);
                    }
                }


            }

        }
        return cmmdtyInfosBeans;
    }

    //获取店铺内拼购的商品,仅仅用于取数
    public List<ShopCartBean.CmmdtyInfosBean> getEbuyCmmdtyInfoBeanList(List<ShopCartBean.CmmdtyInfosBean> dataList, boolean isContainsInvalidTag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataList, new Byte(isContainsInvalidTag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84599, new Class[]{List.class, Boolean.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }

        // Keeps ebuy goods whose ebuy store name is empty, and with isContainsInvalidTag false
        // only those not marked invalid. Goods without main info are never kept.
        List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeans = new ArrayList<>();
        for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : dataList) {
            ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();//商品数据
            if (mainCmmdtyInfoBean != null) {
                boolean isInvalidCmmdty = mainCmmdtyInfoBean.isInvalid();

                if (isContainsInvalidTag) {
//                    包含无效商品
                    if (cmmdtyInfosBean.getIsEbuyCmmdty() && TextUtils.isEmpty(cmmdtyInfosBean.getEbuyStoreName())) {
                        cmmdtyInfosBeans.add(cmmdtyInfosBean);
                    }
                } else {
                    if (!isInvalidCmmdty && cmmdtyInfosBean.getIsEbuyCmmdty() && TextUtils.isEmpty(cmmdtyInfosBean.getEbuyStoreName())) {
                        cmmdtyInfosBeans.add(cmmdtyInfosBean);
                    }
                }


            }

        }
        return cmmdtyInfosBeans;
    }

    //预售商品专用，获取有效商品
    public List<ShopCartBean.CmmdtyInfosBean> getCmmdtyInfoBeanListForPre(List<ShopCartBean.CmmdtyInfosBean> dataList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 84600, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Keeps every goods whose main info exists and is not invalid, ebuy or not; dataList and
        // its entries must be non-null.
        List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeans = new ArrayList<>();
        for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : dataList) {
            ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();//商品数据
            if (mainCmmdtyInfoBean != null) {
                boolean isInvalidCmmdty = mainCmmdtyInfoBean.isInvalid();

                if (!isInvalidCmmdty) {
                    cmmdtyInfosBeans.add(cmmdtyInfosBean);
                }

            }

        }
        return cmmdtyInfosBeans;
    }

    /**
     * 获取没有拼购店铺名的所有商品
     *
     * @param dataList
     * @param isContainsInvalidTag
     * @return
     */
    public List<ShopCartBean.CmmdtyInfosBean> getAllCmmdtyInfoBeanList(List<ShopCartBean.CmmdtyInfosBean> dataList, boolean isContainsInvalidTag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataList, new Byte(isContainsInvalidTag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84601, new Class[]{List.class, Boolean.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }

        // Keeps goods with main info and an empty ebuy store name, ebuy goods included, and with
        // isContainsInvalidTag false only those not marked invalid.
        List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeans = new ArrayList<>();
        for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : dataList) {
            ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();//商品数据
            if (mainCmmdtyInfoBean != null) {
                boolean isInvalidCmmdty = mainCmmdtyInfoBean.isInvalid();

                if (isContainsInvalidTag) {
//                    包含无效商品
                    if (TextUtils.isEmpty(cmmdtyInfosBean.getEbuyStoreName())) {
                        cmmdtyInfosBeans.add(cmmdtyInfosBean);
                    }
                } else {
                    if (!isInvalidCmmdty && TextUtils.isEmpty(cmmdtyInfosBean.getEbuyStoreName())) {
                        cmmdtyInfosBeans.add(cmmdtyInfosBean);
                    }
                }


            }

        }
        return cmmdtyInfosBeans;
    }

    //店铺营业状态为5或6时视为无效店铺
    public boolean isStoreInvalid(ShopCartBean.ShopInfosBean shopInfosBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBean}, this, changeQuickRedirect, false, 84602, new Class[]{ShopCartBean.ShopInfosBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Business status "5" or "6" makes the store invalid; any other value, or null, does not.
        // The store must be non-null.
        boolean isInvalidStore;
        if ("5".equals(shopInfosBean.getBizStatus()) || "6".equals(shopInfosBean.getBizStatus())) {
//                故障
            isInvalidStore = true;
        } else {
//                可购
            isInvalidStore = false;

        }

        return isInvalidStore;
    }

    //店铺营业状态为5或6时视为商品无效
    public boolean isCmmdtyInvalid(ShopCartBean.ShopInfosBean shopInfosBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBean}, this, changeQuickRedirect, false, 84603, new Class[]{ShopCartBean.ShopInfosBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Same test as isStoreInvalid, on the store's business status.
        boolean isInvalidStore;
        if ("5".equals(shopInfosBean.getBizStatus()) || "6".equals(shopInfosBean.getBizStatus())) {
//                故障
            isInvalidStore = true;
        } else {
//                可购
            isInvalidStore = false;

        }

        return isInvalidStore;
    }

    //拿到购物车选中的商品数据
    public List<ShopCartBean.CmmdtyInfosBean> getLocalSelectedCmmdtyList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84604, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Walks the store list of the saved info, including every row productVariety added, and
        // keeps goods whose main info is selected. Amount, space, pair and blank rows have no main
        // info and are skipped. Store entries must be non-null, as the loop reads their goods list
        // unchecked. No saved info, or an empty store list, gives an empty list.
        List<ShopCartBean.CmmdtyInfosBean> selectGoods = new ArrayList<>();
        ShopCartBean.ShopcartBeanInfo shopcartBeanInfo = getShopcartBeanInfo();
        if (shopcartBeanInfo != null) {
            List<ShopCartBean.ShopInfosBean> dataList = shopcartBeanInfo.getStoreList();
            if (dataList == null || dataList.size() <= 0) {
            } else {
// 商品数据
                for (ShopCartBean.ShopInfosBean shopInfosBean : dataList) {
                    // Rows with no goods list, such as header, footer and head rows, are passed
                    // over by the check below.
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfosBean.getCmmdtyList();

                    if (cmmdtyInfosBeanList == null || cmmdtyInfosBeanList.size() <= 0) {
                        continue;
                    } else {
                        int cmmdtyInfosBeanListSize = cmmdtyInfosBeanList.size();
                        for (int index = 0; index < cmmdtyInfosBeanListSize; index++) {
                            if (cmmdtyInfosBeanList.get(index) == null) {
                                continue;
                            } else {
                                ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = cmmdtyInfosBeanList.get(index);
                                if (cmmdtyInfosBean.getMainCommdyInfo() != null && cmmdtyInfosBean.getMainCommdyInfo().isSelected()) {
                                    selectGoods.add(cmmdtyInfosBean);
                                }
                            }
                        }
                    }
                }
            }
        }
        return selectGoods;
    }

    //拿到购物车中预售的商品数据
    public List<ShopCartBean.CmmdtyInfosBean> getLocalPreSpellCmmdtyList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84605, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Keeps goods whose header activity type CartUtils.isPreSellCmmdty accepts for the owning
        // store, over the same store list as getLocalSelectedCmmdtyList. Goods without a header
        // are skipped, and store entries must be non-null.
        List<ShopCartBean.CmmdtyInfosBean> selectGoods = new ArrayList<>();
        ShopCartBean.ShopcartBeanInfo shopcartBeanInfo = getShopcartBeanInfo();
        if (shopcartBeanInfo != null) {
            List<ShopCartBean.ShopInfosBean> dataList = shopcartBeanInfo.getStoreList();
            if (dataList == null || dataList.size() <= 0) {
            } else {
// 商品数据
                for (ShopCartBean.ShopInfosBean shopInfosBean : dataList) {
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfosBean.getCmmdtyList();

                    if (cmmdtyInfosBeanList == null || cmmdtyInfosBeanList.size() <= 0) {
                        continue;
                    } else {
                        int cmmdtyInfosBeanListSize = cmmdtyInfosBeanList.size();
                        for (int index = 0; index < cmmdtyInfosBeanListSize; index++) {
                            if (cmmdtyInfosBeanList.get(index) == null) {
                                continue;
                            } else {
                                ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = cmmdtyInfosBeanList.get(index);
                                if (cmmdtyInfosBean != null) {
                                    ShopCartBean.CmmdtyHeadInfoBean commdyHeaderInfo = cmmdtyInfosBean.getCommdyHeaderInfo();
                                    if (commdyHeaderInfo != null) {
                                        if (CartUtils.isPreSellCmmdty(commdyHeaderInfo.getActivityType(), shopInfosBean)) {
                                            selectGoods.add(cmmdtyInfosBean);
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        return selectGoods;
    }

    //获取暖场预售商品
    public List<ShopCartBean.CmmdtyInfosBean> getLocalWarmUpPreSaleCmmdtyList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84606, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Keeps goods that CartUtils.isWarmUpPreSaleCmmdty flags, skipping goods that lack either
        // header or main info.
        List<ShopCartBean.CmmdtyInfosBean> selectGoods = new ArrayList<>();
        ShopCartBean.ShopcartBeanInfo shopcartBeanInfo = getShopcartBeanInfo();
        if (shopcartBeanInfo != null) {
            List<ShopCartBean.ShopInfosBean> dataList = shopcartBeanInfo.getStoreList();
            if (dataList == null || dataList.size() <= 0) {
            } else {
// 商品数据
                for (ShopCartBean.ShopInfosBean shopInfosBean : dataList) {
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfosBean.getCmmdtyList();

                    if (cmmdtyInfosBeanList == null || cmmdtyInfosBeanList.size() <= 0) {
                        continue;
                    } else {
                        int cmmdtyInfosBeanListSize = cmmdtyInfosBeanList.size();
                        for (int index = 0; index < cmmdtyInfosBeanListSize; index++) {
                            if (cmmdtyInfosBeanList.get(index) == null) {
                                continue;
                            } else {
                                ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = cmmdtyInfosBeanList.get(index);
                                if (cmmdtyInfosBean != null) {
                                    ShopCartBean.CmmdtyHeadInfoBean commdyHeaderInfo = cmmdtyInfosBean.getCommdyHeaderInfo();
                                    ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo = cmmdtyInfosBean.getMainCommdyInfo();
                                    if (commdyHeaderInfo != null && mainCommdyInfo != null) {
                                        if (CartUtils.isWarmUpPreSaleCmmdty(cmmdtyInfosBean, mainCommdyInfo)) {
                                            selectGoods.add(cmmdtyInfosBean);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return selectGoods;
    }

    //获取安静状态的家乐福商品
    public List<ShopCartBean.CmmdtyInfosBean> getLocalCarrefourSilentCmmdtyList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84607, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Keeps goods that CartUtils.isCarrefourSilentCmmdty flags for their store. Header and
        // main info are passed as they are, possibly null, with no check here.
        List<ShopCartBean.CmmdtyInfosBean> selectGoods = new ArrayList<>();
        ShopCartBean.ShopcartBeanInfo shopcartBeanInfo = getShopcartBeanInfo();
        if (shopcartBeanInfo != null) {
            List<ShopCartBean.ShopInfosBean> dataList = shopcartBeanInfo.getStoreList();
            if (dataList == null || dataList.size() <= 0) {
            } else {
// 商品数据
                for (ShopCartBean.ShopInfosBean shopInfosBean : dataList) {
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfosBean.getCmmdtyList();

                    if (cmmdtyInfosBeanList == null || cmmdtyInfosBeanList.size() <= 0) {
                        continue;
                    } else {
                        int cmmdtyInfosBeanListSize = cmmdtyInfosBeanList.size();
                        for (int index = 0; index < cmmdtyInfosBeanListSize; index++) {
                            if (cmmdtyInfosBeanList.get(index) == null) {
                                continue;
                            } else {
                                ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = cmmdtyInfosBeanList.get(index);
                                if (cmmdtyInfosBean != null) {
//                                    安静类型的家乐福商品
                                    if (CartUtils.isCarrefourSilentCmmdty(cmmdtyInfosBean.getCommdyHeaderInfo(), cmmdtyInfosBean.getMainCommdyInfo(), shopInfosBean)) {
                                        selectGoods.add(cmmdtyInfosBean);
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        return selectGoods;
    }

    //拿到购物车暖场家乐福商品
    public List<ShopCartBean.CmmdtyInfosBean> getLocalCarrefourWarmIpCmmdtyList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84608, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Keeps goods that CartUtils.isWarmUpCarrefourCmmdty flags for their store; the main info
        // is passed without a null check.
        List<ShopCartBean.CmmdtyInfosBean> selectGoods = new ArrayList<>();
        ShopCartBean.ShopcartBeanInfo shopcartBeanInfo = getShopcartBeanInfo();
        if (shopcartBeanInfo != null) {
            List<ShopCartBean.ShopInfosBean> dataList = shopcartBeanInfo.getStoreList();
            if (dataList == null || dataList.size() <= 0) {
            } else {
// 商品数据
                for (ShopCartBean.ShopInfosBean shopInfosBean : dataList) {
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfosBean.getCmmdtyList();

                    if (cmmdtyInfosBeanList == null || cmmdtyInfosBeanList.size() <= 0) {
                        continue;
                    } else {
                        int cmmdtyInfosBeanListSize = cmmdtyInfosBeanList.size();
                        for (int index = 0; index < cmmdtyInfosBeanListSize; index++) {
                            if (cmmdtyInfosBeanList.get(index) == null) {
                                continue;
                            } else {
                                ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = cmmdtyInfosBeanList.get(index);
                                if (cmmdtyInfosBean != null) {
//                                    暖场类型的家乐福商品
                                    if (CartUtils.isWarmUpCarrefourCmmdty( shopInfosBean,cmmdtyInfosBean.getMainCommdyInfo())) {
                                        selectGoods.add(cmmdtyInfosBean);
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        return selectGoods;
    }

    //获取异常假预售商品
    public List<ShopCartBean.CmmdtyInfosBean> getLocalOutOfPreSaleCmmdtyList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84609, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Keeps goods that CartUtils.isOutOfRobPreSalemmdty flags; the main info is passed without
        // a null check.
        List<ShopCartBean.CmmdtyInfosBean> selectGoods = new ArrayList<>();
        ShopCartBean.ShopcartBeanInfo shopcartBeanInfo = getShopcartBeanInfo();
        if (shopcartBeanInfo != null) {
            List<ShopCartBean.ShopInfosBean> dataList = shopcartBeanInfo.getStoreList();
            if (dataList == null || dataList.size() <= 0) {
            } else {
// 商品数据
                for (ShopCartBean.ShopInfosBean shopInfosBean : dataList) {
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfosBean.getCmmdtyList();

                    if (cmmdtyInfosBeanList == null || cmmdtyInfosBeanList.size() <= 0) {
                        continue;
                    } else {
                        int cmmdtyInfosBeanListSize = cmmdtyInfosBeanList.size();
                        for (int index = 0; index < cmmdtyInfosBeanListSize; index++) {
                            if (cmmdtyInfosBeanList.get(index) == null) {
                                continue;
                            } else {
                                ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = cmmdtyInfosBeanList.get(index);
                                if (cmmdtyInfosBean != null) {
//                                    异常假预售商品
                                    if (CartUtils.isOutOfRobPreSalemmdty(cmmdtyInfosBean, cmmdtyInfosBean.getMainCommdyInfo())) {
                                        selectGoods.add(cmmdtyInfosBean);
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        return selectGoods;
    }

    //拿到选中的编辑数量
    public int getLocalEditSelectedCount(List<ShopCartBean.CmmdtyInfosBean> goodList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{goodList}, this, changeQuickRedirect, false, 84610, new Class[]{List.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Sums quantities, not entries: goods with quantities "2" and "3" give 5, given
        // PriceNumberUtils.toInt reads them as 2 and 3. Null goods or goods without main info add
        // nothing, and a null or empty list gives 0.
        int count = 0;
        if (goodList == null || goodList.isEmpty()) {
            return 0;
        }
        for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : goodList) {

            if (cmmdtyInfosBean == null || cmmdtyInfosBean.getMainCommdyInfo() == null) {
                continue;
            } else {
                ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo = cmmdtyInfosBean.getMainCommdyInfo();
                if (mainCommdyInfo != null) {
                    count = count + PriceNumberUtils.toInt(mainCommdyInfo.getCmmdtyQty());
                }
            }
        }
        return count;
    }

    //拿到购物车编辑选中的商品数据
    public List<ShopCartBean.CmmdtyInfosBean> getLocalEditSelectedCmmdtyList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84611, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Keeps goods whose main info has editSelect set, over the saved info's store list; unlike
        // getLocalSelectedCmmdtyList, null store entries are skipped here.
        List<ShopCartBean.CmmdtyInfosBean> selectGoods = new ArrayList<>();
        ShopCartBean.ShopcartBeanInfo shopcartBeanInfo = getShopcartBeanInfo();
        if (shopcartBeanInfo != null) {
            List<ShopCartBean.ShopInfosBean> dataList = shopcartBeanInfo.getStoreList();
            if (dataList == null || dataList.size() <= 0) {
            } else {
// 商品数据
                for (ShopCartBean.ShopInfosBean shopInfosBean1 : dataList) {
                    if (shopInfosBean1 == null) {
                        continue;
                    }
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfosBean1.getCmmdtyList();

                    if (cmmdtyInfosBeanList == null || cmmdtyInfosBeanList.size() <= 0) {
                        continue;
                    } else {
                        int cmmdtyInfosBeanListSize = cmmdtyInfosBeanList.size();
                        for (int index = 0; index < cmmdtyInfosBeanListSize; index++) {
                            if (cmmdtyInfosBeanList.get(index) == null) {
                                continue;
                            } else {
                                ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = cmmdtyInfosBeanList.get(index);
                                if (cmmdtyInfosBean.getMainCommdyInfo() != null && cmmdtyInfosBean.getMainCommdyInfo().isEditSelect()) {
                                    selectGoods.add(cmmdtyInfosBean);
                                }
                            }
                        }
                    }
                }
            }
        }
        return selectGoods;
    }

    /**
     * 拿到编辑数量，不排除拼购商品
     *
     * @param goodList
     * @return
     */
    public int getEditSelectedCount(List<ShopCartBean.CmmdtyInfosBean> goodList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{goodList}, this, changeQuickRedirect, false, 84612, new Class[]{List.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Sums quantities the same way as getLocalEditSelectedCount, skipping null goods and goods
        // without main info.
        int count = 0;
        if (goodList == null || goodList.isEmpty()) {
            return 0;
        }
        for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : goodList) {

            if (cmmdtyInfosBean == null || cmmdtyInfosBean.getMainCommdyInfo() == null) {
                continue;
            } else {
                count = count + PriceNumberUtils.toInt(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyQty());
            }
        }

        return count;
    }

    //拿到购物车商品数量
    public int getLocalCmmdtySize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84613, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Counts entries, not quantities: goods with main info and an empty ebuy store name add 1
        // each. Example: a store holding goods a with no ebuy store name, goods b with one, and an
        // amount row gives 1.
        int count = 0;
        ShopCartBean.ShopcartBeanInfo shopcartBeanInfo = getShopcartBeanInfo();
        if (shopcartBeanInfo != null) {
            List<ShopCartBean.ShopInfosBean> dataList = shopcartBeanInfo.getStoreList();
            if (dataList == null || dataList.size() <= 0) {
            } else {
// 商品数据
                for (ShopCartBean.ShopInfosBean shopInfosBean1 : dataList) {
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfosBean1.getCmmdtyList();

                    if (cmmdtyInfosBeanList == null || cmmdtyInfosBeanList.size() <= 0) {
                        continue;
                    } else {
                        int cmmdtyInfosBeanListSize = cmmdtyInfosBeanList.size();
                        for (int index = 0; index < cmmdtyInfosBeanListSize; index++) {
                            if (cmmdtyInfosBeanList.get(index) == null) {
                                continue;
                            } else {
                                ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = cmmdtyInfosBeanList.get(index);
                                if (cmmdtyInfosBean != null && cmmdtyInfosBean.getMainCommdyInfo() != null) {
                                    // An empty ebuy store name is what counts a goods here; ebuy
                                    // goods without a store name are counted too.
                                    if (TextUtils.isEmpty(cmmdtyInfosBean.getEbuyStoreName())) {
                                        count = count + 1;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * 设置商品本地的持票标识
     *
     * @param cmmdtyInfosBeanList
     * @param selectType
     */
    public void setLocalSelectedCmmdtyList(List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList, String selectType) {
        if (PatchProxy.proxy(new Object[]{cmmdtyInfosBeanList, selectType}, this, changeQuickRedirect, false, 84614, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Writes selectType as the local ticket flag on each goods' main info; null goods and
        // goods without main info are skipped, and a null or empty list does nothing.
        if (cmmdtyInfosBeanList != null && cmmdtyInfosBeanList.size() > 0) {
            int cmmdtyInfosBeanListSize = cmmdtyInfosBeanList.size();
            for (int index = 0; index < cmmdtyInfosBeanListSize; index++) {
                if (cmmdtyInfosBeanList.get(index) == null) {
                    continue;
                } else {
                    ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = cmmdtyInfosBeanList.get(index);
                    if (cmmdtyInfosBean != null) {
                        ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();
                        if (mainCmmdtyInfoBean != null) {
                            mainCmmdtyInfoBean.setIsLocalTicket(selectType);
                        }
                    }
                }
            }
        }
    }

    //获取指定位置商品的促销id
    public String getCouponIdByShopCartBean(ShopCartBean.ShopInfosBean shopInfosBean, int pos) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBean, new Integer(pos)}, this, changeQuickRedirect, false, 84615, new Class[]{ShopCartBean.ShopInfosBean.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList;
        // Returns "" for a null store, a negative position, a position past the end or goods
        // without a promotion; for example a list of 3 and pos 3 gives "". pos counts every goods
        // entry, including amount and space rows, which have no main info and give "". The goods
        // at pos must be non-null, and a null promotion id is returned as null.
        String promotionId = "";
        if (shopInfosBean != null && pos >= 0) {
            cmmdtyInfosBeanList = shopInfosBean.getCmmdtyList();
            if (cmmdtyInfosBeanList == null || cmmdtyInfosBeanList.isEmpty() || cmmdtyInfosBeanList.size() < pos + 1) {

            } else {
                ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBeanList.get(pos).getMainCommdyInfo();
                if (mainCmmdtyInfoBean != null && mainCmmdtyInfoBean.getPromotionVO() != null) {
                    promotionId = cmmdtyInfosBeanList.get(pos).getMainCommdyInfo().getPromotionVO().getPromotionId();
                }
            }
        }
        return promotionId;
    }

    //店铺拼不拼type 1不是拼单，2是须拼单
    public int getPayOrPieceTogetherType(ShopCartBean.ShopInfosBean shopInfosBeanInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBeanInfo}, this, changeQuickRedirect, false, 84616, new Class[]{ShopCartBean.ShopInfosBean.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        double shopSettledAmount = 0;
        double overPrice = 0;
        int type = 0;
        if (shopInfosBeanInfo != null) {
            shopSettledAmount = PriceNumberUtils.toDoubleObject(shopInfosBeanInfo.getPayAmount());
            String overPriceText = shopInfosBeanInfo.getStoreSendFare();
            if (!TextUtils.isEmpty(overPriceText)) {
                overPrice = PriceNumberUtils.toDoubleObject(overPriceText);
            }
            // Example, with PriceNumberUtils.toDoubleObject giving 30 for the pay amount and 49 for the send fare: 30 < 49
            // gives TYPE_PIECE_TOGETHER (2); a pay amount of 49 or more gives TYPE_PAY (1). An
            // empty send fare counts as 0, so any non-negative pay amount gives 1. A null store
            // gives 0.
            if (shopSettledAmount < overPrice) {
                type = 2;
            } else {
                type = 1;
            }
        }
        return type;
    }


    //合并购物车拼单 type 1不是拼单，2是须拼单
    public int getMergePayOrPieceTogetherType(ShopCartBean.EbuyStoreFeeInfo ebuyStoreFeeInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ebuyStoreFeeInfo}, this, changeQuickRedirect, false, 84617, new Class[]{ShopCartBean.EbuyStoreFeeInfo.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        double overPrice;
        int type;
        if (ebuyStoreFeeInfo != null) {
            overPrice = PriceNumberUtils.toDoubleObject(ebuyStoreFeeInfo.getYetNeedAmount());
            if (overPrice > 0.0) {
                type = 2;
            } else {
                type = 1;
            }
        } else {
            return 0;
        }
        return type;
    }

    //拿到超出配送范围的店铺数据
    public List<ClearCmmdtyDto> getInValidStoreList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84618, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Builds one ClearCmmdtyDto for each non-null store in the saved list that is outside the
        // delivery range, copying only non-empty store codes. Each goods contributes its activity
        // id and type from the header and its code and warm-up status from the main info, where
        // those parts exist.
        List<ClearCmmdtyDto> dtoList = new ArrayList<>();
        try {
            // Null is returned when there is no saved info or the store list is null or empty,
            // while an empty list means no store is out of range. An exception leaves the DTOs
            // built so far.
            if (shopcartBeanInfo == null) {
                return null;
            } else {
                ArrayList<ShopCartBean.ShopInfosBean> dataList = shopcartBeanInfo.getStoreList();
                if (dataList == null || dataList.isEmpty()) {
                    return null;
                } else {
                    for (ShopCartBean.ShopInfosBean shopInfosBean : dataList) {
//                        无效的店铺的集合
                        if (shopInfosBean == null || shopInfosBean.isAtDeliveryRange()) {
                        } else {
                            ClearCmmdtyDto clearCmmdtyDto = new ClearCmmdtyDto();
                            if (!TextUtils.isEmpty(shopInfosBean.getStoreCode())) {
                                clearCmmdtyDto.setStoreCode(shopInfosBean.getStoreCode());
                            }
                            if (!TextUtils.isEmpty(shopInfosBean.getMerchantCode())) {
                                clearCmmdtyDto.setMerchantCode(shopInfosBean.getMerchantCode());
                            }
                            if (!TextUtils.isEmpty(shopInfosBean.getStoreOrigin())) {
                                clearCmmdtyDto.setStoreOrigin(shopInfosBean.getStoreOrigin());
                            }
                            if (!TextUtils.isEmpty(shopInfosBean.getStoreFormat())) {
                                clearCmmdtyDto.setStoreFormat(shopInfosBean.getStoreFormat());
                            }
                            if (shopInfosBean.getCmmdtyList() == null || shopInfosBean.getCmmdtyList().size() <= 0) {

                            } else {
                                List<ClearCmmdtyDto.CmmmdtyInfo> cmmdtyInfoList = new ArrayList<>();
                                for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {
                                    if (cmmdtyInfosBean == null) {
                                        continue;
                                    }
                                    ClearCmmdtyDto.CmmmdtyInfo cmmmdtyInfo = new ClearCmmdtyDto.CmmmdtyInfo();
                                    if (cmmdtyInfosBean.getCommdyHeaderInfo() != null) {
                                        cmmmdtyInfo.setActivityId(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityId());
                                        cmmmdtyInfo.setActivityType(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType());
                                    }
                                    if (cmmdtyInfosBean.getMainCommdyInfo() != null) {
                                        cmmmdtyInfo.setCmmdtyCode(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode());
                                        cmmmdtyInfo.setCmmdtyWarmUpStatus(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyWarmUpStatus());
                                    }
                                    cmmdtyInfoList.add(cmmmdtyInfo);
                                }
                                clearCmmdtyDto.setCmmdtyList(cmmdtyInfoList);
                            }

                            dtoList.add(clearCmmdtyDto);

                        }
                    }
                }
            }

        } catch (Exception e) {

        }
        return dtoList;
    }

    //商圈店铺按商品所属店铺拆成多个店铺，其余店铺原样保留
    public List<ShopCartBean.ShopInfosBean> getNewStoreInfoList(List<ShopCartBean.ShopInfosBean> shopInfosBeans) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBeans}, this, changeQuickRedirect, false, 84619, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Splits stores that CartUtils.isMarketStore accepts into one store per goods' own store
        // code; other stores pass through as the same objects. Stores with an empty store code are
        // dropped entirely, and the argument must be non-null. Example: market M with g1(S1),
        // g2(S2), g3(S1) gives [M without goods, S1 with g1 and g3, S2 with g2].
        List<ShopCartBean.ShopInfosBean> datas = new ArrayList<>();
        List<String> storeCodes = new ArrayList<>();
        for (ShopCartBean.ShopInfosBean shopInfosBeanInfo : shopInfosBeans) {
            if (shopInfosBeanInfo == null || TextUtils.isEmpty(shopInfosBeanInfo.getStoreCode())) {
                continue;
            }
            // The market store is replaced by a new object holding only its codes and delivery
            // status; its goods are redistributed below.
            if (CartUtils.isMarketStore(shopInfosBeanInfo)) {

                ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
                if (!TextUtils.isEmpty(shopInfosBeanInfo.getStoreCode())) {
                    shopInfosBean.setStoreCode(shopInfosBeanInfo.getStoreCode());
                }
                if (!TextUtils.isEmpty(shopInfosBeanInfo.getMerchantCode())) {
                    shopInfosBean.setMerchantCode(shopInfosBeanInfo.getMerchantCode());
                }
                if (!TextUtils.isEmpty(shopInfosBeanInfo.getStoreOrigin())) {
                    shopInfosBean.setStoreOrigin(shopInfosBeanInfo.getStoreOrigin());
                }
                if (!TextUtils.isEmpty(shopInfosBeanInfo.getStoreFormat())) {
                    shopInfosBean.setStoreFormat(shopInfosBeanInfo.getStoreFormat());
                }

                if (!TextUtils.isEmpty(shopInfosBeanInfo.getDeliveryStatus())) {
                    shopInfosBean.setDeliveryStatus(shopInfosBeanInfo.getDeliveryStatus());
                }
                storeCodes.add(shopInfosBeanInfo.getStoreCode());
                datas.add(shopInfosBean);
                if (shopInfosBeanInfo.getCmmdtyList() == null || shopInfosBeanInfo.getCmmdtyList().size() <= 0) {

                } else {
                    for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBeanInfo.getCmmdtyList()) {
//                        排除商品数据没有的情况
                        if (cmmdtyInfosBean == null) {
                            continue;
                        }
                        // Goods with neither header nor main info, or with no own store code, are
                        // dropped.
                        if (cmmdtyInfosBean.getCommdyHeaderInfo() == null && cmmdtyInfosBean.getMainCommdyInfo() == null) {
                            continue;
                        }
//                        排除商品店铺数据没有的情况
                        if (cmmdtyInfosBean.getCmmdtyStoreInfo() == null || TextUtils.isEmpty(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode())) {
                            continue;
                        }

                        String storeCode = cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode();
                        // A code already seen, the market's own code or one split off earlier,
                        // appends the goods to each entry in datas with that code, creating the
                        // goods list when that entry has none.
                        if (storeCodes.contains(storeCode)) {
                            for (int index = 0; index < datas.size(); index++) {
                                if (datas.get(index) != null && !TextUtils.isEmpty(datas.get(index).getStoreCode())) {
                                    if (storeCode.equals(datas.get(index).getStoreCode())) {
//                                        同店铺的类型，添加商品就可以了
                                        if (datas.get(index).getCmmdtyList() != null && datas.get(index).getCmmdtyList().size() > 0) {
                                            datas.get(index).getCmmdtyList().add(cmmdtyInfosBean);
                                        } else {
                                            List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeans = new ArrayList<>();
                                            cmmdtyInfosBeans.add(cmmdtyInfosBean);
                                            datas.get(index).setCmmdtyList(cmmdtyInfosBeans);
                                        }

                                    }
                                }
                            }
                        } else {

                            // A new code makes a new store carrying the goods' store codes and the
                            // market store's delivery status.
                            ShopCartBean.ShopInfosBean shopInfosBean2 = new ShopCartBean.ShopInfosBean();

                            if (!TextUtils.isEmpty(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode())) {
                                shopInfosBean2.setStoreCode(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode());
                            }
                            if (!TextUtils.isEmpty(cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode())) {
                                shopInfosBean2.setMerchantCode(cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode());
                            }
                            if (!TextUtils.isEmpty(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreOrigin())) {
                                shopInfosBean2.setStoreOrigin(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreOrigin());
                            }
                            if (!TextUtils.isEmpty(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreFormat())) {
                                shopInfosBean2.setStoreFormat(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreFormat());
                            }

                            if (!TextUtils.isEmpty(shopInfosBeanInfo.getDeliveryStatus())) {
                                shopInfosBean2.setDeliveryStatus(shopInfosBeanInfo.getDeliveryStatus());
                            }

                            List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeans = new ArrayList<>();
                            cmmdtyInfosBeans.add(cmmdtyInfosBean);
                            shopInfosBean2.setCmmdtyList(cmmdtyInfosBeans);

                            storeCodes.add(storeCode);
                            datas.add(shopInfosBean2);
                        }


                    }

                }

            } else {
                datas.add(shopInfosBeanInfo);
            }
        }
        return datas;
    }

    //获取结算校验的错误信息列表
    public List<CheckOrderResult.ErrorMsgBean> getGoPayErrorList(Object errorBeanResponse) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorBeanResponse}, this, changeQuickRedirect, false, 84620, new Class[]{Object.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // The argument must be a CheckOrderResult or null; any other type makes the cast throw
        // ClassCastException. Null comes back when there is no result data.
        if (errorBeanResponse == null) {
            return null;
        }
        CheckOrderResult checkOrderResultDto = (CheckOrderResult) errorBeanResponse;
        if (checkOrderResultDto != null) {
            CheckOrderResult.CheckOrderResultBean checkOrderResultBean = checkOrderResultDto.getResultData();
            if (checkOrderResultBean != null) {
                return checkOrderResultBean.getErrorList();
            }
        }

        return null;
    }

    /**
     * Same cast as getGoPayErrorList, so a non-null argument must be a CheckOrderResult; null
     * comes back when there is no result data.
     */
    public CheckOrderResult.RecSettleOutputHeader getGoPayOutputHeader(Object goPayDefaultBeanResponse) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{goPayDefaultBeanResponse}, this, changeQuickRedirect, false, 84621, new Class[]{Object.class}, CheckOrderResult.RecSettleOutputHeader.class);
        if (proxyResult.isSupported) {
            return (CheckOrderResult.RecSettleOutputHeader) proxyResult.result;
        }
        if (goPayDefaultBeanResponse == null) {
            return null;
        }
        CheckOrderResult checkOrderResultDto = (CheckOrderResult) goPayDefaultBeanResponse;
        if (checkOrderResultDto != null) {
            CheckOrderResult.CheckOrderResultBean checkOrderResultBean = checkOrderResultDto.getResultData();
            if (checkOrderResultBean != null) {
                return checkOrderResultBean.getToSettleOutputHeader();
            }
        }

        return null;
    }


    //获取推荐商品在购物车中的数量
    public int getRecommendGoodNum(GoodsList goodsList) {
        // Finds goods in the saved store list with the recommended goods' code and returns its
        // quantity; with several matches the last one read wins. No saved info, no code or no
        // stores gives 0. Integer.valueOf throws NumberFormatException on a non-numeric quantity,
        // and the catch then returns the count found so far.
        int num = 0;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{goodsList}, this, changeQuickRedirect, false, 84622, new Class[]{GoodsList.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (shopcartBeanInfo == null) {
            return 0;
        }
        if (goodsList == null || goodsList.getGoodsCode() == null || shopcartBeanInfo.getStoreList() == null || shopcartBeanInfo.getStoreList().size() == 0) {
            return num;
        }
        List<ShopCartBean.ShopInfosBean> shopInfosBeanList = shopcartBeanInfo.getStoreList();
        try {
            for (ShopCartBean.ShopInfosBean shopInfosBean : shopInfosBeanList) {
                if (shopInfosBean == null || shopInfosBean.getCmmdtyList() == null || shopInfosBean.getCmmdtyList().size() <= 0) {

                } else {
                    for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {
                        if (cmmdtyInfosBean != null &&
                                cmmdtyInfosBean.getMainCommdyInfo() != null &&
                                cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode() != null &&
                                cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode().equals(goodsList.getGoodsCode()) &&
                                !TextUtils.isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyQty())) {
                            // Example: matches with quantities "2" and then "4" return 4.
                            num = Integer.valueOf(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyQty());
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return num;
    }

    public String getRecommendGoodItemNo(GoodsList goodsList) {
        // Same search as getRecommendGoodNum, returning the item number of the last match that has
        // a non-empty one, or null when none matches.
        String itemNo = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{goodsList}, this, changeQuickRedirect, false, 84623, new Class[]{GoodsList.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (shopcartBeanInfo == null) {
            return null;
        }
        if (goodsList == null || goodsList.getGoodsCode() == null || shopcartBeanInfo.getStoreList() == null || shopcartBeanInfo.getStoreList().size() == 0) {
            return itemNo;
        }
        List<ShopCartBean.ShopInfosBean> shopInfosBeanList = shopcartBeanInfo.getStoreList();
        try {
            for (ShopCartBean.ShopInfosBean shopInfosBean : shopInfosBeanList) {
                if (shopInfosBean == null || shopInfosBean.getCmmdtyList() == null || shopInfosBean.getCmmdtyList().size() <= 0) {

                } else {
                    for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {
                        if (cmmdtyInfosBean != null &&
                                cmmdtyInfosBean.getMainCommdyInfo() != null &&
                                cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode() != null &&
                                cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode().equals(goodsList.getGoodsCode()) &&
                                !TextUtils.isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getItemNo())) {
                            itemNo = cmmdtyInfosBean.getMainCommdyInfo().getItemNo();
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return itemNo;
    }

    //获取商品的店铺相关的信息
    public String getCmmdtyStoreCode(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cmmdtyInfosBean}, this, changeQuickRedirect, false, 84624, new Class[]{ShopCartBean.CmmdtyInfosBean.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Returns the goods' own store code, or "" when the goods, its store info or the code is
        // missing.
        if (cmmdtyInfosBean == null) {
            return "";
        }

        if (cmmdtyInfosBean.getCmmdtyStoreInfo() == null) {
            return "";
        }
        if (!TextUtils.isEmpty(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode())) {
            return cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode();
        }

        return "";

    }

    /**
     * Returns the goods' own merchant code, or "" when the goods, its store info or the code is
     * missing.
     */
    public String getCmmdtyMerchantCode(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cmmdtyInfosBean}, this, changeQuickRedirect, false, 84625, new Class[]{ShopCartBean.CmmdtyInfosBean.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (cmmdtyInfosBean == null) {
            return "";
        }
        if (cmmdtyInfosBean.getCmmdtyStoreInfo() == null) {
            return "";
        }
        if (!TextUtils.isEmpty(cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode())) {
            return cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode();
        }

        return "";

    }

    //获取ticket标识
    public String getIsTicketValue(boolean isContainsInvalidTag) {
        // Maps true to "1" and false to "0"; unlike the other methods, there is no PatchProxy
        // check here.
        if (isContainsInvalidTag) {
            return "1";
        } else {
            return "0";
        }
    }
}
