/*
 * A page that lists orders waiting for evaluation in a pull-up list with a recommendation footer,
 * and replaces itself with an empty-state recommendation grid when the server returns error 259.
 * The constructor inflates the list layout. setupAdapter must run before any result arrives,
 * because handleResult returns early while the adapter is null. Recommendations come separately
 * through setRecommendList, which may run before or after the result. recommendPending remembers a
 * 259 that came first, so the empty view is rebuilt once the list arrives.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.evaluate.adapter.RecommendGridViewAdapter;
import com.mivaro.mobile.msd.commodity.evaluate.adapter.WaitEvaOrderAdapter;
import com.mivaro.mobile.msd.commodity.evaluate.customview.Page;
import com.mivaro.mobile.msd.commodity.evaluate.customview.RecommendLayout;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitEvaListInfo;
import com.mivaro.mobile.msd.transaction.order.customview.PullUploadListViewOrder;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1Recommand;

import java.util.ArrayList;
import java.util.List;

public class EvaluateOrderListView extends Page {

    private PullUploadListViewOrder listView;
    public WaitEvaOrderAdapter adapter;
    /**
     * Starts empty so the footer and the empty grid can be drawn before setRecommendList runs;
     * setRecommendList replaces this reference rather than filling it.
     */
    private List<Cart1Recommand> recommendList = new ArrayList<>();
    /**
     * 底部猜你喜欢
     */
    private RecommendLayout recommendLayout;
    private ImageLoader imageLoader;
    /**
     * Set by a 259 error in handleResult; the next setRecommendList rebuilds the empty view with
     * the new list and clears the flag.
     */
    private boolean recommendPending = false;

    WaitEvaluateListActivity activity;

    public EvaluateOrderListView(WaitEvaluateListActivity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(activity).inflate(
                R.layout.evaluate_listview_layout, null);
        addView(rootView);
        initListView();
    }

    public void handleResult(SuningNetResult result) {
        // Drops results that arrive before setupAdapter has created the adapter or after the
        // adapter was released.
        if (adapter == null || adapter.isReleased()) {
            return;
        }
        if (result.isSuccess()) {
            WaitEvaListInfo data = (WaitEvaListInfo) result.getData();
            int size = data.orderList.size();
            // An empty order list disables the adapter and shows the currently stored
            // recommendations in the footer; one or more orders keeps it enabled.
            adapter.setEnabled(size > 0);
            adapter.onDataLoaded(true, data.orderList);
            if (size <= 0) {
                recommendLayout.setRecommendations(recommendList);
            }
        } else {
            // Error 259 swaps the whole page for the empty recommendation view; any other failure
            // reports a failed load to the adapter and shows the network toast.
            if (result.getErrorCode() == 259) {
                recommendPending = true;
                showRecommendEmpty();
            } else {
                adapter.onDataLoaded(false, null);
                activity.displayToast(R.string.network_invalid);
            }
        }
    }

    /**
     * Inflates a new empty layout on each call and fills its grid from the current recommendList
     * through a local grid adapter, separate from the adapter field. It wires the button to go
     * home and removes every child of this page first, so the order list is no longer shown
     * afterwards.
     */
    private void showRecommendEmpty() {
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(activity).inflate(
                R.layout.evaluate_empty_layout, null);
        ((TextView) rootView.findViewById(R.id.evaluate_empty_tip)).setText(activity.getResources().getString(R.string.evaluate_order_recommend_empty_tip));
        GridView gridView = (GridView) rootView.findViewById(R.id.evaluate_empty_gridview);
        RecommendGridViewAdapter adapter = new RecommendGridViewAdapter(activity, imageLoader);
        gridView.setAdapter(adapter);
        adapter.notify(recommendList);
        rootView.findViewById(R.id.evaluate_empty_button).setOnClickListener(new EvaluateOrderRecommendClickListener(this));
        removeAllViews();
        addView(rootView);
    }

    private void initListView() {
        listView = (PullUploadListViewOrder) findViewById(R.id.listview);
        listView.setShowFooter(false);
    }

    /**
     * The page number reaches the adapter as a string, e.g. 2 becomes "2". The recommendation
     * footer is added before setAdapter, because older ListView versions require footers to be
     * added before the adapter is set.
     */
    public void setupAdapter(int page, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        adapter = new WaitEvaOrderAdapter(activity, this.imageLoader, page+"", listView);
        recommendLayout = new RecommendLayout(activity, this.imageLoader);
        listView.getListView().addFooterView(recommendLayout);
        listView.setAdapter(adapter);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    /**
     * Stores the list by reference. If a 259 error is pending, it rebuilds the empty view with
     * this list now and clears the flag, so later calls only store the list.
     */
    public void setRecommendList(List<Cart1Recommand> recommendList) {
        this.recommendList = recommendList;
        if (recommendPending) {
            showRecommendEmpty();
            recommendPending = false;
        }
    }

}
