/*
 * Shows the details of one order and offers the actions that go with its state: cancel, pay, or
 * evaluate. onCreate reads the order ids from the intent and binds all views into detailViews.
 * Each onResume sends an OrderDetailRequest, and its replies arrive in handleMessage. On success,
 * handleMessage stores orderDetail and calls renderOrderDetail, which fills the status steps, the
 * info rows, the receiver, the prices and goods, the bottom buttons and the review section. Clicks
 * read the current button labels and orderDetail to pick an action. Payment runs through
 * OrderActionTask with payCallback, and messages not handled here go to payAssistant when it is
 * set.
 */
package com.mivaro.mobile.msd.order.myorder.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.order.myorder.model.GoodsModel;
import com.mivaro.mobile.msd.order.myorder.model.MyOrderDetail;
import com.mivaro.mobile.msd.order.myorder.model.OrderDetailChild;
import com.mivaro.mobile.msd.order.myorder.model.OrderDetailModel;
import com.mivaro.mobile.msd.order.myorder.model.OrderDetailReceiver;
import com.mivaro.mobile.msd.order.myorder.request.OrderCancelByIdRequest;
import com.mivaro.mobile.msd.order.myorder.request.OrderCancelRequest;
import com.mivaro.mobile.msd.order.myorder.request.OrderDetailRequest;
import com.mivaro.mobile.msd.payselect.ui.PayAssistant;
import com.mivaro.mobile.msd.payselect.ui.PayCallback;
import com.mivaro.mobile.msd.statistics.StatisticsConstants;
import com.mivaro.mobile.msd.utils.CustomDialog;
import com.mivaro.mobile.msd.utils.DialogUtils;
import com.mivaro.mobile.msd.utils.SuningFunctionUtils;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.network.NetUtils;
import com.mivaro.statistics.StatisticsProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情.
 */
public class MyOrderDetailActivity extends BaseFragmentActivity implements OnClickListener {

    private static final String LOG_TAG = MyOrderDetailActivity.class.getSimpleName();
    private String orderId;
    private String b2cOrderId;
    private OrderDetailModel orderDetail;
    /**
     * Never null once the extras are read; a missing or empty "orderState" extra is stored as "".
     */
    public String orderState;
    private String fromFlag;

    /**
     * 各部分控件.
     */
    public OrderDetailViews detailViews;


    private static final int[] statusStepIds = {
            2131625496, 2131625497, 2131625498, 2131625499};

    /**
     * 订单信息各行控件Id组.
     */
    private static final int[] priceRowIds = {R.id.tv_order_price_detail,
            R.id.tv_order_delivery_fee, R.id.tv_order_coupon, R.id.tv_order_msd_coupon, R.id.tv_order_actual_pay};

    /**
     * 收货人信息各行控件Id组.
     */
    private static final int[] amountRowIds = {R.id.tv_order_delivery_time,
            R.id.tv_recipient, R.id.tv_recipient_address};
    /**
     * 金额信息各行控件Id组.
     */
    private static final int[] logisticsRowIds = {2131625525, 2131625526, 2131625527, 2131625528};


    private static final int[] headerTextIds = {
            R.id.tv_order_create_status, R.id.tv_order_confirmed_status, R.id.tv_order_paid_status};

    private static final int[] headerImageIds = {
            R.id.img_status_create, R.id.img_status_confirmed};

    private static final int[] headerSubtextIds = {
            R.id.tv_order_create_status_desc, R.id.tv_order_confirmed_status_desc};

    /**
     * 订单信息各行的标签文字.
     */
    private static final int[] priceLabelResIds = {
            R.string.order_details_price_detail, R.string.order_details_delivery_fee,
            R.string.order_details_coupon, R.string.order_details_totle_pay_msd_coupon, R.string.order_details_actual};
    private static final int[] buttonLabelResIds = {R.string.myorder_pay_btn_cancle_order_str, R.string.order_details_recipient};
    /**
     * 收货人信息各行的标签文字.
     */
    private static final int[] amountLabelResIds = {
            R.string.order_details_delivery_time, R.string.order_details_recipient,
            R.string.order_details_recipient_address};
    /**
     * 金额信息各行的标签文字.
     */
    private static final int[] logisticsLabelResIds = {R.string.order_details_logistics_company,
            R.string.order_details_logistics_tracking_no,
            R.string.order_details_order_status,
            R.string.order_details_buyer_message};

