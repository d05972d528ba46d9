/*
 * Shows recommended commodities in a pull-to-refresh grid, with a cart button and a cart count
 * badge. onCreate builds the views and calls loadPage, which sends a FavoriteRequest for the
 * current city code and page through the shared handler. Results come back through the static
 * bridge methods. showCommodities appends each batch to the list the adapter draws from, then
 * requestPrices asks for prices of that batch only. applyPrices merges the returned prices into
 * priceModel and gives them to the adapter, so prices can only arrive after their commodities are
 * shown.
 */
package com.mivaro.mobile.msd.worthbuy.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.shopcart.information.logical.CartManager;
import com.mivaro.mobile.msd.supermarket.model.Commodity;
import com.mivaro.mobile.msd.supermarket.model.PriceModel;
import com.mivaro.mobile.msd.supermarket.request.PriceRequest;
import com.mivaro.mobile.msd.utils.ToastUtil;
import com.mivaro.mobile.msd.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.msd.view.pulltorefresh.PullToRefreshGridView;
import com.mivaro.mobile.msd.worthbuy.adapter.FavoriteGridViewAdapter;
import com.mivaro.mobile.msd.worthbuy.request.FavoriteRequest;
import com.mivaro.mobile.msd.worthbuy.util.CommodityParamBuilder;
import com.mivaro.mobile.sdk.logger.LogX;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜好推荐
 */
public class FavoriteActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    /**
     * Set to this activity in onCreate, before initViews, because the gesture detector, the
     * adapter and the retry strings all read it.
     */
    Context context;

    private TextView cartCountView;
    private View cartView;

    /**
     * Assigned in initGridView; showCommodities reads its refreshing state to decide whether a
     * batch replaces or extends the list.
     */
    PullToRefreshGridView gridView;

    private FavoriteGridViewAdapter adapter;

    boolean loading = false;

    /**
     * The same list instance is handed to the adapter in initGridView, so changing it and calling
     * notifyDataSetChanged is what updates the grid; reassigning the field would detach it from
     * the adapter.
     */
    List<Commodity> commodities = new ArrayList<Commodity>();

    /**
     * loadPage takes the page as a parameter, so this field only holds what onCreate and
     * pull-to-refresh pass, starting at 1.
     */
    int page = 1;

    private int pageSize = 20;

    GestureDetector gestureDetector;

    /**
     * Collects the prices of every batch received, while the adapter is given only the latest
     * batch's model.
     */
    PriceModel priceModel = new PriceModel();
    private String cityCode;

    /**
     * Built at field initialisation with this activity and passed to both requests and the
     * adapter, so their responses reach the bridge methods.
     */
    private Handler handler = new FavoriteHandler(this);

    // 供同包类调用私有方法
    static void onPricesLoaded(FavoriteActivity activity, PriceModel model) {
        activity.applyPrices(model);
    }

    static void onCommoditiesLoaded(FavoriteActivity activity, List list) {
        activity.showCommodities(list);
    }

    static void requestPage(FavoriteActivity activity, int page) {
        activity.loadPage(page);
    }

    private void showCommodities(List<Commodity> data) {
        // Read before onRefreshComplete so the clear below still knows this batch answers a
        // pull-to-refresh.
        boolean refreshing = gridView.isRefreshing();
        if (refreshing) {
            gridView.onRefreshComplete();
        }
        if (data != null && !data.isEmpty()) {
            // commodities grows with each batch. A pull-to-refresh clears it first, so the reloaded
            // page 1 replaces the items already shown.
            if (refreshing) {
                commodities.clear();
            }
            commodities.addAll(data);
            onDataLoaded();
            adapter.notifyDataSetChanged();
            // Only the new batch is priced; for example, a second batch of 20 sends params for
            // those 20, not for all 40 shown.
            requestPrices(data);
            hideInnerLoadView();
        } else {
            // On a null or empty result the list is left untouched, so after a failed refresh the
            // old items stay visible under the failure toast.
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
        setContentView(R.layout.worthbuy_activity_favorite);

        initViews();
        loadPage(page);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the cart shows the current count and the
        // adapter re-syncs its cart data.
        cartCountView.setText(CartManager.getInstance().getBtnCartQuntity());
        refreshCartCount();
    }

    @Override
    protected void onPause() {
        super.onPause();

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
        initGridView();
    }


    private void loadPage(int page) {
        // Without a store id no request is sent; the loading view instead shows a retry button
        // that always reloads page 1, whatever page was asked for.
        if (SuningEBuyApplication.getInstance().booStoreIDAvailable()) {
            displayInnerLoadView();
            FavoriteRequest favoriteRequest = new FavoriteRequest(handler);
            // The city code is re-read for every request, so an address change takes effect on the
            // next load; the page goes out as a string, page 1 as "1".
            cityCode = SuningEBuyApplication.getInstance().mAddressInfo
                    .getMdmCityCode();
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

    private void requestPrices(List<Commodity> data) {
        if (data == null || data.size() < 1) {
            return;
        }
        CommodityParamBuilder commodityParamBuilder = new CommodityParamBuilder();
        // Builds params over the index range 0 to size, which covers the whole batch, and
        // serialises them to JSON for the price request.
        String paramJson = commodityParamBuilder.toJson(commodityParamBuilder.buildParams(data, 0, data.size()));
        LogX.d("FavoriteActivity", paramJson);
        PriceRequest priceRequest = new PriceRequest(handler);
        priceRequest.sendRequest(paramJson);
    }

    private void applyPrices(PriceModel data) {
        // Null data or an empty price list is ignored, leaving the prices already shown in place.
        if (data != null && data.getPrice().size() > 0) {
            priceModel.getPrice().addAll(data.getPrice());
            adapter.setPriceModel(data);
            adapter.notifyDataSetChanged();
        }
    }

    private void initGridView() {


        // The gesture detector and the grid's touch listener both receive this activity.
        gestureDetector = new GestureDetector(context,
                new FavoriteGestureListener(this));

        gridView = (PullToRefreshGridView) findViewById(R.id.gridview);
        // Only pulling from the top is enabled, so the grid refreshes from the start and has no
        // pull-up loading.
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        gridView.setScrollingWhileRefreshingEnabled(true);

        gridView.setOnTouchListener(new FavoriteTouchListener(this));

        // The adapter gets the shared commodity list, the handler, and the cart view and badge it
        // updates.
        adapter = new FavoriteGridViewAdapter(context, commodities, handler, cartView, cartCountView);

        GridView view = gridView.getRefreshableView();
        view.setAdapter(adapter);
        adapter.setOnLastItemVisibleListener(new FavoriteGridViewAdapter.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
            }

            @Override
            public void onSecondLastItemVisible() {
            }
        });

        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {

            @Override
            public void onRefresh(
                    PullToRefreshBase<GridView> refreshView) {
                // Resets to page 1 and reloads; the old items are cleared only when the new batch
                // arrives in showCommodities.
                page = 1;
                gridView.setScrollingWhileRefreshingEnabled(true);
                loadPage(page);

            }
        });

        gridView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
            }
        });

        gridView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<GridView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<GridView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Only the cart button is handled; clicks from other views fall through.
        switch (v.getId()) {
            case R.id.iv_cart:
                startCartActivity();
                break;
        }
    }


}
