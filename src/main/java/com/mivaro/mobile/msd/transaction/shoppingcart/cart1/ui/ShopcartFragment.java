/*
 * Runs a two-tab shopping cart screen: tab 0 shows the local cart (a Cart1CloudInfo kept by
 * cartService and drawn by localAdapter) and tab 1 shows the cloud cart (a ShowCartResponse drawn
 * by cloudAdapter). onShow restores the saved tab and refreshes both carts. Each network callback
 * ends in updateLocalView or updateCloudView, which set section visibility, feed the adapter and
 * rebuild the bottom summary bar. Quantity and check edits are batched by a countdown on a
 * background HandlerThread; at zero it posts message 1 to uiHandler, which syncs whichever tab is
 * active. Edit mode is not a field: it is read from the edit button's label, so any code that
 * changes that label switches the mode. Settlement goes through goSettle or onSettleClick to a
 * confirm activity or an error popup.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.ui;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mivaro.mobile.msd.commodity.sxscategory.customview.PinnedHeaderExpandableListView;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshPinnedHeadExpandableListView;
import com.mivaro.mobile.msd.common.custom.view.swipemenulistview.SwipeMenu;
import com.mivaro.mobile.msd.common.custom.view.swipemenulistview.SwipeMenuCreator;
import com.mivaro.mobile.msd.common.custom.view.swipemenulistview.SwipeMenuItem;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.statistics.StatisticsUtil;
import com.mivaro.mobile.msd.common.utils.NetConnectionUtils;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.common.utils.SystemUtils;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.NetViewListener;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ChoosePoiInfoBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.member.info.model.SwitchInfo;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter.CartExpandableAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter.ShoppingCartAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.SettleCartResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowCartResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowCmmdtyInfosResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowErrorInfosResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.UpdateOperationInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager.CartOperations;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudErrorInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudProductInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudSettlt;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1Toast;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network.ClearCartTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.callback.SelectionCallback;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.CloudErrorGoodsPopup;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.ErrorGoodsPopup;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.SettlementPopup;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui.ConfirmExchangeActivity;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui.ConfirmOrderInfoActivity;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;
import com.mivaro.service.ebuy.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车主界面
 */
