/*
 * Shows the logistics tracking for one order, choosing which tracking fragment to host from the
 * order type passed in the launching intent. onCreate reads the intent extras into fields, binds
 * the back, chat and reload views, then hands the order type to showOrderFragment. Known types add
 * a fragment directly. Any other type, including a missing one, runs loadOrderType, which fetches
 * the order detail and calls showOrderFragment again with a mapped type.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;
import com.mivaro.mobile.msd.transaction.order.service.OrderApiClient;

/**
 * 物流信息
 */
public class MyOrderFollowActivity extends SuningActivity {
    /**
     * Set to this activity in initViews; the chat listener casts it back to SuningActivity for the
     * navigator.
     */
    private Context context;
    // 返回图片
    private ImageView backImage;
    private TextView actionsText;
    // 订单编码
    private String orderId;
    // 订单类型
    private String orderType;
    // 客服需求时需要传递的订单参数
    private String orderTime;
    /**
     * Taken from the application singleton when the activity is constructed, so it is ready before
     * onCreate can reach loadOrderType.
     */
    private OrderApiClient orderService = SuningApplication.getInstance().getOrderService();
    private Button reloadButton;

    private String orderPayAmt;
    private String orderStatusDes;
    private String firstImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_follow, false);
        loadIntentExtras();
        initViews();
        initData();

        // Runs after initViews because each known-type branch of showOrderFragment changes the
        // visibility of actionsText.
        showOrderFragment(orderType);
    }

    private void loadIntentExtras() {
        // With no intent or no extras, finish is called and all the order fields stay null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra("orderId");
            orderType = getIntent().getStringExtra("orderType");
            orderTime = getIntent().getStringExtra("orderTime");

            orderPayAmt = getIntent().getStringExtra("orderPayAmt");
            orderStatusDes = getIntent().getStringExtra("orderStatusDes");
            firstImg = getIntent().getStringExtra("firstImg");
        } else {
            finish();
        }
    }

    /**
     * 初始化view
     */
    private void initViews() {
        context = this;

        backImage = (ImageView) findViewById(R.id.iv_back);
        actionsText = (TextView) findViewById(R.id.tv_actions);

        reloadButton = (Button) findViewById(R.id.reload_button);
        // 监听初始化
        setListeners();
    }

    /**
     * 各种监听
     */
    private void setListeners() {
        backImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        actionsText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The order fields are forwarded as read from the intent, so any extra that was
                // absent is passed as null.
                new IntentNavigator(context)
                        .openOrderChat((SuningActivity) context, orderId, orderPayAmt, orderStatusDes, firstImg, orderTime);
            }
        });

        reloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retries the detail request; the button is made visible only after an error or an
                // empty response.
                loadOrderType();
            }
        });
    }

    private void initData() {
    }

    /**
     * 显示详情fragment
     */
    private void showOrderFragment(String orderType) {
        FragmentManager fragmentManager;
        FragmentTransaction fragmentTransaction;
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Routing by type: ebuy_order and center_order both use CenterOrderFollowFragment with
        // chat hidden, small_shop_order uses MyOrderFollowFragment with chat shown, and
        // sxs_shop_order uses OrderFollowFragment with chat hidden. Each fragment receives orderId
        // and orderType as arguments.
        if ("ebuy_order".equals(orderType) || "center_order".equals(orderType)) {
            actionsText.setVisibility(View.INVISIBLE);
            CenterOrderFollowFragment myOrdersDetailsFragment = new CenterOrderFollowFragment();
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            bundle.putString("orderType", orderType);
            myOrdersDetailsFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.order_follow_container,
                    myOrdersDetailsFragment, "CenterOrderFollowFragment");
            // commitAllowingStateLoss does not throw when this runs from the network callback
            // after the activity state has been saved, where a plain commit would.
            fragmentTransaction.commitAllowingStateLoss();
        } else if ("small_shop_order".equals(orderType)) {
            actionsText.setVisibility(View.VISIBLE);
            MyOrderFollowFragment myOrdersDetailsFragment = new MyOrderFollowFragment();
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            bundle.putString("orderType", orderType);
            myOrdersDetailsFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.order_follow_container,
                    myOrdersDetailsFragment, "CenterOrderFollowFragment");
            fragmentTransaction.commitAllowingStateLoss();
        } else if ("sxs_shop_order".equals(orderType)) {
            actionsText.setVisibility(View.INVISIBLE);
            OrderFollowFragment myOrdersDetailsFragment = new OrderFollowFragment();
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            bundle.putString("orderType", orderType);
            myOrdersDetailsFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.order_follow_container,
                    myOrdersDetailsFragment, "CenterOrderFollowFragment");
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            // 请求接口
            loadOrderType();
        }
    }

    /**
     * Shows the loading view, then requests the detail of orderId; both callbacks hide the loading
     * view first.
     */
    private void loadOrderType() {
        showLoadingView();
        orderService.loadOrderDetail(orderId, new OrderApiClient.OrderDetailResultListener() {

            @Override
            public void onSuccess(OrderDetailData orderDetailData) {
                hideLoadingView();
                // A null detail or an empty order type counts as a failure and shows the reload
                // button instead of a fragment.
                if (orderDetailData != null
                        && !TextUtils.isEmpty(orderDetailData.getOrderType())) {
                    reloadButton.setVisibility(View.GONE);
                    String orderType = orderDetailData.getOrderType();
                    // Any non-empty type other than "3" maps to ebuy_order. For example, "3"
                    // becomes center_order and "1" becomes ebuy_order; both open
                    // CenterOrderFollowFragment and differ only in the orderType argument it
                    // receives.
                    if ("3".equals(orderType)) {
                        showOrderFragment("center_order");
                    } else {
                        showOrderFragment("ebuy_order");
                    }
                } else {
                    // 显示重新加载button
                    reloadButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                hideLoadingView();
                // Unlike the empty-response case, a request error also shows a toast.
                reloadButton.setVisibility(View.VISIBLE);
                displayToast(R.string.pub_get_data_fail_toast);
            }
        });
    }
    @Override
    public String getPagerStatistics() {
        // The statistics page name comes from a string resource formatted with the store code.
        return this.getString(R.string.page_order_follow_statistic, getStatisticsStoreCode());
    }
}
