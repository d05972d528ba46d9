/*
 * Shows the list of items waiting for a follow-up review. A footer of recommended goods appears
 * once the list ends, and the whole content is swapped for an empty screen with a recommendation
 * grid when nothing is left. bindAdapter must run before results arrive. handleResult then reads
 * the result's data type to decide whether more pages follow, and passes the rows to the adapter.
 * setRecommendList only stores the goods, which appear at the next updateFooter or empty screen.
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
import com.mivaro.mobile.msd.commodity.evaluate.adapter.WaitAddEvaAdapter;
import com.mivaro.mobile.msd.commodity.evaluate.customview.BasePageView;
import com.mivaro.mobile.msd.commodity.evaluate.customview.RecommendView;
import com.mivaro.mobile.msd.transaction.order.customview.PullUploadListViewOrder;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1Recommand;

import java.util.ArrayList;
import java.util.List;

/**
 * 待追评页面customview
 */
public class WaitAddEvaluateView extends BasePageView {
    private WaitEvaluateListActivity activity;
    private PullUploadListViewOrder listView;
    /**
     * Null until bindAdapter, and handleResult ignores results until then.
     */
    public WaitAddEvaAdapter adapter;
    private RecommendView footerView;
    /**
     * Starts empty, so a footer or empty screen shown before setRecommendList has no goods.
     */
    private List<Cart1Recommand> recommendList = new ArrayList<>();

    public WaitAddEvaluateView(WaitEvaluateListActivity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.wait_evaluate_view, null);
        this.addView(linearLayout);
        initListView();
    }

    /**
     * On any success the rows are added after the data type is handled, even when the empty screen
     * has already replaced the list.
     */
    public void handleResult(SuningNetResult result) {
        if (adapter == null || adapter.isReleased()) {
            return;
        }
        if (result.isSuccess()) {
            switch (result.getDataType()) {
                case 0:
                    //最后一页
                    adapter.hasMore = false;
                    updateFooter();
                    break;
                case 1:
                    //非最后一页
                    adapter.hasMore = true;
                    break;
                // Compares the adapter's data count with its total count. Equal counts show the
                // empty screen, and anything else shows the footer.
                case 2:
                    //第一页请求推荐,能获取到推荐还需要继续加载
                    //如果没有待追评数据，显示推荐列表
                    if (adapter.getDataCount() == adapter.getTotalCount()) {
                        showRecommendEmpty();
                    } else {
                        //有eva的话,就默认没有还有下一页了
                        updateFooter();
                    }
                    break;
            }
            adapter.setData(true, (List) result.getData());
        } else {
            //如果没有待追评数据，显示推荐列表
            if (adapter.getDataCount() == adapter.getTotalCount()) {
                // On failure, the same count check picks the empty screen. Otherwise hasMore is
                // cleared and the footer is left as it is.
                showRecommendEmpty();
            } else {
                //最后一页
                adapter.hasMore = false;
                //不显示footerview
            }
        }
    }

    /**
     * 显示推荐列表
     */
    private void showRecommendEmpty() {
        // Replaces every child view, the list included, with a newly inflated empty layout.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.activity_empty_shop_eva_list_layout, null);
        TextView hintTv = (TextView) linearLayout.findViewById(R.id.empty_hint_text);
        hintTv.setText(activity.getResources().getString(R.string.waitaddeva_empty));
        GridView recommandGv = (GridView) linearLayout.findViewById(R.id.gylg_recommand);
        // A separate grid adapter, local to this method, fills the grid from recommendList.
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
     * initListView:(初始化ListView). (Initialize the listview)
     *
     */
    private void initListView() {
        // Found only after the constructor has added the inflated layout. Load-more starts
        // switched off.
        listView = (PullUploadListViewOrder) this.findViewById(R.id.waitEvaListView);
        listView.setEmptyText(R.string.waitaddeva_empty);
        listView.setHasLoadMore(false);
    }

    /**
     * bindAdapter:绑定adapter. (Bind the adapter)
     */
    public void bindAdapter() {
        adapter = new WaitAddEvaAdapter(activity, listView);
        footerView = new RecommendView(activity);
        // The footer stays empty until updateFooter gives it recommendations.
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
     * 列表清空后显示推荐列表
     */
    public void checkEmptyState() {
        if (adapter == null) {
            return;
        }
        // When removeEvaluation returns true, the empty screen replaces the list.
        if (adapter.removeEvaluation()) {
            showRecommendEmpty();
        }
    }

    /**
     * 更新footer
     */
    public void updateFooter() {
        // Needs bindAdapter to have run first, because it creates footerView.
        footerView.setRecommends(recommendList);
    }

    /**
     * Only stores the list; nothing is redrawn here.
     */
    public void setRecommendList(List<Cart1Recommand> recommendList) {
        this.recommendList = recommendList;
    }

}
