/*
 * Keeps the shopping cart in memory as one cart object, mirrors it into a local database keyed by
 * the signed-in customer number, and builds the network requests that read, change and price it.
 * When the user is logged in, item edits are not sent at once but merged into a per-commodity map
 * of pending values that a cloud update request later carries; logged out, the same edits go
 * straight to the in-memory cart and the database. A reset asks the server for the cart, sending
 * local products when there are any, and with this manager as listener replaces the in-memory cart
 * and moves a sync flag that isEditMode reads. An inventory refresh chains a detail request and a
 * supplier stock request, then rewrites each product's stock state and reorders the list. Several
 * local edits recompute the cart's header totals with the stored price type, and loading, adding
 * and merging also send an in-app broadcast.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.model.ProductInfo;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.transaction.constants.PaymentConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.request.CmmdtyInfosRequest;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.request.DetailRequest;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.request.SummaryRequest;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.request.CartListRequest;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.request.CartOperationRequest;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.request.CartEditListRequest;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.request.SupplierStockRequest;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.request.CloudCartRequest;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.request.LocationCartRequest;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.request.SourceCartRequest;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.request.CloudUpdateRequest;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.request.InventoryRequest;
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
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSCmmdtyInfos;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSUpdateOperationInfo;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.request.SXSCartEditListRequest;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.request.SXSCartListRequest;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.request.SXSCartOperationRequest;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.request.SXSCmmdtyInfosRequest;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.request.SXSDetailRequest;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Serves the cart-service calls and also acts as a net-task listener, which reset uses to receive
 * the cart it requests and merge it in.
 */
public class CartManager implements SuningNetTask.OnResultListener, CartService {
    private static CartManager instance;
    /**
     * The single in-memory cart. saveCartInfo replaces the whole object after a successful merge,
     * and the local edit methods lock on it while they change memory and database together.
     */
    private Cart1CloudInfo cartInfo;
    private CartDataDao cartDao;
    /**
     * Passed to every header-total recomputation and checked-count query. It starts empty, is set
     * by setCartId and buildUrl, and getCloudInfo turns an empty value into "0".
     */
    private String priceType = "";
    static final String TAG = CartManager.class.getSimpleName();
    /**
     * Queued cloud edits, keyed by commodity code, each holding the fields to send for that
     * product. operateCloudCart fills it under its own lock, queryCartChecked hands the map to the
     * cloud update request, and getPendingValues returns the live map rather than a copy.
     */
    private Map<String, ContentValues> pendingValues = new HashMap<>();
    DelayedResultTask delayTask;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructed this manager.
     */
    Handler handler = new Handler();
    /**
     * Reset to 15 each time queryCartByIds posts a polling task.
     */
    int retryLimit = 15;
    /**
     * Gate for scheduleCloudUpdate: a value from 1 to 8 stops a new delayed task from being
     * posted.
     */
    int delayState = 0;
    /**
     * Set by removeCacheKey and sent as the last parameter of requestCartWithSource.
     */
    private String sourceFlag = "";

    /**
     * Registers this object as the static instance, starts with an empty cart and opens its own
     * DAO.
     */
    public CartManager() {
        instance = this;
        if (cartInfo == null || cartInfo.productInfoList == null) {
            cartInfo = new Cart1CloudInfo();
        }
        cartDao = new CartDataDao();
    }

    @Override
    public void setCartId(String priceType) {
        // Stores the price type that later head-info updates and checked counts use.
        this.priceType = priceType;
    }

    @Override
    public void clearCart() {
        SuningLog.d(TAG, " loadDBData() ");
        if (cartInfo == null) {
            cartInfo = new Cart1CloudInfo();
        } else {
            cartInfo.clear();
        }
        String custNum = getCustNum();
        SuningLog.d(TAG, " loadDBData() custNum: " + custNum);
        CartDataDao dao = cartDao;
        LinkedList<Cart1CloudProductInfo> localList = cartInfo.productInfoList;
        dao.queryCartData(custNum, localList);
        cartInfo.updHeadInfo(priceType);
        sendUpdateBroadcast("loadLocalData");
    }


    @Override
    public void attachContext(Context context) {

    }

    @Override
    public boolean isEditMode() {
        boolean hasStoreId = SuningApplication.getInstance().getPoiService().isAvailable();
        SuningLog.d(TAG, " isNeedMerge(context) hasStoreId = " + hasStoreId);
        int synFlg = getSynFlag();
        SuningLog.d(TAG, " isNeedMerge(context) synFlg = " + synFlg);
        return synFlg != 3
                && synFlg != 1;
    }

    @Override
    public void addProduct(ProductInfo info) {
        if (info == null) {
            SuningLog.d(TAG, " getProductNumsFromCart1() cart1CloudProductInfos == null or isSynData false");
        } else if (cartInfo == null || cartInfo.productInfoList == null || cartInfo.productInfoList.isEmpty()) {
            info.commdtyCount = 0;
        } else {
            SuningLog.d(TAG, " getProductNumsFromCart2() start ");
            if (!TextUtils.isEmpty(info.commdtyCode)) {
                // Codes shorter than 18 characters get nine zeros in front once, to match the
                // stored codes; for example a 9-character code "123456789" becomes the
                // 18-character "000000000123456789".
                if (info.commdtyCode.length() < 18) {
                    info.commdtyCode = new StringBuffer("000000000").append(info.commdtyCode).toString();
                }
                info.commdtyCount = 0;

                SuningLog.d(TAG, " getProductNumsFromCart before: " + info);
                // The loop does not stop at a match, so if the same code occurred twice the last
                // entry's modifyQty would win.
                for (Cart1CloudProductInfo p : cartInfo.productInfoList) {
                    if (info.commdtyCode.equals(p.cmmdtyCode)) {
                        info.commdtyCount = p.modifyQty;
                    }
                }
                SuningLog.d(TAG, " getProductNumsFromCart after: " + info);
            }
        }
    }

