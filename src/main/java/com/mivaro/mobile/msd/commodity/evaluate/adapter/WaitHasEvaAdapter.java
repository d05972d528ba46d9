/*
 * Adapter for a paged list of already-reviewed order items that asks the activity to run a
 * review-list network task per page and binds each item into a recycled row. Rows from the same
 * order are merged visually by hiding the order header on every row after the first one of a run.
 * Row views delegate product-image loading and order clicks to EvaluateHelper. They also open the
 * evaluate page when the quality rating is low, and open order or review detail screens through
 * intents. The list owner calls setLoadMoreEnabled to stop paging once the data runs out.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluateInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitHasEvaInfo;
import com.mivaro.mobile.msd.commodity.evaluate.navigation.EvaluateHelper;
import com.mivaro.mobile.msd.commodity.evaluate.task.HasReviewListTask;
import com.mivaro.mobile.msd.common.custom.view.subpage.SubPageAdapter;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderDetailActivity;

/**
 * Holds one reusable task whose page number is changed before each request, so only one task
 * object is ever created per adapter.
 */
public class WaitHasEvaAdapter extends SubPageAdapter<WaitHasEvaInfo> {
    private Context context;
    private HasReviewListTask task;
    private boolean loadMoreEnabled = true;
    /**
     * Starts at 0, so a first request for page 0 would be skipped by loadPage.
     */
    private int requestedPosition; // page number of the last request sent

    public WaitHasEvaAdapter(Context context) {
        super(context, 1);
        this.context = context;
        this.task = new HasReviewListTask();
    }

    @Override
    public void loadPage(int pageNumber) {
        // Drops a repeated request for the page already sent, such as a scroll event firing twice
        // for page 2, so the same page is not fetched twice.
        if (requestedPosition != pageNumber) {
            task.setPageNum(pageNumber);
            ((SuningActivity) this.context).executeNetTask(task);
            requestedPosition = pageNumber;
        }
    }

    @Override
    public boolean hasMoreData() {
        // Paging continues while this flag is true; the list owner clears it through
        // setLoadMoreEnabled.
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row gets its child views looked up once and stored in a holder; recycled rows
        // reuse the holder saved as their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.wait_has_review_item_new, null);
            holder.topGapImage = (ImageView) convertView.findViewById(R.id.topGapIv);
            holder.orderTitleLayout = (RelativeLayout) convertView.findViewById(R.id.orderTitleRl);
            holder.orderLayout = (RelativeLayout) convertView.findViewById(R.id.orderRelayout);
            holder.orderNumberText = (TextView) convertView.findViewById(R.id.orderNumber);
            holder.orderTimeText = (TextView) convertView.findViewById(R.id.orderTime);
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.goodsImage);
            holder.goodsDescText = (TextView) convertView.findViewById(R.id.goodsDesc);
            holder.supplierNameText = (TextView) convertView.findViewById(R.id.supplierNameTv);
            holder.bottomLineText = (TextView) convertView.findViewById(R.id.bottomLineTv);
            holder.gotoReviewDetailText = (TextView) convertView.findViewById(R.id.gotoReviewDetailTv);
            holder.gotoEvaModifyText = (TextView) convertView.findViewById(R.id.gotoEvaModifyTv);
            holder.interceptLine = (TextView) convertView.findViewById(R.id.interceptLine);
            holder.addReviewDetailText = (TextView) convertView.findViewById(R.id.addReviewDetailTv);
            holder.videoStatusText = (TextView) convertView.findViewById(R.id.video_satus);
            holder.seeNumText = (TextView) convertView.findViewById(R.id.see_num);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WaitHasEvaInfo evaInfo = this.dataList.get(position); //待追评

