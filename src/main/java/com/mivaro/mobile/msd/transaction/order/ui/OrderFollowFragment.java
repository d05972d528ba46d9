/*
 * Shows the tracking entries of one order, whose ID comes from the "orderId" argument, in a
 * pull-to-refresh list. onCreateView inflates the layout, initViews binds the views and styles the
 * bottom pull labels, and initList checks arguments and login before it attaches the adapter and
 * makes the first request. Each result comes back through the order service callbacks, which
 * return early if the activity is gone. Otherwise they either append the entries and reset the
 * pull mode, or show the empty view. The tracking adapter calls back into onStatusClick and
 * onPhoneClick.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragment2;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.LoadingLayout2;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.adapter.SXSOrderFollowAdapter;
import com.mivaro.mobile.msd.transaction.order.model.OrderFollowBean;
import com.mivaro.mobile.msd.transaction.order.service.OrderApiClient;
import com.mivaro.mobile.msd.transaction.order.util.OrderUtil;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流详情页面
 */
public class OrderFollowFragment extends BaseFragment2 implements SXSOrderFollowAdapter.FollowClickListener {

    private OrderFollowViewHolder viewHolder;
    private View rootView;


    private String orderId;
    private OrderApiClient orderService = SuningApplication.getInstance().getOrderService();
    public int pageNumber = 0;
    public int pageCount = 0;
    private String orderStatus = "all";
    private SXSOrderFollowAdapter adapter;
    private LayoutInflater inflater;
    /**
     * Rows handed to the adapter. They are cleared only on a pull and grown only in
     * onOrdersLoaded, and each change is followed by notifyDataSetChanged.
     */
    private List<OrderFollowBean> orderList = new ArrayList<>();

    private String orderType = "sxs_shop_order";

    class OrderFollowViewHolder {

        PullToRefreshListView listView;
        LinearLayout emptyLayout;
        TextView emptyHintText;
        ImageView emptyImageView;

    }

