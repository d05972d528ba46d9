/*
 * Shows already evaluated items as a paged list under a header of three counts, and appends each
 * server page through handleResult. setupAdapter must run first: it creates the adapter, the
 * header and the recommendation footer, and until then results are ignored. A page shorter than 15
 * items is taken as the last one, which turns off load-more, refreshes the list and fills the
 * footer with the stored recommendations. A failure while the adapter's current page equals its
 * last page replaces the whole view with an empty-state layout, and any other failure ends the
 * list like a short last page.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.evaluate.adapter.RecommendGridViewAdapter;
import com.mivaro.mobile.msd.commodity.evaluate.adapter.WaitHasEvaAdapter;
import com.mivaro.mobile.msd.commodity.evaluate.customview.BasePageView;
import com.mivaro.mobile.msd.commodity.evaluate.customview.RecommendView;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitHasEvaInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitHasEvaTaskModel;
import com.mivaro.mobile.msd.transaction.order.customview.PullUploadListViewOrder;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1Recommand;

import java.util.ArrayList;
import java.util.List;

public class WaitHasEvaluateView extends BasePageView {
    private WaitEvaluateListActivity activity;
    private PullUploadListViewOrder listView;
    public WaitHasEvaAdapter adapter;
    private List<Cart1Recommand> recommendList = new ArrayList<>();
    private RecommendView footerView;
    private TextView publicNumView;
    private TextView videoNumView;
    private TextView lookNumView;

    public WaitHasEvaluateView(WaitEvaluateListActivity activity) {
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
        if (adapter != null && adapter.hasMoreData()) {
            if (result.isSuccess()) {
                WaitHasEvaTaskModel model = (WaitHasEvaTaskModel) result.getData();
                List<WaitHasEvaInfo> mList = model.mList;
                int nextSize = mList.size();
                // A page of at least 15 items keeps load-more on: 15 items enables it, while 14
                // turns it off and also takes the last-page branch below.
                adapter.setLoadMoreEnabled(nextSize >= 15);
                adapter.appendData(true, mList);

                if (nextSize < 15) {//如果是最后一页就显示下拉推荐
                    listView.refresh();
                    showRecommend();
                }
            } else {//错误
                // Equal current and last page numbers are treated as an empty list, so the
                // empty-state layout replaces everything.
                if (adapter.getCurrentPage() == adapter.getLastPage()) {//列表为空
                    showEmptyView();
                } else {//末尾页加载出错
                    listView.refresh();
                    showRecommend();
                }
            }
        }
    }

    /**
     * Builds the same empty-state layout as the waiting list with its own hint text, and
     * removeAllViews drops the header and the item list too.
     */
    private void showEmptyView() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(com.mivaro.mobile.msd.R.layout.activity_empty_shop_eva_list_layout, null);
        TextView emptyText = (TextView) view.findViewById(R.id.empty_hint_text);
        String emptyTxt = activity.getResources().getString(R.string.waithaseva_empty);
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

    public void setupAdapter() {
        adapter = new WaitHasEvaAdapter(activity);
        footerView = new RecommendView(activity);
        View header = LayoutInflater.from(activity).inflate(R.layout.evaluate_has_headview, null);
        publicNumView = (TextView) header.findViewById(R.id.public_num);
        videoNumView = (TextView) header.findViewById(R.id.video_num);
        lookNumView = (TextView) header.findViewById(R.id.look_num);
        // These header texts are fixed, and each span covers the digits while leaving the unit
        // unstyled. "9999条" has length 5, so the end 5 - 1 = 4 styles only "9999".
        SpannableStringBuilder builder = new SpannableStringBuilder("9999条");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.white));
        builder.setSpan(colorSpan, 0, "9999条".length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With dip set to true, 18 sizes the digits in density-independent pixels rather than raw
        // pixels.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
        builder.setSpan(sizeSpan, 0, "9999条".length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        publicNumView.setText(builder);

        SpannableStringBuilder builder1 = new SpannableStringBuilder("9999个");
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.white));
        builder1.setSpan(colorSpan1, 0, "9999个".length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(18, true);
        builder1.setSpan(sizeSpan1, 0, "9999个".length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        videoNumView.setText(builder1);

        SpannableStringBuilder builder2 = new SpannableStringBuilder("1.2万次");
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.white));
        // This text ends in a two-character unit, so the end is 5 - 2 = 3 and only "1.2" is white
        // and large.
        builder2.setSpan(colorSpan2, 0, "1.2万次".length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(18, true);
        builder2.setSpan(sizeSpan2, 0, "1.2万次".length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lookNumView.setText(builder2);

        // The header and footer are added to the inner ListView before the paged adapter is set,
        // so both wrap the evaluated items.
        listView.getListView().addHeaderView(header);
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
     * Shows whatever list is held now, because setRecommendList only stores a list and does not
     * refresh the footer.
     */
    public void showRecommend() {
        footerView.setRecommends(recommendList);
    }

    public void setRecommendList(List<Cart1Recommand> recommendList) {
        this.recommendList = recommendList;
    }
}
