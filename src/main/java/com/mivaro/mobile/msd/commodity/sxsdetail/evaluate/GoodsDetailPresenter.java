/*
 * Drives a goods detail screen: it takes a CommodityInfoSet, fills the shared view holder with
 * title, spec, freight, delivery, label, badge and price content, and creates helper presenters
 * lazily, keeping each in a field so later calls reuse it. bindCommodityInfo must run first with a
 * non-null set, because most other public show methods read commodityInfo without checking it. The
 * price helpers exclude each other: showPrice and showCenterPrice both start by resetting and
 * dropping every price presenter, so whichever ran last decides what onAddToCartClick,
 * refreshPurchaseState and resumePendingAction act on. Clicks, pager position changes and evaluate
 * tab picks come back through this object. Actions that need a signed-in user are recorded in
 * pendingAction and replayed by resumePendingAction.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.evaluate;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveLuateToplabel;
import com.mivaro.mobile.msd.commodity.evaluate.ui.EvaluateTabsView;
import com.mivaro.mobile.msd.commodity.evaluate.ui.PageSelectListener;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.mobile.msd.commodity.label.model.LabelListBean;
import com.mivaro.mobile.msd.commodity.sxsdetail.adapter.DetailPagerAdapter;
import com.mivaro.mobile.msd.commodity.sxsdetail.callback.ResultListener;
import com.mivaro.mobile.msd.commodity.sxsdetail.customview.GoodsDetailWebView;
import com.mivaro.mobile.msd.commodity.sxsdetail.customview.PositionListener;
import com.mivaro.mobile.msd.commodity.sxsdetail.helper.GoodsDetailViews;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.GoodsDetailInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.ui.DetailTabView;
import com.mivaro.mobile.msd.commodity.sxsdetail.ui.GoodsSXSDetailActivity;
import com.mivaro.mobile.msd.commodity.sxsdetail.ui.PlaceholderDetailView;
import com.mivaro.mobile.msd.commodity.sxscategory.data.CategoryDataFactory;
import com.mivaro.mobile.msd.commodity.sxscategory.data.CategoryDataHolder;
import com.mivaro.mobile.msd.common.statistics.StatisticsIds;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.CmmdtyHeadBasicInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.CmmdtyInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.MainCmmdtyInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.service.CartService;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the click listener for the views wired in bindListeners and showGoodsBaseInfo2;
 * cart-add results arrive through a separate inline listener in onAddToCartClick.
 */
public class GoodsDetailPresenter implements View.OnClickListener, OnResultListener {
    public static final String TAG = GoodsDetailPresenter.class.getSimpleName();
    private boolean isReview = false;//是否展示评论数据
    /**
     * Works as a sliding window: each qualifying click shifts the entries left and writes the
     * newest uptime into the last slot, so slot 0 holds the click from two taps earlier.
     */
    private long[] clickTimes = new long[3];//连续三次点击间隔在500毫秒内时显示规格信息
    /**
     * Last position reported by the scroll container's PositionListener; galleryListener compares
     * each new position against it before overwriting it.
     */
    public int currentIndex = 0;
    public int pendingIndex = 0;
    /**
     * Flips to true on the first position change, so the graphic detail is built and loaded only
     * once per presenter.
     */
    boolean hasScrolled = false;
    /**
     * Action code recorded by requireLogin when the user is not signed in: 1 activity buy, 2 group
     * buy, 3 open cart, 0 none; resumePendingAction replays it and sets it back to 0.
     */
    public int pendingAction = 0;
    /**
     * Guards bindListeners so listeners are attached for the first bound product only, not again
     * for each later product.
     */
    private boolean listenersPending = true;

    final GoodsSXSDetailActivity activity;
    final GoodsDetailViews viewBinding;
    /**
     * Application context rather than the activity; used here for string and color resources.
     */
    Context context;
    private CartService shoppingService;
    private UserService userService;
    final ResultListener actionListener;
    private final ImageLoader imageLoader;
    /**
     * Replaced on every non-null bindCommodityInfo; the show methods and both inner listeners
     * always read the current value.
     */
    CommodityInfoSet commodityInfo;// 商品详情数据
    /**
     * Request body reused across cart adds; fillCmmdtyInfos overwrites its main item and header
     * info on each add.
     */
    private CmmdtyInfos cmmdtyInfos;// 加入购物车数据

    private CategoryDataHolder categoryInfo;

    /**
     * Page views are cached across products; setupContentAdapter puts them into a new adapter each
     * time and resetViews clears their content.
     */
    private PlaceholderDetailView baseInfoView;//商品基本信息
    private DetailTabView promoView;//优惠了解信息
    private EvaluateTabsView evaluateView;//商品评论信息
    private DetailTabView detailImageView;
    private GoodsDetailWebView detailWebView;//图文详情

    private ProductImagePresenter headerView;
    /**
     * After showPrice or showCenterPrice at most one price presenter in this group is non-null,
     * because both call releaseModules first.
     */
    private PriceInfoPresenter fixedPricePresenter;//固定价格展示业务逻辑
    private PriceBinder centerGoodsPresenter;
    private CommodityPricePresenter activityBuyPresenter;//活动价格展示业务逻辑，包括限购信息加载处理
    private CountdownPriceController activityPresenter;//活动商品价格
    private ActivityPricePresenter groupBuyPresenter;//团购价格展示业务逻辑
    private PromotionBannerPresenter serviceView;
    private PromotionPresenter shopInfoView;
    private ArticleInfoBinder recommendPresenter;
    private EvaluateSection reviewPresenter;

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {

    }

    /**
     * Pulls the cart and user services from the application singleton and builds the category data
     * holder once; its source value, activity code and support flag feed the summary and service
     * texts.
     */
    public GoodsDetailPresenter(GoodsSXSDetailActivity activity, GoodsDetailViews viewBinding, ResultListener actionListener,
                                ImageLoader imageLoader) {
        this.activity = activity;
        this.viewBinding = viewBinding;
        context = SuningApplication.getInstance().getApplicationContext();
        shoppingService = SuningApplication.getInstance().getShoppingService();
        userService = SuningApplication.getInstance().getUserService();
        this.actionListener = actionListener;
        this.imageLoader = imageLoader;
        categoryInfo = new CategoryDataFactory().create();
    }

    // 填充基本信息
    public void bindCommodityInfo(CommodityInfoSet goodsInfo) {
        if (goodsInfo != null) {
            commodityInfo = goodsInfo;
            setupContentAdapter();

            if (headerView == null) {
                // The header presenter is created once and rebound for each product.
                headerView = new ProductImagePresenter(activity, viewBinding, imageLoader);
            }
            headerView.bindCommodityInfo(commodityInfo);
            showGoodsBaseInfo2();
            this.showShopBadge();
            // Only the first call attaches listeners; later calls return at once because
            // listenersPending is already false.
            bindListeners();
        }
    }


