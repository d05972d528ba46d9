/*
 * Drives the product detail screen: it takes a CommodityInfoSet, picks the pager pages from the
 * product type code, fills the base, price, logistics, delivery, review and footer sections, and
 * routes every click on the shared view holder. Section rendering goes to helper controllers that
 * are created lazily and kept in fields, so a later show call rebinds the same helper.
 * bindCommodityInfo must run first, because most show methods read commodityInfo without a null
 * check. showPriceInfo and showCenterActivity both start by releasing the price and activity
 * helpers, so whichever runs last decides which helpers exist, and that in turn decides what the
 * add-to-cart button does. Actions that need a login are stored in pendingAction by checkoutLogin
 * and replayed later by handlePendingAction.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.presenter;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveLuateToplabel;
import com.mivaro.mobile.msd.commodity.evaluate.ui.EvaluateTabsView;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.mobile.msd.commodity.label.model.LabelListBean;
import com.mivaro.mobile.msd.commodity.sxscategory.b.BusinessHours;
import com.mivaro.mobile.msd.commodity.sxscategory.b.CacheFactory;
import com.mivaro.mobile.msd.commodity.sxsdetail.callback.GoodsActionCallback;
import com.mivaro.mobile.msd.commodity.category.adapter.ViewPagerAdapter;
import com.mivaro.mobile.msd.commodity.sxsdetail.customview.GoodsDetailWebView;
import com.mivaro.mobile.msd.commodity.sxsdetail.customview.ScrollViewContainer;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.GoodsDetailInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.promotion.GoodsDetailViewHolder;
import com.mivaro.mobile.msd.commodity.sxsdetail.ui.GoodsDetailTabView;
import com.mivaro.mobile.msd.commodity.sxsdetail.ui.GoodsSXSDetailActivity;
import com.mivaro.mobile.msd.commodity.sxsdetail.ui.SxsDetailLayout;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.CmmdtyHeadBasicInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.CmmdtyInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.MainCmmdtyInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager.CartOperations;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情主要业务处理类
 */
public class GoodsDetailPresenter implements View.OnClickListener, SuningNetTask.OnResultListener {

    /**
     * 日志TAG
     */
    public static final String TAG = GoodsDetailPresenter.class.getSimpleName();
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * Activity
     */
    private final GoodsSXSDetailActivity activity;
    /**
     * 用户业务服务对象
     */
    private UserService userService;
    /**
     * 购物车业务服务对象
     */
    private CartOperations cartService;
    /**
     * 产品数据结构
     */
    private CommodityInfoSet commodityInfo;
    /**
     * 布局视图操作对象
     */
    private final GoodsDetailViewHolder binding;
    /**
     * 商品详情行为事件回调
     */
    private final GoodsActionCallback actionCallback;
    /**
     * 购物车商品数据
     */
    private CmmdtyInfos cmdtyInfos;
    /**
     * 商品详情评论模块处理对象
     */
    private EvaluateSection reviewController;
    /**
     * 商品详情价格模块处理对象
     */
    private GoodsPriceBinder priceController;
    /**
     * 商品详情促销模块处理对象
     */
    private PromotionBinder serviceController;
    /**
     * 商品详情促销模块处理对象
     */
    private CenterPromotionBinder shopInfoController;
    /**
     * 商品详情活动模块处理对象
     */
    private ActivityController activityController;
    /**
     * 商品详情限时购模块处理对象
     */
    private FlashSaleController flashSaleController;
    /**
     * 商品详情活动价格模块处理对象
     */
    private PromotionPresenter2 promotionController;
    /**
     * 商品详情组合拼团模块处理对象
     */
    private PromotionPresenter groupController;
    /**
     * 商品详情底部处理对象
     */
    private ArticleViewHolder bottomController;
    /**
     * 商品详情基础信息模块处理对象
     */
    private GoodsImageBanner baseInfoController;
    /**
     * 商品详情评论tab视图对象
     */
    private EvaluateTabsView evaluateView;
    /**
     * 商品详情主要视图处理对象
     */
    private SxsDetailLayout goodsGeneralView;
    /**
     * 商品详情原生视图处理对象
     */
    private GoodsDetailTabView goodsHybridView;
    /**
     * 商品详情图文混合对象
     */
    private GoodsDetailTabView graphicDetailView;
    /**
     * 商品详情图文混合处理webview对象
     */
    private GoodsDetailWebView graphicWebView;
    /**
     * 是否有商品评论模块
     */
    private boolean hasReviewTab = false;
    /**
     * multi-click time array
     */
    private long[] tapTimes = new long[3];
    /**
     * scroll position
     */
    public int scrollPosition = 0;
    /**
     * current page,  0:tab_one, 1:tab_two, 2:tab_three
     */
    public int selectedPage = 0;
    /**
     * 图文详情是否已经加载
     */
    private boolean graphicLoaded = false;
    /**
     * 正在处理需要登录后才能进行的操作
     */
    public int pendingAction = 0;

    /**
     * Makes bindListeners register its click, scroll and page listeners only on the first bind;
     * later binds reuse the same views and skip registration.
     */
    private boolean firstBind = true;
    /**
     * 商品营业时长用到的对象
     */
    private BusinessHours businessHours;

    /**
     * 滚动状态事件监听
     */
    private ScrollViewContainer.StateListener scrollListener = new ScrollViewContainer.StateListener() {
        /**
         * 自定义头部下拉刷新控件监听事件
         *
         * @param newState 滚动状态
         */
        @Override
        public void onStateChanged(int newState) {
            // Repeated reports of the current state are ignored, and so is every report when no
            // action callback was supplied. In that case scrollPosition stays unchanged and the
            // graphic detail is never loaded from here.
            if (scrollPosition == newState || actionCallback == null) {
                return;
            }
            // A higher state number than the stored one counts as sliding toward the detail panel,
            // which switches the hint text to the slide-down tip. A lower number switches it back
            // and records the slide-up click statistic.
            if (scrollPosition < newState) {
                binding.guessLikeUpText.setText(context.getResources().getString(R.string.slide_down_tips));
            } else {
                binding.guessLikeUpText.setText(context.getResources().getString(R.string.slide_up_tips));
                activity.statisticsOnClick(EventCodes.CLICK_SLIDE_UP);
            }
            // Reads commodityInfo without a null check, so the container must not report a state
            // change before bindCommodityInfo has stored a product.
            if("20".equals(commodityInfo.mProductInfo.getCmmdtyType())){
                // animateDetailPanel compares the stored scrollPosition with the new state. The
                // assignment below must therefore stay after this call, or no direction would ever
                // be detected.
                animateDetailPanel(newState);
            }

            // The first real state change loads the graphic detail exactly once. After that,
            // graphicLoaded stays true for the lifetime of this presenter.
            if (!graphicLoaded) {
                graphicLoaded = true;
                loadGraphicDetail();
            }
            // 更新滚动位置
            scrollPosition = newState;
        }
    };

