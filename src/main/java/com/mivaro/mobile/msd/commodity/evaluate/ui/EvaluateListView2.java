/*
 * Shows one tab of a product's review list inside a pull-up-to-load list. The constructor stores
 * the tab data, inflates the layout and sets the tab's empty-state text, but starts no request.
 * loadIfNeeded later builds an EvaluateListAdapter for the tab's filter once a product is present,
 * and selectLabel reuses that adapter to filter by a review label. The adapter is handed this view
 * as result listener, so list pages, useful counts and vote results all land in onResult. The
 * inner handler sets voice state and applies label picks. release cancels the adapter's tasks and
 * drops it.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.mivaro.mobile.msd.commodity.evaluate.task.EvaluateListTask;
import com.mivaro.mobile.msd.commodity.evaluate.task.UsefulReplyCountTask;
import com.mivaro.mobile.msd.commodity.evaluate.task.AddUsefulTask;
import com.mivaro.mobile.msd.common.custom.view.subpage.PullUpLoadListView;

import java.util.List;

/**
 * 评价列表UI组件
 */
public class EvaluateListView2 extends LinearLayout implements SuningNetTask.OnResultListener {

    private PullUpLoadListView listView;
    private EvaluateListAdapter adapter;

    private SuningActivity activity;
    private EvaluateProduct product;
    /**
     * Tab filter index. loadTab maps 0 to 5 onto the request flags total, good, normal, bad,
     * picFlag and again, and tabs 0 and 3 also get their own empty-state text.
     */
    private int tabType = 0;
    /**
     * Cleared after the first load in loadIfNeeded, so later calls do nothing. It stays true while
     * product is null.
     */
    private boolean needsLoad = true;

    private int totalCount = 0;//评价总数
    private List<EveLuateToplabel> labels = null;//标签列表
    private double score;
    /**
     * Inserted ahead of the rows of a full list on the all-reviews tab in onResult.
     */
    private List<EvaListItemInfo> items;//最佳评价附加评价项目整合

