/*
 * Shows the detail screen for one order. It reads an order id and store code from the launching
 * intent and requests the order through the shared order API client. On success it fills a holder
 * of views section by section: red-package icon, bottom buttons, status header, info rows,
 * delivery or pick-up block, prices and products. Pull-down refresh repeats the same load and
 * rebinding, so most bind steps set both the shown and the hidden case instead of relying on the
 * inflated defaults. Cancel and delete go through a confirm dialog, a server call, a broadcast and
 * then finish, and every server callback checks isFinishing before touching views.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.TimeTextView;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.FunctionUtil;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.order.service.OrderApiClient;
import com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview.FloorScrollView;
import com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview.PullToRefreshBase;
import com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview.PullToRefreshScrollView;
import com.mivaro.mobile.msd.transaction.order.model.GoodsModel;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailReceiver;
import com.mivaro.mobile.msd.transaction.order.model.OrderFollowBean;
import com.mivaro.mobile.msd.transaction.order.util.OrderUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 订单详情
 */
public class SXSOrderDetailActivity extends SuningActivity implements View.OnClickListener {
    /**
     * Layout ids of the five order-info rows, paired by position with infoTitleIds and with the
     * five-slot row arrays in OrderDetailViews. The ids are not in numeric order, so position
     * decides meaning. Index 2 is order_info_area4, titled order_pay_time. Index 3 is
     * order_info_area2, whose title is later switched between send time and pick-up time.
     */
    private static final int[] infoAreaIds = {R.id.order_info_area0, R.id.order_info_area1, R.id.order_info_area4, R.id.order_info_area2, R.id.order_info_area3};
    /**
     * Cost rows by position, as bindPriceInfo fills them: 0 order amount, 1 shipping, 2 coupon, 3
     * promotion, 4 amount payable. As with the info rows, the index and not the id suffix decides
     * which value a row carries.
     */
    private static final int[] costAreaIds = {R.id.order_cost_area0, R.id.order_cost_area1, R.id.order_cost_area4, R.id.order_cost_area2,
            R.id.order_cost_area3};
    /**
     * Refund-block text views, read into tvDrawback in this order. Index 0 is the status text and
     * 1 the amount. Index 2 is shown only for refund step 00, 3 holds the finish time and is shown
     * only for step 01, and 4 is the application time.
     */
    private static final int[] drawbackIds = {R.id.tv_drawback_status, R.id.tv_drawback_jine, R.id.tv_drawback_jine_date, R.id.tv_drawback_time,
            R.id.tv_apply_time};
    /**
     * Titles set once in bindRowViews. Title 3 is rewritten later by bindStatusInfo and
     * bindDeliveryInfo, so these only hold until the first bind.
     */
    private static final int[] infoTitleIds = {R.string.ordername, R.string.order_item_time, R.string.order_pay_time, R.string.order_send_time,
            R.string.pay_type};
    /**
     * Cost-row titles, applied once at startup and never changed afterwards; they must stay in the
     * same order as costAreaIds.
     */
    private static final int[] costTitleIds = {R.string.shopping_total_1, R.string.shopping_total_2, R.string.shopping_total_4,
            R.string.shopping_total_3, R.string.should_pay_order_money};
    // data
    private OrderApiClient orderService = SuningApplication.getInstance().getOrderService();
    private Context context;
    private String orderId;
    private String storeCode;
    /**
     * Stays null until the first successful load. onClick refuses to act while it is null, and
     * each successful refresh replaces it before rebinding.
     */
    private OrderDetailData orderDetail;// 订单信息详情的数据
    /**
     * Created in initViews before any load is started, so the bind methods called from the load
     * callback can rely on it being filled.
     */
    public OrderDetailViews viewHolder;// 订单信息详情
    /**
     * Keeps the latest confirm dialog so its own button listeners can dismiss it. Each call to
     * showConfirmDialog replaces it.
     */
    private Dialog dialog;
    // views
    private PullToRefreshScrollView refreshScrollView;
    private FloorScrollView floorScrollView;
    private LinearLayout detailContainer;
    /**
     * Heading above the address block; bindDeliveryInfo switches it between the delivery-address
     * and pick-up-address strings.
     */
    private TextView deliveryAddressTitle;
    //价格格式化
    String priceFormatPattern = "###,###,##0.00";
    /**
     * Shared by all price output; for example 1234.5 becomes "1,234.50" and 0.5 becomes "0.50",
     * because the pattern forces two decimals and at least one integer digit.
     */
    DecimalFormat priceFormat = new DecimalFormat(priceFormatPattern);

