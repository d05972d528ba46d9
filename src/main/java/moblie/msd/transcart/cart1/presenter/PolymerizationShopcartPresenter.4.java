package moblie.msd.transcart.cart1.presenter;
import android.text.TextUtils;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.b.c;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;
import moblie.msd.transcart.cart1.model.BuyVip;
import moblie.msd.transcart.cart1.model.CouponLabelResult;
import moblie.msd.transcart.cart1.model.CouponLabelStoreBean;
import moblie.msd.transcart.cart1.model.DataBeanResponse;
import moblie.msd.transcart.cart1.model.EbuyCartInfoDto;
import moblie.msd.transcart.cart1.model.GoodLabel;
import moblie.msd.transcart.cart1.model.GoodsList;
import moblie.msd.transcart.cart1.model.LabelRequestDto;
import moblie.msd.transcart.cart1.model.LablelModel;
import moblie.msd.transcart.cart1.model.RecommendGoodsBean;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.model.UnitedTagRequestDto;
import moblie.msd.transcart.cart1.mvpmodel.PolyShopcartFragmentModel;
import moblie.msd.transcart.cart1.utils.CartUtils;
import moblie.msd.transcart.cart1.view.IPolymerizationShopcartView;

/**
 * Desc: 购物车页面的MVP-P层
 */
