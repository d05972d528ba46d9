/*
 * Shows the follow-up records of one order, whose id comes from the fragment arguments, in a
 * pull-to-refresh list with an empty state. Creating the view inflates the layout, fills the view
 * holder and calls loadData. loadData makes sure a user is logged in and their info is queried,
 * then builds the adapter and refresh listener and sends the first request. Each reply appends to
 * the orders list the adapter shows, sets the list's pull mode from the row count and switches
 * between the list and the empty layout. The adapter calls back into the status and phone handlers
 * when a row is tapped.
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

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.BaseFragment2;
import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullRefreshListener;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshLoadingLayout;
import com.mivaro.mobile.msd.transaction.order.adapter.MyOrderFollowAdapter;
import com.mivaro.mobile.msd.transaction.order.callback.OrderFollowCallback;
import com.mivaro.mobile.msd.transaction.order.callback.OrderRequester;
import com.mivaro.mobile.msd.transaction.order.model.OrderFollowBean;
import com.mivaro.mobile.msd.transaction.order.util.OrderDialogs;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderFollowFragment2 extends BaseFragment2 implements MyOrderFollowAdapter.FollowClickListener { // info: 订单跟进

    /**
     * Taken from the application singleton when the fragment object is constructed; every
     * follow-list request goes through it.
     */
    private OrderRequester orderService = SuningApplication.getInstance().getOrderService();
    String userId;  // info: 用户id
    public int pageCount = 0;
    public int pageIndex = 0;
    private String filterType = "all";  // info: 过滤全部
    /**
     * The adapter is built over this same list object, so rows change by clearing or adding here
     * and then calling notifyDataSetChanged; assigning a new list would leave the adapter showing
     * the old one.
     */
    List<OrderFollowBean> orders = new ArrayList<>();  // info: 订单列表
    private String smallShopOrderType = "small_shop_order"; // info: 小店订单
    /**
     * Created in initViews; loadData's callbacks and the reply handlers read its views, so
     * initViews must run before loadData.
     */
    OrderFollowViewHolder holder;  // info: ViewHolder
    MyOrderFollowAdapter adapter;  // info: 订单列表适配器
    ImageLoader imageLoader;  // info: 图片加载器
    LayoutInflater inflater;  // info: 布局加载器
    private View rootView;  // info: 主View
    String orderId;  // info: 订单id

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Detaches a view kept from an earlier creation from its old parent before a new root is
        // inflated below.
        if (rootView != null) {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        }
        // Without an activity nothing is inflated, and the stored root, possibly null, is returned
        // as it is.
        if (getActivity() != null) {
            rootView = inflater.inflate(R.layout.fragment_orderfollow, container, false);
            imageLoader = new ImageLoader(getActivity(), R.drawable.appmarket_icon_default_90);
            this.inflater = inflater;
            initViews();
            loadData();
        }
        return rootView;
    }

    private void initViews() { // info: 初始化控件
        holder = new OrderFollowViewHolder(this); // info: 实例化ViewHolder
        holder.emptyLayout = (LinearLayout) rootView.findViewById(R.id.loadEmptyLayout); // info: 空布局
        holder.emptyText = (TextView) rootView.findViewById(R.id.text_error_loading); // info: 空页面文本
        holder.emptyImage = (ImageView) rootView.findViewById(R.id.image_network_icon); // info: 空页面图标
        holder.listView = (PullToRefreshListView) rootView.findViewById(R.id.home_search_listview); // info: 列表
        setupRefreshLabels(); // info: 设置刷新文字
    }

    private void setupRefreshLabels() { // info: 设置刷新文字
        holder.listView.getLoadingLayoutProxy(true, false);
        PullToRefreshLoadingLayout loadingLayout = holder.listView.getLoadingLayoutProxy(false, true);  // info: 底部加载布局
        loadingLayout.setLoadingDrawable((Drawable) null); // info: 不显示图片
        loadingLayout.setPullLabel(getResources().getString(R.string.act_home_search_push_loading));
        loadingLayout.setReleaseLabel(getSuningActivity().getResources()
                .getString(R.string.act_home_search_pull_loading));
        loadingLayout.setRefreshingLabel(getSuningActivity().getResources()
                .getString(R.string.act_home_search_loading));
    }

    final void loadData() {
        if (getActivity() != null) { // info: 非空判断
            // The order id is read only from the arguments, so with none there is nothing to show
            // and the host activity is closed.
            if (getArguments() == null) { // info: 无参数
                getActivity().finish();  // info: Activity finish
                return;
            }
            orderId = getArguments().getString("orderId");
            if (!isUserLogin()) { // info: 未登录
                // Login runs first; only a result of 1 repeats loadData, which then takes the
                // logged-in branch, and any other result leaves the page unloaded.
                gotoLoginWithCallback(new LoginListener() {
                    @Override
                    public void onLoginResult(int result) {
                        if (result == 1) { // info: 登录成功
                            loadData();
                        }
                    }
                });
            } else {
                getUserService2().queryUserInfo(false, new UserService.QueryUserInfoCallback() {
                    @Override
                    public void onQuerySuccess(UserInfo result) {
                        // The adapter and refresh listener are rebuilt on each successful user
                        // query, always over the shared orders list.
                        adapter = null;
                        userId = getUserService2().getUserInfo().userId;
                        adapter = new MyOrderFollowAdapter(SuningApplication
                                .getInstance().getApplicationContext(), orders,
                                inflater, OrderFollowFragment2.this);
                        holder.listView.getRefreshableView().setAdapter(adapter);
                        holder.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                            @Override
                            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) { // info: 下拉刷新
                                // Either pull clears the rows first so the reply replaces them:
                                // the request has no page, so each reply is the whole list.
                                orders.clear();
                                adapter.notifyDataSetChanged();
                                requestFollowData(orderId);
                            }

                            @Override
                            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) { // info: 底部拉动
                                orders.clear();
                                adapter.notifyDataSetChanged();
                                requestFollowData(orderId);
                            }
                        });
                        // First load of the page; later loads come only from the refresh listener.
                        requestFollowData(orderId);
                    }

                    @Override
                    public void onQueryFail(int exceptionType, String failReason) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            showToast(failReason);
                        }
                    }
                });
            }
        }
    }

    /**
     * Replies that arrive after the activity is gone or finishing are dropped without touching any
     * view. A plain failure only hides the loading and refresh indicators and leaves the list and
     * empty state as they were.
     */
    private void requestFollowData(String orderId) { // info: 请求数据
        // The indicator shown here is hidden in each callback branch, but only while the activity
        // is still alive.
        showLoading(); // info: 加载中...
        orderService.queryFollowList(orderId, new OrderFollowCallback() {
            @Override
            public void onFollowList(List<OrderFollowBean> orderFollowBeanList) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideLoading();
                    onFollowListLoaded(orderFollowBeanList);
                }
            }

            @Override
            public void onEmptyFailure(int errorType, int statusCode, String errorMsg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideLoading();
                    holder.listView.onRefreshComplete();
                    showEmptyState();
                }
            }

            @Override
            public void onFailure(int errorType, String errorMsg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    hideLoading();
                    holder.listView.onRefreshComplete();
                }
            }
        });
    }

    private void onFollowListLoaded(List<OrderFollowBean> orderFollowBeanList) {
        // A null or empty reply adds nothing, yet the list is still made visible and the empty
        // layout hidden below.
        if (orderFollowBeanList != null && orderFollowBeanList.size() > 0) {
            orders.addAll(orderFollowBeanList);
            adapter.notifyDataSetChanged();
        }
        // Ends the pull animation whichever end started the refresh.
        holder.listView.onRefreshComplete();
        updateLoadMode(orderFollowBeanList);
        holder.listView.setVisibility(View.VISIBLE);
        holder.emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Picks the pull mode from the total row count after the reply. A count that is a positive
     * multiple of ten, such as 20, allows pulling from both ends. Any other count, such as 13, or
     * zero allows only pulling from the start. For a nonzero count that is not a multiple of ten,
     * the footer also gets fixed pull and last-updated texts and an empty release text.
     */
    private void updateLoadMode(List<OrderFollowBean> orderFollowBeanList) {
        int current = orders.size();
        if (current == 0) {
            holder.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            if (current % 10 == 0) {
                holder.listView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                holder.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                holder.listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新...");
                holder.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("");
                holder.listView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("没有更多数据");
            }
        }
        // Because the rows are cleared before every refresh, an empty reply means zero rows; this
        // block then adds the fixed footer texts on top of the pull-from-start mode set above.
        if (orderFollowBeanList == null || orderFollowBeanList.size() < 1) {
            holder.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            holder.listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新...");
            holder.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("");
            holder.listView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("没有更多数据");
        }
    }

    /**
     * Reached only from the empty-failure callback; it hides the list and shows the no-record text
     * and icon.
     */
    final void showEmptyState() { // info: 显示空页面
        holder.listView.setVisibility(View.GONE);
        holder.emptyLayout.setVisibility(View.VISIBLE);
        holder.emptyText.setText(getResources().getString(
                R.string.act_order_follow_list_norecord));
        holder.emptyImage.setImageResource(R.drawable.ic_not_orders);
    }

    @Override
    public void onStatusClick() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            new PageNavigator(getActivity())
                    .openWebView(UrlConfig.followActionUrl);
        }
    }

    @Override
    public void onPhoneClick(String phoneNum) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            OrderDialogs.showCallDialog(getActivity(), phoneNum);
        }
    }

}
