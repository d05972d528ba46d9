/*
 * Shows the payment-confirmation screen for one order: it reads the order id, pay source and order
 * type from the launching intent, requests pay info for that order, and then fills in the shop
 * name, amount, offered pay channels and a per-second countdown from the response. The selected
 * channel is passed to a PayFlowController through initPayInfo, and tapping the pay row hands
 * order data and a pay scene to that controller and starts payment. The countdown and the pay row
 * share one state: once the time runs out the row is greyed and made unclickable. Back presses and
 * the header back button check that clickable flag to choose between a cancel-payment dialog and a
 * time-over dialog, and both dialogs can leave for the order list.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart3.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.constant.Constants;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderListActivity;
import com.mivaro.mobile.msd.transaction.paytool.checkout.PayFlowController;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.constants.CartConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart3.task.CartPayInfoTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart3.model.Cart3PayModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart3.model.PayDataModel;

public class ConfirmToPayActivity extends SuningActivity {
    private PayViews views;
    private Context context;
    /**
     * 重新接收的支付相关数据
     */
    private PayDataModel payData;
    private String orderId;
    private String paySource;
    private String orderType;
    private PayFlowController payToolHelper;
    /**
     * Overwritten by startCountdown once pay info arrives, so this start value only matters if the
     * countdown runs before any response.
     */
    private long remainSeconds = 900;//15分钟

    /**
     * 支付倒计时
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            remainSeconds--;
            if (remainSeconds > 0) {
                long minutesText = remainSeconds / 60;
                long secondsText = remainSeconds % 60;
                String minutes = String.valueOf(minutesText);
                String seconds = String.valueOf(secondsText);
                if (secondsText < 10) {
                    seconds = "0" + seconds;
                }
                views.payTimeView.setText(String.format(getString(R.string.order_pay_remain_time), minutes, seconds));
                views.payTimeView.postDelayed(countdownTask, 1000);
                views.payTimeView.setVisibility(View.VISIBLE);
                views.payOverTimeView.setVisibility(View.GONE);
            } else {
                views.payLayout.setBackgroundResource(R.color.pub_color_BBBBBB);
                // Turning off clickability is what marks the payment as expired; the back handlers
                // read this flag to choose a dialog.
                views.payLayout.setClickable(false);
                views.payTimeView.setVisibility(View.GONE);
                views.payOverTimeView.setVisibility(View.VISIBLE);
                views.payOverTimeView.setText(context.getResources().getString(R.string.tip_over_pay_time));
                views.payOverTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.public_text_size_34px));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_to_pay, true);
        initHeader();
        readIntentExtras();
        initViews();
        bindListeners();
        requestPayInfo();
    }

    /**
     * 初始化头部
     */
    private void initHeader() {
        setHeaderTitle(R.string.epp_wap_pay_prompt);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        // While the pay row is clickable, the cancel dialog opens only if the controller reports
        // the order payable; otherwise the tap does nothing. After time-out it always opens the
        // time-over dialog.
        setHeaderBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statisticsOnClick(EventCodes.backAlt);
                if (views.payLayout.isClickable()) {
                    if (payToolHelper.isPayable()) {
                        showCancelPayDialog();
                    }
                } else {
                    showTimeOverDialog();
                }
            }
        });
    }

    /**
     * 读取传入参数
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            this.orderId = getIntent().getStringExtra("orderId");
            this.paySource = getIntent().getStringExtra("paySource");
            this.orderType = getIntent().getStringExtra("orderType");
        }
        // Order types "6" and "7" force pay source "4", replacing whatever source the intent
        // carried.
        if(!TextUtils.isEmpty(orderType) && ("6".equals(orderType) || "7".equals(orderType))){
            paySource = "4";
        }
        // Dialogs and the countdown read resources through this field, so it must be set before
        // either can run.
        this.context = this;
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        views = new PayViews();
        views.rootView = (LinearLayout) findViewById(R.id.root_view);
        views.payTimeView = (TextView) findViewById(R.id.pay_time);
        views.payOverTimeView = (TextView) findViewById(R.id.pay_over_time);
        views.shopNameView = (TextView) findViewById(R.id.tv_shop_name);
        views.priceView = (TextView) findViewById(R.id.tv_price);
        views.ebuyCheckBox = (CheckBox) findViewById(R.id.cb_ebuy);
        views.aliCheckBox = (CheckBox) findViewById(R.id.cb_ali);
        views.suningPayLayout = (RelativeLayout) findViewById(R.id.ll_suning_pay);
        views.aliPayLayout = (RelativeLayout) findViewById(R.id.ll_ali_pay);
        views.dividerLine = findViewById(R.id.divider_pay_line);
        views.payButtonText = (TextView) findViewById(R.id.tv_pay);
        views.payLayout = (RelativeLayout) findViewById(R.id.rl_pay);
        views.activityMsgView = (TextView) findViewById(R.id.tv_activity_msg);
        // The controller is given this screen and the root layout. Channel taps and bindPayTypes
        // configure it, and the pay row starts the payment.
        payToolHelper = new PayFlowController(this, this, views.rootView);
        payToolHelper.setPayOnConfirm(false);
    }


    /**
     * 绑定点击监听
     */
    private void bindListeners() {
        // The checkbox and its surrounding row do the same thing for each channel: check one box,
        // clear the other, record the event, and re-init the controller for the order with that
        // channel code. The boxes act as a pair of radio buttons.
        views.ebuyCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statisticsOnClick(EventCodes.suningPay);
                views.ebuyCheckBox.setChecked(true);
                views.aliCheckBox.setChecked(false);
                payToolHelper.initPayInfo(orderId, CartConstants.channelCodes[0], "");
            }
        });
        views.suningPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statisticsOnClick(EventCodes.suningPay);
                views.ebuyCheckBox.setChecked(true);
                views.aliCheckBox.setChecked(false);
                payToolHelper.initPayInfo(orderId, CartConstants.channelCodes[0], "");
            }
        });

        views.aliCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statisticsOnClick(EventCodes.alipayPay);
                views.ebuyCheckBox.setChecked(false);
                views.aliCheckBox.setChecked(true);
                payToolHelper.initPayInfo(orderId, CartConstants.channelCodes[1], "");
            }
        });

        views.aliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statisticsOnClick(EventCodes.alipayPay);
                views.ebuyCheckBox.setChecked(false);
                views.aliCheckBox.setChecked(true);
                payToolHelper.initPayInfo(orderId, CartConstants.channelCodes[1], "");
            }
        });

        // If no pay data has arrived yet, order type and price are not passed to the controller.
        // The pay scene comes from the pay source parsed as an integer, or 0 when the source is
        // empty.
        views.payLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statisticsOnClick(EventCodes.confirmPay);
                if (payData != null) {
                    payToolHelper.setOrderType(payData.getOrderType());
                    payToolHelper.setOrderPrice(payData.getPayAmount());
                    payToolHelper.setOrderType(payData.getOrderType());
                }
                int defScene = 0;
                payToolHelper.setPayScene(!TextUtils.isEmpty(paySource) ? StringUtil.parseIntByString(paySource) : defScene);
                payToolHelper.startPay();
            }
        });
    }

    /**
     * 请求支付数据
     */
    private void requestPayInfo() {
        // The app version name is sent with the order id; the reply arrives in onNetResult.
        CartPayInfoTask task = new CartPayInfoTask();
        String version = SuningApplication.getInstance().getDeviceInfoService().versionName;
        task.setParams(orderId, version);
        executeNetTask(task);
    }

    /**
     * 开始倒计时
     *
     * @param limitTime 剩余支付时间
     */
    private void startCountdown(String limitTime) {
        // The server's remaining pay time is read as seconds. A positive value starts the
        // self-repeating countdown at once, and zero or less goes straight to the expired state
        // without posting any task.
        remainSeconds = StringUtils.parseIntByString(limitTime);
        if (remainSeconds > 0) {
            views.payTimeView.setVisibility(View.VISIBLE);
            views.payOverTimeView.setVisibility(View.GONE);
            countdownTask.run();
        } else {
            views.payLayout.setBackgroundResource(R.color.pub_color_BBBBBB);
            views.payLayout.setClickable(false);
            views.payTimeView.setVisibility(View.GONE);
            views.payOverTimeView.setVisibility(View.VISIBLE);
            views.payOverTimeView.setText(context.getResources().getString(R.string.tip_over_pay_time));
            views.payOverTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.public_text_size_34px));
        }
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // Any non-null task with a non-null result goes to bindPayData, which does nothing unless
        // the result reports success and holds data.
        super.onNetResult(task, result);
        if (task != null && result != null) {
            bindPayData(result);
        }
    }

    /**
     * 绑定支付数据
     *
     * @param result 支付数据
     */
    private void bindPayData(SuningNetResult result) {
        if (result != null && result.isSuccess()) {
            // The result's data is cast to Cart3PayModel; fields are bound only when both the
            // model and its inner data are present.
            Cart3PayModel payModel = (Cart3PayModel) result.getData();
            if (payModel != null) {
                if (payModel.getData() != null) {
                    payData = payModel.getData();

                    // 开始支付倒计时
                    startCountdown(payData.getRemainPayTime());

                    // The shop name comes from a source picked by order type: the self-shop
                    // service for the self type, the shelves-cart service for the shelves and
                    // scan-door types, and the server's store name for any other type.
                    String type = payData.getOrderType();
                    if (String.valueOf(Constants.EOrderType.ORDER_TYPE_SELF.getId()).equals(type)) {
                        views.shopNameView.setText(SuningApplication.getInstance().getSelfShopService().getStoreName());
                    } else if (String.valueOf(Constants.EOrderType.ORDER_TYPE_SHELVES.getId()).equals(type)
                            || String.valueOf(Constants.EOrderType.ORDER_TYPE_SCAN_DOOR.getId()).equals(type)) {
                        views.shopNameView.setText(SuningApplication.getInstance().getShelvesCartService().getStoreName());
                    } else {
                        views.shopNameView.setText(payData.getStoreName());
                    }
                    views.priceView.setText(context.getString(R.string.price_value, StringUtil.formatPrice2(payData.getPayAmount())));

                    StringBuffer payButtonTextBuffer = new StringBuffer();
                    // The pay button shows the same formatted amount as the price view.
                    payButtonTextBuffer.append(context.getString(R.string.price_value, StringUtil.formatPrice2(payData.getPayAmount())));
                    views.payButtonText.setText(payButtonTextBuffer.toString());

                    bindPayTypes(payData.getPayTypes());

                    views.activityMsgView.setText(payData.getActivityMsg());
                    // INVISIBLE rather than GONE keeps the message's space, so the layout does not
                    // shift when there is no message.
                    if (TextUtils.isEmpty(payData.getActivityMsg())) {
                        views.activityMsgView.setVisibility(View.INVISIBLE);
                    } else {
                        views.activityMsgView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 显示支付方式
     *
     * @param payTypes 支付方式字符串
     */
    private void bindPayTypes(String payTypes) {
        // The divider is hidden first and shown only when both channels appear. payTypes is
        // checked by substring: a value holding both codes shows both rows and preselects
        // channelCodes[0]. A value holding one code shows only that row. An empty value falls back
        // to channelCodes[0]. A non-empty value holding neither code changes no row or box and
        // calls initPayInfo for no channel. Each branch that picks a channel also records that
        // channel's event, as a tap would.
        views.dividerLine.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(payTypes)) {
            if (payTypes.contains(CartConstants.channelCodes[0]) && payTypes.contains(CartConstants.channelCodes[1])) {
                views.dividerLine.setVisibility(View.VISIBLE);
                views.ebuyCheckBox.setChecked(true);
                views.aliCheckBox.setChecked(false);
                views.suningPayLayout.setVisibility(View.VISIBLE);
                views.aliPayLayout.setVisibility(View.VISIBLE);
                payToolHelper.initPayInfo(orderId, CartConstants.channelCodes[0], "");
                statisticsOnClick(EventCodes.suningPay);
            } else if (payTypes.contains(CartConstants.channelCodes[0])) {
                // Only this channel's box is checked and the other is left as it was, but the
                // other row is hidden, so it cannot be seen or tapped.
                views.ebuyCheckBox.setChecked(true);
                views.suningPayLayout.setVisibility(View.VISIBLE);
                views.aliPayLayout.setVisibility(View.GONE);
                payToolHelper.initPayInfo(orderId, CartConstants.channelCodes[0], "");
                statisticsOnClick(EventCodes.suningPay);
            } else if (payTypes.contains(CartConstants.channelCodes[1])) {
                views.aliCheckBox.setChecked(true);
                views.suningPayLayout.setVisibility(View.GONE);
                views.aliPayLayout.setVisibility(View.VISIBLE);
                payToolHelper.initPayInfo(orderId, CartConstants.channelCodes[1], "");
                statisticsOnClick(EventCodes.alipayPay);
            }
        } else {
            views.ebuyCheckBox.setChecked(true);
            views.suningPayLayout.setVisibility(View.VISIBLE);
            views.aliPayLayout.setVisibility(View.GONE);
            payToolHelper.initPayInfo(orderId, CartConstants.channelCodes[0], "");
            statisticsOnClick(EventCodes.suningPay);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the pending callback stops the countdown from firing on views of a destroyed
        // activity.
        views.payTimeView.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    /**
     * 点击返回键
     */
    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this screen directly. It opens the cancel
        // dialog while payable and the time-over dialog after expiry, and unlike the header button
        // it does not ask the controller whether the order is payable.
        if (views.payLayout.isClickable()) {
            showCancelPayDialog();
        } else {
            showTimeOverDialog();
        }
    }

    /**
     * 支付时间结束
     */
    private void showTimeOverDialog() {
        String confirmString = context.getResources().getString(R.string.act_cart2_confirm);
        // The dialog has only a confirm button, and confirming goes to the order list; no button
        // leaves the user on this screen.
        displayDialog("", context.getResources().getString(R.string.tip_over_time_over), false, "", null, confirmString, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statisticsOnClick(EventCodes.cancelPayAlt);
                jumpToOrderList();
            }
        });
    }

    /**
     * 显示取消支付确认弹框
     */
    private void showCancelPayDialog() {
        String cancelString = context.getResources().getString(R.string.cancel_pay);
        String goOnString = context.getResources().getString(R.string.go_on_pay);
        // "Continue" only records an event; "cancel" records one and goes to the order list.
        displayDialog(context.getResources().getString(R.string.cancel_pay_head),
                context.getResources().getString(R.string.cart3_cancel_pay_remark),
                false, goOnString, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        statisticsOnClick(EventCodes.continuePay); // 继续支付
                    }
                }, cancelString, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        statisticsOnClick(EventCodes.cancelPayAlt); // 取消支付
                        jumpToOrderList();
                    }
                });
    }

    private void jumpToOrderList() {
        // With CLEAR_TOP, if the order list is already in the task, the activities above it, this
        // one included, are finished; the extras ask the list to reload and mark the arrival as
        // from an unpaid order.
        Intent intent = new Intent();
        intent.setClass(ConfirmToPayActivity.this, MyOrderListActivity.class);
        intent.putExtra("updateAgain", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fromFlag", "notPay");
        startActivity(intent);
    }

    /**
     * Holds the view references looked up once in initViews. Every listener, the countdown and the
     * binding code reach the views through this holder.
     */
    private class PayViews {
        LinearLayout rootView;
        TextView payTimeView;
        TextView payOverTimeView;
        TextView shopNameView;
        TextView priceView;
        CheckBox ebuyCheckBox;
        CheckBox aliCheckBox;
        RelativeLayout suningPayLayout;
        RelativeLayout aliPayLayout;
        TextView payButtonText;
        RelativeLayout payLayout;
        TextView activityMsgView;
        View dividerLine;
    }
}