public class PolymerizationShopcartPresenter implements c<IPolymerizationShopcartView> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 购物车页面的所有控件回调的关联类
     */
    private IPolymerizationShopcartView mShopcartView;

    /**
     * 购物车页面的M层
     */
    private PolyShopcartFragmentModel mPolyShopcartFragmentModel = new PolyShopcartFragmentModel(this);

    /**
     * 打开购物车页面、刷新购物车列表传过来的参数
     */
    Object mLocalValue = new Object();

    /**
     * 保存推荐商品数据
     */
    RecommendGoodsBean recommendGoodsBean = new RecommendGoodsBean();

    /**
     * 增加缓存购物车接口数据的缓存
     */
    EbuyCartInfoDto ebuyCartInfoDto = new EbuyCartInfoDto();

    /**
     * 商品标签列表
     */
    List<GoodLabel> mLocalLabelData = new ArrayList<>();

    /**
     * 商品推荐标签列表
     */
    List<GoodLabel> mLocalRecommendGoodLabel = new ArrayList<>();

    /**
     * 购物车cms数据
     */
    List<DataBeanResponse> cartCmsData = new ArrayList<>();

    /**
     * 购物车会员信息
     */
    BuyVip superVipData = new BuyVip();

    /**
     * 店铺优惠券标签
     */
    List<CouponLabelStoreBean> storeCouponList = new ArrayList<>();

    /**
     * 已返回的标签异步请求数
     */
    public int mLabelAsyncCount = 0;

    /**
     * 标签异步请求总数
     */
    public int mLabelRequestSize = 0;

    /// <summary>
    /// 推荐标签是否更新
    /// </summary>
    private boolean isRecoLabelRefresh = false;
    /// <summary>
    /// 推荐商品统一标签是否更新
    /// </summary>
    private boolean isRecoUnitedRefresh = false;

    //推荐标签和统一标签请求是否同时存在
    private boolean isRecoLabelUnitedExist = false;

    public IPolymerizationShopcartView getmShopcartView() {
        return mShopcartView;
    }

    public void setmShopcartView(IPolymerizationShopcartView mShopcartView) {
        this.mShopcartView = mShopcartView;
    }

    //region 请求购物车数据后，解析数据并进行处理
    /*缓存购物车数据，重置标签等状态后重新请求*/
    public void doGetModifyCartData(Object cartData) {
        // When a Robust patch takes over this method, the patched result stands and the body below
        // is skipped. Every method in this class opens with the same guard.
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
        // Both counters go back to 0 so the next label round starts counting from scratch. A
        // leftover count could reach or skip past the new mLabelRequestSize.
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
            // Countdown data cached in the model belongs to the old cart, so it is dropped before
            // reloading.
            mPolyShopcartFragmentModel.clearLocalCountDownData();
        }

        //重新请求入口或推荐数据
        try {
            // The cart data is already cached and state reset before this call. Any exception from
            // starting the requests is dropped so a refresh cannot crash the page.
            requestEbuyEntryOrRecommend(cartData);
        } catch (Exception e) {
        }
    }
    //endregion

    //region 请求推荐

    /*获取有效商品编码集合*/
    private List<String> getValidCmmdty(Object cartData) {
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
                        // Only main commodities not marked invalid are collected. The order
                        // follows stores, then commodities, and duplicate codes are kept.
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
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84725, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // This reads the cached mLocalValue rather than a parameter, so it reflects the last data
        // given to doGetModifyCartData.
        ShopCartBean.ShopcartBeanInfo shopcartBean = doGetValidCmmdtyList(mLocalValue);
        List<ShopCartBean.CmmdtyInfosBean> commoditysList = new ArrayList<>();
        if (shopcartBean != null && shopcartBean.getStoreList() != null && shopcartBean.getStoreList().size() > 0) {
            List<ShopCartBean.ShopInfosBean> stores = shopcartBean.getStoreList();
            for (ShopCartBean.ShopInfosBean store : stores) {
                if (store != null && store.getCmmdtyList() != null && store.getCmmdtyList().size() > 0) {
                    List<ShopCartBean.CmmdtyInfosBean> commoditys = store.getCmmdtyList();
                    for (ShopCartBean.CmmdtyInfosBean commodity : commoditys) {
                        // This is the exact complement of the filter in getValidCmmdty: only
                        // commodities whose main info is marked invalid.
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
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{store}, this, changeQuickRedirect, false, 84726, new Class[]{ShopCartBean.ShopInfosBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (store == null) {
            return false;
        }
        // Only the exact string "-99" marks a market store. A null origin returns false.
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
        if (PatchProxy.proxy(new Object[]{labelJson}, this, changeQuickRedirect, false, 84727, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // This handler checks only for a null view, not for a finished activity.
        if (mShopcartView == null) {
            return;
        }
        if (labelJson != null) {
            try {
                List<GoodLabel> labels = JSONObject.parseArray(labelJson, GoodLabel.class);
                if (labels != null && labels.size() > 0) {
                    // The count is raised after merging, so 0 means this is the first reply of the
                    // round. That batch replaces any old labels, and later batches are appended.
                    // The list may be null after a reset, so it is created on demand.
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
        // Labels are fetched in several parallel requests. Each reply, success or failure, raises
        // mLabelAsyncCount, and the cart is redrawn once, only when the count reaches
        // mLabelRequestSize. For example, with a size of 3, the first two replies only gather
        // labels and the third triggers the redraw.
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
        // A failed request still counts as returned. Otherwise one failure would keep the count
        // below mLabelRequestSize and the cart would never be redrawn with labels.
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

        if (labelJson != null) {
            try {
                // The parsed list replaces the previous recommend labels. A redraw happens only
                // when it is non-empty. Null JSON, an empty array or a parse error leaves the page
                // as it is. A parse error also keeps the old list, because the assignment never
                // happens.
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
        if (this.recommendGoodsBean == null) {
            return false;
        }
        if (TextUtils.isEmpty(this.recommendGoodsBean.getInvokeCardFlag())) {
            return false;
        }
        // Only the exact flag "1" counts as open. A null or empty flag is treated as closed.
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
        if (recommendGoodsBean != null && recommendGoodsBean.getGoodsList() != null && recommendGoodsBean.getGoodsList().size() > 0) {
            int recosize = recommendGoodsBean.getGoodsList().size();
            int labelSize = data.size();
            // Recommend goods are matched to labels by commodity code. Goods or labels that are
            // null or have an empty code are skipped. If several labels carry the same code, the
            // last match wins for that goods item.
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
        // Callbacks that arrive after the view is detached or the activity has finished are
        // dropped.
        if (mShopcartView == null || mShopcartView.checkActivityIsFinished()) {
            return;
        }
        // Loading and pull-to-refresh are reset before any branch, so the list never stays stuck
        // in a refreshing state.
        mShopcartView.hideLoadingDialog();
        mShopcartView.setListViewPullEnabled(true);
        mShopcartView.setListViewPullRefreshCompleted();
        // Type 3 means a login failure. Types 2 and 4 show the network error page. Every other
        // value shows the server error page.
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
        // Only a login failure is acted on. Other recommend failures are ignored and the cart
        // stays as drawn.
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
        if (response.isSuccess()) {
            // Success and failure take the same path and differ only in superVipData. A non-empty
            // cart queries CMS first, and dealCart1CmsResult then continues to
            // requestEbuyEntryOrRecommend. An empty cart goes straight there.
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
        if (response.isSuccess()) {
            recommendGoodsBean = (RecommendGoodsBean) response.getData();
            // Redraw now only when no later reply is expected to redraw anyway. That means the
            // boom flag is off, the recommend label is off and there is no united-tag request. If
            // any of the three is present, this draw passes false and the label replies refresh
            // later.
            boolean isRefresh = isBoomFlagOpen(mLocalValue) || isRecommendLabelOpen() || productUnitedTagRequestData() != null ? false : true;
            doOnGetShopCartInfoSuccess(mLocalValue, isRefresh);
            /*进行标签处理*/
            try {
                // This is true only when both the recommend-label request and the united-tag
                // request will be sent in this round. It is reset first so a value from an earlier
                // round never carries over.
                isRecoLabelUnitedExist = false;
                if (isRecommendLabelOpen() && productRecommendLabelRequestData() != null) {
                    isRecoLabelUnitedExist = ((productUnitedTagRequestData() != null) ? true : isRecoLabelUnitedExist);
                }
                // Label and coupon requests go out only after the first draw above, so the cart
                // shows before its labels arrive.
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
        if (recommendGoodsBean == null || recommendGoodsBean.getGoodsList() == null || recommendGoodsBean.getGoodsList().size() < 0) {
            return null;
        }
        List<GoodsList> goodsList = recommendGoodsBean.getGoodsList();
        List<LabelRequestDto> tagRequestList = new ArrayList<>();
        // Null goods are skipped. An empty goods list yields null, not an empty list, so callers
        // that test for null treat it as "no recommend label request".
        if (goodsList != null && goodsList.size() > 0) {
            for (GoodsList goodsbean : goodsList) {
                if (goodsbean == null) {
                    continue;
                }
                LabelRequestDto mLabelDto = new LabelRequestDto();
                mLabelDto.setCmmdtyCode(goodsbean.getGoodsCode());
                mLabelDto.setSupplierCode(goodsbean.getGoodsMerchantCode());
                mLabelDto.setStoreCode(goodsbean.getGoodsStoreCode());
                // Every recommend label request carries the same fixed channel and scene values.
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
        if (response.isSuccess()) {
            ebuyCartInfoDto = (EbuyCartInfoDto) response.getData();
            // The ebuy info result never stops the flow. With the recommend flag on, the recommend
            // request is sent and its reply does the drawing. Otherwise the cart is drawn here and
            // label and coupon requests start.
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
        if (result == null) {
            return;
        }
        // 页面已经销毁则停止处理
        if (mShopcartView == null || mShopcartView.checkActivityIsFinished()) {
            return;
        }
        if (result.isSuccess()) {
            cartCmsData = (List<DataBeanResponse>) result.getData();
            // Success or failure, the flow continues to the entry or recommend request. Only
            // cartCmsData differs.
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
        if (result.isSuccess()) {
            CouponLabelResult couponLabelResult = (CouponLabelResult) result.getData();
            if (couponLabelResult != null) {
                storeCouponList = couponLabelResult.getStoreList();
            }

            // Coupon labels always force a full redraw, whether they succeeded or failed. A
            // failure clears storeCouponList first.
            boolean isRefresh = true;
            doOnGetShopCartInfoSuccess(mLocalValue, isRefresh);
        } else {
            storeCouponList = null;
            boolean isRefresh = true;
            doOnGetShopCartInfoSuccess(mLocalValue, isRefresh);
        }
    }
}