    /**
     * The order matters: extras must be read before loading because the request needs orderId and
     * storeCode. Views must be bound before loading because the success callback writes straight
     * into viewHolder.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sxs_order_detail, true);
        setHeaderTitle(R.string.order_detail);
        setSatelliteMenuVisible(false);
        this.context = this;
        readIntentExtras();
        initViews();
        loadOrderDetail();
    }


    private void readIntentExtras() {
        // finish() only schedules closing; the remaining onCreate steps still run, with orderId
        // and storeCode left null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra("orderId");
            storeCode = getIntent().getStringExtra("storeCode");
        } else {
            finish();
        }
    }

    private void initViews() {
        viewHolder = new OrderDetailViews();

        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.refresh_root);
        // The refresh widget wraps a FloorScrollView, and the detail layout is inflated without a
        // parent and added into it. It has to be attached before bindRowViews, which looks rows up
        // through the activity rather than through detailContainer.
        floorScrollView = (FloorScrollView) refreshScrollView.getRefreshableView();
        detailContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.sxs_order_details_view, null);
        floorScrollView.addView(detailContainer);

        //如果需要处理事件请在这里定义
        floorScrollView.setOnScrollListener(new FloorScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int x, int y) {
            }
        });

        // The red-package icon, the button bar and the buttons are looked up on the activity, not
        // in detailContainer, because they sit outside the scrolling detail layout.
        viewHolder.ivRedPackage = (ImageView) findViewById(R.id.red_package_view);
        viewHolder.ivRedPackage.setOnClickListener(this);

        viewHolder.llProductInfo = (LinearLayout) detailContainer.findViewById(R.id.product_info_area);
        viewHolder.rlSendInfo = (RelativeLayout) detailContainer.findViewById(R.id.send_info_area);
        viewHolder.sendInfoLine = detailContainer.findViewById(R.id.above_send_info_area_line);
        viewHolder.llDrawbackInfo = (LinearLayout) detailContainer.findViewById(R.id.ll_drawback_info);
        viewHolder.llDrawbackArea = (LinearLayout) detailContainer.findViewById(R.id.drawback_info_area);
        viewHolder.llDrawbackTitle = (LinearLayout) detailContainer.findViewById(R.id.ll_drawback_info_title);
        viewHolder.ivOrderState = (ImageView) detailContainer.findViewById(R.id.im_order_state);
        viewHolder.tvOrderStatus = (TextView) detailContainer.findViewById(R.id.order_statue);
        viewHolder.tvStatusTime = (TextView) detailContainer.findViewById(R.id.tv_status_time);
        viewHolder.tvCountdown = (TimeTextView) detailContainer.findViewById(R.id.tv_status_countdown);
        viewHolder.llButtons = (LinearLayout) findViewById(R.id.order_button_layout);
        deliveryAddressTitle = (TextView) detailContainer.findViewById(R.id.order_delivery_address_title);
        viewHolder.tvDeliverDetail = (TextView) detailContainer.findViewById(R.id.tv_deliver_detail);
        // Fills the holder's info arrays in place; the extras argument is null because the info
        // rows have no third text view.
        bindRowViews(viewHolder.rlInfoRows, viewHolder.tvInfoTitles, viewHolder.tvInfoContents, null, infoAreaIds, infoTitleIds);
        viewHolder.tvContact = (TextView) detailContainer.findViewById(R.id.tv_contact);
        viewHolder.tvAddress = (TextView) detailContainer.findViewById(R.id.tv_address);
        bindRowViews(viewHolder.rlCostRows, viewHolder.tvCostTitles, viewHolder.tvCostContents, viewHolder.tvCostExtras, costAreaIds, costTitleIds);
        bindDrawbackViews();

        viewHolder.btnCancel = (TextView) findViewById(R.id.btn_order_status_cancel);
        viewHolder.btnPay = (TextView) findViewById(R.id.btn_pay);

        viewHolder.btnDelete = (TextView) findViewById(R.id.btn_order_status_delete);
        viewHolder.btnReminder = (TextView) findViewById(R.id.btn_order_status_reminder);
        viewHolder.btnTrack = (TextView) findViewById(R.id.btn_order_status_track);
        viewHolder.btnContactStore = (TextView) findViewById(R.id.btn_order_show_contact_customer);

        viewHolder.llRemark = (LinearLayout) detailContainer.findViewById(R.id.LL_mark);
        viewHolder.tvRemark = (TextView) detailContainer.findViewById(R.id.tv_mark);
        viewHolder.tvStoreName = (TextView) detailContainer.findViewById(R.id.tv_store_name);
        // The button bar starts hidden; bindButtons shows it only when at least one action flag
        // from the server is "1".
        viewHolder.llButtons.setVisibility(View.GONE);

        viewHolder.btnCancel.setOnClickListener(this);
        viewHolder.btnPay.setOnClickListener(this);
        viewHolder.btnDelete.setOnClickListener(this);
        viewHolder.btnReminder.setOnClickListener(this);
        viewHolder.btnTrack.setOnClickListener(this);
        viewHolder.btnContactStore.setOnClickListener(this);

        // A tap on the send-info area shares the tracking branch in onClick.
        viewHolder.rlSendInfo.setOnClickListener(this);

        viewHolder.ivPickUpHelp = (ImageView) detailContainer.findViewById(R.id.ziti_help);
        viewHolder.ivPickUpHelp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        viewHolder.llSendInfo = (LinearLayout) detailContainer.findViewById(R.id.send_info_layout);
        viewHolder.llSelfPickUpInfo = (LinearLayout) detailContainer.findViewById(R.id.seft_get_send_info_layout);
        viewHolder.tvPickUpName = (TextView) detailContainer.findViewById(R.id.logic_people_name);
        viewHolder.tvPickUpPhone = (TextView) detailContainer.findViewById(R.id.people_num);
        viewHolder.tvPickUpAddress = (TextView) detailContainer.findViewById(R.id.seft_get_address);
        viewHolder.tvStorePhone = (TextView) detailContainer.findViewById(R.id.store_phone);
        viewHolder.tvServiceTime = (TextView) detailContainer.findViewById(R.id.server_time);
        // Pull-down reloads the whole detail through loadOrderDetail. Pull-up does nothing, since
        // the screen has no further pages.
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadOrderDetail();
            }

            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }

    /**
     * Fills the given holder arrays in place. For each position i it finds the row rowId[i], takes
     * its title and content views by the shared child ids, and sets title titleResid[i]. The loop
     * runs over relativeLayouts.length, so rowId, titleResid, titleView and contentTextView need
     * at least that many slots; all five here.
     */
    private void bindRowViews(RelativeLayout[] relativeLayouts, TextView[] titleView, TextView[] contentTextView, TextView[] texts, int[] rowId,
                              int[] titleResid) {
        for (int i = 0; i < relativeLayouts.length; i++) {
            relativeLayouts[i] = (RelativeLayout) findViewById(rowId[i]);
            titleView[i] = (TextView) relativeLayouts[i].findViewById(R.id.order_detail_title_tv);
            contentTextView[i] = (TextView) relativeLayouts[i].findViewById(R.id.order_detail_content_tv);
            titleView[i].setText(titleResid[i]);
        }
    }

    /**
     * Copies the refund views into the holder by index, so tvDrawback[i] always corresponds to
     * drawbackIds[i]; both arrays have five entries.
     */
    private void bindDrawbackViews() {
        for (int i = 0; i < drawbackIds.length; i++) {
            viewHolder.tvDrawback[i] = (TextView) detailContainer.findViewById(drawbackIds[i]);
        }
    }

    /**
     * Shared handler for the bottom buttons, the send-info area and the red-package icon. It does
     * nothing once the activity is finishing. Until a detail has loaded it only shows a toast,
     * because every branch reads orderDetail.
     */
    public void onClick(View v) {
        if (!isFinishing()) {
            if (orderDetail == null) {
                displayToast(getResources().getString(R.string.order_detail_false));
                return;
            }
            StringBuffer buffer;
            switch (v.getId()) {
                case R.id.btn_order_status_cancel://取消订单
                    // Only opens the confirmation; the actual cancel happens in the dialog's
                    // confirm listener.
                    showConfirmDialog("cancel", getResources().getString(R.string.order_cancel_content));
                    statisticsOnClick(EventCodes.ORDER_DETAIL_CANCEL_DELETE);
                    break;
                case R.id.btn_order_status_delete://删除订单
                    showConfirmDialog("del", getResources().getString(R.string.order_delete_content2));
                    statisticsOnClick(EventCodes.ORDER_DETAIL_CANCEL_DELETE);
                    break;
                case R.id.btn_order_status_reminder://提醒发货
                    buffer = new StringBuffer();
                    // The dialog text is the dial prompt followed by the courier number, and the
                    // same number is passed as the one to call.
                    buffer.append(getResources().getString(R.string.order_dial_call)).append(orderDetail.getCourierTel());
                    FunctionUtil.dialdialog(context, orderDetail.getCourierTel(), buffer.toString(), getString(R.string.app_dialog_cancel),
                            getString(R.string.app_dialog_confirm), "askDeliver");
                    statisticsOnClick(EventCodes.ORDER_DETAIL_REMIND);
                    break;
                case R.id.btn_pay://去支付
                    // Both order ids from the loaded detail go to the payment page; the intent's
                    // orderId is not used here.
                    openOrderPage(orderDetail.getB2cOrderId(), orderDetail.getOmsOrderId());
                    statisticsOnClick(EventCodes.ORDER_DETAIL_PAY);
                    break;
                case R.id.btn_order_status_track://订单跟踪
                // The send-info area falls through to the tracking button, so both open the
                // order-follow page with the same type string.
                case R.id.send_info_area:
                    new IntentNavigator(context).gotoOrderFollowWithType(orderDetail.getB2cOrderId(), "sxs_shop_order");
                    statisticsOnClick(EventCodes.ORDER_DETAIL_TRACK);
                    break;
                case R.id.red_package_view://我的红包
                    // Opens the share URL as given. The icon is only visible when bindRedPackage
                    // found a non-empty URL with the red-package flag "1".
                    String url = orderDetail.getShareRedUrl();
                    new IntentNavigator(context).openWebView(url);
                    break;
                case R.id.btn_order_show_contact_customer://联系商家
                    // Without store info the tap does nothing; with it, a dial dialog for the
                    // store phone is shown using the same tag as the reminder button.
                    if (orderDetail.getStoreInfo() != null) {
                        buffer = new StringBuffer();
                        buffer.append(getResources().getString(R.string.order_dial_call)).append(orderDetail.getStoreInfo().getPhone());
                        FunctionUtil.dialdialog(context, orderDetail.getStoreInfo().getPhone(), buffer.toString(), getString(R.string.app_dialog_cancel),
                                getString(R.string.app_dialog_confirm), "askDeliver");
                    }
                    break;

                default:
                    break;
            }
        }
    }

