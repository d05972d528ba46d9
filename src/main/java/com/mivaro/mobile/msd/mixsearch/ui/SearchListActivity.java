/*
 * Runs a keyword search and shows the product results or, when none come back, a recommended list.
 * Parameters come from the launching intent; onCreate then builds views and listeners and calls
 * requestSearch, which creates a GoodsLoader or reloads the existing one. Results, recommendations
 * and a cart-change code all arrive at handleMessage, which toggles the two lists, the retry view
 * and the cart container through updateListVisibility. The PriceLoader is shared by the
 * GoodsLoader and the recommend adapter. resetPending tells the next non-empty result to give it a
 * fresh goods price map and model.
 */
package com.mivaro.mobile.msd.mixsearch.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.mixsearch.adapter.GoodsLoader;
import com.mivaro.mobile.msd.mixsearch.adapter.RecommentListAdapter;
import com.mivaro.mobile.msd.mixsearch.model.FavParamBean;
import com.mivaro.mobile.msd.mixsearch.model.SearchCommList;
import com.mivaro.mobile.msd.mixsearch.model.SearchParamBean;
import com.mivaro.mobile.msd.mixsearch.price.PriceLoader;
import com.mivaro.mobile.msd.mixsearch.util.SearchHelper;
import com.mivaro.mobile.msd.mixsearch.view.DeletableEditText;
import com.mivaro.mobile.msd.mixsearch.view.PullSearchRefreshListView;
import com.mivaro.mobile.msd.mixsearch.view.SizeChangedListener;
import com.mivaro.mobile.msd.shopcart.information.logical.CartManager;
import com.mivaro.mobile.msd.statistics.StatisticsConstants;
import com.mivaro.mobile.msd.supermarket.model.PriceModel;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import com.mivaro.mobile.msd.utils.subpage.PullUpLoadListView;
import com.mivaro.mobile.msd.view.component.LoadingListener;
import com.mivaro.mobile.msd.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.msd.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.msd.worthbuy.task.WorthBuyTask;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.network.NetUtils;
import com.mivaro.statistics.StatisticsProcessor;

import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果页.
 */
