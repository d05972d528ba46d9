/*
 * Lists the signed-in user's orders page by page in a pull-to-refresh list backed by
 * MyOrderListAdapter, which holds the same orders list as this activity. loadUserOrders checks
 * login and asks for user info through UserInfoListener. Batches passed to onOrdersLoaded are
 * appended, move pageNum on and switch between the list and the empty view. updateLoadMoreState
 * uses the running total to decide whether pulling from the end is still offered. currentTab and
 * previousTab let onPause and onResume reapply the filter, and an Intent with updateAgain starts
 * the list over from page one.
 */
package com.mivaro.mobile.msd.order.myorder.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.share.ui.ShareActivity;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.order.myorder.request.OrderListRequest;
import com.mivaro.mobile.msd.order.myorder.model.OrderListBean;
import com.mivaro.mobile.msd.payselect.ui.PayCallback;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import com.mivaro.mobile.msd.view.pulltorefresh.PullToRefreshBase.Mode;
import com.mivaro.mobile.msd.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.msd.view.pulltorefresh.RequestSender;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListActivity extends BaseFragmentActivity implements OnClickListener, OnItemButtonClickListener {

    /**
     * onPause parks currentTab at 3 after saving the real tab in previousTab. onResume sees the 3
     * and reapplies the saved tab's filter.
     */
    public int currentTab = 0;
    public int previousTab = 0;
    String pageKey;
    /**
     * 当前订单过滤类型：全部
     */
    String filterType = "all";
    /**
     * 记录当前界面所列出的订单的状态列表
     */
    protected String orderStatus = "A";
    /**
     * 当前页码
     */
    int pageNum = 1;
    /**
     * LIST ADAPTER
     */
    MyOrderListAdapter adapter;
    /**
     * UI 持有人
     */
    ListHolder holder;
    /**
     * Created in onCreate before initHolder, which hands it to the adapter.
     */
    ImageLoader imageLoader;
    /**
     * 订单LIST
     */
    List<OrderListBean> orders = new ArrayList<>();
    /**
     * HANDLER
     */
    Handler handler = new ListHandler(MyOrderListActivity.this);
    /**
     * Built with this activity and handed to the adapter, which passes it on to its pay task.
     */
    PayCallback payResultListener = new PayResultListenerImpl(this);
    /**
     * Null unless an Intent carried a fromFlag extra. backRecycle treats any non-null value as a
     * reason to open the home screen instead of finishing.
     */
    private String fromFlag;

    /**
     * A failure ends the running refresh, and the next load waits for the user to pull again.
     */
    public void onLoadFailed() {
        hideInnerLoadView();
        displayToast(R.string.list_load_failed);
        holder.orderListView.o();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        // setContentView must come first so initHolder can find the views. initHolder must run
        // before showHeader and loadUserOrders, which use the holder and the adapter it creates.
        setContentView(R.layout.my_order_activity, true);
        setPageTitle(R.string.myOrder);
        this.imageLoader = new ImageLoader(this);
        this.fromFlag = getIntent().getStringExtra("fromFlag");
        initHolder();
        showHeader();
        this.onRefreshRequested();
        this.applyTabFilter(0);
        this.loadUserOrders();
    }

    @Override
    protected void onNewIntent(Intent arg0) {
        super.onNewIntent(arg0);
        // fromFlag is overwritten only when the new Intent carries the extra, so an earlier value
        // survives otherwise.
        if (arg0.hasExtra("fromFlag")) {
            fromFlag = arg0.getStringExtra("fromFlag");
        }
        boolean updateAgain = arg0.getBooleanExtra("updateAgain", false);
        // Resets to tab 0, status "A" and page 1, and empties orders before reloading, so the new
        // pages replace the old list instead of adding to it.
        if (updateAgain) {
            // Saving the old tab first means handleTabChange reapplies the filter only when the
            // list was on a tab other than 0.
            previousTab = currentTab;
            currentTab = 0;
            orderStatus = "A";
            orders.clear();
            pageNum = 1;
            handleTabChange();
            this.onRefreshRequested();
            this.showHeader();
            loadUserOrders();
        }

    }

    final void loadUserOrders() {
        // When not logged in, only message 269 is posted to handler and no request is sent.
        if (Login.isLogin()) {
            getUserInfo(new UserInfoListener(this));
        } else {
            handler.sendEmptyMessage(269);
        }
    }

    private void requestOrders(int displayIndex) {
        OrderListRequest mOrderListRequest = new OrderListRequest(handler, displayIndex);
        // Asks for the page held in pageNum, which starts at 1 and grows only in onOrdersLoaded.
        mOrderListRequest.requestPage(String.valueOf(pageNum));
    }

    final void onOrdersLoaded(List<OrderListBean> orders, int start) {
        // A null or empty batch leaves pageNum and the list alone, so the next load asks for the
        // same page again. Two non-empty batches move pageNum from 1 to 3.
        if (null != orders && orders.size() > 0) {
            pageNum++;
            this.orders.addAll(orders);
            adapter.notifyDataSetChanged();
        }
        holder.orderListView.o();
        // Gets the batch, not the running list, so an empty batch can turn off pulling from the
        // end.
        updateLoadMoreState(orders);
        // The empty view depends on the whole list, so a later empty page keeps the earlier orders
        // showing.
        if (this.orders != null && this.orders.size() < 1) {
            holder.orderListView.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.VISIBLE);
        } else {
            holder.orderListView.setVisibility(View.VISIBLE);
            holder.emptyView.setVisibility(View.GONE);
        }

    }

    private void initHolder() {
        holder = new ListHolder(this);
        holder.backLayout = (LinearLayout) findViewById(R.id.lin_header_home_leftview_root);
        holder.cartImage = (ImageView) findViewById(R.id.iv_header_home_cart);
        holder.goShoppingButton = (Button) findViewById(R.id.btn_empty_goshopping);
        holder.emptyView = (LinearLayout) findViewById(R.id.lin_orderlist_empty);
        holder.emptyToastView = (TextView) findViewById(R.id.tv_toast_empty);
        holder.orderListView = (PullToRefreshListView) findViewById(R.id.list_order);
        initPullToRefresh();
        // The adapter keeps this same orders object, so addAll and clear here change its rows once
        // notifyDataSetChanged runs.
        adapter = new MyOrderListAdapter(this, orders, handler, imageLoader, false, payResultListener, this);
        holder.orderListView.setAdapter(adapter);
        setSatelliteMenu(holder.cartImage);
        holder.backLayout.setOnClickListener(this);
        holder.cartImage.setVisibility(View.GONE);
        holder.goShoppingButton.setOnClickListener(this);
    }

    private void initPullToRefresh() {
        holder.orderListView.a(true, false);
        RequestSender footer = holder.orderListView.a(false, true);
        footer.setLoadingDrawable(null);
        footer.setPullLabel("上拉刷新");
        footer.setRefreshingLabel("努力加载中");
        footer.setReleaseLabel("放手刷新...");
    }

    private void updateLoadMoreState(List<OrderListBean> orders) {
        int total = this.orders.size();
        // Total 0 is checked first because 0 % 10 is also 0. A total that is a multiple of 10,
        // such as 20, allows pulling from both ends. A total of 23 means the last page was short,
        // so only pulling from the start is left.
        if (total == 0) {
            holder.orderListView.a(Mode.PULL_FROM_START);
        } else if (total % 10 == 0) {
            holder.orderListView.a(Mode.BOTH);
        } else {
            holder.orderListView.a(Mode.PULL_FROM_START);
            holder.orderListView.a(false, true).setPullLabel("上拉刷新...");
            holder.orderListView.a(false, true).setRefreshingLabel("");
            holder.orderListView.a(false, true).setLastUpdatedLabel("没有更多数据");
        }
        // An empty batch overrides the choice above. With 20 orders loaded and a next page of
        // none, total % 10 is 0, yet pulling from the end is still turned off.
        if (orders == null || orders.size() < 1) {// 全部返回数据为空的情况;
            holder.orderListView.a(Mode.PULL_FROM_START);
            holder.orderListView.a(false, true).setPullLabel("上拉刷新...");
            holder.orderListView.a(false, true).setRefreshingLabel("");
            holder.orderListView.a(false, true).setLastUpdatedLabel("没有更多数据");
        }
    }

    public void onClick(View v) {
        previousTab = currentTab;
        switch (v.getId()) {
            case R.id.btn_empty_goshopping:
                startSuperMarketActivity();//去首页大商超
                finish();
                break;
            case R.id.lin_header_home_leftview_root:
                backRecycle();//返回
                break;
            default:
                break;
        }
        handleTabChange();
    }

    private void handleTabChange() {
        // Reapplies the filter only when the tab has really changed.
        if (currentTab != previousTab) {
            applyTabFilter(currentTab);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving the tab before overwriting currentTab with 3 lets onResume restore the tab that
        // was showing.
        previousTab = currentTab;
        currentTab = 3;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentTab == 3) {
            applyTabFilter(previousTab);
        }
    }

    private void applyTabFilter(int index) {
        OrderFilterHelper.applyFilter();
    }

    private void reloadOrders(int index) {
        // Shows the list and hides the empty view before reloading, so an earlier empty result
        // doesn't stay on screen during the load.
        holder.emptyView.setVisibility(View.GONE);
        holder.orderListView.setVisibility(View.VISIBLE);

        // Only index 0 has an action here. Every index still reaches loadOrdersByStatus, which
        // likewise acts only on 0, setting status "A" and loading.
        switch (index) {
            case 0:
                this.onRefreshRequested();
                break;
            default:
                break;
        }
        this.loadOrdersByStatus(index);
    }

    private void loadOrdersByStatus(int index) {
        switch (index) {
            case 0:
                this.orderStatus = "A";
                loadUserOrders();
                break;
            default:
                break;
        }
    }

    private void onRefreshRequested() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key runs backRecycle, and held-key repeats are ignored.
        // Returning false leaves every key event unconsumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            backRecycle();
        }
        return false;
    }

    /**
     * 系统返回键，返会首页，判断从哪个界面进来
     */
    @Override
    protected boolean backRecycle() {
        if (this.fromFlag != null) {
            this.startHomeActivity(" msd.tabChanedMy");
            return true;
        } else {
            finish();
            return false;
        }
    }

    /**
     * 加载数据时，无论SHOW 哪个TYP 的LIST ，都SHOW HEADER 的BOTTOM GROUP （SHOW GROUPBTN）
     *
     */
    protected void showHeader() {
        holder.backLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void shareOrder(String content) {
        Intent intent = new Intent(MyOrderListActivity.this, ShareActivity.class);
        intent.putExtra("title", getString(R.string.shareTitle));
        intent.putExtra("content", "XXXX");
        // The argument is sent as the shared page link, not as the content text.
        intent.putExtra("webpageUrl", content);
        intent.putExtra("shareWays", "1,2");
        startActivityForResult(intent, 0xcb);
    }

}
