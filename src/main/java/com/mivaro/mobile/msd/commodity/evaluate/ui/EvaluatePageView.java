/*
 * One page of the evaluation list, built for a single list type that picks both the empty-status
 * text and the request category. updateData stores labels, price, product and preloaded items,
 * then loadByType and createAdapter put a new EvaluateListAdapter on the pull-up list. selectLabel
 * later rebinds that adapter in place, so it needs updateData to have run first. Network replies
 * come back through onResult, which tells tasks apart by class and writes into the current
 * adapter.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.evaluate.adapter.EvaluateListAdapter;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaSatisfyGetData;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveLuateToplabel;
import com.mivaro.mobile.msd.commodity.evaluate.task.AddUsefulTask;
import com.mivaro.mobile.msd.commodity.evaluate.task.EvaluateListTask;
import com.mivaro.mobile.msd.commodity.evaluate.task.UsefulReplyCountTask;
import com.mivaro.mobile.msd.common.custom.view.subpage.PullUpLoadListView;

import java.util.List;

public class EvaluatePageView extends LinearLayout implements
        SuningNetTask.OnResultListener {
    private SuningActivity activity;
    private PullUpLoadListView listView;
    /**
     * Type 0 loads total, 1 good, 2 normal, 3 bad, 4 picFlag and 5 again; types 0 and 3 also get
     * their own empty text.
     */
    private int listType = 0;
    /**
     * Set at start and by resetLoad; while set, the next updateData reloads unconditionally.
     */
    private boolean needRefresh = true;

    // 商品信息
    EvaluateProduct product;
    /**
     * Page size used when no label is selected or the type is not 0.
     */
    private int defaultCount = 0;
    private List<EveLuateToplabel> labels = null;
    private List<EvaListItemInfo> preloadItems;

    EvaluateListAdapter adapter;

    private Handler handler = new EvaluatePageHandler(this);
    private double price;

    public EvaluatePageView(SuningActivity activity, int listType) {
        super(activity);
        this.activity = activity;
        this.listType = listType;
        LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = li.inflate(R.layout.evaluate_list_ptl, null);
        addView(contentView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        initView();
    }

    private void initView() {
        listView = (PullUpLoadListView) findViewById(R.id.evaluate_ptlistview);
        listView.getListView().setScrollbarFadingEnabled(true);
        if (listType == 0) {
            SpannableString span = new SpannableString(
                    activity.getResources().getString(R.string.eval_no_data_total));
            // 大小
            span.setSpan(new RelativeSizeSpan(1.3f), 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            listView.setStatusText(span);
        } else if (listType == 3) {
            listView.setStatusText(R.string.evaluate_list_bad_empty);
            listView.setStatusIconRes(R.drawable.default_info);
        } else {
            listView.setStatusText(R.string.evaluate_no_data);
        }
    }

    /**
     * 选择标签
     *
     * @param index
     */
    void selectLabel(int index, EvaluateProduct product) {
        // Index -1 means no label, so labelName is cleared and defaultCount becomes the page size.
        // Any other index must lie within labels, whose entry gives both the name and the page
        // size.
        if (index != -1) {
            product.selectPosition = index;
            product.labelName = labels.get(index).getName();
            bindAdapter(product, labels.get(index).getCount());
        } else {
            product.selectPosition = index;
            product.labelName = "";
            bindAdapter(product, defaultCount);
        }
    }

    /**
     * 重新绑定数据source
     */
    private void bindAdapter(EvaluateProduct product, int pageSize) {
        // Product and page size change first, then the data is reset and the view notified, so the
        // list reloads under the new label.
        adapter.setProduct(product);
        adapter.setPageSize(pageSize);
        adapter.resetData();
        adapter.notifyChanged();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {

        if (task instanceof EvaluateListTask) {// 请求评论列表数据
            if (result.isSuccess()) {
                // Replies are dropped when there is no adapter or it has been released.
                if (adapter == null || adapter.isReleased()) {
                    return;
                }

                List<EvaListItemInfo> list = (List<EvaListItemInfo>) result.getData();
                // For type 0, when isAllLoaded is true, preloaded items go to the front in order
                // and count as best entries. With preloaded p0, p1 and a reply [a, b], the list
                // becomes [p0, p1, a, b] and the best count is 2.
                if (adapter.isAllLoaded() && listType == 0 && preloadItems != null) {
                    // 最佳评论预加载信息容错
                    int listSize = (preloadItems == null ? 0 : preloadItems.size());
                    adapter.setBestCount(listSize);
                    for (int i = 0; i < listSize; i++) {
                        list.add(i, preloadItems.get(i));
                    }
                }

                adapter.onDataLoaded(true, list);
            } else {
                if (adapter == null || adapter.isReleased()) {
                    return;
                }
                adapter.onDataLoaded(false, null);
            }
        } else if (task instanceof AddUsefulTask) {// 点赞成功

            if (result.isSuccess()) {// 点赞成功
                if (adapter == null || adapter.isReleased()) {
                    return;
                }

                // Here the result's data type carries the liked item's position. Positions at or
                // past the end of satisfyDataList, or holding null, are ignored.
                int position = result.getDataType();
                if (position < adapter.satisfyDataList.size() && adapter.satisfyDataList.get(position) != null) {
                    adapter.satisfyDataList.get(position).setisUserSatisfy(true); // 成功
                    adapter.notifyChanged();
                }
            } else {
                // Failures only show the message as a toast, and only when it is non-empty.
                String msg = result.getErrorMessage();
                if (msg != null && !"".equals(msg)) {
                    activity.displayToast(msg);
                }

            }

        } else if (task instanceof UsefulReplyCountTask) {// 获取点赞数量
            if (result.isSuccess()) {// 获取点赞回复成功
                // The payload carries its own position and useful count, which are written to that
                // item before it is marked ready.
                EvaSatisfyGetData datas = (EvaSatisfyGetData) result.getData();

                if (adapter == null || adapter.isReleased()) {
                    return;
                }

                int position = datas.position;
                if (position < adapter.satisfyDataList.size() && adapter.satisfyDataList.get(position) != null) {
                    adapter.satisfyDataList.get(position).setSatisfyNum(datas.usefulCount);
                    adapter.satisfyDataList.get(position).setisDataReady(true);// 正确返回
                    adapter.notifyChanged();
                }

            } else {
                if (adapter == null || adapter.isReleased()) {
                    return;
                }

                // On failure the position comes from the data type, and the item's request flag is
                // cleared.
                int position = result.getDataType();
                if (position < adapter.satisfyDataList.size() && adapter.satisfyDataList.get(position) != null) {
                    adapter.satisfyDataList.get(position).setIsrequest(false);// 失败
                    adapter.notifyChanged();
                }

            }

        }
    }

    /**
     * Any type outside 0 to 5 creates no adapter, leaving the previous one in place.
     */
    private void loadByType(int type, EvaluateProduct product) {
        switch (type) {
            case 0:
                // 默认选择位置
                if (product != null && product.selectPosition != -1) {
                    product.labelName = labels.get(product.selectPosition).getName();
                    createAdapter(product, labels.get(product.selectPosition).getCount(), "total");
                } else {
                    createAdapter(product, defaultCount, "total");
                }
                break;
            case 1:
                createAdapter(product, defaultCount, "good");
                break;
            case 3:
                createAdapter(product, defaultCount, "bad");
                break;
            case 5:
                createAdapter(product, defaultCount, "again");// 追评
                break;
            case 2:
                createAdapter(product, defaultCount, "normal");
                break;
            case 4:
                createAdapter(product, defaultCount, "picFlag");
                break;
        }
    }

    private void createAdapter(EvaluateProduct product, int pageSize, String clickType) {
        // The old adapter is released before a new one is built with this view as result listener
        // and the shared handler.
        if (adapter != null) {
            adapter.release2();
            adapter = null;
        }
        adapter = new EvaluateListAdapter(activity, clickType, product, pageSize,
                price, labels, this, handler);
        listView.setAdapter(adapter);
    }

    public void resetLoad() {
        needRefresh = true;
    }

    /**
     * 设置频道商品基本信息
     *
     * @param labels
     * @param product
     */
    public void updateData(List<EveLuateToplabel> labels, double price, EvaluateProduct product, int defaultCount, List<EvaListItemInfo> items) {
        // Reloads while a refresh is pending, or for type 0 when both products exist and their
        // selectPosition differ. With stored 1 and incoming 2 it reloads; with both at 1 and no
        // refresh pending, the call is ignored and its arguments are discarded.
        if (needRefresh
                || (listType == 0 && this.product != null && product != null && this.product.selectPosition != product.selectPosition)) {
            needRefresh = false;
            this.labels = labels;
            this.price = price;
            this.product = product;
            this.defaultCount = defaultCount;
            this.preloadItems = items;
            loadByType(listType, this.product);
        }

    }


}
