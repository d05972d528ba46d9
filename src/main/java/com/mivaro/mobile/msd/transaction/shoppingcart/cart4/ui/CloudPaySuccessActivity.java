/*
 * Shows the payment result page for a cloud order. onCreate reads the order id from the intent,
 * binds the views and sets the listeners. Every onResume fetches the summary again through
 * CloudCart4InfoTask. onNetResult stores the reply and, only when it succeeded with a model, fills
 * the pay description, a fixed arrival text and the total amount. The button row is chosen once at
 * creation from the shopping service's cart flag. Each button goes to home, the cart or the order
 * list and then finishes this page.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart4.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart4.model.Cart4CloudDataModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart4.model.Cart4CloudModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart4.tasks.CloudCart4InfoTask;

public class CloudPaySuccessActivity extends SuningActivity implements
        View.OnClickListener {
    private TextView payNameView;
    private TextView arrivalTimeView;
    private TextView orderAmountView;
    private TextView goHomeView;
    private TextView goCartView;
    private TextView orderDetailView;
    private TextView reviewOrderDetailView;
    private String orderId;
    private LinearLayout noProductButtons, hasProductButtons;
    private Cart4CloudModel cloudModel = new Cart4CloudModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_pay_success, false);
        // orderId has to be set here, because onResume, which follows onCreate, sends it in the
        // request; a missing extra leaves it null.
        readIntent();
        initData();
        initViews();
        // Must come after initViews, since it calls setOnClickListener on the views found there.
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the summary is fetched again each time and
        // not only on first display.
        requestCloudInfo();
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
        goHomeView = (TextView) findViewById(R.id.go_home);
        goCartView = (TextView) findViewById(R.id.go_cart1);
        orderDetailView = (TextView) findViewById(R.id.order_detail);
        reviewOrderDetailView = (TextView) findViewById(R.id.review_order_detail);
        updateCartButtons();
    }

    private void updateCartButtons() {
        String cartGoods = SuningApplication.getInstance().getShoppingService().buildFlagParam(false);

        noProductButtons = (LinearLayout) findViewById(R.id.no_product_btn);
        hasProductButtons = (LinearLayout) findViewById(R.id.has_product_btn);

        // An empty or "0" result from buildFlagParam(false) shows the no-product row, and any
        // other value shows the has-product row; the two lines always give the rows opposite
        // states. This is evaluated only once, from initViews.
        noProductButtons.setVisibility((TextUtils.isEmpty(cartGoods) || "0".equals(cartGoods)) ? View.VISIBLE : View.GONE);
        hasProductButtons.setVisibility((TextUtils.isEmpty(cartGoods) || "0".equals(cartGoods)) ? View.GONE : View.VISIBLE);
    }

    private void requestCloudInfo() {
        CloudCart4InfoTask task = new CloudCart4InfoTask();
        task.setParams(orderId, SuningApplication.getInstance().getDeviceInfoService().versionName);
        executeNetTask(task);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        if (task == null || result == null)
            return;
        // The field is replaced even when the reply failed; after a transport error it becomes
        // null, because that result carries no data.
        cloudModel = (Cart4CloudModel) result.getData();

        // Views keep their previous content unless the reply succeeded and carried a model.
        if (result.isSuccess() && cloudModel != null) {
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
        // A successful reply can still have null data, and in that case nothing is bound.
        if (cloudModel != null && cloudModel.getData() != null) {
            Cart4CloudDataModel cloudData = cloudModel.getData();
            showAmount(cloudData);
            payNameView.setText(cloudData.getPayDesc());
            // The arrival row always uses a fixed string resource rather than a value from the
            // reply.
            arrivalTimeView.setText(R.string.shopping_cart4_time_our);
        }
    }

    private void showAmount(Cart4CloudDataModel cloudData) {
        StringBuffer sb = new StringBuffer();
        // Builds the currency prefix resource followed by StringUtil.formatPrice of the total
        // amount; unlike PaySuccessActivity, there is no zero check and no diamond amount.
        String payAmount = sb.append(getResources().getString(R.string.app_money_rmb_preunit)).append(StringUtil.formatPrice(cloudData.getTotalAmount())).toString();

        orderAmountView.setText(payAmount);

    }

    private void openMineCenter() {
        new IntentNavigator(this).gotoEBuyOrderListFrom("to_mine_center");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_home:
                new IntentNavigator(CloudPaySuccessActivity.this).gotoHomeTab();
                finish();
                break;

            case R.id.go_cart1:
                // Called with true before switching to the cart tab; the returned string is not
                // used here.
                SuningApplication.getInstance().getShoppingService().buildFlagParam(true);
                new IntentNavigator(CloudPaySuccessActivity.this).gotoCartTab();
                finish();
                break;

            case R.id.order_detail:
            case R.id.review_order_detail:
                // Both detail buttons open the order list with the "to_mine_center" source and
                // then close this page.
                openMineCenter();
                finish();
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
        // Every key other than back gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getPagerStatistics() {
        // The statistics page name is built from a string resource and the store code that
        // getStatisticsStoreCode returns.
        return getString(R.string.page_shopcat4_statistic, getStatisticsStoreCode());
    }
}