    private void openOrderPage(String b2cOrderId, String omsOrderId) {
        new IntentNavigator(context).gotoSxsConfirmPay(b2cOrderId, omsOrderId);
    }

    /**
     * Builds a two-button confirm dialog. The action "del" selects the delete labels and, on
     * confirm, deleteOrder. Any other value selects the cancel labels and checkAndCancelOrder.
     * Touching outside closes the dialog without recording either statistics event.
     */
    private void showConfirmDialog(final String action, String message) {
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(R.layout.dialog_alert);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Centers the dialog vertically; the width set further down makes it span the screen
        // horizontally.
        window.setGravity(Gravity.CENTER_VERTICAL | Gravity.CLIP_HORIZONTAL);
        TextView tvContent = (TextView) window.findViewById(R.id.tv_content);
        LinearLayout llCancel = (LinearLayout) window.findViewById(R.id.ll_cancel);
        LinearLayout llSure = (LinearLayout) window.findViewById(R.id.ll_sure);
        TextView tvCancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) window.findViewById(R.id.tv_sure);
        tvContent.setText(message);
        tvSure.setTextColor(getResources().getColor(R.color.pub_color_FF7C33));
        if ("del".equals(action)) {
            tvCancel.setText(getResources().getString(R.string.order_delete_cancel));
            tvSure.setText(getResources().getString(R.string.order_delete_sure));
        } else {
            tvCancel.setText(getResources().getString(R.string.order_cancel_cancel));
            tvSure.setText(getResources().getString(R.string.order_cancel_sure));
        }
        llCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                statisticsOnClick(EventCodes.ORDER_DIALOG_CANCEL);
            }
        });
        llSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if ("del".equals(action)) {
                    // Deletion uses the B2C id from the loaded detail, not the orderId that came
                    // with the intent.
                    deleteOrder(orderDetail.getB2cOrderId());
                } else {
                    // Cancel is not sent directly; checkAndCancelOrder re-checks the loaded flags
                    // first.
                    checkAndCancelOrder();
                }
                statisticsOnClick(EventCodes.ORDER_DIALOG_CONFIRM);
            }
        });
        // These changes to the fetched attributes only take effect through setAttributes, which
        // runs before show().
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();

    }

    /**
     * Sends the delete request for the given id, which shadows the orderId field. The loading view
     * is hidden on both outcomes, and only success leaves the screen.
     */
    private void deleteOrder(String orderId) {
        showLoadingView();
        orderService.submitOrderMessage(orderId, "", new OrderApiClient.MessageCallback() {

            @Override
            public void onSuccess(String msg) {
                if (!isFinishing()) {
                    hideLoadingView();
                    // Success gives no toast here; onOrderUpdated broadcasts and closes the
                    // screen.
                    onOrderUpdated();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (!isFinishing()) {
                    hideLoadingView();
                    // The server's message is shown as-is, and the screen stays open with the old
                    // data.
                    displayToast(errorMsg);
                }
            }
        });
    }

    /**
     * Common exit after a successful delete or cancel. It broadcasts the "re_set_ordinary" action
     * and then finishes, so the broadcast is sent before this screen closes.
     */
    private void onOrderUpdated() {
        Intent intent = new Intent();
        intent.setAction("re_set_ordinary");
        sendBroadcast(intent);
        finish();
    }

    /**
     * Does nothing when no detail or no item list is loaded. It refuses with a toast unless the
     * status is non-empty and canCancel is exactly "1"; only then does it start the cancel
     * request.
     */
    private void checkAndCancelOrder() {
        if (orderDetail != null && orderDetail.getOrderItems() != null) {
            String orderId = orderDetail.getB2cOrderId();
            String status = orderDetail.getStatus();
            String canCancel = orderDetail.getCanCancel();// 是否可以取消订单
            if (TextUtils.isEmpty(status) || !"1".equals(canCancel)) {
                displayToast(R.string.order_cancel_refuse);
            } else {
                showLoadingView();
                cancelOrderRequest(orderId);
            }
        }
    }

    /**
     * Cancels through refundOrderOperation. On success it toasts and leaves through
     * onOrderUpdated; on error it shows the server message and keeps the screen.
     */
    private void cancelOrderRequest(String orderId) {
        showLoadingView();
        orderService.refundOrderOperation(orderId, new OrderApiClient.SimpleOrderCallback() {
            @Override
            public void onSuccess() {
                if (!isFinishing()) {
                    hideLoadingView();
                    onCancelSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (!isFinishing()) {
                    hideLoadingView();
                    displayToast(errorMsg);
                }
            }
        });
    }

    /**
     * Shows the success toast before onOrderUpdated finishes the activity.
     */
    private void onCancelSuccess() {
        displayToast(R.string.order_cancel_successed);
        onOrderUpdated();
    }

    /**
     * Used both at startup and on pull-down. A success replaces orderDetail and rebinds
     * everything. An error keeps the previous detail and views and only shows a generic toast.
     * Both paths end the refresh indicator.
     */
    private void loadOrderDetail() {
        showLoadingView();
        orderService.loadOrderDetailById(orderId, storeCode, new OrderApiClient.OrderDetailResultListener() {
            @Override
            public void onSuccess(OrderDetailData orderDetail) {
                if (!isFinishing()) {
                    hideLoadingView();
                    // Stored before binding because every bind method reads the field, not the
                    // callback argument.
                    SXSOrderDetailActivity.this.orderDetail = orderDetail;
                    bindOrderData();
                    // Called on both outcomes so a pull-down gesture never stays in its refreshing
                    // state.
                    refreshScrollView.onRefreshComplete();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (!isFinishing()) {
                    hideLoadingView();
                    displayToast(R.string.pub_get_data_fail_toast);
                    refreshScrollView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Call order matters because later steps overwrite earlier ones. bindStatusInfo hides info row
     * 2 after bindStatusText may have shown it. bindDeliveryInfo's title for info row 3 is the one
     * that remains.
     */
    private void bindOrderData() {
        if (orderDetail != null) {
            bindRedPackage();
            bindButtons();
            bindStatusText();
            bindStatusInfo();
            bindDeliveryInfo();
            bindPriceInfo();
        }
    }

    /**
     * 送货信息
     */
    private void bindDeliveryInfo() {
        if (orderDetail != null) {
            // The pick-up layout needs both the flag "1" and a non-null pick-up object. A flag of
            // "1" without pick-up info falls back to the delivery layout.
            if ("1".equals(orderDetail.getPickUpFlag()) && orderDetail.getPickUpInfo() != null) {
                viewHolder.ivPickUpHelp.setVisibility(View.VISIBLE);
                viewHolder.llSendInfo.setVisibility(View.GONE);
                viewHolder.llSelfPickUpInfo.setVisibility(View.VISIBLE);
                deliveryAddressTitle.setText(getString(R.string.order_pickup_address));
                viewHolder.tvPickUpName.setText(orderDetail.getPickUpInfo().getReceiveName());
                // Only the pick-up phone goes through OrderUtil.maskPhone; the store phone and the
                // other fields are shown unchanged.
                viewHolder.tvPickUpPhone.setText(OrderUtil.maskPhone(orderDetail.getPickUpInfo().getReceiveTel()));
                viewHolder.tvPickUpAddress.setText(orderDetail.getPickUpInfo().getPickUpAddress());
                viewHolder.tvStorePhone.setText(orderDetail.getPickUpInfo().getPickUpPhone());
                viewHolder.tvServiceTime.setText(orderDetail.getPickUpInfo().getPickUpServiceTime());
                // Renames info row 3 for pick-up orders; this overrides the send-time title
                // bindStatusInfo may have just set.
                viewHolder.tvInfoTitles[3].setText(R.string.order_pickup_time);
            } else {
                viewHolder.llSendInfo.setVisibility(View.VISIBLE);
                viewHolder.llSelfPickUpInfo.setVisibility(View.GONE);
                deliveryAddressTitle.setText(getString(R.string.order_delivery_address));
                viewHolder.tvInfoTitles[3].setText(R.string.order_send_time);
                // With no receiver object, the contact and address views keep whatever text they
                // already held.
                if (orderDetail.getReceiverInfo() != null) {
                    OrderDetailReceiver receiverInfo = orderDetail.getReceiverInfo();
                    StringBuilder receiverNameAndTel = new StringBuilder();
                    if (receiverInfo.getReceiveTel() != null) {
                        // A number accepted by checkingPhone is shown as its first three
                        // characters, "****", then characters 7 to 10. For example "12345678901"
                        // becomes "123****8901", appended directly after the name with no
                        // separator. Any other number is shown in full after three spaces.
                        if (FunctionUtil.checkingPhone(receiverInfo.getReceiveTel())) {
                            receiverNameAndTel.append(receiverInfo.getReceiveName()).append(receiverInfo.getReceiveTel().substring(0, 3)).append("****")
                                    .append(receiverInfo.getReceiveTel().substring(7, 11));
                            viewHolder.tvContact.setText(receiverNameAndTel);
                        } else {
                            receiverNameAndTel.append(receiverInfo.getReceiveName()).append("   ").append(receiverInfo.getReceiveTel());
                            viewHolder.tvContact.setText(receiverNameAndTel);
                        }
                    } else {
                        receiverNameAndTel.append(receiverInfo.getReceiveName());
                        viewHolder.tvContact.setText(receiverNameAndTel);
                    }
                    StringBuffer address = new StringBuffer();
                    // The address parts are joined in order from province down to the detail
                    // address, with no separators, and each null part is treated as an empty
                    // string.
                    address.append(receiverInfo.getProvinceName() == null ? "" : receiverInfo.getProvinceName())
                            .append(receiverInfo.getCityName() == null ? "" : receiverInfo.getCityName())
                            .append(receiverInfo.getDistrictName() == null ? "" : receiverInfo.getDistrictName())
                            .append(receiverInfo.getTownName() == null ? "" : receiverInfo.getTownName())
                            .append(receiverInfo.getInterestPointName() == null ? "" : receiverInfo.getInterestPointName())
                            .append(receiverInfo.getDetailAddress() == null ? "" : receiverInfo.getDetailAddress());
                    viewHolder.tvAddress.setText(address);
                }
            }
        }
    }

    /**
     * 金额信息
     */
    private void bindPriceInfo() {
        // Fills the five cost rows and then the store name and product list. Shipping, coupon and
        // promotion rows are hidden when their amount is empty or not above zero. The order amount
        // and payable rows are always filled.
        if (orderDetail != null) {
            //设置订单金额
            viewHolder.tvCostContents[0].setText(OrderUtil.formatRewardText(context, orderDetail.getOrderAmount(), orderDetail.getDiamondAmount()));

            //设置运费信息
            if (!TextUtils.isEmpty(orderDetail.getShipChargeAmt())) {
                // A positive value such as "12.5" is shown as the currency label followed by
                // "12.50". Both "0" and an empty string hide the row.
                if (StringUtil.getDoubleFromStr(orderDetail.getShipChargeAmt()) > 0) {
                    StringBuffer shipChargeMoney = new StringBuffer();
                    shipChargeMoney.append(getResources().getString(R.string.global_yuan)).append(priceFormat.format(Float.parseFloat(orderDetail.getShipChargeAmt())));
                    viewHolder.tvCostContents[1].setText(shipChargeMoney);
                    viewHolder.rlCostRows[1].setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rlCostRows[1].setVisibility(View.GONE);
                }
            } else {
                viewHolder.rlCostRows[1].setVisibility(View.GONE);
            }

           /**优惠券金额*/
            if (!TextUtils.isEmpty(orderDetail.getCouponAmt())) {
                // A coupon of "5" is shown as "-" plus the currency label plus "5.00", because it
                // is deducted from the total.
                if (Float.parseFloat(orderDetail.getCouponAmt()) > 0) {
                    StringBuffer ticketMoney = new StringBuffer();
                    ticketMoney.append("-").append(getResources().getString(R.string.global_yuan)).append(priceFormat.format(Float.parseFloat(orderDetail.getCouponAmt())));
                    viewHolder.tvCostContents[2].setText(ticketMoney);
                    viewHolder.rlCostRows[2].setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rlCostRows[2].setVisibility(View.GONE);
                }
            } else {
                viewHolder.rlCostRows[2].setVisibility(View.GONE);
            }

            /*促销金额*/
            if (!TextUtils.isEmpty(orderDetail.getPromotionAmt())) {
                // Formatted the same way as the coupon row, with a leading minus sign.
                if (Float.parseFloat(orderDetail.getPromotionAmt()) > 0) {
                    StringBuffer promotionMoney = new StringBuffer();
                    promotionMoney.append("-").append(getResources().getString(R.string.global_yuan)).append(priceFormat.format(Float.parseFloat(orderDetail.getPromotionAmt())));
                    viewHolder.tvCostContents[3].setText(promotionMoney);
                    viewHolder.rlCostRows[3].setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rlCostRows[3].setVisibility(View.GONE);
                }
            } else {
                viewHolder.rlCostRows[3].setVisibility(View.GONE);
            }

            //设置应付合计
            viewHolder.tvCostContents[4].setText(OrderUtil.formatRewardText(context, orderDetail.getPayAmt(), orderDetail.getDiamondAmount()));

            //设置店铺名
            if (orderDetail.getStoreInfo() != null && !TextUtils.isEmpty(orderDetail.getStoreInfo().getStoreName())) {
                viewHolder.tvStoreName.setText(orderDetail.getStoreInfo().getStoreName());
            } else {
                viewHolder.tvStoreName.setText(getString(R.string.app_name));
            }


            //商品信息
            if (orderDetail.getOrderItems() != null && orderDetail.getOrderItems().size() > 0) {
                List<GoodsModel> products = orderDetail.getOrderItems();
                LinearLayout.LayoutParams params;
                // The list is cleared on every bind so a refresh does not duplicate the product
                // rows or the complaint row.
                viewHolder.llProductInfo.removeAllViews();
                int size = products.size();
                viewHolder.llProductInfo.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                for (int i = 0; i < size; i++) {
                    final GoodsModel item = products.get(i);
                    // Null entries are skipped, so the number of rows can be lower than the list
                    // size.
                    if (item != null) {
                        View itemView = LayoutInflater.from(context).inflate(R.layout.ordinary_order_sxs_details_goods_item_view, null);
                        ImageView imageView = (ImageView) itemView.findViewById(R.id.im_goods);
                        TextView tvdetailTitle = (TextView) itemView.findViewById(R.id.order_detail_title_tv);
                        TextView tvdetailContent = (TextView) itemView.findViewById(R.id.order_detail_content_tv);
                        TextView tvSlaughterLabel = (TextView) itemView.findViewById(R.id.tv_slaughter_label);
                        TextView tvTextNum = (TextView) itemView.findViewById(R.id.order_detail_num);
                        TextView tvOrderDetailUnpick = (TextView) itemView.findViewById(R.id.order_detail_unpick);
                        TextView tvOrderDetailUnpickNum = (TextView) itemView.findViewById(R.id.order_detail_unpick_num);
                        TextView imgBottomBg = (TextView) itemView.findViewById(R.id.img_bottom_bg);
                        TextView refundTips = (TextView) itemView.findViewById(R.id.refund_tips);
                        StringBuffer stb = new StringBuffer();
                        // Becomes "x" followed by the quantity, for example "x2" for quantity "2".
                        stb.append("x");
                        if (item != null) {
                            tvdetailTitle.setText(item.getCommdtyName());
                            tvdetailContent.setText(OrderUtil.formatRewardText(context, item.getPrice(), item.getCloudDiamond()));
                            if (TextUtils.isEmpty(item.getServiceDesc())) {
                                tvSlaughterLabel.setVisibility(View.GONE);
                            } else {
                                tvSlaughterLabel.setText(item.getServiceDesc());
                                tvSlaughterLabel.setVisibility(View.VISIBLE);
                            }
                            // Unpicked quantity is shown only when it is present, non-empty and
                            // not "0". For example "3" becomes "3" followed by the unpick suffix
                            // string.
                            if (item.getUnpickQty() != null && !TextUtils.isEmpty(item.getUnpickQty()) && !"0".equals(item.getUnpickQty())) {
                                tvOrderDetailUnpick.setVisibility(View.VISIBLE);
                                tvOrderDetailUnpickNum.setVisibility(View.VISIBLE);
                                tvOrderDetailUnpickNum.setText(new StringBuffer().append(item.getUnpickQty()).append(getResources().getString(R.string.act_myebuy_order_unpick)));
                            } else {
                                tvOrderDetailUnpick.setVisibility(View.GONE);
                                tvOrderDetailUnpickNum.setVisibility(View.GONE);
                            }
                            // For item statuses 09, 10, 08, 58 and 15 the item's own status
                            // description is shown on the bottom banner.
                            if ("09".equals(item.getItemStatus()) || "10".equals(item.getItemStatus()) || "08".equals(item.getItemStatus()) || "58".equals(item.getItemStatus()) || "15".equals(item.getItemStatus())) {
                                imgBottomBg.setVisibility(View.VISIBLE);
                                imgBottomBg.setText(item.getItemStatusDesc());
                            } else {
                                imgBottomBg.setVisibility(View.GONE);
                            }

                            // The refund tip appears only for item statuses 09 and 58, a subset of
                            // the banner statuses above.
                            if ("09".equals(item.getItemStatus()) || "58".equals(item.getItemStatus())) {
                                refundTips.setVisibility(View.VISIBLE);
                            } else {
                                refundTips.setVisibility(View.GONE);
                            }

                            Meteor.with(context).loadImage(item.getNewImageUrl(), imageView);
                            viewHolder.llProductInfo.addView(itemView);
                            // The view was inflated without a parent, so it has LinearLayout
                            // params only after addView; reading them earlier would return null.
                            params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                            params.setMargins(0, 0, 0, 0);
                            stb.append(item.getQuantity());
                        }
                        tvTextNum.setText(stb);

                        // Opens the goods page by commodity code, using the final copy of the item
                        // captured for this row.
                        itemView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                new IntentNavigator(context).gotoSxsGoodsDetailDefaultShop(item.getCommdtyCode());
                            }
                        });
                    }

                }
                //是否显示投诉按钮
                if ("1".equals(orderDetail.getShowComplaint())) {
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.order_detail_complaint, null);
                    layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources()
                            .getDimensionPixelSize(R.dimen.public_space_112px)));
                    layout.findViewById(R.id.order_complaint).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the B2C id and the isComplaint value read from the loaded
                            // detail.
                            new IntentNavigator(context).gotoComplaint(orderDetail.getB2cOrderId(), orderDetail.getIsComplaint());
                        }
                    });
                    viewHolder.llProductInfo.addView(layout);
                }
            } else {
                // With no items the whole product block is hidden.
                viewHolder.llProductInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 我的红包状态绑定
     */
    private void bindRedPackage() {
        if (orderDetail != null) {
            String hasRedPackage = orderDetail.getHasRedPackage();
            orderDetail.getTotaRedlAmount();
            String shareRedUrl = orderDetail.getShareRedUrl();
            // The icon is shown only when the flag is "1" and a share URL exists, which is what
            // the icon's click branch needs.
            if ("1".equals(hasRedPackage) && !TextUtils.isEmpty(shareRedUrl)) {//有红包,页面都有显示
                viewHolder.ivRedPackage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivRedPackage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 底部按钮
     */
    private void bindButtons() {
        // Hides every button first, because a refresh may clear flags that were set before.
        viewHolder.llButtons.setVisibility(View.GONE);
        viewHolder.btnCancel.setVisibility(View.GONE);
        viewHolder.btnPay.setVisibility(View.GONE);
        viewHolder.btnDelete.setVisibility(View.GONE);
        viewHolder.btnReminder.setVisibility(View.GONE);
        viewHolder.btnTrack.setVisibility(View.GONE);
        viewHolder.btnContactStore.setVisibility(View.GONE);
        if (orderDetail != null) {
            boolean visibleButton = false;
            if ("1".equals(orderDetail.getCanCancel())) {
                visibleButton = true;
                viewHolder.btnCancel.setVisibility(View.VISIBLE);
            }
            if ("1".equals(orderDetail.getShowPay())) {
                visibleButton = true;
                viewHolder.btnPay.setVisibility(View.VISIBLE);
            }
            if ("1".equals(orderDetail.getShowDelete())) {
                visibleButton = true;
                viewHolder.btnDelete.setVisibility(View.VISIBLE);
            }
            if ("1".equals(orderDetail.getShowReminder())) {
                visibleButton = true;
                viewHolder.btnReminder.setVisibility(View.VISIBLE);
                viewHolder.btnReminder.setText(getResources().getString(R.string.order_item_ask_deliver));
            }
            if ("1".equals(orderDetail.getShowContactCustomerService())) {
                viewHolder.btnContactStore.setVisibility(View.VISIBLE);
                visibleButton = true;
            }
            if ("1".equals(orderDetail.getShowLogistics())) {
                viewHolder.btnTrack.setVisibility(View.VISIBLE);
                visibleButton = true;
            }

            // The bar appears only if at least one button was turned on above.
            if (visibleButton) {
                viewHolder.llButtons.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the info rows' contents, the status text and the remark. It does nothing once the
     * activity is finishing.
     */
    private void bindStatusInfo() {
        if (!isFinishing() && orderDetail != null) {
            viewHolder.tvOrderStatus.setText(orderDetail.getStatusDesc());

            viewHolder.tvInfoContents[0].setText(orderDetail.getOmsOrderId());
            viewHolder.tvInfoContents[1].setText(orderDetail.getOrderTime());
            viewHolder.tvInfoContents[2].setText(orderDetail.getPayTime());
            // For statuses 07, 09 and 08, row 3 shows the completion time under the send-time
            // title. Otherwise it shows the expected-time label followed by expressTime.
            if ("07".equalsIgnoreCase(orderDetail.getStatus()) || "09".equals(orderDetail.getStatus()) || "08".equals(orderDetail.getStatus())) {
                viewHolder.tvInfoContents[3].setText(orderDetail.getOrderCompleteTime());
                viewHolder.tvInfoTitles[3].setText(context.getResources().getString(R.string.order_send_time));
            } else {
                StringBuilder express = new StringBuilder();
                express.append(getResources().getString(R.string.order_status_time_expect)).append(orderDetail.getExpressTime());
                viewHolder.tvInfoContents[3].setText(express);
            }
            viewHolder.tvInfoContents[4].setText(orderDetail.getPayTypeDesc());
            //订单备注
            if (!TextUtils.isEmpty(orderDetail.getRemarkInfo())) {
                viewHolder.llRemark.setVisibility(View.VISIBLE);
                viewHolder.tvRemark.setText(orderDetail.getRemarkInfo());
            } else {
                viewHolder.llRemark.setVisibility(View.GONE);
                viewHolder.tvRemark.setText(getResources().getString(R.string.no_remark));
            }
            // Runs after bindStatusText, so info row 2 ends up hidden whatever visibility the
            // status branch chose.
            viewHolder.rlInfoRows[2].setVisibility(View.GONE);

        }
    }

    /**
     * Sets the header colour, status time, countdown, send-info area, return items and rows 2 and
     * 3 by status code. Group 10/01/08/12/11 uses grey text and cancel-style return items. 00
     * shows the countdown. 02 to 05 and 06 show a highlighted expected time. 07/09 show the state
     * image, the completion time and complete-style return items. Any other code only hides the
     * send-info area.
     */
    private void bindStatusText() {
        String status = "";
        StringBuilder deliverInfo = new StringBuilder();
        if (orderDetail != null) {
            status = orderDetail.getStatus();
            OrderFollowBean trailInfo = orderDetail.getNearTrailInfo();
            // The delivery-info label is always added; the latest trail text is appended only when
            // present.
            deliverInfo.append(getResources().getString(R.string.order_delivery_info));
            if (trailInfo != null && trailInfo.getText() != null) {
                deliverInfo.append(trailInfo.getText());
            }
        }

        if ("10".equalsIgnoreCase(status) || "01".equalsIgnoreCase(status) || "08".equalsIgnoreCase(status) || "12".equalsIgnoreCase(status)
                || "11".equalsIgnoreCase(status)) {
            setSendInfoVisibility(View.VISIBLE);
            viewHolder.ivOrderState.setVisibility(View.GONE);
            bindReturnItems("cancel");
            viewHolder.tvOrderStatus.setTextColor(getResources().getColor(R.color.pub_color_999999));
            viewHolder.tvDeliverDetail.setText(deliverInfo);
            // Within the grey group, 01 and 11 hide rows 2 and 3, 10 and 12 show row 2 only, and
            // 08 shows both.
            if ("01".equalsIgnoreCase(status) || "11".equalsIgnoreCase(status)) {
                viewHolder.rlInfoRows[2].setVisibility(View.GONE);
                viewHolder.rlInfoRows[3].setVisibility(View.GONE);
            } else if ("10".equalsIgnoreCase(status) || "12".equalsIgnoreCase(status)) {
                viewHolder.rlInfoRows[2].setVisibility(View.VISIBLE);
                viewHolder.rlInfoRows[3].setVisibility(View.GONE);
            } else {
                viewHolder.rlInfoRows[2].setVisibility(View.VISIBLE);
                viewHolder.rlInfoRows[3].setVisibility(View.VISIBLE);
            }
            // Status 11 also hides the send-info area, overriding the setSendInfoVisibility call
            // at the top of this branch.
            if ("11".equalsIgnoreCase(status)) {
                viewHolder.rlSendInfo.setVisibility(View.GONE);
            }
            viewHolder.tvStatusTime.setVisibility(View.GONE);
            viewHolder.tvCountdown.setVisibility(View.GONE);
        } else if ("00".equalsIgnoreCase(status)) {//等待付款
            setSendInfoVisibility(View.GONE);
            viewHolder.ivOrderState.setVisibility(View.GONE);
            viewHolder.tvOrderStatus.setTextColor(getResources().getColor(R.color.pub_color_FF7C33));
            viewHolder.rlInfoRows[2].setVisibility(View.GONE);
            viewHolder.rlInfoRows[3].setVisibility(View.GONE);
            viewHolder.tvStatusTime.setVisibility(View.GONE);
            viewHolder.tvCountdown.setVisibility(View.VISIBLE);
            // Without a remaining-time string the countdown view is made visible but keeps its
            // previous times.
            if (orderDetail.getCancelLeftTime() != null) {
                String leftTimeStr = orderDetail.getCancelLeftTime().replaceAll("-", "");
                // The remaining-time text is cut at the last positions of three resource labels.
                // The hour count is everything before the act_myebuy_order_hour label. The minute
                // part runs from two characters after that label up to act_myebuy_order_second.
                // The seconds part runs from one character after act_myebuy_order_second up to
                // act_myebuy_order_munite. Minus signs were stripped first.
                String hour = leftTimeStr.substring(0, leftTimeStr.lastIndexOf(getResources().getString(R.string.act_myebuy_order_hour)));
                String minute = leftTimeStr.substring(leftTimeStr.lastIndexOf(getResources().getString(R.string.act_myebuy_order_hour)) + 2, leftTimeStr.lastIndexOf(getResources()
                        .getString(R.string.act_myebuy_order_second)));
                String second = leftTimeStr.substring(leftTimeStr.lastIndexOf(getResources().getString(R.string.act_myebuy_order_second)) + 1, leftTimeStr
                        .lastIndexOf(getResources().getString(R.string.act_myebuy_order_munite)));

                // Hours, minutes and seconds in that order; an empty piece counts as 0.
                long[] times = new long[3];
                times[0] = TextUtils.isEmpty(hour) ? 0 : Long.parseLong(hour);
                times[1] = TextUtils.isEmpty(minute) ? 0 : Long.parseLong(minute);
                times[2] = TextUtils.isEmpty(second) ? 0 : Long.parseLong(second);
                viewHolder.tvCountdown.setTimes(times);
                // run() is called only when isRunning() reports false.
                if (!viewHolder.tvCountdown.isRunning()) {
                    viewHolder.tvCountdown.run();
                }
            }
        } else if ("02".equalsIgnoreCase(status) || "03".equalsIgnoreCase(status) || "04".equalsIgnoreCase(status) || "05".equalsIgnoreCase(status)) {
            viewHolder.tvStatusTime.setVisibility(View.VISIBLE);
            // A pick-up order gets the self-pick-up label; otherwise the delivery-time label is
            // used.
            if ("1".equals(orderDetail.getPickUpFlag())) {
                viewHolder.tvStatusTime.setText(getString(R.string.self_get_time));
            } else {
                viewHolder.tvStatusTime.setText(getString(R.string.order_status_time_delevery));
            }
            // The expected time is appended in the highlight colour after the label; a null time
            // appends nothing.
            viewHolder.tvStatusTime.append(orderDetail.getExpressTime() == null ? "" : buildHighlightedText(orderDetail.getExpressTime()));
            viewHolder.ivOrderState.setVisibility(View.GONE);
            viewHolder.sendInfoLine.setVisibility(View.VISIBLE);
            viewHolder.rlSendInfo.setVisibility(View.VISIBLE);
            viewHolder.tvDeliverDetail.setText(deliverInfo);
            viewHolder.tvOrderStatus.setTextColor(getResources().getColor(R.color.pub_color_FF7C33));
            viewHolder.rlInfoRows[2].setVisibility(View.VISIBLE);
            viewHolder.rlInfoRows[3].setVisibility(View.VISIBLE);
            viewHolder.tvCountdown.setVisibility(View.GONE);
        } else if ("06".equalsIgnoreCase(status)) {// 待收货
            setSendInfoVisibility(View.VISIBLE);
            viewHolder.ivOrderState.setVisibility(View.GONE);
            viewHolder.tvDeliverDetail.setText(deliverInfo);
            viewHolder.tvOrderStatus.setTextColor(getResources().getColor(R.color.pub_color_FF7C33));
            viewHolder.rlInfoRows[2].setVisibility(View.VISIBLE);
            viewHolder.rlInfoRows[3].setVisibility(View.VISIBLE);
            viewHolder.tvStatusTime.setVisibility(View.VISIBLE);
            viewHolder.tvStatusTime.setText("");
            viewHolder.tvStatusTime.setText(getString(R.string.order_status_time_delevery));
            viewHolder.tvStatusTime.append(orderDetail.getExpressTime() == null ? "" : buildHighlightedText(orderDetail.getExpressTime()));
            viewHolder.tvCountdown.setVisibility(View.GONE);
        } else if ("07".equalsIgnoreCase(status) || "09".equalsIgnoreCase(status)) {// 已完成
            setSendInfoVisibility(View.VISIBLE);
            // The order-state image is shown only in the completed group; every other branch hides
            // it.
            viewHolder.ivOrderState.setVisibility(View.VISIBLE);
            bindReturnItems("complete");
            viewHolder.tvDeliverDetail.setText(deliverInfo);
            viewHolder.tvOrderStatus.setTextColor(getResources().getColor(R.color.pub_color_84CE3B));
            viewHolder.rlInfoRows[2].setVisibility(View.VISIBLE);
            viewHolder.rlInfoRows[3].setVisibility(View.VISIBLE);
            viewHolder.tvStatusTime.setVisibility(View.VISIBLE);
            viewHolder.tvStatusTime.setText(getString(R.string.order_status_time_complete));
            viewHolder.tvStatusTime.append(orderDetail.getOrderCompleteTime() == null ? "" : buildHighlightedText(orderDetail.getOrderCompleteTime()));
            viewHolder.tvCountdown.setVisibility(View.GONE);
        } else {
            // This branch changes only the send-info area, so the header views keep their previous
            // state.
            setSendInfoVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the return list is null. The refund block is shown for a non-empty list,
     * or for statuses 10 and 12 even with an empty list. The param value, "cancel" or "complete",
     * is passed on to decide how each item's quantity is worded.
     */
    private void bindReturnItems(String param) {
        if (orderDetail.getReturnItems() != null) {
            if (orderDetail.getReturnItems().size() > 0 || "10".equalsIgnoreCase(orderDetail.getStatus()) || "12".equalsIgnoreCase(orderDetail.getStatus())) {
                viewHolder.llDrawbackInfo.setVisibility(View.VISIBLE);
                List<GoodsModel> drawbackitems = orderDetail.getReturnItems();
                viewHolder.llDrawbackInfo.removeAllViews();
                int size = drawbackitems.size();
                // Outside statuses 10 and 12 the block and its title follow whether there are any
                // items; for 10 and 12 both are forced visible.
                if (!"10".equalsIgnoreCase(orderDetail.getStatus()) && !"12".equalsIgnoreCase(orderDetail.getStatus())) {
                    viewHolder.llDrawbackInfo.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                    viewHolder.llDrawbackTitle.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                } else {
                    viewHolder.llDrawbackInfo.setVisibility(View.VISIBLE);
                    viewHolder.llDrawbackTitle.setVisibility(View.VISIBLE);
                }
                // --------退款状态
                if ("00".equals(orderDetail.getRefundStep())) {
                    viewHolder.tvDrawback[0].setText(getResources().getString(R.string.order_drawback_apply_sub));
                    viewHolder.tvDrawback[2].setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvDrawback[0].setText(getResources().getString(R.string.order_drawback_complete));
                    viewHolder.tvDrawback[2].setVisibility(View.GONE);
                }

                // -------退款金额
                if (!TextUtils.isEmpty(orderDetail.getRefundMoney())) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(getResources().getString(R.string.global_yuan)).append(priceFormat.format(Float.parseFloat(orderDetail.getRefundMoney())));
                    viewHolder.tvDrawback[1].setText(buffer);
                }
                // ---------退款到账时间
                if ("01".equals(orderDetail.getRefundStep())) {
                    viewHolder.tvDrawback[3].setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvDrawback[3].setVisibility(View.GONE);
                }
                // The finish-time text is written even when step 01 did not make the view visible.
                StringBuffer refundFinishTime = new StringBuffer();
                refundFinishTime.append(getResources().getString(R.string.order_drawback_finish_time)).append(orderDetail.getRefundFinishTime());
                viewHolder.tvDrawback[3].setText(refundFinishTime);
                // ---------退款申请时间
                StringBuffer buffer = new StringBuffer();
                buffer.append(getResources().getString(R.string.order_drawback_apply_time)).append(orderDetail.getRefundTime());
                viewHolder.tvDrawback[4].setText(buffer);
                // removeAllViews above also took out the title, so it is re-added here before the
                // items to keep it on top.
                viewHolder.llDrawbackInfo.addView(viewHolder.llDrawbackTitle);
                for (int i = 0; i < size; i++) {
                    final GoodsModel temp = drawbackitems.get(i);
                    if (temp != null) {
                        addRefundItemView(temp, LayoutInflater.from(context), param);
                    }
                }
            } else {
                viewHolder.llDrawbackInfo.setVisibility(View.GONE);
                viewHolder.llDrawbackTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates one refunded-item row, fills it and appends it to the refund block. The row opens
     * the goods page by commodity code when tapped.
     */
    private void addRefundItemView(final GoodsModel temp, LayoutInflater layoutInflater, String param) {
        View recitemView = layoutInflater.inflate(R.layout.order_details_goods_refuse_item_view, null);
        ImageView imageView = (ImageView) recitemView.findViewById(R.id.im_goods);
        TextView tvdetailTitle = (TextView) recitemView.findViewById(R.id.order_detail_title_tv);
        TextView tvdetailContent = (TextView) recitemView.findViewById(R.id.order_detail_content_tv);
        TextView tvRefuseText = (TextView) recitemView.findViewById(R.id.tv_order_refuse);
        TextView tvOrderRefuseNum = (TextView) recitemView.findViewById(R.id.order_refuse_num);
        TextView tvOrderRefuseNumUnit = (TextView) recitemView.findViewById(R.id.order_refuse_num_unit);
        if (temp != null) {
            tvdetailTitle.setText(temp.getCommdtyName());
            // In the cancel context, or for item status 08, the row shows the whole-refund text
            // and hides the quantity. Otherwise it shows the completed-refund text with returnQty
            // and its unit.
            if ("cancel".equals(param) || "08".equals(temp.getItemStatus())) {
                tvOrderRefuseNumUnit.setText(getResources().getString(R.string.order_refuse_all));
                tvRefuseText.setVisibility(View.GONE);
                tvOrderRefuseNum.setVisibility(View.GONE);
            } else {
                tvRefuseText.setText(getResources().getString(R.string.completed_refuse_text));
                tvOrderRefuseNum.setText(temp.getReturnQty());
                tvOrderRefuseNumUnit.setText(getResources().getString(R.string.order_refuse_unit));
                tvRefuseText.setVisibility(View.VISIBLE);
                tvOrderRefuseNum.setVisibility(View.VISIBLE);
            }
            // The price is shown raw after the currency label, for example "9.9" stays "9.9",
            // without priceFormat.
            tvdetailContent.setText(new StringBuilder().append(getResources().getString(R.string.global_yuan)).append(temp.getPrice()));
            tvdetailContent.setTextColor(getResources().getColor(R.color.pub_color_FF7C33));
            Meteor.with(context).loadImage(temp.getNewImageUrl(), imageView);
            viewHolder.llDrawbackInfo.addView(recitemView);
            // The params exist only after addView, as with the product rows. The margins are raw
            // pixel values.
            LinearLayout.LayoutParams recyItemParams = (LinearLayout.LayoutParams) recitemView.getLayoutParams();
            recyItemParams.setMargins(4, 0, 4, 4);
            recitemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    new IntentNavigator(context).gotoSxsGoodsDetailDefaultShop(temp.getCommdtyCode());
                }
            });
        }

    }

    /**
     * The divider line and the send-info area are always shown or hidden together.
     */
    private void setSendInfoVisibility(int visibility) {
        viewHolder.sendInfoLine.setVisibility(visibility);
        viewHolder.rlSendInfo.setVisibility(visibility);
    }

    /**
     * Holds every view the bind methods touch, so lookups happen once in initViews. The five-slot
     * arrays match the five-entry id arrays by index.
     */
    public class OrderDetailViews {
        /**
         * 备注及店铺名
         */
        private LinearLayout llRemark;
        private TextView tvRemark;
        private TextView tvStoreName;
        /**
         * 配送信息相关
         */
        private TextView tvContact;
        private TextView tvAddress;
        private ImageView ivPickUpHelp;
        private LinearLayout llSendInfo;
        private LinearLayout llSelfPickUpInfo;
        private TextView tvPickUpName;
        private TextView tvPickUpPhone;
        private TextView tvPickUpAddress;
        private TextView tvStorePhone;
        private TextView tvServiceTime;

        private ImageView ivRedPackage;

        LinearLayout llProductInfo;
        TextView[] textViews = new TextView[3];
        ImageView[] imageViews = new ImageView[2];
        RelativeLayout rlSendInfo;
        View sendInfoLine;
        TextView tvDeliverDetail;
        LinearLayout llDrawbackInfo;
        LinearLayout llDrawbackArea;
        LinearLayout llDrawbackTitle;

        /**
         * Filled by bindDrawbackViews in drawbackIds order.
         */
        TextView[] tvDrawback = new TextView[5];// 退款的小区域5个TextView
        /**
         * Info rows in infoAreaIds order, with their titles and contents at the same index.
         */
        RelativeLayout[] rlInfoRows = new RelativeLayout[5];// 订单信息说明
        // title
        TextView[] tvInfoTitles = new TextView[5];
        // 内容
        TextView[] tvInfoContents = new TextView[5];
        /**
         * Cost rows in costAreaIds order; index 1 to 3 are the rows bindPriceInfo can hide.
         */
        RelativeLayout[] rlCostRows = new RelativeLayout[5];// 费用说明
        // title
        TextView[] tvCostTitles = new TextView[5];
        // 内容
        TextView[] tvCostContents = new TextView[5];
        TextView[] tvCostExtras = new TextView[5];
        /**
         * 底部操作按钮
         */
        TextView btnCancel;
        TextView btnPay;
        TextView btnDelete;
        TextView btnReminder;
        TextView btnTrack;
        TextView btnContactStore;
        LinearLayout llButtons;
        /**
         * 状态区域
         */
        ImageView ivOrderState;
        TextView tvOrderStatus;
        TextView tvStatusTime;
        TimeTextView tvCountdown;
    }

    /**
     * Wraps the whole text in one colour span. With SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted
     * at either end does not take the colour. Callers pass only non-null text, and an empty string
     * gives an empty span.
     */
    private SpannableString buildHighlightedText(String content) {
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.pub_color_FF7C33));
        spannableString.setSpan(foregroundColorSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The page statistics name is the sxs_page_order_detail_statistic string, formatted with the
     * store code supplied by the base activity.
     */
    @Override
    public String getPagerStatistics() {
        return getString(R.string.sxs_page_order_detail_statistic, getStatisticsStoreCode());
    }

}