    @Override
    public synchronized boolean isSameProduct(ProductInfo product) {
        SuningSP.getInstance().putPreferencesVal("tab_cart", PaymentConstants.modes[0]);
        if (product == null) {
            return false;
        }
        SuningSP.getInstance().putPreferencesVal("sales_type", product.salesType);
        boolean success = false;
        // A full cart blocks only new codes; a code already in the cart still gets its quantity
        // raised (see isOverCartMax).
        if (isOverCartMax(product)) {
            SuningLog.d(TAG, "addToCart() isOverCartMax");
            ToastUtil.showMessage(R.string.cart1_80000001);
            return success;
        }
        if (product != null) {
            if (cartInfo == null || cartInfo.productInfoList == null) {
                cartInfo = new Cart1CloudInfo();
            }
            String custNum = getCustNum();
            LinkedList<Cart1CloudProductInfo> localList = cartInfo.productInfoList;
            boolean has = false;
            for (Cart1CloudProductInfo p : localList) {
                SuningLog.d(TAG, " KEY: " + product.commdtyCode + " , cart1CloudProductInfo: " + p);
                // An existing entry gets its quantity raised by one and is ticked again, and the
                // caller's product object receives the new count.
                if (p.cmmdtyCode.equals(product.commdtyCode)) {
                    SuningLog.d(TAG, " has is");
                    has = true;
                    p.tickStatus = "1";
                    p.modifyQty += 1;
                    p.imageFlag = product.imageFlag;
                    product.commdtyCount = p.modifyQty;
                    p.salesType = product.salesType;

                    // The row is deleted and then written again, so the database copy matches the
                    // changed in-memory entry.
                    cartDao.deleteCartProductInfo(custNum, p);
                    cartDao.addCartProductInfo(custNum, p);
                    break;
                } else {
                    SuningLog.d(TAG, " " + p + " -- " + product);
                }
            }
            if (!has) {
                SuningLog.d(TAG, " has not add");
                // A new entry starts from the product's fields plus one unit and goes to the front
                // of the list, so the most recently added product is listed first.
                Cart1CloudProductInfo p = new Cart1CloudProductInfo(product);
                p.modifyQty += 1;
                product.commdtyCount = p.modifyQty;
                p.salesType = product.salesType;
                cartInfo.productInfoList.addFirst(p);

                cartDao.deleteCartProductInfo(custNum, p);
                cartDao.addCartProductInfo(custNum, p);
            }
            success = true;
            SuningLog.d(TAG, " addToCart end: " + product);
            // Header totals and the broadcast follow every successful add, whether the product was
            // new or already present.
            cartInfo.updHeadInfo(priceType);
            sendUpdateBroadcast("addToCart");
        }
        return success;
    }

    @Override
    public void addCmmdty(CmmdtyInfos product, SuningNetTask.OnResultListener listener) {
        SuningSP.getInstance().putPreferencesVal("tab_cart", PaymentConstants.modes[1]);
        CmmdtyInfosRequest request = new CmmdtyInfosRequest();
        request.setParams(product);
        request.setId(0);
        request.setOnResultListener(listener);
        request.execute();
    }

    @Override
    public void queryCartByKey(String cartId, SuningNetTask.OnResultListener listener) {
        DetailRequest request = new DetailRequest();
        request.setParams(cartId);
        request.setId(5);
        request.setOnResultListener(listener);
        request.execute();
    }

    @Override
    public void queryCart(SuningNetTask.OnResultListener listener) {
        SummaryRequest request = new SummaryRequest();
        request.setParams();
        request.setId(4);
        request.setOnResultListener(listener);
        request.execute();
    }

    @Override
    public void deleteSelected(SuningNetTask.OnResultListener listener) {
        if (cartInfo == null || cartInfo.getProducts() == null || cartInfo.getProducts().isEmpty() || !hasModifiedProducts(cartInfo.getProducts())) {
            requestCartWithLocation(listener);
        } else {
            requestCloudCart(listener, false);
        }
    }

    @Override
    public void syncCart(SuningNetTask.OnResultListener listener) {
        CartListRequest request = new CartListRequest();
        request.setParams();
        request.setId(1);
        request.setOnResultListener(listener);
        request.execute();
    }

    @Override
    public void submitOperations(SuningNetTask.OnResultListener listener, List<UpdateOperationInfo> operations) {
        CartOperationRequest request = new CartOperationRequest();
        request.setParams(operations);
        request.setId(2);
        request.setOnResultListener(listener);
        request.execute();
    }

    @Override
    public void refreshCart(SuningNetTask.OnResultListener listener) {
        CartEditListRequest request = new CartEditListRequest();
        request.setParams();
        request.setId(3);
        request.setOnResultListener(listener);
        request.execute();
    }

    @Override
    public void reset() {
        setSynFlag(1);
        if (cartInfo == null || cartInfo.getProducts() == null || cartInfo.getProducts().isEmpty()) {
            requestCartWithLocation(this);
        } else {
            requestCloudCart(this, false);
        }
    }

    /**
     * Asks for the cart using the store location, city code and app version, with request id 3;
     * onResult treats id 3 as a cart to merge when this manager is the listener.
     */
    private void requestCartWithLocation(SuningNetTask.OnResultListener listener) {
        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        LocationCartRequest request = new LocationCartRequest();
        request.setId(3);
        request.setParams(poiService.getStoreLocation(), poiService.getMdmCityCode(),
                SuningApplication.getInstance().getDeviceInfoService().versionName);
        request.setOnResultListener(listener);
        request.execute();
    }

