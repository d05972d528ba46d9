/*
 * Backs the goods detail screen: it takes a CommodityInfoSet and fills the shared view holder with
 * header images, name, tags, price, logistics, delivery service text, evaluations and the graphic
 * detail area. bindData must run first, because every other bind, refresh and click path reads the
 * commodityInfo it stores. The activity calls the other bind methods as their data becomes ready.
 * Each price mode is delegated to one lazily built presenter, and bindStorePrice or
 * bindCenterPrice resets and drops the presenters before choosing a new one. Add-to-cart either
 * goes straight to the cart operations or, if the user is not logged in, stores a pending action
 * code that resumePendingAction replays after login.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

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
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.category.adapter.ViewPagerAdapter;
import com.mivaro.mobile.msd.commodity.detail.customview.GoodsDetailWebView;
import com.mivaro.mobile.msd.commodity.detail.customview.ScrollViewContainer;
import com.mivaro.mobile.msd.commodity.detail.listener.DetailActionListener;
import com.mivaro.mobile.msd.commodity.detail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.model.GoodsDetailInfo;
import com.mivaro.mobile.msd.commodity.detail.parser.GoodsDetailHolder;
import com.mivaro.mobile.msd.commodity.detail.ui.CenterCommodityDetailView;
import com.mivaro.mobile.msd.commodity.detail.ui.CommodityPopupDialog;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailLayout;
import com.mivaro.mobile.msd.commodity.detail.ui.GraphicDetailTabView;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveLuateToplabel;
import com.mivaro.mobile.msd.commodity.evaluate.ui.EvaluateTabsView;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.mobile.msd.commodity.label.model.LabelListBean;
import com.mivaro.mobile.msd.commodity.sxscategory.b.BusinessHours;
import com.mivaro.mobile.msd.commodity.sxscategory.b.CacheFactory;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.CmmdtyHeadBasicInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.CmmdtyInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.MainCmmdtyInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager.CartOperations;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.ArrayList;
import java.util.List;

public class DetailPresenter implements View.OnClickListener, SuningNetTask.OnResultListener {

    /**
     * Holds the application context, not the activity, so it is used only for resources and image
     * loading; activity-bound work such as dialogs and animations goes through the activity field.
     */
    private Context context;
    private final GoodsDetailHolder views;
    private final GoodsDetailActivity activity;
    private CommodityInfoSet commodityInfo;
    private BusinessHours sxsCategoryInfo;
    private CartOperations shoppingService;
    private UserService userService;
    private CmmdtyInfos cartInfos;
    /**
     * Starts true and is set false on the first bindClickListeners call, so later bindData calls
     * do not register the scroll and page-change listeners again.
     */
    private boolean listenersBound = true;

    private GoodsImageBanner headerView;
    private PromotionBinder serviceInfoView;
    private PriceBinder normalPriceView;
    private DjhCountdownPresenter activityPriceView;
    private FlashSalePresenter groupBuyView;
    private LimitTimePresenter seckillView;
    private GoodsPricePresenter centerActivityView;
    private ArticleCardBinder extraInfoBinder;
    private EvaluateSection evaluateSummaryView;
    private EvaluateTabsView evaluateView;
    private GoodsDetailWebView webDetailView;
    private GraphicDetailTabView graphicView;
    private GraphicDetailTabView detailInfoView;
    private StorePromotionView pricePopupView;
    private View productView;

    private final CommodityPopupDialog popupHelper;
    /**
     * Set once, when the evaluation tab view is first built, from the product's isReview value
     * being "0"; updateTabColors feeds that tab data only while this is true.
     */
    private boolean reviewHidden = false;
    /**
     * Action to replay after login: 1 means re-check the limited-time quantity, 2 means the
     * group-buy cart request, and 0 means nothing is pending. checkLoginOrDefer writes it and
     * resumePendingAction runs it and clears it.
     */
    public int pendingAction = 0;
    /**
     * Sliding window of the last three tap times on the commodity name, oldest at index 0, in
     * uptime milliseconds.
     */
    private long[] tapTimes = new long[3];
    /**
     * Last position reported by the scroll container; the listener compares each new position with
     * it to tell slide direction before overwriting it.
     */
    public int scrollPosition = 0;
    /**
     * Index of the page last selected in the main pager, written by PageChangeListener.
     */
    public int currentPage = 0;
    /**
     * Makes the graphic detail load only on the first scroll-state change rather than on every
     * slide.
     */
    private boolean graphicDetailLoaded = false;
    private final DetailActionListener eventListener;

    /**
     * Reacts to the container sliding between the goods view and the detail area; nothing happens
     * when the position is unchanged or no action listener was supplied.
     */
    private ScrollViewContainer.OnStateChangeListener scrollListener = new ScrollViewContainer.OnStateChangeListener() {
        @Override
        public void onStateChanged(int position) {
            if (scrollPosition != position) {
                if (eventListener != null) {
                    // A larger position than before shows the slide-down tip; a smaller one shows
                    // the slide-up tip and logs the slide-up statistic.
                    if (scrollPosition < position) {
                        views.guessLikeUpText.setText(context.getResources()
                                .getString(R.string.slide_down_tips));
                    } else {
                        views.guessLikeUpText.setText(context.getResources()
                                .getString(R.string.slide_up_tips));
                        activity.statisticsOnClick(EventCodes.SLIDE_UP_TO_DETAIL);
                    }
                    // Only cmmdtyType "20" has the three-tab header, so only that type animates
                    // the title swap; playPageAnimation must run before scrollPosition is updated
                    // because it reads the old value.
                    if ("20".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
                        playPageAnimation(position);
                    }

                    if (!graphicDetailLoaded) {
                        graphicDetailLoaded = true;
                        loadGraphicDetail();
                    }
                    // Stored last so the direction checks above compare against the previous
                    // position, not the new one.
                    scrollPosition = position;
                }
            }
        }
    };

    /**
     * Copies the chosen evaluation tab into the product info so that updateTabColors passes it
     * back to setData when the evaluation page is shown again.
     */
    private EvaluateTabsView.TabSelectListener evaluateTabListener = new EvaluateTabsView.TabSelectListener() {
        @Override
        public void onTabSelected(int selectedEvaluateTabNum) {
            commodityInfo.getProductInfo().selectedEvaluateTabNum = selectedEvaluateTabNum;
        }
    };

    /**
     * Collects the shared cart operations and user service from the application instance and
     * builds the cache store that supplies open state and business hours; the popup dialog is tied
     * to the activity and later handed to StorePromotionView.
     */
    public DetailPresenter(GoodsDetailActivity activity, GoodsDetailHolder views, DetailActionListener listener)
    {
        this.activity = activity;
        this.views = views;
        context = SuningApplication.getInstance().getApplicationContext();
        shoppingService = SuningApplication.getInstance().getShoppingService();
        userService = SuningApplication.getInstance().getUserService();
        eventListener = listener;
        sxsCategoryInfo = new CacheFactory().createCacheStore();
        popupHelper = new CommodityPopupDialog(activity);
    }

    /**
     * Results from network tasks are not handled in this class; the add-to-cart request in
     * onAddCartClick passes its own listener.
     */
    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
    }

    /**
     * A null argument is ignored and the previous data stays bound. The order matters:
     * commodityInfo is stored before any helper reads it, the pager is built before the header
     * banner binds, and click listeners are attached last so taps only arrive once views hold
     * data.
     */
    public void bindData(CommodityInfoSet data) {
        if (data != null) {
            this.commodityInfo = data;
            setupPagerViews();
            if (headerView == null) {
                headerView = new GoodsImageBanner(activity, views);
            }
            headerView.bindData(commodityInfo);
            bindProductInfo();
            refreshCartBadge();
            bindClickListeners();
        }
    }

    /**
     * Chooses the pages of the main pager from cmmdtyType. "20" gets three pages (product, graphic
     * detail, evaluation) and the center header; every other value, "10" and "11" included, gets
     * only the product page and the store header. A new adapter is built on each call, but the
     * page views are created once and reused, so a later bind keeps the product view type made on
     * the first call.
     */
    private void setupPagerViews() {
        if ("10".equals(commodityInfo.mProductInfo.getCmmdtyType())
                || "11".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
            ArrayList<View> list = new ArrayList<>();
            if (productView == null) {
                productView = new GoodsDetailLayout(activity, views);
            }
            list.add(productView);
            ViewPagerAdapter adapter = new ViewPagerAdapter(list);
            views.mainViewPager.setAdapter(adapter);
            views.centerHeader.setVisibility(View.GONE);
            views.storeHeader.setVisibility(View.VISIBLE);
        } else if ("20".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
            ArrayList<View> list = new ArrayList<>();
            if (productView == null) {
                productView = new CenterCommodityDetailView(activity, views);
            }
            if (graphicView == null) {
                graphicView = new GraphicDetailTabView(activity, views);
            }
            if (evaluateView == null) {
                // The review flag is read only here, on first construction, so a later bindData
                // with a different isReview value does not change reviewHidden.
                reviewHidden = "0".equals(commodityInfo.mProductInfo.getIsReview());
                evaluateView = new EvaluateTabsView(activity, reviewHidden);
                evaluateView.setTabListener(evaluateTabListener);
            }
            list.add(productView);
            list.add(graphicView);
            list.add(evaluateView);
            ViewPagerAdapter adapter = new ViewPagerAdapter(list);
            views.mainViewPager.setAdapter(adapter);
            views.centerHeader.setVisibility(View.VISIBLE);
            views.storeHeader.setVisibility(View.GONE);
        } else {
            ArrayList<View> list = new ArrayList<>();
            if (productView == null) {
                productView = new GoodsDetailLayout(activity, views);
            }
            list.add(productView);
            ViewPagerAdapter adapter = new ViewPagerAdapter(list);
            views.mainViewPager.setAdapter(adapter);
            views.centerHeader.setVisibility(View.GONE);
            views.storeHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For every type except "20" this first sets the store tags: a book-type item always shows the
     * pre-order tag, and otherwise the cache store's open state decides between the one-hour tag
     * and hiding both tags. The fields shared by all types are then filled.
     */
    private void bindProductInfo() {
        if (!"20".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
            Boolean isOpen = sxsCategoryInfo.isOpen();
            String startTime = sxsCategoryInfo.getStartTime();
            String endTime = sxsCategoryInfo.getEndTime();

            if (commodityInfo.mProductInfo.isBookType()) {
                views.commodityTypeTag.setImageResource(R.mipmap.icon_xd_yg);
                views.commodityTypeTag.setVisibility(View.VISIBLE);

                views.vipCommodityTypeTag.setImageResource(R.mipmap.icon_xd_yg);
                views.vipCommodityTypeTag.setVisibility(View.VISIBLE);

                views.storeServiceTag.setText(context.getString(R.string.store_take_tips));
                views.storeShippingFee.setVisibility(View.GONE);
            } else {
                // isOpen is a Boolean and is unboxed here, so the cache store must return a
                // non-null value.
                if (!isOpen) {
                    views.storeServiceTag.setText(context.getString(R.string.delivery_time_for_close_business2));
                    views.commodityTypeTag.setVisibility(View.GONE);
                    views.vipCommodityTypeTag.setVisibility(View.GONE);
                } else {
                    views.storeServiceTag.setText(context.getString(R.string.one_hour_arrive_tips));

                    views.commodityTypeTag.setImageResource(R.mipmap.icon_store_one_hour);
                    views.commodityTypeTag.setVisibility(View.VISIBLE);

                    views.vipCommodityTypeTag.setImageResource(R.mipmap.icon_store_one_hour);
                    views.vipCommodityTypeTag.setVisibility(View.VISIBLE);
                }
                views.storeShippingFee.setVisibility(View.VISIBLE);
            }

            // Business hours appear only when both times are non-empty; book-type items use a
            // different format string, and each format takes start then end, for example "08:00"
            // and "22:00".
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                int resId = commodityInfo.mProductInfo.isBookType()
                        ? R.string.business_span2 : R.string.business_span;
                views.storeBusinessTime.setText(String.format(
                        context.getString(resId), startTime, endTime));
                views.storeBusinessTime.setVisibility(View.VISIBLE);
            } else {
                views.storeBusinessTime.setVisibility(View.GONE);
            }
        }

        views.commodityName.setText(commodityInfo.mProductInfo.commdtyName);
        views.commodityCode.setText(commodityInfo.mProductInfo.commdtyCode);
        // The code row starts hidden; three quick taps on the name reveal it (see onClick).
        views.commodityCodeLayout.setVisibility(View.GONE);

        // Builds the spec line as standard, then "/" and unit when a unit exists, for example
        // "500g" and "bag" give "500g/bag", and no standard with unit "bag" gives "/bag".
        StringBuffer standards = new StringBuffer(commodityInfo.getProductInfo().getCmmdtyStandard() == null ? ""
                : commodityInfo.getProductInfo().getCmmdtyStandard());
        if (!TextUtils.isEmpty(commodityInfo.getProductInfo().getCmmdtyUnit())) {
            standards.append("/").append(commodityInfo.getProductInfo().getCmmdtyUnit());
        }
        views.standardText.setText(standards.toString());

        if (!TextUtils.isEmpty(commodityInfo.mProductInfo.getCmmdtyTips())) {
            views.commodityTips.setText(commodityInfo.mProductInfo.getCmmdtyTips());
            views.commodityTipsLayout.setVisibility(View.VISIBLE);
        } else {
            views.commodityTipsLayout.setVisibility(View.GONE);
        }

        // Only an image-text flag of "1" shows the bottom "slide for more" area and gives the
        // scroll container its scroll view, detail layout and arrow; with any other flag the
        // container is not configured here.
        if (!TextUtils.isEmpty(commodityInfo.mProductInfo.getImgTextFlag())
                && "1".equals(commodityInfo.mProductInfo.getImgTextFlag())) {
            views.guessLikeBottomLayout.setVisibility(View.VISIBLE);
            views.scrollViewContainer.setViews(views.goodsDetailScrollView,
                    views.moreInfoLayout, views.guessLikeUpImage);
        } else {
            views.guessLikeBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both pop label images are hidden first so labels from an earlier bind do not linger when the
     * new data has none.
     */
    public void bindPopLabels() {
        views.popLabelThreeImage.setVisibility(View.GONE);
        views.popLabelFourImage.setVisibility(View.GONE);

        String priceType = commodityInfo.mCommdtyPriceInfo.getPriceType();
        if (commodityInfo.mPopLabels != null && !commodityInfo.mPopLabels.isEmpty()) {
            for (LabelBean label : commodityInfo.mPopLabels) {
                // Scene "03" labels are skipped for price types "11" and "12", the ones that
                // bindStorePrice hands to the limited-time and group-buy presenters. Only the
                // first entry of a label list is shown, and if several labels share a scene, each
                // one with a path loads into the same image in turn.
                if ("03".equals(label.getLabelScene())
                        && !"11".equals(priceType)
                        && !"12".equals(priceType)) {

                    if (label.getLabelList() != null && !label.getLabelList().isEmpty()) {
                        LabelListBean labelBean = label.getLabelList().get(0);
                        if (!TextUtils.isEmpty(labelBean.getLabelPath())) {
                            views.popLabelThreeImage.setVisibility(View.VISIBLE);
                            Meteor.with(context).loadImage(labelBean.getLabelPath(),
                                    views.popLabelThreeImage);
                        }
                    }
                } else if ("04".equals(label.getLabelScene())) {
                    if (label.getLabelList() != null && !label.getLabelList().isEmpty()) {
                        LabelListBean labelBean = label.getLabelList().get(0);
                        if (!TextUtils.isEmpty(labelBean.getLabelPath())) {
                            views.popLabelFourImage.setVisibility(View.VISIBLE);
                            Meteor.with(context).loadImage(labelBean.getLabelPath(),
                                    views.popLabelFourImage);
                        }
                    }
                }
            }
        }

        // The banner is told to show its labels after both images are settled; before bindData
        // creates the banner this step is skipped.
        if (headerView != null) {
            headerView.showPopLabels();
        }
    }

    /**
     * Skipped once the activity is finishing; the view is built once with the shared popup dialog
     * and gets the latest commodity info before each refresh.
     */
    public void showStorePromotion() {
        if (activity != null && !activity.isFinishing()) {
            if (pricePopupView == null) {
                pricePopupView = new StorePromotionView(activity, views, popupHelper);
            }
            pricePopupView.setCommodityInfo(commodityInfo);
            pricePopupView.refreshStorePromotions();
        }
    }

    /**
     * Used for cmmdtyType "11". The delivery text is red and falls back to a no-delivery message,
     * and the add-to-cart button follows saleType and bookStatus.
     */
    private void bindSaleInfo() {
        views.storeDeliverTime.setTextColor(context.getResources().getColor(R.color.pub_color_FB2020));
        if (!TextUtils.isEmpty(commodityInfo.mLogisticsInfo.getPostAge())) {
            views.storeDeliverTime.setText(commodityInfo.mLogisticsInfo.getPostAge());
        } else {
            views.storeDeliverTime.setText(context.getString(R.string.cmmdty_no_delivery_info));
        }
        String saleType = commodityInfo.mLogisticsInfo.getSaleType();
        // Any saleType other than "0", null included, disables the button as not for sale. With
        // "0", bookStatus "1" enables a booking button; otherwise the button stays disabled and
        // shows the book hint, or the no-sale text when the hint is empty.
        if (!"0".equals(saleType)) {
            views.addCartButton.setText(R.string.no_sale);
            views.addCartButton.setEnabled(false);
            views.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        } else if ("1".equals(commodityInfo.mLogisticsInfo.getBookStatus())) {
            views.addCartButton.setText(R.string.booking);
            views.addCartButton.setEnabled(true);
            views.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_FFFFFF));
        } else {
            String bookHint = TextUtils.isEmpty(commodityInfo.mLogisticsInfo.getBookHint())
                    ? context.getString(R.string.no_sale) : commodityInfo.mLogisticsInfo.getBookHint();
            views.addCartButton.setText(bookHint);
            views.addCartButton.setEnabled(false);
            views.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_CCCCCC));
        }
    }

    /**
     * Used for every type except "11" when logistics data exist: shipping text from the freight
     * fare, delivery time from the cache store's open state, and the button disabled only for
     * saleType "1", so other sale types leave the button as it was.
     */
    private void bindShippingInfo() {
        int logisticsFee = StringUtil.parseIntByString(commodityInfo.mLogisticsInfo.getFreightFare());
        int logisticsTime = StringUtil.parseIntByString(commodityInfo.mLogisticsInfo.getSnslt());
        // A fee of zero or less shows the free-shipping text; a positive fee fills the
        // shipping-fee format.
        if (logisticsFee <= 0) {
            views.storeShippingFee.setText(context.getString(R.string.cmmdty_free_shipping));
        } else {
            views.storeShippingFee.setText(String.format(context.getString(R.string.cmmdty_shipping_fee), String.valueOf(logisticsTime)));
        }
        views.storeDeliverTime.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
        // When closed, the closed-business delivery text wins over any postAge the logistics data
        // carries.
        Boolean isOpen = Boolean.valueOf(sxsCategoryInfo.isOpen());
        if (!isOpen) {
            views.storeDeliverTime.setText(context.getString(R.string.delivery_time_for_close_business));
        } else if (!TextUtils.isEmpty(commodityInfo.mLogisticsInfo.getPostAge())) {
            views.storeDeliverTime.setText(commodityInfo.mLogisticsInfo.getPostAge());
        } else {
            views.storeDeliverTime.setText(context.getString(R.string.cmmdty_no_delivery_info));
        }
        String saleType = commodityInfo.mLogisticsInfo.getSaleType();
        if (!TextUtils.isEmpty(saleType) && "1".equals(saleType)) {
            views.addCartButton.setText(R.string.no_sale);
            views.addCartButton.setEnabled(false);
            views.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        }
    }

    /**
     * Entry point for logistics data. Missing logistics info shows free shipping, no delivery info
     * and a disabled not-for-sale button; otherwise the work is split by cmmdtyType.
     */
    public void bindLogisticsInfo() {
        if (commodityInfo.mLogisticsInfo == null) {
            views.storeShippingFee.setText(context.getString(R.string.cmmdty_free_shipping));
            views.storeDeliverTime.setText(context.getString(R.string.cmmdty_no_delivery_info));
            views.addCartButton.setText(R.string.no_sale);
            views.addCartButton.setEnabled(false);
            views.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        } else if ("11".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
            bindSaleInfo();
        } else {
            bindShippingInfo();
        }
    }

    /**
     * Only has an effect when the current price mode already built the normal price binder.
     */
    public void refreshNormalPrice() {
        if (normalPriceView != null) {
            normalPriceView.updatePrice(commodityInfo);
        }
    }

    /**
     * Picks the store price presenter from priceType: "11" is the limited-time path, "12" the
     * group-buy path, and any other value the normal price binder.
     */
    public void bindStorePrice() {
        // Every earlier presenter is reset and dropped first, so only the presenter chosen below
        // stays non-null; onAddCartClick relies on that to know the active mode.
        releaseSubViews();
        String priceType = commodityInfo.mCommdtyPriceInfo.getPriceType();
        if ("10".equals(priceType)) {
            if (normalPriceView == null) {
                normalPriceView = new PriceBinder(activity, views);
            }
            normalPriceView.updatePrice(commodityInfo);
        } else if ("11".equals(priceType)) {
            // Stock left is parsed from the activity info; with no activity info it stays 0, which
            // sends the item to the sold-out branch below.
            int leftCount = 0;
            if (commodityInfo.mCommdtyPriceInfo.getActivityInfo() != null) {
                leftCount = StringUtil.parseIntByString(commodityInfo.mCommdtyPriceInfo.getActivityInfo().getLeftCount());
            }
            if (leftCount > 0) {
                if (seckillView == null) {
                    seckillView = new LimitTimePresenter(activity, views, eventListener);
                }
                seckillView.bindCommodityInfo(commodityInfo);
                // The remaining limited quantity is only asked for when logged in; otherwise the
                // check waits for the add-cart tap and checkLoginOrDefer.
                if (userService.isLogin()) {
                    seckillView.requestLimitedQty();
                }
            } else {
                // The alert's button listener does nothing, so tapping it only dismisses the
                // message; the price then falls back to the normal binder.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                };

                String msg = String.format(context.getString(R.string.no_limit_product4));
                String buttonTitle = context.getString(R.string.pub_i_know);
                activity.displayAlertMessag(msg, buttonTitle, listener);

                if (normalPriceView == null) {
                    normalPriceView = new PriceBinder(activity, views);
                }
                normalPriceView.updatePrice(commodityInfo);
            }
        } else if ("12".equals(priceType)) {
            if (groupBuyView == null) {
                groupBuyView = new FlashSalePresenter(activity, views, eventListener);
            }
            groupBuyView.bindCommodityInfo(commodityInfo);
        } else {
            if (normalPriceView == null) {
                normalPriceView = new PriceBinder(activity, views);
            }
            normalPriceView.updatePrice(commodityInfo);
        }
    }

    /**
     * Picks the center price presenter after resetting all presenters: activity type 3 uses the
     * countdown presenter and any other value the plain price presenter. With no center info, no
     * presenter is left at all.
     */
    public void bindCenterPrice() {
        releaseSubViews();
        CenterGoodsInfo centerInfo = commodityInfo.mCenterProductInfo;
        if (centerInfo != null) {
            if (centerInfo.acticityType == 3) {
                if (activityPriceView == null) {
                    activityPriceView = new DjhCountdownPresenter(activity, views, eventListener);
                }
                activityPriceView.bindCommodityInfo(commodityInfo);
            } else {
                if (centerActivityView == null) {
                    centerActivityView = new GoodsPricePresenter(activity, views);
                }
                centerActivityView.bindCommodityInfo(commodityInfo);
            }
        }
    }

    /**
     * Builds the center shipping line from three cases: hkflag "Y" is always free shipping; a
     * C-shop item that is neither SWL nor Ly uses buildFreeFareText; all others use buildFareText.
     * In the last two cases quanChangFare "0" means free shipping first.
     */
    private void bindShipFeeText() {
        CenterGoodsInfo centerInfo = commodityInfo.mCenterProductInfo;
        if (centerInfo != null) {
            StringBuilder feeText = new StringBuilder();

            if ("Y".equals(centerInfo.hkflag)) {
                feeText.append(context.getString(R.string.cmmdty_free_shipping));
            } else if (centerInfo.isCshop && !centerInfo.isSWL && !centerInfo.isLy) {
                if ("0".equals(centerInfo.quanChangFare)) {
                    feeText.append(context.getString(R.string.cmmdty_free_shipping));
                } else {
                    feeText.append(buildFreeFareText(centerInfo));
                }
            } else {
                if ("0".equals(centerInfo.quanChangFare)) {
                    feeText.append(context.getString(R.string.cmmdty_free_shipping));
                } else {
                    feeText.append(buildFareText(centerInfo));
                }
            }

            // The ship offset text is added unless the factory-send flag is "1", with " / "
            // between it and any fee text, for example a fee text and an offset text give "fee /
            // offset"; when the fee text is empty the offset appears alone.
            if (!"1".equals(centerInfo.factorySendFlag)
                    && !TextUtils.isEmpty(centerInfo.getShipOffSetText())) {
                if (!TextUtils.isEmpty(feeText)) {
                    feeText.append(" / ");
                }
                feeText.append(centerInfo.getShipOffSetText());
            }

            // An empty result hides the row; the no-delivery text set on the hidden view only
            // shows if other code makes it visible again.
            if (!TextUtils.isEmpty(feeText)) {
                views.centerShippingFee.setVisibility(View.VISIBLE);
                views.centerShippingFee.setText(feeText.toString());
            } else {
                views.centerShippingFee.setVisibility(View.GONE);
                views.centerShippingFee.setText(context.getString(R.string.cmmdty_no_delivery_info));
            }
        }
    }

    /**
     * Compares the price against the free-shipping threshold in snslt. With threshold "99" and
     * selling price "120" the result is the free-shipping text; with price "50", isPass not "1",
     * it becomes the fee text built from fare, a comma and the threshold text. The price is
     * tmLowSellingPrice when isPass is "1" and isTmSpacePrice is set.
     */
    private String buildFareText(final CenterGoodsInfo bneInfoEntrance) {
        String fareText = "";
        String ltSMPS = bneInfoEntrance.snslt;
        String currentPrice = bneInfoEntrance.sellingPrice;
        if (!TextUtils.isEmpty(ltSMPS)) {
            double limitPrice = 0.00D;
            double price = 0.00D;
            // Any number-format failure, in the threshold or in the price, resets the threshold to
            // 0, and a zero threshold returns the empty string.
            try {
                limitPrice = Double.parseDouble(ltSMPS);
                if ("1".equals(bneInfoEntrance.isPass) && bneInfoEntrance.isTmSpacePrice) {
                    price = Double.parseDouble(String.valueOf(bneInfoEntrance.tmLowSellingPrice));
                } else {
                    price = Double.parseDouble(currentPrice);
                }
            } catch (NumberFormatException e) {
                limitPrice = 0.00D;
            }
            if (limitPrice != 0) {
                if (price >= limitPrice) {
                    fareText = context.getString(R.string.cmmdty_free_shipping);
                } else {
                    // Below the threshold, a zero price or isPass "1" also yields the empty
                    // string, so the caller may hide the row.
                    if (0 != price && !"1".equals(bneInfoEntrance.isPass)) {
                        fareText = new StringBuffer().append(String.format(context.getString(R.string.cmmdty_shipping_fee2), bneInfoEntrance.fare))
                                .append(",").append(String.format(context.getString(R.string.cmmdty_shipping_fee), bneInfoEntrance.snslt)).toString();
                    }
                }
            }
        }
        return fareText;
    }

    /**
     * Only C-shop items that are neither SWL nor Ly, with a non-empty fare other than "-1", get
     * text; all other cases return an empty string.
     */
    private String buildFreeFareText(final CenterGoodsInfo bneInfoEntrance) {
        String freightFare = bneInfoEntrance.getFare();
        if (!TextUtils.isEmpty(freightFare) && bneInfoEntrance.isCshop && !bneInfoEntrance.isSWL && !bneInfoEntrance.isLy && !"-1".equals(freightFare)) {
            String temp = freightFare;
            double fareValue = StringUtil.getDoubleFromStr(temp);
            // ".00", "0", "0.00", or a fare already equal to the free-shipping text all become the
            // free-shipping text.
            if (".00".equals(freightFare) || "0".equals(freightFare) || "0.00".equals(freightFare) || context.getResources().getString(R.string.cmmdty_free_shipping).equals(bneInfoEntrance.fare)) {
                freightFare = context.getResources().getString(R.string.cmmdty_free_shipping);
            } else if (!TextUtils.isEmpty(bneInfoEntrance.mFreeFareText)) {
                StringBuffer fareText = new StringBuffer();
                if (fareValue > 0) {
                    fareText.append(String.format(context.getString(R.string.cmmdty_shipping_fee2), freightFare));
                } else {
                    fareText.append(freightFare);
                }
                fareText.append(",").append(bneInfoEntrance.mFreeFareText);
                freightFare = fareText.toString();
            } else {
                // Without extra text, only a positive fare is wrapped; a non-positive value that
                // matched none of the zero forms above is returned as given.
                if (fareValue > 0) {
                    freightFare = String.format(context.getString(R.string.cmmdty_shipping_fee2), freightFare);
                }
            }
        } else {
            freightFare = "";
        }
        return freightFare;
    }

    /**
     * Tells whichever center presenter is active to redraw its no-sale state, preferring the
     * countdown presenter; with neither built nothing happens.
     */
    public void refreshCenterPrice() {
        if (activityPriceView != null) {
            activityPriceView.updateNoSaleState();
        } else if (centerActivityView != null) {
            centerActivityView.updateNoSaleState();
        }
    }

    /**
     * Attaches the scroll listener, this class as click handler for the header and action views,
     * and one page-change listener. addOnPageChangeListener appends to a list, so without the flag
     * every bindData would add another listener and tab updates would run several times.
     */
    private void bindClickListeners() {
        if (listenersBound) {
            listenersBound = false;
            views.scrollViewContainer.setOnStateChangeListener(scrollListener);

            views.commodityName.setOnClickListener(this);
            views.goToTopImage.setOnClickListener(this);
            views.addCartButton.setOnClickListener(this);
            views.cartText.setOnClickListener(this);
            views.storeBackLayout.setOnClickListener(this);
            views.centerBackLayout.setOnClickListener(this);

            views.storeShareImage.setOnClickListener(this);
            views.centerShareImage.setOnClickListener(this);
            views.storePhone.setOnClickListener(this);

            views.goodsTitle.setOnClickListener(this);
            views.detailTitle.setOnClickListener(this);
            views.evalTitle.setOnClickListener(this);

            PageChangeListener pageListener = new PageChangeListener();
            views.mainViewPager.addOnPageChangeListener(pageListener);
        }
    }

    /**
     * Asks the header banner to save its current image; used after a successful add to cart and
     * skipped before the banner exists.
     */
    public void refreshStoreInfo() {
        if (headerView != null) {
            headerView.saveCurrentImage();
        }
    }

    /**
     * Loads the area below the goods view only when the image-text flag is "1". Type "20" uses a
     * graphic tab view; other types use a web view that is also given to the scroll container.
     * Each view is added to moreInfoView once, on first use.
     */
    public void loadGraphicDetail() {
        if (!TextUtils.isEmpty(commodityInfo.mProductInfo.getImgTextFlag())
                && "1".equals(commodityInfo.mProductInfo.getImgTextFlag())) {
            if ("20".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
                if (detailInfoView == null) {
                    detailInfoView = new GraphicDetailTabView(activity, views);
                    views.moreInfoView.addView(detailInfoView);
                }
                detailInfoView.loadData(commodityInfo);
            } else {
                if (webDetailView == null) {
                    webDetailView = new GoodsDetailWebView(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.
                            LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    views.moreInfoView.addView(webDetailView, params);
                    views.scrollViewContainer.setWebView(webDetailView);
                }
                // The URL is loaded only while the web view is still blank, so repeat calls from
                // scrolling do not reload the page; an empty link leaves it blank.
                if (webDetailView.isBlankPage() && !TextUtils.isEmpty(commodityInfo.mProductInfo.getGraphicDetailLink())) {
                    webDetailView.loadUrl(commodityInfo.mProductInfo.getGraphicDetailLink());
                }
            }
        }
    }

    /**
     * Replays the action saved by checkLoginOrDefer, then clears it; a saved action whose
     * presenter was dropped in the meantime is simply discarded.
     */
    public void resumePendingAction() {
        switch (pendingAction) {
            case 1:
                if (seckillView != null) {
                    seckillView.checkLimitedQty();
                }
                break;
            case 2:
                if (groupBuyView != null) {
                    groupBuyView.requestCart();
                }
                break;
            default:
                break;
        }
        pendingAction = 0;
    }

    /**
     * Resets each price presenter's views and drops the reference, so the next bind builds a fresh
     * presenter and no earlier mode remains for onAddCartClick to find.
     */
    private void releaseSubViews() {
        if (normalPriceView != null) {
            normalPriceView.resetPrice();
            normalPriceView = null;
        }

        if (centerActivityView != null) {
            centerActivityView.resetPriceViews();
            centerActivityView = null;
        }

        if (activityPriceView != null) {
            activityPriceView.showNoPriceState();
            activityPriceView = null;
        }

        if (seckillView != null) {
            seckillView.resetPriceState();
            seckillView = null;
        }

        if (groupBuyView != null) {
            groupBuyView.showNoPriceState();
            groupBuyView = null;
        }
    }

    /**
     * Runs only for type "20". Moving to a higher position (into the detail area) locks pager
     * swiping and animates the three-tab bar in; moving back unlocks swiping and animates it out.
     * Equal positions do nothing.
     */
    private void playPageAnimation(final int position) {
        if (scrollPosition < position) {
            views.mainViewPager.setScrollable(false);
            Animation nameSlideUp = AnimationUtils.loadAnimation(activity, R.anim.activity_slide_up_in);
            Animation tabSlideDown = AnimationUtils.loadAnimation(activity, R.anim.activity_slide_dwon_in);
            nameSlideUp.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // During the slide-in the tab bar is shown and the title hidden; at the end
                    // the title is visible and the tab bar is gone.
                    views.nameTitle.setVisibility(View.GONE);
                    views.tabThreeLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    views.nameTitle.setVisibility(View.VISIBLE);
                    views.tabThreeLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            views.nameTitle.startAnimation(nameSlideUp);
            views.tabThreeLayout.startAnimation(tabSlideDown);
        } else if (scrollPosition > position) {
            views.mainViewPager.setScrollable(true);
            Animation nameSlideUp = AnimationUtils.loadAnimation(activity, R.anim.activity_slide_up_out);
            Animation tabSlideDown = AnimationUtils.loadAnimation(activity, R.anim.activity_slide_dwon_out);
            nameSlideUp.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // During the slide-out both are shown; at the end the title is gone and the
                    // tab bar stays visible.
                    views.nameTitle.setVisibility(View.VISIBLE);
                    views.tabThreeLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    views.nameTitle.setVisibility(View.GONE);
                    views.tabThreeLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            views.nameTitle.startAnimation(nameSlideUp);
            views.tabThreeLayout.startAnimation(tabSlideDown);
        }
    }

    /**
     * Checks price modes in a fixed order: a running limited-time countdown, then an active group
     * buy, each gated by login with its pending-action code. Next, an active countdown presenter
     * or any plain center presenter adds straight to the cart. Everything else is passed to the
     * action listener as action 1004.
     */
    private void onAddCartClick() {
        if (seckillView != null && seckillView.isCountingDown()) {
            if (checkLoginOrDefer(1)) {
                seckillView.checkLimitedQty();
            }
        } else if (groupBuyView != null && groupBuyView.isActivityInProgress()) {
            if (checkLoginOrDefer(2)) {
                groupBuyView.requestCart();
            }
        } else if((activityPriceView != null && activityPriceView.isActive()) || centerActivityView!=null) {
            buildCartInfo();
            // A success result saves the header image and updates the badge count; a failure shows
            // the server's message, or a default error toast when the result or message is
            // missing.
            shoppingService.addCmmdty(cartInfos, new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    if (result != null && result.isSuccess()) {
                        refreshStoreInfo();
                        refreshCartBadge();
                    } else {
                        if (result == null || TextUtils.isEmpty(result.getErrorMessage())) {
                            activity.displayToast(R.string.act_cart2_error_default);
                        } else {
                            activity.displayToast(result.getErrorMessage());
                        }
                    }
                }
            });
        } else {
            if (eventListener != null) {
                eventListener.onAction(1004, null);
            }
        }
    }

    /**
     * Each case runs its action first and logs the click statistic with the commodity code
     * afterwards; these cases read commodityInfo, so taps arriving before bindData would fail.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_store_phone:
                if (eventListener != null) {
                    eventListener.onAction(1007, null);
                }
                activity.statisticsOnClick(EventCodes.CLICK_STORE_PHONE, "cmmdtyCode@" + commodityInfo.mProductInfo.commdtyCode);
                break;
            case R.id.tv_cart:
                new IntentNavigator(activity).gotoShopcart();
                activity.statisticsOnClick(EventCodes.CLICK_CART, "cmmdtyCode@" + commodityInfo.mProductInfo.commdtyCode);
                break;
            case R.id.btn_add_cart_init:
                onAddCartClick();
                activity.statisticsOnClick(EventCodes.CLICK_ADD_CART, "cmmdtyCode@" + commodityInfo.mProductInfo.commdtyCode);
                break;
            case R.id.ll_commodity_store_back:
            case R.id.ll_commodity_center_back:
                if (eventListener != null) {
                    eventListener.onAction(1001, null);
                }
                activity.statisticsOnClick(EventCodes.CLICK_BACK, "cmmdtyCode@" + commodityInfo.mProductInfo.commdtyCode);
                break;
            // The title taps only move the pager; PageChangeListener then moves the tab line and
            // recolors the titles.
            case R.id.tv_goods_title:
                views.mainViewPager.setCurrentItem(0);
                break;
            case R.id.tv_detail_title:
                views.mainViewPager.setCurrentItem(1);
                break;
            case R.id.tv_evel_title:
                views.mainViewPager.setCurrentItem(2);
                break;
            case R.id.iv_store_share_goods:
            case R.id.iv_center_share_goods:
                if (eventListener != null) {
                    eventListener.onAction(1008, null);
                }
                activity.statisticsOnClick(EventCodes.CLICK_SHARE, "cmmdtyCode@" + commodityInfo.mProductInfo.commdtyCode);
                break;
            case R.id.tv_commdty_name:
                // three taps on the name within 500 ms reveal the code layout
                System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.length - 1);
                tapTimes[tapTimes.length - 1] = SystemClock.uptimeMillis();
                // With taps at 1000, 1200 and 1400 ms the oldest is 1000, at least 1400 - 500 =
                // 900, so the row shows; taps at 1000, 1400 and 1600 fail because 1000 is below
                // 1100. The code row is never hidden again here.
                if (tapTimes[0] >= (SystemClock.uptimeMillis() - 500)) {
                    views.commodityCodeLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_goodsdetail_go_to_top:
                views.scrollViewContainer.reset();
                break;
        }
    }

    /**
     * Returns true when logged in. Otherwise it stores the action code for resumePendingAction,
     * asks the listener for login with action 1003, and returns false so the caller skips the
     * action for now.
     */
    public boolean checkLoginOrDefer(int actionType) {
        boolean isLogin = true;
        if (!userService.isLogin()) {
            isLogin = false;
            pendingAction = actionType;
            if (eventListener != null) {
                eventListener.onAction(1003, null);
            }
        }
        return isLogin;
    }

    /**
     * The badge hides for an empty or "0" count. A single character uses the circle background and
     * longer text the ellipse, for example "9" is a circle and "12" an ellipse.
     */
    public void refreshCartBadge() {
        String countVal = shoppingService.buildFlagParam(true);
        if (TextUtils.isEmpty(countVal) || "0".equals(countVal)) {
            views.cartNumsText.setVisibility(View.GONE);
        } else {
            views.cartNumsText.setVisibility(View.VISIBLE);
            views.cartNumsText.setText(countVal);
            if (countVal.length() < 2) {
                views.cartNumsText.setBackgroundResource(R.drawable.bg_shop_num_circle);
            } else {
                views.cartNumsText.setBackgroundResource(R.drawable.bg_shop_num_ellipse);
            }
        }
    }

    /**
     * Builds the add-to-cart request from the center product info; without it, cartInfos keeps
     * whatever the last call left, or stays null. The holder object is reused, but its main item
     * and head info are replaced on each call.
     */
    private void buildCartInfo() {
        CenterGoodsInfo centerInfo = commodityInfo.mCenterProductInfo;
        if (centerInfo != null) {
            if (cartInfos == null) {
                cartInfos = new CmmdtyInfos();
            }

            // The item is sent ticked with the commodity code, vendor code and goods count;
            // emptyIfNull turns a missing value into "".
            MainCmmdtyInfo cmmdtyInfo = new MainCmmdtyInfo();
            cmmdtyInfo.setTickStatus("1");
            cmmdtyInfo.setCmmdtyCode(emptyIfNull(commodityInfo.mProductInfo.commdtyCode));
            cmmdtyInfo.setShopCode(emptyIfNull(centerInfo.vendorCode));
            cmmdtyInfo.setCmmdtyQty(emptyIfNull(centerInfo.goodsCount));

            cartInfos.setMainCmmdtyInfo(cmmdtyInfo);
            CmmdtyHeadBasicInfo headBasicInfo = new CmmdtyHeadBasicInfo();
            // Activity type "01" is the default and "02" is used for center activity type 3,
            // matching the countdown presenter chosen in bindCenterPrice; juId is sent as the
            // activity id.
            headBasicInfo.setActivityType("01");
            if (centerInfo.acticityType == 3) {
                headBasicInfo.setActivityType("02");
            }
            headBasicInfo.setActivityId(emptyIfNull(centerInfo.juId));
            cartInfos.setCmmdtyHeadBasicInfo(headBasicInfo);
        }
    }

    /**
     * Resets the graphic, evaluation and detail tab views that were built; views not yet created
     * are skipped.
     */
    public void releaseTabViews() {
        if (graphicView != null) {
            graphicView.resetState();
        }

        if (evaluateView != null) {
            evaluateView.reset();
        }

        if (detailInfoView != null) {
            detailInfoView.resetState();
        }
    }

    /**
     * Resets the tab views and drops the presenter references; of the presenters only the
     * limited-time one gets an explicit call, cancelTimer, before being dropped.
     */
    public void onDestroy() {
        releaseTabViews();
        if (headerView != null) {
            headerView = null;
        }

        if (normalPriceView != null) {
            normalPriceView = null;
        }
        if (centerActivityView != null) {
            centerActivityView = null;
        }

        if (seckillView != null) {
            seckillView.cancelTimer();
            seckillView = null;
        }

        if (activityPriceView != null) {
            activityPriceView = null;
        }

        if (extraInfoBinder != null) {
            extraInfoBinder = null;
        }

        if (serviceInfoView != null) {
            serviceInfoView = null;
        }
    }

    /**
     * Skipped once the activity is finishing. After the shipping line, limit count and promotion
     * binder are refreshed, the delivery service text is derived and written back to the center
     * info as deliveryFlag, deliveryName and deliveryDesc. Unlike bindShipFeeText, the code from
     * shopName on reads mCenterProductInfo without a null check, so it must be set before this
     * runs.
     */
    public void bindSxsInfo() {
        if (activity != null && !activity.isFinishing()) {
            bindShipFeeText();

            if (centerActivityView != null) {
                centerActivityView.updateLimitCount();
            }

            if (serviceInfoView == null) {
                serviceInfoView = new PromotionBinder(activity, views);
            }

            serviceInfoView.refresh(commodityInfo);

            String shopName = "";
            CenterGoodsInfo centerProductInfo = commodityInfo.mCenterProductInfo;
            // An empty shop name falls back to the generic other-stores text so the quoted name
            // below is never blank.
            if (TextUtils.isEmpty(centerProductInfo.shopName)) {
                shopName = context.getString(R.string.act_other_stores);
            } else {
                shopName = centerProductInfo.shopName;
            }

            String deliveryDesc = "";
            StringBuffer deliveryName = new StringBuffer();

            // SWL or Ly items take the last branch. Otherwise isGwHwg "2" and C-shop items both
            // build a text that quotes the shop name and set deliveryFlag "2"; any remaining item
            // uses factorySendFlag: "1" gives the factory text, any other value the default send
            // text, both with flag "1".
            if (!centerProductInfo.isSWL && !centerProductInfo.isLy) {
                if ("2".equals(centerProductInfo.isGwHwg)) {
                    StringBuffer deliveryDescBuffer = new StringBuffer();
                    deliveryDescBuffer.append(context.getString(R.string.act_goods_detail_from));
                    deliveryDescBuffer.append("\"");
                    deliveryDescBuffer.append(shopName);
                    deliveryDescBuffer.append("\"");
                    deliveryDescBuffer.append(context.getString(R.string.customer_service_text1));

                    // For isGwHwg "2" an item-source clause is appended when present; its closing
                    // full-width bracket is added here, so the string resource carries the opening
                    // part.
                    if (!TextUtils.isEmpty(centerProductInfo.itemSource)) {
                        deliveryDescBuffer.append(context.getString(R.string.act_goods_detail_itemSource));
                        deliveryDescBuffer.append(centerProductInfo.itemSource);
                        deliveryDescBuffer.append("）");
                    }
                    deliveryDesc = deliveryDescBuffer.toString();
                    deliveryName.append(context.getResources().getString(R.string.act_goods_detail_sercive_shop_send));
                    centerProductInfo.deliveryFlag = "2";
                } else {
                    if (centerProductInfo.isCshop) {
                        StringBuffer deliveryDescBuffer = new StringBuffer();
                        deliveryDescBuffer.append(context.getString(R.string.act_goods_detail_from));
                        deliveryDescBuffer.append("\"");
                        deliveryDescBuffer.append(shopName);
                        deliveryDescBuffer.append("\"");


                        // A C-shop item with a sending city gets it quoted after the shop name,
                        // before the closing service text.
                        if (!TextUtils.isEmpty(centerProductInfo.sendCityName)) {
                            deliveryDescBuffer.append(context.getString(R.string.customer_service_from));
                            deliveryDescBuffer.append("\"");
                            deliveryDescBuffer.append(centerProductInfo.sendCityName);
                            deliveryDescBuffer.append("\"");
                        }
                        deliveryDescBuffer.append(context.getString(R.string.customer_service_text1));
                        deliveryDesc = deliveryDescBuffer.toString();

                        deliveryName.append(context.getResources().getString(R.string.act_goods_detail_sercive_shop_send));
                        centerProductInfo.deliveryFlag = "2";
                    } else {
                        if ("1".equals(centerProductInfo.factorySendFlag)) {
                            deliveryDesc = context.getResources().getString(R.string.customer_service_text);
                            deliveryName.append(context.getResources().getString(R.string.act_goods_detail_sercive_factory_send));
                            centerProductInfo.deliveryFlag = "1";
                        } else {
                            deliveryDesc = context.getResources().getString(R.string.customer_service_text2);
                            deliveryName.append(context.getResources().getString(R.string.act_goods_detail_sercive_suning_send));
                            centerProductInfo.deliveryFlag = "1";
                        }
                    }
                }
            } else {
                deliveryDesc = context.getResources().getString(R.string.customer_service_text3);
                deliveryName.append(context.getResources().getString(R.string.act_goods_detail_sercive_suning_send));
                centerProductInfo.deliveryFlag = "1";
            }

            // Every branch ends the name the same way, with the goods-send text, "&" and the
            // after-purchase text added after the branch's own service name.
            centerProductInfo.deliveryName = deliveryName.append(context.getResources().getString(R.string.act_goods_detail_sercive_goods_send))
                    .append("&").append(context.getResources().getString(R.string.act_goods_detail_sercive_goods_afterbuy)).toString();
            centerProductInfo.deliveryDesc = deliveryDesc;

            // The row is only made visible here and is never hidden, so an empty description
            // leaves its earlier state.
            if (!TextUtils.isEmpty(centerProductInfo.deliveryDesc)) {
                views.deliveryServiceText.setText(centerProductInfo.deliveryDesc);
                views.deliveryServiceText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resets all three title colors to grey and then highlights the selected one, so only one
     * title is highlighted at a time. Nothing changes until product info is bound.
     */
    private void updateTabColors(int position) {
        if (commodityInfo != null && commodityInfo.mProductInfo != null) {
            views.goodsTitle.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
            views.detailTitle.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
            views.evalTitle.setTextColor(context.getResources().getColor(R.color.pub_color_444444));

            switch (position) {
                case 1:  //选项卡按钮
                    // The graphic tab loads its data on first selection when it reports a pending
                    // load.
                    if (graphicView != null && graphicView.isLoadPending()) {
                        graphicView.loadData(commodityInfo);
                    }
                    views.detailTitle.setTextColor(context.getResources().getColor(R.color.pub_color_FF782D));
                    break;
                case 2: //评论选项卡按钮
                    views.evalTitle.setTextColor(context.getResources().getColor(R.color.pub_color_FF782D));

                    // The evaluation tab gets data here only while reviewHidden is true and the
                    // view exists; without summary info it gets the product with no labels, rate
                    // 0.00, tab 0 and no items.
                    if (reviewHidden && evaluateView != null) {
                        if (commodityInfo.mEveluateGeneralInfo != null) {

                            List<EveLuateToplabel> labelList = commodityInfo.mEveluateGeneralInfo.getmLabelList();
                            // The label list is copied so the removals do not change the summary
                            // info. A leading "01" flag is removed, then a leading "02" flag; for
                            // example [01, 02, 03] becomes [03], [02, 03] becomes [03], and [03,
                            // 01] stays as it is.
                            List<EveLuateToplabel> temp = new ArrayList<EveLuateToplabel>();
                            if (labelList != null) {
                                temp.addAll(labelList);
                                if (temp.size() > 0) {
                                    if ("01".equals(temp.get(0).getFlag())) {
                                        temp.remove(0);

                                    }
                                }
                                if (temp.size() > 0) {
                                    if ("02".equals(temp.get(0).getFlag())) {
                                        temp.remove(0);

                                    }
                                }
                            }
                            evaluateView.setData(buildEvaluateProduct(commodityInfo.mProductInfo), temp,
                                    commodityInfo.mEveluateGeneralInfo.getGoodRate(), commodityInfo.mProductInfo.selectedEvaluateTabNum,
                                    commodityInfo.mEveluateGeneralInfo.getEvaListItemInfo());
                        } else {

                            evaluateView.setData(buildEvaluateProduct(commodityInfo.mProductInfo), null, 0.00, 0, null);
                        }
                    }
                    break;
                default:  //商品选项卡
                    views.goodsTitle.setTextColor(context.getResources().getColor(R.color.pub_color_FF782D));
                    break;
            }
        }
    }

    /**
     * Builds the article card binder on first use and rebinds it with the current info on every
     * call.
     */
    public void bindExtraInfo() {
        if (extraInfoBinder == null) {
            extraInfoBinder = new ArticleCardBinder(activity, views);
        }
        extraInfoBinder.bind(commodityInfo);
    }

    /**
     * Skipped once the activity is finishing.
     */
    public void bindEvaluateSummary() {
        if (activity != null && !activity.isFinishing()) {
            loadEvaluateSummary();
        }
    }

    private void loadEvaluateSummary() {
        // The summary section is built and bound only when evaluation info exists with at least
        // one review; with no reviews an existing section is not changed.
        if (commodityInfo.mEveluateGeneralInfo != null && commodityInfo.mEveluateGeneralInfo.getReviewCount() >= 1) {
            if (evaluateSummaryView == null) {
                evaluateSummaryView = new EvaluateSection(activity, views);
            }
            evaluateSummaryView.bindData(commodityInfo, commodityInfo.mEveluateGeneralInfo,
                    buildEvaluateProduct(commodityInfo.mProductInfo));
        }
    }

    /**
     * Builds the evaluation request key from the product: its code doubles as prdTypeVal, the type
     * is always "general", and the selected label comes from the product info.
     */
    private EvaluateProduct buildEvaluateProduct(GoodsDetailInfo productInfo) {
        EvaluateProduct product = new EvaluateProduct();
        product.productCode = productInfo.commdtyCode;
        product.shopId = "0000000000";
        // Only an exactly empty supplier code keeps the fixed default shop id; any other value,
        // null included, is copied as the shop id.
        if ("".equals(productInfo.getSupplierCode())) {
            product.shopId = "0000000000";
        } else {
            product.shopId = productInfo.getSupplierCode();
        }
        product.prdType = "general";
        product.prdTypeVal = product.productCode;
        product.selectPosition = productInfo.selectedEvaluateLablenum;
        return product;
    }

    /**
     * Keeps currentPage in step with the pager and drives the tab underline and title colors; only
     * page selection is handled.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            int dinivrOffset = context.getResources().getDimensionPixelSize(R.dimen.public_space_70px);
            // The underline moves by its own width plus the 70px spacing dimension per page, so
            // with a width of 100 and a spacing of 20 page 2 moves it to 240 pixels, animated over
            // 200 ms.
            views.tabLineView.animate().translationX((views.tabLineView.getWidth() + dinivrOffset) *
                    position).setDuration(200).start();
            updateTabColors(position);
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either comes back as "" and every other
     * string is returned unchanged.
     */
    private String emptyIfNull(String content) {
        return TextUtils.isEmpty(content) ? "" : content;
    }
}
