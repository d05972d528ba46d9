/*
 * Shows one after-sales refund application, identified by the orderItemId and applyRefundId intent
 * extras, and lets the user withdraw or modify it. onCreate sets up the views, listeners and two
 * empty adapters. onResume then requests the detail as task 1. onNetResult sends task 1 to
 * handleDetailResult and task 2, the withdrawal, to handleCancelResult. handleDetailResult stores
 * the returned RefundHeader in a field that the modify button later reads to prefill the edit
 * screen, and a successful withdrawal starts another detail load.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.transaction.order.adapter.ApplyPicturesAdapter;
import com.mivaro.mobile.msd.transaction.order.adapter.ApplyRecordsAdapter;
import com.mivaro.mobile.msd.transaction.order.model.ApplyCommitParams;
import com.mivaro.mobile.msd.transaction.order.model.RefundHeader;
import com.mivaro.mobile.msd.transaction.order.model.RefundOrderDetailModel;
import com.mivaro.mobile.msd.transaction.order.request.CancelRefundOrderTask;
import com.mivaro.mobile.msd.transaction.order.request.RefundOrderDetailTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2GoodsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * [售后申请详情]
 *
 */
public class OrderApplyHistoryActivity extends SuningActivity {

    /**
     * 上下文
     */
    private Context context;
    /**
     * 订单详情id
     */
    private String orderItemId = "";
    /**
     * 申请退单id
     */
    private String applyRefundId = "";
    /**
     * views
     */
    private HistoryViews views;
    /**
     * 状态列表头
     */
    private RefundHeader refundHeader;
    /**
     * Both adapters are filled from the detail response: records gets the header's record list,
     * and pictures gets the URLs split out of the comma-separated imageUrls string.
     */
    private ApplyRecordsAdapter recordsAdapter;
    private ApplyPicturesAdapter picturesAdapter;

    /**
     * initViews must run before bindListeners and initAdapters, because both use the HistoryViews
     * fields it fills. The detail is loaded in onResume, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_apply_history, true);
        initParams();
        initHeader();
        initViews();
        bindListeners();
        initAdapters();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Because the detail is reloaded on every resume, returning from the modify screen or any
        // other activity refreshes the status and amounts shown.
        loadDetail();
    }

    /**
     * [初始化参数]
     */
    private void initParams() {

        // If an extra is missing, getStringExtra returns null and replaces the empty-string
        // default. Both ids are sent unchanged to the detail and withdrawal tasks.
        if (getIntent() != null) {
            orderItemId = getIntent().getStringExtra("orderItemId");
            applyRefundId = getIntent().getStringExtra("applyRefundId");
        }
        context = this;
    }

    private void initHeader() {

        setHeaderTitle(R.string.apply_detail);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
    }

    /**
     * [初始化views]
     */
    private void initViews() {

        views = new HistoryViews();
        views.orderIdView = (TextView) findViewById(R.id.order_id);
        views.orderDateView = (TextView) findViewById(R.id.order_date);
        views.itemImage = (ImageView) findViewById(R.id.iv_cmmdty_pic);
        views.itemNameView = (TextView) findViewById(R.id.tv_cmmdty_name);
        views.itemPriceView = (TextView) findViewById(R.id.tv_cmmdty_price);
        views.itemSpecView = (TextView) findViewById(R.id.tv_cmmdty_spec);
        views.applyMoneyView = (TextView) findViewById(R.id.apply_money);
        views.tipApplyMoneyView = (TextView) findViewById(R.id.tip_apply_money);
        views.applyPayView = (TextView) findViewById(R.id.apply_pay);
        views.applyReasonView = (TextView) findViewById(R.id.apply_reason);
        views.applyQuestionView = (TextView) findViewById(R.id.apply_question);
        views.bottomView = (RelativeLayout) findViewById(R.id.bottom_view);
        views.cancelButton = (TextView) findViewById(R.id.cancel_apply);
        views.modifyButton = (TextView) findViewById(R.id.modify_apply);
        views.recordsList = (Cart2GoodsListView) findViewById(R.id.records_list);
        views.picturesList = (Cart2GoodsListView) findViewById(R.id.pictures_list);
        views.auditView = (LinearLayout) findViewById(R.id.audit_view);
        views.auditMoneyView = (TextView) findViewById(R.id.audit_money);
    }