    /**
     * 构造函数
     *
     * @param activity
     * @param binding
     */
    public GoodsDetailPresenter(GoodsSXSDetailActivity activity, GoodsDetailViewHolder binding, GoodsActionCallback listener) {
        // All text lookups use the application context rather than the activity. The user, cart
        // and shop services come from the application singleton, and the business-hours store is
        // built once here and read by showBaseInfo and showLogisticsInfo.
        this.activity = activity;
        this.binding = binding;
        this.context = SuningApplication.getInstance()
                .getApplicationContext();
        this.cartService = SuningApplication.getInstance()
                .getShoppingService();
        this.userService = SuningApplication.getInstance()
                .getUserService();
        this.actionCallback = listener;
        this.businessHours = new CacheFactory().createCacheStore();
    }

    /**
     * 缓存中commodityInfo
     *
     * @param commodityInfo
     */
    public void bindCommodityInfo(CommodityInfoSet commodityInfo) {
        // A null product is ignored, so any product bound earlier stays in place together with its
        // views.
        if (commodityInfo == null) {
            return;
        }
        // The order below matters. The pager pages must exist before the base info is shown, and
        // the cart badge and listeners come last because they rely on commodityInfo already being
        // stored.
        this.commodityInfo = commodityInfo;
        // 展示视图
        setupPageAdapter();
        // The banner helper is created on the first bind only and is rebound with every new
        // product.
        if (baseInfoController == null) {
            baseInfoController = new GoodsImageBanner(activity, binding);
        }
        baseInfoController.bindCommodityInfo(commodityInfo);
        showBaseInfo();
        updateCartBadge();
        bindListeners();
    }

