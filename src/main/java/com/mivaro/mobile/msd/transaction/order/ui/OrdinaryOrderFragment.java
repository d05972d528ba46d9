/*
 * Shows the signed-in user's ordinary orders as a paged pull-to-refresh list and handles the
 * actions on each order. Every load runs reloadOrders, then checkLoginAndLoad for the login gate
 * and user-info query, then requestOrderList, whose callbacks feed appendOrders or showEmptyView.
 * These steps share pageIndex, totalPages and orderList. pageIndex is the next page to ask for;
 * appendOrders advances it, and resetting it to 1 makes the next result replace the list. A
 * "re_set_ordinary" broadcast, registered in onCreateView and unregistered in onDestroyView,
 * restarts the sequence, and adapter callbacks drive calls, following, payment and deletion.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.mivaro.mobile.msd.common.utils.FunctionUtil;
import com.mivaro.mobile.msd.transaction.order.adapter.OrdinaryOrderListAdapter;
import com.mivaro.mobile.msd.transaction.order.model.OrderListBean;
import com.mivaro.mobile.msd.transaction.order.model.OrderListData;
import com.mivaro.mobile.msd.transaction.order.model.OrderOtherListBean;
import com.mivaro.mobile.msd.transaction.order.service.OrderApiClient;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通订单
 */
