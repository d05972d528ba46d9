/*
 * Shows one filtered list of product reviews in a pull-up-to-load list and feeds network results
 * into its adapter. The owner calls updateData with labels, a good-rate score, the product, a
 * count and extra items. On the first call, or when the total tab's selected label changes, those
 * values are stored and loadByType builds a fresh EvaluateListAdapter with a filter string for
 * this view's type. The adapter is given this view and the inner handler. Label picks and voice
 * messages come back through handleMessage, and review-list and useful-count results arrive in
 * onResult.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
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

public class EvaluateListView extends LinearLayout implements SuningNetTask.OnResultListener {

    /**
     * Product being listed; its selectPosition is the chosen label index, with -1 meaning no
     * label, and updateData compares it to decide whether to reload.
     */
    private EvaluateProduct product;
    /**
     * Good-rate value handed to each new adapter unchanged.
     */
    private double score;
    private EvaluateListAdapter listAdapter;
    private PullUpLoadListView listView;
    private SuningActivity activity;
    /**
     * One of the D_EVALUATE_ constants, fixed by the constructor; it picks the empty-state text in
     * initList and the filter string in loadByType.
     */
    private int evaluateType = D_EVALUATE_TOTAL;
    /**
     * Stays true until updateData has loaded once; resetLoadState sets it back so the next
     * updateData reloads.
     */
    private boolean isFirst = true;
    /**
     * Page-size count used whenever no label is selected.
     */
    private int selectedCount = 0;
    /**
     * Indexed by product.selectPosition; null until the first updateData call.
     */
    private List<EveLuateToplabel> labels = null;
    /**
     * Items inserted at the front of the first page of the total tab.
     */
    private List<EvaListItemInfo> evaluateItems;

    /**
     * type is one of the D_EVALUATE_ constants; the view inflates its layout and then sets up the
     * list's empty state.
     */
    public EvaluateListView(SuningActivity context, int type) {
        super(context);
        activity = context;
        evaluateType = type;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root drops the layout's own size parameters, so explicit
        // MATCH_PARENT parameters are supplied when adding the view.
        addView(inflater.inflate(R.layout.goods_evaluate_list, null),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        initList();
    }

    private void initList() {
        // findViewById searches this view's children, so this only works after the inflated layout
        // has been added in the constructor.
        listView = (PullUpLoadListView) findViewById(R.id.goodsDetailInfoList);
        listView.getListView().setScrollbarFadingEnabled(true);
        String noText;
        if (evaluateType == D_EVALUATE_TOTAL) {
            noText = activity.getResources().getString(
                    R.string.eval_no_data_total);
            SpannableString ss = new SpannableString(noText);
            RelativeSizeSpan rss1 = new RelativeSizeSpan(1.3f);
            // Enlarges the first 8 characters by a factor of 1.3; setSpan needs the string to be
            // at least 8 characters long.
            ss.setSpan(rss1, 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            listView.setStatusText(ss);
        } else if (evaluateType == D_EVALUATE_BAD) {
            // Only the bad-review tab gets its own icon; the other non-total types keep the list's
            // default icon with a generic text.
            listView.setStatusText(R.string.eval_no_data_lack);
            listView.setStatusIconRes(R.mipmap.chaping);
        } else {
            listView.setStatusText(R.string.eval_no_data);
        }
    }

    /**
     * Tab types passed to the constructor and switched on in loadByType.
     */
    protected final static int D_EVALUATE_TOTAL = 0;// 全部评价
    protected final static int D_EVALUATE_GOOD = 1;// 好评
    protected final static int D_EVALUATE_NORMAL = 2;// 中评
    protected final static int D_EVALUATE_BAD = 3;// 差评
    protected final static int D_EVALUATE_IMAGE = 4;// 晒图
    protected final static int D_EVALUATE_VIDEO = 5;// 追评

    // 标签选择
    protected final static int C_EVALUATE_SELECT_LABLE = 258;
    /**
     * Voice states passed to the adapter's setVoiceState from the handler.
     */
    public final static int C_EVALUATE_VOICE_PLAYING = 266;
    public final static int C_EVALUATE_RESUME_VOICE = 268;

    /**
     * Created with the no-argument constructor, so it runs on the thread that built the view; the
     * adapter receives it and sends label and voice messages here.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case C_EVALUATE_SELECT_LABLE:
                    int i = msg.arg1;
                    // Label picks that arrive before updateData has supplied a product are
                    // dropped.
                    if (product != null)
                        selectLabel(i, product);
                    break;
                // what 3 marks the row at arg1 as playing; what 1 marks it as resumed and restarts
                // its voice.
                case 3:
                    if (listAdapter != null) {
                        listAdapter.setVoiceState(msg.arg1,
                                C_EVALUATE_VOICE_PLAYING);
                    }
                    break;
                case 1:
                    if (listAdapter != null) {
                        listAdapter.setVoiceState(msg.arg1,
                                C_EVALUATE_RESUME_VOICE);
                        listAdapter.resumeVoice(msg.arg1);
                    }
                    break;
            }
        }
    };

    // 选择标签后设置视图
    private void selectLabel(int p, EvaluateProduct product) {

        // -1 clears the label and falls back to selectedCount. Any other index takes the name and
        // count from labels, so p = 2 uses labels.get(2); labels must already be set.
        if (p == -1) {
            product.selectPosition = p;
            product.labelName = "";
            refreshAdapter(product, selectedCount);
        } else {
            product.selectPosition = p;
            product.labelName = labels.get(p).getName();
            refreshAdapter(product, labels.get(p).getCount());
        }
    }

    /**
     * Reuses the current adapter rather than building a new one. It pushes in the product and
     * count, resets the adapter and notifies it of the change.
     */
    private void refreshAdapter(EvaluateProduct product, int count) {
        listAdapter.setProduct(product);
        listAdapter.setPageSize(count);
        listAdapter.reset();
        listAdapter.notifyDataChanged();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (task instanceof EvaluateListTask) {
            if (result.isSuccess()) {
                if (listAdapter != null) {
                    if (!listAdapter.isReleased()) {
                        List list = (List) result
                                .getData();
                        boolean isTotal = listAdapter.isFirstPage();
                        // On the first page of the total tab, evaluateItems are inserted in order
                        // at the front of the server list. For example, 2 items plus 10 fetched
                        // rows give 12 rows, with the extra items at 0 and 1 and setBestCount(2).
                        if (isTotal && evaluateType == D_EVALUATE_TOTAL && evaluateItems!=null) {

                            int count = evaluateItems == null ? 0 : evaluateItems
                                            .size();
                            listAdapter.setBestCount(count);
                            for (int i = 0; i < count; i++) {
                                list.add(i, evaluateItems.get(i));
                            }
                        }
                        // true with the list on success; the failure branch passes false and null.
                        listAdapter.setData(true,
                                list);
                    }
                }
            } else {
                if (listAdapter != null) {
                    if (!listAdapter.isReleased()) {
                        listAdapter.setData(false, null);
                    }
                }
            }
        } else if (task instanceof AddUsefulTask) {

            if (result.isSuccess()) {
                if (listAdapter != null) {
                    if (!listAdapter.isReleased()) {
                        // This task reports the row position through getDataType; the bounds and
                        // null checks skip positions the adapter no longer holds.
                        int pos = result.getDataType();
                        if (pos < listAdapter.satisfyDataList.size()
                                && listAdapter.satisfyDataList.get(pos) != null) {
                            listAdapter.satisfyDataList.get(pos).setisUserSatisfy(true);
                            listAdapter.notifyDataChanged();
                        }

                    }
                }
            } else {
                // On failure, a toast is shown only when the server message is non-null and
                // non-empty.
                String msg = result.getErrorMessage();
                if (msg != null && !("").equals(msg)) {
                    activity.displayToast(msg);
                }

            }
        } else if (task instanceof UsefulReplyCountTask) {
            if (result.isSuccess()) {
                if (listAdapter != null) {
                    if (!listAdapter.isReleased()) {
                        // The payload carries its own row position and the count; the row gets the
                        // count and is marked as ready.
                        EvaSatisfyGetData data = (EvaSatisfyGetData) result.getData();
                        int pos = data.position;
                        if (pos < listAdapter.satisfyDataList.size()
                                && listAdapter.satisfyDataList.get(pos) != null) {
                            listAdapter.satisfyDataList.get(pos).setSatisfyNum(data.usefulCount);
                            listAdapter.satisfyDataList.get(pos).setisDataReady(true);
                            listAdapter.notifyDataChanged();
                        }

                    }
                }
            } else {
                if (listAdapter != null) {
                    if (!listAdapter.isReleased()) {
                        // On failure the position comes from getDataType, and the row's request
                        // flag is cleared.
                        int pos = result.getDataType();
                        if (pos < listAdapter.satisfyDataList.size()
                                && listAdapter.satisfyDataList.get(pos) != null) {
                            listAdapter.satisfyDataList.get(pos).setIsrequest(false);
                            listAdapter.notifyDataChanged();
                        }
                    }
                }
            }

        }

    }

    /**
     * Maps the tab type to the filter string the adapter is built with. Only the total tab with a
     * selected label uses that label's name and count; an unknown type builds no adapter.
     */
    private void loadByType(int type, EvaluateProduct product) {
        switch (type) {
            case D_EVALUATE_TOTAL:
                // A null product or a selectPosition of -1 means no label is selected.
                if (product == null || product.selectPosition == -1) {
                    createAdapter(product, selectedCount, "total");
                } else {
                    product.labelName = labels.get(product.selectPosition)
                            .getName();

                    createAdapter(product,
                            labels.get(product.selectPosition).getCount(),
                            "total");
                }

                break;
            case D_EVALUATE_GOOD:
                createAdapter(product, selectedCount, "good");
                break;
            case D_EVALUATE_NORMAL:
                createAdapter(product, selectedCount, "normal");
                break;
            case D_EVALUATE_BAD:
                createAdapter(product, selectedCount, "bad");
                break;
            case D_EVALUATE_IMAGE:
                createAdapter(product, selectedCount, "picFlag");
                break;
            case D_EVALUATE_VIDEO:
                createAdapter(product, selectedCount, "again");
                break;
            default:
                break;
        }
    }

    /**
     * The old adapter is released before it is replaced, so a late result for it is dropped by the
     * isReleased checks in onResult.
     */
    private void createAdapter(EvaluateProduct product, int selectedCount,
                               String type) {
        if (listAdapter != null) {
            listAdapter.release();
            listAdapter = null;
        }
        listAdapter = new EvaluateListAdapter(activity, type, product,
                selectedCount, score, labels, this, handler);
        listView.setAdapter(listAdapter);
    }

    public void resetLoadState() {
        isFirst = true;
    }

    /**
     * Reloads on the first call, or on the total tab when the stored and new products have
     * different selectPosition values, for example -1 and 3. Otherwise the whole call, including
     * new labels, is ignored. If the caller passes the same object already stored, the two
     * positions are always equal.
     */
    public void updateData(List<EveLuateToplabel> mylabels, double goodRate,
                           EvaluateProduct product, int mySelectedCount, List<EvaListItemInfo> evaluateItems) {

        if (isFirst
                || (evaluateType == D_EVALUATE_TOTAL && this.product != null
                && product != null && this.product.selectPosition != product.selectPosition)) {
            isFirst = false;
            this.labels = mylabels;
            this.score = goodRate;
            this.product = product;
            this.selectedCount = mySelectedCount;
            this.evaluateItems = evaluateItems;
            loadByType(evaluateType, this.product);
        }
    }

}
