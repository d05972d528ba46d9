/*
 * Keeps one in-memory cart, mirrors it into a local database through CartDataDao, and starts the
 * cart network tasks whose results go to the callers' listeners. When no user is logged in, edits
 * change the in-memory product list and the database directly. When a user is logged in, edits are
 * queued per commodity code in pendingValues and uploaded later by requestCartWithFlag, either at
 * once or after a countdown on the shared Handler. resetCart routes its result through onResult,
 * which replaces the in-memory cart with the returned data and records the outcome in synFlag.
 * Views are told of changes by a local broadcast, and a set of label helpers turns counts into
 * text capped at 99.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.model.ProductInfo;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.CmmdtyInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowCartResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowCmmdtyInfosResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowMainCmmdtyDetailInfoResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.UpdateOperationInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.dao.CartDataDao;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudProductInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.CmmdtyInfosModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.InventoryData;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.InventoryModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ProductActivity;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network.AddCartCheckTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network.AddCartTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network.Cart1SettlementTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network.CartPriceTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network.CmmdtyInfosTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network.MergeCartTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network.SettleCartTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network.ShowCartOneTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network.ShowCartTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network.SynchronizeCartTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network.TempCartUpdateTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network.UpdateCartTask;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSCmmdtyInfos;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSUpdateOperationInfo;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.task.ClearCartTask;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 购物车统一管理（云上、本地数据）
 *
 */
public class CartManager implements CartOperations, SuningNetTask.OnResultListener {
    private static final String TAG = CartManager.class.getSimpleName();
    /**
     * The countdown runnable started by delayCloudUpdate. It is kept in a field so the runnable
     * can remove its own queued copies from the handler when the countdown reaches zero.
     */
    private DelayedUpdateRunnable delayedUpdate;
    /**
     * The in-memory cart that nearly every method reads. saveCloudInfo replaces the whole object,
     * sortProducts swaps its product list, and the local-edit methods lock on it while they change
     * the list and the database together.
     */
    private Cart1CloudInfo cartInfo;
    /**
     * 购物车合并状态（初始化没有处理、准备去合并、合并后）
     */
    private int synFlag = 0;
    private CartDataDao cartDao;// 购物车本地处理
    /**
     * An empty value is turned into "0" by getCloudInfo. setTempCartId and encodeParam overwrite
     * it, and it is passed to updHeadInfo, the checked-count helpers and the settlement request.
     */
    private String payType = "";// 购物车中所使用的支付方式的标示
    /**
     * Set only by setStoreCode and sent only with the settlement request in requestCartUpdate.
     */
    private String channel = "";//支付渠道

    /**
     * Keyed by commodity code. Each ContentValues collects itemNo plus deleteFlag, tickStatus or
     * requestQty from operateCloudCart. The same map object is handed to TempCartUpdateTask, and
     * PollRunnable keeps waiting while it still holds entries.
     */
    private Map<String, ContentValues> pendingValues = new HashMap<>();//待操作的云端购物车

    /**
     * Assigned by every constructor call, so it always refers to the most recently built manager.
     */
    private static CartManager instance;
    /**
     * A Handler built with no arguments is bound to the looper of the thread that constructs the
     * manager, so both polling runnables run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Reset to 15 by requestCartWithIds. At one retry every 200 ms, this allows about 15 × 200 =
     * 3000 ms of waiting. All polls share this one field.
     */
    private int retryCount = 15;// 轮询次数
    /**
     * Counts 100 ms ticks of the upload countdown. A value from 1 to 8 means a countdown is
     * running, and 0 means it is idle or finished.
     */
    private int delayCount = 0;// 延时倒计数

    public CartManager() {
        instance = this;
        // On a new object cartInfo is still null at this point, so the constructor always starts
        // with an empty cart.
        if (cartInfo == null || cartInfo.productInfoList == null) {
            cartInfo = new Cart1CloudInfo();
        }
        cartDao = new CartDataDao();
    }

    /**
     * Stores the tab flag as payType, which later header, total and checked-count calculations
     * read.
     */
    @Override
    public void setTempCartId(String tabFlag) {
        payType = tabFlag;
    }

    /**
     * 初始化购物车数据
     */
    @Override
    public void refreshCart() {
        // Reloads the cart from the database for the current customer number, which is "" when
        // logged out. The existing object is cleared and reused rather than replaced. The header
        // is then recomputed and listeners are notified with the source "loadLocalData".
        SuningLog.d(TAG, " loadDBData() ");

        if (cartInfo == null) {
            cartInfo = new Cart1CloudInfo();
        } else {
            cartInfo.clear();
        }

        String custNum = getCustNum();
        SuningLog.d(TAG, " loadDBData() custNum: " + custNum);
        cartDao.queryCartData(custNum, cartInfo.productInfoList);
        cartInfo.updHeadInfo(payType);
        sendUpdateBroadcast("loadLocalData");//本地数据加载完通知
    }

    /**
     * Does nothing; all setup happens in the constructor.
     */
    @Override
    public void init(Context context) {
    }


    @Override
    public boolean isCartEmpty() {
        // The store availability and flag reads below are only logged; the result depends on
        // synFlag alone.
        boolean hasStoreId = SuningApplication.getInstance().getPoiService().isAvailable();
        SuningLog.d(TAG, " isNeedMerge(context) hasStoreId = " + hasStoreId);
        int synFlg = getSynFlag();
        SuningLog.d(TAG, " isNeedMerge(context) synFlg = " + synFlg);

        // Returns true when synFlag is 0 (never synced) or 2 (the last merge failed). It returns
        // false while a reset is in flight (1) or after a successful merge (3).
        return synFlg != 3 && synFlg != 1;
    }

    /**
     * Does not add anything. It writes into pi.commdtyCount the quantity that the cart already
     * holds for pi's code, and pads pi.commdtyCode in place first.
     */
    @Override
    public void addProduct(ProductInfo pi) {
        if (pi == null) {
            SuningLog.d(TAG, " getProductNumsFromCart1() cart1CloudProductInfos == null or isSynData false");
        } else if (cartInfo == null || cartInfo.productInfoList == null || cartInfo.productInfoList.isEmpty()) {
            // An empty cart means the product has a count of 0. The code is not padded on this
            // path.
            pi.commdtyCount = 0;
        } else {
            SuningLog.d(TAG, " getProductNumsFromCart2() start ");
            if (!TextUtils.isEmpty(pi.commdtyCode)) {
                // Codes shorter than 18 characters get nine zeros prepended. For example,
                // "123456789" becomes "000000000123456789" before it is compared with the stored
                // codes.
                if (pi.commdtyCode.length() < 18) {
                    pi.commdtyCode = new StringBuffer("000000000").append(pi.commdtyCode).toString();
                }

                pi.commdtyCount = 0;

                SuningLog.d(TAG, " getProductNumsFromCart before: " + pi);
                // There is no break in this loop, so if codes repeat, the last matching entry's
                // modifyQty wins. With no match the count stays 0.
                for (Cart1CloudProductInfo entry : cartInfo.productInfoList) {
                    if (pi.commdtyCode.equals(entry.cmmdtyCode)) {
                        pi.commdtyCount = entry.modifyQty;
                    }
                }
                SuningLog.d(TAG, " getProductNumsFromCart after: " + pi);
            }
        }
    }

