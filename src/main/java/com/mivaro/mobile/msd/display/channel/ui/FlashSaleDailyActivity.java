/*
 * Shows a flash-sale page built from a server-supplied list of floors. Each floor is drawn by its
 * own adapter inside one DelegateAdapter on a VirtualLayoutManager. On create it takes the intent
 * extras, then requests the cart, the floor list and the store status, and onNetResult routes each
 * reply by task id. renderFloors creates tag and goods adapters keyed in adapterMap by a formatted
 * floor code. Each goods adapter starts a goods request whose reply, and the paged label requests
 * that follow it, find that adapter again through the same key. Cart updates from the cart service
 * refresh the local cart model and badge, which addGoodsToCart uses to choose between changing an
 * existing cart entry and adding a new one.
 */
package com.mivaro.mobile.msd.display.channel.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.common.SuningCBaseActivity;
import com.mivaro.mobile.common.statistics.PageStatisticsData;
import com.mivaro.mobile.common.utils.ClickUtils;
import com.mivaro.mobile.common.utils.PriceUtils;
import com.mivaro.mobile.commonview.pading.IPullAction;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.components.TranslucentBarUtil;
import com.mivaro.mobile.msd.components.anim.OptCartAnimate;
import com.mivaro.mobile.msd.components.pullrefresh.NSPullRefreshLoadRecyclerView;
import com.mivaro.mobile.msd.components.vlayout.DelegateAdapter;
import com.mivaro.mobile.msd.components.vlayout.VirtualLayoutManager;
import com.mivaro.mobile.msd.components.vlayout.layout.LinearLayoutHelper;
import com.mivaro.mobile.msd.display.channel.R;
import com.mivaro.mobile.msd.display.channel.adapter.common.HeaderAdapter;
import com.mivaro.mobile.msd.display.channel.adapter.floor.FloorTagAdapter;
import com.mivaro.mobile.msd.display.channel.adapter.floor.GoodsFloorAdapter;
import com.mivaro.mobile.msd.display.channel.adapter.floor.PlaceholderAdapter;
import com.mivaro.mobile.msd.display.channel.bean.CmsModel;
import com.mivaro.mobile.msd.display.channel.bean.EnjoyProMemberResult;
import com.mivaro.mobile.msd.display.channel.bean.GlobalLabel;
import com.mivaro.mobile.msd.display.channel.bean.GoodsLabelMeta;
import com.mivaro.mobile.msd.display.channel.bean.PromotionInfo;
import com.mivaro.mobile.msd.display.channel.bean.SaleGoods;
import com.mivaro.mobile.msd.display.channel.bean.ShopCartModel;
import com.mivaro.mobile.msd.display.channel.bean.StoreMarketStatus;
import com.mivaro.mobile.msd.display.channel.bean.response.PromotionInfoResponse;
import com.mivaro.mobile.msd.display.channel.bean.response.ShoppeResponse;
import com.mivaro.mobile.msd.display.channel.bean.specModel.CartAction;
import com.mivaro.mobile.msd.display.channel.listener.OnCartClickListener;
import com.mivaro.mobile.msd.display.channel.listener.OnGoodsClickListener;
import com.mivaro.mobile.msd.display.channel.listener.OnLinkClickListener;
import com.mivaro.mobile.msd.display.channel.listener.OnUpdateCartGoodsListener;
import com.mivaro.mobile.msd.display.channel.listener.SaleStateProvider;
import com.mivaro.mobile.msd.display.channel.listener.ScrollListenerHelper;
import com.mivaro.mobile.msd.display.channel.task.FloorInfoTask;
import com.mivaro.mobile.msd.display.channel.task.FloorListTask;
import com.mivaro.mobile.msd.display.channel.task.GoodsFloorTask;
import com.mivaro.mobile.msd.display.channel.task.GoodsLabelTask;
import com.mivaro.mobile.msd.display.channel.task.ModelCodeTask;
import com.mivaro.mobile.msd.display.channel.task.PromotionInfoTask;
import com.mivaro.mobile.msd.display.channel.utils.CartParamsBuilder;
import com.mivaro.mobile.msd.display.channel.utils.ChannelEnvUtils;
import com.mivaro.mobile.msd.display.channel.utils.ChannelPageHelper;
import com.mivaro.mobile.msd.display.channel.utils.ChannelRouteUtils;
import com.mivaro.mobile.msd.display.channel.utils.StatusBarUtils;
import com.mivaro.mobile.msd.service.trans.IShopcartListener;
import com.mivaro.mobile.msd.service.trans.ShopcartService;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 菜场模块-日日闪购
 */
