/*
 * Shows the user's "other" orders in a list that is loaded whole and replaced on each load, with
 * no paging. It reuses the ordinary list layout and the same login gate. reloadOrders leads to
 * checkLoginAndLoad, which builds the adapter and refresh listener and then calls
 * requestOrderList, whose callbacks go to appendOrders or showEmptyView. Every request asks for
 * page "0" with type "other" and takes its rows from onListSuccess. Tapping a row opens the e-buy
 * order list for type "1" orders and the row's URL in a web view for all others.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragment2;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.transaction.order.adapter.OtherOrderListAdapter;
import com.mivaro.mobile.msd.transaction.order.model.OrderListData;
import com.mivaro.mobile.msd.transaction.order.model.OrderOtherListBean;
import com.mivaro.mobile.msd.transaction.order.service.OrderApiClient;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他订单
 */
public class OtherOrderFragment extends BaseFragment2 {
    private View fragmentView;//view
    private OrderApiClient orderService = SuningApplication.getInstance().getOrderService();
    private OtherViews viewHolder;
    private LayoutInflater inflater;
    private OtherOrderListAdapter adapter;
    /**
     * Rows currently shown. The list is handed to the adapter and replaced as a whole by
     * appendOrders.
     */
    private List<OrderOtherListBean> orderList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call is detached before a new layout replaces it. Unlike the
        // ordinary list, no broadcast receiver is registered.
        if (fragmentView != null) {
            ViewGroup parent = (ViewGroup) fragmentView.getParent();
            if (parent != null) {
                parent.removeView(fragmentView);
            }
        }
        fragmentView = inflater.inflate(R.layout.fragment_ordinary_order_list, container, false);
        this.inflater = inflater;
        initViews();
        reloadOrders();
        return fragmentView;
    }

    private void initViews() {
        viewHolder = new OtherViews();
        viewHolder.emptyLayout = fragmentView.findViewById(R.id.order_empty_layout);
        viewHolder.emptyHintText = fragmentView.findViewById(R.id.empty_hint_text);
        viewHolder.emptyImageView = fragmentView.findViewById(R.id.empty_image_view);
        viewHolder.contentLayout = fragmentView.findViewById(R.id.layout_order_content);
        viewHolder.orderListView = fragmentView.findViewById(R.id.view_my_order_list);
        // The pull-down-only mode is set before any data arrives.
        updateRefreshMode();
        viewHolder.orderListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getActivity() != null) {
                    //点击跳转
                    if (orderList != null && orderList.size() > position - 1) {
                        if ("1".equals(orderList.get(position - 1).getOrderType())) {
                            new IntentNavigator(getActivity()).gotoEBuyOrderList();
                        } else {
                            new IntentNavigator(getActivity()).openWebView(orderList.get(position - 1).getUrl());
                        }
                    }
                    statisticsOnClick(EventCodes.viewOrder);
                }
            }
        });
    }

    /*
     * @des 刷新订单列表
     */
    private void reloadOrders() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Rows are cleared so none remain from an earlier load while the login check and request
        // run.
        orderList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        checkLoginAndLoad();
    }

    /**
     * Same login flow as the ordinary list: result 1 retries, result 3 closes the activity, and a
     * failed user-info query shows its message.
     */
    private void checkLoginAndLoad() {
        if (!isUserLogin()) {
            gotoLoginWithCallback(new LoginListener() {
                @Override
                public void onLoginResult(int result) {
                    // 1: 登录成功, 3: 从登录页返回
                    if (result == 1) {
                        checkLoginAndLoad();
                    } else if (result == 3) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }
            });
        } else {
            getUserService2().queryUserInfo(false, new UserService.QueryUserInfoCallback() {
                @Override
                public void onQuerySuccess(UserInfo userInfo) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // The adapter exists before any request can run, which is why appendOrders and
                    // the pull-down handler call it without a null check.
                    adapter = null;
                    adapter = new OtherOrderListAdapter(SuningApplication.getInstance().getApplicationContext(), orderList, inflater);
                    viewHolder.orderListView.getRefreshableView().setAdapter(adapter);
                    viewHolder.orderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                        @Override
                        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                            // Pull-down empties the list before asking again, so an empty or
                            // failed response leaves no rows.
                            orderList.clear();
                            adapter.notifyDataSetChanged();
                            requestOrderList();
                        }

                        @Override
                        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                            requestOrderList();
                        }
                    });
                    requestOrderList();
                }

                @Override
                public void onQueryFail(int errorNum, String errorMsg) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    showToast(errorMsg);
                }
            });
        }
    }

    /*
    * @des 其他类型列表网络请求
    * */
    private void requestOrderList() {
        showLoading();
        // No page state is kept here; the fixed page "0" and type "other" are sent on every
        // request.
        orderService.loadOrderList("0", "other", new OrderApiClient.OrderListCallback() {
            @Override
            public void onSuccess(OrderListData data) {
            }

            @Override
            public void onListSuccess(List<OrderOtherListBean> listBeans) {
                // Rows from the list callback reach appendOrders after the loading indicator is
                // hidden.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideLoading();
                appendOrders(listBeans);
            }

            @Override
            public void onEmpty(int code) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideLoading();
                // Empty and error responses both lead to the empty view.
                showEmptyView();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideLoading();
                showEmptyView();
            }
        });
    }

    /*
    * @des 刷新其他订单
    * */
    private void appendOrders(List<OrderOtherListBean> listBeans) {
        viewHolder.orderListView.setVisibility(View.VISIBLE);
        viewHolder.emptyLayout.setVisibility(View.GONE);
        // An empty result leaves orderList unchanged, e.g. still empty after a pull-down cleared
        // it. A non-empty result replaces all rows.
        if (listBeans.size() > 0) {
            orderList.clear();
            orderList.addAll(listBeans);
            adapter.notifyDataSetChanged();
        }
        // The refresh animation ends and pull-down mode is restored after every result that
        // reaches this method.
        viewHolder.orderListView.onRefreshComplete();
        updateRefreshMode();
    }

    private void updateRefreshMode() {
        viewHolder.orderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//其他订单刷新模式是下拉刷新
    }

    /*
    * @des 显示空数据视图
    * */
    private void showEmptyView() {
        // Unlike the ordinary list, there is no first-page condition and the list view is not
        // hidden. The empty layout shows the other-orders text.
        viewHolder.emptyLayout.setVisibility(View.VISIBLE);
        viewHolder.emptyHintText.setText(getResources().getString(R.string.empty_order_other_des));
        viewHolder.orderListView.onRefreshComplete();
        // Pulling stays disabled until appendOrders restores pull-down mode.
        viewHolder.orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * View references filled by initViews.
     */
    class OtherViews {
        RelativeLayout contentLayout;
        PullToRefreshListView orderListView;
        LinearLayout emptyLayout;
        TextView emptyHintText;
        ImageView emptyImageView;
    }
}