    /**
     * Sends the current in-memory products with the location data under request id 0. hideProgress
     * true sends "0", false sends "1"; both callers in this class pass false.
     */
    private void requestCloudCart(SuningNetTask.OnResultListener listener, boolean hideProgress) {
        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        CloudCartRequest request = new CloudCartRequest();
        request.setParams(cartInfo.getProducts(),
                hideProgress ? "0" : "1",
                poiService.getStoreLocation(), poiService.getMdmCityCode(),
                SuningApplication.getInstance().getDeviceInfoService().versionName);
        request.setId(0);
        request.setOnResultListener(listener);
        request.execute();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (task == null || result == null) {
            SuningLog.d(TAG, "onResult task or result is null, return.");
            return;
        }
        switch (task.getId()) {
            case 0:
            case 3:
                mergeCloudResult(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateProduct(Cart1CloudProductInfo info, String type) {
        if (SuningApplication.getInstance().getUserService().isLogin()) {
            operateCloudCart(info, type);
        } else {
            operateLocalCart(getCustNum(), info, type);
        }
    }

    @Override
    public void removeProduct(Cart1CloudProductInfo info) {
        if (SuningApplication.getInstance().getUserService().isLogin()) {
            deleteProducts(info);
        } else {
            removeCartProduct(getCustNum(), info);
        }
    }

    @Override
    public void flushPending() {
        removeUneffectProducts(getCustNum());
    }

    @Override
    public void setCheckedState(boolean tickStatus, boolean editStatus) {
        if (SuningApplication.getInstance().getUserService().isLogin()) {
            setAllCheckedCloud(tickStatus, editStatus);
        } else {
            setCheckedState(getCustNum(), tickStatus, editStatus);
        }
    }

    @Override
    public String getCartVersion() {
        if (cartInfo == null) {
            return "";
        }
        String context = null;
        int checkedNum = cartInfo.getCheckedNum(priceType);
        if (checkedNum > 99) {
            context = SuningApplication.getInstance().getString(R.string.cart1_99);
        } else if (checkedNum > 0) {
            context = String.valueOf(checkedNum);
        }
        return context;
    }

    @Override
    public String extractSummary(ShowCartResponse response) {
        String context = "";
        if (response == null || response.getCmmdtyInfos() == null || response.getCmmdtyInfos().isEmpty()) {
            return context;
        }
        int count = 0;
        ShowCmmdtyInfosResponse data;
        for (int i = 0; i < response.getCmmdtyInfos().size(); i++) {
            data = response.getCmmdtyInfos().get(i);
            if (data != null && data.getMainCmmdtyInfo() != null
                    && data.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                ShowMainCmmdtyDetailInfoResponse detail = data.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
                if (PaymentConstants.visibilityFlags[1].equals(detail.getTickStatus())
                        && PaymentConstants.switchFlags[1].equals(detail.getCmmdtyStatus())) {
                    count += StringUtil.parseIntByString(detail.getCmmdtyQty());
                }
            }
        }
        if (count > 99) {
            context = SuningApplication.getInstance().getString(R.string.cart1_99);
        } else if (count > 0) {
            context = String.valueOf(count);
        }
        return context;
    }

    @Override
    public String getToken() {
        if (cartInfo == null) {
            return "";
        }
        String context = null;
        int checkedNum = cartInfo.getEditCheckedNum("");
        if (checkedNum > 99) {
            context = SuningApplication.getInstance().getString(R.string.cart1_str_99);
        } else if (checkedNum > 0) {
            context = SuningApplication.getInstance().getString(R.string.cart1_complete, String.valueOf(checkedNum));
        }
        return context;
    }

    @Override
    public String extractHint(ShowCartResponse response) {
        if (response == null) {
            return "";
        }
        String context = null;
        int checkedNum = response.getEditCheckedNum();
        if (checkedNum > 99) {
            context = SuningApplication.getInstance().getString(R.string.cart1_str_99);
        } else if (checkedNum > 0) {
            context = SuningApplication.getInstance().getString(R.string.cart1_complete, String.valueOf(checkedNum));
        }
        return context;
    }

    @Override
    public String getUserId() {
        if (cartInfo == null) {
            return "";
        }
        return String.valueOf(cartInfo.getEditCheckedNum(""));
    }

    @Override
    public String extractTitle(ShowCartResponse response) {
        if (response == null) {
            return "";
        }
        return String.valueOf(response.getEditCheckedNum());
    }

    @Override
    public String extractCode(ShowCartResponse response) {
        if (response == null) {
            return "";
        }
        return String.valueOf(response.getCheckedNum());
    }

    @Override
    public List<UpdateOperationInfo> extractOperations(ShowCartResponse response) {
        List<UpdateOperationInfo> operations = new ArrayList<>();
        if (response == null) {
            return null;
        }
        operations = response.getEditProducts();
        return operations;
    }

    @Override
    public int getCartCount() {

        return cartInfo != null && cartInfo.getCheckedProducts(false).size() != 0 ? 1 : -1;
    }

    @Override
    public void queryCartByIds(SuningNetTask.OnResultListener listener, String ext, String itemIds) {
        if (cartInfo != null) {
            cartInfo.getCheckedProducts(false);
            retryLimit = 15;
            ResultPollingTask checkoutTask = new ResultPollingTask(this, listener, ext, itemIds);
            handler.post(checkoutTask);
        }
    }

    @Override
    public String encodeChecked(boolean login) {
        String cardJson = login ? SuningSP.getInstance().getPreferencesVal("cloudy_cart_count", "") : "";
        int total;
        // A stored value longer than two characters, such as "100", returns "99+" at once without
        // parsing or adding the local count.
        if (!TextUtils.isEmpty(cardJson) && cardJson.length() > 2) {
            return "99+";
        }
        if (cartInfo == null) {
            total = StringUtil.stringToInt(cardJson, 0);
        } else {
            total = StringUtil.stringToInt(cartInfo.getTotalGoodsCount(), 0);
            total += StringUtil.stringToInt(cardJson, 0);
        }
        // For example a local count of "5" plus a stored "12" gives "17"; a total of 0 or less
        // gives "" and above 99 gives "99+".
        return total > 0 ? total > 99 ? "99+" : String.valueOf(total) : "";
    }

    @Override
    public String extractMessage(ShowCartResponse response) {
        String context = "";
        if (response == null || response.getCmmdtyInfos() == null || response.getCmmdtyInfos().isEmpty()) {
            return String.valueOf(0);
        }
        int count = 0;
        ShowCmmdtyInfosResponse data;
        for (int i = 0; i < response.getCmmdtyInfos().size(); i++) {
            data = response.getCmmdtyInfos().get(i);
            if (data != null && data.getMainCmmdtyInfo() != null
                    && data.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                ShowMainCmmdtyDetailInfoResponse detail = data.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();

                if (PaymentConstants.switchFlags[1].equals(detail.getCmmdtyStatus())) {
                    count += StringUtil.parseIntByString(detail.getCmmdtyQty());
                }
            }
        }
        if (count > 0) {
            if (count > 99) {
                context = "99+";
            } else {
                context = String.valueOf(count);
            }
        }
        return context;
    }

    @Override
    public Map<String, ContentValues> getPendingValues() {
        return pendingValues;
    }

    @Override
    public boolean isLoggedIn() {
        String custNum = getCustNum();
        CartDataDao dao = cartDao;
        return dao.clearCartData(custNum);
    }

    @Override
    public synchronized Cart1CloudInfo getCloudInfo() {
        priceType = TextUtils.isEmpty(priceType) ? "0" : priceType;
        Cart1CloudInfo data = null;
        if (cartInfo != null && cartInfo.productInfoList != null && !cartInfo.productInfoList.isEmpty()) {
            cartInfo.filterEbuyGoods();
            data = new Cart1CloudInfo();
            data.shopInfoList.addAll(cartInfo.shopInfoList);
            data.errorInfoList.addAll(cartInfo.errorInfoList);
            data.productInfoList.clear();
            data.productInfoList.addAll(cartInfo.productInfoList);

            // The merged product view is built on the snapshot only, leaving the live cart's
            // merged view as it was.
            data.goMegreProductInfoList();

            // Header totals are recomputed only for a logged-out user; logged in, the header that
            // came with the server cart is kept.
            if (!SuningApplication.getInstance().getUserService().isLogin()) {
                cartInfo.updHeadInfo(priceType);
            }
            data.headInfo = cartInfo.headInfo;
        }
        return data;
    }

    @Override
    public boolean isAllInList(List<String> deleteList) {
        if (deleteList == null || deleteList.isEmpty()) {
            return false;
        }
        if (cartInfo == null || cartInfo.productInfoList == null || cartInfo.productInfoList.isEmpty()) {
            return false;
        }
        synchronized (cartInfo) {
            CartDataDao cartDao = new CartDataDao();
            String custNum = getCustNum();
            // Each key gets its own iterator, so every search scans the whole cart list.
            Cart1CloudProductInfo product;
            for (String key : deleteList) {
                Iterator<Cart1CloudProductInfo> iterator = cartInfo.productInfoList.iterator();
                if (!TextUtils.isEmpty(key))
                    while (iterator.hasNext()) {
                        product = iterator.next();
                        if (product != null && key.equals(product.cmmdtyCode)) {
                            cartDao.deleteCartProductInfo(custNum, product);
                            iterator.remove();
                            break;
                        }
                    }
            }
            return true;
        }
    }

    /**
     * True as soon as one product's requested quantity differs from its server quantity; an empty
     * list gives false.
     */
    private synchronized boolean hasModifiedProducts(List<Cart1CloudProductInfo> list) {
        for (Cart1CloudProductInfo p : list) {
            if (p.modifyQty != p.cmmdtyQty) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends an in-app local broadcast (not system-wide) on the cart update action, with the
     * calling step's name in the "source" extra: "loadLocalData", "addToCart" or "merge" in this
     * class.
     */
    public void sendUpdateBroadcast(String source) {
        SuningLog.d(TAG, " sendUpdReceiver()");
        Context appContext = SuningApplication.getInstance().getBaseContext();
        Intent intent = new Intent("com.mivaro.mobile.msd.bottom.updCart");
        intent.putExtra("source", source);
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }

    /**
     * Sync state set in this class to 1 when reset starts, 2 after a failed merge and 3 after a
     * successful one; it starts at 0.
     */
    private int synFlag = 0;

    /**
     * The read is synchronized on the manager but setSynFlag is not.
     */
    synchronized int getSynFlag() {
        return synFlag;
    }

    public void setSynFlag(int synFlag) {
        this.synFlag = synFlag;
    }

    @Override
    public void loadCart(final SuningNetTask.OnResultListener listener) {
        if (cartInfo == null || cartInfo.productInfoList == null || cartInfo.productInfoList.isEmpty()) {
            SuningLog.d(TAG, " updCartInventory() product isEmpty, return");
            return;
        }
        SuningLog.d(TAG, " updCartInventory() start ");

        // Filled inside the first callback as "code-supplier" pairs, for example
        // "A1-S9,B2-0000000000".
        final StringBuffer itemNosSB = new StringBuffer();
        StringBuffer cmmdtyCodeSB = new StringBuffer();
        final Map<String, String> supplierMap = new HashMap<String, String>();
        // Captures the list object held at call time; both callbacks read this same list even if
        // sortProductList later swaps in a new one.
        final List<Cart1CloudProductInfo> productInfoList = cartInfo.productInfoList;
        for (int i = 0; i < productInfoList.size(); i++) {
            if (productInfoList.get(i) != null && productInfoList.get(i).cmmdtyCode != null && !TextUtils.isEmpty(productInfoList.get(i).cmmdtyCode)) {
                if (i != 0) {
                    cmmdtyCodeSB.append(",");
                }
                cmmdtyCodeSB.append(productInfoList.get(i).cmmdtyCode);
            }
        }
        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        final InventoryRequest request = new InventoryRequest();
        request.setId(5);
        request.setParams(poiService.getMdmCityCode(),
                poiService.getStoreLocation(),
                cmmdtyCodeSB.toString());
        // Runs the second request even when this one fails; supplier codes are then missing and
        // the data list is empty.
        request.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, final SuningNetResult result) {
                List<com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.CmmdtyInfos> data = new ArrayList<>();
                if (result != null && result.isSuccess() && result.getData() != null) {
                    CmmdtyInfosModel model = (CmmdtyInfosModel) result.getData();
                    data = model.getResultData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            // An empty supplier code is replaced by a fixed ten-zero default so
                            // each pair still has a second part.
                            String supplierCode = TextUtils.isEmpty(data.get(i).getSupplierCode()) ? "0000000000" : data.get(i).getSupplierCode();
                            supplierMap.put(data.get(i).getCmmdtyCode(), supplierCode);
                        }
                    }
                }

                SuningLog.d(TAG, " updCartInventory() call back");
                for (int i = 0; i < productInfoList.size(); i++) {
                    if (productInfoList.get(i) != null && productInfoList.get(i).cmmdtyCode != null && !TextUtils.isEmpty(productInfoList.get(i).cmmdtyCode)) {
                        if (i != 0) {
                            itemNosSB.append(",");
                        }
                        itemNosSB.append(productInfoList.get(i).cmmdtyCode);
                        itemNosSB.append("-");
                        itemNosSB.append(supplierMap.get(productInfoList.get(i).cmmdtyCode));
                    }
                }

                // Passes the detail entries along so applyInventory can copy sales type and image
                // flag from them.
                requestSuppliers(itemNosSB, listener, data);
            }
        });
        request.execute();
    }

