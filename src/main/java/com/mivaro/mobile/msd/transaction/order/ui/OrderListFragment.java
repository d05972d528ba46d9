/*
 * Shows one status tab of the order list as pages of rows in a pull-to-refresh list, and loads
 * lazily: the first request waits until the view exists and the tab is visible. The status comes
 * from the "status" argument, and pageIndex names the next page to request. It restarts at 1 on
 * pull-down, on the "re_set_ordinary" broadcast and after a delete, and grows by one after each
 * non-empty page. requestOrders sends results to onOrdersLoaded or showEmptyView, and
 * updateLoadMode compares pageIndex with totalPages to decide whether pulling up is allowed. Row
 * clicks, action buttons and delete requests come back from the list adapter through the listener
 * interfaces.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragment2;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.LoadingLayout2;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.msd.common.utils.FunctionUtil;
import com.mivaro.mobile.msd.transaction.order.adapter.SXSOrderListAdapter;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;
import com.mivaro.mobile.msd.transaction.order.model.OrderListData;
import com.mivaro.mobile.msd.transaction.order.model.OrderOtherListBean;
import com.mivaro.mobile.msd.transaction.order.service.OrderApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表界面
 */
public class OrderListFragment extends BaseFragment2 implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>,
        SXSOrderListAdapter.ItemButtonListener,
        SXSOrderListAdapter.ItemClickListener,
        SXSOrderListAdapter.DeleteListener {

    private OrderListViewHolder viewHolder;
    private View rootView;


    private Context context;
    private SXSOrderListAdapter adapter;
    /**
     * Set on the first successful response, even one with no rows. The empty and error callbacks
     * leave it false, so loadIfReady tries again the next time the tab becomes visible.
     */
    private boolean dataLoaded;
    protected boolean visibleToUser;
    private boolean viewCreated;
    private LayoutInflater inflater;
    private Dialog dialog;
    private OrderApiClient orderService = SuningApplication.getInstance().getOrderService();
    private String status = "";
    /**
     * 1-based page number sent with the next request.
     */
    private int pageIndex = 1;
    private List<OrderListBean> orderList = new ArrayList<>();
    /**
     * Page count from the last response that had rows; 0 until then.
     */
    private int totalPages = 0;

    class OrderListViewHolder {

        RelativeLayout contentLayout;
        PullToRefreshListView listView;
        LinearLayout emptyLayout;
        TextView emptyHintText;
        ImageView emptyImageView;

    }

    /**
     * The view is built and the receiver registered only on the first call. Later calls reuse the
     * same view after detaching it from its previous parent, so rows and paging state carry over.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            this.inflater = inflater;
            rootView = inflater.inflate(R.layout.fragment_ordinary_order_list, container, false);
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Without arguments, status stays the empty string.
                status = bundle.getString("status");
            }
            if (orderList == null) {
                orderList = new ArrayList<>();
            }
            orderList.clear();
            initViews();
            initList();
            // viewCreated must be set before loadIfReady; otherwise the first request would wait
            // for the next visibility change.
            viewCreated = true;
            loadIfReady();
            // The receiver is registered on the activity here and unregistered in onDestroy.
            IntentFilter filter = new IntentFilter();
            filter.addAction("re_set_ordinary");
            if (getActivity() != null) {
                getActivity().registerReceiver(refreshReceiver, filter);
            }
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews() {
        context = getActivity();
        viewHolder = new OrderListViewHolder();
        viewHolder.emptyLayout = (LinearLayout) rootView.findViewById(R.id.order_empty_layout);
        viewHolder.emptyHintText = (TextView) rootView.findViewById(R.id.empty_hint_text);
        viewHolder.emptyImageView = (ImageView) rootView.findViewById(R.id.empty_image_view);
        viewHolder.contentLayout = (RelativeLayout) rootView.findViewById(R.id.layout_order_content);
        viewHolder.listView = (PullToRefreshListView) rootView.findViewById(R.id.view_my_order_list);

    }

    /**
     * Must run after initViews, because it reads the list view and context set there. The adapter
     * gets this fragment as its button, item and delete listener.
     */
    private void initList() {
        LoadingLayout2 mOrdinaryOrderBottomPull = viewHolder.listView.getLoadingLayoutProxy(false, true);
        mOrdinaryOrderBottomPull.setLoadingDrawable((Drawable) null);
        mOrdinaryOrderBottomPull.setPullLabel(context.getString(R.string.pull_to_refresh_from_bottom_pull_label));
        mOrdinaryOrderBottomPull.setRefreshingLabel(context.getString(R.string.pull_to_refresh_refreshing_label));
        mOrdinaryOrderBottomPull.setReleaseLabel(context.getString(R.string.pull_to_refresh_from_bottom_release_label));
        adapter = new SXSOrderListAdapter(context, orderList, false,
                this, this, this, inflater);
        viewHolder.listView.getRefreshableView().setAdapter(adapter);
        viewHolder.listView.setOnRefreshListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageIndex = 1;
        orderList.clear();
        adapter.notifyDataSetChanged();
        requestOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestOrders();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The view must exist before a result can be shown, hidden tabs do not load, and a completed
     * load is not repeated.
     */
    private void loadIfReady() {
        if (viewCreated && visibleToUser && !dataLoaded) {
            requestOrders();
        }
    }

    /**
     * updateLoadMode runs before pageIndex++, so it compares the page just received with
     * totalPages.
     */
    private void onOrdersLoaded(List<OrderListBean> beans) {
        viewHolder.listView.setVisibility(View.VISIBLE);
        viewHolder.emptyLayout.setVisibility(View.GONE);
        viewHolder.listView.onRefreshComplete();
        updateLoadMode();
        // When page 1 arrives, the old rows are dropped before adding; then the index moves to the
        // next page.
        if (beans.size() > 0) {
            if (pageIndex == 1) {
                orderList.clear();
            }
            pageIndex++;
            orderList.addAll(beans);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * With totalPages 3, receiving page 3 gives 3 == 3, so only pull-down stays; receiving page 1
     * or 2 allows both ends. With totalPages 1, the first page already stops pulling up.
     */
    private void updateLoadMode() {
        if (pageIndex == totalPages) {
            viewHolder.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            viewHolder.listView.setMode(PullToRefreshBase.Mode.BOTH);
        }

    }

    private void requestOrders() {
        showLoading();
        // The page number is sent as a string with the tab status. The onSuccess, onEmpty and
        // onError callbacks return early if the activity is gone or finishing, and otherwise hide
        // the loading indicator.
        orderService.loadOrderListPaged(String.valueOf(pageIndex), status, new OrderApiClient.OrderListCallback() {
            @Override
            public void onSuccess(OrderListData data) {
                dataLoaded = true;
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // An empty or missing list is handled like onEmpty; rows, pageIndex and totalPages
                // are left as they are.
                if (data == null || data.getOrderList() == null || data.getOrderList().size() <= 0) {
                    hideLoading();
                    showEmptyView();
                } else {
                    // totalPages is refreshed only here, from a response that has rows.
                    totalPages = data.getTotalPage();
                    List<OrderListBean> orders = data.getOrderList();
                    hideLoading();
                    onOrdersLoaded(orders);
                }
            }

            @Override
            public void onEmpty(int pgrNum) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideLoading();
                showEmptyView();
            }

            @Override
            public void onError(int code, String error) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideLoading();
                showEmptyView();
            }

            @Override
            public void onListSuccess(List<OrderOtherListBean> otherBeen) {

            }
        });
    }

    /**
     * Only a page-1 result replaces the list with the empty view and disables pulling. On later
     * pages the rows already shown stay and only the refresh ends.
     */
    private void showEmptyView() {
        viewHolder.listView.onRefreshComplete();
        if (pageIndex == 1) {
            viewHolder.emptyLayout.setVisibility(View.VISIBLE);
            viewHolder.emptyHintText.setText(getResources().getString(R.string.empty_order_des));

            viewHolder.listView.setMode(PullToRefreshBase.Mode.DISABLED);
            viewHolder.listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int id, OrderListBean bean) {
        if (getActivity() == null) {
            return;
        }
        switch (id) {
            case R.id.tv_call:
                // For status "06" the dial dialog targets the courier number, with a prompt that
                // includes it; any other status targets the shop owner number with fixed texts.
                if ("06".equals(bean.getStatus())) {
                    FunctionUtil.dialdialog(getActivity(), bean.getCourierTel(),
                            getResources().getString(R.string.order_dial_call) + bean.getCourierTel(),
                            getResources().getString(R.string.app_dialog_cancel),
                            getResources().getString(R.string.app_dialog_confirm),
                            "askDeliver");
                } else {
                    FunctionUtil.dialdialog(getActivity(), bean.getWcOwnerTel(),
                            getResources().getString(R.string.order_dial_content),
                            getResources().getString(R.string.order_dial_centact),
                            getResources().getString(R.string.order_dial_wait),
                            "askShop");
                }
                break;
            case R.id.tv_follow:
                openFollowPage(bean);
                break;
            case R.id.btn_order_pay:
                // Payment confirmation takes both order IDs the row carries, from getB2cOrderId
                // and getOmsOrderId.
                new IntentNavigator(getActivity()).gotoSxsConfirmPay(bean.getB2cOrderId(), bean.getOmsOrderId());
                break;
        }
    }

    private void openFollowPage(OrderListBean bean) {
        // Opens the tracking page with the "sxs_shop_order" type, the same value
        // OrderFollowFragment holds as orderType.
        new IntentNavigator(getActivity()).gotoOrderFollowWithType(bean.getB2cOrderId(), "sxs_shop_order");
    }

    /**
     * Empties the list and resets to page 1; deleteOrder requests the list again right after.
     */
    public void onDeleteSuccess() {
        hideLoading();
        showToastRes(R.string.order_delete_success);
        orderList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
    }


    @Override
    public void onButtonClick(String[] actionUrl) {
        statisticsOnClick(actionUrl);
    }

    @Override
    public void onDelete(String orderID) {
        showDeleteDialog(orderID);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            visibleToUser = true;
            loadIfReady();
        } else {
            visibleToUser = false;
        }
    }

    /**
     * A broadcast with the "re_set_ordinary" action clears the rows and reloads this tab from page
     * 1.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("re_set_ordinary".equals(action)) {
                pageIndex = 1;
                orderList.clear();
                adapter.notifyDataSetChanged();
                requestOrders();
            }
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView, which also needed an activity.
        if (getActivity() != null && refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * The dialog is kept in a field so the button listeners can dismiss it. Confirm dismisses and
     * then deletes; cancel or a touch outside only closes it.
     */
    private void showDeleteDialog(final String orderId) {
        if (getActivity() == null) {
            return;
        }
        dialog = new Dialog(getActivity(), R.style.alert_dialog);
        dialog.setContentView(R.layout.dialog_alert);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        window.setGravity(24);
        TextView contentTv = (TextView) window.findViewById(R.id.tv_content);
        LinearLayout cancelLl = (LinearLayout) window.findViewById(R.id.ll_cancel);
        LinearLayout sureLl = (LinearLayout) window.findViewById(R.id.ll_sure);
        TextView cancelTv = (TextView) window.findViewById(R.id.tv_cancel);
        TextView sureTv = (TextView) window.findViewById(R.id.tv_sure);
        contentTv.setText(getActivity().getResources().getString(R.string.order_delete_content));
        cancelTv.setText(getActivity().getResources().getString(R.string.order_delete_cancel));
        sureTv.setText(getActivity().getResources().getString(R.string.order_delete_sure));
        cancelLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteOrder(orderId);
            }
        });
        // The window is stretched to full width with content height, and the attributes are
        // applied before show.
        localLayoutParams.width = LayoutParams.MATCH_PARENT;
        localLayoutParams.height = LayoutParams.WRAP_CONTENT;
        window.setAttributes(localLayoutParams);
        dialog.show();

    }

    /**
     * The delete is sent through submitOrderMessage with an empty second argument. On success the
     * rows are cleared, pageIndex returns to 1 and page 1 is requested again. On error the error
     * text is shown as a toast and the rows stay.
     */
    private void deleteOrder(String orderId) {
        showLoading();
        orderService.submitOrderMessage(orderId, "", new OrderApiClient.MessageCallback() {
            @Override
            public void onSuccess(String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideLoading();
                onDeleteSuccess();
                requestOrders();
            }

            @Override
            public void onError(int code, String error) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideLoading();
                showToast(error);
            }
        });
    }

}