    private ImageLoader imageLoader;
    private PayAssistant payAssistant;


    private String payType = "0";

    /**
     * Every reply from the requests started here lands in this method through mHandler. Each code
     * picks what to do with the reply.
     */
    @Override
    public void handleMessage(Message msg) {

        // Replies that arrive after finish() has been called are dropped, so views are not touched
        // while the activity is closing.
        if (isFinishing()) {
            return;
        }

        switch (msg.what) {
            case 269:
                autoLogin(mHandler);
                break;
            // Codes 285 and 2311 both re-send the detail request for the current orderId and show
            // the inner loading view until a reply arrives.
            case 285:
                new OrderDetailRequest(mHandler).sendRequest(orderId);
                displayInnerLoadView();
                break;
            case 291:
                finish();
                break;
            case 542:
                hideInnerLoadView();
                // The reply object must be an OrderDetailModel; it replaces the previous model
                // before the whole page is re-rendered.
                orderDetail = (OrderDetailModel) msg.obj;
                renderOrderDetail();
                break;
            case 543:
                hideInnerLoadView();
                displayToast(R.string.get_goods_detail_fail);
                break;
            // Codes 544 and 4098 only hide the loading view and leave the page as it is.
            case 544:
                hideInnerLoadView();
                break;
            case 2311:
                LogX.i("====tom====", "==tom==UPDATE_ORDER_DETAIL====");
                new OrderDetailRequest(mHandler).sendRequest(orderId);
                displayInnerLoadView();
                break;
            case 4096:
                returnToOrderList();
                break;
            // Code 4097 shows the non-cancelable cancel dialog once the loading view is gone.
            case 4097:
                hideInnerLoadView();
                showCancelDialog();
                break;
            case 4098:
                hideInnerLoadView();
                break;
            default:
                // 其余消息交给支付助手处理
                if (payAssistant != null) {
                    payAssistant.dispatchMessage(msg);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_activity, true);
        setPageTitle(R.string.order_whole_detail);
        setBackBtnVisibility(View.VISIBLE);
        imageLoader = new ImageLoader(this);

        readIntentExtras();
        bindViews();

    }

    /**
     * Passes the goods as three parallel lists, so index i in each list describes the same item.
     * With no loaded detail, the evaluate page is started with no extras.
     */
    private void openEvaluatePage() {

        Intent intent = new Intent(MyOrderDetailActivity.this, MyOrderEvaluateAcitivity.class);
        if (orderDetail != null) {
            List<GoodsModel> goodsList = orderDetail.getData().getGoodsList();
            ArrayList<String> goodsCodes = new ArrayList<>();
            ArrayList<String> goodsPicNum = new ArrayList<>();
            ArrayList<String> goodsImageFlags = new ArrayList<String>();

            if (goodsList != null && goodsList.size() > 0) {
                for (int index = 0; index < goodsList.size(); index++) {
                    // add(index, …) appends here, since index always equals the list's current
                    // size.
                    goodsCodes.add(index, goodsList.get(index).getGoodsCode());
                    goodsPicNum.add(index, goodsList.get(index).getGoodsQuantity());
                    goodsImageFlags.add(index, goodsList.get(index).getImageFlag());
                }
            }
            intent.putStringArrayListExtra("goodsCode", goodsCodes);
            intent.putStringArrayListExtra("goodsPicNum", goodsPicNum);
            intent.putStringArrayListExtra("goodsImageFlag", goodsImageFlags);

            intent.putExtra("orderNum", orderDetail.getData().getOrder().getB2cOrderId());
            intent.putExtra("orderTime", orderDetail.getData().getOrder().getOrderTime());

            intent.putExtra("orderId", orderDetail.getData().getOrder().getOrderId());

        }
        startActivity(intent);

    }

    /**
     * 读取请求参数.
     */
    private void readIntentExtras() {
        // With no extras the activity finishes, but onCreate still goes on to bindViews, and
        // orderId stays null.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
        } else {
            Bundle extras = getIntent().getExtras();
            orderId = extras.getString("orderId");
            b2cOrderId = extras.getString("b2cOrderId");
            orderState = TextUtils.isEmpty(extras.getString("orderState")) ? "" : extras.getString("orderState");
            LogX.i(this, "+++++++++++++++mOrderState+++++++++++++++" + orderState);
            // fromFlag stays null when the key is absent; backRecycle reads it to decide whether
            // to open the home page.
            if (extras.containsKey("fromFlag")) {
                fromFlag = extras.getString("fromFlag");
            }
        }
    }