public class SearchListActivity extends BaseFragmentActivity implements
        View.OnClickListener, AbsListView.OnScrollListener, SizeChangedListener {

    private static final String TAG = SearchListActivity.class.getSimpleName();

    /**
     * All views entity.
     */
    SearchListViews views;

    private Context context = this;

    /**
     * Model of search request entity.
     */
    private SearchParamBean searchParams;

    /**
     * Builder of price information request entity.
     */
    private PriceLoader priceCache;

    /**
     * Builder of Goods task entity.
     */
    private GoodsLoader goodsLoader;

    /**
     * Builder of recommend good task entity and adapter.
     */
    private RecommentListAdapter recommendAdapter;

    /**
     * Goods data flag.
     */
    private boolean resetPending = false;

    /**
     * ImageLoader in search result.
     */
    private ImageLoader imageLoader;

    /**
     * Current search text: set from the intent, replaced on each search-button press, and read by
     * statistics and the keyword hint.
     */
    private String keyWord;

    /**
     * Entrance type from the intent, switched to SEARCH_TYPES[0] once a search starts here, and
     * passed to each search statistic.
     */
    private String searchType;

    private RelativeLayout listContainer;

    private TextView cartCountView;

    @Override
    public void handleMessage(Message msg) {
        // msg.obj is cast per case without a type check, so each code must carry the type its case
        // expects; unlisted codes are ignored.
        switch (msg.what) {
            // Recommend list failed.
            case 0:
                // reload=true hides both lists and the cart container, leaving only the retry
                // view, whose retry calls requestSearch(false).
                updateListVisibility(false, true);
                displayInnerLoadView(R.string.tv_network_exception, R.string.reload, true,
                        loadingListener);
                break;
            // Recommend list loaded.
            case 1:
                hideInnerLoadView();
                List commodityInfos = (List) msg.obj;
                // A list with items first gets the shared PriceLoader a fresh recommend price map
                // and model, then goes to the adapter, its size becoming the total; null or empty
                // shows the retry view.
                if (commodityInfos != null && commodityInfos.size() > 0) {
                    //keep model
                    this.priceCache.setRecommendPriceMap(new HashMap());
                    this.priceCache.setRecommendPriceModel(new PriceModel());
                    views.recommendListView.onRefreshComplete();
                    recommendAdapter.setTotalGoodsCount(commodityInfos.size());
                    recommendAdapter.setmDataList(commodityInfos);
                    updateListVisibility(false, false);
                } else {
                    updateListVisibility(false, true);
                    displayInnerLoadView(R.string.tv_network_exception, R.string.reload,
                            true, loadingListener);
                }
                break;
            // Search result loaded.
            case 60000:
                hideInnerLoadView();
                SearchCommList data = (SearchCommList) msg.obj;
                // Any null link or an empty commodity list goes to the else branch, which acts
                // only on page 1, so an empty later page leaves shown results untouched.
                if (data != null && data.getData() != null
                        && data.getData().getCommodityList() != null
                        && data.getData().getCommodityList().size() > 0) {
                    // Statistics of a successful search.
                    StatisticsProcessor.setSearch(keyWord,
                            data.getData().getTotalCount(), searchType, "", "",
                            "", "");
                    // Set by requestSearch(true): the first non-empty response after a new keyword
                    // swaps in a fresh goods price map and model, then clears the flag so later
                    // pages keep them.
                    if (resetPending) {
                        priceCache.setGoodsPriceMap(new HashMap());
                        priceCache.setGoodsPriceModel(new PriceModel());
                        resetPending = false;
                    }
                    // Make data be visible.
                    if (goodsLoader.getCurrentPage() == 1) {
                        // The view switches to the result list only on page 1; later pages skip
                        // this.
                        updateListVisibility(true, false);
                    }
                    // Fill data model.
                    goodsLoader.setTotalPage(parseIntOrZero(data.getData().getTotalPage())); // 总页数，首页为1
                    // Totals pass through parseIntOrZero, so a missing or non-numeric value
                    // becomes 0 instead of throwing.
                    goodsLoader.setTotalCount(parseIntOrZero(data.getData()
                            .getTotalCount())); // 商品总件数
                    goodsLoader.addData(true, data.getData().getCommodityList());
                } else {
                    if (goodsLoader.getCurrentPage() == 1) {
                        // Statistics of a search without result.
                        StatisticsProcessor.setSearch(keyWord, "0", searchType,
                                "", "", "", "");
                        // With no results on page 1, the pending price reset is dropped and the
                        // recommend list is set up instead.
                        resetPending = false;
                        setupRecommendList();
                    }
                }
                break;
            // Search failed.
            case 60001:
                // Setup default recommend list.
                resetPending = false;
                // A failed search also drops the pending reset; setupRecommendList does nothing
                // unless the loader is on page 1.
                setupRecommendList();
                break;

            // Cart updated.
            case 268435460:
                // Resyncs cart data in whichever of the goods loader and recommend adapter exists.
                this.refreshData();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "onCreate");
        setContentView(R.layout.activity_search_list);
        // initViews needs keyWord from initSearchParams, bindEvents needs the widgets and
        // listContainer from initViews, and requestSearch needs searchParams and those views.
        this.initSearchParams();
        this.initViews();
        this.bindEvents();
        // Start the first search.
        this.requestSearch(false);
    }

    private void initSearchParams() {
        // Keyword from intent.
        keyWord = this.getIntent().getStringExtra("keyWord");
        // Embed entrance.
        searchType = this.getIntent().getStringExtra("searchType");
        // Params for request.
        searchParams = new SearchParamBean();
        // Either extra may be absent, leaving keyWord or searchType null; the bean takes the
        // keyword and the store id from getStoreId.
        searchParams.setKeyWord(keyWord);
        searchParams.setStoreId(this.getStoreId());

        // Statistics.
        StatisticsProcessor.onPause(this, "搜索-搜索结果-" + keyWord);
    }

    private void initViews() {
        cartCountView = (TextView) findViewById(R.id.cart_count);
        // Build views.
        this.priceCache = new PriceLoader();
        views = new SearchListViews(this);
        imageLoader = new ImageLoader(this);
        views.searchButton = (Button) findViewById(R.id.btn_search);
        views.keywordHint = (TextView) findViewById(R.id.tv_search_keyword);
        views.searchEdit = (DeletableEditText) findViewById(R.id.et_search);
        views.searchEdit.setText(keyWord);
        views.cancelView = (ImageView) findViewById(R.id.cancel_action);
        views.recommendWrapper = (LinearLayout) findViewById(R.id.ll_recommentList_wrapper);
        views.recommendListView = (PullToRefreshListView) findViewById(R.id.search_recommentList);
        views.searchListView = (PullSearchRefreshListView) findViewById(R.id.search_productList);
        // The pull-up list is looked up inside searchListView, not in the whole layout.
        views.pullUpListView = (PullUpLoadListView) views.searchListView.findViewById(R.id.search_productListItem);
        views.searchEdit.refresh();

        // Setup views.
        listContainer = (RelativeLayout) findViewById(R.id.rl_cart_container);

        this.showKeywordHint(keyWord);
        // Add loading view.
        addInnerLoadView((RelativeLayout) findViewById(R.id.rl_search_pull_list));
    }

    // Bind listeners to views.
    private void bindEvents() {
        listContainer.setOnClickListener(this);
        views.cancelView.setOnClickListener(this);
        views.searchButton.setOnClickListener(this);
        views.searchListView.setScrollListener(new PullUpLoadListView.PullSearchRefreshListViewListener() {

            // curT greater than oldT shows the cart container; any other change, equal values
            // included, makes it invisible, the same rule as onSizeChanged.
            public void onScrollChanged(int curL, int oldL, int curT, int oldT) {
                if (oldT < curT) {
                    listContainer.setVisibility(View.VISIBLE);
                } else {
                    listContainer.setVisibility(View.INVISIBLE);
                }

            }
        });

    }

    /**
     * reset=true reuses the loader built by an earlier call, if one exists, and only swaps the keyword.
     * Without a network, the retry view is shown and no loader is touched.
     */
    private void requestSearch(boolean reset) {
        displayInnerLoadView();
        NetworkInfo info = NetUtils.getActiveNetwork(this);
        if (info != null && info.isConnected()) {
            // resetPending is set only on this path, so a freshly built loader below never
            // triggers a price reset.
            if (reset && this.goodsLoader != null) {
                resetPending = true;
                this.goodsLoader.setKeyword(keyWord);
                this.goodsLoader.reload();
            } else {
                searchParams.setKeyWord(keyWord);
                // Every non-reset call builds a new loader, retries included, and it replaces the
                // list's load listener.
                createGoodsLoader();
            }
        } else {
            displayInnerLoadView(R.string.tv_network_exception, R.string.reload, true,
                    loadingListener);
        }
    }

    /**
     * Creates the goods loader and binds it to the result list.
     */
    private void createGoodsLoader() {

        goodsLoader = new GoodsLoader(context, mHandler, searchParams,
                imageLoader, listContainer, cartCountView);
        // Loader and price cache hold references to each other, and the loader becomes the result
        // list's load listener.
        priceCache.setGoodsLoader(goodsLoader);
        goodsLoader.setPriceLoader(this.priceCache);
        views.searchListView.setOnLoadListener(goodsLoader);
    }

    /**
     * Recommend List of goods.
     */
    private void setupRecommendList() {
        // goodsLoader must exist before this runs; recommendations are built only while it is on
        // page 1.
        if (goodsLoader.getCurrentPage() == 1) {
            // The city code is read once and captured, so pull-to-refresh requests keep using it
            // even if the address changes later.
            final String cityCode = SuningEBuyApplication.getInstance().mAddressInfo.getMdmCityCode();
            recommendAdapter = new RecommentListAdapter(context,
                    mHandler, imageLoader, listContainer, cityCode, cartCountView);
            priceCache.setRecommendAdapter(recommendAdapter);
            // Insert price module into adapter.
            recommendAdapter.setmLoadPrice(priceCache);
            // Only pulling from the start is enabled; each pull sends the same city-code request
            // as the initial one below, again handed mHandler.
            views.recommendListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            views.recommendListView.getRefreshableView().setAdapter(recommendAdapter);
            views.recommendListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                    FavParamBean bean = new FavParamBean();
                    bean.setCityCode(cityCode);
                    WorthBuyTask worthByHandler = new WorthBuyTask(mHandler);
                    worthByHandler.request(bean);
                }
            });
            // The first recommend request goes out at once; the bean keeps its default page size
            // and a null page number.
            FavParamBean bean = new FavParamBean();
            bean.setCityCode(cityCode);
            WorthBuyTask worthByHandler = new WorthBuyTask(mHandler);
            worthByHandler.request(bean);
        }
    }

    /**
     * Make data be visible.
     * <p/>
     * true : false : Search result visible.
     * <p/>
     * false : false : Recommend result visible.
     * <p/>
     * _ : true : Everything hidden.
     */
    private void updateListVisibility(boolean mainData, boolean reload) {
        // Example: (true, false) shows the cart container and search list and hides the recommend
        // wrapper; (false, true) first shows the recommend side, then the reload block hides all
        // three.
        if (mainData) {
            listContainer.setVisibility(View.VISIBLE);
            views.recommendWrapper.setVisibility(View.GONE);
            views.searchListView.setVisibility(View.VISIBLE);
        } else {
            listContainer.setVisibility(View.VISIBLE);
            views.recommendWrapper.setVisibility(View.VISIBLE);
            views.searchListView.setVisibility(View.GONE);
        }
        if (reload) {
            views.recommendWrapper.setVisibility(View.GONE);
            views.searchListView.setVisibility(View.GONE);
            listContainer.setVisibility(View.GONE);
        }
    }

    // -----------------------------------------------------------------------------------------
    private int parseIntOrZero(String numberStr) {
        // "12" gives 12, while null, "" or "12a" throw NumberFormatException, which is swallowed
        // so 0 is returned.
        int value = 0;
        try {
            value = Integer.parseInt(numberStr);
        } catch (NumberFormatException e) {

        }
        return value;
    }

    private void refreshData() {
        // Each side syncs only once it has been created, so before any recommend list exists only
        // the goods loader is touched.
        if (goodsLoader != null) {
            goodsLoader.syncCartData();
        }
        if (recommendAdapter != null) {
            recommendAdapter.synCartData();
        }
    }

    private void showKeywordHint(String keyWord) {
        if (!TextUtils.isEmpty(keyWord)) {
            views.keywordHint.setText(context.getResources().getString(R.string.tv_keyword1)
                    + keyWord + context.getResources().getString(R.string.tv_keyword2));
            // The text is set twice: first plain, then as a span copy coloured and bolded from
            // index 7 to 7 plus the keyword length; for "milk" that is 7 to 11, which covers the
            // keyword when tv_keyword1 is seven characters long.
            int textCount = keyWord.length();
            views.keywordHint.setText(this.highlightKeyword(R.color.pub_color_red, views.keywordHint.getText()
                    .toString(), 7, textCount + 7, true));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_action:
                finish();
                break;
            case R.id.btn_search:
                // onSearch.
                keyWord = views.searchEdit.getText().toString();
                // keyWord is updated before the check; only non-empty text logs a statistic,
                // redraws the hint, saves history and reruns the search with reset=true.
                if (!TextUtils.isEmpty(keyWord)) {
                    StatisticsProcessor.onPause(this, "搜索-搜索结果-" + keyWord);
                    showKeywordHint(keyWord);
                    this.searchType = StatisticsConstants.SEARCH_TYPES[0];
                    SearchHelper.saveHistory(views.searchEdit.getText().toString());
                    requestSearch(true);
                } else {
                    displayToast(getResources().getString(R.string.text_search_empty));
                }
                break;
            case R.id.rl_cart_container:
                this.startCartActivity();
                break;
            default:
                break;
        }
    }

    // Resume.
    @Override
    protected void onResume() {
        super.onResume();
        // The cart badge is refreshed from CartManager on each resume, then both lists resync
        // their cart data.
        cartCountView.setText(CartManager.getInstance().getBtnCartQuntity());
        refreshData();
    }

    // Release ImageLoader's entity.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageLoader != null) {
            imageLoader.destory();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return super.onCreateDialog(id);
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {

    }

    private Spannable highlightKeyword(int colorId, String src, int begin, int end,
                                       boolean bold) {
        Spannable spannable = new SpannableString(src);
        // Both spans use flags 0; bold=false applies a NORMAL style span rather than none.
        spannable.setSpan(new ForegroundColorSpan(context.getResources()
                .getColor(colorId)), begin, end, 0);// 设置指定位置文字的颜色
        if (bold) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), begin, end,
                    0);// 设置指定位置文字为粗体
        } else {
            spannable.setSpan(new StyleSpan(Typeface.NORMAL), begin, end,
                    0);// 设置指定位置文字为Normal
        }
        return spannable;
    }

    LoadingListener loadingListener = new LoadingListener() {
        @Override
        public void retry() {
            // When the network is up, retry always builds a new GoodsLoader rather than reloading
            // the existing one.
            requestSearch(false);
        }
    };

    @Override
    public void onSizeChanged(int l, int t, int oldl, int oldt) {
        // Same rule as the scroll listener in bindEvents: a growing t shows the cart container,
        // anything else hides it while keeping its space.
        if (oldt < t) {
            listContainer.setVisibility(View.VISIBLE);
        } else {
            listContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing records the search-input page statistic, while initSearchParams and the search
        // button record the result page with the keyword.
        StatisticsProcessor.onPause(this, "搜索-搜索输入");
    }

}
