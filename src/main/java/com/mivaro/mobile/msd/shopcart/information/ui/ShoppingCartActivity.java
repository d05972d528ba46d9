/*
 * Runs the shopping cart screen: it loads the cart, lists its products, lets the user check, edit,
 * delete and settle them, and sends the user to login, address or order screens. A cart query goes
 * out through CartOperationManager with mHandler, and results come back as message codes to
 * handleMessage. Each result handler stores the Cart1CloudInfo in the CartManager singleton, then
 * redraws through refreshCartView and showCartInfo, which switch six screen sections and the
 * bottom bar. Edit mode exists only as the edit button's text. A HandlerThread keeps reposting a
 * message to itself between onResume and onPause.
 */
package com.mivaro.mobile.msd.shopcart.information.ui;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.utils.NetUtils;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.common.callback.ActivityCallbackRegistry;
import com.mivaro.mobile.msd.common.callback.AddressCallback;
import com.mivaro.mobile.msd.home.model.AddressInfo;
import com.mivaro.mobile.msd.host.location.util.ToastUtil;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.myebuy.addressmanager.ui.ReceiveAddrChangeListActivity;
import com.mivaro.mobile.msd.shopcart.information.callback.CartLoadCallback;
import com.mivaro.mobile.msd.shopcart.information.logical.CartManager;
import com.mivaro.mobile.msd.shopcart.information.logical.CartOperationManager;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudErrorInfo;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudInfo;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudProductInfo;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1Toast;
import com.mivaro.mobile.msd.shopcart.submit.ui.ConfirmOrderInfoActivity;
import com.mivaro.mobile.msd.statistics.StatisticsConstants;
import com.mivaro.mobile.msd.utils.DialogUtils;
import com.mivaro.mobile.msd.utils.PasswordValidator;
import com.mivaro.mobile.msd.utils.SuningFunctionUtils;
import com.mivaro.mobile.msd.view.swipemenulistview.SwipeMenuItemListener;
import com.mivaro.mobile.msd.view.swipemenulistview.SwipeMenuListView;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.statistics.StatisticsProcessor;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives clicks and scroll events, address changes through AddressCallback, cart load results
 * through CartLoadCallback, and row actions through onCartAction.
 */
public class ShoppingCartActivity extends BaseFragmentActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        AddressCallback, CartLoadCallback, ActivityCallback {

    /**
     * Also names the worker HandlerThread.
     */
    static final String TAG = ShoppingCartActivity.class.getSimpleName();

    /**
     * Set to the CartManager singleton in initViews. It holds the current cart info, the pending
     * cloud operations and the bottom bar texts.
     */
    CartManager cartManager;

    /**
     * Built in initListView. resetToast replaces its toastModel, and showErrorToast reads it.
     */
    private Cart1Adapter cartAdapter;

    /**
     * Holder for every view looked up in initViews and initListView; most methods below assume it
     * is filled.
     */
    public CartViews views;

    private SwipeMenuItemListener swipeMenuCreator = new CartSwipeMenuListener(this);

    /**
     * Milliseconds between worker loop messages: 10 * 1000 = 10000 ms. onResume resets it to this
     * value, and onCartAction action 2 sets it to 1.
     */
    int refreshInterval = 10 * 1000;
    /**
     * Started in onCreate and stopped in onDestroy. Its looper runs WorkerHandler.
     */
    private HandlerThread workerThread;
    /**
     * Reached only through the synchronized helpers below, which skip the call while it is null.
     */
    private Handler workerHandler;

