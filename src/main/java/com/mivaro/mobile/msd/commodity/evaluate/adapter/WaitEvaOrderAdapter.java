/*
 * Shows orders awaiting review, with one row per order entry: a title, then a product row for each
 * item. Each product row carries an image, a name, the shop name or a score, a remaining-time bar,
 * an optional gift dialog, and an evaluate button that opens EvaImageSwitcherActivity for a
 * result. A long press on a product shows one shared delete popup; its delete area asks for
 * confirmation through the hosting activity's dialog and then sends an AbandonReviewTask for that
 * product. Page loads and deletions run either through the activity's executeNetTask or directly
 * on the task, as useNetTask selects. The context must be a SuningActivity, because every request,
 * dialog and launch casts it.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.evaluate.customview.MultiLineDialog;
import com.mivaro.mobile.msd.commodity.evaluate.customview.ProgressBarLayout;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluatePrepareInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitEvaOrderItemListItem;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitEvaOrderListItem;
import com.mivaro.mobile.msd.commodity.evaluate.navigation.EvaluateHelper;
import com.mivaro.mobile.msd.commodity.evaluate.task.AbandonReviewTask;
import com.mivaro.mobile.msd.commodity.evaluate.task.PendingReviewListTask;
import com.mivaro.mobile.msd.commodity.evaluate.ui.EvaImageSwitcherActivity;
import com.mivaro.mobile.msd.common.custom.view.subpage.SubPageAdapter;
import com.mivaro.mobile.msd.common.utils.SuningFunctionUtils;
import com.mivaro.mobile.msd.transaction.order.customview.PullUploadListViewOrder;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论item
 */
public class WaitEvaOrderAdapter extends SubPageAdapter<WaitEvaOrderListItem> {
    private Context context;

    /**
     * A single popup and delete area are shared by all rows. Each long press re-binds the delete
     * listener, so a delete acts on the most recently long-pressed product.
     */
    private PopupWindow popupWindow;
    private LinearLayout deleteLayout;

    private PendingReviewListTask evaluateTask;

    /**
     * Last page requested; it starts at 0, so loadPage(0) on a fresh adapter sends nothing.
     */
    private int currentTab;

    private boolean enabled = true;

    /**
     * Sent with each page query, and used as every item's online flag unless it matches the
     * compared literal; in that case each item's own flag and the gift icon come into play.
     */
    private String source;
    private PullUploadListViewOrder listView;

    /**
     * When true, requests go through the activity's executeNetTask; when false, tasks run directly
     * and deletions carry requestId and resultListener.
     */
    private boolean useNetTask = true;
    private int requestId;
    private SuningNetTask.OnResultListener resultListener;

    public WaitEvaOrderAdapter(Context context, String source, PullUploadListViewOrder listView) {
        super(context, 1);
        this.context = context;
        this.listView = listView;
        this.source = source;

        // The popup is built once here, before any row can be long-pressed.
        initPopup();

        evaluateTask = new PendingReviewListTask();
    }

    @Override
    public void loadPage(int resourceId) {
        // Only a new page number triggers a query, so loadPage(2) twice sends a single request.
        if (currentTab != resourceId) {
            evaluateTask.setQueryParams(source, resourceId + "");
            if (useNetTask) {
                ((SuningActivity) context).executeNetTask(evaluateTask);
            } else {
                evaluateTask.execute();
            }
            currentTab = resourceId;
        }
    }

    @Override
    public boolean hasMoreData() {
        return enabled;
    }

