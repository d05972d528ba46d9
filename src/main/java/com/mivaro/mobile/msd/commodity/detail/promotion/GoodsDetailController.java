/*
 * Binds one commodity's data onto a product detail screen and routes the screen's clicks.
 * bindCommodity stores the CommodityInfoSet that every other bind and refresh method reads, so it
 * must run first; the other public bind methods then fill one area each, lazily creating helper
 * panels that write into the shared DetailViewHolder. The price-area and center-area binders share
 * a release step, so whichever runs last decides which price or activity panels stay referenced,
 * and onBuyClick and refreshActivity branch on exactly those panels. Purchases that need a login
 * are remembered in pendingAction by checkLogin and replayed by handlePendingAction.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.statistics.StatisticsIds;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.commodity.detail.listener.DetailActionListener;
import com.mivaro.mobile.msd.commodity.detail.adapter.ViewPagerAdapter;
import com.mivaro.mobile.msd.commodity.detail.customview.GoodsDetailWebView;
import com.mivaro.mobile.msd.commodity.detail.customview.IndexChangeListener;
import com.mivaro.mobile.msd.commodity.detail.data.DetailViewHolder;
import com.mivaro.mobile.msd.commodity.detail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.model.GoodsDetailInfo;
import com.mivaro.mobile.msd.commodity.detail.ui.CommodityHeaderView;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailSectionView;
import com.mivaro.mobile.msd.commodity.detail.ui.ProductDetailDialog;
import com.mivaro.mobile.msd.commodity.detail.ui.ProductDetailTabs;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveLuateToplabel;
import com.mivaro.mobile.msd.commodity.evaluate.ui.EvaluateTabsView;
import com.mivaro.mobile.msd.commodity.evaluate.ui.PageSelectListener;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.mobile.msd.commodity.label.model.LabelListBean;
import com.mivaro.mobile.msd.commodity.sxscategory.data.CategoryDataFactory;
import com.mivaro.mobile.msd.commodity.sxscategory.data.CategoryDataHolder;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.CmmdtyHeadBasicInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.CmmdtyInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.MainCmmdtyInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.service.CartService;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情的数据绑定器
 */
public class GoodsDetailController implements View.OnClickListener, SuningNetTask.OnResultListener {

    /**
     * Host activity; it shows alerts, toasts and statistics, and each guarded method checks
     * isFinishing() on it before touching views.
     */
    final GoodsDetailActivity activity;
    /**
     * Holder of every view this controller writes to; each helper panel gets the same holder, so
     * panels and controller share these views.
     */
    final DetailViewHolder binding;
    /**
     * Receiver of numeric action codes such as 1001, 1003, 1004, 1007 and 1008; it may be null, so
     * each send is null-checked.
     */
    final DetailActionListener callback;

    /* the three tabs for mobile product view */
    private View detailView;
    /**
     * Second pager page, created only for commodity type "20" and filled lazily when its tab is
     * selected.
     */
    private ProductDetailTabs attrView;
    /**
     * Third pager page for type "20"; evaluateShown records whether it was built to show reviews.
     */
    private EvaluateTabsView evaluateView;
    /**
     * Built once in the constructor and handed to each StorePromotionPanel this controller
     * creates.
     */
    private final ProductDetailDialog bottomBarView;
    private StorePromotionPanel promotionView;
    private ArticleCardHolder recommendView;
    /**
     * Set from isReview being "0" when evaluateView is first built; updateTabColors only fills the
     * review page when this is true.
     */
    private boolean evaluateShown = false;

    /**
     * Shared image loader, passed to panels and used directly to load label images.
     */
    private final ImageLoader imageLoader;

    private EvaluateSection evaluateSummaryView;

    /**
     * Created once by the factory; supplies the region flag, supplier name and category name used
     * by bindProductInfo and bindLogistics.
     */
    private CategoryDataHolder sxsCategoryHelper;

    /**
     * Gallery and tag area; kept across rebinds and only dropped by releaseAll.
     */
    private ProductGallery tagView;
    /**
     * Price and activity panels from here to seckillView are rebuilt by bindPriceArea and
     * bindCenterArea and cleared by releaseSubViews; which of them is non-null selects the
     * onBuyClick branch.
     */
    private PriceInfoPanel priceView;
    private PricePanel centerView;
    private BigSalePanel activityView;
    private PromotionPanel shopInfoView;
    private PromotionCountdownPresenter groupBuyView;
    private PromotionPresenter seckillView;

    /* 下拉展示图文页面之后是否已加载图文页面 */
    boolean graphicLoaded = false;
    /* 等待登录之后执行的动作 */
    public int pendingAction = NONE;
    /* 当前Ｔａｂ */
    public int tabIndex = 0;
    /**
     * Uptimes of the last three taps on the code title, oldest first; starts as zeros, so three
     * real taps are needed before the check in onClick can pass.
     */
    public int scrollPosition = 0;
    /**
     * Guards bindClickListeners so listeners are attached only on the first bind.
     */
    private long[] clickTimes = new long[3];
    private GoodsDetailWebView webView;
    private ProductDetailTabs graphicDetailView;
    private boolean firstBind = true;

    /**
     * Commodity being shown; nearly every method dereferences it without a null check, so it must
     * be set by bindCommodity before they run.
     */
    CommodityInfoSet commodityInfo;
    /**
     * Reused request body for adding to the cart; buildCartInfo overwrites its parts on each buy
     * click.
     */
    private CmmdtyInfos cmmdtyInfos;
    private CartService shoppingService;
    private UserService userService;
    Context context;

    /**
     * Values for pendingAction; NONE means nothing waits for login.
     */
    private static final int BUY = 1;
    private static final int SECKILL = 2;
    private static final int NONE = 0;

    /**
     * Takes the host activity, view holder, action callback and image loader; the context and both
     * services come from the application singleton, so the context lives as long as the
     * application rather than the activity.
     */
    public GoodsDetailController(GoodsDetailActivity wrapper, DetailViewHolder viewHolder, DetailActionListener action, ImageLoader imageLoader) {
        super();
        this.activity = wrapper;
        this.binding = viewHolder;
        this.context = SuningApplication.getInstance().getApplicationContext();
        this.shoppingService = SuningApplication.getInstance().getShoppingService();
        this.userService = SuningApplication.getInstance().getUserService();
        this.callback = action;
        this.imageLoader = imageLoader;
        // The category helper and the bottom dialog are made once here and kept for the
        // controller's life.
        sxsCategoryHelper = new CategoryDataFactory().create();
        bottomBarView = new ProductDetailDialog(activity);
    }

