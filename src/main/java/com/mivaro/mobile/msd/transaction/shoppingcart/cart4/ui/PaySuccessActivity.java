/*
 * Displays the outcome of a paid order. On each resume it requests the summary through
 * PaySuccessInfoTask, using the order id from the intent. onNetResult passes a successful
 * Cart4Model to bindData, which chooses between a pick-up layout and a delivery layout and builds
 * the amount text from the pay and diamond amounts. bindData also asks OrderUtil to show a package
 * dialog and picks a button row from the remaining-product flag. The buttons lead to the home tab,
 * the cart tab or the order list, and none of them calls finish().
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart4.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderListActivity;
import com.mivaro.mobile.msd.transaction.order.util.OrderUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.constants.CartConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart4.model.Cart4DataModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart4.model.Cart4Model;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart4.tasks.PaySuccessInfoTask;

public class PaySuccessActivity extends SuningActivity implements View.OnClickListener {
    private TextView payNameView;
    private TextView arrivalTimeView;
    private TextView orderAmountView;
    private TextView orderAddressView;
    private TextView goHomeView;
    private TextView goCartView;
    private TextView orderDetailView;
    private TextView reviewOrderDetailView;
    private TextView storePhoneView;
    private TextView serverTimeView;
    private RelativeLayout pickUpView;
    private TextView orderAddressDesView;
    private LinearLayout noProductButtons, hasProductButtons;
    private String orderId;
    private Cart4Model cartModel = new Cart4Model();
    private boolean remainFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success, false);
        readIntent();
        initData();
        initViews();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new request goes out on every resume, so bindData, including the package dialog call,
        // runs again after each successful reply.
        requestPaySuccessInfo();

    }

    private void readIntent() {
        orderId = getIntent().getStringExtra("orderId");
    }

    private void initData() {
    }

    private void initViews() {
        payNameView = (TextView) findViewById(R.id.pay_name);
        arrivalTimeView = (TextView) findViewById(R.id.arrival_time);
        orderAmountView = (TextView) findViewById(R.id.order_amount);
        orderAddressView = (TextView) findViewById(R.id.order_adress);
        goHomeView = (TextView) findViewById(R.id.go_home);
        goCartView = (TextView) findViewById(R.id.go_cart1);
        orderDetailView = (TextView) findViewById(R.id.order_detail);
        reviewOrderDetailView = (TextView) findViewById(R.id.review_order_detail);
        storePhoneView = (TextView) findViewById(R.id.store_phone);
        serverTimeView = (TextView) findViewById(R.id.server_time);
        pickUpView = (RelativeLayout) findViewById(R.id.pick_up_view);
        orderAddressDesView = (TextView) findViewById(R.id.order_adress_des);
        noProductButtons = (LinearLayout) findViewById(R.id.no_product_btn);
        hasProductButtons = (LinearLayout) findViewById(R.id.has_product_btn);
    }

    private void requestPaySuccessInfo() {
        PaySuccessInfoTask task = new PaySuccessInfoTask();
        task.setParams(orderId, SuningApplication.getInstance().getDeviceInfoService().versionName);
        executeNetTask(task);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        if (task == null || result == null) {
            return;
        }

        // This activity only executes PaySuccessInfoTask, so the data is a Cart4Model or null. A
        // failed reply may still leave a partly filled model here, but it is not bound.
        cartModel = (Cart4Model) result.getData();

        if (result.isSuccess() && cartModel != null) {
            bindData();
        }
    }

    private void setListeners() {
        goHomeView.setOnClickListener(this);
        orderDetailView.setOnClickListener(this);
        goCartView.setOnClickListener(this);
        reviewOrderDetailView.setOnClickListener(this);
    }

    private void bindData() {
        // Starts false, so when the data is missing the page falls back to the no-product buttons.
        boolean hasRemainProduct = false;
        if (null != cartModel && cartModel.getData() != null) {
            if (!TextUtils.isEmpty(cartModel.getData().getRemainProductFlag()) && "1".equals(cartModel.getData().getRemainProductFlag())) {
                hasRemainProduct = true;
            }
            Cart4DataModel dataModel = cartModel.getData();
            showAmount(dataModel);
            payNameView.setText(dataModel.getPayMethodName());
            // A value equal to CartConstants.stateFlags[1] means pick-up; null or any other value
            // takes the delivery branch.
            if (CartConstants.stateFlags[1].equals(dataModel.getIsPickUp())) {
                arrivalTimeView.setText(R.string.shopping_cart4_time_pick);
                pickUpView.setVisibility(View.VISIBLE);
                storePhoneView.setText(dataModel.getPickUpPhone());
                serverTimeView.setText(dataModel.getExpressTime());
                orderAddressView.setText(dataModel.getPickUpAddress());
                orderAddressDesView.setText(getResources().getString(R.string.cart_own_receiver_address));
            } else {
                // For delivery, the expected time is placed into the time string, the store block
                // is hidden, and the address comes from receiveAddress with the receiver label.
                arrivalTimeView.setText(getString(R.string.shopping_cart4_time, dataModel.getExpressTime()));
                pickUpView.setVisibility(View.GONE);
                orderAddressView.setText(dataModel.getReceiveAddress());
                orderAddressDesView.setText(getResources().getString(R.string.cart_receiver_address));
            }
            // Runs after either layout is filled, and receives the unformatted pay amount, the
            // order id and the pay code.
            OrderUtil.showOrderPackageDialog(PaySuccessActivity.this, getWindowManager(), dataModel.getPayAmount(), dataModel.getOrderId(), dataModel.getPayCode());
        } else {
            // With no data, only the store block is hidden, and the other labels keep their layout
            // defaults.
            pickUpView.setVisibility(View.GONE);
        }
        // The two rows always take opposite visibility, driven only by hasRemainProduct.
        noProductButtons.setVisibility(hasRemainProduct ? View.GONE : View.VISIBLE);
        hasProductButtons.setVisibility(hasRemainProduct ? View.VISIBLE : View.GONE);
    }

    /**
     * Both amounts become currency-prefixed text and are compared with the two zero strings below,
     * which gives four cases. Both zero shows the pay text. A zero pay amount alone shows
     * diamond_price filled with formatPrice3 of the raw diamond amount. A zero diamond amount
     * alone shows the pay text. Neither zero appends diamond_price_des to the pay text. For
     * example, a zero pay amount with a diamond amount of 30 shows only the diamond string. The
     * checks compare formatted text, so they match only when the prefix resource and formatPrice
     * produce exactly those zero forms.
     */
    private void showAmount(Cart4DataModel dataModel) {

        StringBuffer sb = new StringBuffer();
        String payAmount = sb.append(getResources().getString(R.string.app_money_rmb_preunit)).append(StringUtil.formatPrice(dataModel.getPayAmount())).toString();
        // Empties the buffer so that the diamond text is not appended after the pay text.
        sb.delete(0, sb.length());

        String diamondAmount = sb.append(getResources().getString(R.string.app_money_rmb_preunit)).append(StringUtil.formatPrice(dataModel.getDiamondAmount())).toString();

        if ("\u00a50.00".equals(payAmount) || "\u00a50".equals(payAmount)) {
            if ("\u00a50.00".equals(diamondAmount) || "\u00a50".equals(diamondAmount)) {
                orderAmountView.setText(payAmount);
            } else {
                orderAmountView.setText(getString(R.string.diamond_price, StringUtil.formatPrice3(dataModel.getDiamondAmount())));
            }
        } else {
            if ("\u00a50.00".equals(diamondAmount) || "\u00a50".equals(diamondAmount)) {
                orderAmountView.setText(payAmount);
            } else {
                orderAmountView.setText(payAmount + getString(R.string.diamond_price_des, StringUtil.formatPrice3(dataModel.getDiamondAmount())));
            }
        }

    }

    private void openOrderList() {
        Intent intent = new Intent();
        intent.setClass(this, MyOrderListActivity.class);
        intent.putExtra("updateAgain", true);
        // If a MyOrderListActivity is already in the task, the activities above it, this page
        // included, are closed instead of a new copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fromFlag", "notPay");
        this.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // No branch here calls finish(), unlike the cloud result page.
        switch (v.getId()) {
            case R.id.go_home:
                new IntentNavigator(PaySuccessActivity.this).gotoHomeTab();
                break;

            case R.id.go_cart1:
                new IntentNavigator(PaySuccessActivity.this).gotoCartTab();
                break;

            case R.id.order_detail:
            case R.id.review_order_detail:
                openOrderList();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // the back key is swallowed on this page
                return true;
        }
        // Keys other than back fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getPagerStatistics() {
        // The statistics page name combines a string resource with the store code from
        // getStatisticsStoreCode.
        return getString(R.string.page_shopcat4_statistic, getStatisticsStoreCode());
    }
}
