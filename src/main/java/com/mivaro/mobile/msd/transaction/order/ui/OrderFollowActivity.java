/*
 * Shows the delivery tracking steps of one order given by intent extras, and offers a button that
 * opens the order chat with that order's details. onCreate reads the extras, builds the list with
 * its adapter, and starts one tracking request. That request has its own result listener, which
 * calls handleResult; the activity's onNetResult is not used. handleResult switches between the
 * list and an empty-state view.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.transaction.order.adapter.OrderFollowAdapter;
import com.mivaro.mobile.msd.transaction.order.model.DeliveryStatusModel;
import com.mivaro.mobile.msd.transaction.order.request.DeliveryStatusTask;

/**
 * [订单跟踪]
 *
 */
public class OrderFollowActivity extends SuningActivity {

    /**
     * 上下文
     */
    private Context context;
    /**
     * 返回按钮
     */
    private ImageView backButton;
    /**
     * 跳聊天
     */
    private TextView actionsView;
    /**
     * 列表
     */
    private ListView listView;
    /**
     * 无数据
     */
    private LinearLayout noResultView;
    /**
     * 适配器
     */
    private OrderFollowAdapter adapter;
    /**
     * 参数
     */
    private String orderId;
    /**
     * orderTime, orderPayAmt, orderStatusDes and firstImg are only passed on to the chat screen.
     * orderId is also the key for the tracking request.
     */
    private String orderTime;
    private String orderPayAmt;
    private String orderStatusDes;
    private String orderCmmdtyCodes;
    private String firstImg ;//订单的首图

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Tracking data is loaded once here, not in onResume, so it is not refreshed when the user
        // comes back to this screen.
        setContentView(R.layout.activity_order_follow, false);
        initParams();
        initViews();
        loadDeliveryStatus();
    }

    /**
     * [初始化参数]
     */
    private void initParams() {

        context = this;
        // Missing extras leave these fields null, and orderId is passed unchanged to
        // DeliveryStatusTask.
        orderId = getIntent().getStringExtra("orderId");
        orderTime = getIntent().getStringExtra("orderTime");
        orderPayAmt = getIntent().getStringExtra("orderPayAmt");
        orderStatusDes= getIntent().getStringExtra("orderStatusDes");
        orderCmmdtyCodes= getIntent().getStringExtra("orderCmmdtyCodes");
        firstImg= getIntent().getStringExtra("firstImg");
    }

    /**
     * [初始化views]
     */
    private void initViews() {

        backButton = (ImageView) findViewById(R.id.iv_back);
        actionsView = (TextView) findViewById(R.id.tv_actions);
        listView = (ListView) findViewById(R.id.pr_order_follow_list);
        noResultView = (LinearLayout) findViewById(R.id.ll_no_result);
        // 初始化适配器
        adapter = new OrderFollowAdapter(context);
        listView.setAdapter(adapter);
        // 绑定监听器
        bindListeners();
    }

    /**
     * [绑定监听器]
     */
    private void bindListeners() {

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionsView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                IntentNavigator navigator = new IntentNavigator(context);
                // The cast holds because context is this activity, which extends SuningActivity.
                navigator.openOrderChat((SuningActivity) context, orderId, orderPayAmt, orderStatusDes,firstImg, orderTime);
            }
        });
    }

    /**
     * [加载列表]
     */
    private void loadDeliveryStatus() {

        showLoadingView();
        // The task is run directly with its own listener, so the result goes to handleResult
        // rather than onNetResult. The loading view shown above is hidden there.
        DeliveryStatusTask task = new DeliveryStatusTask(orderId);
        task.setId(0);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {

            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                handleResult(result);
            }
        });
        task.execute();
    }

    /**
     * [列表处理]
     */
    @SuppressWarnings("unchecked")
    private void handleResult(SuningNetResult result) {
        // The loading view is hidden first so that both paths clear it. A failed request, a null
        // model, or a null or empty list shows the no-result view instead of the list. Only a
        // non-empty list is passed to the adapter.
        hideLoadingView();
        if (result != null && result.isSuccess()) {
            DeliveryStatusModel statusModel = (DeliveryStatusModel) result.getData();
            if (statusModel != null && statusModel.getDeliveryStatusList() != null && statusModel.getDeliveryStatusList().size() > 0) {
                noResultView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                adapter.notifyData(statusModel.getDeliveryStatusList());
            } else {
                noResultView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        } else {
            noResultView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }
}