    /**
     * A null product is ignored and leaves any earlier data in place.
     */
    public void bindCommodity(CommodityInfoSet product) {
        if (product != null) {
            this.commodityInfo = product;
            // Pager pages are chosen first because they depend on the commodity type; listeners
            // are attached last, after the views they target are bound.
            setupViewPager();
            if (tagView == null) {
                tagView = new ProductGallery(activity, binding, imageLoader);
            }

            tagView.bind(commodityInfo);
            bindProductInfo();
            bindCartCount();
            bindClickListeners();
        }
    }

    /**
     * 按价格类型显示价格区域
     */
    public void bindPriceArea() {
        // Resets and drops all price and activity panels, so every panel below is built fresh and
        // any center panel bound earlier is no longer referenced.
        releaseSubViews();

        String priceType = commodityInfo.mCommdtyPriceInfo.getPriceType();

        // Type "10" and any unknown type get the plain price panel; "11" is the group-buy style
        // countdown and "12" the timed-sale panel.
        if ("10".equals(priceType)) {
            if (priceView == null) {
                priceView = new PriceInfoPanel(activity, binding, imageLoader);
            }
            priceView.showPrice(commodityInfo);
        } else if ("11".equals(priceType)) {
            // Missing activity info keeps qty at 0, which sends the flow to the alert branch; for
            // example a left count of "3" gives qty 3 and builds the countdown panel.
            int qty = 0;
            if (commodityInfo.mCommdtyPriceInfo.getActivityInfo() != null) {
                qty = StringUtil.parseIntByString(commodityInfo.mCommdtyPriceInfo.getActivityInfo().getLeftCount());
            }
            if (qty > 0) {
                if (groupBuyView == null) {
                    groupBuyView = new PromotionCountdownPresenter(activity, binding, callback);
                }
                groupBuyView.updateCommodityInfo(commodityInfo);
                // The per-user limit is only queried for a logged-in user; otherwise the limit is
                // checked after login through handlePendingAction.
                if (userService.isLogin()) {
                    groupBuyView.queryLimitedQty();
                }
            } else {
                // With nothing left the user is told so and the plain price panel is shown
                // instead, so no group-buy panel exists and onBuyClick skips that branch.
                activity.displayAlertMessag(String.format(context.getString(R.string.gooddetail_not_enough)), context.getString(R.string.gooddetail_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                if (priceView == null) {
                    priceView = new PriceInfoPanel(activity, binding, imageLoader);
                }
                priceView.showPrice(commodityInfo);
            }

        } else if ("12".equals(priceType)) {
            if (seckillView == null) {
                seckillView = new PromotionPresenter(activity, binding, callback);
            }
            seckillView.setCommodityInfo(commodityInfo);
        } else {
            if (priceView == null) {
                priceView = new PriceInfoPanel(activity, binding, imageLoader);
            }
            priceView.showPrice(commodityInfo);
        }
    }

    /**
     * 按活动类型显示中间区域
     */
    public void bindCenterArea() {
        // Clears the same panels as bindPriceArea, so a price panel bound before this call is
        // reset and dropped.
        releaseSubViews();
        CenterGoodsInfo centerProduct = commodityInfo.mCenterProductInfo;
        if (centerProduct != null) {
            // Activity type 3 gets the big-sale panel; any other type gets the regular center
            // panel; a null center info leaves no panel at all.
            if (centerProduct.acticityType == 3) {
                if (activityView == null) {
                    activityView = new BigSalePanel(activity, binding, callback);
                }
                activityView.bind(commodityInfo);
            } else {
                if (centerView == null) {
                    centerView = new PricePanel(activity, binding, imageLoader);
                }
                centerView.bindCommodityInfo(commodityInfo);
            }
        }
    }

    /**
     * 商品名称、编码、规格等基础信息
     */
    private void bindProductInfo() {
        // Region, badge and provider text are only set for types other than "20".
        if (!"20".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
            Boolean hasCN = sxsCategoryHelper.hasCnRegion();
            String supName = sxsCategoryHelper.getSupplierName();
            String catFullName = sxsCategoryHelper.getCategoryFullName();
            // Type "11" overrides the buy button text and always shows the cross-border badge,
            // whatever the region flag says.
            if ("11".equals(commodityInfo.mProductInfo
                    .getCmmdtyType())) {

                binding.buyButton.setText(context
                        .getString(R.string.gooddetail_tejita_shopping));
                binding.regionIcon.setImageResource(R.drawable.sxs_cross_boarder);
                binding.regionIcon.setVisibility(View.VISIBLE);

                binding.deliveryLimitText.setText(context
                        .getString(R.string.gooddetail_tejita_manjian));
            } else {
                // hasCN is unboxed here, so the helper's answer picks between the delivery-limit
                // text with no badge and the region text with its badge.
                if (!hasCN) {

                    binding.deliveryLimitText.setText(context
                            .getString(R.string.gooddetail_tejita_deliver_limit));
                    binding.regionIcon.setVisibility(View.GONE);

                } else {
                    binding.deliveryLimitText.setText(context
                            .getString(R.string.gooddetail_tejita_cn));
                    binding.regionIcon.setImageResource(R.drawable.sxs_cn_region);
                    binding.regionIcon.setVisibility(View.VISIBLE);
                }
            }
            // The provider line needs both names; if either is empty the line is hidden rather
            // than shown half-filled.
            if (TextUtils.isEmpty(supName) || TextUtils.isEmpty(catFullName)) {
                binding.providerText.setVisibility(View.GONE);
            } else {
                binding.providerText.setText(String.format(
                        context.getString(R.string.gooddetail_product_provider_text), supName,
                        catFullName));
                binding.providerText.setVisibility(View.VISIBLE);
            }
        }
        binding.nameText.setText(commodityInfo.mProductInfo.commdtyName);
        binding.codeText.setText(commodityInfo.mProductInfo.commdtyCode);

        // The code row starts hidden on every bind; only the triple-tap in onClick reveals it.
        binding.codeLayout.setVisibility(View.GONE);

        // Spec text is standard plus "/unit" when a unit exists; for example "500g" and "bag" give
        // "500g/bag", a null standard with "bag" gives "/bag", and no unit gives just the
        // standard.
        StringBuffer buffer = new StringBuffer(commodityInfo.getProductInfo().getCmmdtyStandard() == null ? ""
                : commodityInfo.getProductInfo().getCmmdtyStandard());
        if (!TextUtils.isEmpty(commodityInfo.getProductInfo().getCmmdtyUnit())) {
            buffer.append("/").append(commodityInfo.getProductInfo().getCmmdtyUnit());
        }
        binding.specText.setText(buffer.toString());

        if (!TextUtils.isEmpty(commodityInfo.mProductInfo.getCmmdtyTips())) {
            binding.tipsText.setText(commodityInfo.mProductInfo.getCmmdtyTips());
            binding.tipsLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tipsLayout.setVisibility(View.GONE);
        }

        // When the graphic flag is "1" the drag layout gets its detail, graphic and hint pages,
        // which lets the user pull down to the graphic page handled by scrollListener.
        if (!TextUtils.isEmpty(commodityInfo.mProductInfo.getImgTextFlag()) && "1".equals(commodityInfo.mProductInfo.getImgTextFlag())) {
            binding.graphicHintLayout.setVisibility(View.VISIBLE);
            binding.dragLayout.setPages(binding.detailPage, binding.graphicPage, binding.pullHintLayout);
        } else {
            binding.graphicHintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pop 标签和营销弹层标签
     */
    public void bindLabels() {
        // Pop 标签
        binding.popLabelImage.setVisibility(View.GONE);
        // 营销弹层标签
        binding.marketingLabelImage.setVisibility(View.GONE);

        // Both label images start hidden, so a label only shows if a matching entry with a path is
        // found below.
        String priceType = commodityInfo.mCommdtyPriceInfo.getPriceType();
        if (null != commodityInfo.mPopLabels && !commodityInfo.mPopLabels.isEmpty()) {
            // Every label is visited; if several share a scene, the last one with a path wins
            // because each writes the same image view.
            for (LabelBean popLabel : commodityInfo.mPopLabels) {
                // Scene "03" labels are skipped for price types "11" and "12", so timed promotions
                // never show the pop label.
                if ("03".equals(popLabel.getLabelScene())
                        && !"11".equals(priceType)
                        && !"12".equals(priceType)) {
                    if (null != popLabel.getLabelList() && !popLabel.getLabelList().isEmpty()) {
                        // Only the first entry of each label's list is used.
                        LabelListBean labelListBean = popLabel.getLabelList().get(0);
                        if (!TextUtils.isEmpty(labelListBean.getLabelPath())) {
                            binding.popLabelImage.setVisibility(View.VISIBLE);
                            imageLoader.loadImage(labelListBean.getLabelPath(), binding.popLabelImage);
                        }
                    }
                } else if ("04".equals(popLabel.getLabelScene())) {
                    if (null != popLabel.getLabelList() && !popLabel.getLabelList().isEmpty()) {
                        LabelListBean labelListBean = popLabel.getLabelList().get(0);
                        if (!TextUtils.isEmpty(labelListBean.getLabelPath())) {
                            binding.marketingLabelImage.setVisibility(View.VISIBLE);
                            imageLoader.loadImage(labelListBean.getLabelPath(), binding.marketingLabelImage);
                        }
                    }
                }
            }
        }

        // The gallery refreshes its own labels too, if it has been created.
        if (null != tagView) {
            tagView.refreshLabels();
        }
    }

    /**
     * 刷新商品标签区域
     */
    public void refreshTags() {
        // Used after a successful add-to-cart to let the gallery show its popup.
        if (null != tagView) {
            tagView.showPopup();
        }
    }

    /**
     * 加载图文详情
     */
    public void loadGraphicDetail() {
        // Nothing loads unless the graphic flag is "1"; type "20" uses a native tab view, other
        // types a web view.
        if (!TextUtils.isEmpty(commodityInfo.mProductInfo.getImgTextFlag()) && "1".equals(commodityInfo.mProductInfo.getImgTextFlag())) {
            if ("20".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
                // The native view is added to the container only once; later calls just rebind the
                // data.
                if (graphicDetailView == null) {
                    graphicDetailView = new ProductDetailTabs(activity, binding);
                    binding.graphicContainer.addView(graphicDetailView);
                }
                graphicDetailView.setProductInfo(commodityInfo);
            } else {
                // The web view is created once, fills the container, and is handed to the drag
                // layout so scrolling can be coordinated with it.
                if (null == webView) {
                    webView = new GoodsDetailWebView(activity);
                    LinearLayout.LayoutParams mW = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    binding.graphicContainer.addView(webView, mW);
                    binding.dragLayout.setWebView(webView);
                }

                // A URL is only loaded into a blank page, so repeated calls do not reload an
                // already loaded page; an empty link leaves it blank.
                if (webView.isBlankPage()) {
                    if (!TextUtils.isEmpty(commodityInfo.mProductInfo.getGraphicDetailLink())) {
                        webView.loadUrl(commodityInfo.mProductInfo.getGraphicDetailLink());
                    }
                }
            }
        }
    }

    /**
     * The controller's own result callback does nothing; the add-to-cart request in onBuyClick
     * supplies its own listener.
     */
    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {

    }

    /**
     * 执行登录后待行动作
     */
    public void handlePendingAction() {
        // Replays the purchase stored by checkLogin; each branch needs its panel to still exist,
        // otherwise the action is dropped.
        switch (pendingAction) {
            case BUY:
                if (groupBuyView != null) {
                    groupBuyView.checkLimitedBuy();
                }
                break;
            case SECKILL:
                if (seckillView != null) {
                    seckillView.addToCart();
                }
                break;
        }
        // Cleared after any outcome so a later login cannot replay the same action twice.
        pendingAction = 0;
    }

    /**
     * 更新活动状态
     */
    public void refreshActivity() {
        // The big-sale panel takes priority; the center panel is only refreshed when no big-sale
        // panel exists.
        if (activityView != null) {
            activityView.updateSaleState();
        } else if (centerView != null) {
            centerView.disableBuyIfSale();
        }
    }

    /**
     * 显示店铺优惠
     */
    public void showPromotion() {
        // Skipped once the activity is finishing; the panel is created once and reused for later
        // refreshes.
        if (activity != null && !activity.isFinishing()) {
            if (promotionView == null) {
                promotionView = new StorePromotionPanel(activity, binding, bottomBarView);
            }
            promotionView.setCommodityInfo(commodityInfo);
            promotionView.refreshStoreActivities();
        }
    }

    /**
     * 绑定购物车商品数量
     */
    public void bindCartCount() {
        // The service's checked-item count string drives the badge; empty or "0" hides it.
        String checkedCount = shoppingService.encodeChecked(true);
        if (!TextUtils.isEmpty(checkedCount) && !"0".equals(checkedCount)) {
            binding.cartCountText.setVisibility(View.VISIBLE);
            binding.cartCountText.setText(checkedCount);
            // Badge background depends on digit count: "5" has length 1 and gets the single
            // background, "12" has length 2 and gets the double one.
            int len = checkedCount.length();
            binding.cartCountText.setBackgroundResource(len < 2 ? R.drawable.cart_single_count : R.drawable
                    .cart_double_count);
        } else {
            binding.cartCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Fills freight, delivery time and buy button state from logistics info; missing info is
     * treated as free shipping with the default time and a sold-out, disabled buy button.
     */
    public void bindLogistics() {
        if (commodityInfo.mLogisticsInfo != null) {

            // A fare of 0 or less shows free shipping; otherwise the freight text is formatted
            // with the free-shipping threshold, for example fare "10" with threshold "99" shows
            // the template filled with "99".
            int fare = StringUtil
                    .parseIntByString(commodityInfo.mLogisticsInfo.getFreightFare());
            int freeFare = StringUtil.parseIntByString(commodityInfo.mLogisticsInfo.getSnslt());

            if (fare <= 0) {
                binding.freightText.setText(context
                        .getString(R.string.gooddetail_free_shipping));
            } else {
                binding.freightText.setText(String.format(context
                                .getString(R.string.gooddetail_product_freight), String.valueOf(freeFare
                        )
                ));
            }

            // Without the region flag the default time text is used; with it the logistics postage
            // text is shown when present, else the generic time text.
            if (!sxsCategoryHelper.hasCnRegion()) {
                binding.deliveryTimeText.setText(context
                        .getString(R.string.gooddetail_time_default));
            } else {
                if (!TextUtils.isEmpty(commodityInfo.mLogisticsInfo.getPostAge()))
                    binding.deliveryTimeText.setText(commodityInfo.mLogisticsInfo.getPostAge());
                else {
                    binding.deliveryTimeText.setText(context
                            .getString(R.string.gooddetail_time));
                }
            }

            // Sale type "1" disables the buy button and marks it sold out, overriding text set
            // earlier in bindProductInfo.
            if (!TextUtils.isEmpty(commodityInfo.mLogisticsInfo.getSaleType()) &&
                    "1".equals(commodityInfo.mLogisticsInfo.getSaleType())) {
                binding.buyButton.setText(R.string.gooddetail_sold_out);
                binding.buyButton.setEnabled(false);
                binding.buyButton.setTextColor(context.getResources().getColor(R.color.public_white));
            }
        } else {
            binding.freightText.setText(context
                    .getString(R.string.gooddetail_free_shipping));

            binding.deliveryTimeText.setText(context
                    .getString(R.string.gooddetail_time));

            binding.buyButton.setText(R.string.gooddetail_sold_out);
            binding.buyButton.setEnabled(false);
            binding.buyButton.setTextColor(context.getResources().getColor(R.color.public_white));

        }
    }

    /**
     * 绑定配送区域
     */
    private void bindDeliveryText() {
        // Builds one line of fare text plus shipping offset; nothing happens when center info is
        // missing.
        CenterGoodsInfo detail = commodityInfo.mCenterProductInfo;
        if (detail != null) {
            StringBuilder textBuilder = new StringBuilder();
            /* hkflag 为 Y 时只显示免运费 */
            if ("Y".equals(detail.hkflag)) {
                textBuilder.append(context
                        .getString(R.string.gooddetail_free_shipping));
            } else {
                // Shops flagged isCshop and neither isSWL nor isLy use the shop fare builder;
                // everyone else uses the threshold builder; in both, a quanChangFare of "0"
                // short-circuits to free shipping.
                if (detail.isCshop && !detail.isSWL && !detail.isLy) {
                    if ("0".equals(detail.quanChangFare)) {
                        textBuilder.append(context
                                .getString(R.string.gooddetail_free_shipping));
                    } else {
                        String facString = buildFreightText(detail);
                        textBuilder.append(facString);
                    }
                } else {
                    if ("0".equals(detail.quanChangFare)) {
                        textBuilder.append(context
                                .getString(R.string.gooddetail_free_shipping));
                    } else {
                        String shipping = buildFareText(detail);
                        textBuilder.append(shipping);
                    }
                }
            }
    /* 工厂派送的，不显示时效 */
            if (!"1".equals(detail.factorySendFlag) && !TextUtils.isEmpty(detail.getShipOffSetText())) {
                // The separator is added only when fare text already exists, so an offset alone
                // shows without a leading " / "; for example free shipping plus an offset gives
                // "free shipping / offset".
                if (!TextUtils.isEmpty(textBuilder)) {
                    textBuilder.append(" / ");
                }
                textBuilder.append(detail.getShipOffSetText());
            }
            // An empty result hides the view; the text set in the hidden state only matters if
            // another method makes it visible.
            if (!TextUtils.isEmpty(textBuilder)) {
                binding.deliveryText.setVisibility(View.VISIBLE);
                binding.deliveryText.setText(textBuilder.toString());
            } else {
                binding.deliveryText.setVisibility(View.GONE);
                binding.deliveryText.setText(context
                        .getString(R.string.gooddetail_time));
            }

        }
    }

    /**
     * 根据满免金额和售价生成运费文案
     *
     * @param detail 当前商品信息实体
     * @return 需要显示的文字
     */
    private String buildFareText(CenterGoodsInfo detail) {
        // Result is empty unless both the threshold and the price parse and the threshold is
        // non-zero.
        String fareText = "";
        String snslt = detail.snslt;
        String sellingPrice = detail.sellingPrice;
        double sn = 0.0f;
        if (!TextUtils.isEmpty(snslt)) {
            double sp = 0.0f;
            try {
                // When isPass is "1" and a space price applies, the low selling price replaces the
                // regular one for the comparison.
                sn = Double.parseDouble(snslt);
                if ("1".equals(detail.isPass) && detail.isTmSpacePrice) {
                    sellingPrice = String.valueOf(detail.tmLowSellingPrice);
                }
                sp = Double.parseDouble(sellingPrice);
            } catch (NumberFormatException nfe) {
                // Any parse failure, including a bad selling price after a good threshold, zeroes
                // sn so the method returns an empty string.
                sn = 0.0f;
            }
            if (sn != 0.0f) {
                // Below the threshold a zero price or isPass "1" gives no text; otherwise for
                // example threshold "99" and price "59" give the fare text, a comma, then the
                // threshold text; a price at or above the threshold gives free shipping.
                if (sp < sn) {
                    if (0.0f == sp || "1".equals(detail.isPass)) {
                        fareText = "";
                    } else {
                        fareText = new StringBuffer()
                                .append(String.format(context.getString(R.string
                                .gooddetail_product_price), detail.fare))
                                .append(",").append(String.format(context
                                .getString(R.string.gooddetail_product_freight), detail
                                .snslt)).toString();
                    }
                } else {
                    fareText = context
                            .getString(R.string.gooddetail_free_shipping);
                }
            }
        }

        return fareText;
    }

    /**
     * Formats a shop's own fare; an empty fare, "-1", or a shop that fails the isCshop/isSWL/isLy
     * test gives an empty string.
     */
    private String buildFreightText(CenterGoodsInfo detail) {
        String resultText;
        String fare = detail.getFare();
        if (!TextUtils.isEmpty(fare) && detail.isCshop && !detail.isSWL && !detail.isLy && !"-1".equals(fare)) {
            double fareDouble = StringUtil.getDoubleFromStr(fare);
            // Zero spellings ".00", "0", "0.00" and a fare already equal to the free-shipping text
            // all map to the free-shipping text.
            if (".00".equals(fare)
                    || "0".equals(fare)
                    || "0.00".equals(fare)
                    || context.getResources()
                    .getString(R.string.gooddetail_free_shipping)
                    .equals(detail.fare)) {
                resultText = context.getResources()
                        .getString(R.string.gooddetail_free_shipping);
            } else {
                // With free-fare text the result is the fare plus a comma plus that text; for
                // example fare "8" and text "X" give the formatted price of "8" then ",X". A fare
                // that does not read as positive is used as it is.
                if (!TextUtils.isEmpty(detail.mFreeFareText)) {
                    StringBuffer stringBuffer = new StringBuffer();
                    if (fareDouble > 0.0f) {
                        stringBuffer.append(String.format(context
                                .getString(R.string.gooddetail_product_price), fare));
                    } else {
                        stringBuffer.append(fare);
                    }
                    stringBuffer.append(",").append(detail.mFreeFareText);
                    resultText = stringBuffer.toString();
                } else {
                    if (fareDouble > 0.0f) {
                        resultText = String.format(context
                                .getString(R.string.gooddetail_product_price), fare);
                    } else {
                        resultText = fare;
                    }
                }
            }
        } else {
            resultText = "";
        }
        return resultText;
    }

    /**
     * 处理详情页按钮点击
     */
    @Override
    public void onClick(View v) {
        // Routes clicks by view id; the statistics calls all tag events with the commodity code,
        // so commodityInfo must already be bound.
        switch (v.getId()) {
            case R.id.tv_add_to_cart:
                if (callback != null) {
                    callback.onAction(1007, null);
                }
                activity.statisticsOnClick(StatisticsIds.DETAIL_ADD_CART, "cmmdtyCode@" + commodityInfo.mProductInfo.commdtyCode);
                break;
            case R.id.btn_cart_check:
                new PageNavigator(activity).openShoppingCart();
                activity.statisticsOnClick(StatisticsIds.DETAIL_GO_CART, "cmmdtyCode@" + commodityInfo.mProductInfo.commdtyCode);
                break;
            case R.id.btn_shop_check:
                // Buying may defer to login, cart add, or the callback, depending on which panels
                // exist; see onBuyClick.
                onBuyClick();
                activity.statisticsOnClick(StatisticsIds.DETAIL_BUY, "cmmdtyCode@" + commodityInfo.mProductInfo.commdtyCode);
                break;
            case R.id.iv_share:
            case R.id.iv_bottom_share:
                if (callback != null) {
                    callback.onAction(1001, null);
                }
                activity.statisticsOnClick(StatisticsIds.DETAIL_SHARE, "cmmdtyCode@" + commodityInfo.mProductInfo.commdtyCode);
                break;
            case R.id.tab_al_details:
                // The three tab ids map to pager pages 0, 1 and 2, matching the order
                // setupViewPager adds them for type "20".
                binding.viewPager.setCurrentItem(0);
                break;
            case R.id.tab_attrs:
                binding.viewPager.setCurrentItem(1);
                break;
            case R.id.tab_evaluate:
                binding.viewPager.setCurrentItem(2);
                break;
            case R.id.ic_nav_share:
            case R.id.ic_nav_bottom_share:
                if (callback != null) {
                    callback.onAction(1008, null);
                }
                activity.statisticsOnClick(StatisticsIds.DETAIL_TITLE_SHARE, "cmmdtyCode@" + commodityInfo.mProductInfo.commdtyCode);
                break;
            case R.id.product_code_title:
                // 连续快速点击三次时显示编码区域
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                if (clickTimes[0] >= SystemClock.uptimeMillis() - 500) {
                    binding.codeLayout.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.bottom_api_root:
                // Returns the drag layout to its first page.
                binding.dragLayout.backToTop();
                break;
        }
    }

    /**
     * 检查登录，未登录时记录待行动作
     *
     * @param source 登录后要执行的动作
     * @return 是否已登录
     */
    public boolean checkLogin(int source) {
        // Returns true immediately for a logged-in user; otherwise remembers the action for
        // handlePendingAction, asks the callback with code 1003, and returns false.
        boolean hasLogin = true;
        if (!userService.isLogin()) {
            hasLogin = false;
            pendingAction = source;
            if (callback != null) {
                callback.onAction(1003, null);
            }
        }
        return hasLogin;
    }

    /**
     * Fills the reused cart request with one ticked item; without center info nothing is built and
     * cmmdtyInfos keeps whatever it held before.
     */
    private void buildCartInfo() {
        CenterGoodsInfo center = commodityInfo.mCenterProductInfo;
        if (center != null) {
            if (null == cmmdtyInfos) {
                cmmdtyInfos = new CmmdtyInfos();
            }
            MainCmmdtyInfo mainCmmdtyInfo = new MainCmmdtyInfo();
            mainCmmdtyInfo.setTickStatus("1");
            // Every field goes through nonNullString, so null or empty values become "" in the
            // request.
            mainCmmdtyInfo.setCmmdtyCode(nonNullString(commodityInfo.mProductInfo.commdtyCode));
            mainCmmdtyInfo.setShopCode(nonNullString(center.vendorCode));
            mainCmmdtyInfo.setCmmdtyQty(nonNullString(center.goodsCount));
            cmmdtyInfos.setMainCmmdtyInfo(mainCmmdtyInfo);
            CmmdtyHeadBasicInfo headBasicInfo = new CmmdtyHeadBasicInfo();
            // Activity type defaults to "01" and becomes "02" only for center activity type 3, the
            // same case that builds BigSalePanel.
            headBasicInfo.setActivityType("01");
            if (center.acticityType == 3) {
                headBasicInfo.setActivityType("02");
            }
            headBasicInfo.setActivityId(nonNullString(center.juId));
            cmmdtyInfos.setCmmdtyHeadBasicInfo(headBasicInfo);
        }
    }

    /**
     * 购买按钮点击
     */
    private void onBuyClick() {
        // Branch order sets priority: an active group-buy, then an active timed sale, then a
        // direct cart add, and finally callback code 1004 when no panel applies.
        if (groupBuyView != null && groupBuyView.isInPromotion()) {
            if (checkLogin(BUY)) {
                groupBuyView.checkLimitedBuy();
            }
        } else if (seckillView != null && seckillView.isPromoActive()) {
            if (checkLogin(SECKILL)) {
                seckillView.addToCart();
            }
        } else if ((activityView != null && activityView.isCountingDown())
                || centerView != null) {
            buildCartInfo();
            shoppingService.addCmmdty(cmmdtyInfos, new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    // On success the gallery popup and the cart badge refresh; a null result or
                    // empty message shows the generic error toast, otherwise the server message is
                    // shown.
                    if (result != null && result.isSuccess()) {
                        refreshTags();
                        bindCartCount();
                    } else if (result == null || TextUtils.isEmpty(result.getErrorMessage())) {
                        activity.displayToast(R.string.gooddetail_add_cart_error);
                    } else {
                        activity.displayToast(result.getErrorMessage());
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onAction(1004, null);
            }
        }
    }

    /**
     * 展示评价
     */
    public void showReviews() {
        // Skipped while the activity finishes; the summary is only built when at least one review
        // exists.
        if (activity != null && !activity.isFinishing()) {
            loadReviewSummary();
        }
    }

    private void loadReviewSummary() {
        if (commodityInfo.mEveluateGeneralInfo != null
                && commodityInfo.mEveluateGeneralInfo.getReviewCount() >= 1) {
            if (evaluateSummaryView == null) {
                evaluateSummaryView = new EvaluateSection(activity, binding, imageLoader);
            }
            evaluateSummaryView.updateData(commodityInfo,
                    commodityInfo.mEveluateGeneralInfo, toEvaluateProduct(commodityInfo.mProductInfo));
        }
    }

    /**
     * Maps product info to the review query model; an empty supplier code keeps the fixed default
     * shop id, any other value, null included, is copied as it is.
     */
    private EvaluateProduct toEvaluateProduct(GoodsDetailInfo mProductInfo) {
        EvaluateProduct evaluateProduct = new EvaluateProduct();
        evaluateProduct.productCode = mProductInfo.commdtyCode;
        evaluateProduct.shopId = "0000000000";
        if ("".equals(mProductInfo.getSupplierCode())) {
            evaluateProduct.shopId = "0000000000";
        } else {
            evaluateProduct.shopId = mProductInfo.getSupplierCode();
        }
        evaluateProduct.prdType = "general";
        // The type value reuses the product code, and the selected label index carries over from
        // the product info.
        evaluateProduct.prdTypeVal = evaluateProduct.productCode;
        evaluateProduct.selectPosition = mProductInfo.selectedEvaluateLablenum;
        return evaluateProduct;
    }

    /**
     * Resets the attribute, review and graphic tab views where they exist, without dropping them.
     */
    public void refreshReviewViews() {
        if (null != attrView) {
            attrView.reset();
        }
        if (null != evaluateView) {
            evaluateView.resetState();
        }
        if (null != graphicDetailView) {
            graphicDetailView.reset();
        }
    }

    /**
     * Resets each price and activity panel and drops it, so the area binders start from an empty
     * set.
     */
    private void releaseSubViews() {
        if (priceView != null) {
            priceView.reset();
            priceView = null;
        }
        if (centerView != null) {
            centerView.resetPanel();
            centerView = null;
        }
        if (activityView != null) {
            activityView.resetPanel();
            activityView = null;
        }
        if (groupBuyView != null) {
            groupBuyView.resetView();
            groupBuyView = null;
        }
        if (seckillView != null) {
            seckillView.resetViews();
            seckillView = null;
        }
    }

    /**
     * Resets the tab views, then drops panel references; of these only the group-buy panel gets an
     * explicit release call.
     */
    public void releaseAll() {
        refreshReviewViews();
        if (tagView != null) {
            tagView = null;
        }
        if (priceView != null) {
            priceView = null;
        }
        if (centerView != null) {
            centerView = null;
        }
        if (groupBuyView != null) {
            groupBuyView.release();
            groupBuyView = null;
        }
        if (activityView != null) {
            activityView = null;
        }
        if (recommendView != null) {
            recommendView = null;
        }
        if (shopInfoView != null) {
            shopInfoView = null;
        }
    }

    /**
     * Saves the chosen review tab on the product info; updateTabColors passes it back to setData
     * so the selection survives rebinding.
     */
    private PageSelectListener evaluateTabListener = new PageSelectListener() {

        @Override
        public void onPageSelected(int index) {
            commodityInfo.getProductInfo().selectedEvaluateTabNum = index;
        }
    };

    /**
     * Reacts to the drag layout changing page; nothing happens for the same index or when there is
     * no callback.
     */
    private IndexChangeListener scrollListener = new IndexChangeListener() {
        @Override
        public void onIndexChanged(int index) {
            if (tabIndex != index && null != callback) {
                // Moving forward shows the pull-up hint; moving back shows the pull-down hint and
                // logs the pull-down event.
                if (tabIndex < index) {
                    binding.pullHintText.setText(context
                            .getResources().getString(R.string.gooddetail_pull_up));
                } else {
                    binding.pullHintText.setText(context
                            .getResources().getString(R.string.gooddetail_pull_down));
                    activity.statisticsOnClick(StatisticsIds.DETAIL_PULL_DOWN);
                }
                if ("20".equals(commodityInfo.mProductInfo
                        .getCmmdtyType())) {
                    animateScroll(index);
                }
                // The graphic detail loads on the first page change only, which defers that work
                // until the user actually pulls.
                if (!graphicLoaded) {
                    graphicLoaded = true;
                    loadGraphicDetail();
                }
                // Updated last because animateScroll compares the old tabIndex with the new index;
                // updating first would make both equal and skip the animation.
                tabIndex = index;
            }
        }
    };

    /**
     * 下拉图文详情和返回商品信息时的动画
     *
     * @param index 滑动到的页面索引
     */
    private void animateScroll(int index) {
        // Forward: pager swiping is turned off and the scroll header animates in while the drawer
        // header animates out; an equal index does nothing.
        if (tabIndex < index) {
            binding.viewPager.setPagingEnabled(false);
            Animation in = AnimationUtils.loadAnimation(activity, R.anim.scroll_in);
            Animation out = AnimationUtils.loadAnimation(activity, R.anim.drawer_out);
            in.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The headers swap during the animation and swap back when it ends, leaving
                    // the scroll header shown and the drawer hidden.
                    binding.scrollHeader.setVisibility(View.GONE);
                    binding.drawerHeader.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.scrollHeader.setVisibility(View.VISIBLE);
                    binding.drawerHeader.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }
            });
            binding.scrollHeader.startAnimation(in);
            binding.drawerHeader.startAnimation(out);
        } else if (tabIndex > index) {
            // Backward: pager swiping is turned back on, and when the animation ends only the
            // drawer header stays visible.
            binding.viewPager.setPagingEnabled(true);
            Animation in = AnimationUtils.loadAnimation(activity, R.anim.scroll_out);
            Animation out = AnimationUtils.loadAnimation(activity, R.anim.drawer_in);
            in.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    binding.scrollHeader.setVisibility(View.VISIBLE);
                    binding.drawerHeader.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.scrollHeader.setVisibility(View.GONE);
                    binding.drawerHeader.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }
            });
            binding.scrollHeader.startAnimation(in);
            binding.drawerHeader.startAnimation(out);
        }
    }

    /**
     * Package-visible so other classes here can refresh tab colors on page change; it returns
     * early when no product is bound.
     */
    final void updateTabColors(int index) {
        if (commodityInfo == null || commodityInfo.mProductInfo == null) {
            return;
        }

        // All three tabs go gray first, then the selected one turns black below; index 0 and any
        // unexpected index highlight the detail tab.
        binding.detailTab.setTextColor(context.getResources()
                .getColor(R.color.public_text_gray_nine));
        binding.attrsTab.setTextColor(context.getResources()
                .getColor(R.color.public_text_gray_nine));
        binding.evaluateTab.setTextColor(context.getResources()
                .getColor(R.color.public_text_gray_nine));

        switch (index) {
            case 1:
                // The attribute page is filled lazily the first time its tab is selected while
                // data is pending.
                if (attrView != null && attrView.isInfoPending()) {
                    attrView.setProductInfo(commodityInfo);
                }
                binding.attrsTab.setTextColor(context.getResources()
                        .getColor(R.color.public_black));
                break;
            case 2:
                binding.evaluateTab.setTextColor(context.getResources()
                        .getColor(R.color.public_black));
                // The review page is only filled when it was built to show reviews; without
                // summary info it gets empty data.
                if (evaluateShown && evaluateView != null) {
                    if (commodityInfo.mEveluateGeneralInfo != null) {
                        List<EveLuateToplabel> labelList = commodityInfo.mEveluateGeneralInfo.getmLabelList();
                        List<EveLuateToplabel> newLabelList = new ArrayList<>();
                        if (null != labelList) {
                            newLabelList.addAll(labelList);
                            // Up to two leading labels are stripped: "01" first, then "02"; for
                            // example flags "01","02","03" leave "03", while "02","01" leave "01".
                            if (newLabelList.size() > 0 && "01".equals(newLabelList.get(0).getFlag())) {
                                newLabelList.remove(0);
                            }
                            if (newLabelList.size() > 0 && "02".equals(newLabelList.get(0).getFlag())) {
                                newLabelList.remove(0);
                            }
                        }
                        evaluateView.setData(toEvaluateProduct(commodityInfo.mProductInfo), newLabelList,
                                commodityInfo.mEveluateGeneralInfo.getGoodRate(),
                                commodityInfo.mProductInfo.selectedEvaluateTabNum,
                                commodityInfo.mEveluateGeneralInfo.getEvaListItemInfo());
                    } else {
                        evaluateView.setData(toEvaluateProduct(commodityInfo.mProductInfo), null, 0,
                                0, null);
                    }
                }
                break;
            default:
                binding.detailTab.setTextColor(context.getResources()
                        .getColor(R.color.public_black));
                break;
        }
    }

    public void bindShopInfo() {
        // Does nothing while the activity finishes; the delivery line is rebuilt first so it
        // updates even when center info is missing.
        if (activity != null && !activity.isFinishing()) {
            bindDeliveryText();
            if (centerView != null) {
                centerView.updateLimitCount();
            }
            // Shop promotion and delivery text need center info; without it the method stops after
            // the delivery line.
            CenterGoodsInfo detail = commodityInfo.mCenterProductInfo;
            if (detail == null) {
                return;
            }
            if (shopInfoView == null) {
                shopInfoView = new PromotionPanel(activity, binding);
            }
            shopInfoView.showPromotions(commodityInfo);

            String shopName;
            if (TextUtils.isEmpty(detail.shopName)) {
                shopName = context.getString(R.string.customer_service_dianpu);
            } else {
                shopName = detail.shopName;
            }
            String sendTypeText = "";

            StringBuffer buffer = new StringBuffer();
            // Branch order decides the delivery mode: isSWL or isLy, then isGwHwg "2", then
            // isCshop, then a factory send flag, then the default. Each branch writes deliveryFlag
            // "1" or "2" back into the model.
            if (detail.isSWL || detail.isLy) {
                sendTypeText = context.getResources().getString(R.string.goodDetail_souningPS);
                buffer.append(context.getResources().getString(R.string.goodDetail_storehouse));
                detail.deliveryFlag = "1";
            } else if ("2".equals(detail.isGwHwg)) {
                // Overseas direct shipping names the shop in quotes and adds the origin in
                // parentheses when itemSource is present.
                StringBuffer sb = new StringBuffer();
                sb.append(context.getString(R.string.goodDetail_ship));
                sb.append("\"");
                sb.append(shopName);
                sb.append("\"");
                sb.append(context.getString(R.string.goodDetail_ShipCode));
                if (!TextUtils.isEmpty(detail.itemSource)) {
                    sb.append(context.getString(R.string.goodDetail_Origin));
                    sb.append(detail.itemSource);
                    sb.append("）");
                }
                sendTypeText = sb.toString();
                buffer.append(context.getResources().getString(R.string.goodDetail_direct));
                detail.deliveryFlag = "2";
            } else if (detail.isCshop) {
                StringBuffer sb = new StringBuffer();
                sb.append(context.getString(R.string.goodDetail_ship));
                sb.append("\"");
                sb.append(shopName);
                sb.append("\"");
                // A send city, when present, is quoted after the shop name.
                if (!TextUtils.isEmpty(detail.sendCityName)) {
                    sb.append(context.getString(R.string.goodDetail_configuration)).append("\"");
                    sb.append(detail.sendCityName).append("\"");
                }
                sb.append(context.getString(R.string.goodDetail_ShipCode));
                sendTypeText = sb.toString();
                buffer.append(context.getResources().getString(R.string.goodDetail_direct));
                detail.deliveryFlag = "2";
            } else if ("1".equals(detail.factorySendFlag)) {
                sendTypeText = context.getResources().getString(R.string.goodDetail_factoryShip);
                buffer.append(context.getResources().getString(R.string.goodDetail_directSomeone));
                detail.deliveryFlag = "1";
            } else {
                sendTypeText = context.getResources().getString(R.string.goodDetail_lookingShip);
                buffer.append(context.getResources().getString(R.string.goodDetail_storehouse));
                detail.deliveryFlag = "1";
            }

            // The delivery name is the branch prefix plus the date text, an ampersand, and the
            // provider text, stored back on the model.
            buffer.append(context.getResources().getString(R.string.goodDetail_datePs));
            buffer.append("&");
            buffer.append(context.getResources().getString(R.string.goodDetail_provide));

            detail.deliveryName = buffer.toString();

            detail.deliveryDesc = sendTypeText;

            // This method only ever makes the description visible; an empty description leaves the
            // view as it was.
            if (!TextUtils.isEmpty(detail.deliveryDesc)) {
                binding.deliveryDescText.setText(detail.deliveryDesc);
                binding.deliveryDescText.setVisibility(View.VISIBLE);
            }

        }

    }

    private void bindClickListeners() {
        // The first-bind flag keeps listeners from piling up; without it each rebind would add
        // another page change listener to the pager.
        if (firstBind) {
            firstBind = false;
            binding.dragLayout.setIndexChangeListener(scrollListener);
            binding.nameText.setOnClickListener(this);
            binding.cartButton.setOnClickListener(this);
            binding.buyButton.setOnClickListener(this);
            binding.addCartButton.setOnClickListener(this);
            binding.shareButton.setOnClickListener(this);
            binding.bottomShareButton.setOnClickListener(this);
            binding.navShareButton.setOnClickListener(this);
            binding.bottomNavShareButton.setOnClickListener(this);
            binding.backTopButton.setOnClickListener(this);
            binding.detailTab.setOnClickListener(this);
            binding.attrsTab.setOnClickListener(this);
            binding.evaluateTab.setOnClickListener(this);
            IndicatorPageListener listener = new IndicatorPageListener(this);
            binding.viewPager.addOnPageChangeListener(listener);
        }
    }

    public void bindRecommend() {
        // The recommendation holder is created once and rebound on later calls.
        if (recommendView == null) {
            recommendView = new ArticleCardHolder(activity, binding, imageLoader);
        }
        recommendView.bindArticle(commodityInfo);
    }

    private void setupViewPager() {
        // Types "10" and "11" and any unknown type get a single header page with the title bar;
        // type "20" gets three pages with the tab bar.
        if ("10".equals(commodityInfo.mProductInfo.getCmmdtyType())
                || "11".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
            ArrayList<View> pages = new ArrayList<View>();
            // detailView is made once, so its class is fixed by the first bind's type even if a
            // later commodity has another type.
            if (detailView == null) {
                detailView = new CommodityHeaderView(activity, binding);
            }
            pages.add(detailView);
            ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pages);
            binding.viewPager.setAdapter(pagerAdapter);
            binding.tabBar.setVisibility(View.GONE);
            binding.titleBar.setVisibility(View.VISIBLE);
        } else if ("20".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
            ArrayList<View> pages = new ArrayList<>();
            if (detailView == null) {
                detailView = new GoodsDetailSectionView(activity, binding);
            }
            if (attrView == null) {
                attrView = new ProductDetailTabs(activity, binding);
            }
            if (evaluateView == null) {
                // Whether reviews show is decided once, when the review view is first built.
                evaluateShown = "0".equals(commodityInfo.mProductInfo.getIsReview());
                evaluateView = new EvaluateTabsView(activity, evaluateShown);
                evaluateView.setPageListener(evaluateTabListener);
            }
            pages.add(detailView);
            pages.add(attrView);
            pages.add(evaluateView);
            // A new adapter is set on each call, replacing the pages from any earlier bind.
            ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pages);
            binding.viewPager.setAdapter(pagerAdapter);
            binding.tabBar.setVisibility(View.VISIBLE);
            binding.titleBar.setVisibility(View.GONE);
        } else {
            ArrayList<View> pages = new ArrayList<View>();
            if (detailView == null) {
                detailView = new CommodityHeaderView(activity, binding);
            }

            pages.add(detailView);
            ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pages);
            binding.viewPager.setAdapter(pagerAdapter);
            binding.tabBar.setVisibility(View.GONE);
            binding.titleBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps null and empty alike to "", so request fields are never null.
     */
    private String nonNullString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }
}
