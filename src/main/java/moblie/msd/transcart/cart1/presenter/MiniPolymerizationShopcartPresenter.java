/*
 * Presents the mini shopping cart. Through MiniPolyShopcartFragmentModel it parses the cart
 * response string cached in mLocalValue into store and commodity beans, drives
 * IMiniPolymerizationShopcartView, and turns taps into modify-cart parameter strings for the view
 * to send. doGetShowCartData caches a new response, resets the label, coupon and flag fields,
 * draws once, then asks the view for commodity labels in batches and for coupon labels. Each later
 * answer updates only its own field and reruns doOnGetShopCartInfoSuccess on the cached string, so
 * every redraw merges all data gathered so far. Edit-mode checkbox changes stay in the model's
 * local lists and end in a redraw. After detachView nulls the view and model, most methods return
 * early.
 */
package moblie.msd.transcart.cart1.presenter;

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
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.sastatistics.StatisticsProcessor;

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
import moblie.msd.transcart.cart1.model.LabelRequestDto;
import moblie.msd.transcart.cart1.model.QueryCanUseCouponRequestMainProduct;
import moblie.msd.transcart.cart1.model.QueryCanUseCouponRequestMainProductDiscount;
import moblie.msd.transcart.cart1.model.QueryCanUseCouponRequestStoreFreight;
import moblie.msd.transcart.cart1.model.QueryCouponLabelRequest;
import moblie.msd.transcart.cart1.model.QueryCouponLabelStoreBean;
import moblie.msd.transcart.cart1.model.QueryCouponServiceProperty;
import moblie.msd.transcart.cart1.model.RecommendGoodsBean;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.model.UnitedTagResult;
import moblie.msd.transcart.cart1.mvpmodel.MiniPolyShopcartFragmentModel;
import moblie.msd.transcart.cart1.utils.CartUtils;
import moblie.msd.transcart.cart1.view.IMiniPolymerizationShopcartView;

/**
 * Holds one view and one model for its whole life. The model is built with this presenter as its
 * argument, so the two refer to each other until detachView drops the model. Most public methods
 * are entry points called by the view: user taps, network callbacks and refresh requests. The
 * fields below are the shared state that every call of doOnGetShopCartInfoSuccess reads.
 */
public class MiniPolymerizationShopcartPresenter implements IMvpPresenter<IMiniPolymerizationShopcartView> {
    /**
     * Passed to every PatchProxy.proxy call together with a per-method integer and the argument
     * types. When the returned result reports isSupported, the method returns that result, or
     * simply returns if it is void, and its own body is skipped. Every method below that has a
     * body starts with this check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private IMiniPolymerizationShopcartView mShopcartView;
    private boolean isShowCartBack = false;
    private boolean isReconmmendBack = false;
    /**
     * The last cart response handed in by doGetShowCartData or doGetModifyCartData. Every redraw
     * started by a callback re-parses this object, and only a String is parsed. Until the first
     * response arrives it is a bare Object, so the instanceof String checks make those early
     * redraws do nothing.
     */
    Object mLocalValue = new Object();
    /**
     * Passed unchanged into productVariety on each redraw. Nothing in this class writes these two
     * fields after construction.
     */
    RecommendGoodsBean recommendGoodsBean = new RecommendGoodsBean();
    EbuyCartInfoDto ebuyCartInfoDto = new EbuyCartInfoDto();
    ShopCartBean mLocalshopCartBeanInfo;
    /**
     * Labels gathered from all label batches of the current round. doGetShowCartData sets it to
     * null, and doOnSuccessGetLabel re-creates it when the first batch comes back. productVariety
     * receives whatever it holds at redraw time, null included.
     */
    List<GoodLabel> mLocalLabelData = new ArrayList<>();
    List<GoodLabel> mLocalRecommendGoodLabel = new ArrayList<>();
    /**
     * Cart CMS blocks and super-VIP data. Both are set to null whenever a new response is cached
     * and are otherwise only forwarded to productVariety.
     */
    List<DataBeanResponse> cartCmsData = new ArrayList<>();
    BuyVip superVipData = new BuyVip();
    /**
     * Coupon labels per store, passed to productVariety. doQueryCouponLabelTask empties it before
     * each query. dealCart1CouponLabelResult replaces it with the server list, or with null on
     * failure.
     */
    List<CouponLabelStoreBean> storeCouponList = new ArrayList<>();
    /**
     * Number of label batches that have answered, successes and failures alike, for the current
     * round. When it equals mLabelRequestSize, the merged labels are drawn. Both counters go back
     * to 0 whenever a new response is cached.
     */
    public int mLabelAsyncCount = 0;
    public int mLabelRequestSize = 0;
    /**
     * Flags forwarded to productVariety. isRecoUnitedRefresh becomes true once a united-tag answer
     * parses. The first two are cleared with each new response. isRecoLabelUnitedExist is
     * forwarded as it stands.
     */
    private boolean isRecoLabelRefresh = false;
    private boolean isRecoUnitedRefresh = false;
    private boolean isRecoLabelUnitedExist = false;
    /**
     * Detached by setting it to null. Every method that calls the model checks for null first,
     * except the local-status helpers, which rely on their callers having checked.
     */
    private MiniPolyShopcartFragmentModel mPolyShopcartFragmentModel = new MiniPolyShopcartFragmentModel(this);

    /**
     * Accepts the generic MVP view type and narrows it. A view that does not implement
     * IMiniPolymerizationShopcartView makes the cast throw ClassCastException.
     */
    public void attachView(IMvpView iView) {
        IMiniPolymerizationShopcartView iMiniPolymerizationShopcartView = (IMiniPolymerizationShopcartView) iView;
        attachView(iMiniPolymerizationShopcartView);
    }

    public MiniPolymerizationShopcartPresenter(IMiniPolymerizationShopcartView iShopcartView) {
        attachView(iShopcartView);
    }

    /**
     * Both counter accessors are synchronized on the presenter, the same lock held by
     * doOnGetShopCartInfoSuccess and reMarkEditCheckBoxLocalStatus. Each read and each increment
     * is therefore atomic by itself.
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

    public void attachView(IMiniPolymerizationShopcartView iView) {
        this.mShopcartView = iView;
    }

    /**
     * After this, the null checks on mShopcartView and mPolyShopcartFragmentModel make later
     * callbacks return without drawing or sending anything.
     */
    @Override
    public void detachView() {
        mPolyShopcartFragmentModel = null;
        mShopcartView = null;
    }

