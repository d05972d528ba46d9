/*
 * Shows the page after a shelf order is paid. onCreate reads the orderId extra and sends request 1
 * for the order's pay details. Only a successful reply with data stores the order type and amounts
 * and then sends request 2, so the two requests always run in that order. The reply to request 2
 * builds the list rows for the adapter and then shows the order package dialog from the request 1
 * model. Header buttons in the list call back into onDetailClick and onHomeClick, and a scroll
 * listener pauses the adapter's auto-scroll while the first row is out of view.
 */
package com.mivaro.mobile.msd.shelves.cart.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.shelves.cart.adapter.ShelvesRecyclerAdapter;
import com.mivaro.mobile.msd.shelves.cart.type.CartHeaderItem;
import com.mivaro.mobile.msd.shelves.cart.type.CartType;
import com.mivaro.mobile.msd.shelves.cart.type.DefaultCartType;
import com.mivaro.mobile.msd.shelves.cart.task.CartBannerTask;
import com.mivaro.mobile.msd.shelves.ui.ScanShelfProductActivity;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderListActivity;
import com.mivaro.mobile.msd.transaction.order.util.OrderUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart4.model.Cart4Model;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart4.tasks.PaySuccessInfoTask;

import java.util.ArrayList;
import java.util.List;

public class ShelvesPaySuccessActivity extends SuningActivity implements ShelvesRecyclerAdapter.OnHeaderActionListener{

    private RecyclerView recyclerView;
    private ShelvesRecyclerAdapter adapter;

    /**
     * Starts as an empty model and is replaced by the request 1 reply; onNetResult reads its data
     * again when request 2 returns.
     */
    private Cart4Model cartModel = new Cart4Model();
    /**
     * payAmount, promotionAmount and orderType are copied from the request 1 reply and stay null
     * until it succeeds; request 2 is only sent after they are set.
     */
    private String payAmount;
    private String promotionAmount;
    private TextView titleText;
    private String orderType;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_pay_success, false);
        titleText = (TextView) findViewById(R.id.tv_store_title_name);
        initRecyclerView();
        // Read before the request because requestOrderInfo sends it as a parameter; a missing
        // extra gives null.
        orderId = getIntent().getStringExtra("orderId");
        requestOrderInfo();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new AdapterScrollListener());
        // The activity is passed in as the header action listener, which is how onDetailClick and
        // onHomeClick get called.
        adapter = new ShelvesRecyclerAdapter(this, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDetailClick() {
        statisticsOnClick(EventCodes.viewOrderDetail);
        Intent intent = new Intent();
        intent.setClass(this, MyOrderListActivity.class);
        intent.putExtra("updateAgain", true);
        // CLEAR_TOP brings back an order list already in the task, closing the screens above it,
        // instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fromFlag", "notPay");
        startActivity(intent);
    }

    @Override
    public void onHomeClick() {
        statisticsOnClick(EventCodes.back_homepage);
        // Order type "6" goes back to shelf scanning (a scan page already in the task comes back
        // with the screens above it closed). Every other type goes to the home tab. Either way
        // this page finishes, so it is not left in the back stack.
        if ("6".equals(orderType)) {
            startActivity(new Intent(this, ScanShelfProductActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }else{
            new IntentNavigator(this).gotoHomeTab();
        }
        finish();
    }

    private void requestOrderInfo() {
        PaySuccessInfoTask task = new PaySuccessInfoTask();
        // Id 1 is how onNetResult tells this reply apart from the second request, which uses id 2.
        task.setId(1);
        task.setParams(orderId, SuningApplication.getInstance().getDeviceInfoService().versionName);
        executeNetTask(task);
    }
    private void requestCartInfo() {
        CartBannerTask task = new CartBannerTask();
        task.setId(2);
        executeNetTask(task);
    }
    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        // Replies without a task or a result are ignored.
        if (task == null || result == null) return;
        int taskId = task.getId();
        // A failed request 1, or one with no data, stops the flow here: request 2 is never sent
        // and the list stays empty.
        if (taskId == 1 && result.isSuccess()) {
            cartModel = (Cart4Model) result.getData();
            if (cartModel != null && cartModel.getData() != null) {
                orderType = cartModel.getData().getOrderType();
                payAmount = cartModel.getData().getPayAmount();
                promotionAmount = cartModel.getData().getPromotionAmount();
                requestCartInfo();
            }
        } else if (taskId == 2) {
            List<CartType> list = new ArrayList<>();
            // Starts empty, so a failed request 2 or an order type other than 6 or 7 hands the
            // adapter an empty second list.
            List bannerDatas = new ArrayList<>();
            // Both branches add the header for types 6 and 7, but only a successful reply also
            // adds a DefaultCartType row, and only when it returned at least one item. Example:
            // type 7 with three items gives header plus that row; type 7 on failure gives only the
            // header; any other type gives an empty list.
            if(!result.isSuccess()){
                if ("6".equals(orderType)
                        || "7".equals(orderType)) {
                    titleText.setText(SuningApplication.getInstance().getShelvesCartService().getStoreName());
                    CartHeaderItem cartHeaderItem = new CartHeaderItem(payAmount, promotionAmount, orderType);
                    list.add(cartHeaderItem);
                }
            }else{
                if ("6".equals(orderType)
                        || "7".equals(orderType)) {
                    titleText.setText(SuningApplication.getInstance().getShelvesCartService().getStoreName());
                    CartHeaderItem cartHeaderItem = new CartHeaderItem(payAmount, promotionAmount, orderType);
                    list.add(cartHeaderItem);
                    bannerDatas = (List) result.getData();
                    if(bannerDatas != null && bannerDatas.size() > 0){
                        DefaultCartType cartType = new DefaultCartType();
                        list.add(cartType);
                    }
                }
            }
            adapter.setData(list, bannerDatas);
            // Runs for every request 2 reply, success or not; cartModel and its data are non-null
            // here because request 2 is only sent after the check on the request 1 reply.
            OrderUtil.showOrderPackageDialog(this, getWindowManager(), cartModel.getData().getPayAmount(), cartModel.getData().getOrderId(), cartModel.getData().getPayCode(), orderType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Auto-scroll is stopped before the adapter is detached; then the list views are removed
        // and the field is dropped.
        if (adapter != null) {
            adapter.stopAutoScroll();
        }
        recyclerView.setAdapter(null);
        recyclerView.removeAllViews();
        recyclerView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key-down event without calling super, so default key handling such as the
        // back key does not close this page.
        return true;
    }

    @Override
    public String getPagerStatistics() {
        return "0056";
    }

    private class AdapterScrollListener extends RecyclerView.OnScrollListener {

        /**
         * True once the first item has scrolled out of view; it makes startAutoScroll run once on
         * return instead of on every scroll event at position 0.
         */
        boolean scrolled;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Example: scrolling down to index 2 pauses auto-scroll and sets the flag; scrolling
            // back up to index 0 restarts it once and clears the flag.
            int index = layoutManager.findFirstVisibleItemPosition();
            if (index > 0) {
                scrolled = true;
                adapter.pauseAutoScroll();
            } else if (scrolled) {
                adapter.startAutoScroll();
                scrolled = false;
            }
        }

    }
}
