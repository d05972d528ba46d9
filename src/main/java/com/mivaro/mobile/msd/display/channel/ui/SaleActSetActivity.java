/*
 * Shows a channel page built from a list of CMS floor models, turning each floor into a
 * sub-adapter of a DelegateAdapter on a VirtualLayoutManager list, and handles the cart, coupon,
 * share and goods actions those floors call back into. initData builds the CMS URL from
 * channelCode, sets up the list and starts loadFloorData. Network replies addressed to this page
 * come back through onResult, which dispatches on the task id to renderFloors or to the coupon,
 * goods and share handlers. adapterMap, keyed by the floor key string from
 * FloorAdapters.createLayoutHelper, is the shared state later replies use to find their floor, so
 * a floor must be added before its status reply can land. Cart state arrives through the
 * ShopcartService change listener into cartModel and cartAction, and receiving a coupon may pass
 * through login, a captcha, a code dialog or a camera web page before submitCoupon sends the
 * request again.
 */
package com.mivaro.mobile.msd.display.channel.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.captcha.SnCaptchaApp;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.config.EnvConfig;
import com.mivaro.mobile.common.statistics.HeaderFormatter;
import com.mivaro.mobile.common.statistics.PageStatisticsData;
import com.mivaro.mobile.common.utils.ClickUtils;
import com.mivaro.mobile.common.utils.ImageUrlUtils;
import com.mivaro.mobile.common.utils.NumberUtils;
import com.mivaro.mobile.commonview.pading.IPullAction;
import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.components.TranslucentBarUtil;
import com.mivaro.mobile.msd.components.anim.OptCartAnimate;
import com.mivaro.mobile.msd.components.pullrefresh.NSPullRefreshLoadRecyclerView;
import com.mivaro.mobile.msd.components.vector.VectorTextView;
import com.mivaro.mobile.msd.components.vlayout.DelegateAdapter;
import com.mivaro.mobile.msd.components.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.components.vlayout.VirtualLayoutManager;
import com.mivaro.mobile.msd.components.vlayout.layout.BaseLayoutHelper;
import com.mivaro.mobile.msd.components.vlayout.layout.GridLayoutHelper;
import com.mivaro.mobile.msd.components.vlayout.layout.LinearLayoutHelper;
import com.mivaro.mobile.msd.display.channel.R;
import com.mivaro.mobile.msd.display.channel.adapter.card.ThirdFloorAdapter;
import com.mivaro.mobile.msd.display.channel.adapter.floor.CarouselFloorAdapter;
import com.mivaro.mobile.msd.display.channel.adapter.floor.FooterAdapter;
import com.mivaro.mobile.msd.display.channel.adapter.floor.GridFloorAdapter;
import com.mivaro.mobile.msd.display.channel.adapter.floor.ListFloorAdapter;
import com.mivaro.mobile.msd.display.channel.adapter.module.CouponFloorAdapter;
import com.mivaro.mobile.msd.display.channel.adapter.module.CouponGridAdapter;
import com.mivaro.mobile.msd.display.channel.adapter.module.GoodsFloorAdapter;
import com.mivaro.mobile.msd.display.channel.adapter.module.GridItemAdapter;
import com.mivaro.mobile.msd.display.channel.adapter.module.SaleItemAdapter;
import com.mivaro.mobile.msd.display.channel.bean.CmsModel;
import com.mivaro.mobile.msd.display.channel.bean.CouponContainerBean;
import com.mivaro.mobile.msd.display.channel.bean.CouponContent;
import com.mivaro.mobile.msd.display.channel.bean.CouponStatusMeta;
import com.mivaro.mobile.msd.display.channel.bean.FinanceCouponStatusResult;
import com.mivaro.mobile.msd.display.channel.bean.GoodsLabelMeta;
import com.mivaro.mobile.msd.display.channel.bean.GroupManualGoodsResult;
import com.mivaro.mobile.msd.display.channel.bean.LeaderChainArgs;
import com.mivaro.mobile.msd.display.channel.bean.NormalCouponStatusResult;
import com.mivaro.mobile.msd.display.channel.bean.ReceiveFinanceCouponResult;
import com.mivaro.mobile.msd.display.channel.bean.SaleGoods;
import com.mivaro.mobile.msd.display.channel.bean.ShareContent;
import com.mivaro.mobile.msd.display.channel.bean.ShopCartModel;
import com.mivaro.mobile.msd.display.channel.bean.specModel.CartAction;
import com.mivaro.mobile.msd.display.channel.listener.CouponActionListener;
import com.mivaro.mobile.msd.display.channel.listener.GoodsActionListener;
import com.mivaro.mobile.msd.display.channel.listener.GoodsCartCallback;
import com.mivaro.mobile.msd.display.channel.listener.CouponCallback;
import com.mivaro.mobile.msd.display.channel.listener.GoodsNameFormatter;
import com.mivaro.mobile.msd.display.channel.listener.CouponRequestCallback;
import com.mivaro.mobile.msd.display.channel.listener.CouponResultCallback;
import com.mivaro.mobile.msd.display.channel.listener.GoodsClickListener;
import com.mivaro.mobile.msd.display.channel.listener.CartChangeListener;
import com.mivaro.mobile.msd.display.channel.listener.ScrollListenerFactory;
import com.mivaro.mobile.msd.display.channel.task.ChannelTask;
import com.mivaro.mobile.msd.display.channel.task.CouponVerifyRequest;
import com.mivaro.mobile.msd.display.channel.utils.CartParamsBuilder;
import com.mivaro.mobile.msd.display.channel.utils.CouponDialogUtils;
import com.mivaro.mobile.msd.display.channel.utils.DisplayUtils;
import com.mivaro.mobile.msd.display.channel.utils.FloorAdapters;
import com.mivaro.mobile.msd.display.channel.utils.ImageUtils2;
import com.mivaro.mobile.msd.display.channel.utils.PageLoadUtils;
import com.mivaro.mobile.msd.display.channel.widget.SharePosterView;
import com.mivaro.mobile.msd.display.channel.widget.dialog.CouponVerifyDialog;
import com.mivaro.mobile.msd.ipservice.IPInfo;
import com.mivaro.mobile.msd.ipservice.IPSuningEvent;
import com.mivaro.mobile.msd.service.trans.ShopcartService;
import com.mivaro.mobile.permission.PermissionHelper;
import com.mivaro.mobile.permission.PermissionListener;
import com.mivaro.mobile.permission.PermissionResultModel;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the pull-refresh callbacks and the coupon, goods, cart and request-callback
 * interfaces, so every floor adapter built below can be handed this activity as its listener and
 * all user actions from the list end up in methods of this class.
 */
