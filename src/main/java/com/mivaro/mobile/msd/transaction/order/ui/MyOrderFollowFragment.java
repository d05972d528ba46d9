/*
 * Lists the follow entries of one order in a pull-to-refresh list. onCreateView inflates the
 * layout, sets up the views and calls loadData. loadData reads the order id, asks for login when
 * needed, then queries user info and builds the adapter over orderList before the first
 * loadOrders. Each successful load adds its batch to orderList, and updatePullMode decides from
 * the item count which pull directions stay enabled. Adapter callbacks open the order-status web
 * page or a call dialog.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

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
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.LoadingLayout2;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.msd.transaction.order.adapter.MyOrderFollowAdapter;
import com.mivaro.mobile.msd.transaction.order.model.OrderFollowBean;
import com.mivaro.mobile.msd.transaction.order.service.OrderApiClient;
import com.mivaro.mobile.msd.transaction.order.util.OrderUtil;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the follow list for one order. The user must be logged in, and pull-down and pull-up both
 * reload it: the trail comes whole, with no page.
 */
public class MyOrderFollowFragment extends BaseFragment2 implements MyOrderFollowAdapter.FollowClickListener {

    private LayoutInflater inflater;
    private OrderApiClient orderService = SuningApplication.getInstance().getOrderService();
    public int pageIndex = 0;
    public int itemCount = 0;

    private MyOrderFollowAdapter adapter;
    private String statusFilter = "all";
    private String userId;
    private String orderId;
    /**
     * Backing list handed to the adapter: both pull handlers clear it, and appendOrders adds each
     * batch to it.
     */
    private List<OrderFollowBean> orderList = new ArrayList<>();
    private String smallShopOrderType = "small_shop_order";
    private View rootView;
    private ListHolder views;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view kept from an earlier call is detached from its old parent before a new one
        // is inflated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // With no host activity nothing is inflated, and the stored root, null on the first call,
        // is returned as is.
        if (getActivity() == null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.activity_my_center_order_follow, container, false);