    /**
     * A view kept from an earlier call is first detached from its old parent. Without an activity,
     * that earlier view is returned as is, which is null on the first call; otherwise a new view
     * is inflated and set up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        if (getActivity() == null) {
            return rootView;
        }
        // The inflater is saved because initList passes it to the adapter.
        rootView = inflater.inflate(R.layout.fragment_sxsorder_follow, container, false);
        this.inflater = inflater;
        initViews();
        initList();
        return rootView;
    }

    private void initViews() {
        viewHolder = new OrderFollowViewHolder();
        viewHolder.emptyLayout = (LinearLayout) rootView.findViewById(R.id.order_empty_layout);
        viewHolder.emptyHintText = (TextView) rootView.findViewById(R.id.empty_hint_text);
        viewHolder.emptyImageView = (ImageView) rootView.findViewById(R.id.empty_image_view);
        viewHolder.listView = (PullToRefreshListView) rootView.findViewById(R.id.view_my_order_list);
        initPullToRefresh();
    }

    private void initPullToRefresh() {
        viewHolder.listView.getLoadingLayoutProxy(true, false);
        // Only the bottom (pull-up) loading layout is styled: no drawable, and pull, refreshing
        // and release labels taken from string resources.
        LoadingLayout2 mOrdinaryOrderBottomPull = viewHolder.listView.getLoadingLayoutProxy(false, true);
        mOrdinaryOrderBottomPull.setLoadingDrawable((Drawable) null);
        mOrdinaryOrderBottomPull.setPullLabel(getResources().getString(R.string.pull_to_refresh_header_hint_normal2));
        mOrdinaryOrderBottomPull.setRefreshingLabel(getString(R.string.pull_to_refresh_header_hint_loading));
        mOrdinaryOrderBottomPull.setReleaseLabel(getSuningActivity().getResources().getString(R.string.pull_to_refresh_header_hint_ready));
    }

    private void initList() {
        if (getActivity() != null) {
            // Without arguments there is no order ID to track, so the hosting activity is closed.
            if (getArguments() == null) {
                getActivity().finish();
                return;
            }
            orderId = getArguments().getString("orderId");
            // If the user is not logged in, the login flow runs and initList is called again only
            // for result 1. Any other result leaves the list with no adapter and no request.
            if (!isUserLogin()) {
                gotoLoginWithCallback(new LoginListener() {
                    @Override
                    public void onLoginResult(int result) {
                        if (result == 1) {
                            initList();
                        }
                    }
                });
            } else {
                adapter = new SXSOrderFollowAdapter(SuningApplication.getInstance().getApplicationContext(), orderList, inflater, this);
                viewHolder.listView.getRefreshableView().setAdapter(adapter);
                // Pulling from either end clears the loaded items before requesting, so the result
                // replaces the list: the request has no page, and the whole trail comes each time.
                viewHolder.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        orderList.clear();
                        adapter.notifyDataSetChanged();
                        requestOrders(orderId);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        orderList.clear();
                        adapter.notifyDataSetChanged();
                        requestOrders(orderId);
                    }
                });
                requestOrders(orderId);
            }
        }
    }

    /**
     * The loading indicator is shown before each request and hidden in whichever callback fires.
     * If the activity is gone or finishing, the callback returns before touching any view.
     */
    private void requestOrders(String orderId) {
            showLoading();
            orderService.loadFollowListPaged(orderId, new OrderApiClient.OrderFollowCallback() {
                @Override
                public void onSuccess(List<OrderFollowBean> list) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    hideLoading();
                    onOrdersLoaded(list);
                }

                @Override
                public void onResultWithCode(int code, int subCode, String msg) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    hideLoading();
                    viewHolder.listView.onRefreshComplete();
                    showEmptyView();
                }

                @Override
                public void onError(int code, String error) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    hideLoading();
                    viewHolder.listView.onRefreshComplete();
                }
            });
    }

    /**
     * Entries are appended only when the batch is non-empty, yet the list is shown and the empty
     * layout hidden in every case, so an empty success shows an empty list rather than the empty
     * view.
     */
    private void onOrdersLoaded(List<OrderFollowBean> beans) {
        if (beans != null && beans.size() > 0) {
            orderList.addAll(beans);
            adapter.notifyDataSetChanged();
        }
        viewHolder.listView.onRefreshComplete();
        updateLoadMode(beans);
        viewHolder.listView.setVisibility(View.VISIBLE);
        viewHolder.emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Chooses the pull mode from the total row count and the latest batch. For example, 10 rows
     * gives 10 % 10 == 0, so both ends can be pulled. 7 rows gives PULL_FROM_START and swaps the
     * bottom labels for the fixed texts below. No rows also gives PULL_FROM_START.
     */
    private void updateLoadMode(List<OrderFollowBean> beans) {
        int pageSize = 10;
        if (orderList.size() == 0) {
            viewHolder.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            if (orderList.size() % pageSize == 0) {
                viewHolder.listView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                viewHolder.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                viewHolder.listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新...");
                viewHolder.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
                viewHolder.listView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("没有更多数据");
            }
        }
        // A null or empty batch overrides the choice above. It forces PULL_FROM_START with the
        // same fixed bottom labels, even when the row count is a multiple of 10.
        if (beans == null || beans.size() < 1) {
            viewHolder.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            viewHolder.listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新...");
            viewHolder.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
            viewHolder.listView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("没有更多数据");
        }
    }

    /**
     * Hides the list and shows the empty layout with its text and image; only onResultWithCode
     * reaches it.
     */
    private void showEmptyView() {

        viewHolder.listView.setVisibility(View.GONE);
        viewHolder.emptyLayout.setVisibility(View.VISIBLE);
        viewHolder.emptyHintText.setText(getResources().getString(R.string.empty_follow_des));
        viewHolder.emptyImageView.setImageResource(R.mipmap.pub_ic_empty_fail);
    }

    /**
     * Opens the configured order-status URL in a web view through IntentNavigator; nothing happens
     * when the activity is gone or finishing.
     */
    @Override
    public void onStatusClick() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        IntentNavigator navigator = new IntentNavigator(getActivity());
        navigator.openWebView(UrlConfig.ORDER_STATUS_URL);
    }

    /**
     * Hands the tapped entry's phone number to OrderUtil's call dialog, under the same activity
     * check.
     */
    @Override
    public void onPhoneClick(String phone) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        OrderUtil.showCallDialog(getActivity(), phone);
    }
}