    /**
     * Actually adds the product or raises its quantity by one, persists the row and broadcasts
     * "addToCart". It returns false only when the cart is full or pi is null. pi is read here
     * before the null check, so callers must pass a product.
     */
    @Override
    public synchronized boolean containsProduct(ProductInfo pi) {
        SuningSP.getInstance().putPreferencesVal("tab_cart", TransactionConstants.indexes[0]);
        SuningSP.getInstance().putPreferencesVal("sales_type", pi.salesType);

        boolean isAdd = false;
        // A full cart (99 or more distinct lines) rejects only codes that are not already present;
        // raising an existing line's quantity is still allowed.
        if (isOverCartMax(pi)) {
            SuningLog.d(TAG, "addToCart() isOverCartMax");
            ToastUtil.showMessage(R.string.cart_full);
        } else {

            if (pi != null) {
                if (cartInfo == null || cartInfo.productInfoList == null) {
                    cartInfo = new Cart1CloudInfo();
                }
                String custNum = getCustNum();
                // Each entry must have a non-null cmmdtyCode, because equals is called on it.
                for (Cart1CloudProductInfo entry : cartInfo.productInfoList) {
                    SuningLog.d(TAG, " KEY: " + pi.commdtyCode + " , cart1CloudProductInfo: " + entry);

                    if (entry.cmmdtyCode.equals(pi.commdtyCode)) {
                        SuningLog.d(TAG, " has is");

                        isAdd = true;
                        // An existing line is ticked, bumped by one, and its quantity is copied
                        // back to pi so the caller can show the new count.
                        entry.tickStatus = "1";
                        entry.modifyQty++;
                        entry.imageFlag = pi.imageFlag;
                        pi.commdtyCount = entry.modifyQty;
                        entry.salesType = pi.salesType;
                        // The row is deleted and then re-added so that the database holds exactly
                        // one up-to-date record for this code.
                        cartDao.deleteCartProductInfo(custNum, entry);
                        cartDao.addCartProductInfo(custNum, entry);
                        break;
                    } else {
                        SuningLog.d(TAG, " " + entry + " -- " + pi);
                    }
                }

                if (!isAdd) {
                    SuningLog.d(TAG, " has not add");
                    // New lines go to the front of the list. The quantity is incremented from
                    // whatever value the constructor gives.
                    Cart1CloudProductInfo cart1CloudProductInfo = new Cart1CloudProductInfo(pi);
                    cart1CloudProductInfo.modifyQty++;
                    pi.commdtyCount = cart1CloudProductInfo.modifyQty;
                    cart1CloudProductInfo.salesType = pi.salesType;
                    cartInfo.productInfoList.addFirst(cart1CloudProductInfo);
                    cartDao.deleteCartProductInfo(custNum, cart1CloudProductInfo);
                    cartDao.addCartProductInfo(custNum, cart1CloudProductInfo);
                    isAdd = true;
                }

                SuningLog.d(TAG, " addToCart end: " + pi);

                // The header is recomputed with the current payType so totals match the changed
                // list before listeners are notified.
                cartInfo.updHeadInfo(payType);
                sendUpdateBroadcast("addToCart");
            }
        }

        return isAdd;
    }

    /**
     * Records the second tab index in preferences, then posts the commodities with AddCartTask
     * under id 0. The result goes only to the caller's listener.
     */
    @Override
    public void addCmmdty(CmmdtyInfos cmmdtyInfos, OnResultListener listener) {
        SuningSP.getInstance().putPreferencesVal("tab_cart", TransactionConstants.indexes[1]);

        AddCartTask task = new AddCartTask();
        task.buildRequest(cmmdtyInfos);
        task.setId(0);
        task.setOnResultListener(listener);
        task.execute();
    }

    /**
     * Fetches the cart with ShowCartTask under id 4. The in-memory cart is left untouched.
     */
    @Override
    public void requestCartData(OnResultListener listener) {
        ShowCartTask task = new ShowCartTask();
        task.buildRequest();
        task.setId(4);
        task.setOnResultListener(listener);
        task.execute();
    }

    /**
     * If any local line's modifyQty differs from its cmmdtyQty, the local products are uploaded.
     * Otherwise the cart is fetched by store location. In both cases the result goes to the
     * caller's listener, not to the merge handler.
     */
    @Override
    public void requestClearCart(OnResultListener listener) {
        if (cartInfo != null && cartInfo.getProducts() != null &&
                !cartInfo.getProducts().isEmpty() && hasQtyChange(cartInfo.getProducts())) {
            requestCartProducts(listener, false);
            return;
        }

        requestCartByPoi(listener);
    }

    /**
     * Starts MergeCartTask under id 1. The caller handles the result.
     */
    @Override
    public void requestMergeCart(OnResultListener listener) {
        MergeCartTask task = new MergeCartTask();
        task.initParams();
        task.setId(1);
        task.setOnResultListener(listener);
        task.execute();
    }

    /**
     * Sends the given update operations under id 2. Like the other request methods, it does not
     * change cartInfo.
     */
    @Override
    public void requestCartUpdate(OnResultListener listener, List<UpdateOperationInfo> list) {
        UpdateCartTask deltaTask = new UpdateCartTask();
        deltaTask.buildRequest(list);
        deltaTask.setId(2);
        deltaTask.setOnResultListener(listener);
        deltaTask.execute();
    }

    /**
     * Starts SettleCartTask under id 3 for the caller's listener.
     */
    @Override
    public void requestCartCount(OnResultListener listener) {
        SettleCartTask task = new SettleCartTask();
        task.buildRequest();
        task.setId(3);
        task.setOnResultListener(listener);
        task.execute();
    }

    /**
     * Marks a reset in progress (synFlag 1). Unlike requestClearCart, any local products trigger
     * an upload, whether or not their quantities changed. The result comes back through onResult
     * and handleMergeResult.
     */
    @Override
    public void resetCart() {
        setSynFlag(1);

        if (cartInfo != null && cartInfo.getProducts() != null && !cartInfo.getProducts().isEmpty()) {
            requestCartProducts(this, false);
            return;
        }

        requestCartByPoi(this);
    }

    /**
     * Fetches the cart by store location, city code and app version under id 3. When the listener
     * is this manager, that id routes the result to handleMergeResult.
     */
    private void requestCartByPoi(OnResultListener listener) {
        InterestPointService pointService = SuningApplication.getInstance()
                .getPoiService();

        ShowCartOneTask task = new ShowCartOneTask();
        task.setId(3);
        task.setParams(pointService.getStoreLocation(),
                pointService.getMdmCityCode(),
                SuningApplication.getInstance().getDeviceInfoService().versionName);
        task.setOnResultListener(listener);
        task.execute();
    }

    /**
     * Uploads the current product list under id 0. overlowFlag false sends "1" and true sends "0";
     * every call shown here passes false.
     */
    private void requestCartProducts(OnResultListener listener, boolean overlowFlag) {
        InterestPointService pointService = SuningApplication.getInstance()
                .getPoiService();

        SynchronizeCartTask task = new SynchronizeCartTask();//购物车数据
        task.setParams(cartInfo.getProducts(), overlowFlag ? "0" : "1",
                pointService.getStoreLocation(),
                pointService.getMdmCityCode(),
                SuningApplication.getInstance().getDeviceInfoService().versionName);
        task.setId(0);
        task.setOnResultListener(listener);
        task.execute();
    }

    /**
     * Only ids 0 and 3 are treated as merge results. When this manager is the listener, they come
     * from the upload and store-fetch tasks started by resetCart. Other ids are ignored.
     */
    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (task == null || result == null) {
            SuningLog.d(TAG, "onResult task or result is null, return.");
            return;
        }

