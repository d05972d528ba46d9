/*
 * Shows an order's detail by placing one of two fragments in the container, chosen from the
 * orderType in the launching intent's extras. small_shop_order gives OrderDetailFragment,
 * ebuy_order and center_order give CenterOrderFragment, and any other value first loads the detail
 * from the order service. The same extras Bundle becomes the fragment's arguments, so values
 * loadDetail writes into it reach the fragment.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transaction.order.service.OrderApiClient;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

public class MyOrderDetailActivity extends SuningActivity {

    private final static String TAG = MyOrderDetailActivity.class.getSimpleName();

    private String orderId;
    private String b2cOrderId;
    private String orderType;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private OrderApiClient orderService = SuningApplication.getInstance().getOrderService();
    private OrderDetailData orderDetail;
    /**
     * The launching intent's extras; handed to the fragment as its arguments and extended by
     * loadDetail.
     */
    private Bundle extras;

    /**
     * Shown when the detail could not be loaded; tapping it calls loadDetail again.
     */
    private Button reloadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_fragment, true);
        setHeaderTitle(R.string.order_detail);
        setSatelliteMenuVisible(false);
        readArguments();
        findViews();
        placeholder();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, after onCreate has read the arguments; the choice depends only on
        // the orderType read from the intent.
        if("small_shop_order".equals(orderType)){
            showSmallShopFragment();
        }else if("ebuy_order".equals(orderType)||"center_order".equals(orderType)){
            showEBuyFragment();
        }else{
            loadDetail();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void placeholder() {

    }

    private void findViews() {
        reloadButton = (Button) findViewById(R.id.reload_button);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        });
    }

    private void readArguments() {
        // Without extras there is no order to show, so the screen closes.
        if (getIntent() != null && getIntent().getExtras() != null) {
            extras = getIntent().getExtras();
            orderId = extras.getString("orderId");
            b2cOrderId = extras.getString("b2cOrderId");
            orderType = extras.getString("orderType");
        } else {
            finish();
        }
    }

    @Override
    public String getPagerStatistics() {
        return getString(R.string.page_order_detail_statistic, getStatisticsStoreCode());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showSmallShopFragment() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(extras);
        fragmentTransaction.replace(R.id.order_detail_container, fragment, "OrdinaryOrderDetailFragment");
        // commitAllowingStateLoss lets the replace go through even when it runs after the activity
        // has saved its state, as it can from the loadDetail callback.
        fragmentTransaction.commitAllowingStateLoss();
    }


    private void showEBuyFragment() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        CenterOrderFragment fragment = new CenterOrderFragment();
        fragment.setArguments(extras);
        fragmentTransaction.replace(R.id.order_detail_container, fragment, "EBuyOrderDetailFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Fetches the detail by orderId. A null result or an error shows the reload button. Otherwise
     * the detail is stored in extras as order_details and the server's order type picks the
     * fragment: 3 maps to center_order and CenterOrderFragment, any other value to
     * small_shop_order and OrderDetailFragment.
     */
    private void loadDetail() {
        showLoadingView();
        orderService.loadOrderDetail(orderId, new OrderApiClient.OrderDetailResultListener() {
            @Override
            public void onSuccess(OrderDetailData orderDetailDate) {
                if (MyOrderDetailActivity.this.isFinishing()) {
                    return;
                }
                hideLoadingView();
                orderDetail = orderDetailDate;
                if (orderDetail == null) {
                    reloadButton.setVisibility(View.VISIBLE);
                } else {
                    if (extras != null) {
                        extras.putSerializable("order_details", orderDetail);
                    }
                    reloadButton.setVisibility(View.GONE);
                    if("3".equals(orderDetailDate.getOrderType())){
                        extras.putString("orderType","center_order");
                        showEBuyFragment();
                    }else{
                        extras.putString("orderType","small_shop_order");
                        showSmallShopFragment();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (MyOrderDetailActivity.this.isFinishing()) {
                    return;
                }
                hideLoadingView();
                reloadButton.setVisibility(View.VISIBLE);
                displayToast(R.string.pub_get_data_fail_toast);
            }
        });
    }

}
