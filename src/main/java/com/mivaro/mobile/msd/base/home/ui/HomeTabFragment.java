/*
 * Shows one home-screen tab as a vertical list of "floors". Floor models come either from a
 * network task or from a preferences cache. buildFloors turns each model into a floor delegate,
 * chosen by its model code, and hands the ordered list to a FloorDelegateAdapter on a RecyclerView
 * that uses a VirtualLayoutManager. Floors that need more data start their own JSON tasks;
 * onTaskResult routes each result by task id and, where needed, by the model's position to the
 * matching floor, attaches labels from LabelLoader, and for tabs 0 and 1 writes the data back to
 * the cache under keys built from pageCode and the floor's sequence. Floors report taps, timer
 * ends and cart actions back through the homeCallback object. Call order matters: onCreate creates
 * the services and collections, onViewCreated wires the views only when arguments are present, and
 * setUserVisible drives the cached display and the first network request.
 */
package com.mivaro.mobile.msd.base.home.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.listener.LoadMoreListener;
import com.mivaro.mobile.commonview.pading.listener.PLA_AdapterViewOnRefreshListener;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.BaseFragment2;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.entrance.ui.MainActivity;
import com.mivaro.mobile.msd.base.home.adapter.BannerFloorAdapter;
import com.mivaro.mobile.msd.base.home.adapter.FlashSaleAdapter;
import com.mivaro.mobile.msd.base.home.adapter.FloorImgAdapter;
import com.mivaro.mobile.msd.base.home.adapter.FuncBtnAdapter;
import com.mivaro.mobile.msd.base.home.adapter.GoodsAdapter;
import com.mivaro.mobile.msd.base.home.adapter.HomeGoodsAdapter2;
import com.mivaro.mobile.msd.base.home.adapter.HomeImageAdapter;
import com.mivaro.mobile.msd.base.home.adapter.HomeNoticeAdapter;
import com.mivaro.mobile.msd.base.home.adapter.HomeShortcutAdapter;
import com.mivaro.mobile.msd.base.home.adapter.HomeSpecialSubjectAdapter;
import com.mivaro.mobile.msd.base.home.adapter.HomeSubjectAdapter;
import com.mivaro.mobile.msd.base.home.adapter.LimitTimeAdapter;
import com.mivaro.mobile.msd.base.home.util.FloorRefreshListener;
import com.mivaro.mobile.msd.base.home.util.HomeGoodsCallback;
import com.mivaro.mobile.msd.base.home.event.SuperVipEvent;
import com.mivaro.mobile.msd.base.home.holder.ContainerHolder;
import com.mivaro.mobile.msd.base.home.holder.CountingViewHolder;
import com.mivaro.mobile.msd.base.home.model.FlashSaleGoodsInfo;
import com.mivaro.mobile.msd.base.home.model.FloorType;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsBaseInfo;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsWithLabelBaseInfo;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.base.home.model.HomeModels;
import com.mivaro.mobile.msd.base.home.model.NoticeModel;
import com.mivaro.mobile.msd.base.home.net.FlashSaleTask;
import com.mivaro.mobile.msd.base.home.net.FloorDataTask;
import com.mivaro.mobile.msd.base.home.net.GoodsWithLabelTask;
import com.mivaro.mobile.msd.base.home.net.NoticeConfigTask;
import com.mivaro.mobile.msd.base.home.net.SmartShelfTask;
import com.mivaro.mobile.msd.base.home.utils.HomeModelsCache;
import com.mivaro.mobile.msd.base.pageroute.SingletonPageRouter;
import com.mivaro.mobile.msd.commodity.label.callback.LabelsLoadListener;
import com.mivaro.mobile.msd.commodity.label.loader.LabelLoader;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.mobile.msd.commodity.label.model.LabelParames;
import com.mivaro.mobile.msd.common.custom.view.ViewFlyAnimator;
import com.mivaro.mobile.msd.common.custom.view.vi.DimenConverter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.FloorDelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.ViewFactory;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager;
import com.mivaro.mobile.msd.common.custom.view.vlayout.layout.BaseLayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.layout.ColumnLayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.layout.Grid2LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.layout.Grid3LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.layout.GridLayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.layout.LinearLayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.layout.SingleLayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.layout.StaggeredGridLayoutHelper;
import com.mivaro.mobile.msd.common.model.ProductInfo;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.statistics.StatisticsUtil;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.TimesUtils;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.takeaway.home.utils.FunctionUtils;
import com.mivaro.mobile.msd.takeaway.home.view.HomeGifHeaderLoadingLayout;
import com.mivaro.mobile.msd.takeaway.home.view.PullRefreshLoadRecyclerView;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager.CartOperations;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 承载楼层的Fragment，每个tab共同需要的属性，用来提取到该fragment
 */