    /**
     * 绑定各组控件.
     */
    private void bindViews() {
        // The row arrays in OrderDetailViews must already exist, because bindRowGroup and
        // bindHeaderViews fill them by index.
        detailViews = new OrderDetailViews(this);
        detailViews.headerView = findViewById(R.id.ll_page_header);
        detailViews.goodsContainer = (LinearLayout) findViewById(R.id.order_detail_goods_container);
        detailViews.stepContainer = (LinearLayout) findViewById(R.id.order_status_info_container);
        detailViews.stepDivider = findViewById(R.id.order_progress_divider);
        detailViews.statusText = (TextView) findViewById(R.id.tv_order_status);
        detailViews.bottomBar = (RelativeLayout) findViewById(R.id.order_detail_button_container);
        bindHeaderViews();
        // orderInfo rows are bound from priceRowIds, receiver rows from amountRowIds, and price
        // rows from logisticsRowIds. The render methods index these arrays in that same order.
        bindRowGroup(detailViews.orderInfoRows, detailViews.orderInfoLabels,
                detailViews.orderInfoValues, null, priceRowIds, priceLabelResIds);
        bindRowGroup(detailViews.receiverRows, detailViews.receiverLabels,
                detailViews.receiverValues, null, amountRowIds, amountLabelResIds);
        bindRowGroup(detailViews.priceRows, detailViews.priceLabels,
                detailViews.priceValues, detailViews.priceQuantities, logisticsRowIds, logisticsLabelResIds);
        detailViews.extraButton = (TextView) findViewById(R.id.order_detail_extra_button);
        detailViews.cancelOrderButton = (TextView) findViewById(R.id.order_detail_cancel_order);
        detailViews.payButton = (TextView) findViewById(R.id.order_detail_pay);
        // The bottom bar starts hidden; updateButtons shows it only when at least one action
        // applies.
        detailViews.bottomBar.setVisibility(View.GONE);
        detailViews.extraButton.setOnClickListener(this);
        detailViews.cancelOrderButton.setOnClickListener(this);
        detailViews.payButton.setOnClickListener(this);


        detailViews.reviewContainer = (LinearLayout) findViewById(R.id.ll_review);
        detailViews.commodityRating = (RatingBar) findViewById(R.id.rbBuyUseCommodity);
        detailViews.deliveryRating = (RatingBar) findViewById(R.id.rbServerDeliverySpeed);
        detailViews.serviceRating = (RatingBar) findViewById(R.id.rbSupplierAfterSalesService);
        detailViews.reviewContent = (TextView) findViewById(R.id.tv_review_content);
        detailViews.reviewTitle = (TextView) findViewById(R.id.tx_appraise);



    }


    /**
     * headerTextIds has three entries while the icon and subtext arrays have two, so the bounds
     * checks leave the last step without an icon or a subtext.
     */
    private void bindHeaderViews() {
        for (int index = 0; index < headerTextIds.length; index++) {
            detailViews.statusStepTexts[index] = (TextView) findViewById(headerTextIds[index]);
            if (index < headerImageIds.length) {
                detailViews.statusStepIcons[index] = (ImageView) findViewById(headerImageIds[index]);
            }
            if (index < headerSubtextIds.length) {
                detailViews.headerSubtexts[index] = (TextView) findViewById(headerSubtextIds[index]);
            }
        }
    }