@Deprecated
public class FlashSaleDailyActivity extends SuningCBaseActivity implements
        View.OnClickListener, IPullAction.OnLoadListener,
        IPullAction.OnRefreshListener, SuningNetTask.OnResultListener,
        OnLinkClickListener, OnGoodsClickListener<SaleGoods>, SaleStateProvider, OnCartClickListener<SaleGoods>,
        ScrollListenerHelper.OnScrollCallback, IShopcartListener.IOnShopcartChangeListener {
    /**
     * 页面统计信息
     */
    private PageStatisticsData pageStatisticsData = null;
    /**
     * 购物车
     */
    private ShopCartModel shopCartModel = new ShopCartModel();
    /**
     * 购物车操作步骤
     */
    private CartAction cartAction = new CartAction();
    /**
     * 购物车动画
     */
    private OptCartAnimate cartAnimate;
    /**
     * 购物车服务
     */
    private ShopcartService shopcartService;
    /**
     * 门店营销状态
     */
    private StoreMarketStatus marketStatus;

    /**
     * Package-private so the generated ARouter injector can assign these four from intent extras;
     * they stay null when the extra is absent.
     */
    String cmsUrl;
    String poiId;
    String stationLongitude;
    String stationLatitude;
    /**
     * 商城拼会员信息
     */
    private EnjoyProMemberResult enjoyProMemberResult;
    /**
     * 框架头部
     */
    private ConstraintLayout headerLayout;
    private ConstraintLayout backLayout;
    private AppCompatImageView backIcon;
    private AppCompatTextView titleView;
    private ConstraintLayout moreLayout;
    private AppCompatImageView moreIcon;
    /**
     * 内容区
     */
    private NSPullRefreshLoadRecyclerView contentContainer;
    private RecyclerView contentRecyclerView;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Maps each floor code built by buildFloorCode to the adapter drawing that floor, so network
     * replies tagged with a floor code can find their adapter; insertion order is kept.
     */
    private Map<String, DelegateAdapter.Adapter> adapterMap = new LinkedHashMap<>();
    /**
     * Holds the most recently created floating header adapter, so handleGoods can take it off the
     * delegate adapter when a goods floor fails to load.
     */
    private HeaderAdapter headerAdapter;
    private String floorColor;

    private AppCompatImageView goTopIcon;

    /**
     * 购物车
     */
    private ConstraintLayout cartLayout;
    private AppCompatImageView cartIcon;
    private AppCompatTextView cartCountView;
    /**
     * 异常
     */
    private ConstraintLayout defaultLayout;
    private AppCompatImageView errorPhotoView;
    private AppCompatTextView errorDescView;
    private LinearLayout errorLayout;
    private TextView retryView;
    private ImageView netErrorPhotoView;
    private TextView netErrorDescView;

    /**
     * Key template filled by buildFloorCode: model code, model index, tag index and a flag that
     * separates floors, the header and the placeholder.
     */
    private final String floorCodeFormat = "modelCode=%s&modelIndex=%d&tagIndex=%d&floorFlag=%d";
    /**
     * 无效位置
     */
    private final int noIndex = -1;

    /**
     * The pull container hands over its RecyclerView as an Object; the cast relies on that.
     */
    @Override
    public void onLoad(Object o) {
        onLoadMore((RecyclerView) o);
    }

    @Override
    public void onRefresh(Object o) {
        onRefreshData((RecyclerView) o);
    }

    /**
     * Order matters here: injection must run before initView, because initView's requests read
     * cmsUrl, poiId and the station coordinates, and the cart service must be fetched before
     * initView and bindListeners use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashsale_daily);
        ARouter.getInstance().inject(this);
        TranslucentBarUtil.setTranslucentBar(this, true);
        shopcartService = (ShopcartService) ARouter.getInstance().build("/trans/cartService").navigation();
        //绑定view
        bindViews();
        initView();
        //绑定监听
        bindListeners();
    }

    /**
     * 绑定view
     */
    private void bindViews() {
        // Every view reference is looked up before initView and bindListeners dereference them.
        headerLayout = findViewById(R.id.channel_vegetable_flash_sale_header);
        backLayout = findViewById(R.id.common_back);
        backIcon = findViewById(R.id.common_back_icon);
        titleView = findViewById(R.id.common_title);
        moreLayout = findViewById(R.id.common_more);
        moreIcon = findViewById(R.id.common_more_icon);

        contentContainer = findViewById(R.id.channel_vegetable_flash_sale_container);
        // The pull container wraps the real RecyclerView; adapters, layout manager and listeners
        // are all set on that inner view.
        contentRecyclerView = contentContainer.getContentView();
        goTopIcon = findViewById(R.id.channel_vegetable_flash_sale_go_top);

        defaultLayout = findViewById(R.id.channel_vegetable_flash_sale_default);
        errorPhotoView = findViewById(R.id.channel_vegetable_flash_sale_error_photo);
        errorDescView = findViewById(R.id.channel_vegetable_flash_sale_error_desc);
        errorLayout = findViewById(R.id.channel_vegetable_flash_sale_error);
        retryView = findViewById(R.id.retry);
        netErrorPhotoView = findViewById(R.id.net_error_photo);
        netErrorDescView = findViewById(R.id.net_error_desc);

        cartLayout = findViewById(R.id.common_cart);
        cartIcon = findViewById(R.id.common_cart_icon);
        cartCountView = findViewById(R.id.common_cart_totality);
    }

    /**
     * 初始化view
     */
    private void initView() {
        //状态栏高度
        int statusBarHeight = TranslucentBarUtil.getStatusBarOffsetPx(this);
        // Top padding equal to the status bar height keeps the header below the translucent status
        // bar set in onCreate.
        headerLayout.setPadding(0, statusBarHeight, 0, 0);
        //其他view
        titleView.setText(getResources().getString(R.string.channel_vegetable_market_flash_sale));
        netErrorDescView.setText(getResources().getString(R.string.channel_vegetable_market_net_error_desc));
        //头部样式
        applyHeaderStyle();

        // Pull refresh and both pull-load modes are switched off, so the refresh and load
        // callbacks are only reached if something else triggers them.
        contentContainer.setPullRefreshEnabled(false);
        contentContainer.setPullLoadEnabled(false);
        contentContainer.setPullAutoLoadEnabled(false);
        // With no item animator, adapter updates such as setGoodsList redraw without change
        // animations.
        contentRecyclerView.setItemAnimator(null);
        //支持Vlayout
        layoutManager = new VirtualLayoutManager(this);
        contentRecyclerView.setLayoutManager(layoutManager);
        // Every floor adapter is added to this single delegate adapter, and the virtual layout
        // manager arranges each one by its own layout helper.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        contentRecyclerView.setAdapter(delegateAdapter);
        //设置复用池
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // A private pool keeps at most five recycled views for each of these view types; other
        // types use the pool's default limit.
        viewPool.setMaxRecycledViews(121, 5);
        viewPool.setMaxRecycledViews(122, 5);
        viewPool.setMaxRecycledViews(44, 5);
        contentRecyclerView.setRecycledViewPool(viewPool);

        // Once the animator exists, the cart is queried and the floor-list and store-status
        // requests start; their replies arrive later in onNetResult.
        cartAnimate = new OptCartAnimate(this);
        //查询购物车
        shopcartService.queryShopcartInfo2(null, true);
        //加载楼层列表
        loadFloorList(TextUtils.isEmpty(cmsUrl) ? "" : cmsUrl);
        //加载门店状态
        loadFloorInfo();
        //设置额外参数
        setupExtras();
        ChannelPageHelper.init("", this);
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        backLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        goTopIcon.setOnClickListener(this);

        cartLayout.setOnClickListener(this);

        shopcartService.addChangeListener(this);

        // Returning false consumes nothing, so touches still reach the normal scrolling handling.
        contentRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        contentRecyclerView.setOnScrollListener(ScrollListenerHelper.create(this));

        // Registered although pulling was disabled in initView.
        contentContainer.setOnRefreshListener(this);
        contentContainer.setOnLoadListener(this);

        retryView.setOnClickListener(this);
    }

    /**
     * 设置头部样式
     */
    private void applyHeaderStyle() {
        //设置白色模式，状态图标和文字信息变为黑色
        StatusBarUtils.setStatusBarStyle(this, false);

        headerLayout.setBackgroundResource(R.drawable.bg_list_item_white_with_border_bottom);

        backIcon.setImageResource(R.mipmap.icon_display_channel_back_black);

        titleView.setTextColor(Color.BLACK);

        cartIcon.setImageResource(R.mipmap.icon_display_channel_cart_black);
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Replies that arrive after the activity started finishing are dropped so nothing is
        // rendered into a closing page.
        if (task == null || isFinishing()) {
            return;
        }
        // Only ModelCodeTask replies carry a model code; any other task yields an empty string.
        String floorCode = task instanceof ModelCodeTask ? ((ModelCodeTask) task).getModelCode() : "";
        // Id 51 stores membership info, which isOnSale reads; missing data stores null and so
        // clears any earlier result.
        if (task.getId() == 51) {
            EnjoyProMemberResult resultData = result == null || result.getData() == null ? null : (EnjoyProMemberResult) result.getData();
            saveMemberResult(floorCode, resultData);
        }
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // The base class sees every reply first, even when this activity is finishing.
        super.onNetResult(task, result);
        if (isFinishing()) {
            return;
        }
        // Each case matches the id given to the request by setId: 14 store status, 19 floor list,
        // 20 floor goods, 32 goods labels. The data is cast without checks to the type that
        // request returns.
        switch (task.getId()) {
            // Null or missing data reaches saveMarketStatus as null, which keeps the earlier
            // status.
            case 14:
                //门店状态
                saveMarketStatus(result == null || result.getData() == null ? null : (List<StoreMarketStatus>) result.getData());
                break;
            case 19:
                //楼层列表
                List<CmsModel> modelList = result == null || result.getData() == null ? null : (List<CmsModel>) result.getData();
                // A failed or empty floor list still goes to renderFloors, which clears the page
                // and shows the error layout.
                renderFloors(modelList);
                break;
            case 20:
                //楼层内商品
                ShoppeResponse shoppeResponse = result == null || result.getData() == null ? null : (ShoppeResponse) result.getData();
                // Any missing level of the response turns into a null goods list, which
                // handleGoods treats as a failed floor.
                ShoppeResponse.ShoppeResult shoppeResult = shoppeResponse == null ? null : shoppeResponse.getResultData();
                List<SaleGoods> goodsList = shoppeResult == null ? null : shoppeResult.getGoodsList();
                List<GoodsLabelMeta> labelList = shoppeResult == null ? null : shoppeResult.getTagList();
                // The floor code set by loadGoodsFloor is read back here, so the goods reach the
                // adapter that asked for them.
                String modelCode = task instanceof GoodsFloorTask ? ((GoodsFloorTask) task).getFloorCode() : "";
                handleGoods(modelCode, goodsList, labelList);
                break;
            case 26:
                //优惠信息
                PromotionInfoResponse promotionInfoResponse = result == null || result.getData() == null ? null : (PromotionInfoResponse) result.getData();
                // The floor code identifies which goods adapter receives the promotions; a task
                // without one passes an empty key, which matches no adapter.
                bindPromotion(task instanceof PromotionInfoTask ? ((PromotionInfoTask) task).getFloorCode() : "", promotionInfoResponse);
                break;
            case 32:
                //商品角标
                LinkedHashMap<String, GlobalLabel> labelMap = result == null || result.getData() == null ? null : (LinkedHashMap<String, GlobalLabel>) result.getData();
                // Both codes stay empty unless the task is a GoodsLabelTask; an empty floor code
                // then matches no adapter in bindGlobalLabels.
                String labelModelCode = "";
                String labelFloorCode = "";
                if (task instanceof GoodsLabelTask) {
                    labelModelCode = ((GoodsLabelTask) task).getModelCode();
                    labelFloorCode = ((GoodsLabelTask) task).getFloorCode();
                }
                bindGlobalLabels(labelModelCode, labelFloorCode, labelMap);
                break;
            default:
                break;
        }
    }

    /**
     * 保存会员信息
     *
     * @param modelCode        楼层id
     * @param enjoyProResponse 会员信息
     */
    private void saveMemberResult(String modelCode, EnjoyProMemberResult enjoyProResponse) {
        // Keeps only the latest result; the model code is not used.
        enjoyProMemberResult = enjoyProResponse;
    }

    /**
     * 加载楼层列表
     *
     * @param url cms地址
     */
    private void loadFloorList(String url) {
        // An empty url is passed as-is when no cmsUrl was injected.
        FloorListTask floorListTask = new FloorListTask(url);
        floorListTask.setId(19);
        executeNetTask(floorListTask);
    }

    /**
     * 加载门店状态
     */
    private void loadFloorInfo() {
        // Uses the injected poi id and station coordinates, which may be null if the extras were
        // absent.
        FloorInfoTask floorInfoTask = new FloorInfoTask(poiId, stationLongitude, stationLatitude);
        floorInfoTask.setId(14);
        executeNetTask(floorInfoTask);
    }

    /**
     * 加载楼层内商品
     *
     * @param floorCode 楼层id
     * @param content   楼层内容
     */
    private void loadGoodsFloor(String floorCode, CmsModel.CmsContent content) {
        // The content is only checked for null; the request itself is built from the page-level
        // poi and station values.
        if (content == null) {
            return;
        }
        // The floor code set on the task is read back in onNetResult to route the goods to the
        // right adapter.
        GoodsFloorTask goodsFloorTask = new GoodsFloorTask(poiId, stationLongitude, stationLatitude);
        goodsFloorTask.setId(20);
        goodsFloorTask.setFloorCode(floorCode);
        executeNetTask(goodsFloorTask);
    }

    /**
     * 加载楼层商品角标
     *
     * @param modelCode     楼层编码
     * @param floorCode     楼层id
     * @param goodsMetaList 商品列表
     */
    private void loadGoodsLabels(String modelCode, String floorCode, List<GoodsLabelMeta> goodsMetaList) {
        if (goodsMetaList == null) {
            return;
        }

        // Labels are requested in pages of 20 metas, one task per page.
        int pageSize = 20;
        double totalSize = PriceUtils.toDouble(String.valueOf(goodsMetaList.size()));
        // Example: 45 metas gives ceil(45 / 20) = 3 pages, covering indexes 0–19, 20–39 and 40–44.
        // An empty list gives 0 pages and no request.
        int totalPage = (int) Math.ceil(totalSize / pageSize);

        for (int pageNo = 0; pageNo < totalPage; pageNo++) {
            List<GoodsLabelMeta> metaList = new ArrayList<>();
            for (int index = pageNo * pageSize; index < (pageNo + 1) * pageSize; index++) {
                // The last page stops at the list end; null metas are skipped, so a page can hold
                // fewer than 20.
                if (index < goodsMetaList.size()) {
                    GoodsLabelMeta meta = goodsMetaList.get(index);
                    if (meta != null) {
                        metaList.add(meta);
                    }
                }
            }
            // Every page carries the same model and floor codes, so each reply is bound separately
            // to the same adapter in bindGlobalLabels.
            GoodsLabelTask goodsLabelTask = new GoodsLabelTask(metaList, "2023", ChannelEnvUtils.getStoreParams());
            goodsLabelTask.setId(32);
            goodsLabelTask.setModelCode(modelCode);
            goodsLabelTask.setFloorCode(floorCode);
            executeNetTask(goodsLabelTask);
        }

    }

    /**
     * 渲染楼层列表
     *
     * @param floorList 楼层列表
     */
    private void renderFloors(List<CmsModel> floorList) {
        //先清空
        clearAdapters();
        //判数据类型
        if (floorList == null || floorList.isEmpty()) {
            // The old adapters are already gone at this point, so a missing list leaves only the
            // error layout visible.
            errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        //更新
        errorLayout.setVisibility(View.GONE);
        // Floors with no model code, or with a code not listed below, are skipped without creating
        // an adapter.
        for (CmsModel floorModel : floorList) {
            //判空
            if (floorModel == null) {
                continue;
            }
            //楼层编码
            String modelFullCode = floorModel.getModelFullCode();
            // The model code picks the floor type; it also becomes part of every key built for
            // that floor.
            if (TextUtils.isEmpty(modelFullCode)) {
                continue;
            }
            //TAG
            List<CmsModel.CmsContent> contentList = floorModel.getTag();
            // Only the first tag content feeds the background colour. modelIndex comes from
            // indexOf, which returns the first position equal to this model under equals.
            CmsModel.CmsContent content = contentList == null || contentList.isEmpty() ? null : contentList.get(0);
            //楼层位置
            int modelIndex = floorList.indexOf(floorModel);
            //添加楼层
            switch (modelFullCode) {
                // A tag floor gets one adapter for all of its contents.
                case "sbsn_pdy_focus":
                    addTagAdapter(contentList, modelFullCode, modelIndex);
                    break;
                case "sbsn_pdy_eadv1":
                    //商品
                    addGoodsAdapter(contentList, modelFullCode, modelIndex);
                    break;
                case "sbsn_pdy_bgc":
                    //页面背景色
                    floorColor = content == null ? "" : content.getColor();
                    // parseColor throws on an unrecognised colour string; the catch then falls
                    // back to the same default grey used when no colour is set.
                    try {
                        int bgColor = !TextUtils.isEmpty(floorColor) ?
                                Color.parseColor(floorColor) :
                                getResources().getColor(R.color.pub_color_F2F2F2);
                        contentRecyclerView.setBackgroundColor(bgColor);
                    } catch (Exception e) {
                        contentRecyclerView.setBackgroundColor(getResources().getColor(R.color.pub_color_F2F2F2));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 渲染商品列表
     *
     * @param modelCode  楼层编码
     * @param goodsList  商品列表
     * @param labelModel 商品角标
     */
    private void handleGoods(String modelCode, List<SaleGoods> goodsList,
                             List<GoodsLabelMeta> labelModel) {
        // A null list (failed request or missing data) removes this floor and the floating header
        // and adds a placeholder. An empty list only removes the floor.
        if (goodsList == null) {
            //移除本楼层
            removeKeyedAdapter(modelCode);
            //隐藏悬浮头
            removeAdapter(headerAdapter);
            //添加占位Adapter
            addPlaceholderAdapter();
        } else if (goodsList.size() < 1) {
            //当前楼层无数据，移除本楼层
            removeKeyedAdapter(modelCode);
        } else {
            // Every non-null goods item is flagged with setManual(true) before the adapter
            // receives the list.
            for (SaleGoods goods : goodsList) {
                if (goods == null) {
                    continue;
                }
                goods.setManual(true);
            }
            //当前楼层有数据
            DelegateAdapter.Adapter adapter = adapterMap.get(modelCode);
            // If the floor was removed or replaced by a newer render, the key finds nothing and
            // the reply is ignored. The adapter's own key then becomes the floor code for the
            // label requests.
            if (adapter instanceof GoodsFloorAdapter) {
                //更新商品
                ((GoodsFloorAdapter) adapter).setGoodsList(goodsList);
                //查询角标
                loadGoodsLabels("", modelCode, labelModel);
            }
        }
    }

    /**
     * 保存门店状态
     *
     * @param statusList 门店状态
     */
    private void saveMarketStatus(List<StoreMarketStatus> statusList) {
        // A null or empty list keeps the previous status, so isOnSale may still read an older
        // value.
        if (statusList == null || statusList.isEmpty()) {
            return;
        }
        // Only the first entry is used.
        marketStatus = statusList.get(0);
    }

    /**
     * 绑定优惠信息
     *
     * @param modeCode                楼层编码
     * @param promotionInfoResponse   优惠信息
     */
    private void bindPromotion(String modeCode, PromotionInfoResponse promotionInfoResponse) {
        // Each missing level of the response ends the method without touching any adapter.
        if (promotionInfoResponse == null) {
            return;
        }
        PromotionInfoResponse.PromotionInfoData resultData = promotionInfoResponse.getResultData();
        if (resultData == null) {
            return;
        }
        List<PromotionInfo> promotionInfos = resultData.getPromotionInfos();
        if (promotionInfos == null || promotionInfos.isEmpty()) {
            return;
        }
        // Promotions only reach a goods floor adapter stored under this floor code; any other
        // match is ignored.
        DelegateAdapter.Adapter adapter = adapterMap.get(modeCode);
        if (adapter instanceof GoodsFloorAdapter) {
            ((GoodsFloorAdapter) adapter).setPromotionInfos(promotionInfos);
        }
    }

    /**
     * 绑定角标
     *
     * @param modelCode    楼层编码
     * @param floorCode    楼层id
     * @param labelListMap 角标
     */
    private void bindGlobalLabels(String modelCode, String floorCode, LinkedHashMap<String, GlobalLabel> labelListMap) {
        // A null or empty map, such as a failed label page, leaves the adapter's labels as they
        // were.
        if (labelListMap == null || labelListMap.isEmpty()) {
            return;
        }
        // The lookup uses the floor code, not the model code, because goods adapters are stored
        // under their floor code.
        DelegateAdapter.Adapter adapter = adapterMap.get(floorCode);
        if (adapter instanceof GoodsFloorAdapter) {
            ((GoodsFloorAdapter) adapter).setGlobalLabels(labelListMap);
        }
    }

    /**
     * 加载TAG
     *
     * @param contentList 内容列表
     * @param modelCode   楼层编码
     * @param modelIndex  楼层位置
     */
    private void addTagAdapter(List<CmsModel.CmsContent> contentList, String modelCode, int modelIndex) {
        // A null or empty list adds no tag floor.
        if (contentList == null || contentList.isEmpty()) {
            return;
        }
        //移除elementDesc中不含当前编码的内容
        String newCustomerArea = ChannelEnvUtils.getNewCustomerArea();
        // The contents are filtered in place, so the list held by the CmsModel shrinks too. Null
        // contents and contents with an empty elementDesc are kept.
        Iterator<CmsModel.CmsContent> iterator = contentList.iterator();
        while (iterator.hasNext()) {
            CmsModel.CmsContent content = iterator.next();
            if (content == null) {
                continue;
            }
            String elementDesc = content.getElementDesc();
            if (TextUtils.isEmpty(elementDesc)) {
                continue;
            }
            // Example: elementDesc "A1,B2" with area "B2" is kept, while area "C3" removes it. The
            // match is exact, so " B2" with a space would not match.
            String[] split = elementDesc.split(",");
            // When the area is empty nothing is filtered.
            if (!TextUtils.isEmpty(newCustomerArea) && !Arrays.asList(split).contains(newCustomerArea)) {
                iterator.remove();
            }
        }
        // If filtering removed everything, no tag floor is added.
        if (contentList.isEmpty()) {
            return;
        }
        //加载楼层adapter
        FloorTagAdapter tagAdapter = new FloorTagAdapter(this, contentList);
        tagAdapter.setOnLinkClickListener(this);

        // A tag floor is keyed with tag index 0, e.g.
        // modelCode=sbsn_pdy_focus&modelIndex=0&tagIndex=0&floorFlag=0.
        String floorCode = buildFloorCode(modelCode, modelIndex, 0, 0);
        addKeyedAdapter(tagAdapter, floorCode);
    }

    /**
     * 加载楼层
     *
     * @param contentList 内容列表
     * @param modelCode   楼层编码
     * @param modelIndex  楼层位置
     */
    private void addGoodsAdapter(List<CmsModel.CmsContent> contentList, String modelCode, int modelIndex) {
        // A null or empty list adds no goods floor and starts no request.
        if (contentList == null || contentList.isEmpty()) {
            return;
        }
        // Each non-null content becomes its own goods adapter and its own goods request.
        for (CmsModel.CmsContent content : contentList) {
            //判空
            if (content == null) {
                continue;
            }
            //楼层适配器
            GoodsFloorAdapter goodsFloorAdapter = new GoodsFloorAdapter(this);
            // The activity serves as the adapter's cart handler, sale-state source and goods click
            // handler.
            goodsFloorAdapter.setCartClickListener((OnCartClickListener) this);
            goodsFloorAdapter.setSaleStateProvider((SaleStateProvider) this);
            goodsFloorAdapter.setGoodsClickListener((OnGoodsClickListener) this);
            // The tag index comes from indexOf, the first content equal under equals. Example:
            // model index 2 and the second content give
            // modelCode=sbsn_pdy_eadv1&modelIndex=2&tagIndex=1&floorFlag=0.
            String floorCode = buildFloorCode(modelCode, modelIndex,
                    contentList.indexOf(content), 0);
            // The goods request for this floor is sent only after the adapter is stored, so the
            // reply always finds a key, unless the page is re-rendered first.
            addKeyedAdapter(goodsFloorAdapter, floorCode);
            //悬浮头
            addHeaderAdapter();
            //查询楼层商品
            loadGoodsFloor(floorCode, content);
        }
    }

    /**
     * 悬浮头Adapter
     */
    private void addHeaderAdapter() {
        // The header key is always modelCode=&modelIndex=-1&tagIndex=-1&floorFlag=0, so only the
        // first goods floor after a clear adds a header. Later goods floors return here.
        if (adapterMap.containsKey(buildFloorCode("", noIndex, noIndex, 0))) {
            return;
        }
        //Adapter
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        // The header uses a plain linear layout helper; the last argument is passed as false.
        headerAdapter = new HeaderAdapter(this, layoutHelper, false);
        String floorCode = buildFloorCode("", noIndex, noIndex, 0);
        addKeyedAdapter(headerAdapter, floorCode);
    }

    /**
     * 占位Adapter
     */
    private void addPlaceholderAdapter() {
        // Every placeholder uses the same key, built with all indexes -1.
        PlaceholderAdapter placeholderAdapter = new PlaceholderAdapter(this);
        String floorCode = buildFloorCode("", noIndex, noIndex, noIndex);
        addKeyedAdapter(placeholderAdapter, floorCode);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the more button and the go-top icon also arrive here but match no branch, so
        // they have no effect.
        int vid = v.getId();
        if (vid == R.id.common_back) {
            finish();
        } else if (vid == R.id.common_cart) {
            //跳转至购物车
            ChannelRouteUtils.goCart(this);
        } else if (vid == R.id.retry) {
            // 重新加载
            retryLoad();
        }
    }

    /**
     * Only guards against a finishing activity; nothing is loaded.
     */
    public void onLoadMore(RecyclerView recyclerView) {
        if (isFinishing()) {
            return;
        }

    }

    /**
     * Only guards against a finishing activity; nothing is refreshed.
     */
    public void onRefreshData(RecyclerView recyclerView) {
        if (isFinishing()) {
            return;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The error layout is only shown here, never hidden, so a later return of the network
        // leaves it visible until a floor list renders.
        if (!isNetworkAvailable()) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed and the service cleared so cart callbacks stop reaching this
        // activity, and addGoodsToCart returns early afterwards.
        if (shopcartService != null) {
            shopcartService.removeChangeListener(this);
            shopcartService = null;
        }
        cartAnimate = null;
    }

    /**
     * 返回页面统计信息
     */
    @Override
    public StatisticsData getPageStatisticsData() {
        // Built once on first request; the poi id is read at that moment, and later changes are
        // not reflected.
        if (pageStatisticsData == null) {
            pageStatisticsData = new PageStatisticsData();
            pageStatisticsData.setPageUrl(getClass().getName());
            pageStatisticsData.setLayer1("10003");
            pageStatisticsData.setLayer2("null");
            pageStatisticsData.setLayer3("100043/null");
            pageStatisticsData.setLayer4("");
            pageStatisticsData.setLayer5("null");
            pageStatisticsData.setLayer6("null");
            pageStatisticsData.setLayer7("null");
            Map<String, String> param = new HashMap<>();
            param.put("poiid", ChannelEnvUtils.getPoiId());
            pageStatisticsData.setExtraParams(param);
        }
        return pageStatisticsData;
    }

    @Override
    public boolean isOnSale() {
        // A missing store status counts as on sale. Otherwise the status decides, and a member
        // result counts only when present and marked as a member.
        return marketStatus == null || marketStatus.isOnSale(enjoyProMemberResult != null && enjoyProMemberResult.isEnjoyProMember());
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int scrollX, int scrollY) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public int getGoodsPosition(SaleGoods uiData) {
        // Always reports position 0, whatever goods item is passed.
        return 0;
    }

    @Override
    public void addGoodsToCart(int type, SaleGoods goods, ImageView view, OnUpdateCartGoodsListener<SaleGoods> listener) {
        // A missing service, cart model or goods item, or a tap that ClickUtils.isFastClick flags
        // as too fast, ends the call before any cart state changes.
        if (shopcartService == null || shopCartModel == null || goods == null || ClickUtils.isFastClick()) {
            return;
        }
        // 保存购物车状态，通知楼层刷新
        cartAction.setOrigin(type);
        // The goods item and the listener are recorded in cartAction before the login check, so
        // they are set even when the user is sent to log in.
        cartAction.setGoods(goods);
        cartAction.setOnUpdateCartGoodsListener(listener);
        // The animator is rebuilt if onDestroy cleared it.
        if (cartAnimate == null) {
            cartAnimate = new OptCartAnimate(this);
        }
        // The animation runs from the tapped image to the cart button; the drawable is read from
        // the view, so the view must not be null.
        cartAnimate.setViewParam(view, cartLayout, 0, 0, view.getDrawable());
        // Only goods with the shock VIP price or flash-sale flag need a login; anything else is
        // added without one.
        if (!isLogin() && (goods.isShockVipPrice() || goods.isFlashSale())) {
            gotoLogin();
            return;
        }

        //加入购物车
        if (shopCartModel.existCartGoods(goods) != null) {
            // The goods item is already in the cart, so a modify request is built instead of an
            // add.
            String params = CartParamsBuilder.buildModifyParams(shopCartModel, goods, true, "-");
            // Success only plays the animation; the cart model itself is refreshed through
            // onChange from the cart service.
            shopcartService.modifyShopcartAndQueryDetail2(params, new ShopcartService.OnCartResult2() {
                @Override
                public void onBegin() {

                }

                @Override
                public void onSuccess(Object result) {
                    // The result is cast to String without a check, though animateCart ignores its
                    // value.
                    animateCart((String) result);
                }

                @Override
                public void onFailed(String failedMsg, int failedCode) {

                }

                // Errors are only logged, and only while the activity is still alive; failures are
                // ignored.
                @Override
                public void onError(String errorInfo, int errorCode) {
                    if (isFinishing()) {
                        return;
                    }
                    SuningLog.d(FlashSaleDailyActivity.this, "code=" + errorCode + ",error=" + errorInfo);
                }

                // Skips the animation when the page is finishing or onDestroy has already cleared
                // the animator.
                private void animateCart(String result) {
                    if (isFinishing() || cartAnimate == null) {
                        return;
                    }
                    cartAnimate.startAnimate();
                }
            });
        } else {
            // A goods item not yet in the cart is added with fixed source parameters.
            String params = CartParamsBuilder.buildAddParams(goods, "ns282", "-", "channel");
            // The callbacks behave like the modify branch: animate on success, log on error,
            // nothing on failure.
            shopcartService.addShopcartAndQueryDetail2(params, new ShopcartService.OnCartResult2() {
                @Override
                public void onBegin() {

                }

                @Override
                public void onSuccess(Object result) {
                    animateCart((String) result);
                }

                @Override
                public void onFailed(String failedMsg, int failedCode) {

                }

                @Override
                public void onError(String errorInfo, int errorCode) {
                    if (isFinishing()) {
                        return;
                    }
                    SuningLog.d(FlashSaleDailyActivity.this, "code=" + errorCode + ",error=" + errorInfo);
                }

                private void animateCart(String result) {
                    if (isFinishing() || cartAnimate == null) {
                        return;
                    }
                    cartAnimate.startAnimate();
                }
            });
        }
    }

    @Override
    public void openGoodsDetail(int type, SaleGoods goods, OnUpdateCartGoodsListener<SaleGoods> listener) {
        //判空
        if (goods == null) {
            return;
        }
        // Null goods are ignored; type and listener are not used.
        ChannelRouteUtils.openGoodsDetail(this, goods);
    }

    @Override
    public void openLink(int type, String url) {
        // Empty or null links are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ChannelRouteUtils.openLink(this, url);
    }

    @Override
    public void onChange(String result, int errorCode) {
        // Empty results keep the current cart model.
        if (isFinishing() || TextUtils.isEmpty(result)) {
            return;
        }
        SuningLog.d(this, "cartInfo=" + result + ",errorCode=" + errorCode);
        try {
            // A parse failure keeps the previous model, so existCartGoods keeps using the last
            // good cart state.
            shopCartModel = JSON.parseObject(result, ShopCartModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTotalQtyChange(String result, int errorCode) {
        if (isFinishing() || TextUtils.isEmpty(result)) {
            return;
        }
        // The badge follows the parsed count.
        int goodsCount = PriceUtils.parseInt(result);
        // Example: "5" shows "5", "150" shows "99+", and "0" or a negative value hides the badge.
        if (goodsCount > 0 && goodsCount <= 99) {
            cartCountView.setText(result);
        } else if (goodsCount > 99) {
            cartCountView.setText("99+");
        }
        // Visibility is set apart from the text, so a hidden badge keeps its old text.
        cartCountView.setVisibility(goodsCount <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 添加Adapter
     *
     * @param adapter 适配器
     * @param key     Key
     */
    public void addKeyedAdapter(DelegateAdapter.Adapter adapter, String key) {
        // Adding is silently skipped before initView creates the delegate adapter.
        if (delegateAdapter == null || adapter == null) {
            return;
        }
        // The key is stored before the delegate adapter adds the adapter, so later lookups by
        // floor code find it.
        adapterMap.put(key, adapter);
        delegateAdapter.addAdapter(adapter);
    }

    /**
     * 移除Adapter
     *
     * @param key key
     */
    public void removeKeyedAdapter(String key) {
        // An empty key, or a key with no stored adapter, is ignored.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The adapter is removed from the delegate first and then from the map, so it leaves both
        // the layout and future lookups.
        DelegateAdapter.Adapter adapter = adapterMap.get(key);
        if (adapter == null) {
            return;
        }
        // Unlike addKeyedAdapter, this path does not check delegateAdapter for null; it relies on
        // initView having run.
        delegateAdapter.removeAdapter(adapter);
        adapterMap.remove(key);
    }

    /**
     * 清空所有Adapter
     */
    private void clearAdapters() {
        // Both the key map and the delegate adapter are emptied, so replies for old floor codes
        // match nothing afterwards.
        adapterMap.clear();
        delegateAdapter.clear();
    }

    /**
     * 移除Adapter
     *
     * @param adapter 适配器
     */
    public void removeAdapter(DelegateAdapter.Adapter adapter) {
        // Removes only from the delegate adapter. Any key for it stays in adapterMap, so the
        // header key still blocks addHeaderAdapter until clearAdapters runs.
        if (delegateAdapter == null || adapter == null) {
            return;
        }
        delegateAdapter.removeAdapter(adapter);
    }

    /**
     * 生成楼层的key
     *
     * @param modelCode 楼层编码
     * @param modelTag  楼层索引
     * @param floorTag  子层索引
     * @param headerTag 悬浮头tag
     * @return 楼层、子层TAG
     */
    private String buildFloorCode(String modelCode, int modelTag, int floorTag, int headerTag) {
        // The default locale is used to format the integer indexes; keys stay consistent because
        // every key is built by this method.
        String floorCode = String.format(Locale.getDefault(), floorCodeFormat, modelCode, modelTag, floorTag, headerTag);
        SuningLog.d(this, "floorCode:" + floorCode);
        return floorCode;
    }

    /**
     * 网络重新加载
     */
    private void retryLoad() {
        //重新加载楼层列表
        loadFloorList(TextUtils.isEmpty(cmsUrl) ? "" : cmsUrl);
    }

    private void setupExtras() {
    }
}