    public EvaluateListView2(SuningActivity activity, int type,
            List<EveLuateToplabel> toplabels, double averageScore,
            EvaluateProduct product, int totalCount, List<EvaListItemInfo> items) {
        super(activity);

        this.activity = activity;
        tabType = type;
        labels = toplabels;//评价标签列表
        score = averageScore;//平均分
        this.product = product;
        this.totalCount = totalCount;//评价总数
        this.items = items;

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View evaluateView = inflater.inflate(R.layout.goods_evaluate_list, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(evaluateView, lp);

        // Must follow addView, because findViewById only searches views already attached under
        // this layout.
        initListView();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Replies are told apart by task class. Each branch skips work when the adapter is null or
        // released, since a reply can arrive after loadList or release has replaced it.
        if (task instanceof EvaluateListTask) {
            if (result.isSuccess()) {
                if (adapter != null && !adapter.isReleased()) {
                    List additionList = (List) result
                            .getData();
                    // When isListFull returns true on tab 0, the given items go to indexes 0 to
                    // size-1 of this page and are counted as best reviews. For example, 2 items
                    // and 10 fetched rows give 12 rows, with the first 2 counted as best.
                    if (adapter.isListFull()) {
                        if (tabType == 0 && items != null) {
                            int size = items == null ? 0 : items.size();
                            adapter.setBestCount(size);
                            //                            更新评价最佳评价
                            for (int i = 0; i < size; i++) {
                                additionList.add(i, items.get(i));
                            }
                        }
                    }
                    // A failed request instead calls setData(false, null) with no rows.
                    adapter.setData(true, additionList);
                }
            }
            else {
                if (adapter != null && !adapter.isReleased()) {
                    adapter.setData(false, null);
                }
            }
        }
        else if (task instanceof AddUsefulTask) {
            if (result.isSuccess()) {
                if (adapter != null && !adapter.isReleased()) {
                    // The result's data type carries the position of the voted row. The row is
                    // marked as voted by the user only when that position is inside
                    // satisfyDataList and holds a non-null entry.
                    int clicked = result.getDataType();
                    if (clicked < adapter.satisfyDataList.size()
                            && adapter.satisfyDataList.get(clicked) != null) {
                        adapter.satisfyDataList.get(clicked).setisUserSatisfy(true);
                        adapter.notifyDataChanged();
                    }
                }
            }
            else {
                // On failure, the server message is toasted unless it is null or empty. No row
                // changes.
                String errorMessage = result.getErrorMessage();
                if (errorMessage != null && !"".equals(errorMessage)) {
                    activity.displayToast(errorMessage);
                }
            }
        }
        else if (task instanceof UsefulReplyCountTask) {
            if (result.isSuccess()) {
                if (adapter != null && !adapter.isReleased()) {
                    //显示有用和无用数条
                    EvaSatisfyGetData responseData = (EvaSatisfyGetData) result.getData();
                    // Each reply carries its own row position, so replies arriving in any order
                    // update the right row. The useful count is stored and the row is marked
                    // ready.
                    int positon = responseData.position;//取回数据的位置
                    if (positon < adapter.satisfyDataList.size()
                            && adapter.satisfyDataList.get(positon) != null) {
                        adapter.satisfyDataList.get(positon).setSatisfyNum(
                                responseData.usefulCount);
                        adapter.satisfyDataList.get(positon).setisDataReady(true);
                        adapter.notifyDataChanged();
                    }
                }
            }
            else {
                if (adapter != null && !adapter.isReleased()) {
                    // On failure, the row position comes from the result's data type instead, and
                    // that row's request flag is set to false.
                    int notifyPosition = result.getDataType();
                    if (notifyPosition < adapter.satisfyDataList.size()
                            && adapter.satisfyDataList.get(notifyPosition) != null) {
                        adapter.satisfyDataList.get(notifyPosition).setIsrequest(false);
                        adapter.notifyDataChanged();
                    }
                }
            }
        }
    }

    public void initListView() {
        listView = (PullUpLoadListView) findViewById(R.id.goodsDetailInfoList);
        listView.getListView().setScrollbarFadingEnabled(true);//设立滚动数据时总可见
        // Tab 0 uses the total message with a larger lead, tab 3 adds its own icon, and other tabs
        // use the generic message.
        if (tabType == 0) {
            SpannableString string = new SpannableString(activity.getResources().getString(
                    R.string.eval_no_data_total));
            RelativeSizeSpan span = new RelativeSizeSpan(1.3f);
            // Enlarges characters 0 to 7 to 1.3 times normal size. The string resource must hold
            // at least 8 characters, or setSpan throws.
            string.setSpan(span, 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            listView.setStatusText(string);
        }
        else if (tabType == 3) {
            listView.setStatusText(R.string.eval_no_data_lack);
            listView.setStatusIconRes(R.mipmap.chaping);
        }
        else {
            listView.setStatusText(R.string.eval_no_data);
        }
    }

    /**
     * loadTab:(加载当前交互Tab下的评价列表).
     */
    private void loadTab(int tabType, EvaluateProduct product) {
        // Values outside 0 to 5 match no case and load nothing.
        switch (tabType) {
            case 0://所有评价
                // When a label is chosen (selectPosition is not -1), the request carries the
                // label's name and passes the label's count instead of the tab total. In that case
                // labels must be non-null and contain that index.
                if (product != null && product.selectPosition != -1) {//加查子标签列表
                    product.labelName = labels.get(product.selectPosition).getName();//带标签的评价服务单独请求，传入标签名和标签对应的评价
                    loadList(product, labels.get(product.selectPosition).getCount(),
                            "total");
                }
                else {
                    loadList(product, totalCount, "total");
                }
                break;
            case 1:
                loadList(product, totalCount, "good");
                break;
            case 2:
                loadList(product, totalCount, "normal");
                break;
            case 3:
                loadList(product, totalCount, "bad");
                break;
            case 4:
                loadList(product, totalCount, "picFlag");
                break;
            case 5:
                loadList(product, totalCount, "again");
                break;
        }
    }

    /**
     * loadList:(加载评价列表).
     */
    public void loadList(EvaluateProduct product, int count, String flag_type) {
        // The previous adapter is released before the new one replaces it, so only one adapter
        // serves the list.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        // The adapter receives this view as result listener and the shared handler, along with the
        // score and labels given to the constructor.
        adapter = new EvaluateListAdapter(activity, flag_type, product, count, score,
                labels, this, handler);
        listView.setAdapter(adapter);
    }

    /**
     * selectLabel:(重新开始加载标签列表).
     */
    public void selectLabel(int labelPosition, EvaluateProduct product) {
        // Position -1 clears the label filter and falls back to totalCount, while any other
        // position must index labels. refreshList reuses the current adapter, so a list must
        // already have been loaded.
        if (labelPosition != -1) {
            product.selectPosition = labelPosition;//标签的索引
            product.labelName = labels.get(labelPosition).getName();//标签的名字
            refreshList(product, labels.get(labelPosition).getCount());
        }
        else {
            product.selectPosition = labelPosition;
            product.labelName = "";
            refreshList(product, totalCount);
        }
    }

    /**
     * refreshList:(刷新列表).
     */
    private void refreshList(EvaluateProduct product, int selectedTabNum) {
        // Updates the existing adapter in place rather than building a new one: it sets the new
        // product and count, then resets and redraws.
        adapter.setProduct(product);
        adapter.setPageSize(selectedTabNum);
        adapter.reset();
        adapter.notifyDataChanged();
    }

    public void release() {
        if (adapter != null) {
            // Pending tasks are cancelled, then the adapter is released and dropped. Later replies
            // find adapter null and are ignored by onResult.
            adapter.cancelTasks();
            adapter.release();
            adapter = null;
        }
    }

    public void loadIfNeeded() {
        if (needsLoad && product != null) {
            loadTab(tabType, product);
            needsLoad = false;
        }
    }

    /**
     * Message code 1 sets the voice state of the row at arg1 and resumes its playback, and code 3
     * only sets that row's state. Code 258 applies the label at position arg1 through selectLabel
     * and is ignored while product is null. Other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (adapter != null) {
                        adapter.setVoiceState(msg.arg1, 268);
                        adapter.resumeVoice(msg.arg1);
                    }
                    break;
                case 3:
                    if (adapter != null) {
                        adapter.setVoiceState(msg.arg1, 266);
                    }
                    break;
                case 258:
                    int pos = (Integer) msg.arg1;
                    if (product == null) {
                        break;
                    }
                    selectLabel(pos, product);
                    break;
            }
        }
    };

}