        this.inflater = inflater;
        initViews();
        loadData();
        return rootView;
    }

    private void initViews() {
        views = new ListHolder();
        views.emptyLayout = (LinearLayout) rootView.findViewById(R.id.order_empty_layout);
        views.hintText = (TextView) rootView.findViewById(R.id.empty_hint_text);
        views.imageView = (ImageView) rootView.findViewById(R.id.empty_image_view);

        views.listView = (PullToRefreshListView) rootView.findViewById(R.id.view_my_order_list);
        setupPullToRefresh();
    }

    private void setupPullToRefresh() {
        // The result of this first proxy call is not kept. Only the loading layout returned for
        // (false, true) is configured, with no loading drawable and labels from string resources;
        // updatePullMode later relabels that same layout.
        views.listView.getLoadingLayoutProxy(true, false);
        LoadingLayout2 loadingLayout = views.listView.getLoadingLayoutProxy(false, true);
        loadingLayout.setLoadingDrawable(null);
        loadingLayout.setPullLabel(getResources().getString(R.string.pull_to_refresh_header_hint_normal2));
        loadingLayout.setRefreshingLabel(getSuningActivity().getResources().getString(R.string.pull_to_refresh_header_hint_loading));
        loadingLayout.setReleaseLabel(getSuningActivity().getResources().getString(R.string.pull_to_refresh_header_hint_ready));

    }

    private void loadData() {
        if (getActivity() != null) {
            // No arguments means no order id, so the host activity is closed.
            if (getArguments() == null) {
                getActivity().finish();
                return;
            }

            orderId = getArguments().getString("orderId");

            // Logged-out users are sent to login first. A result of 1 runs loadData again, which
            // then takes the logged-in branch.
            if (isUserLogin()) {
                getUserService2().queryUserInfo(false, new UserService.QueryUserInfoCallback() {

                    @Override
                    public void onQuerySuccess(UserInfo userInfo) {
                        // Each successful query builds a new adapter over the same orderList, sets
                        // the refresh listener again, and then loads once.
                        adapter = null;
                        // userId is read from the user service's cached info, not from the
                        // callback argument.
                        userId = getUserService2().getUserInfo().userId;

                        adapter = new MyOrderFollowAdapter(SuningApplication.getInstance().getApplicationContext(),
                                orderList, inflater, MyOrderFollowFragment.this);
                        views.listView.getRefreshableView().setAdapter(adapter);

                        views.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

                            @Override
                            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                // Pull-down clears before loading, so the list holds only the
                                // fresh result. Pull-up does the same: the request has no page.
                                orderList.clear();
                                adapter.notifyDataSetChanged();
                                loadOrders(orderId);
                            }

                            @Override
                            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                orderList.clear();
                                adapter.notifyDataSetChanged();
                                loadOrders(orderId);
                            }
                        });

                        loadOrders(orderId);
                    }

                    @Override
                    public void onQueryFail(int errorCode, String errorMsg) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            showEmpty();
                        }
                    }
                });
            } else {
                gotoLoginWithCallback(new LoginListener() {
                    @Override
                    public void onLoginResult(int result) {
                        if (1 == result) {
                            loadData();
                        }
                    }
                });
            }
        }
    }

    /**
     * Every outcome hides the loader and ends the pull animation, on success through appendOrders.
     * A result-code response shows the empty layout, while onError leaves the list as it was.
     */
    private void loadOrders(String orderId) {
        showLoading();

        orderService.loadFollowList(orderId, new OrderApiClient.OrderFollowCallback() {
            @Override
            public void onSuccess(List<OrderFollowBean> data) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideLoading();
                    appendOrders(data);
                }
            }

            @Override
            public void onResultWithCode(int code, int subCode, String msg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideLoading();
                    views.listView.onRefreshComplete();
                    showEmpty();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideLoading();
                    views.listView.onRefreshComplete();
                }
            }
        });
    }

    private void appendOrders(List<OrderFollowBean> orders) {
        // A null or empty batch adds nothing, yet the list is still shown and the empty layout
        // hidden, so an empty result after a pull shows an empty list.
        if (orders != null && orders.size() > 0) {
            orderList.addAll(orders);
            adapter.notifyDataSetChanged();
        }
        views.listView.onRefreshComplete();
        updatePullMode(orders);
        views.listView.setVisibility(View.VISIBLE);
        views.emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Counts the whole orderList, not just the new batch. The local itemCount shadows the field of
     * the same name, which stays unchanged. A count of 0 allows only pull-down, a multiple of 10
     * allows both ends, and any other count allows only pull-down and relabels the end layout. For
     * example, 20 items enable both directions while 13 disable pull-up.
     */
    private void updatePullMode(List<OrderFollowBean> orders) {
        int itemCount = orderList.size();
        if (itemCount == 0) {
            views.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else if (itemCount % 10 == 0) {
            views.listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            views.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            views.listView.getLoadingLayoutProxy(false, true).setPullLabel("\u4e0a\u62c9\u5237\u65b0...");
            views.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
            views.listView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("\u6ca1\u6709\u66f4\u591a\u6570\u636e");
        }

        // An empty or null batch forces pull-down only, whatever the count gave, and sets the same
        // end labels as above.
        if (orders == null || orders.size() < 1) {
            views.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            views.listView.getLoadingLayoutProxy(false, true).setPullLabel("\u4e0a\u62c9\u5237\u65b0...");
            views.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
            views.listView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("\u6ca1\u6709\u66f4\u591a\u6570\u636e");
        }
    }

    /**
     * Used for failed user queries and result-code responses, but not for successes with an empty
     * batch.
     */
    private void showEmpty() {
        views.listView.setVisibility(View.GONE);
        views.emptyLayout.setVisibility(View.VISIBLE);
        views.hintText.setText(getResources().getString(R.string.empty_follow_des));
        views.imageView.setImageResource(R.mipmap.pub_ic_empty_fail);
    }

    @Override
    public void onStatusClick() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            IntentNavigator intentNavigator = new IntentNavigator(getActivity());
            intentNavigator.openWebView(UrlConfig.WebPages.ORDER_STATUS_URL);
        }
    }

    @Override
    public void onPhoneClick(String displayNum) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            OrderUtil.showCallDialog(getActivity(), displayNum);
        }
    }

    /**
     * Holds the four views looked up once in initViews; later code reaches them through the views
     * field.
     */
    class ListHolder {
        LinearLayout emptyLayout;
        TextView hintText;
        ImageView imageView;
        PullToRefreshListView listView;
    }
}