    /**
     * Loops over rows.length, so rowIds and labelIds need at least that many entries. Each row
     * must contain tv_key and tv_value, and tv_quantity when qutities is given. Labels get their
     * fixed text here, once; the render methods later fill only the values.
     */
    private void bindRowGroup(RelativeLayout[] rows, TextView[] labels,
                              TextView[] values, TextView[] qutities, int[] rowIds,
                              int[] labelIds) {
        for (int index = 0; index < rows.length; index++) {
            rows[index] = (RelativeLayout) findViewById(rowIds[index]);
            labels[index] = (TextView) rows[index].findViewById(R.id.tv_key);
            values[index] = (TextView) rows[index].findViewById(R.id.tv_value);
            if (qutities != null) {
                qutities[index] = (TextView) rows[index].findViewById(R.id.tv_quantity);
            }
            labels[index].setText(labelIds[index]);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the sale source to the site_id_other string each time the page comes back into
        // view.
        SuningFunctionUtils.setSaleSourse(getString(R.string.site_id_other));
        // Reloading on every resume refreshes the page after a return from the evaluate or pay
        // screens.
        loadOrderDetail();
    }

    /**
     * 加载订单详情.
     */
    private void loadOrderDetail() {
        new OrderDetailRequest(mHandler).sendRequest(orderId);
        displayInnerLoadView();
    }

    /**
     * Every later render step reads orderDetail, so a null model leaves the page untouched.
     */
    private void renderOrderDetail() {
        if (orderDetail == null) {
            return;
        }
        // updateStatusSteps falls back to the default steps when getData() or getOrder() is null.
        updateStatusSteps();
        renderOrderInfo();
        renderReceiver();
        renderPriceAndGoods();
        updateButtons();
        renderReviewSection();
    }

    /**
     * The review block is shown only when reviewFlag is "1" and the order status is "05". For
     * example, reviewFlag "1" with status "04" hides it, as does a missing data, order or flag.
     */
    private void renderReviewSection() {
        if (orderDetail.getData() != null) {
            if (orderDetail.getData().getOrder() != null) {
                if (!TextUtils.isEmpty(orderDetail.getData().getOrder().getReviewFlag())) {
                    if ("1".equals(orderDetail.getData().getOrder().getReviewFlag())) {//>已评论时
                        if ("05".equals(orderDetail.getData().getOrder().getOrderStatus())) {
                            detailViews.reviewContainer.setVisibility(View.VISIBLE);
                            renderAppraise();
                        } else {
                            detailViews.reviewContainer.setVisibility(View.GONE);
                        }
                    } else {
                        detailViews.reviewContainer.setVisibility(View.GONE);
                    }

                } else {
                    detailViews.reviewContainer.setVisibility(View.GONE);
                }

            } else {
                detailViews.reviewContainer.setVisibility(View.GONE);
            }
        } else {
            detailViews.reviewContainer.setVisibility(View.GONE);
        }


    }

    /**
     * Each rating string must be numeric, because Float.valueOf throws NumberFormatException
     * otherwise; an empty value sets the bar to 0. The title and content are shown or hidden
     * together, based on whether the review text is empty.
     */
    private void renderAppraise() {
        if (orderDetail.getData().getAppraise() != null) {
            detailViews.reviewContent.setText(orderDetail.getData().getAppraise().getReviewContent());
            if (!TextUtils.isEmpty(orderDetail.getData().getAppraise().getReviewContent())) {

                detailViews.reviewTitle.setVisibility(View.VISIBLE);
                detailViews.reviewContent.setVisibility(View.VISIBLE);

            } else {
                detailViews.reviewTitle.setVisibility(View.GONE);
                detailViews.reviewContent.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderDetail.getData().getAppraise().getCommdtySatisfaction())) {
                detailViews.commodityRating.setRating(Float.valueOf(orderDetail.getData().getAppraise().getCommdtySatisfaction()));
            } else {
                detailViews.commodityRating.setRating(0.0f);
            }

            if (!TextUtils.isEmpty(orderDetail.getData().getAppraise().getDeliverySatisfaction())) {
                detailViews.deliveryRating.setRating(Float.valueOf(orderDetail.getData().getAppraise().getDeliverySatisfaction()));
            } else {
                detailViews.deliveryRating.setRating(0.0f);
            }

            if (!TextUtils.isEmpty(orderDetail.getData().getAppraise().getCustomerSatisfaction())) {
                detailViews.serviceRating.setRating(Float.valueOf(orderDetail.getData().getAppraise().getCustomerSatisfaction()));
            } else {
                detailViews.serviceRating.setRating(0.0f);
            }

        }
    }