    /**
     * Sends the code-supplier pairs with request id 4. On success it applies the stock data and
     * reorders the cart; the caller's listener is called in both cases with this request's task
     * and result.
     */
    private void requestSuppliers(StringBuffer itemNosSB, final SuningNetTask.OnResultListener listener,
            final List<com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.CmmdtyInfos> list) {
        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        SupplierStockRequest request = new SupplierStockRequest();
        request.setId(4);
        request.setParams(poiService.getMdmCityCode(),
                poiService.getStoreLocation(),
                itemNosSB.toString());
        request.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result != null && result.isSuccess() && result.getData() != null) {
                    InventoryModel model = (InventoryModel) result.getData();
                    List<InventoryData> inventoryDataList = model.getResultData();
                    applyInventory(inventoryDataList, list);
                    sortProductList();
                }
                SuningLog.d(TAG, " updCartInventory() call back");
                if (listener != null) {
                    listener.onResult(task, result);
                }
            }
        });
        request.execute();
    }

    @Override
    public void queryCartChecked(SuningNetTask.OnResultListener listener, boolean delay) {
        if (delay) {
            SuningLog.d(TAG, " cloudUpdate isDelay START ");
            scheduleCloudUpdate(listener);
        } else {
            SuningLog.d(TAG, " cloudUpdate START ");
            InterestPointService poiService = SuningApplication.getInstance().getPoiService();
            CloudUpdateRequest request = new CloudUpdateRequest();
            request.setId(2);
            request.setParams(pendingValues, poiService.getStoreLocation(), poiService.getMdmCityCode(), SuningApplication.getInstance().getDeviceInfoService().versionName);
            request.setOnResultListener(listener);
            request.execute();
            SuningLog.d(TAG, " cloudUpdate END ");
        }
    }

    @Override
    public String buildUrl(String priceType) {
        this.priceType = priceType;
        cartInfo.updHeadInfo(this.priceType);
        return "0".equals(priceType) ? StringUtil.formatePrice(cartInfo.headInfo == null ? "0"
                : "-1".equals(cartInfo.headInfo.payAmount) ? "0" : cartInfo.headInfo.payAmount) : "1"
                .equals(priceType) ? StringUtil.formatePrice(cartInfo.headInfo == null ? "0"
                : "-1".equals(cartInfo.headInfo.prePayAmount) ? "0" : cartInfo.headInfo.prePayAmount)
                : "2".equals(priceType) ? StringUtil.formatePrice(cartInfo.headInfo == null
                || cartInfo.centerInfo == null ? "0" : "-1".equals(cartInfo.centerInfo.centerTotalAmount) ?
                "0" : cartInfo.centerInfo.centerTotalAmount) : StringUtil.formatePrice(cartInfo.headInfo == null ? "0"
                : "-1".equals(cartInfo.headInfo.totalPayAmount) ? "0" : cartInfo.headInfo.totalPayAmount);
    }

    /**
     * The cart is full at 99 or more products; a code already present still returns false so its
     * quantity can grow. For example, with 99 products a new code returns true and an existing one
     * returns false.
     */
    boolean isOverCartMax(ProductInfo productInfo) {
        boolean isOverCartMax = false;
        if (cartInfo != null && cartInfo.getProducts() != null && cartInfo.getProducts().size() >= 99) {
            for (Cart1CloudProductInfo p : cartInfo.productInfoList) {
                if (p.cmmdtyCode.equals(productInfo.commdtyCode)) {
                    return false;
                }
            }
            return true;
        }
        return isOverCartMax;
    }


    @Override
    public synchronized void saveCartInfo(Cart1CloudInfo cartInfo) {
        this.cartInfo = new Cart1CloudInfo();
        if (cartInfo != null) {
            this.cartInfo = cartInfo;
        }
    }

    /**
     * Returns "" when logged out or when the user service has no user info, so anonymous rows
     * share that empty customer number.
     */
    private String getCustNum() {
        UserService user = SuningApplication.getInstance().getUserService();
        String custNum = "";
        if (user.isLogin()) {
            UserInfo userInfo = user.getUserInfo();
            custNum = userInfo == null ? "" : userInfo.custNum;
        }
        return custNum;
    }

    /**
     * Merges one change into the product's pending entry, so several edits before a cloud update
     * become one entry. "delete" sets the delete flag; any other type adds the tick status if it
     * contains "check" and the quantity if it contains "modify". The type must not be null.
     */
    void operateCloudCart(Cart1CloudProductInfo product, String type) {
        SuningLog.d(TAG, " operateCloudCart START ");
        synchronized (pendingValues) {
            ContentValues values = null;
            // Reusing the existing values keeps earlier fields: for example "modify" at quantity 3
            // then "check" leaves itemNo, requestQty 3 and tickStatus together.
            if (pendingValues.containsKey(product.cmmdtyCode)) {
                values = pendingValues.get(product.cmmdtyCode);
            } else {
                values = new ContentValues();
            }
            values.put("itemNo", product.itemNo);
            if ("delete".equals(type)) {
                values.put("deleteFlag", "Y");
            } else {
                if (type.contains("check")) {
                    values.put("tickStatus", product.tickStatus);
                }
                if (type.contains("modify")) {
                    values.put("requestQty", product.modifyQty);
                }
            }
            pendingValues.put(product.cmmdtyCode, values);
        }
        SuningLog.d(TAG, " operateCloudCart END ");
    }

    /**
     * Applies one edit to memory and the database for the given customer under the cart's lock,
     * then recomputes the header while still holding the lock. A delete removes the row first and
     * then the memory entry; other types update memory first and then the row.
     */
    void operateLocalCart(String custNum, Cart1CloudProductInfo product, String type) {
        if (cartInfo != null) {
            synchronized (cartInfo) {
                if ("delete".equals(type)) {
                    cartDao.deleteCartProductInfo(custNum, product);
                    cartInfo.removeProduct(product);
                } else {
                    boolean isUpd = cartInfo.updProduct(product);
                    cartDao.updCartProductInfo(custNum, product);
                    SuningLog.d("cart", " operateLocalCart isUpd : " + isUpd);
                }
                cartInfo.updHeadInfo(priceType);
            }
        }
    }

    /**
     * Queues a cloud delete for one product, or for every product that getCheckedProducts(true)
     * returns when the argument is null; nothing is sent here.
     */
    void deleteProducts(Cart1CloudProductInfo product) {
        List<Cart1CloudProductInfo> checkedProducts;
        if (product == null) {
            if (cartInfo != null) {
                checkedProducts = cartInfo.getCheckedProducts(true);
                for (Cart1CloudProductInfo info : checkedProducts) {
                    operateCloudCart(info, "delete");
                }
            }
        } else {
            operateCloudCart(product, "delete");
        }
    }

    /**
     * Removes one product, or all checked ones when the argument is null, from memory and the
     * database. The merged view is rebuilt before the rows are deleted, and the header is
     * recomputed after the lock is released.
     */
    void removeCartProduct(String custNum, Cart1CloudProductInfo product) {
        if (cartInfo != null) {
            synchronized (cartInfo) {
                if (product == null) {
                    // removeCheckedProduct returns the removed entries, which are then the exact
                    // rows deleted.
                    List<Cart1CloudProductInfo> productInfoList = cartInfo.removeCheckedProduct();
                    cartInfo.goMegreProductInfoList();
                    cartDao.deleteCartProductInfos(custNum, productInfoList);
                } else {
                    cartInfo.removeProduct(product);
                    cartInfo.goMegreProductInfoList();
                    cartDao.deleteCartProductInfo(custNum, product);
                }
            }
            cartInfo.updHeadInfo(priceType);
        }
    }

    /**
     * The removed entries returned by removeUneffectProduct are the rows deleted from the
     * database; the header is recomputed after the lock.
     */
    void removeUneffectProducts(String custNum) {
        if (cartInfo != null) {
            synchronized (cartInfo) {
                List<Cart1CloudProductInfo> productInfoList = cartInfo.removeUneffectProduct();
                cartInfo.goMegreProductInfoList();
                cartDao.deleteCartProductInfos(custNum, productInfoList);
            }
            cartInfo.updHeadInfo(priceType);
        }
    }

    /**
     * Edit mode only marks the products in memory; normal mode sets their checked state and writes
     * the changed products back to the database.
     */
    void setCheckedState(String custNum, boolean isChecked, boolean isEditMode) {
        if (cartInfo != null) {
            if (isEditMode) {
                cartInfo.setEditCheck(isChecked, priceType);
            } else {
                List<Cart1CloudProductInfo> productInfoList = cartInfo.setCheck(isChecked, priceType);
                cartDao.updCartProductInfos(custNum, productInfoList);
            }
        }
    }

    /**
     * Edit mode changes memory only; normal mode queues a "check" entry for each product setCheck
     * returns.
     */
    void setAllCheckedCloud(boolean isChecked, boolean isEditMode) {
        if (cartInfo != null) {
            if (isEditMode) {
                cartInfo.setEditCheck(isChecked, priceType);
            } else {
                List<Cart1CloudProductInfo> products = cartInfo.setCheck(isChecked, priceType);
                for (Cart1CloudProductInfo p : products) {
                    operateCloudCart(p, "check");
                }
            }
        }
    }

    /**
     * Failure or an empty payload sets the flag to 2 and keeps the current cart. On success the
     * database call comes first, then the server cart replaces the in-memory one, the flag becomes
     * 3, and a "merge" broadcast goes out.
     */
    private void mergeCloudResult(SuningNetResult result) {
        if (!result.isSuccess() || result.getData() == null) {
            setSynFlag(2);
            return;
        }
        isLoggedIn();
        Cart1CloudInfo cart1CloudInfo = (Cart1CloudInfo) result.getData();
        saveCartInfo(cart1CloudInfo);
        setSynFlag(3);
        sendUpdateBroadcast("merge");
    }

    /**
     * Requests the cart with id 1, sending the location, city code, price type, app version and
     * the source flag stored by removeCacheKey.
     */
    final void requestCartWithSource(SuningNetTask.OnResultListener listener) {
        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        SourceCartRequest request = new SourceCartRequest();
        request.setId(1);
        request.setParams(poiService.getStoreLocation(),
                poiService.getMdmCityCode(),
                priceType,
                SuningApplication.getInstance().getDeviceInfoService().versionName,
                sourceFlag);
        request.setOnResultListener(listener);
        request.execute();
    }

    /**
     * The first call posts a delayed task and sets the state to 8; a later call while the state is
     * from 1 to 8 only resets it to 8 and posts nothing. For example state 0 posts a task, and a
     * second call with state 8 does not.
     */
    private void scheduleCloudUpdate(SuningNetTask.OnResultListener listener) {
        if (delayState > 0 && delayState <= 8) {
            delayState = 8;
            return;
        }
        delayTask = new DelayedResultTask(this, listener);
        delayState = 8;
        handler.post(delayTask);
    }

    /**
     * Rewrites each product's stock fields from the supplier stock list. It does nothing when the
     * cart or that list is empty.
     */
    private void applyInventory(List<InventoryData> inventoryDataList,
            List<com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.CmmdtyInfos> data) {
        if (cartInfo == null || cartInfo.getProducts() == null
                || cartInfo.getProducts().isEmpty()
                || inventoryDataList == null || inventoryDataList.isEmpty()) {
            return;
        }
        SuningLog.d(TAG, "updCartInvent() " + cartInfo + " , inventoryDataList  " + inventoryDataList);
        List<Cart1CloudProductInfo> localProductList = cartInfo.getProducts();
        cartInfo.getErrorInfo();

        for (Cart1CloudProductInfo p : localProductList) {
            if (p == null || TextUtils.isEmpty(p.getProductCode()))
                continue;
            int count = 0;
            if (data != null && data.size() > 0) {
                // Sales type and image flag come from the detail entries; if a code matched
                // several entries, the last one would win.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i) != null && !TextUtils.isEmpty(data.get(i).getCmmdtyCode())) {
                        if (data.get(i).getCmmdtyCode().equals(p.getProductCode())) {
                            p.salesType = data.get(i).getCmmdtyType();
                            p.imageFlag = data.get(i).getCmmdtyImageSrc();
                        }
                    }
                }
            }
            // A product with no matching entry ends unavailable with inventory 0.
            boolean matched = false;
            for (InventoryData i : inventoryDataList) {
                if (i != null && !TextUtils.isEmpty(i.getCmmdtyCode())
                        && i.getCmmdtyCode().equals(p.getProductCode())) {
                    // The available quantity parses to -1 when unreadable; an activity's left
                    // count, when present, replaces it.
                    count = StringUtil.stringToInt(i.getAvailableQty(), -1);
                    // A count of -1 skips the status branches below, so the product keeps its
                    // previous status and ends with inventory -1.
                    if (i.getActivityInfo() != null) {
                        count = StringUtils.parseIntByString(i.getActivityInfo().getLeftCount());
                    }
                    if (count > -1) {
                        // An unreadable price parses to -1 and so counts as no stock too.
                        if (count == 0 || StringUtil.stringToDouble(i.getPrice(), -1) <= 0) {// 售罄或无货
                            p.cmmdtyStatus = "0";
                            p.tickStatus = "0";
                        } else if (count < p.modifyQty) {// 库存不足
                            if (i.getActivityInfo() != null) {
                                // In an activity the message shows the smaller of stock and
                                // per-person limit: left 1 with limit 2 shows 1, left 3 with limit
                                // 2 shows 2. Status and tick stay unchanged in this shortage
                                // branch.
                                int activityCount = StringUtil.parseIntByString(i.getActivityInfo().getLimitedPerAmount());
                                if (count < activityCount) {
                                    p.errorDesc = SuningApplication.getInstance().getString(R.string.cart1_error_desc1, String.valueOf(count));
                                } else {
                                    p.errorDesc = SuningApplication.getInstance().getString(R.string.cart1_error_desc1,
                                            i.getActivityInfo().getLimitedPerAmount());
                                }
                            } else {
                                p.errorDesc = SuningApplication.getInstance().getString(R.string.cart1_error_desc1, String.valueOf(count));
                            }
                        } else {// 有货且库存足够
                            p.cmmdtyStatus = "1";
                            p.tickStatus = "1";
                        }
                    }
                    // Either of these two codes overrides the result above: the product becomes
                    // unavailable and unticked, with inventory 0.
                    if ("1".equals(i.getSaleType()) || "12".equals(i.getPriceType())) {
                        p.cmmdtyStatus = "0";
                        p.tickStatus = "0";
                        count = 0;
                    }
                    // The price and activity data are stored whatever branch ran; a product
                    // without an activity has its previous activity cleared.
                    p.inventoryQty = count;
                    p.salesPrice = i.getPrice();
                    if (i.getActivityInfo() != null) {// 活动
                        ProductActivity productActivity = new ProductActivity(
                                i.getActivityInfo().getLimitedPerAmount(),
                                i.getPrice(),
                                i.getActivityInfo().getLeftCount(),
                                i.getPriceType());
                        productActivity.setActivityTypes(i.getActivityInfo().getActivityType());
                        p.productActivity = productActivity;
                    } else {
                        p.productActivity = null;
                    }
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                p.cmmdtyStatus = "0";
                p.inventoryQty = 0;
                p.tickStatus = "0";
            }

        }
        SuningLog.d(TAG, "updCartInvent() " + localProductList);
    }

    /**
     * Reorders the cart into three groups, keeping the order inside each: normal products, then
     * those with inventory 0, then those with a negative price. Products that are null or have an
     * empty code are left out of the new list. The merged view is rebuilt from the new order at
     * the end.
     */
    final synchronized void sortProductList() {
        if (cartInfo == null || cartInfo.getProducts() == null || cartInfo.getProducts().isEmpty()) {
            return;
        }
        cartInfo.goMegreProductInfoList();
        LinkedList<Cart1CloudProductInfo> lists = new LinkedList<>();
        List<Cart1CloudProductInfo> failLists = new ArrayList<>();
        List<Cart1CloudProductInfo> outOfStockLists = new ArrayList<>();

        List<Cart1CloudProductInfo> localProductList = cartInfo.getProducts();
        for (Cart1CloudProductInfo p : localProductList) {
            if (p == null || TextUtils.isEmpty(p.getProductCode()))
                continue;
            double price = StringUtil.stringToDouble(p.getPrice(), 0.0);
            // A negative price wins over empty stock; an unreadable price counts as 0.0 and stays
            // in the normal group. For example A (price 10, stock 5), B (stock 0), C (price -1,
            // stock 0) become A, B, C.
            if (price < 0) {
                failLists.add(p);
            } else if (p.inventoryQty > -1 && p.inventoryQty == 0) {
                outOfStockLists.add(p);
            } else {
                lists.add(p);
            }
        }
        lists.addAll(outOfStockLists);
        lists.addAll(failLists);
        // The field now holds a new list object, so references taken to the old list no longer see
        // later changes.
        cartInfo.productInfoList = lists;
        cartInfo.goMegreProductInfoList();
        SuningLog.d(TAG, "updCartInvent() " + localProductList);
    }


    @Override
    public void removeCacheKey(String sourceFlag) {
        this.sourceFlag = sourceFlag;
    }

    @Override
    public void loadRecommend(SuningNetTask.OnResultListener listener) {
        SXSCartListRequest request = new SXSCartListRequest();
        request.setParams();
        request.setId(1);
        request.setOnResultListener(listener);
        request.execute();
    }

    @Override
    public void submitSxsOperations(SuningNetTask.OnResultListener listener, List<SXSUpdateOperationInfo> operations) {
        SXSCartOperationRequest request = new SXSCartOperationRequest();
        request.setParams(operations);
        request.setId(2);
        request.setOnResultListener(listener);
        request.execute();
    }

    @Override
    public void queryCartWithId(SuningNetTask.OnResultListener listener, String cartId) {
        SXSDetailRequest request = new SXSDetailRequest();
        request.setParams(cartId);
        request.setId(5);
        request.setOnResultListener(listener);
        request.execute();
    }

    @Override
    public void collectCart(SuningNetTask.OnResultListener listener) {
        SXSCartEditListRequest request = new SXSCartEditListRequest();
        request.setParams();
        request.setId(3);
        request.setOnResultListener(listener);
        request.execute();
    }

    @Override
    public void addSxsCmmdty(SXSCmmdtyInfos commdty, SuningNetTask.OnResultListener listener) {
        SXSCmmdtyInfosRequest request = new SXSCmmdtyInfosRequest();
        request.setParams(commdty);
        request.setId(0);
        request.setOnResultListener(listener);
        request.execute();
    }


    @Override
    public boolean hasCacheKey(String cacheKey) {
        boolean isTypeEnable = false;
        if (cartInfo != null) {
            cartInfo.goMegreProductInfoList();
            if (cartInfo.getMergeProductInfoList() != null && cartInfo.getMergeProductInfoList().size() > 0) {
                List<List<Cart1CloudProductInfo>> productList = cartInfo.getMergeProductInfoList();
                for (List<Cart1CloudProductInfo> products : productList) {
                    for (Cart1CloudProductInfo p : products) {
                        if (cacheKey.equals(p.salesType) && "1".equals(p.cmmdtyStatus) && p.isChecked()) {
                            isTypeEnable = true;
                            break;
                        }
                    }
                }
            }
        }
        return isTypeEnable;
    }
}
