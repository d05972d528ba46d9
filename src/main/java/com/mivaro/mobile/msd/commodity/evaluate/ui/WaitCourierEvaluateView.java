/*
 * Shows the list of couriers waiting to be reviewed, backed by EvaluateCourierAdapter, with a
 * recommendation footer and an empty screen like the follow-up review page. bindAdapter must run
 * first, since it creates the adapter and footer that handleResult uses. A successful page of
 * fewer than 15 rows is treated as the last one: the adapter is disabled, the list refreshed and
 * the footer shown. A failure where the data count equals the total count replaces the content
 * with the empty recommendation screen.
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
import com.mivaro.mobile.msd.commodity.evaluate.adapter.EvaluateCourierAdapter;
import com.mivaro.mobile.msd.commodity.evaluate.customview.BasePageView;
import com.mivaro.mobile.msd.commodity.evaluate.customview.RecommendView;
import com.mivaro.mobile.msd.transaction.order.customview.PullUploadListViewOrder;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1Recommand;

import java.util.ArrayList;
import java.util.List;

/**
 * 待评价快递员页面customview
 */
public class WaitCourierEvaluateView extends BasePageView {
    private WaitEvaluateListActivity activity;
    private PullUploadListViewOrder listView;
    /**
     * Null until bindAdapter, and handleResult ignores results until then.
     */
    public EvaluateCourierAdapter adapter;
    private RecommendView footerView;
    /**
     * Starts empty, so the footer or empty screen shows no goods until setRecommendList is called.
     */
    private List<Cart1Recommand> recommendList = new ArrayList<>();

    public WaitCourierEvaluateView(WaitEvaluateListActivity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.wait_evaluate_view, null);
        this.addView(linearLayout);
        initListView();
    }

    public void handleResult(SuningNetResult result) {
        if (adapter == null || adapter.isReleased()) {
            return;
        }
        if (result.isSuccess()) {
            // A successful result must carry a non-null List here.
            List data = (List) result.getData();
            int size = data.size();
            // 15 rows count as a full page: 15 or more keeps the adapter enabled, and fewer
            // disables it. For example, 12 rows disable the adapter, refresh the list and show the
            // footer.
            adapter.setEnabled(size >= 15);
            adapter.setData(true, data);
            if (size < 15) {
                listView.refresh();
                updateFooter();
            }
        } else {
            //如果没有数据，显示推荐列表
            if (adapter.getDataCount() == adapter.getTotalCount()) {
                // When the data count equals the total count, the empty screen replaces the list.
                // Otherwise the list is refreshed and the footer shown.
                showRecommendEmpty();
            } else {
                listView.refresh();
                updateFooter();

            }
        }
    }

    /**
     * 显示推荐列表
     */
    private void showRecommendEmpty() {
        // Builds the same empty screen as the follow-up page with the courier hint text, and
        // replaces every child view.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.activity_empty_shop_eva_list_layout, null);
        TextView hintTv = (TextView) linearLayout.findViewById(R.id.empty_hint_text);
        hintTv.setText(activity.getResources().getString(R.string.waitcourier_empty));
        GridView recommandGv = (GridView) linearLayout.findViewById(R.id.gylg_recommand);
        RecommendGridViewAdapter adapter = new RecommendGridViewAdapter(activity);
        recommandGv.setAdapter(adapter);
        adapter.notify(recommendList);

        //去逛转
        linearLayout.findViewById(R.id.goAroundTv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator navigator = new IntentNavigator(activity);
                navigator.gotoHomeTab();
            }
        });

        removeAllViews();
        addView(linearLayout);
    }

    /**
     * initListView:(初始化ListView).
     */
    private void initListView() {
        // Found only after the constructor has added the layout. Load-more starts switched off.
        listView = (PullUploadListViewOrder) this.findViewById(R.id.waitEvaListView);
        listView.setHasLoadMore(false);
    }

    /**
     * bindAdapter:绑定adapter.
     */
    public void bindAdapter() {
        // Creates the adapter and footer, which handleResult and updateFooter both depend on.
        adapter = new EvaluateCourierAdapter(activity);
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

    /**
     * 更新footer
     */
    public void updateFooter() {
        footerView.setRecommends(recommendList);
    }

    /**
     * Only stores the list. It shows at the next updateFooter or empty screen.
     */
    public void setRecommendList(List<Cart1Recommand> recommendList) {
        this.recommendList = recommendList;
    }

}