public class ShopcartFragment extends BaseEntranceFragment implements View.OnClickListener,
        AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener,
        CartExpandableAdapter.CartOperationListener, ShoppingCartAdapter.OnCartItemListener {
    /** context */
    private Context context = SuningApplication.getInstance().getApplicationContext();
    /** ShopCartView */
    public CartViews viewHolder;
    /** 云购物车 */
    private CartExpandableAdapter cloudAdapter;
    /** 本地购物车 */
    private ShoppingCartAdapter localAdapter;
    /** inflater */
    private LayoutInflater inflater;
    /** 本地、易购tab对应字体颜色 */
    private int[] tabTextColors = {R.color.white, R.color.pub_color_FF782D};
    /** 本地、易购tab对应字体背景 */
    private int[] tabBackgrounds = {R.drawable.btn_bg_left_clicked, R.drawable.btn_bg_right_clicked};
    /** 本地、易购tab对应可见性 */
    private int[] tabVisibilities = {View.VISIBLE, View.GONE};
    /** 结算类型选择弹窗 */
    protected SettlementPopup freightPopup;
    /** 是否是首页购物车 */
    private boolean inMainActivity = true;
    /**
     * Latest cloud cart from the server, null until the first cloud load. updateCloudView replaces
     * it, and the cloud summary, the delete confirmation, check-all and the error popup all read
     * it.
     */
    private ShowCartResponse cloudCartResponse;
    /** 变化请求倒计时 */
    private int countdown = 5000;
    /** 商品销售类型 */
    private String salesType = "0";
    /** CartService */
    private CartOperations cartService;
    /**
     * Background thread whose looper runs tickHandler. It is started in initHandler and quit in
     * onDestroyView, so ticks never run on the UI thread.
     */
    private HandlerThread handlerThread;
    /**
     * Runs onCountdownTick on the background thread. onResume starts it and onPause removes its
     * pending messages, so the countdown only advances while the fragment is resumed.
     */
    private Handler tickHandler;
    /**
     * Popup for local settlement errors. Its settle button reruns goSettle("1") and its refresh
     * button reloads the local cart.
     */
    private ErrorGoodsPopup confirmDialog;
    /**
     * Popup for cloud settlement errors. Its buttons either refresh the cloud cart or resubmit the
     * listed items and settle again.
     */
    private CloudErrorGoodsPopup errorDialog;
    /**
     * Time of the last local sync that shouldRequestNow allowed. It is the base of that method's
     * 500 ms throttle.
     */
    private long lastRequestTime;
    /** 当前所选tab */
    private int currentTab = TransactionConstants.indexes[0];
    /**
     * Highest freight per shop code, rebuilt by updateCloudView and passed to cloudAdapter. Each
     * refresh overwrites only the shops in that response, so entries from earlier responses stay
     * in the map.
     */
    private Map<String, String> freightByShop = new HashMap();
    /**
     * Cloud updates waiting for the countdown to reach zero. submitOperations replaces the whole
     * list, so only the most recent batch survives until the flush.
     */
    private List<UpdateOperationInfo> pendingUpdates = new ArrayList();
    /**
     * Bound to the looper of the thread that constructs the fragment, so the flush runs there and
     * not on the tick thread. The only message used is 1, sent by onCountdownTick when the
     * countdown reaches zero.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch runs first. The switch below then acts on the same message, so
            // overriding handleMessage is not needed.
            super.dispatchMessage(msg);
            switch (msg.what) {
            case 1:
                clearFocusOnly();
                if (TransactionConstants.indexes[0] == currentTab) {
                    // 本地购物车
                    refreshAfterHandler();
                } else {
                    // 易购购物车
                    List<UpdateOperationInfo> batch = new ArrayList<UpdateOperationInfo>(pendingUpdates);
                    // The batch is a copy because updateCloudCart hands its list to an
                    // asynchronous request. Clearing the shared list after copying lets
                    // submitOperations refill it without touching the batch in flight.
                    pendingUpdates.clear();
                    updateCloudCart(batch);
                }
                break;
            default:
                break;
            }
        }
    };
    /**
     * Settle anyway from the local error popup. It passes code "1" where the normal path passes
     * "0", and goSettle stores that code on cartService before it settles.
     */
    View.OnClickListener settleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            confirmDialog.dismiss();
            goSettle("1");
        }
    };
    /**
     * Closes the cloud error popup and reloads the cloud cart, merging first when a temporary cart
     * id is stored.
     */
    View.OnClickListener errorRefreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            errorDialog.dismiss();
            refreshCloudyCart();
        }
    };
    /**
     * Turns every item in the cloud error popup into an update with deleteFlag "N", tick status
     * pushFlags[0] and a requested quantity built from "1", sends them in one request, and then
     * runs the settle flow again. Nothing is sent when the popup has no items.
     */
    View.OnClickListener errorDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            errorDialog.dismiss();
            List<ShowErrorInfosResponse> deleteList = errorDialog.getErrorInfos();
            if (deleteList != null && !deleteList.isEmpty()) {
                List<UpdateOperationInfo> infoList = new ArrayList();
                for (int i = 0; i < deleteList.size(); i++) {
                    UpdateOperationInfo updInfo = new UpdateOperationInfo();
                    updInfo.setItemNo(deleteList.get(i).getItemNo());
                    updInfo.setDeleteFlag("N");
                    updInfo.setTickStatus(TransactionConstants.pushFlags[0]);
                    updInfo.setRequestQty("" + StringUtils.parseIntByString("1"));
                    infoList.add(updInfo);
                }
                showLoading();
                // The loading indicator is hidden before the null check, so a failed request does
                // not leave it showing. Only a non-null task and result go on to onSettleClick.
                cartService.requestCartUpdate(new SuningNetTask.OnResultListener() {
                    @Override
                    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                        hideLoading();
                        if (null == task || null == result) {
                            return;
                        }
                        onSettleClick();
                    }
                }, infoList);
            }
        }
    };
    View.OnClickListener confirmRefreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            confirmDialog.dismiss();
            refreshLocalCart();
        }
    };
    /**
     * Builds one swipe action per row: a delete item 85 by 105 dp on a white background. Sizes go
     * through dpToPx so they scale with screen density.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // 创建侧滑删除按钮
        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(context);
            deleteItem.setTitle(R.string.delete);
            deleteItem.setBackground(android.R.color.white);
            deleteItem.setIcon(R.mipmap.icon_cart_del);
            // At a density of 2.0, 85 dp becomes 170 px and 105 dp becomes 210 px.
            deleteItem.setWidth(dpToPx(85));
            deleteItem.setHeight(dpToPx(105));
            menu.addMenuItem(deleteItem);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to its
        // container.
        final View view = inflater.inflate(R.layout.fragment_shop_cart, container, false);
        // The field uses the activity's inflater, not the parameter. It is passed to both adapters
        // and every popup created in initViews.
        this.inflater = LayoutInflater.from(getActivity());
        viewHolder = new CartViews();
        // The network receiver registered here is unregistered in onDestroy, not onDestroyView, so
        // it lasts for the fragment's whole life.
        initNetListener();
        initHandler();
        // Must come before initViews, because initViews shows the back button only when the cart
        // is not inside the main activity.
        checkActivityMode();
        initViews(view);
        return view;
    }

    /**
     * Registers the connectivity receiver and shows or hides the offline banner on every change.
     * It does not reload any cart when the connection returns.
     */
    private void initNetListener() {
        registerNetReceiver();
        setNetViewListener(new NetViewListener() {
            @Override
            public void onNetViewToggle(boolean connected) {
                SuningLog.d(tag, "onNetStateChange---" + connected);
                // Connected hides networkFailLayout and disconnected shows it. No other section
                // changes.
                updateNetState(connected);
            }
        });
    }

    @Override
    public void onSuningEvent(UserEvent event) {
        super.onSuningEvent(event);
    }

    @Override
    public void onShow() {
        super.onShow();
        // 显示时恢复上次所选tab并刷新
        setCurrentTab(SuningSP.getInstance().getPreferencesVal("tab_cart", TransactionConstants.indexes[0]));
        // Both carts are refreshed whatever the selected tab is. Each update method writes its
        // tab's item count to the label before it returns early for an inactive tab, so both
        // counts stay current.
        refreshLocalCart();
        refreshCloudyCart();
        SuningLog.d(tag, " onShow()");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts from 10000 ticks at 600 ms each, so with no edits the next automatic flush is
        // about 100 minutes away. Edits shorten this by setting the countdown to 1.
        setCountdown(10000);
        startTicking();
        SuningLog.d(tag, " onResume()");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops any pending tick so the background thread stops counting while the fragment is
        // paused. onResume restarts it from 10000.
        stopTicking();
        SuningLog.d(tag, " onPause()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the tick looper. A later onCreateView builds a new thread through initHandler.
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches registerNetReceiver in initNetListener.
        unregisterNetReceiver();
    }

    /**
     * The thread is named after the fragment's log tag, and the Handler is built on its looper
     * only after start(), because getLooper needs a running thread.
     */
    private void initHandler() {
        handlerThread = new HandlerThread(tag);
        handlerThread.start();
        tickHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                // The message code is ignored. Any message on this handler, immediate or delayed,
                // counts as one tick.
                onCountdownTick();
            }
        };
    }

    /**
     * 判断是否在首页中显示购物车
     */
    public void checkActivityMode() {
        // With no activity the previous value stays, which at first is true (main activity).
        FragmentActivity activity = getActivity();
        if (null != activity) {
            if (activity instanceof ShopcartActivity) {
                // 独立购物车页
                inMainActivity = false;
            } else {
                // 首页
                inMainActivity = true;
            }
        }
        SuningLog.d(tag, "getData() isMainActiviy: " + inMainActivity);
    }

    /**
     * Synchronized on the fragment, like setCountdown, because ticks run on the background thread
     * while edits set the countdown on the UI thread. Example: after an edit sets 1, the next tick
     * (at most 600 ms away) lowers it to 0 and schedules another tick 600 ms later, which flushes.
     * The edit therefore syncs 0.6 to 1.2 seconds later.
     */
    private synchronized void onCountdownTick() {
        if (countdown == 0) {
            // Removes any other queued tick before the restart, so two tick chains never run side
            // by side.
            tickHandler.removeMessages(1);
            uiHandler.sendEmptyMessage(1);
            // 隐藏软件盘(防止弹出)
            SystemUtils.hideImm(getSuningActivity());
            // Resets to the long idle wait, and startTicking sends an immediate tick that begins
            // the next chain.
            setCountdown(10000);
            startTicking();
        } else {
            // Each non-zero tick lowers the count by one and schedules exactly one follow-up, so
            // only one tick is pending at a time.
            countdown--;
            scheduleTick(600);
        }
    }

    /**
     * applyTabStyle also sets currentTab and saves it, so the assignment here is repeated there.
     */
    private void setCurrentTab(int tab) {
        currentTab = tab;
        applyTabStyle(currentTab);
    }

    /**
     * 刷新本地购物车：已登录时查询用户信息后加载，未登录时查询库存
     */
    public void refreshLocalCart() {
        // Loads the local cart. The flag is written before the checks, so it is set even offline.
        // Without a network it returns silently and leaves the offline banner to the net listener.
        // Without a usable point of interest it shows the no-service state. A logged-in user loads
        // through loadLoginCart; a guest sees the cached cart at once and then gets a stock query.
        SuningSP.getInstance().putPreferencesVal("Shopcart", true);
        if (!NetConnectionUtils.isNetworkConnected(context)) {
            return;
        }
        if (!checkPoiService(SuningApplication.getInstance().getPoiService())) {
            SuningLog.d(tag, " queryOrMergeCartData has no poi info");
            return;
        }
        if (getUserService2().isLogin()) {
            // 已登录
            loadLoginCart();
        } else {
            // 未登录
            refreshLocalView();
            // Runs after the cached cart is drawn, so a guest sees items at once and the view is
            // redrawn when the stock result arrives.
            queryInventoryCart();
        }
    }

    /**
     * 刷新易购购物车
     */
    public void refreshCloudyCart() {
        // When logged in with a non-empty temporary cart id in preferences, requestCartData runs
        // first and queryCloudCart is called only from its callback, so the two steps run in
        // order. A failed first step stops the chain with only a log line.
        boolean isLogin = getUserService2().isLogin();
        if (isLogin && !TextUtils.isEmpty(SuningSP.getInstance().getPreferencesVal("tempCartId", ""))) {
            cartService.requestCartData(new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    if (task == null || result == null) {
                        SuningLog.d(tag, "queryCloudyCart ERROR, RETURN ");
                        return;
                    }
                    queryCloudCart();
                }
            });
        } else {
            queryCloudCart();
        }
    }

    /**
     * Called by refreshCloudyCart, the pull-to-refresh on the cloud list and indirectly by other
     * flows. A null task or result only logs, so the screen keeps its previous state.
     */
    public void queryCloudCart() {
        cartService.requestMergeCart(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (task == null || result == null) {
                    SuningLog.d(tag, "queryCloudyCart ERROR, RETURN ");
                    return;
                }
                // A null payload reaches updateCloudView as null and ends in its empty-cart
                // branch.
                ShowCartResponse respInfo = (ShowCartResponse) result.getData();
                updateCloudView(respInfo);
            }
        });
    }

    /**
     * 检查服务是否开通
     */
    public boolean checkPoiService(InterestPointService poiService) {
        // Returns false and shows the no-service state in two cases: the service is not ready, or
        // the chosen point lacks a poi id or store code, or its store status is "N". Only the
        // ready branch reads poiInfo.
        boolean hasPoi = true;
        ChoosePoiInfoBean poiInfo = poiService.getChoosePoiInfo();
        // 此时未开通服务
        if (!poiService.isPoiReady()) {
            showAddressNoService();
            hasPoi = false;
        } else {
            // 此时未开通服务
            if (TextUtils.isEmpty(poiInfo.getPoiId()) || TextUtils.isEmpty(poiInfo.getStoreCode())
                    || "N".equals(poiInfo.getStoreStatus())) {
                showAddressNoService();
                hasPoi = false;
            }
        }
        return hasPoi;
    }

    @Override
    protected void showAddressNoService() {
        hideLoading();
        // Tag 2 makes the retry button open the delivery address change screen through onRetry.
        // Only loadFailLayout is shown; other sections keep their visibility.
        setErrorState(getResString(R.string.current_address_no_service), getResString(R.string.change_address), 2);
        viewHolder.loadFailLayout.setVisibility(View.VISIBLE);

        SuningLog.d(tag, "---showNotStorageId");
    }

    /**
     * 已登录时加载购物车
     */
    private void loadLoginCart() {
        // Loading is shown first. Every outcome hides it: the user-query failure directly, and the
        // cart callback through onLocalCartLoaded.
        showLoading();
        getUserService2().queryUserInfo(false, new UserService.QueryUserInfoCallback() {
            @Override
            public void onQuerySuccess(UserInfo userInfo) {
                // Runs only after user info is confirmed. Its result data is cast to
                // Cart1CloudInfo and passed on with the success flag. A null task or result is
                // treated as a failure and shows the load-fail section.
                cartService.requestClearCart(new SuningNetTask.OnResultListener() {
                    @Override
                    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                        if (task == null || result == null) {
                            SuningLog.d(tag, "queryOrMerge ERROR, RETURN ");
                            onLocalCartLoaded(null, false);
                            return;
                        }
                        SuningLog.d(tag, "reqCartDataByLogin queryOrMerge " + result.getData());
                        onLocalCartLoaded((Cart1CloudInfo) result.getData(), result.isSuccess());
                    }
                });
            }

            @Override
            public void onQueryFail(int errorCode, String errorMessage) {
                // A failed user query shows the load-fail layout, whose retry tag was set to 0 in
                // initViews unless another state changed it.
                hideLoading();
                showLoadFail();
            }
        });
    }

    /**
     * 未登录时查询库存
     */
    private void queryInventoryCart() {
        // Guest path only. No loading indicator is shown, and an unsuccessful or null result
        // leaves the cached view that refreshLocalCart already drew.
        SuningLog.d(tag, "reqCartDataInventory() ");
        cartService.requestCartSummary(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                SuningLog.d(tag, "reqCartDataInventory() onResult");
                if (task == null || result == null) {
                    SuningLog.d(tag, " onResult ERROR, RETURN");
                    return;
                }
                if (!result.isSuccess()) {
                    return;
                }
                // Draws from cartService's cache, not from the result payload, so the request is
                // expected to refresh that cache before this callback.
                updateLocalView(cartService.getCloudInfo(), true);
            }
        });
    }

    /**
     * 设置倒数值
     */
    private synchronized void setCountdown(int count) {
        // Synchronized with onCountdownTick so a UI-thread edit and a tick cannot interleave on
        // the counter.
        countdown = count;
    }

    private void scheduleTick(int delay) {
        // Guarded because tickHandler exists only after initHandler has run in onCreateView.
        if (tickHandler != null) {
            tickHandler.sendEmptyMessageDelayed(1, delay);
        }
    }

    private synchronized void startTicking() {
        if (tickHandler != null) {
            // Sends an immediate tick, so counting starts without waiting 600 ms.
            tickHandler.sendEmptyMessage(1);
        }
    }

    private synchronized void stopTicking() {
        if (tickHandler != null) {
            // Removes both immediate and delayed ticks.
            tickHandler.removeMessages(1);
        }
    }

    @Override
    public void trackAction(String[] events, String... params) {
        statisticsOnClick(events, params);
    }

    @Override
    public void onQuantityEdit(EditText editText) {
        // Keeps the field being edited, so that a later scroll, product tap or flush can clear its
        // focus and hide the keyboard.
        setFocusedEditText(editText);
    }

    @Override
    public void onProductClick(String commodityComCode) {
        // While a quantity field has focus, the first tap on a product only hides the keyboard and
        // clears focus; a second tap opens the goods detail page.
        if (null != viewHolder && null != viewHolder.focusedEditText && viewHolder.focusedEditText.hasFocus()) {
            // 隐藏键盘 防止弹出
            SystemUtils.hideImm(getSuningActivity());
            viewHolder.focusedEditText.clearFocus();
            return;
        }
        new IntentNavigator(context).gotoGoodsDetailDefaultShop(commodityComCode);
    }

    @Override
    public void onAction(int action, Object object, EditText text) {
        SuningLog.d("cart", " updView: " + action + " , object: " + ((Cart1CloudProductInfo) object));
        // Action codes come from the adapter: 2 quantity edit, 3 delete request, 4 item update, 5
        // settle, 6 refresh after update, 7 clear cart. Other codes are ignored.
        switch (action) {
        case 2:
            // 编辑商品数量
            setFocusedEditText(text);
            // A count of 1 makes the next tick reach zero, so the edit flushes 0.6 to 1.2 seconds
            // later. Meanwhile the summary bar is recomputed at once from the cache.
            setCountdown(1);
            refreshLocalSummary();
            break;
        case 3:
            // 商品删除 confirm
            if (null != object) {
                confirmDeleteLocal((Cart1CloudProductInfo) object);
            }
            break;
        case 4:
            // 更新商品
            if (null != object) {
                updateLocalItem((Cart1CloudProductInfo) object);
            }
            break;
        case 5:
            // 结算 判断登录、网络
            if (null != object) {
                // Stored for goConfirmOrder, which passes it to the confirm page. The click
                // statistic gets "cmmdtyType@" plus this value, for example "cmmdtyType@1".
                salesType = ((Cart1CloudProductInfo) object).salesType;
                goSettle("0");
                // 购物车结算
                statisticsOnClick(EventCodes.shopCheckout,
                        new StringBuffer("cmmdtyType@").append(salesType).toString());
            }
            break;
        case 6:
            // Redraws from the cache and, when logged in, asks for a delayed sync, which
            // shouldRequestNow may still throttle.
            refreshAfterUpdate();
            break;
        case 7:
            // 清空购物车
            onClearCart();
            break;
        default:
            break;
        }
    }

    private void onRetry(int tag) {
        // The tag comes from setErrorState: 0 reloads the local cart, while 1 and 2 both open the
        // address change screen.
        switch (tag) {
        case 0:
            refreshLocalCart();
            break;
        case 1:
            // 开通
            new IntentNavigator(context).gotoReceiveAddrChangeForResult(getActivity());
            break;
        case 2:
            // 修改地址
            new IntentNavigator(context).gotoReceiveAddrChangeForResult(getActivity());
            break;
        default:
            break;
        }
    }

    @Override
    public void onClick(View view) {
        // Every clickable view registered in initViews routes here by id.
        switch (view.getId()) {
        case R.id.ll_back:
            getActivity().finish();
            break;
        case R.id.cart_retry:
            // The cast cannot fail on a missing tag, because initViews calls setErrorState, which
            // sets an Integer tag, before any click can happen.
            onRetry((Integer) view.getTag());
            break;
        case R.id.check_all_product:
            // The checkbox has already toggled when onClick fires, so isChecked is the new state
            // in both this call and the statistic; checked sends "optType@1".
            onCheckAllChanged();
            // 全选或取消全选
            String checkparam = viewHolder.checkAllBox.isChecked() ? "optType@1" : "optType@0";
            statisticsOnClick(isLocalTab() ? EventCodes.shopSelectAll : EventCodes.warehouseSelectAll, checkparam);
            break;
        case R.id.balance_btn:
            onSettleClick();
            // 购物车去结算
            statisticsOnClick(EventCodes.warehouseCheckout);
            break;
        case R.id.check_deleteall_product:
            onDeleteAllCheck();
            break;
        case R.id.btn_edit:
            // 清除已知toast
            resetToast();
            toggleEditMode();
            // 编辑购物车
            statisticsOnClick(isLocalTab() ? EventCodes.shopEdit : EventCodes.warehouseEdit);
            break;
        case R.id.delete_all:
            // A null argument means delete all selected items, not one item.
            if (TransactionConstants.indexes[0] == currentTab) {
                confirmDeleteLocal(null);
            } else {
                confirmDeleteCloud(null);
            }
            // 购物车删除商品
            statisticsOnClick(isLocalTab() ? EventCodes.shopDelete : EventCodes.warehouseDelete);
            break;
        case R.id.to_home_id_area:
            // 回到首页
            new IntentNavigator(context).gotoHomeTab();
            // 购物车去逛逛
            statisticsOnClick(isLocalTab() ? EventCodes.shopGoShopping : EventCodes.warehouseGoShopping);
            break;
        case R.id.store_commdty_type:
            if (TransactionConstants.indexes[1] == currentTab) {
                // Switching only happens from the other tab, so tapping the current tab does not
                // reload it.
                applyTabStyle(TransactionConstants.indexes[0]);
                refreshLocalCart();
            }
            break;
        case R.id.ebuy_commdty_type:
            if (TransactionConstants.indexes[0] == currentTab) {
                applyTabStyle(TransactionConstants.indexes[1]);
                refreshCloudyCart();
            }
            break;
        case R.id.back_top_view:
            viewHolder.backTopView.setVisibility(View.GONE);
            break;
        case R.id.tv_open_vip:
            // 开通VIP
            new IntentNavigator(context).openWebView(getVipUrl());
            StatisticsUtil.trackEventWithParams(EventCodes.shopOpenVip);
            break;
        case R.id.loading_bg_title:
            openSettings();
            break;
        case R.id.btn_cart_login:
            // The login button records applyFlags[0], while goSettle and the cloud settle path
            // record applyFlags[1] before login, so code reading settlementFlag can tell where
            // login started.
            SuningSP.getInstance().putPreferencesVal("settlementFlag", TransactionConstants.applyFlags[0]);
            gotoLogin();
            break;
        default:
            break;
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        SuningLog.d(tag, "onScrollStateChanged onScrollStateChanged=" + scrollState);
        // Any scroll state change hides the keyboard and removes focus from the edited quantity.
        // The list itself also gives up focus.
        clearEditFocus();
        view.clearFocus();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        SuningLog.d(tag, "firstVisibleItem=" + firstVisibleItem + " ,visibleItemCount=" + visibleItemCount
                + " ,totalItemCount=" + totalItemCount);
    }

    /**
     * 初始化View
     *
     */
    private void initViews(View view) {
        // Without an activity nothing is bound, and later code that dereferences viewHolder views
        // would fail. This relies on onCreateView running while the fragment is attached.
        if (null == getActivity()) {
            return;
        }
        // cartService must be set before initLocalList, initCloudList and the popups, because each
        // takes it at construction.
        cartService = SuningApplication.getInstance().getShoppingService();
        // Replaces the holder made in onCreateView with a fresh one that is then filled here.
        viewHolder = new CartViews();

        viewHolder.rootView = view.findViewById(R.id.root_view);
        viewHolder.tabHeadLayout = (LinearLayout) view.findViewById(R.id.tab_cart_head);
        viewHolder.tabHeadLayout.setFitsSystemWindows(true);
        viewHolder.backTopView = (ImageView) view.findViewById(R.id.back_top_view);
        viewHolder.totalPriceLayout = (RelativeLayout) view.findViewById(R.id.total_price_view);
        viewHolder.allDeleteLayout = (RelativeLayout) view.findViewById(R.id.all_delete_view);
        viewHolder.deleteAllLayout = (RelativeLayout) view.findViewById(R.id.delete_all);
        viewHolder.balanceButton = (RelativeLayout) view.findViewById(R.id.balance_btn);
        viewHolder.backLayout = (LinearLayout) view.findViewById(R.id.ll_back);
        viewHolder.backLayout.setVisibility(inMainActivity ? View.GONE : View.VISIBLE);
        viewHolder.backLayout.setOnClickListener(this);
        viewHolder.editButton = (TextView) view.findViewById(R.id.btn_edit);
        viewHolder.editButton.setVisibility(View.GONE);
        viewHolder.editButton.setTextColor(getHostResources().getColor(R.color.pub_color_FF7C33));
        viewHolder.editButton.setOnClickListener(this);
        viewHolder.loadLayout = (LinearLayout) view.findViewById(R.id.ll_shopcart_load);
        viewHolder.loadLayout.setVisibility(View.GONE);
        viewHolder.balanceButton.setOnClickListener(this);
        viewHolder.checkAllBox = (CheckBox) view.findViewById(R.id.check_all_product);
        viewHolder.checkAllText = (TextView) view.findViewById(R.id.all_check_txt);
        viewHolder.checkAllBox.setOnClickListener(this);
        viewHolder.totalPriceText = (TextView) view.findViewById(R.id.total_price);
        viewHolder.freightText = (TextView) view.findViewById(R.id.freight);
        viewHolder.discountText = (TextView) view.findViewById(R.id.discount);
        viewHolder.balanceText = (TextView) view.findViewById(R.id.balance_value);
        viewHolder.deleteValueText = (TextView) view.findViewById(R.id.delete_value);
        viewHolder.emptyCartLayout = (RelativeLayout) view.findViewById(R.id.empty_cart_layout);
        viewHolder.loginCartLayout = (RelativeLayout) view.findViewById(R.id.login_cart_area);
        viewHolder.logonPromptText = (TextView) view.findViewById(R.id.logon_prompt);
        viewHolder.loginButton = (TextView) view.findViewById(R.id.btn_cart_login);
        viewHolder.loginButton.setOnClickListener(this);
        viewHolder.toHomeLayout = (LinearLayout) view.findViewById(R.id.to_home_id_area);
        viewHolder.goHomeText = (TextView) view.findViewById(R.id.goToHome_id);
        viewHolder.toHomeLayout.setOnClickListener(this);
        initLocalList(view);
        initCloudList(view);
        viewHolder.loadFailLayout = (LinearLayout) view.findViewById(R.id.cart_load_fail);
        viewHolder.cartRetryButton = (Button) view.findViewById(R.id.cart_retry);
        viewHolder.errorMessageText = (TextView) view.findViewById(R.id.error_msg);
        viewHolder.cartRetryButton.setOnClickListener(this);
        // Sets the default failure text and retry tag 0, so the retry button reloads the local
        // cart until another state changes the tag.
        setErrorState(getResString(R.string.shopping_load_fail), getResString(R.string.comp_list_retry_text), 0);
        viewHolder.networkErrorLayout = (LinearLayout) view.findViewById(R.id.cart_network_error);
        viewHolder.deleteNumText = (TextView) view.findViewById(R.id.delete_num);
        viewHolder.deleteAllCheckBox = (CheckBox) view.findViewById(R.id.check_deleteall_product);
        viewHolder.deleteAllCheckText = (TextView) view.findViewById(R.id.delete_all_check_txt);
        viewHolder.deleteAllCheckBox.setOnClickListener(this);
        viewHolder.deleteAllLayout.setOnClickListener(this);
        viewHolder.backTopView.setOnClickListener(this);
        // initialize confirm dialog;
        confirmDialog = new ErrorGoodsPopup(context, settleListener, confirmRefreshListener, inflater, null);
        // initialize error dialog;
        errorDialog = new CloudErrorGoodsPopup(context, errorDeleteListener, errorRefreshListener, inflater, cartService);
        viewHolder.networkFailLayout = (RelativeLayout) view.findViewById(R.id.rel_net_fail);
        viewHolder.loadingTitleLayout = (RelativeLayout) view.findViewById(R.id.loading_bg_title);
        viewHolder.loadingTitleLayout.setOnClickListener(this);
        viewHolder.headDivider = view.findViewById(R.id.head_divider_view);
        // 本地商品、云商品
        viewHolder.tabTexts[0] = (TextView) view.findViewById(R.id.store_commdty_type);
        viewHolder.tabTexts[1] = (TextView) view.findViewById(R.id.ebuy_commdty_type);
        viewHolder.tabTexts[0].setOnClickListener(this);
        viewHolder.tabTexts[1].setOnClickListener(this);
        viewHolder.vipLayout = (RelativeLayout) view.findViewById(R.id.rl_vip_view);
        viewHolder.vipSaveText = (TextView) view.findViewById(R.id.tv_vip_price_save);
        viewHolder.openVipText = (TextView) view.findViewById(R.id.tv_open_vip);
        viewHolder.openVipText.setOnClickListener(this);

        // The settlement type popup reports the chosen type through CountChangeListener, which
        // continues the settle flow.
        freightPopup = new SettlementPopup(context, inflater, new CountChangeListener(), cartService);
    }

    private void setErrorState(String promptInfo, String btnText, int tag) {
        // The tag is stored on the button itself and read back as an Integer in onClick, so the
        // text and the action always change together.
        viewHolder.cartRetryButton.setTag(tag);
        viewHolder.errorMessageText.setText(promptInfo);
        viewHolder.cartRetryButton.setText(btnText);
    }

    /**
     * 初始化商家列表
     *
     */
    @SuppressWarnings("unchecked")
    private void initLocalList(View view) {
        // Index 0 of every per-tab array in CartViews is the local cart. applyTabStyle and
        // resetTabs rely on this order.
        viewHolder.listParents[0] = (LinearLayout) view.findViewById(R.id.cart_goods_list_parent);
        // expandable list
        viewHolder.listViews[0] = (PullToRefreshPinnedHeadExpandableListView) view
                .findViewById(R.id.cart_goods_list);
        localAdapter = new ShoppingCartAdapter(context, inflater, getHostResources(), cartService,
                ShopcartFragment.this);
        // Only pull-down refresh is enabled, so onPullUpToRefresh stays empty.
        viewHolder.listViews[0].setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        viewHolder.listViews[0].getRefreshableView().setAdapter(localAdapter);
        viewHolder.listViews[0].getRefreshableView()
                .setPinnedGroupClickListener(this, false);
        viewHolder.listViews[0].setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener<PinnedHeaderExpandableListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderExpandableListView> refreshView) {
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderExpandableListView> refreshView) {
                SuningLog.d(tag, " onRefresh() queryOrMergeCartData");
                // In edit mode or while the empty-cart layout shows, the pull is ended at once
                // without a request. onRefreshComplete is needed to dismiss the spinner.
                if (isEditMode() || viewHolder.emptyCartLayout.getVisibility() != View.GONE) {
                    viewHolder.listViews[0].onRefreshComplete();
                    return;
                }
                refreshLocalCart();
            }
        });
        // 列表滚动监听
        viewHolder.listViews[0].getRefreshableView()
                .setOnScrollListener(ShopcartFragment.this);
    }

    /**
     * 初始化易购商品列表
     *
     * @param view
     */
    @SuppressWarnings("unchecked")
    private void initCloudList(View view) {
        // Index 1 is the cloud cart. Unlike the local list, no scroll listener is attached here,
        // so scrolling this list does not clear edit focus.
        viewHolder.listParents[1] = (LinearLayout) view.findViewById(R.id.cloudy_cart_goods_list_parent);
        // expandable list
        viewHolder.listViews[1] = (PullToRefreshPinnedHeadExpandableListView) view
                .findViewById(R.id.cloudy_cart_goods_list);
        cloudAdapter = new CartExpandableAdapter(context, inflater, ShopcartFragment.this, cartService);
        viewHolder.listViews[1].setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        viewHolder.listViews[1].getRefreshableView().setAdapter(cloudAdapter);
        viewHolder.listViews[1].getRefreshableView()
                .setPinnedGroupClickListener(this, false);
        viewHolder.listViews[1].setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener<PinnedHeaderExpandableListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderExpandableListView> refreshView) {
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderExpandableListView> refreshView) {
                SuningLog.d(tag, " onRefresh() queryOrMergeCartData");
                if (isEditMode() || viewHolder.emptyCartLayout.getVisibility() != View.GONE) {
                    viewHolder.listViews[1].onRefreshComplete();
                    return;
                }
                // Pull-to-refresh calls queryCloudCart directly and skips the temporary cart merge
                // step in refreshCloudyCart.
                queryCloudCart();
            }
        });
    }

    /**
     * 更新本地购物车商品
     *
     */
    protected void updateLocalItem(Cart1CloudProductInfo info) {
        // A guest's change is saved and drawn locally with no request. A logged-in user needs a
        // network, then the change is saved to the cache and an immediate, throttled sync is
        // requested.
        boolean isLogin = getUserService2().isLogin();
        if (!isLogin) {
            cartService.saveCloudProduct(info);
            updateLocalView(cartService.getCloudInfo(), true);
            return;
        }
        NetworkInfo netinfo = NetUtils.getActiveNetwork(context);
        if (netinfo == null || !netinfo.isConnected()) {
            showToastRes(R.string.network_withoutnet);
            return;
        }
        // Saving before the request matters: requestCloudUpdate sends nothing unless cartService
        // holds pending values.
        cartService.saveCloudProduct(info);
        requestCloudUpdate(false);
        // A null info comes from the delete-all confirmation. Resetting the label leaves edit mode
        // after the request has been sent.
        if (info == null) {
            viewHolder.editButton.setText(R.string.shoppingcart_edit_prompt);
        }
    }

    /**
     * 更新易购购物车商品
     */
    protected void updateCloudItem(UpdateOperationInfo info) {
        // A null info means delete all: the operation list is built from the whole cached cloud
        // cart. Otherwise a one-item list is sent. Both send a request at once, with no countdown.
        if (info == null) {
            updateCloudCart(cartService.buildUpdateOperations(cloudCartResponse));
        } else {
            List<UpdateOperationInfo> itemList = new ArrayList();
            itemList.add(info);
            updateCloudCart(itemList);
        }
    }

    private boolean isEditMode() {
        // Edit mode is true exactly when the edit button shows the finish-edit text. Every method
        // that sets that label therefore enters or leaves edit mode.
        return getResString(R.string.shoppingcart_finish_edit_prompt).equals(viewHolder.editButton.getText());
    }

    private void updateNetState(boolean connected) {
        // The banner is visible only while disconnected.
        int visibility = connected ? View.GONE : View.VISIBLE;
        viewHolder.networkFailLayout.setVisibility(visibility);
    }

    private int dpToPx(int dp) {
        // The float from applyDimension is truncated by the cast. For example, 85 dp at density
        // 1.5 gives 127.5, then 127 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getHostResources().getDisplayMetrics());
    }

    private void setSectionVisibility(int... visibleSections) {
        // 0 - loadLayout, 2 - emptyCartLayout, 3 - loadFailLayout, 4 - networkErrorLayout,
        // 5 - editButton, 6 - totalPriceLayout, 7 - allDeleteLayout
        viewHolder.loadLayout.setVisibility(visibleSections[0]);

        // Reads fixed positions from the array, so callers must pass at least eight values.
        // Position 1 and anything after position 7 are read by nothing here, so the ninth value
        // some callers add has no effect.
        viewHolder.emptyCartLayout.setVisibility(visibleSections[2]);
        viewHolder.loadFailLayout.setVisibility(visibleSections[3]);
        viewHolder.networkErrorLayout.setVisibility(visibleSections[4]);
        viewHolder.editButton.setVisibility(visibleSections[5]);
        viewHolder.totalPriceLayout.setVisibility(visibleSections[6]);
        viewHolder.allDeleteLayout.setVisibility(visibleSections[7]);
    }

    private void requestCloudUpdate(boolean isDelay) {
        // Every request goes through the 500 ms throttle. A rejected call is dropped, not queued,
        // but its pending values stay in cartService for the next accepted request.
        if (!shouldRequestNow()) {
            SuningLog.d(tag, "onPoiEvent() isDelay: " + isDelay + " not request");
            return;
        }
        cartService.requestCartWithFlag(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (task == null || result == null) {
                    SuningLog.d(tag, "cloudUpdate ERROR, RETURN ");
                    return;
                }
                onCloudUpdated((Cart1CloudInfo) result.getData(), result.isSuccess());
            }
        }, isDelay);
    }

    public boolean shouldRequestNow() {
        // Example: a request accepted at t=0 ms blocks one at t=300, while one at t=700 passes
        // because 700 − 0 > 500. The timestamp moves only when a request is allowed.
        boolean shouldRequest = System.currentTimeMillis() - lastRequestTime > 500;
        // With no pending cart values there is nothing to send, whatever the time.
        boolean hasUpdates = cartService.getCartValues().size() > 0;
        if (shouldRequest && hasUpdates) {
            lastRequestTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * 刷新本地购物车界面
     *
     */
    private void updateLocalView(Cart1CloudInfo orders, boolean isEdit) {
        SuningLog.d("test", "updateView");
        // 刷新底部条购物车数量
        sendUpdCartBroadcast("shoppingCart", false, true);
        viewHolder.tabTexts[0].setText(context.getString(R.string.small_goods_num,
                TextUtils.isEmpty(cartService.buildFlagParam(false)) ? "0" : cartService.buildFlagParam(false)));
        // Nothing more is drawn while the cloud tab is active. The cached data is drawn on the
        // next switch or refresh.
        if (TransactionConstants.indexes[1] == currentTab) {
            return;
        }
        // The cart counts as non-empty only when the merged product list has items. A null orders
        // or null list shows the empty layout.
        if (orders != null && orders.getMergeProductInfoList() != null && orders.getMergeProductInfoList().size() > 0) {
            boolean isEditMode = isEditMode();
            orders.getProducts().size();
            // Here the delete bar is shown at position 7, but updateLocalSummary runs right after
            // and hides it outside edit mode, so the summary sets its final state.
            setSectionVisibility(new int[] { View.GONE, View.VISIBLE, View.GONE, View.GONE,
                    View.GONE, View.VISIBLE, View.VISIBLE,
                    View.VISIBLE, isEditMode ? View.VISIBLE : View.GONE });
            // Must run before showLocalError, which reads the toast state updated here.
            checkProductErrors(orders.getProducts());
            updateLocalSummary(orders, isEditMode);
            showLocalError(orders);
            updateVipView(true, getUserService2().isLogin(),
                    TransactionConstants.enabledFlags[1].equals(getVipFlag(orders)), getVipPriceSave(orders));
            viewHolder.listViews[0].onRefreshComplete();
            localAdapter.updateData(orders.getProducts(), orders.getMergeProductInfoList(), isEditMode,
                    isEdit, getVipFlag(orders));
            if (viewHolder.listViews[0].getRefreshableView().getCount() <= 0) {
                return;
            }
            // Every group is expanded, and onGroupClick consumes group clicks, so groups stay
            // open.
            int groupCount = viewHolder.listViews[0].getRefreshableView().getCount();
            // 刷新后显示所有子列表
            for (int i = 0; i < groupCount; i++) {
                viewHolder.listViews[0].getRefreshableView().expandGroup(i);
            }
            viewHolder.listViews[0].setVisibility(View.VISIBLE);
        } else {
            // With an empty cart the VIP strip is always hidden.
            updateVipView(false, false, false, "");
            // 显示购物车空
            setSectionVisibility(new int[] { View.GONE, View.GONE, View.VISIBLE,
                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE });
            // editButton 以及 empty layout visibility setting.
            viewHolder.listViews[0].setVisibility(View.GONE);
            // An empty cart also forces the fragment out of edit mode, because edit mode is read
            // from this label.
            viewHolder.editButton.setText(R.string.shoppingcart_edit_prompt);
            viewHolder.listParents[0].setVisibility(tabVisibilities[1]);
        }
        // Shown for guests in both branches, so a guest always sees the login prompt.
        viewHolder.loginCartLayout.setVisibility(getUserService2().isLogin() ? View.GONE : View.VISIBLE);
    }

    private void updateVipView(boolean updated, boolean isLogin, boolean isVip, String save) {
        // Hidden unless the call is an update for a logged-in user whose parsed saving is above
        // zero. A VIP sees the saving text only. A non-VIP sees the saving and an open link, and
        // the strip stays visible only while the "MY_VIP" switch reports isOpen "1". Example:
        // saving "3.50", logged in, not VIP, switch closed gives a hidden strip.
        if (updated) {
            if (isLogin) {
                if (Cart2Util.parseDouble(save) > 0) {
                    viewHolder.vipLayout.setVisibility(View.VISIBLE);
                    viewHolder.openVipText.setVisibility(View.GONE);
                } else {
                    viewHolder.vipLayout.setVisibility(View.GONE);
                    return;
                }
                if (isVip) {
                    viewHolder.vipSaveText.setText(getString(R.string.open_vip_price_save, save));
                } else {
                    viewHolder.vipSaveText.setText(getString(R.string.not_open_vip_price_save, save));
                    viewHolder.openVipText.setVisibility(View.VISIBLE);
                    boolean canOpenVip = false;
                    SwitchInfo info = SuningApplication.getInstance().getSwitchService().getSwitchInfo("MY_VIP");
                    if (info != null && "1".equals(info.getIsOpen())) {
                        canOpenVip = true;
                    }
                    viewHolder.vipLayout.setVisibility(canOpenVip ? View.VISIBLE : View.GONE);
                }
            } else {
                viewHolder.vipLayout.setVisibility(View.GONE);
            }
        } else {
            viewHolder.vipLayout.setVisibility(View.GONE);
        }
    }

    private void updateCloudView(ShowCartResponse orders) {
        // Hides the loading indicator from any caller that showed it, then caches the response
        // even when it is null. The count is stored in preferences before the tab check, so it is
        // saved whichever tab is active.
        hideLoading();
        cloudCartResponse = orders;
        String num = cartService.buildCartIdParam(cloudCartResponse);
        SuningSP.getInstance().putPreferencesVal("cloudy_cart_count", num);

        // 刷新底部条购物车数量
        sendUpdCartBroadcast("shoppingCart", false, true);
        viewHolder.tabTexts[1].setText(context.getString(R.string.ebuy_goods_num,
                TextUtils.isEmpty(cartService.buildCartIdParam(cloudCartResponse)) ? "0" : cartService
                        .buildCartIdParam(cloudCartResponse)));
        // While the local tab is active only the count and label change, and the list is drawn on
        // the next switch.
        if (TransactionConstants.indexes[0] == currentTab) {
            return;
        }
        if (cloudCartResponse != null && cloudCartResponse.getCmmdtyInfos() != null
                && cloudCartResponse.getCmmdtyInfos().size() > 0) {
            // Collects shop codes in order of first appearance, with the map used as a seen-set,
            // so each shop gets one group in the order its items arrive. Items without detail info
            // are skipped.
            List<String> shopCodeList = new ArrayList<String>();
            Map<String, String> shopcodeMap = new HashMap<String, String>();
            for (int i = 0; i < cloudCartResponse.getCmmdtyInfos().size(); i++) {
                ShowCmmdtyInfosResponse cmmdtyInfo = cloudCartResponse.getCmmdtyInfos()
                        .get(i);
                if (cmmdtyInfo != null && cmmdtyInfo.getMainCmmdtyInfo() != null
                        && cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                    String code = cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getShopCode();
                    if (!shopcodeMap.containsKey(code)) {
                        shopcodeMap.put(code, code);
                        shopCodeList.add(code);
                    }
                }
            }
            List<List<ShowCmmdtyInfosResponse>> child = new ArrayList<List<ShowCmmdtyInfosResponse>>();
            List<ShowCmmdtyInfosResponse> expiredCmmdtyInfos = new ArrayList<ShowCmmdtyInfosResponse>();
            // For each shop, gathers its items whose status equals expiredFlags[1] and keeps the
            // largest parsed freight among them. Example: parsed freights 5 then 8 give 8. A shop
            // with no such items gets freight "0" and no group.
            for (int m = 0; m < shopCodeList.size(); m++) {
                List<ShowCmmdtyInfosResponse> cmmdtyInfos = new ArrayList<ShowCmmdtyInfosResponse>();
                int freightAmount = 0;
                for (int j = 0; j < orders.getCmmdtyInfos().size(); j++) {
                    ShowCmmdtyInfosResponse cmmdtyInfo = orders.getCmmdtyInfos().get(j);
                    if (cmmdtyInfo != null && cmmdtyInfo.getMainCmmdtyInfo() != null
                            && cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                        String shopCode = cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getShopCode();
                        String cmmdtyStatus = cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo()
                                .getCmmdtyStatus();
                        String amount = cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getFreightAmount();
                        String checkStatus = cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getTickStatus();
                        // The less-than-or-equal test against a running value that starts at 0
                        // keeps the maximum.
                        if (shopCode.equals(shopCodeList.get(m)) && TransactionConstants.expiredFlags[1].equals(cmmdtyStatus)
                                && freightAmount <= StringUtil.parseIntByString(StringUtil.formatPrice3(amount))) {
                            freightAmount = StringUtil.parseIntByString(StringUtil.formatPrice3(amount));
                        }
                        if (shopCode.equals(shopCodeList.get(m)) && TransactionConstants.expiredFlags[1].equals(cmmdtyStatus)) {
                            cmmdtyInfos.add(cmmdtyInfo);
                        }
                        // Items with status expiredFlags[0] are gathered only during the first
                        // shop's pass, so each is added once whatever shop it belongs to. They
                        // form one trailing group after all shop groups.
                        if (m == 0 && TransactionConstants.expiredFlags[0].equals(cmmdtyStatus)) {
                            expiredCmmdtyInfos.add(cmmdtyInfo);
                        }
                    }
                }
                // 记录各店铺运费
                freightByShop.put(shopCodeList.get(m), String.valueOf(freightAmount));
                // Only shops with at least one item get a group, so group positions can differ
                // from positions in shopCodeList.
                if (cmmdtyInfos.size() > 0) {
                    child.add(cmmdtyInfos);
                }
            }
            // The trailing group is added only when it has items.
            if (expiredCmmdtyInfos.size() > 0) {
                child.add(expiredCmmdtyInfos);
            }
            boolean isEditMode = isEditMode();
            // In edit mode the price bar is hidden and the delete bar stays hidden here until
            // updateCloudSummary shows it. Outside edit mode the price bar is visible.
            setSectionVisibility(new int[] { View.GONE, View.VISIBLE, View.GONE, View.GONE,
                    View.GONE, View.VISIBLE, isEditMode ? View.GONE : View.VISIBLE,
                    View.GONE, isEditMode ? View.VISIBLE : View.GONE });
            viewHolder.listViews[1].onRefreshComplete();
            cloudAdapter.setData(orders, child, freightByShop, isEditMode);
            if (viewHolder.listViews[1].getRefreshableView().getCount() <= 0) {
                return;
            }
            int groupCount = viewHolder.listViews[1].getRefreshableView().getCount();
            // 刷新后显示所有子列表
            for (int i = 0; i < groupCount; i++) {
                viewHolder.listViews[1].getRefreshableView().expandGroup(i);
            }

            // Reached only when the list has rows. With no rows the summary bar keeps its earlier
            // content.
            updateCloudSummary(isEditMode);
        } else {
            // Empty cloud cart: the list parent is hidden, the empty layout is shown and edit mode
            // ends through the label.
            viewHolder.listParents[1].setVisibility(tabVisibilities[1]);
            // 显示购物车空
            setSectionVisibility(new int[] { View.GONE, View.GONE, View.VISIBLE,
                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE });
            viewHolder.editButton.setText(R.string.shoppingcart_edit_prompt);
        }
        viewHolder.loginCartLayout.setVisibility(getUserService2().isLogin() ? View.GONE : View.VISIBLE);
        updateVipView(false, false, false, "");
    }

    private void checkProductErrors(List<Cart1CloudProductInfo> products) {
        // Updates the adapter's toast record for the product it refers to. optSign "1" marks it
        // normal when the quantity equals the one recorded; optSign "0" marks it normal unless the
        // item's error code equals the constant shown. The scan stops at the first null item or
        // empty item number, so later items are not checked.
        if (products == null || products.size() <= 0) {
            return;
        }
        int size = products.size();
        for (int i = 0; i < size; i++) {
            Cart1CloudProductInfo info = products.get(i);
            // break, not continue: items after a bad entry are skipped.
            if (info == null || TextUtils.isEmpty(info.itemNo)) {
                break;
            }
            if (localAdapter.toastInfo == null) {
                localAdapter.toastInfo = new Cart1Toast();
            }
            // Only the product whose item number matches the recorded one changes the flag. With a
            // fresh Cart1Toast nothing may match.
            if (info.itemNo.equals(localAdapter.toastInfo.itemNo)) {
                if ("1".equals(localAdapter.toastInfo.optSign)) {
                    localAdapter.toastInfo.normal = info.getQuantity() == localAdapter.toastInfo.quantity;
                } else {
                    if ("0".equals(localAdapter.toastInfo.optSign)) {
                        localAdapter.toastInfo.normal = !"CSC-22-0003".equals(info.errorCode);
                    }
                }
            }
        }
    }

    private void refreshLocalSummary() {
        // Used during quantity editing to redraw only the bottom bar from the cache. Without a
        // cached cart nothing changes.
        Cart1CloudInfo orders = cartService.getCloudInfo();
        if (null == orders) {
            return;
        }
        updateLocalSummary(orders, isEditMode());
    }

    /**
     * 更新底部数量, 金额
     *
     */
    private void updateLocalSummary(Cart1CloudInfo orders, boolean isEditMode) {
        // Edit mode shows the delete bar and its select-all state. Normal mode shows the check-all
        // box, freight and reduction line, total and settle button.
        if (isEditMode) {
            viewHolder.allDeleteLayout.setVisibility(View.VISIBLE);
            viewHolder.deleteAllCheckBox.setEnabled(true);
            viewHolder.deleteAllCheckBox.setChecked(orders.editCheck());
            viewHolder.deleteAllCheckText.setTextColor(viewHolder.deleteAllCheckBox.isChecked() ? getHostResources()
                    .getColor(R.color.pub_color_FF7C33) : getHostResources().getColor(R.color.pub_color_444444));
            // The enabled state set here is overwritten by the branch below, which decides whether
            // delete is enabled.
            viewHolder.deleteAllLayout.setEnabled(orders.editHasCheck());
            String promotionStr = cartService.getStoreCode();
            if (promotionStr == null) {
                viewHolder.deleteNumText.setText(getFormattedString(R.string.choose_goods, 0));
                viewHolder.deleteAllLayout.setEnabled(false);
                viewHolder.deleteAllLayout.setBackgroundResource(R.color.pub_color_EBEBEB);
                viewHolder.deleteValueText.setTextColor(getHostResources().getColor(R.color.pub_color_999999));
            } else {
                viewHolder.deleteNumText.setText(promotionStr);
                viewHolder.deleteAllLayout.setEnabled(true);
                viewHolder.deleteAllLayout.setBackgroundResource(R.color.pub_color_EC4E19);
                viewHolder.deleteValueText.setTextColor(getHostResources().getColor(R.color.white));
            }
        } else {
            viewHolder.allDeleteLayout.setVisibility(View.GONE);
            // A cart whose items cannot be checked disables check-all and forces it unchecked, so
            // isChecked cannot report true for it.
            if (orders.canntCheck()) {
                viewHolder.checkAllBox.setEnabled(false);
                viewHolder.checkAllBox.setChecked(false);
            } else {
                viewHolder.checkAllBox.setEnabled(true);
                viewHolder.checkAllBox.setChecked(orders.isChecked());
            }
            viewHolder.checkAllText.setTextColor(viewHolder.checkAllBox.isChecked() ? getHostResources().getColor(
                    R.color.pub_color_FF7C33) : getHostResources().getColor(R.color.pub_color_444444));
            viewHolder.totalPriceText.setVisibility(View.VISIBLE);
            viewHolder.balanceButton.setVisibility(View.VISIBLE);
            viewHolder.totalPriceLayout.setVisibility(View.VISIBLE);
            // The temporary cart id is cleared before being read back, so the value used below is
            // whatever cartService returns after the clear.
            cartService.setTempCartId("");
            String tempCartId = cartService.getTempCartId();
            String totalMjMoney = "0";
            String totalDeliveryFree = "0";
            if (getUserService2().isLogin()) {
                if (orders != null) {
                    totalMjMoney = StringUtil.formatPrice(orders.getManJianAmount());
                    totalDeliveryFree = orders != null && StringUtil.parseIntByString(orders.getDeliveryAmount()) > 0 ? StringUtil
                            .formatPrice(orders.getDeliveryAmount()) : "0";
                } else if (tempCartId != null) {
                    totalMjMoney = "0";
                    totalDeliveryFree = "0";
                }
                viewHolder.freightText.setText(getFormattedString(R.string.cost_free_fare_trans, totalDeliveryFree, totalMjMoney));
            }
            viewHolder.freightText.setVisibility(getUserService2().isLogin() ? View.VISIBLE : View.GONE);
            viewHolder.discountText.setText("");
            if (tempCartId != null) {
                // Total = encodeParam("") parsed as a number minus the full-reduction amount.
                // Example: "100.00" and "20.00" give 80.0, then formatted.
                String mTotalAmountString = String.valueOf(StringUtil.getDoubleFromStr(
                        cartService.encodeParam(""))
                        - StringUtil.getDoubleFromStr(totalMjMoney));
                viewHolder.totalPriceText.setText(context.getString(R.string.price_value,
                        StringUtil.formatePrice(mTotalAmountString)));
                viewHolder.balanceButton.setEnabled(true);
                viewHolder.balanceButton.setBackgroundColor(context.getResources().getColor(R.color.pub_color_FF7C33));
                viewHolder.balanceText.setText(context.getString(R.string.cart_settle_num, tempCartId));
                viewHolder.balanceText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                viewHolder.totalPriceText.setText(context.getString(R.string.price_value, "0.00"));
                viewHolder.balanceButton.setEnabled(false);
                viewHolder.balanceButton.setBackgroundColor(context.getResources().getColor(R.color.pub_color_EBEBEB));
                viewHolder.balanceText.setText(context.getString(R.string.cart_settle_num, "0"));
                viewHolder.balanceText.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
            }
        }
    }

    /**
     * 更新底部数量, 金额
     *
     */
    private void updateCloudSummary(boolean isEditMode) {
        // Requires a cached cloud cart. Without one the bar keeps its previous content.
        if (cloudCartResponse == null) {
            return;
        }
        if (isEditMode) {
            viewHolder.allDeleteLayout.setVisibility(View.VISIBLE);
            viewHolder.deleteAllCheckBox.setEnabled(true);
            viewHolder.deleteAllCheckBox.setChecked(cloudCartResponse.editCheck());
            viewHolder.deleteAllCheckText.setTextColor(viewHolder.deleteAllCheckBox.isChecked() ? getHostResources()
                    .getColor(R.color.pub_color_FF7C33) : getHostResources().getColor(R.color.pub_color_444444));
            viewHolder.deleteAllLayout.setEnabled(cloudCartResponse.editHasCheck());
            String promotionStr = cartService.buildPromotionParam(cloudCartResponse);
            if (promotionStr == null) {
                viewHolder.deleteNumText.setText(getFormattedString(R.string.choose_goods, 0));
                viewHolder.deleteAllLayout.setEnabled(false);
                viewHolder.deleteAllLayout.setBackgroundResource(R.color.pub_color_EBEBEB);
                viewHolder.deleteValueText.setTextColor(getHostResources().getColor(R.color.pub_color_999999));
            } else {
                viewHolder.deleteNumText.setText(promotionStr);
                viewHolder.deleteAllLayout.setEnabled(true);
                viewHolder.deleteAllLayout.setBackgroundResource(R.color.pub_color_EC4E19);
                viewHolder.deleteValueText.setTextColor(getHostResources().getColor(R.color.white));
            }
        } else {
            viewHolder.allDeleteLayout.setVisibility(View.GONE);
            if (cloudCartResponse.canntCheck()) {
                viewHolder.checkAllBox.setEnabled(false);
                viewHolder.checkAllBox.setChecked(false);
            } else {
                viewHolder.checkAllBox.setEnabled(true);
                viewHolder.checkAllBox.setChecked(cloudCartResponse.isChecked());
            }
            viewHolder.checkAllText.setTextColor(viewHolder.checkAllBox.isChecked() ? getHostResources().getColor(
                    R.color.pub_color_FF7C33) : getHostResources().getColor(R.color.pub_color_444444));
            viewHolder.totalPriceText.setVisibility(View.VISIBLE);
            viewHolder.balanceButton.setVisibility(View.VISIBLE);
            // The payable amount comes from the cart head. A missing head, empty amount or "0.00"
            // shows a zero total and disables settling.
            String mTotalAmount = cloudCartResponse.getCartHeadInfo() == null ? null : cloudCartResponse
                    .getCartHeadInfo().getPayAmount();
            if (!TextUtils.isEmpty(mTotalAmount) && !"0.00".equals(mTotalAmount)) {
                viewHolder.totalPriceText.setText(getFormattedString(R.string.price_value, mTotalAmount));
                viewHolder.balanceButton.setEnabled(true);
                viewHolder.balanceButton.setBackgroundResource(R.color.pub_color_FF7C33);
                viewHolder.balanceText.setText(getFormattedString(R.string.cart_settle_num, cartService.buildSettlementParam(cloudCartResponse)));
                viewHolder.balanceText.setTextColor(getHostResources().getColor(R.color.white));
            } else {
                viewHolder.totalPriceText.setText(getFormattedString(R.string.price_value, "0.00"));
                viewHolder.balanceButton.setEnabled(false);
                viewHolder.balanceButton.setBackgroundResource(R.color.pub_color_EBEBEB);
                viewHolder.balanceText.setText(getFormattedString(R.string.cart_settle_num, "0"));
                viewHolder.balanceText.setTextColor(getHostResources().getColor(R.color.pub_color_999999));
            }
            String fare = mTotalAmount;
            // The freight line follows whether a payable amount exists, not the fee itself. An
            // empty or "0.00" delivery fee shows the free-freight text.
            if (fare != null) {
                viewHolder.freightText.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(cloudCartResponse.getCartHeadInfo().getDeliveryFeeAmount())
                        || "0.00".equals(cloudCartResponse.getCartHeadInfo().getDeliveryFeeAmount())) {
                    viewHolder.freightText.setText(getResString(R.string.free_fare));
                } else {
                    viewHolder.freightText.setText(String.format(
                            getResString(R.string.cloud_deliveryFeeAmount),
                            StringUtil.formatPrice2(cloudCartResponse.getCartHeadInfo()
                                    .getDeliveryFeeAmount() != null ? cloudCartResponse.getCartHeadInfo()
                                    .getDeliveryFeeAmount() : "")));
                }

            } else {
                viewHolder.freightText.setVisibility(View.GONE);
            }
            // The discount text is cleared when the head, the promotion amount or its value is
            // missing, empty or "0.00".
            if (cloudCartResponse.getCartHeadInfo() == null
                    || TextUtils.isEmpty(cloudCartResponse.getCartHeadInfo().getPromotionAmount())
                    || "0.00".equals(cloudCartResponse.getCartHeadInfo().getPromotionAmount())) {
                viewHolder.discountText.setText("");
            } else {
                viewHolder.discountText.setText(String.format(
                        getResString(R.string.discount),
                        StringUtil.formatPrice(cloudCartResponse.getCartHeadInfo()
                                .getPromotionAmount() != null ? cloudCartResponse.getCartHeadInfo()
                                .getPromotionAmount() : "")));
            }
        }
    }

    private void showLocalError(Cart1CloudInfo orders) {
        // The error is picked using the adapter's toast record, so checkProductErrors must update
        // that record first. A null error shows nothing; an empty message falls back to the
        // generic "not all products" text.
        Cart1CloudErrorInfo errorInfo = orders.getErrorInfo(localAdapter != null ? localAdapter.toastInfo : null);
        if (errorInfo == null || context == null) {
            return;
        }
        String message = !TextUtils.isEmpty(errorInfo.errorMessage) ? errorInfo.errorMessage : getResString(R.string.product_not_all);
        ToastUtil.showMessage(context, message);
    }

    public String getVipFlag(Cart1CloudInfo orders) {
        // Both VIP getters return an empty string when the cart or its head is missing.
        if (orders != null && orders.headInfo != null) {
            return orders.headInfo.isVip;
        }
        return "";
    }

    public String getVipPriceSave(Cart1CloudInfo orders) {
        if (orders != null && orders.headInfo != null) {
            return orders.headInfo.vipPriceSave;
        }
        return "";
    }

    /**
     * 删除本地购物车商品前确认
     *
     */
    protected void confirmDeleteLocal(final Cart1CloudProductInfo info) {
        // Needs an attached activity and a live network before the dialog appears. A null info
        // asks to delete every selected item and includes a value from cartService in the text.
        // Confirming runs updateLocalItem with the same info; cancelling does nothing.
        if (getActivity() == null) {
            return;
        }
        NetworkInfo netinfo = NetUtils.getActiveNetwork(context);
        if (netinfo == null || !netinfo.isConnected()) {
            showToastRes(R.string.network_withoutnet);
            return;
        }
        View.OnClickListener OKListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLocalItem(info);
            }
        };
        View.OnClickListener CancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        // The cancel listener is empty because the dialog closes itself; only the OK path changes
        // data.
        showDialog(null, info == null ? getFormattedString(R.string.shoppingcart_delete_good_tips,
                cartService.getCartId()) : context.getString(R.string.shoppingcart_delete_good_prompt),
                getResString(R.string.cancel), CancelListener, getResString(R.string.btn_ok), OKListener);
    }

    /**
     * 删除易购购物车商品前确认
     *
     */
    protected void confirmDeleteCloud(final UpdateOperationInfo info) {
        // Same guards as the local version. Confirming runs updateCloudItem, where a null info
        // deletes using the whole cached cloud cart.
        if (getActivity() == null) {
            return;
        }
        NetworkInfo netinfo = NetUtils.getActiveNetwork(context);
        if (netinfo == null || !netinfo.isConnected()) {
            showToastRes(R.string.network_withoutnet);
            return;
        }
        View.OnClickListener OKListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCloudItem(info);
            }
        };
        View.OnClickListener CancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        showDialog(null, info == null ? context.getString(R.string.shoppingcart_delete_good_tips,
                cartService.buildAddressParam(cloudCartResponse)) : context
                .getString(R.string.shoppingcart_delete_good_prompt), getResString(R.string.cancel), CancelListener,
                getResString(R.string.btn_ok), OKListener);
    }

    /**
     * 清空无效购物车
     *
     */
    protected void confirmClearCart() {
        // After confirmation, a logged-in user clears the invalid items on the server and reloads
        // on success or sees a failure toast. A guest has the local cart released and redrawn.
        if (getActivity() == null) {
            return;
        }
        NetworkInfo netinfo = NetUtils.getActiveNetwork(context);
        if (netinfo == null || !netinfo.isConnected()) {
            showToastRes(R.string.network_withoutnet);
            return;
        }
        View.OnClickListener OKListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is read when OK is tapped, not when the dialog opened.
                if (getUserService2().isLogin()) {
                    showLoading();
                    ClearCartTask task = new ClearCartTask();
                    task.initParams();
                    task.setOnResultListener(new SuningNetTask.OnResultListener() {
                        @Override
                        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                            hideLoading();
                            if (result != null && result.isSuccess()) {
                                // 刷新数据
                                refreshLocalCart();
                            } else {
                                ToastUtil.showMessage(context.getResources().getString(R.string.clear_cmmdty_fail));
                            }
                        }
                    });
                    task.execute();
                } else {
                    // The guest path needs no network once confirmed, but the network check above
                    // still runs first.
                    cartService.releaseCart();
                    refreshLocalCart();
                }
            }
        };
        View.OnClickListener CancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        showDialog(null,
                context.getString(R.string.clean_uneffect_cart_toast),
                getResString(R.string.cancel), CancelListener,
                getResString(R.string.clean_cart), OKListener);

    }

    private void onLocalCartLoaded(final Cart1CloudInfo orders, boolean isOk) {
        hideLoading();
        // The cache is saved before refreshLocalView reads it, so the view shows the fresh data.
        // Any failure shows the load-fail section.
        if (isOk) {
            cartService.saveCloudInfo(orders);
            refreshLocalView();
        } else {
            showLoadFail();
        }
    }

    private void refreshLocalView() {
        updateLocalView(cartService.getCloudInfo(), false);
    }

    /**
     * 本地购物车更新后的回调处理
     */
    private void onCloudUpdated(Cart1CloudInfo orders, boolean isOk) {
        // Pending values are cleared only on success, so a failed sync keeps them for the next
        // accepted request. Clearing them also makes shouldRequestNow refuse until new edits
        // arrive.
        if (isOk) {
            cartService.getCartValues().clear();
            cartService.saveCloudInfo(orders);
            refreshLocalView();
        } else {
            showLoadFail();
        }
    }

    private void showLoadFail() {
        // Shows only the load-fail section (position 3) and hides loading, empty, network error,
        // edit button and both bottom bars.
        setSectionVisibility(new int[] { View.GONE, View.GONE, View.GONE,
                View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE });
    }

    /**
     * 去结算，本地购物车：判断
     *
     */
    private void goSettle(String code) {
        // The code is stored on cartService before any check, even when the flow then goes to
        // login. A guest has settlementFlag set to applyFlags[1] before login.
        cartService.setStoreCode(code);
        if (getUserService2().isLogin()) {
            NetworkInfo netinfo = NetUtils.getActiveNetwork(context);
            if (netinfo == null || !netinfo.isConnected()) {
                showToastRes(R.string.network_withoutnet);
                return;
            }
            requestSettle();
        } else {
            SuningSP.getInstance().putPreferencesVal("settlementFlag", TransactionConstants.applyFlags[1]);
            gotoLogin();
        }
    }

    /**
     * 点击去结算，判断登录、网络
     *
     */
    private void onSettleClick() {
        // On the local tab a logged-in user with network goes to the type choice in
        // showFreightPopup; a guest goes to login without a settlement flag. On the cloud tab a
        // count request decides through goCloudConfirm.
        if (isLocalTab()) {
            boolean isLogin = getUserService2().isLogin();
            if (isLogin) {
                NetworkInfo netinfo = NetUtils.getActiveNetwork(context);
                if (netinfo == null || !netinfo.isConnected()) {
                    showToastRes(R.string.network_withoutnet);
                    return;
                }
                showFreightPopup();
            } else {
                gotoLogin();
            }
        } else {
            boolean isLogin = getUserService2().isLogin();
            if (isLogin) {
                NetworkInfo netinfo = NetUtils.getActiveNetwork(context);
                if (netinfo == null || !netinfo.isConnected()) {
                    showToastRes(R.string.network_withoutnet);
                    return;
                }
                // A null task or result only logs; the user gets no message.
                cartService.requestCartCount(new SuningNetTask.OnResultListener() {
                    @Override
                    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                        if (task == null || result == null) {
                            SuningLog.d(tag, "queryCloudyCart ERROR, RETURN ");
                            return;
                        }
                        SettleCartResponse data = (SettleCartResponse) result.getData();
                        goCloudConfirm(data);
                    }
                });
            } else {
                SuningSP.getInstance().putPreferencesVal("settlementFlag", TransactionConstants.applyFlags[1]);
                gotoLogin();
            }
        }
    }

    /**
     * 一般商品和积分兑换商品同时存在时，需要选择结算商品类型
     */
    private void showFreightPopup() {
        // 判断有无一般商品和积分商品
        boolean hasNormal = cartService.isValidCode("0");
        boolean hasIntegral = cartService.isValidCode("1");
        // With only one item type, the temporary cart id is set to it and settlement goes on at
        // once. With neither type nothing happens. Only a cart holding both types shows the popup.
        if (!hasNormal || !hasIntegral) {
            if (hasNormal) {
                cartService.setTempCartId("0");
                goSettle("0");
            } else if (hasIntegral) {
                cartService.setTempCartId("1");
                goSettle("0");
            }
            return;
        }
        // The popup shows the cached delivery amount when it is positive, and "0" otherwise when a
        // temporary cart id is available.
        String tempCartId = cartService.getTempCartId();
        Cart1CloudInfo cacheData = cartService.getCloudInfo();
        if (cacheData != null && StringUtil.parseIntByString(cacheData.getDeliveryAmount()) > 0) {
            freightPopup.setFreight(getFormattedString(R.string.cost_free_trans,
                    StringUtil.formatPrice(cacheData.getDeliveryAmount())));
        } else if (tempCartId != null) {
            freightPopup.setFreight(getFormattedString(R.string.cost_free_trans, "0"));
        }
        freightPopup.showAtLocation(viewHolder.rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 去结算, 本地购物车：a)主商品数量判定，b)结算请求
     *
     */
    private void requestSettle() {
        // 必要数据检查
        if (cartService.getCartCount() == -1) {
            // A count of -1 means nothing is selected for settlement, so the user is told to
            // select items first.
            showToastRes(R.string.shoppingcart_balance_not_check_prompt);
            return;
        }
        boolean isLogin = getUserService2().isLogin();
        if (!isLogin) {
            return;
        }
        // Loading is shown only after the login check, and every callback path hides it first.
        showLoading();
        cartService.requestCartWithIds(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                hideLoading();
                if (task == null || result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    // 进入确认页
                    goConfirmOrder();
                    return;
                }
                // Error code 0 shows the server message or a generic one. Other codes read a
                // Cart1CloudSettlt: a non-empty error list opens the error popup with its
                // supportSettleTwice value; otherwise its message or the generic text is toasted.
                if (result.getErrorCode() == 0) {
                    String mErrorMessage = TextUtils.isEmpty(result.getErrorMessage()) ? getResString(R.string.settle_error)
                            : result.getErrorMessage();
                    showToast(mErrorMessage);
                } else {
                    String mTile = getResString(R.string.cart1_balance_head_info);
                    if (result.getData() == null) {
                        showToast(getResString(R.string.settle_error));
                    } else {
                        Cart1CloudSettlt mCart1MergeSettlt = (Cart1CloudSettlt) result
                                .getData();
                        List<Cart1CloudErrorInfo> errorInfos = new ArrayList<Cart1CloudErrorInfo>();
                        String errorInfo = "";
                        if (mCart1MergeSettlt != null) {
                            errorInfos = mCart1MergeSettlt.errorInfoList;
                            errorInfo = mCart1MergeSettlt.getMsg();
                        }
                        if (errorInfos != null && !errorInfos.isEmpty()) {
                            showErrorDialog(mTile, errorInfos, mCart1MergeSettlt.supportSettleTwice);
                        } else {
                            showToast(TextUtils.isEmpty(errorInfo) ? getResString(R.string.settle_error)
                                            : errorInfo);
                        }
                    }
                }
            }
        }, "", "");
    }

    /**
     * Passes the sales type stored by settle action 5, which stays "0" until that action sets it.
     */
    private void goConfirmOrder() {
        if (getActivity() == null) {
            return;
        }
        SuningLog.d(tag, "goConfirmOrder: ");
        Intent intent = new Intent();
        intent.putExtra("commdtyType", salesType);
        intent.setClass(context, ConfirmOrderInfoActivity.class);
        startActivity(intent);
    }

    /**
     * "Y" opens the exchange confirm page with the returned cart2 number. Otherwise a non-empty
     * error list shows the sale exception as a toast when there is one, or opens the cloud error
     * popup. Any other response does nothing.
     */
    private void goCloudConfirm(SettleCartResponse order) {
        if (order == null || order.getResult() == null || getActivity() == null) {
            return;
        }
        if ("Y".equals(order.getResult().getIsSuccess())) {
            SuningLog.d(tag, "goCloudyConfirmOrder: ");
            Intent intent = new Intent();
            intent.putExtra("cart2No", order.getResult().getCart2No());
            intent.setClass(context, ConfirmExchangeActivity.class);
            startActivity(intent);
        } else if (order.getErrorInfos() != null && order.getErrorInfos().size() > 0) {
            if (TextUtils.isEmpty(order.getSaleException())) {
                showCloudErrors(order.getErrorInfos());
            } else {
                ToastUtil.showMessage(order.getSaleException());
            }
        }
    }

    /**
     * The popup receives the current local products, the errors and the settle-twice value. It is
     * shown only when showCloudErrors reports something to display.
     */
    private void showErrorDialog(String title, List<Cart1CloudErrorInfo> errors, String tip) {
        confirmDialog.setProductInfos(localAdapter.getProducts());
        confirmDialog.setCloudErrors(errors);
        confirmDialog.setSource(tip);
        if (confirmDialog.showCloudErrors(title)) {
            confirmDialog.showAtLocation(viewHolder.rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The popup gets the cached cloud cart so it can match errors to items.
     */
    private void showCloudErrors(List<ShowErrorInfosResponse> errors) {
        errorDialog.setErrorInfos(errors);
        errorDialog.updateCartInfo(cloudCartResponse);
        errorDialog.showAtLocation(viewHolder.rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Action 6 from the adapter: redraw, then a delayed sync for logged-in users.
     */
    private void refreshAfterUpdate() {
        updateLocalView(cartService.getCloudInfo(), true);
        if (getUserService2().isLogin()) {
            requestCloudUpdate(true);
        }
    }

    /**
     * Local tab: all items are flagged through cartService, redrawn and synced when logged in.
     * Cloud tab: one operation per item with tick "1" or "0" goes to submitOperations, which runs
     * it through the countdown. Nothing happens without a cached cloud cart.
     */
    private void onCheckAllChanged() {
        if (isLocalTab()) {
            cartService.setTempCartId("");
            boolean checked = viewHolder.checkAllBox.isChecked();
            boolean isEditMode = isEditMode();
            cartService.setCartFlags(checked, isEditMode);
            updateLocalView(cartService.getCloudInfo(), true);
            if (getUserService2().isLogin()) {
                requestCloudUpdate(true);
            }
        } else {
            if (cloudCartResponse == null) {
                return;
            }
            // The checkbox has already toggled, so "1" means everything is being selected.
            String checked = viewHolder.checkAllBox.isChecked() ? "1" : "0";
            submitOperations(cloudCartResponse.getOperationInfos("", checked));
        }
    }

    /**
     * Selects or clears every item for deletion. The local tab changes cached flags; the cloud tab
     * changes only the cached response and redraws it, with no request.
     */
    private void onDeleteAllCheck() {
        if (TransactionConstants.indexes[0] == currentTab) {
            boolean checked = viewHolder.deleteAllCheckBox.isChecked();
            cartService.setTempCartId("");
            cartService.setCartFlags(checked, true);
            updateLocalView(cartService.getCloudInfo(), false);
        } else {
            boolean checked = viewHolder.deleteAllCheckBox.isChecked();
            cloudCartResponse.setEditCheck(checked);
            updateCloudView(cloudCartResponse);
        }
    }

    /**
     * Leaving edit mode on the local tab sends pending changes at once, throttled, and hides the
     * keyboard. Entering edit mode sets the finish label before redrawing, because the views read
     * the mode from that label.
     */
    private void toggleEditMode() {
        if (isEditMode()) {
            viewHolder.editButton.setText(R.string.shoppingcart_edit_prompt);
            if (isLocalTab()) {
                if (cartService.getCartValues().size() > 0) {
                    requestCloudUpdate(false);
                    updateLocalView(cartService.getCloudInfo(), true);
                } else {
                    updateLocalView(cartService.getCloudInfo(), false);
                }
                SystemUtils.hideImm(getSuningActivity());
            } else {
                updateCloudView(cloudCartResponse);
            }
        } else {
            // The label must change before the update calls, or they would still draw the normal
            // mode.
            viewHolder.editButton.setText(R.string.shoppingcart_finish_edit_prompt);
            if (TransactionConstants.indexes[0] == currentTab) {
                updateLocalView(cartService.getCloudInfo(), false);
            } else {
                updateCloudView(cloudCartResponse);
            }
        }
    }

    /**
     * A fresh record has no item number, so no product matches in checkProductErrors until the
     * adapter records a new operation.
     */
    private void resetToast() {
        if (localAdapter != null) {
            localAdapter.toastInfo = new Cart1Toast();
        }
    }

    /**
     * Runs from the UI-thread flush on the local tab. Outside edit mode it redraws and asks for a
     * delayed sync; in edit mode it only redraws, leaving changes pending until edit mode ends.
     */
    private void refreshAfterHandler() {
        if (!isEditMode()) {
            updateLocalView(cartService.getCloudInfo(), true);
            if (getUserService2().isLogin()) {
                requestCloudUpdate(true);
            }
        } else {
            updateLocalView(cartService.getCloudInfo(), false);
        }
    }

    /**
     * The VIP page address is the configured web base plus a fixed route.
     */
    private String getVipUrl() {
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(UrlConfig.webBaseUrl).append("/#/vip/cart3");
        return urlBuffer.toString();
    }

    @Override
    public String getPagerStatistics() {
        return getFormattedString(R.string.statistics_title_shopcart1, getPoiId());
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the open popup in the order error, confirm, settlement type, and counts as
        // handled. Only when none is showing does the base fragment decide.
        boolean handled = true;
        if (null != errorDialog && errorDialog.isShowing()) {
            errorDialog.dismiss();
        } else if (null != confirmDialog && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        } else if (null != freightPopup && freightPopup.isShowing()) {
            freightPopup.dismiss();
        } else {
            handled = super.onBackPressed();
        }
        return handled;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes group clicks, so groups expanded after a refresh cannot be
        // collapsed by tapping.
        return true;
    }

    private void setFocusedEditText(EditText editText) {
        // A null field is ignored, so the previous one stays stored.
        if (null != viewHolder && null != editText) {
            viewHolder.focusedEditText = editText;
        }
    }

    private void clearEditFocus() {
        // Acts only when the stored field still has focus, and then also hides the keyboard.
        if (null != viewHolder && null != viewHolder.focusedEditText && viewHolder.focusedEditText.hasFocus()) {
            // 隐藏键盘 防止弹出
            SystemUtils.hideImm(getSuningActivity());
            viewHolder.focusedEditText.clearFocus();
        }
    }

    /**
     * Used by the flush. It clears focus without hiding the keyboard, and clearFocus on a field
     * that is not focused has no effect.
     */
    private void clearFocusOnly() {
        if (null != viewHolder && null != viewHolder.focusedEditText) {
            viewHolder.focusedEditText.clearFocus();
        }
    }

    /**
     * 切换tab
     */
    private void applyTabStyle(int tab) {
        // tab indexes the two-element arrays directly, so it must be 0 or 1. The choice is saved
        // for onShow, and resetting the label always leaves edit mode on a tab switch.
        currentTab = tab;
        // 更新购物车页面tab对应值
        SuningSP.getInstance().putPreferencesVal("tab_cart", currentTab);
        viewHolder.editButton.setText(R.string.shoppingcart_edit_prompt);
        resetTabs();
        // Selected style: the tab's own background and the white text colour. resetTabs has
        // already given both tabs the unselected style.
        viewHolder.tabTexts[tab].setBackgroundResource(tabBackgrounds[tab]);
        viewHolder.listViews[tab].setVisibility(tabVisibilities[0]);
        viewHolder.listParents[tab].setVisibility(tabVisibilities[0]);
        viewHolder.tabTexts[tab].setTextColor(getHostResources().getColor(tabTextColors[0]));
        viewHolder.deleteAllCheckText.setTextColor(getHostResources().getColor(R.color.pub_color_444444));
    }

    /**
     * reset tabs
     */
    private void resetTabs() {
        // Puts both tabs in the unselected state: transparent background, orange text, lists and
        // their parents hidden. applyTabStyle then shows the chosen one.
        viewHolder.tabTexts[0].setBackgroundResource(R.color.transparent);
        viewHolder.tabTexts[1].setBackgroundResource(R.color.transparent);
        viewHolder.listViews[0].setVisibility(tabVisibilities[1]);
        viewHolder.listViews[1].setVisibility(tabVisibilities[1]);
        viewHolder.listParents[0].setVisibility(tabVisibilities[1]);
        viewHolder.listParents[1].setVisibility(tabVisibilities[1]);
        viewHolder.tabTexts[0].setTextColor(getHostResources().getColor(tabTextColors[1]));
        viewHolder.tabTexts[1].setTextColor(getHostResources().getColor(tabTextColors[1]));
    }

    // 购物车views
    public class CartViews {
        /**
         * Holds every view found in initViews, with the two-element arrays indexed by tab (0
         * local, 1 cloud). focusedEditText is private, but the outer fragment can still read and
         * write it because this is an inner class.
         */
        View rootView;
        LinearLayout tabHeadLayout;// 购物车tab head layout
        TextView[] tabTexts = new TextView[2]; // 本地商品、易购商品
        PullToRefreshPinnedHeadExpandableListView[] listViews = new PullToRefreshPinnedHeadExpandableListView[2];
        LinearLayout[] listParents = new LinearLayout[2]; // 购物车列表父布局
        LinearLayout backLayout; // 返回键
        LinearLayout loadLayout; // 正在加载layout
        Button cartRetryButton; // 重试
        TextView errorMessageText; // 错误信息
        ImageView backTopView; // 返回顶部view
        TextView editButton; // 编辑
        TextView deleteValueText; // 删除
        RelativeLayout emptyCartLayout;// 购物车空
        RelativeLayout loginCartLayout;// 购物车需要登录
        RelativeLayout networkFailLayout;// 网络未连接 Layout
        LinearLayout loadFailLayout;// 数据加载失败Layout
        TextView logonPromptText;
        TextView loginButton;
        TextView goHomeText;
        RelativeLayout loadingTitleLayout;
        // 结算条 / 删除 总体layout
        RelativeLayout totalPriceLayout; // 结算总体布
        TextView freightText; // 运费
        TextView discountText; // 优惠
        TextView totalPriceText; // 总价
        RelativeLayout balanceButton; // 结算
        TextView balanceText; // 结算数量
        CheckBox checkAllBox; // 全选
        TextView checkAllText;
        LinearLayout toHomeLayout;
        LinearLayout networkErrorLayout; // 网络错误layout
        RelativeLayout allDeleteLayout; // 删除条整体布局
        CheckBox deleteAllCheckBox; // 全选按钮
        TextView deleteAllCheckText;
        TextView deleteNumText; // 数量
        RelativeLayout deleteAllLayout; // 删除按钮区域

        View headDivider; // 空白隔离view
        // 开通VIP
        RelativeLayout vipLayout;
        TextView vipSaveText, openVipText;
        // 输入框
        private EditText focusedEditText;
    }

    // 结算类型选择回调
    private class CountChangeListener implements SelectionCallback {
        /**
         * The chosen type becomes the temporary cart id as a string; type 1 gives "1". Settlement
         * then continues with code "0".
         */
        @Override
        public void onSelected(int type) {
            cartService.setTempCartId(String.valueOf(type));
            goSettle("0");
        }
    }

    @Override
    public void submitOperations(List<UpdateOperationInfo> itemList) {
        // An empty list only redraws the cached cloud cart. A first item marked for deletion, by
        // deleteFlag "Y" or quantity "0", opens a confirmation for that item only. Any other list
        // replaces the pending batch and sets the countdown to 1, so the flush sends it 0.6 to 1.2
        // seconds later.
        if (itemList == null || itemList.isEmpty()) {
            updateCloudView(cloudCartResponse);
            return;
        }
        // Only the first item is checked, so a deletion later in the list does not trigger the
        // dialog.
        if ("Y".equals(itemList.get(0).getDeleteFlag()) || "0".equals(itemList.get(0).getRequestQty())) {
            confirmDeleteCloud(itemList.get(0));
        } else {
            // Replacing, not appending, means two quick edits inside one countdown send only the
            // second list.
            pendingUpdates.clear();
            pendingUpdates.addAll(itemList);
            setCountdown(1);
        }
    }

    /**
     * Shows loading and sends the list at once. A result with a non-null task and result is cast
     * to ShowCartResponse and fully redraws the cloud tab.
     */
    private void updateCloudCart(List<UpdateOperationInfo> itemList) {
        showLoading();
        cartService.requestCartUpdate(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                hideLoading();
                if (task == null || result == null) {
                    return;
                }
                updateCloudView((ShowCartResponse) result.getData());
            }
        }, itemList);
    }

    /**
     * True when the current tab equals indexes[0], the local cart.
     */
    private boolean isLocalTab() {
        return TransactionConstants.indexes[0] == currentTab;
    }

    /**
     * Action 7 from the adapter goes straight to the clear confirmation.
     */
    private void onClearCart() {
        confirmClearCart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Drops system-window fitting while hidden and restores it when shown, then asks for
        // insets to be applied again so the header padding updates at once.
        if (viewHolder.tabHeadLayout != null) {
            if (hidden) {
                viewHolder.tabHeadLayout.setFitsSystemWindows(false);
            } else {
                viewHolder.tabHeadLayout.setFitsSystemWindows(true);
            }
            ViewCompat.requestApplyInsets(viewHolder.tabHeadLayout);
        }
        super.onHiddenChanged(hidden);
    }

}
