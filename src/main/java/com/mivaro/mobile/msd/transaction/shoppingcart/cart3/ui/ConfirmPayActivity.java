/*
 * Shows the confirm-payment screen for one order and hands payment to PayAssistant. onCreate reads
 * the order id from the intent and runs CartInfoTask; onNetResult passes a successful Cart3Model
 * to renderCart3Data, which fills the amount, item count and arrival text and sets hasOverdue when
 * the server flags the order as out of area. A pay tap either opens ArrivalTimeDialog while
 * hasOverdue holds or starts PayAssistant with the shared payCheckParams. onTimeSelected writes
 * the chosen time into those params and clears hasOverdue. canGoBack, changed by the pay
 * callbacks, decides whether back opens the cancel-pay dialog.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart3.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderListActivity;
import com.mivaro.mobile.msd.transaction.paytool.model.PayCheckModel;
import com.mivaro.mobile.msd.transaction.paytool.model.PayCheckParams;
import com.mivaro.mobile.msd.transaction.paytool.model.PayInfo;
import com.mivaro.mobile.msd.transaction.paytool.server.PayAssistant;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ArrivalTimeInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.constants.CartConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.callback.SelectionCallback;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.ArrivalTimeDialog;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.ErrorGoodsPopup;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart3.task.CartInfoTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart3.model.Cart3DataModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart3.model.Cart3Model;

import java.util.List;

/**
 * Description : 确认支付订单
 */

