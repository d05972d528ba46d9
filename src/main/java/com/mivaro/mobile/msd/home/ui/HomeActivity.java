/*
 * Builds the home screen from one JSON payload, then fills in commodity prices one page at a time.
 * refreshIfNeeded, called from onResume or from an address-change message, starts a load through
 * loadHomeInfo2. loadHomeInfo2 resets the price state and sends a HomeInfoRequest tied to
 * mHandler. The handler's 4100 case parses banners, function buttons and floors, rebuilds the
 * views, flattens all floor commodities and calls requestPrices. Each paged price reply advances
 * curPricePage and appends to the shared priceModel; after the last page, every floor adapter is
 * refreshed. The address title, banner auto-cycling, pull-to-refresh and double-back-to-exit run
 * alongside this flow.
 */
package com.mivaro.mobile.msd.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.utils.NetUtils;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.common.callback.ActivityCallback;
import com.mivaro.mobile.msd.common.callback.ActivityCallbackRegistry;
import com.mivaro.mobile.msd.common.callback.AddressCallback;
import com.mivaro.mobile.msd.home.adapter.FloorGoodsAdapter;
import com.mivaro.mobile.msd.home.adapter.HomeFunctionAreaAdapter;
import com.mivaro.mobile.msd.home.model.AddressInfo;
import com.mivaro.mobile.msd.base.home.customview.FloorScrollView;
import com.mivaro.mobile.msd.base.home.customview.PullToRefreshScrollView;
import com.mivaro.mobile.msd.base.home.customview.bannerview.Indicators.PagerIndicator;
import com.mivaro.mobile.msd.base.home.customview.bannerview.SliderLayout;
import com.mivaro.mobile.msd.base.home.customview.bannerview.SliderLayout.PresetIndicators;
import com.mivaro.mobile.msd.base.home.customview.bannerview.SliderTypes.BaseSliderView;
import com.mivaro.mobile.msd.base.home.customview.bannerview.SliderTypes.BaseSliderView.ScaleType;
import com.mivaro.mobile.msd.base.home.customview.bannerview.SliderTypes.BaseSliderView.OnSliderClickListener;
import com.mivaro.mobile.msd.home.view.bannerview.SliderTypes.TextSliderView;
import com.mivaro.mobile.msd.home.view.bannerview.Tricks.OnPageChangeListener;
import com.mivaro.mobile.msd.base.home.customview.bannerview.animation.SliderAnimation;
import com.mivaro.mobile.msd.host.location.util.ActivityUtils;
import com.mivaro.mobile.msd.mixsearch.ui.GoSearchActivity;
import com.mivaro.mobile.msd.model.Advertising;
import com.mivaro.mobile.msd.model.home.FloorBean;
import com.mivaro.mobile.msd.model.home.FloorCommodityBean;
import com.mivaro.mobile.msd.model.home.HomeFunctionAreaBean;
import com.mivaro.mobile.msd.myebuy.addressmanager.ui.ReceiveAddrChangeListActivity;
import com.mivaro.mobile.msd.statistics.StatisticsConstants;
import com.mivaro.mobile.msd.supermarket.model.PriceModel;
import com.mivaro.mobile.msd.supermarket.request.PriceRequest;
import com.mivaro.mobile.msd.utils.AsyncImageLoader.CacheType;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import com.mivaro.mobile.msd.view.GridViewForScrollView;
import com.mivaro.mobile.msd.worthbuy.util.CommodityParamBuilder;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.statistics.StatisticsProcessor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeActivity extends BaseFragmentActivity implements View.OnClickListener, ActivityCallback, AddressCallback, OnSliderClickListener,
        OnPageChangeListener {

    private static String TAG = "HomeFloorActivity";

    private PullToRefreshScrollView refreshView;
    SliderLayout bannerSlider;
    private FloorScrollView scrollView;
    private LinearLayout contentLayout;
    private LinearLayout floorContainer;

    Context context;
    private TextView addressView;
    private ImageView searchButton;
    private RelativeLayout addressLayout;
    private ImageLoader imageLoader;

    /**
     * Replaced wholesale by parseFloors; rebuildViews and computeCommodities both read it in the
     * order the server sent.
     */
    private List<FloorBean> floorBeans = new ArrayList<FloorBean>();
    List<HomeFunctionAreaBean> functionAreas = new ArrayList<HomeFunctionAreaBean>();
    /**
     * Its size also controls banner cycling: with exactly one entry, auto-cycle is stopped and
     * resumeBanner leaves it stopped.
     */
    private List<Advertising> banners = new ArrayList<Advertising>();

    // prices
    private List<FloorCommodityBean> commodities = new ArrayList<FloorCommodityBean>();
    /**
     * Holds one adapter per floor actually displayed, in display order; floors skipped for having
     * no commodities have no entry here.
     */
    private List<FloorGoodsAdapter> goodsAdapters = new ArrayList<FloorGoodsAdapter>();
    /**
     * A single instance shared with every FloorGoodsAdapter, so prices appended here become
     * visible once the adapters are notified.
     */
    private PriceModel priceModel = new PriceModel();

    /**
     * Paging state: pageCount is the index of the last page, and curPricePage runs from 0 up to
     * pageCount inclusive, so the last page holds the remaining commodities.
     */
    private int commodityCount = 0; //商品总数
    /**
     * Example: 45 commodities give pageCount (45-1)/20 = 2, so three requests cover ranges 0-20,
     * 20-40 and 40-45.
     */
    private int pageSize = 20; //每页个数
    private int pageCount = 0; //总页数
    /**
     * Reset to 0 by resetPriceState before each home load, and advanced by one as each price page
     * arrives.
     */
    private int curPricePage = 0;

    /**
     * Time of the last back press that showed the exit toast; compared against the 1500 ms window
     * in onKeyDown.
     */
    private long lastBackPressTime = 0;

    @Override
    public void handleMessage(Message msg) {
        // Messages can still arrive after the activity starts finishing; dropping them avoids
        // touching views that are being torn down.
        if (isFinishing()) {
            return;
        }
        switch (msg.what) {
            // Parsing must come before computeCommodities, and that before requestPrices, because
            // the price paging reads the commodity list and counts built from the parsed floors.
            case 4100:
                JSONObject json = (JSONObject) msg.obj;
                parseHomeData(json);
                computeCommodities(); // 计算商品总数
                requestPrices(); // 请求价格
                break;
            // The scroll content is hidden and the loading view is replaced by an error view whose
            // reload button retries the load.
            case 4101:
                refreshView.setVisibility(View.INVISIBLE);
                refreshView.onRefreshComplete(); // 刷新完成提示
                hideInnerLoadView();
                showHomeError2();
                break;
            case 32768: // 地址回调
                refreshIfNeeded();
                updateAddress();
                break;
            case 80000: // 分页请求返回
                // Incremented before appendPrices, so after the reply for page p the counter
                // already names page p+1, the next page to request.
                curPricePage += 1;
                appendPrices((PriceModel) msg.obj);
                break;
            case 80001: // 分页请求返回
                curPricePage += 1;
                appendPrices((PriceModel) msg.obj);
                break;
            case 291: // 取消登录
                LogX.i(this, "=============>CANCEL_LOGIN_UNJUMP ");
                break;
        }
    }

    /**
     * Flattens all floors in order, so a page range covers commodities across floor boundaries.
     * With zero commodities, (0-1)/20 is 0 in Java integer division, so pageCount is 0 and
     * requestPrices asks for the empty range 0-0.
     */
    private void computeCommodities() {
        commodities.clear();
        for (FloorBean floorBean : floorBeans) {
            List<FloorCommodityBean> curFloor = floorBean.getFloorCommodityList();
            if (curFloor != null) {
                commodities.addAll(curFloor);
            }
        }
        commodityCount = commodities.size();
        pageCount = (commodityCount - 1) / pageSize;
    }

    private void parseHomeData(JSONObject json) {
        // Each list is serialised back to a string so the Gson parsers below can read it with a
        // type token.
        String bannerJSon = json.optJSONArray("firstAdList").toString();
        String functionAreaJSon = json.optJSONArray("buttonList").toString();
        String floorJson = json.optJSONArray("floorList").toString();

        parseBanners(bannerJSon);
        parseFunctionAreas(functionAreaJSon);
        parseFloors(floorJson);

        // Views are rebuilt before any price arrives; adapters start with the shared, still-empty
        // priceModel.
        rebuildViews();
        refreshComplete();
    }

    /**
     * 重建视图
     */
    private void rebuildViews() {
        // Clearing the container and the adapter list first keeps a reload from stacking a second
        // copy of every section.
        if (floorContainer != null) {
            floorContainer.removeAllViews(); // 移除所有子视图
        }
        goodsAdapters.clear();
        addBannerView();
        addFunctionArea();
        addFloorViews();
    }

    private void parseFloors(String json) {
        // FloorListTypeToken supplies the generic list type Gson needs to produce FloorBean
        // elements.
        Type type = new FloorListTypeToken(this).getType();
        Gson gson = new Gson();
        ArrayList<FloorBean> javaObject = gson.fromJson(json, type);
        floorBeans.clear();
        floorBeans.addAll(javaObject);
    }

    private void parseFunctionAreas(String json) {

        Type type = new FunctionAreaListTypeToken(this).getType();
        Gson gson = new Gson();
        List<HomeFunctionAreaBean> javaObject = gson.fromJson(json, type);
        // At most 10 buttons are kept; entries beyond the first 10 are dropped.
        if (javaObject.size() > 10) {
            javaObject = javaObject.subList(0, 10);
            LogX.d(TAG, javaObject.size() + "");
        }
        functionAreas.clear();
        functionAreas.addAll(javaObject);
    }

    private void parseBanners(String json) {
        Type type = new BannerListTypeToken(this).getType();
        Gson gson = new Gson();
        ArrayList<Advertising> javaObject = gson.fromJson(json, type);
        banners.clear();
        banners.addAll(javaObject);
    }

    /**
	 * App启动,初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

        // initImageLoader sets context and registers this activity for callbacks; initViews and
        // the HomeInitializer below rely on context being set.
        initImageLoader();
        initViews();

        //显示加载中...
        displayInnerLoadView();
        // With a successful stored location the store is synced from that address; otherwise a
        // fresh location request starts.
        if(SuningEBuyApplication.getInstance().mAddressInfo.isLSBSuccessful()){
            ActivityCallbackRegistry.getInstance().syncStoreByAddress();
        } else {
            ActivityCallbackRegistry.getInstance().startLocation();
        }
        new com.mivaro.mobile.msd.home.init.HomeInitializer(context);
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogX.d(TAG, "onSaveInstanceState-->");
        super.onSaveInstanceState(outState);
    }

	/**
	 * 页面可见，获取最新地址，检查是否需要刷新数据
	 */
	@Override
	protected void onResume() {
		super.onResume();
		LogX.d(TAG, "onResume-->\uff1a ");
        resumeBanner();
        updateAddress();
        refreshIfNeeded();
	}

    private void resumeBanner() {
        // A single banner is never cycled; zero or two or more banners are.
        if (bannerSlider != null && banners.size() != 1) {
            bannerSlider.startAutoCycle();
        }
    }

    private void pauseBanner() {
        if (bannerSlider != null) {
            bannerSlider.stopAutoCycle();
        }
    }

    /**
     * 更新标题栏地址
     */
    private void updateAddress() {
        AddressInfo mAddressInfo = SuningEBuyApplication.getInstance().mAddressInfo;
        LogX.d(TAG, "setTitleAddress--" + mAddressInfo.toString());
        setAddressText(mAddressInfo.getAddress());
    }

    private void setAddressText(String address) {
        String titleInfo = address;
        // An empty or null address shows a fixed placeholder text in its place.
        if (TextUtils.isEmpty(address)) {
            titleInfo = "\u5b9a\u4f4d\u4e2d";
        }
        addressView.setText(titleInfo);
    }

    @Override
    protected void onPause() {
        LogX.d(TAG, "onPause-->");
        super.onPause();
    }

    @Override
    protected void onStop() {
        LogX.d(TAG, "onStop-->");
        // Cycling stops while the screen is hidden and restarts through resumeBanner in onResume.
        pauseBanner();
        super.onStop();
    }

    private void clearFloors() {
        if (bannerSlider != null) {
            bannerSlider.removeAllSliders();
            bannerSlider.stopAutoCycle();
        }
        if (floorBeans != null) {
            floorBeans.clear();
        }
    }

    private void clearFunctionAreas() {
        if (functionAreas != null) {
            functionAreas.clear();
        }
    }

    private void clearData() {
        if (floorBeans != null) {
            floorBeans.clear();
        }
        if (goodsAdapters != null) {
            goodsAdapters.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogX.d(TAG, "onDestroy-->");
        // Cleanup runs after super.onDestroy and undoes the registration made in initImageLoader.
        releaseResources();
    }

    /**
     * 释放资源
     */
    private void releaseResources() {
        ActivityCallbackRegistry.getInstance().unregister(this);
        clearFloors();
        clearFunctionAreas();
        clearData();
        scrollView.removeAllViews();
    }

    /**
     * 分页请求价格
     */
    private void requestPrices() {
        CommodityParamBuilder builder = new CommodityParamBuilder();
        // Example with pageCount 2 and 45 commodities: page 0 gives 0-20, page 1 gives 20-40, and
        // page 2, the last, ends at commodityCount, giving 40-45.
        int begin = curPricePage * pageSize;
        int end = curPricePage < pageCount ? (curPricePage + 1) * pageSize : commodityCount;
        LogX.d(TAG, " requestPrice() begin = " + begin + " , end = " + end);
        List<FloorCommodityBean> pagedFloors = builder.getPageCommodities(commodities, begin, end);
        String jsonString = builder.buildPriceParams(pagedFloors);
        PriceRequest request = new PriceRequest(mHandler);
        request.sendRequest(jsonString);
    }

    private void appendPrices(PriceModel curModel) {
        // A null or empty reply returns here, so no further page is requested and updatePriceViews
        // is not called for this load.
        if (curModel == null || curModel.getPrice().size() <= 0) {
            return;
        }
        priceModel.getPrice().addAll(curModel.getPrice());
        LogX.d(TAG, " appendPrice mCurPricePage = " + curPricePage + " , mAllPricePageCount = " + pageCount);
        // With pageCount 2, the reply to page 2 raises curPricePage to 3, which passes this test,
        // so views update only after every page has arrived.
        if (curPricePage > pageCount) {
            updatePriceViews(); // 更新价格区域
        } else {
            requestPrices();
        }
    }

    /**
     * 判断是否需要从服务器拉取数据；
     */
    private void refreshIfNeeded() {
        boolean isNeedData = isNeedLoadData();
        boolean isHomeDataSyn = ActivityCallbackRegistry.getInstance().isHomeDataSyn();
        LogX.d(TAG, "checkStore() isNeedData: " + isNeedData + " , isHomeDataSyn: " + isHomeDataSyn);
        // A load needs both flags; clearing the sync flag first means later onResume or address
        // messages do not start another load until the flag is set again.
        if (isNeedData && isHomeDataSyn) {
            ActivityCallbackRegistry.getInstance().setHomeDataSyn(false);
            displayInnerLoadView();
            loadHomeInfo2();
        }
    }

    /**
     * 重新加载,刷新基础信息数据
     */
    final void loadHomeInfo2() {
        updateAddress();
        // Clears the old prices and page counter, so prices from the previous load are not mixed
        // with the new paging.
        resetPriceState();
        com.mivaro.mobile.msd.home.request.HomeInfoRequest request = new com.mivaro.mobile.msd.home.request.HomeInfoRequest(mHandler);
        String mCityCode = SuningEBuyApplication.getInstance().mAddressInfo.getMdmCityCode();
        LogX.d(TAG, "loadHomeInfo() mCityCode: " + mCityCode);
        request.requestHomeInfo(mCityCode);

    }

    /**
     * 重置价格相关的状态
     */
    private void resetPriceState() {
        curPricePage = 0;
        priceModel.getPrice().clear();
    }

    private void initImageLoader() {
        // context is assigned here and later used by the view builders and HomeInitializer, so
        // this method must run first.
        context = this;
        imageLoader = new ImageLoader(context);
        imageLoader.setBitmapCacheType(CacheType.MEMORY_SDCARD);

        //注册ActivityCallback
        ActivityCallbackRegistry.getInstance().register(this);

    }

    private void initViews() {
        checkNetworkState();
        addHeaderRoofView();
        findAddressViews();
        // The loading overlay is attached to body_layout before the scroll view is set up.
        addInnerLoadView((RelativeLayout) findViewById(R.id.body_layout));
        initScrollView();
        initFloorContainer();
    }

    /**
     * 初始化主滚动体
     */
    private void initScrollView() {
        refreshView = (PullToRefreshScrollView) findViewById(R.id.refresh_view);
        // The scrolling view lives inside the pull-to-refresh wrapper; one content layout is added
        // to it and holds the floor container.
        scrollView = (FloorScrollView) refreshView.getRefreshableView();
        scrollView.setScrollListener(new HomeScrollListener(this));
        refreshView.setOnRefreshListener(new HomeRefreshListener(this));

        // Inflated with no parent, so the layout root's own layout parameters are not applied when
        // it is added to the scroll view.
        contentLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.content_layout, null);
        scrollView.addView(contentLayout);
    }

    public void refreshComplete() {
        Log.d(TAG, "refreshListViewComplete---to");
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
        // Both the pull-to-refresh and the first-load paths end here, hiding the loading view and
        // resuming banner cycling.
        resumeBanner();
        hideInnerLoadView();
    }

    /**
     * 初始化楼层容器
     */
    private void initFloorContainer() {
        floorContainer = (LinearLayout) contentLayout.findViewById(R.id.floor_container);
    }

    /**
     * 添加功能区域
     */
    private void addFunctionArea() {
        View functionArea = LayoutInflater.from(context).inflate(R.layout.view_function_area, null);
        GridViewForScrollView gridView = (GridViewForScrollView) functionArea.findViewById(R.id.function_area);
        gridView.setScrollable(false);
        HomeFunctionAreaAdapter adapter = new HomeFunctionAreaAdapter(functionAreas, context);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new FunctionAreaItemClickListener(this));

        int nCols;
        int size = functionAreas.size();
        // Column choice: 10 or 9 buttons and exactly 5 buttons use 5 columns, for example 10
        // making two full rows; 1 to 4 and 6 to 8 buttons use 4.
        if (size > 8 || size == 5) {
            nCols = 5;
        } else {
            nCols = 4;
        }
        gridView.setNumColumns(nCols);
        floorContainer.addView(functionArea);
    }

    /**
     * 添加横幅区域
     */
    private void addBannerView() {
        View bannerArea = LayoutInflater.from(context).inflate(R.layout.view_banner, null);
        bannerSlider = (SliderLayout) bannerArea.findViewById(R.id.slider);

        bannerSlider.setPresetTransformer(SliderLayout.Transformer.Default); // 默认
        bannerSlider.setPresetIndicator(PresetIndicators.Center_Bottom); // 默认
        bannerSlider.setCustomAnimation(new SliderAnimation());

        PagerIndicator indicator = (PagerIndicator) bannerArea.findViewById(R.id.banner_bark);
        bannerSlider.setCustomIndicator(indicator);
        // Each slide stays for 4000 ms before auto-cycling moves on.
        long delayTime = 4000L;
        bannerSlider.setDuration(delayTime); // 各链接之间间隔,自动悬停时间
        //滑动监听
        bannerSlider.addOnPageChangeListener(new BannerSlideListener(this));

        Map<String, String> urlMaps = new HashMap<String, String>();
        for (int i = 0; i < banners.size(); i++) {
            Advertising adBanner = banners.get(i);
            String url = adBanner.getImgurl(); // 资源地址
            urlMaps.put(url, adBanner.getUrl());
            TextSliderView textSliderView = new TextSliderView(context);
            // Each slider gets a click listener with its 1-based position, i + 1, and scales its
            // image to fit inside the view.
            textSliderView.description(adBanner.getNewUrl()).image(url).setScaleType(ScaleType.CenterInside).setOnSliderClickListener(new BannerClickListener(this, i + 1));

            Bundle bundle = new Bundle();
            textSliderView.bundle(bundle);
            // The image URL travels in the slider's bundle under the key "extra".
            textSliderView.getBundle().putString("extra", url); // 附带图片地址
            bannerSlider.addSlider(textSliderView);// 加入链接列表
        }

        // A lone banner stops cycling here, matching the one-banner rule in resumeBanner.
        if (banners.size() == 1) {
            bannerSlider.stopAutoCycle(); // 停止轮询播放
        }
        floorContainer.addView(bannerArea);
    }

    private void addFloorViews() {
        if (floorBeans == null || floorBeans.isEmpty()) {
            return;
        }

        int floorSize = floorBeans.size();
        for (int index = 0; index < floorSize; index++) {
            LogX.d(TAG, "updFloorView : i = " + index);
            FloorBean floorBean = floorBeans.get(index);
            // Floors with no commodities get no view and no adapter, so positions in goodsAdapters
            // can differ from positions in floorBeans.
            if (floorBean == null || floorBean.getFloorCommodityList() == null || floorBean.getFloorCommodityList().isEmpty()) {
                continue;
            }

            View floorView = LayoutInflater.from(context).inflate(R.layout.item_floor, null);
            ImageView topImage = (ImageView) floorView.findViewById(R.id.iv_floor_top);
            // The theme image path from the floor is appended to the configured image prefix;
            // error_adv_bg is shown if loading fails.
            StringBuffer imageUrl = new StringBuffer(SuningEBuyConfig.getInstance().msdUimgPrefix).append(floorBean.getThemeImageUrl());
            imageLoader.loadImage(imageUrl.toString(), topImage, R.drawable.error_adv_bg);

            GridViewForScrollView gridView = (GridViewForScrollView) floorView.findViewById(R.id.gv_floor_commodity);
            gridView.setScrollable(false);
            FloorGoodsAdapter adapter = new FloorGoodsAdapter(context, floorBean.getFloorCommodityList(), imageLoader);
            // Binds the shared priceModel, which is still empty at this point, so prices show only
            // after updatePriceViews notifies the adapters.
            adapter.setPriceModel(priceModel);
            gridView.setAdapter(adapter);
            goodsAdapters.add(adapter);

            // The listener gets the position in floorBeans, including any skipped floors before
            // it, together with the floor itself.
            gridView.setOnItemClickListener(new FloorItemClickListener(this, index, floorBean));
            floorContainer.addView(floorView);
        }

        LinearLayout enLayout = new LinearLayout(this);
        // An 80-pixel spacer is added after the last floor as the final child of the container.
        enLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 80));
        floorContainer.addView(enLayout);
    }

    private void updatePriceViews() {
        LogX.d(TAG, " updPriceFloorView()");
        if (goodsAdapters == null || goodsAdapters.isEmpty()) {
            LogX.d(TAG, " current home floor empty");
            return;
        }
        for (FloorGoodsAdapter goodsAdapter : goodsAdapters) {
            // Rebinding is harmless because the model is the same shared instance;
            // notifyDataSetChanged makes each grid redraw with the prices.
            goodsAdapter.setPriceModel(priceModel);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 地址区域
     */
    private void findAddressViews() {
        addressView = (TextView) findViewById(R.id.tv_area);
        searchButton = (ImageView) findViewById(R.id.iv_find);
        addressLayout = (RelativeLayout) findViewById(R.id.rl_add_tag);

        searchButton.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_find: // 搜索
                StatisticsProcessor.setCustomData(StatisticsConstants.HOME_SEARCH[0]);
                startActivity(new Intent(context, GoSearchActivity.class));
                break;
            case R.id.rl_add_tag: // 切换地址
                StatisticsProcessor.setCustomData(StatisticsConstants.HOME_ADDRESS[0]);
                Intent intent = new Intent(this, ReceiveAddrChangeListActivity.class);
                intent.putExtra("fromPage", "page_home");
                // Request code 1; any address change is handled through the onAddressChanged
                // callback and onResume.
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * 根据网络类型显示或隐藏加载视图
     */
    private void checkNetworkState() {
        int ret = NetUtils.getNetWorkType(SuningEBuyApplication.getInstance());
        // Network types 1, 2 and 3 all show the loading view; any other value hides it.
        if (ret == 1 || ret == 2) {
            displayInnerLoadView();
        } else if (ret == 3) {
            displayInnerLoadView();
        } else {
            hideInnerLoadView();
        }
    }

    /**
     * 连按两次返回键退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long curTime = System.currentTimeMillis();
            // A second back press within 1500 ms of the first exits; a slower press only shows the
            // toast again and restarts the window.
            if (curTime - lastBackPressTime > 1500) {
                ActivityUtils.showToast(getApplicationContext(), R.string.exit_tips);
                lastBackPressTime = curTime;
            } else {
                // Both exit paths consume the back key by returning true, so the activity is never
                // just finished by the default back handling.
                closeAppCheck();
                SuningEBuyApplication.getInstance().exit();
                LogX.d(TAG, "onKeyDown exit()");
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;

    }

    /**
     * 获取数据时发生错误，提示网络连接是否正常时，刷新
     */
    private void showHomeError2() {
        LogX.d(TAG, "showHomeError()");
        // ReloadClickListener is attached to the reload action of the error view.
        displayInnerLoadView(context.getString(R.string.title_no_network), context.getString(R.string.action_reload), true, new ReloadClickListener(this));
    }

    @Override
    public void onResult(int state, Object obj1, Object obj2, Object obj3) {
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onPageScrolled(int state, float polloffset, int polloffsetpixels) {
    }

    @Override
    public void onPageSelected(int index) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * 返回结果代理，页面在前台时通知刷新数据
     */
    @Override
    public void onAddressChanged(int state) {
        LogX.d(TAG, "backResult() what :  " + state + " isOnResume: " + isOnResume());
        // When the screen is not resumed the change is not posted; onResume later calls
        // updateAddress and refreshIfNeeded itself.
        if (isOnResume()) {
            Message msg = mHandler.obtainMessage(32768, state, 0);
            mHandler.sendMessage(msg);
        }
    }

}
