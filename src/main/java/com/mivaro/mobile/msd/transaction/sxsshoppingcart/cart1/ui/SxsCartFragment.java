/*
 * Shows the user's cart in a pull-to-refresh list, with a normal mode for selecting and settling
 * items and an edit mode for deleting them, and passes the item count to a tab-title callback.
 * Loads, updates and cart clearing go through the shared shopping service and hand the returned
 * response to renderCart, which stores it in mCartResponse and sets the list, the layouts and the
 * bottom bar; settlement instead opens the order-confirmation screen or an error popup. Adapter
 * edits that are not deletions are queued in mEditOperations and sent in one batch by a countdown
 * that ticks on a background HandlerThread and posts the flush to mUpdateHandler. Edit mode has no
 * flag of its own and is read from the edit button's text. onCreateView must run initData before
 * bindViews, because the adapter and the error popup are built from the context and inflater that
 * initData sets.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.base.entrance.ui.BaseEntranceFragment;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.msd.common.utils.NetConnectionUtils;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.common.utils.SystemUtils;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.NetViewListener;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ChoosePoiInfoBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager.CartOperations;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.adapter.SXSCartAdapter;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.cloudpopup.CloudErrorPopup;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSSettleCartResponse;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSShowCartResponse;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSShowErrorInfosResponse;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSUpdateOperationInfo;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart2.ui.SXSConfirmOrderInfoActivity;
import com.mivaro.service.ebuy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CartCallback so the adapter can report item edits through onOperationsRequested and
 * clear requests through onCartItemClick.
 */
public class SxsCartFragment extends BaseEntranceFragment implements SXSCartAdapter.CartCallback {

    private CartViews mViews;
    private SXSCartAdapter mAdapter;
    /**
     * The last response passed to renderCart, which may be null; bulk deletes, both check toggles
     * and the error popup all read it.
     */
    private SXSShowCartResponse mCartResponse;

    private Context mContext;
    /**
     * Shared shopping service taken from the application; every cart request in this class goes
     * through it.
     */
    private CartOperations mShoppingService;
    private LayoutInflater mInflater;

    /**
     * May stay null; every use checks it before calling it.
     */
    private ShoppingCartFragment.TabTitleCallback mCartCountListener;

