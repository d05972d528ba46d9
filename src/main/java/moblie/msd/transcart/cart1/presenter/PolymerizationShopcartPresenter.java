package moblie.msd.transcart.cart1.presenter;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.a.a_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.b.c;
import com.mivaro.mobile.msd.service.member.MemberService;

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
import moblie.msd.transcart.cart1.view.IPolymerizationShopcartView;

/**
 * Presenter between the shopping cart view and PolyShopcartFragmentModel. The model is built with
 * a reference to this presenter, and both references are dropped in detachView.
 */
public class PolymerizationShopcartPresenter implements c<IPolymerizationShopcartView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private IPolymerizationShopcartView mShopcartView;
    private boolean isShowCartBack = false;
    private boolean isReconmmendBack = false;
    ShopCartBean mLocalshopCartBeanInfo;
    Object mLocalValue = new Object();
    RecommendGoodsBean recommendGoodsBean = new RecommendGoodsBean();
    EbuyCartInfoDto ebuyCartInfoDto = new EbuyCartInfoDto();
    List<GoodLabel> mLocalLabelData = new ArrayList<>();
    List<GoodLabel> mLocalRecommendGoodLabel = new ArrayList<>();
    List<DataBeanResponse> cartCmsData = new ArrayList<>();
    BuyVip superVipData = new BuyVip();
    List<CouponLabelStoreBean> storeCouponList = new ArrayList<>();
    public int mLabelAsyncCount = 0;
    public int mLabelRequestSize = 0;
    private boolean isRecoLabelRefresh = false;
    private boolean isRecoUnitedRefresh = false;
    private boolean isRecoLabelUnitedExist = false;
    private PolyShopcartFragmentModel mPolyShopcartFragmentModel = new PolyShopcartFragmentModel(this);
    MemberService mMemberService = (MemberService) a_2.a()
            .a("/member/memberService").j();

    public PolymerizationShopcartPresenter(IPolymerizationShopcartView view) {
        attachView(view);
    }

    /**
     * Synchronized together with inCreaseLabelAsyncCount so that label callbacks count
     * consistently. Only these two accessors take the lock; the field itself is public.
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

    @Override
    public void attachView(IPolymerizationShopcartView view) {
        this.mShopcartView = view;
    }

    public void detachView() {
        mPolyShopcartFragmentModel = null;
        mShopcartView = null;
    }

    /**
     * 恢复到正常编辑状态
     */
    public void recoverEditStatus() {

        // When a hot patch reports it handles this method, its result is used and the body below
        // is skipped. The same guard opens every method here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84698, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // detachView nulls the model, so calls arriving after detach return without effect; the
        // same check guards the other model-using methods.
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

        if (mShopcartView != null) {
            // When offline, the edit button is hidden as well as showing the error, so editing is
            // not offered without data.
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
            if (!isScrollOperation) {
                // 非滑动操作时显示加载框
                mShopcartView.showLoadingDialog(true);
            }
            // Pull refresh stays disabled until doOnGetShopCartInfoSuccess re-enables it.
            mShopcartView.setListViewPullEnabled(false);
        }
    }

    /**
     * 从服务端获取数据，封装成适配器需要的实体类
     *
     * @param class1
     */
    public ShopCartBean.ShopcartBeanInfo doGetValidCmmdtyList(Object class1) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{class1}, this, changeQuickRedirect, false, 84701, new Class[]{Object.class}, ShopCartBean.ShopcartBeanInfo.class);
        if (proxy.isSupported) {
            return (ShopCartBean.ShopcartBeanInfo) proxy.result;
        }

        if (mPolyShopcartFragmentModel == null) {
            return null;
        }

        if(mShopcartView != null && !mShopcartView.checkActivityIsFinished() && class1 != null && class1 instanceof String){
            // Keeps the parsed bean in a field for getmLocalshopCartBeanInfo; only the second
            // parse is handed to the model for conversion. Null is returned if the model is
            // detached, the view is gone or finishing, or the payload is not a String.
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

        // Synchronized so that overlapping successful responses rebuild the list one at a time;
        // the cached bean, labels and flags read below are shared presenter state.
        if (PatchProxy.proxy(new Object[]{class1, new Byte(fromPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 84702, new Class[]{Object.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (mPolyShopcartFragmentModel == null) {
            return;
        }

        // Nothing is touched once the activity is finishing; the loading dialog and pull state are
        // left as they are.
        if(mShopcartView != null && !mShopcartView.checkActivityIsFinished()){
            mShopcartView.hideLoadingDialog();
            mShopcartView.setListViewPullEnabled(true);
            mShopcartView.setListViewPullRefreshCompleted();

            // Stays true unless the response carries no stores; it then keeps the full-empty view
            // visible below and hides editing.
            boolean hasIrProduct = true; // 区分购物车列表是否有数据
            if(class1 != null && class1 instanceof String){
                mLocalshopCartBeanInfo = mPolyShopcartFragmentModel.getShopCartBeanInfo((String) class1, ShopCartBean.class);
                ShopCartBean localShopCartBeanInfo = mPolyShopcartFragmentModel.getShopCartBeanInfo((String) class1, ShopCartBean.class);
                ShopCartBean.CartHeadInfoBean cartHeadInfoBean = mPolyShopcartFragmentModel.getCartHeadInfoBean(localShopCartBeanInfo);
                ShopCartBean.ShopcartBeanInfo shopcartBeanInfo = mPolyShopcartFragmentModel.getShopCartBean(localShopCartBeanInfo);

                // Merges the current recommendation, label, CMS, VIP and coupon state into the
                // store list. Those fields start as empty objects, so this call gets non-null
                // values unless a setter replaced them with null.
                List<ShopCartBean.ShopInfosBean> shopInfosBeans = mPolyShopcartFragmentModel.productVariety(shopcartBeanInfo, recommendGoodsBean, ebuyCartInfoDto, mLocalLabelData, mLocalRecommendGoodLabel, fromPage, isRecoLabelRefresh, isRecoUnitedRefresh, isRecoLabelUnitedExist, cartCmsData, superVipData, storeCouponList);

                // An exception from the countdown step, such as a non-numeric duration in
                // Integer.valueOf, is swallowed so the list still refreshes.
                try {
                    checkmMrketCountDown(shopInfosBeans); //市场购物车倒计时
                } catch (Exception e) {

                }
                // The head view is removed on every successful parse, whether or not stores came
                // back.
                mShopcartView.removeHeadView();
                if(shopInfosBeans != null && shopInfosBeans.size() > 0){
                    /**
                     * 商品信息返回展示
                     */
                    // 为空店铺添加推荐数据
                    shopcartBeanInfo = mPolyShopcartFragmentModel.addRecommendStore(shopInfosBeans, shopcartBeanInfo);
                    // 没有有效商品展示空购物车
                    if(!mPolyShopcartFragmentModel.isHasValidShop()){
                        mPolyShopcartFragmentModel.addEmptyViewStore(shopInfosBeans, shopcartBeanInfo);
                    }
                    mShopcartView.updateCmsAdvStatus(mPolyShopcartFragmentModel.isCmsShowStatus());
                    mShopcartView.refreshShopCartInfo(shopcartBeanInfo);
                } else {
                    /**
                     * 返回结果没有数据
                     */
                    mShopcartView.updateCmsAdvStatus(mPolyShopcartFragmentModel.isCmsShowStatus());
                    mShopcartView.refreshShopCartInfo(null);
                    mShopcartView.onShopCartFullEmpty(View.VISIBLE);
                    hasIrProduct = false;
                }
                // The address header is shown in both branches; only the full-empty view differs.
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

                // Editing is hidden both when there are no stores and when the list holds an
                // empty-cart guide entry (item type 3), and any current selection is reset.
                if (!hasIrProduct || containsEmptyViewStore(shopcartBeanInfo)) {
                    // 商品列表没数据的情况下隐藏编辑按钮
                    mShopcartView.hideEditText();
                    mShopcartView.hideDeleteLayout();
                    mShopcartView.recoverSelectedStatus();
                } else {
                    // 商品列表有数据展示编辑按钮
                    mShopcartView.showEditText();
                }

                dealDeleView();
                mShopcartView.queryShopCartStatus();
            }
        }
    }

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
            // True only when the header flag equals "01" exactly; a null or non-String payload, a
            // missing header or an empty flag all give false. The recommend and boom checks below
            // follow the same rule with their own flags.
            if (cartHeadInfoBean == null || TextUtils.isEmpty(cartHeadInfoBean.getShowEBuyCart()) || !cartHeadInfoBean.getShowEBuyCart().equals("01")) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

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

        if (shopcartBeanInfo == null) {
            return false;
        }
        boolean hasEmptyViewStore = false;
        // 检测是否为空购物车引导
        if (shopcartBeanInfo.getStoreList() != null && shopcartBeanInfo.getStoreList().size() > 0) {
            for (ShopCartBean.ShopInfosBean shopInfosBean : shopcartBeanInfo.getStoreList()) {
                // Does not stop at the first match; any single entry of item type 3 makes the
                // result true.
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

        // True only for a list of exactly two entries in this order: item type 3 first, then item
        // type 2. A null list, a null entry or any other size gives false.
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

    public boolean isOnlyEbuyEntryStore(ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{shopcartBeanInfo}, this, changeQuickRedirect, false, 84709, new Class[]{ShopCartBean.ShopcartBeanInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        // True only for exactly two entries in the order item type 4, then 3.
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

    public boolean isOnlyRecommendAndEbuyEntryStore(ShopCartBean.ShopcartBeanInfo shopcartBeanInfo) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{shopcartBeanInfo}, this, changeQuickRedirect, false, 84710, new Class[]{ShopCartBean.ShopcartBeanInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        // True only for exactly three entries in the order item type 4, 3, 2.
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

        if (shopInfosBean != null && shopInfosBean.size() > 0) {
            for (ShopCartBean.ShopInfosBean shopInfo : shopInfosBean) {
                // Only stores whose origin is exactly "-99" drive the countdown. Every such store
                // starts or stops it in list order, so the last matching store decides the final
                // state. A duration of "0" or a negative one stops the handler instead of starting
                // it.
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

}
