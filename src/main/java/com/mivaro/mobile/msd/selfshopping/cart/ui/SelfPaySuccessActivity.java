/*
 * Shows the result screen after a self-shopping payment. onCreate sets up a RecyclerView backed by
 * PaySuccessScanAdapter, reads the order id and sends PaySuccessInfoTask with id 1. On a
 * successful response the store name goes into the title and a single NamedItem holding the order
 * id is handed to the adapter. The adapter calls back into onReviewOrderClick or onGoHomeClick,
 * and onKeyDown consumes every key.
 */
package com.mivaro.mobile.msd.selfshopping.cart.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.selfshopping.cart.adapter.PaySuccessScanAdapter;
import com.mivaro.mobile.msd.selfshopping.cart.type.Typed;
import com.mivaro.mobile.msd.selfshopping.cart.type.NamedItem;
import com.mivaro.mobile.msd.selfshopping.ui.SelfShopScanActivity;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderListActivity;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart4.tasks.PaySuccessInfoTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart4.model.Cart4Model;

import java.util.ArrayList;
import java.util.List;

public class SelfPaySuccessActivity extends SuningActivity implements PaySuccessScanAdapter.ActionListener {
    /**
     * Read from the "orderId" extra, sent with the query and shown as the list's only item.
     */
    private String orderId;
    private RecyclerView recyclerView;
    private PaySuccessScanAdapter payAdapter;
    private TextView statusText;
    private Cart4Model cart4Result = new Cart4Model();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_pay_success, false);

        statusText = (TextView) findViewById(R.id.tv_store_title_name);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        payAdapter = new PaySuccessScanAdapter(this, this);
        recyclerView.setAdapter(payAdapter);
        // Must be read before queryPayResult, which sends it as a parameter.
        orderId = getIntent().getStringExtra("orderId");

        // 查询支付结果
        queryPayResult();
    }

    @Override
    public void onReviewOrderClick() {
        statisticsOnClick(EventCodes.viewOrderDetail);
        Intent intent = new Intent();
        intent.setClass(this, MyOrderListActivity.class);
        intent.putExtra("updateAgain", true);
        // Opens the order list with CLEAR_TOP and the "notPay" flag; this screen does not finish
        // here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fromFlag", "notPay");
        startActivity(intent);
    }

    @Override
    public void onGoHomeClick() {
        statisticsOnClick(EventCodes.continueBrowsing);
        // With CLEAR_TOP, a scan screen already in the task comes back with the screens above it
        // closed; this screen finishes, so it is not left behind the scan screen.
        Intent intent = new Intent(this, SelfShopScanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void queryPayResult() {
        PaySuccessInfoTask task = new PaySuccessInfoTask();
        task.setId(1);
        // The query carries the order id and the app's version name.
        task.setParams(orderId, SuningApplication.getInstance().getDeviceInfoService().versionName);
        executeNetTask(task);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        if (task != null && result != null) {
            switch (task.getId()) {
                case 1:
                    // The response model is stored, but the list is built only from orderId and
                    // the store name held by the self-shop service.
                    if (null != result && result.isSuccess()) {
                        cart4Result = (Cart4Model) result.getData();
                        if (null != cart4Result && null != cart4Result.getData()) {
                        }

                        List<Typed> items = new ArrayList<>();
                        statusText.setText(SuningApplication.getInstance().getSelfShopService().getStoreName());
                        items.add(new NamedItem(orderId));

                        payAdapter.setItems(items);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter and views drops the list's references before the field is cleared.
        recyclerView.setAdapter(null);
        recyclerView.removeAllViews();
        recyclerView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key without calling super marks each press handled, so the
        // default Back handling does not run. The adapter buttons are the way to leave.
        return true;
    }

    @Override
    public String getPagerStatistics() {
        return "0056";
    }
}