    @Override
    public View getItemView(int position, View contentView, ViewGroup parent) {

        WaitEvaOrderListItem orderListItem = dataList.get(position);
        final String OrderId = orderListItem.OrderId;
        final List<WaitEvaOrderItemListItem> evaluationItemList = orderListItem.orderItemList;

        // Every call inflates a fresh row and ignores the recycled view, so a row never keeps
        // products from another position.
        View mView = LayoutInflater.from(context).inflate(R.layout.activity_orders_list_items, null);
        LinearLayout orderLayout = (LinearLayout) mView.findViewById(R.id.layorders);
        RelativeLayout titleLayout = (RelativeLayout) mView.findViewById(R.id.order_title);

        // Rows 0 and 1 always show the title; from row 2 on, the title is hidden when the previous
        // entry shares the OrderId. orderTime must be non-null, and only its text before the first
        // space is shown.
        if (position > 1) {
            String lastOrderId = dataList.get(position - 1).OrderId;
            if (OrderId.equals(lastOrderId)) {
                titleLayout.setVisibility(View.GONE);
            } else {
                String[] times = orderListItem.orderTime.split(" ");
                titleLayout.setVisibility(View.VISIBLE);
                TextView orderNum = (TextView) mView.findViewById(R.id.order_number);
                TextView orderTime = (TextView) mView.findViewById(R.id.order_time);
                orderNum.setText(OrderId);
                orderTime.setText(times[0]);
            }
        } else {
            String[] times = orderListItem.orderTime.split(" ");
            titleLayout.setVisibility(View.VISIBLE);
            TextView orderNum = (TextView) mView.findViewById(R.id.order_number);
            TextView orderTime = (TextView) mView.findViewById(R.id.order_time);
            orderNum.setText(OrderId);
            orderTime.setText(times[0]);
        }


        // A null or empty item list leaves only the title.
        if (evaluationItemList != null && !evaluationItemList.isEmpty()) {
            int count = evaluationItemList.size();
            for (int i = 0; i < count; i++) {

                final WaitEvaOrderItemListItem evaluationItem = evaluationItemList.get(i);

                final String shopId = evaluationItem.shopId;
                // A missing score counts as 0, which later selects the shop-name branch.
                final int score = evaluationItem.score == null ? 0 : evaluationItem.score.intValue();
                final String partNumber = evaluationItem.partNumber;
                final String omsOrderId = evaluationItem.omsorderId;
                final String omsOrderItemId = evaluationItem.omsorderItemId;
                // catentryName must be non-null, because it is trimmed.
                final String catentryName = evaluationItem.catentryName.trim();
                final String orderItemId = evaluationItem.orderItemId;
                final String shopName = evaluationItem.supplierName;
                final String reviewFlag = evaluationItem.reviewFlag;

                String shopCode = shopId;
                // An empty shop id becomes a fixed default code for the image URL; the size is 160
                // when high quality is on, otherwise 100.
                shopCode = "".equals(shopCode) ? "0000000000" : shopCode;
                String imgUrl = ImageUrlBuilder.buildImgMoreURI(partNumber, shopCode, 1, SuningFunctionUtils.isGetHighQuality() ? 160 : 100);

                // orderOnlineFlag defaults to source. When source matches the compared literal and
                // the item has its own non-null flag, that flag is used instead.
                String orderOnlineFlag = this.source;//是否图文判断变量
                if ("".equals(this.source)) {
                    if (evaluationItem.orderOnlineFlag != null) {
                        orderOnlineFlag = evaluationItem.orderOnlineFlag;
                    }
                }

                View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_order_detail, null);
                ImageView goodsIv = (ImageView) itemView.findViewById(R.id.detail_goods_image);
                TextView goodsNameTv = (TextView) itemView
                        .findViewById(R.id.detail_goods_desc);
                TextView supplierName = (TextView) itemView.findViewById(R.id.supplier_name_tv);
                ProgressBarLayout progressBar = (ProgressBarLayout) itemView.findViewById(R.id.progress);
                TextView interceptLine = (TextView) itemView.findViewById(R.id.interceptLine);
                ImageView giftIv = (ImageView) itemView.findViewById(R.id.giftIv);
                View topLine = itemView.findViewById(R.id.topLine);


                // The long press is anchored on this row's top line and carries the row's four ids
                // for a later delete.
                itemView.setOnLongClickListener(new ItemLongClickListener(topLine, OrderId, orderItemId, omsOrderId, omsOrderItemId));

                // The separator is hidden on the first product, so separators appear only between
                // products.
                if (i == 0) {
                    interceptLine.setVisibility(View.GONE);
                } else {
                    interceptLine.setVisibility(View.VISIBLE);
                }

                if ("".equals(this.source)) { // 不是图文
                    String isActivity = evaluationItem.isActivity;
                    // The gift icon shows only when source matches the literal and isActivity is
                    // non-null and also matches; every other case hides it.
                    if (isActivity != null && "".equals(isActivity)) {
                        giftIv.setVisibility(View.VISIBLE);

                        List<String> content = evaluationItem.content;
                        String dialogTitle = "";

                        final ArrayList<String> dialogContent = new ArrayList<String>();

                        // The first content entry becomes the dialog title and the rest become its
                        // lines: content ["T", "a", "b"] gives title "T" with lines "a" and "b". A
                        // null content gives a blank title and no lines.
                        if (content != null) {
                            for (int jj = 0; jj < content.size(); jj++) {
                                if (jj == 0) {
                                    dialogTitle = content.get(jj);
                                } else {
                                    dialogContent.add(content.get(jj));
                                }
                            }
                        }

                        // Final copies so the nested listeners can capture these loop values.
                        final String m1 = dialogTitle;
                        final String m2 = orderOnlineFlag;
                        final int m3 = score;
                        final String m4 = shopId;
                        final String m5 = catentryName;

                        giftIv.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                StatisticsTools.setClickEvent("");
                                if (m1 != null) {
                                    final MultiLineDialog dialog = new MultiLineDialog(context);
                                    dialog.setData(m1, dialogContent, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The dialog's button starts the evaluation and closes
                                            // the dialog only when reviewFlag matches the literal;
                                            // otherwise the tap does nothing and the dialog stays
                                            // open.
                                            if ("".equals(reviewFlag))/*点击此商品图片可以去评论  */ {
                                                StatisticsTools.setClickEvent("");
                                                EvaluatePrepareInfo info = new EvaluatePrepareInfo(
                                                        OrderId, orderItemId, omsOrderId, omsOrderItemId, partNumber, m2, m3, m4, m5);
                                                startEvaluate(info);
                                                dialog.dismiss();
                                            }
                                        }

                                    });
                                    dialog.show();
                                }
                            }
                        });

                    } else {
                        giftIv.setVisibility(View.GONE);
                    }
                } else {
                    giftIv.setVisibility(View.GONE);
                }
                // When leftReviewTime is non-empty, it must be a decimal integer, or
                // Integer.valueOf throws NumberFormatException.
                if (TextUtils.isEmpty(evaluationItem.leftReviewTime)) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.updateProgress(Integer.valueOf(evaluationItem.leftReviewTime));
                }

                goodsNameTv.setText(catentryName);
                // 设置图片
                Meteor.with(context).loadImage(imgUrl, goodsIv, R.mipmap.default_backgroud);
                final TextView tvEvaluateTv = (TextView) itemView.findViewById(R.id.btn_evaluate);
                // A positive score shows the formatted score text in the highlight colour.
                // Otherwise the shop name shows in grey, and a null shop name leaves the inflated
                // default text.
                if (score > 0) {
                    supplierName.setTextColor(context.getResources().getColor(R.color.pub_color_EDA200));
                    supplierName.setText(MessageFormat.format(context.getResources().getString(R.string.evaluate_cloud_diamond), score));
                } else {
                    if (shopName != null) {
                        supplierName.setTextColor(context.getResources().getColor(R.color.pub_color_909090));
                        supplierName.setText(shopName);
                    }
                }

                // Final copies for the evaluate button's listener.
                final String MyorderOnlineFlag = orderOnlineFlag;
                final int MyScore = score;

                if (!useNetTask) {
                    EvaluateHelper.bindOrderClick(context, itemView, MyorderOnlineFlag, OrderId, shopId, omsOrderId, omsOrderItemId, "");
                    EvaluateHelper.loadProductImage(context, goodsIv, partNumber, shopId, "");
                } else {
                    EvaluateHelper.bindOrderClick(context, itemView, MyorderOnlineFlag, OrderId, shopId, omsOrderId, omsOrderItemId, "");
                    EvaluateHelper.loadProductImage(context, goodsIv, partNumber, shopId, "");
                }

                tvEvaluateTv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // As in the gift dialog, the button starts an evaluation only when
                        // reviewFlag matches the literal.
                        if ("".equals(reviewFlag))/*点击此商品图片可以去评论  */ {
                            StatisticsTools.setClickEvent("");
                            EvaluatePrepareInfo info = new EvaluatePrepareInfo(
                                    OrderId, orderItemId, omsOrderId, omsOrderItemId, partNumber, MyorderOnlineFlag, MyScore, shopId, catentryName);
                            startEvaluate(info);
                        }
                    }
                });

                orderLayout.addView(itemView);
                orderLayout.invalidate();
            }
        }

        return mView;
    }


    /**
     * 开始评论
     */
    private void startEvaluate(EvaluatePrepareInfo info) {
        // Packs the prepared order ids, flag, score, shop and name into the intent and launches
        // EvaImageSwitcherActivity under request code 260.
        Intent intent = new Intent(context, EvaImageSwitcherActivity.class);
        intent.putExtra("", info);
        intent.putExtra("", true);
        ((SuningActivity) context).startActivityForResult(intent, 260);
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * Builds the shared delete popup once, full width and as tall as its content. It gets a
     * background drawable so outside touches can dismiss it, and is made focusable so it receives
     * key events such as back.
     */
    private void initPopup() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.list_item_eva_delete, null);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        deleteLayout = (LinearLayout) inflate.findViewById(R.id.deleteLl);


    }

    //长按删除评论
    class ItemLongClickListener implements View.OnLongClickListener {

        /**
         * Ids of the long-pressed product, passed on to confirmDelete.
         */
        String orderId;
        String orderItemId;
        String omsOrderId;
        String omsOrderItemId;
        private View anchorView;


        public ItemLongClickListener(View view, String orderId, String orderItemId, String omsOrderId, String omsOrderItemId) {
            this.anchorView = view;
            this.orderId = orderId;
            this.orderItemId = orderItemId;
            this.omsOrderId = omsOrderId;
            this.omsOrderItemId = omsOrderItemId;
        }

        @Override
        public boolean onLongClick(View v) {

            // The shared popup drops down below this row's top line.
            popupWindow.showAsDropDown(anchorView);

            // Replaces the listener left by any earlier long press, so the delete area is bound to
            // this row's ids.
            deleteLayout.setOnClickListener(new View.OnClickListener() {// 删除的响应监听
                @Override
                public void onClick(View v) {

                    // The ids are passed item-first, while confirmDelete and deleteEvaluation name
                    // their parameters order-first. Traced through both calls, setOrderIds
                    // receives this row's orderId, orderItemId, omsOrderId and omsOrderItemId in
                    // that order, so changing the argument order of any single call changes what
                    // is sent.
                    confirmDelete(orderItemId, orderId, omsOrderItemId, omsOrderId);
                }
            });

            // Returning true consumes the long press, so the row's click handler does not also
            // fire.
            return true;
        }
    }


    /**
     * 弹出确认删除的对话框
     */
    private void confirmDelete(final String orderId, final String orderItemId, final String omsOrderId, final String omsOrderItemId) {
        // Both dialog buttons dismiss the popup; only confirm goes on to the deletion.
        View.OnClickListener confirmListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                deleteEvaluation(orderId, orderItemId, omsOrderId, omsOrderItemId);
            }
        };
        View.OnClickListener cancleListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                return;
            }
        };
        ((SuningActivity) context).displayDialog(null, context.getResources().getString(R.string.app_dialog_confirm),
                context.getResources().getString(R.string.app_dialog_confirm), confirmListener, context.getResources().getString(R.string.app_dialog_cancel),
                cancleListener);
    }

    private void deleteEvaluation(String orderId, String orderItemId, String omsOrderId, String omsOrderItemId) {
        // A fresh task for each deletion keeps each request's ids separate.
        AbandonReviewTask mEvaluatedDeleteTask = new AbandonReviewTask();
        mEvaluatedDeleteTask.setOrderIds(orderItemId, orderId, omsOrderItemId, omsOrderId);
        if (useNetTask) {
            ((SuningActivity) context).executeNetTask(mEvaluatedDeleteTask);
        } else {
            // The direct path tags the task with requestId and reports its result to
            // resultListener.
            mEvaluatedDeleteTask.setId(requestId);
            mEvaluatedDeleteTask.setOnResultListener(resultListener);
            mEvaluatedDeleteTask.execute();
        }
    }
}