    /**
     * Background thread whose looper runs mHandler's countdown ticks; it is started in initData
     * and quit in onDestroyView.
     */
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    /**
     * Edits waiting for the next flush; each new request replaces the whole list instead of adding
     * to it.
     */
    private List<SXSUpdateOperationInfo> mEditOperations = new ArrayList<SXSUpdateOperationInfo>();
    /**
     * Ticks left before the queued edits are flushed, with ticks 600 ms apart, so the 10000 set on
     * resume means roughly 100 minutes of idle time. It is read and written only in synchronized
     * methods because ticks run on the background thread while UI callbacks set it.
     */
    private int mCountdown = 5000;
    /**
     * Created without an explicit Looper, so it runs on the thread that builds the fragment. The
     * "what" value 1 sends the edits queued in mEditOperations to the server. A copy of the list is
     * sent and the queue is then cleared. Nothing is sent when the queue is empty.
     */
    private Handler mUpdateHandler = new Handler() {
        @Override
        public void dispatchMessage(android.os.Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    if (!mEditOperations.isEmpty()) {
                        deleteCartItems(new ArrayList<SXSUpdateOperationInfo>(mEditOperations));
                        mEditOperations.clear();
                    }
                    break;
            }
        }
    };
    /**
     * Built in bindViews with the update and refresh listeners below; showErrorPopup fills it with
     * data before showing it.
     */
    private CloudErrorPopup mErrorPopup;

    /**
     * Reloads through loadCart directly, so the network and POI checks in refreshCart are skipped.
     */
    View.OnClickListener mDismissRefreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mErrorPopup.dismiss();
            loadCart();
        }
    };

    /**
     * For each item in the popup's error list it builds an update with delete flag "N", tick
     * status pushFlags[0] and a request quantity built from "1", and sends all of them in one
     * request. Nothing is sent when the popup holds no errors.
     */
    View.OnClickListener mDismissUpdateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mErrorPopup.dismiss();
            List<SXSShowErrorInfosResponse> errorInfos = mErrorPopup.getErrorInfos();
            if (errorInfos != null && !errorInfos.isEmpty()) {
                List<SXSUpdateOperationInfo> restoreItems = new ArrayList<SXSUpdateOperationInfo>();
                for (int i = 0; i < errorInfos.size(); i++) {
                    SXSUpdateOperationInfo updateOrpInfo = new SXSUpdateOperationInfo();
                    updateOrpInfo.setItemNo(errorInfos.get(i).getItemNo());
                    updateOrpInfo.setDeleteFlag("N");
                    updateOrpInfo.setTickStatus(TransactionConstants.pushFlags[0]);
                    updateOrpInfo.setRequestQty(String.valueOf(StringUtils.parseIntByString("1")));
                    restoreItems.add(updateOrpInfo);
                }

                // A non-null task and result lead to a new settlement attempt; a null one ends
                // after hiding the loading view.
                mShoppingService.requestSxsUpdate(new OnResultListener() {
                    @Override
                    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                        hideLoading();
                        if (task == null || result == null) {
                            return;
                        }
                        settleCart();
                    }
                }, restoreItems);
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sxs_shop_cart, container, false);
        // initData runs first because bindViews builds the adapter and popup from mContext and
        // mInflater; the net listener registered next writes to mViews, which bindViews fills.
        initData();
        initNetListener();
        bindViews(rootView);
        bindListeners();
        return rootView;
    }

    /**
     * Restarts the idle countdown, unless edits are pending, and a new tick chain, then reloads
     * the cart.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mEditOperations.isEmpty()) {
            setCountdown(10000);
        }
        // Posts a tick at once; a non-empty queue keeps its shorter count, so it is still flushed
        // soon after returning.
        startCountdown();
        SuningLog.d(tag, " onResume()");
        refreshCart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the queued ticks halts the chain, so nothing is flushed while paused; the count
        // keeps its value until onResume.
        stopCountdown();
        SuningLog.d(tag, " onPause()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending ticks and stops the thread, then discards any flush already posted, so
        // edits still in mEditOperations are not sent from this view.
        mHandler.removeCallbacksAndMessages(null);
        mHandlerThread.quit();
        mUpdateHandler.removeMessages(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver registered in initNetListener is unregistered here, in onDestroy, not in
        // onDestroyView.
        mAdapter.recycleBitmap();
        unregisterNetReceiver();
    }

    public void setCartCountListener(ShoppingCartFragment.TabTitleCallback callback) {
        this.mCartCountListener = callback;
    }

    @Override
    public void onOperationsRequested(List<SXSUpdateOperationInfo> operations) {
        // A null or empty list redraws the list from mCartResponse without sending anything.
        if (operations == null || operations.isEmpty()) {
            renderCart(mCartResponse);
        } else if ("Y".equals(operations.get(0).getDeleteFlag()) || "0".equals(operations.get(0).getRequestQty())) {
            showDeleteConfirm(operations.get(0));
        } else {
            // Other edits replace the queue and set the count to 1; the running chain lowers it to
            // 0 on its next tick and flushes on the tick after, so the batch goes out within about
            // 0.6 to 1.2 seconds.
            mEditOperations.clear();
            mEditOperations.addAll(operations);
            setCountdown(1);
        }
    }

    @Override
    public void onCartItemClick(String cartValue) {
        // Asks for confirmation before clearing the cart identified by cartValue, then records the
        // statistics event.
        showCleanCartConfirm(cartValue);
        statisticsOnClick(EventCodes.freshClearOutOfStock);
    }

    /**
     * Starts the tick thread as well, so mHandler exists before onResume posts the first tick.
     */
    private void initData() {
        mContext = getActivity();
        mInflater = LayoutInflater.from(mContext);
        mShoppingService = SuningApplication.getInstance().getShoppingService();
        initHandlerThread();
    }

    private void initNetListener() {
        registerNetReceiver();
        setNetViewListener(new NetViewListener() {
            @Override
            public void onNetViewToggle(boolean isNetConnected) {
                SuningLog.d(tag, "onNetStateChange---" + isNetConnected);
                // The callback receives the connection state and passes it on unchanged.
                setNetFailVisible(isNetConnected);
            }
        });
    }

    private void setNetFailVisible(boolean visible) {
        // The flag is a connection state rather than a visibility: true (connected) hides the
        // failure banner and false shows it.
        int vis = visible ? View.GONE : View.VISIBLE;
        mViews.netFailLayout.setVisibility(vis);
    }

    private void bindViews(View view) {
        mViews = new CartViews();

        mViews.rootView = (RelativeLayout) view.findViewById(R.id.root_view);
        mViews.backLayout = (LinearLayout) view.findViewById(R.id.ll_back);
        mViews.editButton = (TextView) view.findViewById(R.id.btn_edit);
        mViews.cartNumText = (TextView) view.findViewById(R.id.cart_num);
        mViews.balanceValueText = (TextView) view.findViewById(R.id.balance_value);
        mViews.totalPriceText = (TextView) view.findViewById(R.id.total_price);
        mViews.cartListView = (PullToRefreshListView) view.findViewById(R.id.cart_take_away__list);
        mViews.emptyCartLayout = (RelativeLayout) view.findViewById(R.id.empty_cart_layout);
        mViews.toHomeLayout = (LinearLayout) view.findViewById(R.id.to_home_id_area);
        mViews.loadFailLayout = (LinearLayout) view.findViewById(R.id.cart_load_fail);
        mViews.retryButton = (Button) view.findViewById(R.id.cart_retry);
        mViews.networkErrorLayout = (LinearLayout) view.findViewById(R.id.cart_network_error);
        mViews.totalPriceLayout = (RelativeLayout) view.findViewById(R.id.total_price_view);
        mViews.allDeleteLayout = (RelativeLayout) view.findViewById(R.id.all_delete_view);
        mViews.netFailLayout = (RelativeLayout) view.findViewById(R.id.rel_net_fail);

        mViews.deleteAllCheckBox = (CheckBox) view.findViewById(R.id.check_deleteall_product);
        mViews.deleteAllButton = (RelativeLayout) view.findViewById(R.id.delete_all);
        mViews.deleteNumText = (TextView) view.findViewById(R.id.delete_num);
        mViews.deleteValueText = (TextView) view.findViewById(R.id.delete_value);
        mViews.checkAllCheckBox = (CheckBox) view.findViewById(R.id.check_all_product);
        // settleTotalPriceText and totalPriceText share the total_price view, just as
        // settleBalanceText and balanceValueText share balance_value, so a write through either
        // name changes the same view.
        mViews.settleTotalPriceText = (TextView) view.findViewById(R.id.total_price);
        mViews.balanceButton = (RelativeLayout) view.findViewById(R.id.balance_btn);
        mViews.settleBalanceText = (TextView) view.findViewById(R.id.balance_value);
        mViews.freightText = (TextView) view.findViewById(R.id.freight);
        mViews.discountText = (TextView) view.findViewById(R.id.discount);

        mViews.loginAreaLayout = (RelativeLayout) view.findViewById(R.id.login_cart_area);
        mViews.loginButton = (TextView) view.findViewById(R.id.btn_cart_login);
        mViews.loadingTitleLayout = (RelativeLayout) view.findViewById(R.id.loading_bg_title);

        // Only pull-down is enabled, which is why the pull-up callback in bindListeners does
        // nothing.
        mViews.cartListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mErrorPopup = new CloudErrorPopup(mContext, mDismissUpdateListener, mDismissRefreshListener);
        LinearLayout cartHead = (LinearLayout) view.findViewById(R.id.tab_cart_head);
        cartHead.setVisibility(View.GONE);

        // Set adapter
        initAdapter();
    }

    private void bindListeners() {
        mViews.cartListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshCart();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        mViews.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                refreshCart();
            }
        });

        mViews.deleteAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDeleteAllCheck();
            }
        });

        mViews.deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null operation asks showDeleteConfirm to delete every item checked in edit
                // mode.
                showDeleteConfirm(null);
                statisticsOnClick(EventCodes.freshDelete);
            }
        });

        mViews.checkAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCheckAll();
                statisticsOnClick(EventCodes.freshSelectAll);
            }
        });

        mViews.balanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settleCart();
                statisticsOnClick(EventCodes.freshCheckout);
            }
        });

        mViews.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the host activity, not just this fragment.
                getActivity().finish();
            }
        });

        mViews.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLogin();
            }
        });
        mViews.editButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleEditMode();
                statisticsOnClick(EventCodes.freshEdit);
            }
        });

        mViews.toHomeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new IntentNavigator(mContext).gotoHomeTab();
                statisticsOnClick(EventCodes.freshGoShopping);
            }
        });

        mViews.loadingTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the loading title opens the system settings screen.
                openSettings();
            }
        });
    }

    private void initAdapter() {
        mAdapter = new SXSCartAdapter(mContext, mInflater, this);
        mViews.cartListView.getRefreshableView().setAdapter(mAdapter);
    }

    public void refreshCart() {
        // Loads only when a network is connected and a valid POI is chosen; otherwise it just
        // logs, and hasValidPoi has already shown its no-service prompt when the POI was the
        // cause.
        if (!NetConnectionUtils.isNetworkConnected(mContext)) {
            SuningLog.d(tag, " net is no use");
        } else if (!hasValidPoi(SuningApplication.getInstance().getPoiService())) {
            SuningLog.d(tag, " queryOrMergeCartData has no poi info");
        } else {
            loadCart();
        }
    }

    private void loadCart() {
        if (getUserService2().isLogin()) {
            queryCart();
        } else {
            // A logged-out user gets the empty layout and a zero count in the tab title, and no
            // request is sent.
            mViews.emptyCartLayout.setVisibility(View.VISIBLE);
            String cloudCardNum = this.mContext.getString(R.string.small_goods_num, "0");
            if (mCartCountListener != null) {
                mCartCountListener.setTabTitle(cloudCardNum, 0);
            }
        }

        // The login area is shown exactly when the user is logged out, whichever branch ran above.
        mViews.loginAreaLayout.setVisibility(getUserService2().isLogin() ? View.GONE : View.VISIBLE);
    }

    private void queryCart() {
        mShoppingService.requestCartRefresh(new OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // The pull-to-refresh spinner is stopped before the null check, so it also ends
                // when the request fails.
                mViews.cartListView.onRefreshComplete();
                if (task == null || result == null) {
                    SuningLog.d(tag, "queryCloudyCart ERROR, RETURN ");
                    return;
                }
                // The data is cast to SXSShowCartResponse; if it is null, renderCart takes its
                // empty-cart branch.
                SXSShowCartResponse cartResponse = (SXSShowCartResponse) result.getData();
                renderCart(cartResponse);
            }
        });
    }

    /**
     * Returns true only when the POI service is ready and the chosen POI has a non-empty id and
     * store code and a store status other than "N"; every false result also shows the
     * address-no-service prompt. For example, a ready POI with store status "N" returns false and
     * shows the prompt.
     */
    public boolean hasValidPoi(InterestPointService interestPointService) {
        boolean hasAddr = false;
        ChoosePoiInfoBean poiInfoBean = interestPointService.getChoosePoiInfo();
        if (interestPointService.isPoiReady()) {
            if (TextUtils.isEmpty(poiInfoBean.getPoiId()) || TextUtils.isEmpty(poiInfoBean.getStoreCode())
                    || "N".equals(poiInfoBean.getStoreStatus())) {
                showAddressNoService();
            } else {
                hasAddr = true;
            }
        } else {
            showAddressNoService();
        }
        return hasAddr;
    }

    public void setEditButtonText(String str) {
        // Edit mode is read from this text, so setting it switches modes, and the refresh then
        // redraws under the new mode.
        mViews.editButton.setText(str);
        refreshCart();
    }

    private void renderCart(SXSShowCartResponse cartResponse) {
        this.mCartResponse = cartResponse;
        // Edit mode is read again from the button text on every call, so callers switch modes by
        // changing that text before calling this.
        boolean editMode = isEditMode();

        // A cart with at least one commodity takes this branch; a null response, a null list or an
        // empty list all fall to the empty-cart branch.
        if (mCartResponse != null && mCartResponse.getCmmdtyInfos() != null && mCartResponse.getCmmdtyInfos().size() > 0) {
            // A missing quantity is shown as "0" in the tab title.
            String cloudCard = !TextUtils.isEmpty(mCartResponse.getCloudCartQuntity()) ? mCartResponse.getCloudCartQuntity() : "0";
            String cloudCardNum = this.mContext.getString(R.string.small_goods_num, cloudCard);
            if (mCartCountListener != null) {
                mCartCountListener.setTabTitle(cloudCardNum, 0);
                //发送通知
                sendUpdCartBroadcast("shoppingCart", false, true);
            }

            // setLayoutVisibilities does not read the first two values; the others hide the empty,
            // load-fail and network-error layouts, show the edit button, and show the total bar in
            // normal mode or the delete bar in edit mode.
            setLayoutVisibilities(View.GONE, View.VISIBLE,
                    View.GONE, View.GONE, View.GONE, View.VISIBLE, editMode ? View.GONE : View.VISIBLE, editMode ? View.VISIBLE : View.GONE);
            mAdapter.notifyData(mCartResponse, editMode);
            updateBottomBar(editMode);
        } else {
            sendUpdCartBroadcast("shoppingCart", false, true);
            String small_goods_num = mContext.getString(R.string.small_goods_num, "0");
            if (mCartCountListener != null) {
                mCartCountListener.setTabTitle(small_goods_num, 0);
                // The stored cart-count preference is cleared only when a listener is set.
                SuningSP.getInstance().putPreferencesVal("sxs_cloudy_cart_count", "");
            }
            // Resetting the button text leaves edit mode, and the list is then cleared with edit
            // mode off.
            mViews.editButton.setText(R.string.shoppingcart_edit_prompt);
            mAdapter.notifyData(null, false);
            // Only the empty-cart layout stays visible; the edit button and both bottom bars are
            // hidden.
            setLayoutVisibilities(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
        }
    }

    /**
     * Fills the delete bar in edit mode or the settle bar in normal mode from mCartResponse, and
     * does nothing while no response is stored.
     */
    private void updateBottomBar(boolean editMode) {
        if (mCartResponse == null) {
            return;
        }
        if (editMode) {
            mViews.deleteAllCheckBox.setEnabled(true);
            mViews.deleteAllCheckBox.setChecked(mCartResponse.editCheck());
            mViews.deleteAllCheckBox.setTextColor(mViews.deleteAllCheckBox.isChecked() ? getHostResources().getColor(R.color.pub_color_FF7C33)
                    : getHostResources().getColor(R.color.pub_color_444444));
            // This enabled state is overridden just below: the delete button ends up enabled
            // exactly when getCloudEditDeleteText is non-null.
            mViews.deleteAllButton.setEnabled(mCartResponse.editHasCheck());
            String sku = mCartResponse.getCloudEditDeleteText();
            // A null text shows a count of 0 through choose_goods and greys the button out.
            if (sku == null) {
                mViews.deleteNumText.setText(getFormattedString(R.string.choose_goods, 0));
                mViews.deleteAllButton.setEnabled(false);
                mViews.deleteAllButton.setBackgroundResource(R.color.pub_color_EBEBEB);
                mViews.deleteValueText.setTextColor(getHostResources().getColor(R.color.pub_color_999999));
            } else {
                mViews.deleteNumText.setText(sku);
                mViews.deleteAllButton.setEnabled(true);
                mViews.deleteAllButton.setBackgroundResource(R.color.pub_color_EC4E19);
                mViews.deleteValueText.setTextColor(getHostResources().getColor(R.color.white));
            }
        } else {
            // When the response says nothing can be checked, select-all is disabled and unchecked
            // no matter what isChecked returns.
            if (mCartResponse.canntCheck()) {
                mViews.checkAllCheckBox.setEnabled(false);
                mViews.checkAllCheckBox.setChecked(false);
            } else {
                mViews.checkAllCheckBox.setEnabled(true);
                mViews.checkAllCheckBox.setChecked(mCartResponse.isChecked());
            }

            // The text colour follows the checked state that was just set.
            mViews.checkAllCheckBox.setTextColor(mViews.checkAllCheckBox.isChecked() ? getHostResources().getColor(R.color.pub_color_FF7C33)
                    : getHostResources().getColor(R.color.pub_color_444444));
            mViews.settleTotalPriceText.setVisibility(View.VISIBLE);
            mViews.balanceButton.setVisibility(View.VISIBLE);
            //总价为0时状态
            String totalPrice = null;
            if (mCartResponse.getCartHeadInfo() == null) {
                totalPrice = null;
            } else {
                totalPrice = mCartResponse.getCartHeadInfo().getPayAmount();
            }
            // Settling is enabled only for a non-empty total other than the exact text "0.00". For
            // example, "12.50" shows that price and the settle count from getCloudBalanceText,
            // while null, "" or "0.00" show "0.00", a count of "0" and a disabled button. The test
            // compares text, so "0" counts as non-zero.
            if (!TextUtils.isEmpty(totalPrice) && !"0.00".equals(totalPrice)) {
                mViews.settleTotalPriceText.setText(getFormattedString(R.string.price_value, totalPrice));
                mViews.balanceButton.setEnabled(true);
                mViews.balanceButton.setBackgroundResource(R.color.pub_color_FF7C33);
                mViews.settleBalanceText.setText(getFormattedString(R.string.cart_settle_num, mCartResponse.getCloudBalanceText()));
                mViews.settleBalanceText.setTextColor(getHostResources().getColor(R.color.white));
            } else {
                mViews.settleTotalPriceText.setText(getFormattedString(R.string.price_value, "0.00"));
                mViews.balanceButton.setEnabled(false);
                mViews.balanceButton.setBackgroundResource(R.color.pub_color_EBEBEB);
                mViews.settleBalanceText.setText(getFormattedString(R.string.cart_settle_num, "0"));
                mViews.settleBalanceText.setTextColor(getHostResources().getColor(R.color.pub_color_999999));
            }
            // A non-null total implies the head info exists, so it is not checked again here.
            // Freight is shown only for a non-empty amount other than "0.00"; otherwise the
            // free-fare text is set but kept hidden.
            if (totalPrice != null) {
                if (!TextUtils.isEmpty(mCartResponse.getCartHeadInfo().getDeliveryFeeAmount())
                        && !"0.00".equals(mCartResponse.getCartHeadInfo().getDeliveryFeeAmount())) {
                    mViews.freightText.setText(String.format(getResString(R.string.cloud_deliveryFeeAmount),
                            StringUtil.formatPrice2(mCartResponse.getCartHeadInfo().getDeliveryFeeAmount() != null ? mCartResponse.getCartHeadInfo().getDeliveryFeeAmount() : "")));
                    mViews.freightText.setVisibility(View.VISIBLE);
                } else {
                    mViews.freightText.setText(getResString(R.string.free_fare));
                    mViews.freightText.setVisibility(View.GONE);
                }
            } else {
                mViews.freightText.setVisibility(View.GONE);
            }
            // The discount line is filled only for a non-empty promotion amount other than "0.00"
            // and is emptied otherwise; its visibility is never changed.
            if (mCartResponse.getCartHeadInfo() != null
                    && !TextUtils.isEmpty(mCartResponse.getCartHeadInfo().getPromotionAmount())
                    && !"0.00".equals(mCartResponse.getCartHeadInfo().getPromotionAmount())) {
                mViews.discountText.setText(String.format(getResString(R.string.discount),
                        StringUtil.formatPrice(mCartResponse.getCartHeadInfo().getPromotionAmount() != null ? mCartResponse.getCartHeadInfo().getPromotionAmount() : "")));
            } else {
                mViews.discountText.setText("");
            }
        }
    }

    /**
     * Does nothing once detached, and only shows a toast when there is no connected active
     * network. A null info means a bulk delete of the checked items, whose message includes
     * getEditCheckedNum from mCartResponse; a non-null info gets the single-item prompt.
     */
    protected void showDeleteConfirm(final SXSUpdateOperationInfo info) {
        if (getActivity() == null) {
            return;
        }

        NetworkInfo activeNetwork = NetUtils.getActiveNetwork(mContext);
        boolean isNetworkConnected = (activeNetwork != null && activeNetwork.isConnected());
        if (isNetworkConnected) {
            View.OnClickListener confirmListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteProducts(info);
                }
            };
            // Cancel adds no action of its own.
            View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };
            String msg = (info == null ? mContext.getString(R.string.shoppingcart_delete_good_tips, String.valueOf(mCartResponse.getEditCheckedNum()))
                    : mContext.getString(R.string.shoppingcart_delete_good_prompt));
            showDialog(null, msg, getResString(R.string.cancel), cancelListener, getResString(R.string.btn_ok), confirmListener);
        } else {
            showToastRes(R.string.network_withoutnet);
        }
    }

    /**
     * Uses the same guards as showDeleteConfirm. On confirm it shows loading, asks the service to
     * clear the cart with this id, and on a non-null result reloads through queryCart instead of
     * rendering the reply.
     */
    protected void showCleanCartConfirm(final String cartId) {
        if (getActivity() == null) {
            return;
        }

        NetworkInfo activeNetwork = NetUtils.getActiveNetwork(mContext);
        boolean isNetworkConnected = (activeNetwork != null && activeNetwork.isConnected());
        if (isNetworkConnected) {
            View.OnClickListener confirmListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    mShoppingService.requestCartWithId(new OnResultListener() {
                        @Override
                        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                            hideLoading();
                            if (task == null || result == null) {
                                return;
                            }
                            queryCart();
                        }
                    }, cartId);
                }
            };
            View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };
            String msg = mContext.getString(R.string.clean_cart_toast);
            showDialog(null, msg, getResString(R.string.cancel), cancelListener, getResString(R.string.clean_cart), confirmListener);
        } else {
            showToastRes(R.string.network_withoutnet);
        }
    }

    /**
     * A null info replaces the queue with all edit-selected products from mCartResponse and lets
     * the countdown send them within about a second; a single item is sent immediately in its own
     * request.
     */
    protected void deleteProducts(SXSUpdateOperationInfo info) {
        if (info == null) {
            mEditOperations.clear();
            mEditOperations.addAll(mCartResponse.getEditProducts());
            setCountdown(1);
        } else {
            List<SXSUpdateOperationInfo> deletedItems = new ArrayList<SXSUpdateOperationInfo>();
            deletedItems.add(info);
            deleteCartItems(deletedItems);
        }
    }

    /**
     * Sends every operation in the list in one update request, deletions or other edits alike,
     * since the mUpdateHandler flush also goes through here, and renders the returned cart. A null
     * task or result only hides the loading view and leaves the old cart on screen.
     */
    private void deleteCartItems(List<SXSUpdateOperationInfo> deletedItems) {
        showLoading();
        mShoppingService.requestSxsUpdate(new OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                hideLoading();
                if (task == null || result == null) {
                    return;
                }
                SXSShowCartResponse deleteResponse = (SXSShowCartResponse) result.getData();
                renderCart(deleteResponse);
            }
        }, deletedItems);
    }

    /**
     * The button text is the only record of edit mode: the fragment is in edit mode exactly when
     * the text equals shoppingcart_finish_edit_prompt.
     */
    private boolean isEditMode() {
        return getResString(R.string.shoppingcart_finish_edit_prompt).equals(mViews.editButton.getText());
    }

    /**
     * The thread is named after tag. Every message reaching mHandler counts as one tick whatever
     * its what value, and runs onCountdownTick on this thread, not the UI thread.
     */
    private void initHandlerThread() {
        mHandlerThread = new HandlerThread(tag);
        mHandlerThread.start();

        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void dispatchMessage(android.os.Message msg) {
                onCountdownTick();
            }
        };
    }

    /**
     * Synchronized with the tick methods, so a value set from the UI cannot land between a tick's
     * zero check and its decrement.
     */
    private synchronized void setCountdown(int count) {
        mCountdown = count;
    }

    /**
     * Each tick schedules exactly one next message; the chain stops only when messages are removed
     * or the thread quits.
     */
    private void scheduleCountdownTick(int delayMillis) {
        if (mHandler == null) {
            return;
        }
        mHandler.sendEmptyMessageDelayed(1, delayMillis);
    }

    /**
     * Each call starts a separate chain, because every tick schedules the one after it.
     */
    private synchronized void startCountdown() {
        if (mHandler == null) {
            return;
        }
        mHandler.sendEmptyMessage(1);
    }

    private synchronized void stopCountdown() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(1);
    }

    /**
     * At zero it removes other ticks, asks mUpdateHandler to flush, hides the soft keyboard,
     * resets the count to 10000 and restarts, so the chain never ends on its own. Above zero it
     * decrements and ticks again after 600 ms. For example, starting from 2 the ticks read 2, 1
     * and 0, so the flush comes about 1.2 s after the tick that read 2.
     */
    private synchronized void onCountdownTick() {
        if (mCountdown == 0) {
            mHandler.removeMessages(1);
            // The flush is posted to mUpdateHandler so the request and rendering run on that
            // handler's thread, not on this background one.
            mUpdateHandler.sendEmptyMessage(1);
            SystemUtils.hideImm(getSuningActivity());
            setCountdown(10000);
            startCountdown();
        } else {
            --mCountdown;
            scheduleCountdownTick(600);
        }
    }

    /**
     * Only changes the local edit selection on mCartResponse and redraws; nothing is sent to the
     * server.
     */
    private void toggleDeleteAllCheck() {
        boolean isChecked = mViews.deleteAllCheckBox.isChecked();
        mCartResponse.setEditCheck(isChecked);
        renderCart(mCartResponse);
    }

    private void toggleCheckAll() {
        // The check box has already toggled when this runs, so "1" means it is now checked. The
        // resulting operations go through onOperationsRequested like adapter edits, so they are
        // queued and flushed by the countdown unless the first one is a delete.
        String level = mViews.checkAllCheckBox.isChecked() ? "1" : "0";
        List<SXSUpdateOperationInfo> updateOrpInfos = mCartResponse.getOperationInfos("", level);
        onOperationsRequested(updateOrpInfos);
    }

    /**
     * Logged-in users with a connection request a price check that continues in
     * handleSettleResponse, and without a network they get a toast. Logged-out users have
     * settlementFlag stored as applyFlags[1] in preferences and are sent to login.
     */
    private void settleCart() {
        if (getUserService2().isLogin()) {
            NetworkInfo activeNetwork = NetUtils.getActiveNetwork(mContext);
            boolean isNetworkConnected = (activeNetwork != null && activeNetwork.isConnected());
            if (isNetworkConnected) {
                mShoppingService.requestCartPrice(new OnResultListener() {
                    @Override
                    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                        if (task == null || result == null) {
                            SuningLog.d(tag, "queryCloudyCart ERROR, RETURN ");
                            return;
                        }
                        SXSSettleCartResponse settleCartResponse = (SXSSettleCartResponse) result.getData();
                        handleSettleResponse(settleCartResponse);
                    }
                });
            } else {
                showToastRes(R.string.network_withoutnet);
            }
        } else {
            SuningSP.getInstance().putPreferencesVal("settlementFlag", TransactionConstants.applyFlags[1]);
            gotoLogin();
        }
    }

    /**
     * Ignores a null response, a null result or a detached fragment. "Y" opens the
     * order-confirmation screen with cart2No. Otherwise a non-empty error list shows the popup
     * when there is no sale-exception text, or a toast with that text when there is; a failure
     * with no error list shows nothing.
     */
    private void handleSettleResponse(SXSSettleCartResponse settleCartResponse) {
        if (settleCartResponse == null || settleCartResponse.getResult() == null || getActivity() == null) {
            return;
        }
        if ("Y".equals(settleCartResponse.getResult().getIsSuccess())) {
            SuningLog.d(tag, "goConfirmOrder: ");
            Intent confirmOrderInfoIntent = new Intent();
            confirmOrderInfoIntent.putExtra("cart2No", settleCartResponse.getResult().getCart2No());
            confirmOrderInfoIntent.setClass(mContext, SXSConfirmOrderInfoActivity.class);
            startActivity(confirmOrderInfoIntent);
        } else if (settleCartResponse.getErrorInfos() != null && settleCartResponse.getErrorInfos().size() > 0) {
            if (TextUtils.isEmpty(settleCartResponse.getSaleException())) {
                showErrorPopup(settleCartResponse.getErrorInfos());
            } else {
                ToastUtil.showMessage(settleCartResponse.getSaleException());
            }
        }
    }

    /**
     * The error list and the cart are set before showing, so the popup's update listener can read
     * the errors back through getErrorInfos.
     */
    private void showErrorPopup(List<SXSShowErrorInfosResponse> errorInfos) {
        mErrorPopup.setErrorInfos(errorInfos);
        mErrorPopup.updateCartInfo(mCartResponse);
        mErrorPopup.showAtLocation(mViews.rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Switches the button text between the two prompts and redraws with the stored response;
     * renderCart then reads the new mode from that text.
     */
    private void toggleEditMode() {
        if (isEditMode()) {
            mViews.editButton.setText(R.string.shoppingcart_edit_prompt);
            renderCart(mCartResponse);
        } else {
            mViews.editButton.setText(R.string.shoppingcart_finish_edit_prompt);
            renderCart(mCartResponse);
        }
    }

    @Override
    public void openSettings() {
        // Opens the system settings screen through Settings.ACTION_SETTINGS.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }

    /**
     * Reads only indexes 2 to 7, so callers must pass at least eight values and the first two are
     * never read. The order is empty cart, load fail, network error, edit button, total bar,
     * delete bar.
     */
    private void setLayoutVisibilities(int... visibilities) {
        mViews.emptyCartLayout.setVisibility(visibilities[2]);
        mViews.loadFailLayout.setVisibility(visibilities[3]);
        mViews.networkErrorLayout.setVisibility(visibilities[4]);
        mViews.editButton.setVisibility(visibilities[5]);
        mViews.totalPriceLayout.setVisibility(visibilities[6]);
        mViews.allDeleteLayout.setVisibility(visibilities[7]);
    }

    /**
     * Holds the views that bindViews looks up once, so later code never calls findViewById.
     */
    private class CartViews {
        RelativeLayout loadingTitleLayout;

        LinearLayout backLayout;
        TextView editButton;
        TextView cartNumText;
        TextView balanceValueText;

        PullToRefreshListView cartListView;
        RelativeLayout emptyCartLayout;
        LinearLayout loadFailLayout;
        LinearLayout toHomeLayout;
        Button retryButton;
        LinearLayout networkErrorLayout;
        RelativeLayout totalPriceLayout;
        RelativeLayout allDeleteLayout;
        RelativeLayout netFailLayout;
        TextView totalPriceText;
        RelativeLayout rootView;

        RelativeLayout deleteAllButton;
        TextView deleteNumText;
        TextView deleteValueText;
        CheckBox deleteAllCheckBox;
        CheckBox checkAllCheckBox;
        TextView settleTotalPriceText;
        RelativeLayout balanceButton;
        TextView settleBalanceText;
        TextView freightText;
        TextView discountText;

        RelativeLayout loginAreaLayout;
        TextView loginButton;

    }
}