    /**
     * 填充详情tab
     */
    private void setupContentAdapter() {
        // The page layout depends on the commodity type; each call builds a fresh
        // DetailPagerAdapter but reuses page views created earlier.
        String cmmdtyType = commodityInfo.mProductInfo.getCmmdtyType();
        // Types "10", "11" and "30" get a single base-info page with the title shown and the
        // coupon layout hidden, the same result as the final else branch.
        if ("10".equals(cmmdtyType) || "11".equals(cmmdtyType) || "30".equals(cmmdtyType)) {
            final ArrayList<View> views = new ArrayList<>();

            if (baseInfoView == null) {
                baseInfoView = new PlaceholderDetailView(activity, viewBinding);
            }
            views.add(baseInfoView);
            DetailPagerAdapter detailPagerAdapter = new DetailPagerAdapter(views);
            viewBinding.imageViewPager.setAdapter(detailPagerAdapter);

            viewBinding.couponLayout.setVisibility(View.GONE);
            viewBinding.titleText.setVisibility(View.VISIBLE);
        } else if ("20".equals(cmmdtyType)) {
            final ArrayList<View> views = new ArrayList<>();

            if (baseInfoView == null) {
                baseInfoView = new PlaceholderDetailView(activity, viewBinding);
            }
            if (promoView == null) {
                promoView = new DetailTabView(activity, viewBinding);
            }
            if (evaluateView == null) {
                // isReview is set only here, when the evaluate view is first built; later products
                // reuse both the view and this value.
                isReview = "0".equals(commodityInfo.mProductInfo.getIsReview());
                evaluateView = new EvaluateTabsView(activity, isReview);
                // Tab picks inside the evaluate view are written onto the current product through
                // tabListener.
                evaluateView.setPageListener(tabListener);
            }
            views.add(baseInfoView);
            views.add(promoView);
            views.add(evaluateView);
            DetailPagerAdapter detailPagerAdapter = new DetailPagerAdapter(views);
            viewBinding.imageViewPager.setAdapter(detailPagerAdapter);
            viewBinding.couponLayout.setVisibility(View.VISIBLE);
            viewBinding.titleText.setVisibility(View.GONE);

        } else {
            final ArrayList<View> views = new ArrayList<>();

            if (baseInfoView == null) {
                baseInfoView = new PlaceholderDetailView(activity, viewBinding);
            }
            views.add(baseInfoView);
            DetailPagerAdapter detailPagerAdapter = new DetailPagerAdapter(views);
            viewBinding.imageViewPager.setAdapter(detailPagerAdapter);
            viewBinding.couponLayout.setVisibility(View.GONE);
            viewBinding.titleText.setVisibility(View.VISIBLE);
        }
    }

