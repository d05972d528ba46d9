/*
 * Presenter for the cart page. It keeps the raw cart response and the side data fetched around it,
 * decides which follow-up requests the view should send, and turns user actions into modify-cart
 * request strings built by PolyShopcartFragmentModel. doGetShowCartData and doGetModifyCartData
 * cache the response in mLocalValue, reset the per-round label, CMS and VIP state, and start a
 * chain of requests. In that chain each response handler (doOnGetVipInfo, dealCart1CmsResult,
 * doOnEbuyCartnfo, doOnGetRecommendGoods) either asks the view for the next request or ends in
 * doOnGetShopCartInfoSuccess. That method re-parses mLocalValue and rebuilds the whole list
 * through the model's productVariety with every cached piece of side data, so the label,
 * coupon-label and united-tag callbacks only update their cache and call it again. Edit-mode
 * selection changes stay local and redraw the same way, while normal-mode selection and quantity
 * changes go out through the view's modify calls.
 */
package moblie.msd.transcart.cart1.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.b.IMvpPresenter;
import com.mivaro.mobile.common.b.IMvpView;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.buscps.tcode.ifs.TCodeListener;
import com.mivaro.mobile.msd.buscps.tcode.ui.CuDialogManager;
import com.mivaro.mobile.msd.service.member.MemberService;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.mobile.util.CartParseUtil;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.service.ebuy.service.user.LoginListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import moblie.msd.transcart.cart1.constants.Cart1Constants;
import moblie.msd.transcart.cart1.model.AgreementVersionInfoDto;
import moblie.msd.transcart.cart1.model.BuyVip;
import moblie.msd.transcart.cart1.model.ClearCmmdtyDto;
import moblie.msd.transcart.cart1.model.CouponLabelResult;
import moblie.msd.transcart.cart1.model.CouponLabelStoreBean;
import moblie.msd.transcart.cart1.model.DataBeanResponse;
import moblie.msd.transcart.cart1.model.EbuyCartInfoDto;
import moblie.msd.transcart.cart1.model.GoodLabel;
import moblie.msd.transcart.cart1.model.GoodsList;
import moblie.msd.transcart.cart1.model.GoodsMetasDto;
import moblie.msd.transcart.cart1.model.LabelRequestDto;
import moblie.msd.transcart.cart1.model.LablelModel;
import moblie.msd.transcart.cart1.model.QueryCanUseCouponRequestMainProduct;
import moblie.msd.transcart.cart1.model.QueryCanUseCouponRequestMainProductDiscount;
import moblie.msd.transcart.cart1.model.QueryCanUseCouponRequestStoreFreight;
import moblie.msd.transcart.cart1.model.QueryCouponLabelRequest;
import moblie.msd.transcart.cart1.model.QueryCouponLabelStoreBean;
import moblie.msd.transcart.cart1.model.QueryCouponServiceProperty;
import moblie.msd.transcart.cart1.model.RecommendGoodsBean;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.model.UnitedTagRequestDto;
import moblie.msd.transcart.cart1.model.UnitedTagResult;
import moblie.msd.transcart.cart1.mvpmodel.PolyShopcartFragmentModel;
import moblie.msd.transcart.cart1.ui.PolymerizationShopcartFragment;
import moblie.msd.transcart.cart1.utils.CartUtils;
import moblie.msd.transcart.cart1.view.IPolymerizationShopcartView;

/**
 * Most methods check the view and model references before doing anything, because detachView
 * clears both and network responses can still arrive afterwards; such late calls then return
 * without effect. Methods that need the cart tree mostly derive it again from the cached
 * mLocalValue string through the model instead of reading the last parsed bean, so they always
 * work on the response of the current round.
 */
public class PolymerizationShopcartPresenter implements IMvpPresenter<IPolymerizationShopcartView> {
    /**
     * Static redirect slot consulted by the Robust PatchProxy guards that open most methods below.
     * A guarded method stops early, returning the proxy's result where it has one, only when
     * PatchProxy reports the call as supported; otherwise the body runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * View the presenter drives. attachView and setmShopcartView set it and detachView clears it,
     * so it is read fresh on every call instead of being captured; even the login and dialog
     * listeners read it again and null-check it when they fire.
     */
    private IPolymerizationShopcartView mShopcartView;
    private boolean isShowCartBack = false;
    private boolean isReconmmendBack = false;
    /**
     * Last ShopCartBean parsed from the cached response. doGetValidCmmdtyList,
     * doOnGetShopCartInfoSuccess, doOnRecommendGetShopCartInfoSuccess, resetCountDownData and
     * getOriginalSelectStatus each overwrite it as a side effect, and setStatisticsProsser reads
     * it to build the item list it reports.
     */
    ShopCartBean mLocalshopCartBeanInfo;
    /**
     * Raw cart response cached by doGetShowCartData and doGetModifyCartData. It starts as a plain
     * Object, so every instanceof String test on it in this class fails, and the parsing methods
     * return early or null, until a real response has been stored.
     */
    Object mLocalValue = new Object();
    /**
     * Recommendation response stored by doOnGetRecommendGoods, or null after a failed one.
     * productRecommendLabelInfo and productRecommendTagInfo write labels, brands and tags into its
     * goods list, and both productVariety calls receive it. Neither reset method clears it, so it
     * lasts until the next recommendation response.
     */
    RecommendGoodsBean recommendGoodsBean = new RecommendGoodsBean();
    /**
     * ebuyCartInfo response stored by doOnEbuyCartnfo, null after a failed call. Neither reset
     * method touches it, so a previous value keeps being passed to productVariety until the next
     * response replaces it.
     */
    EbuyCartInfoDto ebuyCartInfoDto = new EbuyCartInfoDto();
    /**
     * Product labels merged from all batches of the current label round. Both reset methods set it
     * to null, and productVariety then receives null until doOnSuccessGetLabel creates a new list;
     * productLabelRequestData clears it when it exists.
     */
    List<GoodLabel> mLocalLabelData = new ArrayList<>();
    /**
     * Labels for recommended goods from doOnSuccessGetRecommendLabel, replaced wholesale on each
     * response and set to null by both resets.
     */
    List<GoodLabel> mLocalRecommendGoodLabel = new ArrayList<>();
    /**
     * CMS entries from dealCart1CmsResult; set to null at the start of each round and passed to
     * productVariety on every rebuild.
     */
    List<DataBeanResponse> cartCmsData = new ArrayList<>();
    /**
     * Member data from doOnGetVipInfo; null after a failed query and after either reset.
     */
    BuyVip superVipData = new BuyVip();
    /**
     * Store coupon labels from dealCart1CouponLabelResult. doQueryCouponLabelTask empties the list
     * before building a new request, so a rebuild in between shows no stale coupons; a failed
     * response sets it to null, which that clear step tolerates.
     */
    List<CouponLabelStoreBean> storeCouponList = new ArrayList<>();
    /**
     * Number of label batch responses, successful or failed, received in the current round.
     * Comparing it with mLabelRequestSize tells the label callbacks when the last batch is in;
     * increments go through the synchronized inCreaseLabelAsyncCount.
     */
    public int mLabelAsyncCount = 0;
    /**
     * Number of batches of up to 20 commodities that productLabelRequestData sent in the current
     * round; both resets set it to 0.
     */
    public int mLabelRequestSize = 0;
    /**
     * Set once recommendation labels have arrived and been merged into the recommended goods;
     * passed to productVariety and cleared by both resets.
     */
    private boolean isRecoLabelRefresh = false;
    /**
     * Set once united tags have arrived and been merged into the recommended goods; passed to
     * productVariety and cleared by both resets.
     */
    private boolean isRecoUnitedRefresh = false;
    /**
     * True when doOnGetRecommendGoods found that both a recommendation-label request and a
     * united-tag request will be sent. Unlike the two flags above it is not cleared by the resets,
     * only recomputed in doOnGetRecommendGoods.
     */
    private boolean isRecoLabelUnitedExist = false;
    /**
     * Model created with a back reference to this presenter. It holds the edit, fold, CMS and show
     * flags, the local edit and countdown lists, parses responses and builds every modify-cart
     * string. detachView sets it to null.
     */
    private PolyShopcartFragmentModel mPolyShopcartFragmentModel = new PolyShopcartFragmentModel(this);
    /**
     * Member service looked up through ARouter by route path. onCmmdtyItemSubCodeClick reads the
     * new-player flag and group id from it and sends empty values when the lookup gave null.
     */
    MemberService mMemberService = (MemberService) ARouter.getInstance()
            .build("/member/memberService").navigation();

    /**
     * Only stores the view; the model and member service already exist from the field initialisers
     * when this runs.
     */
    public PolymerizationShopcartPresenter(IPolymerizationShopcartView view) {
        attachView(view);
    }

    /**
     * Synchronized together with inCreaseLabelAsyncCount, so a read never interleaves with an
     * increment that holds the presenter's lock.
     */
    public synchronized int getmLabelAsyncCount() {
        return mLabelAsyncCount;
    }

    public synchronized void inCreaseLabelAsyncCount() {
        mLabelAsyncCount++;
    }

    public EbuyCartInfoDto getEbuyCartInfoDto() {
        return ebuyCartInfoDto;
    }

    public void setEbuyCartInfoDto(EbuyCartInfoDto ebuyCartInfoDto) {
        this.ebuyCartInfoDto = ebuyCartInfoDto;
    }

    /**
     * Framework entry point; it casts to the cart view type, so any other IMvpView implementation
     * throws ClassCastException here.
     */
    @Override
    public void attachView(IMvpView view) {
        attachView((IPolymerizationShopcartView) view);
    }

    public void attachView(IPolymerizationShopcartView view) {
        this.mShopcartView = view;
    }

    /**
     * After this both references are null, and later response handlers and click handlers that
     * check them return without effect.
     */
    public void detachView() {
        mPolyShopcartFragmentModel = null;
        mShopcartView = null;
    }

