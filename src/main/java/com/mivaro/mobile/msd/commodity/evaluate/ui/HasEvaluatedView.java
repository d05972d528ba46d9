/*
 * A page listing already-evaluated items in a pull-up list, with a statistics header and a
 * recommendation footer. setImageLoader must run first: it builds the adapter, header and footer,
 * and handleResult returns early while the adapter is null. A result page with fewer than 15
 * items, or a failure after the first page, reloads the list and fills the footer with
 * recommendations. A failure on the first page replaces the whole view with an empty
 * recommendation grid. Recommendations are only stored by setRecommendList and read when the
 * footer or the empty view is drawn.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.evaluate.adapter.RecommendGridViewAdapter;
import com.mivaro.mobile.msd.commodity.evaluate.adapter.WaitHasEvaAdapter;
import com.mivaro.mobile.msd.commodity.evaluate.customview.Page;
import com.mivaro.mobile.msd.commodity.evaluate.customview.RecommendLayout;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitHasEvaInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitHasEvaTaskModel;
import com.mivaro.mobile.msd.transaction.order.customview.PullUploadListViewOrder;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1Recommand;

import java.util.ArrayList;
import java.util.List;

public class HasEvaluatedView extends Page {

    private PullUploadListViewOrder listView;
    public WaitHasEvaAdapter adapter;
    /**
     * Starts empty so updateFooter and the empty view work even if setRecommendList has not run
     * yet.
     */
    private List<Cart1Recommand> recommendList = new ArrayList<>();
    /**
     * 底部猜你喜欢
     */
    private RecommendLayout recommendLayout;
    private ImageLoader imageLoader;
    /**
     * The three header text views are found in the header layout and filled once by
     * setImageLoader.
     */
    private TextView reviewCountView;
    private TextView itemCountView;
    private TextView viewCountView;

    WaitEvaluateListActivity activity;

    public HasEvaluatedView(WaitEvaluateListActivity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(activity).inflate(
                R.layout.evaluate_listview_layout, null);
        addView(rootView);
        initListView();
    }

    public void handleResult(SuningNetResult result) {
        // Drops results that arrive before setImageLoader has created the adapter or after the
        // adapter was released.
        if (adapter == null || adapter.isReleased()) {
            return;
        }
        if (result.isSuccess()) {
            WaitHasEvaTaskModel model = (WaitHasEvaTaskModel) result.getData();
            List<WaitHasEvaInfo> list = model.mList;
            int size = list.size();
            // 15 is treated as a full page. With 15 items the adapter stays enabled. With 14 it is
            // disabled, the list is reloaded and the footer shows recommendations.
            adapter.setEnabled(size >= 15);
            adapter.onDataLoaded(true, list);
            if (size < 15) {
                listView.reloadAdapter();
                updateFooter();
            }
        } else {
            // A failure while still on the first page means nothing has been listed, so the empty
            // grid replaces the page. A later failure keeps the loaded items and shows the footer
            // instead.
            if (adapter.getCurrentPage() == adapter.getFirstPage()) {
                showRecommendEmpty();
            } else {
                listView.reloadAdapter();
                updateFooter();
            }
        }
    }

    /**
     * Builds a new empty layout each call, fills its grid from the current recommendList through a
     * local grid adapter, and sets the button to go home. It then removes every child of this
     * page, so the list, header and footer are gone afterwards.
     */
    private void showRecommendEmpty() {
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(activity).inflate(
                R.layout.evaluate_empty_layout, null);
        ((TextView) rootView.findViewById(R.id.evaluate_empty_tip)).setText(activity.getResources().getString(R.string.evaluate_hasbeenevaluated_empty_tip));
        GridView gridView = (GridView) rootView.findViewById(R.id.evaluate_empty_gridview);
        RecommendGridViewAdapter adapter = new RecommendGridViewAdapter(activity, imageLoader);
        gridView.setAdapter(adapter);
        adapter.notify(recommendList);
        rootView.findViewById(R.id.evaluate_empty_button).setOnClickListener(new HasEvaluatedRecommendClickListener(this));
        removeAllViews();
        addView(rootView);
    }

    private void initListView() {
        listView = (PullUploadListViewOrder) findViewById(R.id.listview);
        listView.setShowFooter(false);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        // Besides storing the loader, this creates the adapter, header and footer, so it has to
        // run before any result. Calling it a second time would add another header and footer to
        // the list.
        adapter = new WaitHasEvaAdapter(activity, this.imageLoader);
        recommendLayout = new RecommendLayout(activity, this.imageLoader);
        View layout = LayoutInflater.from(activity).inflate(
                R.layout.has_evaluated_header, null);
        reviewCountView = (TextView) layout.findViewById(R.id.evaluate_hasbeenevaluated_header_timescount);
        itemCountView = (TextView) layout.findViewById(R.id.evaluate_hasbeenevaluated_header_commoditycount);
        viewCountView = (TextView) layout.findViewById(R.id.evaluate_hasbeenevaluated_header_viewcount);
        // 写死的统计数字
        String times = "9999条";
        // The red colour and the 18dp size cover all but the last character. For "9999条" (length
        // 5), indexes 0–3, the digits, are styled and the unit character is not.
        SpannableStringBuilder span = new SpannableStringBuilder(times);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.evaluate_common_red)), 0, times.length() - 1 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(18, true), 0, times.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        reviewCountView.setText(span);

        String commodity = "9999个";
        SpannableStringBuilder builder = new SpannableStringBuilder(commodity);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.evaluate_common_red)), 0, commodity.length() - 1 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(18, true), 0, commodity.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        itemCountView.setText(builder);

        String timeout = "1.2万次";
        SpannableStringBuilder builder2 = new SpannableStringBuilder(timeout);
        // This one leaves the last two characters plain. "1.2万次" has length 5, so indexes 0–2,
        // "1.2", are styled and the two unit characters are not.
        builder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.evaluate_common_red)), 0, timeout.length() - 2 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.setSpan(new AbsoluteSizeSpan(18, true), 0, timeout.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewCountView.setText(builder2);
        // The header and footer are added before setAdapter, as older ListView versions require.
        listView.getListView().addHeaderView(layout);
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
     * Draws whatever recommendList was last stored into the footer; called after a short page or a
     * later-page failure.
     */
    public void updateFooter() {
        recommendLayout.setRecommendations(recommendList);
    }

    /**
     * Only stores the reference and redraws nothing. New recommendations appear at the next
     * updateFooter or empty view.
     */
    public void setRecommendList(List<Cart1Recommand> recommendList) {
        this.recommendList = recommendList;
    }

}