    //填充商品摘要信息
    private void showGoodsBaseInfo2() {
        // Type "20" shows the install layout with the product name in promotionText; every other
        // type shows the attribute container with name, delivery hint and guarantee text.
        if("20".equals(commodityInfo.mProductInfo.getCmmdtyType())){
            viewBinding.attrContainer.setVisibility(View.GONE);
            viewBinding.installLayout.setVisibility(View.VISIBLE);
            viewBinding.attrLayout.setVisibility(View.GONE);

            viewBinding.promotionText.setText(commodityInfo.mProductInfo.commdtyName);

        }else {
            viewBinding.installLayout.setVisibility(View.GONE);
            viewBinding.attrContainer.setVisibility(View.VISIBLE);
            String sourceValue = categoryInfo.getSourceValue();
            String activityCode = categoryInfo.getActivityCode();
            String type = commodityInfo.mProductInfo.getCmmdtyType();
            // Only type "11" sets the hint button text and shows the SKU price; type "30" and all
            // other types pick their delivery hint in the else branch.
            if ("11".equals(type)) {
                viewBinding.hintText.setText(context.getString(R.string.immediately_reserve));
                viewBinding.skuPriceText.setVisibility(View.VISIBLE);
                viewBinding.deliveryText.setText(context.getString(R.string.tomorrow_arrive_tips));
            } else {
                viewBinding.skuPriceText.setVisibility(View.GONE);
                viewBinding.deliveryText.setText("30".equals(type) ? context.getString(R.string.an_hour_arrive) : context.getString(R.string.hour_arrive_tips));
            }
            viewBinding.skuNameText.setText(commodityInfo.mProductInfo.commdtyName);
            // The guarantee line needs both category values and is hidden if either is null or
            // empty; otherwise source value and activity code fill the two arguments of
            // business_span in that order.
            if (TextUtils.isEmpty(sourceValue) || TextUtils.isEmpty(activityCode)) {
                viewBinding.guaranteeText.setVisibility(View.GONE);
            } else {
                viewBinding.guaranteeText.setText(String.format(context.getString(R.string.business_span), sourceValue, activityCode));
                viewBinding.guaranteeText.setVisibility(View.VISIBLE);
            }
        }
        viewBinding.stockTipText.setText(commodityInfo.mProductInfo.commdtyCode);
        // The spec layout starts hidden for every product; only the triple click handled in
        // onClick reveals it.
        viewBinding.specLayout.setVisibility(View.GONE);
        // Builds standard, then "/" and unit: standard "500g" with unit "bag" gives "500g/bag", a
        // null standard with unit "bag" gives "/bag", and an empty unit leaves only the standard.
        StringBuilder str = new StringBuilder(commodityInfo.getProductInfo().getCmmdtyStandard() == null ? "" : commodityInfo.getProductInfo().getCmmdtyStandard());
        if (!TextUtils.isEmpty(commodityInfo.getProductInfo().getCmmdtyUnit())) {
            str.append("/").append(commodityInfo.getProductInfo().getCmmdtyUnit());
        }
        viewBinding.sellerText.setText(str.toString());

        String title = commodityInfo.mProductInfo.getServiceDesc();
        SuningLog.d(TAG, "showGoodsBaseInfo(" + title + ")");
        // Runs after the type branch, so for type "20" the attribute layout hidden above is shown
        // again when a service description exists; clicks on it feed the triple-click counter.
        if (TextUtils.isEmpty(title)) {
            viewBinding.attrLayout.setVisibility(View.GONE);
        } else {
            viewBinding.attrLayout.setVisibility(View.VISIBLE);
            viewBinding.attrLayout.setOnClickListener(this);
        }

        //商品特有标签
        if (!TextUtils.isEmpty(commodityInfo.mProductInfo.getCmmdtyTips())) {
            viewBinding.shopEntryText.setText(commodityInfo.mProductInfo.getCmmdtyTips());
            viewBinding.shopEntryText.setVisibility(View.VISIBLE);
        } else {
            viewBinding.shopEntryText.setVisibility(View.GONE);
        }

        // Only an image-text flag of exactly "1" shows the shop info layout and hands the bottom
        // hint, bottom bar and logo views to the scroll container.
        if (!TextUtils.isEmpty(commodityInfo.mProductInfo.getImgTextFlag()) && "1".equals(commodityInfo.mProductInfo.getImgTextFlag())) {
            viewBinding.shopInfoLayout.setVisibility(View.VISIBLE);
            viewBinding.scrollContainer.bindHintViews(viewBinding.bottomHint, viewBinding.bottomBarLayout, viewBinding.shopLogoIcon);
        } else {
            viewBinding.shopInfoLayout.setVisibility(View.GONE);
        }
    }
    // 填充营销标签
    public void showMarketingLabels() {
        // Both icons are hidden first so labels from a previous product do not linger; each
        // reappears only when a matching label with a non-empty image path is found.
        viewBinding.shareIcon.setVisibility(View.GONE);
        viewBinding.cartIcon.setVisibility(View.GONE);
        String priceType = commodityInfo.mCommdtyPriceInfo.getPriceType();
        if (commodityInfo.mPopLabels != null && !commodityInfo.mPopLabels.isEmpty()) {
            for (LabelBean bean : commodityInfo.mPopLabels) {
                // Scene "03" labels go to shareIcon only when the price type is neither "11" nor
                // "12"; scene "04" labels go to cartIcon whatever the price type. Only the first
                // entry of a bean's list is used, and a later bean of the same scene loads over an
                // earlier one.
                if ("03".equals(bean.getLabelScene()) && !"11".equals(priceType) && !"12".equals(priceType)) {
                    if (bean.getLabelList() != null && !bean.getLabelList().isEmpty()) {
                        LabelListBean listBean = bean.getLabelList().get(0);
                        if (!TextUtils.isEmpty(listBean.getLabelPath())) {
                            viewBinding.shareIcon.setVisibility(View.VISIBLE);
                            imageLoader.loadImage(listBean.getLabelPath(), viewBinding.shareIcon);
                        }
                    }
                } else if ("04".equals(bean.getLabelScene())) {
                    if (null != bean.getLabelList() && !bean.getLabelList().isEmpty()) {
                        LabelListBean listBean = bean.getLabelList().get(0);
                        if (!TextUtils.isEmpty(listBean.getLabelPath())) {
                            viewBinding.cartIcon.setVisibility(View.VISIBLE);
                            imageLoader.loadImage(listBean.getLabelPath(), viewBinding.cartIcon);
                        }
                    }
                }
            }
        }
        // The header labels are refreshed even when the product has no pop labels.
        if (headerView != null) {
            headerView.refreshLabels();
        }
    }
    // 填充服务信息和防伪信息
    public void showServiceInfo() {
        // With logistics info the texts come from it; without it the service text falls back to
        // free shipping, the score text to no delivery info, and the hint button is disabled and
        // greyed.
        if (commodityInfo.mLogisticsInfo != null) {
            if ("30".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
                viewBinding.serviceText.setText(context.getString(R.string.wait_half_hour_tips));
            } else {
                // Fare and threshold go through StringUtil.parseIntByString; a positive fare shows
                // the shipping-fee text filled with the threshold, e.g. fare "6" and snslt "49"
                // put "49" into the format, while fare "0" shows free shipping.
                int freightPrice = StringUtil.parseIntByString(commodityInfo.mLogisticsInfo.getFreightFare());
                int freeSale = StringUtil.parseIntByString(commodityInfo.mLogisticsInfo.getSnslt());
                String saleString = freightPrice > 0 ? String.format(context.getString(R.string.cmmdty_shipping_fee), String.valueOf(freeSale)) : context.getString(R.string.cmmdty_free_shipping);
                viewBinding.serviceText.setText(saleString);
            }
            // Boolean.valueOf(String) is true only for "true" in any letter case, so a null or any
            // other support flag shows the closed-business delivery text before the postage age is
            // looked at.
            if (!Boolean.valueOf(categoryInfo.getSupportFlag())) {
                viewBinding.shopScoreText.setText(context.getString(R.string.delivery_time_for_close_business3));
            } else if (!TextUtils.isEmpty(commodityInfo.mLogisticsInfo.getPostAge())) {
                viewBinding.shopScoreText.setText(commodityInfo.mLogisticsInfo.getPostAge());
            } else {
                viewBinding.shopScoreText.setText(context.getString(R.string.cmmdty_no_delivery_info));
            }
            // Sale type "1" disables the hint button; other values leave the state that
            // showGoodsBaseInfo2 or an earlier call set.
            if (!TextUtils.isEmpty(commodityInfo.mLogisticsInfo.getSaleType()) && "1".equals(commodityInfo.mLogisticsInfo.getSaleType())) {
                //添加智能云的文案显示和按钮状态
                viewBinding.hintText.setText(R.string.no_sale);
                viewBinding.hintText.setEnabled(false);
                viewBinding.hintText.setTextColor(context.getResources().getColor(R.color.pub_color_F2F2F2));
            }
        } else {
            viewBinding.serviceText.setText(context.getString(R.string.cmmdty_free_shipping));
            viewBinding.shopScoreText.setText(context.getString(R.string.cmmdty_no_delivery_info));
            //添加智能云的文案显示和按钮状态
            viewBinding.hintText.setText(R.string.no_sale);
            viewBinding.hintText.setEnabled(false);
            viewBinding.hintText.setTextColor(context.getResources().getColor(R.color.pub_color_F2F2F2));
        }
    }