    private void renderPriceAndGoods() {
        if (orderDetail.getData() == null) {
            return;
        }
        if (orderDetail.getData().getOrder() != null) {
            OrderDetailChild order = orderDetail.getData().getOrder();
            // priceValues are the rows bound from logisticsRowIds. Indexes 0 to 3 get the total
            // price, delivery cost, discount (with a leading minus) and order price, each after
            // the currency symbol.
            detailViews.priceValues[0].setText(getResources().getString(
                    R.string.common_yuan_symbol) + order.getTotalPrice());
            detailViews.priceValues[1].setText(getResources().getString(
                    R.string.common_yuan_symbol) + order.getDeliveryCost());
            detailViews.priceValues[2].setText("-" + getResources().getString(
                    R.string.common_yuan_symbol) + order.getDiscountPrice());

            detailViews.priceValues[3].setText(getResources().getString(
                    R.string.common_yuan_symbol) + order.getOrderPrice());
        }
        if (orderDetail.getData().getGoodsList() == null || orderDetail.getData().getGoodsList().size() <= 0) {
            detailViews.goodsContainer.setVisibility(View.GONE);
        } else {
            List<GoodsModel> goodsList = orderDetail.getData().getGoodsList();
            LayoutInflater inflater = LayoutInflater.from(this);
            // Old item views are removed first, so that re-rendering after every resume does not
            // stack duplicate goods rows.
            detailViews.goodsContainer.removeAllViews();
            int goodsCount = goodsList.size();
            detailViews.goodsContainer.setVisibility(goodsCount > 0 ? View.VISIBLE
                    : View.GONE);
            for (int index = 0; index < goodsCount; index++) {
                GoodsModel goods = goodsList.get(index);
                // The item is inflated without a parent; addView then gives it LinearLayout
                // params, which is why the cast below holds. A null goods entry still adds an
                // empty row.
                View view = inflater.inflate(R.layout.order_details_goodsitem, null);
                TextView goodsName = (TextView) view.findViewById(R.id.tv_key);
                TextView price = (TextView) view.findViewById(R.id.tv_value);
                TextView quantity = (TextView) view.findViewById(R.id.tv_quantity);
                if (goods != null) {
                    goodsName.setText(goods.getGoodsName());
                    quantity.setText("x" + goods.getGoodsQuantity());
                    price.setText(getResources().getString(R.string.common_yuan_symbol) + goods.getGoodsPrice());
                }
                detailViews.goodsContainer.addView(view);
                LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) view.getLayoutParams();
                // The 28 is in pixels, set as a top margin on each item, so it also spaces the
                // first item from the views above it.
                layoutparams.setMargins(0, 28, 0, 0);
            }
        }
    }

    /**
     * Cancels only when the model is complete, the order code and status are non-empty, and
     * showCancel is "1". For example, status "01" sends OrderCancelByIdRequest with the order
     * code; any other status sends OrderCancelRequest. The local orderId comes from the loaded
     * order, not from the intent.
     */
    public void cancelOrder() {
        if (orderDetail == null) {
            return;
        }
        if (orderDetail.getData() == null) {
            return;
        }
        if (orderDetail.getData().getOrder() == null) {
            return;
        }
        String orderCode = orderDetail.getData().getOrder().getB2cOrderId();
        String orderId = orderDetail.getData().getOrder().getOrderId();
        String orderStatus = orderDetail.getData().getOrder().getOrderStatus();

        String showCancel = orderDetail.getData().getOrder().getShowCancel();
        if (TextUtils.isEmpty(orderCode) || TextUtils.isEmpty(orderStatus)) {
            return;
        }
        if (!"1".equals(showCancel)) {
            return;
        }
        displayInnerLoadView();
        if ("01".equals(orderStatus)) {
            new OrderCancelByIdRequest(mHandler, orderCode).cancelOrder(orderId);
        } else {
            new OrderCancelRequest(mHandler).cancelOrder(orderId);
        }
    }

    /**
     * 取消订单对话框.
     */
    private void showCancelDialog() {
        // No click listener is passed, and setCancelEnabled(false) keeps the dialog open until one
        // of its buttons is used.
        CustomDialog cancelDialog = (CustomDialog) DialogUtils.createDialog(this,
                new ExitDialogProvider(this), null);
        cancelDialog.setCancelEnabled(false);
        DialogUtils.showDialog(this, cancelDialog, "", getString(R.string.not_cancel_order),
                getString(R.string.my_order_alret_cancel), "");
    }

    private void showConfirmDialog() {
        // Unlike the cancel dialog, this one has a ConfirmDialogListener attached to handle its
        // buttons.
        CustomDialog confirmDialog = (CustomDialog) DialogUtils.createDialog(this,
                new ConfirmDialogProvider(this),
                new ConfirmDialogListener(this));
        confirmDialog.setCancelEnabled(false);
        DialogUtils.showDialog(this, confirmDialog, "", getString(R.string.confirm_order_dialog),
                getString(R.string.my_order_alret_cancel), getString(R.string.my_order_alret_confirn));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_detail_cancel_order:
                // The cancel button does nothing while its text is myorder_pay_cancle_order_str,
                // the label updateButtons gives it for an order that is done and reviewed.
                if (!(detailViews.cancelOrderButton.getText()).equals(getResources().getString(R.string.myorder_pay_cancle_order_str))) {
                    StatisticsProcessor.setCustomData(StatisticsConstants.CLICK_CANCEL_ORDER[0]);
                    showConfirmDialog();
                }
                break;
            case R.id.order_detail_pay:
                // The pay button does two jobs: with the order_evaluate label set by updateButtons
                // it opens the evaluate page, and with any other label it starts payment.
                if ((detailViews.payButton.getText()).equals(getResources().getString(R.string.order_evaluate))) {
                    StatisticsProcessor.setCustomData(StatisticsConstants.CLICK_EVALUATE_ORDER[0]);
                    openEvaluatePage();
                } else {
                    StatisticsProcessor.setCustomData(StatisticsConstants.CLICK_PAY_ORDER[0]);
                    submitOrderAction();
                }
                break;

            default:
                break;
        }
    }

    /**
     * visible records whether any action applies and decides the bottom bar. For example,
     * showCancel "1" with status "05" and reviewFlag "1" first shows the cancel button. The "05"
     * branch then hides it and forces visible to false, so the bar is hidden. With status "05" and
     * reviewFlag "0", the pay button is shown with the evaluate label.
     */
    private void updateButtons() {
        boolean visible = false;
        if (orderDetail != null && orderDetail.getData() != null && orderDetail.getData().getOrder() != null) {
            OrderDetailChild order = orderDetail.getData().getOrder();

            if ("1".equals(order.getShowCancel())) {
                visible = true;
                detailViews.cancelOrderButton.setVisibility(View.VISIBLE);

            } else {
                detailViews.cancelOrderButton.setVisibility(View.GONE);
            }
            if ("1".equals(order.getShowPay())) {
                visible = true;
                detailViews.payButton.setVisibility(View.VISIBLE);

            } else {
                detailViews.payButton.setVisibility(View.GONE);
            }

            if ("05".equals(order.getOrderStatus())) {
                if ("0".equals(order.getReviewFlag())) {
                    visible = true;
                    detailViews.payButton.setVisibility(View.VISIBLE);
                    detailViews.payButton.setText(getResources().getString(R.string.order_evaluate));
                } else if ("1".equals(order.getReviewFlag())) {

                    visible = false;
                    detailViews.cancelOrderButton.setVisibility(View.GONE);
                    detailViews.cancelOrderButton.setText(getResources().getString(R.string.myorder_pay_cancle_order_str));
                } else {
                    // For status "05" with any reviewFlag other than "0" or "1", both buttons are
                    // hidden, but visible keeps what the show flags set.
                    detailViews.cancelOrderButton.setVisibility(View.GONE);
                    detailViews.payButton.setVisibility(View.GONE);
                }
            }
        }

        if (visible) {
            detailViews.bottomBar.setVisibility(View.VISIBLE);
        } else {
            detailViews.bottomBar.setVisibility(View.GONE);
        }

    }

    @Override
    protected boolean backRecycle() {
        // Opening from the "afterSuccess" flow sends the user to the home tab as well as closing
        // this page.
        if (fromFlag != null && fromFlag.equals("afterSuccess")) {
            startHomeActivity(" msd.tabChanedHome");
        }
        finish();
        return super.backRecycle();
    }

    @Override
    protected void onDestroy() {
        if (imageLoader != null) {
            imageLoader.destory();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event runs backRecycle, and repeats skip it. The event is still
        // passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backRecycle();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 根据订单状态设置进度显示.
     */
    private void updateStatusSteps() {
        String orderStatus = "";
        if (orderDetail.getData() != null && orderDetail.getData().getOrder() != null) {
            orderStatus = orderDetail.getData().getOrder().getOrderStatus();
        }
        if ("02".equalsIgnoreCase(orderStatus)) {
            setStepVisibility(View.GONE, false, false, false, false, false);
        } else if ("01".equalsIgnoreCase(orderStatus) || "03".equalsIgnoreCase(orderStatus)) {
            setStepVisibility(View.GONE, true, false, false, true, false);
        } else if ("04".equalsIgnoreCase(orderStatus)) {
            setStepVisibility(View.VISIBLE, true, true, false, true, true);
        } else if ("05".equalsIgnoreCase(orderStatus)) {
            setStepVisibility(View.GONE, true, true, true, true, true);
        } else {
            setStepVisibility(View.GONE, false, false, false, false, false);
        }
    }

    /**
     * bools needs one entry per header text followed by one per icon, five in all. Texts read
     * bools[0..2] and icons read bools[3..4], so the call for "04" selects texts 0 and 1 and both
     * icons.
     */
    private void setStepVisibility(int visibility, boolean... bools) {
        detailViews.stepDivider.setVisibility(visibility);
        detailViews.stepContainer.setVisibility(visibility);
        int len = headerTextIds.length;
        for (int index = 0; index < len; index++) {
            detailViews.statusStepTexts[index].setSelected(bools[index]);
            if (index < headerImageIds.length) {
                detailViews.statusStepIcons[index].setSelected(bools[index + len]);
            }
        }
    }

    private void renderOrderInfo() {
        if (orderDetail.getData() == null) {
            return;
        }
        if (orderDetail.getData().getOrder() == null) {
            return;
        }
        OrderDetailChild order = orderDetail.getData().getOrder();
        detailViews.statusText.setText(OrderStatusHelper.getStatusText(order.getOrderStatus()));
        // The status text is colored pink for "04", the cancel color for "02", and the normal
        // color for anything else.
        if ("04".equalsIgnoreCase(order.getOrderStatus())) {
            detailViews.statusText.setTextColor(getResources().getColor(R.color.pink));
        } else if ("02".equalsIgnoreCase(order.getOrderStatus())) {
            detailViews.statusText.setTextColor(getResources().getColor(R.color.order_detail_cancel));
        } else {
            detailViews.statusText.setTextColor(getResources().getColor(R.color.act_normal));
        }
        // orderInfoValues are the rows bound from priceRowIds. The five entries take the order
        // code, order time, delivery time, pay type and remark.
        detailViews.orderInfoValues[0].setText(order.getB2cOrderId());
        detailViews.orderInfoValues[1].setText(order.getOrderTime());
        detailViews.orderInfoValues[2].setText(order.getDeliveryTime());
        detailViews.orderInfoValues[3].setText(order.getPayType());
        if (!TextUtils.isEmpty(order.getRemark())) {
            detailViews.orderInfoValues[4].setText(order.getRemark());
        } else {
            // An empty remark shows the get_user_info_fail string instead of leaving the row
            // blank.
            detailViews.orderInfoValues[4].setText(getResources().getString(R.string.get_user_info_fail));
        }


    }

    private void renderReceiver() {
        if (orderDetail == null) {
            return;
        }
        if (orderDetail.getData() == null) {
            return;
        }
        if (orderDetail.getData().getReceiver() == null) {
            return;
        }
        OrderDetailReceiver receiver = orderDetail.getData().getReceiver();
        // Fills the three rows bound from amountRowIds with name, phone and address; a missing
        // receiver leaves their old text.
        detailViews.receiverValues[0].setText(receiver.getReceiverName());
        detailViews.receiverValues[1].setText(receiver.getReceiverPhone());
        detailViews.receiverValues[2].setText(receiver.getReceiverAddress());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * 返回到订单列表页.
     */
    public void returnToOrderList() {
        hideInnerLoadView();
        displayToast(R.string.my_order_success);
        Intent intent = new Intent();
        intent.putExtra("updateAgain", true);
        intent.putExtra("fromFlag", "mFromFlag");
        intent.setClass(MyOrderDetailActivity.this, MyOrderListActivity.class);
        // With CLEAR_TOP, an existing order list in the task is brought to the front, and the
        // activities above it close. The updateAgain extra goes with it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * Handed to each OrderActionTask so the payment flow can report back to this activity.
     */
    private PayCallback payCallback = new PayCallbackImpl(this);

    /**
     * Payment works from the b2cOrderId extra read at start, not from the loaded model. Without an
     * active network only a toast is shown; otherwise the task starts and the loading view stays
     * up until a reply arrives.
     */
    private void submitOrderAction() {
        // 判断网络是否连通
        if (NetUtils.getActiveNetwork(this) != null) {
            MyOrderDetail orderDetail = new MyOrderDetail(b2cOrderId);
            OrderActionTask task = new OrderActionTask(this, null, orderDetail,
                    orderDetail.getOrderId(), payCallback);
            task.start();
            displayInnerLoadView();

        } else {
            displayToast(R.string.network_none);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause under the page's fixed statistics name.
        StatisticsProcessor.onPause(this, "订单-订单详情");
    }
}