        switch (task.getId()) {
            case 0:
            case 3:
                handleMergeResult(result);
                break;
            default:
                break;
        }
    }

    /**
     * 操作购物车商品（登录时操作云端，否则操作本地）
     *
     * @param cart1CloudProductInfo
     * @param textTag
     */
    @Override
    public void saveCloudProductWithId(Cart1CloudProductInfo cart1CloudProductInfo, String textTag) {
        // Logged-in edits are only queued for a later upload. Logged-out edits change memory and
        // the database immediately.
        boolean isLogin = SuningApplication.getInstance().getUserService().isLogin();
        if (isLogin) {
            operateCloudCart(cart1CloudProductInfo, textTag);
        } else {
            operateLocalCart(getCustNum(), cart1CloudProductInfo, textTag);
        }
    }

    /**
     * 删除商品
     *
     * @param cart1CloudProductInfo
     */
    @Override
    public void saveCloudProduct(Cart1CloudProductInfo cart1CloudProductInfo) {
        // Removes one product, or all edit-checked ones when the argument is null. It queues cloud
        // deletions or removes the rows locally, depending on login.
        boolean isLogin = SuningApplication.getInstance().getUserService().isLogin();
        if (isLogin) {
            deleteProduct(cart1CloudProductInfo);
        } else {
            removeLocalProduct(getCustNum(), cart1CloudProductInfo);
        }
    }

    /**
     * 清除失效的商品
     */
    @Override
    public void releaseCart() {
        // Runs on the customer number, so a logged-out cart is cleaned under "".
        clearUneffectProducts(getCustNum());
    }

    /**
     * 设置/取消选中状态
     *
     * @param isSelect 是否选中
     * @param isManage 购物车管理状态
     */
    @Override
    public void setCartFlags(boolean isSelect, boolean isManage) {
        // isManage toggles only the in-memory edit selection. Otherwise the normal tick state
        // changes and is persisted locally or queued for the cloud.
        boolean isLogin = SuningApplication.getInstance().getUserService().isLogin();
        if (isLogin) {
            setCheckCloud(isSelect, isManage);
        } else {
            setCheckLocal(getCustNum(), isSelect, isManage);
        }
    }

    /**
     * 选中商品件数的展示文案
     *
     */
    @Override
    public String getTempCartId() {
        // Returns "" when there is no cart. Otherwise it returns the checked count for the current
        // payType as text, the over-99 resource for more than 99, and null when nothing is
        // checked.
        String params = "";
        if (cartInfo == null) {
            params = "";
        } else {
            params = null;
            int num = cartInfo.getCheckedNum(payType);
            if (num > 99) {
                params = SuningApplication.getInstance().getString(R.string.shoppingcart_tab_num_more_99);
            } else if (num > 0) {
                params = String.valueOf(num);
            }
        }
        return params;
    }

    /**
     * 统计选中且有效商品的件数
     *
     * @param response
     * @return
     */
    @Override
    public String buildSettlementParam(ShowCartResponse response) {
        // Sums the quantities of lines whose tick status equals pushFlags[1] and whose status
        // equals expiredFlags[1]. For example, qualifying lines with quantities "2" and "3" give
        // "5". A null or empty response gives "".
        String params = "";
        if(response != null && response.getCmmdtyInfos() != null && !response.getCmmdtyInfos().isEmpty()){
            int size = response.getCmmdtyInfos().size();
            int total = 0;
            ShowCmmdtyInfosResponse cmmdtyInfosResponse;
            ShowMainCmmdtyDetailInfoResponse mainCmmdtyDetailInfo;
            for(int index = 0;index < size; index++){
                cmmdtyInfosResponse = response.getCmmdtyInfos().get(index);
                // Entries without main commodity detail are skipped rather than failing the whole
                // count.
                if(cmmdtyInfosResponse != null && cmmdtyInfosResponse.getMainCmmdtyInfo() != null
                        && cmmdtyInfosResponse.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null){
                    mainCmmdtyDetailInfo = cmmdtyInfosResponse.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
                    if(TransactionConstants.pushFlags[1].equals(mainCmmdtyDetailInfo.getTickStatus()) &&
                            TransactionConstants.expiredFlags[1].equals(mainCmmdtyDetailInfo.getCmmdtyStatus())){
                        total += StringUtil.parseIntByString(mainCmmdtyDetailInfo.getCmmdtyQty());
                    }
                }
            }

            // A total above 99 is shown as the fixed resource text, and a total of 0 or less as
            // "".
            if(total > 99){
                params = SuningApplication.getInstance().getString(R.string.shoppingcart_tab_num_more_99);
            }else if(total > 0){
                params = String.valueOf(total);
            }else{
                params = "";
            }
        }

        return params;
    }

    /**
     * 编辑状态下选中商品件数的展示文案
     *
     */
    @Override
    public String getStoreCode() {
        // Counts the edit-mode selection of the in-memory cart with an empty pay type. It returns
        // "" with no cart, the formatted choose_goods text for 1 to 99, the over-99 text above
        // that, and null for 0.
        String params = "";
        if (cartInfo == null) {
            params = "";
        } else {
            params = null;
            int num = cartInfo.getEditCheckedNum("");
            if (num > 99) {
                params = SuningApplication.getInstance().getString(R.string.choose_goods_99);
            } else if (num > 0) {
                params = SuningApplication.getInstance().getString(R.string.choose_goods, String.valueOf(num));
            }
        }
        return params;
    }

    /**
     * Applies the same edit-count labels as getStoreCode to a server response. A null response
     * gives "", and a count of 0 gives null.
     */
    @Override
    public String buildPromotionParam(ShowCartResponse response) {
        String params = "";
        if(response == null){
            params = "";
        }else{
            params = null;
            int num = response.getEditCheckedNum();
            if (num > 99) {
                params = SuningApplication.getInstance().getString(R.string.choose_goods_99);
            } else if (num > 0) {
                params = SuningApplication.getInstance().getString(R.string.choose_goods, String.valueOf(num));
            }
        }
        return params;
    }

    /**
     * Returns the raw edit-checked count as text, so 0 gives "0". A missing cart gives "".
     */
    @Override
    public String getCartId() {
        return cartInfo == null ? "" : String.valueOf(cartInfo.getEditCheckedNum(""));
    }

    /**
     * Returns the response's raw edit-checked count as text, or "" for a null response.
     */
    @Override
    public String buildAddressParam(ShowCartResponse response) {
        return response == null ? "" : String.valueOf(response.getEditCheckedNum());
    }

    /**
     * Returns the response's raw checked count (not the edit count) as text.
     */
    @Override
    public String buildCouponParam(ShowCartResponse response) {
        return response == null ? "" : String.valueOf(response.getCheckedNum());
    }

    /**
     * Returns null for a null response; otherwise it returns the response's own edit products
     * list.
     */
    @Override
    public List<UpdateOperationInfo> buildUpdateOperations(ShowCartResponse response) {
        List<UpdateOperationInfo> data = new ArrayList<UpdateOperationInfo>();
        return response == null ? null : response.getEditProducts();
    }

    /**
     * 是否有选中的商品
     */
    @Override
    public int getCartCount() {
        // Returns -1 when there is no cart or no line is checked, and 1 otherwise; callers get a
        // flag, not a count.
        return (cartInfo == null || cartInfo.getCheckedProducts(false).size() == 0) ? -1 : 1;
    }

    /**
     * 轮询接口
     */
    @Override
    public void requestCartWithIds(OnResultListener listener, String arg, String prefetch) {
        // Polls until every queued cloud edit has been drained from pendingValues, then requests
        // settlement. Nothing happens if there is no cart.
        if (cartInfo != null) {
            List<Cart1CloudProductInfo> products = cartInfo.getCheckedProducts(false);
            // Resetting the shared counter here also restarts the budget of any poll that is
            // already running.
            retryCount = 15;// 轮询次数
            PollRunnable pr = new PollRunnable(
                    listener, arg, prefetch);
            handler.post(pr);

        }
    }

    /**
     * Holds the listener that finally receives the settlement result. The two string fields are
     * only stored.
     */
    private class PollRunnable implements Runnable {
        OnResultListener listener;
        String custNum;
        String action;

        public PollRunnable(OnResultListener listener,
                            String custNum, String action) {
            this.listener = listener;
            this.custNum = custNum;
            this.action = action;
        }

        /**
         * The first run is posted with no delay. Each later check waits 200 ms, so with 15 retries
         * the settlement is requested after at most about 3 seconds, even if edits are still
         * pending.
         */
        @Override
        public void run() {
            if (getCartValues().size() == 0) {// 轮询操作结束
                // Any queued copy of this runnable is dropped before the request, so the
                // settlement is sent only once per poll.
                handler.removeCallbacks(this);
                requestCartUpdate(listener);
            } else {
                if (retryCount == 0) {
                    handler.removeCallbacks(this);
                    requestCartUpdate(listener);
                } else {
                    handler.postDelayed(this, 200);
                    retryCount--;
                }
            }
        }

    }

    /**
     * Adds the stored anonymous cloud count (read only when isAnonymous) to the local total goods
     * count. For example, local "40" plus stored "70" gives 110 and shows "99+". A total of 0
     * gives "".
     */
    @Override
    public String buildFlagParam(boolean isAnonymous) {
        String cart_count = isAnonymous ? SuningSP.getInstance().getPreferencesVal("cloudy_cart_count", "") : "";
        String params = "";
        // A stored count longer than two characters, such as "100", already exceeds 99, so it is
        // shown as "99+" without parsing.
        if (!TextUtils.isEmpty(cart_count) && cart_count.length() > 2) {
            params = "99+";
        } else {
            int num = 0;
            if (cartInfo == null) {
                num = StringUtil.stringToInt(cart_count, 0);
            } else {
                int localCount = StringUtil.stringToInt(cartInfo.getTotalGoodsCount(), 0);
                int anonymousCount = StringUtil.stringToInt(cart_count, 0);
                num = localCount + anonymousCount;
            }
            params = num > 99 ? "99+" : (num > 0 ? String.valueOf(num) : "");
        }
        return params;
    }

    /**
     * Counts quantities of lines with status expiredFlags[1], whatever their tick state. A null or
     * empty response gives "0", while a zero total gives "". The two cases give different text.
     */
    @Override
    public String buildCartIdParam(ShowCartResponse response) {
        String params = "";
        if(response != null && response.getCmmdtyInfos() != null &&
                !response.getCmmdtyInfos().isEmpty()){
            int size = response.getCmmdtyInfos().size();
            int total = 0;
            ShowCmmdtyInfosResponse cmmdtyInfosResponse;
            ShowMainCmmdtyDetailInfoResponse mainCmmdtyDetailInfo;
            for(int index = 0;index < size; index++){
                cmmdtyInfosResponse = response.getCmmdtyInfos().get(index);
                if(cmmdtyInfosResponse != null && cmmdtyInfosResponse.getMainCmmdtyInfo() != null
                        && cmmdtyInfosResponse.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null){
                    mainCmmdtyDetailInfo = cmmdtyInfosResponse.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
                    if(TransactionConstants.expiredFlags[1].equals(mainCmmdtyDetailInfo.getCmmdtyStatus())){
                        total += StringUtil.parseIntByString(mainCmmdtyDetailInfo.getCmmdtyQty());
                    }
                }
            }

            params = total > 0 ? (total > 99 ? "99+" : String.valueOf(total)) : "";

        }else{
            params = String.valueOf(0);
        }
        return params;
    }

    /**
     * The tick length, in milliseconds, of the upload countdown. Eight ticks give 800 ms.
     */
    private static final long DELAYEDTIME = 100;// 延时

    /**
     * Returns the live pending map itself, so callers see and can change queued edits.
     * PollRunnable checks its size.
     */
    @Override
    public Map<String, ContentValues> getCartValues() {

        return pendingValues;

    }

    /**
     * Runs cartDao.clearCartData for the current customer number and returns its result.
     * handleMergeResult calls it just before a server cart replaces the in-memory one.
     */
    @Override
    public boolean isLoggedIn() {
        String custNum = getCustNum();
        return cartDao.clearCartData(custNum);
    }

    /**
     * Returns null when the cart has no products. Otherwise it returns a new Cart1CloudInfo whose
     * shop, error and product lists are fresh lists holding the same elements. activityList and
     * headInfo are shared references.
     */
    @Override
    public synchronized Cart1CloudInfo getCloudInfo() {
        Cart1CloudInfo retCloudInfo = null;
        // An empty payType is stored back as "0", so the later header calculations use that
        // default.
        payType = TextUtils.isEmpty(payType) ? "0" : payType;
        if (cartInfo != null && cartInfo.productInfoList != null && !cartInfo.productInfoList.isEmpty()) {
            // Filtering changes the live cart before it is copied, so the manager's own list is
            // filtered too.
            cartInfo.filterEbuyGoods();
            retCloudInfo = new Cart1CloudInfo();
            retCloudInfo.shopInfoList.addAll(cartInfo.shopInfoList);
            retCloudInfo.errorInfoList.addAll(cartInfo.errorInfoList);
            retCloudInfo.productInfoList.clear();
            retCloudInfo.productInfoList.addAll(cartInfo.productInfoList);
            retCloudInfo.activityList = cartInfo.activityList;
            retCloudInfo.goMegreProductInfoList();
            // Only a logged-out cart has its header recomputed from local lines. A logged-in cart
            // keeps the header it already holds.
            if(!SuningApplication.getInstance().getUserService().isLogin()){
                cartInfo.updHeadInfo(payType);
            }

            retCloudInfo.headInfo = cartInfo.headInfo;
        }
        return retCloudInfo;
    }

    /**
     * Removes from memory and the database the first product matching each given code. It returns
     * true whenever both lists are non-empty, even if no code matched.
     */
    @Override
    public boolean hasCmmdtyIds(List<String> listCmmdtyIds) {
        boolean ret = false;
        if (listCmmdtyIds != null && !listCmmdtyIds.isEmpty()
                && cartInfo != null && cartInfo.productInfoList != null && !cartInfo.productInfoList.isEmpty()) {

            // The list and its database rows change together under the cart's lock, so other
            // locked local edits do not interleave.
            synchronized (cartInfo) {
                CartDataDao cartDao = new CartDataDao();
                String custNum = getCustNum();
                Cart1CloudProductInfo cart1CloudProductInfo;
                for (String cmmdtyId : listCmmdtyIds) {
                    if (!TextUtils.isEmpty(cmmdtyId)) {
                        // An explicit iterator is used so that it.remove() can drop the entry
                        // while looping without a concurrent-modification error.
                        Iterator<Cart1CloudProductInfo> it = cartInfo.productInfoList.iterator();
                        while (it.hasNext()) {
                            cart1CloudProductInfo = it.next();
                            if (cart1CloudProductInfo != null && cmmdtyId.equals(cart1CloudProductInfo.cmmdtyCode)) {
                                cartDao.deleteCartProductInfo(custNum, cart1CloudProductInfo);
                                it.remove();
                                // Only the first match is removed. A code listed once but stored
                                // twice leaves the second line in place.
                                break;
                            }
                        }
                    }
                }

                ret = true;
            }

        }

        return ret;
    }

    /**
     * Returns true as soon as any line's edited quantity differs from the quantity last recorded
     * with the line. Elements must be non-null.
     */
    private synchronized boolean hasQtyChange(List<Cart1CloudProductInfo> products) {
        boolean ret = false;
        for (Cart1CloudProductInfo cart1CloudProductInfo : products) {
            if (cart1CloudProductInfo.modifyQty != cart1CloudProductInfo.cmmdtyQty) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * Refreshes stock and prices in two chained requests: supplier info for all codes, then price
     * and stock for each "code-supplier" pair. The listener is called once after the second
     * request. An empty cart returns at once without calling it.
     */
    @Override
    public void requestCartSummary(final OnResultListener listener) {
        if (this.cartInfo == null || this.cartInfo.productInfoList == null || this.cartInfo.productInfoList.isEmpty()) {
            SuningLog.d(TAG, " updCartInventory() product isEmpty, return");
            return;
        }

        SuningLog.d(TAG, " updCartInventory() start ");
        // Filled only inside the first callback, once supplier codes are known.
        final StringBuffer params = new StringBuffer();
        final StringBuffer params4Sales = new StringBuffer();

        final HashMap<String, String> params4SalesTemp = new HashMap<>();

        // The list captured here is the one walked by both the first and second passes.
        final List<Cart1CloudProductInfo> products = this.cartInfo.productInfoList;
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i) != null && products.get(i).cmmdtyCode != null
                    && !TextUtils.isEmpty(products.get(i).cmmdtyCode)) {
                // Codes are joined with commas. For example, products with codes A and B give
                // "A,B" for the supplier lookup.
                if (i != 0) {
                    params4Sales.append(",");
                }
                params4Sales.append(products.get(i).cmmdtyCode);
            }
        }

        InterestPointService pointService = SuningApplication.getInstance()
                .getPoiService();

        CmmdtyInfosTask tasktemp = new CmmdtyInfosTask();
        tasktemp.setId(5);
        tasktemp.setParams(params4Sales.toString(),
                pointService.getMdmCityCode(),
                pointService.getStoreLocation());
        // The callback continues whether or not the lookup succeeded; without supplier data, every
        // code falls back to the default supplier value.
        tasktemp.setOnResultListener(new OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                List<com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.CmmdtyInfos> dataTemp =
                        new ArrayList<com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.CmmdtyInfos>();

                if (null != result && result.isSuccess() && null != result.getData()) {
                    CmmdtyInfosModel cmmdtyInfosModel = (CmmdtyInfosModel) result.getData();
                    dataTemp = cmmdtyInfosModel.getResultData();

                    if (dataTemp != null && dataTemp.size() > 0) {
                        for (int j = 0; j < dataTemp.size(); j++) {
                            //当supplierCode为空时使用默认值
                            String supplierCode_value = TextUtils.isEmpty(dataTemp.get(j).getSupplierCode()) ? "0000000000" : dataTemp.get(j).getSupplierCode();
                            // The map goes from commodity code to supplier code, so a later
                            // duplicate code overwrites the earlier one.
                            params4SalesTemp.put(dataTemp.get(j).getCmmdtyCode(), supplierCode_value);
                        }
                    }
                }

                SuningLog.d(TAG, " updCartInventory() call back");

                // Builds "code-supplier" pairs. For example, A with supplier S1 and B with none
                // gives "A-S1,B-0000000000".
                for (int i = 0; i < products.size(); i++) {
                    if (products.get(i) != null && products.get(i).cmmdtyCode != null
                            && !TextUtils.isEmpty(products.get(i).cmmdtyCode)) {
                        if (i != 0) {
                            params.append(",");
                        }
                        params.append(products.get(i).cmmdtyCode);
                        params.append("-");
                        String supplierCode = params4SalesTemp.get(products.get(i).cmmdtyCode);
                        params.append(supplierCode == null ? "0000000000" : supplierCode);
                    }
                }

                // dataTemp may be an empty list after a failed lookup, or null if the model
                // returned none. updateInventory accepts both.
                requestInventory(params, listener, dataTemp);
            }
        });
        tasktemp.execute();
    }

    /**
     * Requests price and stock under id 4. On success the cart is updated and re-sorted before the
     * listener runs. On failure the listener still gets the raw result.
     */
    private void requestInventory(StringBuffer params, final OnResultListener listener,
            final List<com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.CmmdtyInfos> dataTemp) {
        InterestPointService pointService = SuningApplication.getInstance()
                .getPoiService();

        CartPriceTask task = new CartPriceTask();
        task.setId(4);
        task.setParams(params.toString(),
                pointService.getStoreLocation(),
                pointService.getMdmCityCode());
        final OnResultListener tempListener = listener;
        task.setOnResultListener(new OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (null != result && result.isSuccess() && null != result.getData()) {
                    InventoryModel inventoryModel = (InventoryModel) result.getData();
                    List<InventoryData> inventoryDataList = inventoryModel.getResultData();

                    // The update must run before sorting, because sortProducts orders lines by the
                    // stock and price that this call writes.
                    updateInventory(inventoryDataList, dataTemp);
                    sortProducts();
                }

                SuningLog.d(TAG, " updCartInventory() call back");

                if (tempListener != null) {
                    tempListener.onResult(task, result);
                }
            }
        });
        task.execute();
    }

    /**
     * isDelay starts or extends the 800 ms countdown. Otherwise the queued edits are uploaded at
     * once with TempCartUpdateTask under id 2.
     */
    @Override
    public void requestCartWithFlag(OnResultListener listener, boolean isDelay) {
        if (isDelay) {// 延迟请求
            SuningLog.d(TAG, " cloudUpdate isDelay START ");
            delayCloudUpdate(listener);
        } else {
            SuningLog.d(TAG, " cloudUpdate START ");
            InterestPointService pointService = SuningApplication.getInstance()
                    .getPoiService();
            TempCartUpdateTask task = new TempCartUpdateTask();
            task.setId(2);
            // The live pendingValues map is passed itself; this method does not empty it.
            task.setParams(pendingValues,
                    pointService.getStoreLocation(),
                    pointService.getMdmCityCode(),
                    SuningApplication.getInstance().getDeviceInfoService().versionName);
            task.setOnResultListener(listener);
            task.execute();
            SuningLog.d(TAG, " cloudUpdate END ");
        }
    }

    /**
     * 根据类型计算总额
     */
    @Override
    public String encodeParam(String FLG) {
        // Stores FLG as payType, recomputes the header and returns the formatted amount. "0" picks
        // payAmount, "1" prePayAmount, "2" centerTotalAmount and any other value totalPayAmount.
        // cartInfo must be non-null.
        payType = FLG;
        // A missing header or section, or an amount of "-1", is formatted as "0". For example,
        // payType "1" with prePayAmount "-1" returns formatPrice2("0").
        cartInfo.updHeadInfo(payType);
        //参数如果为-1需要修改为0
        return "0".equals(payType) ?
                StringUtil.formatPrice2(cartInfo.headInfo == null ? "0" : "-1".equals(cartInfo.headInfo.payAmount) ? "0" : cartInfo.headInfo.payAmount) :
                "1".equals(payType) ?
                        StringUtil.formatPrice2(cartInfo.headInfo == null ? "0" : "-1".equals(cartInfo.headInfo.prePayAmount) ? "0" : cartInfo.headInfo.prePayAmount) :
                        "2".equals(payType) ? StringUtil.formatPrice2((cartInfo.headInfo != null && cartInfo.centerInfo != null) ?
                                "-1".equals(cartInfo.centerInfo.centerTotalAmount) ? "0" : cartInfo.centerInfo.centerTotalAmount : "0") :
                                StringUtil.formatPrice2(cartInfo.headInfo == null ? "0" : "-1".equals(cartInfo.headInfo.totalPayAmount) ? "0" : cartInfo.headInfo.totalPayAmount);
    }

    /**
     * 判断是否已经达到购物车最大上限
     *
     * @return
     */
    boolean isOverCartMax(ProductInfo tempProductInfo) {
        // Counts distinct lines, not quantities. With 99 lines, a new code returns true and a code
        // already in the cart returns false.
        boolean isOver = false;
        if (cartInfo != null && cartInfo.getProducts() != null &&
                cartInfo.getProducts().size() >= 99) {
            isOver = true;
            for (Cart1CloudProductInfo cart1CloudProductInfo : cartInfo.productInfoList) {
                // Stored codes must be non-null. The product's code is compared as given, with no
                // padding.
                if (cart1CloudProductInfo.cmmdtyCode.equals(tempProductInfo.commdtyCode)) {
                    isOver = false;
                    break;
                }
            }
        }

        return isOver;
    }

    /**
     * Sends the broadcast through LocalBroadcastManager, so only receivers registered in this
     * process get it. The "source" extra carries loadLocalData, addToCart or merge.
     */
    public void sendUpdateBroadcast(String source) {
        SuningLog.d(TAG, " sendUpdReceiver()");
        Context context = SuningApplication.getInstance().getBaseContext();
        final Intent updIntent = new Intent("com.mivaro.mobile.msd.bottom.updCart");
        updIntent.putExtra("source", source);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(updIntent);
    }

    /**
     * Values used here: 0 initially, 1 while resetCart waits, 3 after a merge succeeds and 2 after
     * it fails.
     */
    synchronized int getSynFlag() {
        return synFlag;
    }

    public void setSynFlag(int synFlag) {
        this.synFlag = synFlag;
    }

    /**
     * Adopts the given object itself rather than a copy. A null argument leaves a fresh empty
     * cart.
     */
    @Override
    public synchronized void saveCloudInfo(Cart1CloudInfo cloudInfo) {
        cartInfo = new Cart1CloudInfo();
        if (cloudInfo != null) {
            cartInfo = cloudInfo;
        }
    }

    /**
     * Returns "" for logged-out users and for logged-in users with no user info, so both share the
     * same local rows.
     */
    private String getCustNum() {
        UserService userService = SuningApplication.getInstance().getUserService();
        boolean isLogin = userService.isLogin();

        String custNum = "";
        if (!isLogin) {
            custNum = "";
        } else {
            UserInfo userInfo = userService.getUserInfo();
            custNum = userInfo == null ? "" : userInfo.custNum;
        }

        return custNum;
    }

    /**
     * 对购物车cloud进行操作, 商品数量修改、选中标记修改、删除
     *
     * @param cart1CloudProductInfo
     * @param flag
     */
    void operateCloudCart(Cart1CloudProductInfo cart1CloudProductInfo, String flag) {
        // Only records the edit; memory and the server are untouched until requestCartWithFlag
        // uploads the map.
        SuningLog.d(TAG, " operateCloudCart START ");
        synchronized (pendingValues) {
            ContentValues contentValues = null;
            // Reusing an existing entry merges consecutive edits. For example, "check" then
            // "modify" on one code leaves itemNo, tickStatus and requestQty in a single entry.
            if (pendingValues.containsKey(cart1CloudProductInfo.cmmdtyCode)) {
                contentValues = pendingValues.get(cart1CloudProductInfo.cmmdtyCode);
            } else {
                contentValues = new ContentValues();
            }

            contentValues.put("itemNo", cart1CloudProductInfo.itemNo);
            // A delete adds deleteFlag "Y" but keeps any tick or quantity already queued for that
            // code.
            if ("delete".equals(flag)) {
                contentValues.put("deleteFlag", "Y");
            } else {
                // Flags are matched with contains, so a flag naming both words queues both fields.
                // flag must be non-null here.
                if (flag.contains("check")) {
                    contentValues.put("tickStatus", cart1CloudProductInfo.tickStatus);
                }

                if (flag.contains("modify")) {
                    contentValues.put("requestQty", cart1CloudProductInfo.modifyQty);
                }
            }

            pendingValues.put(cart1CloudProductInfo.cmmdtyCode, contentValues);
        }
        SuningLog.d(TAG, " operateCloudCart END ");
    }

    /**
     * 对本地商品做操作（更新信息、删除等）
     *
     * @param custNum
     * @param cart1CloudProductInfo
     * @param flag
     */
    void operateLocalCart(String custNum, Cart1CloudProductInfo cart1CloudProductInfo, String flag) {
        // Does nothing when there is no cart.
        if (cartInfo == null) {
            return;
        }

        boolean updProduct = false;
        synchronized (cartInfo) {
            // Any flag other than "delete" is treated as an update of the whole product. Its check
            // and modify parts are not looked at.
            if ("delete".equals(flag)) {
                cartDao.deleteCartProductInfo(custNum, cart1CloudProductInfo);
                cartInfo.removeProduct(cart1CloudProductInfo);
            } else {
                // The in-memory update result is only logged; the database row is updated either
                // way.
                updProduct = cartInfo.updProduct(cart1CloudProductInfo);
                cartDao.updCartProductInfo(custNum, cart1CloudProductInfo);
                SuningLog.d("cart", " operateLocalCart isUpd : " + updProduct);
            }

            cartInfo.updHeadInfo(payType);
        }
    }

    /**
     * A null argument queues a delete for every product returned by getCheckedProducts(true).
     * Otherwise it queues the one given product.
     */
    void deleteProduct(Cart1CloudProductInfo cart1CloudProductInfo) {
        if (cart1CloudProductInfo == null) {
            if (cartInfo == null) {
                return;
            }
            List<Cart1CloudProductInfo> productInfoList = cartInfo.getCheckedProducts(true);
            for (Cart1CloudProductInfo cart1CloudProductInfo1 : productInfoList) {
                operateCloudCart(cart1CloudProductInfo1, "delete");
            }
        } else {
            operateCloudCart(cart1CloudProductInfo, "delete");
        }
    }

    /**
     * A null argument removes every checked line, otherwise the one given line. The grouped view
     * is rebuilt before the matching database rows are deleted.
     */
    void removeLocalProduct(String custNum, Cart1CloudProductInfo cart1CloudProductInfo) {
        if (cartInfo == null) {
            return;
        }
        synchronized (cartInfo) {
            if (cart1CloudProductInfo == null) { // 删除选中的
                List<Cart1CloudProductInfo> productInfoList = cartInfo.removeCheckedProduct();
                cartInfo.goMegreProductInfoList();

                cartDao.deleteCartProductInfos(custNum, productInfoList);
            } else {
                cartInfo.removeProduct(cart1CloudProductInfo);
                cartInfo.goMegreProductInfoList();
                cartDao.deleteCartProductInfo(custNum, cart1CloudProductInfo);
            }
        }

        // The header is recomputed after the lock is released, using the current payType.
        cartInfo.updHeadInfo(payType);
    }

    /**
     * The removed lines returned by removeUneffectProduct are the ones deleted from the database,
     * so memory and storage stay in step.
     */
    void clearUneffectProducts(String custNum) {
        if (cartInfo == null) {
            return;
        }

        synchronized (cartInfo) {
            List<Cart1CloudProductInfo> products = cartInfo.removeUneffectProduct();
            cartInfo.goMegreProductInfoList();

            cartDao.deleteCartProductInfos(custNum, products);
        }

        cartInfo.updHeadInfo(payType);
    }

    void setCheckLocal(String custNum, boolean isSelect, boolean isManage) {
        if (cartInfo == null) {
            return;
        }

        // Edit-mode selection is kept only in memory and is not persisted.
        if (isManage) {
            cartInfo.setEditCheck(isSelect, payType);
        } else {
            // Only the products returned by setCheck are written back to the database.
            List<Cart1CloudProductInfo> products = cartInfo.setCheck(isSelect, payType);
            cartDao.updCartProductInfos(custNum, products);
        }
    }

    /**
     * Mirrors setCheckLocal, except that ticked products are queued as "check" edits for upload
     * instead of written locally.
     */
    void setCheckCloud(boolean isSelect, boolean isManage) {
        if (cartInfo == null) return;
        if (isManage) {
            cartInfo.setEditCheck(isSelect, payType);
        } else {
            List<Cart1CloudProductInfo> products = cartInfo.setCheck(isSelect, payType);
            for (Cart1CloudProductInfo cart1CloudProductInfo : products) {
                operateCloudCart(cart1CloudProductInfo, "check");
            }
        }
    }

    /**
     * On success it clears the local data for the current customer, adopts the returned cart, sets
     * flag 3 and broadcasts "merge". On failure it sets flag 2 and keeps the current cart.
     */
    private void handleMergeResult(final SuningNetResult result) {
        if (result.isSuccess() && result.getData() != null) {
            // This runs before saveCloudInfo, so the local rows are cleared before the server data
            // becomes the current cart.
            isLoggedIn();
            saveCloudInfo((Cart1CloudInfo) result.getData());
            setSynFlag(3);
            sendUpdateBroadcast("merge");
        } else {
            setSynFlag(2);
        }
    }

    /**
     * Requests settlement under id 1 with store, city, the current payType, the app version and
     * channel.
     */
    private void requestCartUpdate(OnResultListener listener) {
        InterestPointService pointService = SuningApplication.getInstance()
                .getPoiService();

        Cart1SettlementTask task = new Cart1SettlementTask();
        task.setId(1);
        task.setParams(pointService.getStoreLocation(),
                pointService.getMdmCityCode(),
                payType,
                SuningApplication.getInstance().getDeviceInfoService().versionName,
                channel);
        task.setOnResultListener(listener);
        task.execute();
    }

    /**
     * Debounces uploads. A call during a running countdown only resets it to 8 ticks, so the
     * countdown's original listener gets the result. For example, calls at 0 ms and 300 ms upload
     * at about 1100 ms.
     */
    private void delayCloudUpdate(OnResultListener listener) {
        if (delayCount > 0 && delayCount <= 8) {
            delayCount = 8;
        } else {
            // When no countdown is running (delayCount 0), a new runnable is posted at once and
            // its first run begins the 8 ticks.
            delayedUpdate = new DelayedUpdateRunnable(listener);
            delayCount = 8;
            handler.post(delayedUpdate);
        }
    }

    private class DelayedUpdateRunnable implements Runnable {
        OnResultListener listener;

        public DelayedUpdateRunnable(OnResultListener listener) {
            this.listener = listener;
        }

        /**
         * The run at time 0 takes 8 down to 7. The count reaches 0 on the run at 700 ms, and the
         * run at 800 ms uploads.
         */
        @Override
        public void run() {
            if (delayCount == 0) {
                // Queued copies are removed so that the upload happens only once per countdown.
                handler.removeCallbacks(delayedUpdate);
                requestCartWithFlag(listener, false);
            } else {
                delayCount--;
                handler.postDelayed(this, DELAYEDTIME);
            }
        }
    }

    /**
     * 更新购物车库存
     *
     * @param inventoryDataList
     */
    private void updateInventory(List<InventoryData> inventoryDataList,
            List<com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.CmmdtyInfos> dataTemp) {
        // Leaves the cart unchanged when either the cart or the inventory list is empty, so an
        // empty stock response does not mark every line as sold out.
        if (cartInfo == null || cartInfo.getProducts() == null
                || cartInfo.getProducts().isEmpty() || inventoryDataList == null
                || inventoryDataList.isEmpty()) {
            return;
        }
        SuningLog.d(TAG, "updCartInvent() " + cartInfo + " , inventoryDataList  " + inventoryDataList);
        List<Cart1CloudProductInfo> products = cartInfo.getProducts();
        cartInfo.getErrorInfo();
        for (Cart1CloudProductInfo cart1CloudProductInfo : products) {
            if (cart1CloudProductInfo == null || TextUtils.isEmpty(cart1CloudProductInfo.getProductCode())) {
                continue;
            }

            // Copies type and image from the supplier lookup. There is no break, so with repeated
            // codes the last match wins.
            if (dataTemp != null && dataTemp.size() > 0) {
                for (com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.CmmdtyInfos cmmdtyInfos : dataTemp) {
                    if (cmmdtyInfos != null && !TextUtils.isEmpty(cmmdtyInfos.getCmmdtyCode())
                            && cmmdtyInfos.getCmmdtyCode().equals(cart1CloudProductInfo.getProductCode())) {
                        cart1CloudProductInfo.salesType = cmmdtyInfos.getCmmdtyType();
                        cart1CloudProductInfo.imageFlag = cmmdtyInfos.getCmmdtyImageSrc();
                    }
                }
            }
            // Only the first inventory entry for a code is applied. A line with no entry is marked
            // as sold out below.
            boolean matched = false;
            for (InventoryData data : inventoryDataList) {
                if (data != null && !TextUtils.isEmpty(data.getCmmdtyCode())
                        && data.getCmmdtyCode().equals(cart1CloudProductInfo.getProductCode())) {
                    matched = true;
                    // 正常库存
                    int inventoryQty = StringUtil.stringToInt(data.getAvailableQty(), -1);

                    // 有活动信息时以活动剩余数量为准
                    if (data.getActivityInfo() != null) {
                        // When an activity is present, its remaining count replaces the plain
                        // stock. For example, available "50" with leftCount "0" gives 0 and marks
                        // the line unavailable.
                        inventoryQty = StringUtils.parseIntByString(data.getActivityInfo().getLeftCount());
                    }
                    //活动售尽为0
                    if (inventoryQty > -1) {// 有库存限制
                        // Quantities of -1 or less mean no stock limit and skip these checks.
                        if ((inventoryQty == 0) || (StringUtil.stringToDouble(data.getPrice(), -1) <= 0)) {// 商品状态变为下架、商品售罄
                            cart1CloudProductInfo.cmmdtyStatus = "0";
                            cart1CloudProductInfo.tickStatus = "0";
                        } else if (inventoryQty < cart1CloudProductInfo.modifyQty) {// 库存不足时
                            if (data.getActivityInfo() != null) {
                                // The message shows the smaller of the stock and the per-user
                                // limit. For example, leftCount 10, limit 2 and modifyQty 12 give
                                // a message with "2". leftCount 1, limit 2 and modifyQty 3 give
                                // "1".
                                if (inventoryQty < StringUtil.parseIntByString(data.getActivityInfo().getLimitedPerAmount())) {
                                    cart1CloudProductInfo.errorDesc = SuningApplication.getInstance().getString(R.string.limit_error, String.valueOf(inventoryQty));
                                } else {
                                    cart1CloudProductInfo.errorDesc = SuningApplication.getInstance().getString(R.string.limit_error, data.getActivityInfo().getLimitedPerAmount());
                                }

                            } else {
                                cart1CloudProductInfo.errorDesc = SuningApplication.getInstance().getString(R.string.limit_error, String.valueOf(inventoryQty));
                            }
                        } else {
                            // 修改库存状态
                            cart1CloudProductInfo.cmmdtyStatus = "1";
                            cart1CloudProductInfo.tickStatus = "1";
                        }
                    }

                    // saleType "1" or priceType "12" overrides the stock result and always leaves
                    // the line unavailable with zero stock.
                    if (("1".equals(data.getSaleType())) || ("12".equals(data.getPriceType()))) {// 非销售
                        cart1CloudProductInfo.cmmdtyStatus = "0";
                        cart1CloudProductInfo.inventoryQty = 0;
                        cart1CloudProductInfo.tickStatus = "0";
                    } else {
                        cart1CloudProductInfo.inventoryQty = inventoryQty;
                    }

                    // Prices are copied whenever an entry matched, whatever the stock outcome.
                    cart1CloudProductInfo.salesPrice = data.getPrice();
                    cart1CloudProductInfo.vipPrice = data.getVipPrice();

                    // A line without activity info has its old activity cleared, so stale limits
                    // do not survive a refresh.
                    if (data.getActivityInfo() != null) {
                        ProductActivity ProductActivity = new ProductActivity(data.getActivityInfo().getLimitedPerAmount(), data.getPrice(),
                                data.getActivityInfo().getLeftCount(), data.getPriceType());
                        ProductActivity.setActivityTypes(data.getActivityInfo().getActivityType());
                        cart1CloudProductInfo.productActivity = ProductActivity;
                    } else {
                        cart1CloudProductInfo.productActivity = null;
                    }

                    break;
                }
            }
            // A product missing from the response gets the same sold-out state as zero stock.
            if (!matched) {// 不存在更新状态为 售罄
                cart1CloudProductInfo.cmmdtyStatus = "0";
                cart1CloudProductInfo.inventoryQty = 0;
                cart1CloudProductInfo.tickStatus = "0";
            }
        }

        SuningLog.d(TAG, "updCartInvent() " + products);
    }

    /**
     * Reorders lines into three groups while keeping order within each group: priced lines with
     * stock first, zero-stock lines next, and negative-price lines last. For example, [A qty 0, B
     * price -1, C qty -1] becomes [C, A, B].
     */
    private synchronized void sortProducts() {
        if (cartInfo == null || cartInfo.getProducts() == null
                || cartInfo.getProducts().isEmpty()) {
            return;
        }
        // Groups are rebuilt before and after the reorder, so the grouped view matches the new
        // list.
        cartInfo.goMegreProductInfoList();

        LinkedList<Cart1CloudProductInfo> sortProductList = new LinkedList<Cart1CloudProductInfo>();
        List<Cart1CloudProductInfo> priceLessThanZeroProductList = new ArrayList<Cart1CloudProductInfo>();
        List<Cart1CloudProductInfo> outofstockList = new ArrayList<Cart1CloudProductInfo>();
        List<Cart1CloudProductInfo> products = cartInfo.getProducts();
        for (Cart1CloudProductInfo cart1CloudProductInfo : products) {
            // Null or codeless lines are not copied into the new list, so sorting drops them from
            // the cart.
            if (cart1CloudProductInfo == null || TextUtils.isEmpty(cart1CloudProductInfo.getProductCode())) {
                continue;
            }

            double price_value = StringUtil.stringToDouble(cart1CloudProductInfo.getPrice(), 0);
            if (price_value < 0) {//价格小于0，进入另一个列表(放到最后展示)
                priceLessThanZeroProductList.add(cart1CloudProductInfo);
            } else {
                if (cart1CloudProductInfo.inventoryQty > -1 && cart1CloudProductInfo.inventoryQty == 0) {
                    outofstockList.add(cart1CloudProductInfo);
                } else {
                    sortProductList.add(cart1CloudProductInfo);
                }
            }
        }

        sortProductList.addAll(outofstockList);
        sortProductList.addAll(priceLessThanZeroProductList);
        // The cart gets a new LinkedList. Callers that held the old list keep the old order.
        cartInfo.productInfoList = sortProductList;
        cartInfo.goMegreProductInfoList();

        SuningLog.d(TAG, "updCartInvent() " + products);
    }

    /**
     * Stores the value as channel, which only the settlement request sends.
     */
    @Override
    public void setStoreCode(String tempType) {
        this.channel = tempType;
    }

    /**
     * The methods from here to addSxsCmmdty start the alternate cart's tasks under their own ids.
     * Results go straight to the listener and this manager's cart is not touched.
     */
    @Override
    public void requestCartRefresh(OnResultListener listener) {
        com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.task.ShowCartTask refreshCartTask =
                new com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.task.ShowCartTask();
        refreshCartTask.buildRequest();
        refreshCartTask.setId(1);
        refreshCartTask.setOnResultListener(listener);
        refreshCartTask.execute();
    }

    @Override
    public void requestSxsUpdate(OnResultListener listener, List<SXSUpdateOperationInfo> list) {
        com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.task.UpdateCartTask cartDeltaTask =
                new com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.task.UpdateCartTask();
        cartDeltaTask.buildRequest(list);
        cartDeltaTask.setId(2);
        cartDeltaTask.setOnResultListener(listener);
        cartDeltaTask.execute();
    }

    /**
     * Sends the given commodity code with ClearCartTask under id 5.
     */
    @Override
    public void requestCartWithId(OnResultListener listener, String commdtyCode) {
        ClearCartTask queryCartInfo = new ClearCartTask();
        queryCartInfo.buildRequest(commdtyCode);
        queryCartInfo.setId(5);
        queryCartInfo.setOnResultListener(listener);
        queryCartInfo.execute();
    }

    @Override
    public void requestCartPrice(OnResultListener listener) {
        com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.task.SettleCartTask itemPagePriceTask =
                new com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.task.SettleCartTask();
        itemPagePriceTask.buildRequest();
        itemPagePriceTask.setId(3);
        itemPagePriceTask.setOnResultListener(listener);
        itemPagePriceTask.execute();
    }

    @Override
    public void addSxsCmmdty(SXSCmmdtyInfos cmmdtyInfos, OnResultListener listener) {
        com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.task.AddCartTask addSxsCart =
                new com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.task.AddCartTask();
        addSxsCart.buildRequest(cmmdtyInfos);
        addSxsCart.setId(0);
        addSxsCart.setOnResultListener(listener);
        addSxsCart.execute();
    }

    /**
     * Returns true when any grouped line has salesType equal to key, status "1" and is checked.
     * key must be non-null. The groups are rebuilt first so they reflect the current list.
     */
    @Override
    public boolean isValidCode(String key) {
        boolean flag = false;
        if (cartInfo != null) {
            cartInfo.goMegreProductInfoList();
            if (cartInfo.getMergeProductInfoList() != null &&
                    cartInfo.getMergeProductInfoList().size() > 0) {
                for (List<Cart1CloudProductInfo> productList : cartInfo.getMergeProductInfoList()) {
                    for (Cart1CloudProductInfo cPInfo : productList) {
                        if (key.equals(cPInfo.salesType) && "1".equals(cPInfo.cmmdtyStatus)) {
                            if (cPInfo.isChecked()) {
                                flag = true;
                                // The break leaves only the inner loop. The outer loop keeps
                                // going, but flag stays true.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Sends the conditions with store and city to AddCartCheckTask. No id is set, and the caller's
     * listener gets the result.
     */
    @Override
    public void requestCartById(String conditions, OnResultListener listener) {
        AddCartCheckTask task = new AddCartCheckTask();
        task.setParams(conditions,
                SuningApplication.getInstance().getPoiService().getStoreLocation(),
                SuningApplication.getInstance().getPoiService().getMdmCityCode());
        task.setOnResultListener(listener);
        task.execute();
    }
}
