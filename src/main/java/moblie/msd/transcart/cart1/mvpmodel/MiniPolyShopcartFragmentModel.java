/*
 * Turns a parsed cart response into an ordered list of store rows and item rows, and answers later
 * queries about that list. productVariety first stores the response in shopcartBeanInfo. It then
 * passes the store list through a fixed chain: keep stores of origin "-99", group items by
 * promotion id, append a sales summary row, mark some items with status "1", merge labels, set
 * per-item selectability, restore saved edit flags and countdown times, and add coupon data. The
 * getLocal... queries and the recommend lookups read shopcartBeanInfo, so they see the stores and
 * items that the last productVariety call edited in place. Most methods first call
 * PatchProxy.proxy and return its result instead of running their body when it reports the call as
 * supported.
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
import moblie.msd.transcart.cart1.presenter.MiniPolymerizationShopcartPresenter;
import moblie.msd.transcart.cart1.utils.CartUtils;

/**
 *
 * @category Model
 *
 */
public class MiniPolyShopcartFragmentModel extends MvpModel<MiniPolymerizationShopcartPresenter> {

    /**
     * Static, so every instance shares it; it is passed with this instance into each
     * PatchProxy.proxy call below and decides whether a method body is bypassed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Result of getPayOrPieceTogetherType and getMergePayOrPieceTogetherType when no more amount
     * is needed: the pay amount reaches the send fare, or the yet-needed amount is zero or less.
     * Both methods return 0 rather than either constant for a null argument.
     */
    public static final int TYPE_PAY = 1;

    /**
     * Result of the same two methods when more must be added: the pay amount is below the store
     * send fare, or the yet-needed amount parses above zero.
     */
    public static final int TYPE_PIECE_TOGETHER = 2;

    /**
     * Package-private holder of the last cart info passed to productVariety or
     * setShopcartBeanInfo. productVariety sets it before filtering, and the filtering edits the
     * stores reached through it, so the queries below see the processed stores. It is null until
     * first set, and each method here that reads it checks for null first.
     */
    ShopCartBean.ShopcartBeanInfo shopcartBeanInfo;

    /**
     * Read by both isShopCardShowStatus and getShopCardShowStatus, which return the same value;
     * only setShopCardShowStatus writes it.
     */
    private boolean shopCardShowStatus = false;

    /**
     * Written by filterMarketStoreList, doOutOfRangeStoresClassify and the null branch of
     * productVariety, so it reflects whichever of these ran last. True means at least one store
     * survived the origin filter or lay inside the delivery range.
     */
    private boolean hasValidShop = false;

    /**
     * Edit-mode flag held for callers through isEditStatus and setEditStatus; the list builders
     * below take their own isEdit arguments instead of reading it.
     */
    private boolean editStatus = false;

    /**
     * Starts true; only its getter and setter touch it.
     */
    private boolean cmsShowStatus = true;

    /**
     * Starts true, so a first build with out-of-range stores comes out folded.
     * doOutOfRangeStoresClassify reads it to choose between the folded and the unfolded layout,
     * copies it onto the fold row, and resets it to true when no store is out of range, so an
     * unfold choice is lost after a build with no such stores.
     */
    private boolean outOfRangeStoresFoldStatus = true;

    /**
     * Flag kept only through its getter and setter; no logic in this class reads it.
     */
    private boolean beyondInventory = false;

    /**
     * Saved items whose main info carries a commodity code and an edit-select flag. After each
     * rebuild, modifyEditLocalCmmdtySelectStatus copies those flags onto fresh items with the same
     * code, so edit-mode choices outlive a reload of the cart data.
     */
    private List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfoLocalEditStatusList = new ArrayList<>();
    /**
     * Saved items used in the same way for group-buy begin times: modifyLocalCountDownData copies
     * getGbBeginDateMills from here onto matching fresh items, so a countdown keeps its start
     * value after a reload.
     */
    private List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfoLocalCountDownList = new ArrayList<>();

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
     * Returns the live list, not a copy, so a caller that adds to it changes what the next rebuild
     * merges. The lock covers only fetching the reference; iteration after the return is not
     * locked.
     */
    public synchronized List<ShopCartBean.CmmdtyInfosBean> getCmmdtyInfoLocalCountDownList() {
        return cmmdtyInfoLocalCountDownList;
    }

    /**
     * Replaces the whole list. clearLocalCountDownData tolerates null, but
     * modifyLocalCountDownData iterates this list without a null check, so a rebuild needs it to
     * be non-null.
     */
    public synchronized void setCmmdtyInfoLocalCountDownList(
            List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfoLocalCountDownList) {
        this.cmmdtyInfoLocalCountDownList = cmmdtyInfoLocalCountDownList;
    }

    /**
     * Same live-list rule as the countdown getter; modifyEditLocalCmmdtySelectStatus iterates what
     * this returns.
     */
    public synchronized List<ShopCartBean.CmmdtyInfosBean> getCmmdtyInfoLocalEditStatusList() {
        return cmmdtyInfoLocalEditStatusList;
    }

    /**
     * Replaces the whole list; modifyEditLocalCmmdtySelectStatus iterates it without a null check,
     * so a rebuild needs it to be non-null.
     */
    public synchronized void setCmmdtyInfoLocalEditStatusList(
            List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfoLocalEditStatusList) {
        this.cmmdtyInfoLocalEditStatusList = cmmdtyInfoLocalEditStatusList;
    }

    /**
     * Empties the list in place instead of assigning a new one, so any caller still holding the
     * reference from the getter also sees it empty.
     */
    public void clearLocalEditStatusList() {
        // When PatchProxy.proxy reports the call as supported, the method returns here and skips
        // the body; the same guard opens most methods below, each with its own argument and type
        // arrays.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 84499, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        // A null or already empty list is left untouched.
        if (cmmdtyInfoLocalEditStatusList != null && cmmdtyInfoLocalEditStatusList.size() > 0) {
            cmmdtyInfoLocalEditStatusList.clear();
        }
    }