public class OrdinaryOrderFragment extends BaseFragment2 implements OrdinaryOrderListAdapter.ItemButtonClickListener,
        OrdinaryOrderListAdapter.ItemClickListener, OrdinaryOrderListAdapter.OrderDeleteListener {
    private View fragmentView;//view
    /**
     * Client used for both the list request and the delete request.
     */
    private OrderApiClient orderService = SuningApplication.getInstance().getOrderService();
    private OrdinaryViews viewHolder;
    private LayoutInflater inflater;
    private Dialog orderDialog;
    /**
     * Sent with every list request. No code in this class reassigns it, so the pull-down check on
     * it always resets the page.
     */
    private String orderType = "my";//我的订单为my
    protected String tabType = "A";//全部
    /**
     * One-based page number for the next request. appendOrders increments it after each non-empty
     * page, and reloadOrders and onDeleteSuccess set it back to 1.
     */
    private int pageIndex = 1;//页面索引-默认加载第一页
    /**
     * In this class, currentTab and previousTab, like tabType, are written only by reloadOrders.
     */
    public int currentTab = 0;
    public int previousTab = 0;
    private OrdinaryOrderListAdapter adapter;
    private List<OrderListBean> orderList = new ArrayList<>();
    /**
     * Page count from the last non-empty response, compared with pageIndex in updateRefreshMode.
     * It stays 0 until the first such response.
     */
    private int totalPages = 0;//总页数
    /**
     * Any broadcast with action "re_set_ordinary" that arrives while the view exists triggers a
     * full reload from page 1.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("re_set_ordinary".equals(intent.getAction())) {
                reloadOrders();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call is detached from its old parent before a new layout is
        // inflated in its place.
        if (fragmentView != null) {
            ViewGroup parent = (ViewGroup) fragmentView.getParent();
            if (parent != null) {
                parent.removeView(fragmentView);
            }
        }
        fragmentView = inflater.inflate(R.layout.fragment_ordinary_order_list, container, false);
        this.inflater = inflater;
        initViews();
        // Loading starts as soon as the views exist. The login check inside may hold back the
        // actual request until login finishes.
        reloadOrders();

        IntentFilter filter = new IntentFilter();
        filter.addAction("re_set_ordinary");
        if (getActivity() != null) {
            // Registered on the host activity, and paired with the unregister call in
            // onDestroyView, so each created view registers once and each destroyed view
            // unregisters once.
            getActivity().registerReceiver(refreshReceiver, filter);
        }
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initViews() {
        viewHolder = new OrdinaryViews();
        viewHolder.rootLayout = fragmentView.findViewById(R.id.root_view);
        viewHolder.emptyLayout = fragmentView.findViewById(R.id.order_empty_layout);
        viewHolder.emptyHintText = fragmentView.findViewById(R.id.empty_hint_text);
        viewHolder.emptyImageView = fragmentView.findViewById(R.id.empty_image_view);
        viewHolder.contentLayout = fragmentView.findViewById(R.id.layout_order_content);
        viewHolder.orderListView = fragmentView.findViewById(R.id.view_my_order_list);
        viewHolder.orderListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getActivity() != null) {
                    //点击跳转
                    if (orderList != null && orderList.size() > position - 1) {
                        // Type "3" orders open the center order detail, and every other type opens
                        // the small-shop detail, the same split followOrder uses.
                        if ("3".equals(orderList.get(position - 1).getOrderType())) {
                            new IntentNavigator(getActivity()).gotoCenterOrderDetail(orderList.get(position - 1).getOrderId());//订单详情
                        } else {//其他
                            new IntentNavigator(getActivity()).gotoSmallShopOrderDetail(orderList.get(position - 1).getOrderId());//订单详情
                        }
                    }
                    // The view-order event is logged for any tap while the activity exists, even
                    // when no detail page opens.
                    statisticsOnClick(EventCodes.viewOrder);
                }
            }
        });
    }

    /**
     * @des 刷新订单列表
     */
    private void reloadOrders() {
        // Skipped once the fragment has no live activity, because the steps below use it for login
        // and adapter creation.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Tab state returns to its defaults: the current tab is saved as previous, then set to 0
        // with tab type "A".
        previousTab = currentTab;
        currentTab = 0;
        tabType = "A";
        // The list is emptied and the adapter notified at once, so old rows disappear while the
        // new first page loads.
        orderList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pageIndex = 1;
        checkLoginAndLoad();
    }

    /**
     * When logged out, opens login. Result 1 re-runs this check, result 3 closes the host
     * activity, and any other result does nothing. When logged in, a failed user-info query shows
     * its message and leaves the list untouched.
     */
    private void checkLoginAndLoad() {
        if (!isUserLogin()) {
            gotoLoginWithCallback(new LoginListener() {
                @Override
                public void onLoginResult(int result) {
                    // 1: 登录成功, 3: 从登录页返回
                    if (result == 1) {
                        // After result 1 the same check runs again, and it goes on to the
                        // user-info query if the user is now logged in.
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
                    // Each successful query replaces any earlier adapter with a fresh one built
                    // over orderList. The fragment itself is passed as the button, item and delete
                    // listener.
                    adapter = null;
                    adapter = new OrdinaryOrderListAdapter(getActivity(),
                            SuningApplication.getInstance().getApplicationContext(),
                            orderList, false, OrdinaryOrderFragment.this,
                            OrdinaryOrderFragment.this, OrdinaryOrderFragment.this, inflater);
                    viewHolder.orderListView.getRefreshableView().setAdapter(adapter);
                    // The refresh listener is attached only after the user-info query succeeds.
                    // Pull-down restarts from page 1. Pull-up requests pageIndex as it stands,
                    // which appendOrders has already moved past the last loaded page.
                    viewHolder.orderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                        @Override
                        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                            if ("my".equals(orderType)) {
                                pageIndex = 1;
                            }
                            requestOrderList();
                        }

                        @Override
                        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                            requestOrderList();
                        }
                    });
                    // Loads the page held in pageIndex, which reloadOrders set to 1.
                    requestOrderList();
                }

                @Override
                public void onQueryFail(int errorNum, String errorMsg) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // On failure only the message is shown. No adapter or refresh listener is set,
                    // so the list stays as reloadOrders left it.
                    showToast(errorMsg);
                }
            });
        }
    }

    /*
    * @des 普通订单和自营订单加载选择上拉下拉时数据
    * */
    private void requestOrderList() {
        // The loading indicator shown here is hidden by onSuccess, onEmpty and onError while the
        // activity is still alive.
        showLoading();
        // The page number is sent as a string, e.g. pageIndex 2 becomes "2".
        orderService.loadOrderList(String.valueOf(pageIndex), orderType, new OrderApiClient.OrderListCallback() {
            @Override
            public void onSuccess(OrderListData data) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A null or empty success only stops the refresh animation and the loading
                // indicator. The list, page and refresh mode keep their values.
                if (data != null && data.getOrderList() != null && data.getOrderList().size() > 0) {
                    // totalPages is stored before appendOrders runs, because updateRefreshMode
                    // inside it compares against this new value.
                    totalPages = data.getTotalPage();
                    List<OrderListBean> tempList = data.getOrderList();
                    hideLoading();
                    appendOrders(tempList);
                } else {
                    hideLoading();
                    viewHolder.orderListView.onRefreshComplete();
                }

            }

            @Override
            public void onListSuccess(List<OrderOtherListBean> list) {

            }

            @Override
            public void onEmpty(int code) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideLoading();
                // An empty result is handled like an error. showEmptyView acts only when page 1
                // was requested.
                showEmptyView();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideLoading();
                // A failure on a later page leaves the rows already loaded on screen, because
                // showEmptyView checks for page 1.
                showEmptyView();
            }
        });
    }

    /*
    * @des 显示空数据视图
    * */
    private void showEmptyView() {
        // Only a first-page request can show the empty state. Example: after two pages have
        // loaded, pageIndex is 3, so an empty or failed third-page response changes nothing here.
        if (pageIndex == 1) {
            viewHolder.orderListView.setVisibility(View.GONE);
            viewHolder.emptyLayout.setVisibility(View.VISIBLE);
            viewHolder.emptyHintText.setText(getResources().getString(R.string.empty_order_des));
            viewHolder.orderListView.onRefreshComplete();
            // Pulling is switched off, and the mode stays DISABLED until appendOrders sets it
            // again.
            viewHolder.orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /*
    * @des 展示加载到的订单
    * */
    private void appendOrders(List<OrderListBean> listBeans) {
        viewHolder.orderListView.setVisibility(View.VISIBLE);
        viewHolder.emptyLayout.setVisibility(View.GONE);
        // The refresh animation ends and the mode is chosen before pageIndex moves, so
        // updateRefreshMode compares the page just received.
        viewHolder.orderListView.onRefreshComplete();
        updateRefreshMode();
        // The only caller passes a non-empty list, so from there this branch always runs.
        if (listBeans.size() > 0) {
            // A first-page result replaces the list, which is how pull-down, reloads and deletion
            // discard old rows. Later pages are appended.
            if (pageIndex == 1) {
                orderList.clear();
            }

            pageIndex++;
            orderList.addAll(listBeans);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void updateRefreshMode() {
        // Example with totalPages 3: loading page 1 or 2 gives BOTH, so pull-up fetches the next
        // page. Loading page 3 gives PULL_FROM_START, so only pull-down remains, and pageIndex
        // then becomes 4.
        if (pageIndex == totalPages) {
            viewHolder.orderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            viewHolder.orderListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /*实现按键点击事件回调接口*/
    @Override
    public void onButtonClick(String[] orderInfo) {
        // The order info array from the adapter goes straight to click statistics.
        statisticsOnClick(orderInfo);
    }

    /*实现图标点击事件回调接口*/
    @Override
    public void onItemClick5(int buttonId, OrderListBean orderList) {
        // Ignores clicks once the fragment is detached from its activity or when no order is
        // given.
        if (getActivity() == null || orderList == null) {
            return;
        }
        switch (buttonId) {
            case R.id.tv_call:
                if ("2".equals(orderList.getOrderType())) {
                }
                String tel;
                // Status "06" dials the courier's number, with a prompt that includes it. Any
                // other status dials the shop owner's number with fixed texts. The last argument
                // tags which kind of call it is.
                if ("06".equals(orderList.getStatus())) {
                    tel = orderList.getCourierTel();
                    //拨打配送员电话
                    FunctionUtil.dialdialog(getActivity(), tel, getResources().getString(R.string.order_dial_call) +
                            tel, getResources().getString(R.string.app_dialog_cancel), getResources().getString(R.string.app_dialog_confirm), "askDeliver");
                } else {
                    tel = orderList.getWcOwnerTel();
                    //拨打店家电话
                    FunctionUtil.dialdialog(getActivity(), tel, getResources().getString(R.string.order_dial_content),
                            getResources().getString(R.string.order_dial_centact), getResources().getString(R.string.order_dial_wait), "askShop");
                }
                break;
            case R.id.tv_follow:
                if ("2".equals(orderList.getOrderType())) {
                }
                followOrder(orderList);
                break;
            case R.id.btn_order_pay:
                // Orders of kind "2" pass "3" as the second argument to the payment screen, and
                // all others pass an empty string. The order type is passed along unchanged.
                if ("2".equals(orderList.getOrderKind())) {
                    new IntentNavigator(getActivity()).gotoConfirmToPay(orderList.getOrderId(), "3", orderList.getOrderType());
                } else {
                    new IntentNavigator(getActivity()).gotoConfirmToPay(orderList.getOrderId(), "", orderList.getOrderType());
                }
                break;
            default:
                break;
        }
    }

    /*
    *@des 关注
    * */
    private void followOrder(OrderListBean orderList) {
        // Type "3" is followed as center_order, and every other type as small_shop_order.
        if ("3".equals(orderList.getOrderType())) {
            new IntentNavigator(getActivity()).gotoOrderFollowWithType(orderList.getOrderId(), "center_order");
        } else {//其他
            new IntentNavigator(getActivity()).gotoOrderFollowWithType(orderList.getOrderId(), "small_shop_order");
        }
    }

    @Override
    public void onOrderDelete(OrderListBean orderList) {
        // A null order does nothing. For kind "2" the cancelOrderPay event is logged before
        // confirmation, so it is recorded even if the user then cancels the dialog.
        if (orderList != null) {
            /*判断订单类型,设置对应的取消统计位点*/
            if ("2".equals(orderList.getOrderKind())) {
                statisticsOnClick(EventCodes.cancelOrderPay);
            }
            // The order is deleted only after the dialog's confirm button is pressed.
            showDeleteDialog(orderList.getOrderId());
        }
    }

    /*
    * @des 删除订单提示
    * */
    private void showDeleteDialog(final String orderId) {
        if (getActivity() == null) {
            return;
        }
        // Each call builds a new dialog into orderDialog, and both button handlers dismiss it
        // through that field.
        orderDialog = new Dialog(getActivity(), R.style.alert_dialog);
        orderDialog.setContentView(R.layout.dialog_alert);
        orderDialog.setCanceledOnTouchOutside(true);
        //get and set the layout params
        Window window = orderDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(24);
        TextView alertTitle = (TextView) window.findViewById(R.id.tv_content);
        LinearLayout noBut = (LinearLayout) window.findViewById(R.id.ll_cancel);
        LinearLayout yesBut = (LinearLayout) window.findViewById(R.id.ll_sure);
        TextView noButTxt = (TextView) window.findViewById(R.id.tv_cancel);
        TextView yesButTxt = (TextView) window.findViewById(R.id.tv_sure);

        alertTitle.setText(getActivity().getResources().getString(R.string.order_delete_content));
        noButTxt.setText(getActivity().getResources().getString(R.string.order_delete_cancel));
        yesButTxt.setText(getActivity().getResources().getString(R.string.order_delete_sure));

        noBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderDialog.dismiss();
            }
        });

        yesBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderDialog.dismiss();
                // Confirming dismisses the dialog first, then submits the order with status "1".
                deleteOrder(orderId, "1");
            }
        });

        //set the layout params
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width and height set just above take effect only once written back here, before
        // show, so the dialog opens full width with height fitted to its content.
        window.setAttributes(lp);
        orderDialog.show();
    }

    private void deleteOrder(String orderId, String status) {
        showLoading();
        // On success the list resets and reloads from page 1. On failure the message is shown and
        // the list is kept.
        orderService.submitOrderMessage(orderId, status, new OrderApiClient.MessageCallback() {
            @Override
            public void onSuccess(String message) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideLoading();
                // onDeleteSuccess must run before requestOrderList. It sets pageIndex to 1, so the
                // request fetches the first page, and its result either replaces the list or shows
                // the empty state.
                onDeleteSuccess();
                requestOrderList();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Besides the reset, this shows the success message. It does not reload by itself; deleteOrder
     * follows it with requestOrderList.
     */
    public void onDeleteSuccess() {
        hideLoading();
        showToastRes(R.string.order_delete_success);
        orderList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pageIndex = 1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the receiver registered in onCreateView when the activity is still reachable.
        if (getActivity() != null && refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the views looked up in initViews for the current fragment view.
     */
    class OrdinaryViews {
        LinearLayout rootLayout;
        RelativeLayout contentLayout;
        PullToRefreshListView orderListView;
        LinearLayout emptyLayout;
        TextView emptyHintText;
        ImageView emptyImageView;
    }
}