    /**
     * Dispatches on msg.what. Paired codes send the same handler a true or false success flag. Any
     * code without a case hides the inner loading view.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 268435462:
                handleClearResult(msg, true);
                break;
            case 268435463:
                handleClearResult(msg, false);
                break;
            case 268435460:
                handleQueryResult(msg, true);
                break;
            case 268435461:
                handleQueryResult(msg, false);
                break;
            // Runs a blocking cloud update, which shows the loading view first.
            case 268435472:
                requestCloudUpdate(false);
                break;
            case 268435465:
                refreshCartDisplay();
                break;
            case 268435464:
                displayInnerLoadView();
                break;
            case 268435458:
                handleSettleResult(msg, true);
                break;
            case 268435459:
                handleSettleResult(msg, false);
                break;
            case 268435473:
                showErrorView();
                break;
            case 291:
                finish();
                break;
            // The code onAddressChanged sends. The refresh is skipped while the activity is not
            // resumed, because onResume runs refreshCartData itself.
            case 32768:
                if (isOnResume()) {
                    refreshCartData();
                }
                break;
            // Shows the loading view before the refresh, and passes this activity as the callback
            // for the result.
            case 285:
                displayInnerLoadView();
                CartOperationManager.getInstance().refresh(this);
                break;
            case -1000:
                hideInnerLoadView();
                break;
            // Tells the user that login is needed before opening the login view.
            case 269:
                ToastUtil.show(this, R.string.need_login);
                goLogin();
                break;
            default:
                hideInnerLoadView();
                break;
        }
    }

    /**
     * Order matters: the worker thread and views come first, and the CartOperationManager callback
     * is registered last. The callbacks read views and cartAdapter, so they must already exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_layout, true);
        setIsUseSatelliteMenu(false);
        setPageTitle(R.string.cart_friend);
        initWorkerThread();
        initViews();
        CartOperationManager.getInstance().addCallback(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);  //返回为true则显示系统menu
    }

    /**
     * Removes the menu item with id -1007 each time the menu is prepared. Returning true keeps the
     * menu shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.removeItem(-1007);
        return true;
    }

    /**
     * Only the first BACK press, with repeat count 0, finishes the activity and is consumed. Other
     * keys return false, and super.onKeyDown is never called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            isKeyDown = true;
        }
        return isKeyDown;
    }

    /**
     * Each statistics tag is recorded before its action runs. Both check-all boxes share
     * CART_CHECK_ALL: cb_checkall is the normal-mode box and cb_all the edit-mode one.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_checkall:
                StatisticsProcessor.setCustomData(StatisticsConstants.CART_CHECK_ALL[0]);
                checkAllItems();
                break;
            case R.id.tv_balance:
                StatisticsProcessor.setCustomData(StatisticsConstants.CART_SETTLE[0]);
                onSettleClick();
                break;
            case R.id.btn_refresh:
                refreshCartData();
                break;
            // A fresh toast model is set before the mode switch redraws the cart.
            case R.id.infor_edit:
                resetToast();
                toggleEditMode();
                break;
            case R.id.cb_all://全选
                StatisticsProcessor.setCustomData(StatisticsConstants.CART_CHECK_ALL[0]);
                checkAllEditItems();
                break;
            // Passing null asks showDeleteDialog for the delete-selected message instead of the
            // single-product message.
            case R.id.rl_delete:
                StatisticsProcessor.setCustomData(StatisticsConstants.CART_DELETE[0]);
                showDeleteDialog(null);
                break;
            case R.id.btn_product_recommend:
                onSupermarketClick();
                break;
        }
    }

    /**
     * The thread must be started before getLooper, which returns null for a thread that has not
     * started.
     */
    private void initWorkerThread() {  //开启工作线程
        workerThread = new HandlerThread(TAG);
        workerThread.start();
        workerHandler = new WorkerHandler(this, workerThread.getLooper());
    }

    /**
     * Synchronized on the activity, like the three methods below, so workerHandler and
     * refreshInterval are read and written under one lock from both threads.
     */
    private synchronized void postDelayedRefresh(int delay) {
        if (workerHandler != null) {
            workerHandler.sendEmptyMessageDelayed(0, delay);
        }
    }