    /**
     * Puts the model back into edit mode by calling setEditStatus(true). Does nothing once the
     * model is detached.
     */
    public void recoverEditStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84645, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MiniPolyShopcartFragmentModel miniPolyShopcartFragmentModel = this.mPolyShopcartFragmentModel;
        if (miniPolyShopcartFragmentModel == null) {
            return;
        }
        miniPolyShopcartFragmentModel.setEditStatus(true);
    }

    public ShopCartBean getmLocalshopCartBeanInfo() {
        return this.mLocalshopCartBeanInfo;
    }

    public void setmLocalshopCartBeanInfo(ShopCartBean shopCartBean) {
        this.mLocalshopCartBeanInfo = shopCartBean;
    }

    /**
     * Starts a load only when the view reports a network. In that case the view first switches to
     * its normal state and then runs its own query. Without a network only the error state is
     * shown. Nothing happens while no view is attached.
     */
    public void getShopCartInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84646, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IMiniPolymerizationShopcartView iMiniPolymerizationShopcartView = this.mShopcartView;
        if (iMiniPolymerizationShopcartView != null) {
            if (iMiniPolymerizationShopcartView.checkNetWorkAvailable()) {
                this.mShopcartView.onNetWorkNormal();
                this.mShopcartView.queryShopCartInfo();
                return;
            }
            this.mShopcartView.onNetWorkError();
        }
    }

    /**
     * When z is false a loading dialog is shown. In both cases pull-to-refresh is switched off;
     * doOnGetShopCartInfoSuccess and doOnGetShopCartInfoFailed switch it back on.
     */
    public void doOnGetShopCartInfoBegin(boolean z) {
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84647, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            IMiniPolymerizationShopcartView iMiniPolymerizationShopcartView = this.mShopcartView;
            if (iMiniPolymerizationShopcartView != null) {
                if (!z) {
                    iMiniPolymerizationShopcartView.showLoadingDialog(true);
                }
                this.mShopcartView.setListViewPullEnabled(false);
            }
        }
    }

    /**
     * Parses a response string into the store-list bean through the model. As a side effect it
     * refreshes mLocalshopCartBeanInfo. It returns null when the model is detached, when the view
     * is missing or its activity has finished, or when obj is not a String. The bean holds every
     * store and commodity; callers filter on isInvalid themselves.
     */
    public ShopCartBean.ShopcartBeanInfo doGetValidCmmdtyList(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 84648, new Class[]{Object.class}, ShopCartBean.ShopcartBeanInfo.class);
        if (result.isSupported) {
            return (ShopCartBean.ShopcartBeanInfo) result.result;
        } else if (this.mPolyShopcartFragmentModel == null) {
            return null;
        } else {
            IMiniPolymerizationShopcartView iMiniPolymerizationShopcartView = this.mShopcartView;
            if (iMiniPolymerizationShopcartView == null || iMiniPolymerizationShopcartView.checkActivityIsFinished()) {
                return null;
            }
            if (obj == null || !(obj instanceof String)) {
                return null;
            }
            MiniPolyShopcartFragmentModel miniPolyShopcartFragmentModel = this.mPolyShopcartFragmentModel;
            ShopCartBean shopCartBeanInfo = miniPolyShopcartFragmentModel.getShopCartBeanInfo((String) obj, ShopCartBean.class);
            this.mLocalshopCartBeanInfo = shopCartBeanInfo;
            return miniPolyShopcartFragmentModel.getShopCartBean(this.mPolyShopcartFragmentModel.getShopCartBeanInfo((String) obj, ShopCartBean.class));
        }
    }

    /**
     * The one routine that draws the cart. Every refresh path calls it with the cached response,
     * including label, coupon and united-tag callbacks and edit-mode taps. It is synchronized so
     * two callbacks cannot interleave a draw. z is only passed on to productVariety;
     * doGetShowCartData passes the inverse of the boom flag, and every other caller passes true.
     */
    public synchronized void doOnGetShopCartInfoSuccess(Object obj, boolean z) {
        if (!PatchProxy.proxy(new Object[]{obj, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84649, new Class[]{Object.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (this.mPolyShopcartFragmentModel != null) {
                if (this.mShopcartView != null && !this.mShopcartView.checkActivityIsFinished()) {
                    // Loading is stopped and pull-to-refresh is re-enabled before parsing. The
                    // list is therefore usable again even when obj is not a String and nothing is
                    // drawn.
                    this.mShopcartView.hideLoadingDialog();
                    this.mShopcartView.setListViewPullEnabled(true);
                    this.mShopcartView.setListViewPullRefreshCompleted();
                    if (obj != null && (obj instanceof String)) {
                        MiniPolyShopcartFragmentModel miniPolyShopcartFragmentModel = this.mPolyShopcartFragmentModel;
                        this.mLocalshopCartBeanInfo = miniPolyShopcartFragmentModel.getShopCartBeanInfo((String) obj, ShopCartBean.class);
                        ShopCartBean shopCartBeanInfo = this.mPolyShopcartFragmentModel.getShopCartBeanInfo((String) obj, ShopCartBean.class);
                        // Called before getShopCartBean, in the same order isBoomFlagOpen uses.
                        // The returned head bean is not kept here.
                        this.mPolyShopcartFragmentModel.getCartHeadInfoBean(shopCartBeanInfo);
                        ShopCartBean.ShopcartBeanInfo shopCartBean = this.mPolyShopcartFragmentModel.getShopCartBean(shopCartBeanInfo);
                        MiniPolyShopcartFragmentModel miniPolyShopcartFragmentModel2 = this.mPolyShopcartFragmentModel;
                        RecommendGoodsBean recommendGoodsBean2 = this.recommendGoodsBean;
                        EbuyCartInfoDto ebuyCartInfoDto2 = this.ebuyCartInfoDto;
                        List<GoodLabel> list = this.mLocalLabelData;
                        List<GoodLabel> list2 = this.mLocalRecommendGoodLabel;
                        boolean z2 = this.isRecoLabelRefresh;
                        boolean z3 = this.isRecoUnitedRefresh;
                        boolean z4 = this.isRecoLabelUnitedExist;
                        List<DataBeanResponse> list3 = this.cartCmsData;
                        BuyVip buyVip = this.superVipData;
                        List<CouponLabelStoreBean> list4 = this.storeCouponList;
                        boolean hasStores = true;
                        // Every input except the parsed bean and z comes from presenter fields. A
                        // callback therefore only has to store its result and call back into this
                        // method for that result to appear.
                        List<ShopCartBean.ShopInfosBean> productVariety = miniPolyShopcartFragmentModel2.productVariety(shopCartBean, recommendGoodsBean2, ebuyCartInfoDto2, list, list2, z, z2, z3, z4, list3, buyVip, list4);
                        try {
                            checkmMrketCountDown(productVariety);
                        } catch (Exception e) {
                            // a malformed self-lift duration only skips the countdown
                        }
                        // The header view is removed before every redraw, on both the filled and
                        // the empty branch.
                        this.mShopcartView.removeHeadView();
                        if (productVariety != null && productVariety.size() > 0) {
                            // From here on, shopCartBean is the bean returned by
                            // addRecommendStore. That bean is what refreshShopCartInfo and
                            // prepareUpdateFloatMiniCart receive on this branch.
                            shopCartBean = this.mPolyShopcartFragmentModel.addRecommendStore(productVariety, shopCartBean);
                            if (!this.mPolyShopcartFragmentModel.isHasValidShop()) {
                                this.mPolyShopcartFragmentModel.addEmptyViewStore(productVariety, shopCartBean);
                            }
                            this.mShopcartView.refreshShopCartInfo(shopCartBean);
                        } else {
                            this.mShopcartView.refreshShopCartInfo(null);
                            this.mShopcartView.onShopCartFullEmpty(0);
                            hasStores = false;
                        }
                        // On the empty branch this receives the plain bean from getShopCartBean,
                        // not null, even though the list was refreshed with null.
                        this.mShopcartView.prepareUpdateFloatMiniCart(shopCartBean);
                        // Visibility is settled again after the refresh. A valid shop calls
                        // onShopCartFullEmpty(8). No valid shop and no stores calls it with 0. No
                        // valid shop but some store entries leaves it untouched, because the store
                        // list then carries the empty-view store added above.
                        if (this.mPolyShopcartFragmentModel.isHasValidShop()) {
                            this.mShopcartView.onShopCartFullEmpty(8);
                        } else if (!hasStores) {
                            this.mShopcartView.onShopCartFullEmpty(0);
                        }
                        // Selection state is restored when nothing was drawn, or when any entry
                        // has item type 3 (see containsEmptyViewStore).
                        if (!hasStores || containsEmptyViewStore(shopCartBean)) {
                            this.mShopcartView.recoverSelectedStatus();
                        }
                        // Runs last so the select-all counters read the model's lists as they
                        // stand after this parse.
                        dealDeleView();
                    }
                }
            }
        }
    }

    /**
     * True only when the head bean's boom sticker flag equals "01". doGetShowCartData passes the
     * inverse as z for its first draw, and doGoodsLabelTask requests labels only when this is
     * true. With the flag on, the first draw uses z false and label batches follow. With the flag
     * off, the draw uses z true and no labels are requested.
     */
    private boolean isBoomFlagOpen(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 84650, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.mPolyShopcartFragmentModel == null) {
            return false;
        } else {
            if (obj == null || !(obj instanceof String)) {
                return false;
            }
            ShopCartBean shopCartBeanInfo = this.mPolyShopcartFragmentModel.getShopCartBeanInfo((String) obj, ShopCartBean.class);
            ShopCartBean.CartHeadInfoBean cartHeadInfoBean = this.mPolyShopcartFragmentModel.getCartHeadInfoBean(shopCartBeanInfo);
            if (cartHeadInfoBean != null && !TextUtils.isEmpty(cartHeadInfoBean.getBoomStickerFlag())) {
                return "01".equals(cartHeadInfoBean.getBoomStickerFlag());
            }
            return false;
        }
    }

    /**
     * Scans every store entry for item type 3 and returns true if one is found. The loop does not
     * stop at the first hit, but the result is the same. A null bean or an empty list gives false.
     */
    public boolean containsEmptyViewStore(ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shopcartBeanInfo}, this, changeQuickRedirect, false, 84651, new Class[]{ShopCartBean.ShopcartBeanInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (shopcartBeanInfo == null) {
            return false;
        } else {
            if (shopcartBeanInfo.getStoreList() == null || shopcartBeanInfo.getStoreList().size() <= 0) {
                return false;
            }
            boolean z = false;
            for (ShopCartBean.ShopInfosBean next : shopcartBeanInfo.getStoreList()) {
                if (next != null && 3 == next.getItemType()) {
                    z = true;
                }
            }
            return z;
        }
    }

    /**
     * Only stores whose origin is "-99" are considered, the same test isMarketStore makes. For
     * each one, an empty or non-positive self-lift duration calls stopHandler; otherwise the
     * parsed value starts the view's countdown. With several such stores, each issues its call in
     * list order. The view is used without a null check; the only caller has already checked it.
     */
    private void checkmMrketCountDown(List<ShopCartBean.ShopInfosBean> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 84652, new Class[]{List.class}, Void.TYPE).isSupported && list != null && list.size() > 0) {
            for (ShopCartBean.ShopInfosBean next : list) {
                if (next != null && !TextUtils.isEmpty(next.getStoreOrigin()) && "-99".equals(next.getStoreOrigin())) {
                    if (TextUtils.isEmpty(next.getSelfLiftDuration()) || Integer.valueOf(next.getSelfLiftDuration()).intValue() <= 0) {
                        this.mShopcartView.stopHandler();
                    } else {
                        this.mShopcartView.sartUpCountDown(Integer.valueOf(next.getSelfLiftDuration()));
                    }
                }
            }
        }
    }

    /**
     * Returns the index in the store list of the store to reopen. str is the store code. When str2
     * is "1", only stores with origin "-99" can match; otherwise only stores with any other origin
     * can. The loops do not break, so the last match wins: for stores [A with origin -99, A with
     * origin 0] and str "A", str2 "1" gives 0 and any other str2 gives 1. The result is -1 when
     * the bean, its list or every match is missing.
     */
    public int getAgainOrderPosition(String str, ShopCartBean.ShopcartBeanInfo shopcartBeanInfo, String str2, String str3) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, shopcartBeanInfo, str2, str3}, this, changeQuickRedirect, false, 84653, new Class[]{String.class, ShopCartBean.ShopcartBeanInfo.class, String.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (shopcartBeanInfo == null) {
            return -1;
        } else {
            if (shopcartBeanInfo.getStoreList() == null) {
                return -1;
            }
            if (shopcartBeanInfo.getStoreList().size() <= 0) {
                return -1;
            }
            int size = shopcartBeanInfo.getStoreList().size();
            int i = -1;
            try {
                if (!TextUtils.isEmpty(str2) && "1".equals(str2)) {
                    for (int i2 = 0; i2 < size; i2++) {
                        ShopCartBean.ShopInfosBean shopInfosBean = shopcartBeanInfo.getStoreList().get(i2);
                        if (shopInfosBean != null) {
                            String storeCode = shopInfosBean.getStoreCode();
                            String storeOrigin = shopInfosBean.getStoreOrigin();
                            if (!TextUtils.isEmpty(storeCode) && !TextUtils.isEmpty(storeOrigin) && !TextUtils.isEmpty(str) && str.equals(storeCode) && "-99".equals(storeOrigin)) {
                                i = i2;
                            }
                        }
                    }
                } else {
                    for (int i6 = 0; i6 < size; i6++) {
                        ShopCartBean.ShopInfosBean shopInfosBean3 = shopcartBeanInfo.getStoreList().get(i6);
                        if (shopInfosBean3 != null) {
                            String storeCode2 = shopInfosBean3.getStoreCode();
                            String storeOrigin2 = shopInfosBean3.getStoreOrigin();
                            if (!TextUtils.isEmpty(storeCode2) && !TextUtils.isEmpty(storeOrigin2) && !TextUtils.isEmpty(str) && str.equals(storeCode2) && !"-99".equals(storeOrigin2)) {
                                i = i6;
                            }
                        }
                    }
                }
                // no matching store: fall back to the store holding the commodity
                if (i == -1) {
                    // Like the store search, this scan keeps the last store whose main commodity
                    // code equals str3. A commodity present in stores 1 and 4 gives 4.
                    for (int i3 = 0; i3 < size; i3++) {
                        ShopCartBean.ShopInfosBean shopInfosBean2 = shopcartBeanInfo.getStoreList().get(i3);
                        if (shopInfosBean2 != null) {
                            List<ShopCartBean.CmmdtyInfosBean> cmmdtyList = shopInfosBean2.getCmmdtyList();
                            int size2 = cmmdtyList == null ? 0 : cmmdtyList.size();
                            if (cmmdtyList != null && size2 > 0) {
                                for (int i4 = 0; i4 < size2; i4++) {
                                    ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = cmmdtyList.get(i4);
                                    if (cmmdtyInfosBean != null) {
                                        ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo = cmmdtyInfosBean.getMainCommdyInfo();
                                        if (mainCommdyInfo != null) {
                                            String cmmdtyCode = mainCommdyInfo.getCmmdtyCode();
                                            if (!TextUtils.isEmpty(cmmdtyCode) && !TextUtils.isEmpty(str3) && str3.equals(cmmdtyCode)) {
                                                i = i3;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return i;
            } catch (Exception e) {
                return i;
            }
        }
    }

    /**
     * Finds commodities whose cart quantity exceeds a stock figure and sends them together as one
     * modify request through modifyShopcartForPreSpell. obj must be a response string, because it
     * is cast without an instanceof check. Each offending commodity is stamped with store code,
     * merchant code and origin before it is collected, so the model can build per-store
     * parameters.
     */
    public void compareArrivalQty(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 84654, new Class[]{Object.class}, Void.TYPE).isSupported && obj != null && this.mPolyShopcartFragmentModel != null) {
            ShopCartBean.ShopcartBeanInfo shopCartBean = this.mPolyShopcartFragmentModel.getShopCartBean(this.mPolyShopcartFragmentModel.getShopCartBeanInfo((String) obj, ShopCartBean.class));
            if (shopCartBean != null && shopCartBean.getStoreList() != null && shopCartBean.getStoreList().size() > 0) {
                ArrayList<ShopCartBean.CmmdtyInfosBean> arrayList = new ArrayList<>();
                int i = 0;
                for (ShopCartBean.ShopInfosBean next : shopCartBean.getStoreList()) {
                    if (next.getCmmdtyList() != null && next.getCmmdtyList().size() > 0) {
                        for (ShopCartBean.CmmdtyInfosBean next2 : next.getCmmdtyList()) {
                            // Quantity and arrival figures default to 0 when the bean or the text
                            // is missing. A commodity with quantity 2 and no arrival figure
                            // therefore counts as exceeding, since 2 is greater than 0.
                            int intValue = (next2 == null || next2.getMainCommdyInfo() == null || TextUtils.isEmpty(next2.getMainCommdyInfo().getCmmdtyQty())) ? 0 : Integer.valueOf(next2.getMainCommdyInfo().getCmmdtyQty()).intValue();
                            int intValue2 = (next2 == null || next2.getMainCommdyInfo() == null || TextUtils.isEmpty(next2.getMainCommdyInfo().getArrivalQty())) ? 0 : Integer.valueOf(next2.getMainCommdyInfo().getArrivalQty()).intValue();
                            // There are three branches. Warm-up rob commodities outside the
                            // CartUtils shop check are tested against arrival, available and
                            // remaining quantities. Commodities outside market stores and that
                            // shop check are tested against arrival and the remaining purchase
                            // limit. All others, in market stores or matching that shop check, are
                            // tested against arrival only.
                            if (isWarmUpRob(next2) && !CartUtils.isCarrefourShop(next)) {
                                int intValue3 = (next2 == null || next2.getMainCommdyInfo() == null || TextUtils.isEmpty(next2.getMainCommdyInfo().getAvailableQty())) ? 0 : Integer.valueOf(next2.getMainCommdyInfo().getAvailableQty()).intValue();
                                int intValue4 = (next2 == null || next2.getMainCommdyInfo() == null || TextUtils.isEmpty(next2.getMainCommdyInfo().getRemanentQty())) ? 0 : Integer.valueOf(next2.getMainCommdyInfo().getRemanentQty()).intValue();
                                // Available and remaining quantities count only when their text is
                                // present, so their 0 defaults never trigger on their own.
                                // Example: quantity 3, arrival "5", available empty, remaining "2"
                                // is collected because 3 is greater than 2.
                                if (intValue > intValue2 || ((next2 != null && next2.getMainCommdyInfo() != null && !TextUtils.isEmpty(next2.getMainCommdyInfo().getAvailableQty()) && intValue > intValue3) || (next2 != null && next2.getMainCommdyInfo() != null && !TextUtils.isEmpty(next2.getMainCommdyInfo().getRemanentQty()) && intValue > intValue4))) {
                                    i++;
                                    // In market stores a commodity can belong to another store, so
                                    // the model's per-commodity store and merchant codes are
                                    // preferred. The store's own codes are used when those are
                                    // empty.
                                    if (isMarketStore(next)) {
                                        if (!TextUtils.isEmpty(this.mPolyShopcartFragmentModel.getCmmdtyStoreCode(next2))) {
                                            next2.setStoreCode(this.mPolyShopcartFragmentModel.getCmmdtyStoreCode(next2));
                                        } else {
                                            next2.setStoreCode(next.getStoreCode());
                                        }
                                        if (!TextUtils.isEmpty(this.mPolyShopcartFragmentModel.getCmmdtyMerchantCode(next2))) {
                                            next2.setMerchantCode(this.mPolyShopcartFragmentModel.getCmmdtyMerchantCode(next2));
                                        } else {
                                            next2.setMerchantCode(next.getMerchantCode());
                                        }
                                    } else {
                                        next2.setStoreCode(next.getStoreCode());
                                        next2.setMerchantCode(next.getMerchantCode());
                                    }
                                    next2.setStoreOrigin(next.getStoreOrigin());
                                    arrayList.add(next2);
                                }
                            } else if (!isMarketStore(next) && !CartUtils.isCarrefourShop(next)) {
                                int intValue5 = (next2 == null || next2.getMainCommdyInfo() == null || TextUtils.isEmpty(next2.getMainCommdyInfo().getSurplusLimitCount())) ? 0 : Integer.valueOf(next2.getMainCommdyInfo().getSurplusLimitCount()).intValue();
                                // The remaining-limit test applies only when that text exists.
                                // Quantity 4, arrival "10", limit "3" is collected; with the limit
                                // text empty, the same commodity is not.
                                if (intValue > intValue2 || (next2 != null && next2.getMainCommdyInfo() != null && !TextUtils.isEmpty(next2.getMainCommdyInfo().getSurplusLimitCount()) && intValue > intValue5)) {
                                    i++;
                                    next2.setStoreCode(next.getStoreCode());
                                    next2.setMerchantCode(next.getMerchantCode());
                                    next2.setStoreOrigin(next.getStoreOrigin());
                                    arrayList.add(next2);
                                }
                            } else if (intValue > intValue2) {
                                i++;
                                if (isMarketStore(next)) {
                                    if (!TextUtils.isEmpty(this.mPolyShopcartFragmentModel.getCmmdtyStoreCode(next2))) {
                                        next2.setStoreCode(this.mPolyShopcartFragmentModel.getCmmdtyStoreCode(next2));
                                    } else {
                                        next2.setStoreCode(next.getStoreCode());
                                    }
                                    if (!TextUtils.isEmpty(this.mPolyShopcartFragmentModel.getCmmdtyMerchantCode(next2))) {
                                        next2.setMerchantCode(this.mPolyShopcartFragmentModel.getCmmdtyMerchantCode(next2));
                                    } else {
                                        next2.setMerchantCode(next.getMerchantCode());
                                    }
                                } else {
                                    next2.setStoreCode(next.getStoreCode());
                                    next2.setMerchantCode(next.getMerchantCode());
                                }
                                next2.setStoreOrigin(next.getStoreOrigin());
                                arrayList.add(next2);
                            }
                        }
                    }
                }
                // i always equals the number of collected commodities. With none, nothing is sent.
                // The "N" flag and the list built by getCmmdtyInfoBeanListForPre go to the model,
                // and only a non-empty parameter string reaches the view.
                if (i > 0) {
                    String modifyShopCartParamsInventory = this.mPolyShopcartFragmentModel.getModifyShopCartParamsInventory("N", this.mPolyShopcartFragmentModel.getCmmdtyInfoBeanListForPre(arrayList), (String) null, false);
                    SuningLog.d("shopcart", modifyShopCartParamsInventory);
                    if (modifyShopCartParamsInventory != null && !"".equals(modifyShopCartParamsInventory)) {
                        this.mShopcartView.modifyShopcartForPreSpell(modifyShopCartParamsInventory, false);
                    }
                }
            }
        }
    }

    /**
     * True only when the main commodity's warm-up status equals "2". A missing commodity or main
     * bean gives false.
     */
    private boolean isWarmUpRob(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cmmdtyInfosBean}, this, changeQuickRedirect, false, 84655, new Class[]{ShopCartBean.CmmdtyInfosBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (cmmdtyInfosBean == null || cmmdtyInfosBean.getMainCommdyInfo() == null) {
            return false;
        } else {
            String cmmdtyWarmUpStatus = cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyWarmUpStatus();
            if (!TextUtils.isEmpty(cmmdtyWarmUpStatus) && "2".equals(cmmdtyWarmUpStatus)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Entry point for a fresh cart response. It first clears everything derived from the previous
     * response, so labels, counters, refresh flags, VIP and CMS data from the old cart are not
     * merged into the new one. It then draws at once, starts the label batches and starts the
     * coupon query, in that order. An exception in any of the three steps is swallowed and skips
     * the steps after it.
     */
    public void doGetShowCartData(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 84656, new Class[]{Object.class}, Void.TYPE).isSupported && this.mShopcartView != null) {
            this.mLocalValue = obj;
            this.mLocalLabelData = null;
            this.mLocalRecommendGoodLabel = null;
            this.mLabelAsyncCount = 0;
            this.mLabelRequestSize = 0;
            this.isRecoLabelRefresh = false;
            this.isRecoUnitedRefresh = false;
            this.superVipData = null;
            if (this.cartCmsData != null) {
                this.cartCmsData = null;
            }
            MiniPolyShopcartFragmentModel miniPolyShopcartFragmentModel = this.mPolyShopcartFragmentModel;
            if (miniPolyShopcartFragmentModel != null) {
                // The model's countdown data is cleared before the new response is drawn.
                miniPolyShopcartFragmentModel.clearLocalCountDownData();
            }
            try {
                // The first draw happens before any label or coupon answer exists, so the cart
                // appears straight away. Each answer later triggers another draw.
                doOnGetShopCartInfoSuccess(this.mLocalValue, !isBoomFlagOpen(obj));
                doGoodsLabelTask(this.mLocalValue);
                doQueryCouponLabelTask(this.mLocalValue);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds and sends the coupon-label query for the cached response. Each store in delivery
     * range, not in one of the closed business statuses and holding at least one valid commodity
     * adds entries. A market store adds one entry per distinct store and merchant pair among its
     * commodities; any other store adds a single entry. As a side effect, it records on each
     * parsed store whether all its commodities are invalid.
     */
    private void doQueryCouponLabelTask(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 84657, new Class[]{Object.class}, Void.TYPE).isSupported) {
            IMiniPolymerizationShopcartView iMiniPolymerizationShopcartView = this.mShopcartView;
            if (iMiniPolymerizationShopcartView != null) {
                List<CouponLabelStoreBean> list = this.storeCouponList;
                // Emptying the list first means any redraw before the answer arrives shows no
                // coupon labels left over from the earlier response.
                if (list != null) {
                    list.clear();
                }
                ShopCartBean.ShopcartBeanInfo shopcartBeanInfo = doGetValidCmmdtyList(obj);
                if (shopcartBeanInfo == null) {
                    return;
                }
                List<ShopCartBean.ShopInfosBean> storeList = shopcartBeanInfo.getStoreList();
                if (storeList != null && storeList.size() >= 0) {
                    QueryCouponLabelRequest queryCouponLabelRequest = new QueryCouponLabelRequest();
                    ArrayList arrayList = new ArrayList();
                    for (ShopCartBean.ShopInfosBean next : storeList) {
                        if (!(next == null || next.getCmmdtyList() == null)) {
                            List<ShopCartBean.CmmdtyInfosBean> cmmdtyList = next.getCmmdtyList();
                            if (!(cmmdtyList == null || cmmdtyList.size() == 0)) {
                                Iterator<ShopCartBean.CmmdtyInfosBean> it = cmmdtyList.iterator();
                                // z becomes true as soon as one commodity has a main bean that is
                                // not invalid. A store whose two commodities are both invalid is
                                // therefore marked all-invalid and adds no entry.
                                boolean z = false;
                                while (it.hasNext()) {
                                    ShopCartBean.CmmdtyInfosBean next2 = it.next();
                                    if (!z && next2.getMainCommdyInfo() != null && !next2.getMainCommdyInfo().isInvalid()) {
                                        z = true;
                                    }
                                }
                                next.setAllInvalid(!z);
                                // CartUtils.isMarketStore decides the split here, while other
                                // methods in this class use the local isMarketStore.
                                if (next.isAtDeliveryRange() && !unBusinesTime(next) && !next.isAllInvalid()) {
                                    if (CartUtils.isMarketStore(next)) {
                                        // market stores are split into one request entry per real store/merchant
                                        List<QueryCouponLabelStoreBean> arrayList2 = new ArrayList<>();
                                        for (ShopCartBean.CmmdtyInfosBean next3 : next.getCmmdtyList()) {
                                            // A commodity takes part when its main bean is absent
                                            // or valid and it carries its own store information.
                                            // Commodities without store information are left out
                                            // of market-store entries entirely.
                                            if (next3 != null && ((next3.getMainCommdyInfo() == null || !next3.getMainCommdyInfo().isInvalid()) && next3.getCmmdtyStoreInfo() != null)) {
                                                String storeCode = next3.getCmmdtyStoreInfo().getStoreCode();
                                                String merchantCode = next3.getCmmdtyStoreInfo().getMerchantCode();
                                                if (!TextUtils.isEmpty(storeCode) || !TextUtils.isEmpty(merchantCode)) {
                                                    boolean z2 = false;
                                                    // An existing entry takes the commodity only when
                                                    // both of its codes are non-empty and equal the
                                                    // commodity's codes. An entry created with an empty
                                                    // code never takes further commodities, so each such
                                                    // commodity gets an entry of its own.
                                                    for (QueryCouponLabelStoreBean queryCouponLabelStoreBean : arrayList2) {
                                                        if (!TextUtils.isEmpty(queryCouponLabelStoreBean.getStoreCode()) && !TextUtils.isEmpty(queryCouponLabelStoreBean.getMerchantCode()) && TextUtils.equals(storeCode, queryCouponLabelStoreBean.getStoreCode()) && TextUtils.equals(merchantCode, queryCouponLabelStoreBean.getMerchantCode())) {
                                                            // Product fields come from the main bean. The store
                                                            // id is the merchant code and the entity store id is
                                                            // the store code, both taken from the commodity's
                                                            // own store information rather than from the market
                                                            // store.
                                                            QueryCanUseCouponRequestMainProduct queryCanUseCouponRequestMainProduct = new QueryCanUseCouponRequestMainProduct();
                                                            if (next3.getMainCommdyInfo() != null) {
                                                                queryCanUseCouponRequestMainProduct.setItemId(next3.getMainCommdyInfo().getItemNo());
                                                                queryCanUseCouponRequestMainProduct.setCommdtyCode(next3.getMainCommdyInfo().getCmmdtyCode());
                                                                queryCanUseCouponRequestMainProduct.setProductListPrice(next3.getMainCommdyInfo().getSalesPrice());
                                                                queryCanUseCouponRequestMainProduct.setStoreId(next3.getCmmdtyStoreInfo().getMerchantCode());
                                                                queryCanUseCouponRequestMainProduct.setProductQty(next3.getMainCommdyInfo().getCmmdtyQty());
                                                                queryCanUseCouponRequestMainProduct.setEntityStoreId(next3.getCmmdtyStoreInfo().getStoreCode());
                                                                queryCanUseCouponRequestMainProduct.setIsChecked(next3.getMainCommdyInfo().getIsTicket());
                                                                List<ShopCartBean.ServiceProperty> servicePropertyLists = next3.getMainCommdyInfo().getServicePropertyLists();
                                                                if (servicePropertyLists != null && servicePropertyLists.size() > 0) {
                                                                    ArrayList<QueryCouponServiceProperty> arrayList3 = new ArrayList<>();
                                                                    for (ShopCartBean.ServiceProperty next4 : servicePropertyLists) {
                                                                        if (next4 != null) {
                                                                            QueryCouponServiceProperty queryCouponServiceProperty = new QueryCouponServiceProperty();
                                                                            queryCouponServiceProperty.setServiceType(next4.getServiceType());
                                                                            queryCouponServiceProperty.setServiceFlag(next4.getServiceFlag());
                                                                            arrayList3.add(queryCouponServiceProperty);
                                                                        }
                                                                    }
                                                                    queryCanUseCouponRequestMainProduct.setServicePropertyLists(arrayList3);
                                                                }
                                                            }
                                                            if (next3.getCommdyHeaderInfo() != null) {
                                                                queryCanUseCouponRequestMainProduct.setActivityType(next3.getCommdyHeaderInfo().getActivityType());
                                                            }
                                                            ArrayList<QueryCanUseCouponRequestMainProductDiscount> arrayList4 = new ArrayList<>();
                                                            QueryCanUseCouponRequestMainProductDiscount queryCanUseCouponRequestMainProductDiscount = new QueryCanUseCouponRequestMainProductDiscount();
                                                            if (next3.getCommdyHeaderInfo() != null) {
                                                                queryCanUseCouponRequestMainProductDiscount.setActivityType(next3.getCommdyHeaderInfo().getActivityType());
                                                            }
                                                            if (next3.getMainCommdyInfo() != null && next3.getMainCommdyInfo().getPromotionVO() != null) {
                                                                queryCanUseCouponRequestMainProductDiscount.setDiscount(next3.getMainCommdyInfo().getPromotionVO().getAllocatedAmount());
                                                            }
                                                            // A discount is attached only when both the activity
                                                            // type and the allocated amount are present.
                                                            // Otherwise the product is sent without a discount
                                                            // list.
                                                            if (!TextUtils.isEmpty(queryCanUseCouponRequestMainProductDiscount.getActivityType()) && !TextUtils.isEmpty(queryCanUseCouponRequestMainProductDiscount.getDiscount())) {
                                                                arrayList4.add(queryCanUseCouponRequestMainProductDiscount);
                                                            }
                                                            if (arrayList4.size() != 0) {
                                                                queryCanUseCouponRequestMainProduct.setDiscountList(arrayList4);
                                                            }
                                                            queryCouponLabelStoreBean.getMainProductList().add(queryCanUseCouponRequestMainProduct);
                                                            z2 = true;
                                                        }
                                                    }
                                                    // No matching entry was found, so a new one is
                                                    // started. Its store, merchant and format come from
                                                    // the commodity's own store information, while the
                                                    // origin and discount info list come from the market
                                                    // store.
                                                    if (!z2) {
                                                        QueryCouponLabelStoreBean queryCouponLabelStoreBean2 = new QueryCouponLabelStoreBean();
                                                        queryCouponLabelStoreBean2.setStoreCode(next3.getCmmdtyStoreInfo().getStoreCode());
                                                        queryCouponLabelStoreBean2.setMerchantCode(next3.getCmmdtyStoreInfo().getMerchantCode());
                                                        queryCouponLabelStoreBean2.setStoreOrigin(next.getStoreOrigin());
                                                        queryCouponLabelStoreBean2.setStoreFormat(next3.getCmmdtyStoreInfo().getStoreFormat());
                                                        queryCouponLabelStoreBean2.setDiscountInfolist(next.getDiscountInfolist());
                                                        List<QueryCanUseCouponRequestMainProduct> arrayList5 = new ArrayList<>();
                                                        QueryCanUseCouponRequestMainProduct queryCanUseCouponRequestMainProduct2 = new QueryCanUseCouponRequestMainProduct();
                                                        if (next3.getMainCommdyInfo() != null) {
                                                            queryCanUseCouponRequestMainProduct2.setItemId(next3.getMainCommdyInfo().getItemNo());
                                                            queryCanUseCouponRequestMainProduct2.setCommdtyCode(next3.getMainCommdyInfo().getCmmdtyCode());
                                                            queryCanUseCouponRequestMainProduct2.setProductListPrice(next3.getMainCommdyInfo().getSalesPrice());
                                                            queryCanUseCouponRequestMainProduct2.setStoreId(next3.getCmmdtyStoreInfo().getMerchantCode());
                                                            queryCanUseCouponRequestMainProduct2.setProductQty(next3.getMainCommdyInfo().getCmmdtyQty());
                                                            queryCanUseCouponRequestMainProduct2.setEntityStoreId(next3.getCmmdtyStoreInfo().getStoreCode());
                                                            queryCanUseCouponRequestMainProduct2.setIsChecked(next3.getMainCommdyInfo().getIsTicket());
                                                            List<ShopCartBean.ServiceProperty> servicePropertyLists2 = next3.getMainCommdyInfo().getServicePropertyLists();
                                                            if (servicePropertyLists2 != null && servicePropertyLists2.size() > 0) {
                                                                ArrayList<QueryCouponServiceProperty> arrayList6 = new ArrayList<>();
                                                                for (ShopCartBean.ServiceProperty next5 : servicePropertyLists2) {
                                                                    if (next5 != null) {
                                                                        QueryCouponServiceProperty queryCouponServiceProperty2 = new QueryCouponServiceProperty();
                                                                        queryCouponServiceProperty2.setServiceType(next5.getServiceType());
                                                                        queryCouponServiceProperty2.setServiceFlag(next5.getServiceFlag());
                                                                        arrayList6.add(queryCouponServiceProperty2);
                                                                    }
                                                                }
                                                                queryCanUseCouponRequestMainProduct2.setServicePropertyLists(arrayList6);
                                                            }
                                                        }
                                                        if (next3.getCommdyHeaderInfo() != null) {
                                                            queryCanUseCouponRequestMainProduct2.setActivityType(next3.getCommdyHeaderInfo().getActivityType());
                                                        }
                                                        ArrayList<QueryCanUseCouponRequestMainProductDiscount> arrayList7 = new ArrayList<>();
                                                        QueryCanUseCouponRequestMainProductDiscount queryCanUseCouponRequestMainProductDiscount2 = new QueryCanUseCouponRequestMainProductDiscount();
                                                        if (next3.getCommdyHeaderInfo() != null) {
                                                            queryCanUseCouponRequestMainProductDiscount2.setActivityType(next3.getCommdyHeaderInfo().getActivityType());
                                                        }
                                                        if (next3.getMainCommdyInfo() != null && next3.getMainCommdyInfo().getPromotionVO() != null) {
                                                            queryCanUseCouponRequestMainProductDiscount2.setDiscount(next3.getMainCommdyInfo().getPromotionVO().getAllocatedAmount());
                                                        }
                                                        if (!TextUtils.isEmpty(queryCanUseCouponRequestMainProductDiscount2.getActivityType()) && !TextUtils.isEmpty(queryCanUseCouponRequestMainProductDiscount2.getDiscount())) {
                                                            arrayList7.add(queryCanUseCouponRequestMainProductDiscount2);
                                                        }
                                                        if (arrayList7.size() != 0) {
                                                            queryCanUseCouponRequestMainProduct2.setDiscountList(arrayList7);
                                                        }
                                                        arrayList5.add(queryCanUseCouponRequestMainProduct2);
                                                        List<QueryCanUseCouponRequestStoreFreight> arrayList8 = new ArrayList<>();
                                                        QueryCanUseCouponRequestStoreFreight queryCanUseCouponRequestStoreFreight = new QueryCanUseCouponRequestStoreFreight();
                                                        // Each new entry carries the market store's full
                                                        // delivery fare under the commodity's merchant code.
                                                        // Two merchants split out of one market store both
                                                        // report the same fare.
                                                        queryCanUseCouponRequestStoreFreight.setStoreId(next3.getCmmdtyStoreInfo().getMerchantCode());
                                                        queryCanUseCouponRequestStoreFreight.setFreightAmount(next.getStoreDeliveryFare());
                                                        arrayList8.add(queryCanUseCouponRequestStoreFreight);
                                                        queryCouponLabelStoreBean2.setMainProductList(arrayList5);
                                                        queryCouponLabelStoreBean2.setStoreFreightList(arrayList8);
                                                        arrayList2.add(queryCouponLabelStoreBean2);
                                                    }
                                                }
                                            }
                                        }
                                        arrayList.addAll(arrayList2);
                                    } else {
                                        // An ordinary store becomes a single entry. Its freight
                                        // uses the store's merchant code and delivery fare, and
                                        // every valid commodity is listed under the store's own
                                        // codes.
                                        List<QueryCanUseCouponRequestMainProduct> arrayList9 = new ArrayList<>();
                                        List<QueryCanUseCouponRequestStoreFreight> arrayList10 = new ArrayList<>();
                                        QueryCanUseCouponRequestStoreFreight queryCanUseCouponRequestStoreFreight2 = new QueryCanUseCouponRequestStoreFreight();
                                        queryCanUseCouponRequestStoreFreight2.setStoreId(next.getMerchantCode());
                                        queryCanUseCouponRequestStoreFreight2.setFreightAmount(next.getStoreDeliveryFare());
                                        arrayList10.add(queryCanUseCouponRequestStoreFreight2);
                                        for (ShopCartBean.CmmdtyInfosBean next6 : next.getCmmdtyList()) {
                                            if (next6 != null && (next6.getMainCommdyInfo() == null || !next6.getMainCommdyInfo().isInvalid())) {
                                                QueryCanUseCouponRequestMainProduct queryCanUseCouponRequestMainProduct3 = new QueryCanUseCouponRequestMainProduct();
                                                // Only ordinary-store products carry the
                                                // self-raising point from CartUtils.getPickUpId;
                                                // market-store products do not set it.
                                                queryCanUseCouponRequestMainProduct3.setSelfRaisingPoint(CartUtils.getPickUpId());
                                                if (next6.getMainCommdyInfo() != null) {
                                                    queryCanUseCouponRequestMainProduct3.setItemId(next6.getMainCommdyInfo().getItemNo());
                                                    queryCanUseCouponRequestMainProduct3.setCommdtyCode(next6.getMainCommdyInfo().getCmmdtyCode());
                                                    queryCanUseCouponRequestMainProduct3.setProductListPrice(next6.getMainCommdyInfo().getSalesPrice());
                                                    queryCanUseCouponRequestMainProduct3.setStoreId(next.getMerchantCode());
                                                    queryCanUseCouponRequestMainProduct3.setProductQty(next6.getMainCommdyInfo().getCmmdtyQty());
                                                    queryCanUseCouponRequestMainProduct3.setEntityStoreId(next.getStoreCode());
                                                    queryCanUseCouponRequestMainProduct3.setIsChecked(next6.getMainCommdyInfo().getIsTicket());
                                                    List<ShopCartBean.ServiceProperty> servicePropertyLists3 = next6.getMainCommdyInfo().getServicePropertyLists();
                                                    if (servicePropertyLists3 != null && servicePropertyLists3.size() > 0) {
                                                        ArrayList<QueryCouponServiceProperty> arrayList11 = new ArrayList<>();
                                                        for (ShopCartBean.ServiceProperty next7 : servicePropertyLists3) {
                                                            if (next7 != null) {
                                                                QueryCouponServiceProperty queryCouponServiceProperty3 = new QueryCouponServiceProperty();
                                                                queryCouponServiceProperty3.setServiceType(next7.getServiceType());
                                                                queryCouponServiceProperty3.setServiceFlag(next7.getServiceFlag());
                                                                arrayList11.add(queryCouponServiceProperty3);
                                                            }
                                                        }
                                                        queryCanUseCouponRequestMainProduct3.setServicePropertyLists(arrayList11);
                                                    }
                                                }
                                                if (next6.getCommdyHeaderInfo() != null) {
                                                    queryCanUseCouponRequestMainProduct3.setActivityType(next6.getCommdyHeaderInfo().getActivityType());
                                                }
                                                ArrayList<QueryCanUseCouponRequestMainProductDiscount> arrayList12 = new ArrayList<>();
                                                QueryCanUseCouponRequestMainProductDiscount queryCanUseCouponRequestMainProductDiscount3 = new QueryCanUseCouponRequestMainProductDiscount();
                                                if (next6.getCommdyHeaderInfo() != null) {
                                                    queryCanUseCouponRequestMainProductDiscount3.setActivityType(next6.getCommdyHeaderInfo().getActivityType());
                                                }
                                                if (next6.getMainCommdyInfo() != null && next6.getMainCommdyInfo().getPromotionVO() != null) {
                                                    queryCanUseCouponRequestMainProductDiscount3.setDiscount(next6.getMainCommdyInfo().getPromotionVO().getAllocatedAmount());
                                                }
                                                if (!TextUtils.isEmpty(queryCanUseCouponRequestMainProductDiscount3.getActivityType()) && !TextUtils.isEmpty(queryCanUseCouponRequestMainProductDiscount3.getDiscount())) {
                                                    arrayList12.add(queryCanUseCouponRequestMainProductDiscount3);
                                                }
                                                if (arrayList12.size() != 0) {
                                                    queryCanUseCouponRequestMainProduct3.setDiscountList(arrayList12);
                                                }
                                                arrayList9.add(queryCanUseCouponRequestMainProduct3);
                                            }
                                        }
                                        QueryCouponLabelStoreBean queryCouponLabelStoreBean3 = new QueryCouponLabelStoreBean();
                                        queryCouponLabelStoreBean3.setStoreCode(next.getStoreCode());
                                        // The supplier code is set, as an empty string, only on
                                        // ordinary-store entries.
                                        queryCouponLabelStoreBean3.setSupplierCode("");
                                        queryCouponLabelStoreBean3.setMerchantCode(next.getMerchantCode());
                                        queryCouponLabelStoreBean3.setStoreOrigin(next.getStoreOrigin());
                                        queryCouponLabelStoreBean3.setStoreFormat(next.getStoreFormat());
                                        queryCouponLabelStoreBean3.setMainProductList(arrayList9);
                                        queryCouponLabelStoreBean3.setStoreFreightList(arrayList10);
                                        queryCouponLabelStoreBean3.setDiscountInfolist(next.getDiscountInfolist());
                                        arrayList.add(queryCouponLabelStoreBean3);
                                    }
                                }
                            } else {
                                // A store whose commodity list is empty is marked all-invalid
                                // without adding an entry.
                                next.setAllInvalid(true);
                            }
                        }
                    }
                    // The request is sent even when no store qualified, in which case its store
                    // list is empty.
                    queryCouponLabelRequest.setStoreList(arrayList);
                    this.mShopcartView.queryCouponLabel(queryCouponLabelRequest);
                }
            }
        }
    }

    /**
     * Returns true for a null store and for business statuses "2", "4", "5" and "6".
     * doQueryCouponLabelTask leaves such stores out of the coupon query. Any other status,
     * including null, gives false.
     */
    private boolean unBusinesTime(ShopCartBean.ShopInfosBean shopInfosBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shopInfosBean}, this, changeQuickRedirect, false, 84658, new Class[]{ShopCartBean.ShopInfosBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (shopInfosBean == null) {
            return true;
        } else {
            if (shopInfosBean == null) {
                return false;
            }
            String bizStatus = shopInfosBean.getBizStatus();
            if ("2".equals(bizStatus) || "4".equals(bizStatus) || "5".equals(bizStatus) || "6".equals(bizStatus)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Requests commodity labels only when the boom flag is "01". Otherwise mLabelRequestSize stays
     * 0 and no label callback is expected for this response.
     */
    public void doGoodsLabelTask(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 84659, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mShopcartView == null) {
            return;
        }
        if (isBoomFlagOpen(obj)) {
            productLabelRequestData(obj);
        }
    }

    /**
     * Flattens every commodity of every store into one list, invalid ones included, and sends
     * their codes to the view in batches. Before that, it stamps each commodity with the store and
     * merchant codes the label request needs. mLabelRequestSize is set before the first batch goes
     * out, so every callback compares its count against the final total.
     */
    public void productLabelRequestData(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 84660, new Class[]{Object.class}, Void.TYPE).isSupported) {
            List<GoodLabel> list = this.mLocalLabelData;
            // The labels of the previous round are emptied before new batches go out. After
            // doGetShowCartData the field is already null, and then nothing is cleared here.
            if (list != null) {
                list.clear();
            }
            ShopCartBean.ShopcartBeanInfo shopcartBeanInfo = doGetValidCmmdtyList(obj);
            if (shopcartBeanInfo == null) {
                return;
            }
            List<ShopCartBean.ShopInfosBean> storeList = shopcartBeanInfo.getStoreList();
            if (storeList != null && storeList.size() >= 0) {
                ArrayList arrayList = new ArrayList();
                for (ShopCartBean.ShopInfosBean next : storeList) {
                    if (!(next == null || next.getCmmdtyList() == null)) {
                        for (ShopCartBean.CmmdtyInfosBean next2 : next.getCmmdtyList()) {
                            // For market stores, the commodity's own codes from CartUtils are
                            // preferred and the store's codes fill in the gaps. Ordinary stores
                            // always give their own codes.
                            if (CartUtils.isMarketStore(next)) {
                                String cmmdtyStoreCode = CartUtils.getCmmdtyStoreCode(next2);
                                String cmmdtyMerchantCode = CartUtils.getCmmdtyMerchantCode(next2);
                                if (!TextUtils.isEmpty(cmmdtyStoreCode)) {
                                    next2.setStoreCode(cmmdtyStoreCode);
                                } else {
                                    next2.setStoreCode(next.getStoreCode());
                                }
                                if (!TextUtils.isEmpty(cmmdtyMerchantCode)) {
                                    next2.setMerchantCode(cmmdtyMerchantCode);
                                } else {
                                    next2.setMerchantCode(next.getMerchantCode());
                                }
                            } else {
                                next2.setStoreCode(next.getStoreCode());
                                next2.setMerchantCode(next.getMerchantCode());
                            }
                        }
                        arrayList.addAll(next.getCmmdtyList());
                    }
                }
                // labels are requested in batches of 20 commodities
                this.mLabelRequestSize = arrayList.size() / 20;
                // Works out the number of batches, rounding up. 45 commodities give 45/20 = 2 with
                // remainder 5, so 3 batches: [0,20), [20,40) and [40,45). 40 commodities give
                // exactly 2 full batches in the else branch. 0 commodities give 0 batches, so
                // nothing is requested and no label callback follows.
                if (arrayList.size() % 20 > 0) {
                    this.mLabelRequestSize++;
                    int i = 0;
                    while (true) {
                        int i2 = this.mLabelRequestSize;
                        if (i < i2) {
                            // Only the last batch is cut at the list size; earlier ones span
                            // exactly 20 entries.
                            if (i == i2 - 1) {
                                List subList = arrayList.subList(i * 20, arrayList.size());
                                ArrayList arrayList2 = new ArrayList();
                                Iterator it = subList.iterator();
                                while (it.hasNext()) {
                                    ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean = (ShopCartBean.CmmdtyInfosBean) it.next();
                                    // Commodities without a main bean are dropped from the batch,
                                    // but the batch is still sent and still counted. A batch can
                                    // therefore go out with fewer than 20 entries, or with none.
                                    if (cmmdtyInfosBean != null && cmmdtyInfosBean.getMainCommdyInfo() != null) {
                                        LabelRequestDto labelRequestDto = new LabelRequestDto();
                                        labelRequestDto.setCmmdtyCode(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode());
                                        labelRequestDto.setSupplierCode(cmmdtyInfosBean.getMerchantCode());
                                        labelRequestDto.setStoreCode(cmmdtyInfosBean.getStoreCode());
                                        // Every label request in every batch uses the same fixed
                                        // channel and label scene values.
                                        labelRequestDto.setChannel("SNXD");
                                        labelRequestDto.setLabelScene("20");
                                        arrayList2.add(labelRequestDto);
                                    }
                                }
                                this.mShopcartView.requestLabelTask(arrayList2);
                            } else {
                                List subList2 = arrayList.subList(i * 20, (i + 1) * 20);
                                ArrayList arrayList3 = new ArrayList();
                                Iterator it2 = subList2.iterator();
                                while (it2.hasNext()) {
                                    ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean2 = (ShopCartBean.CmmdtyInfosBean) it2.next();
                                    if (cmmdtyInfosBean2 != null && cmmdtyInfosBean2.getMainCommdyInfo() != null) {
                                        LabelRequestDto labelRequestDto2 = new LabelRequestDto();
                                        labelRequestDto2.setCmmdtyCode(cmmdtyInfosBean2.getMainCommdyInfo().getCmmdtyCode());
                                        labelRequestDto2.setSupplierCode(cmmdtyInfosBean2.getMerchantCode());
                                        labelRequestDto2.setStoreCode(cmmdtyInfosBean2.getStoreCode());
                                        labelRequestDto2.setChannel("SNXD");
                                        labelRequestDto2.setLabelScene("20");
                                        arrayList3.add(labelRequestDto2);
                                    }
                                }
                                this.mShopcartView.requestLabelTask(arrayList3);
                            }
                            i++;
                        } else {
                            return;
                        }
                    }
                } else {
                    // Reached when the count divides evenly by 20, including 0. Every batch here
                    // spans exactly 20 entries.
                    for (int i3 = 0; i3 < this.mLabelRequestSize; i3++) {
                        List subList3 = arrayList.subList(i3 * 20, (i3 + 1) * 20);
                        ArrayList arrayList4 = new ArrayList();
                        Iterator it3 = subList3.iterator();
                        while (it3.hasNext()) {
                            ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean3 = (ShopCartBean.CmmdtyInfosBean) it3.next();
                            if (cmmdtyInfosBean3 != null && cmmdtyInfosBean3.getMainCommdyInfo() != null) {
                                LabelRequestDto labelRequestDto3 = new LabelRequestDto();
                                labelRequestDto3.setCmmdtyCode(cmmdtyInfosBean3.getMainCommdyInfo().getCmmdtyCode());
                                labelRequestDto3.setSupplierCode(cmmdtyInfosBean3.getMerchantCode());
                                labelRequestDto3.setStoreCode(cmmdtyInfosBean3.getStoreCode());
                                labelRequestDto3.setChannel("SNXD");
                                labelRequestDto3.setLabelScene("20");
                                arrayList4.add(labelRequestDto3);
                            }
                        }
                        this.mShopcartView.requestLabelTask(arrayList4);
                    }
                }
            }
        }
    }

    /**
     * Caches a modified-cart response and clears the derived state exactly as doGetShowCartData
     * does, but draws nothing and starts no label or coupon query. Any later call that redraws
     * from mLocalValue shows the new response.
     */
    public void doGetModifyCartData(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 84661, new Class[]{Object.class}, Void.TYPE).isSupported) {
            this.mLocalValue = obj;
            this.mLocalLabelData = null;
            this.mLocalRecommendGoodLabel = null;
            this.mLabelAsyncCount = 0;
            this.mLabelRequestSize = 0;
            this.isRecoLabelRefresh = false;
            this.isRecoUnitedRefresh = false;
            this.superVipData = null;
            if (this.cartCmsData != null) {
                this.cartCmsData = null;
            }
            MiniPolyShopcartFragmentModel miniPolyShopcartFragmentModel = this.mPolyShopcartFragmentModel;
            if (miniPolyShopcartFragmentModel != null) {
                miniPolyShopcartFragmentModel.clearLocalCountDownData();
            }
        }
    }

    /**
     * Lists the main commodity codes of all commodities not marked invalid in the given response.
     * It returns an empty list when the response cannot be parsed or has no stores.
     */
    private List<String> getValidCmmdty(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 84662, new Class[]{Object.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        ShopCartBean.ShopcartBeanInfo doGetValidCmmdtyList = doGetValidCmmdtyList(obj);
        List<String> arrayList = new ArrayList<>();
        if (doGetValidCmmdtyList == null || doGetValidCmmdtyList.getStoreList() == null || doGetValidCmmdtyList.getStoreList().size() <= 0) {
            return arrayList;
        }
        for (ShopCartBean.ShopInfosBean next : doGetValidCmmdtyList.getStoreList()) {
            if (!(next == null || next.getCmmdtyList() == null || next.getCmmdtyList().size() <= 0)) {
                for (ShopCartBean.CmmdtyInfosBean next2 : next.getCmmdtyList()) {
                    if (!(next2 == null || next2.getMainCommdyInfo() == null)) {
                        ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo = next2.getMainCommdyInfo();
                        if (!mainCommdyInfo.isInvalid()) {
                            arrayList.add(mainCommdyInfo.getCmmdtyCode());
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Unlike getValidCmmdty, this reads the cached mLocalValue and returns whole commodity beans,
     * keeping only those whose main bean is marked invalid. It gives an empty list when nothing
     * parses.
     */
    public List<ShopCartBean.CmmdtyInfosBean> getInValidCmmdtys() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84663, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        ShopCartBean.ShopcartBeanInfo doGetValidCmmdtyList = doGetValidCmmdtyList(this.mLocalValue);
        List<ShopCartBean.CmmdtyInfosBean> arrayList = new ArrayList<>();
        if (doGetValidCmmdtyList == null || doGetValidCmmdtyList.getStoreList() == null || doGetValidCmmdtyList.getStoreList().size() <= 0) {
            return arrayList;
        }
        for (ShopCartBean.ShopInfosBean next : doGetValidCmmdtyList.getStoreList()) {
            if (!(next == null || next.getCmmdtyList() == null || next.getCmmdtyList().size() <= 0)) {
                for (ShopCartBean.CmmdtyInfosBean next2 : next.getCmmdtyList()) {
                    if (!(next2 == null || next2.getMainCommdyInfo() == null)) {
                        ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo = next2.getMainCommdyInfo();
                        if (mainCommdyInfo.isInvalid()) {
                            arrayList.add(next2);
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * A market store is one whose origin is exactly "-99". A null store is not one.
     */
    public boolean isMarketStore(ShopCartBean.ShopInfosBean shopInfosBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shopInfosBean}, this, changeQuickRedirect, false, 84664, new Class[]{ShopCartBean.ShopInfosBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (shopInfosBean == null) {
            return false;
        }
        return "-99".equals(shopInfosBean.getStoreOrigin());
    }

    /**
     * Handles one label batch. The first batch to answer in a round, while the finished count is
     * still 0, replaces the list contents; later batches append. The count then goes up whether or
     * not parsing worked. The redraw happens only when the count reaches the batch total. With 3
     * batches, the first replaces, the next two append, and the third answer brings the count to 3
     * and triggers one draw.
     */
    public void doOnSuccessGetLabel(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 84665, new Class[]{String.class}, Void.TYPE).isSupported && this.mShopcartView != null) {
            if (str != null) {
                try {
                    List parseArray = JSONObject.parseArray(str, GoodLabel.class);
                    // A null, empty or unparseable answer adds no labels but still counts as
                    // finished below, so the round can still complete.
                    if (parseArray != null && parseArray.size() > 0) {
                        if (getmLabelAsyncCount() == 0) {
                            if (this.mLocalLabelData == null) {
                                this.mLocalLabelData = new ArrayList<>();
                            }
                            this.mLocalLabelData.clear();
                            this.mLocalLabelData.addAll(parseArray);
                        } else {
                            if (this.mLocalLabelData == null) {
                                this.mLocalLabelData = new ArrayList<>();
                            }
                            this.mLocalLabelData.addAll(parseArray);
                        }
                    }
                } catch (Exception e) {
                }
            }
            inCreaseLabelAsyncCount();
            if (getmLabelAsyncCount() == this.mLabelRequestSize) {
                doOnGetShopCartInfoSuccess(this.mLocalValue, true);
            }
        }
    }

    /**
     * A failed batch is counted as finished too, so one failure does not hold back the redraw of
     * the labels that did arrive.
     */
    public void doOnSuccessGetLabelFailed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84666, new Class[0], Void.TYPE).isSupported && this.mShopcartView != null) {
            inCreaseLabelAsyncCount();
            if (getmLabelAsyncCount() == this.mLabelRequestSize) {
                doOnGetShopCartInfoSuccess(this.mLocalValue, true);
            }
        }
    }

    /**
     * Stops loading and re-enables pull-to-refresh. Code 3 asks the view to log in. Codes 2 and 4
     * show the network-error empty view. Any other code shows the server-error empty view. Nothing
     * happens once the activity has finished.
     */
    public void doOnGetShopCartInfoFailed(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 84667, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            IMiniPolymerizationShopcartView iMiniPolymerizationShopcartView = this.mShopcartView;
            if (iMiniPolymerizationShopcartView != null && !iMiniPolymerizationShopcartView.checkActivityIsFinished()) {
                this.mShopcartView.hideLoadingDialog();
                this.mShopcartView.setListViewPullEnabled(true);
                this.mShopcartView.setListViewPullRefreshCompleted();
                if (i == 3) {
                    this.mShopcartView.login(null);
                } else if (i == 4 || i == 2) {
                    this.mShopcartView.showEmptyCartView(R.string.spc_cart1_reload_info, R.string.spc_cart1_net_work_error, R.mipmap.icon_cps_network_error);
                } else {
                    this.mShopcartView.showEmptyCartView(R.string.spc_cart1_reload_info, R.string.spc_cart1_server_error, R.mipmap.icon_cps_network_error);
                }
            }
        }
    }

    /**
     * On success, the store list from the answer replaces storeCouponList. A null data object
     * keeps the list that doQueryCouponLabelTask emptied. On failure the field becomes null. Both
     * paths redraw with z true.
     */
    public void dealCart1CouponLabelResult(SuningNetResult suningNetResult) {
        if (!PatchProxy.proxy(new Object[]{suningNetResult}, this, changeQuickRedirect, false, 84668, new Class[]{SuningNetResult.class}, Void.TYPE).isSupported && suningNetResult != null && this.mShopcartView != null && !this.mShopcartView.checkActivityIsFinished()) {
            if (suningNetResult.isSuccess()) {
                CouponLabelResult couponLabelResult = (CouponLabelResult) suningNetResult.getData();
                if (couponLabelResult != null) {
                    this.storeCouponList = couponLabelResult.getStoreList();
                }
                doOnGetShopCartInfoSuccess(this.mLocalValue, true);
                return;
            }
            this.storeCouponList = null;
            doOnGetShopCartInfoSuccess(this.mLocalValue, true);
        }
    }

    /**
     * A redraw happens only when the model can parse the tag string into a UnitedTagResult. Only
     * then does the refresh flag passed to productVariety turn on. A null string or an unparseable
     * answer changes nothing.
     */
    public void doOnSuccessGetUnitedTag(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 84669, new Class[]{String.class}, Void.TYPE).isSupported && this.mShopcartView != null && this.mPolyShopcartFragmentModel != null && str != null && this.mPolyShopcartFragmentModel.getUnitedTagInfo(str, UnitedTagResult.class) != null) {
            this.isRecoUnitedRefresh = true;
            doOnGetShopCartInfoSuccess(this.mLocalValue, true);
        }
    }

    /**
     * Code 3 asks the view to log in. Codes 2 and 4 show the fixed network-error toast. Any other
     * code shows the message text passed in.
     */
    public void doOnFailedGetUnitedTag(String str, int i) {
        if (!PatchProxy.proxy(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false, 84670, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported && this.mShopcartView != null && !this.mShopcartView.checkActivityIsFinished()) {
            this.mShopcartView.hideLoadingDialog();
            if (i == 3) {
                this.mShopcartView.login(null);
            } else if (i == 4 || i == 2) {
                this.mShopcartView.toast(R.string.spc_cart1_net_work_error_toast);
            } else {
                this.mShopcartView.toast(str);
            }
        }
    }

    /**
     * Checks the agreement answer before ordering again. A success whose result status is
     * "COMPLETE" lets the order go ahead with no message. A success with any other status passes
     * the result message and false. A failed call passes the error message and false. In every
     * case the store is handed back to the view.
     */
    public void doOnGetAgreementInfo(SuningNetResult suningNetResult, ShopCartBean.ShopInfosBean shopInfosBean) {
        if (!PatchProxy.proxy(new Object[]{suningNetResult, shopInfosBean}, this, changeQuickRedirect, false, 84671, new Class[]{SuningNetResult.class, ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            IMiniPolymerizationShopcartView iMiniPolymerizationShopcartView = this.mShopcartView;
            if (iMiniPolymerizationShopcartView != null && !iMiniPolymerizationShopcartView.checkActivityIsFinished()) {
                if (suningNetResult.isSuccess()) {
                    if (suningNetResult != null && suningNetResult.getData() != null) {
                        AgreementVersionInfoDto agreementVersionInfoDto = (AgreementVersionInfoDto) suningNetResult.getData();
                        if (agreementVersionInfoDto != null && agreementVersionInfoDto.getResultData() != null && !TextUtils.isEmpty(agreementVersionInfoDto.getResultData().getStatus()) && "COMPLETE".equals(agreementVersionInfoDto.getResultData().getStatus())) {
                            this.mShopcartView.checkOrderAgain(true, (String) null, shopInfosBean);
                        } else {
                            this.mShopcartView.checkOrderAgain(false, agreementVersionInfoDto.getResultMsg(), shopInfosBean);
                        }
                    }
                } else if (suningNetResult != null) {
                    this.mShopcartView.checkOrderAgain(false, suningNetResult.getErrorMessage(), shopInfosBean);
                }
            }
        }
    }

    /**
     * Merges commodities that carry a group-buy start time into the model's countdown list,
     * matching by main commodity code. Matching entries take the new start time; a commodity with
     * no match is appended. Example: the list holds A and B, and the input has A and C, so A's
     * time is updated and C is added. The model is used without a null check, and a null list
     * argument throws.
     */
    public void remarkLocalCountDownData(List<ShopCartBean.ShopInfosBean> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 84672, new Class[]{List.class}, Void.TYPE).isSupported) {
            for (ShopCartBean.ShopInfosBean next : list) {
                if (next != null) {
                    List<ShopCartBean.CmmdtyInfosBean> cmmdtyList = next.getCmmdtyList();
                    if (cmmdtyList != null && cmmdtyList.size() > 0) {
                        for (ShopCartBean.CmmdtyInfosBean next2 : cmmdtyList) {
                            if (!(next2 == null || next2.getMainCommdyInfo() == null || TextUtils.isEmpty(next2.getMainCommdyInfo().getGbBeginDateMills()))) {
                                // With an empty list the commodity is added straight away, with no
                                // code comparison.
                                if (this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().size() <= 0) {
                                    this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().add(next2);
                                } else {
                                    int size = this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().size();
                                    int matched = 0;
                                    for (int i = 0; i < size; i++) {
                                        ShopCartBean.CmmdtyInfosBean local = this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().get(i);
                                        if (!(local == null || local.getMainCommdyInfo() == null || TextUtils.isEmpty(local.getMainCommdyInfo().getCmmdtyCode()) || next2.getMainCommdyInfo() == null || TextUtils.isEmpty(next2.getMainCommdyInfo().getCmmdtyCode()) || !local.getMainCommdyInfo().getCmmdtyCode().equals(next2.getMainCommdyInfo().getCmmdtyCode()))) {
                                            local.getMainCommdyInfo().setGbBeginDateMills(next2.getMainCommdyInfo().getGbBeginDateMills());
                                            matched++;
                                        }
                                    }
                                    if (matched == 0) {
                                        this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalCountDownList().add(next2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes one commodity by building a modify string with the "Y" flag. str, str2 and str3 sit
     * where onCmmdtySelected passes store code, merchant code and store origin. A null commodity
     * shows a toast. A commodity without a main bean returns silently.
     */
    public void doOnDelete(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, String str, String str2, String str3) {
        if (!PatchProxy.proxy(new Object[]{cmmdtyInfosBean, str, str2, str3}, this, changeQuickRedirect, false, 84673, new Class[]{ShopCartBean.CmmdtyInfosBean.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            IMiniPolymerizationShopcartView iMiniPolymerizationShopcartView = this.mShopcartView;
            if (iMiniPolymerizationShopcartView == null) {
                return;
            }
            if (this.mPolyShopcartFragmentModel == null) {
                return;
            }
            if (cmmdtyInfosBean != null) {
                ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean = cmmdtyInfosBean.getMainCommdyInfo();
                if (mainCmmdtyInfoBean != null) {
                    ShopCartBean.CmmdtyHeadInfoBean commdyHeaderInfo = cmmdtyInfosBean.getCommdyHeaderInfo();
                    String cmmdtyCode = mainCmmdtyInfoBean.getCmmdtyCode();
                    String cmmdtyWarmUpStatus = mainCmmdtyInfoBean.getCmmdtyWarmUpStatus();
                    String activityId = "";
                    String activityType = "";
                    if (commdyHeaderInfo != null) {
                        activityId = commdyHeaderInfo.getActivityId();
                        activityType = commdyHeaderInfo.getActivityType();
                    }
                    this.mShopcartView.setStatistics("ns111_4_2", "删除", mainCmmdtyInfoBean.getCmmdtyCode(), "", "", "");
                    // The quantity sent is the commodity's current cart quantity, and the
                    // selection value is null.
                    String modifyShopCartParams = this.mPolyShopcartFragmentModel.getModifyShopCartParams("Y", mainCmmdtyInfoBean.getItemNo(), mainCmmdtyInfoBean.getCmmdtyQty(), (String) null, str, str2, "", str3, true, cmmdtyCode, activityId, activityType, cmmdtyWarmUpStatus);
                    SuningLog.d("shopcart", modifyShopCartParams);
                    if (modifyShopCartParams != null && !"".equals(modifyShopCartParams)) {
                        this.mShopcartView.modifyShopcart(modifyShopCartParams);
                    }
                }
                return;
            }
            iMiniPolymerizationShopcartView.toast("至少选中一个商品进行删除");
        }
    }

    /**
     * Deletes every chosen commodity through the select-all path with the "Y" flag. z is passed on
     * as the edit-mode argument.
     */
    public void doOnDelete(boolean z) {
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84674, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            doOnSelectAll(true, z, "Y");
        }
    }

    /**
     * Forwards only a non-empty list to the view; a null or empty list is ignored.
     */
    public void doClearCart(List<ClearCmmdtyDto> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 84675, new Class[]{List.class}, Void.TYPE).isSupported && this.mShopcartView != null && list != null && !list.isEmpty()) {
            this.mShopcartView.clearCart(list);
        }
    }

    /**
     * Applies one action to every commodity in the model's current bean, without re-parsing
     * mLocalValue. z is the checked state and becomes the ticket value. z2 chooses edit mode. str
     * is the flag: "N" for selection, or "Y" as used by the delete path. Each commodity is first
     * stamped with its store and merchant codes. Only flags other than "N" build and send a modify
     * request; "N" ends in a redraw from the cached response.
     */
    public void onAllOptCmmdty(boolean z, boolean z2, String str) {
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0), str}, this, changeQuickRedirect, false, 84676, new Class[]{Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            if (this.mShopcartView == null) {
                return;
            }
            if (this.mPolyShopcartFragmentModel == null) {
                return;
            }
            ShopCartBean.ShopcartBeanInfo shopcartBeanInfo = this.mPolyShopcartFragmentModel.getShopcartBeanInfo();
            if (shopcartBeanInfo == null) {
                return;
            }
            if (shopcartBeanInfo.getStoreList() != null && !shopcartBeanInfo.getStoreList().isEmpty()) {
                ShopCartBean.CartHeadInfoBean shoppingCartDisplayOutputHead = shopcartBeanInfo.getShoppingCartDisplayOutputHead();
                String isTicketValue = this.mPolyShopcartFragmentModel.getIsTicketValue(z);
                List<ShopCartBean.CmmdtyInfosBean> arrayList = new ArrayList<>();
                for (ShopCartBean.ShopInfosBean next : shopcartBeanInfo.getStoreList()) {
                    if (!(next == null || next.getCmmdtyList() == null || next.getCmmdtyList().isEmpty())) {
                        for (ShopCartBean.CmmdtyInfosBean next2 : next.getCmmdtyList()) {
                            if (!(next2 == null || next2.getMainCommdyInfo() == null)) {
                                if (isMarketStore(next)) {
                                    String cmmdtyStoreCode = this.mPolyShopcartFragmentModel.getCmmdtyStoreCode(next2);
                                    String cmmdtyMerchantCode = this.mPolyShopcartFragmentModel.getCmmdtyMerchantCode(next2);
                                    if (!TextUtils.isEmpty(cmmdtyStoreCode)) {
                                        next2.setStoreCode(cmmdtyStoreCode);
                                    } else {
                                        next2.setStoreCode(next.getStoreCode());
                                    }
                                    if (!TextUtils.isEmpty(cmmdtyMerchantCode)) {
                                        next2.setMerchantCode(cmmdtyMerchantCode);
                                    } else {
                                        next2.setMerchantCode(next.getMerchantCode());
                                    }
                                } else {
                                    next2.setStoreCode(next.getStoreCode());
                                    next2.setMerchantCode(next.getMerchantCode());
                                }
                                if (z2) {
                                    // With "N" in edit mode, a commodity is collected only when it
                                    // has a header and is none of the excluded kinds: pre-sell,
                                    // warm-up pre-sale, silent, out-of-rob pre-sale, warm-up shop
                                    // or non-member-only, as the CartUtils checks decide. With
                                    // other flags only header presence and pre-sell are tested.
                                    if ("N".equals(str)) {
                                        if (!(next2.getCommdyHeaderInfo() == null || CartUtils.isPreSellCmmdty(next2.getCommdyHeaderInfo().getActivityType(), next) || CartUtils.isWarmUpPreSaleCmmdty(next2, next2.getMainCommdyInfo()) || CartUtils.isCarrefourSilentCmmdty(next2.getCommdyHeaderInfo(), next2.getMainCommdyInfo(), next) || CartUtils.isOutOfRobPreSalemmdty(next2, next2.getMainCommdyInfo()) || CartUtils.isWarmUpCarrefourCmmdty(next, next2.getMainCommdyInfo()) || CartUtils.isWarmUpPreSaleCmmdty(next2, next2.getMainCommdyInfo()) || CartUtils.isNotHomeVipMemBuyCarrefourCmmdty(next, next2.getMainCommdyInfo(), shoppingCartDisplayOutputHead))) {
                                            arrayList.add(next2);
                                        }
                                    } else if (!(next2.getCommdyHeaderInfo() == null || CartUtils.isPreSellCmmdty(next2.getCommdyHeaderInfo().getActivityType(), next))) {
                                        arrayList.add(next2);
                                    }
                                    // In edit mode, every commodity with a main bean gets its
                                    // local edit mark set to z, whether or not it was collected
                                    // above.
                                    reMarkEditCheckBoxLocalStatus(next2, z);
                                } else if (!"N".equals(str)) {
                                    if (next2.getMainCommdyInfo().isEditSelect() && next2.getCommdyHeaderInfo() != null && !CartUtils.isPreSellCmmdty(next2.getCommdyHeaderInfo().getActivityType(), next)) {
                                        arrayList.add(next2);
                                    }
                                } else if (next2.getMainCommdyInfo().isSelected() && next2.getCommdyHeaderInfo() != null && !CartUtils.isPreSellCmmdty(next2.getCommdyHeaderInfo().getActivityType(), next) && !CartUtils.isWarmUpPreSaleCmmdty(next2, next2.getMainCommdyInfo()) && !CartUtils.isCarrefourSilentCmmdty(next2.getCommdyHeaderInfo(), next2.getMainCommdyInfo(), next) && !CartUtils.isOutOfRobPreSalemmdty(next2, next2.getMainCommdyInfo()) && !CartUtils.isWarmUpCarrefourCmmdty(next, next2.getMainCommdyInfo()) && !CartUtils.isWarmUpPreSaleCmmdty(next2, next2.getMainCommdyInfo()) && !CartUtils.isNotHomeVipMemBuyCarrefourCmmdty(next, next2.getMainCommdyInfo(), shoppingCartDisplayOutputHead)) {
                                    arrayList.add(next2);
                                }
                            }
                        }
                    }
                }
                // Selection changes in bulk end here, so edit-mode marks made above become visible
                // through a redraw. No request is sent.
                if ("N".equals(str)) {
                    doOnGetShopCartInfoSuccess(this.mLocalValue, true);
                    return;
                }
                // Other flags send the collected commodities in one request, with the ticket value
                // derived from z. An empty parameter string sends nothing.
                String modifyShopCartParams = this.mPolyShopcartFragmentModel.getModifyShopCartParams(str, this.mPolyShopcartFragmentModel.getAllCmmdtyInfoBeanList(arrayList, true), isTicketValue, "", "", "", true);
                if (!TextUtils.isEmpty(modifyShopCartParams)) {
                    this.mShopcartView.modifyShopcart(modifyShopCartParams);
                }
            }
        }
    }

    /**
     * Checks or unchecks a whole store. z is the checked state and z2 is edit mode. An empty
     * ticket value from the model stops the call before any statistics are recorded. In edit mode,
     * the model's chosen commodities are marked locally and the cart is redrawn, with no request
     * sent. Otherwise a request goes out only for a store in delivery range that the model does
     * not consider invalid.
     */
    public void onShopSelected(ShopCartBean.ShopInfosBean shopInfosBean, boolean z, boolean z2, String str, ShopCartBean.CartHeadInfoBean cartHeadInfoBean) {
        if (!PatchProxy.proxy(new Object[]{shopInfosBean, new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0), str, cartHeadInfoBean}, this, changeQuickRedirect, false, 84677, new Class[]{ShopCartBean.ShopInfosBean.class, Boolean.TYPE, Boolean.TYPE, String.class, ShopCartBean.CartHeadInfoBean.class}, Void.TYPE).isSupported) {
            if (this.mShopcartView == null) {
                return;
            }
            if (this.mPolyShopcartFragmentModel == null) {
                return;
            }
            if (shopInfosBean != null) {
                List<ShopCartBean.CmmdtyInfosBean> cmmdtyList = shopInfosBean.getCmmdtyList();
                if (cmmdtyList != null && cmmdtyList.size() > 0) {
                    String isTicketValue = this.mPolyShopcartFragmentModel.getIsTicketValue(z);
                    if (TextUtils.isEmpty(isTicketValue)) {
                        return;
                    }
                    if (z) {
                        this.mShopcartView.setStatistics("ns111_3_3", "店铺勾选", "", shopInfosBean.getStoreCode(), shopInfosBean.getMerchantCode(), "");
                    } else {
                        this.mShopcartView.setStatistics("ns111_3_4", "店铺未勾选", "", shopInfosBean.getStoreCode(), shopInfosBean.getMerchantCode(), "");
                    }
                    if (z2) {
                        List<ShopCartBean.CmmdtyInfosBean> allCmmdtyInfoBeanList = this.mPolyShopcartFragmentModel.getAllCmmdtyInfoBeanList(cmmdtyList, z2, shopInfosBean);
                        if (allCmmdtyInfoBeanList != null && allCmmdtyInfoBeanList.size() > 0) {
                            for (ShopCartBean.CmmdtyInfosBean next : allCmmdtyInfoBeanList) {
                                if (next != null) {
                                    reMarkEditCheckBoxLocalStatus(next, z);
                                }
                            }
                        }
                        doOnGetShopCartInfoSuccess(this.mLocalValue, true);
                    } else if (shopInfosBean.isAtDeliveryRange() && !this.mPolyShopcartFragmentModel.isStoreInvalid(shopInfosBean) || z2) {
                        MiniPolyShopcartFragmentModel miniPolyShopcartFragmentModel = this.mPolyShopcartFragmentModel;
                        // The store's codes and origin are passed with the commodity list the
                        // model selects for this store, so one request covers the whole store.
                        String modifyShopCartParams = miniPolyShopcartFragmentModel.getModifyShopCartParams("N", miniPolyShopcartFragmentModel.getCmmdtyInfoBeanList(cmmdtyList, z2, shopInfosBean), isTicketValue, shopInfosBean.getStoreCode(), shopInfosBean.getMerchantCode(), shopInfosBean.getStoreOrigin(), true);
                        SuningLog.d("shopcart", modifyShopCartParams);
                        if (modifyShopCartParams != null && !"".equals(modifyShopCartParams)) {
                            this.mShopcartView.modifyShopcart(modifyShopCartParams);
                        }
                    }
                }
            }
        }
    }

    /**
     * Records the store-tap statistics and opens the store page. When either argument is null, the
     * same calls run inside a try, so a null store bean ends the attempt silently. The second
     * statistics call is made only for a non-null store.
     */
    public void onShopNameClick(ShopCartBean.ShopInfosBean shopInfosBean, ShopCartBean.CartHeadInfoBean cartHeadInfoBean) {
        if (!PatchProxy.proxy(new Object[]{shopInfosBean, cartHeadInfoBean}, this, changeQuickRedirect, false, 84678, new Class[]{ShopCartBean.ShopInfosBean.class, ShopCartBean.CartHeadInfoBean.class}, Void.TYPE).isSupported) {
            if (this.mShopcartView == null) {
                return;
            }
            if (cartHeadInfoBean == null || shopInfosBean == null) {
                try {
                    this.mShopcartView.setStatistics("ns111_3_1", "店铺", "", shopInfosBean.getStoreCode(), shopInfosBean.getMerchantCode(), "");
                    this.mShopcartView.goToStorePage(shopInfosBean);
                } catch (Exception e) {
                }
            } else {
                shopInfosBean.getStoreFormat();
                shopInfosBean.getStoreType();
                this.mShopcartView.setStatistics("ns111_3_1", "店铺", "", shopInfosBean.getStoreCode(), shopInfosBean.getMerchantCode(), "");
                this.mShopcartView.goToStorePage(shopInfosBean);
            }
            if (shopInfosBean != null) {
                this.mShopcartView.clickShopSnpmStat("ns111_3_1", shopInfosBean.getStoreCode(), shopInfosBean.getMerchantCode());
            }
        }
    }

    /**
     * Checks or unchecks one commodity. An empty ticket value from the model stops it early. The
     * statistics are recorded before the main bean is checked. In edit mode, only the local edit
     * mark changes and the cart is redrawn. Otherwise the commodity's codes are resolved and an
     * "N" modify request carries the ticket value with a null quantity.
     */
    public void onCmmdtySelected(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, boolean z, boolean z2, ShopCartBean.ShopInfosBean shopInfosBean, ShopCartBean.CartHeadInfoBean cartHeadInfoBean) {
        String str;
        String activityType;
        if (!PatchProxy.proxy(new Object[]{cmmdtyInfosBean, new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0), shopInfosBean, cartHeadInfoBean}, this, changeQuickRedirect, false, 84679, new Class[]{ShopCartBean.CmmdtyInfosBean.class, Boolean.TYPE, Boolean.TYPE, ShopCartBean.ShopInfosBean.class, ShopCartBean.CartHeadInfoBean.class}, Void.TYPE).isSupported) {
            if (this.mShopcartView == null) {
                return;
            }
            if (this.mPolyShopcartFragmentModel == null) {
                return;
            }
            if (cmmdtyInfosBean != null) {
                String isTicketValue = this.mPolyShopcartFragmentModel.getIsTicketValue(z);
                if (TextUtils.isEmpty(isTicketValue)) {
                    return;
                }
                if (cmmdtyInfosBean.getMainCommdyInfo() == null) {
                    str = "";
                } else {
                    str = cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode();
                }
                if (z) {
                    this.mShopcartView.setStatistics("ns111_4_4", "商品勾选", str, "", "", "");
                } else {
                    this.mShopcartView.setStatistics("ns111_4_8", "商品未勾选", str, "", "", "");
                }
                ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo = cmmdtyInfosBean.getMainCommdyInfo();
                if (mainCommdyInfo == null) {
                    return;
                }
                ShopCartBean.CmmdtyHeadInfoBean commdyHeaderInfo = cmmdtyInfosBean.getCommdyHeaderInfo();
                String cmmdtyCode = mainCommdyInfo.getCmmdtyCode();
                String cmmdtyWarmUpStatus = mainCommdyInfo.getCmmdtyWarmUpStatus();
                // With no header bean, both the activity id and the activity type stay empty.
                String activityId = "";
                if (commdyHeaderInfo != null) {
                    activityId = commdyHeaderInfo.getActivityId();
                    activityType = commdyHeaderInfo.getActivityType();
                } else {
                    activityType = activityId;
                }
                if (z2) {
                    reMarkEditCheckBoxLocalStatus(cmmdtyInfosBean, z);
                    doOnGetShopCartInfoSuccess(this.mLocalValue, true);
                } else if (CartUtils.isMarketStore(shopInfosBean)) {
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
                    String modifyShopCartParams = this.mPolyShopcartFragmentModel.getModifyShopCartParams("N", mainCommdyInfo.getItemNo(), (String) null, isTicketValue, cmmdtyInfosBean.getStoreCode(), cmmdtyInfosBean.getMerchantCode(), "", shopInfosBean.getStoreOrigin(), true, cmmdtyCode, activityId, activityType, cmmdtyWarmUpStatus);
                    SuningLog.d("shopcart", modifyShopCartParams);
                    if (modifyShopCartParams != null && !"".equals(modifyShopCartParams)) {
                        this.mShopcartView.modifyShopcart(modifyShopCartParams);
                    }
                } else {
                    cmmdtyInfosBean.setStoreCode(shopInfosBean.getStoreCode());
                    cmmdtyInfosBean.setMerchantCode(shopInfosBean.getMerchantCode());
                    String modifyShopCartParams2 = this.mPolyShopcartFragmentModel.getModifyShopCartParams("N", mainCommdyInfo.getItemNo(), (String) null, isTicketValue, cmmdtyInfosBean.getStoreCode(), cmmdtyInfosBean.getMerchantCode(), "", shopInfosBean.getStoreOrigin(), true, cmmdtyCode, activityId, activityType, cmmdtyWarmUpStatus);
                    SuningLog.d("shopcart", modifyShopCartParams2);
                    if (modifyShopCartParams2 != null && !"".equals(modifyShopCartParams2)) {
                        this.mShopcartView.modifyShopcart(modifyShopCartParams2);
                    }
                }
            }
        }
    }

    /**
     * Records an edit-mode checkbox state in the model's local list, matching by main commodity
     * code. Every stored entry with the same code gets the new mark. Only when nothing matches is
     * the incoming bean marked and appended. Example: the list holds A and the input is B, so B is
     * marked and added; the input A updates the stored A and leaves the incoming bean's own mark
     * untouched.
     */
    private synchronized void reMarkEditCheckBoxLocalStatus(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, boolean z) {
        if (!PatchProxy.proxy(new Object[]{cmmdtyInfosBean, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84680, new Class[]{ShopCartBean.CmmdtyInfosBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // An empty list takes the bean as its first entry even if its main bean or code is
            // missing. Such an entry can never match later inputs.
            if (this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().size() <= 0) {
                if (!(cmmdtyInfosBean == null || cmmdtyInfosBean.getMainCommdyInfo() == null)) {
                    cmmdtyInfosBean.getMainCommdyInfo().setEditSelect(z);
                }
                this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().add(cmmdtyInfosBean);
            } else {
                int size = this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().size();
                int matched = 0;
                for (int i = 0; i < size; i++) {
                    ShopCartBean.CmmdtyInfosBean local = this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().get(i);
                    if (!(local == null || local.getMainCommdyInfo() == null || TextUtils.isEmpty(local.getMainCommdyInfo().getCmmdtyCode()) || cmmdtyInfosBean.getMainCommdyInfo() == null || TextUtils.isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode()) || !local.getMainCommdyInfo().getCmmdtyCode().equals(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode()))) {
                        local.getMainCommdyInfo().setEditSelect(z);
                        matched++;
                    }
                }
                if (matched == 0) {
                    if (!(cmmdtyInfosBean == null || cmmdtyInfosBean.getMainCommdyInfo() == null)) {
                        cmmdtyInfosBean.getMainCommdyInfo().setEditSelect(z);
                    }
                    this.mPolyShopcartFragmentModel.getCmmdtyInfoLocalEditStatusList().add(cmmdtyInfosBean);
                }
            }
        }
    }

    /**
     * Raises a commodity's quantity by one step, as computed by the model. NumAdd returning 0
     * stops at once. Returning -1 passes through all checks without sending anything. Any other
     * value becomes the quantity sent. In edit mode the commodity is also marked edit-selected.
     * The statistics are recorded only when a non-empty parameter string is about to be sent.
     */
    public void onCmmdtyAdd(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, ShopCartBean.ShopInfosBean shopInfosBean, String str, boolean z, ShopCartBean.CartHeadInfoBean cartHeadInfoBean) {
        if (!PatchProxy.proxy(new Object[]{cmmdtyInfosBean, shopInfosBean, str, new Byte(z ? (byte) 1 : (byte) 0), cartHeadInfoBean}, this, changeQuickRedirect, false, 84681, new Class[]{ShopCartBean.CmmdtyInfosBean.class, ShopCartBean.ShopInfosBean.class, String.class, Boolean.TYPE, ShopCartBean.CartHeadInfoBean.class}, Void.TYPE).isSupported) {
            if (this.mShopcartView == null) {
                return;
            }
            if (this.mPolyShopcartFragmentModel == null) {
                return;
            }
            if (cmmdtyInfosBean != null) {
                ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo = cmmdtyInfosBean.getMainCommdyInfo();
                if (mainCommdyInfo != null) {
                    int NumAdd = this.mPolyShopcartFragmentModel.NumAdd(mainCommdyInfo);
                    if (NumAdd == 0) {
                        return;
                    }
                    if (NumAdd != -1) {
                        ShopCartBean.CmmdtyHeadInfoBean commdyHeaderInfo = cmmdtyInfosBean.getCommdyHeaderInfo();
                        String cmmdtyCode = mainCommdyInfo.getCmmdtyCode();
                        String cmmdtyWarmUpStatus = mainCommdyInfo.getCmmdtyWarmUpStatus();
                        String activityId = "";
                        String activityType = "";
                        if (commdyHeaderInfo != null) {
                            activityId = commdyHeaderInfo.getActivityId();
                            activityType = commdyHeaderInfo.getActivityType();
                        }
                        if (z) {
                            reMarkEditCheckBoxLocalStatus(cmmdtyInfosBean, true);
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
                        // Ordinary commodities, meaning those with a header and none of the
                        // excluded kinds, are sent with selection "1", so adding one also checks
                        // it. Excluded kinds fall through to keep the selection they have in the
                        // cached response.
                        if (cmmdtyInfosBean.getCommdyHeaderInfo() != null && !CartUtils.isPreSellCmmdty(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType(), shopInfosBean) && !CartUtils.isWarmUpPreSaleCmmdty(cmmdtyInfosBean, cmmdtyInfosBean.getMainCommdyInfo()) && !CartUtils.isCarrefourSilentCmmdty(cmmdtyInfosBean.getCommdyHeaderInfo(), cmmdtyInfosBean.getMainCommdyInfo(), shopInfosBean) && !CartUtils.isOutOfRobPreSalemmdty(cmmdtyInfosBean, cmmdtyInfosBean.getMainCommdyInfo()) && !CartUtils.isWarmUpCarrefourCmmdty(shopInfosBean, cmmdtyInfosBean.getMainCommdyInfo()) && !CartUtils.isWarmUpPreSaleCmmdty(cmmdtyInfosBean, cmmdtyInfosBean.getMainCommdyInfo()) && !CartUtils.isNotHomeVipMemBuyCarrefourCmmdty(shopInfosBean, cmmdtyInfosBean.getMainCommdyInfo(), cartHeadInfoBean)) {
                            String modifyShopCartParams = this.mPolyShopcartFragmentModel.getModifyShopCartParams("N", mainCommdyInfo.getItemNo(), "" + NumAdd, "1", cmmdtyInfosBean.getStoreCode(), cmmdtyInfosBean.getMerchantCode(), str, shopInfosBean.getStoreOrigin(), true, cmmdtyCode, activityId, activityType, cmmdtyWarmUpStatus);
                            SuningLog.d("shopcart", modifyShopCartParams);
                            if (modifyShopCartParams != null && !"".equals(modifyShopCartParams)) {
                                this.mShopcartView.setStatistics("ns111_4_6", "加号", mainCommdyInfo.getCmmdtyCode(), "", "", "'");
                                this.mShopcartView.modifyShopcart(modifyShopCartParams);
                                return;
                            }
                            return;
                        }
                        // Stays "0" when the lookup throws or no cached commodity matches.
                        String selectStatus = "0";
                        try {
                            selectStatus = getOriginalSelectStatus(cmmdtyInfosBean);
                        } catch (Exception e) {
                        }
                        String modifyShopCartParams2 = this.mPolyShopcartFragmentModel.getModifyShopCartParams("N", mainCommdyInfo.getItemNo(), "" + NumAdd, selectStatus, cmmdtyInfosBean.getStoreCode(), cmmdtyInfosBean.getMerchantCode(), str, shopInfosBean.getStoreOrigin(), true, cmmdtyCode, activityId, activityType, cmmdtyWarmUpStatus);
                        SuningLog.d("shopcart", modifyShopCartParams2);
                        if (modifyShopCartParams2 != null && !"".equals(modifyShopCartParams2)) {
                            this.mShopcartView.setStatistics("ns111_4_6", "加号", mainCommdyInfo.getCmmdtyCode(), "", "", "'");
                            this.mShopcartView.modifyShopcart(modifyShopCartParams2);
                            return;
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Lowers a commodity's quantity by one step, as computed by the model. A result above 0 is
     * sent as a quantity change with the "N" flag. A result of 0 or less switches the flag to "Y",
     * and the request is not sent: it goes to the view's delete dialog with the main bean for
     * confirmation. Example: quantity 1 stepping to 0 opens the dialog.
     */
    public void onCmmdtySub(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, ShopCartBean.ShopInfosBean shopInfosBean, String str, boolean z, ShopCartBean.CartHeadInfoBean cartHeadInfoBean) {
        if (!PatchProxy.proxy(new Object[]{cmmdtyInfosBean, shopInfosBean, str, new Byte(z ? (byte) 1 : (byte) 0), cartHeadInfoBean}, this, changeQuickRedirect, false, 84682, new Class[]{ShopCartBean.CmmdtyInfosBean.class, ShopCartBean.ShopInfosBean.class, String.class, Boolean.TYPE, ShopCartBean.CartHeadInfoBean.class}, Void.TYPE).isSupported) {
            if (this.mShopcartView == null) {
                return;
            }
            if (this.mPolyShopcartFragmentModel == null) {
                return;
            }
            if (cmmdtyInfosBean != null) {
                ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo = cmmdtyInfosBean.getMainCommdyInfo();
                if (mainCommdyInfo != null) {
                    int NumSub = this.mPolyShopcartFragmentModel.NumSub(mainCommdyInfo);
                    // quantity dropping to zero turns the change into a delete
                    String deleteFlag = "Y";
                    if (NumSub > 0) {
                        deleteFlag = "N";
                    }
                    ShopCartBean.CmmdtyHeadInfoBean commdyHeaderInfo = cmmdtyInfosBean.getCommdyHeaderInfo();
                    String cmmdtyCode = mainCommdyInfo.getCmmdtyCode();
                    String cmmdtyWarmUpStatus = mainCommdyInfo.getCmmdtyWarmUpStatus();
                    String activityId = "";
                    String activityType = "";
                    if (commdyHeaderInfo != null) {
                        activityId = commdyHeaderInfo.getActivityId();
                        activityType = commdyHeaderInfo.getActivityType();
                    }
                    if (z) {
                        reMarkEditCheckBoxLocalStatus(cmmdtyInfosBean, true);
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
                    if ("N".equals(deleteFlag)) {
                        // This uses the same split as onCmmdtyAdd. Ordinary commodities are sent
                        // with selection "1", and excluded kinds keep the selection looked up in
                        // the cached response.
                        if (cmmdtyInfosBean.getCommdyHeaderInfo() != null && !CartUtils.isPreSellCmmdty(cmmdtyInfosBean.getCommdyHeaderInfo().getActivityType(), shopInfosBean) && !CartUtils.isWarmUpPreSaleCmmdty(cmmdtyInfosBean, cmmdtyInfosBean.getMainCommdyInfo()) && !CartUtils.isCarrefourSilentCmmdty(cmmdtyInfosBean.getCommdyHeaderInfo(), cmmdtyInfosBean.getMainCommdyInfo(), shopInfosBean) && !CartUtils.isOutOfRobPreSalemmdty(cmmdtyInfosBean, cmmdtyInfosBean.getMainCommdyInfo()) && !CartUtils.isWarmUpCarrefourCmmdty(shopInfosBean, cmmdtyInfosBean.getMainCommdyInfo()) && !CartUtils.isWarmUpPreSaleCmmdty(cmmdtyInfosBean, cmmdtyInfosBean.getMainCommdyInfo()) && !CartUtils.isNotHomeVipMemBuyCarrefourCmmdty(shopInfosBean, cmmdtyInfosBean.getMainCommdyInfo(), cartHeadInfoBean)) {
                            String modifyShopCartParams = this.mPolyShopcartFragmentModel.getModifyShopCartParams(deleteFlag, mainCommdyInfo.getItemNo(), "" + NumSub, "1", cmmdtyInfosBean.getStoreCode(), cmmdtyInfosBean.getMerchantCode(), str, shopInfosBean.getStoreOrigin(), true, cmmdtyCode, activityId, activityType, cmmdtyWarmUpStatus);
                            SuningLog.d("shopcart", modifyShopCartParams);
                            if (modifyShopCartParams != null && !"".equals(modifyShopCartParams)) {
                                this.mShopcartView.setStatistics("ns111_4_7", "减号", mainCommdyInfo.getCmmdtyCode(), "", "", "'");
                                this.mShopcartView.modifyShopcart(modifyShopCartParams);
                                return;
                            }
                            return;
                        }
                        String selectStatus = "0";
                        try {
                            selectStatus = getOriginalSelectStatus(cmmdtyInfosBean);
                        } catch (Exception e) {
                        }
                        String modifyShopCartParams2 = this.mPolyShopcartFragmentModel.getModifyShopCartParams(deleteFlag, mainCommdyInfo.getItemNo(), "" + NumSub, selectStatus, cmmdtyInfosBean.getStoreCode(), cmmdtyInfosBean.getMerchantCode(), str, shopInfosBean.getStoreOrigin(), true, cmmdtyCode, activityId, activityType, cmmdtyWarmUpStatus);
                        SuningLog.d("shopcart", modifyShopCartParams2);
                        if (modifyShopCartParams2 != null && !"".equals(modifyShopCartParams2)) {
                            this.mShopcartView.setStatistics("ns111_4_7", "减号", mainCommdyInfo.getCmmdtyCode(), "", "", "'");
                            this.mShopcartView.modifyShopcart(modifyShopCartParams2);
                            return;
                        }
                        return;
                    }
                    // The deletion parameters are built with selection "1", whatever the commodity
                    // kind.
                    this.mShopcartView.showPolymerDeleteDialog(this.mPolyShopcartFragmentModel.getModifyShopCartParams(deleteFlag, mainCommdyInfo.getItemNo(), "" + NumSub, "1", cmmdtyInfosBean.getStoreCode(), cmmdtyInfosBean.getMerchantCode(), str, shopInfosBean.getStoreOrigin(), true, cmmdtyCode, activityId, activityType, cmmdtyWarmUpStatus), mainCommdyInfo);
                }
            }
        }
    }

    /**
     * Looks up a commodity's selection value in a fresh parse of mLocalValue, matching by main
     * commodity code, and returns the value of the last match. It gives "0" when the model, the
     * commodity, its code, the view or the cached string is missing, or when nothing matches.
     * Parsing also refreshes mLocalshopCartBeanInfo.
     */
    public String getOriginalSelectStatus(ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cmmdtyInfosBean}, this, changeQuickRedirect, false, 84683, new Class[]{ShopCartBean.CmmdtyInfosBean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.mPolyShopcartFragmentModel == null || cmmdtyInfosBean == null || cmmdtyInfosBean.getMainCommdyInfo() == null || TextUtils.isEmpty(cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode())) {
            return "0";
        } else {
            String str = "0";
            IMiniPolymerizationShopcartView iMiniPolymerizationShopcartView = this.mShopcartView;
            Object localValue = this.mLocalValue;
            if (iMiniPolymerizationShopcartView == null || iMiniPolymerizationShopcartView.checkActivityIsFinished() || localValue == null || !(localValue instanceof String)) {
                return str;
            }
            this.mLocalshopCartBeanInfo = this.mPolyShopcartFragmentModel.getShopCartBeanInfo((String) this.mLocalValue, ShopCartBean.class);
            ShopCartBean.ShopcartBeanInfo shopCartBean = this.mPolyShopcartFragmentModel.getShopCartBean(this.mPolyShopcartFragmentModel.getShopCartBeanInfo((String) this.mLocalValue, ShopCartBean.class));
            if (shopCartBean == null || shopCartBean.getStoreList() == null || shopCartBean.getStoreList().size() <= 0) {
                return str;
            }
            for (ShopCartBean.ShopInfosBean next : shopCartBean.getStoreList()) {
                if (!(next == null || next.getCmmdtyList() == null || next.getCmmdtyList().size() <= 0)) {
                    for (ShopCartBean.CmmdtyInfosBean next2 : next.getCmmdtyList()) {
                        if (!(next2 == null || next2.getMainCommdyInfo() == null || TextUtils.isEmpty(next2.getMainCommdyInfo().getCmmdtyCode()) || !cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode().equals(next2.getMainCommdyInfo().getCmmdtyCode()))) {
                            str = next2.getMainCommdyInfo().getIsTicket();
                        }
                    }
                }
            }
            return str;
        }
    }

    /**
     * Opens the commodity page and records two statistics. The first is recorded before this call
     * resolves the commodity's store and merchant codes, so it carries whatever codes the bean
     * already held. The second, clickDetailsnpmStat, is sent after the codes are resolved, and
     * only when the main commodity code is not null.
     */
    public void onCmmdtyItemClick(ShopCartBean.ShopInfosBean shopInfosBean, ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, boolean z) {
        if (!PatchProxy.proxy(new Object[]{shopInfosBean, cmmdtyInfosBean, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84684, new Class[]{ShopCartBean.ShopInfosBean.class, ShopCartBean.CmmdtyInfosBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (this.mShopcartView == null) {
                return;
            }
            if (shopInfosBean != null && cmmdtyInfosBean != null) {
                String str = "";
                if (cmmdtyInfosBean.getMainCommdyInfo() != null) {
                    str = cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode();
                }
                if (z) {
                    this.mShopcartView.setStatistics("ns111_4_1", "商品", str, cmmdtyInfosBean.getStoreCode(), cmmdtyInfosBean.getMerchantCode(), "");
                } else {
                    this.mShopcartView.setStatistics("ns111_4_1", "商品", str, cmmdtyInfosBean.getStoreCode(), cmmdtyInfosBean.getMerchantCode(), "");
                }
                this.mShopcartView.goToCmmdtyPage(shopInfosBean, cmmdtyInfosBean, z);
                if (cmmdtyInfosBean.getMainCommdyInfo() != null && cmmdtyInfosBean.getMainCommdyInfo().getCmmdtyCode() != null) {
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
    }

    /**
     * Shows the delete dialog for one commodity. It first resolves the commodity's store and
     * merchant codes, market-store codes taking precedence, and then passes them with the store
     * origin. Nothing happens when the view is gone or reports possible state loss.
     */
    public void onCmmdtyItemLongClick(ShopCartBean.ShopInfosBean shopInfosBean, ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, boolean z) {
        if (!PatchProxy.proxy(new Object[]{shopInfosBean, cmmdtyInfosBean, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84685, new Class[]{ShopCartBean.ShopInfosBean.class, ShopCartBean.CmmdtyInfosBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            IMiniPolymerizationShopcartView iMiniPolymerizationShopcartView = this.mShopcartView;
            if (iMiniPolymerizationShopcartView != null && !iMiniPolymerizationShopcartView.checkActivityStateLoss()) {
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
    }

    /**
     * Opens a page to add more items to an order. The commodity's codes are resolved first, so the
     * commodity must not be null here. With z2, the merge-coupon page opens with the commodity's
     * promotion id, or empty when there is none. Otherwise the coupon page opens with the coupon
     * id the model picks for the store at index i.
     */
    public void onPieceTogether(ShopCartBean.ShopInfosBean shopInfosBean, int i, boolean z, boolean z2, ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean) {
        ShopCartBean.MainCmmdtyInfoBean mainCommdyInfo;
        if (!PatchProxy.proxy(new Object[]{shopInfosBean, new Integer(i), new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0), cmmdtyInfosBean}, this, changeQuickRedirect, false, 84686, new Class[]{ShopCartBean.ShopInfosBean.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, ShopCartBean.CmmdtyInfosBean.class}, Void.TYPE).isSupported) {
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
                String promotionId = (cmmdtyInfosBean == null || (mainCommdyInfo = cmmdtyInfosBean.getMainCommdyInfo()) == null || mainCommdyInfo.getPromotionVO() == null) ? "" : mainCommdyInfo.getPromotionVO().getPromotionId();
                this.mShopcartView.setStatistics("ns111_4_5", "去凑单", "", cmmdtyInfosBean.getStoreCode(), cmmdtyInfosBean.getMerchantCode(), "");
                this.mShopcartView.goToMergeCouponPage(cmmdtyInfosBean, promotionId, z);
            } else if (shopInfosBean != null) {
                String couponIdByShopCartBean = this.mPolyShopcartFragmentModel.getCouponIdByShopCartBean(shopInfosBean, i);
                // The statistics record the commodity's store code but the store's merchant code.
                this.mShopcartView.setStatistics("ns111_4_5", "去凑单", "", cmmdtyInfosBean.getStoreCode(), shopInfosBean.getMerchantCode(), "");
                this.mShopcartView.goToCouponPage(shopInfosBean, couponIdByShopCartBean, z);
            }
        }
    }

    /**
     * Routes a store's pay button by the model's action type: 1 goes to settlement and 2 goes to
     * the order-filling page. Any other value, including 0 from a detached model, does nothing.
     */
    public void onPayPieceTogether(ShopCartBean.ShopInfosBean shopInfosBean) {
        if (!PatchProxy.proxy(new Object[]{shopInfosBean}, this, changeQuickRedirect, false, 84687, new Class[]{ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            if (this.mShopcartView == null) {
                return;
            }
            if (shopInfosBean == null) {
                return;
            }
            int settleActionType = getSettleActionType(shopInfosBean);
            if (settleActionType == 1) {
                goSettleOrder(shopInfosBean);
            } else if (settleActionType == 2) {
                goPieceOrder(shopInfosBean);
            }
        }
    }

    /**
     * Opens the order-filling page for the store's first fill-order detail whose type equals
     * FILL_ORDER_TYPE[0]. Nothing opens when the list is null or empty or no detail matches. The
     * extras come from that detail, such as distance value, activity id, description and
     * classifier type, and from the store's codes and business mode.
     */
    private void goPieceOrder(ShopCartBean.ShopInfosBean shopInfosBean) {
        ShopCartBean.FillOrderDetails fillOrderDetails;
        String gatherType;
        String str;
        String str2;
        if (!PatchProxy.proxy(new Object[]{shopInfosBean}, this, changeQuickRedirect, false, 84688, new Class[]{ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            if (this.mShopcartView == null) {
                return;
            }
            if (shopInfosBean == null) {
                return;
            }
            List<ShopCartBean.FillOrderDetails> fillOrderDetails2 = shopInfosBean.getFillOrderDetails();
            if (fillOrderDetails2 != null && !fillOrderDetails2.isEmpty()) {
                Iterator<ShopCartBean.FillOrderDetails> it = fillOrderDetails2.iterator();
                // Breaking on a match leaves fillOrderDetails holding it and sets gatherType to
                // FILL_ORDER_TYPE_TRUE[0]. Running off the end sets fillOrderDetails to null,
                // which skips navigation below.
                while (true) {
                    if (!it.hasNext()) {
                        gatherType = "";
                        fillOrderDetails = null;
                        break;
                    }
                    fillOrderDetails = it.next();
                    if (fillOrderDetails != null && Cart1Constants.FILL_ORDER_TYPE[0].equals(fillOrderDetails.getType())) {
                        gatherType = Cart1Constants.FILL_ORDER_TYPE_TRUE[0];
                        break;
                    }
                }
                if (fillOrderDetails != null) {
                    // The storeOrigin extra is "0" only for origin "0" with store format "9". It
                    // is "-99" for market stores and null for everything else.
                    if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "0".equals(shopInfosBean.getStoreOrigin()) && !TextUtils.isEmpty(shopInfosBean.getStoreFormat()) && "9".equals(shopInfosBean.getStoreFormat())) {
                        str = "0";
                    } else if (shopInfosBean == null || TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) || !"-99".equals(shopInfosBean.getStoreOrigin())) {
                        str = null;
                    } else {
                        str = "-99";
                    }
                    if (shopInfosBean == null) {
                        str2 = null;
                    } else {
                        str2 = shopInfosBean.getStoreFormat();
                    }
                    if (shopInfosBean != null && !TextUtils.isEmpty(shopInfosBean.getStoreOrigin()) && "-99".equals(shopInfosBean.getStoreOrigin())) {
                        ARouter.getInstance().build("/transcart/pCBills").withString("type", "0").withString("price", fillOrderDetails.getDistanceValue()).withString("storeCode", shopInfosBean.getStoreCode()).withString("merchantCode", shopInfosBean.getMerchantCode()).withString("gatherType", gatherType).withString("couponId", fillOrderDetails.getActivityId()).withString("collectBillsDesc", fillOrderDetails.getDesc()).withString("bonusClassifierType", fillOrderDetails.getBonusClassifierType()).withString("gatherGoodsType", shopInfosBean.getBizMode()).withString("storeOrigin", str).withString("storeFormat", str2).navigation();
                        return;
                    }
                    ARouter.getInstance().build("/transcart/pCBills").withString("type", "0").withString("price", fillOrderDetails.getDistanceValue()).withString("storeCode", shopInfosBean.getStoreCode()).withString("merchantCode", shopInfosBean.getMerchantCode()).withString("gatherType", gatherType).withString("couponId", fillOrderDetails.getActivityId()).withString("collectBillsDesc", fillOrderDetails.getDesc()).withString("bonusClassifierType", fillOrderDetails.getBonusClassifierType()).withString("gatherGoodsType", shopInfosBean.getBizMode()).withString("storeOrigin", str).withString("storeFormat", str2).navigation();
                }
            }
        }
    }

    /**
     * Records the settlement statistics and hands the store to the view's payment check. Nothing
     * happens without a view or a store.
     */
    private void goSettleOrder(ShopCartBean.ShopInfosBean shopInfosBean) {
        if (!PatchProxy.proxy(new Object[]{shopInfosBean}, this, changeQuickRedirect, false, 84689, new Class[]{ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            IMiniPolymerizationShopcartView iMiniPolymerizationShopcartView = this.mShopcartView;
            if (iMiniPolymerizationShopcartView == null) {
                return;
            }
            if (shopInfosBean == null) {
                return;
            }
            iMiniPolymerizationShopcartView.setStatistics("ns111_5_1", "去结算", "", shopInfosBean.getStoreCode(), shopInfosBean.getMerchantCode(), "");
            this.mShopcartView.checkGoPay(shopInfosBean);
        }
    }

    /**
     * Returns the model's choice for the pay button. It falls back to 0 when the model is
     * detached, which onPayPieceTogether ignores.
     */
    public int getSettleActionType(ShopCartBean.ShopInfosBean shopInfosBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shopInfosBean}, this, changeQuickRedirect, false, 84690, new Class[]{ShopCartBean.ShopInfosBean.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (this.mPolyShopcartFragmentModel == null) {
            return 0;
        } else {
            return this.mPolyShopcartFragmentModel.getPayOrPieceTogetherType(shopInfosBean);
        }
    }

    /**
     * Stops the loading dialog after a failed modify request; code 3 also asks the view to log in.
     * Other codes show no message.
     */
    public void doOnModifyShopcartFailed(int i, String str) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 84691, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported && this.mShopcartView != null) {
            if (!this.mShopcartView.checkActivityIsFinished()) {
                this.mShopcartView.hideLoadingDialog();
                if (i == 3) {
                    this.mShopcartView.login(null);
                }
            }
        }
    }

    /**
     * The tapped view must be a TextView, because it is cast unchecked. When its text equals the
     * fixed home label, the cart records two statistics and opens the home page. Any other text
     * reloads the cart through getShopCartInfo.
     */
    public void doGoAround(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 84692, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (this.mShopcartView == null) {
                return;
            }
            if (((TextView) view).getText().toString().equals("去逛逛")) {
                this.mShopcartView.setStatistics("ns111_2_1", "去逛逛", "", "", "", "");
                this.mShopcartView.goToHomePage();
                this.mShopcartView.setStatistics("ns111_1_1", "返回首页", "", "", "", "");
                return;
            }
            getShopCartInfo();
        }
    }

    /**
     * Same routing as doGoAround, but it compares a passed string instead of reading a view.
     */
    public void doGoSeeAround(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 84693, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (this.mShopcartView == null) {
                return;
            }
            if ("去逛逛".equals(str)) {
                this.mShopcartView.setStatistics("ns111_2_1", "去逛逛", "", "", "", "");
                this.mShopcartView.goToHomePage();
                this.mShopcartView.setStatistics("ns111_1_1", "返回首页", "", "", "", "");
                return;
            }
            getShopCartInfo();
        }
    }

    /**
     * Forwards the four beans unchanged to the view's find-similar page; nothing happens without a
     * view.
     */
    public void doFindSSimilar(ShopCartBean.CmmdtyHeadInfoBean cmmdtyHeadInfoBean, ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean, ShopCartBean.ShopInfosBean shopInfosBean, ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean) {
        if (!PatchProxy.proxy(new Object[]{cmmdtyHeadInfoBean, mainCmmdtyInfoBean, shopInfosBean, cmmdtyInfosBean}, this, changeQuickRedirect, false, 84694, new Class[]{ShopCartBean.CmmdtyHeadInfoBean.class, ShopCartBean.MainCmmdtyInfoBean.class, ShopCartBean.ShopInfosBean.class, ShopCartBean.CmmdtyInfosBean.class}, Void.TYPE).isSupported) {
            IMiniPolymerizationShopcartView iMiniPolymerizationShopcartView = this.mShopcartView;
            if (iMiniPolymerizationShopcartView != null) {
                iMiniPolymerizationShopcartView.goFindSimilar(cmmdtyHeadInfoBean, mainCmmdtyInfoBean, shopInfosBean, cmmdtyInfosBean);
            }
        }
    }

    /**
     * Records one statistics event chosen by z2, the first label for true and the second for
     * false. It then applies the bulk action with onAllOptCmmdty. z is the checked state and str
     * is the flag.
     */
    public void doOnSelectAll(boolean z, boolean z2, String str) {
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0), str}, this, changeQuickRedirect, false, 84695, new Class[]{Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            IMiniPolymerizationShopcartView iMiniPolymerizationShopcartView = this.mShopcartView;
            if (iMiniPolymerizationShopcartView != null) {
                if (z2) {
                    iMiniPolymerizationShopcartView.setStatistics("ns111_11_1", "全选", "", "", "", "");
                } else {
                    iMiniPolymerizationShopcartView.setStatistics("ns111_11_2", "删除", "", "", "", "");
                }
                onAllOptCmmdty(z, z2, str);
            }
        }
    }

    /**
     * Updates the select-all bar from the model's local lists after a redraw. The count shown is
     * the number of edit-selected commodities. The box is checked when edit-selected plus
     * pre-spell commodities equal the model's commodity count. Example: 10 commodities, 2
     * pre-spell and 8 edit-selected gives count 8 and a checked box.
     */
    private void dealDeleView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84696, new Class[0], Void.TYPE).isSupported) {
            if (this.mShopcartView == null) {
                return;
            }
            if (this.mPolyShopcartFragmentModel != null) {
                this.mPolyShopcartFragmentModel.getLocalSelectedCmmdtyList().size();
                int localCmmdtySize = this.mPolyShopcartFragmentModel.getLocalCmmdtySize();
                int size2 = this.mPolyShopcartFragmentModel.getLocalPreSpellCmmdtyList().size();
                int size3 = this.mPolyShopcartFragmentModel.getLocalEditSelectedCmmdtyList().size();
                this.mPolyShopcartFragmentModel.getLocalWarmUpPreSaleCmmdtyList().size();
                this.mPolyShopcartFragmentModel.getLocalCarrefourSilentCmmdtyList().size();
                this.mPolyShopcartFragmentModel.getLocalCarrefourWarmIpCmmdtyList().size();
                this.mPolyShopcartFragmentModel.getLocalOutOfPreSaleCmmdtyList().size();
                this.mShopcartView.setSelectAllCount(size3);
                this.mShopcartView.setSelectAllSelected(size3 + size2 == localCmmdtySize);
            }
        }
    }

    /**
     * Reports the stores and commodities of the last parsed cart as a custom statistics event
     * named ns_storeswitch. Each commodity with a main bean becomes "merchant_store_code". Entries
     * are joined with commas, and the comma is left off only for the last commodity of the last
     * store. Nothing is sent when the parsed cart, its result data or its store list is missing or
     * empty.
     */
    public void setStatisticsProsser() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84697, new Class[0], Void.TYPE).isSupported) {
            ShopCartBean shopCartBean = getmLocalshopCartBeanInfo();
            if (shopCartBean != null && shopCartBean.getResultData() != null && shopCartBean.getResultData().getStoreList() != null) {
                ArrayList<ShopCartBean.ShopInfosBean> storeList = shopCartBean.getResultData().getStoreList();
                if (storeList.size() > 0) {
                    Map<String, String> hashMap = new HashMap<>();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < storeList.size(); i++) {
                        if (!(storeList.get(i) == null || storeList.get(i).getCmmdtyList() == null || storeList.get(i).getCmmdtyList().size() <= 0)) {
                            List<ShopCartBean.CmmdtyInfosBean> cmmdtyList = storeList.get(i).getCmmdtyList();
                            for (int i2 = 0; i2 < cmmdtyList.size(); i2++) {
                                if (!(cmmdtyList.get(i2) == null || cmmdtyList.get(i2) == null || cmmdtyList.get(i2).getMainCommdyInfo() == null)) {
                                    String storeCode = storeList.get(i).getStoreCode();
                                    String merchantCode = storeList.get(i).getMerchantCode();
                                    String cmmdtyCode = cmmdtyList.get(i2).getMainCommdyInfo().getCmmdtyCode();
                                    // Only the final position of the final store omits the
                                    // separator. With stores [S1: a, b] and [S2: c], the text
                                    // reads m1_s1_a,m1_s1_b,m2_s2_c.
                                    if (i == storeList.size() - 1 && i2 == cmmdtyList.size() - 1) {
                                        sb.append(merchantCode);
                                        sb.append("_");
                                        sb.append(storeCode);
                                        sb.append("_");
                                        sb.append(cmmdtyCode);
                                    } else {
                                        sb.append(merchantCode);
                                        sb.append("_");
                                        sb.append(storeCode);
                                        sb.append("_");
                                        sb.append(cmmdtyCode);
                                        sb.append(",");
                                    }
                                }
                            }
                        }
                    }
                    hashMap.put("item_info", sb.toString());
                    StatisticsProcessor.setCustomEvent("ns_storeswitch", hashMap);
                }
            }
        }
    }
}