public class SaleActSetActivity extends BaseChannelActivity
        implements IPullAction.OnLoadListener, IPullAction.OnRefreshListener,
        CouponActionListener<CouponContent>, GoodsActionListener<SaleGoods>,
        CouponRequestCallback<CouponContent>, CouponResultCallback<CouponContent>,
        GoodsClickListener<SaleGoods>, CartChangeListener {

    /**
     * Passed to every PatchProxy.proxy call in this class; when the proxy reports a call as
     * supported, the method returns the proxied result (or just returns) and skips its own body,
     * otherwise the body below runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String pageId;
    /**
     * channelCode and title are read in initData, so they must be set before it runs; apiUrl and
     * the floor request are both built from channelCode.
     */
    public String channelCode;
    public String title;
    /**
     * CMS endpoint built in initData and passed to each normal-coupon status query; it is the
     * empty string until initData has run.
     */
    String apiUrl = "";

    private ConstraintLayout rootLayout;
    private ConstraintLayout headerLayout;
    private VectorTextView backIcon;
    private AppCompatTextView titleText;
    private VectorTextView shareIcon;
    private ConstraintLayout cartLayout;
    private VectorTextView cartIcon;
    private AppCompatTextView cartCountText;
    /**
     * Pull-refresh wrapper around the list; recyclerView below is its content view, taken in
     * initViews rather than found by id.
     */
    private NSPullRefreshLoadRecyclerView refreshRecyclerView;
    private RecyclerView recyclerView;
    private AppCompatImageView goTopIcon;
    private ConstraintLayout gameActivityLayout;
    private AppCompatImageView fishSurpriseImage;
    private AppCompatTextView fishSurpriseDesc;
    private ConstraintLayout errorLayout;
    private AppCompatImageView errorPhoto;
    private AppCompatTextView errorDesc;
    private AppCompatTextView errorAction;

    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    /**
     * Maps each floor key to the adapter added for it, in insertion order. Coupon and goods
     * replies look their floor up here, and the sale, grid and coupon builders count the adapters
     * of their type already here to number tracking positions. It is passed with delegateAdapter
     * to FloorAdapters.clearFloors at the start of every render and cleared in releaseAdapters.
     */
    private LinkedHashMap<String, DelegateAdapter.Adapter> adapterMap = new LinkedHashMap<>();

    /**
     * Created in initData; onDestroy removes every pending callback and message it holds.
     */
    private MainHandler mainHandler;
    /**
     * Latest cart snapshot parsed in onChange. addGoodsToCart and removeGoodsFromCart use it to
     * decide whether a goods is already in the cart, and getGoodsCartQty reads counts from it; it
     * starts as an empty model so those checks work before the first cart reply.
     */
    private ShopCartModel cartModel = new ShopCartModel();
    private ShopcartService shopcartService;
    /**
     * Drives the fly-to-cart animation; nulled in onDestroy and rebuilt lazily by addGoodsToCart.
     */
    private OptCartAnimate cartAnimate;

    /**
     * Holds the goods and origin of the latest add or remove plus the adapter callbacks registered
     * for them; onChange pushes each new cart snapshot to it so those goods can update their
     * counts.
     */
    private CartAction cartAction = new CartAction();
    private ShareDialog shareDialog;
    /**
     * Filled by bindShareContent from the share floor and extended by the union-code and QR-code
     * replies in onResult; showShareDialog reads it when the share icon is tapped.
     */
    private ShareContent shareContent = new ShareContent();
    /**
     * Built lazily by getPageStatisticsData and then reused.
     */
    private PageStatisticsData statisticsData = null;
    /**
     * Off-screen poster view created in initData; bindShareContent sets its title, subtitle and
     * poster image, the QR-code reply draws the code on it, and showShareDialog renders it to
     * bytes.
     */
    private SharePosterView sharePosterView;

    /**
     * pendingIndex, pendingTag, selectedCoupon and couponCallback keep the coupon request that
     * requestCameraThenOpen left the page for, so onActivityResult can resubmit it with the
     * identity data that comes back later.
     */
    private int pendingIndex = -1;
    private String pendingTag = "";
    private CouponContent selectedCoupon;
    private CouponRequestCallback<CouponContent> couponCallback;
    private PermissionHelper permissionRequester;
    /**
     * Incremented once per drag gesture in onScrollStateChanged; onStop resets it unless
     * onFrontToBack has marked the app as gone to the background.
     */
    private int scrollCount = 0;
    /**
     * Set by onFrontToBack and cleared on each onResume, so it is true only between leaving the
     * app and coming back.
     */
    private boolean isInBackground = false;

    @Override
    public void onLoad(Object recyclerView) {
        // The pull-refresh view passes its content view as an Object; the cast assumes it is a
        // RecyclerView.
        loadMore((RecyclerView) recyclerView);
    }

    @Override
    public void onRefresh(Object recyclerView) {
        // Pull-down refresh reloads all floors through refreshData.
        refreshData((RecyclerView) recyclerView);
    }

    @Override
    public StatisticsData getPageStatisticsData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29774, new Class[0], StatisticsData.class);
        if (proxyResult.isSupported) {
            return (StatisticsData) proxyResult.result;
        }

        // Built once and cached, so the poi id and store code put in the extra params are the
        // values current at the first call, not at later ones.
        if (statisticsData == null) {
            statisticsData = new PageStatisticsData();
            statisticsData.setPageUrl(getClass().getName());
            // The layer values are fixed strings; ns282 in layer 4 is the same page code used in
            // every click and exposure tracking call in this class.
            statisticsData.setLayer1("10001");
            statisticsData.setLayer2("null");
            statisticsData.setLayer3("100043/null");
            statisticsData.setLayer4("ns282");
            statisticsData.setLayer5("null");
            statisticsData.setLayer6("null");
            statisticsData.setLayer7("null");

            // Location parameters sent with each page statistic: the current poi id and store code
            // from DisplayUtils.
            Map<String, String> customParams = new HashMap<>();
            customParams.put("poiid", DisplayUtils.getPoiId());
            customParams.put("sp_storecd", DisplayUtils.getStoreCode());
            statisticsData.setExtraParams(customParams);
        }
        return statisticsData;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29775, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // A share dialog left open is dismissed when the page pauses; allowing state loss keeps
        // the dismissal from failing if the activity state has already been saved.
        if (shareDialog != null) {
            shareDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29776, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        SuningLog.i(this, "onStop");
        // A stop that follows onFrontToBack keeps the drag count; any other stop clears it.
        if (!isInBackground) {
            scrollCount = 0;
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29777, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Cleared on each resume, so the next onStop resets scrollCount unless onFrontToBack runs
        // first.
        isInBackground = false;
        SuningLog.d(this, "onResume");
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Removes the listener added in bindListeners, so onChange and onTotalQtyChange stop
        // reaching this destroyed page, then drops the service reference.
        if (shopcartService != null) {
            shopcartService.removeChangeListener(this);
            shopcartService = null;
        }
        cartAnimate = null;
        if (mainHandler != null) {
            // A null token removes every pending callback and message of the handler, so nothing
            // queued runs after destroy.
            mainHandler.removeCallbacksAndMessages(null);
        }
        // Releases carousel adapters and clears the list adapters and adapterMap.
        releaseAdapters();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_display_channel_sale_act_set;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29779, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // All lookups assume the layout returned by getLayoutResId; a missing id would leave the
        // field null and fail on first use in initData or bindListeners.
        rootLayout = (ConstraintLayout) findViewById(R.id.display_channel_sale_act);
        headerLayout = (ConstraintLayout) findViewById(R.id.channel_page_header);
        backIcon = (VectorTextView) findViewById(R.id.common_back_icon);
        titleText = (AppCompatTextView) findViewById(R.id.common_title);
        shareIcon = (VectorTextView) findViewById(R.id.common_share_icon);
        cartLayout = (ConstraintLayout) findViewById(R.id.common_cart);
        cartIcon = (VectorTextView) findViewById(R.id.common_cart_icon);
        cartCountText = (AppCompatTextView) findViewById(R.id.common_cart_totality);
        refreshRecyclerView = (NSPullRefreshLoadRecyclerView) findViewById(R.id.channel_sale_act_recycler);
        // The list itself lives inside the pull-refresh wrapper, so it is taken from the wrapper
        // rather than looked up by id.
        recyclerView = refreshRecyclerView.getContentView();
        goTopIcon = (AppCompatImageView) findViewById(R.id.channel_page_go_top);
        gameActivityLayout = (ConstraintLayout) findViewById(R.id.channel_game_activity);
        fishSurpriseImage = (AppCompatImageView) findViewById(R.id.display_channel_fish_surprise_fetch_reward);
        fishSurpriseDesc = (AppCompatTextView) findViewById(R.id.display_channel_fish_surprise_fetch_reward_desc);
        errorLayout = (ConstraintLayout) findViewById(R.id.channel_pick_up_station_error);
        errorPhoto = (AppCompatImageView) findViewById(R.id.item_error_photo);
        errorDesc = (AppCompatTextView) findViewById(R.id.item_error_desc);
        errorAction = (AppCompatTextView) findViewById(R.id.item_error_action);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29780, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Appends .json unless channelCode already contains it: channelCode "abc" gives a URL
        // ending in /scms/api/app/abc.json, while "abc.json" is used as given.
        apiUrl = EnvConfig.CMS_HOST + "/scms/api/app/" + channelCode + (!TextUtils.isEmpty(channelCode) && channelCode.contains(".json") ? "" : ".json");
        PageLoadUtils.setLoading(this, false);
        // Normalizes a missing title to the empty string before it is shown in the header.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }

        // Looks the cart service up through ARouter; the cart paths below check it for null before
        // use.
        shopcartService = ARouter.getInstance().navigation(ShopcartService.class);

        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        int statusBarHeight = TranslucentBarUtil.getStatusBarOffsetPx(this);
        headerLayout.setPadding(0, statusBarHeight, 0, 0);
        titleText.setText(title);

        // The refresh header gets a color from channel_color_00000000 so the list background shows
        // through while pulling.
        refreshRecyclerView.getHeaderLoadingLayout().setBackgroundColor(ContextCompat.getColor(this, R.color.channel_color_00000000));
        // Only pull-down refresh is turned on; pull-up loading and automatic loading are turned
        // off here.
        refreshRecyclerView.setPullRefreshEnabled(true);
        refreshRecyclerView.setPullLoadEnabled(false);
        refreshRecyclerView.setPullAutoLoadEnabled(false);

        // With no item animator, replacing or updating floors redraws them without change
        // animations.
        recyclerView.setItemAnimator(null);
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Each floor becomes one sub-adapter of this DelegateAdapter, and the VirtualLayoutManager
        // lays them out with the LayoutHelper each adapter brings.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);

        // A dedicated pool keeps up to 5 recycled views for each listed view type; 60, 61 and 62
        // are the goodsType values addGoodsFloor passes to GoodsFloorAdapter.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(146, 5);
        pool.setMaxRecycledViews(107, 5);
        pool.setMaxRecycledViews(117, 5);
        pool.setMaxRecycledViews(174, 5);
        pool.setMaxRecycledViews(125, 5);
        pool.setMaxRecycledViews(162, 5);
        pool.setMaxRecycledViews(60, 5);
        pool.setMaxRecycledViews(61, 5);
        pool.setMaxRecycledViews(62, 5);
        pool.setMaxRecycledViews(128, 5);
        pool.setMaxRecycledViews(129, 5);
        pool.setMaxRecycledViews(130, 5);
        pool.setMaxRecycledViews(141, 5);
        pool.setMaxRecycledViews(142, 5);
        pool.setMaxRecycledViews(143, 5);
        recyclerView.setRecycledViewPool(pool);

        // The handler is bound to this activity; handleMessage returns early once the page is
        // finishing.
        mainHandler = new MainHandler(this);
        cartAnimate = new OptCartAnimate(this);

        // Requests the current cart; replies arrive through the change listener registered in
        // bindListeners and update the badge and cartModel.
        if (shopcartService != null) {
            shopcartService.queryShopcartInfo2(null, true);
        }

        // Created before loadFloorData so bindShareContent and the QR-code reply have a poster
        // view to write into.
        sharePosterView = new SharePosterView(this);
        // Sends the exposure events for the share and cart icons once per page creation.
        trackExposure();
        errorLayout.setVisibility(View.GONE);
        cartLayout.setVisibility(View.VISIBLE);
        // Starts the first floor request; a task with id 57 whose data is a List<CmsModel> is
        // handed to renderFloors by onResult.
        loadFloorData();
    }

    @Override
    public void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29781, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This activity is the click listener for the header controls and the go-top icon; onClick
        // tells them apart by view id.
        backIcon.setOnClickListener(this);
        titleText.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        cartIcon.setOnClickListener(this);
        goTopIcon.setOnClickListener(this);
        fishSurpriseImage.setOnClickListener(this);

        // Registers for cart changes; onDestroy removes the same listener.
        shopcartService.addChangeListener(this);

        // The scroll listener is built around this activity by ScrollListenerFactory.
        recyclerView.setOnScrollListener(ScrollListenerFactory.create(this));

        // Refresh and load gestures from the wrapper come back through onRefresh and onLoad above.
        refreshRecyclerView.setOnRefreshListener(this);
        refreshRecyclerView.setOnLoadListener(this);

        errorAction.setOnClickListener(this);
    }

    @Override
    public void onBackToFront() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29782, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(this, "onBackToFront");
    }

    @Override
    public void onFrontToBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29783, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Marks the move to the background so the following onStop keeps scrollCount.
        isInBackground = true;
        SuningLog.i(this, "onFrontToBack");
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29784, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Clicks that ClickUtils judges too soon after the previous one are dropped before the id
        // is checked.
        if (ClickUtils.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.common_back_icon) {
            finish();
        } else if (id == R.id.common_title || id == R.id.common_more) {
            return;
        } else if (id == R.id.common_share_icon) {
            // Click tracking uses the same page, element and indexed id as the exposure sent in
            // trackExposure; the format yields ns282_63_1 for the share icon.
            com.mivaro.mobile.msd.display.channel.utils.TrackUtils.trackClick("ns282", "ns282_63", String.format(Locale.getDefault(), "ns282_63_%d", 1), "", "");
            showShareDialog();
        } else if (id == R.id.common_cart_icon) {
            // Tracks the cart tap as ns282_66_1, matching its exposure, before routing to the cart
            // page.
            com.mivaro.mobile.msd.display.channel.utils.TrackUtils.trackClick("ns282", "ns282_66", String.format(Locale.getDefault(), "ns282_66_%d", 1), "", "");
            com.mivaro.mobile.msd.display.channel.utils.ChannelRouteUtils.goCart(this);
        } else if (id == R.id.channel_page_go_top) {
            // Scrolls the list back to its first position.
            scrollToPosition(recyclerView, 0);
        }
    }

    @Override
    public void onChange(String cartInfo, int errorCode) {
        if (PatchProxy.proxy(new Object[]{cartInfo, Integer.valueOf(errorCode)}, this, changeQuickRedirect, false, 29785, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Updates after the page started finishing and empty payloads are ignored.
        if (isFinishing() || TextUtils.isEmpty(cartInfo)) {
            return;
        }
        SuningLog.d(this, "cartInfo=" + cartInfo + ",errorCode=" + errorCode);
        // If parsing throws, cartModel keeps its previous snapshot, and that previous snapshot is
        // still pushed to cartAction below.
        try {
            cartModel = JSON.parseObject(cartInfo, ShopCartModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cartAction != null) {
            cartAction.notifyGoodsCartQty(cartModel);
        }
    }

    @Override
    public void onTotalQtyChange(String totalQty, int errorCode) {
        if (PatchProxy.proxy(new Object[]{totalQty, Integer.valueOf(errorCode)}, this, changeQuickRedirect, false, 29786, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing() || TextUtils.isEmpty(totalQty)) {
            return;
        }
        SuningLog.d(this, "totalQty=" + totalQty + ",errorCode=" + errorCode);
        // Badge text examples: "7" shows 7, "150" shows 99+; a value NumberUtils.toInt turns into
        // zero or less leaves the old text in place, and the badge is hidden at the end.
        int qty = NumberUtils.toInt(totalQty);
        if (qty > 0 && qty <= 99) {
            cartCountText.setText(totalQty);
        } else if (qty > 99) {
            cartCountText.setText("99+");
        }

        ConstraintLayout.LayoutParams layoutParams = (android.support.constraint.ConstraintLayout.LayoutParams) cartCountText.getLayoutParams();
        // Single digits get a fixed 30px square with the round background; every other value,
        // including 99+, wraps its content on the orange background.
        if (qty > 0 && qty < 10) {
            layoutParams.width = SuningApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.public_space_30px);
            layoutParams.height = SuningApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.public_space_30px);
            cartCountText.setLayoutParams(layoutParams);
            cartCountText.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_display_channel_cart_num_round));
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            cartCountText.setLayoutParams(layoutParams);
            cartCountText.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_display_channel_cart_num_orange));
        }
        // The badge is shown only for a positive quantity.
        cartCountText.setVisibility(qty <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void openLink(int type, String linkUrl) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(type), linkUrl}, this, changeQuickRedirect, false, 29787, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.d(this, "linkUrl=" + linkUrl);
        // Empty links and rapid repeat taps are both ignored; others are routed by
        // ChannelRouteUtils.
        if (!TextUtils.isEmpty(linkUrl) && !ClickUtils.isFastClick()) {
            com.mivaro.mobile.msd.display.channel.utils.ChannelRouteUtils.openLink(this, linkUrl);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Count drag gestures while the page is in front
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                scrollCount++;
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)}, this, changeQuickRedirect, false, 29788, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int first = 0;
        int firstComplete = 0;
        int last = 0;
        int lastComplete = 0;
        int total = 0;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // A list without a layout manager has no positions to read.
        if (manager == null) {
            return;
        }
        // Visible and fully visible positions are read only when the manager is a
        // LinearLayoutManager; total is the last adapter position, the item count minus one.
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;

            first = linearLayoutManager.findFirstVisibleItemPosition();
            firstComplete = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            last = linearLayoutManager.findLastVisibleItemPosition();
            lastComplete = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            total = linearLayoutManager.getItemCount() - 1;
        }
    }

    @Override
    public void onCouponClick(int position, String floorCode, CouponContent item,
                              List<CouponContent> allData, CouponCallback<CouponContent> callback) {
        if (PatchProxy.proxy(new Object[]{position, floorCode, item, allData, callback}, this, changeQuickRedirect, false, 29789,
                new Class[]{int.class, String.class, CouponContent.class, List.class, CouponCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ClickUtils.isFastClick()) {
            return;
        }

        // The floor's adapter supplies the status metas and activity codes needed to refresh its
        // statuses after login; a floor key with no coupon adapter leaves both lists empty.
        DelegateAdapter.Adapter adapter = adapterMap.get(floorCode);
        List<CouponStatusMeta> statusMetas = new ArrayList<>();
        List<String> activityCodes = new ArrayList<>();

        if (adapter != null && adapter instanceof CouponFloorAdapter) {
            CouponFloorAdapter couponFloorAdapter = (CouponFloorAdapter) adapter;
            statusMetas = couponFloorAdapter.getStatusList();
            activityCodes = couponFloorAdapter.getActivityCodes();
        }
        if (adapter != null && adapter instanceof CouponGridAdapter) {
            CouponGridAdapter couponGridAdapter = (CouponGridAdapter) adapter;
            statusMetas = couponGridAdapter.getStatusList();
            activityCodes = couponGridAdapter.getActivityCodes();
        }

        // Copied to final locals so the anonymous login listener can capture them.
        final List<CouponStatusMeta> savedStatus = statusMetas;
        final List<String> savedCodes = activityCodes;

        // When logged out, the tap only starts login; on a login result of 1 the floor's statuses
        // are queried again, and this tap does not receive the coupon.
        if (!isLogin()) {
            gotoLogin(new com.mivaro.service.ebuy.service.user.LoginListener() {
                @Override
                public void onLoginResult(int result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29828, new Class[]{int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (1 == result) {
                        // Coupon type "1" refreshes through the normal status query keyed by page
                        // and position metas, type "0" through the finance query keyed by activity
                        // codes; any other type does nothing.
                        if (TextUtils.equals("1", item.getCouponType())) {
                            com.mivaro.mobile.msd.display.channel.utils.CouponRequests.queryNormalCouponStatus(floorCode, savedStatus, apiUrl, SaleActSetActivity.this);
                        } else if (TextUtils.equals("0", item.getCouponType())) {
                            com.mivaro.mobile.msd.display.channel.utils.CouponRequests.queryFinanceCouponStatus(floorCode, isLogin(), savedCodes, SaleActSetActivity.this);
                        }
                    }
                }
            });
            return;
        }

        // Type "1" receives a normal coupon with its page, position and store codes plus the
        // current location codes. The five empty strings are the ticket, check code, mobile, sign
        // and ucId slots, which submitCoupon fills when a verification step makes a second
        // attempt.
        if (TextUtils.equals("1", item.getCouponType())) {
            com.mivaro.mobile.msd.display.channel.utils.CouponRequests.receiveCoupon(
                    floorCode,
                    item,
                    item.getPageCode(),
                    item.getPositionCode(),
                    item.getStoreCode(),
                    DisplayUtils.getCityCode(),
                    "",
                    "",
                    "",
                    "",
                    "",
                    DisplayUtils.getSourceCode(),
                    DisplayUtils.getProvinceCode(),
                    DisplayUtils.getDistrictCode(),
                    DisplayUtils.getTownCode(),
                    DisplayUtils.getStoreCode(),
                    DisplayUtils.getCityCode(),
                    this
            );
        } else if (TextUtils.equals("0", item.getCouponType())) {
            // Type "0" receives a finance coupon by its activity code; the reply is handled as a
            // ReceiveFinanceCouponResult in onReceiveFinanceCoupon.
            com.mivaro.mobile.msd.display.channel.utils.CouponRequests.receiveFinanceCoupon(floorCode, item.getActivityCode(), this);
        }
    }

    @Override
    public void onCouponDetailClick(int position, String floorCode, CouponContent item,
                                    List<CouponContent> allData, CouponCallback<CouponContent> callback) {
        if (PatchProxy.proxy(new Object[]{position, floorCode, item, allData, callback}, this, changeQuickRedirect, false, 29790,
                new Class[]{int.class, String.class, CouponContent.class, List.class, CouponCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns before anything else when the item or its link is missing, so login is only
        // prompted for coupons that have a detail link.
        if (item == null || TextUtils.isEmpty(item.getLinkUrl()) || ClickUtils.isFastClick()) {
            return;
        }

        // The same adapter lookup as onCouponClick, collecting what the post-login status refresh
        // needs.
        DelegateAdapter.Adapter adapter = adapterMap.get(floorCode);
        List<CouponStatusMeta> statusMetas = new ArrayList<>();
        List<String> activityCodes = new ArrayList<>();

        if (adapter != null && adapter instanceof CouponFloorAdapter) {
            CouponFloorAdapter couponFloorAdapter = (CouponFloorAdapter) adapter;
            statusMetas = couponFloorAdapter.getStatusList();
            activityCodes = couponFloorAdapter.getActivityCodes();
        }
        if (adapter != null && adapter instanceof CouponGridAdapter) {
            CouponGridAdapter couponGridAdapter = (CouponGridAdapter) adapter;
            statusMetas = couponGridAdapter.getStatusList();
            activityCodes = couponGridAdapter.getActivityCodes();
        }

        final List<CouponStatusMeta> savedStatus = statusMetas;
        final List<String> savedCodes = activityCodes;

        // Logged-out taps start login and, on success, refresh the floor's coupon statuses exactly
        // as onCouponClick does, without opening the link.
        if (!isLogin()) {
            gotoLogin(new com.mivaro.service.ebuy.service.user.LoginListener() {
                @Override
                public void onLoginResult(int result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29831, new Class[]{int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (1 == result) {
                        if (TextUtils.equals("1", item.getCouponType())) {
                            com.mivaro.mobile.msd.display.channel.utils.CouponRequests.queryNormalCouponStatus(floorCode, savedStatus, apiUrl, SaleActSetActivity.this);
                        } else if (TextUtils.equals("0", item.getCouponType())) {
                            com.mivaro.mobile.msd.display.channel.utils.CouponRequests.queryFinanceCouponStatus(floorCode, isLogin(), savedCodes, SaleActSetActivity.this);
                        }
                    }
                }
            });
            return;
        }
        // Logged-in taps open the coupon's detail link.
        com.mivaro.mobile.msd.display.channel.utils.ChannelRouteUtils.openLink(this, item.getLinkUrl());
    }

    @Override
    public void addGoodsToCart(int platform, SaleGoods goods, ImageView animateView, GoodsCartCallback<SaleGoods> callback) {
        if (PatchProxy.proxy(new Object[]{platform, goods, animateView, callback}, this, changeQuickRedirect, false, 29791,
                new Class[]{int.class, SaleGoods.class, ImageView.class, GoodsCartCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing without a cart service, a cart snapshot or a goods item, or on a rapid
        // repeat tap.
        if (shopcartService == null || cartModel == null || goods == null || ClickUtils.isFastClick()) {
            return;
        }

        // cartAction records this goods and origin and adds the adapter callback, so the next
        // onChange snapshot can update that item's count.
        cartAction.setOrigin(platform);
        cartAction.setGoods(goods);
        cartAction.addNotifyCartGoodsListener(callback);

        // Rebuilt here if onDestroy has already cleared it.
        if (cartAnimate == null) {
            cartAnimate = new OptCartAnimate(this);
        }
        // The animation runs from the tapped goods image to the cart icon; animateView must be
        // non-null because its drawable is read here.
        cartAnimate.setViewParam(animateView, cartIcon, 0, 0, animateView.getDrawable());

        // Goods already present in cartModel are increased through a modify request, whose true
        // flag removeGoodsFromCart passes as false; goods not yet in the cart go through the add
        // request below.
        if (cartModel.existCartGoods(goods) != null) {
            String param = CartParamsBuilder.buildModifyParams(cartModel, goods, true, "203");
            shopcartService.modifyShopcartAndQueryDetail2(param, new ShopcartService.OnCartResult2() {
                @Override
                public void onBegin() {
                }

                @Override
                public void onSuccess(Object result) {
                    // The reply object is cast to String before the animation helper runs.
                    startCartAnimation((String) result);
                }

                public void startCartAnimation(String result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29832, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The page may have closed while the request ran, and onDestroy may have
                    // cleared cartAnimate, so both are checked before animating.
                    if (isFinishing() || cartAnimate == null) {
                        return;
                    }
                    cartAnimate.startAnimate();
                }

                @Override
                public void onFailed(String error, int code) {

                }

                @Override
                public void onError(String error, int code) {
                    if (PatchProxy.proxy(new Object[]{error, Integer.valueOf(code)}, this, changeQuickRedirect, false, 29833, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Errors are only logged, and only while the page is still alive.
                    if (!isFinishing()) {
                        SuningLog.d(SaleActSetActivity.this, "code=" + code + ",error=" + error);
                    }
                }
            });
            return;
        }

        // New goods are added with the page code ns282 and the same 203 value the modify path
        // sends; success plays the same animation.
        String param = CartParamsBuilder.buildAddParams(goods, "ns282", "203", "channel");
        shopcartService.addShopcartAndQueryDetail2(param, new ShopcartService.OnCartResult2() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onSuccess(Object result) {
                startCartAnimation((String) result);
            }

            public void startCartAnimation(String result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29834, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isFinishing() || cartAnimate == null) {
                    return;
                }
                cartAnimate.startAnimate();
            }

            @Override
            public void onFailed(String error, int code) {

            }

            @Override
            public void onError(String error, int code) {
                if (PatchProxy.proxy(new Object[]{error, Integer.valueOf(code)}, this, changeQuickRedirect, false, 29835, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (!isFinishing()) {
                    SuningLog.d(SaleActSetActivity.this, "code=" + code + ",error=" + error);
                }
            }
        });
    }

    @Override
    public void removeGoodsFromCart(int platform, SaleGoods goods, ImageView animateView, GoodsCartCallback<SaleGoods> callback) {
        if (PatchProxy.proxy(new Object[]{platform, goods, animateView, callback}, this, changeQuickRedirect, false, 29792,
                new Class[]{int.class, SaleGoods.class, ImageView.class, GoodsCartCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shopcartService == null || cartModel == null || goods == null || ClickUtils.isFastClick()) {
            return;
        }

        cartAction.setOrigin(platform);
        cartAction.setGoods(goods);
        cartAction.addNotifyCartGoodsListener(callback);

        // Only goods found in cartModel are decreased; removing goods the snapshot does not
        // contain sends no request, and no animation is played for removal.
        if (cartModel.existCartGoods(goods) != null) {
            String param = CartParamsBuilder.buildModifyParams(cartModel, goods, false, "203");
            shopcartService.modifyShopcartAndQueryDetail2(param, new ShopcartService.OnCartResult2() {
                @Override
                public void onBegin() {
                }

                @Override
                public void onSuccess(Object result) {
                    onRemoveSuccess((String) result);
                }

                public void onRemoveSuccess(String result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29836, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    isFinishing();
                }

                @Override
                public void onFailed(String error, int code) {

                }

                @Override
                public void onError(String error, int code) {
                    if (PatchProxy.proxy(new Object[]{error, Integer.valueOf(code)}, this, changeQuickRedirect, false, 29837, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!isFinishing()) {
                        SuningLog.d(SaleActSetActivity.this, "code=" + code + ",error=" + error);
                    }
                }
            });
        }
    }

    @Override
    public void onGoodsClick(int type, SaleGoods item, GoodsCartCallback<SaleGoods> callback) {
        if (PatchProxy.proxy(new Object[]{type, item, callback}, this, changeQuickRedirect, false, 29793,
                new Class[]{int.class, SaleGoods.class, GoodsCartCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item or a rapid repeat tap opens nothing; otherwise the goods detail page is
        // opened for the item.
        if (item == null || ClickUtils.isFastClick()) {
            return;
        }

        com.mivaro.mobile.msd.display.channel.utils.ChannelRouteUtils.openGoodsDetail(this, item);
    }

    @Override
    public int getGoodsCartQty(SaleGoods goods) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{goods}, this, changeQuickRedirect, false, 29794, new Class[]{SaleGoods.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Returns 0 when there is no cart snapshot or no goods.
        if (cartModel == null || goods == null) {
            return 0;
        }
        // Uses the child code for child goods, and falls back from the goods-level store and
        // merchant codes to the general ones when those are empty; for example goodsStoreCode ""
        // and storeCode "S1" queries the cart with "S1".
        String code = goods.isChildCode() ? goods.getChildCode() : goods.getGoodsCode();
        String storeCode = TextUtils.isEmpty(goods.getGoodsStoreCode()) ? goods.getStoreCode() : goods.getGoodsStoreCode();
        String merchantCode = TextUtils.isEmpty(goods.getGoodsMerchantCode()) ? goods.getMerchantCode() : goods.getGoodsMerchantCode();
        return cartModel.numberOfGoods(code, storeCode, merchantCode, goods.isSpecification());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 29795,
                new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class sees every result first; only the coupon identity flow is handled here.
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 300, which onReceiveCouponResult passes to
        // CouponDialogUtils.showReceiveDialog, with a non-empty ticket and sign resumes the
        // pending coupon.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String ticket = data.getStringExtra("identity_ticket");
            String chickCode = data.getStringExtra("identity_chickCode");
            String sign = data.getStringExtra("identity_sign");

            if (!TextUtils.isEmpty(ticket) && !TextUtils.isEmpty(sign) && 300 == requestCode) {
                if (couponCallback != null) {
                    // Resubmits the coupon saved by requestCameraThenOpen: the returned check code
                    // goes into the ticket slot, the sign into the sign slot and the returned
                    // ticket into the ucId slot.
                    couponCallback.submitCoupon(pendingIndex, pendingTag, selectedCoupon, chickCode, "", "", sign, ticket);
                }
            }
        }
    }

    @Override
    public void requestCameraThenOpen(int index, String accountId, String url, String backgroundUrl,
                                      CouponContent item, CouponRequestCallback<CouponContent> callback) {
        if (PatchProxy.proxy(new Object[]{index, accountId, url, backgroundUrl, item, callback}, this, changeQuickRedirect, false, 29796,
                new Class[]{int.class, String.class, String.class, String.class, CouponContent.class, CouponRequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A finishing page neither saves the pending coupon nor asks for the camera.
        if (isFinishing()) {
            return;
        }

        // Saved before the permission request because the identity result arrives later in
        // onActivityResult, after this method has returned.
        pendingIndex = index;
        pendingTag = accountId;
        selectedCoupon = item;
        couponCallback = callback;
        // A new helper is made for each request; 2001 is the permission request code handed to it.
        permissionRequester = new PermissionHelper(this);
        try {
            permissionRequester.requestPermissions(new String[]{"android.permission.CAMERA"}, 2001, new PermissionListener() {

                @Override
                public void onPermissionResult(List<PermissionResultModel> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29838, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Opens the web page only when the first permission result reports the camera
                    // granted; a denial launches nothing and leaves the saved pending fields in
                    // place.
                    if (result != null && !result.isEmpty() && result.get(0).isGrant()) {
                        // index doubles as the request code of this launch, while onActivityResult
                        // resumes the coupon only for request code 300.
                        ARouter.getInstance().build("/main/NSWebViewActivity")
                                .withString("url", url)
                                .withString("background", backgroundUrl)
                                .navigation(SaleActSetActivity.this, index);
                    }
                }

                @Override
                public void onDialogAgreeResult(boolean isAgree) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showVerifyCodeDialog(int index, String accountId, String ticket, CouponContent item,
                                     CouponRequestCallback<CouponContent> callback) {
        if (PatchProxy.proxy(new Object[]{index, accountId, ticket, item, callback}, this, changeQuickRedirect, false, 29797,
                new Class[]{int.class, String.class, String.class, CouponContent.class, CouponRequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // No dialog is shown once the page is finishing.
        if (isFinishing()) {
            return;
        }

        // The dialog is created fresh on each call, so it is not yet visible; it is added through
        // a transaction that tolerates state loss and its countdown restarts from 60.
        final CouponVerifyDialog dialog = new CouponVerifyDialog();
        if (!dialog.isVisible()) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(dialog, dialog.getName());
            transaction.commitAllowingStateLoss();
            transaction.show(dialog);
            dialog.stopCountdown();
            dialog.setCountdown("60");
            dialog.startCountdown();
        }

        // The listener captures this call's dialog and arguments, so the code it submits belongs
        // to this coupon request.
        dialog.setVerifyListener(new CouponVerifyDialog.OnVerifyListener() {
            @Override
            public void onCodeEntered(String code) {
                if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 29839, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                // Stops and resets the countdown before closing the dialog.
                if (dialog != null && dialog.isVisible()) {
                    dialog.stopCountdown();
                    dialog.resetCountdown();
                    dialog.dismiss();
                }
                // The entered code goes into the mobile slot of submitCoupon with the original
                // ticket kept; an empty code closes the dialog without submitting.
                if (!TextUtils.isEmpty(code) && callback != null) {
                    callback.submitCoupon(index, accountId, item, ticket, "", code, "", "");
                }
            }

            @Override
            public void onResendRequested() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29840, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Each resend runs a CouponVerifyRequest; its reply restarts or resets the
                // countdown of this dialog.
                CouponVerifyRequest verifyRequest = new CouponVerifyRequest();
                verifyRequest.setOnResultListener(new SuningNetTask.OnResultListener() {
                    @Override
                    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 29841, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Replies that arrive after the page closed or the dialog was dismissed
                        // are dropped.
                        if (isFinishing() || dialog == null) {
                            return;
                        }
                        if (!dialog.isVisible()) {
                            return;
                        }
                        if (result == null) {
                            return;
                        }
                        if (result.isSuccess()) {
                            // On success the data is read as the new countdown in seconds, for
                            // example "45" restarts at 45, with 60 used when it is empty.
                            String second = (String) result.getData();
                            if (TextUtils.isEmpty(second)) {
                                second = "60";
                            }
                            dialog.setCountdown(second);
                            dialog.startCountdown();
                        } else {
                            // On failure the server's error message is shown and the countdown is
                            // reset so the user can ask again.
                            SuningToaster.showMessage(SaleActSetActivity.this, result.getErrorMessage());
                            dialog.resetCountdown();
                        }
                    }
                });
                verifyRequest.execute();
            }
        });
    }

    @Override
    public void showCaptcha(int index, String accountId, String ticket, String notifyId, CouponContent item,
                            CouponRequestCallback<CouponContent> callback) {
        if (PatchProxy.proxy(new Object[]{index, accountId, ticket, notifyId, item, callback}, this, changeQuickRedirect, false, 29798,
                new Class[]{int.class, String.class, String.class, String.class, CouponContent.class, CouponRequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // No captcha is started once the page is finishing.
        if (isFinishing()) {
            return;
        }

        try {
            // Initializes the captcha with the notifyId and an environment name in which prexg is
            // renamed xgpre; any other EnvConfig.ENV value passes through unchanged.
            SnCaptchaApp.getInstance().init(this,
                    notifyId,
                    0,
                    0,
                    "prexg".equalsIgnoreCase(EnvConfig.ENV) ? "xgpre" : EnvConfig.ENV);
            // Only snGetDialogResult acts: it resubmits the coupon with the captcha result in the
            // check code slot and the original ticket kept; the other captcha events are ignored.
            SnCaptchaApp.getInstance().setSnListener(new SnCaptchaApp.SnListener() {
                @Override
                public void snGetDialogResult(String result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29842, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        callback.submitCoupon(index, accountId, item, ticket, result, "", "", "");
                    }
                }

                @Override
                public void snDialogReady() {

                }

                @Override
                public void snDialogClose() {

                }

                @Override
                public void snDialogOnError() {

                }

                @Override
                public void snDialogSuccess() {

                }

                @Override
                public void snCancelDialog() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitCoupon(int index, String accountId, CouponContent item, String ticket,
                             String chickCode, String mobile, String sign, String ucId) {
        if (PatchProxy.proxy(new Object[]{index, accountId, item, ticket, chickCode, mobile, sign, ucId}, this, changeQuickRedirect, false, 29799,
                new Class[]{int.class, String.class, CouponContent.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends the receive request again with the verification values filled in. accountId takes
        // the slot onCouponClick fills with the floor key, so onResult finds the floor by it; a
        // null item sends empty page, position and store codes instead of failing here.
        com.mivaro.mobile.msd.display.channel.utils.CouponRequests.receiveCoupon(
                accountId,
                item,
                item == null ? "" : item.getPageCode(),
                item == null ? "" : item.getPositionCode(),
                item != null ? item.getStoreCode() : "",
                DisplayUtils.getCityCode(),
                ticket,
                chickCode,
                mobile,
                sign,
                ucId,
                DisplayUtils.getSourceCode(),
                DisplayUtils.getProvinceCode(),
                DisplayUtils.getDistrictCode(),
                DisplayUtils.getTownCode(),
                DisplayUtils.getStoreCode(),
                DisplayUtils.getCityCode(),
                this
        );
    }

    public void refreshData(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 29800, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // The share icon is hidden until the new floor list contains a share floor, which
        // bindShareContent shows again.
        shareIcon.setVisibility(View.GONE);
        // Reloads all floors; renderFloors clears the old ones when the reply arrives.
        loadFloorData();
    }

    public void loadMore(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 29801, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 29802, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing() || msg == null) {
            return;
        }
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 29803, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replies after the page started finishing are dropped.
        if (task == null || isFinishing()) {
            return;
        }
        String floorCode = "";
        Object payload = null;

        // Floor key and payload come from ChannelTask; other task types keep floorCode empty and
        // payload null.
        if (task instanceof ChannelTask) {
            ChannelTask channelTask = (ChannelTask) task;
            floorCode = channelTask.getFloorCode();
            payload = channelTask.getPayload();
        }

        String uomCode = "";
        String uomDesc = "";

        // The task id selects how the data is cast; each branch passes null when the reply or its
        // data is missing so the handler decides what a failed request means.
        switch (task.getId()) {
            // Goods details for a goods floor, routed by floor key.
            case 58:
                GroupManualGoodsResult groupGoodsResult = null;
                if (result != null && result.getData() != null) {
                    groupGoodsResult = (GroupManualGoodsResult) result.getData();
                }
                onGroupGoodsResult(floorCode, groupGoodsResult);
                break;
            // Reply to receiving a finance coupon.
            case 38:
                ReceiveFinanceCouponResult financeResult = null;
                if (result != null && result.getData() != null) {
                    financeResult = (ReceiveFinanceCouponResult) result.getData();
                }
                onReceiveFinanceCoupon(floorCode, financeResult);
                break;
            // Finance coupon statuses for a floor.
            case 39:
                FinanceCouponStatusResult financeStatusResult = null;
                if (result != null && result.getData() != null) {
                    financeStatusResult = (FinanceCouponStatusResult) result.getData();
                }
                onFinanceCouponStatus(floorCode, financeStatusResult);
                break;
            // Normal coupon statuses for a floor.
            case 37:
                NormalCouponStatusResult normalStatusResult = null;
                if (result != null && result.getData() != null) {
                    normalStatusResult = (NormalCouponStatusResult) result.getData();
                }
                onNormalCouponStatus(floorCode, normalStatusResult);
                break;
            // Reply to receiving a normal coupon; the CouponContent travels as the task payload so
            // the handler knows which coupon the reply is for.
            case 36:
                CouponContainerBean couponBean = null;
                if (result != null && result.getData() != null) {
                    couponBean = (CouponContainerBean) result.getData();
                }
                CouponContent couponContent = null;
                if (payload != null && payload instanceof CouponContent) {
                    couponContent = (CouponContent) payload;
                }
                onReceiveCouponResult(floorCode, couponContent, couponBean);
                break;
            // Appends the returned union code to both share arguments and share URL, e.g. args
            // "a=1" with code "U" become "a=1&union=U", then opens the share for the floor; with
            // no data the share opens with the arguments unchanged.
            case 41:
                LeaderChainArgs leaderChainArgs = null;
                if (result != null && result.getData() != null) {
                    leaderChainArgs = (LeaderChainArgs) result.getData();
                }

                if (leaderChainArgs != null) {
                    shareContent.setShareArgs(shareContent.getShareArgs() + "&union=" + leaderChainArgs.getUnionCode());
                    shareContent.setShareUrl(shareContent.getShareUrl() + "&union=" + leaderChainArgs.getUnionCode());
                }
                com.mivaro.mobile.msd.display.channel.utils.CouponRequests.openShare(floorCode, shareContent.getSharePage(), shareContent.getShareArgs(), this);
                break;
            // Only this branch sets the UOM code and description, so a failed QR-code request is
            // reported with them while other failures are reported with empty strings.
            case 40:
                uomCode = getResources().getString(R.string.channel_uom_code_230002);
                uomDesc = getResources().getString(R.string.channel_uom_desc_230002);

                String qrCodeUrl = null;
                if (result != null && result.getData() != null) {
                    qrCodeUrl = (String) result.getData();
                }
                // The QR code URL is stored, possibly as null, and drawn onto the poster at 280 by
                // 280.
                shareContent.setQrCodeUrl(qrCodeUrl);
                sharePosterView.setQrCode(shareContent.getQrCodeUrl(), 280, 280);
                break;
            // Floor list for the whole page, rendered by renderFloors even when it is null.
            case 57:
                List<CmsModel> floorList = null;
                if (result != null && result.getData() != null) {
                    floorList = (List<CmsModel>) result.getData();
                }
                renderFloors(floorList);
                break;
            default:
                break;
        }

        // Any reply without data is reported to error tracking with the request URL and formatted
        // headers, after the branch above has already run.
        if (result == null || result.getData() == null) {
            com.mivaro.mobile.msd.display.channel.utils.TrackUtils.trackError(
                    (task.getRequest() == null) ? "" : task.getRequest().getUrl(),
                    uomCode,
                    uomDesc,
                    HeaderFormatter.format(task.getRequestHeaders()),
                    getResources().getString(R.string.channel_uom_module),
                    getClass().getSimpleName()
            );
        }
    }

    private void trackExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29804, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Exposure ids ns282_63_1 and ns282_66_1 match the click ids onClick sends for the share
        // and cart icons.
        com.mivaro.mobile.msd.display.channel.utils.TrackUtils.trackExpose("ns282", "ns282_63", String.format(Locale.getDefault(), "ns282_63_%d", 1), "", "");
        com.mivaro.mobile.msd.display.channel.utils.TrackUtils.trackExpose("ns282", "ns282_66", String.format(Locale.getDefault(), "ns282_66_%d", 1), "", "");
    }

    private void showShareDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29805, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // shareContent is created with the field, so this check only matters if it were set to
        // null elsewhere.
        if (shareContent == null) {
            return;
        }

        // The mini cover's bytes stand in for the photo when the share-floor image has not been
        // loaded and for the poster when no drawn poster is available.
        Drawable posterDrawable = getResources().getDrawable(R.mipmap.icon_display_channel_share_poster);
        Drawable miniDrawable = getResources().getDrawable(R.mipmap.icon_display_channel_share_mini_cover);
        Bitmap posterBitmap = DisplayUtils.drawableToBitmap(posterDrawable);
        Bitmap miniBitmap = DisplayUtils.drawableToBitmap(miniDrawable);
        DisplayUtils.bitmapToBytes(posterBitmap);
        byte[] miniBytes = DisplayUtils.bitmapToBytes(miniBitmap);
        // The photo bytes come from the image bindShareContent loaded, when that load has
        // completed.
        byte[] photoBytes = shareContent.getSharePhotoBytes() == null ? miniBytes : shareContent.getSharePhotoBytes();
        byte[] posterBytes = miniBytes;

        // The drawn SharePosterView replaces the poster bytes only when both the share URL and the
        // QR code URL are set.
        if (!TextUtils.isEmpty(shareContent.getShareUrl()) && !TextUtils.isEmpty(shareContent.getQrCodeUrl())) {
            posterBytes = DisplayUtils.viewToBytes(sharePosterView);
        }

        // Share type "1" by default, "1,2" only when share URL, QR code URL and poster URL are all
        // present.
        String shareType = "1";
        if (!TextUtils.isEmpty(shareContent.getShareUrl())
                && !TextUtils.isEmpty(shareContent.getQrCodeUrl())
                && !TextUtils.isEmpty(shareContent.getPosterUrl())) {
            shareType = "1,2";
        }

        // Both the title and description slots receive the floor's subtitle.
        shareDialog = ShareDialog.newInstance(
                getString(R.string.channel_common_share),
                shareContent.getSubTitle(),
                shareContent.getSubTitle(),
                posterBytes,
                photoBytes,
                shareContent.getShareUrl(),
                "6",
                "AhOL8IaaAa",
                shareType
        );
        shareDialog.setTrackParams("AhOL8IaaAa", "AhOL8IaaAa_2", "AhOL8IaaAa_2_%d");
        // The dialog is kept in shareDialog so onPause can dismiss it.
        showDialog(shareDialog);
    }

    private void releaseAdapters() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29806, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The layout manager reference is dropped before the adapters are released.
        if (layoutManager != null) {
            layoutManager = null;
        }
        // Carousel adapters are released and their callbacks cleared before the DelegateAdapter is
        // cleared; an exception while walking the adapters stops the walk, but the clear below
        // still runs.
        if (delegateAdapter != null) {
            int count = delegateAdapter.getAdaptersCount();
            for (int i = 0; i < count; i++) {
                try {
                    DelegateAdapter.Adapter adapter = delegateAdapter.findAdapterByIndex(i);
                    if (adapter != null && adapter instanceof CarouselFloorAdapter) {
                        CarouselFloorAdapter carouselAdapter = (CarouselFloorAdapter) adapter;
                        carouselAdapter.release();
                        carouselAdapter.clearCallbacks();
                    }
                } catch (Exception e) {
                    break;
                }
            }
            delegateAdapter.clear();
            delegateAdapter = null;
        }
        // Emptied last so no later reply finds an adapter of this page.
        adapterMap.clear();
    }

    private void loadFloorData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29807, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Used for the first load, pull-to-refresh and IP change events; each floor list that
        // reaches renderFloors replaces all current floors.
        com.mivaro.mobile.msd.display.channel.utils.CouponRequests.loadFloors("", channelCode, this);
    }

    private void renderFloors(List<CmsModel> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 29808, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Old floors are cleared and the refresh indicator stopped before the list is checked, so
        // an empty or failed reply leaves a blank list rather than stale floors.
        FloorAdapters.clearFloors(delegateAdapter, adapterMap);
        refreshRecyclerView.completeRefresh(false);

        if (list == null || list.isEmpty()) {
            return;
        }

        // Drop floors without a code or without data
        Iterator<CmsModel> it = list.iterator();
        while (it.hasNext()) {
            CmsModel model = it.next();
            // Null models survive this pass and are skipped in the loop below.
            if (model != null && (TextUtils.isEmpty(model.getModelFullCode()) || model.getTag() == null || model.getTag().isEmpty())) {
                it.remove();
            }
        }

        if (list.isEmpty()) {
            return;
        }

        for (CmsModel model : list) {
            if (model == null) {
                continue;
            }
            String fullCode = model.getModelFullCode();
            if (TextUtils.isEmpty(fullCode)) {
                continue;
            }

            List<CmsModel.CmsContent> floorData = model.getTag();
            CmsModel.CmsContent firstContent = null;
            if (floorData != null && !floorData.isEmpty()) {
                firstContent = floorData.get(0);
            }

            // index is the model's position after filtering; it is fed to createLayoutHelper,
            // whose returned string becomes the floor key used in adapterMap and in every request
            // for that floor.
            int index = list.indexOf(model);

            // Each CMS code picks a floor builder, and codes not listed add nothing; several codes
            // share one builder that varies only its layout and tracking ids.
            switch (fullCode) {
                case "pdy_bjs_1":
                    // The background floor only recolors the list and adds no adapter.
                    applyBackgroundColor(firstContent);
                    break;
                case "pdy_fx_1":
                    // The share floor adds no adapter either; it fills shareContent and the poster
                    // and starts the share request.
                    bindShareContent(FloorAdapters.createLayoutHelper(fullCode, index, 0, 0), firstContent);
                    break;
                case "pdy_lbgg1_1":
                    addCarouselFloor(FloorAdapters.createLayoutHelper(fullCode, index, 0, 0), floorData);
                    break;
                case "pdy_jdt_1":
                    addSaleFloor(FloorAdapters.createLayoutHelper(fullCode, index, 0, 0), list, index, floorData);
                    break;
                case "pdy_hdkp1h1_1":
                    addGridFloor(FloorAdapters.createLayoutHelper(fullCode, index, 0, 0), floorData);
                    break;
                case "pdy_hdkp1h2_1":
                    addListFloor(FloorAdapters.createLayoutHelper(fullCode, index, 0, 0), floorData);
                    break;
                case "pdy_hdkp1h3_1":
                    addThirdFloor(FloorAdapters.createLayoutHelper(fullCode, index, 0, 0), floorData);
                    break;
                case "pdy_hdkp1h4_1":
                    addFourthFloor(FloorAdapters.createLayoutHelper(fullCode, index, 0, 0), floorData);
                    break;
                case "pdy_sp1h1_1":
                case "pdy_sp1h2_1":
                case "pdy_sp1h3_1":
                    // The three goods codes share one builder that picks a one, two or three
                    // column layout from the code.
                    addGoodsFloor(FloorAdapters.createLayoutHelper(fullCode, index, 0, 0), floorData, fullCode);
                    break;
                case "pdy_ptyhq1h1_1":
                case "pdy_ptyhq1h2_1":
                case "pdy_ptyhq1h3_1":
                    // Normal coupon floors; isGroup false selects CouponFloorAdapter.
                    addCouponFloor(false, FloorAdapters.createLayoutHelper(fullCode, index, 0, 0), fullCode, floorData);
                    break;
                case "pdy_jryhq1h1_1":
                case "pdy_jryhq1h2_1":
                case "pdy_jryhq1h3_1":
                    // These codes go through addCouponGridFloor, which builds finance coupons and
                    // queries status by activity code; with false it still uses
                    // CouponFloorAdapter.
                    addCouponGridFloor(false, FloorAdapters.createLayoutHelper(fullCode, index, 0, 0), fullCode, floorData);
                    break;
                case "pdy_ztdyhq1h1_1":
                case "pdy_ztdyhq1h2_1":
                case "pdy_ztdyhq1h3_1":
                    // Pick-up coupon floors share the normal builder, which adds a store filter
                    // for these codes.
                    addCouponFloor(false, FloorAdapters.createLayoutHelper(fullCode, index, 0, 0), fullCode, floorData);
                    break;
            }
        }

        // The footer is appended after all floors with an empty key.
        addFooter("");
    }

    private void applyBackgroundColor(CmsModel.CmsContent content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 29809, new Class[]{CmsModel.CmsContent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without content the list keeps its current background.
        if (content == null) {
            return;
        }

        // Falls back to pub_color_F2F2F2 when the configured string cannot be parsed; for example
        // "#FFEEDD" or a named color such as "red" is applied, while "xyz" gives the fallback.
        int color = getResources().getColor(R.color.pub_color_F2F2F2);
        try {
            if (content == null) {
                color = getResources().getColor(R.color.pub_color_F2F2F2);
            } else {
                color = Color.parseColor(content.getXdsz());
            }
        } catch (Exception e) {
            color = getResources().getColor(R.color.pub_color_F2F2F2);
        }
        // Both the wrapper and the inner list are painted so no gap shows while pulling.
        refreshRecyclerView.setBackgroundColor(color);
        recyclerView.setBackgroundColor(color);
    }

    private void addSaleFloor(String floorKey, List<CmsModel> floorList, int index, List<CmsModel.CmsContent> contents) {
        if (PatchProxy.proxy(new Object[]{floorKey, floorList, Integer.valueOf(index), contents}, this, changeQuickRedirect, false, 29810,
                new Class[]{String.class, List.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty floor adds nothing.
        if (contents == null || contents.isEmpty()) {
            return;
        }

        String cityCode = DisplayUtils.getCityCode();
        Iterator<CmsModel.CmsContent> it = contents.iterator();

        // Drop items whose area list does not contain the current code
        while (it.hasNext()) {
            CmsModel.CmsContent content = it.next();
            if (content == null) {
                continue;
            }
            String areaCodes = content.getXdwzms();
            if (!TextUtils.isEmpty(areaCodes)) {
                String[] codes = areaCodes.split(",");
                // Example: area list "025,010" with city "010" keeps the item and with city "021"
                // removes it; an empty area list or an empty current city keeps it. The removal
                // changes the model's own list.
                if (!TextUtils.isEmpty(cityCode) && !Arrays.asList(codes).contains(cityCode)) {
                    it.remove();
                }
            }
        }

        if (contents.isEmpty()) {
            return;
        }

        for (CmsModel.CmsContent content : contents) {
            if (content == null) {
                continue;
            }

            // Copies the image URL and name into the fields the adapter reads.
            content.setPicUrl(content.getXdimageUrl());
            content.setElementName(content.getName());

            // count is how many SaleItemAdapter instances adapterMap already holds, so the next
            // item gets position count + 1 and tracking id ns282_33_ followed by that number.
            int count = 0;
            for (Map.Entry<String, DelegateAdapter.Adapter> entry : adapterMap.entrySet()) {
                if (entry.getValue() != null && entry.getValue() instanceof SaleItemAdapter) {
                    count++;
                }
            }

            SaleItemAdapter adapter = new SaleItemAdapter(this, content, this);
            adapter.setTrackParams("ns282", "ns282_33", String.format(Locale.getDefault(), "ns282_33_%d", count + 1));
            adapter.setPosition(count + 1);
            // Each remaining item becomes its own adapter under this floor's key.
            FloorAdapters.addFloor(delegateAdapter, adapterMap, adapter, floorKey);
        }
    }

    private void bindShareContent(String floorKey, CmsModel.CmsContent content) {
        if (PatchProxy.proxy(new Object[]{floorKey, content}, this, changeQuickRedirect, false, 29811,
                new Class[]{String.class, CmsModel.CmsContent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A share floor without content leaves the share icon hidden.
        if (content == null) {
            return;
        }

        // A share floor makes the share icon visible again after refreshData hid it.
        shareIcon.setVisibility(View.VISIBLE);
        if (shareContent == null) {
            shareContent = new ShareContent();
        }

        shareContent.setTitle(content.getName());
        // The subtitle comes from the same field the other floors read as an area list.
        shareContent.setSubTitle(content.getXdwzms());
        shareContent.setPhotoUrl(ImageUtils2.toImageUrl(content.getXdimageUrls()));
        shareContent.setPosterUrl(TextUtils.isEmpty(content.getXdimageUrl()) ? "" : ImageUtils2.toImageUrl(content.getXdimageUrl()));

        // The share link is split into page path and query arguments
        String shareLink = content.getXdzsgz();
        // Example: "pages/item/item?id=7&s=1" gives page "pages/item/item" and args "id=7&s=1"; a
        // link without ? leaves args empty, and with a second ? only the text between the first
        // and second is kept.
        String[] parts = shareLink == null ? new String[0] : shareLink.split("\\?");
        String sharePage = "";
        String shareArgs = "";

        if (parts.length >= 1) {
            sharePage = parts[0];
        }
        if (parts.length >= 2) {
            shareArgs = parts[1];
        }

        // An empty link still shares pages/index/index as the URL, while page and args stay empty.
        shareContent.setShareUrl(TextUtils.isEmpty(shareLink) ? "pages/index/index" : shareLink);
        shareContent.setSharePage(sharePage);
        shareContent.setShareArgs(shareArgs);

        // Loads the share photo at 500 by 400 in the background; once loaded its bytes become the
        // share photo, and until then showShareDialog uses the mini cover.
        Meteor.with(this).loadImage(
                ImageUrlUtils.getSizedUrl(shareContent.getPhotoUrl(), 500, 400),
                new LoadListener() {
                    @Override
                    public void onLoadCompleted(View view, ImageInfo info) {
                        if (PatchProxy.proxy(new Object[]{view, info}, this, changeQuickRedirect, false, 29829, new Class[]{View.class, ImageInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Loads that fail or finish after the page closed are ignored.
                        if (info == null || info.getBitmap() == null || isFinishing()) {
                            return;
                        }
                        shareContent.setSharePhotoBytes(DisplayUtils.bitmapToBytes(info.getBitmap()));
                    }
                });

        // The poster view gets the same title and subtitle as the share and loads the poster image
        // at 750 by 1334.
        sharePosterView.setTitle(shareContent.getTitle());
        sharePosterView.setSubTitle(shareContent.getSubTitle());
        sharePosterView.loadPoster(shareContent.getPosterUrl(), 750, 1334);

        // Poster mode sends a poster share request with a track string built from ns282_63_1;
        // otherwise the page and args are sent to openShare, both keyed by this floor's key.
        if (DisplayUtils.isPosterMode()) {
            String trackInfo = DisplayUtils.buildTrackParams(
                    "JTW",
                    "ns282",
                    "ns282_63",
                    String.format(Locale.getDefault(), "ns282_63_%d", 1)
            );
            com.mivaro.mobile.msd.display.channel.utils.CouponRequests.openPosterShare(floorKey, trackInfo, this);
        } else {
            com.mivaro.mobile.msd.display.channel.utils.CouponRequests.openShare(floorKey, shareContent.getSharePage(), shareContent.getShareArgs(), this);
        }
    }

    private void addCarouselFloor(String floorKey, List<CmsModel.CmsContent> contents) {
        if (PatchProxy.proxy(new Object[]{floorKey, contents}, this, changeQuickRedirect, false, 29812, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty carousel adds nothing.
        if (contents == null || contents.isEmpty()) {
            return;
        }

        String cityCode = DisplayUtils.getCityCode();
        Iterator<CmsModel.CmsContent> it = contents.iterator();

        while (it.hasNext()) {
            CmsModel.CmsContent content = it.next();
            if (content == null) {
                continue;
            }
            content.setPicUrl(content.getXdimageUrl());
            String areaCodes = content.getXdwzms();
            if (!TextUtils.isEmpty(areaCodes)) {
                String[] codes = areaCodes.split(",");
                // Same area rule as addSaleFloor: items whose non-empty area list lacks the
                // current city are removed from the model's list.
                if (!TextUtils.isEmpty(cityCode) && !Arrays.asList(codes).contains(cityCode)) {
                    it.remove();
                }
            }
        }

        if (contents.isEmpty()) {
            return;
        }

        // The whole filtered list goes into a single carousel adapter.
        CarouselFloorAdapter adapter = new CarouselFloorAdapter(this, contents, 710, 240, 6);
        adapter.setTrackParams("ns282", "ns282_32", "ns282_32_%d");
        // The carousel calls back into this activity; releaseAdapters clears those callbacks on
        // destroy.
        adapter.setCallback(this);
        FloorAdapters.addFloor(delegateAdapter, adapterMap, adapter, floorKey);
    }

    private void addGridFloor(String floorKey, List<CmsModel.CmsContent> contents) {
        if (PatchProxy.proxy(new Object[]{floorKey, contents}, this, changeQuickRedirect, false, 29813, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (contents == null || contents.isEmpty()) {
            return;
        }

        String cityCode = DisplayUtils.getCityCode();
        Iterator<CmsModel.CmsContent> it = contents.iterator();

        while (it.hasNext()) {
            CmsModel.CmsContent content = it.next();
            if (content == null) {
                continue;
            }
            content.setPicUrl(content.getXdimageUrl());
            String areaCodes = content.getXdwzms();
            if (!TextUtils.isEmpty(areaCodes)) {
                String[] codes = areaCodes.split(",");
                // Same area rule as the sale and carousel floors.
                if (!TextUtils.isEmpty(cityCode) && !Arrays.asList(codes).contains(cityCode)) {
                    it.remove();
                }
            }
        }

        if (contents.isEmpty()) {
            return;
        }

        // Only the first non-null item is shown
        for (CmsModel.CmsContent content : contents) {
            if (content == null) {
                continue;
            }

            // Numbered by the GridItemAdapter instances already present; with one present, this
            // one tracks as ns282_43_2.
            int count = 0;
            for (Map.Entry<String, DelegateAdapter.Adapter> entry : adapterMap.entrySet()) {
                if (entry.getValue() != null && entry.getValue() instanceof GridItemAdapter) {
                    count++;
                }
            }

            GridItemAdapter adapter = new GridItemAdapter(this, content, this);
            adapter.setTrackParams("ns282", "ns282_43", String.format(Locale.getDefault(), "ns282_43_%d", count + 1));
            FloorAdapters.addFloor(delegateAdapter, adapterMap, adapter, floorKey);
            break;
        }
    }

    private void addListFloor(String floorKey, List<CmsModel.CmsContent> contents) {
        if (PatchProxy.proxy(new Object[]{floorKey, contents}, this, changeQuickRedirect, false, 29814, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (contents == null || contents.isEmpty()) {
            return;
        }

        String cityCode = DisplayUtils.getCityCode();
        Iterator<CmsModel.CmsContent> it = contents.iterator();

        while (it.hasNext()) {
            CmsModel.CmsContent content = it.next();
            if (content == null) {
                continue;
            }
            content.setPicUrl(content.getXdimageUrl());
            String areaCodes = content.getXdwzms();
            if (!TextUtils.isEmpty(areaCodes)) {
                String[] codes = areaCodes.split(",");
                // Same area rule, after which the whole remaining list goes into one adapter.
                if (!TextUtils.isEmpty(cityCode) && !Arrays.asList(codes).contains(cityCode)) {
                    it.remove();
                }
            }
        }

        if (contents.isEmpty()) {
            return;
        }

        // All items of the floor share one ListFloorAdapter tracked under ns282_44.
        ListFloorAdapter adapter = new ListFloorAdapter(this, contents, this);
        adapter.setTrackParams("ns282", "ns282_44", "ns282_44_%d");
        FloorAdapters.addFloor(delegateAdapter, adapterMap, adapter, floorKey);
    }

    private void addThirdFloor(String floorKey, List<CmsModel.CmsContent> contents) {
        if (PatchProxy.proxy(new Object[]{floorKey, contents}, this, changeQuickRedirect, false, 29815, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (contents == null || contents.isEmpty()) {
            return;
        }

        String cityCode = DisplayUtils.getCityCode();
        Iterator<CmsModel.CmsContent> it = contents.iterator();

        while (it.hasNext()) {
            CmsModel.CmsContent content = it.next();
            if (content == null) {
                continue;
            }
            String areaCodes = content.getXdwzms();
            if (!TextUtils.isEmpty(areaCodes)) {
                String[] codes = areaCodes.split(",");
                // Same area rule; the picture URL is copied only after filtering here.
                if (!TextUtils.isEmpty(cityCode) && !Arrays.asList(codes).contains(cityCode)) {
                    it.remove();
                }
            }
        }

        if (contents.isEmpty()) {
            return;
        }

        for (CmsModel.CmsContent content : contents) {
            if (content == null) {
                continue;
            }
            content.setPicUrl(content.getXdimageUrl());
        }

        ThirdFloorAdapter adapter = new ThirdFloorAdapter(this, contents);
        adapter.setTrackParams("ns282", "ns282_45", "ns282_45_%d");
        // The adapter calls back into this activity for its actions.
        adapter.setCallback(this);
        FloorAdapters.addFloor(delegateAdapter, adapterMap, adapter, floorKey);
    }

    private void addFourthFloor(String floorKey, List<CmsModel.CmsContent> contents) {
        if (PatchProxy.proxy(new Object[]{floorKey, contents}, this, changeQuickRedirect, false, 29816, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items are kept by DisplayUtils.filterValidGoods instead of the area rule used by the
        // other card floors.
        List<CmsModel.CmsContent> filtered = DisplayUtils.filterValidGoods(contents);
        if (filtered == null || filtered.isEmpty()) {
            return;
        }

        for (CmsModel.CmsContent content : filtered) {
            if (content == null) {
                continue;
            }
            content.setPicUrl(content.getXdimageUrl());
        }

        // The remaining items form one grid adapter tracked under ns282_46.
        GridFloorAdapter adapter = new GridFloorAdapter(this, filtered, this);
        adapter.setTrackParams("ns282", "ns282_46", "ns282_46_%d");
        FloorAdapters.addFloor(delegateAdapter, adapterMap, adapter, floorKey);
    }

    private void addCouponFloor(boolean isGroup, String floorKey, String floorCode,
                                List<CmsModel.CmsContent> contents) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isGroup ? (byte) 1 : (byte) 0), floorKey, floorCode, contents}, this, changeQuickRedirect, false, 29817,
                new Class[]{boolean.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty coupon floor adds nothing and queries nothing.
        if (contents == null || contents.isEmpty()) {
            return;
        }

        // floorType comes from the floor code and is later compared with existing adapters' first
        // view type for numbering.
        int floorType = DisplayUtils.getFloorType(floorCode);

        for (CmsModel.CmsContent content : contents) {
            if (content == null) {
                continue;
            }
            content.setPicUrl(content.getXdimageUrl());
        }

        // Pick-up station coupons are filtered by the current store
        if (TextUtils.equals(floorCode, "pdy_ztdyhq1h1_1")
                || TextUtils.equals(floorCode, "pdy_ztdyhq1h2_1")
                || TextUtils.equals(floorCode, "pdy_ztdyhq1h3_1")) {

            String storeCode = DisplayUtils.getStoreCode();
            Iterator<CmsModel.CmsContent> it = contents.iterator();

            while (it.hasNext()) {
                CmsModel.CmsContent content = it.next();
                if (content == null) {
                    continue;
                }
                String areaCodes = content.getXdwzms();
                if (!TextUtils.isEmpty(areaCodes)) {
                    String[] codes = areaCodes.split(",");
                    // Here the comma list is compared with the current store code instead of the
                    // city; an empty list or an empty store code keeps the item.
                    if (!TextUtils.isEmpty(storeCode) && !Arrays.asList(codes).contains(storeCode)) {
                        it.remove();
                    }
                }
            }

            // Only the pick-up codes can empty the list here and return early.
            if (contents.isEmpty()) {
                return;
            }
        }

        List<CouponContent> couponList = DisplayUtils.toCouponList(contents);
        LayoutHelper helper = DisplayUtils.getLayoutHelper(floorCode);

        // isGroup is false at both calls in renderFloors, so the CouponFloorAdapter branch is the
        // one that runs.
        if (isGroup) {
            CouponGridAdapter adapter = new CouponGridAdapter(this, helper, floorType, floorKey, couponList);
            adapter.setCallback(this);
            FloorAdapters.addFloor(delegateAdapter, adapterMap, adapter, floorKey);
            adapter.notifyDataSetChanged();
        } else {
            String trackFloor = "";
            String trackItem = "";

            // Each coupon code maps to its own tracking floor id from ns282_34 to ns282_42; a code
            // not listed leaves both ids empty.
            switch (floorCode) {
                case "pdy_ptyhq1h1_1":
                    trackFloor = "ns282_34";
                    trackItem = "ns282_34_%d";
                    break;
                case "pdy_ptyhq1h2_1":
                    trackFloor = "ns282_35";
                    trackItem = "ns282_35_%d";
                    break;
                case "pdy_ptyhq1h3_1":
                    trackFloor = "ns282_36";
                    trackItem = "ns282_36_%d";
                    break;
                case "pdy_jryhq1h1_1":
                    trackFloor = "ns282_37";
                    trackItem = "ns282_37_%d";
                    break;
                case "pdy_jryhq1h2_1":
                    trackFloor = "ns282_38";
                    trackItem = "ns282_38_%d";
                    break;
                case "pdy_jryhq1h3_1":
                    trackFloor = "ns282_39";
                    trackItem = "ns282_39_%d";
                    break;
                case "pdy_ztdyhq1h1_1":
                    trackFloor = "ns282_40";
                    trackItem = "ns282_40_%d";
                    break;
                case "pdy_ztdyhq1h2_1":
                    trackFloor = "ns282_41";
                    trackItem = "ns282_41_%d";
                    break;
                case "pdy_ztdyhq1h3_1":
                    trackFloor = "ns282_42";
                    trackItem = "ns282_42_%d";
                    break;
            }

            // count is how many coupon floors of this floorType already exist, judged by their
            // first item's view type; the second floor of a type therefore gets 1.
            int count = 0;
            for (Map.Entry<String, DelegateAdapter.Adapter> entry : adapterMap.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (!(entry.getValue() instanceof CouponFloorAdapter)) {
                    continue;
                }
                if (floorType == ((CouponFloorAdapter) entry.getValue()).getItemViewType(0)) {
                    count++;
                }
            }

            CouponFloorAdapter adapter = new CouponFloorAdapter(this, helper, floorType, floorKey, couponList, count);
            adapter.setTrackParams("ns282", trackFloor, trackItem);
            adapter.setCallback(this);
            FloorAdapters.addFloor(delegateAdapter, adapterMap, adapter, floorKey);
            adapter.notifyDataSetChanged();
        }

        // Each coupon contributes a meta of its page and position codes; the status reply is
        // routed by floor key to onNormalCouponStatus.
        List<CouponStatusMeta> statusMetas = new ArrayList<>();
        for (CouponContent coupon : couponList) {
            if (coupon == null) {
                continue;
            }
            CouponStatusMeta meta = new CouponStatusMeta();
            meta.setPageId(coupon.getPageCode());
            meta.setCouponLocation(coupon.getPositionCode());
            statusMetas.add(meta);
        }
        com.mivaro.mobile.msd.display.channel.utils.CouponRequests.queryNormalCouponStatus(floorKey, statusMetas, apiUrl, this);
    }

    private void addCouponGridFloor(boolean isGroup, String floorKey, String floorCode,
                                    List<CmsModel.CmsContent> contents) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isGroup ? (byte) 1 : (byte) 0), floorKey, floorCode, contents}, this, changeQuickRedirect, false, 29818,
                new Class[]{boolean.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // No store filtering happens here; coupons are built with toActivityCouponList instead of
        // toCouponList.
        int floorType = DisplayUtils.getFloorType(floorCode);

        for (CmsModel.CmsContent content : contents) {
            if (content == null) {
                continue;
            }
            content.setPicUrl(content.getXdimageUrl());
        }

        List<CouponContent> couponList = DisplayUtils.toActivityCouponList(contents);
        LayoutHelper helper = DisplayUtils.getLayoutHelper(floorCode);

        if (isGroup) {
            CouponGridAdapter adapter = new CouponGridAdapter(this, helper, floorType, floorKey, couponList);
            adapter.setCallback(this);
            FloorAdapters.addFloor(delegateAdapter, adapterMap, adapter, floorKey);
            adapter.notifyDataSetChanged();
        } else {
            String trackFloor = "";
            String trackItem = "";

            switch (floorCode) {
                case "pdy_ptyhq1h1_1":
                    trackFloor = "ns282_34";
                    trackItem = "ns282_34_%d";
                    break;
                case "pdy_ptyhq1h2_1":
                    trackFloor = "ns282_35";
                    trackItem = "ns282_35_%d";
                    break;
                case "pdy_ptyhq1h3_1":
                    trackFloor = "ns282_36";
                    trackItem = "ns282_36_%d";
                    break;
                case "pdy_jryhq1h1_1":
                    trackFloor = "ns282_37";
                    trackItem = "ns282_37_%d";
                    break;
                case "pdy_jryhq1h2_1":
                    trackFloor = "ns282_38";
                    trackItem = "ns282_38_%d";
                    break;
                case "pdy_jryhq1h3_1":
                    trackFloor = "ns282_39";
                    trackItem = "ns282_39_%d";
                    break;
                case "pdy_ztdyhq1h1_1":
                    trackFloor = "ns282_40";
                    trackItem = "ns282_40_%d";
                    break;
                case "pdy_ztdyhq1h2_1":
                    trackFloor = "ns282_41";
                    trackItem = "ns282_41_%d";
                    break;
                case "pdy_ztdyhq1h3_1":
                    trackFloor = "ns282_42";
                    trackItem = "ns282_42_%d";
                    break;
            }

            // Numbered the same way as addCouponFloor, counting CouponFloorAdapter floors with the
            // same first view type.
            int count = 0;
            for (Map.Entry<String, DelegateAdapter.Adapter> entry : adapterMap.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (!(entry.getValue() instanceof CouponFloorAdapter)) {
                    continue;
                }
                if (floorType == ((CouponFloorAdapter) entry.getValue()).getItemViewType(0)) {
                    count++;
                }
            }

            CouponFloorAdapter adapter = new CouponFloorAdapter(this, helper, floorType, floorKey, couponList, count);
            adapter.setTrackParams("ns282", trackFloor, trackItem);
            adapter.setCallback(this);
            FloorAdapters.addFloor(delegateAdapter, adapterMap, adapter, floorKey);
            adapter.notifyDataSetChanged();
        }

        // Coupons without an activity code are left out of the finance status query.
        List<String> activityCodes = new ArrayList<>();
        for (CouponContent coupon : couponList) {
            if (coupon != null && !TextUtils.isEmpty(coupon.getActivityCode())) {
                activityCodes.add(coupon.getActivityCode());
            }
        }
        // The login state is sent with the codes; the reply is routed by floor key to
        // onFinanceCouponStatus.
        com.mivaro.mobile.msd.display.channel.utils.CouponRequests.queryFinanceCouponStatus(floorKey, isLogin(), activityCodes, this);
    }

    private void addGoodsFloor(String floorKey, List<CmsModel.CmsContent> contents, String floorCode) {
        if (PatchProxy.proxy(new Object[]{floorKey, contents, floorCode}, this, changeQuickRedirect, false, 29819,
                new Class[]{String.class, List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty goods floor adds nothing and queries nothing.
        if (contents == null || contents.isEmpty()) {
            return;
        }

        // Builds the goods code list joined by the comma passed here: goods type "1" becomes
        // Z*partNumber, any other type C*supplier*partNumber; items (1, P1) and (2, S9, P2) give
        // Z*P1 and C*S9*P2 joined by a comma.
        String goodsCodes = DisplayUtils.joinGoodsNames(contents, ",",
                new GoodsNameFormatter<CmsModel.CmsContent>() {
                    @Override
                    public String format(CmsModel.CmsContent item) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 29830, new Class[]{CmsModel.CmsContent.class}, String.class);
                        if (proxyResult.isSupported) {
                            return (String) proxyResult.result;
                        } else {
                            return TextUtils.equals("1", item.getCcGoodsType())
                                    ? "Z*" + item.getCcPartNumber()
                                    : "C*" + item.getCcSupplierCode() + "*" + item.getCcPartNumber();
                        }
                    }
                });

        int hSpace = getResources().getDimensionPixelSize(R.dimen.public_space_10px);
        int vSpace = getResources().getDimensionPixelSize(R.dimen.public_space_20px);
        BaseLayoutHelper helper = null;

        // goodsType 60 is the single-column list, 61 the two-column grid and 62 the three-column
        // grid; an unknown code falls to the list layout through default.
        int goodsType = 60;

        switch (floorCode) {
            case "pdy_sp1h1_1":
            default:
                LinearLayoutHelper linearHelper = new LinearLayoutHelper();
                linearHelper.setMargin(vSpace, hSpace, vSpace, hSpace);
                linearHelper.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.public_space_12px));
                helper = linearHelper;
                break;
            case "pdy_sp1h2_1":
                goodsType = 61;
                GridLayoutHelper gridHelper2 = new GridLayoutHelper(2);
                gridHelper2.setMargin(vSpace, hSpace, vSpace, hSpace);
                // Auto-expand is off, so a short last row keeps its column width.
                gridHelper2.setAutoExpand(false);
                gridHelper2.setHGap(hSpace);
                gridHelper2.setVGap(hSpace);
                helper = gridHelper2;
                break;
            case "pdy_sp1h3_1":
                goodsType = 62;
                GridLayoutHelper gridHelper3 = new GridLayoutHelper(3);
                gridHelper3.setMargin(vSpace, hSpace, vSpace, hSpace);
                gridHelper3.setAutoExpand(false);
                gridHelper3.setHGap(hSpace);
                gridHelper3.setVGap(hSpace);
                helper = gridHelper3;
                break;
        }

        // The adapter starts without goods; they arrive when a GroupManualGoodsResult for this
        // floor key reaches onGroupGoodsResult.
        GoodsFloorAdapter adapter = new GoodsFloorAdapter(this, helper, goodsType);
        // Goods taps and cart buttons in this floor call back into onGoodsClick, addGoodsToCart
        // and removeGoodsFromCart.
        adapter.setClickListener(this);
        adapter.setActionListener(this);
        FloorAdapters.addFloor(delegateAdapter, adapterMap, adapter, floorKey);

        com.mivaro.mobile.msd.display.channel.utils.CouponRequests.queryGoodsStatus(floorKey, goodsCodes, this);
    }

    private void addFooter(String floorKey) {
        if (PatchProxy.proxy(new Object[]{floorKey}, this, changeQuickRedirect, false, 29820, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The footer shows the footer mipmap in a single-column layout.
        FooterAdapter adapter = new FooterAdapter(this, new LinearLayoutHelper(), ContextCompat.getDrawable(this, R.mipmap.icon_display_channel_footer));
        FloorAdapters.addFloor(delegateAdapter, adapterMap, adapter, floorKey);
    }

    private void onReceiveCouponResult(String floorCode, CouponContent item, CouponContainerBean result) {
        if (PatchProxy.proxy(new Object[]{floorCode, item, result}, this, changeQuickRedirect, false, 29821,
                new Class[]{String.class, CouponContent.class, CouponContainerBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing reply shows nothing and skips the status refresh.
        if (result == null) {
            return;
        }

        String errorMsg = result.getResultMsg();
        CouponContainerBean.ReceiveCouponResult resultData = result.getResultData();

        if (resultData != null) {
            String ticket = TextUtils.isEmpty(resultData.getTicket()) ? "" : resultData.getTicket();
            String chickCode = TextUtils.isEmpty(resultData.getChickCode()) ? "" : resultData.getChickCode();

            // A non-zero check code means an extra verification step is needed
            if (!TextUtils.isEmpty(chickCode) && !TextUtils.equals("0", chickCode)) {
                // showReceiveDialog gets request code 300, which onActivityResult checks, and this
                // activity as both callbacks for the verification steps.
                CouponDialogUtils.showReceiveDialog(this, 300, floorCode, chickCode, ticket, item, this, this);
            } else {
                // Without a further step the server message is shown, or an empty string when
                // there is none.
                SuningToaster.showMessage(this, TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
            }
        } else {
            SuningToaster.showMessage(this, TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
        }

        // After any non-null reply the floor's coupon statuses are queried again so the adapter
        // receives the new state.
        DelegateAdapter.Adapter adapter = adapterMap.get(floorCode);
        List<CouponStatusMeta> statusList = new ArrayList<>();

        if (adapter != null && adapter instanceof CouponFloorAdapter) {
            statusList = ((CouponFloorAdapter) adapter).getStatusList();
        }
        if (adapter != null && adapter instanceof CouponGridAdapter) {
            statusList = ((CouponGridAdapter) adapter).getStatusList();
        }
        com.mivaro.mobile.msd.display.channel.utils.CouponRequests.queryNormalCouponStatus(floorCode, statusList, apiUrl, this);
    }

    private void onReceiveFinanceCoupon(String floorCode, ReceiveFinanceCouponResult result) {
        if (PatchProxy.proxy(new Object[]{floorCode, result}, this, changeQuickRedirect, false, 29822,
                new Class[]{String.class, ReceiveFinanceCouponResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result == null) {
            return;
        }

        // The server message is shown, or an empty string when there is none.
        displayToast(TextUtils.isEmpty(result.getResultMsg()) ? "" : result.getResultMsg());

        // Activity codes of the floor's adapter drive the finance status refresh; an unknown floor
        // key queries with an empty list.
        DelegateAdapter.Adapter adapter = adapterMap.get(floorCode);
        List<String> activities = new ArrayList<>();

        if (adapter != null && adapter instanceof CouponFloorAdapter) {
            activities = ((CouponFloorAdapter) adapter).getActivityCodes();
        }
        if (adapter != null && adapter instanceof CouponGridAdapter) {
            activities = ((CouponGridAdapter) adapter).getActivityCodes();
        }

        com.mivaro.mobile.msd.display.channel.utils.CouponRequests.queryFinanceCouponStatus(floorCode, isLogin(), activities, this);
    }

    private void onNormalCouponStatus(String floorCode, NormalCouponStatusResult result) {
        if (PatchProxy.proxy(new Object[]{floorCode, result}, this, changeQuickRedirect, false, 29823,
                new Class[]{String.class, NormalCouponStatusResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty floor key means the reply came from a task that is not a ChannelTask, so there
        // is no floor to update.
        if (TextUtils.isEmpty(floorCode)) {
            return;
        }

        DelegateAdapter.Adapter adapter = adapterMap.get(floorCode);

        if (adapter != null && adapter instanceof CouponFloorAdapter) {
            CouponFloorAdapter couponFloorAdapter = (CouponFloorAdapter) adapter;
            // A failed query passes null statuses to the adapter.
            couponFloorAdapter.setStatusList(result == null ? null : result.getActivityList());
            SuningLog.d(this, "Floor Code=" + floorCode);
        }
        if (adapter != null && adapter instanceof CouponGridAdapter) {
            CouponGridAdapter couponGridAdapter = (CouponGridAdapter) adapter;
            couponGridAdapter.setStatusList(result == null ? null : result.getActivityList());
            SuningLog.d(this, "Floor Code=" + floorCode);
        }
    }

    private void onFinanceCouponStatus(String floorCode, FinanceCouponStatusResult result) {
        if (PatchProxy.proxy(new Object[]{floorCode, result}, this, changeQuickRedirect, false, 29824,
                new Class[]{String.class, FinanceCouponStatusResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same empty-key rule as onNormalCouponStatus.
        if (TextUtils.isEmpty(floorCode)) {
            return;
        }

        DelegateAdapter.Adapter adapter = adapterMap.get(floorCode);

        if (adapter != null && adapter instanceof CouponFloorAdapter) {
            CouponFloorAdapter couponFloorAdapter = (CouponFloorAdapter) adapter;
            // A failed query passes a null activity list to the adapter.
            couponFloorAdapter.setActivityInfoList(result == null ? null : result.getActivityInfoList());
            SuningLog.d(this, "Floor Code=" + floorCode);
        }
        if (adapter != null && adapter instanceof CouponGridAdapter) {
            CouponGridAdapter couponGridAdapter = (CouponGridAdapter) adapter;
            couponGridAdapter.setActivityInfoList(result == null ? null : result.getActivityInfoList());
            SuningLog.d(this, "Floor Code=" + floorCode);
        }
    }

    private void onGroupGoodsResult(String floorCode, GroupManualGoodsResult result) {
        if (PatchProxy.proxy(new Object[]{floorCode, result}, this, changeQuickRedirect, false, 29825,
                new Class[]{String.class, GroupManualGoodsResult.class}, Void.TYPE).isSupported) {
            return;
        }
        DelegateAdapter.Adapter adapter;

        // Walks all floors and updates only a GoodsFloorAdapter stored under the reply's floor
        // key; a null reply still reaches that adapter as null goods and tags.
        for (Map.Entry<String, DelegateAdapter.Adapter> entry : adapterMap.entrySet()) {
            adapter = entry.getValue();
            if (adapter == null) {
                continue;
            }

            List goodsList = result == null ? null : result.getGoodsInfo();
            List<GoodsLabelMeta> tagList = result == null ? null : result.getTagList();
            if (result != null) {
                result.isInvokeCard();
            }

            if (adapter instanceof GoodsFloorAdapter && TextUtils.equals(floorCode, entry.getKey())) {
                GoodsFloorAdapter goodsAdapter = (GoodsFloorAdapter) adapter;
                goodsAdapter.updateGoods(goodsList, tagList, true);
            }
        }
    }

    public void onSuningEvent(IPSuningEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 29826, new Class[]{IPSuningEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any event carrying IPInfo reloads all floors, rerunning the city and store filters with
        // whatever codes DisplayUtils returns at that point.
        if (event != null) {
            if (event.data instanceof IPInfo) {
                IPInfo ipInfo = (IPInfo) event.data;
                loadFloorData();
            }
        }
    }

}
