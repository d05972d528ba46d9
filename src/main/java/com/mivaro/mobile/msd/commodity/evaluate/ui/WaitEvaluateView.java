/*
 * Shows the orders still waiting for an evaluation as a paged list and feeds each server page into
 * it through handleResult. The constructor inflates the list layout, but results are ignored until
 * setupAdapter has created the adapter and attached a recommendation footer. A page with no orders
 * ends paging and fills the footer with the stored recommendations, while a failure with code 259
 * swaps the whole view for an empty-state layout. setRecommendList can arrive after that swap, and
 * the emptyShown flag then makes it rebuild the empty layout once so its grid shows the new list.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.evaluate.adapter.RecommendGridViewAdapter;
import com.mivaro.mobile.msd.commodity.evaluate.adapter.WaitEvaOrderAdapter;
import com.mivaro.mobile.msd.commodity.evaluate.customview.BasePageView;
import com.mivaro.mobile.msd.commodity.evaluate.customview.RecommendView;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitEvaListInfo;
import com.mivaro.mobile.msd.transaction.order.customview.PullUploadListViewOrder;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1Recommand;

import java.util.ArrayList;
import java.util.List;

public class WaitEvaluateView extends BasePageView {
    private WaitEvaluateListActivity activity;
    private PullUploadListViewOrder listView;
    public WaitEvaOrderAdapter adapter;
    private List<Cart1Recommand> recommendList = new ArrayList<>();
    private RecommendView footerView;
    /**
     * True only between an empty-state swap in handleResult and the next setRecommendList, which
     * redraws that layout and clears the flag.
     */
    private boolean emptyShown = false;

    public WaitEvaluateView(WaitEvaluateListActivity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout statusLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.wait_evaluate_view, null);
        addView(statusLayout);
        initListView();
    }

    /**
     * 处理返回结果
     */
    public void handleResult(SuningNetResult result) {
        // Results are applied only once an adapter exists and while it still takes more pages.
        if (adapter != null && adapter.hasMoreData()) {
            if (result.isSuccess()) {
                WaitEvaListInfo info = (WaitEvaListInfo) result.getData();
                int nextSize = info.orderList.size();
                // An empty page turns paging off: an orderList of size 0 gives setEnabled(false),
                // and any size above 0 keeps it on.
                adapter.setEnabled(nextSize > 0);
                adapter.appendData(true, info.orderList);
                if (nextSize <= 0) {//如果是最后一页就显示下拉推荐
                    // The footer gets whatever list is held at this moment, and a later
                    // setRecommendList does not touch the footer.
                    footerView.setRecommends(recommendList);
                }
            } else {
                if (result.getErrorCode() == 259) {//空数据
                    emptyShown = true;
                    showEmptyView();
                } else {//更多失败
                    // Other failures report a failed page to the adapter with no data and show the
                    // network error toast.
                    adapter.appendData(false, null);
                    activity.displayToast(com.mivaro.mobile.msd.R.string.network_neterror);
                }
            }
        }
    }

    /**
     * Replaces every child of this view, the order list included, with a hint text, a
     * recommendation grid filled from recommendList and a button to the home tab.
     */
    private void showEmptyView() {//未评价订单
        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(com.mivaro.mobile.msd.R.layout.activity_empty_shop_eva_list_layout, null);
        TextView emptyText = (TextView) view.findViewById(R.id.empty_hint_text);
        String emptyTxt = activity.getResources().getString(R.string.waiteva_empty);
        emptyText.setText(emptyTxt);
        GridView gridView = (GridView) view.findViewById(R.id.gylg_recommand);
        RecommendGridViewAdapter adapter = new RecommendGridViewAdapter(activity);
        gridView.setAdapter(adapter);
        adapter.notify(recommendList);
        view.findViewById(R.id.goAroundTv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentNavigator intent = new IntentNavigator(activity);
                intent.gotoHomeTab();
            }
        });
        removeAllViews();
        addView(view);
    }

    private void initListView() {
        listView = (PullUploadListViewOrder) findViewById(R.id.waitEvaListView);
        listView.setHasLoadMore(false);
    }

    public void setupAdapter(int type) {
        // The type is passed on as text, so 3 becomes "3". A second call would add a second footer
        // view to the list.
        adapter = new WaitEvaOrderAdapter(activity, "" + type, listView);
        footerView = new RecommendView(activity);
        listView.getListView().addFooterView(footerView);
        listView.setPagedAdapter(adapter);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    public void setRecommendList(List<Cart1Recommand> recommendList) {
        this.recommendList = recommendList;
        if (emptyShown) {
            showEmptyView();
            emptyShown = false;
        }
    }
}
