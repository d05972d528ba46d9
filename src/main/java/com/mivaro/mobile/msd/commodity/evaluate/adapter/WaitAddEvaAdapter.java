/*
 * Lists orders whose products can receive a follow-up review, with one row per order entry: a
 * title followed by a stacked product row for each evaluation. Tapping a product's button opens
 * the follow-up screen for a result and records the entry, the product and that entry's product
 * count. removeEvaluation later uses that record to drop either the single product or the whole
 * entry from dataList. loadPage either refreshes the list view for the current page or requests a
 * new page through the hosting activity.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluateInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitAddEvaInfo;
import com.mivaro.mobile.msd.commodity.evaluate.navigation.EvaluateHelper;
import com.mivaro.mobile.msd.commodity.evaluate.task.WaitAddEvaTask;
import com.mivaro.mobile.msd.common.custom.view.subpage.SubPageAdapter;
import com.mivaro.mobile.msd.common.utils.SuningFunctionUtils;
import com.mivaro.mobile.msd.transaction.order.customview.PullUploadListViewOrder;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.util.List;

/**
 * 追评列表adapter
 */

public class WaitAddEvaAdapter extends SubPageAdapter<WaitAddEvaInfo> {

    private Context context;

    private WaitAddEvaTask waitAddEvaTask;
    private int currentTab;

    private PullUploadListViewOrder listView;

    //存放第哪组哪个 评价的索引 ,用于删除
    private int groupPosition = -1;
    /**
     * Together with groupPosition, -1 means no button has been tapped yet, and removeEvaluation
     * does nothing in that state; itemCount holds the product count of the tapped entry.
     */
    private int childPosition = -1;
    private int itemCount = -1;

    /**
     * Returned by hasMoreData; the owner sets it directly, and it starts false.
     */
    public boolean hasMore = false;

    public WaitAddEvaAdapter(Context context, PullUploadListViewOrder listView) {
        super(context);
        this.context = context;
        this.listView = listView;

        waitAddEvaTask = new WaitAddEvaTask();
    }


    @Override
    public void loadPage(int resourceId) {
        // Asking again for the current page refreshes the list view instead of sending a request;
        // currentTab starts at 0, so loadPage(0) on a fresh adapter only refreshes.
        if (currentTab == resourceId) {
            listView.refresh();
        } else {
            // The context must be a SuningActivity for the hand-off that follows; the page number
            // is sent as its decimal string.
            waitAddEvaTask.setParams(resourceId + "");
            ((SuningActivity) context).executeNetTask(waitAddEvaTask);
            currentTab = resourceId;
        }
    }

    @Override
    public boolean hasMoreData() {
        return hasMore;
    }