    /**
     * 恢复到正常编辑状态
     */
    public void recoverEditStatus() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84698, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Sets the flag doOnEdit reads; with it true, the next doOnEdit call takes its leave-edit
        // branch.
        if (mPolyShopcartFragmentModel == null) {
            return;
        }
        mPolyShopcartFragmentModel.setEditStatus(true);
    }

    public ShopCartBean getmLocalshopCartBeanInfo() {
        return mLocalshopCartBeanInfo;
    }

    public void setmLocalshopCartBeanInfo(ShopCartBean mLocalshopCartBeanInfo) {
        this.mLocalshopCartBeanInfo = mLocalshopCartBeanInfo;
    }

    /*****
     * 启动请求购物车数据，无网络时展示网络错误
     */
    public void getShopCartInfo() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84699, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Without a view nothing happens. Without network the view shows its network error and the
        // edit button is hidden because there is no list to edit; with network the error state is
        // cleared and the view issues the cart query.
        if (mShopcartView != null) {
            if (mShopcartView.checkNetWorkAvailable()) {
                mShopcartView.onNetWorkNormal();
                mShopcartView.queryShopCartInfo();
            } else {
                mShopcartView.onNetWorkError();
                mShopcartView.hideEditText();
            }
        }
    }

    /**
     * 启动异步请求购物车数据 （开始执行刷新方式）
     *
     * @param isScrollOperation
     */
    public void doOnGetShopCartInfoBegin(boolean isScrollOperation) {

        if (PatchProxy.proxy(new Object[]{new Byte(isScrollOperation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84700, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (mShopcartView != null) {
            // Pull-to-refresh stays disabled until doOnGetShopCartInfoSuccess or
            // doOnGetShopCartInfoFailed enables it again; scroll-triggered loads skip the blocking
            // loading dialog.
            if (!isScrollOperation) {
                // 非滑动操作时显示加载框
                mShopcartView.showLoadingDialog(true);
            }
            mShopcartView.setListViewPullEnabled(false);
        }
    }

    /**
     * 从服务端获取数据，封装成适配器需要的实体类
     *
     * @param class1
     */
    public ShopCartBean.ShopcartBeanInfo doGetValidCmmdtyList(Object class1) {

        // Returns null when the model is gone, when the view is gone or its activity is finishing,
        // or when the argument is not a String. Callers use the result to collect commodities for
        // label, coupon-label and recommendation requests and for the invalid-commodity list.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{class1}, this, changeQuickRedirect, false, 84701, new Class[]{Object.class}, ShopCartBean.ShopcartBeanInfo.class);
        if (proxy.isSupported) {
            return (ShopCartBean.ShopcartBeanInfo) proxy.result;
        }

        if (mPolyShopcartFragmentModel == null) {
            return null;
        }

        if(mShopcartView != null && !mShopcartView.checkActivityIsFinished() && class1 != null && class1 instanceof String){
            // The cached bean and the converted tree come from two separate getShopCartBeanInfo
            // calls on the same string.
            mLocalshopCartBeanInfo = mPolyShopcartFragmentModel.getShopCartBeanInfo((String) class1, ShopCartBean.class);
            ShopCartBean localShopCartBeanInfo = mPolyShopcartFragmentModel.getShopCartBeanInfo((String) class1, ShopCartBean.class);
            return mPolyShopcartFragmentModel.getShopCartBean(localShopCartBeanInfo);
        }

        return null;
    }

    /**
     * 请求服务端数据成功回调 默认走这里
     *
     * @param class1
     * @param fromPage
     */
    public synchronized void doOnGetShopCartInfoSuccess(Object class1, boolean fromPage) {

        if (PatchProxy.proxy(new Object[]{class1, new Byte(fromPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84702, new Class[]{Object.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (mPolyShopcartFragmentModel == null) {
            return;
        }

        // Nothing is drawn once the activity is finishing. Every call closes the loading dialog
        // and restores pull-to-refresh, including redraws triggered by a label response, a
        // selection change or a fold toggle.
        if(mShopcartView != null && !mShopcartView.checkActivityIsFinished()){
            mShopcartView.hideLoadingDialog();
            mShopcartView.setListViewPullEnabled(true);
            mShopcartView.setListViewPullRefreshCompleted();

            boolean hasIrProduct = true; // 区分购物车列表是否有数据
            if(class1 != null && class1 instanceof String){
                mLocalshopCartBeanInfo = mPolyShopcartFragmentModel.getShopCartBeanInfo((String) class1, ShopCartBean.class);
                ShopCartBean localShopCartBeanInfo = mPolyShopcartFragmentModel.getShopCartBeanInfo((String) class1, ShopCartBean.class);
                ShopCartBean.CartHeadInfoBean cartHeadInfoBean = mPolyShopcartFragmentModel.getCartHeadInfoBean(localShopCartBeanInfo);
                ShopCartBean.ShopcartBeanInfo shopcartBeanInfo = mPolyShopcartFragmentModel.getShopCartBean(localShopCartBeanInfo);

                // The list is rebuilt from the fresh parse plus every cached piece of side data,
                // so each redraw shows whatever recommendations, labels, ebuy data, CMS entries,
                // member data and store coupons have arrived so far; fromPage is forwarded
                // unchanged.
                List<ShopCartBean.ShopInfosBean> shopInfosBeans = mPolyShopcartFragmentModel.productVariety(shopcartBeanInfo, recommendGoodsBean, ebuyCartInfoDto, mLocalLabelData, mLocalRecommendGoodLabel, fromPage, isRecoLabelRefresh, isRecoUnitedRefresh, isRecoLabelUnitedExist, cartCmsData, superVipData, storeCouponList);

                // checkmMrketCountDown converts the pick-up duration with Integer.valueOf; this
                // catch-all keeps a non-numeric duration from aborting the redraw.
                try {
                    checkmMrketCountDown(shopInfosBeans); //市场购物车倒计时
                } catch (Exception e) {

                }
                mShopcartView.removeHeadView();
                if(shopInfosBeans != null && shopInfosBeans.size() > 0){
                    /**
                     * 商品信息返回展示
                     */
                    // 为空店铺添加推荐数据
                    shopcartBeanInfo = mPolyShopcartFragmentModel.addRecommendStore(shopInfosBeans, shopcartBeanInfo);
                    // 没有有效商品展示空购物车
                    if(!mPolyShopcartFragmentModel.isHasValidShop()){
                        // Stores are present but the model reports no valid shop, so the model is
                        // asked to add its empty-view store to the list.
                        mPolyShopcartFragmentModel.addEmptyViewStore(shopInfosBeans, shopcartBeanInfo);
                    }
                    // refreshShopCartInfo receives the object addRecommendStore returned, and
                    // containsEmptyViewStore later checks that same object.
                    mShopcartView.updateCmsAdvStatus(mPolyShopcartFragmentModel.isCmsShowStatus());
                    mShopcartView.refreshShopCartInfo(shopcartBeanInfo);
                } else {
                    /**
                     * 返回结果没有数据
                     */
                    mShopcartView.updateCmsAdvStatus(mPolyShopcartFragmentModel.isCmsShowStatus());
                    // No stores at all: the adapter gets null and the full-page empty state is
                    // shown; hasIrProduct records this for the edit-button decision below.
                    mShopcartView.refreshShopCartInfo(null);
                    mShopcartView.onShopCartFullEmpty(View.VISIBLE);
                    hasIrProduct = false;
                }
                // The address header is shown in both cases; only the full-page empty state
                // differs, turned off when a valid shop exists and turned on again only when the
                // list had no stores.
                if(mPolyShopcartFragmentModel.isHasValidShop()){ // 有有效的商品
                    mShopcartView.showShopCartAddrInfo(cartHeadInfoBean);
                    mShopcartView.onShopCartFullEmpty(View.GONE);
                } else {
                    mShopcartView.showShopCartAddrInfo(cartHeadInfoBean);
                    // 商品列表没数据的情况下展示空购物车
                    if (!hasIrProduct) {
                        mShopcartView.onShopCartFullEmpty(View.VISIBLE);
                    }
                }

                // Edit controls are hidden and the selection reset when there are no stores or an
                // empty-view store is in the list, so edit mode cannot be entered on a list with
                // nothing editable.
                if (!hasIrProduct || containsEmptyViewStore(shopcartBeanInfo)) {
                    // 商品列表没数据的情况下隐藏编辑按钮
                    mShopcartView.hideEditText();
                    mShopcartView.hideDeleteLayout();
                    mShopcartView.recoverSelectedStatus();
                } else {
                    // 商品列表有数据展示编辑按钮
                    mShopcartView.showEditText();
                }

                // Select-all state is recomputed after every redraw, before the view is asked to
                // query the cart status.
                dealDeleView();
                mShopcartView.queryShopCartStatus();
            }
        }
    }

    /**
     * True only when the cart head parsed from the argument has showEBuyCart equal to "01"; a
     * missing model, a non-String argument or a missing head gives false. The next two methods
     * apply the same test to other head flags.
     */
    private boolean isEbuyShowFlagOpen(Object class1) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{class1}, this, changeQuickRedirect, false, 84703, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (mPolyShopcartFragmentModel == null) {
            return false;
        }
        if(class1 != null && class1 instanceof String){
            ShopCartBean localShopCartBeanInfo = mPolyShopcartFragmentModel.getShopCartBeanInfo((String) class1, ShopCartBean.class);
            ShopCartBean.CartHeadInfoBean cartHeadInfoBean = mPolyShopcartFragmentModel.getCartHeadInfoBean(localShopCartBeanInfo);
            if (cartHeadInfoBean == null || TextUtils.isEmpty(cartHeadInfoBean.getShowEBuyCart()) || !cartHeadInfoBean.getShowEBuyCart().equals("01")) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test on the suggest flag; it decides whether recommendations are requested in
     * requestEbuyEntryOrRecommend and doOnEbuyCartnfo.
     */
    private boolean isRecommendFlagOpen(Object class1) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{class1}, this, changeQuickRedirect, false, 84704, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (mPolyShopcartFragmentModel == null) {
            return false;
        }
        if(class1 != null && class1 instanceof String){
            ShopCartBean localShopCartBeanInfo = mPolyShopcartFragmentModel.getShopCartBeanInfo((String) class1, ShopCartBean.class);
            ShopCartBean.CartHeadInfoBean cartHeadInfoBean = mPolyShopcartFragmentModel.getCartHeadInfoBean(localShopCartBeanInfo);
            if (cartHeadInfoBean == null || TextUtils.isEmpty(cartHeadInfoBean.getSuggestFlag()) || !cartHeadInfoBean.getSuggestFlag().equals("01")) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test on the boom-sticker flag; it gates the product-label request in doGoodsLabelTask
     * and forces the refresh flag to false in the recommendation and ebuy handlers.
     */
    private boolean isBoomFlagOpen(Object class1) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{class1}, this, changeQuickRedirect, false, 84705, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (mPolyShopcartFragmentModel == null) {
            return false;
        }
        if(class1 != null && class1 instanceof String){
            ShopCartBean localShopCartBeanInfo = mPolyShopcartFragmentModel.getShopCartBeanInfo((String) class1, ShopCartBean.class);
            ShopCartBean.CartHeadInfoBean cartHeadInfoBean = mPolyShopcartFragmentModel.getCartHeadInfoBean(localShopCartBeanInfo);
            if (cartHeadInfoBean == null || TextUtils.isEmpty(cartHeadInfoBean.getBoomStickerFlag()) || !cartHeadInfoBean.getBoomStickerFlag().equals("01")) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查店铺是否为空购物车引导类型
     *
     * @param shopcartBeanInfo
     */
    public boolean containsEmptyViewStore(ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{shopcartBeanInfo}, this, changeQuickRedirect, false, 84706, new Class[]{ShopCartBean.ShopcartBeanInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        // Scans every entry without stopping early; any non-null entry with item type 3 makes the
        // result true, while a null bean or a missing or empty store list gives false.
        if (shopcartBeanInfo == null) {
            return false;
        }
        boolean hasEmptyViewStore = false;
        // 检测是否为空购物车引导
        if (shopcartBeanInfo.getStoreList() != null && shopcartBeanInfo.getStoreList().size() > 0) {
            for (ShopCartBean.ShopInfosBean shopInfosBean : shopcartBeanInfo.getStoreList()) {
                if (shopInfosBean != null && 3 == shopInfosBean.getItemType()) {
                    hasEmptyViewStore = true;
                }
            }
        }
        return hasEmptyViewStore;
    }

    /**
     * 检测是否只有购物车推荐店铺
     *
     * @param shopcartBeanInfo
     * @return
     */
    public boolean isOnlyRecommendStore(ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{shopcartBeanInfo}, this, changeQuickRedirect, false, 84707, new Class[]{ShopCartBean.ShopcartBeanInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        // True only for a list of exactly two entries with item types 3 then 2. Example: types [3,
        // 2] give true; [2, 3], [3, 2, 2] or a null first entry give false.
        if ((shopcartBeanInfo == null || shopcartBeanInfo.getStoreList() == null)
                || shopcartBeanInfo.getStoreList().size() != 2
                || shopcartBeanInfo.getStoreList().get(0) == null
                || 3 != shopcartBeanInfo.getStoreList().get(0).getItemType()
                || shopcartBeanInfo.getStoreList().get(1) == null
                || 2 != shopcartBeanInfo.getStoreList().get(1).getItemType()) {
            return false;
        }
        return true;
    }

    /**
     * Tests the same two-entry pattern, item types 3 then 2, as isOnlyRecommendStore.
     */
    public boolean isOnlyCmsAdvStore(ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{shopcartBeanInfo}, this, changeQuickRedirect, false, 84708, new Class[]{ShopCartBean.ShopcartBeanInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        if ((shopcartBeanInfo == null || shopcartBeanInfo.getStoreList() == null)
                || shopcartBeanInfo.getStoreList().size() != 2
                || shopcartBeanInfo.getStoreList().get(0) == null
                || 3 != shopcartBeanInfo.getStoreList().get(0).getItemType()
                || shopcartBeanInfo.getStoreList().get(1) == null
                || 2 != shopcartBeanInfo.getStoreList().get(1).getItemType()) {
            return false;
        }
        return true;
    }

    /**
     * True only for exactly two entries with item types 4 then 3, in that order.
     */
    public boolean isOnlyEbuyEntryStore(ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{shopcartBeanInfo}, this, changeQuickRedirect, false, 84709, new Class[]{ShopCartBean.ShopcartBeanInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        if ((shopcartBeanInfo == null || shopcartBeanInfo.getStoreList() == null)
                || shopcartBeanInfo.getStoreList().size() != 2
                || shopcartBeanInfo.getStoreList().get(0) == null
                || 4 != shopcartBeanInfo.getStoreList().get(0).getItemType()
                || shopcartBeanInfo.getStoreList().get(1) == null
                || 3 != shopcartBeanInfo.getStoreList().get(1).getItemType()) {
            return false;
        }
        return true;
    }

    /**
     * True only for exactly three entries with item types 4, 3 and 2, in that order; any null
     * entry gives false.
     */
    public boolean isOnlyRecommendAndEbuyEntryStore(ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{shopcartBeanInfo}, this, changeQuickRedirect, false, 84710, new Class[]{ShopCartBean.ShopcartBeanInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        if ((shopcartBeanInfo == null || shopcartBeanInfo.getStoreList() == null)
                || shopcartBeanInfo.getStoreList().size() != 3
                || shopcartBeanInfo.getStoreList().get(0) == null
                || 4 != shopcartBeanInfo.getStoreList().get(0).getItemType()
                || shopcartBeanInfo.getStoreList().get(1) == null
                || 3 != shopcartBeanInfo.getStoreList().get(1).getItemType()
                || shopcartBeanInfo.getStoreList().get(2) == null
                || 2 != shopcartBeanInfo.getStoreList().get(2).getItemType()) {
            return false;
        }
        return true;
    }

    /**
     * 添加市场购物车 倒计时逻辑
     *
     * @param shopInfosBean
     */
    private void checkmMrketCountDown(List<ShopCartBean.ShopInfosBean> shopInfosBean) {

        if (PatchProxy.proxy(new Object[]{shopInfosBean}, this, changeQuickRedirect, false, 84711, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only stores whose origin is "-99", the origin isMarketStore also tests, take part. For
        // each, a positive duration starts the view's countdown with that value and anything else
        // stops it; with several such stores the calls run in list order. A non-numeric duration
        // makes Integer.valueOf throw, which the caller catches.
        if (shopInfosBean != null && shopInfosBean.size() > 0) {
            for (ShopCartBean.ShopInfosBean shopInfo : shopInfosBean) {
                if(shopInfo != null && !TextUtils.isEmpty(shopInfo.getStoreOrigin()) && "-99".equals(shopInfo.getStoreOrigin())){ //市场购物车
                    if(!TextUtils.isEmpty(shopInfo.getSelfLiftDuration()) && Integer.valueOf(shopInfo.getSelfLiftDuration()) > 0) {
                        mShopcartView.sartUpCountDown(Integer.valueOf(shopInfo.getSelfLiftDuration()));
                    } else {
                        mShopcartView.stopHandler();
                    }
                }
            }
        }
    }

    /**
     * Returns the index in the store list of the store matching storeCode, or -1 when the bean or
     * list is missing or nothing matches. With isStorePick "1" only stores of origin "-99" may
     * match, otherwise only stores of another origin. Example: storeCode "A", stores [A with
     * origin -99, A with origin 0]: isStorePick "1" gives 0, anything else gives 1.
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
        // Exceptions from the scan are swallowed; whatever index was found before the exception is
        // returned.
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
                // The fallback takes the last store holding a commodity whose code equals
                // refurbishCode; an empty refurbishCode never matches, leaving -1.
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
        // The argument is cast to String, so a non-String value throws ClassCastException. Every
        // commodity whose cart quantity exceeds one of its limits is stamped with the store,
        // merchant and origin it must be modified under and collected; one modify request for all
        // of them then goes out through modifyShopcartForPreSpell.
        if (value == null || mPolyShopcartFragmentModel == null) {
            return;
        }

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
                // Missing quantity strings count as 0, so a commodity without an arrival quantity
                // but with a positive cart quantity is always flagged by the cmmdtyQty >
                // arrivalQty test below. Example: quantity "3" and no arrival quantity give 3 > 0,
                // flagged.
                int cmmdtyQty = 0;
                int arrivalQty = 0;
                if (mCmmdtyInfosData != null && mCmmdtyInfosData.getMainCommdyInfo() != null && !TextUtils.isEmpty(mCmmdtyInfosData.getMainCommdyInfo().getCmmdtyQty())) {
                    cmmdtyQty = Integer.valueOf(mCmmdtyInfosData.getMainCommdyInfo().getCmmdtyQty());
                }

                if (mCmmdtyInfosData != null && mCmmdtyInfosData.getMainCommdyInfo() != null && !TextUtils.isEmpty(mCmmdtyInfosData.getMainCommdyInfo().getArrivalQty())) {
                    arrivalQty = Integer.valueOf(mCmmdtyInfosData.getMainCommdyInfo().getArrivalQty());
                }


                // Warm-up status "2" outside shops the CartUtils shop check accepts: flagged when
                // the cart quantity exceeds the arrival quantity, or the available or remaining
                // quantity where those strings are present. Example: quantity 5, arrival 10,
                // available 4 gives flagged through the available test.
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
                        // Market-store commodities prefer their own store and merchant codes from
                        // the model and fall back to the store's codes when those are empty; every
                        // other store stamps its own codes on its commodities.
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
                } else if (!isMarketStore(mShopInfosData)
                        && !CartUtils.isCarrefourShop(mShopInfosData)) {
                    // Stores that are neither market stores nor accepted by the CartUtils shop
                    // check: flagged when the quantity exceeds the arrival quantity or, if
                    // present, the remaining purchase limit. Example: quantity 4, arrival 10,
                    // limit "2" gives flagged.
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
                    // Remaining case, market stores and stores the CartUtils check accepts: only
                    // the arrival quantity is compared.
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
        // All flagged commodities go out in one request with flag "N" rather than one request
        // each; a null or empty parameter string sends nothing.
        if (changeCount > 0) {
            String mModifyShoppingCartParams = mPolyShopcartFragmentModel.getModifyShopCartParamsInventory(
                    "N",
                    mPolyShopcartFragmentModel.getCmmdtyInfoBeanListForPre(noLimitModifyCmmdtyInfos),
                    null, false);
            SuningLog.d("shopcart", mModifyShoppingCartParams);
            if (mModifyShoppingCartParams != null && !"".equals(mModifyShoppingCartParams)) {
                mShopcartView.modifyShopcartForPreSpell(mModifyShoppingCartParams, false);
            }
        }
    }

    /**
     * True only when the warm-up status string is exactly "2"; a null bean or main info gives
     * false.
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
     * True only when both the warm-up status and the sale status are "1".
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

    /**
     * Runs productVariety on a fresh parse with fromPage true but pushes nothing to the view, so
     * only the model's state and the cached mLocalshopCartBeanInfo change; the getCartHeadInfoBean
     * result is discarded.
     */
    public void doOnRecommendGetShopCartInfoSuccess(Object mValue) {
        if (mPolyShopcartFragmentModel == null) {
            return;
        }

        if (mShopcartView == null || mShopcartView.checkActivityIsFinished()) {
            return;
        }

        if (mValue != null && mValue instanceof String) {
            mLocalshopCartBeanInfo = mPolyShopcartFragmentModel.getShopCartBeanInfo((String) mValue, ShopCartBean.class);
            ShopCartBean mshopCartModel = mPolyShopcartFragmentModel.getShopCartBeanInfo((String) mValue, ShopCartBean.class);
            ShopCartBean.ShopcartBeanInfo mShopCartBean = mPolyShopcartFragmentModel.getShopCartBean(mshopCartModel);
            mPolyShopcartFragmentModel.getCartHeadInfoBean(mshopCartModel);
            mPolyShopcartFragmentModel.productVariety(mShopCartBean, recommendGoodsBean, ebuyCartInfoDto, mLocalLabelData,
                    mLocalRecommendGoodLabel, true, isRecoLabelRefresh, isRecoUnitedRefresh, isRecoLabelUnitedExist,
                    cartCmsData, superVipData, storeCouponList);
        }
    }

    /**
     * Entry point for a new cart response: it caches the response, resets the per-round state
     * (labels, counters, refresh flags, member and CMS data, the model's countdown data) and
     * starts the request chain. The quick-delete button is updated from the new data first; then
     * the member query runs when CartUtils asks for it, else the CMS query when the cart has data,
     * else ebuy entry or recommendations.
     */
    public void doGetShowCartData(Object value) {
        if(mShopcartView == null){
            return;
        }
        this.mLocalValue = value;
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
        // An exception while starting the chain is swallowed; the state reset above has already
        // happened.
        try {
            showOrHideQuickDelete();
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
        // Exactly one branch runs: ebuy cart info when its flag is on, else recommendations built
        // from the valid commodity codes, else an immediate redraw followed by product-label and
        // coupon-label requests. In the last branch fromPage is the inverse of the boom flag, so
        // the first redraw passes false when product labels will follow. The ebuy test reads
        // mValue and the recommend test mLocalValue; every caller here passes the cached value, so
        // both read the same data.
        if (isEbuyShowFlagOpen(mValue)) {
            requestEbuyCartInfoTask();
        } else if (isRecommendFlagOpen(mLocalValue)) {
            requestRecommendTask(CartUtils.structureRecommendParams(getValidCmmdty(mLocalValue)));
        } else {
            boolean isBoomOpen = isBoomFlagOpen(mValue);
            doOnGetShopCartInfoSuccess(mLocalValue, !isBoomOpen);
            doGoodsLabelTask(mLocalValue);
            doQueryCouponLabelTask(mLocalValue);
        }
    }

    /**
     * 优惠标签
     */
    private void doQueryCouponLabelTask(Object obj) {
        // Builds one coupon-label request from the current cart and hands it to the view. Stores
        // outside delivery range, outside business hours or with only invalid commodities are left
        // out; market stores are split by each commodity's own store and merchant codes, other
        // stores become one entry each.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 84719, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mShopcartView == null) {
            return;
        }

        // 清除上次的店铺优惠券数据
        if (storeCouponList != null) {
            storeCouponList.clear();
        }
        final ShopCartBean.ShopcartBeanInfo data = doGetValidCmmdtyList(obj);
        if (data == null) {
            return;
        }
        List<ShopCartBean.ShopInfosBean> shopInfosBeanList = data.getStoreList();
        if (shopInfosBeanList == null || shopInfosBeanList.size() < 0) {
            return;
        }
        QueryCouponLabelRequest request = new QueryCouponLabelRequest();

        List<QueryCouponLabelStoreBean> couponLabelStoreBeanList = new ArrayList<>();
        for (ShopCartBean.ShopInfosBean storeBeans : shopInfosBeanList) {
            if (storeBeans == null || storeBeans.getCmmdtyList() == null) {
                continue;
            }
            // 一个店铺，是否全部失效
            boolean can = false;
            // setAllInvalid is stored on each store as a side effect: true when it has no
            // commodities or when none has main info marked valid. A commodity without main info
            // neither counts as valid nor stops the scan.
            List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeans = storeBeans.getCmmdtyList();
            if (cmmdtyInfosBeans == null || cmmdtyInfosBeans.size() == 0) {
                storeBeans.setAllInvalid(true);
            } else {
                for (ShopCartBean.CmmdtyInfosBean goodsBean : cmmdtyInfosBeans) {
                    if (!can) {
                        if (goodsBean.getMainCommdyInfo() == null) {
                        } else {
                            can = !goodsBean.getMainCommdyInfo().isInvalid();
                        }
                    }
                }
                storeBeans.setAllInvalid(!can);
            }
            // 非全部失效的店铺
            if (storeBeans.isAtDeliveryRange() && !unBusinesTime(storeBeans) && !storeBeans.isAllInvalid()) {
                // Market store: one request entry per distinct store-code and merchant-code pair
                // among its valid commodities. Example: commodities on (S1, M1), (S1, M1) and (S2,
                // M2) give two entries, the first with two products. A commodity with both codes
                // empty is skipped; existing entries with an empty code are never matched, so a
                // commodity with one empty code gets an entry of its own.
                if (CartUtils.isMarketStore(storeBeans)) { // 集市和拿券购物车拆店
                    List<QueryCouponLabelStoreBean> couponLabelStoreMarketList = new ArrayList<>();

                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfoList = storeBeans.getCmmdtyList();
                    for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : cmmdtyInfoList) {
                        if (cmmdtyInfosBean == null || (cmmdtyInfosBean.getMainCommdyInfo() != null && cmmdtyInfosBean.getMainCommdyInfo().isInvalid())) {
                            continue;
                        }
                        if (cmmdtyInfosBean.getCmmdtyStoreInfo() == null) {
                            continue;
                        }
                        String storeCode = cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode();
                        String merchantCode = cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode();
                        if (TextUtils.isEmpty(storeCode) && TextUtils.isEmpty(merchantCode)) {
                            continue;
                        }

                        boolean existStore = false;
                        for (QueryCouponLabelStoreBean couponStoreBean : couponLabelStoreMarketList) {
                            String couponStoreCode = couponStoreBean.getStoreCode();
                            String couponMerchantCode = couponStoreBean.getMerchantCode();
                            if (TextUtils.isEmpty(couponStoreCode) || TextUtils.isEmpty(couponMerchantCode)) {
                                continue;
                            }
                            // Same pair already present: the product, built field by field as in
                            // the new-entry branch below, is appended to that entry's main product
                            // list.
                            if (TextUtils.equals(storeCode, couponStoreCode) && TextUtils.equals(merchantCode, couponMerchantCode)) { // 数据已存在，单品汇总
                                existStore = true;
                                QueryCanUseCouponRequestMainProduct mainProduct = new QueryCanUseCouponRequestMainProduct();
                                if (cmmdtyInfosBean.getMainCommdyInfo() != null) {
                                    mainProduct.setItemId(cmmdtyInfosBean.getMainCommdyInfo().getItemNo());
                                    mainProduct.setCommdtyCode(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode());
                                    mainProduct.setProductListPrice(cmmdtyInfosBean.getMainCommdyInfo().getSalesPrice());
                                    mainProduct.setStoreId(cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode());
                                    mainProduct.setProductQty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyQty());
                                    mainProduct.setEntityStoreId(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode());
                                    mainProduct.setIsChecked(cmmdtyInfosBean.getMainCommdyInfo().getIsTicket());

                                    List<ShopCartBean.ServiceProperty> servicePropertyLists = cmmdtyInfosBean.getMainCommdyInfo().getServicePropertyLists();
                                    if (servicePropertyLists != null && servicePropertyLists.size() > 0) {
                                        ArrayList<QueryCouponServiceProperty> list = new ArrayList<>();
                                        for (ShopCartBean.ServiceProperty servicePropertyList : servicePropertyLists) {
                                            if (servicePropertyList == null) {
                                                continue;
                                            }
                                            QueryCouponServiceProperty property = new QueryCouponServiceProperty();
                                            property.setServiceType(servicePropertyList.getServiceType());
                                            property.setServiceFlag(servicePropertyList.getServiceFlag());
                                            list.add(property);
                                        }
                                        mainProduct.setServicePropertyLists(list);
                                    }
                                }
                                //activityType
                                if (cmmdtyInfosBean.getCommdyHeaderInfo() != null) {
                                    mainProduct.setActivityType(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType());
                                }
                                // discountList
                                ArrayList<QueryCanUseCouponRequestMainProductDiscount> list = new ArrayList<>();
                                QueryCanUseCouponRequestMainProductDiscount discountList = new QueryCanUseCouponRequestMainProductDiscount();
                                if (cmmdtyInfosBean.getCommdyHeaderInfo() != null) {
                                    discountList.setActivityType(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType());
                                }
                                if (cmmdtyInfosBean.getMainCommdyInfo() != null && cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO() != null) {
                                    discountList.setDiscount(cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO().getAllocatedAmount());
                                }
                                // A discount item is sent only when both the activity type and the
                                // allocated amount are non-empty; otherwise the product carries no
                                // discount list at all.
                                if (!TextUtils.isEmpty(discountList.getActivityType()) && !TextUtils.isEmpty(discountList.getDiscount())) {
                                    list.add(discountList);
                                }
                                if (list.size() != 0) {
                                    mainProduct.setDiscountList(list);
                                }
                                couponStoreBean.getMainProductList().add(mainProduct);
                            }
                        }

                        // New pair: the entry takes its store format from the commodity but its
                        // origin and discount info from the parent store, and gets a freight list
                        // with one item keyed by the merchant code and carrying the parent store's
                        // whole delivery fare.
                        if (!existStore) { // 数据不存在，增加数据
                            QueryCouponLabelStoreBean couponLabelStoreBean = new QueryCouponLabelStoreBean(); // 一行数据的一个单品
                            // storeCode merchantCode storeOrigin storeFormat discountInfoList storeFreightList
                            couponLabelStoreBean.setStoreCode(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode());
                            couponLabelStoreBean.setMerchantCode(cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode());
                            couponLabelStoreBean.setStoreOrigin(storeBeans.getStoreOrigin());
                            couponLabelStoreBean.setStoreFormat(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreFormat());
                            couponLabelStoreBean.setDiscountInfolist(storeBeans.getDiscountInfolist());

                            List<QueryCanUseCouponRequestMainProduct> mainProductList = new ArrayList<>();

                            QueryCanUseCouponRequestMainProduct mainProduct = new QueryCanUseCouponRequestMainProduct();
                            // itemId commdtyCode productListPrice storeId productQty entityStoreId isChecked
                            if (cmmdtyInfosBean.getMainCommdyInfo() != null) {
                                mainProduct.setItemId(cmmdtyInfosBean.getMainCommdyInfo().getItemNo());
                                mainProduct.setCommdtyCode(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode());
                                mainProduct.setProductListPrice(cmmdtyInfosBean.getMainCommdyInfo().getSalesPrice());
                                mainProduct.setStoreId(cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode());
                                mainProduct.setProductQty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyQty());
                                mainProduct.setEntityStoreId(cmmdtyInfosBean.getCmmdtyStoreInfo().getStoreCode());
                                mainProduct.setIsChecked(cmmdtyInfosBean.getMainCommdyInfo().getIsTicket());

                                List<ShopCartBean.ServiceProperty> servicePropertyLists = cmmdtyInfosBean.getMainCommdyInfo().getServicePropertyLists();
                                if (servicePropertyLists != null && servicePropertyLists.size() > 0) {
                                    ArrayList<QueryCouponServiceProperty> list = new ArrayList<>();
                                    for (ShopCartBean.ServiceProperty servicePropertyList : servicePropertyLists) {
                                        if (servicePropertyList == null) {
                                            continue;
                                        }
                                        QueryCouponServiceProperty property = new QueryCouponServiceProperty();
                                        property.setServiceType(servicePropertyList.getServiceType());
                                        property.setServiceFlag(servicePropertyList.getServiceFlag());
                                        list.add(property);
                                    }
                                    mainProduct.setServicePropertyLists(list);
                                }
                            }
                            //activityType
                            if (cmmdtyInfosBean.getCommdyHeaderInfo() != null) {
                                mainProduct.setActivityType(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType());
                            }

                            // discountList
                            ArrayList<QueryCanUseCouponRequestMainProductDiscount> list = new ArrayList<>();
                            QueryCanUseCouponRequestMainProductDiscount discountList = new QueryCanUseCouponRequestMainProductDiscount();
                            if (cmmdtyInfosBean.getCommdyHeaderInfo() != null) {
                                discountList.setActivityType(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType());
                            }
                            if (cmmdtyInfosBean.getMainCommdyInfo() != null && cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO() != null) {
                                discountList.setDiscount(cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO().getAllocatedAmount());
                            }
                            if (!TextUtils.isEmpty(discountList.getActivityType()) && !TextUtils.isEmpty(discountList.getDiscount())) {
                                list.add(discountList);
                            }
                            if (list.size() != 0) {
                                mainProduct.setDiscountList(list);
                            }

                            mainProductList.add(mainProduct);


                            // storeFreightList
                            List<QueryCanUseCouponRequestStoreFreight> freightList = new ArrayList<>();
                            QueryCanUseCouponRequestStoreFreight storeFreight = new QueryCanUseCouponRequestStoreFreight();
                            storeFreight.setStoreId(cmmdtyInfosBean.getCmmdtyStoreInfo().getMerchantCode());
                            storeFreight.setFreightAmount(storeBeans.getStoreDeliveryFare());
                            freightList.add(storeFreight);

                            couponLabelStoreBean.setMainProductList(mainProductList);
                            couponLabelStoreBean.setStoreFreightList(freightList);

                            couponLabelStoreMarketList.add(couponLabelStoreBean);
                        }
                    }
                    couponLabelStoreBeanList.addAll(couponLabelStoreMarketList);
                } else { // 非集市店铺，单店无需拆分
                    List<QueryCanUseCouponRequestMainProduct> mainProductList = new ArrayList<>();
                    List<QueryCanUseCouponRequestStoreFreight> storeFreightList = new ArrayList<>();

                    // storeFreightList
                    QueryCanUseCouponRequestStoreFreight storeFreight = new QueryCanUseCouponRequestStoreFreight();
                    storeFreight.setStoreId(storeBeans.getMerchantCode());
                    storeFreight.setFreightAmount(storeBeans.getStoreDeliveryFare());
                    storeFreightList.add(storeFreight);


                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyList = storeBeans.getCmmdtyList();
                    // mainProduct
                    for (ShopCartBean.CmmdtyInfosBean goodsList : cmmdtyList) {
                        if (goodsList == null || (goodsList.getMainCommdyInfo() != null && goodsList.getMainCommdyInfo().isInvalid())) {
                            continue;
                        }
                        QueryCanUseCouponRequestMainProduct mainProduct = new QueryCanUseCouponRequestMainProduct();
                        mainProduct.setSelfRaisingPoint(CartUtils.getPickUpId());
                        // itemId commdtyCode productListPrice storeId productQty entityStoreId isChecked
                        if (goodsList.getMainCommdyInfo() != null) {
                            mainProduct.setItemId(goodsList.getMainCommdyInfo().getItemNo());
                            mainProduct.setCommdtyCode(goodsList.getMainCommdyInfo().getCmmdtyCode());
                            mainProduct.setProductListPrice(goodsList.getMainCommdyInfo().getSalesPrice());
                            mainProduct.setStoreId(storeBeans.getMerchantCode());
                            mainProduct.setProductQty(goodsList.getMainCommdyInfo().getCmmdtyQty());
                            mainProduct.setEntityStoreId(storeBeans.getStoreCode());
                            mainProduct.setIsChecked(goodsList.getMainCommdyInfo().getIsTicket());

                            List<ShopCartBean.ServiceProperty> servicePropertyLists = goodsList.getMainCommdyInfo().getServicePropertyLists();
                            if (servicePropertyLists != null && servicePropertyLists.size() > 0) {
                                ArrayList<QueryCouponServiceProperty> list = new ArrayList<>();
                                for (ShopCartBean.ServiceProperty servicePropertyList : servicePropertyLists) {
                                    if (servicePropertyList == null) {
                                        continue;
                                    }
                                    QueryCouponServiceProperty property = new QueryCouponServiceProperty();
                                    property.setServiceType(servicePropertyList.getServiceType());
                                    property.setServiceFlag(servicePropertyList.getServiceFlag());
                                    list.add(property);
                                }
                                mainProduct.setServicePropertyLists(list);
                            }
                        }
                        //activityType
                        if (goodsList.getCommdyHeaderInfo() != null) {
                            mainProduct.setActivityType(goodsList.getCommdyHeaderInfo().getActivityType());
                        }
                        // discountList
                        ArrayList<QueryCanUseCouponRequestMainProductDiscount> list = new ArrayList<>();
                        QueryCanUseCouponRequestMainProductDiscount discountList = new QueryCanUseCouponRequestMainProductDiscount();
                        if (goodsList.getCommdyHeaderInfo() != null) {
                            discountList.setActivityType(goodsList.getCommdyHeaderInfo().getActivityType());
                        }
                        if (goodsList.getMainCommdyInfo() != null && goodsList.getMainCommdyInfo().getPromotionVO() != null) {
                            discountList.setDiscount(goodsList.getMainCommdyInfo().getPromotionVO().getAllocatedAmount());
                        }
                        if (!TextUtils.isEmpty(discountList.getActivityType()) && !TextUtils.isEmpty(discountList.getDiscount())) {
                            list.add(discountList);
                        }
                        if (list.size() != 0) {
                            mainProduct.setDiscountList(list);
                        }
                        mainProductList.add(mainProduct);
                    }

                    QueryCouponLabelStoreBean couponLabelStoreBean = new QueryCouponLabelStoreBean();
                    couponLabelStoreBean.setStoreCode(storeBeans.getStoreCode());
                    couponLabelStoreBean.setSupplierCode("");
                    couponLabelStoreBean.setMerchantCode(storeBeans.getMerchantCode());
                    couponLabelStoreBean.setStoreOrigin(storeBeans.getStoreOrigin());
                    couponLabelStoreBean.setStoreFormat(storeBeans.getStoreFormat());
                    couponLabelStoreBean.setMainProductList(mainProductList);
                    couponLabelStoreBean.setStoreFreightList(storeFreightList);
                    couponLabelStoreBean.setDiscountInfolist(storeBeans.getDiscountInfolist());

                    couponLabelStoreBeanList.add(couponLabelStoreBean);
                }
            }

        }
        // The request is sent even when no store qualified, then with an empty store list.
        request.setStoreList(couponLabelStoreBeanList);
        mShopcartView.queryCouponLabel(request);
    }

    /**
     * True for a null store or a biz status of "2", "4", "5" or "6"; any other value, null
     * included, gives false.
     */
    private boolean unBusinesTime(ShopCartBean.ShopInfosBean storeBeans) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{storeBeans}, this, changeQuickRedirect, false, 84720, new Class[]{ShopCartBean.ShopInfosBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (storeBeans == null) {
            return true;
        }
        boolean unBusinessTime = false;
        if (storeBeans != null) {
            String bizStatus = storeBeans.getBizStatus();
            if ("2".equals(bizStatus) || "4".equals(bizStatus) || "5".equals(bizStatus) || "6".equals(bizStatus)) {
                unBusinessTime = true;
            }
        }
        return unBusinessTime;
    }

    /**
     * Product labels are requested only when the boom-sticker flag in the cached response is on.
     */
    public void doGoodsLabelTask(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 84721, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mShopcartView == null) {
            return;
        }
        if (isBoomFlagOpen(obj)) {
            productLabelRequestData(obj);
        }
    }

    /**
     * Flattens every store's commodities into one list, stamping each with the store and merchant
     * codes its label must be looked up under, then sends them to the view in batches of 20 and
     * records the batch count that doOnSuccessGetLabel waits for.
     */
    public void productLabelRequestData(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 84722, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mLocalLabelData != null) {
            mLocalLabelData.clear();
        }
        // 物理 全量
        final ShopCartBean.ShopcartBeanInfo data = doGetValidCmmdtyList(obj);
        if (data == null) {
            return;
        }
        List<ShopCartBean.ShopInfosBean> shopInfosBeanList = data.getStoreList();
        if (shopInfosBeanList == null || shopInfosBeanList.size() < 0) {
            return;
        }
        List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfoList = new ArrayList<>();
        for (ShopCartBean.ShopInfosBean storeBeans : shopInfosBeanList) {
            if (storeBeans != null && storeBeans.getCmmdtyList() != null) {
                List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeans = storeBeans.getCmmdtyList();
                for (ShopCartBean.CmmdtyInfosBean goodsBean : cmmdtyInfosBeans) {
                    // Market stores prefer the commodity's own codes from CartUtils and fall back
                    // to the store's, the same rule the modify paths use.
                    if (CartUtils.isMarketStore(storeBeans)) { // 集市和拿券购物车拆店
                        String localStoreCode = CartUtils.getCmmdtyStoreCode(goodsBean);
                        String localMerchantNo = CartUtils.getCmmdtyMerchantCode(goodsBean);
                        if (!TextUtils.isEmpty(localStoreCode)) {
                            goodsBean.setStoreCode(localStoreCode);
                        } else {
                            goodsBean.setStoreCode(storeBeans.getStoreCode());
                        }

                        if (!TextUtils.isEmpty(localMerchantNo)) {
                            goodsBean.setMerchantCode(localMerchantNo);
                        } else {
                            goodsBean.setMerchantCode(storeBeans.getMerchantCode());
                        }
                    } else {
                        goodsBean.setStoreCode(storeBeans.getStoreCode());
                        goodsBean.setMerchantCode(storeBeans.getMerchantCode());
                    }
                }
                cmmdtyInfoList.addAll(storeBeans.getCmmdtyList());
            }
        }
        // 每20个商品分一批请求标签
        mLabelRequestSize = cmmdtyInfoList.size() / 20;

        // The batch count is the ceiling of size / 20. Example: 45 commodities give 2 full batches
        // and a remainder of 5, so 3 requests covering [0,20), [20,40) and [40,45). Exactly 40
        // give 2 requests through the else branch; 0 give none, and then no label callback arrives
        // to trigger the redraw.
        if (cmmdtyInfoList.size() % 20 > 0) {
            mLabelRequestSize = mLabelRequestSize + 1;
            for (int i = 0; i < mLabelRequestSize; i++) {
                if (i == mLabelRequestSize - 1) {
                    List<ShopCartBean.CmmdtyInfosBean> lastBeanList = cmmdtyInfoList.subList(i * 20, cmmdtyInfoList.size());
                    List<LabelRequestDto> labelRequestDtoList = new ArrayList<>();
                    for (ShopCartBean.CmmdtyInfosBean goods : lastBeanList) {
                        // Null commodities and those without main info are dropped, so a batch may
                        // carry fewer than 20 items but still counts as one request; channel and
                        // scene are fixed strings.
                        if (goods == null || goods.getMainCommdyInfo() == null) {
                            continue;
                        }
                        LabelRequestDto requestItem = new LabelRequestDto();
                        requestItem.setCmmdtyCode(goods.getMainCommdyInfo().getCmmdtyCode());
                        requestItem.setSupplierCode(goods.getMerchantCode());
                        requestItem.setStoreCode(goods.getStoreCode());
                        requestItem.setChannel("SNXD");
                        requestItem.setLabelScene("20");
                        labelRequestDtoList.add(requestItem);
                    }
                    mShopcartView.requestLabelTask(labelRequestDtoList);
                } else {
                    List<ShopCartBean.CmmdtyInfosBean> currentSubBeanList = cmmdtyInfoList.subList(i * 20, (i + 1) * 20);
                    List<LabelRequestDto> labelRequestDtoList = new ArrayList<>();
                    for (ShopCartBean.CmmdtyInfosBean goods : currentSubBeanList) {
                        if (goods == null || goods.getMainCommdyInfo() == null) {
                            continue;
                        }
                        LabelRequestDto requestItem = new LabelRequestDto();
                        requestItem.setCmmdtyCode(goods.getMainCommdyInfo().getCmmdtyCode());
                        requestItem.setSupplierCode(goods.getMerchantCode());
                        requestItem.setStoreCode(goods.getStoreCode());
                        requestItem.setChannel("SNXD");
                        requestItem.setLabelScene("20");
                        labelRequestDtoList.add(requestItem);
                    }
                    mShopcartView.requestLabelTask(labelRequestDtoList);
                }
            }
        } else {
            for (int i = 0; i < mLabelRequestSize; i++) {
                List<ShopCartBean.CmmdtyInfosBean> cmmdtyBeanList = cmmdtyInfoList.subList(i * 20, (i + 1) * 20);
                List<LabelRequestDto> labelRequestDtoList = new ArrayList<>();
                for (ShopCartBean.CmmdtyInfosBean goods : cmmdtyBeanList) {
                    if (goods == null || goods.getMainCommdyInfo() == null) {
                        continue;
                    }
                    LabelRequestDto requestItem = new LabelRequestDto();
                    requestItem.setCmmdtyCode(goods.getMainCommdyInfo().getCmmdtyCode());
                    requestItem.setSupplierCode(goods.getMerchantCode());
                    requestItem.setStoreCode(goods.getStoreCode());
                    requestItem.setChannel("SNXD");
                    requestItem.setLabelScene("20");
                    labelRequestDtoList.add(requestItem);
                }
                mShopcartView.requestLabelTask(labelRequestDtoList);

            }
        }
    }

    public IPolymerizationShopcartView getmShopcartView() {
        return mShopcartView;
    }

    public void setmShopcartView(IPolymerizationShopcartView mShopcartView) {
        this.mShopcartView = mShopcartView;
    }

    //region 请求购物车数据后，解析数据并进行处理
    /*缓存购物车数据，重置标签等状态后重新请求*/
    public void doGetModifyCartData(Object cartData) {
        // Same reset as doGetShowCartData, but it goes straight to requestEbuyEntryOrRecommend: no
        // member or CMS query and no quick-delete update, so the member and CMS data just cleared
        // stay empty for this round.
        if (PatchProxy.proxy(new Object[]{cartData}, this, changeQuickRedirect, false, 84723, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        //缓存入口数据
        mLocalValue = cartData;

        //----------------------重置数据-----------------------
        /*清除标签*/
        mLocalLabelData = null;
        /*清除推荐标签*/
        mLocalRecommendGoodLabel = null;
        /*标签异步请求个数*/
        mLabelAsyncCount = 0;
        mLabelRequestSize = 0;
        /*推荐标签是否需要刷新*/
        isRecoLabelRefresh = false;
        isRecoUnitedRefresh = false;
        /*清空会员信息*/
        superVipData = null;
        /*清除cms*/
        if (cartCmsData != null) {
            cartCmsData = null;
        }
        /*清除倒计时缓存*/
        if (mPolyShopcartFragmentModel != null) {
            mPolyShopcartFragmentModel.clearLocalCountDownData();
        }

        //重新请求入口或推荐数据
        try {
            requestEbuyEntryOrRecommend(cartData);
        } catch (Exception e) {
        }
    }
    //endregion

    //region 请求推荐

    /*获取有效商品编码集合*/
    private List<String> getValidCmmdty(Object cartData) {
        // Codes of every non-null commodity whose main info is not marked invalid, in store order;
        // a missing or unparsable cart gives an empty list. Used to build the recommendation
        // request.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cartData}, this, changeQuickRedirect, false, 84724, new Class[]{Object.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        ShopCartBean.ShopcartBeanInfo shopcartBean = doGetValidCmmdtyList(cartData);
        List<String> cmmdtyCodeList = new ArrayList<>();
        if (shopcartBean != null && shopcartBean.getStoreList() != null && shopcartBean.getStoreList().size() > 0) {
            List<ShopCartBean.ShopInfosBean> stores = shopcartBean.getStoreList();
            for (ShopCartBean.ShopInfosBean store : stores) {
                if (store != null && store.getCmmdtyList() != null && store.getCmmdtyList().size() > 0) {
                    List<ShopCartBean.CmmdtyInfosBean> commoditys = store.getCmmdtyList();
                    for (ShopCartBean.CmmdtyInfosBean commodity : commoditys) {
                        if (commodity != null && commodity.getMainCommdyInfo() != null && !commodity.getMainCommdyInfo().isInvalid()) {
                            cmmdtyCodeList.add(commodity.getMainCommdyInfo().getCmmdtyCode());
                        }
                    }
                }
            }
        }
        return cmmdtyCodeList;
    }

    /**
     * 获取无效商品
     */
    public List<ShopCartBean.CmmdtyInfosBean> getInValidCmmdtys() {
        // Counterpart of getValidCmmdty over the cached response: commodities whose main info is
        // marked invalid, returned as beans rather than codes. Commodities without main info fall
        // into neither list.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84725, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        ShopCartBean.ShopcartBeanInfo shopcartBean = doGetValidCmmdtyList(mLocalValue);
        List<ShopCartBean.CmmdtyInfosBean> commoditysList = new ArrayList<>();
        if (shopcartBean != null && shopcartBean.getStoreList() != null && shopcartBean.getStoreList().size() > 0) {
            List<ShopCartBean.ShopInfosBean> stores = shopcartBean.getStoreList();
            for (ShopCartBean.ShopInfosBean store : stores) {
                if (store != null && store.getCmmdtyList() != null && store.getCmmdtyList().size() > 0) {
                    List<ShopCartBean.CmmdtyInfosBean> commoditys = store.getCmmdtyList();
                    for (ShopCartBean.CmmdtyInfosBean commodity : commoditys) {
                        if (commodity != null && commodity.getMainCommdyInfo() != null && commodity.getMainCommdyInfo().isInvalid()) {
                            commoditysList.add(commodity);
                        }
                    }
                }
            }
        }
        return commoditysList;
    }

    /**
     * 是否市场门店
     *
     * @param store 门店信息
     * @return 是否市场门店
     */
    public boolean isMarketStore(ShopCartBean.ShopInfosBean store) {
        // True only when the store's origin equals "-99"; a null store gives false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{store}, this, changeQuickRedirect, false, 84726, new Class[]{ShopCartBean.ShopInfosBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (store == null) {
            return false;
        }
        if ("-99".equals(store.getStoreOrigin())) {
            return true;
        }
        return false;
    }

    /**
     * 获取标签成功
     *
     * @param labelJson 标签信息
     */
    public void doOnSuccessGetLabel(String labelJson) {
        // Each product-label batch response arrives here. The first batch of a round (counter
        // still 0) replaces labels left from before and later batches append; unparsable JSON is
        // ignored but still counted. Example: 3 batches answered success, failure, success: the
        // counter reads 1, 2, 3, and only the third call redraws with all labels.
        if (PatchProxy.proxy(new Object[]{labelJson}, this, changeQuickRedirect, false, 84727, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mShopcartView == null) {
            return;
        }
        if (labelJson != null) {
            try {
                List<GoodLabel> labels = JSONObject.parseArray(labelJson, GoodLabel.class);
                if (labels != null && labels.size() > 0) {
                    if (getmLabelAsyncCount() == 0) {
                        if (mLocalLabelData == null) {
                            mLocalLabelData = new ArrayList<>();
                        }
                        mLocalLabelData.clear();
                        mLocalLabelData.addAll(labels);
                    } else {
                        if (mLocalLabelData == null) {
                            mLocalLabelData = new ArrayList<>();
                        }
                        mLocalLabelData.addAll(labels);
                    }
                }
            } catch (Exception e) {
            }
        }
        inCreaseLabelAsyncCount();
        if (getmLabelAsyncCount() == mLabelRequestSize) {
            doOnGetShopCartInfoSuccess(mLocalValue, true);
        }
    }

    /**
     * 获取标签失败
     */
    public void doOnSuccessGetLabelFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mShopcartView == null) {
            return;
        }
        // A failed batch still counts toward the round, so one failure cannot keep the page from
        // redrawing with the labels that did arrive.
        inCreaseLabelAsyncCount();
        if (getmLabelAsyncCount() == mLabelRequestSize) {
            doOnGetShopCartInfoSuccess(mLocalValue, true);
        }
    }

    /**
     * 获取推荐列表标签
     */
    public void doOnSuccessGetRecommendLabel(String labelJson) {
        if (PatchProxy.proxy(new Object[]{labelJson}, this, changeQuickRedirect, false, 84729, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 页面已经销毁则停止处理
        if (mShopcartView == null) {
            return;
        }

        // Replaces the recommendation labels with the parsed list, merges them into the
        // recommended goods and redraws. An empty response still replaces the previous list but
        // triggers no redraw; an unparsable one changes nothing.
        if (labelJson != null) {
            try {
                mLocalRecommendGoodLabel = JSONObject.parseArray(labelJson, GoodLabel.class);
                if (mLocalRecommendGoodLabel != null && mLocalRecommendGoodLabel.size() > 0) {
                    isRecoLabelRefresh = true;
                    //处理推荐标签和商品
                    productRecommendLabelInfo(mLocalRecommendGoodLabel);
                    doOnGetShopCartInfoSuccess(mLocalValue, true);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 是否有猜你喜欢标签
     */
    public boolean isRecommendLabelOpen() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84730, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // True only when the recommendation response's invoke-card flag is "1"; false when there
        // is no response.
        if (this.recommendGoodsBean == null) {
            return false;
        }
        if (TextUtils.isEmpty(this.recommendGoodsBean.getInvokeCardFlag())) {
            return false;
        }
        return "1".equals(this.recommendGoodsBean.getInvokeCardFlag()) ? true : false;
    }

    /**
     * 处理推荐商品标签信息
     */
    private void productRecommendLabelInfo(List<GoodLabel> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 84731, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null || data.isEmpty()) {
            return;
        }
        // Nested scan matching each recommended good's code against each label's commodity code; a
        // good matched by several labels keeps the last one's list. Example: goods [A, B] and
        // labels [B:x, A:y] give A the list y and B the list x.
        if (recommendGoodsBean != null && recommendGoodsBean.getGoodsList() != null && recommendGoodsBean.getGoodsList().size() > 0) {
            int recosize = recommendGoodsBean.getGoodsList().size();
            int labelSize = data.size();
            for (int i = 0; i < recosize; i++) {
                if (recommendGoodsBean.getGoodsList().get(i) == null || TextUtils.isEmpty(recommendGoodsBean.getGoodsList().get(i).getGoodsCode())) {
                    continue;
                }
                for (int k = 0; k < labelSize; k++) {
                    if (data.get(k) == null || TextUtils.isEmpty(data.get(k).getCmmdtyCode())) {
                        continue;
                    }

                    if (data.get(k).getCmmdtyCode().equals(recommendGoodsBean.getGoodsList().get(i).getGoodsCode())) {
                        if (recommendGoodsBean.getGoodsList().get(i) != null) {
                            recommendGoodsBean.getGoodsList().get(i).setLabaleList(data.get(k).getLabelList());
                        } else {
                            List<LablelModel> mListLabel = new ArrayList<>();
                            mListLabel.addAll(data.get(k).getLabelList());
                            recommendGoodsBean.getGoodsList().get(i).setLabaleList(mListLabel);
                        }
                    }
                }
            }
        }
    }

    //endregion

    /**
     * 提供接口数据失败给P层接口
     *
     * @param failType 失败的类型
     */
    public void doOnGetShopCartInfoFailed(int failType) {
        if (PatchProxy.proxy(new Object[]{new Integer(failType)}, this, changeQuickRedirect, false, 84732, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mShopcartView == null || mShopcartView.checkActivityIsFinished()) {
            return;
        }
        // Restores the loading and pull state like the success path, then decides by fail type: 3
        // opens login, 2 and 4 show the network-error empty page, anything else the server-error
        // empty page; both empty pages share the first string and the icon.
        mShopcartView.hideLoadingDialog();
        mShopcartView.setListViewPullEnabled(true);
        mShopcartView.setListViewPullRefreshCompleted();
        if (failType == 3) {
            //请求购物车数据时的登录失败，跳到登录页面
            mShopcartView.login(null);
        } else if (failType == 4 || failType == 2) {
            //请求购物车数据时的网络异常
            mShopcartView.showEmptyCartView(R.string.spc_cart1_reload_info, R.string.spc_cart1_net_work_error, R.mipmap.icon_cps_network_error);
        } else {
            //请求购物车数据时的服务异常、其他错误等
            mShopcartView.showEmptyCartView(R.string.spc_cart1_reload_info, R.string.spc_cart1_server_error, R.mipmap.icon_cps_network_error);
        }
    }

    /**
     * 推荐接口数据失败
     */
    public void doOnRecommendGetShopCartInfoFailed(int type, String tag) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), tag}, this, changeQuickRedirect, false, 84733, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mShopcartView == null || mShopcartView.checkActivityIsFinished()) {
            return;
        }
        // Only a login failure, type 3, gets a reaction; other recommendation failures are ignored
        // here.
        if (type == 3) {
            //请求购物车数据时的登录失败，跳到登录页面
            this.mShopcartView.login(null);
        }
    }

    //region 处理购物车状态查询结果
    public void doOnGetShopCartStatus(SuningNetResult response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 84734, new Class[]{SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // 页面已经销毁则停止处理
        if (mShopcartView == null || mShopcartView.checkActivityIsFinished()) {
            return;
        }
        // The response must not be null; success or failure is passed straight to the view.
        if (response.isSuccess()) {
            mShopcartView.doOnGetShopCartStatusSuccess(response);
        } else {
            mShopcartView.doOnGetShopCartStatusFailed();
        }
    }
    //endregion

    /**
     * 查询会员信息
     */
    public void doOnGetVipInfo(SuningNetResult response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 84735, new Class[]{SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // 页面已经销毁则停止处理
        if (mShopcartView == null) {
            return;
        }
        // Whatever the outcome, the chain continues as doGetShowCartData would have without the
        // member step: CMS when the cart has data, else ebuy entry or recommendations. The
        // branches differ only in whether superVipData holds the response or null.
        if (response.isSuccess()) {
            superVipData = (BuyVip) response.getData();
            if (!CartUtils.isShowCartDataEmpty(mLocalValue)) {
                mShopcartView.queryCart1CMSInfo();
            } else {
                requestEbuyEntryOrRecommend(mLocalValue);
            }
        } else {
            superVipData = null;
            if (!CartUtils.isShowCartDataEmpty(mLocalValue)) {
                mShopcartView.queryCart1CMSInfo();
            } else {
                requestEbuyEntryOrRecommend(mLocalValue);
            }
        }
    }

    /**
     * 请求购物车猜你喜欢推荐
     */
    public void requestRecommendTask(String params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 84736, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 页面已经销毁则停止处理
        if (mShopcartView == null) {
            return;
        }
        // Forwards the prepared parameter string to the view while one is attached.
        mShopcartView.requestRecommednTask(params);
    }


    /**
     * 请求ebuyCartInfo接口
     */
    public void requestEbuyCartInfoTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84737, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 页面已经销毁则停止处理
        if (mShopcartView == null) {
            return;
        }
        mShopcartView.requestEbuyCartInfoTask();
    }

    /**
     * 获取推荐商品
     *
     * @param response 网络响应结果
     */
    public void doOnGetRecommendGoods(SuningNetResult response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 84738, new Class[]{SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // 页面已经销毁则停止处理
        if (mShopcartView == null || mShopcartView.checkActivityIsFinished()) {
            return;
        }
        // Final step of the chain when recommendations are on: the response is stored (null on
        // failure), the page redraws once, then every follow-up request that can arrive later and
        // redraw again is started.
        if (response.isSuccess()) {
            recommendGoodsBean = (RecommendGoodsBean) response.getData();
            // The conditional operator binds last, so isRefresh is true only when none of the boom
            // flag, the recommendation-label flag or a united-tag request applies. Example: boom
            // off, label flag not "1" and two recommended goods give a united-tag request, so
            // isRefresh is false.
            boolean isRefresh = isBoomFlagOpen(mLocalValue) || isRecommendLabelOpen() || productUnitedTagRequestData() != null ? false : true;
            doOnGetShopCartInfoSuccess(mLocalValue, isRefresh);
            /*进行标签处理*/
            try {
                // isRecoLabelUnitedExist ends true only when recommendation labels are on, their
                // request list is non-null and a united-tag request exists, that is when both
                // kinds of tag callbacks will follow.
                isRecoLabelUnitedExist = false;
                if (isRecommendLabelOpen() && productRecommendLabelRequestData() != null) {
                    isRecoLabelUnitedExist = ((productUnitedTagRequestData() != null) ? true : isRecoLabelUnitedExist);
                }
                doGoodsLabelTask(mLocalValue);
                if (isRecommendLabelOpen()) {    //猜你喜欢标签
                    List<LabelRequestDto> params = productRecommendLabelRequestData();
                    mShopcartView.requestRecommendLabelTask(params);
                }
                /*猜你喜欢统一标签*/
                UnitedTagRequestDto tagParams = productUnitedTagRequestData();
                if (tagParams != null) {
                    mShopcartView.onGetUnitedTag(tagParams);
                }
                doQueryCouponLabelTask(mLocalValue);
            } catch (Exception e) {
            }
        } else {
            // The failure branch issues the same follow-ups without a catch; with
            // recommendGoodsBean null the label flag is false and the united-tag builder returns
            // null, so only product and coupon labels can go out.
            recommendGoodsBean = null;
            boolean isRefresh = isBoomFlagOpen(mLocalValue) || isRecommendLabelOpen() || productUnitedTagRequestData() != null ? false : true;
            doOnGetShopCartInfoSuccess(mLocalValue, isRefresh);
            isRecoLabelUnitedExist = false;
            if (isRecommendLabelOpen() && productRecommendLabelRequestData() != null) {
                isRecoLabelUnitedExist = ((productUnitedTagRequestData() != null) ? true : isRecoLabelUnitedExist);
            }
            doGoodsLabelTask(mLocalValue);
            doQueryCouponLabelTask(mLocalValue);
            if (isRecommendLabelOpen()) {
                List<LabelRequestDto> params = productRecommendLabelRequestData();
                mShopcartView.requestRecommendLabelTask(params);
            }
            UnitedTagRequestDto tagParams = productUnitedTagRequestData();
            if (tagParams != null) {
                mShopcartView.onGetUnitedTag(tagParams);
            }
        }
    }

    /**
     * 组推荐标签必要标签
     */
    public List<LabelRequestDto> productRecommendLabelRequestData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84739, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // One label request item per non-null recommended good, using the good's own merchant and
        // store codes and the same fixed channel and scene as product labels; null when there is
        // no response or its goods list is null or empty.
        if (recommendGoodsBean == null || recommendGoodsBean.getGoodsList() == null || recommendGoodsBean.getGoodsList().size() < 0) {
            return null;
        }
        List<GoodsList> goodsList = recommendGoodsBean.getGoodsList();
        List<LabelRequestDto> tagRequestList = new ArrayList<>();
        if (goodsList != null && goodsList.size() > 0) {
            for (GoodsList goodsbean : goodsList) {
                if (goodsbean == null) {
                    continue;
                }
                LabelRequestDto mLabelDto = new LabelRequestDto();
                mLabelDto.setCmmdtyCode(goodsbean.getGoodsCode());
                mLabelDto.setSupplierCode(goodsbean.getGoodsMerchantCode());
                mLabelDto.setStoreCode(goodsbean.getGoodsStoreCode());
                mLabelDto.setChannel("SNXD");
                mLabelDto.setLabelScene("20");
                tagRequestList.add(mLabelDto);
            }
            return tagRequestList;
        }
        return null;
    }

    /**
     * 处理ebuyCartInfo的数据
     */
    public void doOnEbuyCartnfo(SuningNetResult response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 84740, new Class[]{SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // 页面已经销毁则停止处理
        if (mShopcartView == null || mShopcartView.checkActivityIsFinished()) {
            return;
        }
        // After ebuy data, or its failure stored as null, the chain continues as the later
        // branches of requestEbuyEntryOrRecommend: recommendations when that flag is on, otherwise
        // a redraw followed by product and coupon label requests. Here isRefresh also looks at
        // recommendation labels and united tags, which can only come from a recommendation
        // response of an earlier round.
        if (response.isSuccess()) {
            ebuyCartInfoDto = (EbuyCartInfoDto) response.getData();
            if (isRecommendFlagOpen(mLocalValue)) {
                List<String> list = getValidCmmdty(mLocalValue);
                String parms = CartUtils.structureRecommendParams(list);
                requestRecommendTask(parms);
            } else {
                boolean isRefresh = isBoomFlagOpen(mLocalValue) || isRecommendLabelOpen()
                        || productUnitedTagRequestData() != null ? false : true;
                doOnGetShopCartInfoSuccess(mLocalValue, isRefresh);
                doGoodsLabelTask(mLocalValue);
                doQueryCouponLabelTask(mLocalValue);
            }
        } else {
            ebuyCartInfoDto = null;
            if (isRecommendFlagOpen(mLocalValue)) {
                List<String> list = getValidCmmdty(mLocalValue);
                String parms = CartUtils.structureRecommendParams(list);
                requestRecommendTask(parms);
            } else {
                boolean isRefresh = isBoomFlagOpen(mLocalValue) || isRecommendLabelOpen()
                        || productUnitedTagRequestData() != null ? false : true;
                doOnGetShopCartInfoSuccess(mLocalValue, isRefresh);
                doGoodsLabelTask(mLocalValue);
                doQueryCouponLabelTask(mLocalValue);
            }
        }
    }

    /**
     * 处理Cart1CMS的接口数据
     */
    public void dealCart1CmsResult(SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 84741, new Class[]{SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null result ends the chain without a redraw; otherwise the CMS list is stored or
        // cleared and the chain moves on to ebuy entry or recommendations.
        if (result == null) {
            return;
        }
        // 页面已经销毁则停止处理
        if (mShopcartView == null || mShopcartView.checkActivityIsFinished()) {
            return;
        }
        if (result.isSuccess()) {
            cartCmsData = (List<DataBeanResponse>) result.getData();
            requestEbuyEntryOrRecommend(mLocalValue);
        } else {
            cartCmsData = null;
            requestEbuyEntryOrRecommend(mLocalValue);
        }
    }

    /**
     * 处理Cart1CmsCouponLabel接口数据
     */
    public void dealCart1CouponLabelResult(SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 84742, new Class[]{SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result == null) {
            return;
        }
        // 页面已经销毁则停止处理
        if (mShopcartView == null || mShopcartView.checkActivityIsFinished()) {
            return;
        }
        // Always redraws with fromPage true and starts no new request, so coupon labels cannot
        // trigger another coupon query. A successful response with null data leaves
        // storeCouponList as doQueryCouponLabelTask emptied it.
        if (result.isSuccess()) {
            CouponLabelResult couponLabelResult = (CouponLabelResult) result.getData();
            if (couponLabelResult != null) {
                storeCouponList = couponLabelResult.getStoreList();
            }

            boolean isRefresh = true;
            doOnGetShopCartInfoSuccess(mLocalValue, isRefresh);
        } else {
            storeCouponList = null;
            boolean isRefresh = true;
            doOnGetShopCartInfoSuccess(mLocalValue, isRefresh);
        }
    }                               // 联合标签返回后置为true


    /**
     * 联合标签接口请求成功
     *
     * @param resultContent 接口返回内容
     */
    public void doOnSuccessGetUnitedTag(String resultContent) {
        if (PatchProxy.proxy(new Object[]{resultContent}, this, changeQuickRedirect, false, 84743, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Parses through the model, merges brand and tags into the recommended goods, sets the
        // united-refresh flag and redraws; a parse that yields null changes nothing.
        if (mShopcartView != null && mPolyShopcartFragmentModel != null && resultContent != null) {
            UnitedTagResult unitedTagResult = mPolyShopcartFragmentModel.getUnitedTagInfo(resultContent, UnitedTagResult.class);
            if (unitedTagResult != null) {
                //把标签数据加入到实势bean里
                productRecommendTagInfo(unitedTagResult);
                isRecoUnitedRefresh = true;
                doOnGetShopCartInfoSuccess(mLocalValue, true);
            }
        }
    }


    /**
     * 联合标签接口请求失败
     *
     * @param errorMessage 错误信息
     * @param errorType    错误类型（3 需要登录，2、4 网络错误）
     */
    public void doOnFailedGetUnitedTag(String errorMessage, int errorType) {
        if (PatchProxy.proxy(new Object[]{errorMessage, new Integer(errorType)}, this, changeQuickRedirect, false, 84744, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Mirrors the other error paths: 3 opens login, 2 and 4 show the network toast, other
        // types show errorMessage as given.
        if (mShopcartView != null && !mShopcartView.checkActivityIsFinished()) {
            mShopcartView.hideLoadingDialog();
            if (errorType == 3) {
                mShopcartView.login(null);
            } else {
                if (errorType == 4 || errorType == 2) {
                    mShopcartView.toast(R.string.spc_cart1_net_work_error_toast);
                } else {
                    mShopcartView.toast(errorMessage);
                }
            }
        }
    }

    /**
     * 往实势bean 句柄里加入标签数据
     */
    private void productRecommendTagInfo(UnitedTagResult unitedTagResult) {
        if (PatchProxy.proxy(new Object[]{unitedTagResult}, this, changeQuickRedirect, false, 84745, new Class[]{UnitedTagResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or missing result map changes nothing.
        Map<String, UnitedTagResult.BrandTagListDto> brandtagMap = unitedTagResult.getResultData();
        if (brandtagMap == null || brandtagMap.isEmpty()) {
            return;
        }
        if (recommendGoodsBean != null && recommendGoodsBean.getGoodsList() != null && recommendGoodsBean.getGoodsList().size() > 0) {
            int len = recommendGoodsBean.getGoodsList().size();
            for (int i = 0; i < len; i++) {
                // The lookup key is merchant code, store code and goods code joined with no
                // separator. Example: merchant "M1", store "S2" and goods "G3" look up "M1S2G3".
                // String concatenation turns a null part into "null", so the key is never empty.
                String key = recommendGoodsBean.getGoodsList().get(i).getGoodsMerchantCode() + recommendGoodsBean.getGoodsList().get(i).getGoodsStoreCode() + recommendGoodsBean.getGoodsList().get(i).getGoodsCode();
                if (!TextUtils.isEmpty(key) && brandtagMap.containsKey(key)) {
                    UnitedTagResult.BrandDto brandDto = brandtagMap.get(key).getBrand();
                    List<UnitedTagResult.TagDto> tagDtoList = brandtagMap.get(key).getTagList();
                    if (brandDto != null && recommendGoodsBean.getGoodsList().get(i) != null) {
                        GoodsList.BrandDto brand = new GoodsList.BrandDto();
                        brand.setBrandType(brandDto.getBrandType());
                        brand.setBrandDesc(brandDto.getBrandDesc());
                        recommendGoodsBean.getGoodsList().get(i).setBrand(brand);
                    }

                    if (tagDtoList != null && tagDtoList.size() > 0 && recommendGoodsBean.getGoodsList().get(i) != null) {
                        List<GoodsList.TagDto> tagList = new ArrayList<>();
                        for (UnitedTagResult.TagDto tag : tagDtoList) {
                            GoodsList.TagDto tagDto = new GoodsList.TagDto();
                            tagDto.setTagType(tag.getTagType());
                            tagDto.setTagDesc(tag.getTagDesc());
                            tagList.add(tagDto);
                        }

                        recommendGoodsBean.getGoodsList().get(i).setTagList(tagList);
                    }
                }
            }
        }
    }

    /**
     * 把推荐商品数据转换为联合标签请求参数
     */
    private UnitedTagRequestDto productUnitedTagRequestData() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84746, new Class[0], UnitedTagRequestDto.class);
        if (patchResult.isSupported) {
            return (UnitedTagRequestDto) patchResult.result;
        }
        // Returns null when there is no recommendation list or it holds at most one good, so a
        // single recommendation never triggers a united-tag request; otherwise one metas item per
        // non-null good under a fixed scene id. Callers also invoke it just to test for null when
        // computing isRefresh, building the object each time.
        UnitedTagRequestDto unitedTagRequestDto = new UnitedTagRequestDto();
        List<GoodsMetasDto> goodsMetaslist = new ArrayList<>();
        if (recommendGoodsBean == null || recommendGoodsBean.getGoodsList() == null) {
            return null;
        }
        if (recommendGoodsBean.getGoodsList().size() <= 1) {
            return null;
        }
        for (GoodsList item : recommendGoodsBean.getGoodsList()) {
            if (item == null) {
                continue;
            }
            GoodsMetasDto goodsMetasDto = new GoodsMetasDto();
            goodsMetasDto.setGoodsCode(item.getGoodsCode());                                    //商品编码
            goodsMetasDto.setMerchantCode(item.getGoodsMerchantCode());                         //商品所属商家编码
            goodsMetasDto.setStoreCode(item.getGoodsStoreCode());                               //商品所属门店编码
            goodsMetasDto.setSupplierCode(item.getSupplierCode());                              //供应商编码
            goodsMetasDto.setPurchaseFlag(item.getPurchaseFlag());                              //采购标志
            goodsMetasDto.setPlantCode(item.getPlantCode());                                    //工厂编码
            goodsMetasDto.setInvLocat(item.getInvLocat());                                      //库存地编码
            goodsMetasDto.setArrivalDate(item.getArrivalDate());                                //到货日期
            goodsMetasDto.setPrice(item.getPrice());                                            //商品价格
            goodsMetasDto.setPriceType(item.getPriceType());                                    //商品价格类型
            goodsMetasDto.setPgPrice(item.getPgPrice());                                        //拼购价格
            goodsMetasDto.setPgActCode(item.getPgActCode());                                    //拼购活动编码
            goodsMetasDto.setAllBizType(item.getAllBizType());                                  //所有营销类型
            goodsMetasDto.setBusinessField1(item.getBusinessField1());                          //商品扩展信息
            goodsMetasDto.setActCode(item.getActCode());                                        //商品活动编码
            goodsMetasDto.setVipPriceType(item.getVipPriceType());                              //会员价
            goodsMetasDto.setBalanceStartTime(item.getBalanceStartTime());                      //尾款开始时间
            goodsMetasDto.setBalanceEndTime(item.getBalanceEndTime());                          //尾款结束时间
            goodsMetaslist.add(goodsMetasDto);
        }
        unitedTagRequestDto.setGoodsMetas(goodsMetaslist);
        unitedTagRequestDto.setSceneId("508");
        return unitedTagRequestDto;
    }

    /**
     * The result must not be null. Status "COMPLETE" in the result data allows ordering again; any
     * other status reports false with the response message, and a failed call reports false with
     * its error message. A successful call with null data reports nothing.
     */
    public void doOnGetAgreementInfo(SuningNetResult result, ShopCartBean.ShopInfosBean storeBean) {
        if (PatchProxy.proxy(new Object[]{result, storeBean}, this, changeQuickRedirect, false, 84747, new Class[]{SuningNetResult.class, ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mShopcartView != null && !mShopcartView.checkActivityIsFinished()) {
            //接口调用成功
            if (result.isSuccess()) {
                if (result != null && result.getData() != null) {
                    AgreementVersionInfoDto agreementVersionInfoDto = (AgreementVersionInfoDto) result.getData();
                    if (agreementVersionInfoDto != null && agreementVersionInfoDto.getResultData() != null && !TextUtils.isEmpty(agreementVersionInfoDto.getResultData().getStatus())
                            && "COMPLETE".equals(agreementVersionInfoDto.getResultData().getStatus())) {
                        mShopcartView.checkOrderAgain(true, null, storeBean);
                    } else {
                        mShopcartView.checkOrderAgain(false, agreementVersionInfoDto.getResultMsg(), storeBean);
                    }
                }
            } else {
                //接口调用失败
                if (result != null) {
                    mShopcartView.checkOrderAgain(false, result.getErrorMessage(), storeBean);
                }
            }
        }
    }

    /**
     * 编辑/完成按钮点击事件
     */
    public void doOnEdit(boolean noExecute) {
        if (PatchProxy.proxy(new Object[]{new Byte(noExecute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84748, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mShopcartView == null) {
            return;
        }
        if (mPolyShopcartFragmentModel == null) {
            return;
        }
        // Toggles edit mode. Leaving it records a statistic only when noExecute is true; entering
        // always records one and sends three exposure events. In both directions the model's local
        // edit list is emptied and editSelect is cleared on the cached data before the redraw, so
        // selections do not carry across modes.
        boolean isEditStatus = mPolyShopcartFragmentModel.isEditStatus();
        if (isEditStatus) {
            // 退出编辑状态
            if (noExecute) {
                mShopcartView.setStatistics("ns111_1_3", "编辑", "", "", "", "");
            }
            mShopcartView.setEditText("编辑");
            mShopcartView.hideDeleteLayout();
            mShopcartView.recoverSelectedStatus();
        } else {
            mShopcartView.setStatistics("ns111_1_2", "完成", "", "", "", "");
            // 进入编辑状态
            mShopcartView.setEditText("完成");
            mShopcartView.showDeleteLayout();
            mShopcartView.clearSelectedStatus();

            // 进入编辑状态时曝光打点
            CartUtils.snpmExposeStat("ns111_1_3");
            CartUtils.snpmExposeStat("ns111_11_1");
            CartUtils.snpmExposeStat("ns111_11_2");
        }
        mPolyShopcartFragmentModel.setEditStatus(!isEditStatus);
        mPolyShopcartFragmentModel.clearLocalEditStatusList();// 清空编辑清单列表
        clearLocalDataEditStatus();
        doOnGetShopCartInfoSuccess(mLocalValue, true);
    }

    /**
     * 购物车倒计时数据
     *
     * @param storeInfoList 店铺列表
     */
    public void remarkLocalCountDownData(List<ShopCartBean.ShopInfosBean> storeInfoList) {
        if (PatchProxy.proxy(new Object[]{storeInfoList}, this, changeQuickRedirect, false, 84749, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // storeInfoList must not be null. Commodities with a non-empty gbBeginDateMills are merged
        // into the model's countdown list by commodity code: every entry with a known code takes
        // the new value, while an unknown code, a missing code or an empty list appends the
        // commodity. Example: list [A at 100] with input A at 200 and B at 50 gives [A at 200, B
        // at 50].
        for (ShopCartBean.ShopInfosBean shopInfosBean : storeInfoList) {
            if (shopInfosBean == null) {
                continue;
            }
            List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBean = shopInfosBean.getCmmdtyList();
            if (cmmdtyInfosBean != null && cmmdtyInfosBean.size() > 0) {
                for (ShopCartBean.CmmdtyInfosBean item : cmmdtyInfosBean) {
                    if (item == null) {
                        continue;
                    }
                    if (item.getMainCommdyInfo() == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(item.getMainCommdyInfo().getGbBeginDateMills())) {
                        if (mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().size() <= 0) {
                            // 列表为空则直接加入
                            mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().add(item);
                        } else if (mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().size() > 0) {
                            // 列表不为空时，对相同商品编码的数据赋予同样的时间
                            int listLen = mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().size();
                            boolean isSameSkuNo = false;
                            for (int i = 0; i < listLen; i++) {
                                if (mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().get(i) == null) {
                                    continue;
                                }
                                if (mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().get(i).getMainCommdyInfo() == null) {
                                    continue;
                                }
                                if (TextUtils.isEmpty(mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().get(i).getMainCommdyInfo().getCmmdtyCode())) {
                                    continue;
                                }
                                if (item.getMainCommdyInfo() == null) {
                                    continue;
                                }
                                if (TextUtils.isEmpty(item.getMainCommdyInfo().getCmmdtyCode())) {
                                    continue;
                                }
                                if (mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().get(i).getMainCommdyInfo().getCmmdtyCode().equals(item.getMainCommdyInfo().getCmmdtyCode())) {
                                    // 商品编码相同的话，则赋予同样的时间
                                    mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().get(i).getMainCommdyInfo().setGbBeginDateMills(item.getMainCommdyInfo().getGbBeginDateMills());
                                    isSameSkuNo = true;
                                }
                            }
                            if (!isSameSkuNo) {
                                mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().add(item);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 通过商品编码 对本地的倒计时的数据进行重置
     *
     * @param cmdtyCode    商品编码
     * @param resetTimeSec 重置时间（秒）
     */
    public void resetCountDownData(String cmdtyCode, long resetTimeSec) {
        if (PatchProxy.proxy(new Object[]{cmdtyCode, new Long(resetTimeSec)}, this, changeQuickRedirect, false, 84750, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Rewrites gbBeginDateMills on every commodity of a fresh parse whose code equals
        // cmdtyCode, converting seconds to a millisecond string, then merges that store list into
        // the model's countdown list.
        if (mPolyShopcartFragmentModel == null) {
            return;
        }

        if (TextUtils.isEmpty(cmdtyCode)) {
            return;
        }
        if (mShopcartView != null && !mShopcartView.checkActivityIsFinished()) {
            if (mLocalValue != null && mLocalValue instanceof String) {
                mLocalshopCartBeanInfo = mPolyShopcartFragmentModel.getShopCartBeanInfo((String) mLocalValue, ShopCartBean.class);
                ShopCartBean shopCartBean = mPolyShopcartFragmentModel.getShopCartBeanInfo((String) mLocalValue, ShopCartBean.class);
                ShopCartBean.ShopcartBeanInfo dataBean = mPolyShopcartFragmentModel.getShopCartBean(shopCartBean);
                if (dataBean != null && dataBean.getStoreList() != null && dataBean.getStoreList().size() > 0) {
                    for (ShopCartBean.ShopInfosBean shopInfosBean : dataBean.getStoreList()) {
                        if (shopInfosBean == null) {
                            continue;
                        }
                        List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeans = shopInfosBean.getCmmdtyList();
                        if (cmmdtyInfosBeans != null && cmmdtyInfosBeans.size() > 0) {
                            for (ShopCartBean.CmmdtyInfosBean item : cmmdtyInfosBeans) {
                                if (item == null) {
                                    continue;
                                }
                                if (item.getMainCommdyInfo() == null) {
                                    continue;
                                }
                                if (TextUtils.isEmpty(item.getMainCommdyInfo().getCmmdtyCode())) {
                                    continue;
                                }
                                if (cmdtyCode.equals(item.getMainCommdyInfo().getCmmdtyCode())) {
                                    // Seconds become a millisecond string. Example: resetTimeSec
                                    // 90 stores "90000".
                                    item.getMainCommdyInfo().setGbBeginDateMills("" + resetTimeSec * 1000);
                                }
                            }
                        }
                    }
                    // Kept in the model's countdown list, which each rebuild of the cart copies back.
                    remarkLocalCountDownData(dataBean.getStoreList());
                }
            }
        }
    }

    /**
     * 清除本地数据中商品的编辑选中状态
     */
    private void clearLocalDataEditStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84751, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mPolyShopcartFragmentModel == null) {
            return;
        }
        // Sets editSelect to false on every commodity of a fresh parse of the cached response;
        // does nothing without a model or a cached String.
        if (mLocalValue != null && mLocalValue instanceof String) {
            ShopCartBean shopcartBean = mPolyShopcartFragmentModel.getShopCartBeanInfo((String) mLocalValue, ShopCartBean.class);
            ShopCartBean.ShopcartBeanInfo dataBean = mPolyShopcartFragmentModel.getShopCartBean(shopcartBean);
            if (dataBean != null) {
                List<ShopCartBean.ShopInfosBean> storeList = dataBean.getStoreList();
                if (storeList != null && storeList.size() > 0) {
                    for (ShopCartBean.ShopInfosBean item : storeList) {
                        if (item == null) {
                            continue;
                        }
                        List<ShopCartBean.CmmdtyInfosBean> commdyInfosBean = item.getCmmdtyList();
                        if (commdyInfosBean != null && commdyInfosBean.size() > 0) {
                            for (ShopCartBean.CmmdtyInfosBean commdyInfosBeanitem : commdyInfosBean) {
                                if (commdyInfosBeanitem == null) {
                                    continue;
                                }
                                ShopCartBean.MainCmmdtyInfoBean mainCommodityInfoBean = commdyInfosBeanitem.getMainCommdyInfo();
                                if (mainCommodityInfoBean != null) {
                                    mainCommodityInfoBean.setEditSelect(false);
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * 点击删除按钮时，处理
     */
    public void doOnDelete(ShopCartBean.CmmdtyInfosBean CmmdtyInfosBeanInfo, String storetypedestory, String storetypedesc, String storetype) {
        if (PatchProxy.proxy(new Object[]{CmmdtyInfosBeanInfo, storetypedestory, storetypedesc, storetype}, this, changeQuickRedirect, false, 84752, new Class[]{ShopCartBean.CmmdtyInfosBean.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mShopcartView == null) {
            return;
        }
        if (mPolyShopcartFragmentModel == null) {
            return;
        }
        // A null commodity shows a toast; one without main info does nothing.
        if (CmmdtyInfosBeanInfo != null) {
            ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = CmmdtyInfosBeanInfo.getMainCommdyInfo();
            if (mainCmmdtyInfoBean != null) {
                ShopCartBean.CmmdtyHeadInfoBean cmmdtyHeadInfoBean = CmmdtyInfosBeanInfo.getCommdyHeaderInfo();
                String promotionId = mainCmmdtyInfoBean.getCmmdtyCode();
                String activityPrice = mainCmmdtyInfoBean.getCmmdtyWarmUpStatus();
                String activityCode = "";
                String activityType = "";
                if (cmmdtyHeadInfoBean != null) {
                    activityCode = cmmdtyHeadInfoBean.getActivityId();
                    activityType = cmmdtyHeadInfoBean.getActivityType();
                }
                mShopcartView.setStatistics("ns111_4_2", "删除", mainCmmdtyInfoBean.getCmmdtyCode(), "", "", "");
                // First flag "Y", the same flag onCmmdtySub uses when the quantity would reach
                // zero, with the current quantity; the commodity code and warm-up status fill the
                // promotionId and activityPrice positions.
                String modifyShopCartParam = mPolyShopcartFragmentModel.getModifyShopCartParams("Y", mainCmmdtyInfoBean.getItemNo(), mainCmmdtyInfoBean.getCmmdtyQty(), null, storetypedestory, storetypedesc, "", storetype, true, promotionId, activityCode, activityType, activityPrice);
                SuningLog.d("shopcart", modifyShopCartParam);
                if (modifyShopCartParam != null && !"".equals(modifyShopCartParam)) {
                    mShopcartView.modifyShopcart(modifyShopCartParam);
                }
            }
        } else {
            mShopcartView.toast("至少选中一个商品进行删除");
        }
    }

    /**
     * 点击删除按钮时，处理（批量删除）
     */
    public void doOnDelete(boolean isAllSelected) {
        if (PatchProxy.proxy(new Object[]{new Byte(isAllSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84753, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The arguments reach onAllOptCmmdty as isSelected true, isEditMode isAllSelected and
        // optType "Y", so its non-"N" branch sends the modify request.
        doOnSelectAll(true, isAllSelected, "Y");
    }


    /**
     * 失效商品的清理
     *
     * @param clearCmmdtyDtos 待清理的商品
     */
    public void doClearCart(List<ClearCmmdtyDto> clearCmmdtyDtos) {
        if (PatchProxy.proxy(new Object[]{clearCmmdtyDtos}, this, changeQuickRedirect, false, 84754, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mShopcartView == null) {
            return;
        }
        // 如果列表没有数据则不进行操作
        if (clearCmmdtyDtos != null && !clearCmmdtyDtos.isEmpty()) {
            // A null or empty list sends nothing.
            mShopcartView.clearCart(clearCmmdtyDtos);
        }
    }

    /**
     * 当webview中装载的控件被点击时
     */
    public void doOnShopCartClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mPolyShopcartFragmentModel == null) {
            return;
        }
        // Ignored while the view reports a double click; otherwise the model's show flag is
        // flipped, the embedded web fragment shown or hidden to match, and the new flag passed to
        // the view.
        if (mShopcartView == null || mShopcartView.checkIsDoubleClick()) {
            return;
        }
        boolean showShopCartWeb = mPolyShopcartFragmentModel.getShopCardShowStatus();
        mShopcartView.setStatistics("ns111_8_1", "展开/收起", "", "", "", "");
        if (showShopCartWeb) {
            mPolyShopcartFragmentModel.setShopCardShowStatus(false);
            mShopcartView.hideShopCartWebViewFragment();
        } else {
            mPolyShopcartFragmentModel.setShopCardShowStatus(true);
            mShopcartView.showShopCartWebViewFragment();
        }
        mShopcartView.updateShopCardInfo(mPolyShopcartFragmentModel.getShopCardShowStatus());
    }

    /**
     * Reads the model without a null check, so it must not run after detachView.
     */
    public boolean getShopCardShowStatus() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84756, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        return mPolyShopcartFragmentModel.getShopCardShowStatus();
    }


    /**
     * 立即开通购物车云钻
     */
    public void doOnBuyVipClick() {
        // Logged-in users go straight to the purchase page; others are sent to login, and the page
        // opens, with a statistic, only when the listener gets result 1 and a view is still
        // attached.
        if (mShopcartView != null) {
            if (mShopcartView.checkIsLogin()){
                mShopcartView.goToBuyVipPage();
            }else {
                mShopcartView.login(new LoginListener() {
                    @Override
                    public void onLoginResult(int i) {
                        if (1 == i && mShopcartView != null) {
                            mShopcartView.setStatistics("ns111_9_1", "立即开通", "", "", "", "");
                            mShopcartView.goToBuyVipPage();
                        }
                    }
                });
            }

        }
    }

    /**
     * 去开通家+
     * @param homeDeliveryUrl
     */
    public void doOnBuyArriveHomeVipClick(final String homeDeliveryUrl){
        // Same login gate as doOnBuyVipClick, without a statistic; the URL is captured by the
        // listener.
        if (mShopcartView != null) {
            if (mShopcartView.checkIsLogin()){
                mShopcartView.goToBuyArriveHomeVipPage(homeDeliveryUrl);
            }else {
                mShopcartView.login(new LoginListener() {
                    @Override
                    public void onLoginResult(int i) {
                        if (1 == i && mShopcartView != null) {
                            mShopcartView.goToBuyArriveHomeVipPage(homeDeliveryUrl);
                        }
                    }
                });
            }

        }
    }

    /**
     * 清理失效商品列表
     */
    public void onQuickDelete() {
        if (mShopcartView == null) {
            return;
        }

        // The dialog receives the invalid commodities of the cached response, possibly an empty
        // list.
        List<ShopCartBean.CmmdtyInfosBean> invalidCmmdtysInfosBeanList = getInValidCmmdtys();
        mShopcartView.showQuickDeleteDialog(invalidCmmdtysInfosBeanList);
    }

    /**
     * 全选商品的功能
     * @param isSelected
     * @param isEditMode
     * @param optType
     */
    public void onAllOptCmmdty(boolean isSelected, boolean isEditMode, String optType) {
        // Applies a select-all or batch operation to every commodity of the model's current list.
        // Each commodity is first stamped with its store and merchant codes, then filtered into
        // the list to send: optType "N" excludes the special commodities the CartUtils checks
        // identify, other types exclude only pre-sell ones.
        if (mShopcartView == null) {
            return;
        }

        if (mPolyShopcartFragmentModel == null) {
            return;
        }

        //购物车总实体类
        ShopCartBean.ShopcartBeanInfo shopcartBeanInfo = mPolyShopcartFragmentModel.getShopcartBeanInfo();
        if (shopcartBeanInfo == null) {
            return;
        }

        if(shopcartBeanInfo.getStoreList() == null|| shopcartBeanInfo.getStoreList().isEmpty()) {
            return;
        }

        ShopCartBean.CartHeadInfoBean shoppingCartHead = shopcartBeanInfo.getShoppingCartDisplayOutputHead();

        //是否勾选
        String ticketValue = mPolyShopcartFragmentModel.getIsTicketValue(isSelected);
        // Ticket value for the modify request, used only by the non-"N" path.
        List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosList = new ArrayList<>();

        // 循环遍历商品信息实体类对象,并将商品信息存放在CmmdtyInfosBean中
        for (ShopCartBean.ShopInfosBean shopInfosBean: shopcartBeanInfo.getStoreList()) {
            if (shopInfosBean == null) {
                continue;
            }
            if (shopInfosBean.getCmmdtyList() == null || shopInfosBean.getCmmdtyList().isEmpty()) {
                continue;
            }
            for (ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean : shopInfosBean.getCmmdtyList()) {
                if (cmmdtyInfosBean == null || cmmdtyInfosBean.getMainCommdyInfo() == null) {
                    continue;
                }
                // 超市店铺
                if (isMarketStore(shopInfosBean)) {
                    if (!TextUtils.isEmpty(this.mPolyShopcartFragmentModel.getCmmdtyStoreCode(cmmdtyInfosBean))) {
                        //商品自带StoreCode时优先使用商品的StoreCode
                        cmmdtyInfosBean.setStoreCode(this.mPolyShopcartFragmentModel.getCmmdtyStoreCode(cmmdtyInfosBean));
                    } else {
                        //商品StoreCode为空时取原店铺的StoreCode
                        cmmdtyInfosBean.setStoreCode(shopInfosBean.getStoreCode());
                    }
                    if (!TextUtils.isEmpty(this.mPolyShopcartFragmentModel.getCmmdtyMerchantCode(cmmdtyInfosBean))) {
                        cmmdtyInfosBean.setMerchantCode(this.mPolyShopcartFragmentModel.getCmmdtyMerchantCode(cmmdtyInfosBean));
                    } else {
                        cmmdtyInfosBean.setMerchantCode(shopInfosBean.getMerchantCode());
                    }
                } else {
                    //非超市所有商品的StoreCode都取原店铺的StoreCode
                    cmmdtyInfosBean.setStoreCode(shopInfosBean.getStoreCode());
                    cmmdtyInfosBean.setMerchantCode(shopInfosBean.getMerchantCode());
                }

                // In edit mode every commodity with main info also gets its local editSelect flag
                // set, whether or not it passes the filter.
                if (isEditMode) {
                    //编辑状态剔除购物车界面有一些特殊的商品
                    if ("N".equals(optType)) {
                        if (cmmdtyInfosBean.getCommdyHeaderInfo() != null
                                && !(CartUtils.isPreSellCmmdty(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType(), shopInfosBean)
                                || CartUtils.isWarmUpPreSaleCmmdty(cmmdtyInfosBean, cmmdtyInfosBean.getMainCommdyInfo())
                                || CartUtils.isCarrefourSilentCmmdty(cmmdtyInfosBean.getCommdyHeaderInfo(), cmmdtyInfosBean.getMainCommdyInfo(), shopInfosBean)
                                || CartUtils.isOutOfRobPreSalemmdty(cmmdtyInfosBean, cmmdtyInfosBean.getMainCommdyInfo())
                                || CartUtils.isWarmUpCarrefourCmmdty(shopInfosBean, cmmdtyInfosBean.getMainCommdyInfo())
                                || CartUtils.isWarmUpPreSaleCmmdty(cmmdtyInfosBean, cmmdtyInfosBean.getMainCommdyInfo())
                                //凡尔赛商品无外送云钻不可勾选
                                || CartUtils.isNotHomeVipMemBuyCarrefourCmmdty(shopInfosBean, cmmdtyInfosBean.getMainCommdyInfo(), shoppingCartHead))) {
                            cmmdtyInfosList.add(cmmdtyInfosBean);
                        }
                    } else {
                        if (cmmdtyInfosBean.getCommdyHeaderInfo() != null
                                && !CartUtils.isPreSellCmmdty(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType(), shopInfosBean)) {
                            cmmdtyInfosList.add(cmmdtyInfosBean);
                        }
                    }

                    reMarkEditCheckBoxLocalStatus(cmmdtyInfosBean, isSelected);
                } else {
                    //非编辑状态剔除购物车界面有一些特殊的商品
                    if ("N".equals(optType)) {
                        // Outside edit mode, "N" considers only commodities already selected and
                        // other types only those already edit-selected.
                        if (cmmdtyInfosBean.getMainCommdyInfo().isSelected()
                                && cmmdtyInfosBean.getCommdyHeaderInfo() != null
                                && !(CartUtils.isPreSellCmmdty(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType(), shopInfosBean)
                                || CartUtils.isWarmUpPreSaleCmmdty(cmmdtyInfosBean, cmmdtyInfosBean.getMainCommdyInfo())
                                || CartUtils.isCarrefourSilentCmmdty(cmmdtyInfosBean.getCommdyHeaderInfo(), cmmdtyInfosBean.getMainCommdyInfo(), shopInfosBean)
                                || CartUtils.isOutOfRobPreSalemmdty(cmmdtyInfosBean, cmmdtyInfosBean.getMainCommdyInfo())
                                || CartUtils.isWarmUpCarrefourCmmdty(shopInfosBean, cmmdtyInfosBean.getMainCommdyInfo())
                                || CartUtils.isWarmUpPreSaleCmmdty(cmmdtyInfosBean, cmmdtyInfosBean.getMainCommdyInfo())
                                //凡尔赛商品无外送云钻不可勾选
                                || CartUtils.isNotHomeVipMemBuyCarrefourCmmdty(shopInfosBean, cmmdtyInfosBean.getMainCommdyInfo(), shoppingCartHead))) {
                            cmmdtyInfosList.add(cmmdtyInfosBean);
                        }
                    } else {
                        if (cmmdtyInfosBean.getMainCommdyInfo().isEditSelect()
                                && cmmdtyInfosBean.getCommdyHeaderInfo() != null
                                && !CartUtils.isPreSellCmmdty(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType(), shopInfosBean)) {
                            cmmdtyInfosList.add(cmmdtyInfosBean);
                        }
                    }
                }
            }
        }

        // For "N" the page is redrawn from local data and nothing is sent; the collected list only
        // feeds the request built for other operation types.
        if ("N".equals(optType)) {
            // 直接用本地数据刷新页面
            doOnGetShopCartInfoSuccess(mLocalValue, true);
        } else {
            String modifyShoppingCartJson = mPolyShopcartFragmentModel.getModifyShopCartParams(optType,
                    mPolyShopcartFragmentModel.getAllCmmdtyInfoBeanList(cmmdtyInfosList, true),
                    ticketValue,
                    "",
                    "",
                    "",
                    true);
            if (!TextUtils.isEmpty(modifyShoppingCartJson)) {
                mShopcartView.modifyShopcart(modifyShoppingCartJson);
            }
        }
    }

    /**
     * 店铺勾选的功能
     * @param shopInfoBean
     * @param isSelected
     * @param isEditMode
     * @param optType
     * @param shoppingCartHead
     */
    public void onShopSelected(ShopCartBean.ShopInfosBean shopInfoBean, boolean isSelected, boolean isEditMode, String optType, ShopCartBean.CartHeadInfoBean shoppingCartHead) {
        // Selecting or clearing a whole store. A null store, a store without commodities or an
        // empty ticket value from the model ends the call before any statistic is recorded.
        if (mShopcartView == null) {
            return;
        }

        if (mPolyShopcartFragmentModel == null) {
            return;
        }

        if (shopInfoBean == null) {
            return;
        }

        List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList = shopInfoBean.getCmmdtyList();
        if (cmmdtyInfosBeanList == null || cmmdtyInfosBeanList.size() <= 0) {
            return;
        }

        String isSelectValue = this.mPolyShopcartFragmentModel.getIsTicketValue(isSelected);
        if (TextUtils.isEmpty(isSelectValue)) {
            return;
        }

        //打点逻辑
        if (isSelected) {
            mShopcartView.setStatistics("ns111_3_3", "店铺勾选", "", shopInfoBean.getStoreCode(), shopInfoBean.getMerchantCode(), "");
        } else {
            mShopcartView.setStatistics("ns111_3_4", "店铺未勾选", "", shopInfoBean.getStoreCode(), shopInfoBean.getMerchantCode(), "");
        }

        // Edit mode only updates the local editSelect flags of the commodities the model returns
        // for this store and redraws from local data.
        if (isEditMode) {
            // 从本地取所有的商品对象进行反选，用于更新页面的checkbox状态
            List<ShopCartBean.CmmdtyInfosBean> cmmdtyInfosBeanList1 = this.mPolyShopcartFragmentModel.
                    getAllCmmdtyInfoBeanList(cmmdtyInfosBeanList, isEditMode, shopInfoBean);
            if (cmmdtyInfosBeanList1 != null && cmmdtyInfosBeanList1.size() > 0) {
                for (ShopCartBean.CmmdtyInfosBean cmmdtyBean : cmmdtyInfosBeanList1) {
                    if (cmmdtyBean == null) {
                        continue;
                    }
                    reMarkEditCheckBoxLocalStatus(cmmdtyBean, isSelected);
                }
            }
            // 编辑状态不用走网络修改，直接调用成功方法更新页面
            doOnGetShopCartInfoSuccess(mLocalValue, true);
        } else {
            //添加判断条件：如果超出了配送范围就不发送请求了
            if ((!shopInfoBean.isAtDeliveryRange() || this.mPolyShopcartFragmentModel.isStoreInvalid(shopInfoBean))
                    && !isEditMode) {
                // Stores out of delivery range or reported invalid by the model send nothing.
                return;
            }

            // One modify request for the store's commodities, carrying the store's codes, origin
            // and the selection value.
            String modifyShopCartJson = this.mPolyShopcartFragmentModel.getModifyShopCartParams("N"
                    , this.mPolyShopcartFragmentModel.getCmmdtyInfoBeanList(cmmdtyInfosBeanList, isEditMode, shopInfoBean)
                    , isSelectValue
                    , shopInfoBean.getStoreCode()
                    , shopInfoBean.getMerchantCode()
                    , shopInfoBean.getStoreOrigin()
                    , true);
            SuningLog.d("shopcart", modifyShopCartJson);
            if (!(modifyShopCartJson == null
                    || "".equals(modifyShopCartJson))) {
                mShopcartView.modifyShopcart(modifyShopCartJson);
            }
        }
    }

    /**
     * 店铺跳转点击事件
     * @param shopInfoBean
     * @param shoppingCartHead
     */
    public void onShopNameClick(ShopCartBean.ShopInfosBean shopInfoBean, ShopCartBean.CartHeadInfoBean shoppingCartHead) {
        if (mShopcartView == null) {
            return;
        }

        // Either branch records the store statistic and opens the store page; in the first branch
        // a null store throws inside the try, so nothing opens. The clickShopSnpmStat call below
        // runs only for a non-null store.
        if (shoppingCartHead == null || shopInfoBean == null) {
            try {
                mShopcartView.setStatistics("ns111_3_1", "店铺", "", shopInfoBean.getStoreCode(), shopInfoBean.getMerchantCode(), "");
                mShopcartView.goToStorePage(shopInfoBean);
            } catch (Exception e) {

            }
        } else {
            //用来判断是否是直营店铺
            String storeFormat = shopInfoBean.getStoreFormat();
            //用来判断是否是0元购店铺
            String storeType = shopInfoBean.getStoreType();
            mShopcartView.setStatistics("ns111_3_1", "店铺", "", shopInfoBean.getStoreCode(), shopInfoBean.getMerchantCode(), "");
            mShopcartView.goToStorePage(shopInfoBean);
        }

        //点击店铺名称打点
        if(shopInfoBean != null){
            String storeCode = shopInfoBean.getStoreCode();
            String merchantCode = shopInfoBean.getMerchantCode();
            mShopcartView.clickShopSnpmStat("ns111_3_1",storeCode,merchantCode);
        }

    }

    /**
     * 单个商品的勾选事件
     * @param cmmdtyInfosBean
     * @param isSelected
     * @param isEditMode
     * @param shopInfoBean
     * @param shoppingCartHead
     */
    public void onCmmdtySelected(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, boolean isSelected, boolean isEditMode, ShopCartBean.ShopInfosBean shopInfoBean, ShopCartBean.CartHeadInfoBean shoppingCartHead) {
        // The selection statistic is recorded before the main-info check, with an empty item code
        // when main info is missing.
        if (mShopcartView == null) {
            return;
        }

        if (mPolyShopcartFragmentModel == null) {
            return;
        }

        if (cmmdtyInfosBean == null) {
            return;
        }

        String isSelectValue = this.mPolyShopcartFragmentModel.getIsTicketValue(isSelected);
        if (TextUtils.isEmpty(isSelectValue)) {
            return;
        }

        //打点逻辑
        String itemCode = cmmdtyInfosBean.getMainCommdyInfo() == null ? "" : cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode();
        if (isSelected) {
            mShopcartView.setStatistics("ns111_4_4", "商品勾选", itemCode, "", "", "");
        } else {
            mShopcartView.setStatistics("ns111_4_8", "商品未勾选", itemCode, "", "", "");
        }

        ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();
        if (mainCmmdtyInfoBean == null) {
            return;
        }

        // 商品活动信息
        ShopCartBean.CmmdtyHeadInfoBean commdyHeaderInfo = cmmdtyInfosBean.getCommdyHeaderInfo();
        String cmmdtyCode = mainCmmdtyInfoBean.getCmmdtyCode();
        String cmmdtyWarmUpStatus = mainCmmdtyInfoBean.getCmmdtyWarmUpStatus();
        String activityId = "";
        String activityType = "";
        if (commdyHeaderInfo != null) {
            activityId = commdyHeaderInfo.getActivityId();
            activityType = commdyHeaderInfo.getActivityType();
        }

        // Edit mode only changes local state and redraws; normal mode stamps the codes and sends a
        // single-commodity modify request with a null quantity argument.
        if (isEditMode) {
            reMarkEditCheckBoxLocalStatus(cmmdtyInfosBean, isSelected);
            doOnGetShopCartInfoSuccess(mLocalValue, true);
        } else {
            //超市店铺优先取商品自身的门店和商户编码
            if (CartUtils.isMarketStore(shopInfoBean)) {
                String cmmdtyStoreCode = CartUtils.getCmmdtyStoreCode(cmmdtyInfosBean);
                String cmmdtyMerchantCode = CartUtils.getCmmdtyMerchantCode(cmmdtyInfosBean);
                if (!TextUtils.isEmpty(cmmdtyStoreCode)) {
                    cmmdtyInfosBean.setStoreCode(cmmdtyStoreCode);
                } else {
                    cmmdtyInfosBean.setStoreCode(shopInfoBean.getStoreCode());
                }
                if (!TextUtils.isEmpty(cmmdtyMerchantCode)) {
                    cmmdtyInfosBean.setMerchantCode(cmmdtyMerchantCode);
                } else {
                    cmmdtyInfosBean.setMerchantCode(shopInfoBean.getMerchantCode());
                }
            } else {
                cmmdtyInfosBean.setStoreCode(shopInfoBean.getStoreCode());
                cmmdtyInfosBean.setMerchantCode(shopInfoBean.getMerchantCode());
            }

            String modifyShopCartParams = this.mPolyShopcartFragmentModel.getModifyShopCartParams("N",
                    mainCmmdtyInfoBean.getItemNo(),
                    null,
                    isSelectValue,
                    cmmdtyInfosBean.getStoreCode(),
                    cmmdtyInfosBean.getMerchantCode(),
                    "",
                    shopInfoBean.getStoreOrigin(),
                    true, cmmdtyCode, activityId, activityType, cmmdtyWarmUpStatus);
            SuningLog.d("shopcart", modifyShopCartParams);
            if (!(modifyShopCartParams == null
                    || "".equals(modifyShopCartParams))) {
                mShopcartView.modifyShopcart(modifyShopCartParams);
            }
        }
    }

    /**
     * 编辑会使用到，设置本地商品状态表更新页面状态，更新页面的check box状态
     */
    private synchronized void reMarkEditCheckBoxLocalStatus(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, boolean isSelected) {
        // Keeps the model's local edit list keyed by commodity code. Every entry with the same
        // code takes isSelected; when none matched, the commodity's own flag is set and it is
        // appended. An empty list always takes the commodity, even a null one. Example: list [A],
        // call with B gives [A, B]; a later call with A updates only the existing A entry.
        int WhetherCmmdtyFlag = 0;//是否有新的更改状态点击，如果有需要添加到本地商品集合中
        if (this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().size() <= 0) {
            if (cmmdtyInfosBean != null && cmmdtyInfosBean.getMainCommdyInfo() != null) {
                cmmdtyInfosBean.getMainCommdyInfo().setEditSelect(isSelected);
            }
            this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().add(cmmdtyInfosBean);
        } else {
            int len = this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().size();
            for (int j = 0; j < len; ++j) {
                if (this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().get(j) == null
                        || this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().get(j).getMainCommdyInfo() == null
                        || TextUtils.isEmpty(this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().get(j).getMainCommdyInfo().getCmmdtyCode())
                        || cmmdtyInfosBean.getMainCommdyInfo() == null
                        || TextUtils.isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())
                        || !this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().get(j).getMainCommdyInfo().getCmmdtyCode().equals(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
                    continue;
                }
                ++WhetherCmmdtyFlag;
                this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().get(j).getMainCommdyInfo().setEditSelect(isSelected);
            }
            if (WhetherCmmdtyFlag == 0) {
                if (cmmdtyInfosBean != null && cmmdtyInfosBean.getMainCommdyInfo() != null) {
                    cmmdtyInfosBean.getMainCommdyInfo().setEditSelect(isSelected);
                }
                this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().add(cmmdtyInfosBean);
            }
        }
    }

    /**
     * 修改购物车子商品（商品组合动态切码）
     */
    public void onCmmdtySubCodeChange(ShopCartBean.CmmdtyInfosBean cmmdty, ShopCartBean.ShopInfosBean shop, boolean pStoreEditStatus, ShopCartBean.CartHeadInfoBean headInfoBean, String storeOrigin) {
        // Sends the quantity change for a commodity whose variant was picked in the selector
        // dialog; a change of -1 or 0 from getSubCodeChangeNum ends the call. In store edit mode
        // the commodity is marked edit-selected first.
        if (mShopcartView == null || mPolyShopcartFragmentModel == null) {
            return;
        }
        if (cmmdty != null) {
            ShopCartBean.MainCmmdtyInfoBean mainProduce = cmmdty.getMainCommdyInfo();
            if (mainProduce != null) {
                int num = mPolyShopcartFragmentModel.getSubCodeChangeNum(mainProduce);
                if (num == -1) { // 容错处理
                    return;
                }
                if (num == 0) { // 如果加减数量为0 就直接返回 , 不做任何修改
                    return;
                }
                ShopCartBean.CmmdtyHeadInfoBean head = cmmdty.getCommdyHeaderInfo();
                String activityId = "";
                String activityType = "";
                String warmUpSaleStatus = mainProduce.getCmmdtyWarmUpStatus();
                if (head != null) {
                    activityId = head.getActivityId();
                    activityType = head.getActivityType();
                }
                if (pStoreEditStatus) {
                    reMarkEditCheckBoxLocalStatus(cmmdty, true);
                }
                //  设置 storeCode & merchantCode
                if (CartUtils.isMarketStore(shop)) {
                    // Market stores prefer the commodity's own codes from CartUtils and fall back
                    // to the store's; other stores always use the store's codes.
                    String storeCode = CartUtils.getCmmdtyStoreCode(cmmdty);
                    String merchantCode = CartUtils.getCmmdtyMerchantCode(cmmdty);
                    if (!TextUtils.isEmpty(storeCode)) {
                        cmmdty.setStoreCode(storeCode);
                    } else {
                        cmmdty.setStoreCode(shop.getStoreCode());
                    }
                    if (!TextUtils.isEmpty(merchantCode)) {
                        cmmdty.setMerchantCode(merchantCode);
                    } else {
                        cmmdty.setMerchantCode(shop.getMerchantCode());
                    }
                } else {
                    cmmdty.setStoreCode(shop.getStoreCode());
                    cmmdty.setMerchantCode(shop.getMerchantCode());
                }
                // 普通商品直接按选中提交，特殊活动商品保留原始选中状态
                if (cmmdty.getCommdyHeaderInfo() != null && !CartUtils.isPreSellCmmdty(cmmdty.getCommdyHeaderInfo().getActivityType(), shop)
                        && !CartUtils.isWarmUpPreSaleCmmdty(cmmdty, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isCarrefourSilentCmmdty(cmmdty.getCommdyHeaderInfo(), cmmdty.getMainCommdyInfo(), shop)
                        && !CartUtils.isOutOfRobPreSalemmdty(cmmdty, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isWarmUpCarrefourCmmdty(shop, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isWarmUpPreSaleCmmdty(cmmdty, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isNotHomeVipMemBuyCarrefourCmmdty(shop, cmmdty.getMainCommdyInfo(), headInfoBean)) {
                    // Commodities that pass every CartUtils special-commodity check are sent with
                    // selection "1"; the rest keep their cached ticket flag from
                    // getOriginalSelectStatus, "0" if that lookup throws.
                    String materials = mPolyShopcartFragmentModel.getModifyShopCartParams("N", mainProduce.getItemNo(), String.valueOf(num), "1",
                            cmmdty.getStoreCode(), cmmdty.getMerchantCode(), "02", shop.getStoreOrigin(), true,
                            storeOrigin, activityId, activityType, warmUpSaleStatus);
                    SuningLog.d("shopcart", materials);
                    if (materials != null && !"".equals(materials)) {
                        mShopcartView.modifyShopcartSubCodeGoods(materials);
                    }
                } else {
                    String selectStatus = "0";
                    try {
                        selectStatus = getOriginalSelectStatus(cmmdty); // 选中还是不选中的状态
                    } catch (Exception e) {

                    }
                    String materials = mPolyShopcartFragmentModel.getModifyShopCartParams("N", mainProduce.getItemNo(), String.valueOf(num), selectStatus,
                            cmmdty.getStoreCode(), cmmdty.getMerchantCode(), "02", shop.getStoreOrigin(), true,
                            storeOrigin, activityId, activityType, warmUpSaleStatus);
                    SuningLog.d("shopcart", materials);
                    if (materials != null && !"".equals(materials)) {
                        mShopcartView.modifyShopcartSubCodeGoods(materials);
                    }
                }
            }
        }
    }

    /**
     * 添加商品
     */
    public void onCmmdtyAdd(ShopCartBean.CmmdtyInfosBean cmmdty, ShopCartBean.ShopInfosBean shop, String storeOrigin, boolean pStoreEditStatus, ShopCartBean.CartHeadInfoBean headInfoBean) {
        if (mShopcartView == null || mPolyShopcartFragmentModel == null) {
            return;
        }
        if (cmmdty != null) {
            ShopCartBean.MainCmmdtyInfoBean mainProduce = cmmdty.getMainCommdyInfo();
            if (mainProduce != null) {
                // Increment path: NumAdd gives the quantity to send, and -1 or 0 stops. The rest
                // matches onCmmdtySubCodeChange, but it passes the caller's storeOrigin and the
                // commodity code, uses modifyShopcart and records the plus-button statistic only
                // when parameters were built.
                int num = mPolyShopcartFragmentModel.NumAdd(mainProduce); // 获取商品加减数量
                if (num == -1) { // 容错处理
                    return;
                }
                if (num == 0) { // 如果加减数量为0 就直接返回 , 不做任何修改
                    return;
                }
                ShopCartBean.CmmdtyHeadInfoBean head = cmmdty.getCommdyHeaderInfo();
                String cmmdtyCode = mainProduce.getCmmdtyCode();
                String activityId = "";
                String activityType = "";
                String warmUpSaleStatus = mainProduce.getCmmdtyWarmUpStatus();
                if (head != null) {
                    activityId = head.getActivityId();
                    activityType = head.getActivityType();
                }
                if (pStoreEditStatus) { // 编辑模式下先标记勾选状态
                    reMarkEditCheckBoxLocalStatus(cmmdty, true);
                }
                //  设置 storeCode & merchantCode
                if (CartUtils.isMarketStore(shop)) {
                    String storeCode = CartUtils.getCmmdtyStoreCode(cmmdty);
                    String merchantCode = CartUtils.getCmmdtyMerchantCode(cmmdty);
                    if (!TextUtils.isEmpty(storeCode)) {
                        cmmdty.setStoreCode(storeCode);
                    } else {
                        cmmdty.setStoreCode(shop.getStoreCode());
                    }
                    if (!TextUtils.isEmpty(merchantCode)) {
                        cmmdty.setMerchantCode(merchantCode);
                    } else {
                        cmmdty.setMerchantCode(shop.getMerchantCode());
                    }
                } else {
                    cmmdty.setStoreCode(shop.getStoreCode());
                    cmmdty.setMerchantCode(shop.getMerchantCode());
                }
                // 普通商品直接按选中提交，特殊活动商品保留原始选中状态
                if (cmmdty.getCommdyHeaderInfo() != null && !CartUtils.isPreSellCmmdty(cmmdty.getCommdyHeaderInfo().getActivityType(), shop)
                        && !CartUtils.isWarmUpPreSaleCmmdty(cmmdty, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isCarrefourSilentCmmdty(cmmdty.getCommdyHeaderInfo(), cmmdty.getMainCommdyInfo(), shop)
                        && !CartUtils.isOutOfRobPreSalemmdty(cmmdty, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isWarmUpCarrefourCmmdty(shop, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isWarmUpPreSaleCmmdty(cmmdty, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isNotHomeVipMemBuyCarrefourCmmdty(shop, cmmdty.getMainCommdyInfo(), headInfoBean)) {
                    String materials = mPolyShopcartFragmentModel.getModifyShopCartParams("N", mainProduce.getItemNo(), num + "", "1",
                            cmmdty.getStoreCode(), cmmdty.getMerchantCode(), storeOrigin, shop.getStoreOrigin(), true, cmmdtyCode, activityId, activityType, warmUpSaleStatus);
                    SuningLog.d("shopcart", materials);
                    if (materials != null && !"".equals(materials)) {
                        mShopcartView.setStatistics("ns111_4_6", "加号", mainProduce.getCmmdtyCode(), "", "", "'");
                        mShopcartView.modifyShopcart(materials);
                    }
                } else {
                    String selectStatus = "0";
                    try {
                        selectStatus = getOriginalSelectStatus(cmmdty); // 选中还是不选中的状态
                    } catch (Exception e) {

                    }
                    String materials = mPolyShopcartFragmentModel.getModifyShopCartParams("N", mainProduce.getItemNo(), num + "", selectStatus, cmmdty.getStoreCode(), cmmdty.getMerchantCode(), storeOrigin, shop.getStoreOrigin(), true, cmmdtyCode, activityId, activityType, warmUpSaleStatus);
                    SuningLog.d("shopcart", materials);
                    if (materials != null && !"".equals(materials)) {
                        mShopcartView.setStatistics("ns111_4_6", "加号", mainProduce.getCmmdtyCode(), "", "", "'");
                        mShopcartView.modifyShopcart(materials);
                    }
                }
            }
        }
    }

    /**
     * modify商品数量减1  ||  删除商品
     */
    public void onCmmdtySub(ShopCartBean.CmmdtyInfosBean cmmdty, ShopCartBean.ShopInfosBean shop, String storeOrigin, boolean pStoreEditStatus, ShopCartBean.CartHeadInfoBean headInfoBean) {
        if (mShopcartView == null || mPolyShopcartFragmentModel == null) {
            return;
        }
        if (cmmdty != null) {
            ShopCartBean.MainCmmdtyInfoBean mainProduce = cmmdty.getMainCommdyInfo();
            if (mainProduce != null) {
                // Decrement path. A NumSub result of 0 or less, -1 included, sets the flag to "Y".
                int num = mPolyShopcartFragmentModel.NumSub(mainProduce);  // 获取商品加减数量

                String activityJumpTypeWithNoon = "N";
                if (num <= 0) {
                    activityJumpTypeWithNoon = "Y";
                }

                ShopCartBean.CmmdtyHeadInfoBean head = cmmdty.getCommdyHeaderInfo();
                String cmmdtyCode = mainProduce.getCmmdtyCode();
                String activityId = "";
                String activityType = "";
                String warmUpSaleStatus = mainProduce.getCmmdtyWarmUpStatus();
                if (head != null) {
                    activityId = head.getActivityId();
                    activityType = head.getActivityType();
                }
                if (pStoreEditStatus) { // 编辑模式下先标记勾选状态
                    reMarkEditCheckBoxLocalStatus(cmmdty, true);
                }
                //  设置 storeCode & merchantCode
                if (CartUtils.isMarketStore(shop)) {
                    String storeCode = CartUtils.getCmmdtyStoreCode(cmmdty);
                    String merchantCode = CartUtils.getCmmdtyMerchantCode(cmmdty);
                    if (!TextUtils.isEmpty(storeCode)) {
                        cmmdty.setStoreCode(storeCode);
                    } else {
                        cmmdty.setStoreCode(shop.getStoreCode());
                    }
                    if (!TextUtils.isEmpty(merchantCode)) {
                        cmmdty.setMerchantCode(merchantCode);
                    } else {
                        cmmdty.setMerchantCode(shop.getMerchantCode());
                    }
                } else {
                    cmmdty.setStoreCode(shop.getStoreCode());
                    cmmdty.setMerchantCode(shop.getMerchantCode());
                }
                // With flag "N" it behaves like onCmmdtyAdd, recording the minus-button statistic.
                if ("N".equals(activityJumpTypeWithNoon)) {
                    // 普通商品直接按选中提交，特殊活动商品保留原始选中状态
                    if (cmmdty.getCommdyHeaderInfo() != null && !CartUtils.isPreSellCmmdty(cmmdty.getCommdyHeaderInfo().getActivityType(), shop)
                            && !CartUtils.isWarmUpPreSaleCmmdty(cmmdty, cmmdty.getMainCommdyInfo())
                            && !CartUtils.isCarrefourSilentCmmdty(cmmdty.getCommdyHeaderInfo(), cmmdty.getMainCommdyInfo(), shop)
                            && !CartUtils.isOutOfRobPreSalemmdty(cmmdty, cmmdty.getMainCommdyInfo())
                            && !CartUtils.isWarmUpCarrefourCmmdty(shop, cmmdty.getMainCommdyInfo())
                            && !CartUtils.isWarmUpPreSaleCmmdty(cmmdty, cmmdty.getMainCommdyInfo())
                            && !CartUtils.isNotHomeVipMemBuyCarrefourCmmdty(shop, cmmdty.getMainCommdyInfo(), headInfoBean)) {
                        String materials = mPolyShopcartFragmentModel.getModifyShopCartParams(activityJumpTypeWithNoon,
                                mainProduce.getItemNo(), num + "", "1", cmmdty.getStoreCode(), cmmdty.getMerchantCode(), storeOrigin, shop.getStoreOrigin(), true,
                                cmmdtyCode, activityId, activityType, warmUpSaleStatus);

                        SuningLog.d("shopcart", materials);
                        if (materials != null && !"".equals(materials)) {
                            mShopcartView.setStatistics("ns111_4_7", "减号", mainProduce.getCmmdtyCode(), "", "", "'");
                            mShopcartView.modifyShopcart(materials);
                        }
                    } else {
                        String selectStatus = "0";
                        try {
                            selectStatus = getOriginalSelectStatus(cmmdty); // 选中还是不选中的状态
                        } catch (Exception e) {

                        }

                        String materials = mPolyShopcartFragmentModel.getModifyShopCartParams(activityJumpTypeWithNoon, mainProduce.getItemNo(), num + "", selectStatus, cmmdty.getStoreCode(), cmmdty.getMerchantCode(), storeOrigin, shop.getStoreOrigin(), true, cmmdtyCode, activityId, activityType, warmUpSaleStatus);
                        SuningLog.d("shopcart", materials);
                        if (materials != null && !"".equals(materials)) {
                            mShopcartView.setStatistics("ns111_4_7", "减号", mainProduce.getCmmdtyCode(), "", "", "'");
                            mShopcartView.modifyShopcart(materials);
                        }
                    }
                } else {
                    // Flag "Y": nothing is sent; the view shows a delete confirmation carrying the
                    // prepared parameters, always with selection "1". Example: quantity 1 and
                    // NumSub returning 0 lead here.
                    String materials = mPolyShopcartFragmentModel.getModifyShopCartParams(activityJumpTypeWithNoon,
                            mainProduce.getItemNo(), num + "", "1", cmmdty.getStoreCode(), cmmdty.getMerchantCode(), storeOrigin, shop.getStoreOrigin(), true,
                            cmmdtyCode, activityId, activityType, warmUpSaleStatus);
                    mShopcartView.showPolymerDeleteDialog(materials, mainProduce);
                }
            }
        }
    }

    /**
     * 商品编辑后的通知
     */
    public void onCmmdtyEdit(String editNum, ShopCartBean.CmmdtyInfosBean cmmdty, ShopCartBean.ShopInfosBean shop, String storeOrigin, boolean pStoreEditStatus, ShopCartBean.CartHeadInfoBean headInfoBean) {
        if (mShopcartView == null || mPolyShopcartFragmentModel == null) {
            return;
        }

        if (cmmdty != null) {
            ShopCartBean.MainCmmdtyInfoBean mainProduce = cmmdty.getMainCommdyInfo();
            // editNum is sent as given, without the -1 and 0 checks of the add path, and the
            // plus-button statistic is recorded.
            if (mainProduce != null) {

                ShopCartBean.CmmdtyHeadInfoBean head = cmmdty.getCommdyHeaderInfo();
                String cmmdtyCode = mainProduce.getCmmdtyCode();
                String activityId = "";
                String activityType = "";
                String warmUpSaleStatus = mainProduce.getCmmdtyWarmUpStatus();
                if (head != null) {
                    activityId = head.getActivityId();
                    activityType = head.getActivityType();
                }
                if (pStoreEditStatus) { // 编辑模式下先标记勾选状态
                    reMarkEditCheckBoxLocalStatus(cmmdty, true);
                }
                //  设置 storeCode & merchantCode
                if (CartUtils.isMarketStore(shop)) {
                    String storeCode = CartUtils.getCmmdtyStoreCode(cmmdty);
                    String merchantCode = CartUtils.getCmmdtyMerchantCode(cmmdty);
                    if (!TextUtils.isEmpty(storeCode)) {
                        cmmdty.setStoreCode(storeCode);
                    } else {
                        cmmdty.setStoreCode(shop.getStoreCode());
                    }
                    if (!TextUtils.isEmpty(merchantCode)) {
                        cmmdty.setMerchantCode(merchantCode);
                    } else {
                        cmmdty.setMerchantCode(shop.getMerchantCode());
                    }
                } else {
                    cmmdty.setStoreCode(shop.getStoreCode());
                    cmmdty.setMerchantCode(shop.getMerchantCode());
                }
                // 普通商品直接按选中提交，特殊活动商品保留原始选中状态
                if (cmmdty.getCommdyHeaderInfo() != null && !CartUtils.isPreSellCmmdty(cmmdty.getCommdyHeaderInfo().getActivityType(), shop)
                        && !CartUtils.isWarmUpPreSaleCmmdty(cmmdty, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isCarrefourSilentCmmdty(cmmdty.getCommdyHeaderInfo(), cmmdty.getMainCommdyInfo(), shop)
                        && !CartUtils.isOutOfRobPreSalemmdty(cmmdty, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isWarmUpCarrefourCmmdty(shop, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isWarmUpPreSaleCmmdty(cmmdty, cmmdty.getMainCommdyInfo())
                        && !CartUtils.isNotHomeVipMemBuyCarrefourCmmdty(shop, cmmdty.getMainCommdyInfo(), headInfoBean)) {
                    String materials = mPolyShopcartFragmentModel.getModifyShopCartParams("N", mainProduce.getItemNo(), editNum, "1", cmmdty.getStoreCode(),
                            cmmdty.getMerchantCode(), storeOrigin, shop.getStoreOrigin(), true, cmmdtyCode, activityId, activityType, warmUpSaleStatus);
                    SuningLog.d("shopcart", materials);
                    if (materials != null && !"".equals(materials)) {
                        mShopcartView.setStatistics("ns111_4_6", "加号", mainProduce.getCmmdtyCode(), "", "", "'");
                        mShopcartView.modifyShopcart(materials);
                    }
                } else {
                    String selectStatus = "0";
                    try {
                        selectStatus = getOriginalSelectStatus(cmmdty);
                    } catch (Exception e) {

                    }
                    String materials = mPolyShopcartFragmentModel.getModifyShopCartParams("N", mainProduce.getItemNo(), editNum, selectStatus, cmmdty.getStoreCode(), cmmdty.getMerchantCode(), storeOrigin, shop.getStoreOrigin(), true, cmmdtyCode, activityId, activityType, warmUpSaleStatus);
                    SuningLog.d("shopcart", materials);
                    if (materials != null && !"".equals(materials)) {
                        mShopcartView.setStatistics("ns111_4_6", "加号", mainProduce.getCmmdtyCode(), "", "", "'");
                        mShopcartView.modifyShopcart(materials);
                    }
                }
            }

        }
    }

    /**
     * Looks the commodity up in the locally cached cart data and returns its ticket flag, "0" if not found.
     */
    public String getOriginalSelectStatus(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cmmdtyInfosBean}, this, changeQuickRedirect, false, 84769, new Class[]{ShopCartBean.CmmdtyInfosBean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Scans the whole cached list, so the last commodity with a matching code decides; a
        // commodity without code, a missing view or a missing cache leaves "0". Parsing also
        // overwrites mLocalshopCartBeanInfo.
        String status = "0";
        if (this.mPolyShopcartFragmentModel == null) {
            return "0";
        }
        if (cmmdtyInfosBean != null && cmmdtyInfosBean.getMainCommdyInfo() != null && !TextUtils.isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
            IPolymerizationShopcartView shopcartView = this.mShopcartView;
            if (shopcartView != null && !shopcartView.checkActivityIsFinished()) {
                Object localValue = this.mLocalValue;
                if (localValue != null && localValue instanceof String) {
                    this.mLocalshopCartBeanInfo = this.mPolyShopcartFragmentModel.getShopCartBeanInfo((String) localValue, ShopCartBean.class);
                    ShopCartBean shopCartBeanInfo = this.mPolyShopcartFragmentModel.getShopCartBeanInfo((String) this.mLocalValue, ShopCartBean.class);
                    ShopCartBean.ShopcartBeanInfo shopCartBean = this.mPolyShopcartFragmentModel.getShopCartBean(shopCartBeanInfo);
                    if (shopCartBean != null && shopCartBean.getStoreList() != null && shopCartBean.getStoreList().size() > 0) {
                        for (ShopCartBean.ShopInfosBean shopInfosBean : shopCartBean.getStoreList()) {
                            if (shopInfosBean == null) {
                                continue;
                            }
                            List<ShopCartBean.CmmdtyInfosBean> cmmdtyList = shopInfosBean.getCmmdtyList();
                            if (cmmdtyList != null && cmmdtyList.size() > 0) {
                                for (ShopCartBean.CmmdtyInfosBean cachedCmmdty : cmmdtyList) {
                                    if (cachedCmmdty != null && cachedCmmdty.getMainCommdyInfo() != null
                                            && !TextUtils.isEmpty(cachedCmmdty.getMainCommdyInfo().getCmmdtyCode())
                                            && cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode().equals(cachedCmmdty.getMainCommdyInfo().getCmmdtyCode())) {
                                        status = cachedCmmdty.getMainCommdyInfo().getIsTicket();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return status;
    }

    /**
     * Both branches of z record the same statistic, using the commodity's store and merchant codes
     * as they stand before the stamping below; the detail statistic afterwards uses the stamped
     * codes. z is passed on to goToCmmdtyPage.
     */
    public void onCmmdtyItemClick(ShopCartBean.ShopInfosBean shopInfosBean, ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, boolean z) {
        String str;
        ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo = null;
        Object[] objArr = {shopInfosBean, cmmdtyInfosBean, Byte.valueOf(z ? (byte) 1 : 0)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 84770, new Class[]{ShopCartBean.ShopInfosBean.class, ShopCartBean.CmmdtyInfosBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mShopcartView == null) {
            return;
        }
        if (!(shopInfosBean == null || cmmdtyInfosBean == null)) {
            if (cmmdtyInfosBean.getMainCommdyInfo() != null) {
                mainCommdyInfo = cmmdtyInfosBean.getMainCommdyInfo();
            }
            if (mainCommdyInfo == null) {
                str = "";
            } else {
                str = cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode();
            }
            if (z) {
                IPolymerizationShopcartView iPolymerizationShopcartView = this.mShopcartView;
                iPolymerizationShopcartView.setStatistics("ns111_4_1", "商品", str, cmmdtyInfosBean.getStoreCode(), cmmdtyInfosBean.getMerchantCode(), "");
            } else {
                IPolymerizationShopcartView iPolymerizationShopcartView2 = this.mShopcartView;
                iPolymerizationShopcartView2.setStatistics("ns111_4_1", "商品", str, cmmdtyInfosBean.getStoreCode(), cmmdtyInfosBean.getMerchantCode(), "");
            }
            this.mShopcartView.goToCmmdtyPage(shopInfosBean, cmmdtyInfosBean, z);
            if (!(cmmdtyInfosBean.getMainCommdyInfo() == null || cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode() == null)) {
                String cmmdtyCode = cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode();
                if (CartUtils.isMarketStore(shopInfosBean)) {
                    String cmmdtyStoreCode = CartUtils.getCmmdtyStoreCode(cmmdtyInfosBean);
                    String cmmdtyMerchantCode = CartUtils.getCmmdtyMerchantCode(cmmdtyInfosBean);
                    if (!TextUtils.isEmpty(cmmdtyStoreCode)) {
                        cmmdtyInfosBean.setStoreCode(cmmdtyStoreCode);
                    } else {
                        cmmdtyInfosBean.setStoreCode(shopInfosBean.getStoreCode());
                    }
                    if (!TextUtils.isEmpty(cmmdtyMerchantCode)) {
                        cmmdtyInfosBean.setMerchantCode(cmmdtyMerchantCode);
                    } else {
                        cmmdtyInfosBean.setMerchantCode(shopInfosBean.getMerchantCode());
                    }
                } else {
                    cmmdtyInfosBean.setStoreCode(shopInfosBean.getStoreCode());
                    cmmdtyInfosBean.setMerchantCode(shopInfosBean.getMerchantCode());
                }
                this.mShopcartView.clickDetailsnpmStat("ns111_4_1", cmmdtyCode, cmmdtyInfosBean.getStoreCode(), cmmdtyInfosBean.getMerchantCode());
            }
        }
    }

    /**
     * Opens the variant selector for a commodity. The view must be a
     * PolymerizationShopcartFragment, because it is cast to one for its activity. The intent
     * carries the commodity code, its current store and merchant codes, city, town and pick-up ids
     * from CartUtils, and new-player data from the member service, empty when that service is
     * null.
     */
    public void onCmmdtyItemSubCodeClick(final ShopCartBean.ShopInfosBean shopInfosBean, final ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, final boolean z, final ShopCartBean.CartHeadInfoBean cartHeadInfoBean) {
        Object[] objArr = {shopInfosBean, cmmdtyInfosBean, Byte.valueOf(z ? (byte) 1 : 0), cartHeadInfoBean};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 84771, new Class[]{ShopCartBean.ShopInfosBean.class, ShopCartBean.CmmdtyInfosBean.class, Boolean.TYPE, ShopCartBean.CartHeadInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mShopcartView == null) {
            return;
        }
        if (!(shopInfosBean == null || cmmdtyInfosBean == null || cmmdtyInfosBean.getMainCommdyInfo() == null)) {
            Intent intent = new Intent();
            intent.putExtra("goodsCode", cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode());
            intent.putExtra("merchantCode", cmmdtyInfosBean.getMerchantCode());
            intent.putExtra("cmmdtyCateg", "02");
            intent.putExtra("storeCode", cmmdtyInfosBean.getStoreCode());
            intent.putExtra("cityCode", CartUtils.getCityCode());
            intent.putExtra("townCode", CartUtils.getTownCode());
            intent.putExtra("pickPointCode", CartUtils.getPickUpId());
            intent.putExtra("sceneId", "2");
            intent.putExtra("isNewPlayer", this.mMemberService != null && this.mMemberService.obtainNewPlayerFlag() ? "1" : "");
            intent.putExtra("groupId", this.mMemberService != null ? this.mMemberService.obtainNewPlayerGroupId() : "");
            PolymerizationShopcartFragment polymerizationShopcartFragment = (PolymerizationShopcartFragment) getmShopcartView();
            // Only addShopCart acts: it clears the view's sub-code refresh flag and forwards the
            // choice to onCmmdtySubCodeChange, with z as the store edit status and the callback's
            // string as storeOrigin; the other callbacks do nothing.
            TCodeListener listener = new TCodeListener() {
                public void onUpdateNum(int i, Map<String, String> map) {
                }

                public static ChangeQuickRedirect changeQuickRedirect;

                public void addShopCart(CartType cartType, String str, int i, Map<String, String> map) {
                    Object[] objArr = {cartType, str, new Integer(i), map};
                    if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 84804, new Class[]{CartType.class, String.class, Integer.TYPE, Map.class}, Void.TYPE).isSupported) {
                        if (PolymerizationShopcartPresenter.this.mShopcartView != null) {
                            PolymerizationShopcartPresenter.this.mShopcartView.setSubCodeDialogRefreshFlag(false);
                        }
                        PolymerizationShopcartPresenter.this.onCmmdtySubCodeChange(cmmdtyInfosBean, shopInfosBean, z, cartHeadInfoBean, str);
                    }
                }

                public void onUpdateGoods(String str, Map<String, String> map) {
                }
            };
            CuDialogManager.getInstance().buildTongActivity(polymerizationShopcartFragment.getActivity(), intent, listener);
        }
    }

    public void onCmmdtyItemLongClick(ShopCartBean.ShopInfosBean shopInfosBean, ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, boolean z) {
        Object[] objArr = {shopInfosBean, cmmdtyInfosBean, Byte.valueOf(z ? (byte) 1 : 0)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 84772, new Class[]{ShopCartBean.ShopInfosBean.class, ShopCartBean.CmmdtyInfosBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mShopcartView == null) {
            return;
        }
        // Nothing happens while checkActivityStateLoss is true; otherwise the commodity is stamped
        // with its codes and the delete dialog gets them with the store's origin.
        if (!this.mShopcartView.checkActivityStateLoss()) {
            if (CartUtils.isMarketStore(shopInfosBean)) {
                String cmmdtyStoreCode = CartUtils.getCmmdtyStoreCode(cmmdtyInfosBean);
                String cmmdtyMerchantCode = CartUtils.getCmmdtyMerchantCode(cmmdtyInfosBean);
                if (!TextUtils.isEmpty(cmmdtyStoreCode)) {
                    cmmdtyInfosBean.setStoreCode(cmmdtyStoreCode);
                } else {
                    cmmdtyInfosBean.setStoreCode(shopInfosBean.getStoreCode());
                }
                if (!TextUtils.isEmpty(cmmdtyMerchantCode)) {
                    cmmdtyInfosBean.setMerchantCode(cmmdtyMerchantCode);
                } else {
                    cmmdtyInfosBean.setMerchantCode(shopInfosBean.getMerchantCode());
                }
            } else {
                cmmdtyInfosBean.setStoreCode(shopInfosBean.getStoreCode());
                cmmdtyInfosBean.setMerchantCode(shopInfosBean.getMerchantCode());
            }
            this.mShopcartView.showDeleteDialog(cmmdtyInfosBean, true, cmmdtyInfosBean.getStoreCode(), cmmdtyInfosBean.getMerchantCode(), shopInfosBean.getStoreOrigin());
        }
    }

    /**
     * The commodity is stamped first, so it and the store must not be null. With z2 true the
     * merge-coupon page opens with the commodity's promotion id, empty when missing; otherwise the
     * coupon page opens with the coupon id the model picks from the store for index i.
     */
    public void onPieceTogether(ShopCartBean.ShopInfosBean shopInfosBean, int i, boolean z, boolean z2, ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean) {
        Object[] objArr = {shopInfosBean, Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : 0), Byte.valueOf(z2 ? (byte) 1 : 0), cmmdtyInfosBean};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 84773, new Class[]{ShopCartBean.ShopInfosBean.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, ShopCartBean.CmmdtyInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mShopcartView == null) {
            return;
        }
        if (this.mPolyShopcartFragmentModel == null) {
            return;
        }
        if (CartUtils.isMarketStore(shopInfosBean)) {
            String cmmdtyStoreCode = CartUtils.getCmmdtyStoreCode(cmmdtyInfosBean);
            String cmmdtyMerchantCode = CartUtils.getCmmdtyMerchantCode(cmmdtyInfosBean);
            if (!TextUtils.isEmpty(cmmdtyStoreCode)) {
                cmmdtyInfosBean.setStoreCode(cmmdtyStoreCode);
            } else {
                cmmdtyInfosBean.setStoreCode(shopInfosBean.getStoreCode());
            }
            if (!TextUtils.isEmpty(cmmdtyMerchantCode)) {
                cmmdtyInfosBean.setMerchantCode(cmmdtyMerchantCode);
            } else {
                cmmdtyInfosBean.setMerchantCode(shopInfosBean.getMerchantCode());
            }
        } else {
            cmmdtyInfosBean.setStoreCode(shopInfosBean.getStoreCode());
            cmmdtyInfosBean.setMerchantCode(shopInfosBean.getMerchantCode());
        }
        if (z2) {
            String promotionId = (cmmdtyInfosBean == null || cmmdtyInfosBean.getMainCommdyInfo() == null || cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO() == null) ? "" : cmmdtyInfosBean.getMainCommdyInfo().getPromotionVO().getPromotionId();
            IPolymerizationShopcartView iPolymerizationShopcartView = this.mShopcartView;
            iPolymerizationShopcartView.setStatistics("ns111_4_5", "去凑单", "", cmmdtyInfosBean.getStoreCode(), cmmdtyInfosBean.getMerchantCode(), "");
            this.mShopcartView.goToMergeCouponPage(cmmdtyInfosBean, promotionId, z);
        } else if (shopInfosBean != null) {
            String couponIdByShopCartBean = this.mPolyShopcartFragmentModel.getCouponIdByShopCartBean(shopInfosBean, i);
            IPolymerizationShopcartView iPolymerizationShopcartView2 = this.mShopcartView;
            iPolymerizationShopcartView2.setStatistics("ns111_4_5", "去凑单", "", cmmdtyInfosBean.getStoreCode(), shopInfosBean.getMerchantCode(), "");
            this.mShopcartView.goToCouponPage(shopInfosBean, couponIdByShopCartBean, z);
        }
    }

    public void onPayPieceTogether(ShopCartBean.ShopInfosBean shopInfosBean) {
        if (!PatchProxy.proxy(new Object[]{shopInfosBean}, this, changeQuickRedirect, false, 84774, new Class[]{ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported && this.mShopcartView != null) {
            if (shopInfosBean == null) {
                return;
            }
            // The model decides: 1 settles, 2 opens the piece-together page, while 0 (no model) or
            // any other value does nothing.
            int settleActionType = getSettleActionType(shopInfosBean);
            if (settleActionType == 1) {
                goSettleOrder(shopInfosBean);
            } else if (settleActionType == 2) {
                goPieceOrder(shopInfosBean);
            }
        }
    }

    public void onMergePayPieceTogether(ShopCartBean.EbuyStoreFeeInfo ebuyStoreFeeInfo, ShopCartBean.ShopInfosBean shopInfosBean) {
        if (!PatchProxy.proxy(new Object[]{ebuyStoreFeeInfo, shopInfosBean}, this, changeQuickRedirect, false, 84775, new Class[]{ShopCartBean.EbuyStoreFeeInfo.class, ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported && this.mShopcartView != null) {
            if (ebuyStoreFeeInfo == null) {
                return;
            }
            // Same decision for a merged order, taken from the fee info rather than the store.
            int mergeSettleActionType = getMergeSettleActionType(ebuyStoreFeeInfo);
            if (mergeSettleActionType == 1) {
                goMergeSettleOrder(ebuyStoreFeeInfo, shopInfosBean);
            } else if (mergeSettleActionType == 2) {
                goMergePieceOrder(ebuyStoreFeeInfo, shopInfosBean);
            }
        }
    }

    public void onRecommendAdd(GoodsList goodsList, int i, boolean z) {
        Object[] objArr = {goodsList, Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : 0)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 84776, new Class[]{GoodsList.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mShopcartView == null) {
            return;
        }
        if (goodsList == null) {
            return;
        }
        // A negative position does nothing. A good the model counts as absent (0 or less) is added
        // with its start-up quantity; one already in the cart is modified to the count the model
        // returns.
        if (i >= 0) {
            int recommendGoodNum = this.mPolyShopcartFragmentModel.getRecommendGoodNum(goodsList);
            int e = CartParseUtil.toInt(goodsList.getStartupQuantity());
            String recommendGoodItemNo = this.mPolyShopcartFragmentModel.getRecommendGoodItemNo(goodsList);
            String goodsCode = goodsList.getGoodsCode();
            String goodsStoreCode = goodsList.getGoodsStoreCode();
            String goodsMerchantCode = goodsList.getGoodsMerchantCode();
            if (recommendGoodNum <= 0) {
                this.mShopcartView.onRecommendGoodsAdd(CartUtils.generateAddCartJson(goodsList, "mypage", "ns251", e, ""), z);
                CartUtils.recommendAddEvent("1", goodsCode, goodsStoreCode, goodsMerchantCode);
            } else {
                this.mShopcartView.onRecommendGoodsModify(CartUtils.generateModifyCartJson(goodsList, "" + recommendGoodNum, true, recommendGoodItemNo));
                CartUtils.recommendAddEvent("2", goodsCode, goodsStoreCode, goodsMerchantCode);
            }
            if (goodsList != null) {
                // The source tag defaults to "rec" unless the good has a handwork value. The
                // statistic uses the 1-based position: i 0 gives id "ns111_13_1" and the label
                // ending in 1.
                String str = "rec";
                if (!TextUtils.isEmpty(goodsList.getHandwork())) {
                    str = goodsList.getHandwork();
                }
                IPolymerizationShopcartView iPolymerizationShopcartView = this.mShopcartView;
                StringBuilder sb = new StringBuilder();
                sb.append("ns111_13_");
                int i2 = i + 1;
                sb.append(i2);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("商品");
                sb2.append(i2);
                iPolymerizationShopcartView.setRecommendStatistics(sb.toString(), sb2.toString(), goodsList.getGoodsCode(), goodsList.getGoodsStoreCode(), goodsList.getGoodsMerchantCode(), "", str);
            }
        }
    }

    /**
     * 0 when the model is gone, else the model's type for the store; onPayPieceTogether acts on 1
     * and 2.
     */
    public int getSettleActionType(ShopCartBean.ShopInfosBean shopInfosBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shopInfosBean}, this, changeQuickRedirect, false, 84777, new Class[]{ShopCartBean.ShopInfosBean.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (this.mPolyShopcartFragmentModel == null) {
            return 0;
        } else {
            return this.mPolyShopcartFragmentModel.getPayOrPieceTogetherType(shopInfosBean);
        }
    }

    public int getMergeSettleActionType(ShopCartBean.EbuyStoreFeeInfo ebuyStoreFeeInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ebuyStoreFeeInfo}, this, changeQuickRedirect, false, 84778, new Class[]{ShopCartBean.EbuyStoreFeeInfo.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (this.mPolyShopcartFragmentModel == null) {
            return 0;
        } else {
            return this.mPolyShopcartFragmentModel.getMergePayOrPieceTogetherType(ebuyStoreFeeInfo);
        }
    }

    /**
     * Piece-together page for a single store: the price is the entry's distance value and the
     * gather type the first FILL_ORDER_TYPE_TRUE value; without a matching entry nothing opens.
     */
    private void goPieceOrder(ShopCartBean.ShopInfosBean shopInfosBean) {
        String storeOrigin;
        if (!PatchProxy.proxy(new Object[]{shopInfosBean}, this, changeQuickRedirect, false, 84779, new Class[]{ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            if (this.mShopcartView == null) {
                return;
            }
            if (shopInfosBean == null) {
                return;
            }
            List<ShopCartBean.FillOrderDetails> fillOrderDetails = shopInfosBean.getFillOrderDetails();
            if (fillOrderDetails != null && !fillOrderDetails.isEmpty()) {
                Iterator<ShopCartBean.FillOrderDetails> it = fillOrderDetails.iterator();
                String gatherType = "";
                ShopCartBean.FillOrderDetails pieceDetails = null;
                // Take the first fill-order entry of the piece-together type
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ShopCartBean.FillOrderDetails details = it.next();
                    if (details != null && Cart1Constants.FILL_ORDER_TYPE[0].equals(details.getType())) {
                        pieceDetails = details;
                        gatherType = Cart1Constants.FILL_ORDER_TYPE_TRUE[0];
                        break;
                    }
                }
                if (pieceDetails == null) {
                    return;
                }
                // storeOrigin is "0" for origin "0" with format "9", "-99" for origin "-99", and
                // null otherwise. Both navigation branches pass the same extras.
                if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "0".equals(shopInfosBean.getStoreOrigin()) && !TextUtils.isEmpty(shopInfosBean.getStoreFormat()) && "9".equals(shopInfosBean.getStoreFormat())) {
                    storeOrigin = "0";
                } else if (shopInfosBean == null || TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) || !"-99".equals(shopInfosBean.getStoreOrigin())) {
                    storeOrigin = null;
                } else {
                    storeOrigin = "-99";
                }
                String storeFormat = shopInfosBean != null ? shopInfosBean.getStoreFormat() : null;
                if (shopInfosBean == null || TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) || !"-99".equals(shopInfosBean.getStoreOrigin())) {
                    ARouter.getInstance().build("/transcart/pCBills").withString("type", "0").withString("price", pieceDetails.getDistanceValue()).withString("storeCode", shopInfosBean.getStoreCode()).withString("merchantCode", shopInfosBean.getMerchantCode()).withString("gatherType", gatherType).withString("couponId", pieceDetails.getActivityId()).withString("collectBillsDesc", pieceDetails.getDesc()).withString("bonusClassifierType", pieceDetails.getBonusClassifierType()).withString("gatherGoodsType", shopInfosBean.getBizMode()).withString("storeOrigin", storeOrigin).withString("storeFormat", storeFormat).navigation();
                    return;
                }
                ARouter.getInstance().build("/transcart/pCBills").withString("type", "0").withString("price", pieceDetails.getDistanceValue()).withString("storeCode", shopInfosBean.getStoreCode()).withString("merchantCode", shopInfosBean.getMerchantCode()).withString("gatherType", gatherType).withString("couponId", pieceDetails.getActivityId()).withString("collectBillsDesc", pieceDetails.getDesc()).withString("bonusClassifierType", pieceDetails.getBonusClassifierType()).withString("gatherGoodsType", shopInfosBean.getBizMode()).withString("storeOrigin", storeOrigin).withString("storeFormat", storeFormat).navigation();
            }
        }
    }//购物车model

    /**
     * 去凑单页
     *
     * @param fillOrderDetails
     * @param shopInfosBean
     */
    private void goMergePieceOrder(ShopCartBean.EbuyStoreFeeInfo fillOrderDetails, ShopCartBean.ShopInfosBean shopInfosBean) {
        // Merged-order variant: the fill entry comes from the store's own list, but price and
        // merchant code come from the fee info. Unlike goPieceOrder it passes no storeOrigin or
        // bonus classifier.
        if (mShopcartView == null) {
            return;
        }
        if (shopInfosBean == null) {
            return;
        }
        if (fillOrderDetails == null) {
            return;
        }
        List<ShopCartBean.FillOrderDetails> fillOrderList =
                shopInfosBean.getFillOrderDetails();
        if (fillOrderList == null || fillOrderList.isEmpty()) {
            return;
        }
        String fillType = null;
        ShopCartBean.FillOrderDetails order = null;
        for (ShopCartBean.FillOrderDetails details : fillOrderList) {
            if (details != null
                    && Cart1Constants.FILL_ORDER_TYPE[0].equals(details.getType())) {
                fillType = Cart1Constants.FILL_ORDER_TYPE_TRUE[0];
                order = details;
                break;
            }
        }
        if (order == null) {
            return;
        }
        String storeCode = null;
        // storeCode is the codes string of the last store info with origin "0" and a non-empty
        // format; null when none qualifies.
        if (fillOrderDetails.getStoreInfos() != null && fillOrderDetails.getStoreInfos().size() > 0) {
            for (ShopCartBean.StoreInfo storeInfo : fillOrderDetails.getStoreInfos()) {
                if (!TextUtils.isEmpty(storeInfo.getStoreOrigin()) && "0".equals(storeInfo.getStoreOrigin()) && !TextUtils.isEmpty(storeInfo.getStoreFormat())) {
                    storeCode = storeInfo.getStoreCodes();
                }
            }
        }
        String storeFormat = null;
        if (shopInfosBean != null) {
            storeFormat = shopInfosBean.getStoreFormat();
        }
        if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "-99".equals(shopInfosBean.getStoreOrigin())) {
            ARouter.getInstance().build("/transcart/pCBills").withString("type", "0").withString("price", fillOrderDetails.getYetNeedAmount())
                    .withString("storeCode", storeCode).withString("merchantCode", fillOrderDetails.getMerchantCode())
                    .withString("gatherType", Cart1Constants.FILL_ORDER_TYPE_TRUE[0]).withString("couponId", order.getActivityId()).withString("collectBillsDesc", order.getDesc())
                    .withString("gatherGoodsType", shopInfosBean.getBizMode()).withString("storeFormat", storeFormat)
                    .navigation();
        } else {
            ARouter.getInstance().build("/transcart/pCBills").withString("type", "0").withString("price", fillOrderDetails.getYetNeedAmount())
                    .withString("storeCode", storeCode).withString("merchantCode", fillOrderDetails.getMerchantCode())
                    .withString("gatherType", Cart1Constants.FILL_ORDER_TYPE_TRUE[0]).withString("couponId", order.getActivityId()).withString("collectBillsDesc", order.getDesc())
                    .withString("gatherGoodsType", shopInfosBean.getBizMode()).withString("storeFormat", storeFormat)
                    .navigation();
        }


    }

    /**
     * 去结算
     *
     * @param shopInfosBean
     */
    private void goSettleOrder(ShopCartBean.ShopInfosBean shopInfosBean) {
        // Records the market or normal settle statistic, then leaves the checks and navigation to
        // checkGoPay.
        if (mShopcartView == null) return;
        if (shopInfosBean == null) return;
        if (isMarketStore(shopInfosBean)) {//如果是菜场去结算
            mShopcartView.setStatistics("ns111_5_3", "菜场去结算", "", shopInfosBean.getStoreCode(), shopInfosBean.getMerchantCode(), "");
        } else {
            mShopcartView.setStatistics("ns111_5_1", "去结算", "", shopInfosBean.getStoreCode(), shopInfosBean.getMerchantCode(), "");
        }
        mShopcartView.checkGoPay(shopInfosBean);
    }

    /**
     * 合并下单去结算
     *
     * @param fillOrderDetails
     * @param shopInfosBean
     */
    private void goMergeSettleOrder(ShopCartBean.EbuyStoreFeeInfo fillOrderDetails, ShopCartBean.ShopInfosBean shopInfosBean) {
        if (mShopcartView == null) {
            return;
        }

        if (fillOrderDetails == null) {
            return;
        }

        // One store records the statistic with that store's codes; several record one per store
        // with a non-empty origin that is "1" or has a non-empty format; none records an empty
        // one. checkMergeGoPay runs in every case.
        if (fillOrderDetails.getStoreInfos() != null && fillOrderDetails.getStoreInfos().size() > 0) {
            if (fillOrderDetails.getStoreInfos().size() == 1) {//合并下单只有一家零售店
                mShopcartView.setStatistics("ns111_5_1", "去结算", "", fillOrderDetails.getStoreInfos().get(0).getStoreCodes(), fillOrderDetails.getStoreInfos().get(0).getMerchantCode(),
                        "");
            } else {//合并下单两家及两家以上零售店
                for (ShopCartBean.StoreInfo storeInfo : fillOrderDetails.getStoreInfos()) {//埋点确定storeCode
                    if (!TextUtils.isEmpty(storeInfo.getStoreOrigin()) && ("1".equals(storeInfo.getStoreOrigin()) || !TextUtils.isEmpty(storeInfo.getStoreFormat()))) {
                        mShopcartView.setStatistics("ns111_5_1", "去结算", "", storeInfo.getStoreCodes(), storeInfo.getMerchantCode(),
                                "");
                    }
                }

            }
        } else {
            mShopcartView.setStatistics("ns111_5_1", "去结算", "", "", "",
                    "");

        }
        mShopcartView.checkMergeGoPay(fillOrderDetails, shopInfosBean);
    }


    /**
     * 清空失效商品
     */
    public void onInValidCmmdtyEmptyClick() {
        // Nothing happens without invalid stores from the model; the statistic is recorded only
        // when the dialog opens.
        if (mShopcartView == null) return;
        if (mPolyShopcartFragmentModel == null) {
            return;
        }
        List<ClearCmmdtyDto> inValidList = mPolyShopcartFragmentModel.getInValidStoreList();
        if (inValidList == null || inValidList.isEmpty()) {
            return;
        }
        mShopcartView.setStatistics("ns111_7_2", "清空", "", "", "", "");
        mShopcartView.showDelStoreDialog(inValidList);
    }

    public void onCmmdtyItemDelete(ShopCartBean.CmmdtyInfosBean infosBean) {
        if (mShopcartView == null) return;
        if (mPolyShopcartFragmentModel == null) {
            return;
        }
        if (infosBean == null) {
            return;
        }
        ShopCartBean.MainCmmdtyInfoBean mainInfoDtoBean = infosBean.getMainCommdyInfo();
        if (mainInfoDtoBean == null) {
            return;
        }
    }

    /**
     * 该函数提供对修改购物车开始处理
     *
     */
    public void doOnModifyShopcartBegin() {
        if (mShopcartView == null) return;
        // Modify requests show the loading dialog with false, while non-scroll cart loads pass
        // true.
        mShopcartView.showLoadingDialog(false);
    }

    /**
     * 该函数提供对修改购物车成功处理
     *
     */
    public void doOnModifyShopcartSuccess() {
        if (mShopcartView == null) return;
        if (mShopcartView.checkActivityIsFinished()) return;
        mShopcartView.hideLoadingDialog();

        // After a modify succeeds the whole cart is queried again rather than patched locally.
        mShopcartView.queryShopCartInfo();
    }

    /**
     * 该函数提供对修改购物车失败处理
     *
     * @param errCode
     * @param errMsg
     */
    public void doOnModifyShopcartFailed(int errCode, String errMsg) {
        if (mShopcartView == null) return;
        if (mShopcartView.checkActivityIsFinished()) return;
        mShopcartView.hideLoadingDialog();
        // Only a login error, code 3, gets a reaction; other codes just close the loading dialog
        // and errMsg is not shown.
        if (errCode == 3) {//用户没有登录
            mShopcartView.login(null);
        }
    }

    /**
     * 该函数提供对加入购物车失败处理
     *
     * @param errCode
     * @param errMsg
     */
    public void doOnAddShopcartFailed(int errCode, String errMsg) {
        if (mShopcartView == null) return;
        if (mShopcartView.checkActivityIsFinished()) return;
        // Same handling as a failed modify.
        mShopcartView.hideLoadingDialog();
        if (errCode == 3) {//用户没有登录
            mShopcartView.login(null);
        }
    }

    /**
     * 去逛逛 txt click
     *
     * @param view
     */
    public void doGoAround(View view) {
        // The view must be a TextView. Its text decides: the go-around text records two statistics
        // around going home, any other text runs getShopCartInfo again.
        if (mShopcartView == null) return;
        if (((TextView) view).getText().toString().equals("去逛逛")) {
            mShopcartView.setStatistics("ns111_2_1", "去逛逛", "", "", "", "");
            mShopcartView.goToHomePage();
            mShopcartView.setStatistics("ns111_1_1", "返回首页", "", "", "", "");
        } else {
            getShopCartInfo();
        }
    }

    public void doCloseCmsAdv() {
        if (mShopcartView == null) return;
        if (mPolyShopcartFragmentModel == null) return;
        // Hides the CMS banner until setCmsShowStatus turns it back on, and refreshes the adapter
        // without rebuilding the data.
        mPolyShopcartFragmentModel.setCmsShowStatus(false);
        mShopcartView.updateCmsAdvStatus(mPolyShopcartFragmentModel.isCmsShowStatus());
        mShopcartView.notifyData();
    }

    public void setCmsShowStatus() {
        if (mPolyShopcartFragmentModel == null) return;
        mPolyShopcartFragmentModel.setCmsShowStatus(true);
    }

    public boolean getCmsShowStatus() {
        if (mPolyShopcartFragmentModel == null) return false;
        return mPolyShopcartFragmentModel.isCmsShowStatus();
    }

    public void doGoSeeAround(String tag) {
        if (mShopcartView == null) return;
        // Same decision as doGoAround, taken from the tag instead of the view's text.
        if ("去逛逛".equals(tag)) {
            mShopcartView.setStatistics("ns111_2_1", "去逛逛", "", "", "", "");
            mShopcartView.goToHomePage();
            mShopcartView.setStatistics("ns111_1_1", "返回首页", "", "", "", "");
        } else {
            getShopCartInfo();
        }
    }


    public void doFindSSimilar(ShopCartBean.CmmdtyHeadInfoBean headInfoDtoBean,ShopCartBean.MainCmmdtyInfoBean mainInfoDtoBean,
                                             ShopCartBean.ShopInfosBean suningShopInfoBean, ShopCartBean.CmmdtyInfosBean cmmdtyListBean){
        if (mShopcartView == null) return;
        mShopcartView.goFindSimilar(headInfoDtoBean,mainInfoDtoBean,suningShopInfoBean,cmmdtyListBean);
    }

    public void doExpandCollapse() {
        if (mShopcartView == null) return;
        if (mPolyShopcartFragmentModel == null) return;
        // Flips the fold state of out-of-range stores and redraws from local data.
        boolean isCollapse = mPolyShopcartFragmentModel.isOutOfRangeStoresFoldStatus();
        mPolyShopcartFragmentModel.setOutOfRangeStoresFoldStatus(!isCollapse);
        doOnGetShopCartInfoSuccess(mLocalValue, true);
    }

    /**
     * 跳到首页
     */
    public void doGoHome() {
        if (mShopcartView == null) return;
        mShopcartView.setStatistics("ns111_2_1", "去逛逛", "", "", "", "");
        mShopcartView.goToHomePage();
        mShopcartView.setStatistics("ns111_1_1", "返回首页", "", "", "", "");
    }

    /**
     * 切换地址
     */
    public void doOnSelectPoi() {
        if (mShopcartView == null) return;
        mShopcartView.setStatistics("ns111_10_1", "切换地址", "", "", "", "");
        mShopcartView.goToChangePoiPage();
    }

    /**
     * 商品全选
     * @param isCartHead   是否头部购物车
     * @param isSelectAll  是否全选
     * @param storeCode    选中店铺的storeCode
     */
    public void doOnSelectAll(boolean isCartHead, boolean isSelectAll, String storeCode){
        if (mShopcartView == null) return;
        // Records the select-all or delete statistic, then passes the three arguments unchanged to
        // onAllOptCmmdty, whose parameters are isSelected, isEditMode and optType.
        if(isSelectAll){
            mShopcartView.setStatistics("ns111_11_1", "全选", "", "", "", "");
        }else{
            mShopcartView.setStatistics("ns111_11_2", "删除", "", "", "", "");
        }
        onAllOptCmmdty(isCartHead,isSelectAll,storeCode);
    }

    /**
     * 处理删除页面各种View状态
     */
    private void dealDeleView() {
        if (mShopcartView == null) {
            return;
        }
        if (mPolyShopcartFragmentModel == null) {
            return;
        }
        //购物车选中的商品
        int localSelectedSize = mPolyShopcartFragmentModel.getLocalSelectedCmmdtyList().size();
        //购物车存储的商品
        int localCmmdtySize = mPolyShopcartFragmentModel.getLocalCmmdtySize();
        int localPreSpellSize = mPolyShopcartFragmentModel.getLocalPreSpellCmmdtyList().size();
        int localEditSelectedSize = mPolyShopcartFragmentModel.getLocalEditSelectedCmmdtyList().size();
        //暖场预售
        int localWarmUpPreSaleCmmdtySize = mPolyShopcartFragmentModel.getLocalWarmUpPreSaleCmmdtyList().size();
        //静默商品
        int localSilenceCmmdtySize = mPolyShopcartFragmentModel.getLocalCarrefourSilentCmmdtyList().size();
        //暖场商品
        int carrefourWarmipSize = mPolyShopcartFragmentModel.getLocalCarrefourWarmIpCmmdtyList().size();
        //非预售
        int outOfPreSaleSize = mPolyShopcartFragmentModel.getLocalOutOfPreSaleCmmdtyList().size();
        // Shows the edit-selected count and ticks select-all when edit-selected plus pre-spell
        // commodities equal the whole local count. Example: 10 commodities, 8 edit-selected and 2
        // pre-spell give ticked; 7 and 2 give unticked.
        mShopcartView.setSelectAllCount(localEditSelectedSize);
        if (localEditSelectedSize+localPreSpellSize == localCmmdtySize) {
            mShopcartView.setSelectAllSelected(true);
        } else {
            mShopcartView.setSelectAllSelected(false);
        }
    }

    /**
     * 设置统计事件
     */
    public void setStatisticsProsser(){
        //获取购物车信息
        ShopCartBean mShopCartBean = getmLocalshopCartBeanInfo();
        //判断是否有商品
        if(mShopCartBean != null && mShopCartBean.getResultData() != null && mShopCartBean.getResultData().getStoreList() != null){
            //获取门店列表
            ArrayList<ShopCartBean.ShopInfosBean> storeLists = mShopCartBean.getResultData().getStoreList();
            // item_info is merchant_store_code triples joined by commas, with no comma after the
            // last commodity of the last store. Example: two commodities give "M1_S1_C1,M2_S2_C2".
            // Null entries are skipped and null codes appear as "null".
            if(storeLists.size() > 0 ){
                Map<String, String> mContainDic = new HashMap<>();
                StringBuilder item_info = new StringBuilder();
                for(int i = 0 ; i < storeLists.size() ; i++){
                    //判断是否有商品
                    if(storeLists.get(i) != null && storeLists.get(i).getCmmdtyList() != null
                            && storeLists.get(i).getCmmdtyList().size() > 0){
                        //获取商品列表
                        List<ShopCartBean.CmmdtyInfosBean> cmmdtyList = storeLists.get(i).getCmmdtyList();
                        for(int k = 0; k < cmmdtyList.size() ; k++){
                            if(cmmdtyList.get(k) != null && cmmdtyList.get(k) != null
                                    && cmmdtyList.get(k).getMainCommdyInfo() != null){
                                String storeCode = storeLists.get(i).getStoreCode();
                                String merchantCode = storeLists.get(i).getMerchantCode();
                                String cmmdtyCode = cmmdtyList.get(k).getMainCommdyInfo().getCmmdtyCode();
                                if(i == (storeLists.size()-1) && k == (cmmdtyList.size()-1)){
                                    item_info.append(merchantCode).append("_");
                                    item_info.append(storeCode).append("_");
                                    item_info.append(cmmdtyCode);
                                }else{
                                    item_info.append(merchantCode).append("_");
                                    item_info.append(storeCode).append("_");
                                    item_info.append(cmmdtyCode).append(",");
                                }
                            }
                        }
                    }
                }
                mContainDic.put("item_info",item_info.toString());
                // One custom event per call; nothing is sent when the cached bean, its result data
                // or its store list is missing or empty.
                StatisticsProcessor.setCustomEvent("ns_storeswitch", mContainDic);
            }
        }
    }


    /**
     * 根据是否有失效商品展示或隐藏快捷删除按钮
     */
    public void showOrHideQuickDelete() {
        if (mShopcartView == null) return;
        View removeIv = mShopcartView.getQuickDeleteTv();
        if (removeIv == null) return;
        List<ShopCartBean.CmmdtyInfosBean> inValidList = getInValidCmmdtys();
        // The quick-delete control is visible only while the cached response holds at least one
        // invalid commodity.
        removeIv.setVisibility((inValidList == null || inValidList.isEmpty()) ? View.GONE : View.VISIBLE);
    }
}