    /**
     * [绑定监听器]
     */
    private void bindListeners() {

        // Withdrawal first shows a confirmation dialog, and only its confirm button starts the
        // request.
        views.cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showCancelDialog();
            }
        });
        views.modifyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The edit screen receives the order item id, the loaded RefundHeader under
                // "params", and a prefilled ApplyCommitParams under "modifyParams" that carries
                // the current amount, reason, description, image list, client name and version,
                // and this applyRefundId.
                Intent intent = new Intent(context, OrderApplyDetailActivity.class);
                intent.putExtra("orderItemId", orderItemId);
                if (refundHeader != null) {
                    intent.putExtra("params", refundHeader);
                }
                ApplyCommitParams params = new ApplyCommitParams();
                // These getters read refundHeader, which is assigned only when handleDetailResult
                // gets a successful response with data.
                params.setApplyRefundAmount(refundHeader.getApplyRefundPrice());
                params.setRefundReason(refundHeader.getRefundReason());
                params.setDescription(refundHeader.getDescription());
                params.setImageUrls(refundHeader.getImageUrls());
                params.setOrderItemId(orderItemId);
                params.setApp("android");
                params.setAppVersion(SuningApplication.getInstance().getDeviceInfoService().versionName);
                params.setApplyRefundId(applyRefundId);
                intent.putExtra("modifyParams", params);
                context.startActivity(intent);
            }
        });
    }

    /**
     * subViews
     */
    private class HistoryViews {

        /**
         * Holds the views looked up once in initViews, so that the result handlers can update them
         * directly.
         */
        public TextView orderIdView;
        public TextView orderDateView;
        public ImageView itemImage;
        public TextView itemNameView;
        public TextView itemPriceView;
        public TextView itemSpecView;
        /**
         * auditView is shown only for statuses "1" and "4", and auditMoneyView then shows the
         * audited refund amount.
         */
        public LinearLayout auditView;
        public TextView auditMoneyView;
        public TextView applyMoneyView;
        public TextView tipApplyMoneyView;
        public TextView applyPayView;
        public TextView applyReasonView;
        public TextView applyQuestionView;
        /**
         * bottomView holds the withdraw and modify buttons and is made visible only while the
         * status is "0".
         */
        public RelativeLayout bottomView;
        public TextView cancelButton;
        public TextView modifyButton;
        public Cart2GoodsListView recordsList;
        public Cart2GoodsListView picturesList;
    }

    /**
     * [弹框显示]
     */
    private void showCancelDialog() {

        String cancelStr = context.getResources().getString(R.string.app_dialog_cancel);
        String confirmStr = context.getResources().getString(R.string.app_dialog_confirm);
        // The dialog has an empty title and the withdraw prompt as its message. The cancel button
        // gets no listener, while the confirm button calls cancelApply.
        this.displayDialog("", context.getResources().getString(R.string.cancel_apply_pay_head), false, cancelStr, null, confirmStr, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cancelApply();
            }
        });
    }

    /**
     * [初始化adapters]
     */
    private void initAdapters() {
        // Both adapters start empty and get their data only in handleDetailResult.
        recordsAdapter = new ApplyRecordsAdapter(context);
        views.recordsList.setAdapter(recordsAdapter);
        recordsAdapter.notifyDataSetChanged();

        picturesAdapter = new ApplyPicturesAdapter(context);
        // The picture list is set to horizontal orientation before its adapter is attached.
        views.picturesList.setOrientation(LinearLayout.HORIZONTAL);
        views.picturesList.setAdapter(picturesAdapter);
        picturesAdapter.notifyDataSetChanged();
    }

    /**
     * [加载售后申请详情]
     */
    private void loadDetail() {
        // The loading view shown here is hidden in onNetResult on any outcome, and task id 1
        // routes the response to handleDetailResult.
        showLoadingView();
        RefundOrderDetailTask task = new RefundOrderDetailTask();
        task.setParams(orderItemId, applyRefundId);
        task.setId(1);
        executeNetTask(task);
    }

    /**
     * [撤销售后申请]
     */
    private void cancelApply() {
        showLoadingView();
        CancelRefundOrderTask task = new CancelRefundOrderTask();
        task.setParams(orderItemId, applyRefundId);
        // Task id 2 routes the response to handleCancelResult.
        task.setId(2);
        executeNetTask(task);
    }

    /**
     * [售后申请详情结果处理]
     */
    @SuppressWarnings("unchecked")
    private void handleDetailResult(SuningNetResult result) {

        // A failed response, a null model or missing data leaves the screen and refundHeader as
        // they were, and no message is shown.
        if (result != null && result.isSuccess()) {

            RefundOrderDetailModel detailModel = (RefundOrderDetailModel) result.getData();
            if (detailModel != null && detailModel.getData() != null) {
                refundHeader = detailModel.getData();
                views.orderIdView.setText(refundHeader.getItemNo());// 退单号
                views.orderDateView.setText(refundHeader.getCreateTime());// 创建时间
                Meteor.with(context).loadImage(refundHeader.getImageUrl(), views.itemImage);
                // Each price is the currency-symbol string followed by the raw value from the
                // header, with no formatting. The quantity is shown as, for example, "x2".
                StringBuffer sb = new StringBuffer();
                sb.append(context.getString(R.string.renmingbi)).append(refundHeader.getSalesPrice());
                views.itemPriceView.setText(sb.toString());
                sb = new StringBuffer();
                sb.append("x").append(String.valueOf(refundHeader.getCmmdtyQty()));
                views.itemSpecView.setText(sb.toString());
                sb = new StringBuffer();
                sb.append(context.getString(R.string.renmingbi)).append(refundHeader.getApplyRefundPrice());// 申请金额
                views.applyMoneyView.setText(sb.toString());
                views.itemNameView.setText(refundHeader.getCmmdtyName());// 商品名
                views.applyReasonView.setText(refundHeader.getRefundReason());// 退货原因
                views.applyQuestionView.setText(refundHeader.getDescription());// 问题描述
                recordsAdapter.notifyData(refundHeader.getRecords(), refundHeader);
                // The code appends a trailing comma so the last segment is also ended by a comma.
                // For example, "a.jpg,,b.jpg" becomes "a.jpg,,b.jpg," and yields ["a.jpg",
                // "b.jpg"], because the empty segment between the two commas is skipped. An empty
                // or null imageUrls gives an empty list, which is still passed to the pictures
                // adapter.
                List<String> pictureList = new ArrayList<String>();
                if (!TextUtils.isEmpty(refundHeader.getImageUrls())) {
                    int end = 0;
                    String picture = new StringBuffer().append(refundHeader.getImageUrls()).append(",").toString();
                    for (int i = 0; i < picture.length(); i++) {

                        if (',' == picture.charAt(i)) {

                            if (!TextUtils.isEmpty(picture.substring(end, i)) && !",".equals(picture.substring(end, i))) {
                                pictureList.add(picture.substring(end, i));
                            }
                            end = i + 1;// 以逗号作为分隔符
                        }
                    }
                }
                picturesAdapter.notifyData(pictureList);
                // Only status "0" shows the withdraw/modify bar. For any other status it is set
                // INVISIBLE rather than GONE, so it keeps its space in the layout.
                if (!TextUtils.isEmpty(refundHeader.getStatus()) && "0".equals(refundHeader.getStatus())) {
                    views.bottomView.setVisibility(View.VISIBLE);
                } else {
                    views.bottomView.setVisibility(View.INVISIBLE);
                }
                // Status "1" or "4" shows the audited refund amount. Any other status, including
                // null, hides the audit row and its space.
                if ("1".equals(refundHeader.getStatus()) || "4".equals(refundHeader.getStatus())) {
                    views.auditView.setVisibility(View.VISIBLE);
                    views.auditMoneyView.setText(new StringBuffer().append(context.getString(R.string.renmingbi)).append(refundHeader.getAuditRefundPrice()).toString());
                } else {
                    views.auditView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * [撤销申请结果处理]
     */
    @SuppressWarnings("unchecked")
    private void handleCancelResult(SuningNetResult result) {

        // On success, a toast is shown and the detail is reloaded, so the page shows whatever
        // status the server now returns. On failure nothing is shown.
        if (result != null && result.isSuccess()) {
            ToastUtil.showMessage(context.getString(R.string.apply_status_three));
            loadDetail();
        }
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {

        super.onNetResult(task, result);
        // The loading view is hidden before dispatch, so a failed request does not leave it on
        // screen. Task ids other than 1 and 2 are ignored.
        hideLoadingView();
        switch (task.getId()) {
            case 1: {
                handleDetailResult(result);
                break;
            }
            case 2: {
                handleCancelResult(result);
                break;
            }
        }
    }
}