public class ConfirmPayActivity extends SuningActivity implements View.OnClickListener,
        ArrivalTimeDialog.ArrivalTimeListener {

    private TextView headText;
    private Button goPayButton;
    private TextView payMoneyView;
    private TextView goodsNumView;

    private ArrivalTimeDialog timePopup;

    private Button backButton;
    /**
     * Application context used for every resource lookup on this screen, read once when the
     * activity object is built.
     */
    private Context appContext = SuningApplication.getInstance().getApplicationContext();
    private LinearLayout rootView;
    private TextView payTimeView;
    /**
     * Cleared by both onPayFail callbacks and set again by onPayCancel; while false, back only
     * closes an open time dialog and otherwise does nothing.
     */
    private boolean canGoBack = true;

    private String orderId;
    private String totalProduct = "";
    private String overdueFlag = "";
    private String existPromotionPrd = "";
    private String orderType = "";
    private String fromPage = "";

    /**
     * Set in renderCart3Data when overdueFlag is "1" for order types 0 to 4, and cleared only in
     * onTimeSelected; while true, the pay button opens the time dialog instead of paying.
     */
    private boolean hasOverdue = false;
    private boolean isPickUp;

    private Cart3Model cart3Model = new Cart3Model();
    private PayCheckModel payCheckModel = new PayCheckModel();
    /**
     * Shared pay-check parameters: app and version come from initData, the order id from the pay
     * tap, express time and strategy from the time dialog; startPay attaches this same object to
     * PayInfo.
     */
    private PayCheckParams payCheckParams = new PayCheckParams();
    private PayAssistant payAssistant;
    private TextView arriveTimeModify;
    /**
     * Sent with each statistics event as "cmmdtyType@" followed by this value.
     */
    private String commdtyType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_pay);

        // initData must run before requestCart3Info, which reads orderId, and findViews before
        // bindListeners and rendering, which use the views it looks up.
        initData();

        initViews();

        findViews();

        bindListeners();

        requestCart3Info();
    }

    private void initData() {
        // orderId feeds the info request and later the pay params; "from" decides where cancelling
        // leads in confirmCancelPay.
        orderId = getIntent().getStringExtra("orderId");
        fromPage = getIntent().getStringExtra("from");

        payCheckParams.setApp("android");
        payCheckParams.setAppVersion(String.valueOf(SuningApplication.getInstance().getDeviceInfoService().versionName));
        commdtyType = getIntent() == null ? "0" : getIntent().getStringExtra("commdtyType");
        Log.e("orderId", orderId);
    }

    private void initViews() {
    }

    private void findViews() {
        headText = (TextView) findViewById(R.id.head_txt);
        arriveTimeModify = (TextView) findViewById(R.id.arrive_time_modify);
        goPayButton = (Button) findViewById(R.id.go_pay);
        payMoneyView = (TextView) findViewById(R.id.pay_money);
        goodsNumView = (TextView) findViewById(R.id.goods_num);
        timePopup = new ArrivalTimeDialog(this);
        backButton = (Button) findViewById(R.id.back);
        rootView = (LinearLayout) findViewById(R.id.root_view);
        payTimeView = (TextView) findViewById(R.id.pay_time);
        payTimeView.setTextColor(appContext.getResources().getColor(R.color.pub_color_444444));
    }

    private void bindListeners() {
        arriveTimeModify.setOnClickListener(this);
        goPayButton.setOnClickListener(this);
        backButton.setOnClickListener(backClickListener);
    }

    /**
     * Same handling as onBackPressed: an open time dialog is closed first, and the cancel-pay
     * dialog appears only while canGoBack holds.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (timePopup.isShowing()) {
                timePopup.dismiss();
            } else if (canGoBack) {
                confirmCancelPay();
            }
        }
    };

    /**
     * The app's version name goes into the request body as appVersion; the reply comes back
     * through onNetResult.
     */
    private void requestCart3Info() {
        CartInfoTask task = new CartInfoTask();
        String versionName = SuningApplication.getInstance().getDeviceInfoService().versionName;
        task.setParams(orderId, versionName);
        executeNetTask(task);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        if (task != null && result != null) {
            // The field is replaced with the reply's data even when the request failed, so
            // afterwards it may be null or an unsuccessful model; rendering happens only for a
            // success with a non-null model.
            cart3Model = (Cart3Model) result.getData();
            if (result.isSuccess() && cart3Model != null) {
                renderCart3Data();
            }
        }
    }

    private void renderCart3Data() {
        if (cart3Model != null && cart3Model.getData() != null) {
            Cart3DataModel cart3DataModel = cart3Model.getData();
            if (cart3DataModel != null) {
                overdueFlag = cart3DataModel.getOverdueFlag();
                orderType = cart3DataModel.getOrderType();
                existPromotionPrd = cart3DataModel.getExistPromotionPrd();
                String takeFormatTime = cart3DataModel.getExpressTime();
                // Pick-up mode holds only when the server value equals
                // CartConstants.flagValues[1]; it selects the pick-up variant of every message
                // below.
                isPickUp = CartConstants.flagValues[1].equals(cart3DataModel.getIsPickUp());
                totalProduct = cart3DataModel.getTotalProduct();

                payTimeView.setText(cart3DataModel.getActivityMsg());
                // The activity message line is hidden when the server sends a null or empty
                // message.
                payTimeView.setVisibility(TextUtils.isEmpty(cart3DataModel.getActivityMsg()) ? View.GONE: View.VISIBLE);

                // Prefixes the currency unit string to the amount formatted by
                // StringUtil.formatPrice.
                payMoneyView.setText(appContext.getResources().
                        getString(R.string.app_money_rmb_preunit) +
                        StringUtil.formatPrice(cart3DataModel.getPayAmount()));

                // Inserts totalProduct into the goods_count_txt format string.
                goodsNumView.setText(String.format(appContext.getResources().getString(R.string.goods_count_txt), totalProduct));

                //订单类型
                if ("1".equals(orderType)) {
                    //是否超区
                    if ("1".equals(overdueFlag)) {//超区订单
                        // Overdue branch, repeated for types 0, 2, 3 and 4: it sets hasOverdue and
                        // shows the modify link with the server's arrival times, while every
                        // not-overdue path hides the link and passes no list.
                        hasOverdue = true;
                        showArrivalTime((String.format(isPickUp ? appContext.getString(R.string.cart3_arrival_pick_out_time) : appContext.getString(R.string.cart3_arrival_out_time), takeFormatTime)), View.VISIBLE, cart3DataModel.getArrivalTimeInfos());
                    } else {//非超区订单
                        showArrivalTime((String.format(isPickUp ? appContext.getString(R.string.cart3_arrival_in_pick_time) : appContext.getString(R.string.cart3_arrival_in_time), takeFormatTime)), View.GONE, null);
                    }
                } else if ("0".equals(orderType)) {
                    //是否超区
                    if ("1".equals(overdueFlag)) {//超区订单
                        hasOverdue = true;
                        showArrivalTime((String.format(isPickUp ? appContext.getString(R.string.cart3_arrival_pick_out_time) : appContext.getString(R.string.cart3_arrival_out_time), takeFormatTime)), View.VISIBLE, cart3DataModel.getArrivalTimeInfos());
                    } else {//非超区订单
                        // For type 0 orders that are not overdue, a promotion product forces the
                        // one-hour text; otherwise pick-up orders show the server's express time
                        // and delivery orders the one-hour text.
                        if ("1".equals(existPromotionPrd)) {//含促销商品
                            showArrivalTime(String.format(appContext.getString(R.string.cart3_arrival_in_time_promotion), appContext.getString(R.string.an_hour)), View.GONE, null);
                        } else {
                            if (isPickUp) {  //是否自提
                                showArrivalTime((String.format(isPickUp ? appContext.getString(R.string.cart3_arrival_in_pick_time) : appContext.getString(R.string.cart3_arrival_in_time_no_include), takeFormatTime)), View.GONE, null);
                            } else {
                                showArrivalTime((String.format(isPickUp ? appContext.getString(R.string.cart3_arrival_in_pick_time) : appContext.getString(R.string.cart3_arrival_in_time_no_include), appContext.getString(R.string.an_hour))), View.GONE, null);
                            }
                        }
                    }
                } else if ("2".equals(orderType)) {//鲜果订单
                    //是否超区
                    if ("1".equals(overdueFlag)) {//鲜果超区订单
                        hasOverdue = true;
                        showArrivalTime((String.format(isPickUp ? appContext.getString(R.string.cart3_arrival_pick_out_time) : appContext.getString(R.string.cart3_arrival_out_time), takeFormatTime)), View.VISIBLE, cart3DataModel.getArrivalTimeInfos());
                    } else {//鲜果非超区订单
                        showArrivalTime((String.format(isPickUp ? appContext.getString(R.string.cart3_arrival_in_pick_time) : appContext.getString(R.string.cart3_arrival_fresh_order_time), takeFormatTime)), View.GONE, null);
                    }
                } else if ("3".equals(orderType) || "4".equals(orderType)) {
                    if ("1".equals(overdueFlag)) {//超区订单
                        hasOverdue = true;
                        showArrivalTime((String.format(isPickUp ? appContext.getString(R.string.cart3_arrival_pick_out_time) : appContext.getString(R.string.cart3_arrival_out_time), takeFormatTime)), View.VISIBLE, cart3DataModel.getArrivalTimeInfos());
                    } else {//非超区订单
                        showArrivalTime((String.format(isPickUp ? appContext.getString(R.string.cart3_arrival_in_pick_time) : appContext.getString(R.string.cart3_arrival_in_time), takeFormatTime)), View.GONE, null);
                    }
                } else {
                    // Any other order type lands here, which never sets hasOverdue whatever
                    // overdueFlag says.
                    showArrivalTime((String.format(isPickUp ? appContext.getString(R.string.cart3_arrival_in_pick_time) : appContext.getString(R.string.cart3_arrival_in_time), appContext.getString(R.string.an_hour))), View.GONE, null);
                }

            }
        }
    }

    /**
     * Sets the header and the modify link, then loads the dialog with the list and header only
     * when the link is visible or a list is given; the callers above pass a list only together
     * with VISIBLE.
     */
    private void showArrivalTime(String headTime, int visible, List<ArrivalTimeInfos> mList) {
        headText.setText(headTime);
        arriveTimeModify.setVisibility(visible);
        arriveTimeModify.setText(isPickUp ? appContext.getResources().getString(R.string.act_shopping_cart2_pick_tip) : appContext.getResources().getString(R.string.act_shopping_cart2_choose_tip));
        if (visible == View.VISIBLE || mList != null) {
            timePopup.setArrivalTimes(mList, false);
            timePopup.setHeadTime(headTime);
        }
    }

    /**
     * Writes the express time into payCheckParams and returns the header text for the chosen slot.
     * An empty selectedTime clears the express time and returns "", which onTimeSelected ignores,
     * keeping the old header. With timeType "0" the header shows the one-hour text; otherwise it
     * shows timeStrategy plus the time, so timeStrategy "A" and time "B" give "A B". The express
     * time always joins selectedDayDate and selectedTime with a space.
     */
    private String buildArrivalText(String timeStrategy, String selectedDayDate, String selectedTime, String timeType, String strategySwitch) {
        String selectedDate = TextUtils.isEmpty(timeStrategy) ? "" : timeStrategy;
        String arrivalText;
        if (TextUtils.isEmpty(selectedTime)) {
            payCheckParams.setExpressTime("");
            arrivalText = "";
        } else if ("0".equals(timeType)) {//不指定日期限定时间
            payCheckParams.setExpressTime(selectedDayDate + " " + selectedTime);
            arrivalText = String.format(isPickUp ? appContext.getString(R.string.cart3_arrival_in_pick_time) : appContext.getString(R.string.cart3_arrival_in_time), appContext.getString(R.string.an_hour));
        } else {//指定日期指定时间
            arrivalText = String.format(isPickUp ? appContext.getString(R.string.cart3_arrival_in_pick_time) : appContext.getString(R.string.cart3_arrival_in_time), selectedDate + " " + selectedTime);
            payCheckParams.setExpressTime(selectedDayDate + " " + selectedTime);
        }

        arriveTimeModify.setText(isPickUp ? appContext.getResources().getString(R.string.act_shopping_cart2_pick_tip) : appContext.getResources().getString(R.string.act_shopping_cart2_choose_tip));
        return arrivalText;
    }

    private void startPay() {
        // PayInfo carries the order id and item count; the params attached next hold the order id
        // set in onClick, so the pay tap must have run first.
        PayInfo payInfo = new PayInfo(orderId, totalProduct, null, PayInfo.PayFrom.CART2, PayInfo.PayType.EPAY_SDK, "");
        payInfo.setPayCheckParams(payCheckParams);
        payAssistant = new PayAssistant(this, payInfo);
        // The pay flow draws into this screen's root layout.
        payAssistant.setPayLayout(rootView);
        payAssistant.setListener(payCallback);
        payAssistant.startPay();
    }

    private PayAssistant.PayListener payCallback = new PayAssistant.PayListener() {
        @Override
        public boolean onPaySuccess(PayAssistant payAssistant) {
            // Returns false and takes no other action on success.
            return false;
        }

        @Override
        public void onPayFail(PayAssistant payAssistant, String errorCode, String errorMsg) {
            // After a failed payment back navigation stays blocked; the alert's confirm button
            // leads to the order list instead.
            canGoBack = false;
            String errTxt = TextUtils.isEmpty(errorMsg) ? getString(R.string.pay_order_fail) : errorMsg;
            showPayFailAlert(errTxt);
        }

        @Override
        public void onPayFail(PayAssistant payAssistant, String s, String s1, Object o) {
            canGoBack = false;
            // The extra object is expected to be a list of error entries; the popup is shown only
            // if showOrderErrors accepts the message s1, and choices in it go to
            // ArrivalSelectListener.
            List errorInfos = (List) o;
            final ErrorGoodsPopup errorPop = new ErrorGoodsPopup(SuningApplication.getInstance().getApplicationContext(), null, null, LayoutInflater.from(ConfirmPayActivity.this),
                    new ArrivalSelectListener());
            errorPop.setErrorInfos(errorInfos);
            if(errorPop.showOrderErrors(s1)){
                errorPop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }
        }
        @Override
        public void onPayCheckSuccess(PayAssistant payAssistant) {


        }

        @Override
        public void onPayCancel(PayAssistant payAssistant) {
            // Cancelling the pay flow allows back navigation again.
            canGoBack = true;
        }
    };

    private void showPayFailAlert(String msg) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToOrderList();
            }
        };
        displayAlertMessag(msg, getString(R.string.pub_confirm), onClickListener);
    }

    private void goToOrderList() {
        Intent intent = new Intent();
        intent.setClass(ConfirmPayActivity.this,
                MyOrderListActivity.class);
        intent.putExtra("updateAgain", true);
        // CLEAR_TOP brings an existing order list activity to the front and finishes the
        // activities above it in the task; this method never calls finish itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fromFlag", "notPay");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_pay:
                // The order id is copied into the pay params on every pay tap, before startPay
                // hands them on.
                payCheckParams.setOrderId(orderId);
                // An overdue order must pick an arrival time first; onTimeSelected clears
                // hasOverdue, so the next tap pays.
                if (hasOverdue) {//去支付发现订单为超区订单
                    timePopup.show();
                } else {
                    startPay();
                    statisticsOnClick(EventCodes.shopPay, new StringBuffer
                            ("cmmdtyType@").append(commdtyType).toString());
                }

                break;
            case R.id.arrive_time_modify:
                // Opens the dialog only when it is closed and has arrival times loaded.
                if (!timePopup.isShowing() && timePopup.hasArrivalTimes()) {
                    timePopup.show();
                }
                break;
        }
    }

    /**
     * 时间属性回调
     */
    @Override
    public void onTimeSelected(String selectedDate, String selectedDayDate,
                               String selectedTime, String timeType,
                               String strategySwitch, String timeRange) {
        // Picking any slot clears the overdue block, even when the returned header text is empty.
        hasOverdue = false;
        // timeType is stored as the selection strategy before buildArrivalText sets the express
        // time.
        payCheckParams.setSelectStrategy(timeType);
        String arrivalText = buildArrivalText(selectedDate, selectedDayDate, selectedTime, timeType, strategySwitch);
        if (!TextUtils.isEmpty(arrivalText)) {
            headText.setText(arrivalText);
        }
        timePopup.dismiss();
    }

    @Override
    public void onTypeSelected(int category, String strategy) {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key alone never closes this screen;
        // leaving goes through the cancel-pay dialog.
        if (timePopup.isShowing()) {
            timePopup.dismiss();
        } else if (canGoBack) {
            confirmCancelPay();
        }
    }

    private void confirmCancelPay() {
        String leftTxt = appContext.getResources().getString(R.string.cancel_pay);//取消支付
        String rightTxt = appContext.getResources().getString(R.string.go_on_pay);//继续支付

        String titileTxt = appContext.getResources().getString(R.string.cancel_pay_head);
        // Fresh-fruit orders, type "2", get their own remark text.
        String subTxt = "2".equals(orderType) ? appContext.getResources().getString(R.string.cancel_pay_fresh_remark) : appContext.getResources().getString(R.string.cancel_pay_remark);
        displayDialog(titileTxt, subTxt, false, rightTxt, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Continuing to pay only records the statistics event.
                statisticsOnClick(EventCodes.shopContinuePay, new StringBuffer
                        ("cmmdtyType@").append(commdtyType).toString());
            }
        }, leftTxt, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                statisticsOnClick(EventCodes.shopCancelPay, new StringBuffer
                        ("cmmdtyType@").append(commdtyType).toString());

                // Cancelling after arriving from MyEBuyActivity just finishes; any other or
                // missing "from" extra opens the order list.
                if (fromPage != null && fromPage.equals("MyEBuyActivity")) {
                    finish();
                } else {
                    goToOrderList();
                }

            }
        });
    }

    @Override
    public String getPagerStatistics() {
        // Page name for statistics, formatted with the store code.
        return getString(R.string.page_shopcat3_statistic, getStatisticsStoreCode());
    }

    /**
     * Handles a choice in the error-goods popup; only choice 3 acts, opening the home tab.
     */
    private class ArrivalSelectListener implements SelectionCallback {

        @Override
        public void onSelected(int which) {
            if (3 == which) {
                new IntentNavigator(ConfirmPayActivity.this).gotoHomeTab();
            }
        }
    }
}
