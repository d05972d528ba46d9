/*
 * Shows the detail screen for one order inside a pull-to-refresh scroll view. onCreateView
 * inflates the layout, reads the order id, the type and an optional preloaded OrderDetailData from
 * the arguments, gathers the widgets into a CenterOrderDetailsViewHolder and wires the listeners.
 * On the first resume a preloaded order is drawn directly; otherwise, and on every later resume,
 * refreshOrderData fetches the order through OrderApiClient, picking the call by whether orderType
 * is "center_order". Each loaded order goes through applyOrderDetail, which builds a new
 * OrderDetailBaseView from OrderDetailViewFactory for the order status and hands it this fragment
 * as its action listener. The action methods (modify, cancel, follow, pay, after-sales, confirm
 * receipt) open pages, dialogs or payment, and some of them fetch the order again afterwards.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.msd.BaseFragment2;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.TimeTextView;
import com.mivaro.mobile.msd.transaction.order.adapter.EbuyOrderDetailListAdapter;
import com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview.FloorScrollView;
import com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview.PullToRefreshBase;
import com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview.PullToRefreshScrollView;
import com.mivaro.mobile.msd.transaction.order.listener.OrderActionCallback;
import com.mivaro.mobile.msd.transaction.order.listener.NetResultCallback;
import com.mivaro.mobile.msd.transaction.order.logical.OrderDetailBaseView;
import com.mivaro.mobile.msd.transaction.order.logical.OrderDetailViewFactory;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderDetailsViewHolder;
import com.mivaro.mobile.msd.transaction.order.model.GoodsModel;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;
import com.mivaro.mobile.msd.transaction.order.service.OrderApiClient;
import com.mivaro.mobile.msd.transaction.order.util.OrderUtil;
import com.mivaro.mobile.msd.transaction.paytool.server.PayAssistant;

import java.util.List;

public class CenterOrderFragment extends BaseFragment2 implements OrderDetailBaseView.OrderDetailActionListener {
    /**
     * Taken from the application instance when the fragment is constructed; it is shared by both
     * detail loads and by confirmReceive.
     */
    private OrderApiClient orderService = SuningApplication.getInstance().getOrderService();
    /**
     * Holds the center id or the b2c id, depending on orderType, and is replaced from the response
     * after each successful load.
     */
    private String orderId;
    /**
     * Only the value "center_order" is tested; any other value, null included, takes the b2c path
     * everywhere in this class.
     */
    private String orderType;
    /**
     * Filled once in bindViews and passed to OrderDetailViewFactory, which renders into these
     * widgets.
     */
    public CenterOrderDetailsViewHolder orderDetailViews;
    private PullToRefreshScrollView refreshLayout;
    private FloorScrollView scrollContent;
    private RelativeLayout detailLayout;
    /**
     * Rebuilt on each initLogic call and null until the first bind, so the goods-count click does
     * nothing before an order is shown.
     */
    private OrderDetailBaseView orderLogic;
    private LayoutInflater inflater;
    /**
     * Null until the arguments supply an order or a load succeeds; most handlers below check it
     * before use.
     */
    private OrderDetailData orderDetail;
    /**
     * Kept across view recreations so that a previous tree can be detached in onCreateView.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // If an earlier root view is still attached to a parent, it is removed there before a new
        // tree is inflated and replaces it.
        if (rootView != null) {
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null) {
                p.removeView(rootView);
            }
        }
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_center_order, container, false);
        // Kept for bindViews and for the factory, which inflates the parts that depend on the
        // order status.
        this.inflater = inflater;
        readArguments();
        // bindViews must run before bindListeners, because the listeners are set on widgets that
        // bindViews stores in orderDetailViews.
        bindViews();
        bindListeners();
        return rootView;
    }

    private void readArguments() {
        if (getActivity() != null) {
            // Without arguments the host activity is finished and orderId, orderType and
            // orderDetail stay null.
            if (getArguments() == null) {
                getActivity().finish();
                return;
            }
            Bundle bundle = getArguments();
            String b2ccOrderId = bundle.getString("b2cOrderId");
            String centerOrderId = bundle.getString("orderId");
            this.orderType = bundle.getString("orderType");
            // When the "order_details" entry is missing this stays null, and onResume then loads
            // the order over the network.
            this.orderDetail = (OrderDetailData) bundle.getSerializable("order_details");
            // For example, orderType "center_order" takes the id from the "orderId" key, while any
            // other type takes it from "b2cOrderId".
            if ("center_order".equals(this.orderType)) {
                this.orderId = centerOrderId;
            } else {
                this.orderId = b2ccOrderId;
            }
        }
    }

    /**
     * Lets a preloaded order be drawn without a request exactly once; it is cleared only in that
     * branch of onResume.
     */
    private boolean firstResume = true;

    private void bindViews() {
        orderDetailViews = new CenterOrderDetailsViewHolder();
        refreshLayout = (PullToRefreshScrollView) rootView.findViewById(R.id.refresh_root);
        scrollContent = (FloorScrollView) refreshLayout.getRefreshableView();
        // Inflated with no parent and then added as the scroll view's content, so the ids below
        // are looked up in this tree.
        detailLayout = (RelativeLayout) inflater.inflate(R.layout.center_order_detail, null);
        scrollContent.addView(detailLayout);

        // 状态栏
        orderDetailViews.im_order_state = (ImageView) detailLayout
                .findViewById(R.id.im_order_state);
        orderDetailViews.mOrderStatue = (TextView) detailLayout.findViewById(R.id.order_statue);
        orderDetailViews.mOrderTime = (TextView) detailLayout.findViewById(R.id.tv_status_time);
        orderDetailViews.mCountdown = (TimeTextView) detailLayout
                .findViewById(R.id.tv_status_countdown);
        orderDetailViews.mOrderStatueMessage = (TextView) detailLayout
                .findViewById(R.id.tv_order_statue_message);

        // 操作按钮
        orderDetailViews.mButtonLayout = (LinearLayout) rootView.findViewById(R.id.order_button_layout);
        orderDetailViews.mBtnModify = (TextView) rootView.findViewById(R.id.center_order_status_modify);
        orderDetailViews.mBtnCancelOrder = (TextView) rootView.findViewById(R.id.center_order_status_cancel);
        orderDetailViews.mBtnFollow = (TextView) rootView.findViewById(R.id.center_order_status_track);
        orderDetailViews.mBtnDel = (TextView) rootView.findViewById(R.id.center_order_status_delete);
        orderDetailViews.mBtnPay = (TextView) rootView.findViewById(R.id.center_order_status_pay);
        orderDetailViews.vCenterOrderStatusAfterSales = (TextView) rootView.findViewById(R.id.center_order_status_after_sales);
        orderDetailViews.mButtonComfireSuccess = (TextView) rootView.findViewById(R.id.center_order_status_comfire_succe);

        // 配送信息
        orderDetailViews.mDeliverDetail = (TextView) detailLayout
                .findViewById(R.id.tv_deliver_detail);
        orderDetailViews.tv_contact = (TextView) detailLayout.findViewById(R.id.tv_contact);
        orderDetailViews.tv_address = (TextView) detailLayout.findViewById(R.id.tv_address);

        // 价格明细
        orderDetailViews.mOrderInfoContainer = (LinearLayout) detailLayout.findViewById(R.id.center_order_price_info);
        orderDetailViews.mCostDetailContainer = (LinearLayout) detailLayout.findViewById(R.id.center_order_price_details);

        // 商品列表
        orderDetailViews.vStoreName = (TextView) detailLayout.findViewById(R.id.goods_list_title);
        orderDetailViews.vContactOnLine = (LinearLayout) detailLayout.findViewById(R.id.center_order_customer);
        orderDetailViews.lLinearCenterOrderCustomer = (LinearLayout) detailLayout.findViewById(R.id.linear_center_order_customer);
        orderDetailViews.vProductList = (ListView) detailLayout.findViewById(R.id.center_order_goods_list);
        orderDetailViews.vLayoutGoodsItemNum = (LinearLayout) detailLayout.findViewById(R.id.layout_goods_item_num);
        orderDetailViews.vGoodsItemNum = (TextView) detailLayout.findViewById(R.id.goods_item_num);
        orderDetailViews.mSendInfoArea = (RelativeLayout) detailLayout.findViewById(R.id.send_info_area);

        // 备注信息
        orderDetailViews.ll_mark = (LinearLayout) detailLayout.findViewById(R.id.center_order_remark);
        orderDetailViews.tv_mark = (TextView) detailLayout.findViewById(R.id.tv_mark);
        orderDetailViews.lLinearListView = (LinearLayout) detailLayout.findViewById(R.id.linear_listview);
    }

    private void bindListeners() {
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // refreshOrderData calls onRefreshComplete in both its success and its error path,
                // which ends the pull gesture unless the activity is already gone.
                refreshOrderData();
            }

            // Pulling up does nothing; only pull-down refresh is handled.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }

        });

        // 配送信息通用
        orderDetailViews.mSendInfoArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Requires a loaded order, because the tracking page needs the current orderId and
                // orderType.
                if (CenterOrderFragment.this.getActivity() != null && orderDetail != null) {
                    openDetailPage();
                }
            }
        });

        // 通用的条目点击
        orderDetailViews.vProductList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (CenterOrderFragment.this.getActivity() != null && orderDetail != null) {
                    // Center orders, and orders without a store code, open the item in the default
                    // shop page by its commodity code. Other orders open the store-specific page,
                    // for example store code "S1" with the item's commodity code. The position
                    // indexes into the adapter's data source.
                    if ("center_order".equals(orderType)
                            || TextUtils.isEmpty(orderDetail.getStoreCode())) {
                        new IntentNavigator(getActivity())
                                .gotoGoodsDetailDefaultShop(((EbuyOrderDetailListAdapter) parent
                                        .getAdapter()).getDataSource().get(position)
                                        .getCommdtyCode());
                        return;
                    }
                    if (orderDetail != null) {
                        // The store-specific page opens only when the order has at least one item;
                        // otherwise the click does nothing.
                        if (orderDetail.getOrderItems() != null
                                && !orderDetail.getOrderItems().isEmpty()) {

                            String storeCode = orderDetail.getStoreCode();
                            String commodityCode = ((EbuyOrderDetailListAdapter) parent.getAdapter())
                                    .getDataSource().get(position).getCommdtyCode();
                            new IntentNavigator(getActivity()).gotoGoodsDetail(storeCode,
                                    commodityCode);

                        }
                    }
                }
            }
        });

        // 在线客服
        orderDetailViews.vContactOnLine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (CenterOrderFragment.this.getActivity() != null && orderDetail != null) {
                    // Yields null for an order with no items, so the consult page opens only when
                    // there is at least one commodity code.
                    String commodityCodes = joinCommodityCodes(orderDetail.getOrderItems());
                    if (!TextUtils.isEmpty(commodityCodes)) {
                        new IntentNavigator(getActivity()).openOrderConsult(
                                (SuningActivity) CenterOrderFragment.this.getActivity(), orderId,
                                orderDetail.getOrderTime(), orderDetail.getPayAmt(),
                                orderDetail.getStatusDesc(), commodityCodes);
                    }
                }
            }

        });

        // 点击商品数量区域时重新绑定商品列表
        orderDetailViews.vLayoutGoodsItemNum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Binds the product list again with the flag set to true; the factory-built view
                // decides what that flag changes.
                if (orderLogic != null) {
                    orderLogic.bindProductList(true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, a fragment opened with a preloaded order draws it on the first resume
        // without a request, and every later resume (such as returning from the payment page)
        // fetches it again. Without a preloaded order every resume fetches.
        if (orderDetail != null && firstResume) {
            firstResume = false;
            initLogic(orderDetail.getStatus());
            return;
        }
        refreshOrderData();
    }

    private void initLogic(String orderStatus) {
        if (getActivity() != null) {
            // The factory picks a view by the status string and passes this fragment as the
            // listener, which routes button taps to the on* methods below.
            orderLogic = OrderDetailViewFactory.createView(orderStatus, orderDetailViews,
                    orderDetail, inflater, getActivity(), this);
            // Passes the type on so the built view can tell center orders from the others.
            orderLogic.setSourceType(orderType);
            orderLogic.bindAll();
        }
    }

    private void openDetailPage() {
        // Opens the tracking page with both the current id and the type, since the id's meaning
        // depends on the type.
        new IntentNavigator(getActivity()).gotoOrderFollowWithType(orderId, orderType);
    }

    private void refreshOrderData() {
        // The loading indicator is hidden in the callbacks, and only while the activity is still
        // alive.
        showLoading();
        // Center orders load through loadOrderDetail, and the others through loadOrderDetailExtra;
        // the two listener types are handled the same way.
        if ("center_order".equals(orderType)) {
            orderService.loadOrderDetail(orderId, new OrderApiClient.OrderDetailResultListener() {
                @Override
                public void onSuccess(OrderDetailData data) {
                    // Once the activity is gone or finishing, the response is dropped without
                    // touching any views.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    hideLoading();
                    applyOrderDetail(data);
                    refreshLayout.onRefreshComplete();
                }

                @Override
                public void onError(int errorCode, String message) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    hideLoading();
                    showToastRes(R.string.pub_get_data_fail_toast);
                    refreshLayout.onRefreshComplete();
                }
            });
        } else {
            orderService.loadOrderDetailExtra(orderId, new OrderApiClient.OrderDetailListener() {
                @Override
                public void onSuccess(OrderDetailData data) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    hideLoading();
                    applyOrderDetail(data);
                    refreshLayout.onRefreshComplete();
                }

                @Override
                public void onError(int errorCode, String message) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    hideLoading();
                    showToastRes(R.string.pub_get_data_fail_toast);
                    refreshLayout.onRefreshComplete();
                }
            });
        }
    }

    /**
     * Stores the fresh order and takes orderId from the response field that matches orderType, so
     * later actions use the id the server returned; the status view is then rebuilt from the new
     * status.
     */
    private void applyOrderDetail(OrderDetailData orderDetail) {
        this.orderDetail = orderDetail;
        if ("center_order".equals(orderType)) {
            orderId = this.orderDetail.getOrderId();
        } else {
            orderId = this.orderDetail.getB2cOrderId();
        }

        if (this.orderDetail != null) {
            initLogic(this.orderDetail.getStatus());
        }
    }

    @Override
    public void onModify() {
        if (getActivity() != null && orderDetail != null) {
            // Opens the order's edit URL in a web view.
            new IntentNavigator(getActivity()).openWebView(orderDetail.getEditOrderUrl());
        }
    }

    @Override
    public void onCancel() {
        if (getActivity() != null) {
            if (orderDetail != null) {
                // 状态为00时弹出取消订单对话框
                if ("00".equalsIgnoreCase(orderDetail.getStatus())) {
                    OrderUtil.showCancelOrderDialog(getActivity(), orderId,
                            orderDetail.getCanCancel(), orderType, new OrderActionCallback() {
                                @Override
                                public void onApply() {
                                    // The finish is skipped when the activity is already gone or
                                    // finishing.
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        getActivity().finish();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                    // 其他状态打开取消页面
                } else if(getActivity() != null && !getActivity().isFinishing()) {
                    new IntentNavigator(getActivity()).openWebView(orderDetail.getPayedCancelUrl());
                }
            }
        }
    }

    @Override
    public void onFollow() {
        if (getActivity() != null && orderDetail != null) {
            openDetailPage();
        }
    }

    @Override
    public void onPay() {
        if (getActivity() != null && orderDetail != null) {
            // Starts payment for the current orderId. On success the order is fetched again so the
            // new status shows; the four-argument failure, cancel and check-success callbacks do
            // nothing.
            new IntentNavigator().startPay(getSuningActivity(), orderId,
                    new PayAssistant.PayListener() {
                        @Override
                        public boolean onPaySuccess(PayAssistant payAssistant) {
                            refreshOrderData();
                            return false;
                        }

                        @Override
                        public void onPayFail(PayAssistant payAssistant, String errorCode,
                                              String errorMsg) {
                            // Shows the error message from the three-argument failure callback as
                            // a toast.
                            showToast(errorMsg);
                        }

                        @Override
                        public void onPayFail(PayAssistant payAssistant, String errorCode,
                                              String errorMsg, Object extra) {
                        }

                        @Override
                        public void onPayCancel(PayAssistant payAssistant) {
                        }

                        @Override
                        public void onPayCheckSuccess(PayAssistant payAssistant) {
                        }
                    });
        }
    }

    @Override
    public void onDelete() {
    }

    @Override
    public void onAfterSales() {
        if(getActivity() != null && !getActivity().isFinishing()) {
            // Opens the after-sales URL from the loaded order in a web view.
            new IntentNavigator(getActivity()).openWebView(orderDetail.getAfterSalesUrl());
        }
    }

    @Override
    public void onConfirmReceive() {
        if (getActivity() != null && orderDetail != null) {
            // Asks for confirmation first: the cancel button does nothing, and the confirm button
            // calls confirmReceive for the current orderId.
            this.showDialog("", getString(R.string.order_comfire_success_dialog_message),
                    getString(R.string.pub_cancel), new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                        }
                    }, getString(R.string.pub_confirm), new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {

                            // 确认完成订单
                            orderService.confirmReceive(orderId,
                                    new NetResultCallback<SuningNetResult>() {
                                        @Override
                                        public void onSuccess(SuningNetResult obj) {
                                            // On success the order is reloaded so the screen shows
                                            // its new state.
                                            refreshAfterConfirm(obj);
                                        }

                                        public void refreshAfterConfirm(SuningNetResult result) {
                                            if (getActivity() == null
                                                    || getActivity().isFinishing()) {
                                                return;
                                            }
                                            refreshOrderData();
                                        }

                                        @Override
                                        public void onFailure(SuningNetResult result) {
                                            if (getActivity() == null
                                                    || getActivity().isFinishing()) {
                                                return;
                                            }
                                            // Shows the server's error message, provided the
                                            // activity is still alive.
                                            showToast(result.getErrorMessage());
                                        }
                                    });
                        }
                    });
        }
    }

    /**
     * 提取商品commoditycode并使用下划线连接
     */
    private String joinCommodityCodes(List<GoodsModel> orderItems) {
        // Null or empty input returns null rather than an empty string, which makes the consult
        // click do nothing.
        if (orderItems == null || orderItems.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (GoodsModel goodsModel : orderItems) {
            sb.append(goodsModel.getCommdtyCode()).append("_");
        }
        // The loop leaves a trailing underscore; for items "A" and "B" the builder holds "A_B_"
        // and becomes "A_B". The list has at least one item here, so there is always a character
        // to remove.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

}