public class HomeTabFragment extends BaseFragment2 implements View.OnClickListener
        , LoadMoreListener, PLA_AdapterViewOnRefreshListener {

    //页面逻辑方面的
    private static String logTag = "HomeTabFragment";
    /**
     * Application context taken in initServices; it is passed to every floor adapter and to the
     * layout manager, so floors never hold the activity through it.
     */
    private Context context;
    /**
     * Tab identifier from the "pageCode" argument; it prefixes every cache key this class reads or
     * writes, so two tabs with different codes never share cached floors.
     */
    private String pageCode;
    /**
     * Tab position from "pageCodeIndex". Only tabs 0 and 1 read and write the floor caches, and
     * only tab 0 shows the top ad, the newcomer popup and the refreshFloors changes.
     */
    private int tabIndex = 0;
    //当前tab被选择时，对数据进行一次操作
    private boolean requestedOnce = false;
    private boolean netLoaded = false;
    //服务方面的
    private InterestPointService poiService;
    /**
     * Cart service used by addToCart to request the cart and register the added product.
     */
    private CartOperations shoppingService;
    private UserService userService;
    /**
     * Loads labels for goods lists; every goods result handler goes through it before updating a
     * floor.
     */
    private LabelLoader labelService;
    //ui控件方面的
    private MainActivity activity;
    /**
     * Inflated layout; onCreateView keeps it across calls so a previous instance can be detached
     * from its old parent.
     */
    private View rootView;
    private RelativeLayout errorLayout;
    private TextView errorMessage;
    private Button retryButton;
    private int retryCount = 0;
    private RecyclerView recyclerView;
    /**
     * Pull-to-refresh wrapper; this fragment listens for its refresh and load-more events, and
     * recyclerView is the list inside it.
     */
    private PullRefreshLoadRecyclerView refreshRecyclerView;
    private ViewFlyAnimator cartAnimator;//购物车飞行
    //楼层方面的
    private RecyclerView.RecycledViewPool recycledViewPool;//recyclerView缓存
    /**
     * Only compared against loadState in onClick; loadState starts equal to it, so the retry
     * button re-requests the floors.
     */
    private int stateIdle = 1;
    private int loadState = stateIdle;
    /**
     * Adapter that owns the displayed floor list; buildFloors replaces its floors and the notify
     * methods remove single floors from it.
     */
    private FloorDelegateAdapter adapter;
    /**
     * Ordered floor delegates for the current build. It is a LinkedList because some floors are
     * inserted by index, such as the float ad at position 1 and super-VIP floors at their stored
     * keys.
     */
    private List<FloorDelegateAdapter.FloorDelegate> floors;
    /**
     * Kept so clearFloors can stop its slider before a rebuild replaces it.
     */
    private BannerFloorAdapter bannerFloor;//banner楼层
    private HomeNoticeAdapter noticeFloor;//首页消息通知
    /**
     * Set after the first visible call so tab 1 shows its cached floors only once; tab 0 is not
     * limited by it.
     */
    private boolean cachedLoaded = false;
    /**
     * Filtered models of the latest build. Besides building the floors, it is searched by the
     * top-ad and newcomer-popup logic.
     */
    private ArrayList<HomeModels> homeModels = new ArrayList<>();//所有楼层
    /**
     * goods_scroll and goods_scroll2 models in server order. The limit-time floor selects among
     * them by index, both when reading the cache and in onLimitIndexSelected.
     */
    private List<HomeModels> goodsModels;//限时商品方面的
    private LimitTimeAdapter limitGoodsFloor;
    private FlashSaleAdapter flashSaleFloor;//今日闪购
    /**
     * Floors that filterLoggedInFloors can remove for buyers. While any exist, the super-VIP
     * floors are not inserted, and refreshFloors(true) removes them from the adapter.
     */
    private List<FloorDelegateAdapter.FloorDelegate> goodsFloors;//new_floor系列楼层
    /**
     * Super-VIP floors keyed by the floors index recorded when they were built; applySuperVipFloor
     * inserts or removes them later based on login and VIP preferences.
     */
    private HashMap<Integer, FloorDelegateAdapter.FloorDelegate> superVipFloors;//超会员
    /**
     * Goods grid floors keyed by their model's position in homeModels. That same position is sent
     * with the goods request, and the result's data type is used to look the floor up again.
     */
    private SparseArray<GoodsAdapter> goods1h2gFloors;//动态图组合商品
    /**
     * Single-row goods floors keyed by model position, matched to results the same way as
     * goods1h2gFloors.
     */
    private SparseArray<HomeGoodsAdapter2> topSaleFloors;//迈向明天好专题商品
    //数据缓存方面的
    private Handler uiHandler = new Handler();
    /**
     * Set as a side effect of hasNewAdTop; showHomeAdOrPopup reads it right after that call.
     */
    private HomeModels topAdModel = null;

    /**
     * The refresh widget passes its content view as an Object; it is cast to RecyclerView before
     * delegating.
     */
    @Override
    public void onLoadMore(Object view) {
        onLoadMoreRequested((RecyclerView) view);
    }

    @Override
    public void onRefresh(Object view) {
        onRefreshRequested((RecyclerView) view);
    }

    /**
     * Services and floor collections are created here, before any view exists, because buildFloors
     * and the result handlers use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initServices();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SuningLog.d(logTag, "---onCreateView");
        // If a view from an earlier call is still attached, it is removed from its parent before a
        // new layout is inflated, so the old view is not left in a container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        rootView = inflater.inflate(R.layout.fragment_home_tab_new, container, false);
        return rootView;
    }

    /**
     * Fills the service fields from the application singleton and creates every floor map and
     * list. clearFloors and buildFloors call methods on these collections, so this must run first.
     */
    private void initServices() {
        context = SuningApplication.getInstance().getApplicationContext();
        // getSuningActivity must return a MainActivity here; any other activity type throws a
        // ClassCastException during onCreate.
        activity = (MainActivity) getSuningActivity();
        poiService = SuningApplication.getInstance().getPoiService();
        shoppingService = SuningApplication.getInstance().getShoppingService();
        userService = SuningApplication.getInstance().getUserService();
        floors = new LinkedList<>();
        goods1h2gFloors = new SparseArray<>();
        topSaleFloors = new SparseArray<>();
        labelService = new LabelLoader();
        goodsFloors = new ArrayList<>();
        superVipFloors = new HashMap<>();
    }

    /**
     * Views are wired only when arguments exist. Without them, pageCode stays null and none of the
     * view fields or the adapter are set.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SuningLog.d(logTag, "---onViewCreated");
        Bundle data = getArguments();
        if (data != null) {
            pageCode = data.getString("pageCode");
            tabIndex = data.getInt("pageCodeIndex", 0);
            SuningLog.d(logTag, "---mTabPageCode--" + pageCode);
            // logTag is static, so renaming it here changes the tag for every instance of this
            // fragment, not just this tab.
            logTag = "TabBaseFragment---" + pageCode;
            initViews();
        }
    }

    /**
     * Finds the error panel and the refresh list, installs the layout manager, item spacing,
     * scroll hooks, view pool and adapter. The adapter set here is the one buildFloors later
     * fills.
     */
    private void initViews() {
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.layout_err);
        errorMessage = (TextView) rootView.findViewById(R.id.text_msg);
        retryButton = (Button) rootView.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(this);
        refreshRecyclerView = (PullRefreshLoadRecyclerView) rootView.findViewById(R.id.recycleview_home);
        refreshRecyclerView.setRefreshListener(this);
        refreshRecyclerView.setLoadMoreListener(this);
        recyclerView = (RecyclerView) refreshRecyclerView.getContentView();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        // Layout helpers get their background views from this factory. Each background is an
        // ImageView stretched with FIT_XY, which is why the listeners in addSelfButtonFloor can
        // cast the view to ImageView.
        layoutManager.setViewFactory(new ViewFactory() {
            @Override
            public View createView(Context context) {
                ImageView view = new ImageView(context);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                return view;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // Items held by a ContainerHolder get a negative top offset, so they overlap the item
        // above by the public_space_46px dimension; other items keep the default offsets.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.findContainingViewHolder(view) instanceof ContainerHolder) {
                    outRect.top = -getHostResources().getDimensionPixelSize(R.dimen.public_space_46px);
                }
            }
        });
        // When hosted by HomeFragment, the parent receives this list's scroll events and the
        // header's loading states; a standalone fragment skips both.
        HomeFragment fragment = (HomeFragment) getParentFragment();
        if (fragment != null) {
            recyclerView.addOnScrollListener(fragment.scrollListener);
            ((HomeGifHeaderLoadingLayout) refreshRecyclerView.getHeaderLayout()).setStateListener(fragment.loadingCallback);
        }
        // A private pool caps view types 101, 102 and 103 at ten recycled views each. The same
        // pool is passed to the limit-time, flash-sale and subject floors so their inner lists
        // share it.
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(101, 10);
        recycledViewPool.setMaxRecycledViews(103, 10);
        recycledViewPool.setMaxRecycledViews(102, 10);
        recyclerView.setRecycledViewPool(recycledViewPool);
        adapter = new FloorDelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Called by the host when tab visibility changes. A visible call shows cached floors, and a
     * hidden call sends the floor request once until resetRequested clears the flag.
     */
    public void setUserVisible(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // && binds tighter than ||, so tab 0 reloads its cache on every visible call, while
            // tab 1 does so only until cachedLoaded is set; other tabs never use the cache here.
            if (tabIndex == 0 || tabIndex == 1 && !cachedLoaded) {
                //显示上一次的楼层
                loadCachedFloors();
            }
            cachedLoaded = true;
        } else {
            // requestedOnce stops the network request from repeating on later hidden calls until
            // resetRequested sets it back to false.
            if (!requestedOnce) {
                requestHomeFloors();
                requestedOnce = true;
            }
        }

    }

    /**
     * Single entry point for every JSON task started by this fragment. The task id picks the
     * handler: 70274 carries the floor list, and the others feed individual floors as labelled
     * below.
     */
    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        switch (task.getId()) {
            // Floor-list result: hides loading, clears the error panel, rebuilds every floor from
            // the network data and, for tabs 0 and 1, saves a non-empty list for the next cached
            // display.
            case 70274:
                hideLoading();
                if (result.isSuccess()) {
                    showError(false, stateIdle);
                    // The cache key built below, pageCode plus "cms_homefloors", is the same key
                    // loadCachedFloors reads.
                    ArrayList<HomeModels> models = (ArrayList<HomeModels>) (result.getData());
                    netLoaded = true;
                    buildFloors(models, false);
                    if (models != null && models.size() > 0) {
                        if (tabIndex == 0 || tabIndex == 1) {
                            String key = pageCode + "cms_homefloors";
                            new HomeModelsCache().saveModels(key, models);
                        }
                    }
                } else {
                    // On failure the pull header is closed and the error panel is shown; the
                    // floors already on screen are left as they are.
                    refreshRecyclerView.refreshHeaderComplete();
                    showError(true, stateIdle);
                }
                break;
            case 1091637530://动态组合图
                on1h2gResult(result);
                break;
            // Notice result: successful tags are paired two per row and cached under the notice
            // floor's tag. On failure the floor gets null, so setNotices runs on both paths.
            case 1091637531://消息通知
                List<NoticeModel> data = null;
                if (result.isSuccess()) {
                    data = buildNoticePairs(((HomeModels) result.getData()).getTag());
                    // The key uses the tag set in addNoticeFloor, which is the model sequence, so
                    // it matches the key read when the floor is built from cache.
                    String cacheKey = pageCode + noticeFloor.getTag() + "sp_home_notice_content";
                    SuningSP.getInstance().putPreferencesObj(cacheKey, data);
                }
                noticeFloor.setNotices(data);
                break;
            case 1091637532://限时购
                onLimitGoodsResult(result);
                break;
            case 1091637533://迈向明天好
                onTopSaleResult(result);
                break;
            case 1091637534://动态组合图更多
                on1h2gMoreResult(result);
                break;
            case 1091637535://今日闪购
                onFlashSaleResult(result);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the floor-list task with id 70274; its result comes back through onTaskResult.
     */
    private void requestHomeFloors() {
        FloorDataTask task = new FloorDataTask(tabIndex, pageCode);
        task.setId(70274);
        task.setLoadingType(0);
        executeJsonTask(task);
    }

    /**
     * Rebuilds floors from the preferences cache written after a successful network load. A
     * missing or empty cache leaves the current floors untouched instead of clearing them.
     */
    private void loadCachedFloors() {
        List<HomeModels> models = null;
        Object cacheData = SuningSP.getInstance().getPreferencesObj(pageCode + "cms_homefloors");
        if (cacheData != null) {
            models = (List<HomeModels>) cacheData;
        }
        if (models == null || models.isEmpty()) {
            return;
        }
        buildFloors(models, true);
    }


    //楼层相关

    /**
     * 清理楼层资源
     */
    private void clearFloors() {
        // Empties every list and map filled during a build and stops the banner slider, notice
        // timers and countdowns of the previous floor adapters, so their timers stop before the
        // adapters are replaced.
        homeModels.clear();
        floors.clear();
        goods1h2gFloors.clear();
        topSaleFloors.clear();
        goodsFloors.clear();
        superVipFloors.clear();
        // Each adapter reference may still be null if its floor type never appeared in a build.
        if (bannerFloor != null) {
            bannerFloor.stopSlider();
        }
        if (noticeFloor != null) {
            noticeFloor.cancelTimers();
        }
        if (limitGoodsFloor != null) {
            limitGoodsFloor.cancelTimer();
        }
        if (flashSaleFloor != null) {
            flashSaleFloor.cancelTimer();
        }
    }

    /**
     * 创建首页，根据类型添加楼层
     */
    private synchronized void buildFloors(List<HomeModels> models, boolean cached) {
        // Every build starts from empty state, so lookups made by earlier requests, such as
        // goods1h2gFloors.get(index), return null after a rebuild and those results are dropped.
        clearFloors();
        //过滤登录信息
        List<HomeModels> filterModels = filterLoggedInFloors(models);
        // homeModels holds the filtered list, so the loop positions below, used as request and map
        // keys, are positions in the filtered list rather than in the server list.
        homeModels.addAll(filterModels);
        // Background content for the self-service button floor is found before the loop, because
        // that floor may come before its background model in the list.
        List<HomeModelContent> selfBgContents = findSelfBgContent(homeModels);
        goodsModels = filterScrollFloors(homeModels);
        int size = homeModels.size();
        for (int i = 0; i < size; i++) {
            HomeModels entity = homeModels.get(i);
            // Models with no tags or no code are skipped, but the index i still advances, so
            // position keys stay tied to homeModels positions.
            if (entity == null || entity.getTag() == null || entity.getTag().size() <= 0
                    || TextUtils.isEmpty(entity.getModelFullCode())) {
                //没有数据，或者没有类型，不添加到显示队列
                continue;
            }
            String code = entity.getModelFullCode();
            // Banner floor; the reference is kept so clearFloors can stop its slider on the next
            // build.
            if (FloorType.xd_index_ad.name().equals(code)) {
                //顶部banner大图楼层
                bannerFloor = new BannerFloorAdapter(context, new LinearLayoutHelper(), entity.getTag(), new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), homeCallback);
                floors.add(bannerFloor);
            } else if (FloorType.xd_index_top.name().equals(code)) {
                //顶部快捷入口楼层
                addTopFloor(entity.getTag());
            } else if (FloorType.xd_index_selfbtn.name().equals(code)) {
                //自营快捷入口楼层
                addSelfButtonFloor(entity.getTag(), selfBgContents);
            } else if (FloorType.index_selfnotice.name().equals(code)) {
                //首页消息通知
                addNoticeFloor(entity, cached);
            } else if (FloorType.xd_time_title.name().equals(code)) {
                //限时购楼层
                if (cached) {
                    // A cached build rebuilds the limit-time floor from cached goods; a network
                    // build creates an empty one that fills in when onLimitIndexSelected requests
                    // goods.
                    addLimitGoodsFloor(entity);
                } else {
                    addTimeGoodsFloor(entity);
                }
            } else if (FloorType.xd_flash_sale.name().equals(code)) {
                //闪购楼层
                addFlashSaleFloor(entity, cached);
            } else if (FloorType.goods_inter.name().equals(code)) {
                //兴趣商品推荐楼层
                addInterestGoodsFloor(entity, cached);
            } else if (FloorType.goods_inter_new.name().equals(code)) {
                //兴趣商品推荐楼层
                addInterestGoodsNewFloor(entity, cached);
            } else if (FloorType.znhj_oneGoods.name().equals(code)) {
                //迈向明天好楼层
                addTopSaleFloor(i, entity, cached);
            } else if (FloorType.znhj_twoGoods.name().equals(code)) {
                //猜你喜欢标题楼层
                addZnhjTwoGoodsFloor(i, entity, cached);
            } else if (FloorType.goods_1h2g.name().equals(code)) {
                //猜你喜欢楼层
                addGoods1h2gFloor(i, entity, cached);
            } else if ((FloorType.ad_float.name().equals(code))) {
                //浮标广告楼层
                addFloatAdFloor(entity);
            } else if (FloorType.xd_index_topimg.name().equals(code)) {
                // Fixed-height image strip. A 16px top margin is added unless the previous floor
                // already provides its own spacing, as checked by isLastFloorFullWidth.
                LinearLayoutHelper helper = new LinearLayoutHelper();
                if (!isLastFloorFullWidth()) {
                    helper.setMarginTop(getHostResources().getDimensionPixelSize(R.dimen.public_space_16px));
                }
                floors.add(new FloorImgAdapter(context, helper, entity.getTag()
                        , new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHostResources().getDimensionPixelSize(R.dimen.public_space_94px))
                        , homeCallback, -1));
            } else if (FloorType.new_floor_1b.name().equals(code)) {
                LinearLayoutHelper helper = new LinearLayoutHelper();
                if (!isLastFloorFullWidth()) {
                    helper.setMarginTop(getHostResources().getDimensionPixelSize(R.dimen.public_space_16px));
                }
                // The new_floor image floors are also recorded in goodsFloors, so
                // refreshFloors(true) can remove them and their presence blocks the super-VIP
                // floors.
                FloorImgAdapter adapter = new FloorImgAdapter(context, helper, entity.getTag()
                        , new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHostResources().getDimensionPixelSize(R.dimen.public_space_140px))
                        , homeCallback, 1701);
                goodsFloors.add(adapter);
                floors.add(adapter);
            } else if (FloorType.new_floor_2b.name().equals(code)) {
                // Two-column image grid. The column weights split the row evenly, and the aspect
                // ratio gives the row height from its width.
                Grid3LayoutHelper helper = new Grid3LayoutHelper();
                helper.setAspectRatio(2.586f);
                helper.setColWeights(new float[]{50.0f, 50.0f});
                FloorImgAdapter adapter = new FloorImgAdapter(context, helper, entity.getTag(), null, homeCallback, 1702);
                goodsFloors.add(adapter);
                floors.add(adapter);
            } else if (FloorType.new_floor_2s.name().equals(code)) {
                Grid3LayoutHelper helper = new Grid3LayoutHelper();
                helper.setColWeights(new float[]{50.0f, 50.0f});
                helper.setAspectRatio(3.57f);
                FloorImgAdapter adapter = new FloorImgAdapter(context, helper, entity.getTag(), null, homeCallback, 1704);
                goodsFloors.add(adapter);
                floors.add(adapter);
            } else if (FloorType.ad_img_bigger.name().equals(code)) {
                LinearLayoutHelper helper = new LinearLayoutHelper();
                if (!isLastFloorFullWidth()) {
                    helper.setMarginTop(getHostResources().getDimensionPixelSize(R.dimen.public_space_16px));
                }
                floors.add(new FloorImgAdapter(context, helper, entity.getTag()
                        , new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHostResources().getDimensionPixelSize(R.dimen.public_space_174px))
                        , homeCallback, 701));
            } else if (FloorType.index928_title.name().equals(code)) {
                LinearLayoutHelper helper = new LinearLayoutHelper();
                if (!isLastFloorFullWidth()) {
                    helper.setMarginTop(getHostResources().getDimensionPixelSize(R.dimen.public_space_16px));
                }
                floors.add(new FloorImgAdapter(context, helper, entity.getTag()
                        , new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHostResources().getDimensionPixelSize(R.dimen.public_space_56px))
                        , homeCallback, -1));
            } else if (FloorType.xd_supervip.name().equals(code)) {//超会员广告楼层
                // A super-VIP floor is not added to floors here. It is only stored under the index
                // of the floor that was last when it was met, and applySuperVipFloor decides later
                // whether to insert it.
                LinearLayoutHelper helper = new LinearLayoutHelper();
                helper.setAspectRatio(2.0f);
                FloorImgAdapter adapter = new FloorImgAdapter(context, helper, entity.getTag()
                        , new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHostResources().getDimensionPixelSize(R.dimen.public_space_596px))
                        , homeCallback, -1);
                // Example: with three floors already built, the key is 2, so add(2, …) later
                // places it before the third floor if the list has not changed. With no floors, -1
                // is clamped to 0.
                int index = floors.size() - 1;
                index = index < 0 ? 0 : index;
                superVipFloors.put(index, adapter);
            } else if (FloorType.adv_underbanner.name().equals(code)) {
                //一行一列
                LinearLayoutHelper helper = new LinearLayoutHelper();
                // Full-width banner under the main banner, using a fixed 326px-dimension height.
                floors.add(new FloorImgAdapter(context, helper, entity.getTag()
                        , new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHostResources().getDimensionPixelSize(R.dimen.public_space_326px))
                        , homeCallback, 1501));

            } else if (FloorType.ad_img_1b2b.name().equals(code)) {
                //一行二列
                Grid3LayoutHelper helper2 = new Grid3LayoutHelper();
                // Image grid whose first column takes 42.86% of the width. The rows get a 1px top
                // margin, and the bind override below adds 1px gaps between cells.
                helper2.setAspectRatio(1.728f);
                helper2.setMargin(0, getHostResources().getDimensionPixelSize(R.dimen.public_space_1px), 0, 0);
                helper2.setColWeights(new float[]{42.86f});

                // The anonymous subclass sends all binding through bindFloorViewHolder so the
                // per-position margins below apply to every bound item.
                FloorImgAdapter floorImgAdapter = new FloorImgAdapter(context, helper2, entity.getTag()
                        , null
                        , homeCallback, 1101) {
                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        bindFloorViewHolder((CountingViewHolder) holder, position);
                    }

                    @Override
                    public void bindFloorViewHolder(CountingViewHolder holder, int position) {
                        super.bindFloorViewHolder(holder, position);
                        VirtualLayoutManager.LayoutParams params = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Item 0 gets a right gap and item 2 a top gap, giving 1px dividers
                        // between the three images; other positions keep zero margins.
                        if (position == 0) {
                            params.rightMargin = getHostResources().getDimensionPixelSize(R.dimen.public_space_1px);
                        } else if (position == 2) {
                            params.topMargin = getHostResources().getDimensionPixelSize(R.dimen.public_space_1px);
                        }
                        holder.itemView.setLayoutParams(params);
                    }
                };
                floors.add(floorImgAdapter);
            } else if (FloorType.ad_img_2b1b.name().equals(code)) {
                //一行二列
                Grid2LayoutHelper helper2 = new Grid2LayoutHelper();
                helper2.setAspectRatio(1.728f);
                helper2.setMargin(0, getHostResources().getDimensionPixelSize(R.dimen.public_space_1px), 0, 0);
                helper2.setColWeights(new float[]{57.14f});
                // Mirror of the previous layout: the first column takes 57.14%, item 1 gets a left
                // gap and item 2 a top gap.
                FloorImgAdapter floorImgAdapter = new FloorImgAdapter(context, helper2, entity.getTag()
                        , null
                        , homeCallback, 801) {
                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        bindFloorViewHolder((CountingViewHolder) holder, position);
                    }

                    @Override
                    public void bindFloorViewHolder(CountingViewHolder holder, int position) {
                        super.bindFloorViewHolder(holder, position);
                        VirtualLayoutManager.LayoutParams params = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (position == 1) {
                            params.leftMargin = getHostResources().getDimensionPixelSize(R.dimen.public_space_1px);
                        } else if (position == 2) {
                            params.topMargin = getHostResources().getDimensionPixelSize(R.dimen.public_space_1px);
                        }
                        holder.itemView.setLayoutParams(params);
                    }
                };
                floors.add(floorImgAdapter);
            } else if (FloorType.ad_img_2s_short.name().equals(code)) {
                //一行一列
                SingleLayoutHelper helper = new SingleLayoutHelper();
                helper.setColWeights(new float[]{50.0f});
                helper.setMargin(0, getHostResources().getDimensionPixelSize(R.dimen.public_space_1px), 0, 0);
                VirtualLayoutManager.LayoutParams params = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHostResources().getDimensionPixelSize(R.dimen.public_space_180px));

                // Two short images side by side at a fixed 180px-dimension height, separated by a
                // 1px right margin on the first item.
                FloorImgAdapter floorImgAdapter = new FloorImgAdapter(context, helper, entity.getTag()
                        , params
                        , homeCallback, 901) {
                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        bindFloorViewHolder((CountingViewHolder) holder, position);
                    }

                    @Override
                    public void bindFloorViewHolder(CountingViewHolder holder, int position) {
                        super.bindFloorViewHolder(holder, position);
                        // This branch changes the item's existing layout params instead of
                        // creating new ones, so the fixed height given to the adapter is kept.
                        VirtualLayoutManager.LayoutParams params = (VirtualLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                        if (position == 0) {
                            params.rightMargin = getHostResources().getDimensionPixelSize(R.dimen.public_space_1px);
                        }
                    }
                };
                floors.add(floorImgAdapter);
            } else if (FloorType.ad_img_2s.name().equals(code)) {
                //一行一列
                SingleLayoutHelper helper = new SingleLayoutHelper();
                helper.setColWeights(new float[]{50.0f});
                helper.setPadding(getHostResources().getDimensionPixelSize(R.dimen.public_space_20px), 0, getHostResources().getDimensionPixelSize(R.dimen.public_space_20px), 0);
                // Two padded half-width images. Each bound item gets new params with an aspect
                // ratio of 1.0, so it is as tall as it is wide.
                FloorImgAdapter floorImgAdapter = new FloorImgAdapter(context, helper, entity.getTag(), homeCallback, 601) {
                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        bindFloorViewHolder((CountingViewHolder) holder, position);
                    }

                    @Override
                    public void bindFloorViewHolder(CountingViewHolder holder, int position) {
                        super.bindFloorViewHolder(holder, position);
                        VirtualLayoutManager.LayoutParams params = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // A new params object is set on every bind, replacing any margins the item
                        // had before.
                        params.mAspectRatio = 1.0f;
                        holder.itemView.setLayoutParams(params);
                    }
                };
                floors.add(floorImgAdapter);
            } else if (FloorType.ad_img_2s1b.name().equals(code)) {
                //一行二列
                Grid2LayoutHelper helper2 = new Grid2LayoutHelper();
                helper2.setAspectRatio(1.728f);
                helper2.setMargin(0, getHostResources().getDimensionPixelSize(R.dimen.public_space_1px), 0, 0);
                helper2.setColWeights(new float[]{50.0f});
                // Same gap pattern as the mirrored layout above, but with equal 50% columns.
                FloorImgAdapter floorImgAdapter = new FloorImgAdapter(context, helper2, entity.getTag(), null, homeCallback, 1001) {
                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        bindFloorViewHolder((CountingViewHolder) holder, position);
                    }

                    @Override
                    public void bindFloorViewHolder(CountingViewHolder holder, int position) {
                        super.bindFloorViewHolder(holder, position);
                        VirtualLayoutManager.LayoutParams params = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (position == 1) {
                            params.leftMargin = getHostResources().getDimensionPixelSize(R.dimen.public_space_1px);
                        } else if (position == 2) {
                            params.topMargin = getHostResources().getDimensionPixelSize(R.dimen.public_space_1px);
                        }
                        holder.itemView.setLayoutParams(params);
                    }
                };
                floors.add(floorImgAdapter);
            } else if (FloorType.ad_img_short_4s.name().equals(code)) {
                //一行二列
                GridLayoutHelper helper2 = new GridLayoutHelper(2, 4);
                // Two-column grid with 16px side padding. Each item is bound with an aspect ratio
                // of 1.63, so its height is its width divided by 1.63.
                helper2.setPaddingLeft(getHostResources().getDimensionPixelSize(R.dimen.public_space_16px));
                helper2.setPaddingRight(getHostResources().getDimensionPixelSize(R.dimen.public_space_16px));
                helper2.setAutoExpand(false);
                helper2.setColWeights(new float[]{50.0f});
                FloorImgAdapter floorImgAdapter = new FloorImgAdapter(context, helper2, entity.getTag(), homeCallback, 1801) {
                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        bindFloorViewHolder((CountingViewHolder) holder, position);
                    }

                    @Override
                    public void bindFloorViewHolder(CountingViewHolder holder, int position) {
                        super.bindFloorViewHolder(holder, position);
                        VirtualLayoutManager.LayoutParams params = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.mAspectRatio = 1.63f;
                        holder.itemView.setLayoutParams(params);
                    }
                };
                floors.add(floorImgAdapter);
            }
        }
        // The back-to-top floor is always added last, after every model floor.
        addMoveToTopFloor();
        // Super-VIP floors are inserted only when no new_floor floors were built, and this must
        // happen before setFloors so they are part of the list handed to the adapter.
        if (goodsFloors == null || goodsFloors.size() <= 0) {
            applySuperVipFloor();
        }
        adapter.setFloors(floors);
        // Top ad and popups are considered only for network builds, so showing cached floors never
        // opens a dialog.
        if (!cached) {
            showHomeAdOrPopup();
        }
    }

    /**
     * 添加Top楼层，快捷入口
     */
    private void addTopFloor(List<HomeModelContent> data) {
        // Keeps at most five shortcuts. Clearing the subList removes the extra entries from the
        // passed list itself, so the caller's list is shortened too.
        if (data.size() > 5) {
            List<HomeModelContent> slice = data.subList(5, data.size());
            slice.clear();
        }
        LinearLayoutHelper helper = new LinearLayoutHelper();
        HomeShortcutAdapter adapter = new HomeShortcutAdapter(context, helper, data, null, homeCallback);
        floors.add(adapter);
    }

    /**
     * 自营楼层，中间带图标的楼层
     */

    private void addSelfButtonFloor(List<HomeModelContent> data, final List<HomeModelContent> list) {
        // Trims to at most ten buttons and picks the column count. For example, 5 or 9 or 10
        // buttons use 5 columns, while 3, 4, 6, 7 or 8 buttons use 4.
        int spanCount = 5;
        if (data.size() > 10) {
            List<HomeModelContent> slice = data.subList(10, data.size());
            slice.clear();
        }
        int length = data.size();
        if (length <= 8 && length != 5) {
            spanCount = 4;
        }
        final GridLayoutHelper helper = new GridLayoutHelper(spanCount);
        helper.setAutoExpand(false);
        if (!isLastFloorFullWidth()) {
            helper.setMarginTop(getHostResources().getDimensionPixelSize(R.dimen.public_space_16px));
        }
        // Both branches set the same padding and differ only in the background. With no self
        // background content, a bundled drawable is used; otherwise the first content's picture is
        // loaded from the image base URL.
        if (list == null || list.isEmpty()) {
            helper.setPadding(getHostResources().getDimensionPixelSize(R.dimen.public_space_16px), 0, getHostResources().getDimensionPixelSize(R.dimen.public_space_16px), getHostResources().getDimensionPixelSize(R.dimen.public_space_40px));
            helper.setLayoutHelperListener(new BaseLayoutHelper.LayoutHelperListener() {
                @Override
                public void onBind(final View view, BaseLayoutHelper layoutHelper) {
                    ((ImageView) view).setImageResource(R.drawable.bg_home_function_btn_foor);
                }
            });
        } else {
            helper.setPadding(getHostResources().getDimensionPixelSize(R.dimen.public_space_16px), 0, getHostResources().getDimensionPixelSize(R.dimen.public_space_16px), getHostResources().getDimensionPixelSize(R.dimen.public_space_40px));
            helper.setLayoutHelperListener(new BaseLayoutHelper.LayoutHelperListener() {
                @Override
                public void onBind(final View view, BaseLayoutHelper layoutHelper) {
                    // The image load is started each time the helper binds its background view.
                    // When loading completes, the bitmap is wrapped and set on the same view
                    // captured by this listener.
                    Meteor.with(activity).loadImage(UrlConfig.imageBaseUrl + list.get(0).getPicUrl(), (View) null, new LoadListener() {
                        @Override
                        public void onLoadCompleted(View loadedView, ImageInfo imageInfo) {
                            ((ImageView) view).setImageDrawable(new BitmapDrawable(getHostResources(), imageInfo.getBitmap()));
                        }
                    });
                }
            });

        }
        // The button adapter gets the trimmed data list.
        FuncBtnAdapter adapter = new FuncBtnAdapter(context, helper, data, null, homeCallback);
        floors.add(adapter);
    }

    /**
     * 消息通知楼层
     */
    private void addNoticeFloor(HomeModels entity, boolean cached) {
        // Floors with no tags are skipped, so noticeFloor keeps the adapter from an earlier build,
        // or stays null if none exists.
        List<HomeModelContent> content = entity.getTag();
        if (content == null || content.isEmpty()) {
            return;
        }
        List<NoticeModel> data = null;
        // A cached build reads the notices saved under pageCode plus sequence. A network build
        // starts the notice request, whose result later fills this floor through onTaskResult.
        if (cached) {
            Object cacheData = SuningSP.getInstance().getPreferencesObj(pageCode + entity.getSequence() + "sp_home_notice_content");
            if (cacheData != null) {
                data = (List<NoticeModel>) cacheData;
            }
        } else {
            //从服务器请求配
            requestNoticeTask();
        }
        LinearLayoutHelper helper = new LinearLayoutHelper();
        if (!isLastFloorFullWidth()) {
            helper.setMarginTop(getHostResources().getDimensionPixelSize(R.dimen.public_space_16px));
        }
        // The tag is set to the sequence because both the notice cache key and the result handler
        // read it back through getTag.
        noticeFloor = new HomeNoticeAdapter(context, helper, entity, data, homeCallback);
        noticeFloor.setTag(entity.getSequence());
        floors.add(noticeFloor);
    }

    /**
     * 限时购楼层
     */
    private void addTimeGoodsFloor(HomeModels entity) {
        // A network build gives the limit-time floor the tags and the scroll models but no goods;
        // it asks for goods later through the homeCallback event 1001.
        List<HomeModelContent> tag = entity.getTag();
        if (tag == null || tag.isEmpty()) {
            return;
        }
        LinearLayoutHelper helper = new LinearLayoutHelper();
        if (!isLastFloorFullWidth()) {
            helper.setMarginTop(getHostResources().getDimensionPixelSize(R.dimen.public_space_16px));
        }
        limitGoodsFloor = new LimitTimeAdapter(context, helper, uiHandler,
                recycledViewPool, tag, goodsModels, null, homeCallback, false);
        floors.add(limitGoodsFloor);
    }

    /**
     * 闪购楼层
     */
    private void addFlashSaleFloor(HomeModels entity, boolean cached) {
        // Only a cached build reads stored flash-sale goods. A network build starts with null, and
        // the floor asks for data through the homeCallback event 1005.
        FlashSaleGoodsInfo info = null;
        if (cached) {
            Object cacheData = SuningSP.getInstance()
                    .getPreferencesObj(pageCode + entity.getSequence() + "flash_sale_goods");
            if (cacheData != null) {
                info = (FlashSaleGoodsInfo) cacheData;
            }
        }
        LinearLayoutHelper helper = new LinearLayoutHelper();
        if (!isLastFloorFullWidth()) {
            helper.setMarginTop(getHostResources().getDimensionPixelSize(R.dimen.public_space_16px));
        }
        flashSaleFloor = new FlashSaleAdapter(context, helper, uiHandler,
                recycledViewPool, homeCallback, info);
        // The sequence becomes the sale id, and onFlashSaleResult uses it to build the same cache
        // key read here.
        flashSaleFloor.setSaleId(entity.getSequence());
        floors.add(flashSaleFloor);
    }


    /**
     * 滚动楼层，对于“限时购楼层”和“滚动推荐楼层”，使用缓存的商品
     */
    private void addLimitGoodsFloor(HomeModels entity) {
        // Builds a limit-time floor from cache only for a session still running. Without scroll
        // models or tags, nothing is added.
        List<HomeModelContent> goodsTags = entity.getTag();
        if (goodsTags == null || goodsModels == null) {
            return;
        }
        List<HomeModelContent> tag = new ArrayList<HomeModelContent>();
        int limitSize = goodsTags.size();
        int modelSize = goodsModels.size();
        // At most the first two sessions are checked, and only as far as both lists reach. The
        // first session whose end time is still ahead and that has cached goods is used, then the
        // loop stops.
        for (int i = 0; i < limitSize && i < 2 && i < modelSize; i++) {
            HomeModelContent limitContent = goodsTags.get(i);
            // The session's special-flag string is turned into milliseconds and compared with the
            // current time; sessions that have already ended are skipped.
            long leftTime = TimesUtils.getTimeMillis(limitContent.getProductSpecialFlag());
            if (System.currentTimeMillis() < leftTime) {
                HomeModels goodsModel = goodsModels.get(i);
                Object cacheData = SuningSP.getInstance().
                        getPreferencesObj(pageCode + goodsModel.getSequence() + "limit_goods");
                if (cacheData != null) {
                    List<HomeGoodsWithLabelBaseInfo> goods = (List<HomeGoodsWithLabelBaseInfo>) cacheData;
                    tag.add(limitContent);
                    LinearLayoutHelper helper = new LinearLayoutHelper();
                    if (!isLastFloorFullWidth()) {
                        helper.setMarginTop(getHostResources().getDimensionPixelSize(R.dimen.public_space_16px));
                    }
                    // The floor gets only the selected session's tag, plus the cached goods stored
                    // under that scroll model's sequence, the same key onLimitGoodsResult writes.
                    limitGoodsFloor = new LimitTimeAdapter(context, helper, uiHandler,
                            recycledViewPool, tag, goodsModels, goods, homeCallback, true);
                    floors.add(limitGoodsFloor);
                    break;
                }
            }
        }
    }

    /**
     * 迈向明天好楼层
     */
    private void addTopSaleFloor(int index, HomeModels entity, boolean cached) {
        // Single-row goods floor. A cached build reads goods saved under "top_sale"; a network
        // build requests the first tag's element, with the model position sent back as the
        // result's data type.
        List<HomeModelContent> tag = entity.getTag();
        if (tag == null || tag.isEmpty()) {
            return;
        }
        LinearLayoutHelper helper = new LinearLayoutHelper();
        List<HomeGoodsWithLabelBaseInfo> data = null;
        if (cached) {
            Object cacheData = SuningSP.getInstance()
                    .getPreferencesObj(pageCode + entity.getSequence() + "top_sale");
            if (cacheData != null) {
                data = (List<HomeGoodsWithLabelBaseInfo>) cacheData;
            }
        } else {
            requestElementTask(index, tag.get(0).getElementName(), 1091637533);
        }
        HomeGoodsAdapter2 floor = new HomeGoodsAdapter2(context, helper, uiHandler, data, homeCallback);
        floor.setTitle(entity.getSequence());
        floors.add(floor);
        // Stored by model position so onTopSaleResult can find this floor again when the element
        // result arrives.
        topSaleFloors.put(index, floor);
    }

    /**
     * 猜你喜欢标题楼层
     */
    private void addZnhjTwoGoodsFloor(int index, HomeModels entity, boolean cached) {
        List<HomeModelContent> tag = entity.getTag();
        if (tag == null || tag.isEmpty()) {
            return;
        }
        // Two-column goods grid with 10px row gaps. Data comes from the cache on a cached build,
        // or from an element request answered by on1h2gMoreResult.
        GridLayoutHelper helper = new GridLayoutHelper(2);
        helper.setMarginTop(getHostResources().getDimensionPixelSize(R.dimen.public_space_10px));
        helper.setPaddingLeft(getHostResources().getDimensionPixelSize(R.dimen.public_space_16px));
        helper.setPaddingRight(getHostResources().getDimensionPixelSize(R.dimen.public_space_16px));
        helper.setVGap(getHostResources().getDimensionPixelSize(R.dimen.public_space_10px));
        helper.setAutoExpand(false);
        List<HomeGoodsWithLabelBaseInfo> data = null;
        if (cached) {
            Object cacheData = SuningSP.getInstance()
                    .getPreferencesObj(pageCode + entity.getSequence() + "goods_1h2g");
            if (cacheData != null) {
                data = (List<HomeGoodsWithLabelBaseInfo>) cacheData;
            }
        } else {
            //猜你喜欢文件标题，加载更多
            requestElementTask(index, tag.get(0).getElementName(), 1091637534);
        }
        // This floor shares goods1h2gFloors and the "goods_1h2g" cache suffix with
        // addGoods1h2gFloor; the sequence set as keyword keeps their cache keys apart.
        GoodsAdapter floor = new GoodsAdapter(context, helper, data, homeCallback, 1301);
        floor.setKeyword(entity.getSequence());
        floors.add(floor);
        goods1h2gFloors.put(index, floor);
    }


    /**
     * 1H2G商品楼层
     */
    private void addGoods1h2gFloor(int index, HomeModels entity, boolean cached) {
        // Same grid as above but with a 2px top margin. On a network build its goods come from a
        // labelled goods request answered by on1h2gResult.
        List<HomeModelContent> tag = entity.getTag();
        if (tag == null || tag.isEmpty()) {
            return;
        }
        GridLayoutHelper helper = new GridLayoutHelper(2);
        helper.setMarginTop(getHostResources().getDimensionPixelSize(R.dimen.public_space_2px));
        helper.setPaddingLeft(getHostResources().getDimensionPixelSize(R.dimen.public_space_16px));
        helper.setPaddingRight(getHostResources().getDimensionPixelSize(R.dimen.public_space_16px));
        helper.setVGap(getHostResources().getDimensionPixelSize(R.dimen.public_space_10px));
        helper.setAutoExpand(false);
        List<HomeGoodsWithLabelBaseInfo> data = null;
        if (cached) {
            Object cacheData = SuningSP.getInstance()
                    .getPreferencesObj(pageCode + entity.getSequence() + "goods_1h2g");
            if (cacheData != null) {
                data = (List<HomeGoodsWithLabelBaseInfo>) cacheData;
            }
        } else {
            // 猜你喜欢楼层
            requestGoodsTask(index, tag, 1091637530);
        }
        GoodsAdapter floor = new GoodsAdapter(context, helper, data, homeCallback, 1201);
        floor.setKeyword(entity.getSequence());
        floors.add(floor);
        goods1h2gFloors.put(index, floor);
    }

    /**
     * 添加浮标广告
     */
    private void addFloatAdFloor(HomeModels entity) {
        List<HomeModelContent> tag = entity.getTag();
        if (tag == null || tag.isEmpty()) {
            return;
        }
        // Floating 100px ad image placed by a column helper with x and y offsets. It is inserted
        // at position 1 when floors already has an item, and appended otherwise.
        ColumnLayoutHelper helper = new ColumnLayoutHelper();
        helper.setAlignType(3);
        helper.setOffsetX(getHostResources().getDimensionPixelSize(R.dimen.public_space_94px));
        helper.setOffsetY(getHostResources().getDimensionPixelSize(R.dimen.public_space_150px));
        helper.setShowType(1);
        VirtualLayoutManager.LayoutParams params = new VirtualLayoutManager.LayoutParams(
                getHostResources().getDimensionPixelSize(R.dimen.public_space_100px),
                getHostResources().getDimensionPixelSize(R.dimen.public_space_100px));
        FloorImgAdapter floorImgAdapter = new FloorImgAdapter(context, helper, entity.getTag(), params, homeCallback, 401);
        if (floors.size() >= 1) {
            floors.add(1, floorImgAdapter);
        } else {
            floors.add(floorImgAdapter);
        }
    }


    /**
     * 兴趣商品推荐楼层
     */
    private void addInterestGoodsFloor(HomeModels entity, boolean cached) {
        // Each tag gets one goods slot. A cached build fills every slot from its own key, or an
        // empty list when nothing is cached. A network build leaves every slot null so the
        // adapter, given pageCode, can load it.
        List<HomeModelContent> contentList = entity.getTag();
        if (contentList == null || contentList.isEmpty()) {
            return;
        }
        LinearLayoutHelper helper = new LinearLayoutHelper();
        HomeSubjectAdapter floor;
        SparseArray<List<HomeGoodsBaseInfo>> goods = new SparseArray<>();
        for (int i = 0; i < contentList.size(); i++) {
            // The cache key adds "_" and the slot index, so slot 2 of sequence S reads pageCode +
            // S + "_2goods_inter".
            if (cached) {
                //缓存方式
                Object cacheData = SuningSP.getInstance()
                        .getPreferencesObj(pageCode + entity.getSequence() + "_" + i + "goods_inter");
                if (cacheData != null) {
                    goods.put(i, (List<HomeGoodsBaseInfo>) cacheData);
                } else {
                    goods.put(i, new ArrayList<HomeGoodsBaseInfo>());
                }
            } else {
                //数据会随请求更新
                goods.put(i, null);
            }
        }
        floor = new HomeSubjectAdapter(context, helper, recycledViewPool, contentList,
                homeCallback, goods, pageCode);
        floor.setSectionCode(entity.getSequence());
        floors.add(floor);
    }

    /**
     * 兴趣商品推荐楼层
     */
    private void addInterestGoodsNewFloor(HomeModels entity, boolean cached) {
        // Same slot scheme as addInterestGoodsFloor, but with the "goods_inter_new" key suffix and
        // the special-subject adapter.
        List<HomeModelContent> contentList = entity.getTag();
        if (contentList == null || contentList.isEmpty()) {
            return;
        }
        LinearLayoutHelper helper = new LinearLayoutHelper();
        HomeSpecialSubjectAdapter floor;
        SparseArray<List<HomeGoodsBaseInfo>> goods = new SparseArray<>();
        for (int i = 0; i < contentList.size(); i++) {
            if (cached) {
                //缓存方式
                Object cacheData = SuningSP.getInstance()
                        .getPreferencesObj(pageCode + entity.getSequence() + "_" + i + "goods_inter_new");
                if (cacheData != null) {
                    goods.put(i, (List<HomeGoodsBaseInfo>) cacheData);
                } else {
                    goods.put(i, new ArrayList<HomeGoodsBaseInfo>());
                }
            } else {
                //数据会随请求更新
                goods.put(i, null);
            }
        }
        floor = new HomeSpecialSubjectAdapter(context, helper, recycledViewPool, contentList,
                homeCallback, goods, pageCode);
        floor.setSectionCode(entity.getSequence());
        floors.add(floor);
    }

    private void addMoveToTopFloor() {
        // Fixed back-to-top image. Its offset is twice the converter's scale, and tapping it sends
        // event 1003, which scrolls the list to position 0.
        StaggeredGridLayoutHelper helper = new StaggeredGridLayoutHelper(3, 28, 148);
        helper.setAlignType(1);
        helper.setOffset(DimenConverter.getInstance().getScale() * 2);
        VirtualLayoutManager.LayoutParams params = new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        HomeImageAdapter adapter = new HomeImageAdapter(context, helper, R.mipmap.move_to_top_img, 1, params, homeCallback);
        floors.add(adapter);
    }

    /**
     * 请求内容元素
     */
    private void requestElementTask(int index, String elementName, int taskId) {
        // Element request. The index is sent with the task so the result can be matched to the
        // floor stored under that position; the id picks the handler in onTaskResult.
        SmartShelfTask task = new SmartShelfTask(index, elementName);
        task.setId(taskId);
        task.setLoadingType(0);
        executeJsonTask(task);
    }

    /**
     * Goods-with-label request for the given tags; like element requests, it carries the index
     * used to find the target floor.
     */
    private void requestGoodsTask(int index, List<HomeModelContent> tag, int taskId) {
        GoodsWithLabelTask task = new GoodsWithLabelTask(index, tag);
        task.setId(taskId);
        task.setLoadingType(0);
        executeJsonTask(task);
    }

    /**
     * 今日闪购楼层刷新货架信息
     */
    private void requestStoreTask() {
        // Flash-sale goods are requested for the selected store's location and handled by
        // onFlashSaleResult.
        FlashSaleTask task = new FlashSaleTask(poiService.getStoreLocation());
        task.setId(1091637535);
        task.setLoadingType(0);
        executeJsonTask(task);
    }

    /**
     * 请求消息通知
     */
    private void requestNoticeTask() {
        // The notice request takes no parameters; its result fills noticeFloor.
        NoticeConfigTask task = new NoticeConfigTask();
        task.setId(1091637531);
        task.setLoadingType(0);
        executeJsonTask(task);
    }

    /**
     * 过滤登录之后的楼层显示
     */
    private List<HomeModels> filterLoggedInFloors(List<HomeModels> models) {
        // Works on a copy so removal during the loop never changes the list being iterated. Only
        // logged-in users whose "isBought" preference is true lose the three new_floor floor
        // types; everyone else sees the list unchanged.
        List<HomeModels> filterModels = new ArrayList<>();
        filterModels.addAll(models);
        boolean loggedIn = SuningApplication.getInstance().getUserService().isLogin();
        if (loggedIn) {
            boolean isBuyer = SuningSP.getInstance().getPreferencesVal("isBought", false);
            for (HomeModels homeModel : models) {
                if (isBuyer) {
                    if (FloorType.new_floor_1b.name().equals(homeModel.getModelFullCode())) {
                        filterModels.remove(homeModel);
                        continue;
                    }
                    if (FloorType.new_floor_2b.name().equals(homeModel.getModelFullCode())) {
                        filterModels.remove(homeModel);
                        continue;
                    }
                    if (FloorType.new_floor_2s.name().equals(homeModel.getModelFullCode())) {
                        filterModels.remove(homeModel);
                    }
                }
            }
        }
        return filterModels;
    }

    /**
     * 获取自营背景楼层，界面显示背景
     */
    private List<HomeModelContent> findSelfBgContent(List<HomeModels> models) {
        // Returns the tags of the first xd_index_selfbg model, or null when there is none.
        // addSelfButtonFloor treats null and an empty list the same way.
        List<HomeModelContent> content = null;
        for (HomeModels homeModels : models) {
            String code = homeModels.getModelFullCode();
            if (!TextUtils.isEmpty(code) && FloorType.xd_index_selfbg.name().equals(code)) {
                content = homeModels.getTag();
                break;
            }
        }
        return content;
    }

    /**
     * Handles goods for the selected limit-time session. On failure or an empty list the floor
     * moves to its next index. On success, labels are loaded first, then the goods are set and
     * cached.
     */
    private void onLimitGoodsResult(SuningNetResult result) {
        if (result.isSuccess()) {
            final List<HomeGoodsWithLabelBaseInfo> goods
                    = (List<HomeGoodsWithLabelBaseInfo>) result.getData();
            if (goods == null || goods.isEmpty()) {
                limitGoodsFloor.advanceIndex();
                return;
            }
            // One label request is built per product code, with the fixed "14" parameter this
            // handler uses for every item.
            ArrayList<LabelParames> params = new ArrayList<>();
            for (HomeGoodsWithLabelBaseInfo info : goods) {
                LabelParames param = new LabelParames(info.getCmmdtyCode(),
                        "14", null);
                params.add(param);
            }
            labelService.loadLabelList(params, new LabelsLoadListener() {
                @Override
                public void onLabelsLoaded(List<LabelBean> labels) {
                    attachLabels(labels, goods);
                    limitGoodsFloor.setGoods(goods);
                    // The cache key uses the keyword set in onLimitIndexSelected, which is the
                    // scroll model's sequence, matching the key addLimitGoodsFloor reads.
                    if (tabIndex == 0 || tabIndex == 1) {
                        //缓存首页和人气焦点列表的数据
                        String cacheKey = pageCode + limitGoodsFloor.getKeyword() + "limit_goods";
                        SuningSP.getInstance().putPreferencesObj(cacheKey, goods);
                    }
                }
            });
        } else {
            limitGoodsFloor.advanceIndex();
        }
    }

    /**
     * A failed or empty flash-sale result removes the flash-sale floor from the adapter. Otherwise
     * labels are attached, the whole info object is set on the floor and cached under its sale id.
     */
    private void onFlashSaleResult(SuningNetResult result) {
        if (result.isSuccess()) {
            final FlashSaleGoodsInfo info = (FlashSaleGoodsInfo) result.getData();
            if (info == null || info.getGoods() == null || info.getGoods().isEmpty()) {
                notifyFlashSale();
                return;
            }
            ArrayList<LabelParames> params = new ArrayList<>();
            for (HomeGoodsWithLabelBaseInfo goodsInfo : info.getGoods()) {
                LabelParames param = new LabelParames(goodsInfo.getCmmdtyCode(),
                        "14", null);
                params.add(param);
            }
            labelService.loadLabelList(params, new LabelsLoadListener() {
                @Override
                public void onLabelsLoaded(List<LabelBean> labels) {
                    attachLabels(labels, info.getGoods());
                    flashSaleFloor.setGoodsInfo(info);
                    if (tabIndex == 0 || tabIndex == 1) {
                        //缓存首页和人气焦点列表的数据
                        String cacheKey = pageCode + flashSaleFloor.getSaleId() + "flash_sale_goods";
                        SuningSP.getInstance().putPreferencesObj(cacheKey, info);
                    }
                }
            });
        } else {
            notifyFlashSale();
        }
    }

    /**
     * The floor is found through the result's data type, which is the position sent with the
     * request. If a rebuild has cleared the map since, the result is dropped.
     */
    private void on1h2gResult(SuningNetResult result) {
        int index = result.getDataType();
        final GoodsAdapter floor = goods1h2gFloors.get(index);
        if (floor == null) {
            return;
        }
        if (result.isSuccess()) {
            final List<HomeGoodsWithLabelBaseInfo> goods
                    = (List<HomeGoodsWithLabelBaseInfo>) result.getData();
            if (goods == null || goods.isEmpty()) {
                return;
            }
            // Lists longer than 20 are cut in place to their first 20 items before labels are
            // requested. For example, 27 goods become 20.
            if (goods.size() > 20) {
                List<HomeGoodsWithLabelBaseInfo> tmp = goods.subList(20, goods.size());
                tmp.clear();
            }
            ArrayList<LabelParames> params = new ArrayList<>();
            for (HomeGoodsWithLabelBaseInfo info : goods) {
                LabelParames param = new LabelParames(info.getCmmdtyCode(),
                        "07", null);
                params.add(param);
            }
            labelService.loadLabelList(params, new LabelsLoadListener() {
                @Override
                public void onLabelsLoaded(List<LabelBean> labels) {
                    attachLabels(labels, goods);
                    floor.updateGoods(goods);
                    // The cache key is built from the floor's keyword, its model sequence, so a
                    // cached build of this floor reads the same entry.
                    String cacheKey = pageCode + floor.getKeyword() + "goods_1h2g";
                    if (tabIndex == 0 || tabIndex == 1) {
                        //缓存首页和人气焦点列表的数据
                        SuningSP.getInstance().putPreferencesObj(cacheKey, goods);
                    }
                }
            });
        }
    }

    /**
     * Like on1h2gResult but for the single-row floor. After labels arrive, an extra item carrying
     * only the first item's showMore value is appended when that value is not empty.
     */
    private void onTopSaleResult(SuningNetResult result) {
        int index = result.getDataType();
        final HomeGoodsAdapter2 floor = topSaleFloors.get(index);
        if (floor == null) {
            return;
        }
        if (result.isSuccess()) {
            final List<HomeGoodsWithLabelBaseInfo> goods
                    = (List<HomeGoodsWithLabelBaseInfo>) result.getData();
            if (goods == null || goods.isEmpty()) {
                return;
            }
            if (goods.size() > 20) {
                List<HomeGoodsWithLabelBaseInfo> tmp = goods.subList(20, goods.size());
                tmp.clear();
            }
            ArrayList<LabelParames> params = new ArrayList<>();
            for (HomeGoodsWithLabelBaseInfo info : goods) {
                LabelParames param = new LabelParames(info.getCmmdtyCode(),
                        "07", null);
                params.add(param);
            }
            labelService.loadLabelList(params, new LabelsLoadListener() {
                @Override
                public void onLabelsLoaded(List<LabelBean> labels) {
                    attachLabels(labels, goods);
                    if (!TextUtils.isEmpty(goods.get(0).getShowMore())) {//添加更多
                        HomeGoodsWithLabelBaseInfo moreInfo = new HomeGoodsWithLabelBaseInfo();
                        moreInfo.setShowMore(goods.get(0).getShowMore());
                        goods.add(moreInfo);
                    }
                    floor.updateGoods(goods);
                    // The cached list includes the appended showMore item, so a cached build shows
                    // it without adding it again.
                    String cacheKey = pageCode + floor.getTitle() + "top_sale";
                    if (tabIndex == 0 || tabIndex == 1) {
                        SuningSP.getInstance().putPreferencesObj(cacheKey, goods);
                    }
                }
            });
        }
    }

    /**
     * Result for the element request of the two-goods grid. Lists are cut to 20, and a shorter
     * odd-length list drops its last item so the two-column grid has no half-empty row.
     */
    private void on1h2gMoreResult(SuningNetResult result) {
        int index = result.getDataType();
        final GoodsAdapter floor = goods1h2gFloors.get(index);
        if (floor == null) {
            return;
        }
        if (result.isSuccess()) {
            final List<HomeGoodsWithLabelBaseInfo> goods
                    = (List<HomeGoodsWithLabelBaseInfo>) result.getData();
            if (goods == null || goods.isEmpty()) {
                return;
            }
            if (goods.size() > 20) {
                List<HomeGoodsWithLabelBaseInfo> tmp = goods.subList(20, goods.size());
                tmp.clear();
            } else if (goods.size() % 2 == 1) {//两列网格，去掉多出的一个
                goods.remove(goods.size() - 1);
            }
            ArrayList<LabelParames> params = new ArrayList<>();
            for (HomeGoodsWithLabelBaseInfo info : goods) {
                LabelParames param = new LabelParames(info.getCmmdtyCode(),
                        "07", null);
                params.add(param);
            }
            labelService.loadLabelList(params, new LabelsLoadListener() {
                @Override
                public void onLabelsLoaded(List<LabelBean> labels) {
                    attachLabels(labels, goods);
                    // The showMore item is appended after trimming, so a list can end with one
                    // extra cell after its even goods count.
                    if (goods != null && goods.size() > 0 && !TextUtils.isEmpty(goods.get(0).getShowMore())) {//添加更多
                        HomeGoodsWithLabelBaseInfo moreInfo = new HomeGoodsWithLabelBaseInfo();
                        moreInfo.setShowMore(goods.get(0).getShowMore());
                        goods.add(moreInfo);
                    }
                    floor.updateGoods(goods);
                    String cacheKey = pageCode + floor.getKeyword() + "goods_1h2g";
                    if (tabIndex == 0 || tabIndex == 1) {
                        SuningSP.getInstance().putPreferencesObj(cacheKey, goods);
                    }
                }
            });
        }
    }

    /**
     * 对原有的上下滚动的楼层的过滤
     */
    private List<HomeModels> filterScrollFloors(List<HomeModels> models) {
        // Keeps goods_scroll and goods_scroll2 models in their original order; these become
        // goodsModels for the limit-time floor.
        List<HomeModels> filterModels = new ArrayList<>();
        for (HomeModels homeModel : models) {
            String code = homeModel.getModelFullCode();
            if (!TextUtils.isEmpty(code)) {
                if (FloorType.goods_scroll.name().equals(code)) {
                    filterModels.add(homeModel);
                    continue;
                }
                if (FloorType.goods_scroll2.name().equals(code)) {
                    filterModels.add(homeModel);
                }
            }
        }
        return filterModels;
    }

	/*UI界面事件方面的*/

    public void resetRequested() {
        // Allows the next hidden setUserVisible call to send the floor request again.
        requestedOnce = false;
    }


    //控制错误面板
    private void showError(boolean show, int type) {
        // The type is only logged. Calls after the activity is gone or the fragment is detached
        // are ignored, so no view is touched.
        SuningLog.d(logTag, "---" + type);
        if (getSuningActivity() == null || isDetached()) {
            return;
        }
        errorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // The same timeout message and retry label are set whenever the panel is shown or hidden.
        errorMessage.setText(getResString(R.string.network_connect_timeout));
        retryButton.setText(getResString(R.string.capture_net_recapture));
    }

    /**
     * 设置消息通知
     */
    private List<NoticeModel> buildNoticePairs(List<HomeModelContent> tags) {
        // Groups tags two per notice, in order. Null or empty input gives null, which the notice
        // floor receives as no data.
        if (tags == null || tags.isEmpty()) {
            return null;
        }
        SuningLog.d(logTag, "---parData---" + tags.toString());
        List<NoticeModel> pairs = new ArrayList<>();
        int size = tags.size();
        // total is the number of pairs, rounded up. Example: 5 tags give total 3, with pairs
        // (0,1), (2,3) and (4 alone), because index 4 is not below size - 1 = 4.
        int max = size / 2 + 1;
        int total = size % 2 == 0 ? size / 2 : max;
        for (int i = 0; i < total; i++) {
            NoticeModel model = new NoticeModel();
            model.setFirst(tags.get(i * 2));
            int index = i * 2 + 1;
            if (i * 2 < size - 1) {
                model.setSecond(tags.get(index));
            }
            SuningLog.d(logTag, "---" + model.toString());
            pairs.add(model);
        }
        return pairs;
    }

    /**
     * Pull-to-refresh asks the location service to reload the home config. The header is closed
     * when it reports back, whether or not it succeeded, and the refresh is recorded as a
     * statistics event.
     */
    public void onRefreshRequested(final RecyclerView adapterView) {
        poiService.loadHomeConfig(new FloorRefreshListener() {
            @Override
            public void onRefreshFinished(boolean success) {
                refreshRecyclerView.refreshHeaderComplete();
            }
        });
        statisticsOnClick(EventCodes.refreshHome);
    }

    /**
     * Load-more has no paging here: it closes the footer at once and only records the reach-bottom
     * event.
     */
    public void onLoadMoreRequested(final RecyclerView adapterView) {
        refreshRecyclerView.loadMoreComplete();
        statisticsOnClick(EventCodes.homeSlideToBottom);
    }

    /**
     * Only tab 0 shows popups. A new top ad is shown first, and the newcomer popup follows when
     * the ad times out. Without a new ad, the newcomer popup is tried directly.
     */
    private void showHomeAdOrPopup() {
        if (tabIndex == 0) {
            // hasNewAdTop must run first because it sets topAdModel. The && short-circuit makes
            // sure getTag is called only after that field has been set.
            if (hasNewAdTop() && topAdModel.getTag() != null) {
                AdTopDialog adTopDialog = new AdTopDialog();
                adTopDialog.setAdData(context, topAdModel.getTag().get(0),
                        new AdTopDialog.OnAdTimeoutListener() {
                            @Override
                            public void onTimeout() {
                                showNewerPopup();
                            }
                        });
                if (activity != null) {
                    activity.showDialog(adTopDialog);
                }
            } else {
                showNewerPopup();
            }
        }
    }

    /**
     * Finds the first ad_top model and reports true only when its first picture URL is not empty
     * and differs from the URL stored under "sp_ad_top". An empty stored value makes any non-empty
     * URL count as new.
     */
    private boolean hasNewAdTop() {
        topAdModel = null;
        for (HomeModels homeModel : homeModels) {
            if (FloorType.ad_top.name().equals(homeModel.getModelFullCode())) {
                topAdModel = homeModel;
                break;
            }
        }
        boolean newAd = false;
        //首页有广告楼层, 广告和之前的不一样
        if (topAdModel != null) {
            List<HomeModelContent> tags = topAdModel.getTag();
            if (tags != null && !tags.isEmpty()) {
                HomeModelContent content = tags.get(0);
                String imgUrl = content.getPicUrl();
                if (TextUtils.isEmpty(imgUrl)) {
                    return false;
                }
                String lastAd = SuningSP.getInstance()
                        .getPreferencesVal("sp_ad_top", "");
                if (!lastAd.equals(imgUrl)) {
                    newAd = true;
                }
            }
        }
        return newAd;
    }

    /**
     * 未购买用户展示新人弹窗，七天内只展示一次
     */
    protected void showNewerPopup() {
        // Runs only on tab 0, only for users who are logged out or have not bought, and only while
        // HomeFragment.sLoginChecked is false.
        boolean loggedIn = SuningApplication.getInstance().getUserService().isLogin();
        boolean isBuyer = SuningSP.getInstance().getPreferencesVal("isBought", false);
        if ((!loggedIn || !isBuyer) && tabIndex == 0 && !HomeFragment.sLoginChecked) {
            // The shared flag is set before the content check, so even when no newcomer content
            // exists, later calls skip the popup.
            HomeFragment.sLoginChecked = true;
            HomeModelContent content = findNewFloatContent(homeModels);
            if (content != null && !TextUtils.isEmpty(content.getPicUrl()) && activity != null) {
                long lastShown = SuningSP.getInstance().getPreferencesVal("sp_ad_top_newer_date", 0L);
                // 604800000 ms is seven days. The popup shows when the stored date is more than
                // that in the past, or when no date is stored (0 or less).
                if (System.currentTimeMillis() - lastShown > 604800000L || lastShown <= 0L) {
                    try {
                        NewerDialog dialog = new NewerDialog();
                        dialog.setNewerData(activity, content);
                        activity.showDialog(dialog);
                    } catch (Exception e) {
                        SuningLog.e(logTag, "shouNewerPopup Exception");
                    }
                }
            }
        }
    }

    /**
     * 首页优惠券，需要从首页楼层中找到优惠券广告内容
     */
    private HomeModelContent findNewFloatContent(List<HomeModels> homeModels) {
        // Returns the first tag of the first new_float model, or null. It stops at the first
        // new_float model even if its tag list is empty.
        HomeModelContent newFloatContent = null;
        for (HomeModels homeModel : homeModels) {
            String code = homeModel.getModelFullCode();
            if (TextUtils.isEmpty(code)) {
                continue;
            }
            if (FloorType.new_float.name().equals(code)) {
                List<HomeModelContent> data = homeModel.getTag();
                if (data != null && data.size() > 0) {
                    newFloatContent = data.get(0);
                }
                break;
            }
        }
        return newFloatContent;
    }

    /**
     * 最后个楼层，是否全屏。实现视觉都是底边间隔，控制距离
     *
     * @return true, 不设置间距，为全屏楼层
     */
    private boolean isLastFloorFullWidth() {
        // True when the last floor built is one of the four types that bring their own bottom
        // spacing. Callers add a 16px top margin only when this is false; an empty list also
        // returns false.
        if (floors != null && floors.size() > 0) {
            FloorDelegateAdapter.FloorDelegate lastFloor = floors.get(floors.size() - 1);
            if (lastFloor instanceof HomeShortcutAdapter || lastFloor instanceof FuncBtnAdapter
                    || lastFloor instanceof HomeSubjectAdapter ||
                    lastFloor instanceof HomeSpecialSubjectAdapter) {
                return true;
            }
        }
        return false;
    }

    /**
     * 刷新楼层
     *
     * @param refresh 为true时移除new_floor系列楼层
     */
    protected void refreshFloors(boolean refresh) {
        // Only tab 0 reacts. true removes the new_floor floors from the adapter and then applies
        // the super-VIP rule; false applies the rule only when no new_floor floors exist.
        if (tabIndex == 0) {
            if (refresh) {
                // The change is posted to uiHandler so it runs after the current message on the
                // handler's thread, and onDestroy can cancel it.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.removeFloors(goodsFloors);
                        applySuperVipFloor();
                        adapter.notifyDataSetChanged();
                    }
                });
            } else {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (goodsFloors == null || goodsFloors.size() <= 0) {
                            applySuperVipFloor();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * 超会员
     */
    public void onSuningEvent(SuperVipEvent event) {
        // Ignored once the activity is gone or finishing. Otherwise the super-VIP rule is
        // re-applied on the handler, as long as no new_floor floors exist.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (goodsFloors == null || goodsFloors.size() <= 0) {
                    applySuperVipFloor();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 展示或隐藏超会员楼层
     */
    private void applySuperVipFloor() {
        // Hides super-VIP floors when the user is logged in, the "vip" flag parses to 0 and the
        // "willEndDateFlag" preference parses to 0. Otherwise each stored floor is inserted at its
        // key if it is missing.
        boolean isHide = false;
        // The default "1" and the -1 parse fallback both make vipFlag non-zero, so a missing or
        // malformed preference keeps the floors shown.
        String vip = SuningSP.getInstance().getPreferencesVal("vip", "1");
        int vipFlag = -1;
        try {
            vipFlag = Integer.parseInt(vip);
        } catch (Exception e) {
            vipFlag = -1;
        }
        String isWillEnd = SuningSP.getInstance().getPreferencesVal("willEndDateFlag", "");
        int isHasLogin = isUserLogin() ? 0 : 1;
        isHide = isHasLogin == 0 && vipFlag == 0 && (StringUtil.parseIntByString(isWillEnd) == 0);
        if (isHide) {
            SuningLog.i(logTag, "isWillEnd=" + isWillEnd + " " + "vipFlag=" + vipFlag);
            if (superVipFloors != null && superVipFloors.size() > 0 && floors != null) {
                // removeAll uses the map's values, so repeated calls are harmless when the floors
                // have already been removed.
                floors.removeAll(superVipFloors.values());
            }
        } else {
            // The contains check stops an already present floor from being inserted twice when
            // this runs again.
            for (Map.Entry<Integer, FloorDelegateAdapter.FloorDelegate> entry : superVipFloors.entrySet()) {
                if (floors != null && !floors.contains(entry.getValue())) {
                    floors.add(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    //楼层的回调

    /**
     * 通知限时购信息变更
     */
    private void notifyLimitGoods() {
        // Removes the limit-time floor from the adapter on the handler thread, after a floor
        // reports event 1002.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                adapter.removeFloor(limitGoodsFloor);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Removes the flash-sale floor. It is used both for event 1004 and for failed or empty
     * flash-sale results.
     */
    private void notifyFlashSale() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                adapter.removeFloor(flashSaleFloor);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Single callback passed to every floor adapter. Floors report numbered events, product taps,
     * tag clicks, cart actions and URL opens here, and each is turned into a request, a floor
     * change or navigation.
     */
    private final HomeGoodsCallback homeCallback = new HomeGoodsCallback() {
        @Override
        public void onFloorEvent(int eventType, Bundle bundle) {
            // 1001 requests goods for the selected limit-time session, 1002 and 1004 remove a
            // floor, 1003 scrolls to the top and 1005 requests flash-sale goods; other codes are
            // ignored.
            switch (eventType) {
                case 1001://限时购
                    onLimitIndexSelected(bundle);
                    break;
                case 1002://限时购
                    notifyLimitGoods();
                    break;
                case 1003://回到顶部
                    recyclerView.smoothScrollToPosition(0);
                    break;
                case 1004://闪购
                    notifyFlashSale();
                    break;
                case 1005://闪购
                    requestStoreTask();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTrackEvent(String goodsCode, String shopId, String chosenShopCode) {
            // Store type "3" opens the store goods detail page; every other type opens the regular
            // goods detail. The goods adapters pass the supplier (shop) code first and the goods
            // code second, the navigator's order.
            if ("3".equals(getStoreMold2())){
               new IntentNavigator(activity).gotoSxsGoodsDetail(goodsCode, shopId);
            }else{
                new IntentNavigator(activity).gotoGoodsDetail(goodsCode, shopId);
            }
            if (!TextUtils.isEmpty(chosenShopCode)) {
                // The tracking code is tabIndex + 10101 padded to seven digits and followed by the
                // shop code. For example, tab 0 gives "0010101" + code.
                StatisticsUtil.trackEvent(String.format("%07d", tabIndex + 10101) + chosenShopCode);
            }
        }

        @Override
        public void onTagSelected(String clickUrl, String trackCode) {
            if (!TextUtils.isEmpty(clickUrl)) {
                SingletonPageRouter.getInstance().routeUri(activity, clickUrl);
            }
            if (!TextUtils.isEmpty(trackCode)) {
                // Uses the same seven-digit tab prefix as product taps, followed by the tag's
                // track code.
                StatisticsUtil.trackEvent(String.format("%07d", tabIndex + 10101) + trackCode);
            }
        }

        @Override
        public void bindGoodsImage(final HomeGoodsBaseInfo info, final ImageView imageView) {
            // Adds the product to the cart. For price type "11" and a logged-out user, login comes
            // first; after a result of 1 the list jumps to the top and the product is added
            // without the fly animation.
            if ("11".equals(info.getPriceType())
                    && !userService.isLogin()) {//需要登录，先登录
                activity.gotoLogin(new LoginListener() {
                    @Override
                    public void onLoginResult(int result) {
                        if (result == 1) {
                            recyclerView.scrollToPosition(0);
                            addToCart(info, null);
                        }

                    }
                });
            } else {
                addToCart(info, imageView);
            }
        }

        @Override
        public void onUrlClick(String url) {
            // Opens the URL in the app's web view through IntentNavigator.
            new IntentNavigator(activity).openWebView(url);
        }
    };

    /**
     * 回到指定的索引位置。触发请求，切换下一个商品列表
     */
    private void onLimitIndexSelected(Bundle value) {
        // The selected index comes from the floor's bundle, defaulting to 0. Indexes outside
        // goodsModels are ignored.
        int selected = value.getInt("limit_index", 0);
        if (goodsModels == null || goodsModels.size() <= selected) {
            return;
        }
        HomeModels entity = goodsModels.get(selected);
        List<HomeModelContent> tag = entity.getTag();
        if (tag == null || tag.isEmpty()) {
            // A session with no tags moves the floor to its next index instead of sending an empty
            // request.
            limitGoodsFloor.advanceIndex();
        } else {
            // The keyword is set before the request because onLimitGoodsResult builds its cache
            // key from it.
            limitGoodsFloor.setKeyword(entity.getSequence());
            requestGoodsTask(selected, tag, 1091637532);
        }
    }


    /**
     * 将标签labels，对应设置到商品goods
     */
    private void attachLabels(List<LabelBean> labels, List<HomeGoodsWithLabelBaseInfo> goods) {
        // Labels are mapped by unique key, so a later label with the same key replaces an earlier
        // one. Goods without a matching key keep the label they already had.
        if (labels == null || labels.size() <= 0) {
            return;
        }
        HashMap<String, LabelBean> tmpKeys = new HashMap<>();
        for (LabelBean label : labels) {
            tmpKeys.put(label.getUniqueKey(), label);
        }
        for (int i = 0; i < goods.size(); i++) {
            HomeGoodsWithLabelBaseInfo p = goods.get(i);
            if (tmpKeys.containsKey(p.getUniqueKey())
                    && tmpKeys.get(p.getUniqueKey()) != null) {
                p.setLabelBean(tmpKeys.get(p.getUniqueKey()));
            }
        }
    }

    /**
     * 不在顶部时滚动返回顶部，已在顶部时刷新
     */
    public void scrollToTopOrRefresh() {
        // A first fully visible position above 0 means the list is not at the top, so it scrolls
        // up. Any other value starts a refresh, unless a smooth scroll is already running.
        VirtualLayoutManager manager = (VirtualLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstCompletelyVisibleItemPosition();
        if (first > 0) {//不在第一个，不是置顶的状态
            recyclerView.smoothScrollToPosition(0);
        } else if (!recyclerView.getLayoutManager().isSmoothScrolling()) {
            //顶部正在自动滚动过程中，此时就不重新刷新了
            scrollToTop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_retry:
                //加载失败的按钮事件
                if (loadState == stateIdle) {
                    // Retry shows loading and sends the floor request again; the result hides
                    // loading in onTaskResult.
                    showLoading();
                    requestHomeFloors();
                    break;
                }
                // Reached only when loadState differs from stateIdle; it opens the address-change
                // page for a result.
                new IntentNavigator(getActivity()).gotoReceiveAddrChangeForResult(getActivity());
                break;
            default:
                break;
        }
    }

    // 选中商品添加到购物车
    private void addToCart(final HomeGoodsBaseInfo info, final ImageView imageView) {
        // Shows loading until the cart request answers. hideLoading runs first in the callback, so
        // a null task or result still clears the loading view.
        showLoading();
        shoppingService.requestCartById(info.getCmmdtyCode(), new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                hideLoading();
                if (task == null || result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    ProductInfo product = new ProductInfo(info.getCmmdtyCode(), info.getCmmdtyName(),
                            info.getCmmdtyStandard(), info.getPrice(), "", "", info.getPriceType(), info.getImageUrl());
                    // On success the product is registered with the cart service, and the fly
                    // animation runs only when an image view was given.
                    shoppingService.containsProduct(product);
                    if (imageView != null) {
                        if (cartAnimator == null) {
                            cartAnimator = new ViewFlyAnimator(getSuningActivity());
                        }
                        // The animation target is 60% of the screen width and the screen bottom
                        // minus the tab bar. For example, a 1080-pixel-wide screen gives x = 648.
                        int parentScreenLoc[] = new int[]{getScreenWidth2() * 6 / 10, getScreenHeight2() - FunctionUtils.getTabBarHeight(getSuningActivity())};
                        cartAnimator.setupWithTargetLocation(imageView, parentScreenLoc, 0, 0, imageView.getDrawable());
                        cartAnimator.setDuration(500L);
                        cartAnimator.startAnimation();
                    }
                } else if (!TextUtils.isEmpty(result.getErrorMessage())) {
                    showToast(result.getErrorMessage());
                } else {
                    showToastRes(R.string.network_withoutnet);
                }
            }
        });
    }

    /**
     * 回到顶部并刷新
     */
    public void scrollToTop() {
        // Jumps without animation, then asks the refresh widget to start refreshing after 500 ms.
        recyclerView.scrollToPosition(0);
        refreshRecyclerView.triggerRefreshDelayed(true, 500L);
    }

    /**
     * 此处需要获取门店类型参数
     */
    private String getStoreMold2() {
        // The chosen location's store type wins when one is available. Otherwise the stored
        // "store_type_key" is used, falling back to "0".
        String storeType = "0";
        if (poiService != null && poiService.getChoosePoiInfo() != null) {
            storeType = poiService.getChoosePoiInfo().getStoreMold();
        } else {
            storeType = SuningSP.getInstance().getPreferencesVal("store_type_key", "0");
        }
        return storeType;
    }

    @Override
    public void onDestroy() {
        // Clears the shared view pool and drops every pending runnable, so posted floor changes
        // cannot run against an adapter after the fragment is destroyed.
        super.onDestroy();
        recycledViewPool.clear();
        recycledViewPool = null;
        uiHandler.removeCallbacksAndMessages(null);
    }
}
