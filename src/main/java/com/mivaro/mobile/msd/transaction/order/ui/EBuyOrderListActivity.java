/*
 * Shows the signed-in user's orders as a paged pull-to-refresh list and lets the user open, track,
 * call about, pay for or delete an order. Loading starts from refreshList, which resets the rows
 * and page counter and goes through checkLoginAndLoad. Once the user is known, an adapter is
 * attached and loadOrders fetches one page at a time through the order service. The callbacks
 * share orderList, pageNum and totalPage: showOrders appends each non-empty page and advances
 * pageNum, while showEmptyView and updatePullMode decide what the list may do next. A re_set_ebuy
 * broadcast, a successful payment and a successful deletion all restart from page one.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.FunctionUtil;
import com.mivaro.mobile.msd.transaction.order.adapter.EbuyOrderListAdapter;
import com.mivaro.mobile.msd.transaction.order.service.OrderApiClient;
import com.mivaro.mobile.msd.transaction.order.model.EBuyOrderListViewHolder;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;
import com.mivaro.mobile.msd.transaction.order.model.OrderListData;
import com.mivaro.mobile.msd.transaction.order.model.OrderOtherListBean;
import com.mivaro.mobile.msd.transaction.paytool.server.PayAssistant;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the adapter's button, item and delete listener, so taps inside a row come back to the
 * methods below.
 */
public class EBuyOrderListActivity extends SuningActivity implements EbuyOrderListAdapter.OnButtonClickListener, EbuyOrderListAdapter.OnItemClickListener, EbuyOrderListAdapter.OnOrderDeleteListener {