    /**
     * 设置Adapter
     */
    private void setupPageAdapter() {
        // Type code "20" gets three pages: general, hybrid detail and reviews. It also gets the
        // tab bar instead of the name title. Every other code, listed or not, gets the general
        // page alone with the name title.
        String type = commodityInfo.mProductInfo.getCmmdtyType();
        if ("10".equals(type) || "11".equals(type) || "30".equals(type)) {
            ArrayList<View> listViews = new ArrayList<View>();
            // Page views are created once and reused. Each bind only wraps them in a fresh
            // adapter.
            if (goodsGeneralView == null) {
                goodsGeneralView = new SxsDetailLayout(activity, binding);
            }
            listViews.add(goodsGeneralView);
            // A new adapter is set on every bind, so the pager always shows exactly the pages
            // listed for the current type.
            ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(listViews);
            binding.mainViewPager.setAdapter(pagerAdapter);
            binding.tabThreeLayout.setVisibility(View.GONE);
            binding.nameTitle.setVisibility(View.VISIBLE);
        } else if ("20".equals(type)) {
            ArrayList<View> listViews = new ArrayList<View>();
            if (goodsGeneralView == null) {
                goodsGeneralView = new SxsDetailLayout(activity, binding);
            }
            if (goodsHybridView == null) {
                goodsHybridView = new GoodsDetailTabView(activity, binding);
            }
            if (evaluateView == null) {
                // hasReviewTab is decided only when the review page is first created, from the "0"
                // value of getIsReview. A later bind with a different flag does not change it.
                hasReviewTab = "0".equals(commodityInfo.mProductInfo.getIsReview());
                evaluateView = new EvaluateTabsView(activity, hasReviewTab);
                evaluateView.setTabListener(evaluateTabListener);
            }
            listViews.add(goodsGeneralView);
            listViews.add(goodsHybridView);
            // Page order fixes the indices that the tab titles use in onClick and that
            // updateTabColors handles: 0 is general, 1 is detail and 2 is reviews.
            listViews.add(evaluateView);
            ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(listViews);
            binding.mainViewPager.setAdapter(pagerAdapter);
            binding.tabThreeLayout.setVisibility(View.VISIBLE);
            binding.nameTitle.setVisibility(View.GONE);
        } else {
            ArrayList<View> listViews = new ArrayList<View>();
            if (goodsGeneralView == null) {
                goodsGeneralView = new SxsDetailLayout(activity, binding);
            }
            listViews.add(goodsGeneralView);
            ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(listViews);
            binding.mainViewPager.setAdapter(pagerAdapter);
            binding.tabThreeLayout.setVisibility(View.GONE);
            binding.nameTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示商品的基础信息
     */
    private void showBaseInfo() {
        // Type "20" uses the center layout and hides the service area here. Further down, a
        // non-empty service description makes that area visible again.
        if ("20".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
            binding.storeBaseInfo.setVisibility(View.GONE);
            binding.centerBaseInfo.setVisibility(View.VISIBLE);
            binding.serviceArea.setVisibility(View.GONE);
            binding.centerCommodityName.setText(commodityInfo.mProductInfo.commdtyName);
        } else {
            binding.centerBaseInfo.setVisibility(View.GONE);
            binding.storeBaseInfo.setVisibility(View.VISIBLE);
            // Opening hours come from the cached business-hours store created in the constructor,
            // not from the product data.
            String startTime = businessHours.getStartTime();
            String endTime = businessHours.getEndTime();
            String type = commodityInfo.mProductInfo.getCmmdtyType();
            // Type "11" relabels the add-to-cart button with the reserve text and shows the
            // reserve tag. Types "30" and all others only choose between two arrival tips.
            if ("11".equals(type)) {
                binding.addCartButton.setText(context.getString(R.string.immediately_reserve));
                binding.storeReserveTag.setVisibility(View.VISIBLE);
                binding.storeServiceTag.setText(context.getString(R.string.tomorrow_arrive_tips));
            } else {
                binding.storeReserveTag.setVisibility(View.GONE);
                binding.storeServiceTag.setText("30".equals(type) ? context.getString(R.string.an_hour_arrive) : context.getString(R.string.hour_arrive_tips));
            }
            binding.storeCommodityName.setText(commodityInfo.mProductInfo.commdtyName);
            // The business time line is shown only when both start and end are non-empty. With one
            // side missing, the whole line is hidden.
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                binding.storeBusinessTime.setText(String.format(context.getString(R.string.business_span), startTime, endTime));
                binding.storeBusinessTime.setVisibility(View.VISIBLE);
            } else {
                binding.storeBusinessTime.setVisibility(View.GONE);
            }
        }
        binding.commodityCode.setText(commodityInfo.mProductInfo.commdtyCode);
        // The code row starts hidden on every bind. The triple tap on the product name in onClick
        // is what reveals it.
        binding.commodityCodeLayout.setVisibility(View.GONE);
        // Builds the spec text as standard, then "/" and the unit when a unit exists. For example
        // "500g" and "bag" give "500g/bag", a null standard with "bag" gives "/bag", and a
        // standard without a unit stays as is.
        StringBuilder standards = new StringBuilder(commodityInfo.getProductInfo().getCmmdtyStandard() == null ? "" : commodityInfo.getProductInfo().getCmmdtyStandard());
        if (!TextUtils.isEmpty(commodityInfo.getProductInfo().getCmmdtyUnit())) {
            standards.append("/").append(commodityInfo.getProductInfo().getCmmdtyUnit());
        }
        binding.standardText.setText(standards.toString());
        String text = commodityInfo.mProductInfo.getServiceDesc();
        SuningLog.d(TAG, "showGoodsBaseInfo(" + text + ")");
        // The service area is clickable only when a description exists; onClick then forwards
        // action code 1009.
        if (TextUtils.isEmpty(text)) {
            binding.serviceArea.setVisibility(View.GONE);
        } else {
            binding.serviceArea.setVisibility(View.VISIBLE);
            binding.serviceArea.setOnClickListener(this);
        }
        if (!TextUtils.isEmpty(commodityInfo.mProductInfo.getCmmdtyTips())) {
            binding.tipsText.setText(commodityInfo.mProductInfo.getCmmdtyTips());
            binding.tipsText.setVisibility(View.VISIBLE);
        } else {
            binding.tipsText.setVisibility(View.GONE);
        }
        //设置向上滑动显示和滑动显示图文详情
        if (!TextUtils.isEmpty(commodityInfo.mProductInfo.getImgTextFlag()) && "1".equals(commodityInfo.mProductInfo.getImgTextFlag())) {
            binding.guessLikeBottom.setVisibility(View.VISIBLE);
            // Links the scroll view, the more-info panel and the arrow image to the container
            // whose state changes reach scrollListener. This only happens when the image-text flag
            // is "1".
            binding.scrollContainer.bindViews(binding.detailScrollView, binding.moreInfoLayout, binding.guessLikeUpImage);
        } else {
            binding.guessLikeBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 展示基础信息 popLabel 标签
     */
    public void showPopLabels() {
        // Both label images are hidden first, so a product without matching labels never keeps the
        // images of a previous product.
        binding.popLabelThreeImage.setVisibility(View.GONE);
        binding.popLabelFourImage.setVisibility(View.GONE);
        // Requires mCommdtyPriceInfo to be set; it is dereferenced before any label is checked.
        String pricetype = commodityInfo.mCommdtyPriceInfo.getPriceType();
        if (commodityInfo.mPopLabels == null || commodityInfo.mPopLabels.isEmpty()) {

        } else {
            for (LabelBean bean : commodityInfo.mPopLabels) {
                // Scene "03" labels are skipped for price types "11" and "12", the two types that
                // showPriceInfo hands to the promotion and group controllers. Scene "04" labels
                // are shown for every price type.
                if ("03".equals(bean.getLabelScene()) && !"11".equals(pricetype)
                        && !"12".equals(pricetype)) {
                    if (bean.getLabelList() == null || bean.getLabelList().isEmpty()) {

                    } else {
                        // Only the first entry of a label list is used. When several beans share a
                        // scene, each later one starts a new load into the same image, replacing
                        // the earlier one.
                        LabelListBean labelBean = bean.getLabelList().get(0);
                        if (!TextUtils.isEmpty(labelBean.getLabelPath())) {
                            binding.popLabelThreeImage.setVisibility(View.VISIBLE);
                            Meteor.with(activity).loadImage(labelBean.getLabelPath(), binding.popLabelThreeImage);
                        }
                    }
                } else if ("04".equals(bean.getLabelScene())) {
                    if (bean.getLabelList() == null || bean.getLabelList().isEmpty()) {

                    } else {
                        LabelListBean labelBean = bean.getLabelList().get(0);
                        if (!TextUtils.isEmpty(labelBean.getLabelPath())) {
                            binding.popLabelFourImage.setVisibility(View.VISIBLE);
                            Meteor.with(activity).loadImage(labelBean.getLabelPath(), binding.popLabelFourImage);
                        }
                    }
                }
            }
        }
        // After the two fixed images are set, the banner helper gets a chance to refresh its own
        // label display.
        if (baseInfoController != null) {
            baseInfoController.updatePopLabels();
        }
    }

    /**
     * 显示运送规则
     */
    public void showLogisticsInfo() {
        // Without logistics data the page falls back to free shipping with no delivery info, and
        // the add-to-cart button is disabled and greyed out.
        if (commodityInfo.mLogisticsInfo != null) {
            if("30".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
                binding.storeShippingFee.setText(context.getString(R.string.wait_half_hour_tips));
            }else{
                // Both values are parsed to ints. A fare of zero or below shows the free-shipping
                // text, while a positive fare formats its message with the getSnslt value rather
                // than with the fare itself.
                int freightFare = StringUtil.parseIntByString(commodityInfo.mLogisticsInfo.getFreightFare());
                int freeFreight = StringUtil.parseIntByString(commodityInfo.mLogisticsInfo.getSnslt());
                if (freightFare <= 0) {
                    binding.storeShippingFee.setText(context.getString(R.string.cmmdty_free_shipping));
                } else {
                    binding.storeShippingFee.setText(String.format(context.getString(R.string.cmmdty_shipping_fee), String.valueOf(freeFreight)));
                }
            }
            // A closed store overrides everything else: the closed-business text wins over any
            // postage text from the logistics data.
            if(!Boolean.valueOf(businessHours.isOpen())){
                binding.storeDeliverTime.setText(context.getString(R.string.delivery_time_for_close_business3));
            }else if (!TextUtils.isEmpty(commodityInfo.mLogisticsInfo.getPostAge())) {
                binding.storeDeliverTime.setText(commodityInfo.mLogisticsInfo.getPostAge());
            } else {
                binding.storeDeliverTime.setText(context.getString(R.string.cmmdty_no_delivery_info));
            }
            // A sale type of "1" disables the button after its text may have been set in
            // showBaseInfo. This makes the not-for-sale state the final one.
            if (!TextUtils.isEmpty(commodityInfo.mLogisticsInfo.getSaleType()) && "1".equals(commodityInfo.mLogisticsInfo.getSaleType())) {
                binding.addCartButton.setText(R.string.no_sale);
                binding.addCartButton.setEnabled(false);
                binding.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
            }
        } else {
            binding.storeShippingFee.setText(context.getString(R.string.cmmdty_free_shipping));
            binding.storeDeliverTime.setText(context.getString(R.string.cmmdty_no_delivery_info));
            binding.addCartButton.setText(R.string.no_sale);
            binding.addCartButton.setEnabled(false);
            binding.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        }
    }

    /**
     * 显示价格信息
     */
    public void showPriceInfo() {
        // Clears every price and activity helper before choosing one, so only the helper for the
        // current price type remains. This call also undoes whatever showCenterActivity set up.
        releaseControllers();
        String priceType = commodityInfo.mCommdtyPriceInfo.getPriceType();
        if ("10".equals(priceType)) {
            if (priceController == null) {
                priceController = new GoodsPriceBinder(activity, binding);
            }
            priceController.bindPriceInfo(commodityInfo);
        } else if ("11".equals(priceType)) {
            // A missing activity info counts as zero remaining. For example, a left count of "5"
            // takes the promotion path, while "0" or null shows the alert and falls back to the
            // plain price binder.
            int leftCount = commodityInfo.mCommdtyPriceInfo.getActivityInfo() == null ? 0 : StringUtil.parseIntByString(commodityInfo.mCommdtyPriceInfo.getActivityInfo().getLeftCount());
            if (leftCount > 0) {
                if (promotionController == null) {
                    promotionController = new PromotionPresenter2(activity, binding, actionCallback);
                }
                promotionController.setCommodityInfo(commodityInfo);
                // The purchase limit is only requested for a logged-in user. Otherwise the
                // promotion is bound without it.
                if (userService.isLogin()) {
                    promotionController.loadLimitedQty();
                }
            }else{
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                };
                // The dialog's click listener does nothing, so dismissing the alert has no further
                // effect. The normal price binding below runs right away, without waiting for the
                // dialog.
                activity.displayAlertMessag(String.format(context.getString(R.string.no_limit_product4)), context.getString(R.string.pub_i_know), clickListener);
                if (priceController == null) {
                    priceController = new GoodsPriceBinder(activity, binding);
                }
                priceController.bindPriceInfo(commodityInfo);
            }
        } else if ("12".equals(priceType)) {
            //组合拼团
            if (groupController == null) {
                // Price type "12" is handled entirely by the group helper. Its isInPromotion state
                // later decides the add-to-cart path.
                groupController = new PromotionPresenter(activity, binding, actionCallback);
            }
            groupController.bindCommodity(commodityInfo);

        } else {
            // Price type "10" and every unrecognised price type share the plain price binder.
            if (priceController == null) {
                priceController = new GoodsPriceBinder(activity, binding);
            }
            priceController.bindPriceInfo(commodityInfo);

        }
    }

    /**
     * Chooses one activity helper for center products: activity type 3 uses the flash-sale helper
     * and any other type uses the general activity helper. Like showPriceInfo, it first releases
     * every helper, and it does nothing when no center product info exists.
     */
    public void showCenterActivity() {
        releaseControllers();
        CenterGoodsInfo centerGoodsInfo = commodityInfo.mCenterProductInfo;
        if (centerGoodsInfo != null) {
            if (centerGoodsInfo.acticityType == 3) {
                if (flashSaleController == null) {
                    flashSaleController = new FlashSaleController(activity, binding);
                }
                flashSaleController.bindCommodity(commodityInfo);
            } else {
                if (activityController == null) {
                    activityController = new ActivityController(binding);
                }
                activityController.bindCommodity(commodityInfo);
            }
        }
    }

    /**
     * 展示运费等信息
     */
    private void showShippingInfo() {
        // Builds a single shipping line from up to two parts: a fee part and an offset text,
        // joined by " / " when both are present.
        CenterGoodsInfo centerProduct = commodityInfo.mCenterProductInfo;
        if (centerProduct != null) {
            StringBuilder text = new StringBuilder();
            // An hkflag of "Y" means free shipping, regardless of shop type or fare.
            if ("Y".equals(centerProduct.hkflag)) {
                text.append(context.getString(R.string.cmmdty_free_shipping));
            } else if (centerProduct.isCshop && !centerProduct.isSWL && !centerProduct.isLy) {
                if ("0".equals(centerProduct.quanChangFare)) {
                    text.append(context.getString(R.string.cmmdty_free_shipping));
                } else {
                    text.append(buildFareText(centerProduct));
                }
            } else {
                if ("0".equals(centerProduct.quanChangFare)) {
                    text.append(context.getString(R.string.cmmdty_free_shipping));
                } else {
                    text.append(buildShipFeeText(centerProduct));
                }
            }
            // The offset text is appended unless the factory-send flag is "1".
            if (!"1".equals(centerProduct.factorySendFlag) && !TextUtils.isEmpty(centerProduct.getShipOffSetText())) {
                if (!TextUtils.isEmpty(text)) {
                    text.append(" / ");
                }
                text.append(centerProduct.getShipOffSetText());
            }

            // An empty result hides the view. The no-delivery text is still written, but it is not
            // visible.
            if (!TextUtils.isEmpty(text)) {
                binding.centerShippingFee.setVisibility(View.VISIBLE);
                binding.centerShippingFee.setText(text.toString());
            } else {
                binding.centerShippingFee.setVisibility(View.GONE);
                binding.centerShippingFee.setText(context.getString(R.string.cmmdty_no_delivery_info));
            }
        }
    }

    /**
     * Returns an empty string unless snslt holds a threshold. With a parsable threshold, it
     * compares the price against it to choose between a fee line and the free-shipping text.
     */
    private String buildShipFeeText(CenterGoodsInfo centerProductInfo) {
        String shipFeeText = "";
        String freeShipFare = centerProductInfo.snslt;
        if (!TextUtils.isEmpty(freeShipFare)) {
            double offerWay = 0.0;
            double freeFare = 0.0;
            String sellingPrice = centerProductInfo.sellingPrice;
            // A parse failure on either value resets the threshold to zero, which leaves the
            // result empty. When isPass is "1" and isTmSpacePrice is set, the price compared is
            // tmLowSellingPrice instead of sellingPrice.
            try {
                // 起运金额
                freeFare = Double.parseDouble(freeShipFare);
                // 差价
                String offSebellingPriceString = "1".equals(centerProductInfo.isPass) && centerProductInfo.isTmSpacePrice ? String.valueOf(centerProductInfo.tmLowSellingPrice) : sellingPrice;
                offerWay = Double.parseDouble(offSebellingPriceString);
            } catch (NumberFormatException e) {
                freeFare = 0.0;
            }
            // With threshold "99" and price "50", the result is the fare line followed by the
            // threshold line. A price of "120" gives free shipping. A price of zero, or isPass
            // "1", gives an empty string.
            if (freeFare != 0.0) {
                if (offerWay < freeFare) {
                    if (0.0 != offerWay && !"1".equals(centerProductInfo.isPass)) {
                        //不满足包邮条件，需要起运费
                        shipFeeText = String.format(context.getString(R.string.cmmdty_shipping_fee2), centerProductInfo.fare) + ","
                                + String.format(context.getString(R.string.cmmdty_shipping_fee), centerProductInfo.snslt);
                    }
                } else {
                    shipFeeText = context.getString(R.string.cmmdty_free_shipping);
                }
            }
        }
        return shipFeeText;
    }

    /**
     * Turns the shop fare into display text. An empty fare, a fare of "-1" or a shop outside the
     * third-party case gives "". Zero-like fares such as "0", ".00" and "0.00", or a fare that
     * already equals the free-shipping text, give the free-shipping text.
     */
    private String buildFareText(CenterGoodsInfo centerProductInfo) {
        String shipFare = centerProductInfo.getFare();
        if (TextUtils.isEmpty(shipFare) || !centerProductInfo.isCshop || centerProductInfo.isSWL ||
                centerProductInfo.isLy || "-1".equals(shipFare)) {
            shipFare = "";
        } else {
            double discount = StringUtil.getDoubleFromStr(shipFare);
            // The checks use exact string matches, so a form like "0.0" is not caught here. Such a
            // form parses to zero and falls through to the non-positive branches below.
            if (".00".equals(shipFare) || "0".equals(shipFare) || "0.00".equals(shipFare) ||
                    context.getResources().getString(R.string.cmmdty_free_shipping).equals(centerProductInfo.fare)) {
                shipFare = context.getResources().getString(R.string.cmmdty_free_shipping);
            } else {
                // When a free-fare hint exists, it is added after a comma. For example, fare "6"
                // gives the formatted fee followed by ",hint". A non-numeric fare parses to no
                // positive value and is kept as raw text.
                if (!TextUtils.isEmpty(centerProductInfo.mFreeFareText)) {
                    StringBuilder strBuilder = new StringBuilder();
                    if (discount > 0) {
                        strBuilder.append(String.format(context.getString(R.string.cmmdty_shipping_fee2), shipFare));
                    } else {
                        strBuilder.append(shipFare);
                    }
                    strBuilder.append(",")
                            .append(centerProductInfo.mFreeFareText);
                    shipFare = strBuilder.toString();
                } else if (discount > 0) {
                    shipFare = String.format(context.getString(R.string.cmmdty_shipping_fee2), shipFare);
                }
            }
        }
        return shipFare;
    }


    /**
     * Only one of the two helpers normally exists after showCenterActivity. When both are set, the
     * flash-sale helper is refreshed and the activity helper is skipped.
     */
    public void refreshActivity() {
        if (flashSaleController != null) {
            flashSaleController.refresh();
        } else if (activityController != null) {
            activityController.reload();
        }
    }

    /**
     * 绑定视图事件
     */
    private void bindListeners() {
        // Runs once per presenter, because the views are the same on every bind. A second bind
        // leaves the registered listeners in place.
        if (firstBind) {
            firstBind = false;
            // Removes any scroll listener on the inner scroll view. Scroll states reach this class
            // only through the container's state listener registered next.
            binding.detailScrollView.setScrollListener(null);
            binding.scrollContainer.setStateListener(scrollListener);
            binding.storeCommodityName.setOnClickListener(this);
            binding.centerCommodityName.setOnClickListener(this);
            binding.goToTopImage.setOnClickListener(this);
            binding.addCartButton.setOnClickListener(this);
            binding.cartText.setOnClickListener(this);
            binding.mainBackLayout.setOnClickListener(this);
            binding.shareImage.setOnClickListener(this);
            binding.storePhone.setOnClickListener(this);
            //下面这一块是调整ViewPager的
            binding.goodsTitle.setOnClickListener(this);
            binding.detailTitle.setOnClickListener(this);
            binding.evelTitle.setOnClickListener(this);
            // The page listener keeps selectedPage, the tab underline and the tab colours in step
            // with swipes as well as with title clicks.
            PageChangeListener pageChangeListener = new PageChangeListener();
            binding.mainViewPager.setOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * 根据基础布局展示Banner
     */
    public void refreshBaseView() {
        // Re-shows the banner's current image. The add-to-cart success handler calls this after an
        // item is added.
        if (baseInfoController != null) {
            baseInfoController.showCurrentImage();
        }
    }

    /**
     * 加载图文详情
     */
    public void loadGraphicDetail() {
        // Only runs when the image-text flag is "1". Type "20" uses a native tab view, while every
        // other type loads a web page.
        if (!TextUtils.isEmpty(commodityInfo.mProductInfo.getImgTextFlag()) && "1".equals(commodityInfo.mProductInfo.getImgTextFlag())) {
            if ("20".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
                // The native view is added to the panel only once. Later calls just rebind it with
                // the current product.
                if (graphicDetailView == null) {
                    graphicDetailView = new GoodsDetailTabView(activity, binding);
                    binding.moreInfoView.addView(graphicDetailView);
                }
                graphicDetailView.bindCommodityInfo(commodityInfo);
            } else {
                // The web view is created once, fills the panel and is registered with the scroll
                // container so the container can take the web view's scrolling into account.
                if (graphicWebView == null) {
                    graphicWebView = new GoodsDetailWebView(activity);
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    binding.moreInfoView.addView(graphicWebView, layoutParams);
                    binding.scrollContainer.bindWebView(graphicWebView);
                }
                // The URL is loaded only while the web view is still on its initial page and a
                // link exists. Repeated calls therefore do not reload a page that has already
                // loaded or navigated.
                if (graphicWebView.isInitialPage() && !TextUtils.isEmpty(commodityInfo.mProductInfo.getGraphicDetailLink())) {
                    graphicWebView.loadUrl(commodityInfo.mProductInfo.getGraphicDetailLink());
                }
            }
        }
    }


    /**
     * 登录后执行登录前点击的操作
     */
    public void handlePendingAction() {
        // Code 1 rechecks the promotion purchase limit, code 2 repeats the group cart add, and
        // code 3 opens the cart page. A helper released in the meantime turns codes 1 and 2 into
        // no-ops.
        switch (pendingAction) {
            case 1:
                if (promotionController != null) {
                    promotionController.checkPurchaseLimit();
                }
                break;
            case 2:
                if (groupController != null) {
                    groupController.addToCart();
                }
                break;
            case 3:
                IntentNavigator goShoppingCartPage = new IntentNavigator(activity);
                if (commodityInfo != null && commodityInfo.mProductInfo != null && "30".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
                    goShoppingCartPage.gotoSxsShopcart();
                } else {
                    goShoppingCartPage.gotoSxsShopcartPage();
                }
                break;
        }
        // The stored action is cleared in every case, including unknown codes, so one login
        // replays at most one action.
        pendingAction = 0;
    }

    /**
     * 释放掉所有的处理器
     */
    private void releaseControllers() {
        // Each helper first resets its own views and is then dropped. The next show call builds a
        // fresh helper.
        if (priceController != null) {
            priceController.showNoPriceState();
            priceController = null;
        }

        if (activityController != null) {
            activityController.release();
            activityController = null;
        }

        if (flashSaleController != null) {
            flashSaleController.release();
            flashSaleController = null;
        }

        if (promotionController != null) {
            promotionController.resetViews();
            promotionController = null;
        }
        if (groupController != null) {
            groupController.resetViews();
            groupController = null;
        }
    }


    /**
     * Compares the new state with the stored scrollPosition; equal values do nothing. Swiping the
     * pager is locked while the higher state is active and unlocked again on the way back.
     */
    private void animateDetailPanel(int state) {
        if (scrollPosition < state) {
            // Locks sideways paging so the page does not change while the detail panel is open.
            binding.mainViewPager.setScrollable(false);
            Animation anim1 = AnimationUtils.loadAnimation(activity, R.anim.activity_slide_up_in);
            Animation anim2 = AnimationUtils.loadAnimation(activity, R.anim.activity_slide_dwon_in);
            anim1.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                    binding.nameTitle.setVisibility(View.GONE);
                    binding.tabThreeLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    binding.nameTitle.setVisibility(View.VISIBLE);
                    binding.tabThreeLayout.setVisibility(View.GONE);
                }
            });
            binding.nameTitle.startAnimation(anim1);
            binding.tabThreeLayout.startAnimation(anim2);

        } else if (scrollPosition > state) {
            // The return path unlocks paging. Its end listener leaves the title hidden and the tab
            // bar visible, the same layout that setupPageAdapter sets up for type "20".
            binding.mainViewPager.setScrollable(true);
            Animation anim3 = AnimationUtils.loadAnimation(activity, R.anim.activity_slide_up_out);
            Animation anim4 = AnimationUtils.loadAnimation(activity, R.anim.activity_slide_dwon_out);
            anim3.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                    binding.nameTitle.setVisibility(View.VISIBLE);
                    binding.tabThreeLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    binding.nameTitle.setVisibility(View.GONE);
                    binding.tabThreeLayout.setVisibility(View.VISIBLE);
                }
            });