    /**
     * Sends the first message at once. WorkerHandler then keeps the loop going by itself.
     */
    final synchronized void postRefresh() {
        if (workerHandler != null) {
            workerHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Stops the loop: the next message is posted only when one is delivered, so removing message 0
     * leaves nothing to repost.
     */
    private synchronized void removeRefreshMessages() {
        if (workerHandler != null) {
            workerHandler.removeMessages(0);
        }
    }

    final synchronized void setRefreshInterval(int interval) {
        refreshInterval = interval;
    }

    // 按刷新间隔循环发送消息
    private static class WorkerHandler extends Handler {

        /**
         * A weak reference, so messages still queued on the looper do not keep a destroyed
         * activity from being collected.
         */
        private WeakReference<ShoppingCartActivity> activityReference;

        private WorkerHandler(ShoppingCartActivity cartActivity, Looper looper) {
            super(looper);
            this.activityReference = new WeakReference<>(cartActivity);
        }

        /**
         * Each delivery schedules the next message 0 after refreshInterval ms. If the activity has
         * been collected, nothing is posted and the loop ends.
         */
        @Override
        public void handleMessage(Message msg) {

            if (activityReference != null) {
                ShoppingCartActivity shoppingCartActivity = activityReference.get();
                if (shoppingCartActivity != null) {
                    shoppingCartActivity.postDelayedRefresh(shoppingCartActivity.refreshInterval);
                }
            }
        }
    }

    /**
     * Action 1 posts code 268435465, so refreshCartDisplay runs through handleMessage. Action 2
     * shortens the loop interval to 1 ms until the next onResume. Action 3 opens the address list
     * with request code 1, and onActivityResult only calls super. Action 4 deletes one product: a
     * null formerResult is ignored, and a non-product object would fail the cast.
     */
    @Override
    public void onCartAction(final int action, Object formerResult) {
        switch (action) {
            case 1:
                mHandler.sendEmptyMessage(268435465);
                break;
            case 2:
                setRefreshInterval(1);
                break;
            case 3:
                Intent intent = new Intent(this, ReceiveAddrChangeListActivity.class);
                intent.putExtra("fromPage", "page_cart1");
                startActivityForResult(intent, 1);
                break;
            case 4:
                if (formerResult != null) {
                    showDeleteDialog((Cart1CloudProductInfo) formerResult);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Undoes any 1 ms interval from onCartAction, registers with the registry, restarts the worker
     * loop and reloads the cart, in that order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.setRefreshInterval(10 * 1000);
        ActivityCallbackRegistry.getInstance().register(this);
        postRefresh();
        refreshCartData();
    }

    /**
     * Mirrors onResume: it stops the loop, unregisters from the registry and hides any loading
     * view left visible.
     */
    @Override
    protected void onPause() {
        super.onPause();
        StatisticsProcessor.onPause(this, "购物流程-购物-购物车一");
        removeRefreshMessages();
        ActivityCallbackRegistry.getInstance().unregister(this);
        hideInnerLoadView();
    }

    /**
     * The cart callback is removed before the looper quits, so no further cart results reach this
     * activity. Adapter bitmaps are released last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CartOperationManager.getInstance().removeCallback(this);
        quitWorkerThread();
        if (cartAdapter != null) {
            cartAdapter.recycleBitmap();
        }
    }

    /**
     * Looper.quit drops all pending messages, including the delayed one, so the thread ends.
     */
    private void quitWorkerThread() {  // 释放looper的执行
        if (workerThread != null && workerThread.getLooper() != null) {
            workerThread.getLooper().quit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * footerView and footerBottomLayout are inflated before initListView, which adds footerView to
     * the list.
     */
    private void initViews() {
        cartManager = CartManager.getInstance();
        views = new CartViews(this);
        views.bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
        views.editBottomLayout = (RelativeLayout) findViewById(R.id.rl_edit_bottom);
        views.deleteButton = (RelativeLayout) findViewById(R.id.rl_delete);
        views.balanceButton = (RelativeLayout) findViewById(R.id.tv_balance);
        setBackBtnOnClickListener(new BackClickListener(this));
        // This layout is hidden here, and nothing in this class shows it again.
        findViewById(R.id.layout_has_query).setVisibility(View.GONE);
        views.editButton = (TextView) findViewById(R.id.infor_edit);
        views.editButton.setVisibility(View.GONE);
        views.editButton.setOnClickListener(this);
        views.loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
        views.loadingLayout.setVisibility(View.GONE);
        views.balanceButton.setOnClickListener(this);
        views.checkAllBox = (CheckBox) findViewById(R.id.cb_checkall);
        views.checkAllBox.setOnClickListener(this);
        views.totalPriceText = (TextView) findViewById(R.id.tv_totalprice);
        views.emptyLayout = (LinearLayout) findViewById(R.id.layout_empty_startactivity);
        views.emptyActionText = (TextView) findViewById(R.id.tv_activity_name1);
        views.emptyActionButton = (LinearLayout) findViewById(R.id.btn_product_recommend);
        views.emptyTitleText = (TextView) findViewById(R.id.tv_activity_title);
        views.emptyActionButton.setOnClickListener(this);
        // Inflated with a null parent because the list view adopts it as a footer.
        views.footerView = LayoutInflater.from(this).inflate(R.layout.infor_cart_listview, null);
        views.footerBottomLayout = (LinearLayout) views.footerView.findViewById(R.id.ll_cart_bottom);
        initListView();
        views.networkErrorLayout = (LinearLayout) findViewById(R.id.network_error_view);
        views.refreshButton = (Button) findViewById(R.id.btn_refresh);
        views.refreshButton.setOnClickListener(this);
        views.noNetworkLayout = (LinearLayout) findViewById(R.id.layout_nonetwork);
        views.deleteHintText = (TextView) findViewById(R.id.tv_delete_hint);
        views.editCheckAllBox = (CheckBox) findViewById(R.id.cb_all);
        views.editCheckAllBox.setOnClickListener(this);
        views.deleteButton.setOnClickListener(this);
        addInnerLoadView((RelativeLayout) findViewById(R.id.load_layout));
    }


    /**
     * The adapter gets this activity twice, and the list's swipe and click listeners each get an
     * object holding this activity.
     */
    private void initListView() {
        views.cartListView = (SwipeMenuListView) findViewById(R.id.lv_cart);
        views.cartListView.setOnScrollListener(this);
        views.cartListView.addFooterView(views.footerView);
        views.cartListView.setLoadMoreEnabled(false);
        views.cartListView.setItemClickListener(new ItemClickListener(this), 1);
        views.cartListView.setMenuItemListener(swipeMenuCreator);
        views.cartListView.setSwipeDirection(2);
        views.cartListView.setOnSwipeListener(new OnSwipeListener(this));
        cartAdapter = new Cart1Adapter(this, this);
        views.cartListView.setAdapter(cartAdapter);
    }


    /**
     * When logged in, the query is sent only if isNeedLoadData agrees. The result comes back to
     * mHandler and the load outcome to this activity. When logged out, any loading view is hidden
     * and login opens instead.
     */
    final void refreshCartData() {
        if (Login.isLogin()) {
            boolean isNeedUpdate = isNeedLoadData();
            LogX.d(TAG, "synOrUpdCartData() isNeed: " + isNeedUpdate);
            if (isNeedUpdate) {
                updateListVisibility();
                resetToast();
                CartOperationManager.getInstance().queryCart(mHandler, this);
            }
        } else {
            hideInnerLoadView();
            this.goLogin();
        }
    }

    /**
     * With an empty adapter, the full loading layout replaces any error or empty section. With
     * products already shown, the list stays visible and only the inner loading overlay appears.
     */
    private void updateListVisibility() {
        if (cartAdapter.isEmpty()) {
            views.loadingLayout.setVisibility(View.VISIBLE);
            this.displayInnerLoadView();
            if (views.networkErrorLayout.getVisibility() == View.VISIBLE) {
                views.networkErrorLayout.setVisibility(View.GONE);
            }
            if (views.noNetworkLayout.getVisibility() == View.VISIBLE) {
                views.noNetworkLayout.setVisibility(View.GONE);
            }
            if (views.emptyLayout.getVisibility() == View.VISIBLE) {
                views.emptyLayout.setVisibility(View.GONE);
            }
        } else {
            if (views.emptyLayout.getVisibility() == View.VISIBLE) {
                views.emptyLayout.setVisibility(View.GONE);
            }
            this.displayInnerLoadView();
        }
    }

    /**
     * Edit mode is true only while the edit button reads the cart_cancel string. Anything that
     * sets the text to cart_edit leaves edit mode: toggleEditMode, the empty branch of
     * showCartInfo, and deleteProduct with null.
     */
    final boolean isEditMode() {
        return this.getString(R.string.cart_cancel).equals(views.editButton.getText());
    }

    /**
     * The loading view is shown only for a blocking update. Either way, the result comes back to
     * mHandler.
     */
    public void requestCloudUpdate(boolean async) {
        if (!async) {
            this.displayInnerLoadView();
        }

        cartManager.cloudUpdate(mHandler, async);
    }

    private void goLogin() {
        Bundle args = new Bundle();
        args.putString("from", "ShoppingCartActivity");
        // The "from" argument tells the login view which screen asked for it.
        showLogonView(mHandler, args);
    }

    private void goConfirmOrder() {
        LogX.d(TAG, "goConfirmOrder: ");
        Intent intent = new Intent();
        intent.setClass(this, ConfirmOrderInfoActivity.class);
        startActivity(intent);
    }

    /**
     * When logged in, the cart is drawn only after getUserInfo calls back through
     * UserInfoCallback, which holds the cart info fetched here. When logged out, it is drawn at
     * once with useNewModel false.
     */
    private void refreshCartView() {
        hideInnerLoadView();
        Cart1CloudInfo cart1Info = cartManager.getCart1Info();
        if (Login.isLogin()) {
            this.getUserInfo(new UserInfoCallback(this, cart1Info));
        } else {
            showCartInfo(cart1Info, false);
        }
    }

    public boolean hasCloudOperates() {
        return CartManager.getInstance().getCloudCartOperates().size() > 0;
    }

    /**
     * Leaving edit mode with pending cloud operations sends a blocking update and redraws with
     * useNewModel true. Without pending operations, it just redraws. Entering edit mode scrolls
     * back to the top when the last visible position is at least count + 1: with 5 items, a last
     * visible position of 6 or more resets the selection to 0.
     */
    private void toggleEditMode() {
        if (isEditMode()) {
            views.editButton.setText(R.string.cart_edit);
            StatisticsProcessor.setCustomData(StatisticsConstants.CART_EDIT_DONE[0]);
            if (cartManager.getCloudCartOperates().size() > 0) {
                requestCloudUpdate(false);
                showCartInfo(cartManager.getCart1Info(), true);
            } else {
                showCartInfo(cartManager.getCart1Info(), false);
            }
            // Hides the soft keyboard once edit mode ends.
            SuningFunctionUtils.hideImm(this);
        } else {
            views.editButton.setText(R.string.cart_cancel);
            StatisticsProcessor.setCustomData(StatisticsConstants.CART_EDIT[0]);
            showCartInfo(cartManager.getCart1Info(), false);
            if (views.cartListView.getLastVisiblePosition() >= (cartAdapter.getCount() + 1)) {
                views.cartListView.setSelection(0);
            }
        }
    }

    /**
     * The new check state is applied locally and drawn at once. It is then sent as a non-blocking
     * cloud update, so no loading view appears.
     */
    private void checkAllItems() {
        boolean checked = views.checkAllBox.isChecked();
        boolean isEditMode = isEditMode();
        CartManager.getInstance().checkAll(checked, isEditMode);
        showCartInfo(cartManager.getCart1Info(), true);
        requestCloudUpdate(true);
    }

    /**
     * In edit mode the selection stays local. It is sent only when toggleEditMode leaves edit mode
     * with operations pending.
     */
    private void checkAllEditItems() {
        boolean checked = views.editCheckAllBox.isChecked();
        CartManager.getInstance().checkAll(checked, true);
        showCartInfo(cartManager.getCart1Info(), false);
    }

    /**
     * Action of the empty-cart button, whose label showCartInfo sets to match the login state.
     * When logged in, this screen closes after the shopping page opens.
     */
    private void onSupermarketClick() {
        if (!Login.isLogin()) {
            StatisticsProcessor.setCustomData(StatisticsConstants.CART_GO_LOGIN[0]);
            this.goLogin();
        } else {
            StatisticsProcessor.setCustomData(StatisticsConstants.CART_GO_SHOPPING[0]);
            startSuperMarketActivity();
            finish();
        }
    }

    /**
     * A null active network and a network that is not connected both give the same no-network
     * toast.
     */
    private void onSettleClick() {
        NetworkInfo network = NetUtils.getActiveNetwork(this);
        if (network != null && network.isConnected()) {
            settle();
        } else {
            displayToast(R.string.homepage_noNetWork);
        }
    }

    /**
     * A null info means delete every selected item. The edit button is then reset, which leaves
     * edit mode. The delete and its blocking cloud update run only with a connected network.
     */
    protected void deleteProduct(Cart1CloudProductInfo info) {
        NetworkInfo network = NetUtils.getActiveNetwork(this);
        if (network != null && network.isConnected()) {
            cartManager.delete(info);
            requestCloudUpdate(false);
            if (info == null) {
                views.editButton.setText(R.string.cart_edit);
            }
        } else {
            displayToast(R.string.homepage_noNetWork);
        }
    }

    /**
     * canSettle returning -1 means nothing is selected. checkAddressValid shows its own toasts and
     * only logs here on failure. When logged out, nothing happens and no loading view is shown.
     */
    private void settle() {
        int canSettle = cartManager.canSettle();
        if (canSettle == -1) {
            displayToast(R.string.cart_toast_unselect);
        } else if (!checkAddressValid()) {
            LogX.d(TAG, " dealBalance null");
        } else if (Login.isLogin()) {
            this.displayInnerLoadView();
            cartManager.settle(mHandler, "", "");
        }
    }

    /**
     * Returns false with no toast when the adapter or the application address is null. Otherwise
     * each failed check shows its own message.
     */
    private boolean checkAddressValid() {
        boolean isAddressValid = false;
        final AddressInfo addressInfo = SuningEBuyApplication.getInstance().mAddressInfo;
        if (cartAdapter != null && addressInfo != null) {
            if (TextUtils.isEmpty(addressInfo.getAddress()) || TextUtils.isEmpty(addressInfo.getHouseNumber())
                    || TextUtils.isEmpty(addressInfo.getUserName()) || TextUtils.isEmpty(addressInfo.getPhone())) {
                ToastUtil.show(this, R.string.toast_address_error);
            } else {
                Pattern pattern = Pattern.compile("^[\u4e00-\u9fa5]{2,6}");
                Matcher matcher = pattern.matcher(addressInfo.getUserName());
                if (!matcher.matches() || TextUtils.isEmpty(addressInfo.getUserName())) {
                    displayToast(R.string.toast_address_sign_error);
                } else if (addressInfo.getPhone().contains("*") || PasswordValidator.isValidPhone(addressInfo.getPhone())) {
                    // An address flagged as LBS and saved, but without coordinates, is rejected.
                    if (addressInfo.isLBS() && addressInfo.isSaveAddress() && !addressInfo.isLatLong()) {
                        ToastUtil.show(this, R.string.common_address_not_found);
                    } else {
                        isAddressValid = true;
                    }
                } else {
                    ToastUtil.showWarning(this, R.string.address_mail_error);
                }
            }
        }
        return isAddressValid;
    }

    /**
     * Outside edit mode, a change is drawn and also pushed to the cloud without blocking. In edit
     * mode it is only drawn.
     */
    private void refreshCartDisplay() {
        if (!isEditMode()) {
            showCartInfo(cartManager.getCart1Info(), true);
            requestCloudUpdate(true);
        } else {
            showCartInfo(cartManager.getCart1Info(), false);
        }
    }

    /**
     * Stops the list's pull-refresh indicator in both cases. On success, msg.obj must be a
     * Cart1CloudInfo. On failure, showEmptyView makes the network error layout visible.
     */
    private void handleQueryResult(final Message msg, boolean isSuccess) {
        hideInnerLoadView();
        views.cartListView.stopRefresh();
        if (isSuccess) {
            cartManager.setCart1CloudInfo((Cart1CloudInfo) msg.obj);
            refreshCartView();
        } else {
            showEmptyView();
        }
    }


    /**
     * The pending operations are cleared while holding the list's own lock, so other code that
     * synchronizes on that list does not see a partly cleared list.
     */
    private void handleClearResult(final Message msg, boolean isSuccess) {
        if (isSuccess) {
            synchronized (cartManager.getCloudCartOperates()) {
                cartManager.getCloudCartOperates().clear();
            }
            Cart1CloudInfo cart1Info = (Cart1CloudInfo) msg.obj;
            cartManager.setCart1CloudInfo(cart1Info);
            refreshCartView();
        } else {
            hideInnerLoadView();
        }
    }

    /**
     * When arg1 is 1, the method returns and leaves the loading view up. When arg1 is 2, a web
     * view opens with the configured prefix as its background extra, and the loading view also
     * stays. Any other failure hides it and shows msg.obj, which must be a String, as the toast.
     */
    private void handleSettleResult(final Message msg, boolean isSuccess) {
        if (isSuccess) {
            hideInnerLoadView();
            goConfirmOrder();
        } else if (1 == msg.arg1) {
            return;
        } else if (2 == msg.arg1) {
            Intent intent1 = new Intent();
            intent1.putExtra("isNeedClearTop", false);
            intent1.putExtra("background", SuningEBuyConfig.getInstance().mCartSafeReqPrefix);
            startWebview(intent1);
        } else {
            hideInnerLoadView();
            displayToast((String) msg.obj);
        }
    }

    /**
     * Makes only the network error layout visible (fourth argument), and hides the edit button
     * too.
     */
    private void showEmptyView() {
        this.hideInnerLoadView();
        setSectionVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
    }


    /**
     * Makes only the no-network layout visible (fifth argument), and stops the pull-refresh
     * indicator.
     */
    private void showErrorView() {
        this.hideInnerLoadView();
        views.cartListView.stopRefresh();
        setSectionVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
    }

    /**
     * A null info or an empty product list takes the else branch. A cart with products shows the
     * list and edit button, refills the adapter, and updates the bottom bar for the current mode.
     * The else branch clears the adapter, shows the empty layout, disables pull refresh and leaves
     * edit mode. The empty texts offer shopping when logged in and login when logged out.
     */
    final void showCartInfo(Cart1CloudInfo cloudInfo, boolean useNewModel) {
        boolean ischecked;
        if (cloudInfo != null && cloudInfo.getProducts().size() > 0) {
            this.setSectionVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
            views.cartListView.setRefreshEnabled(true);
            cartAdapter.notifyDataSetChanged();
            ischecked = this.isEditMode();
            cartAdapter.notifyData(cloudInfo.getProducts(), ischecked, useNewModel);
            updateBottomBar(cloudInfo, ischecked);
            showErrorToast(cloudInfo);
        } else {
            cartAdapter.cleanData();
            cartAdapter.notifyDataSetChanged();
            this.setSectionVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
            views.cartListView.setRefreshEnabled(false);
            views.editButton.setText(R.string.cart_edit);
            if (Login.isLogin()) {
                views.emptyTitleText.setText(R.string.cart_empty_notifytext);
                views.emptyActionText.setText(R.string.homepage_go_shopping_text);
            } else {
                views.emptyTitleText.setText(R.string.cart_empty_login_text);
                views.emptyActionText.setText(R.string.gotologin_text);
            }
        }
    }

    /**
     * The adapter's toast model is passed to getErrorInfo, or null when there is no adapter. An
     * error with an empty message falls back to the generic unknown-error string.
     */
    private void showErrorToast(Cart1CloudInfo info) {
        Cart1CloudErrorInfo errorInfo = info.getErrorInfo(cartAdapter != null ? cartAdapter.toastModel : null);
        if (errorInfo != null) {
            String content = errorInfo.errorMessage;
            ToastUtil.showText(this, TextUtils.isEmpty(content) ? getString(R.string.order_schedule_unknow_error) : content);
        }
    }

    /**
     * A null product selects the delete-selected message (cart_delete_alert_text2), and a product
     * selects the single-item one. Without a connected network, no dialog is shown.
     */
    protected void showDeleteDialog(Cart1CloudProductInfo cloudProductInfo) {
        NetworkInfo network = NetUtils.getActiveNetwork(this);
        if (network != null && network.isConnected()) {
            String message = cloudProductInfo == null ? getString(R.string.cart_delete_alert_text2) : getString(R.string.cart_delete_alert_text);
            DialogUtils.showConfirmDialog(this,
                    DialogUtils.createButtonListener(this, new DeleteConfirmListener(this, cloudProductInfo), new DeleteCancelListener(this)),
                    null, message, getString(R.string.confirm), getString(R.string.cancel));
        } else {
            displayToast(R.string.homepage_noNetWork);
        }
    }


    /**
     * Needs exactly this order: loading, list, empty, network error, no network, edit button.
     * Fewer than six values throws ArrayIndexOutOfBoundsException.
     */
    private void setSectionVisibility(int... indexs) {  // indexs为各个control的显示状态
        views.loadingLayout.setVisibility(indexs[0]);
        views.cartListView.setVisibility(indexs[1]);
        views.emptyLayout.setVisibility(indexs[2]);
        views.networkErrorLayout.setVisibility(indexs[3]);
        views.noNetworkLayout.setVisibility(indexs[4]);
        views.editButton.setVisibility(indexs[5]);
    }

    /**
     * In edit mode, the delete button is first enabled from editHasCheck, but the
     * getEditDeleteText check below sets its final state. A null text shows a count of 0 and
     * disables delete. In normal mode, a cart that cannot be checked disables and unchecks the
     * check-all box. A null balance text disables settling and formats the price with 0 as the
     * second value.
     */
    private void updateBottomBar(Cart1CloudInfo cloudInfo, boolean isEditMode) {
        if (isEditMode) {
            views.editBottomLayout.setVisibility(View.VISIBLE);
            views.bottomLayout.setVisibility(View.GONE);
            boolean queryHasProducts = cloudInfo.editHasCheck();
            views.editCheckAllBox.setEnabled(true);
            views.editCheckAllBox.setChecked(cloudInfo.editCheck());
            views.deleteButton.setEnabled(queryHasProducts);
            String deleteText = cartManager.getEditDeleteText();
            if (deleteText == null) {
                views.deleteHintText.setText(this.getString(R.string.cart_delete_count, 0));
                views.deleteButton.setEnabled(false);
            } else {
                views.deleteHintText.setText(deleteText);
                views.deleteButton.setEnabled(true);
            }
        } else {
            views.editBottomLayout.setVisibility(View.GONE);
            views.bottomLayout.setVisibility(View.VISIBLE);
            if (cloudInfo.canntCheck()) {
                views.checkAllBox.setEnabled(false);
                views.checkAllBox.setChecked(false);
            } else {
                views.checkAllBox.setEnabled(true);
                views.checkAllBox.setChecked(cloudInfo.isChecked());
            }
            views.totalPriceText.setVisibility(View.VISIBLE);
            views.balanceButton.setVisibility(View.VISIBLE);
            String itemText = cartManager.getTvBalanceText();
            if (itemText == null) {
                views.balanceButton.setEnabled(false);
                views.totalPriceText.setText(this.getString(R.string.cart_bottom_price, cloudInfo.getAllAmount(), 0));
            } else {
                views.balanceButton.setEnabled(true);
                views.totalPriceText.setText(this.getString(R.string.cart_bottom_price, cloudInfo.getAllAmount(), itemText));
            }
        }
    }

    /**
     * A result that arrives after logout hides the loading view and asks for login instead of
     * drawing. A failed load makes the network error layout visible through showEmptyView.
     */
    @Override
    public void onCartLoaded(boolean isSuccess) {
        LogX.d(TAG, " showCart:  isSuccess = " + isSuccess + " ,isLogin = " + Login.isLogin());
        if (Login.isLogin()) {
            if (isSuccess) {
                refreshCartView();
            } else {
                showEmptyView();
            }
        } else {
            hideInnerLoadView();
            ToastUtil.show(this, R.string.need_login);
            goLogin();
        }
    }

    /**
     * The msg argument is ignored. Posting code 32768 sends the refresh through handleMessage,
     * which runs it only while resumed.
     */
    @Override
    public void onAddressChanged(int msg) {
        if (this.mHandler != null) {
            mHandler.sendEmptyMessage(32768);
        }
    }

    /**
     * Focus is cleared from the list on every scroll state change.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        absListView.clearFocus();
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Scales by display density and truncates the result: at density 2.0, 10 dp gives 20 px, and
     * at 1.5, 7 dp gives 10.5, which becomes 10.
     */
    final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * A fresh Cart1Toast means showErrorToast starts from a new model after each cart query and
     * each edit-mode toggle.
     */
    private void resetToast() {
        if (cartAdapter != null) {
            cartAdapter.toastModel = new Cart1Toast();
        }
    }
}