        // Consecutive items of the same order share one header. For example, with order ids A, A,
        // B, row 1 hides the gap and header and shows the divider line, while rows 0 and 2 show
        // the header.
        if (position > 0 && evaInfo.orderId.equals(this.dataList.get(position - 1).orderId)) {
            holder.topGapImage.setVisibility(View.GONE);
            holder.orderTitleLayout.setVisibility(View.GONE);
            holder.interceptLine.setVisibility(View.VISIBLE);
        } else {
            holder.topGapImage.setVisibility(View.VISIBLE);
            holder.orderTitleLayout.setVisibility(View.VISIBLE);
            holder.interceptLine.setVisibility(View.GONE);
        }

        holder.orderNumberText.setText(evaInfo.orderId);
        String orderTime = evaInfo.orderTime;
        // Only the first ten characters of the order time are shown, so the string must be at
        // least that long.
        holder.orderTimeText.setText(orderTime.substring(0, 10));
        holder.goodsDescText.setText(evaInfo.commodityName);

        // An empty shop id is replaced by the ten-zero code before building the image URL. The raw
        // shop id still goes to bindOrderClick, which handles that code itself.
        String supplierCode = "".equals(evaInfo.shopId) ? "0000000000" : evaInfo.shopId;
        EvaluateHelper.loadProductImage(context, holder.goodsImage, evaInfo.commodityCode, supplierCode, "");

        EvaluateHelper.bindOrderClick(context, holder.orderLayout, evaInfo.orderType, evaInfo.orderId, evaInfo.shopId, evaInfo.omsOrderId, evaInfo.omsOrderItemId, "");

        holder.supplierNameText.setText(evaInfo.shopName);

        // The modify-review action is offered only for ratings below 4: a rating of 3 shows it,
        // while 4 or 5 hides it.
        if (evaInfo.qualityStar < 4) {
            holder.gotoEvaModifyText.setVisibility(View.VISIBLE);
        } else {
            holder.gotoEvaModifyText.setVisibility(View.GONE);
        }

        // Listeners are reassigned on every bind, so a recycled row never keeps the previous
        // item's click target.
        holder.gotoEvaModifyText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EvaluateHelper.openEvaluatePage(context, evaInfo);
            }
        });

        holder.gotoReviewDetailText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrderDetail(evaInfo);
            }
        });

        // The add-review action shows only while againFlag is false.
        if (!evaInfo.againFlag) {
            holder.addReviewDetailText.setVisibility(View.VISIBLE);
        } else {
            holder.addReviewDetailText.setVisibility(View.GONE);
        }

        holder.addReviewDetailText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //进入已评价页
                EvaluateInfo info = new EvaluateInfo();
                info.evaContent = evaInfo.contentStr;
                info.productReviewTime = evaInfo.publishTime;
                info.evaPicPath = evaInfo.evaPicPath;
                info.productReviewId = evaInfo.commodityReviewId;
                info.omsOrderItemId = evaInfo.omsOrderItemId;
                Intent intent = new Intent();
                intent.putExtra("mEvaluateInfo", info);
                intent.putExtra("isHasList", true);
                context.startActivity(intent);
            }
        });

        // The holder is stored on the row so that the else branch above can fetch it when the row
        // is recycled.
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Passes the whole clicked item to the order detail screen under the "WaitHasEvaInfo" key.
     */
    private void openOrderDetail(WaitHasEvaInfo evaInfo) {
        Intent intent = new Intent(this.context, MyOrderDetailActivity.class);

        //传入点击的订单商品信息
        intent.putExtra("WaitHasEvaInfo", evaInfo);

        context.startActivity(intent);
    }

    private static class ViewHolder {
        ImageView topGapImage;
        RelativeLayout orderTitleLayout;
        RelativeLayout orderLayout;
        TextView orderNumberText;
        TextView orderTimeText;
        ImageView goodsImage;
        TextView goodsDescText;
        TextView supplierNameText;
        TextView bottomLineText;
        TextView gotoReviewDetailText;
        TextView gotoEvaModifyText;
        TextView interceptLine;
        TextView addReviewDetailText;
        TextView videoStatusText;
        TextView seeNumText;
    }
}
