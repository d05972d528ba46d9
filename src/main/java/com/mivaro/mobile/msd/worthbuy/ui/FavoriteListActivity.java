/*
 * Shows recommended commodities in a pull-to-refresh list whose adapter owns its own data and
 * works with a PriceLoader. onCreate creates the PriceLoader and ImageLoader before initListView
 * wires them to the adapter, then calls loadPage. loadPage sends a FavoriteRequest through the
 * shared handler, and results return through the static bridge methods. showCommodities resets the
 * loader's price state and hands each batch to the adapter. applyPrices merges incoming prices
 * into priceModel.
 */
package com.mivaro.mobile.msd.worthbuy.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.mixsearch.adapter.RecommentListAdapter;
import com.mivaro.mobile.msd.mixsearch.price.PriceLoader;
import com.mivaro.mobile.msd.shopcart.information.logical.CartManager;
import com.mivaro.mobile.msd.supermarket.model.Commodity;
import com.mivaro.mobile.msd.supermarket.model.PriceModel;
import com.mivaro.mobile.msd.utils.ToastUtil;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import com.mivaro.mobile.msd.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.msd.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.msd.worthbuy.request.FavoriteRequest;
import com.mivaro.statistics.StatisticsProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 喜好推荐列表
 */
public class FavoriteListActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    Context context;

    private TextView cartCountView;
    private View cartView;

    /**
     * Assigned in initListView; showCommodities checks it to close the refresh spinner.
     */
    PullToRefreshListView listView;

    private RecommentListAdapter adapter;

    boolean loading = false;

    /**
     * Not given to the adapter; it collects every batch received and is emptied when the user
     * pulls to refresh.
     */
    List<Commodity> commodities = new ArrayList<Commodity>();

    int page = 1;

    private int pageSize = 20;

    PriceModel priceModel = new PriceModel();
    /**
     * Created in onCreate before initViews, because initListView links it and the adapter to each
     * other.
     */
    private PriceLoader mLoadPrice;
    private ImageLoader mImageLoader;
    private String cityCode;

    /**
     * Built with this activity and passed to the requests and the adapter, so responses reach the
     * bridge methods.
     */
    private Handler handler = new FavoriteListHandler(this);

    // 供同包类调用私有方法
    static void onPricesLoaded(FavoriteListActivity activity, PriceModel model) {
        activity.applyPrices(model);
    }

    static void onCommoditiesLoaded(FavoriteListActivity activity, List list) {
        activity.showCommodities(list);
    }

    static void requestPage(FavoriteListActivity activity, int page) {
        activity.loadPage(page);
    }

    private void showCommodities(List<Commodity> data) {
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        if (data != null && !data.isEmpty()) {
            // Each new batch starts with an empty price map and model, so prices from the previous
            // batch are not applied to the new items.
            mLoadPrice.setRecommendPriceMap(new HashMap());
            mLoadPrice.setRecommendPriceModel(new PriceModel());
            // The adapter's total count is the batch size, for example 20 for a full page, not the
            // size of the accumulated list.
            adapter.setTotalGoodsCount(data.size());
            // The adapter is given the batch itself, so the list shows only the latest batch while
            // commodities keeps growing.
            adapter.setmDataList(data);
            commodities.addAll(data);
            onDataLoaded();
            adapter.notifyDataSetChanged();
            hideInnerLoadView();
        } else {
            hideInnerLoadView();
            ToastUtil.showMessage(R.string.task_failed);
        }
    }

    final void onDataLoaded() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.worthbuy_activity_favorite_list);
        // The loaders must exist before initViews runs, since initListView passes them to the
        // adapter.
        mLoadPrice = new PriceLoader();
        mImageLoader = new ImageLoader(this);
        initViews();
        loadPage(page);

    }

    @Override
    protected void onResume() {
        super.onResume();
        cartCountView.setText(CartManager.getInstance().getBtnCartQuntity());
        refreshCartCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause of this page to the statistics processor under a fixed page name.
        StatisticsProcessor.onPause(this, "首页-热卖");
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    final void refreshCartCount() {
        adapter.synCartData();
    }

    private void initViews() {
        cartCountView = (TextView) findViewById(R.id.suningcart_num);
        cartView = findViewById(R.id.iv_cart);
        cartView.setOnClickListener(this);
        this.setPageTitle(R.string.worthbuy_favorite_title);
        this.setBackBtnVisibility(View.VISIBLE);
        this.setIsUseSatelliteMenu(false);
        initListView();
    }


    private void loadPage(int page) {
        // Without a store id no request is sent; the retry button shown instead always reloads
        // page 1.
        if (SuningEBuyApplication.getInstance().booStoreIDAvailable()) {
            displayInnerLoadView();
            FavoriteRequest favoriteRequest = new FavoriteRequest(handler);
            cityCode = SuningEBuyApplication.getInstance().mAddressInfo.getMdmCityCode();
            favoriteRequest.requestFavorites(cityCode, page + "");
        } else {
            displayInnerLoadView(context.getString(R.string.request_fail_btn_retry), context.getString(2131166227), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPage(1);
                }
            });
        }
    }

    private void applyPrices(PriceModel data) {
        // Null data or an empty price list is ignored; otherwise the prices are merged and the
        // adapter gets only this model.
        if (data != null && data.getPrice().size() > 0) {
            priceModel.getPrice().addAll(data.getPrice());
            adapter.setPriceModel(data);
            adapter.notifyDataSetChanged();
        }
    }

    private void initListView() {

        listView = (PullToRefreshListView) findViewById(R.id.listview);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setScrollingWhileRefreshingEnabled(true);
        // The city code is read once here and fixed in the adapter, while loadPage reads it again
        // for each request.
        String mdmCityCode = SuningEBuyApplication.getInstance().mAddressInfo.getMdmCityCode();
        adapter = new RecommentListAdapter(context, handler, mImageLoader, cartView, mdmCityCode, cartCountView);
        // The PriceLoader and the adapter hold references to each other; both links are set before
        // the adapter is attached to the list.
        mLoadPrice.setRecommendAdapter(adapter);
        adapter.setmLoadPrice(mLoadPrice);
        ListView view = listView.getRefreshableView();
        view.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh resets the page and reloads it. The spinner closes when the
                // result arrives.
                page = 1;
                commodities.clear();
                loadPage(page);
            }
        });
        listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cart:
                startCartActivity();
                break;
        }
    }

}
