/*
 * Shows the logged-in user's takeaway cart and lets them change quantities, delete or clear items,
 * and start checkout. Loading goes through loadCartData, which checks the network and the chosen
 * point of interest before refreshCartState queries the cart through CartPresenter. Each result is
 * stored in the presenter, then drawn by updateCartView and updateTotalPrice. Quantity changes
 * wait in pendingUpdates until a countdown on a background HandlerThread posts to updateHandler,
 * which sends them. Checkout errors open CloudErrorPopup, whose buttons either reload the cart or
 * resend the failing items with quantity 1 and retry checkout.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.ui;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.entrance.ui.BaseEntranceFragment;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.NetConnectionUtils;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.common.utils.SystemUtils;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.NetViewListener;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ChoosePoiInfoBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui.ShoppingCartFragment;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.adapter.CartAdapter;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.callback.CartClearCodes;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.cloudError.CloudErrorPopup;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMSettleCartResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowCartResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowErrorInfosResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMUpdateOperationInfo;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.presenter.CartPresenter;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.ui.WMConfirmOrderInfoActivity;
import com.mivaro.service.ebuy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter calls back through onOperation for quantity changes and deletes, and through
 * onCommodityAction for clearing.
 */
public class ShopcartFragment extends BaseEntranceFragment implements CartAdapter.OnOperationListener {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Optional tab title sink; when it is null, tab titles are not updated, and the non-empty
     * branch of updateCartView also skips its broadcast.
     */
    private ShoppingCartFragment.TabTitleCallback tabListener;

    private CartPresenter cartService;
    /**
     * Local copy of the presenter's last response, refreshed in updateCartView and read by
     * updateTotalPrice and showErrorPopup.
     */
    private WMShowCartResponse cartResponse;

    private CartAdapter cartAdapter;

    /**
     * A new thread and handler are made in each onCreateView via initData, and the thread is quit
     * in onDestroyView.
     */
    private HandlerThread countdownThread;
    private Handler countdownHandler;

    /**
     * Holds only the latest batch from the adapter: each onOperation replaces the contents rather
     * than merging, and updateHandler empties it after sending.
     */
    private List<WMUpdateOperationInfo> pendingUpdates = new ArrayList<>();
    /**
     * Ticks left before pending updates are sent; onResume overwrites this start value whenever
     * nothing is pending.
     */
    private int countdownValue = 5000;

    private CloudErrorPopup errorPopup;

    /**
     * Plain holder for the view references, filled once per view in initViews.
     */
    private class CartViews {
        RelativeLayout rootView;
        LinearLayout backLayout;
        TextView editButton;
        PullToRefreshListView cartListView;
        RelativeLayout totalPriceLayout;
        TextView cartNumText;
        TextView balanceText;
        TextView totalPriceText;
        RelativeLayout emptyCartLayout;
        LinearLayout toHomeLayout;
        LinearLayout loadFailLayout;
        Button retryButton;
        LinearLayout networkErrorLayout;
        RelativeLayout netFailLayout;
        RelativeLayout loginAreaLayout;
        TextView loginButton;
        RelativeLayout loadingBgLayout;
    }