            binding.nameTitle.startAnimation(anim3);
            binding.tabThreeLayout.startAnimation(anim4);
        }
    }


    /**
     * Records the selected page in the public selectedPage field, slides the tab underline and
     * recolours the tab titles.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectedPage = position;
            // The underline moves by one underline width plus the public_space_70px spacing for
            // each page. For example, with a 60 px line and a 70 px spacing, page 2 sits at 260
            // px, reached in a 200 ms animation.
            binding.tabLine
                    .animate()
                    .translationX(
                            position
                                    * (binding.tabLine.getWidth() + context.getResources().getDimensionPixelSize(R.dimen.public_space_70px)))
                    .setDuration(200).start();
            // Recolouring also loads page content on demand, as updateTabColors binds the detail
            // and review pages only when they are selected.
            updateTabColors(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    /**
     * handle add to cart logic
     */
    private void onAddToCartClick() {
        // The first matching path wins: an ongoing limited promotion (login required, code 1),
        // then an active group promotion (login required, code 2), then a flash sale or activity
        // helper with a direct cart request, and otherwise action code 1004 goes to the callback.
        if (promotionController != null && promotionController.isOngoing()) {
            if (checkoutLogin(1)) {
                promotionController.checkPurchaseLimit();
            }
        } else if (groupController != null && groupController.isInPromotion()) {
            if (checkoutLogin(2)) {
                groupController.addToCart();
            }
        } else if ((flashSaleController != null && flashSaleController.hasFlashSale()) || activityController != null) {
            // The cart request body is rebuilt from the current center product just before
            // sending.
            buildCartInfos();
            // On success, the banner and the cart badge refresh. On failure, the server message is
            // shown if present, and otherwise the no-network text.
            cartService.addCmmdty(cmdtyInfos, new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    if (result != null && result.isSuccess()) {
                        refreshBaseView();
                        updateCartBadge();
                    } else if (result != null && !TextUtils.isEmpty(result.getErrorMessage())) {
                        activity.displayToast(result.getErrorMessage());
                    } else {
                        activity.displayToast(context.getString(R.string.network_withoutnet));
                    }
                }
            });
        } else if (actionCallback != null) {
            // Leaves the plain add-to-cart case to the callback owner under action code 1004.
            actionCallback.onAction(1004, null);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Several branches read commodityInfo.mProductInfo for the
        // statistics tag, so these clicks assume a product has been bound.
        switch (view.getId()) {
            case R.id.rl_service_area:
                if (actionCallback != null) {
                    actionCallback.onAction(1009, null);
                }
                break;
            case R.id.iv_goodsdetail_go_to_top: {
                //回到顶部
                binding.scrollContainer.resetPosition();
            }
            break;
            case R.id.ll_commodity_main_back: {
                if (actionCallback != null) {
                    actionCallback.onAction(1001, null);
                }
                activity.statisticsOnClick(EventCodes.CLICK_BACK,
                        "cmmdtyCode@" + commodityInfo.mProductInfo.commdtyCode);
            }
            break;
            case R.id.iv_share_goods:
                if (actionCallback != null) {
                    actionCallback.onAction(1008, null);
                }
                activity.statisticsOnClick(EventCodes.CLICK_SHARE,
                        "cmmdtyCode@" + commodityInfo.mProductInfo.commdtyCode);
                break;
            //详情  参数 评论
            case R.id.tv_goods_title:
                // These indices match the page order of type "20". With a single-page adapter the
                // pager has only page 0 to show.
                binding.mainViewPager.setCurrentItem(0);
                break;
            case R.id.tv_detail_title:
                binding.mainViewPager.setCurrentItem(1);
                break;
            case R.id.tv_evel_title:
                binding.mainViewPager.setCurrentItem(2);
                break;
            case R.id.btn_add_cart_init:
                onAddToCartClick();
                activity.statisticsOnClick(EventCodes.CLICK_ADD_CART, "cmmdtyCode@" + commodityInfo.mProductInfo.commdtyCode);
                break;
            case R.id.tv_cart:
                // Navigation happens only when the user is already logged in. Otherwise
                // checkoutLogin stores code 3 so handlePendingAction opens the cart later, and the
                // statistic is recorded either way.
                if (checkoutLogin(3)) {
                    if (commodityInfo != null && commodityInfo.mProductInfo != null && "30".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
                        IntentNavigator goShoppingCartPage = new IntentNavigator(activity);
                        goShoppingCartPage.gotoSxsShopcart();
                    } else {
                        IntentNavigator goShoppingCartPage = new IntentNavigator(activity);
                        goShoppingCartPage.gotoSxsShopcartPage();
                    }
                }
                activity.statisticsOnClick(EventCodes.CLICK_CART, "cmmdtyCode@" + commodityInfo.mProductInfo.commdtyCode);
                break;
            case R.id.tv_store_commdty_name:
            case R.id.tv_center_commdty_name:
                // Keeps the last three tap times by shifting the array left and appending the
                // current time. If the oldest of the three is within 500 ms of now, the code row
                // is shown; for example, taps at 1000, 1200 and 1400 ms pass because 1000 is at
                // least 900.
                System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.length - 1);
                tapTimes[tapTimes.length - 1] = SystemClock.uptimeMillis();
                if (tapTimes[0] >= (SystemClock.uptimeMillis() - 500L)) {
                    binding.commodityCodeLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_store_phone:
                if (actionCallback != null) {
                    actionCallback.onAction(1007, null);
                }
                activity.statisticsOnClick(EventCodes.CLICK_STORE_PHONE, "cmmdtyCode@" + commodityInfo.mProductInfo.commdtyCode);
                break;
            default:
                break;

        }
    }

    /**
     * Returns the login state. When logged out, it records the action code and fires callback
     * action 1003. A second call before login overwrites the first, so only the latest code is
     * remembered.
     */
    public boolean checkoutLogin(int action) {
        boolean logined = userService.isLogin();
        if (!logined) {
            pendingAction = action;
            if (actionCallback != null) {
                actionCallback.onAction(1003, null);
            }
        }
        return logined;
    }

    /**
     * Without a product, the badge is hidden. The count comes from the shop service as a string,
     * and an empty string or "0" also hides it.
     */
    public void updateCartBadge() {
        if (commodityInfo == null || commodityInfo.mProductInfo == null) {
            binding.cartNums.setVisibility(View.GONE);
            return;
        }
        commodityInfo.mProductInfo.getCmmdtyType();
        String count = SuningApplication.getInstance().getShopService().getCartCount();
        if(TextUtils.isEmpty(count) || "0".equals(count)){
            binding.cartNums.setVisibility(View.GONE);
        }else{
            binding.cartNums.setVisibility(View.VISIBLE);
            binding.cartNums.setText(count);
            int length = count.length();
            // A one-character count such as "7" uses the circle background. Counts of two or more
            // characters, such as "12", use the ellipse.
            binding.cartNums.setBackgroundResource(
                    length < 2 ? R.drawable.bg_shop_num_circle : R.drawable.bg_shop_num_ellipse);
        }
    }

    /**
     * Implements the listener interface with an empty body. The add-to-cart request passes its own
     * anonymous listener instead.
     */
    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {

    }

    /**
     * Fills the reused cmdtyInfos with one ticked main item and a header carrying the activity
     * type and id. Nothing is written when the center product info is missing.
     */
    private void buildCartInfos() {
        CenterGoodsInfo centerProduct = commodityInfo.mCenterProductInfo;
        if (centerProduct != null) {
            if (cmdtyInfos == null) {
                cmdtyInfos = new CmmdtyInfos();
            }
            MainCmmdtyInfo item = new MainCmmdtyInfo();
            // Null or empty codes, shop codes and quantities are all sent as "".
            item.setTickStatus("1");
            item.setCmmdtyCode(nullToEmpty(commodityInfo.mProductInfo.commdtyCode));
            item.setShopCode(nullToEmpty(centerProduct.vendorCode));
            item.setCmmdtyQty(nullToEmpty(centerProduct.goodsCount));
            cmdtyInfos.setMainCmmdtyInfo(item);
            //活动类型处理
            CmmdtyHeadBasicInfo groupItem = new CmmdtyHeadBasicInfo();
            // The activity type is "01" by default and "02" for activity type 3, the same value
            // that selects the flash-sale helper in showCenterActivity.
            groupItem.setActivityType("01");
            if (centerProduct.acticityType == 3) {
                groupItem.setActivityType("02");
            }
            groupItem.setActivityId(nullToEmpty(centerProduct.juId));
            cmdtyInfos.setCmmdtyHeadBasicInfo(groupItem);
        }
    }

    /**
     * Resets only the page views that were actually created, so they reload their content when
     * next bound.
     */
    public void releaseViews() {
        if (goodsGeneralView != null) {
            goodsGeneralView.resetLoadState();
        }
        if (goodsHybridView != null) {
            goodsHybridView.reset();
        }
        if (evaluateView != null) {
            this.evaluateView.reset();
        }
        if (graphicDetailView != null) {
            this.graphicDetailView.reset();
        }
    }

    /**
     * Resets the page views and drops every helper reference. Only the promotion helper gets an
     * explicit countdown stop before it is dropped.
     */
    public void release() {
        releaseViews();
        if (baseInfoController != null) {
            baseInfoController = null;
        }

        if (priceController != null) {
            priceController = null;
        }

        if (activityController != null) {
            activityController = null;
        }

        // stopCountdown runs only for the promotion helper. Every other helper is dropped without
        // a release call.
        if (promotionController != null) {
            promotionController.stopCountdown();
            promotionController = null;
        }
        if (flashSaleController != null) {
            flashSaleController = null;
        }

        if (bottomController != null) {
            bottomController = null;
        }

        if (shopInfoController != null) {
            shopInfoController = null;
        }

        if (serviceController != null) {
            serviceController = null;
        }
    }


    /**
     * Instance field initializers run before the constructor body, so this listener already exists
     * when setupPageAdapter attaches it. It stores the chosen tab on the product, where
     * updateTabColors reads it back.
     */
    private EvaluateTabsView.TabSelectListener evaluateTabListener = new EvaluateTabsView.TabSelectListener() {

        @Override
        public void onTabSelected(int tab) {
            commodityInfo.getProductInfo().selectedEvaluateTabNum = tab;
        }
    };

    /**
     * 展示服务信息
     */
    public void showServiceInfo() {
        // Skips binding once the activity is finishing, so no helper touches a closing screen.
        if ((activity == null) || activity.isFinishing()) {
            return;
        }
        if (serviceController == null) {
            serviceController = new PromotionBinder(activity, binding);
        }
        serviceController.bindPromotion(commodityInfo);

    }

    /**
     * 展示收货、发货信息
     */
    public void showDeliveryInfo() {
        // Same finishing guard as showServiceInfo. Past this point, mCenterProductInfo must be
        // non-null, because it is dereferenced after the shipping line is built.
        if ((activity == null) || activity.isFinishing()) {
            return;
        }

        // The shipping line is built first, then the activity helper is refreshed and the shop
        // block is bound, and only then is the delivery text worked out.
        showShippingInfo();
        if (activityController != null) {
            activityController.refresh();
        }
        if (shopInfoController == null) {
            shopInfoController = new CenterPromotionBinder(activity, binding);
        }
        shopInfoController.bindPromotion(commodityInfo);

        // prepare for deliveryDesc
        CenterGoodsInfo centerProductInfo = commodityInfo.mCenterProductInfo;
        // An empty shop name falls back to the generic other-stores text inside the quoted service
        // line.
        String shopName = TextUtils.isEmpty(centerProductInfo.shopName) ? context.getString(R.string.act_other_stores) : centerProductInfo.shopName;
        String serviceName;
        StringBuilder deliverySource = new StringBuilder();
        // The branches are checked in order: isSWL or isLy, then isGwHwg "2", then isCshop, then
        // the factory-send flag, then the default. A product matching several conditions takes the
        // first one.
        if (centerProductInfo.isSWL || centerProductInfo.isLy) {
            serviceName = context.getResources().getString(R.string.customer_service_text3);
            deliverySource.append(context.getResources().getString(
                    R.string.act_goods_detail_sercive_suning_send));
            // deliveryFlag, deliveryName and deliveryDesc are written back into the shared product
            // model, so any later reader of the center info sees these values.
            centerProductInfo.deliveryFlag = "1";
        } else if ("2".equals(centerProductInfo.isGwHwg)) {
            StringBuilder serviceBuilder = new StringBuilder();
            serviceBuilder.append(context.getString(R.string.act_goods_detail_from))
                    .append("\"").append(shopName).append("\"")
                    .append(context.getString(R.string.customer_service_text1));
            if (!TextUtils.isEmpty(centerProductInfo.itemSource)) {
                serviceBuilder.append(context.getString(R.string.act_goods_detail_itemSource))
                        .append(centerProductInfo.itemSource).append("）");
            }
            serviceName = serviceBuilder.toString();
            deliverySource.append(context.getResources().getString(
                    R.string.act_goods_detail_sercive_shop_send));
            centerProductInfo.deliveryFlag = "2";
        } else if (centerProductInfo.isCshop) {
            StringBuilder serviceBuilder = new StringBuilder();
            serviceBuilder
                    .append(context.getString(R.string.act_goods_detail_from))
                    .append("\"")
                    .append(shopName)
                    .append("\"");
            if (!TextUtils.isEmpty(centerProductInfo.sendCityName)) {
                serviceBuilder.append(context.getString(R.string.customer_service_from))
                        .append("\"")
                        .append(centerProductInfo.sendCityName)
                        .append("\"");
            }
            serviceBuilder.append(context.getString(R.string.customer_service_text1));
            serviceName = serviceBuilder.toString();
            deliverySource.append(context.getResources().getString(
                    R.string.act_goods_detail_sercive_shop_send));
            centerProductInfo.deliveryFlag = "2";
        } else if ("1".equals(centerProductInfo.factorySendFlag)) {
            serviceName = context.getResources().getString(R.string.customer_service_text);
            deliverySource.append(context.getResources().getString(
                    R.string.act_goods_detail_sercive_factory_send));
            centerProductInfo.deliveryFlag = "1";
        } else {
            serviceName = context.getResources().getString(
                    R.string.customer_service_text2);
            deliverySource.append(context.getResources().getString(
                    R.string.act_goods_detail_sercive_suning_send));
            centerProductInfo.deliveryFlag = "1";
        }
        // deliveryName becomes the branch's source text, then the goods-send text, then "&", then
        // the after-purchase text.
        deliverySource.append(context.getResources().getString(
                R.string.act_goods_detail_sercive_goods_send));
        deliverySource.append("&").append(context.getResources().getString(R.string.act_goods_detail_sercive_goods_afterbuy));
        centerProductInfo.deliveryName = deliverySource.toString();
        centerProductInfo.deliveryDesc = serviceName;

        // The text view is only made visible when a description exists; an empty description
        // leaves the view's visibility as it was.
        if (!TextUtils.isEmpty(centerProductInfo.deliveryDesc)) {
            binding.deliveryServiceText
                    .setText(centerProductInfo.deliveryDesc);
            binding.deliveryServiceText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Does nothing before a product is bound. Otherwise it resets all three titles to the grey
     * colour and highlights the selected one.
     */
    private void updateTabColors(int currentTab) {
        if (commodityInfo == null || commodityInfo.mProductInfo == null) {
            return;
        }

        binding.goodsTitle.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
        binding.detailTitle.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
        binding.evelTitle.setTextColor(context.getResources().getColor(R.color.pub_color_444444));

        switch (currentTab) {
            case 1:
                // The detail page binds its data only when it reports data pending, so revisiting
                // tab 1 does not rebind.
                if (goodsHybridView != null && goodsHybridView.isDataPending()) {
                    goodsHybridView.bindCommodityInfo(commodityInfo);
                }
                binding.detailTitle.setTextColor(context.getResources().getColor(R.color.pub_color_FF782D));
                break;
            case 2:
                binding.evelTitle.setTextColor(context.getResources().getColor(R.color.pub_color_FF782D));
                // The review page is filled only when the review tab was enabled at page creation.
                if (hasReviewTab && evaluateView != null) {
                    if (commodityInfo.mEveluateGeneralInfo != null) {
                        List<EveLuateToplabel> labels = commodityInfo.mEveluateGeneralInfo.getmLabelList();
                        ArrayList<EveLuateToplabel> sources = new ArrayList<EveLuateToplabel>();
                        if (labels != null) {
                            sources.addAll(labels);
                            // Removes a leading "01" label, then a leading "02" label, so at most
                            // two entries go. For example, flags [01, 02, 03] become [03], while
                            // [02, 01] become [01].
                            if (sources.size() > 0 && "01".equals(sources.get(0).getFlag())) {
                                sources.remove(0);
                            }
                            if (sources.size() > 0 && "02".equals(sources.get(0).getFlag())) {
                                sources.remove(0);
                            }
                        }

                        // Passes the review tab stored by evaluateTabListener, so the page reopens
                        // on the tab chosen earlier.
                        evaluateView.setData(buildEvaluateProduct(commodityInfo.mProductInfo), sources,
                                commodityInfo.mEveluateGeneralInfo.getGoodRate(), commodityInfo.mProductInfo.selectedEvaluateTabNum,
                                commodityInfo.mEveluateGeneralInfo.getEvaListItemInfo());
                    } else {
                        // Without review summary data, the page gets the product with no labels, a
                        // zero good rate, tab 0 and no list.
                        evaluateView.setData(buildEvaluateProduct(commodityInfo.mProductInfo), null, 0, 0,null);
                    }
                }
                break;
            case 0:
            default:
                binding.goodsTitle.setTextColor(context.getResources().getColor(R.color.pub_color_FF782D));
                break;
        }
    }

    /**
     * 商品详情页展示底部信息
     */
    public void showFooterInfo() {
        // The footer helper is created once and rebound with the current product on every call.
        if (bottomController == null) {
            bottomController = new ArticleViewHolder(activity, binding);
        }
        bottomController.bindArticle(commodityInfo);
    }


    /**
     * 展示评论信息
     */
    public void showEvaluate() {
        if ((activity == null) || activity.isFinishing()) {
            return;
        }
        showEvaluateSummary();
    }

    /**
     * 展示评论总结
     */
    private void showEvaluateSummary() {
        // The summary is shown only when there is at least one review. Otherwise nothing is bound.
        if (commodityInfo.mEveluateGeneralInfo == null || commodityInfo.mEveluateGeneralInfo.getReviewCount() < 1) {
            return;
        }
        if (reviewController == null) {
            reviewController = new EvaluateSection(activity, binding);
        }
        reviewController.bindData(commodityInfo, commodityInfo.mEveluateGeneralInfo, buildEvaluateProduct(commodityInfo.mProductInfo));
    }

    /**
     * Copies the product code into both productCode and prdTypeVal, with prdType fixed to
     * "general". The selected label index comes from the product model.
     */
    private EvaluateProduct buildEvaluateProduct(GoodsDetailInfo productInfo) {
        EvaluateProduct evelProductInfo = new EvaluateProduct();
        evelProductInfo.productCode = productInfo.commdtyCode;
        evelProductInfo.shopId = "0000000000";

        // Only an exact "" keeps the placeholder shop id. Any other supplier code, null included,
        // is copied as is.
        if ("".equals(productInfo.getSupplierCode())) {
            evelProductInfo.shopId = "0000000000";
        } else {
            evelProductInfo.shopId = productInfo.getSupplierCode();
        }
        evelProductInfo.prdType = "general";

        evelProductInfo.prdTypeVal = evelProductInfo.productCode;
        evelProductInfo.selectPosition = productInfo.selectedEvaluateLablenum;

        return evelProductInfo;
    }

    /**
     * 将null转换为""
     *
     * @param str
     * @return
     */
    private String nullToEmpty(String str) {
        // TextUtils.isEmpty treats null and "" alike, so both come back as "".
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setHeaderTitle(String title) {
        // Writes the given text into the commodityService view of the holder.
        binding.commodityService.setText(title);
    }

}
