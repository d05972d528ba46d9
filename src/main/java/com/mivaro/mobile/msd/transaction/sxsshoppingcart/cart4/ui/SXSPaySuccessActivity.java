/*
 * Shows the payment-success page for one order: it reads the order id from the launching intent,
 * binds the page's text views, sets the two button handlers, then sends a CartQueryTask for that
 * order. The reply arrives in onNetResult, which stores it in orderInfo and, on success, fills in
 * arrival time, order id, address, amount and payment method. The back key is swallowed, so the
 * page is left only through its two buttons, and both finish the activity.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart4.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.model.SXSCart3DataModel;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.model.SXSCart3Model;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.request.CartQueryTask;

/**
 * 购物车 - 支付成功
 */
public class SXSPaySuccessActivity extends SuningActivity {

    private String orderId;
    private SXSCart3Model orderInfo = new SXSCart3Model();
    private PaySuccessViews pageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wm_pay_success_layout, false);
        // Runs before the request so the task is built with the order id; bindViews must come
        // before bindClickListeners because the listeners are set on pageViews fields.
        readOrderId();
        bindViews();
        bindClickListeners();
        requestPaySuccessInfo();
    }

    private void readOrderId() {
        // Null when the launching intent has no orderId extra; the query is then built with a null
        // id.
        orderId = getIntent().getStringExtra("orderId");
    }

    private void bindViews() {
        pageViews = new PaySuccessViews();
        pageViews.arrivalTime = (TextView) findViewById(R.id.arrival_time);
        pageViews.orderIdView = (TextView) findViewById(R.id.order_id_name);
        pageViews.orderAmount = (TextView) findViewById(R.id.order_amount);
        pageViews.orderAddress = (TextView) findViewById(R.id.order_adress);
        pageViews.reviewDetail = (TextView) findViewById(R.id.review_order_detail);
        pageViews.goHome = (TextView) findViewById(R.id.go_home);
        pageViews.payName = (TextView) findViewById(R.id.pay_name);
    }

    private void requestPaySuccessInfo() {
        CartQueryTask cartQueryTask = new CartQueryTask();
        // The query parameters are the order id and the app's version name.
        cartQueryTask.setParams(orderId, SuningApplication.getInstance().getDeviceInfoService().versionName);
        executeNetTask(cartQueryTask);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        if (task != null && result != null) {
            // orderInfo is replaced by the reply's data before the success check, and the cast
            // assumes the task's data is an SXSCart3Model; fillOrderInfo runs only for a
            // successful reply with data.
            orderInfo = (SXSCart3Model) result.getData();
            if (result.isSuccess() && orderInfo != null) {
                fillOrderInfo();
            }
        }
    }

    private void bindClickListeners() {
        pageViews.reviewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearCart opens the full order list, and then this page is closed.
                clearCart();
                finish();
            }
        });

        pageViews.goHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new IntentNavigator(SXSPaySuccessActivity.this).gotoHomeTab();
                finish();
            }
        });
    }

    private void fillOrderInfo() {
        // Both the model and its data must be present; otherwise the views keep their layout text.
        if (orderInfo != null && null != orderInfo.getData()) {
            SXSCart3DataModel cart3DataModel = orderInfo.getData();
            pageViews.arrivalTime.setText(cart3DataModel.getExpressTime());
            pageViews.orderIdView.setText(cart3DataModel.getOrderId());
            pageViews.orderAddress.setText(cart3DataModel.getReceiveAddress());
            // The amount is formatted by StringUtil.formatePrice and inserted into the
            // cart_price_flag string resource.
            pageViews.orderAmount.setText(getString(R.string.cart_price_flag, StringUtil.formatePrice(cart3DataModel.getPayAmount())));
            //支付方式
            if (cart3DataModel.getPayTypes() != null && cart3DataModel.getPayTypes().size() > 0) {
                pageViews.payName.setText(cart3DataModel.getPayTypes().get(0).getPayMethodName());
            }
        }
    }

    private void clearCart() {
        new IntentNavigator(this).gotoSxsOrderListAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so pressing back does nothing on this page.
        if ( keyCode == KeyEvent.KEYCODE_BACK ){
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Holds the views found once in bindViews, so the other methods don't look them up again.
     */
    private class PaySuccessViews {
        TextView arrivalTime;
        TextView orderIdView;
        TextView orderAmount;
        TextView orderAddress;
        TextView payName;
        TextView reviewDetail;
        TextView goHome;
    }

    @Override
    public String getPagerStatistics() {
        // Fills the sxs_page_shopcat4_statistic string with the store code from
        // getStatisticsStoreCode.
        return getString(R.string.sxs_page_shopcat4_statistic, getStatisticsStoreCode());
    }
}