    /**
     * Synchronized on this model like the list accessors, so it cannot run while another thread is
     * inside one of them; it also clears in place and keeps the same list object.
     */
    public synchronized void clearLocalCountDownData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 84500, new Class[]{},
                Void.TYPE).isSupported) {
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
     * Returns the held info as is, possibly null; it is not rebuilt or copied here.
     */
    public ShopCartBean.ShopcartBeanInfo getShopcartBeanInfo() {
        return shopcartBeanInfo;
    }

    /**
     * Replaces the info that all getLocal... queries and the recommend lookups read.
     * productVariety calls this first, even with null.
     */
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

    /**
     * Also written directly by the filtering methods through this setter, so a value set here
     * lasts only until the next build.
     */
    public void setHasValidShop(boolean hasValidShop) {
        this.hasValidShop = hasValidShop;
    }

    public MiniPolyShopcartFragmentModel(MiniPolymerizationShopcartPresenter presenter) {
        super(presenter);
    }

    /**
     * Parses result as JSON into an instance of tClass with fastjson. A null string, a null class
     * or any exception during parsing all give null, so a caller cannot tell bad JSON from missing
     * input.
     */
    public <T> T getShopCartBeanInfo(String result, Class<T> tClass) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result, tClass}, this, changeQuickRedirect, false, 84501, new Class[]{String.class, Class.class}, Object.class);
        if (proxyResult.isSupported) {
            // The proxy result is cast to T unchecked, so a value of the wrong type fails only
            // where the caller uses it, not here.
            return (T) proxyResult.result;
        }

        T t = null;
        try {
            if (result != null) {
                if (tClass != null) {
                    // parseObject maps the JSON onto tClass; an exception thrown here is swallowed
                    // by the empty catch just below and t stays null.
                    t = JSONObject.parseObject(result, tClass);
                }
            }
        } catch (Exception e) {
        }

        return t;
    }

    /**
     * 从response实体类中获取购物车唯一属性实体类 ShoppingCartDisplayOutput
     *
     * @param shopCartBean
     * @return
     */
    public ShopCartBean.ShopcartBeanInfo getShopCartBean(ShopCartBean shopCartBean) {
        // Unwraps the result data of a response bean; used by getCartHeadInfoBean as its first
        // step.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopCartBean}, this, changeQuickRedirect, false, 84502, new Class[]{ShopCartBean.class}, ShopCartBean.ShopcartBeanInfo.class);
        if (proxyResult.isSupported) {
            return (ShopCartBean.ShopcartBeanInfo) proxyResult.result;
        }

        // Null input gives null; otherwise the result is whatever getResultData holds, which may
        // itself be null.
        ShopCartBean.ShopcartBeanInfo shopcartBeanInfo = null;
        if (shopCartBean != null) {
            shopcartBeanInfo = shopCartBean.getResultData();
        }
        return shopcartBeanInfo;
    }

    /**
     * 获取部分字段
     *
     * @param
     * @return
     */
    public ShopCartBean.CartHeadInfoBean getCartHeadInfoBean(ShopCartBean shopCartBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopCartBean}, this, changeQuickRedirect, false, 84503, new Class[]{ShopCartBean.class}, ShopCartBean.CartHeadInfoBean.class);
        if (proxyResult.isSupported) {
            return (ShopCartBean.CartHeadInfoBean) proxyResult.result;
        }

        // Reuses getShopCartBean, so a null response and a response with no result data both end
        // as a null head.
        ShopCartBean.ShopcartBeanInfo shopcartBeanInfo = getShopCartBean(shopCartBean);
        ShopCartBean.CartHeadInfoBean output = null;
        if (shopcartBeanInfo != null) {
            // The head comes from getShoppingCartDisplayOutputHead; it may be null even when the
            // info exists.
            output = shopcartBeanInfo.getShoppingCartDisplayOutputHead();
        }
        return output;
    }

    /**
     * Same fastjson parsing as getShopCartBeanInfo under a separate proxy hook; null input or
     * unparsable text gives null.
     */
    public <T> T getUnitedTagInfo(java.lang.String result, Class<T> tClass) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result, tClass}, this, changeQuickRedirect, false, 84504, new Class[]{java.lang.String.class, Class.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }

        T t = null;
        try {
            if (result != null) {
                if (tClass != null) {
                    t = JSONObject.parseObject(result, tClass);
                }
            }
        } catch (Exception e) {
        }

        return t;
    }

    /**
     * 拼装商品种类以及分组，并返回处理后的集合
     *
     * @return
     */
    public List<ShopCartBean.ShopInfosBean> productVariety(ShopCartBean.ShopcartBeanInfo shopcartBeanInfo
            , RecommendGoodsBean recommendGoodsBean
            , EbuyCartInfoDto ebuyCartInfoDto
            , List<GoodLabel> recommendGoodLabelList
            , List<GoodLabel> goodLabelList
            , boolean handleLabel
            , boolean recoLabelExist
            , boolean handleRecommendUnited
            , boolean handleRecommendLabel
            , List<DataBeanResponse> dataBeanResponseList
            , BuyVip buyVip
            , List<CouponLabelStoreBean> couponLabelList) {

        // Booleans are boxed as Byte 1 or 0 in the argument array, while the Class array still
        // lists boolean.class; the other proxy calls below box booleans the same way.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopcartBeanInfo, recommendGoodsBean, ebuyCartInfoDto, recommendGoodLabelList, goodLabelList, new Byte(handleLabel ? (byte) 1 : (byte) 0), new Byte(recoLabelExist ? (byte) 1 : (byte) 0), new Byte(handleRecommendUnited ? (byte) 1 : (byte) 0), new Byte(handleRecommendLabel ? (byte) 1 : (byte) 0), dataBeanResponseList, buyVip, couponLabelList}, this, changeQuickRedirect, false, 84505,
                new Class[]{ShopCartBean.ShopcartBeanInfo.class, RecommendGoodsBean.class, EbuyCartInfoDto.class,
                        List.class, List.class, boolean.class, boolean.class, boolean.class, boolean.class, List.class, BuyVip.class, List.class},
                List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }

        // Stored before the null check, so a null info also clears what the queries below read.
        setShopcartBeanInfo(shopcartBeanInfo);
        // Order matters in the chain below. filterMarketStoreList removes non "-99" stores.
        // doCmmdtyInfosBeanClassify then sets each store's allInvalid flag, which
        // addSaleCmmdtyInfosBeanInfo reads before adding a summary row. The next step may set
        // status "1" on items only after classification has already chosen their item types.
        if (shopcartBeanInfo != null) {
            //店铺过滤
            List<ShopCartBean.ShopInfosBean> cartList = filterMarketStoreList(shopcartBeanInfo);
            //商品分组
            List<ShopCartBean.ShopInfosBean> cartSaleList = doCmmdtyInfosBeanClassify(cartList);
            //拼装营销数据
            cartSaleList = addSaleCmmdtyInfosBeanInfo(cartSaleList);
            //非到家会员不可购买大仓
            cartSaleList = modifyIsNotHomeVipMemCarreNormal(cartSaleList,shopcartBeanInfo);

            //商品标签
            if (recommendGoodLabelList != null && recommendGoodLabelList.size() > 0) {
                // The size check also guards mergeLabelDataToCart, which iterates the label list
                // directly; a null or empty recommend label list skips label merging and leaves
                // earlier label fields as they are.
                cartSaleList = mergeLabelDataToCart(cartSaleList, recommendGoodLabelList, handleLabel);
            }
            //校验大仓时效商品
            cartSaleList = enableCmmdtySelectStatus(cartSaleList, shopcartBeanInfo);

            // 编辑态本地选中状态
            cartSaleList = modifyEditLocalCmmdtySelectStatus(cartSaleList);

            // 倒计时本地数据
            cartSaleList = modifyLocalCountDownData(cartSaleList);
            // Local edit flags and countdown times are merged before coupons; coupons are added
            // whenever a coupon list is supplied, even an empty one, in which case market stores
            // get empty coupon fields and a count of "0".
            if (couponLabelList != null) {
                // 添加营销券
                cartSaleList = addStoreCouponData(cartSaleList, couponLabelList);
            }
            // Each step returns the list it was given, so this is still the list
            // filterMarketStoreList returned, now edited; it is null when the info had no store
            // list.
            return cartSaleList;
        } else {
            // Without info there are no stores, so hasValidShop is cleared and the caller gets
            // null instead of an empty list.
            setHasValidShop(false);
            return null;
        }
    }

    /**
     * 添加门店券数据
     */
    private List<ShopCartBean.ShopInfosBean> addStoreCouponData(List<ShopCartBean.ShopInfosBean> cartSaleList,
            List<CouponLabelStoreBean> couponLabelList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cartSaleList, couponLabelList}, this, changeQuickRedirect, false, 84506,
                new Class[]{List.class, List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }
        // cartSaleList must be non-null. An empty list still runs the coupon pass below, though no
        // store receives anything.
        if (cartSaleList != null && cartSaleList.size() >= 0) {
            // The first pass folds every coupon entry with origin "-99" into one set of values.
            // The second pass writes that set onto market stores and copies matching entries onto
            // the other stores.
            String storeCouponResult = "";
            String storeCouponDesc = "";
            String useCouponResult = "";
            String useCouponDesc = "";
            // Sum of parsed use counts. Example: qualifying entries with counts "2", "x" and "3"
            // give 5, because "x" fails Integer.valueOf and is skipped.
            int totalNum = 0;
            for (CouponLabelStoreBean couponLabelStoreBean : couponLabelList) {
                if (couponLabelStoreBean != null) {

                    if (!TextUtils.isEmpty(couponLabelStoreBean.getStoreOrigin())) {
                        // Only entries with origin "-99" feed the folded values; entries with
                        // other origins are used only by the per-store match in the second pass.
                        if ("-99".equals(couponLabelStoreBean.getStoreOrigin())) {
                            // 取超市门店最新的价格器券数据
                            if (!TextUtils.isEmpty(couponLabelStoreBean.getUseCouponResult()) && "1".equals(couponLabelStoreBean.getUseCouponResult())) {
                                // 满减券
                                useCouponResult = couponLabelStoreBean.getUseCouponResult();
                                // A later qualifying entry overwrites the result and the
                                // description, so the last entry in list order with use result "1"
                                // wins, while its count is added to the running sum.
                                useCouponDesc = couponLabelStoreBean.getUseCouponDesc();
                                if (!TextUtils.isEmpty(couponLabelStoreBean.getUseCount())) {
                                    try {
                                        // A non-numeric count throws NumberFormatException, caught
                                        // just below, so that entry adds nothing to totalNum but
                                        // still sets the description.
                                        int useCount = Integer.valueOf(couponLabelStoreBean.getUseCount());
                                        totalNum = totalNum + useCount;
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            // Checked separately from the use result, so one entry can set both
                            // coupon kinds at once.
                            if (!TextUtils.isEmpty(couponLabelStoreBean.getStoreCouponResult()) && "1".equals(couponLabelStoreBean.getStoreCouponResult())) {
                                // 立减券
                                storeCouponResult = couponLabelStoreBean.getStoreCouponResult();
                                // The instant-discount description comes from
                                // getDecideCart1CouponDesc, and the same field is written back
                                // onto the store below.
                                storeCouponDesc = couponLabelStoreBean.getDecideCart1CouponDesc();
                            }
                        }
                    }
                }
            }


            // Second pass: a store's coupon fields are overwritten only here, so a store that
            // matches nothing keeps the values it came with.
            for (ShopCartBean.ShopInfosBean shopInfosBean : cartSaleList) {
                if (shopInfosBean != null) {
                    // 超市门店取汇总后的券数据
                    if (CartUtils.isMarketStore(shopInfosBean)) {
                        // Market stores, as CartUtils.isMarketStore decides, always receive the
                        // folded values. These are empty strings and a count of "0" when no "-99"
                        // entry qualified.
                        shopInfosBean.setStoreCouponResult(storeCouponResult);
                        shopInfosBean.setDecideCart1CouponDesc(storeCouponDesc);
                        // 满减券
                        shopInfosBean.setUseCouponResult(useCouponResult);
                        shopInfosBean.setUseCouponDesc(useCouponDesc);
                        // Converted to text, so a sum of 5 becomes "5".
                        shopInfosBean.setUseCount(totalNum + "");
                    } else {
                        // Other stores take every entry whose store code, merchant code and origin
                        // all equal theirs; when several match, the last one wins. A store with
                        // any of these three codes empty matches nothing.
                        for (CouponLabelStoreBean couponLabelStoreBean : couponLabelList) {
                            if (couponLabelStoreBean != null) {
                                // 其他门店按门店匹配赋值
                                if (!TextUtils.isEmpty(shopInfosBean.getStoreCode()) && !TextUtils.isEmpty(shopInfosBean.getMerchantCode()) && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin())
                                        && shopInfosBean.getStoreCode().equals(couponLabelStoreBean.getStoreCode()) && shopInfosBean.getMerchantCode().equals(couponLabelStoreBean.getMerchantCode())
                                        && shopInfosBean.getStoreOrigin().equals(couponLabelStoreBean.getStoreOrigin())) {
                                    // 立减券
                                    shopInfosBean.setStoreCouponResult(couponLabelStoreBean.getStoreCouponResult());
                                    shopInfosBean.setDecideCart1CouponDesc(couponLabelStoreBean.getDecideCart1CouponDesc());
                                    // 满减券
                                    shopInfosBean.setUseCouponResult(couponLabelStoreBean.getUseCouponResult());
                                    shopInfosBean.setUseCouponDesc(couponLabelStoreBean.getUseCouponDesc());
                                    shopInfosBean.setUseCount(couponLabelStoreBean.getUseCount());
                                }
                            }
                        }
                    }
                }
            }
        }
        return cartSaleList;

    }

    /**
     * Builds a row with item type 7 flagged as super-VIP, holding the cart money from buyVip. The
     * row is added only when buyVip has result data: at the front of a non-empty list, or as the
     * only entry of an empty or new list.
     */
    private List<ShopCartBean.ShopInfosBean> addSuperVipData(List<ShopCartBean.ShopInfosBean> shopInfosBeanList, BuyVip buyVip) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBeanList, buyVip}, this, changeQuickRedirect, false, 84507,
                new Class[]{List.class, BuyVip.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }
        if (shopInfosBeanList != null && shopInfosBeanList.size() > 0) {
            // The row is built before the buyVip check, so without result data it is discarded and
            // the list comes back unchanged.
            ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
            shopInfosBean.setSuperVipStore(true);
            shopInfosBean.setItemType(7);
            if(buyVip != null && buyVip.getResultData() != null){
                BuyVip.ResultDataBean resultDataBean = buyVip.getResultData();
                ShopCartBean.SuperVipDataBean superVipDataBean = new ShopCartBean.SuperVipDataBean();
                superVipDataBean.setCartMoney(resultDataBean.getCartMoney());
                shopInfosBean.setSuperVipDataBean(superVipDataBean);
                // Index 0 puts the row ahead of every store.
                shopInfosBeanList.add(0, shopInfosBean);
            }
        } else {
            ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
            shopInfosBean.setSuperVipStore(true);
            shopInfosBean.setItemType(7);
            if(buyVip != null && buyVip.getResultData() != null){
                BuyVip.ResultDataBean resultDataBean = buyVip.getResultData();
                ShopCartBean.SuperVipDataBean superVipDataBean = new ShopCartBean.SuperVipDataBean();
                superVipDataBean.setCartMoney(resultDataBean.getCartMoney());
                shopInfosBean.setSuperVipDataBean(superVipDataBean);
                // A null list is replaced only when there is a row to add; otherwise null is
                // returned as passed in.
                if (shopInfosBeanList == null) {
                    shopInfosBeanList = new ArrayList<>();
                }
                shopInfosBeanList.add(shopInfosBean);
            }
        }
        return shopInfosBeanList;
    }

    /**
     * Builds a row with item type 8 flagged as arrive-home VIP, with no data of its own. It is
     * added only when the head info's home-delivery block reports getShowHomeDelivery equal to
     * "1": at the front of a non-empty list, or appended to an empty or new one.
     */
    private List<ShopCartBean.ShopInfosBean> addArriveHomeVipData(List<ShopCartBean.ShopInfosBean> shopInfosBeanList, ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBeanList, shopcartBeanInfo}, this, changeQuickRedirect, false, 84508,
                new Class[]{List.class, ShopCartBean.ShopcartBeanInfo.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }
        if (shopInfosBeanList != null && shopInfosBeanList.size() > 0) {
            ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
            shopInfosBean.setArriveVipStore(true);
            shopInfosBean.setItemType(8);
            if (shopcartBeanInfo != null) {
                ShopCartBean.CartHeadInfoBean headInfoBean = shopcartBeanInfo.getShoppingCartDisplayOutputHead();
                // A missing head or missing home-delivery info means no row is added, exactly as a
                // value other than "1" does.
                if (headInfoBean != null && headInfoBean.getHomeDeliveryInfo() != null
                        && "1".equals(headInfoBean.getHomeDeliveryInfo().getShowHomeDelivery())) {
                    if (shopInfosBeanList == null) {
                        shopInfosBeanList = new ArrayList<>();
                    }
                    // Index 0 puts the row ahead of the stores and of any row added earlier at the
                    // front.
                    shopInfosBeanList.add(0,shopInfosBean);
                }
            }
        } else {
            ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
            shopInfosBean.setArriveVipStore(true);
            shopInfosBean.setItemType(8);
            if (shopcartBeanInfo != null) {
                ShopCartBean.CartHeadInfoBean headInfoBean = shopcartBeanInfo.getShoppingCartDisplayOutputHead();
                if (headInfoBean != null && headInfoBean.getHomeDeliveryInfo() != null
                        && "1".equals(headInfoBean.getHomeDeliveryInfo().getShowHomeDelivery())) {
                    if (shopInfosBeanList == null) {
                        shopInfosBeanList = new ArrayList<>();
                    }
                    // In this branch the list was null or empty, so appending and inserting at 0
                    // give the same position.
                    shopInfosBeanList.add(shopInfosBean);
                }
            }
        }
        return shopInfosBeanList;
    }

    /**
     * 计算大仓时效商品是否可勾选
     *
     * @param shopInfosBeanList
     * @return
     */
    private List<ShopCartBean.ShopInfosBean> enableCmmdtySelectStatus(
            List<ShopCartBean.ShopInfosBean> shopInfosBeanList, ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {
        // Sets localEnable on every item that has header and main info, and the store's
        // select-button flag from how many items got locked. The list is edited in place and
        // returned.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBeanList, shopcartBeanInfo}, this, changeQuickRedirect, false, 84509,
                new Class[]{List.class, ShopCartBean.ShopcartBeanInfo.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }
        // Any exception in the scan is swallowed and the list comes back with whatever flags were
        // set before it. This includes a null shopcartBeanInfo reaching
        // getShoppingCartDisplayOutputHead.
        try {
            if (shopInfosBeanList != null && shopInfosBeanList.size() > 0) {
                for (ShopCartBean.ShopInfosBean shopInfosBean : shopInfosBeanList) {
                    if (shopInfosBean != null && shopInfosBean.getCmmdtyList() != null && shopInfosBean.getCmmdtyList().size() > 0) {
                        // Per store: selectCount counts items locked by one of the checks below,
                        // and allCount counts items with both header and main info.
                        int selectCount = 0;
                        int allCount = 0;
                        for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {
                            if (cmmdtyInfosBean != null) {

                                ShopCartBean.CmmdtyHeadInfoBean cmmdtyHeadInfoBean = cmmdtyInfosBean.getCommdyHeaderInfo();
                                ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();
                                if (cmmdtyHeadInfoBean != null && mainCmmdtyInfoBean != null) {
                                    // Items without header or main info, such as summary rows, are
                                    // not counted and their flags are not touched.
                                    allCount++;
                                    // 买赠预售商品
                                    if (CartUtils.isWarmUpPreSaleCmmdty(cmmdtyInfosBean, mainCmmdtyInfoBean)) {
                                        mainCmmdtyInfoBean.setLocalEnable(false);
                                        selectCount++;
                                        continue;
                                    }
                                    // 大仓时效商品
                                    if (CartUtils.isCarrefourSilentCmmdty(cmmdtyHeadInfoBean, mainCmmdtyInfoBean, shopInfosBean)) {
                                        mainCmmdtyInfoBean.setLocalEnable(false);
                                        selectCount++;
                                        continue;
                                    }
                                    // 大仓早鸟抢购商品
                                    if (CartUtils.isWarmUpCarrefourCmmdty(shopInfosBean, mainCmmdtyInfoBean)) {
                                        mainCmmdtyInfoBean.setLocalEnable(false);
                                        selectCount++;
                                        continue;
                                    }
                                    // 抢购预售
                                    if (CartUtils.isOutOfRobPreSalemmdty(cmmdtyInfosBean, mainCmmdtyInfoBean)) {
                                        mainCmmdtyInfoBean.setLocalEnable(false);
                                        selectCount++;
                                        continue;
                                    }
                                    // 大仓到家会员 && 不可购买店铺
                                    if (CartUtils.isNotHomeVipMemBuyCarrefourCmmdty(shopInfosBean, mainCmmdtyInfoBean, shopcartBeanInfo.getShoppingCartDisplayOutputHead())) {
                                        mainCmmdtyInfoBean.setLocalEnable(false);
                                        selectCount++;
                                        continue;
                                    }
                                    // Set explicitly each time, so an item locked in an earlier
                                    // build becomes enabled again once no check matches.
                                    mainCmmdtyInfoBean.setLocalEnable(true);
                                }
                            }
                        }

                        // Example: 3 counted items with 3 locked disable the select button; with 1
                        // locked it is enabled; with 0 locked the button flag keeps the value it
                        // came with.
                        if (selectCount != 0) {
                            if (selectCount == allCount) {
                                // 当前店铺全部不可勾选
                                shopInfosBean.setSelectButtonEnable(false);
                            } else {
                                // 当前店铺部分可勾选
                                shopInfosBean.setSelectButtonEnable(true);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return shopInfosBeanList;
    }

    /**
     * 将标签数据合并到购物车商品中
     */
    private List<ShopCartBean.ShopInfosBean> mergeLabelDataToCart(List<ShopCartBean.ShopInfosBean> shopInfosBeanList,
            List<GoodLabel> goodLabelList, boolean handleLabel) {
        // For each label with a commodity code, every item of every store is scanned. A code match
        // sets that item's label list, and each item with a code gets the handleLabel flag whether
        // or not it matched.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBeanList, goodLabelList, new Byte(handleLabel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84510,
                new Class[]{List.class, List.class, boolean.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }
        // A null or empty store list skips merging; goodLabelList must be non-null because it is
        // iterated directly.
        if (shopInfosBeanList != null && shopInfosBeanList.size() > 0) {
            for (GoodLabel goodLabel : goodLabelList) {
                if (goodLabel != null && !TextUtils.isEmpty(goodLabel.getCmmdtyCode())) {
                    for (ShopCartBean.ShopInfosBean shopInfosBean : shopInfosBeanList) {
                        if (shopInfosBean != null && shopInfosBean.getCmmdtyList() != null && shopInfosBean.getCmmdtyList().size() > 0) {
                            for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {
                                if (cmmdtyInfosBean != null && cmmdtyInfosBean.getMainCommdyInfo() != null && !TextUtils.isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
                                    // With several labels for one code, the last one in
                                    // goodLabelList sets the item's label list.
                                    if (goodLabel.getCmmdtyCode().equals(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
                                        cmmdtyInfosBean.setLabaleList(goodLabel.getLabelList());
                                    }
                                    // Written once per label, so the final value equals
                                    // handleLabel whenever the label list has at least one label
                                    // with a code.
                                    if (handleLabel) {
                                        cmmdtyInfosBean.setHandleLabel(true);
                                    } else {
                                        cmmdtyInfosBean.setHandleLabel(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return shopInfosBeanList;
        }
        return shopInfosBeanList;
    }

    /**
     * 买手推荐标签
     *
     * @param shopInfosBeanList
     * @param goodLabelList
     * @return
     */
    private List<ShopCartBean.ShopInfosBean> mergeRecommendLabelData(List<ShopCartBean.ShopInfosBean> shopInfosBeanList,
            List<GoodLabel> goodLabelList, boolean handleLabel) {
        // Like mergeLabelDataToCart, but only recommend stores are touched, and items are matched
        // by the goods codes inside them rather than by their main commodity code.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBeanList, goodLabelList, new Byte(handleLabel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84511,
                new Class[]{List.class, List.class, boolean.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }
        if (shopInfosBeanList != null && shopInfosBeanList.size() > 0) {
            for (GoodLabel goodLabel : goodLabelList) {
                if (goodLabel != null && !TextUtils.isEmpty(goodLabel.getCmmdtyCode())) {
                    for (ShopCartBean.ShopInfosBean shopInfosBean : shopInfosBeanList) {
                        // Only stores flagged isRecommendStore are scanned; their rows hold goods
                        // lists instead of main info.
                        if (shopInfosBean != null && shopInfosBean.getCmmdtyList() != null && shopInfosBean.isRecommendStore()
                                && shopInfosBean.getCmmdtyList().size() > 0) {
                            for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {
                                if (cmmdtyInfosBean != null && cmmdtyInfosBean.getGoodsList() != null && cmmdtyInfosBean.getGoodsList().size() > 0) {

                                    for (GoodsList goodsList : cmmdtyInfosBean.getGoodsList()) {
                                        if (goodsList != null && !TextUtils.isEmpty(goodsList.getGoodsCode())) {
                                            // A row holds up to two goods, so a label matching
                                            // either goods code sets the label list of the whole
                                            // row, and a later match overwrites an earlier one.
                                            if (goodLabel.getCmmdtyCode().equals(goodsList.getGoodsCode())) {
                                                cmmdtyInfosBean.setLabaleList(goodLabel.getLabelList());
                                            }
                                        }
                                    }

                                    // Set for every row that has goods, matched or not, each time
                                    // a label with a code is processed.
                                    cmmdtyInfosBean.setHandleRecommendLabel(handleLabel);
                                }
                            }
                        }
                    }
                }
            }
            return shopInfosBeanList;
        }
        return shopInfosBeanList;
    }


    /**
     * 添加本地倒计时数据
     *
     * @param shopInfosBeanList
     * @return
     */
    private List<ShopCartBean.ShopInfosBean> modifyLocalCountDownData(List<ShopCartBean.ShopInfosBean> shopInfosBeanList) {
        // Restores saved group-buy begin times onto items of the rebuilt list by commodity code,
        // editing the items in place.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBeanList}, this, changeQuickRedirect, false, 84512,
                new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }
        // Every item with a code is compared with every saved entry, so the cost grows as items
        // times saved entries.
        if (shopInfosBeanList != null && shopInfosBeanList.size() > 0) {
            for (ShopCartBean.ShopInfosBean shopInfosBean : shopInfosBeanList) {
                if (shopInfosBean == null) {
                    continue;
                }
                List<ShopCartBean.CmmdtyInfosBean> cmmdtyList = shopInfosBean.getCmmdtyList();
                if (cmmdtyList != null && cmmdtyList.size() > 0) {
                    for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : cmmdtyList) {
                        if (cmmdtyInfosBean != null && cmmdtyInfosBean.getMainCommdyInfo() != null && !TextUtils
                                .isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
                            // Reads the list through the synchronized getter, but the loop itself
                            // runs outside that lock; saved entries without main info or a code
                            // are skipped.
                            for (ShopCartBean.CmmdtyInfosBean localCmmdtyInfosBean : getCmmdtyInfoLocalCountDownList()) {
                                if (localCmmdtyInfosBean != null && localCmmdtyInfosBean.getMainCommdyInfo() != null && !TextUtils
                                        .isEmpty(localCmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
                                    if (cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode()
                                            .equals(localCmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
                                        // With duplicate codes among the saved entries, the last
                                        // one's begin time is the one kept.
                                        cmmdtyInfosBean.getMainCommdyInfo()
                                                .setGbBeginDateMills(
                                                        localCmmdtyInfosBean.getMainCommdyInfo().getGbBeginDateMills());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return shopInfosBeanList;
    }

    /**
     * 添加本地编辑态选中数据
     *
     * @param shopInfosBeanList
     * @return
     */
    private List<ShopCartBean.ShopInfosBean> modifyEditLocalCmmdtySelectStatus(
            List<ShopCartBean.ShopInfosBean> shopInfosBeanList) {
        // Restores saved edit-select flags onto items of the rebuilt list by commodity code,
        // editing the items in place; items with no saved match keep the flag they came with.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBeanList}, this, changeQuickRedirect, false, 84513,
                new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }
        if (shopInfosBeanList != null && shopInfosBeanList.size() > 0) {
            for (ShopCartBean.ShopInfosBean shopInfosBean : shopInfosBeanList) {
                if (shopInfosBean == null) {
                    continue;
                }
                List<ShopCartBean.CmmdtyInfosBean> cmmdtyList = shopInfosBean.getCmmdtyList();
                if (cmmdtyList != null && cmmdtyList.size() > 0) {
                    for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : cmmdtyList) {
                        if (cmmdtyInfosBean != null && cmmdtyInfosBean.getMainCommdyInfo() != null && !TextUtils
                                .isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
                            // Same nested scan as modifyLocalCountDownData, over the saved edit
                            // list read through its synchronized getter.
                            for (ShopCartBean.CmmdtyInfosBean localCmmdtyInfosBean : getCmmdtyInfoLocalEditStatusList()) {
                                if (localCmmdtyInfosBean != null && localCmmdtyInfosBean.getMainCommdyInfo() != null && !TextUtils
                                        .isEmpty(localCmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
                                    if (cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode()
                                            .equals(localCmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
                                        // Overwrites the item's flag in both directions, so an
                                        // item saved as unselected is unselected after the
                                        // rebuild; with duplicate codes the last saved entry wins.
                                        cmmdtyInfosBean.getMainCommdyInfo()
                                                .setEditSelect(localCmmdtyInfosBean.getMainCommdyInfo().isEditSelect());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return shopInfosBeanList;
    }

    /**
     * 添加买手推荐
     *
     * @param shopInfosBeanList
     * @param recommendGoodsBean
     * @return
     */
    private List<ShopCartBean.ShopInfosBean> addRecommendCmmdty(List<ShopCartBean.ShopInfosBean> shopInfosBeanList,
            RecommendGoodsBean recommendGoodsBean, boolean handleRecommendUnited, boolean recoLabelUnitedExist) {
        // Appends a recommend store row with item type 2 whose item list pairs the recommended
        // goods into rows. The two branches build the same row and differ only in how a null or
        // empty list is handled.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBeanList, recommendGoodsBean, new Byte(handleRecommendUnited ? (byte) 1 : (byte) 0), new Byte(recoLabelUnitedExist ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84514,
                new Class[]{List.class, RecommendGoodsBean.class, boolean.class, boolean.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }
        // A non-empty list gets the recommend row at its end, after every store.
        if (shopInfosBeanList != null && shopInfosBeanList.size() > 0) {
            ShopCartBean.ShopInfosBean recommendStoreInfoBean = new ShopCartBean.ShopInfosBean();
            recommendStoreInfoBean.setRecommendStore(true);
            if (recommendGoodsBean != null && !TextUtils.isEmpty(recommendGoodsBean.getCopywriting())) {
                recommendStoreInfoBean.setRecommendTitle(recommendGoodsBean.getCopywriting());
            }
            // Set whether or not goods exist, so a recommend row with an empty item list is still
            // added.
            recommendStoreInfoBean.setItemType(2);
            List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeans = new ArrayList<>();
            if (recommendGoodsBean != null && recommendGoodsBean.getGoodsList() != null && recommendGoodsBean.getGoodsList().size() > 0) {
                List<GoodsList> goodlist = recommendGoodsBean.getGoodsList();
                // 每两个推荐商品组成一行
                for (int i = 0; i < goodlist.size(); i += 2) {
                    ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = new ShopCartBean.CmmdtyInfosBean();
                    cmmdtyInfosBean.setItemType(9);
                    List<GoodsList> goodsListList = new ArrayList<>();
                    // A null good is left out of its row, so a row can hold one good or none.
                    if (i < goodlist.size() && goodlist.get(i) != null) {
                        goodsListList.add(goodlist.get(i));
                    }
                    if (i + 1 < goodlist.size() && goodlist.get(i + 1) != null) {
                        goodsListList.add(goodlist.get(i + 1));
                    }
                    cmmdtyInfosBean.setGoodsList(goodsListList);
                    cmmdtyInfosBean.setRecoLabelUnitedExist(recoLabelUnitedExist);
                    cmmdtyInfosBean.setHandleRecommendUnited(handleRecommendUnited);
                    cmmdtyInfosBeans.add(cmmdtyInfosBean);
                }
                // 末尾追加一个空条目
                ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = new ShopCartBean.CmmdtyInfosBean();
                // The closing type-10 row is added only when there was at least one good.
                cmmdtyInfosBean.setItemType(10);
                cmmdtyInfosBeans.add(cmmdtyInfosBean);
            }
            recommendStoreInfoBean.setCmmdtyList(cmmdtyInfosBeans);
            shopInfosBeanList.add(recommendStoreInfoBean);
        } else {
            // For a null or empty input, the row is built in a separate list and then copied into
            // a new or existing list, with the same result as appending it.
            List<ShopCartBean.ShopInfosBean> shopInfosBeanList1 = new ArrayList<>();
            ShopCartBean.ShopInfosBean recommendStoreInfoBean = new ShopCartBean.ShopInfosBean();
            recommendStoreInfoBean.setRecommendStore(true);
            if (recommendGoodsBean != null && !TextUtils.isEmpty(recommendGoodsBean.getCopywriting())) {
                recommendStoreInfoBean.setRecommendTitle(recommendGoodsBean.getCopywriting());
            }
            recommendStoreInfoBean.setItemType(2);
            List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeans = new ArrayList<>();
            if (recommendGoodsBean != null && recommendGoodsBean.getGoodsList() != null && recommendGoodsBean.getGoodsList().size() > 0) {
                List<GoodsList> goodlist = recommendGoodsBean.getGoodsList();
                for (int i = 0; i < goodlist.size(); i += 2) {
                    ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = new ShopCartBean.CmmdtyInfosBean();
                    cmmdtyInfosBean.setItemType(9);
                    List<GoodsList> goodsListList = new ArrayList<>();
                    if (i < goodlist.size() && goodlist.get(i) != null) {
                        goodsListList.add(goodlist.get(i));
                    }
                    if (i + 1 < goodlist.size() && goodlist.get(i + 1) != null) {
                        goodsListList.add(goodlist.get(i + 1));
                    }
                    cmmdtyInfosBean.setGoodsList(goodsListList);
                    cmmdtyInfosBean.setHandleRecommendUnited(handleRecommendUnited);
                    cmmdtyInfosBean.setRecoLabelUnitedExist(recoLabelUnitedExist);
                    cmmdtyInfosBeans.add(cmmdtyInfosBean);
                }
                // 末尾追加一个空条目
                ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = new ShopCartBean.CmmdtyInfosBean();
                cmmdtyInfosBean.setItemType(10);
                cmmdtyInfosBeans.add(cmmdtyInfosBean);
            }
            recommendStoreInfoBean.setCmmdtyList(cmmdtyInfosBeans);
            shopInfosBeanList1.add(recommendStoreInfoBean);

            if (shopInfosBeanList == null) {
                shopInfosBeanList = new ArrayList<>();
            }
            shopInfosBeanList.addAll(shopInfosBeanList1);
        }
        return shopInfosBeanList;
    }

    /**
     * 添加敦煌商品
     *
     * @param shopInfosBeanList
     * @param ebuyCartResultBean
     * @return
     */
    private List<ShopCartBean.ShopInfosBean> addEbuyCmmdty(List<ShopCartBean.ShopInfosBean> shopInfosBeanList,
            EbuyCartInfoDto.EbuyCartResultBean ebuyCartResultBean) {
        // Builds a row with item type 4 that summarises the ebuy cart: the total quantity and a
        // copy of five fields of each non-null item. The row is added only when the ebuy result
        // has items, at the front of a non-empty list or appended to an empty or new one.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBeanList, ebuyCartResultBean}, this, changeQuickRedirect, false, 84515,
                new Class[]{List.class, EbuyCartInfoDto.EbuyCartResultBean.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }
        // Without ebuy items the row is discarded and the list comes back unchanged.
        if (shopInfosBeanList != null && shopInfosBeanList.size() > 0) {
            ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
            shopInfosBean.setEuyEntryStore(true);
            shopInfosBean.setItemType(4);
            if (ebuyCartResultBean != null && ebuyCartResultBean.getCmmdtyInfos() != null && ebuyCartResultBean.getCmmdtyInfos().size() > 0) {
                ShopCartBean.EbuyCartResultBean ebuyCartResultBean1 = new ShopCartBean.EbuyCartResultBean();
                ebuyCartResultBean1.setTotalQuantity(ebuyCartResultBean.getTotalQuantity());
                List<ShopCartBean.EbuyCartCmmdtyBean> cmmdtyInfosList = new ArrayList<>();
                List<EbuyCartInfoDto.EbuyCartCmmdtyBean> ebuyCartCmmdtyList = ebuyCartResultBean.getCmmdtyInfos();
                // Each ebuy item is converted field by field into ShopCartBean's own bean type;
                // null entries are skipped, so the copied list can be shorter than the total
                // quantity suggests.
                for (int i = 0; i < ebuyCartCmmdtyList.size(); i++) {
                    if (ebuyCartCmmdtyList.get(i) != null) {
                        ShopCartBean.EbuyCartCmmdtyBean ebuyCartCmmdtyBean = new ShopCartBean.EbuyCartCmmdtyBean();
                        ebuyCartCmmdtyBean.setCmmdtyCode(ebuyCartCmmdtyList.get(i).getCmmdtyCode());
                        ebuyCartCmmdtyBean.setCmmdtyName(ebuyCartCmmdtyList.get(i).getCmmdtyName());
                        ebuyCartCmmdtyBean.setCmmdtyPicUrl(ebuyCartCmmdtyList.get(i).getCmmdtyPicUrl());
                        ebuyCartCmmdtyBean.setCmmdtyQty(ebuyCartCmmdtyList.get(i).getCmmdtyQty());
                        ebuyCartCmmdtyBean.setListPrice(ebuyCartCmmdtyList.get(i).getListPrice());
                        cmmdtyInfosList.add(ebuyCartCmmdtyBean);
                    }
                }
                ebuyCartResultBean1.setCmmdtyInfos(cmmdtyInfosList);
                shopInfosBean.setData(ebuyCartResultBean1);
                // Index 0 puts the summary ahead of every store.
                shopInfosBeanList.add(0, shopInfosBean);
            }
        } else {
            ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
            shopInfosBean.setEuyEntryStore(true);
            shopInfosBean.setItemType(4);
            if (ebuyCartResultBean != null && ebuyCartResultBean.getCmmdtyInfos() != null && ebuyCartResultBean.getCmmdtyInfos().size() > 0) {
                ShopCartBean.EbuyCartResultBean ebuyCartResultBean1 = new ShopCartBean.EbuyCartResultBean();
                ebuyCartResultBean1.setTotalQuantity(ebuyCartResultBean.getTotalQuantity());
                List<ShopCartBean.EbuyCartCmmdtyBean> cmmdtyInfosList = new ArrayList<>();
                List<EbuyCartInfoDto.EbuyCartCmmdtyBean> ebuyCartCmmdtyList = ebuyCartResultBean.getCmmdtyInfos();
                for (int i = 0; i < ebuyCartCmmdtyList.size(); i++) {
                    if (ebuyCartCmmdtyList.get(i) != null) {
                        ShopCartBean.EbuyCartCmmdtyBean ebuyCartCmmdtyBean = new ShopCartBean.EbuyCartCmmdtyBean();
                        ebuyCartCmmdtyBean.setCmmdtyCode(ebuyCartCmmdtyList.get(i).getCmmdtyCode());
                        ebuyCartCmmdtyBean.setCmmdtyName(ebuyCartCmmdtyList.get(i).getCmmdtyName());
                        ebuyCartCmmdtyBean.setCmmdtyPicUrl(ebuyCartCmmdtyList.get(i).getCmmdtyPicUrl());
                        ebuyCartCmmdtyBean.setCmmdtyQty(ebuyCartCmmdtyList.get(i).getCmmdtyQty());
                        ebuyCartCmmdtyBean.setListPrice(ebuyCartCmmdtyList.get(i).getListPrice());
                        cmmdtyInfosList.add(ebuyCartCmmdtyBean);
                    }
                }
                ebuyCartResultBean1.setCmmdtyInfos(cmmdtyInfosList);
                shopInfosBean.setData(ebuyCartResultBean1);
                if (shopInfosBeanList == null) {
                    shopInfosBeanList = new ArrayList<>();
                }
                // In this branch the list was null or empty, so this is the row's only position.
                shopInfosBeanList.add(shopInfosBean);
            }
        }
        return shopInfosBeanList;
    }


    /**
     * 添加top配置化数据
     *
     * @param shopInfosBeanList
     * @param dataBeanResponseList
     * @return
     */
    private List<ShopCartBean.ShopInfosBean> addCmsCmmdty(List<ShopCartBean.ShopInfosBean> shopInfosBeanList, List<DataBeanResponse> dataBeanResponseList) {
        // Builds a row with item type 5 from the CMS response entries: each of three model codes
        // fills fields from its first tag. A later entry with the same code overwrites an earlier
        // one.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBeanList, dataBeanResponseList}, this, changeQuickRedirect, false, 84516,
                new Class[]{List.class, List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }
        // In this branch the row goes to the front of the list; the else branch below appends it
        // to an empty or new list.
        if (shopInfosBeanList != null && shopInfosBeanList.size() > 0) {
            ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
            shopInfosBean.setCmsStore(true);
            shopInfosBean.setItemType(5);
            if (dataBeanResponseList != null) {
                ShopCartBean.CartCmsInfoBean cartCmsInfoBean = new ShopCartBean.CartCmsInfoBean();
                for (int i = 0; i < dataBeanResponseList.size(); i++) {
                    DataBeanResponse data = dataBeanResponseList.get(i);
                    if (data != null) {
                        // cart1_ad_wenan sets the ad text and its color from the first tag only;
                        // further tags of that entry are ignored.
                        if ("cart1_ad_wenan".equals(data.getModelFullCode())) {
                            List<TagBeanResponse> tagBeanResponse = data.getTag();
                            if (tagBeanResponse != null && tagBeanResponse.size() > 0) {
                                TagBeanResponse tagResponse = tagBeanResponse.get(0);
                                if (tagResponse != null) {
                                    cartCmsInfoBean.setCart1AdText(tagResponse.getElementDesc());
                                    cartCmsInfoBean.setCart1AdTextColor(tagResponse.getColor());
                                }
                            }
                        }
                        // cart1_ad_label sets a size from the element description and the label
                        // image from the picture URL.
                        if ("cart1_ad_label".equals(data.getModelFullCode())) {
                            List<TagBeanResponse> tagBeanResponse = data.getTag();
                            if (tagBeanResponse != null && tagBeanResponse.size() > 0) {
                                TagBeanResponse tagResponse = tagBeanResponse.get(0);
                                if (tagResponse != null) {
                                    cartCmsInfoBean.setCart1Size(tagResponse.getElementDesc());
                                    cartCmsInfoBean.setCart1AdLabelUrl(tagResponse.getPicUrl());
                                }
                            }
                        }

                        // cart1_ad_picture sets the picture size and URL the same way.
                        if ("cart1_ad_picture".equals(data.getModelFullCode())) {
                            List<TagBeanResponse> tagBeanResponse = data.getTag();
                            if (tagBeanResponse != null && tagBeanResponse.size() > 0) {
                                TagBeanResponse tagResponse = tagBeanResponse.get(0);
                                if (tagResponse != null) {
                                    cartCmsInfoBean.setCart1PictureSize(tagResponse.getElementDesc());
                                    cartCmsInfoBean.setCart1PictureUrl(tagResponse.getPicUrl());
                                }
                            }
                        }
                    }
                }

                // && binds tighter than ||, so here the row is added when label URL and ad text
                // are both set, or when a picture URL is set. Example: ad text alone adds nothing
                // in this branch.
                if (!TextUtils.isEmpty(cartCmsInfoBean.getCart1AdLabelUrl()) && !TextUtils.isEmpty(cartCmsInfoBean.getCart1AdText()) || !TextUtils.isEmpty(cartCmsInfoBean.getCart1PictureUrl())) {
                    shopInfosBean.setCartCmsInfoBean(cartCmsInfoBean);
                    shopInfosBeanList.add(0, shopInfosBean);
                }
            }
        } else {
            ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
            shopInfosBean.setCmsStore(true);
            shopInfosBean.setItemType(5);
            // Same parsing as above for a null or empty input list.
            if (dataBeanResponseList != null) {
                ShopCartBean.CartCmsInfoBean cartCmsInfoBean = new ShopCartBean.CartCmsInfoBean();
                for (int i = 0; i < dataBeanResponseList.size(); i++) {
                    DataBeanResponse data = dataBeanResponseList.get(i);
                    if (data != null) {
                        if ("cart1_ad_wenan".equals(data.getModelFullCode())) {
                            List<TagBeanResponse> tagBeanResponse = data.getTag();
                            if (tagBeanResponse != null && tagBeanResponse.size() > 0) {
                                TagBeanResponse tagResponse = tagBeanResponse.get(0);
                                if (tagResponse != null) {
                                    cartCmsInfoBean.setCart1AdText(tagResponse.getElementDesc());
                                    cartCmsInfoBean.setCart1AdTextColor(tagResponse.getColor());
                                }
                            }
                        }
                        if ("cart1_ad_label".equals(data.getModelFullCode())) {
                            List<TagBeanResponse> tagBeanResponse = data.getTag();
                            if (tagBeanResponse != null && tagBeanResponse.size() > 0) {
                                TagBeanResponse tagResponse = tagBeanResponse.get(0);
                                if (tagResponse != null) {
                                    cartCmsInfoBean.setCart1Size(tagResponse.getElementDesc());
                                    cartCmsInfoBean.setCart1AdLabelUrl(tagResponse.getPicUrl());
                                }
                            }
                        }
                        if ("cart1_ad_picture".equals(data.getModelFullCode())) {
                            List<TagBeanResponse> tagBeanResponse = data.getTag();
                            if (tagBeanResponse != null && tagBeanResponse.size() > 0) {
                                TagBeanResponse tagResponse = tagBeanResponse.get(0);
                                if (tagResponse != null) {
                                    cartCmsInfoBean.setCart1PictureSize(tagResponse.getElementDesc());
                                    cartCmsInfoBean.setCart1PictureUrl(tagResponse.getPicUrl());
                                }
                            }
                        }

                    }
                }
                // In this branch any one of the three fields is enough; example: ad text alone
                // adds the row.
                if (!TextUtils.isEmpty(cartCmsInfoBean.getCart1AdLabelUrl()) || !TextUtils.isEmpty(cartCmsInfoBean.getCart1AdText()) || !TextUtils.isEmpty(cartCmsInfoBean.getCart1PictureUrl())) {
                    shopInfosBean.setCartCmsInfoBean(cartCmsInfoBean);
                    if (shopInfosBeanList == null) {
                        shopInfosBeanList = new ArrayList<>();
                    }
                    shopInfosBeanList.add(shopInfosBean);
                }
            }
        }
        return shopInfosBeanList;
    }

    /**
     * 加买家推荐模块
     *
     * @param cartSaleList
     * @return
     */
    public ShopCartBean.ShopcartBeanInfo addRecommendStore(List<ShopCartBean.ShopInfosBean> cartSaleList, ShopCartBean.ShopcartBeanInfo shop) {
        // Replaces the shop's store list with a new ArrayList holding cartSaleList's entries, but
        // only when the first entry is the recommend store row; otherwise shop is returned
        // unchanged.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cartSaleList, shop}, this, changeQuickRedirect, false, 84517,
                new Class[]{List.class, ShopCartBean.ShopcartBeanInfo.class}, ShopCartBean.ShopcartBeanInfo.class);
        if (proxyResult.isSupported) {
            return (ShopCartBean.ShopcartBeanInfo) proxyResult.result;
        }
        // Looks only at index 0. An empty cartSaleList makes get(0) throw
        // IndexOutOfBoundsException, and this method does not catch it.
        if (cartSaleList.get(0) != null && cartSaleList.get(0).isRecommendStore()) {
            ArrayList<ShopCartBean.ShopInfosBean> shopInfosBeanList = new ArrayList<>();
            shopInfosBeanList.addAll(cartSaleList);
            shop.setStoreList(shopInfosBeanList);
        }
        return shop;
    }

    /**
     * 加空白头部条目
     *
     * @param cartSaleList
     * @return
     */
    public ShopCartBean.ShopcartBeanInfo addEmptyHeadViewStore(List<ShopCartBean.ShopInfosBean> cartSaleList, ShopCartBean.ShopcartBeanInfo shop, boolean stduyMode, boolean restoreMode) {
        // Inserts a blank row with item type 3 into the shop's store list, one position further
        // for each of the two mode flags that is on. The row is inserted only when cartSaleList is
        // non-empty.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cartSaleList, shop, new Byte(stduyMode ? (byte) 1 : (byte) 0), new Byte(restoreMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84518,
                new Class[]{List.class, ShopCartBean.ShopcartBeanInfo.class, boolean.class, boolean.class}, ShopCartBean.ShopcartBeanInfo.class);
        if (proxyResult.isSupported) {
            return (ShopCartBean.ShopcartBeanInfo) proxyResult.result;
        }
        // A null shop throws inside the try, the exception is swallowed, and null comes back.
        try {
            if (cartSaleList != null && cartSaleList.size() > 0) {
                ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
                shopInfosBean.setItemType(3);
                // Both modes on gives index 2, one mode gives index 1, neither gives index 0.
                if (restoreMode && stduyMode) {
                    // size > 1 keeps index 2 valid; example: a store list of 2 gets the blank row
                    // appended at its end, and a list of 1 gets nothing.
                    if (shop.getStoreList() != null && shop.getStoreList().size() > 1) {
                        shop.getStoreList().add(2, shopInfosBean);
                    }
                } else if (restoreMode || stduyMode) {
                    // size > 0 keeps index 1 valid; an empty store list gets no row in this case.
                    if (shop.getStoreList() != null && shop.getStoreList().size() > 0) {
                        shop.getStoreList().add(1, shopInfosBean);
                    }
                } else {
                    // Index 0 is valid even for an empty list, so the blank row is inserted
                    // whenever the store list exists.
                    if (shop.getStoreList() != null) {
                        shop.getStoreList().add(0, shopInfosBean);
                    }
                }
            }
        } catch (Exception e) {
        }
        return shop;
    }

    /**
     * 在置顶条目之后加空白条目
     *
     * @param cartSaleList
     * @return
     */
    public ShopCartBean.ShopcartBeanInfo addEmptyViewStore(List<ShopCartBean.ShopInfosBean> cartSaleList, ShopCartBean.ShopcartBeanInfo shop) {
        // Inserts a blank row with item type 3 directly after the top rows of the shop's store
        // list; the top rows are counted in cartSaleList.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cartSaleList, shop}, this, changeQuickRedirect, false, 84519,
                new Class[]{List.class, ShopCartBean.ShopcartBeanInfo.class}, ShopCartBean.ShopcartBeanInfo.class);
        if (proxyResult.isSupported) {
            return (ShopCartBean.ShopcartBeanInfo) proxyResult.result;
        }
        try {
            // cartSaleList must be non-null; an empty list gives a count of 0, so the blank row
            // goes to index 0.
            if (cartSaleList != null && cartSaleList.size() >= 0) {
                // A null shop is returned as is, before any counting.
                if (shop == null) {
                    return shop;
                }
                int super_vip_count = 0;
                int arrive_home_count = 0;
                int cms_count = 0;
                int dunhang_count = 0;
                for (ShopCartBean.ShopInfosBean shopInfosBean : cartSaleList) {
                    if (shopInfosBean == null) {
                        continue;
                    }
                    if (shopInfosBean.isSuperVipStore()) {
                        super_vip_count++;
                    }
                    if (shopInfosBean.isArriveVipStore()) {
                        arrive_home_count++;
                    }
                    if (shopInfosBean.isCmsStore()) {
                        cms_count++;
                    }
                    if (shopInfosBean.isEuyEntryStore()) {
                        dunhang_count++;
                    }
                }

                // Sum of rows flagged super-VIP, arrive-home VIP, CMS or ebuy entry; a row
                // carrying two of these flags counts twice.
                int count = super_vip_count + arrive_home_count + cms_count + dunhang_count;

                ShopCartBean.ShopInfosBean shopInfosBean = new ShopCartBean.ShopInfosBean();
                shopInfosBean.setItemType(3);
                // size > count - 1 means count is at most size, so the insert cannot go past the
                // end. Example: 2 top rows and a store list of 5 put the blank at index 2. The
                // counts come from cartSaleList but the insert goes into the shop's list, so both
                // need the top rows in the same leading positions.
                if (shop.getStoreList() != null && shop.getStoreList().size() > (count - 1)) {
                    shop.getStoreList().add(count, shopInfosBean);
                }
            }
        } catch (Exception e) {
        }

        return shop;
    }

    /**
     * 增加无效店铺相关逻辑
     * 这里只按照不在送货范围做了分支
     *
     * @param shopcartBeanInfo 门店活动数据集合
     * @return 插入自定义条目后的集合 门店活动数据集合
     */
    public List<ShopCartBean.ShopInfosBean> doOutOfRangeStoresClassify(ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {
        // Reorders the store list in place: stores outside the delivery range are removed, then
        // appended after a type 1 title row. They are folded when the fold flag is set, and a type
        // 6 fold row follows when there is something to fold.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopcartBeanInfo}, this, changeQuickRedirect, false, 84520,
                new Class[]{ShopCartBean.ShopcartBeanInfo.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }
        // Local flag that becomes true at the first in-range store and is stored in the field at
        // the end.
        boolean hasValidShop = false;
        //获取所有门店
        ArrayList<ShopCartBean.ShopInfosBean> shopInfosBeanList = shopcartBeanInfo.getStoreList();
        if (shopInfosBeanList != null && shopInfosBeanList.size() > 0) {
            //本地数据源来处理不在送货范围商品的分组
            List<ShopCartBean.ShopInfosBean> outOfRangeStoresList = new ArrayList<>();
            // An explicit iterator is used so stores can be removed while scanning; removing
            // through the list inside a for-each would throw ConcurrentModificationException.
            Iterator<ShopCartBean.ShopInfosBean> storesList = shopInfosBeanList.iterator();
            int itemType = 0;
            while (storesList.hasNext()) {
                ShopCartBean.ShopInfosBean shopInfosBean = storesList.next();
                // Each store's item type is reset to 0 before classification, so types from an
                // earlier build are dropped.
                shopInfosBean.setItemType(itemType);
                //若isAtDeliveryRange 为true则 在送货范围内
                if (!shopInfosBean.isAtDeliveryRange()) {
                    // The first out-of-range store in list order is flagged first; each later one
                    // is flagged not first.
                    if (outOfRangeStoresList.size() == 0 && shopInfosBean != null) {
                        shopInfosBean.setFirstOutRangeShop(true);
                    } else {
                        shopInfosBean.setFirstOutRangeShop(false);
                    }
                    outOfRangeStoresList.add(shopInfosBean);
                    // Removed here and re-added after the title row below, so out-of-range stores
                    // keep their relative order but end up after all in-range stores.
                    storesList.remove();
                } else {
                    // One in-range store is enough to mark the cart as having a valid shop.
                    hasValidShop = true;
                }
            }

            // With no out-of-range store, no title or fold row is added and the fold flag resets
            // to true in the else branch.
            if (outOfRangeStoresList.size() > 0) {
                ShopCartBean.ShopInfosBean outOfRangeStoresTitleItem = new ShopCartBean.ShopInfosBean();
                outOfRangeStoresTitleItem.setItemType(1);
                shopInfosBeanList.add(outOfRangeStoresTitleItem);

                for (ShopCartBean.ShopInfosBean shopInfosBean : outOfRangeStoresList) {
                    if (shopInfosBean == null) {
                        continue;
                    }
                    // Default: every moved store and each of its items is marked shown with "1";
                    // the fold step below may set some back to "0".
                    shopInfosBean.setOutOfRangeStoreShow("1");
                    shopInfosBean.setOutOfRangeDividerWhite(true);
                    List<ShopCartBean.CmmdtyInfosBean> shopInfosBean_CmmdtyInfosBeanList = shopInfosBean.getCmmdtyList();
                    if (shopInfosBean_CmmdtyInfosBeanList != null && shopInfosBean_CmmdtyInfosBeanList.size() > 0) {
                        for (ShopCartBean.CmmdtyInfosBean shopInfosBean_CmmdtyInfosBean : shopInfosBean_CmmdtyInfosBeanList) {
                            if (shopInfosBean_CmmdtyInfosBean == null) {
                                continue;
                            }
                            shopInfosBean_CmmdtyInfosBean.setOutOfRangeStoreShow("1");
                        }
                    }
                }

                try {
                    // && binds before ||, so folding applies with two or more out-of-range stores,
                    // or with one store of two or more items. Example: a single store with 1 item
                    // is appended as is, with no fold row.
                    if (outOfRangeStoresList.size() == 1 && outOfRangeStoresList.get(0) != null && outOfRangeStoresList.get(0).getCmmdtyList() != null
                            && outOfRangeStoresList.get(0).getCmmdtyList().size() > 1 || outOfRangeStoresList.size() > 1) {
                        // Folded layout: only the first store and that store's first item stay
                        // "1", and every other store and item gets "0". Example: stores A with 3
                        // items and B with 2 items leave only A and A's first item shown.
                        if (outOfRangeStoresFoldStatus) {
                            for (int i = 0; i < outOfRangeStoresList.size(); i++) {
                                if (outOfRangeStoresList.get(i) != null) {
                                    if (i == 0) {
                                        outOfRangeStoresList.get(i).setOutOfRangeStoreShow("1");
                                    } else {
                                        outOfRangeStoresList.get(i).setOutOfRangeStoreShow("0");
                                    }

                                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeans = outOfRangeStoresList.get(i).getCmmdtyList();
                                    if (cmmdtyInfosBeans != null && cmmdtyInfosBeans.size() > 0) {
                                        for (int j = 0; j < cmmdtyInfosBeans.size(); j++) {
                                            if (cmmdtyInfosBeans.get(j) != null) {
                                                if (i == 0 && j == 0) {
                                                    cmmdtyInfosBeans.get(j).setOutOfRangeStoreShow("1");
                                                } else {
                                                    cmmdtyInfosBeans.get(j).setOutOfRangeStoreShow("0");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Appended after the type 1 title row that was added above.
                            shopInfosBeanList.addAll(outOfRangeStoresList);
                        } else {
                            // Unfolded: the stores are appended with every store and item still
                            // "1" from the loop above.
                            shopInfosBeanList.addAll(outOfRangeStoresList);
                        }

                        // The fold row copies the current fold flag, so whoever reads the row
                        // knows which layout built it.
                        ShopCartBean.ShopInfosBean outOfRangeStoresTitleFlodItem = new ShopCartBean.ShopInfosBean();
                        outOfRangeStoresTitleFlodItem.setItemType(6);
                        outOfRangeStoresTitleFlodItem.setOutOfRangeStoresFoldStatus(outOfRangeStoresFoldStatus);
                        shopInfosBeanList.add(outOfRangeStoresTitleFlodItem);
                    } else {
                        // Nothing to fold: stores are appended after the title row with no fold
                        // row.
                        shopInfosBeanList.addAll(outOfRangeStoresList);
                    }
                } catch (Exception e) {
                }
            } else {
                // Reset so the next build with out-of-range stores starts folded.
                outOfRangeStoresFoldStatus = true;
            }
        }
        // False when every store was out of range or the list was null or empty.
        setHasValidShop(hasValidShop);
        return shopInfosBeanList;
    }

    public List<ShopCartBean.ShopInfosBean> filterMarketStoreList(ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {
        // Removes every store whose origin is not "-99" from shopcartBeanInfo's own store list and
        // returns that same list; the remaining stores keep their order.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopcartBeanInfo}, this, changeQuickRedirect, false, 84521,
                new Class[]{ShopCartBean.ShopcartBeanInfo.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }
        boolean hasValidShop = false;
        //获取所有门店
        ArrayList<ShopCartBean.ShopInfosBean> shopInfosBeanList = shopcartBeanInfo.getStoreList();
        if (shopInfosBeanList != null && shopInfosBeanList.size() > 0) {
            Iterator<ShopCartBean.ShopInfosBean> storesList = shopInfosBeanList.iterator();
            int itemType = 0;
            //只保留超市门店数据
            while (storesList.hasNext()) {
                ShopCartBean.ShopInfosBean shopInfosBean = storesList.next();
                // Each store's item type is reset to 0, including stores about to be removed.
                shopInfosBean.setItemType(itemType);
                // "-99".equals is used so a null origin counts as not matching and the store is
                // removed.
                if (!"-99".equals(shopInfosBean.getStoreOrigin())) {
                    //移除非超市门店
                    storesList.remove();
                } else {
                    hasValidShop = true;
                }
            }
            // Keeps hasValidShop false when no store survived the filter.
            if (shopInfosBeanList.isEmpty()) {
                hasValidShop = false;
            }
        }
        setHasValidShop(hasValidShop);
        return shopInfosBeanList;
    }

    /**
     * 按促销分组整理商品条目类型：
     * 1 促销组的第一个条目，2 促销组的非第一个条目，3 失效单品，4 无促销的单个条目
     */
    public List<ShopCartBean.ShopInfosBean> doCmmdtyInfosBeanClassify(List<ShopCartBean.ShopInfosBean> shopInfosBeanList) {
        // Two passes per store. The first sets each item's item type and gathers items into groups
        // by promotion id. The second rebuilds the item list so that each group sits together at
        // the position of its first member.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBeanList}, this, changeQuickRedirect, false, 84522,
                new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }
        // A null or empty store list is returned as is.
        if (shopInfosBeanList != null && shopInfosBeanList.size() > 0) {
            for (ShopCartBean.ShopInfosBean shopInfosBean : shopInfosBeanList) {
                List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfosBean.getCmmdtyList();
                // A store without items is marked all-invalid and skips both passes.
                if (cmmdtyInfosBeanList == null || cmmdtyInfosBeanList.size() == 0) {
                    shopInfosBean.setAllInvalid(true);
                    continue;
                }
                //是否存在有效商品
                boolean hasValidCmmdty = false;
                // Promotion id of the previous item, used to tell a group head from a follower; it
                // starts empty so the first item with an id is a head.
                String preZoneId = "";
                //key为zoneid， value为属于同个促销分组的商品集合
                HashMap<String, List<ShopCartBean.CmmdtyInfosBean>> map = new HashMap<>();
                for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : cmmdtyInfosBeanList) {
                    //只要出现一次有效商品即记录
                    if (!hasValidCmmdty && cmmdtyInfosBean.getMainCommdyInfo() != null
                            && !cmmdtyInfosBean.getMainCommdyInfo().isInvalid()) {
                        // One item whose main info is not invalid is enough for the store not to
                        // be all-invalid; items without main info do not count as valid.
                        hasValidCmmdty = true;
                    }
                    ShopCartBean.PromotionVO promotionVO = null;
                    if (cmmdtyInfosBean.getMainCommdyInfo() != null) {
                        promotionVO = cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO();
                    }
                    if (promotionVO != null) {
                        String zoneId = promotionVO.getPromotionId();
                        if (!TextUtils.isEmpty(zoneId)) {
                            // An id different from the previous item's gives type 1, the same id
                            // gives type 2. The map check below also forces type 2 for any id seen
                            // earlier, even when the items are not adjacent.
                            if (!zoneId.equals(preZoneId)) {
                                cmmdtyInfosBean.setItemType(1);
                            } else {
                                cmmdtyInfosBean.setItemType(2);
                            }

                            if (map.containsKey(zoneId)) {
                                List<ShopCartBean.CmmdtyInfosBean> cmmdtyBeans = map.get(zoneId);
                                // Example with ids A, B, A: the types are 1, 1, 2, and the map
                                // holds A with the first and third items and B with the second.
                                cmmdtyInfosBean.setItemType(2);
                                cmmdtyBeans.add(cmmdtyInfosBean);
                            } else {
                                List<ShopCartBean.CmmdtyInfosBean> shopInfoBeans = new ArrayList<>();
                                shopInfoBeans.add(cmmdtyInfosBean);
                                map.put(zoneId, shopInfoBeans);
                            }
                        } else {
                            /**
                             * 没有zoneid到各属性条目，单独一组
                             */
                            setCmmdtyInfosBeanType(cmmdtyInfosBean);
                            // A blank id resets preZoneId, so the next item with an id starts a
                            // new group as type 1. An item with no promotion at all, in the else
                            // branch below, leaves preZoneId unchanged.
                            zoneId = "";
                        }
                        preZoneId = zoneId;
                    } else {
                        /**
                         * 没有zoneid到各属性条目，单独一组
                         */
                        setCmmdtyInfosBeanType(cmmdtyInfosBean);
                    }
                }//end:遍历每组商品

                //按促销分组重新组装商品列表
                try {
                    // Second pass: the rebuilt list follows the original order, but each group is
                    // expanded in full where its first member appears.
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList_new = new ArrayList<>();
                    // Ids of groups already written, so later members of a group are skipped
                    // instead of being added twice.
                    List<String> groupids = new ArrayList<>();
                    for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : cmmdtyInfosBeanList) {
                        if (cmmdtyInfosBean != null && cmmdtyInfosBean.getMainCommdyInfo() != null && cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO() != null
                                && !TextUtils.isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO().getPromotionId())) {
                            // Example: items a1, b1, x, a2, where x has no promotion, come out as
                            // a1, a2, b1, x.
                            if (groupids.contains(cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO().getPromotionId())) {
                                continue;
                            }
                            if (map.size()>0 && map.containsKey(cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO().getPromotionId())) {
                                cmmdtyInfosBeanList_new.addAll(map.get(cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO().getPromotionId()));
                                groupids.add(cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO().getPromotionId());
                            } else {
                                cmmdtyInfosBeanList_new.add(cmmdtyInfosBean);
                                groupids.add(cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO().getPromotionId());
                            }
                        } else {
                            // Items without a promotion id keep their place relative to the groups
                            // around them.
                            cmmdtyInfosBeanList_new.add(cmmdtyInfosBean);
                        }
                    }
                    // The store gets the new list. If anything inside the try throws first, the
                    // catch leaves the old order in place.
                    shopInfosBean.setCmmdtyList(cmmdtyInfosBeanList_new);
                } catch (Exception e) {
                }

                // Set after both passes, based on the first pass only.
                shopInfosBean.setAllInvalid(!hasValidCmmdty);
            }
        }
        return shopInfosBeanList;
    }

    public void setCmmdtyInfosBeanType(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean) {
        // Sets the type of an item that does not belong to a promotion group: status "1" gives
        // type 3, and any other status, including null, gives type 4.
        if (PatchProxy.proxy(new Object[]{cmmdtyInfosBean}, this, changeQuickRedirect, false, 84523,
                new Class[]{ShopCartBean.CmmdtyInfosBean.class}, void.class).isSupported) {
            return;
        }
        // An item without main info keeps whatever item type it already had.
        ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();
        if (mainCmmdtyInfoBean != null) {
            String status = mainCmmdtyInfoBean.getCmmdtyStatus();
            /**
             * 状态为"1"时为3，否则4表示单个无促销商品
             */
            if (status != null && "1".equals(status)) {
                cmmdtyInfosBean.setItemType(3);
            } else {
                cmmdtyInfosBean.setItemType(4);
            }
        }
    }


    /**
     * 获取营销数据，敦煌门店除外
     *
     * @param shopInfosBeanList
     * @return
     */
    public List<ShopCartBean.ShopInfosBean> addSaleCmmdtyInfosBeanInfo(List<ShopCartBean.ShopInfosBean> shopInfosBeanList) {
        // For each in-range store with items, appends one summary row with item type 5. The row
        // carries the store's sales amount, VIP difference and, when present, box fee and
        // promotion amount. Stores must be non-null, since each is read without a check.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBeanList}, this, changeQuickRedirect, false, 84524,
                new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }
        if (shopInfosBeanList != null && shopInfosBeanList.size() > 0) {
            for (ShopCartBean.ShopInfosBean shopInfosBean : shopInfosBeanList) {
                // Stores outside the delivery range are skipped and get no summary row.
                if (shopInfosBean.isAtDeliveryRange()) {
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfosBean.getCmmdtyList();
                    if (cmmdtyInfosBeanList == null || cmmdtyInfosBeanList.size() == 0) {
                        continue;
                    }

                    //有敦煌商品
                    boolean hasEbuyCmmdtyInfo = false;
                    //有非敦煌商品
                    boolean hasNormalCmmdtyInfo = false;
                    // Example: items [ebuy, normal] set both flags, while [normal, normal] sets
                    // only the second.
                    for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {
                        if (cmmdtyInfosBean.getIsEbuyCmmdty()) {
                            hasEbuyCmmdtyInfo = true;
                        } else {
                            hasNormalCmmdtyInfo = true;
                        }
                    }

                    // Set earlier by doCmmdtyInfosBeanClassify; a store still marked all-invalid
                    // gets no summary row in either branch.
                    boolean allInvalid = shopInfosBean.isAllInvalid();

                    // A store mixing ebuy and other items needs only to be not all-invalid. Any
                    // other store also needs bizStatus "1" or "3", checked in the else branch.
                    if (hasEbuyCmmdtyInfo && hasNormalCmmdtyInfo) {
                        if (shopInfosBean.isAtDeliveryRange() && !allInvalid) {
                            // 追加营销数据条目
                            ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = new ShopCartBean.CmmdtyInfosBean();
                            if (shopInfosBean.getStoreOrigin() != null && shopInfosBean.getStoreOrigin().equals("0") && TextUtils
                                    .isEmpty(shopInfosBean.getStoreFormat())) {

                                // 普通门店 默认
                                cmmdtyInfosBean.setItemType(5);
                            } else {
                                cmmdtyInfosBean.setItemType(5);
                            }

                            //设置sale数据源
                            cmmdtyInfosBean.setSalesAmount(CartUtils.getValueFilterNul(shopInfosBean.getSalesAmount()));
                            // Both amounts pass through CartUtils.getValueFilterNul before being
                            // copied.
                            cmmdtyInfosBean.setVipDiffPrice(CartUtils.getValueFilterNul(shopInfosBean.getVipDiffPrice()));
                            // The box fee is copied only when CartUtils.parseDoubleByString reads
                            // it as above zero, so "0" or an empty fee leaves the row's box fee
                            // unset.
                            if (CartUtils.parseDoubleByString(shopInfosBean.getBoxFee()) > 0) {
                                cmmdtyInfosBean.setBoxFee(shopInfosBean.getBoxFee());
                            }
                            if (!TextUtils.isEmpty(shopInfosBean.getPromotionAmount())) {
                                cmmdtyInfosBean.setPromotionAmount(shopInfosBean.getPromotionAmount());
                            }
                            // Appended after the store's real items, so the summary is the store's
                            // last row. It has no main info, so later steps that need main info
                            // skip it.
                            cmmdtyInfosBeanList.add(cmmdtyInfosBean);
                        }
                    } else {
                        // Example: bizStatus "1" or "3" allows the row, while "5" or null adds
                        // none.
                        boolean hasValidCmmdtyInfo = "1".equals(shopInfosBean.getBizStatus()) || "3".equals(shopInfosBean.getBizStatus());

                        if (shopInfosBean.isAtDeliveryRange() && hasValidCmmdtyInfo && !allInvalid) {
                            // 追加营销数据条目
                            ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = new ShopCartBean.CmmdtyInfosBean();
                            if (shopInfosBean.getStoreOrigin() != null && shopInfosBean.getStoreOrigin().equals("0") && TextUtils
                                    .isEmpty(shopInfosBean.getStoreFormat())) {
                                // 普通门店 默认
                                cmmdtyInfosBean.setItemType(5);
                            } else {
                                cmmdtyInfosBean.setItemType(5);
                            }

                            //设置sale数据源
                            cmmdtyInfosBean.setSalesAmount(CartUtils.getValueFilterNul(shopInfosBean.getSalesAmount()));
                            cmmdtyInfosBean.setVipDiffPrice(CartUtils.getValueFilterNul(shopInfosBean.getVipDiffPrice()));
                            if (CartUtils.parseDoubleByString(shopInfosBean.getBoxFee()) > 0) {
                                cmmdtyInfosBean.setBoxFee(shopInfosBean.getBoxFee());
                            }
                            if (!TextUtils.isEmpty(shopInfosBean.getPromotionAmount())) {
                                cmmdtyInfosBean.setPromotionAmount(shopInfosBean.getPromotionAmount());
                            }

                            cmmdtyInfosBeanList.add(cmmdtyInfosBean);
                        }
                    }
                    // Sets back the same list object that was read, now possibly one row longer.
                    shopInfosBean.setCmmdtyList(cmmdtyInfosBeanList);
                }
            }
            return shopInfosBeanList;
        }
        return shopInfosBeanList;
    }

    /**
     * 非到家会员大仓商品变成国内普通状态
     *
     * @return
     */
    public List<ShopCartBean.ShopInfosBean> modifyIsNotHomeVipMemCarreNormal(
            List<ShopCartBean.ShopInfosBean> shopInfosBeanList, ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {
        // Sets status "1" on items that CartUtils.isNotHomeVipMemCarreCmmdty selects in in-range
        // stores, using the cart head. The list is edited in place.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBeanList, shopcartBeanInfo}, this, changeQuickRedirect, false, 84525,
                new Class[]{List.class, ShopCartBean.ShopcartBeanInfo.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }

        if (shopInfosBeanList != null && shopInfosBeanList.size() > 0) {
            for (ShopCartBean.ShopInfosBean shopInfosBean : shopInfosBeanList) {
                // Stores outside the delivery range are skipped, as are stores without items.
                if (shopInfosBean != null && shopInfosBean.getCmmdtyList() != null && shopInfosBean.getCmmdtyList().size() > 0 && shopInfosBean.isAtDeliveryRange()) {
                    for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {
                        if (cmmdtyInfosBean != null && cmmdtyInfosBean.getMainCommdyInfo() != null) {
                            // shopcartBeanInfo must be non-null here, since its head is read for
                            // every item with main info.
                            if (CartUtils.isNotHomeVipMemCarreCmmdty(shopInfosBean, cmmdtyInfosBean.getMainCommdyInfo(), shopcartBeanInfo.getShoppingCartDisplayOutputHead())) {
                                // In productVariety this runs after doCmmdtyInfosBeanClassify, so
                                // the item type chosen there from the old status is not
                                // recomputed.
                                cmmdtyInfosBean.getMainCommdyInfo().setCmmdtyStatus("1");
                            }
                        }
                    }
                }
            }
        }
        return shopInfosBeanList;
    }


    public boolean checkValidCmmdtyInfo(List<ShopCartBean.CmmdtyInfosBean> list) {
        // Returns true as soon as one item's main info is not invalid, and false for a null or
        // empty list or when no item qualifies.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 84526,
                new Class[]{List.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (list != null && list.size() != 0) {
            for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : list) {
                // Item types are reset to 0 as the scan goes, but the method returns at the first
                // valid item. Example: [invalid, valid, x] resets the first two, leaves x
                // untouched and returns true.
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

    public void setShopCardShowStatus(boolean status) {
        shopCardShowStatus = status;
    }

    /**
     * 组织请求结算接口的入参门店集合
     *
     * @param cartIds
     * @param usefulList 一个店铺下有效商品
     * @param storeCode
     * @param deliveryStatus
     * @return
     */
    public String getModifyShopCartParams(String cartIds, List<ShopCartBean.CmmdtyInfosBean> usefulList, String storeCode, String merchantCode, String saleType, String deliveryStatus, boolean ticket) {
        // Delegates to CartUtils.structureModifyParams, inserting the fixed values true and "01"
        // between the store code and the merchant code.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cartIds, usefulList, storeCode, merchantCode, saleType, deliveryStatus, new Byte(ticket ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84527,
                new Class[]{String.class, List.class, String.class, String.class, String.class, String.class, boolean.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return CartUtils.structureModifyParams(cartIds, usefulList, storeCode, true, "01", merchantCode, saleType, deliveryStatus, ticket);
    }

    public String getModifyShopCartParams(String cartIds, List<ShopCartBean.CmmdtyInfosBean> usefulList,
                                          String sendToDate, boolean selected) {
        // Overload for pre-sale changes; delegates to CartUtils.structureModifyParamsForPreSale
        // with its four arguments unchanged.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cartIds, usefulList, sendToDate, new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84528,
                new Class[]{String.class, List.class, String.class, boolean.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return CartUtils.structureModifyParamsForPreSale(cartIds, usefulList, sendToDate, selected);
    }

    public String getModifyShopCartParamsInventory(String cartIds, List<ShopCartBean.CmmdtyInfosBean> usefulList,
                                                   String sendToDate, boolean selected) {
        // Delegates to CartUtils.structureModifyParamsForInventory with two empty strings appended
        // as its last arguments.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cartIds, usefulList, sendToDate, new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84529,
                new Class[]{String.class, List.class, String.class, boolean.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return CartUtils.structureModifyParamsForInventory(cartIds, usefulList, sendToDate, selected, "", "");
    }

    public String getModifyShopCartParams(String cartId, String cmmdtyCode, String cmmdtyQuantity, String storeCode,
                                          String taxFlag, String merchantCode, String sendToDate, String saleType, boolean selected,
                                          String itemNo, String cmmdtyWarmUpStatus, String deliveryStatus, String isEditCmmdty) {
        // Single-item overload; the fixed "01" goes between the send date and the sale type in the
        // call below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cartId, cmmdtyCode, cmmdtyQuantity, storeCode, taxFlag, merchantCode, sendToDate, saleType, new Byte(selected ? (byte) 1 : (byte) 0), itemNo, cmmdtyWarmUpStatus, deliveryStatus, isEditCmmdty}, this, changeQuickRedirect, false, 84530,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, boolean.class, String.class, String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return CartUtils.structureModifyParam(cartId, cmmdtyCode, cmmdtyQuantity, storeCode, taxFlag,
                merchantCode, sendToDate, "01", saleType, selected, itemNo, cmmdtyWarmUpStatus, deliveryStatus, isEditCmmdty);

    }

    /**
     * 根据购房车数量返回
     * -1 异常
     * 0 达到99 最大购买数量
     * 其他 增加后的数量
     *
     * @param localtiem
     * @return
     */
    public int NumAdd(ShopCartBean.MainCmmdtyInfoBean localtiem) {
        // Returns the quantity to show after one increase. The activity begin count is checked
        // first, so it is returned even when the quantity is 99 or more. Example with the values
        // PriceNumberUtils.toInt yields: begin count 5 and quantity 2 give 5; no begin count and quantity 99 give 0;
        // quantity 4 gives 5, or 4 plus the PriceNumberUtils.toInt result for a multi-start item. Any exception,
        // including one from a null item, gives -1.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{localtiem}, this, changeQuickRedirect, false, 84531,
                new Class[]{ShopCartBean.MainCmmdtyInfoBean.class}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int ableInt = 0;
        try {
            String ableNum = localtiem.getActivityBeginCount();
            // An empty begin count leaves ableInt at 0, so only the 99 cap and the step decide the
            // result.
            if (!TextUtils.isEmpty(ableNum)) {
                ableInt = PriceNumberUtils.toInt(ableNum);
            }
            int NowennNum = PriceNumberUtils.toInt(localtiem.getCmmdtyQty());
            if (ableInt > NowennNum) {
                return ableInt;
            } else if (NowennNum >= 99) {
                return 0;
            } else {
                return NowennNum + (localtiem.isMultiStart() ? PriceNumberUtils.toInt(localtiem.getMultiStartCount(), 1) : 1);
            }
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 根据购房车数量返回
     * -1 异常
     * 其他 减少后的数量
     *
     * @param localtiem
     * @return
     */
    public int NumSub(ShopCartBean.MainCmmdtyInfoBean localtiem) {
        // The minimum is the larger of start count and activity begin count, with ties going to
        // the begin count. Above the minimum the result is quantity minus 1. At or below it the
        // result is quantity minus minimum, which is 0 or negative. Example with the values PriceNumberUtils.toInt
        // yields: start 2, begin 3, quantity 3 gives 0, and quantity 5 gives 4; start 4, begin 1,
        // quantity 2 gives -2.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{localtiem}, this, changeQuickRedirect, false, 84532,
                new Class[]{ShopCartBean.MainCmmdtyInfoBean.class}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        try {
            if (PriceNumberUtils.toInt(localtiem.getStartCount()) <= PriceNumberUtils.toInt(localtiem.getActivityBeginCount())) {
                //数量小于商品起购
                if (PriceNumberUtils.toInt(localtiem.getCmmdtyQty()) <= PriceNumberUtils.toInt(localtiem.getActivityBeginCount())) {
                    //数量小于原始存货
                    return PriceNumberUtils.toInt(localtiem.getCmmdtyQty()) - PriceNumberUtils.toInt(localtiem.getActivityBeginCount());
                } else {
                    return PriceNumberUtils.toInt(localtiem.getCmmdtyQty()) - 1;

                }

            } else {
                if (PriceNumberUtils.toInt(localtiem.getCmmdtyQty()) <= PriceNumberUtils.toInt(localtiem.getStartCount())) {
                    //数量小于商品起购
                    return PriceNumberUtils.toInt(localtiem.getCmmdtyQty()) - PriceNumberUtils.toInt(localtiem.getStartCount());
                } else {
                    return PriceNumberUtils.toInt(localtiem.getCmmdtyQty()) - 1;
                }
            }
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 获取所有的有效商品集合
     *
     * @return
     */
    public List<ShopCartBean.CmmdtyInfosBean> getCmmdtyInfoBeanList(List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList
            , boolean isEdit, ShopCartBean.ShopInfosBean shopInfosBean) {
        // Collects the items a caller may select. Ebuy items and items matched by any of four
        // CartUtils checks are skipped in both modes, and outside edit mode invalid items are
        // skipped as well.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cmmdtyInfosBeanList, new Byte(isEdit ? (byte) 1 : (byte) 0), shopInfosBean}, this, changeQuickRedirect, false, 84533,
                new Class[]{List.class, boolean.class, ShopCartBean.ShopInfosBean.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.CmmdtyInfosBean>) proxyResult.result;
        }

        // cmmdtyInfosBeanList must be non-null; entries are read without a null check.
        List<ShopCartBean.CmmdtyInfosBean> selectLists = new ArrayList<>();
        for (ShopCartBean.CmmdtyInfosBean localtiem : cmmdtyInfosBeanList) {
            ShopCartBean.MainCmmdtyInfoBean skuCmmdtyInfosBean = localtiem.getMainCommdyInfo();
            ShopCartBean.CmmdtyHeadInfoBean cmmdtyHeadInfoBean = localtiem.getCommdyHeaderInfo();
            // Items without main info, such as summary rows and recommend rows, are never
            // returned.
            if (skuCmmdtyInfosBean != null) {
                //有效性
                boolean isInvalid = skuCmmdtyInfosBean.isInvalid();
                // Edit mode keeps invalid items, so they can be chosen in edit mode even though
                // they are left out otherwise.
                if (isEdit) {
                    if (localtiem.getIsEbuyCmmdty()) {
                        continue;
                    }
                    // 买赠预售商品
                    if (CartUtils.isWarmUpPreSaleCmmdty(localtiem, skuCmmdtyInfosBean)) {
                        continue;
                    }
                    // 大仓时效商品
                    if (CartUtils.isCarrefourSilentCmmdty(cmmdtyHeadInfoBean, skuCmmdtyInfosBean, shopInfosBean)) {
                        continue;
                    }
                    // 抢购预售商品
                    if (CartUtils.isOutOfRobPreSalemmdty(localtiem, skuCmmdtyInfosBean)) {
                        continue;
                    }
                    // 大仓早鸟抢购
                    if (CartUtils.isWarmUpCarrefourCmmdty(shopInfosBean, skuCmmdtyInfosBean)) {
                        continue;
                    }
                    selectLists.add(localtiem);
                } else {
                    if (!isInvalid) {
                        if (localtiem.getIsEbuyCmmdty()) {
                            continue;
                        }
                        // 买赠预售商品
                        if (CartUtils.isWarmUpPreSaleCmmdty(localtiem, skuCmmdtyInfosBean)) {
                            continue;
                        }
                        // 大仓时效商品
                        if (CartUtils.isCarrefourSilentCmmdty(cmmdtyHeadInfoBean, skuCmmdtyInfosBean, shopInfosBean)) {
                            continue;
                        }
                        // 抢购预售商品
                        if (CartUtils.isOutOfRobPreSalemmdty(localtiem, skuCmmdtyInfosBean)) {
                            continue;
                        }
                        // 大仓早鸟抢购
                        if (CartUtils.isWarmUpCarrefourCmmdty(shopInfosBean, skuCmmdtyInfosBean)) {
                            continue;
                        }
                        selectLists.add(localtiem);
                    }
                }

            }
        }
        return selectLists;
    }

    /**
     * 获取所有的商品集合
     *
     * @return
     */
    public List<ShopCartBean.CmmdtyInfosBean> getAllCmmdtyInfoBeanList(List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList
            , boolean isEdit, ShopCartBean.ShopInfosBean shopInfosBean) {
        // Like getCmmdtyInfoBeanList without the four CartUtils checks: only ebuy items, and
        // outside edit mode invalid items, are dropped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cmmdtyInfosBeanList, new Byte(isEdit ? (byte) 1 : (byte) 0), shopInfosBean}, this, changeQuickRedirect, false, 84534,
                new Class[]{List.class, boolean.class, ShopCartBean.ShopInfosBean.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.CmmdtyInfosBean>) proxyResult.result;
        }
        // A new list each call; items without main info are left out.
        List<ShopCartBean.CmmdtyInfosBean> selectLists = new ArrayList<>();
        for (ShopCartBean.CmmdtyInfosBean localtiem : cmmdtyInfosBeanList) {
            ShopCartBean.MainCmmdtyInfoBean skuCmmdtyInfosBean = localtiem.getMainCommdyInfo();
            ShopCartBean.CmmdtyHeadInfoBean cmmdtyHeadInfoBean = localtiem.getCommdyHeaderInfo();
            if (skuCmmdtyInfosBean != null) {
                //有效性
                boolean isInvalid = skuCmmdtyInfosBean.isInvalid();
                if (isEdit) {
                    if (localtiem.getIsEbuyCmmdty()) {
                        continue;
                    }
                    selectLists.add(localtiem);
                } else {
                    if (!isInvalid) {
                        if (localtiem.getIsEbuyCmmdty()) {
                            continue;
                        }
                        selectLists.add(localtiem);
                    }
                }
            }
        }
        return selectLists;
    }

    /**
     * 获取所有的敦煌商品商品集合
     *
     * @return
     */
    public List<ShopCartBean.CmmdtyInfosBean> getEbuyCmmdtyInfoBeanList(
            List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList, boolean isEdit) {
        // Keeps items flagged getIsEbuyCmmdty whose ebuy store name is empty; outside edit mode
        // they must also be valid.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cmmdtyInfosBeanList, new Byte(isEdit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84535,
                new Class[]{List.class, boolean.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.CmmdtyInfosBean>) proxyResult.result;
        }
        List<ShopCartBean.CmmdtyInfosBean> selectLists = new ArrayList<>();
        for (ShopCartBean.CmmdtyInfosBean localtiem : cmmdtyInfosBeanList) {
            ShopCartBean.MainCmmdtyInfoBean skuCmmdtyInfosBean = localtiem.getMainCommdyInfo();
            if (skuCmmdtyInfosBean != null) {
                //有效性
                boolean isInvalid = skuCmmdtyInfosBean.isInvalid();
                if (isEdit) {
                    // Both conditions are required, so an ebuy item with a store name is left out
                    // in either mode.
                    if (localtiem.getIsEbuyCmmdty() && TextUtils.isEmpty(
                            localtiem.getEbuyStoreName())) {
                        selectLists.add(localtiem);
                    }
                } else {
                    if (!isInvalid && localtiem.getIsEbuyCmmdty() && TextUtils
                            .isEmpty(localtiem.getEbuyStoreName())) {
                        selectLists.add(localtiem);
                    }
                }
            }
        }
        return selectLists;
    }

    /**
     * 获取所有的有效商品集合
     *
     * @return
     */
    public List<ShopCartBean.CmmdtyInfosBean> getCmmdtyInfoBeanListForPre(
            List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList) {
        // Keeps every item whose main info exists and is not invalid, with no ebuy or CartUtils
        // filtering.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cmmdtyInfosBeanList}, this, changeQuickRedirect, false, 84536,
                new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.CmmdtyInfosBean>) proxyResult.result;
        }

        List<ShopCartBean.CmmdtyInfosBean> selectLists = new ArrayList<>();
        for (ShopCartBean.CmmdtyInfosBean localtiem : cmmdtyInfosBeanList) {
            ShopCartBean.MainCmmdtyInfoBean skuCmmdtyInfosBean = localtiem.getMainCommdyInfo();
            if (skuCmmdtyInfosBean != null) {
                //有效性
                boolean isInvalid = skuCmmdtyInfosBean.isInvalid();
                if (!isInvalid) {
                    selectLists.add(localtiem);
                }
            }
        }
        return selectLists;
    }

    /**
     * 获取所有的商品集合
     *
     * @return
     */
    public List<ShopCartBean.CmmdtyInfosBean> getAllCmmdtyInfoBeanList(
            List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList, boolean isEdit) {
        // Two-argument overload: filters on an empty ebuy store name instead of the ebuy flag, so
        // ebuy items without a store name are kept.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cmmdtyInfosBeanList, new Byte(isEdit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84537,
                new Class[]{List.class, boolean.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.CmmdtyInfosBean>) proxyResult.result;
        }
        List<ShopCartBean.CmmdtyInfosBean> selectLists = new ArrayList<>();
        for (ShopCartBean.CmmdtyInfosBean localtiem : cmmdtyInfosBeanList) {
            ShopCartBean.MainCmmdtyInfoBean skuCmmdtyInfosBean = localtiem.getMainCommdyInfo();
            if (skuCmmdtyInfosBean != null) {
                //有效性
                boolean isInvalid = skuCmmdtyInfosBean.isInvalid();
                if (isEdit) {
                    // Edit mode keeps invalid items as long as the store name is empty.
                    if (TextUtils.isEmpty(localtiem.getEbuyStoreName())) {
                        selectLists.add(localtiem);
                    }

                } else {
                    if (!isInvalid && TextUtils.isEmpty(localtiem.getEbuyStoreName())) {
                        selectLists.add(localtiem);
                    }
                }
            }
        }
        return selectLists;
    }

    /**
     * 是否是失效门店
     *
     * @param shopInfosBean
     * @return
     */
    public boolean isStoreInvalid(ShopCartBean.ShopInfosBean shopInfosBean) {
        // True when the store's bizStatus is "5" or "6"; a null store throws.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBean}, this, changeQuickRedirect, false, 84538,
                new Class[]{ShopCartBean.ShopInfosBean.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }


        return "5".equals(shopInfosBean.getBizStatus())
                || "6".equals(shopInfosBean.getBizStatus());
    }

    /**
     * 是否是失效商品
     *
     * @param shopInfosBean
     * @return
     */
    public boolean isCmmdtyInvalid(ShopCartBean.ShopInfosBean shopInfosBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBean}, this, changeQuickRedirect, false, 84539,
                new Class[]{ShopCartBean.ShopInfosBean.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }


        // Applies the same bizStatus "5" or "6" test as isStoreInvalid to the store passed in.
        return "5".equals(shopInfosBean.getBizStatus())
                || "6".equals(shopInfosBean.getBizStatus());
    }

    /**
     * 获取被选中的商品
     *
     * @return
     */
    public List<ShopCartBean.CmmdtyInfosBean> getLocalSelectedCmmdtyList() {
        // Walks the held info's stores in order and returns items whose main info is selected;
        // returns a new list each call, empty when no info is held.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 84540, new Class[]{},
                List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.CmmdtyInfosBean>) proxyResult.result;
        }
        List<ShopCartBean.CmmdtyInfosBean> list = new ArrayList<>();
        ShopCartBean.ShopcartBeanInfo info = getShopcartBeanInfo();
        if (info != null) {
            List<ShopCartBean.ShopInfosBean> storeList = info.getStoreList();
            if (storeList != null && storeList.size() > 0) {
                for (ShopCartBean.ShopInfosBean shopInfosBean : storeList) {
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfosBean.getCmmdtyList();
                    if (cmmdtyInfosBeanList != null && cmmdtyInfosBeanList.size() > 0) {
                        int size = cmmdtyInfosBeanList.size();
                        for (int i = 0; i < size; i++) {
                            ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = cmmdtyInfosBeanList.get(i);
                            if (cmmdtyInfosBean != null) {
                                ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();
                                if (mainCmmdtyInfoBean != null) {
                                    // Reads the selected flag as it stands now, so selections
                                    // changed after the build are seen.
                                    if (mainCmmdtyInfoBean.isSelected()) {
                                        list.add(cmmdtyInfosBean);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 获取预售商品
     *
     * @return
     */
    public List<ShopCartBean.CmmdtyInfosBean> getLocalPreSpellCmmdtyList() {
        // Collects items whose header activity type CartUtils.isPreSellCmmdty accepts for their
        // store; items without header info are skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 84541, new Class[]{},
                List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.CmmdtyInfosBean>) proxyResult.result;
        }
        List<ShopCartBean.CmmdtyInfosBean> list = new ArrayList<>();
        ShopCartBean.ShopcartBeanInfo info = getShopcartBeanInfo();
        if (info != null) {
            List<ShopCartBean.ShopInfosBean> storeList = info.getStoreList();
            if (storeList != null && storeList.size() > 0) {
                for (ShopCartBean.ShopInfosBean shopInfosBean : storeList) {
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfosBean.getCmmdtyList();
                    if (cmmdtyInfosBeanList != null && cmmdtyInfosBeanList.size() > 0) {
                        int size = cmmdtyInfosBeanList.size();
                        for (int i = 0; i < size; i++) {
                            ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = cmmdtyInfosBeanList.get(i);
                            if (cmmdtyInfosBean != null) {
                                ShopCartBean.CmmdtyHeadInfoBean cmmdtyHeadInfoBean = cmmdtyInfosBean.getCommdyHeaderInfo();
                                if (cmmdtyHeadInfoBean != null) {
                                    if (CartUtils.isPreSellCmmdty(cmmdtyHeadInfoBean.getActivityType(), shopInfosBean)) {
                                        list.add(cmmdtyInfosBean);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 获取所有的 买赠预售 商品
     *
     * @return
     */
    public List<ShopCartBean.CmmdtyInfosBean> getLocalWarmUpPreSaleCmmdtyList() {
        // Collects items CartUtils.isWarmUpPreSaleCmmdty accepts; unlike the two queries after it,
        // this one requires both header and main info before asking.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 84542, new Class[]{},
                List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.CmmdtyInfosBean>) proxyResult.result;
        }
        List<ShopCartBean.CmmdtyInfosBean> list = new ArrayList<>();
        ShopCartBean.ShopcartBeanInfo info = getShopcartBeanInfo();
        if (info != null) {
            List<ShopCartBean.ShopInfosBean> storeList = info.getStoreList();
            if (storeList != null && storeList.size() > 0) {
                for (ShopCartBean.ShopInfosBean shopInfosBean : storeList) {
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfosBean.getCmmdtyList();
                    if (cmmdtyInfosBeanList != null && cmmdtyInfosBeanList.size() > 0) {
                        int size = cmmdtyInfosBeanList.size();
                        for (int i = 0; i < size; i++) {
                            ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = cmmdtyInfosBeanList.get(i);
                            if (cmmdtyInfosBean != null) {
                                ShopCartBean.CmmdtyHeadInfoBean cmmdtyHeadInfoBean = cmmdtyInfosBean.getCommdyHeaderInfo();
                                ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();
                                if (cmmdtyHeadInfoBean != null && mainCmmdtyInfoBean != null) {
                                    // 买赠预售商品
                                    if (CartUtils.isWarmUpPreSaleCmmdty(cmmdtyInfosBean, mainCmmdtyInfoBean)) {
                                        list.add(cmmdtyInfosBean);
                                        continue;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 获取所有的 大仓时效 商品
     *
     * @return
     */
    public List<ShopCartBean.CmmdtyInfosBean> getLocalCarrefourSilentCmmdtyList() {
        // Collects items that one CartUtils check accepts, passing header and main info straight
        // through even when either is null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 84543, new Class[]{},
                List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.CmmdtyInfosBean>) proxyResult.result;
        }
        List<ShopCartBean.CmmdtyInfosBean> list = new ArrayList<>();
        ShopCartBean.ShopcartBeanInfo info = getShopcartBeanInfo();
        if (info != null) {
            List<ShopCartBean.ShopInfosBean> storeList = info.getStoreList();
            if (storeList != null && storeList.size() > 0) {
                for (ShopCartBean.ShopInfosBean shopInfosBean : storeList) {
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfosBean.getCmmdtyList();
                    if (cmmdtyInfosBeanList != null && cmmdtyInfosBeanList.size() > 0) {
                        int size = cmmdtyInfosBeanList.size();
                        for (int i = 0; i < size; i++) {
                            ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = cmmdtyInfosBeanList.get(i);
                            if (cmmdtyInfosBean != null) {
                                // 大仓时效商品
                                if (CartUtils.isCarrefourSilentCmmdty(cmmdtyInfosBean.getCommdyHeaderInfo(),
                                        cmmdtyInfosBean.getMainCommdyInfo(), shopInfosBean)) {
                                    list.add(cmmdtyInfosBean);
                                    continue;
                                }
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 获取所有的 大仓早鸟商品
     *
     * @return
     */
    public List<ShopCartBean.CmmdtyInfosBean> getLocalCarrefourWarmIpCmmdtyList() {
        // Collects items that CartUtils.isWarmUpCarrefourCmmdty accepts for their store, passing
        // main info even when it is null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 84544, new Class[]{},
                List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.CmmdtyInfosBean>) proxyResult.result;
        }
        List<ShopCartBean.CmmdtyInfosBean> list = new ArrayList<>();
        ShopCartBean.ShopcartBeanInfo info = getShopcartBeanInfo();
        if (info != null) {
            List<ShopCartBean.ShopInfosBean> storeList = info.getStoreList();
            if (storeList != null && storeList.size() > 0) {
                for (ShopCartBean.ShopInfosBean shopInfosBean : storeList) {
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfosBean.getCmmdtyList();
                    if (cmmdtyInfosBeanList != null && cmmdtyInfosBeanList.size() > 0) {
                        int size = cmmdtyInfosBeanList.size();
                        for (int i = 0; i < size; i++) {
                            ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = cmmdtyInfosBeanList.get(i);
                            if (cmmdtyInfosBean != null) {
                                // 大仓早鸟商品
                                if (CartUtils.isWarmUpCarrefourCmmdty(shopInfosBean, cmmdtyInfosBean.getMainCommdyInfo())) {
                                    list.add(cmmdtyInfosBean);
                                    continue;
                                }
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 获取所有抢购预售商品
     *
     * @return
     */
    public List<ShopCartBean.CmmdtyInfosBean> getLocalOutOfPreSaleCmmdtyList() {
        // Collects items that CartUtils.isOutOfRobPreSalemmdty accepts, passing main info even
        // when it is null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 84545, new Class[]{},
                List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.CmmdtyInfosBean>) proxyResult.result;
        }
        List<ShopCartBean.CmmdtyInfosBean> list = new ArrayList<>();
        ShopCartBean.ShopcartBeanInfo info = getShopcartBeanInfo();
        if (info != null) {
            List<ShopCartBean.ShopInfosBean> storeList = info.getStoreList();
            if (storeList != null && storeList.size() > 0) {
                for (ShopCartBean.ShopInfosBean shopInfosBean : storeList) {
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfosBean.getCmmdtyList();
                    if (cmmdtyInfosBeanList != null && cmmdtyInfosBeanList.size() > 0) {
                        int size = cmmdtyInfosBeanList.size();
                        for (int i = 0; i < size; i++) {
                            ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = cmmdtyInfosBeanList.get(i);
                            if (cmmdtyInfosBean != null) {
                                // 抢购预售商品
                                if (CartUtils.isOutOfRobPreSalemmdty(cmmdtyInfosBean, cmmdtyInfosBean.getMainCommdyInfo())) {
                                    list.add(cmmdtyInfosBean);
                                    continue;
                                }
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 获取编辑态被选中商品的总数量
     *
     * @return
     */
    public int getLocalEditSelectedCount(List<ShopCartBean.CmmdtyInfosBean> list) {
        // Sums the PriceNumberUtils.toInt value of each quantity, not the number of entries. Entries without main
        // info add nothing, and a null or empty list gives 0.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 84546, new Class[]{List.class},
                int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int total = 0;
        if (list != null && !list.isEmpty()) {
            for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : list) {
                if (cmmdtyInfosBean != null) {
                    if (cmmdtyInfosBean.getMainCommdyInfo() == null) {
                        continue;
                    }
                    ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();
                    if (mainCmmdtyInfoBean != null) {
                        int qty = PriceNumberUtils.toInt(mainCmmdtyInfoBean.getCmmdtyQty());
                        total = total + qty;
                    }
                }
            }
        }
        return total;
    }

    /**
     * 获取编辑态被选中的
     *
     * @return
     */
    public List<ShopCartBean.CmmdtyInfosBean> getLocalEditSelectedCmmdtyList() {
        // Returns items whose main info has the edit-select flag set, in store order; a new list
        // each call, empty when no info is held.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 84547, new Class[]{},
                List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.CmmdtyInfosBean>) proxyResult.result;
        }
        List<ShopCartBean.CmmdtyInfosBean> list = new ArrayList<>();
        ShopCartBean.ShopcartBeanInfo info = getShopcartBeanInfo();
        if (info != null) {
            List<ShopCartBean.ShopInfosBean> shopInfosBeanList = info.getStoreList();
            if (shopInfosBeanList != null && shopInfosBeanList.size() > 0) {
                for (ShopCartBean.ShopInfosBean shopInfosBean : shopInfosBeanList) {
                    // Null stores are skipped here, unlike the other getLocal... queries.
                    if (shopInfosBean == null) {
                        continue;
                    }
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfosBean.getCmmdtyList();
                    if (cmmdtyInfosBeanList != null && cmmdtyInfosBeanList.size() > 0) {
                        int size = cmmdtyInfosBeanList.size();
                        for (int i = 0; i < size; i++) {
                            ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = cmmdtyInfosBeanList.get(i);
                            if (cmmdtyInfosBean != null) {
                                ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();
                                if (mainCmmdtyInfoBean != null) {
                                    if (mainCmmdtyInfoBean.isEditSelect()) {
                                        list.add(cmmdtyInfosBean);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 获取编辑态被选中商品的总数量
     *
     * @return
     */
    public int getEditSelectedCount(List<ShopCartBean.CmmdtyInfosBean> list) {
        // Sums parsed quantities, not entries. Example: quantities "2" and "3" give 5; a null or
        // empty list gives 0.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 84548, new Class[]{List.class},
                int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int total = 0;
        if (list != null && !list.isEmpty()) {
            for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : list) {
                if (cmmdtyInfosBean != null) {
                    if (cmmdtyInfosBean.getMainCommdyInfo() == null) {
                        continue;
                    }
                    int qty = PriceNumberUtils.toInt(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyQty());
                    total = total + qty;
                }
            }
        }
        return total;
    }

    /**
     * 获取个数，非敦煌
     *
     * @return
     */
    public int getLocalCmmdtySize() {
        // Counts entries, not quantities: items with main info and an empty ebuy store name, so
        // summary and recommend rows are excluded.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 84549, new Class[]{},
                int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int count = 0;
        ShopCartBean.ShopcartBeanInfo info = getShopcartBeanInfo();
        if (info != null) {
            List<ShopCartBean.ShopInfosBean> storeList = info.getStoreList();
            if (storeList != null && storeList.size() > 0) {
                for (ShopCartBean.ShopInfosBean shopInfosBean : storeList) {
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfosBean.getCmmdtyList();
                    if (cmmdtyInfosBeanList != null && cmmdtyInfosBeanList.size() > 0) {
                        int size = cmmdtyInfosBeanList.size();
                        for (int i = 0; i < size; i++) {
                            ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = cmmdtyInfosBeanList.get(i);
                            if (cmmdtyInfosBean != null) {
                                if (cmmdtyInfosBean.getMainCommdyInfo() != null) {
                                    if (TextUtils.isEmpty(cmmdtyInfosBean.getEbuyStoreName())) {
                                        count++;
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
     * 设置商品的本地券标识
     *
     * @param list
     */
    public void setLocalSelectedCmmdtyList(List<ShopCartBean.CmmdtyInfosBean> list, String code) {
        // Writes code into the isLocalTicket field of each item's main info; entries or main info
        // that are null are skipped, and a null or empty list does nothing.
        if (PatchProxy.proxy(new Object[]{list, code}, this, changeQuickRedirect, false, 84550, new Class[]{List.class, String.class},
                void.class).isSupported) {
            return;
        }
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = list.get(i);
                if (cmmdtyInfosBean != null) {
                    ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();
                    if (mainCmmdtyInfoBean != null) {
                        mainCmmdtyInfoBean.setIsLocalTicket(code);
                    }
                }
            }
        }
    }

    /**
     * 获取优惠券id，如果为活动商品，取活动的pro id，否则返回空字符串
     *
     * @param shopInfosBean
     * @param postion
     * @return
     */
    public String getCouponIdByShopCartBean(ShopCartBean.ShopInfosBean shopInfosBean, int postion) {
        // Returns the promotion id of the item at postion. It returns "" for a null store, a
        // negative or out-of-range position, an item with no main info or an item with no
        // promotion. A null promotion id is returned as null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBean, new Integer(postion)}, this, changeQuickRedirect, false, 84551,
                new Class[]{ShopCartBean.ShopInfosBean.class, int.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (shopInfosBean != null && postion >= 0) {
            List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfosBean.getCmmdtyList();
            String groupId = "";
            // size() >= postion + 1 keeps the index in range. Example: a list of 3 with postion 3
            // fails and gives "".
            if (cmmdtyInfosBeanList != null && !cmmdtyInfosBeanList.isEmpty() && cmmdtyInfosBeanList.size() >= postion + 1) {
                ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBeanList.get(postion).getMainCommdyInfo();
                if (mainCmmdtyInfoBean != null) {
                    if (mainCmmdtyInfoBean.getPromotionVO() != null) {
                        groupId = cmmdtyInfosBeanList.get(postion).getMainCommdyInfo().getPromotionVO().getPromotionId();
                        return groupId;
                    } else {
                        return groupId;
                    }
                }
            } else {
                return groupId;
            }
        }
        return "";
    }

    /**
     * 数据源中抽取判断是否满起送点的方法
     *
     * @param shopInfosBean
     * @return
     */
    public int getPayOrPieceTogetherType(ShopCartBean.ShopInfosBean shopInfosBean) {
        // Returns TYPE_PIECE_TOGETHER when the pay amount is below the store send fare, TYPE_PAY
        // otherwise, and 0 for a null store. An empty send fare counts as 0. Example with the
        // values PriceNumberUtils.toDoubleObject yields: pay 18 and fare 20 give TYPE_PIECE_TOGETHER; pay 20 and fare 20 give
        // TYPE_PAY.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBean}, this, changeQuickRedirect, false, 84552,
                new Class[]{ShopCartBean.ShopInfosBean.class}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        if (shopInfosBean != null) {
            double pay = PriceNumberUtils.toDoubleObject(shopInfosBean.getPayAmount());
            String pieceTogether = shopInfosBean.getStoreSendFare();
            double piece = !TextUtils.isEmpty(pieceTogether) ? PriceNumberUtils.toDoubleObject(pieceTogether) : 0;
            if (pay < piece) {
                return TYPE_PIECE_TOGETHER;
            } else {
                return TYPE_PAY;
            }
        }
        return 0;
    }

    public int getMergePayOrPieceTogetherType(ShopCartBean.EbuyStoreFeeInfo ebuyStoreFeeInfo) {
        // Decides from the yet-needed amount alone. Example: "0" gives TYPE_PAY and "3.5" gives
        // TYPE_PIECE_TOGETHER, while a null info gives 0.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ebuyStoreFeeInfo}, this, changeQuickRedirect, false, 84553,
                new Class[]{ShopCartBean.EbuyStoreFeeInfo.class}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        if (ebuyStoreFeeInfo != null) {
            double needPay = PriceNumberUtils.toDoubleObject(ebuyStoreFeeInfo.getYetNeedAmount());
            if (needPay > 0) {
                return TYPE_PIECE_TOGETHER;
            } else {
                return TYPE_PAY;
            }
        }

        return 0;
    }

    /**
     * 获取不在配送范围内的门店
     *
     * @return
     */
    public List<ClearCmmdtyDto> getInValidStoreList() {
        // Builds one DTO per store outside the delivery range. Each DTO copies only non-empty
        // store codes and, per item, the activity id and type, commodity code and warm-up status.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 84554, new Class[]{},
                List.class);
        if (proxyResult.isSupported) {
            return (List<ClearCmmdtyDto>) proxyResult.result;
        }
        List<ClearCmmdtyDto> clearCmmdtyDtoList = new ArrayList<>();
        // An exception in the loop is swallowed and the DTOs built before it are still returned.
        try {
            ShopCartBean.ShopcartBeanInfo info = shopcartBeanInfo;
            // Returns null, not an empty list, when there is no info or no store, while a cart
            // with no out-of-range store gives an empty list.
            if (info == null) {
                return null;
            }
            ArrayList<ShopCartBean.ShopInfosBean> shopInfosBeanList = info.getStoreList();
            if (shopInfosBeanList == null || shopInfosBeanList.isEmpty()) {
                return null;
            }
            for (ShopCartBean.ShopInfosBean shopInfosBean : shopInfosBeanList) {
                if (shopInfosBean != null) {
                    if (!shopInfosBean.isAtDeliveryRange()) {
                        ClearCmmdtyDto dto = new ClearCmmdtyDto();
                        if (!TextUtils.isEmpty(shopInfosBean.getStoreCode())) {
                            dto.setStoreCode(shopInfosBean.getStoreCode());
                        }
                        if (!TextUtils.isEmpty(shopInfosBean.getMerchantCode())) {
                            dto.setMerchantCode(shopInfosBean.getMerchantCode());
                        }
                        if (!TextUtils.isEmpty(shopInfosBean.getStoreOrigin())) {
                            dto.setStoreOrigin(shopInfosBean.getStoreOrigin());
                        }
                        if (!TextUtils.isEmpty(shopInfosBean.getStoreFormat())) {
                            dto.setStoreFormat(shopInfosBean.getStoreFormat());
                        }
                        // A store without items still gets a DTO, with its item list left unset.
                        if (shopInfosBean.getCmmdtyList() != null && shopInfosBean.getCmmdtyList().size() > 0) {
                            List<ClearCmmdtyDto.CmmmdtyInfo> cmmdtyInfoList = new ArrayList<>();
                            for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {
                                if (cmmdtyInfosBean == null) {
                                    continue;
                                }
                                ClearCmmdtyDto.CmmmdtyInfo info1 = new ClearCmmdtyDto.CmmmdtyInfo();
                                if (cmmdtyInfosBean.getCommdyHeaderInfo() != null) {
                                    info1.setActivityId(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityId());
                                    info1.setActivityType(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType());
                                }
                                if (cmmdtyInfosBean.getMainCommdyInfo() != null) {
                                    info1.setCmmdtyCode(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode());
                                    info1.setCmmdtyWarmUpStatus(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyWarmUpStatus());
                                }
                                cmmdtyInfoList.add(info1);
                            }
                            dto.setCmmdtyList(cmmdtyInfoList);
                        }
                        clearCmmdtyDtoList.add(dto);
                    }
                }
            }
        } catch (Exception e) {
        }
        return clearCmmdtyDtoList;
    }

    /**
     * 将超市门店下的商品按所属门店拆分成新的门店集合
     *
     * @param shopInfosBeanList
     * @return
     */
    public List<ShopCartBean.ShopInfosBean> getNewStoreInfoList(List<ShopCartBean.ShopInfosBean> shopInfosBeanList) {
        // Splits market stores into one store per item store code. Each market store becomes a
        // bare copy, and each of its items goes to the output store whose code equals the item's
        // own store code, with a new store created when the code is new.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopInfosBeanList}, this, changeQuickRedirect, false, 84555,
                new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShopCartBean.ShopInfosBean>) proxyResult.result;
        }
        List<ShopCartBean.ShopInfosBean> shopBeanList_new = new ArrayList<>();
        // Codes of market copies and of stores created here; non-market stores are not added, so
        // an item whose code matches one of them still creates a new store.
        List<String> storeCodes = new ArrayList<>();
        for (ShopCartBean.ShopInfosBean shopInfosBean : shopInfosBeanList) {
            // Entries without a store code are dropped from the result entirely.
            if (shopInfosBean == null || TextUtils.isEmpty(shopInfosBean.getStoreCode())) {
                continue;
            }
            // Non-market stores are added unchanged in the else branch, keeping their place among
            // the copies.
            if (CartUtils.isMarketStore(shopInfosBean)) {
                // 超市门店
                ShopCartBean.ShopInfosBean shopCartBeanBean_new = new ShopCartBean.ShopInfosBean();
                if (!TextUtils.isEmpty(shopInfosBean.getStoreCode())) {
                    shopCartBeanBean_new.setStoreCode(shopInfosBean.getStoreCode());
                }
                if (!TextUtils.isEmpty(shopInfosBean.getMerchantCode())) {
                    shopCartBeanBean_new.setMerchantCode(shopInfosBean.getMerchantCode());
                }
                if (!TextUtils.isEmpty(shopInfosBean.getStoreOrigin())) {
                    shopCartBeanBean_new.setStoreOrigin(shopInfosBean.getStoreOrigin());
                }
                if (!TextUtils.isEmpty(shopInfosBean.getStoreFormat())) {
                    shopCartBeanBean_new.setStoreFormat(shopInfosBean.getStoreFormat());
                }
                if (!TextUtils.isEmpty(shopInfosBean.getDeliveryStatus())) {
                    shopCartBeanBean_new.setDeliveryStatus(shopInfosBean.getDeliveryStatus());
                }
                storeCodes.add(shopInfosBean.getStoreCode());
                // The copy starts with no items; items whose own store code equals the market
                // store's code land back in it.
                shopBeanList_new.add(shopCartBeanBean_new);
                if (shopInfosBean.getCmmdtyList() != null && shopInfosBean.getCmmdtyList().size() > 0) {
                    for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {
                        // Items without store info or a store code, or without both header and
                        // main info, are dropped.
                        if (cmmdtyInfosBean != null && (cmmdtyInfosBean.getCommdyHeaderInfo() != null
                                || cmmdtyInfosBean.getMainCommdyInfo() != null) && cmmdtyInfosBean.getCmmdtyStoreInfo() != null && !TextUtils
                                .isEmpty(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode())) {
                            // 按商品所属门店拆分
                            String storeCode = cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode();
                            // Example: market store M with items of codes M, S and S gives M with
                            // one item and a new store S with two; the first S item creates S and
                            // the second is added to it.
                            if (storeCodes.contains(storeCode)) {
                                // 如果包含同一个store code 则添加该条目进来
                                for (int i = 0; i < shopBeanList_new.size(); i++) {
                                    if (shopBeanList_new.get(i) != null && !TextUtils
                                            .isEmpty(shopBeanList_new.get(i).getStoreCode())) {
                                        if (storeCode.equals(shopBeanList_new.get(i).getStoreCode())) {
                                            // An existing but empty item list is replaced by a new
                                            // one rather than added to.
                                            if (shopBeanList_new.get(i).getCmmdtyList() != null && shopBeanList_new.get(i).getCmmdtyList().size() > 0) {
                                                shopBeanList_new.get(i).getCmmdtyList().add(cmmdtyInfosBean);
                                            } else {
                                                List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList_new = new ArrayList<>();
                                                cmmdtyInfosBeanList_new.add(cmmdtyInfosBean);
                                                shopBeanList_new.get(i).setCmmdtyList(cmmdtyInfosBeanList_new);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // 否则将不同的store set进去，并add列表
                                ShopCartBean.ShopInfosBean shopInfosBean1 = new ShopCartBean.ShopInfosBean();
                                if (!TextUtils.isEmpty(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode())) {
                                    shopInfosBean1.setStoreCode(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode());
                                }
                                if (!TextUtils.isEmpty(cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode()))
                                    shopInfosBean1.setMerchantCode(cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode());
                                if (!TextUtils.isEmpty(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreOrigin()))
                                    shopInfosBean1.setStoreOrigin(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreOrigin());
                                if (!TextUtils.isEmpty(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreFormat()))
                                    shopInfosBean1.setStoreFormat(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreFormat());
                                // The delivery status comes from the parent market store, while
                                // the other codes come from the item's own store info.
                                if (!TextUtils.isEmpty(shopInfosBean.getDeliveryStatus()))
                                    shopInfosBean1.setDeliveryStatus(shopInfosBean.getDeliveryStatus());
                                List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList__new_new = new ArrayList<>();
                                cmmdtyInfosBeanList__new_new.add(cmmdtyInfosBean);
                                shopInfosBean1.setCmmdtyList(cmmdtyInfosBeanList__new_new);
                                storeCodes.add(storeCode);
                                shopBeanList_new.add(shopInfosBean1);
                            }
                        }
                    }
                }
            } else {
                // 非超市门店原样保留
                shopBeanList_new.add(shopInfosBean);
            }
        }
        return shopBeanList_new;
    }

    /**
     * 获取提交订单返回结果 确认支付异常结果
     *
     * @param resultObject
     * @return
     */
    public List<CheckOrderResult.ErrorMsgBean> getGoPayErrorList(Object resultObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultObject}, this, changeQuickRedirect, false, 84556,
                new Class[]{Object.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<CheckOrderResult.ErrorMsgBean>) proxyResult.result;
        }
        // A null result gives null, as does a result without result data.
        if (resultObject == null) {
            return null;
        }

        // Cast without a type check, so an argument that is not a CheckOrderResult throws
        // ClassCastException.
        CheckOrderResult checkOrderResult = (CheckOrderResult) resultObject;
        if (checkOrderResult != null) {
            CheckOrderResult.CheckOrderResultBean checkOrderResultBean = checkOrderResult.getResultData();
            if (checkOrderResultBean != null) {
                return checkOrderResultBean.getErrorList();
            }
        }
        return null;
    }

    /**
     * 获取提交订单返回结果 确认支付状态
     *
     * @param resultObject
     * @return
     */
    public CheckOrderResult.RecSettleOutputHeader getGoPayOutputHeader(Object resultObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultObject}, this, changeQuickRedirect, false, 84557,
                new Class[]{Object.class}, CheckOrderResult.RecSettleOutputHeader.class);
        if (proxyResult.isSupported) {
            return (CheckOrderResult.RecSettleOutputHeader) proxyResult.result;
        }
        // Same null handling and unchecked cast as getGoPayErrorList, returning the settle header
        // instead of the error list.
        if (resultObject == null) {
            return null;
        }

        CheckOrderResult checkOrderResult = (CheckOrderResult) resultObject;
        if (checkOrderResult != null) {
            CheckOrderResult.CheckOrderResultBean checkOrderResultBean = checkOrderResult.getResultData();
            if (checkOrderResultBean != null) {
                return checkOrderResultBean.getToSettleOutputHeader();
            }
        }
        return null;
    }

    /**
     * 获取当前此商品，在购物车内的数量，用于做++同步
     *
     * @param goodsList
     * @return
     */
    public int getRecommendGoodNum(GoodsList goodsList) {
        // Returns the quantity of the last item in store order whose commodity code equals the
        // goods code; 0 when nothing matches or an input is missing.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{goodsList}, this, changeQuickRedirect, false, 84558,
                new Class[]{GoodsList.class}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        if (shopcartBeanInfo == null) {
            return 0;
        }
        int count = 0;
        if (goodsList == null) {
            return count;
        }
        String code = goodsList.getGoodsCode();
        if (code == null) {
            return count;
        }
        if (shopcartBeanInfo.getStoreList() == null || shopcartBeanInfo.getStoreList().size() == 0) {
            return count;
        }
        List<ShopCartBean.ShopInfosBean> shopInfosBeanList = shopcartBeanInfo.getStoreList();
        try {
            for (ShopCartBean.ShopInfosBean shopInfosBean : shopInfosBeanList) {
                if (shopInfosBean == null || shopInfosBean.getCmmdtyList() == null || shopInfosBean.getCmmdtyList().size() <= 0) {
                    continue;
                }
                for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {
                    if (cmmdtyInfosBean == null) {
                        continue;
                    }
                    if (cmmdtyInfosBean.getMainCommdyInfo() != null && cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode() != null
                            && cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode().equals(code) && !TextUtils.isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyQty())) {
                        // Later matches overwrite earlier ones: "2" then "5" give 5. A non-numeric
                        // quantity throws, and the catch below keeps the count found before it.
                        count = Integer.valueOf(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyQty());
                    }
                }
            }
        } catch (Exception e) {
        }
        return count;
    }

    /**
     * 获取当前此商品在购物车内的itemNo
     *
     * @param goodsList
     * @return
     */
    public String getRecommendGoodItemNo(GoodsList goodsList) {
        // Same scan as getRecommendGoodNum, returning the item number of the last match that has a
        // non-empty one; null when nothing matches.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{goodsList}, this, changeQuickRedirect, false, 84559,
                new Class[]{GoodsList.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (shopcartBeanInfo == null) {
            return null;
        }
        String itemNo = null;
        if (goodsList == null) {
            return itemNo;
        }
        String code = goodsList.getGoodsCode();
        if (code == null) {
            return itemNo;
        }
        if (shopcartBeanInfo.getStoreList() == null || shopcartBeanInfo.getStoreList().size() == 0) {
            return itemNo;
        }
        List<ShopCartBean.ShopInfosBean> shopInfosBeanList = shopcartBeanInfo.getStoreList();
        try {
            for (ShopCartBean.ShopInfosBean shopInfosBean : shopInfosBeanList) {
                if (shopInfosBean == null || shopInfosBean.getCmmdtyList() == null || shopInfosBean.getCmmdtyList().size() <= 0) {
                    continue;
                }
                for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {
                    if (cmmdtyInfosBean == null) {
                        continue;
                    }
                    if (cmmdtyInfosBean.getMainCommdyInfo() != null && cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode() != null
                            && cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode().equals(code) && !TextUtils.isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getItemNo())) {
                        // Matches with an empty item number are ignored, so an earlier non-empty
                        // one is kept.
                        itemNo = cmmdtyInfosBean.getMainCommdyInfo().getItemNo();
                    }
                }
            }
        } catch (Exception e) {
        }
        return itemNo;
    }

    /**
     * 获取商品的门店编码
     *
     * @return
     */
    public String getCmmdtyStoreCode(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean) {
        // Returns "" for a null item, missing store info or an empty code, so the result is never
        // null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cmmdtyInfosBean}, this, changeQuickRedirect, false, 84560,
                new Class[]{ShopCartBean.CmmdtyInfosBean.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (cmmdtyInfosBean == null) {
            return "";
        }
        if (cmmdtyInfosBean.getCmmdtyStoreInfo() == null) {
            return "";
        }
        String storeCode = "";
        if (!TextUtils.isEmpty(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode())) {
            storeCode = cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode();
        }
        return storeCode;
    }

    /**
     * 获取商品的商户编码
     *
     * @return
     */
    public String getCmmdtyMerchantCode(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean) {
        // Returns "" in the same cases as getCmmdtyStoreCode, so the result is never null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cmmdtyInfosBean}, this, changeQuickRedirect, false, 84561,
                new Class[]{ShopCartBean.CmmdtyInfosBean.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (cmmdtyInfosBean == null) {
            return "";
        }
        if (cmmdtyInfosBean.getCmmdtyStoreInfo() == null) {
            return "";
        }
        String merchantCode = "";
        if (!TextUtils.isEmpty(cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode())) {
            merchantCode = cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode();
        }
        return merchantCode;
    }

    /**
     * 获取商品的本地券标识
     *
     * @return
     */
    public String getIsTicketValue(boolean b) {
        // Maps true to "1" and false to "0"; it has no PatchProxy guard, so this mapping always
        // runs.
        if (b) {
            return "1";
        } else {
            return "0";
        }
    }


}