    private CartViews views;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_take_away_shop_cart, container, false);
        // initData must run before initViews, because initViews and initAdapter read context and
        // inflater.
        initData();
        initNetListener();
        initViews(view);
        bindListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the idle countdown at 10000 ticks unless updates are pending. At
        // one tick per 600 ms that is about 6000 s before a scheduled submit.
        if (pendingUpdates.isEmpty()) {
            setCountdown(10000);
        }
        // Posts an immediate tick; onPause removed all queued ticks, so resuming starts a single
        // tick chain.
        startCountdown();
        SuningLog.d(tag, " onResume()");
        loadCartData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops ticking while paused, so nothing is sent in the background; pending updates and
        // the countdown value are kept, and onResume continues from them.
        stopCountdown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countdownThread != null) {
            // Ends the looper; queued ticks are dropped, and the next onCreateView builds a fresh
            // thread.
            countdownThread.quit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerNetReceiver in initNetListener.
        unregisterNetReceiver();
    }

    public void setTabListener(ShoppingCartFragment.TabTitleCallback t) {
        tabListener = t;
    }

    /**
     * Public entry used by the host activity on resume.
     */
    public void refreshData(){
        loadCartData();
    }

    private void initData() {
        context = getActivity();
        inflater = LayoutInflater.from(context);
        cartService = SuningApplication.getInstance().getShopService();

        initCountdownThread();
    }

    private void initNetListener() {
        registerNetReceiver();
        setNetViewListener(new NetViewListener() {
            @Override
            public void onNetViewToggle(boolean netState) {
                SuningLog.d(tag, "onNetStateChange---" + netState);
                updateNetState(netState);
            }
        });
    }

    private void updateNetState(boolean netState) {
        // A connected network hides the failure banner, and a lost one shows it.
        int visibility = netState ? View.GONE : View.VISIBLE;
        views.netFailLayout.setVisibility(visibility);
    }

    private void initViews(View contentView) {
        views = new CartViews();
        views.rootView = (RelativeLayout) contentView.findViewById(R.id.root_view);
        views.backLayout = (LinearLayout) contentView.findViewById(R.id.ll_back);
        views.editButton = (TextView) contentView.findViewById(R.id.btn_edit);

        views.cartNumText = (TextView) contentView.findViewById(R.id.cart_num);
        views.balanceText = (TextView) contentView.findViewById(R.id.balance_value);
        views.totalPriceText = (TextView) contentView.findViewById(R.id.total_price);

        views.cartListView = (PullToRefreshListView) contentView.findViewById(R.id.cart_take_away__list);

        views.emptyCartLayout = (RelativeLayout) contentView.findViewById(R.id.empty_cart_layout);
        views.toHomeLayout = (LinearLayout) contentView.findViewById(R.id.to_home_id_area);

        views.loadFailLayout = (LinearLayout) contentView.findViewById(R.id.cart_load_fail);
        views.retryButton = (Button) contentView.findViewById(R.id.cart_retry);

        views.networkErrorLayout = (LinearLayout) contentView.findViewById(R.id.cart_network_error);
        views.netFailLayout = (RelativeLayout) contentView.findViewById(R.id.rel_net_fail);

        views.totalPriceLayout = (RelativeLayout) contentView.findViewById(R.id.total_price_view);

        views.loginAreaLayout = (RelativeLayout) contentView.findViewById(R.id.login_cart_area);
        views.loginButton = (TextView) contentView.findViewById(R.id.btn_cart_login);
        views.loadingBgLayout = (RelativeLayout) contentView.findViewById(R.id.loading_bg_title);

        views.editButton.setText(context.getResources().getString(R.string.clear_all_cart));
        views.editButton.setVisibility(View.GONE);
        // Only pull-down refresh is enabled, so the pull-up callback below never has work to do.
        views.cartListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The two listener fields are set by field initializers during construction, so they are
        // non-null by the time onCreateView runs.
        errorPopup = new CloudErrorPopup(context, deleteErrorClickListener, refreshClickListener);

        LinearLayout headerView = (LinearLayout) contentView.findViewById(R.id.tab_cart_head);
        headerView.setVisibility(View.GONE);
        initAdapter();
    }

    private void initAdapter() {
        cartAdapter = new CartAdapter(context, inflater, this);
        views.cartListView.getRefreshableView().setAdapter(cartAdapter);
    }

    private void bindListeners() {
        views.cartListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadCartData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        views.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCartData();
            }
        });

        views.balanceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkout runs its own login and network checks inside settleCart.
                settleCart();
                statisticsOnClick(EventCodes.takeoutCheckout);
            }
        });

        views.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLogin();
            }
        });

        views.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        views.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the same confirmation path the adapter uses, with the
                // first delete type.
                onCommodityAction(CartClearCodes.DEL_TYPES[0]);
                statisticsOnClick(EventCodes.takeoutClearOutOfStock);
            }
        });

        views.toHomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new IntentNavigator(context).gotoHomeTab();
                statisticsOnClick(EventCodes.takeoutGoShopping);
            }
        });
        views.loadingBgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings();
            }
        });
    }

    public void loadCartData() {
        // Both guards return without touching any view; when the POI check fails, checkPoiInfo has
        // already shown the address-not-served state.
        if (!NetConnectionUtils.isNetworkConnected(context)) {
            SuningLog.d(tag, " net is no use");
            return;
        }

        if (!checkPoiInfo(SuningApplication.getInstance().getPoiService())) {
            SuningLog.d(tag, " queryOrMergeCartData has no poi info");
            return;
        }

        refreshCartState();
    }

    private void refreshCartState() {
        // Logged-out users get no request: the empty layout shows and the tab reads 0 goods.
        if (getUserService2().isLogin()) {
            queryCloudCart();
        } else {
            views.emptyCartLayout.setVisibility(View.VISIBLE);
            String tabTitle = this.context.getString(R.string.wm_goods_num, "0");
            if (tabListener != null) {
                tabListener.setTabTitle(tabTitle, 1);
            }
        }

        // The login prompt shows only while logged out.
        views.loginAreaLayout.setVisibility(getUserService2().isLogin() ? View.GONE : View.VISIBLE);

    }

    private void queryCloudCart() {
        showLoading();
        cartService.queryCart(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                // The spinner and loading view are cleared before the null check, so they stop on
                // failure too.
                views.cartListView.onRefreshComplete();
                hideLoading();
                if (suningNetTask != null && suningNetResult != null) {
                    cartService.setCartResponse((WMShowCartResponse) suningNetResult.getData());
                    updateCartView();
                } else {
                    SuningLog.d(tag, "queryCloudyCart ERROR, RETURN ");
                    // On failure, the view is redrawn from whatever response the presenter already
                    // holds, which may be an earlier cart or null.
                    updateCartView();
                }
            }
        });
    }

    private void updateCartItems(List<WMUpdateOperationInfo> operations) {
        showLoading();

        cartService.updateCart(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                hideLoading();
                // Only success redraws. On failure the list is left unchanged, and a batch taken
                // from pendingUpdates is not resent.
                if (suningNetTask != null && suningNetResult != null) {
                    cartService.setCartResponse((WMShowCartResponse) suningNetResult.getData());
                    updateCartView();
                }
            }
        }, operations);
    }

    private void settleCart() {
        if (!getUserService2().isLogin()) {
            // Logged-out checkout writes a preference flag and opens login instead of calling the
            // server.
            SuningSP.getInstance().putPreferencesVal("settlementFlag", TransactionConstants.applyFlags[1]);
            gotoLogin();
            return;
        }

        // An active and connected NetworkInfo is required; otherwise only a no-network toast
        // appears.
        NetworkInfo network = NetUtils.getActiveNetwork(context);
        if (network != null && network.isConnected()) {
            cartService.checkoutCart(new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                    if (suningNetTask != null && suningNetResult != null) {
                        WMSettleCartResponse cartResponse = (WMSettleCartResponse) suningNetResult.getData();
                        goToConfirmOrder(cartResponse);
                    } else {
                        SuningLog.d(tag, "queryCloudyCart ERROR, RETURN ");
                    }
                }
            });
        } else {
            showToastRes(R.string.network_withoutnet);
        }
    }

    private void goToConfirmOrder(WMSettleCartResponse response) {
        // Returns when the response is missing or the fragment is no longer attached to an
        // activity.
        if (response == null || response.getResult() == null || getActivity() == null) {
            return;
        }
        // Only the exact string "Y" counts as success; the returned cart2No is passed to the order
        // confirmation screen.
        if ("Y".equals(response.getResult().getIsSuccess())) {
            SuningLog.d(tag, "goConfirmOrder: ");
            Intent intent = new Intent();
            intent.putExtra("cart2No", response.getResult().getCart2No());
            intent.setClass(context, WMConfirmOrderInfoActivity.class);
            startActivity(intent);
        } else {
            // A failure with no error entries shows nothing. A non-empty sale exception is toasted
            // instead of opening the popup.
            if (response.getErrorInfos() == null || response.getErrorInfos().size() <= 0) return;

            if(TextUtils.isEmpty(response.getSaleException())){
                showErrorPopup(response.getErrorInfos());
            }else{
                ToastUtil.showMessage(response.getSaleException());
            }
        }
    }

    View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            errorPopup.dismiss();
            // Reloads through refreshCartState, so the network and POI checks of loadCartData are
            // skipped here.
            refreshCartState();
        }
    };

    View.OnClickListener deleteErrorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            errorPopup.dismiss();
            List<WMShowErrorInfosResponse> infos = errorPopup.getErrorInfos();
            if (infos == null || infos.isEmpty()) {
                return;
            }
            // Builds one operation per error entry, each with delete flag "N" and quantity "1",
            // the string parsed and turned back into "1".
            List<WMUpdateOperationInfo> operations = new ArrayList<>();
            for (int i = 0; i < infos.size(); i++) {
                WMUpdateOperationInfo info = new WMUpdateOperationInfo();
                info.setItemNo(infos.get(i).getItemNo());
                info.setDeleteFlag("N");
                info.setTickStatus(TransactionConstants.pushFlags[0]);
                info.setRequestQty(String.valueOf(StringUtils.parseIntByString("1")));
                operations.add(info);
            }

            // A successful update retries checkout straight away; a failure does nothing more.
            cartService.updateCart(new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                    hideLoading();
                    if (suningNetTask != null && suningNetResult != null) {
                        settleCart();
                    }
                }
            }, operations);
        }
    };

    private void showErrorPopup(List<WMShowErrorInfosResponse> infos) {
        errorPopup.setErrorInfos(infos);
        // The popup gets the response last drawn by updateCartView, which is null if the cart has
        // never loaded.
        errorPopup.updateCartInfo(cartResponse);
        errorPopup.showAtLocation(views.rootView, Gravity.BOTTOM, 0, 0);
    }

    public boolean checkPoiInfo(InterestPointService pointService) {
        boolean ready = false;
        ChoosePoiInfoBean poiInfo = pointService.getChoosePoiInfo();
        boolean poiReady = pointService.isPoiReady();
        if (poiReady) {
            // Ready needs a loaded POI, a non-empty POI id and store code, and a store status
            // other than "N". For example, store code "A1" with status "N" gives false and shows
            // the address-not-served state.
            if (!TextUtils.isEmpty(poiInfo.getPoiId()) && !TextUtils.isEmpty(poiInfo.getStoreCode()) && !"N".equals(poiInfo.getStoreStatus())) {
                ready = true;
            } else {
                showAddressNoService();
            }
        } else {
            showAddressNoService();
        }
        return ready;
    }

    private void updateCartView() {
        cartResponse = cartService.getCartResponse();

        // The cart counts as non-empty only when the response and its commodity list exist and
        // hold at least one entry.
        if (cartResponse != null && cartResponse.getCmmdtyInfos() != null && cartResponse.getCmmdtyInfos().size() > 0) {
            String cartCount = TextUtils.isEmpty(cartResponse.getCloudCartQuntity()) ? "0" : cartResponse.getCloudCartQuntity();
            String tabTitle = context.getString(R.string.wm_goods_num, cartCount);

            if (tabListener != null) {
                tabListener.setTabTitle(tabTitle, 1);
                // In this branch the broadcast is sent only when a tab listener is set; the empty
                // branch always sends it.
                sendUpdCartBroadcast("shoppingCart", false, true);
            }

            setSectionVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
            cartAdapter.notifyData(cartResponse);
            updateTotalPrice();
        } else {
            sendUpdCartBroadcast("shoppingCart", false, true);
            String tabTitle = context.getString(R.string.wm_goods_num, "0");
            if (tabListener != null) {
                tabListener.setTabTitle(tabTitle, 1);
                // The stored cloud cart count is cleared only when a tab listener is set.
                SuningSP.getInstance().putPreferencesVal("wm_cloudy_cart_count", "");
            }

            cartAdapter.notifyData(null);
            // Shows the empty layout and hides the total price bar, so checkout cannot be reached.
            setSectionVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        }
    }

    //菜品增减数量的监听
    @Override
    public void onOperation(List<WMUpdateOperationInfo> operations) {
        if (operations != null && !operations.isEmpty()) {
            // Only the first operation is inspected. A delete flag of "Y" or a quantity of "0"
            // opens the confirmation, and on OK that single operation is sent at once through
            // deleteItem.
            if ("Y".equals(operations.get(0).getDeleteFlag()) || "0".equals(operations.get(0).getRequestQty())) {
                showDeleteConfirm(operations.get(0));
                statisticsOnClick(EventCodes.takeoutDelete);
            } else {
                // Replaces any batch not yet sent. With the countdown set to 1, the next tick
                // lowers it to 0 and the tick 600 ms after that sends the batch. For example, if a
                // tick is due in 200 ms, the batch goes out at about 800 ms, which is at most
                // about 1200 ms after the change.
                pendingUpdates.clear();
                pendingUpdates.addAll(operations);
                setCountdown(1);
            }
        }
    }

    @Override
    public void onCommodityAction(String cloudyGoodsType) {
        showClearConfirm(cloudyGoodsType);
        statisticsOnClick(EventCodes.takeoutClearOutOfStock);
    }

    protected void showDeleteConfirm(final WMUpdateOperationInfo info) {
        if (getActivity() == null) return;

        NetworkInfo network = NetUtils.getActiveNetwork(context);
        if (network != null && network.isConnected()) {
            View.OnClickListener onOkListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteItem(info);
                }
            };

            View.OnClickListener onCancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };

            String message = info == null ? context.getString(R.string.shoppingcart_delete_good_prompt) : context.getString(R.string.shoppingcart_delete_good_prompt);
            showDialog(null, message, getResString(R.string.cancel), onCancelListener, getResString(R.string.btn_ok), onOkListener);
        } else {
            showToastRes(R.string.network_withoutnet);
        }
    }

    protected void showClearConfirm(final String cloudyCartDelType) {
        if (getActivity() == null) return;

        NetworkInfo network = NetUtils.getActiveNetwork(context);
        if (network != null && network.isConnected()) {
            View.OnClickListener onOkListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    // Sends the delete type to the server and reloads the cart only on success; a
                    // failure just hides the loading view.
                    cartService.queryCartItem(new SuningNetTask.OnResultListener() {
                        @Override
                        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                            hideLoading();
                            if (suningNetTask != null && suningNetResult != null) {
                                queryCloudCart();
                            }
                        }
                    }, cloudyCartDelType);
                }
            };

            View.OnClickListener onCancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };

            // The first delete type picks the clear-all wording, and any other type picks the
            // partial-clear wording.
            String message = cloudyCartDelType.equals(CartClearCodes.DEL_TYPES[0]) ? context.getString(R.string.clean_all_cart_toast) : context.getString(R.string.clean_cart_toast);
            showDialog(null, message, getResString(R.string.cancel), onCancelListener, getResString(R.string.clean_cart), onOkListener);
        } else {
            showToastRes(R.string.network_withoutnet);
        }
    }

    protected void deleteItem(WMUpdateOperationInfo updateInfo) {
        if (updateInfo != null) {
            List<WMUpdateOperationInfo> operations = new ArrayList<>();
            operations.add(updateInfo);
            updateCartItems(operations);
        }
    }

    private void initCountdownThread() {
        // The thread must be started before getLooper returns a looper the handler can bind to.
        countdownThread = new HandlerThread(tag);
        countdownThread.start();
        countdownHandler = new Handler(countdownThread.getLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                onCountdownTick();
            }
        };
    }

    /**
     * Shares the fragment's monitor with onCountdownTick, because the main thread writes the value
     * while the countdown thread reads and decrements it.
     */
    private synchronized void setCountdown(int val) {
        countdownValue = val;
    }

    private void scheduleCountdown(int time) {
        if (countdownHandler != null) {
            // Uses what 1, the same code that stopCountdown and onCountdownTick remove.
            countdownHandler.sendEmptyMessageDelayed(1, time);
        }
    }

    private synchronized void startCountdown() {
        if (countdownHandler != null) {
            countdownHandler.sendEmptyMessage(1);
        }
    }

    private synchronized void stopCountdown() {
        if (countdownHandler != null) {
            countdownHandler.removeMessages(1);
        }
    }

    // When the countdown reaches zero, the pending quantity updates are submitted on the main thread
    private synchronized void onCountdownTick() {
        if (countdownValue == 0) {
            // Clears any other queued ticks so that only the restarted chain continues. The send
            // is then handed to updateHandler, the keyboard is hidden, and the idle countdown
            // restarts at 10000.
            countdownHandler.removeMessages(1);
            updateHandler.sendEmptyMessage(1);
            SystemUtils.hideImm(getSuningActivity());
            setCountdown(10000);
            startCountdown();
        } else {
            countdownValue = countdownValue - 1;
            // Each non-zero tick takes about 600 ms, so a value of n sends after about n times 600
            // ms.
            scheduleCountdown(600);
        }
    }

    /**
     * With no looper argument, this handler is bound to the looper of the thread that constructs
     * the fragment. updateCartItems and the list access therefore run there.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    if (!pendingUpdates.isEmpty()) {
                        // The list is copied before clearing, so later onOperation calls cannot
                        // change the batch being sent.
                        updateCartItems(new ArrayList<>(pendingUpdates));
                        pendingUpdates.clear();
                    }
                    break;
            }
        }
    };

    private void updateTotalPrice() {

        // Missing head info gives a null price and falls to the disabled branch. A price of
        // "12.50" enables checkout and shows the cart count, while "0.00" or empty shows 0.00 and
        // 0.
        String price = null == cartResponse.getCartHeadInfo() ? null : cartResponse.getCartHeadInfo().getPayAmount();
        if (!TextUtils.isEmpty(price) && !"0.00".equals(price)) {
            views.totalPriceText.setText(getFormattedString(R.string.price_value, new Object[]{price}));
            views.balanceText.setEnabled(true);
            String cartCount = TextUtils.isEmpty(cartResponse.getCloudCartQuntity()) ? "0" : cartResponse.getCloudCartQuntity();
            views.cartNumText.setText(cartCount);
            views.balanceText.setBackgroundResource(R.color.pub_color_FF7C33);
            views.cartNumText.setTextColor(getHostResources().getColor(R.color.white));
        } else {
            views.totalPriceText.setText(getFormattedString(R.string.price_value, new Object[]{"0.00"}));
            views.balanceText.setEnabled(false);
            views.balanceText.setBackgroundResource(R.color.pub_color_EBEBEB);
            views.cartNumText.setText("0");
            views.cartNumText.setTextColor(getHostResources().getColor(R.color.white));
        }
    }

    /**
     * Needs at least five values. Index 1 sets the empty layout, 2 the load failure, 3 the network
     * error and 4 the total price bar. For example, (VISIBLE, GONE, GONE, GONE, VISIBLE) shows the
     * price bar and hides the other three.
     */
    private void setSectionVisibility(int... visibilities) {
        views.emptyCartLayout.setVisibility(visibilities[1]);
        views.loadFailLayout.setVisibility(visibilities[2]);
        views.networkErrorLayout.setVisibility(visibilities[3]);
        views.totalPriceLayout.setVisibility(visibilities[4]);
    }
}