    /**
     * Order service taken from the application instance; each request made with it here answers
     * through callbacks that first check isFinishing.
     */
    private OrderApiClient orderService = SuningApplication.getInstance().getOrderService();
    /**
     * Number of the next page to request. It starts at 1 and is reset to 1 by refreshList, a
     * pull-down and onDeleteSuccess. Only showOrders advances it, after a non-empty page arrives.
     */
    private int pageNum = 1;
    /**
     * Read from the launching intent; goBack compares it with to_mine_center to decide whether to
     * open the my-tab screen before closing.
     */
    private String fromFlag;
    /**
     * Rows currently shown; passed to the adapter, and each change here is followed by
     * notifyDataSetChanged when an adapter exists.
     */
    private List<OrderListBean> orderList = new ArrayList<OrderListBean>();
    private EbuyOrderListAdapter adapter;
    private EBuyOrderListViewHolder viewHolder;
    private LayoutInflater inflater;
    /**
     * Page count from the latest non-empty response, compared with pageNum in updatePullMode; it
     * stays 0 until such a response arrives.
     */
    private int totalPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_ebuy_order_list);
        inflater = LayoutInflater.from(EBuyOrderListActivity.this);
        initViews();
        // The first load runs before the receiver is registered; a later re_set_ebuy broadcast
        // repeats the same reset-and-load path.
        refreshList();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("re_set_ebuy");
        // Registered here and unregistered in onDestroy, so the receiver is tied to this
        // activity's lifetime.
        registerReceiver(resetReceiver, intentFilter);
    }

    private void initViews() {
        if(getIntent() != null) {
            fromFlag = getIntent().getStringExtra("fromFlag");
        }
        viewHolder = new EBuyOrderListViewHolder();
        viewHolder.mLayoutEmptyOrder = (LinearLayout) findViewById(R.id.order_empty_layout);
        viewHolder.mEmptyOrderText = (TextView) findViewById(R.id.empty_hint_text);
        viewHolder.empty_image_view = (ImageView) findViewById(R.id.empty_image_view);
        viewHolder.layout_order_content = (RelativeLayout) findViewById(R.id.layout_order_content);
        viewHolder.mViewOrderList =  (PullToRefreshListView) findViewById(R.id.view_my_order_list);
        viewHolder.mBtnBack = (ImageView) findViewById(R.id.ebuy_orderlist_iv_back);
        viewHolder.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        viewHolder.mViewOrderList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are offset by one from orderList indices, so row 1 opens
                // orderList.get(0). The viewOrder event is recorded whether or not a detail screen
                // was opened.
                if(orderList != null && orderList.size() > position -1){
                    new IntentNavigator(EBuyOrderListActivity.this).gotoEbuyOrderDetail(orderList.get(position -1).getB2cOrderId());
                }
                statisticsOnClick(EventCodes.viewOrder);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Restarts loading from the first page: clears the rows, redraws the adapter if one exists
     * yet, resets pageNum, then checks the login before fetching. It does nothing once the
     * activity is finishing, since a broadcast or payment callback can arrive late.
     */
    private  void refreshList(){
        if(isFinishing()){
            return;
        }
            orderList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            pageNum = 1;
            checkLoginAndLoad();
    }

    /**
     * Makes sure a user is signed in before any order request. Without a login it opens the login
     * flow: result code 1 runs this method again, now taking the logged-in branch; result code 3
     * closes the screen; any other code leaves the screen as it is.
     */
    private void checkLoginAndLoad(){
        if(!isLogin()){
            gotoLogin(new LoginListener() {
                @Override
                public void onLoginResult(int resultCode) {
                    if (resultCode == 1) {
                        checkLoginAndLoad();
                    }else if(resultCode == 3){
                        finish();
                    }
                }
            });
        }else{
            // The user info is queried first; only a successful query wires up and loads the list,
            // while a failure just shows the message.
            getUserService().queryUserInfo(false, new UserService.QueryUserInfoCallback() {
                @Override
                public void onQuerySuccess(UserInfo userInfo) {
                    if (EBuyOrderListActivity.this.isFinishing()) {
                        return;
                    }
                    adapter = null;
                    // A new adapter is built on each successful query, replacing the one attached
                    // before; this activity is passed as all three of its listeners.
                    adapter = new EbuyOrderListAdapter(SuningApplication.getInstance().getApplicationContext() , orderList, false,EBuyOrderListActivity.this,EBuyOrderListActivity.this,EBuyOrderListActivity.this,inflater);
                    viewHolder.mViewOrderList.getRefreshableView().setAdapter(adapter);
                    // Pull-down resets to page 1, so showOrders clears the old rows before
                    // appending; pull-up keeps pageNum, which already points past the last page
                    // loaded.
                    viewHolder.mViewOrderList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                        @Override
                        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                            pageNum = 1;
                            loadOrders();
                        }
                        @Override
                        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                            loadOrders();
                        }
                    });
                    loadOrders();
                }

                @Override
                public void onQueryFail(int failMode, String message) {
                    if (EBuyOrderListActivity.this.isFinishing()) {
                        return;
                    }
                    displayToast(message);
                }
            });
        }
    }

    /**
     * Requests page pageNum with a loading view shown. A response with at least one order records
     * totalPage and appends its rows; a null or empty response, onEmpty and onError all lead to
     * showEmptyView.
     */
    private void loadOrders() {

        showLoadingView();
        orderService.loadOrderListByKey(String.valueOf(pageNum), new OrderApiClient.OrderListCallback() {
            @Override
            public void onSuccess(OrderListData orderListDate) {
                if (EBuyOrderListActivity.this.isFinishing()) {
                    return;
                }
                if (orderListDate != null && orderListDate.getOrderList() != null && orderListDate.getOrderList().size() > 0) {
                    totalPage = orderListDate.getTotalPage();
                    List<OrderListBean> beans = orderListDate.getOrderList();
                    hideLoadingView();
                    showOrders(beans);
                } else {
                    hideLoadingView();
                    showEmptyView();
                }
            }
            @Override
            public void onListSuccess(List<OrderOtherListBean> orderList) {
                if (EBuyOrderListActivity.this.isFinishing()) {
                    return;
                }
                hideLoadingView();
            }
            @Override
            public void onEmpty(int errorCode) {
                if (EBuyOrderListActivity.this.isFinishing()) {
                    return;
                }
                hideLoadingView();
                showEmptyView();
            }
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (EBuyOrderListActivity.this.isFinishing()) {
                    return;
                }
                hideLoadingView();
                showEmptyView();
            }
        });
    }

    /**
     * Always ends the refresh indicator, but shows the empty-order layout and disables pulling
     * only while nothing has been loaded (pageNum still 1). An empty later page just ends the pull
     * and keeps the rows already shown.
     */
    private void showEmptyView() {
        viewHolder.mViewOrderList.onRefreshComplete();
        if (pageNum == 1) {
            viewHolder.mLayoutEmptyOrder.setVisibility(View.VISIBLE);
            viewHolder.mEmptyOrderText.setText(getResources().getString(R.string.empty_order_des));
            viewHolder.mViewOrderList.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /**
     * Makes the list visible, hides the empty layout and sets the pull mode from pageNum before it
     * is advanced.
     */
    private void showOrders(List<OrderListBean> orders) {
        viewHolder.mViewOrderList.setVisibility(View.VISIBLE);
        viewHolder.mLayoutEmptyOrder.setVisibility(View.GONE);
        viewHolder.mViewOrderList.onRefreshComplete();
        updatePullMode();
        if (orders.size() > 0) {
            // 如果是第一页，先清空列表
            if (pageNum == 1) {
                orderList.clear();
            }
            // pageNum moves on only after a non-empty page, so the next pull-up asks for the page
            // after the last one loaded.
            pageNum++;
            orderList.addAll(orders);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Allows pull-up only while more pages remain. The check runs before pageNum is advanced: with
     * totalPage 3, loading page 1 or 2 keeps BOTH, and loading page 3 sets PULL_FROM_START,
     * leaving only pull-down refresh.
     */
    private void updatePullMode() {
        if (pageNum == totalPage) {
            viewHolder.mViewOrderList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            viewHolder.mViewOrderList.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }


    @Override
    public void onButtonClick(String[] path) {
        statisticsOnClick(path);
    }

    @Override
    public void onItemClick4(int type, OrderListBean orderItem) {
            switch (type) {
                case  R.id.tv_follow:
                    new IntentNavigator(EBuyOrderListActivity.this).gotoOrderFollowWithType(orderItem.getB2cOrderId(), "ebuy_order");
                    break;
                case R.id.tv_call:
                    // Status 06 dials the courier with a prompt that includes the number; any
                    // other status dials the shop owner's number with a fixed prompt.
                    if ("06".equals(orderItem.getStatus())) {
                        FunctionUtil.dialdialog(EBuyOrderListActivity.this, orderItem.getCourierTel(), getResources().getString(R.string.order_dial_call) + orderItem.getCourierTel(), getResources().getString(R.string.app_dialog_cancel), getResources().getString(R.string.app_dialog_confirm),"askDeliver");
                    } else {
                        FunctionUtil.dialdialog(EBuyOrderListActivity.this, orderItem.getWcOwnerTel(), getResources().getString(R.string.order_dial_content), getResources().getString(R.string.order_dial_centact), getResources().getString(R.string.order_dial_wait),"askShop");
                    }
                    break;
                case R.id.btn_order_pay:
                    // A successful payment reloads the whole list from page 1 so the order's new
                    // status shows; a failure shows the payment message.
                    new IntentNavigator().startPay(EBuyOrderListActivity.this, orderItem.getB2cOrderId(), new PayAssistant.PayListener() {
                        @Override
                        public boolean onPaySuccess(PayAssistant assistant) {
                            refreshList();
                            return false;
                        }

                        @Override
                        public void onPayFail(PayAssistant assistant, String payCode, String payMsg) {
                            displayToast(payMsg);
                        }

                        @Override
                        public void onPayFail(PayAssistant assistant, String payCode, String payMsg, Object object) {
                        }

                        @Override
                        public void onPayCancel(PayAssistant assistant) {

                        }

                        @Override
                        public void onPayCheckSuccess(PayAssistant assistant) {

                        }
                    });
                    break;
            }
    }

    @Override
    public void onOrderDelete(final String beanId) {
           // Deletion is only requested here; the order is removed after the user confirms in the
           // dialog.
           showDeleteDialog( beanId);
    }
    /**
     * Kept in a field so onDestroy can dismiss a dialog that is still on screen.
     */
    private Dialog dialog;

    /**
     * Builds the confirm dialog from the alert layout. Tapping outside or cancel just closes it,
     * while confirm closes it and calls deleteOrder with the order id and the fixed value 1.
     */
    private void showDeleteDialog(final String beanId){
        dialog = new Dialog(this, R.style.alert_dialog);
        dialog.setContentView(R.layout.dialog_alert);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(24);
        TextView content = (TextView) window.findViewById(R.id.tv_content);
        LinearLayout btnCancel = (LinearLayout) window.findViewById(R.id.ll_cancel);
        LinearLayout btnSure = (LinearLayout) window.findViewById(R.id.ll_sure);
        TextView textCancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView textSure = (TextView) window.findViewById(R.id.tv_sure);
        content.setText(getResources().getString(R.string.order_delete_content));
        textCancel.setText(getResources().getString(R.string.order_delete_cancel));
        textSure.setText(getResources().getString(R.string.order_delete_sure));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteOrder(beanId, "1");

            }
        });

        // The window parameters are applied after the content is set, giving full width and a
        // height that fits the content.
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * 删除订单
     */
    private void deleteOrder(String orderId, String cmmdtyId) {
        // On success the rows are reset by onDeleteSuccess and the first page is fetched again; on
        // failure the rows stay as they are and the error message is shown.
        showLoadingView();
        orderService.submitOrderMessage(orderId, cmmdtyId, new OrderApiClient.MessageCallback() {

            @Override
            public void onSuccess(String message) {
                if (EBuyOrderListActivity.this.isFinishing()) {
                    return;
                }
                hideLoadingView();
                onDeleteSuccess();
                loadOrders();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (EBuyOrderListActivity.this.isFinishing()) {
                    return;
                }
                hideLoadingView();
                displayToast(errorMessage);
            }
        });
    }

    /**
     * Clears the rows and resets pageNum to 1 so the loadOrders call that follows rebuilds the
     * list from the first page.
     */
    public void onDeleteSuccess() {
        hideLoadingView();
        displayToast(R.string.order_delete_success);
        orderList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pageNum=1;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the delete dialog if still showing, then removes the receiver registered in
        // onCreate.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }
        if(resetReceiver != null){
            unregisterReceiver(resetReceiver);
        }
    }

    /**
     * Any broadcast with action re_set_ebuy reloads the list from the first page.
     */
    private BroadcastReceiver resetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("re_set_ebuy".equals(intent.getAction())) {
                refreshList();
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBack();
    }

    /**
     * When opened with fromFlag to_mine_center, the my-tab screen is opened before this one
     * finishes; otherwise it just finishes.
     */
    private void goBack() {
        if ("to_mine_center".equals(fromFlag)) {
            new IntentNavigator(this).gotoMyTab();
        }
        finish();
    }

    @Override
    public String getPagerStatistics() {
        return getString(R.string.ebuy_order_statistic, getStatisticsStoreCode());
    }
}