    //填充商品价格
    public void showPrice() {
        // releaseModules nulls every price presenter first, so the null checks below always end up
        // creating a fresh presenter for this call.
        releaseModules();
        String priceType = commodityInfo.mCommdtyPriceInfo.getPriceType();
        // 10 固定价格，11 活动价格，12 团购价格
        if ("10".equals(priceType)) {
            if (fixedPricePresenter == null) {
                fixedPricePresenter = new PriceInfoPresenter(activity, viewBinding, imageLoader);
            }
            fixedPricePresenter.bindPriceInfo(commodityInfo);
        } else if ("11".equals(priceType)) {
            // leftCount stays 0 when there is no activity info, which routes to the alert and the
            // fixed-price fallback below.
            int leftCount = 0;
            if (commodityInfo.mCommdtyPriceInfo.getActivityInfo() != null) {
                leftCount = StringUtil.parseIntByString(commodityInfo.mCommdtyPriceInfo.getActivityInfo().getLeftCount());
            }
            if (leftCount > 0) {
                if (activityBuyPresenter == null) {
                    activityBuyPresenter = new CommodityPricePresenter(activity, viewBinding, actionListener);
                }
                activityBuyPresenter.bindCommodityInfo(commodityInfo);
                // The limited purchase quantity is requested only for a signed-in user.
                if (userService.isLogin()) {
                    activityBuyPresenter.requestLimitedQty();
                }
            } else {
                // With no stock left for the activity, the user gets an alert and the price is
                // shown through the fixed-price presenter instead.
                String alertMsg = String.format(context.getString(R.string.no_limit_product4));
                activity.displayAlertMessag(alertMsg, context.getString(R.string.pub_i_know), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {}
                });

                if (fixedPricePresenter == null) {
                    fixedPricePresenter = new PriceInfoPresenter(activity, viewBinding, imageLoader);
                }
                fixedPricePresenter.bindPriceInfo(commodityInfo);
            }
        } else if ("12".equals(priceType)) {
            if (groupBuyPresenter == null) {
                groupBuyPresenter = new ActivityPricePresenter(activity, viewBinding, actionListener);
            }
            groupBuyPresenter.updateCommodityInfo(commodityInfo);
        } else {
            if (fixedPricePresenter == null) {
                fixedPricePresenter = new PriceInfoPresenter(activity, viewBinding, imageLoader);
            }
            fixedPricePresenter.bindPriceInfo(commodityInfo);
        }
    }

    /**
     * Also clears all price presenters first, so calling it after showPrice replaces whatever
     * showPrice set up. Activity type 3 uses the countdown controller, any other value the plain
     * PriceBinder, and null center info leaves no price presenter at all.
     */
    public void showCenterPrice() {
        releaseModules();
        CenterGoodsInfo product = commodityInfo.mCenterProductInfo;
        if (null != product) {
            if (product.acticityType == 3) {
                if (activityPresenter == null) {
                    activityPresenter = new CountdownPriceController(activity, viewBinding);
                }
                activityPresenter.bindData(commodityInfo);
            } else {
                if (centerGoodsPresenter == null) {
                    centerGoodsPresenter = new PriceBinder(viewBinding);
                }
                centerGoodsPresenter.bindData(commodityInfo);
            }
        }
    }

    /**
     * 填充运费、库存信息
     */
    private void showFreightInfo() {
        // Builds one hint line from a freight part and a ship-offset part and shows it in
        // giftText; returns without touching the view when there is no center product info.
        CenterGoodsInfo product = commodityInfo.mCenterProductInfo;
        if (product == null) {
            return;
        }

        StringBuilder hintString = new StringBuilder();
        // hkflag "Y" yields the free-shipping text outright; otherwise a store that is isCshop and
        // neither isSWL nor isLy uses the shop rule and everything else the self-run rule, each
        // short-circuited to free shipping by quanChangFare "0".
        if ("Y".equals(product.hkflag)) {
            hintString.append(context.getString(R.string.cmmdty_free_shipping));
        } else if (product.isCshop && !product.isSWL && !product.isLy) {
            if ("0".equals(product.quanChangFare)) {
                hintString.append(context.getString(R.string.cmmdty_free_shipping));
            } else {
                hintString.append(buildShopFreightHint(product));
            }
        } else {
            if ("0".equals(product.quanChangFare)) {
                hintString.append(context.getString(R.string.cmmdty_free_shipping));
            } else {
                hintString.append(buildSelfFreightHint(product));
            }
        }
        // The ship-offset text is appended unless factorySendFlag is "1", joined by " / " when a
        // freight part already exists, e.g. the free-shipping text, " / ", then the offset text.
        if (!"1".equals(product.factorySendFlag) && !TextUtils.isEmpty(product.getShipOffSetText())) {
            if (!TextUtils.isEmpty(hintString)) {
                hintString.append(" / ");
            }
            hintString.append(product.getShipOffSetText());
        }
        // When both parts are empty the view is hidden, and the no-delivery text is still written
        // into it.
        if (!TextUtils.isEmpty(hintString)) {
            viewBinding.giftText.setVisibility(View.VISIBLE);
            viewBinding.giftText.setText(hintString.toString());
        } else {
            viewBinding.giftText.setVisibility(View.GONE);
            viewBinding.giftText.setText(context.getString(R.string.cmmdty_no_delivery_info));
        }
    }

    //自营运费计算
    private String buildSelfFreightHint(CenterGoodsInfo product) {
        // Returns "" when the threshold snslt is empty, cannot be parsed or parses to 0.
        String result = "";
        String freeFare = product.snslt;
        String price = product.sellingPrice;
        if (TextUtils.isEmpty(freeFare)) {
            return result;
        }

        double freePrice = 0;
        double calculatePrice = 0;
        String fare = product.fare;

        try {
            freePrice = Double.parseDouble(freeFare);
            // When isPass is "1" and isTmSpacePrice is set, tmLowSellingPrice is compared against
            // the threshold instead of sellingPrice.
            if ("1".equals(product.isPass) && product.isTmSpacePrice) {
                calculatePrice = Double.parseDouble(String.valueOf(product.tmLowSellingPrice));
            } else {
                calculatePrice = Double.parseDouble(price);
            }
        } catch (NumberFormatException e) {
            freePrice = 0;
        }

        if (freePrice == 0) {
            return result;
        }

        // Example: threshold "99" and price "59": 59 < 99 and isPass is not "1", so the result is
        // the fare text, ",", then the threshold text with "99". Price "120" gives the
        // free-shipping text; a zero price, or isPass "1", below the threshold leaves "".
        if (calculatePrice < freePrice) {
            if (0 != calculatePrice) {
                if (Double.compare(0, calculatePrice) != 0 && !"1".equals(product.isPass)) {
                    result = String.format(context.getString(R.string.cmmdty_shipping_fee2), fare) + "," + String.format(context.getString(R.string.cmmdty_shipping_fee), product.snslt);
                }
            }
        } else {
            result = context.getString(R.string.cmmdty_free_shipping);
        }

        return result;
    }


    //C店运费计算
    private String buildShopFreightHint(CenterGoodsInfo product) {
        // Returns "" for an empty fare, fare "-1", or a store that is not a plain C store (isCshop
        // false, or isSWL or isLy set).
        String feeHint = product.getFare();
        if (TextUtils.isEmpty(feeHint) || !product.isCshop || product.isSWL || product.isLy || "-1".equals(feeHint)) {
            feeHint = "";
        } else {
            double freeFare = StringUtil.getDoubleFromStr(feeHint);
            // Zero-like fares ".00", "0" and "0.00", or a fare already equal to the free-shipping
            // string, all map to the free-shipping text.
            if (".00".equals(feeHint) || "0".equals(feeHint) || "0.00".equals(feeHint) || context.getResources().getString(R.string.cmmdty_free_shipping).equals(product.fare)) {
                feeHint = context.getResources().getString(R.string.cmmdty_free_shipping);
            } else {
                // Example: fare "8" with mFreeFareText present gives the shipping_fee2 text for
                // "8", then ",", then mFreeFareText. Without that text a positive fare gives only
                // the formatted fee, and a fare that does not parse above 0 keeps its raw string.
                if (!TextUtils.isEmpty(product.mFreeFareText)) {
                    StringBuilder sb = new StringBuilder();
                    if (freeFare > 0) {
                        sb.append(String.format(context.getString(R.string.cmmdty_shipping_fee2), feeHint));
                    } else {
                        sb.append(feeHint);
                    }
                    feeHint = sb.append(",").append(product.mFreeFareText).toString();
                } else {
                    if (freeFare > 0) {
                        feeHint = String.format(context.getString(R.string.cmmdty_shipping_fee2), feeHint);
                    }
                }
            }
        }
        return feeHint;
    }


    /**
     * Acts on whichever presenter showCenterPrice left, the countdown controller first; after
     * showPrice both fields are null and nothing happens.
     */
    public void refreshPurchaseState() {
        if (activityPresenter != null) {
            activityPresenter.refreshPurchaseButton();
        } else if (centerGoodsPresenter != null) {
            centerGoodsPresenter.disableIfSpecialSale();
        }
    }


    //绑定操作事件监听
    private void bindListeners() {
        // Clears the bottom hint listener, routes scroll positions to galleryListener and pager
        // page changes to an IndicatorPageListener that holds this presenter.
        if (listenersPending) {
            listenersPending = false;
            viewBinding.bottomHint.setHintListener(null);
            viewBinding.scrollContainer.setPositionListener(galleryListener);
            viewBinding.skuNameText.setOnClickListener(this);
            viewBinding.promotionText.setOnClickListener(this);
            viewBinding.bottomIcon.setOnClickListener(this);
            viewBinding.hintText.setOnClickListener(this);
            viewBinding.tipText.setOnClickListener(this);
            viewBinding.promotionLayout.setOnClickListener(this);
            viewBinding.promotionIcon.setOnClickListener(this);
            viewBinding.searchText.setOnClickListener(this);
            viewBinding.priceText.setOnClickListener(this);
            viewBinding.originalPriceText.setOnClickListener(this);
            viewBinding.priceTagText.setOnClickListener(this);
            IndicatorPageListener pageListener = new IndicatorPageListener(this);
            viewBinding.imageViewPager.setOnPageChangeListener(pageListener);
        }
    }

    //显示缩放后的主图
    public void refreshHeader() {
        if (headerView != null) {
            headerView.showZoomedImage();
        }
    }

    /**
     * Requires image-text flag "1". Type "20" appends a DetailTabView to bottomActionLayout once
     * and rebinds it for each product; other types append a full-size web view once, register it
     * with the scroll container, and load the link only when the view reports it needs loading and
     * the link is non-empty.
     */
    public void showGraphicDetail() {
        if (!TextUtils.isEmpty(commodityInfo.mProductInfo.getImgTextFlag()) && "1".equals(commodityInfo.mProductInfo.getImgTextFlag())) {
            if("20".equals(commodityInfo.mProductInfo.getCmmdtyType())){
                if (detailImageView == null) {
                    detailImageView = new DetailTabView(activity, viewBinding);
                    viewBinding.bottomActionLayout.addView(detailImageView);
                }
                detailImageView.bind(commodityInfo);
            }else {
                if (detailWebView == null) {
                    detailWebView = new GoodsDetailWebView(activity);
                    LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    viewBinding.bottomActionLayout.addView(detailWebView,params);
                    viewBinding.scrollContainer.setDetailWebView(detailWebView);
                }

                if (detailWebView.needLoad() && !TextUtils.isEmpty(commodityInfo.mProductInfo.getGraphicDetailLink())) {
                    detailWebView.loadUrl(commodityInfo.mProductInfo.getGraphicDetailLink());
                }
            }
        }
    }

    /**
     * 请求登录后继续操作
     */
    public void resumePendingAction() {
        // Replays the action requireLogin recorded: codes 1 and 2 run only if their price
        // presenter still exists, and code 3 opens the cart page chosen by type as onClick does.
        // pendingAction is cleared in every case, so a second call does nothing.
        switch (pendingAction) {
            case 1://立即购买
                if (activityBuyPresenter != null) {
                    activityBuyPresenter.onBuyClick();
                }
                break;
            case 2://团购
                if (groupBuyPresenter != null) {
                    groupBuyPresenter.addToCart();
                }
                break;
            case 3://购物车
                if (commodityInfo != null && commodityInfo.mProductInfo != null
                        && "30".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
                    new PageNavigator(activity).openSXSShopcart();
                } else {
                    new PageNavigator(activity).openSXSCartList();
                }
                break;
        }
        pendingAction = 0;
    }

    /**
     * Each existing presenter resets its views before its field is nulled; afterwards all five
     * price fields are null and the next show call builds new ones.
     */
    private void releaseModules() {
        if (fixedPricePresenter != null) {
            fixedPricePresenter.resetPriceInfo();
            fixedPricePresenter = null;
        }
        if (centerGoodsPresenter != null) {
            centerGoodsPresenter.resetView();
            centerGoodsPresenter = null;
        }
        if (activityPresenter != null) {
            activityPresenter.resetView();
            activityPresenter = null;
        }
        if (activityBuyPresenter != null) {
            activityBuyPresenter.resetPriceViews();
            activityBuyPresenter = null;
        }
        if (groupBuyPresenter != null) {
            groupBuyPresenter.resetPriceViews();
            groupBuyPresenter = null;
        }
    }

    /**
     * Must run before currentIndex is updated, since it compares the target with the old index;
     * equal indexes do nothing. Moving forward disables pager swiping and ends with the title
     * visible and coupon layout gone; moving back re-enables swiping and ends with the title gone
     * and coupon layout visible.
     */
    private void animateTabSwitch(int tabIndex) {
        Animation outAnim;
        Animation inAnim;
        if (currentIndex < tabIndex) {
            viewBinding.imageViewPager.setScrollEnabled(false);
            outAnim = AnimationUtils.loadAnimation(activity, R.anim.activity_slide_up_in);
            inAnim = AnimationUtils.loadAnimation(activity, R.anim.activity_slide_dwon_in);
            // Only outAnim carries a listener; the visibility changes are driven by the title
            // animation while inAnim runs on the coupon layout alone.
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    viewBinding.titleText.setVisibility(View.GONE);
                    viewBinding.couponLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewBinding.titleText.setVisibility(View.VISIBLE);
                    viewBinding.couponLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            viewBinding.titleText.startAnimation(outAnim);
            viewBinding.couponLayout.startAnimation(inAnim);
        } else if (currentIndex > tabIndex) {
            viewBinding.imageViewPager.setScrollEnabled(true);
            outAnim = AnimationUtils.loadAnimation(activity, R.anim.activity_slide_up_out);
            inAnim = AnimationUtils.loadAnimation(activity, R.anim.activity_slide_dwon_out);
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    viewBinding.titleText.setVisibility(View.VISIBLE);
                    viewBinding.couponLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewBinding.titleText.setVisibility(View.GONE);
                    viewBinding.couponLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            viewBinding.titleText.startAnimation(outAnim);
            viewBinding.couponLayout.startAnimation(inAnim);
        }
    }

    /**
     * Checks presenters in priority order: an activity-buy presenter in promotion, then a
     * group-buy one in promotion, then a countdown in activity or any plain center presenter;
     * otherwise code 1004 goes to actionListener. The first two need a signed-in user and record
     * action 1 or 2 when there is none.
     */
    private void onAddToCartClick(){
        if (activityBuyPresenter != null && activityBuyPresenter.isInPromotion()) {
            if (requireLogin(1)) {
                activityBuyPresenter.onBuyClick();
            }
        } else if (groupBuyPresenter != null && groupBuyPresenter.isInPromotion()) {
            if (requireLogin(2)) {
                groupBuyPresenter.addToCart();
            }
        } else if ((activityPresenter != null && activityPresenter.isInActivity()) || centerGoodsPresenter != null) {
            // 活动商品直接加入购物车
            fillCmmdtyInfos();
            // The center product is added to the cart directly; success zooms the header image and
            // refreshes the badge, failure toasts the server's message or, when there is none, the
            // no-network text.
            shoppingService.addCmmdty(cmmdtyInfos, new OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    if (result != null && result.isSuccess()) {
                        refreshHeader();
                        showShopBadge();
                    } else {
                        if (result != null && !TextUtils.isEmpty(result.getErrorMessage())) {
                            activity.displayToast(result.getErrorMessage());
                        } else {
                            activity.displayToast(context.getString(R.string.network_withoutnet));
                        }
                    }
                }
            });
        } else {
            if (actionListener != null) {
                actionListener.onResult(1004, null);
            }
        }
    }

    /**
     * Most branches end by logging a statistics event tagged "cmmdtyCode@" followed by the current
     * product code.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sku_detail_search_product_text://搜同款
                if (actionListener != null) {
                    actionListener.onResult(1007, null);
                }
                activity.statisticsOnClick(StatisticsIds.SEARCH_SAME_PRODUCT, "cmmdtyCode@" + commodityInfo.mProductInfo.commdtyCode);
                break;
            case R.id.tv_cart://购物车
                if (requireLogin(3)) {
                    if(commodityInfo!=null&&commodityInfo.mProductInfo!=null){
                        if("30".equals(commodityInfo.mProductInfo.getCmmdtyType())){
                            new PageNavigator(activity).openSXSShopcart();
                        }else {
                            new PageNavigator(activity).openSXSCartList();
                        }
                    }else {
                        new PageNavigator(activity).openSXSCartList();
                    }
                }
                // Logged whether or not requireLogin let the cart page open; a blocked open is
                // replayed later through pendingAction 3.
                activity.statisticsOnClick(StatisticsIds.OPEN_CART, "cmmdtyCode@" + commodityInfo.mProductInfo.commdtyCode);
                break;
            case R.id.btn_add_cart_init:
                onAddToCartClick();
                activity.statisticsOnClick(StatisticsIds.ADD_TO_CART, "cmmdtyCode@" + commodityInfo.mProductInfo.commdtyCode);
                break;
            case R.id.sku_detail_attr_layout:
            case R.id.introduction_text:
                /*获取点击的时间戳*/
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                // Only clicks on the attribute layout or the introduction text update the window,
                // so clicks elsewhere do not reset the count.
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                // Example: clicks at uptime 1000, 1200 and 1400 leave the window as 1000, 1200,
                // 1400, and 1000 >= 1400 - 500 shows the spec layout; clicks at 1000, 1200 and
                // 1600 do not, since 1000 < 1100.
                if (clickTimes[0] >= (SystemClock.uptimeMillis() - 500)) {
                    viewBinding.specLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.sku_detail_base_tab: //基本信息
                // The three tab ids select pager items 0, 1 and 2, the page order
                // setupContentAdapter builds for type "20".
                viewBinding.imageViewPager.setCurrentItem(0);
                break;
            case R.id.sku_detail_discount_tab: //优惠政策
                viewBinding.imageViewPager.setCurrentItem(1);
                break;
            case R.id.sku_detail_review_tab: //评论综述
                viewBinding.imageViewPager.setCurrentItem(2);
                break;
            case R.id.splendid_logo_text://进商户首页
                if (actionListener != null) {
                    actionListener.onResult(1001, null);
                }
                activity.statisticsOnClick(StatisticsIds.SHOP_HOME, "cmmdtyCode@" + commodityInfo.mProductInfo.commdtyCode);
                break;
            case R.id.logo_enter_tips_text://进商户全部商品
                if (actionListener != null) {
                    actionListener.onResult(1008, null);
                }
                activity.statisticsOnClick(StatisticsIds.SHOP_ALL_GOODS, "cmmdtyCode@" + commodityInfo.mProductInfo.commdtyCode);
                break;
            case R.id.scroll_bottom_hint:
                viewBinding.scrollContainer.togglePage();
                break;
            case R.id.rl_service_area:
                if (actionListener != null) {
                    actionListener.onResult(1009, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true for a signed-in user with no side effect; otherwise stores actionValue in
     * pendingAction, reports code 1003 to actionListener and returns false, so callers skip the
     * action until resumePendingAction replays it.
     */
    public boolean requireLogin(int actionValue) {
        if (!userService.isLogin()) {
            pendingAction = actionValue;
            if (actionListener != null) {
                actionListener.onResult(1003, null);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads the cached cart count text from the shop service; empty or "0" hides the badge. One
     * character uses the orange background and two or more the yellow one, e.g. "7" orange, "12"
     * or "99+" yellow.
     */
    public void showShopBadge() {
        if (commodityInfo != null && commodityInfo.mProductInfo != null) {
            commodityInfo.mProductInfo.getCmmdtyType();
            String cacheCount = SuningApplication.getInstance().getShopService().getCartCountText();
            if (!TextUtils.isEmpty(cacheCount) && !"0".equals(cacheCount)) {
                viewBinding.inputText.setVisibility(View.VISIBLE);
                viewBinding.inputText.setText(cacheCount);
                int length = cacheCount.length();
                viewBinding.inputText.setBackgroundResource(length < 2 ? R.drawable.bg_coupon_expire_orange : R.drawable.bg_coupon_expire_yellow);
            } else {
                viewBinding.inputText.setVisibility(View.GONE);
            }
        } else {
            viewBinding.inputText.setVisibility(View.GONE);
        }
    }

    //加入购物车接口数据
    private void fillCmmdtyInfos() {
        // Does nothing without center product info; otherwise it replaces the main item and header
        // info on the shared cmmdtyInfos, ticking the item "1" and sending missing fields as "".
        CenterGoodsInfo productInfos = commodityInfo.mCenterProductInfo;
        if (null != productInfos) {
            if (cmmdtyInfos == null) {
                cmmdtyInfos = new CmmdtyInfos();
            }
            MainCmmdtyInfo item = new MainCmmdtyInfo();
            item.setTickStatus("1");
            item.setCmmdtyCode(emptyIfNull(commodityInfo.mProductInfo.commdtyCode));
            item.setShopCode(emptyIfNull(productInfos.vendorCode));
            item.setCmmdtyQty(emptyIfNull(productInfos.goodsCount));
            cmmdtyInfos.setMainCmmdtyInfo(item);
            // 基本信息
            CmmdtyHeadBasicInfo basicinfo = new CmmdtyHeadBasicInfo();
            // Activity type defaults to "01" and becomes "02" for acticityType 3, the same value
            // that makes showCenterPrice pick the countdown controller.
            basicinfo.setActivityType("01");
            if (productInfos.acticityType == 3) {
                basicinfo.setActivityType("02");
            }
            basicinfo.setActivityId(emptyIfNull(productInfos.juId));
            cmmdtyInfos.setCmmdtyHeadBasicInfo(basicinfo);
        }
    }

    /**
     * 商品切换数据重置
     */
    public void resetViews() {
        // Only page views created so far are reset, used when the screen switches to another
        // product.
        if (baseInfoView != null) {
            baseInfoView.refresh();
        }
        if (promoView != null) {
            promoView.resetView();
        }
        if (evaluateView != null) {
            evaluateView.resetState();
        }
        if(detailImageView != null ){
            detailImageView.resetView();
        }
    }

    /**
     * Resets page views, then drops the presenter references; the activity-buy presenter is the
     * only one that gets a release() call before being dropped.
     */
    public void destroy() {
        resetViews();
        if (headerView != null) {
            headerView = null;
        }
        if (fixedPricePresenter != null) {
            fixedPricePresenter = null;
        }
        if (centerGoodsPresenter != null) {
            centerGoodsPresenter = null;
        }
        if (activityBuyPresenter != null) {
            activityBuyPresenter.release();
            activityBuyPresenter = null;
        }
        if (activityPresenter != null) {
            activityPresenter = null;
        }
        if (recommendPresenter != null) {
            recommendPresenter = null;
        }
        if (shopInfoView != null) {
            shopInfoView = null;
        }
        if (serviceView != null) {
            serviceView = null;
        }
    }

    /**
     * Returns without work once the activity is finishing; otherwise the banner presenter is
     * created once and bound to the current product.
     */
    public void bindPromotionBanner() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (serviceView == null) {
            serviceView = new PromotionBannerPresenter(activity, viewBinding);
        }
        serviceView.bindPromotions(commodityInfo);
    }

    /**
     * Besides updating views, this writes deliveryFlag, deliveryName and deliveryDesc back into
     * the center product model, so later readers of that model see the computed values.
     */
    public void showShopDeliveryInfo() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showFreightInfo();
        if (centerGoodsPresenter != null) {
            centerGoodsPresenter.updateLimitCount();
        }
        if (shopInfoView == null) {
            shopInfoView = new PromotionPresenter(activity, viewBinding);
        }
        shopInfoView.bindPromotions(commodityInfo);

        // An empty shop name falls back to the other-stores string in the quoted texts below.
        CenterGoodsInfo infoExt = commodityInfo.mCenterProductInfo;
        String shopName = TextUtils.isEmpty(infoExt.shopName) ? context.getString(R.string.act_other_stores) : infoExt.shopName;
        String hintString = "";
        StringBuilder deliverString = new StringBuilder();

        StringBuilder shopCityString = new StringBuilder();
        // Branch order matters: isSWL or isLy wins over isGwHwg "2", which wins over isCshop, then
        // factorySendFlag "1", then the default. The isGwHwg and isCshop branches set deliveryFlag
        // "2", the others "1", each with a matching sender text.
        if (infoExt.isSWL || infoExt.isLy) {
            hintString = context.getResources().getString(R.string.customer_service_text3);
            deliverString.append(context.getResources().getString(R.string.act_goods_detail_sercive_suning_send));
            infoExt.deliveryFlag = "1";
        } else if ("2".equals(infoExt.isGwHwg)) {
            // Builds the from-prefix, the quoted shop name and the service text, then the item
            // source and a closing full-width parenthesis when itemSource is set.
            shopCityString.append(context.getString(R.string.act_goods_detail_from));
            shopCityString.append("\"");
            shopCityString.append(shopName);
            shopCityString.append("\"");
            shopCityString.append(context.getString(R.string.customer_service_text1));
            if (!TextUtils.isEmpty(infoExt.itemSource)) {
                shopCityString.append(context.getString(R.string.act_goods_detail_itemSource));
                shopCityString.append(infoExt.itemSource);
                shopCityString.append("）");
            }
            hintString = shopCityString.toString();
            deliverString.append(context.getResources().getString(R.string.act_goods_detail_sercive_shop_send));
            infoExt.deliveryFlag = "2";
        } else {
            if (infoExt.isCshop) {
                shopCityString.append(context.getString(R.string.act_goods_detail_from));
                shopCityString.append("\"");
                shopCityString.append(shopName);
                shopCityString.append("\"");

                // The sending city is quoted and added only when sendCityName is non-empty.
                if (!TextUtils.isEmpty(infoExt.sendCityName)) {
                    shopCityString.append(context.getString(R.string.customer_service_from));
                    shopCityString.append("\"");
                    shopCityString.append(infoExt.sendCityName);
                    shopCityString.append("\"");
                }
                shopCityString.append(context.getString(R.string.customer_service_text1));
                hintString = shopCityString.toString();

                deliverString.append(context.getResources().getString(R.string.act_goods_detail_sercive_shop_send));
                infoExt.deliveryFlag = "2";
            } else if ("1".equals(infoExt.factorySendFlag)) {
                hintString = context.getResources().getString(R.string.customer_service_text);
                deliverString.append(context.getResources().getString(R.string.act_goods_detail_sercive_factory_send));
                infoExt.deliveryFlag = "1";
            } else {
                hintString = context.getResources().getString(R.string.customer_service_text2);
                deliverString.append(context.getResources().getString(R.string.act_goods_detail_sercive_suning_send));
                infoExt.deliveryFlag = "1";
            }
        }
        // Every branch gets the same suffix: its sender text, goods_send, "&", then afterbuy,
        // stored as deliveryName.
        deliverString.append(context.getResources().getString(R.string.act_goods_detail_sercive_goods_send));
        deliverString.append("&");
        deliverString.append(context.getResources().getString(R.string.act_goods_detail_sercive_goods_afterbuy));
        infoExt.deliveryName = deliverString.toString();
        infoExt.deliveryDesc = hintString;

        // recommendText is only ever made visible here; an empty description leaves its visibility
        // as it was.
        if (!TextUtils.isEmpty(infoExt.deliveryDesc)) {
            viewBinding.recommendText.setText(infoExt.deliveryDesc);
            viewBinding.recommendText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * tab切换时更新标签颜色和内容
     */
    final void onTabChanged(int index) {
        if (commodityInfo == null || commodityInfo.mProductInfo == null) {
            return;
        }
        viewBinding.priceText.setTextColor(context.getResources().getColor(R.color.cp_bg_line_secondary));
        viewBinding.originalPriceText.setTextColor(context.getResources().getColor(R.color.cp_bg_line_secondary));
        viewBinding.priceTagText.setTextColor(context.getResources().getColor(R.color.cp_bg_line_secondary));

        switch (index) {
            case 1:
                // The promotion page is bound only when it reports itself ready.
                if (promoView != null && promoView.isReady()) {
                    promoView.bind(commodityInfo);
                }
                viewBinding.originalPriceText.setTextColor(context.getResources().getColor(R.color.cart_confirm_orange));
                break;
            case 2:
                viewBinding.priceTagText.setTextColor(context.getResources().getColor(R.color.cart_confirm_orange));
                // Review data reaches the evaluate view only when isReview is true.
                if (isReview) {
                    if (evaluateView != null) {
                        if (commodityInfo.mEveluateGeneralInfo != null) {
                            List<EveLuateToplabel> topLables = commodityInfo.mEveluateGeneralInfo.getmLabelList();
                            // The label list is copied so dropping leading entries does not change
                            // the model. At most one leading "01" and then one leading "02" are
                            // dropped: flags 01, 02, 05 leave 05, while flags 02, 01 leave 01
                            // because the "01" check has already passed.
                            List<EveLuateToplabel> labels = new ArrayList<>();
                            if (topLables != null) {
                                labels.addAll(topLables);
                                if (labels.size() > 0 && "01".equals(labels.get(0).getFlag())) {
                                    labels.remove(0);
                                }
                                if (labels.size() > 0 && "02".equals(labels.get(0).getFlag())) {
                                    labels.remove(0);
                                }
                            }
                            // Passes the evaluate tab number last stored by tabListener along with
                            // the trimmed labels, good rate and item list.
                            evaluateView.setData(this.buildEvaluateProduct(commodityInfo.mProductInfo), labels, commodityInfo.mEveluateGeneralInfo.getGoodRate(), commodityInfo.mProductInfo.selectedEvaluateTabNum, commodityInfo.mEveluateGeneralInfo.getEvaListItemInfo());
                        } else {
                            // Without general info the view gets null labels, a 0.0 rate, tab 0
                            // and no items.
                            evaluateView.setData(this.buildEvaluateProduct(commodityInfo.mProductInfo), null, 0.0, 0, null);
                        }
                    }
                }
                break;
            default:
                viewBinding.priceText.setTextColor(context.getResources().getColor(R.color.cart_confirm_orange));
                break;
        }
    }

    public void showArticleInfo() {
        // The article presenter is created once and rebound to the current product on each call.
        if (recommendPresenter == null) {
            recommendPresenter = new ArticleInfoBinder(activity, viewBinding, imageLoader);
        }
        recommendPresenter.bindArticle(commodityInfo);
    }

    public void showEvaluateSection() {
        // Does nothing once the activity is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        bindEvaluateSection();
    }

    private void bindEvaluateSection() {
        // Skipped when general info is missing or the review count is below 1, e.g. 0 reviews; the
        // section is created once and refreshed with the product built below.
        if (commodityInfo.mEveluateGeneralInfo == null
                || commodityInfo.mEveluateGeneralInfo.getReviewCount() < 1) {
            return;
        }
        if (reviewPresenter == null) {
            reviewPresenter = new EvaluateSection(activity, viewBinding, imageLoader);
        }
        reviewPresenter.setData(commodityInfo, commodityInfo.mEveluateGeneralInfo, buildEvaluateProduct(commodityInfo.mProductInfo));
    }

    /**
     * 组装商品信息
     */
    private EvaluateProduct buildEvaluateProduct(GoodsDetailInfo info) {

        EvaluateProduct product = new EvaluateProduct();

        product.productCode = info.commdtyCode;

        // shopId defaults to the fixed ten-digit value set here.
        product.shopId = "0000000000";
        // Only an exactly empty supplier code keeps the default; any other value, null included,
        // is copied as it is.
        if ("".equals(info.getSupplierCode())) {
            product.shopId = "0000000000";
        } else {
            product.shopId = info.getSupplierCode();
        }
        // 类型判断
        product.prdType = "general";
        product.prdTypeVal = product.productCode;

        product.selectPosition = info.selectedEvaluateLablenum;
        return product;
    }

    private String emptyIfNull(String code) {
        // TextUtils.isEmpty is true for both null and "", so both become "" and any other string
        // passes through.
        return TextUtils.isEmpty(code) ? "" : code;
    }

    public void setInstallText(String txt) {
        viewBinding.installText.setText(txt);
    }


    /**
     * Ignores repeats of the current position and acts only while actionListener is set. Forward
     * moves show the slide-down tip; backward moves show the slide-up tip and log a scroll-back
     * event.
     */
    private PositionListener galleryListener = new PositionListener() {

        @Override
        public void onPositionChanged(int position) {
            if (currentIndex != position && actionListener != null) {
                if (currentIndex < position) {
                    viewBinding.shopNameTitleText.setText(context.getResources().getString(R.string.slide_down_tips));
                } else {
                    viewBinding.shopNameTitleText.setText(context.getResources().getString(R.string.slide_up_tips));
                    activity.statisticsOnClick(StatisticsIds.DETAIL_SCROLL_BACK);
                }

                // Only type "20" animates the swap between title and coupon layout.
                if ("20".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
                    animateTabSwitch(position);
                }
                // The first change builds and loads the graphic detail; later changes skip it.
                if (!hasScrolled) {
                    hasScrolled = true;
                    showGraphicDetail();
                }
                // Updated last because animateTabSwitch compares against the previous index.
                currentIndex = position;
            }
        }
    };

    /**
     * Stores the evaluate tab chosen inside the evaluate view on the current product, from where
     * onTabChanged reads it back.
     */
    private PageSelectListener tabListener = new PageSelectListener() {
        @Override
        public void onPageSelected(int selectedEvaluateTabNum) {
            commodityInfo.getProductInfo().selectedEvaluateTabNum = selectedEvaluateTabNum;
        }
    };

};