    @Override
    public View getItemView(final int position, View view, ViewGroup parent) {

        WaitAddEvaInfo waitAddEvaInfo = dataList.get(position);

        String orderId = waitAddEvaInfo.orderId;
        String orderTime = waitAddEvaInfo.orderTime;

        // A new row is inflated on every call and the recycled view is ignored, so the product
        // rows are rebuilt from scratch each time.
        View mView = LayoutInflater.from(context).inflate(R.layout.activity_orders_list_items, null);
        LinearLayout orderLayout = (LinearLayout) mView.findViewById(R.id.layorders);
        RelativeLayout titleLayout = (RelativeLayout) mView.findViewById(R.id.order_title);

        // Rows 0 and 1 always show the order title. From row 2 on, the title is hidden when the
        // previous entry has the same orderId, so entries 2 and 3 of one order show no title of
        // their own.
        if (position > 1) {
            String lastOrderId = dataList.get(position - 1).orderId;

            if (orderId.equals(lastOrderId)) {
                titleLayout.setVisibility(View.GONE);
            } else {
                // Only the text before the first space is shown, so an orderTime of "A B" displays
                // "A"; orderTime must be non-null.
                String[] times = orderTime.split(" ");
                titleLayout.setVisibility(View.VISIBLE);
                TextView orderNum = (TextView) mView.findViewById(R.id.order_number);
                TextView orderTimeTv = (TextView) mView.findViewById(R.id.order_time);
                orderNum.setText(orderId);
                orderTimeTv.setText(times[0]);
            }
        } else {
            String[] times = orderTime.split(" ");
            titleLayout.setVisibility(View.VISIBLE);
            TextView orderNum = (TextView) mView.findViewById(R.id.order_number);
            TextView orderTimeTv = (TextView) mView.findViewById(R.id.order_time);
            orderNum.setText(orderId);
            orderTimeTv.setText(times[0]);
        }


        List<EvaluateInfo> evaluateInfoList = waitAddEvaInfo.evaluateInfoList;
        int count = 0;
        // A null evaluation list gives zero product rows, leaving only the title.
        if (evaluateInfoList == null) {
            count = 0;
        } else {
            count = evaluateInfoList.size();
        }

        for (int i = 0; i < count; i++) {
            final EvaluateInfo evaluateInfo = evaluateInfoList.get(i);

            View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_order_detail_add, null);
            ImageView goodsIv = (ImageView) itemView.findViewById(R.id.detail_goods_image);
            TextView goodsNameTv = (TextView) itemView.findViewById(R.id.detail_goods_desc);
            TextView supplierName = (TextView) itemView.findViewById(R.id.supplier_name_tv);
            TextView addEvaluationBtn = (TextView) itemView.findViewById(R.id.btn_evaluate);
            ImageView giftIv = (ImageView) itemView.findViewById(R.id.giftIv);
            TextView interceptLine = (TextView) itemView.findViewById(R.id.interceptLine);

            String shopCode = evaluateInfo.shopId;
            // An empty shop id is replaced by a fixed default code before the image URL is built;
            // the image size is 160 when high-quality images are on, otherwise 100.
            shopCode = "".equals(shopCode) ? "0000000000" : shopCode;
            String imgUrl = ImageUrlBuilder.buildImgMoreURI(evaluateInfo.productCode, shopCode, 1, SuningFunctionUtils.isGetHighQuality() ? 160 : 100);
            Meteor.with(context).loadImage(imgUrl, goodsIv, R.mipmap.default_backgroud);

            // The separator is hidden on the first product, so separators appear only between
            // products.
            if (i == 0) {
                interceptLine.setVisibility(View.GONE);
            } else {
                interceptLine.setVisibility(View.VISIBLE);
            }

            supplierName.setText(evaluateInfo.shopName);
            goodsNameTv.setText(evaluateInfo.commodityName);

            giftIv.setVisibility(View.GONE);
            // Loop values are copied into finals so the click listener can capture them.
            final int childPos = i;
            final int evaluateTotal = count;
            addEvaluationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without review content, a toast is shown and no position is recorded.
                    if (evaluateInfo.evaContent == null || "".equals(evaluateInfo.evaContent)) {
                        ((SuningActivity) context).displayToast(R.string.cannot_get_one_eva_content);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("mEvaluateInfo", evaluateInfo);

                        // Recorded just before the launch so that a later removeEvaluation call
                        // targets this exact product of this entry.
                        groupPosition = position;
                        childPosition = childPos;
                        itemCount = evaluateTotal;

                        ((SuningActivity) context).startActivityForResult(intent, 264);
                    }

                }
            });
            EvaluateHelper.loadProductImage(context, goodsIv, evaluateInfo.productCode, evaluateInfo.shopId, "");
            EvaluateHelper.bindOrderClick(context, itemView, evaluateInfo.orderType + "", orderId, evaluateInfo.shopId, evaluateInfo.omsOrderId, evaluateInfo.omsOrderItemId, "");

            orderLayout.addView(itemView);
            orderLayout.invalidate();
        }
        return mView;
    }

    /**
     * 删除评论成功之后调用
     */
    public boolean removeEvaluation() {
        //正常情况不会出现数组越界，防右滑删除数组越界用
        if (groupPosition == -1 || childPosition == -1 || itemCount == -1) {
            // Nothing has been tapped yet, so nothing is removed.
            return false;
        } else {
            //岂不知回调成功后，只剩一个了，就不删除了，改为刷新
            if (dataList != null && dataList.size() == 1 && itemCount == 1) {
                // Returns true without touching dataList, and does so only when the list holds one
                // entry and the tapped entry had one product.
                return true;
            } else {
                if (dataList != null && groupPosition < dataList.size()) {
                    // Example: a tap in entry 2 with itemCount 1 removes dataList[2], while
                    // itemCount 3 with childPosition 1 removes only product 1 of entry 2.
                    if (itemCount == 1) {
                        //如果只有一条评论
                        dataList.remove(groupPosition);
                    } else {
                        //多条评论
                        WaitAddEvaInfo info = dataList.get(groupPosition);
                        if(info != null){
                            if (info.evaluateInfoList != null && childPosition < info.evaluateInfoList.size()) {
                                info.evaluateInfoList.remove(childPosition);
                            }
                        }
                    }
                }
                // Notified even when the bounds checks skipped the removal; this branch always
                // returns false.
                notifyDataChanged();
                return false;
            }
        }
    }

}
