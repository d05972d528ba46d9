/*
 * Contract for the cart store: adding goods locally or to the cloud cart, querying the cloud cart
 * and submitting operations through SuningNetTask result listeners, reading session and cache
 * state, and deriving values from a ShowCartResponse. Product edits go through updateProduct and
 * removeProduct, while queued values are exposed by getPendingValues and flushed by flushPending.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.service;

import android.content.ContentValues;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.common.model.ProductInfo;
import com.mivaro.mobile.msd.common.service.StoreService;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.CmmdtyInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowCartResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.UpdateOperationInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudProductInfo;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSCmmdtyInfos;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSUpdateOperationInfo;

import java.util.List;
import java.util.Map;

/**
 * 购物车服务接口。
 */
public interface CartService extends StoreService {

    void addProduct(ProductInfo productInfo);

    /**
     * Cloud add for regular goods; addSxsCmmdty is the SXS model counterpart, just as
     * submitSxsOperations pairs with submitOperations.
     */
    void addCmmdty(CmmdtyInfos cmmdtyInfos, SuningNetTask.OnResultListener onResultListener);

    void addSxsCmmdty(SXSCmmdtyInfos sxsCmmdtyInfos, SuningNetTask.OnResultListener onResultListener);

    void queryCart(SuningNetTask.OnResultListener onResultListener);

    void queryCartByKey(String key, SuningNetTask.OnResultListener onResultListener);

    void setCheckedState(boolean checked, boolean selectAll);

    boolean isSameProduct(ProductInfo productInfo);

    boolean hasCacheKey(String key);

    Cart1CloudInfo getCloudInfo();

    boolean isLoggedIn();

    String getUserId();

    String getToken();

    String getCartVersion();

    void removeCacheKey(String key);

    boolean isAllInList(List<String> list);

    /**
     * Keyed ContentValues still queued; ResultPollingTask keeps polling while a map returned under
     * this name is non-empty.
     */
    Map<String, ContentValues> getPendingValues();

    /**
     * Each extract method derives one value from the ShowCartResponse it is given.
     */
    List<UpdateOperationInfo> extractOperations(ShowCartResponse showCartResponse);

    String extractTitle(ShowCartResponse showCartResponse);

    String extractHint(ShowCartResponse showCartResponse);

    String extractCode(ShowCartResponse showCartResponse);

    String extractMessage(ShowCartResponse showCartResponse);

    void queryCartChecked(SuningNetTask.OnResultListener onResultListener, boolean checked);

    /**
     * operation is a flag string; the quantity watcher passes "check|modify" after changing a
     * product's quantity or checked state.
     */
    void updateProduct(Cart1CloudProductInfo cloudProductInfo, String operation);

    void removeProduct(Cart1CloudProductInfo cloudProductInfo);

    int getCartCount();

    String encodeChecked(boolean checked);

    String extractSummary(ShowCartResponse showCartResponse);

    void setCartId(String cartId);

    void collectCart(SuningNetTask.OnResultListener onResultListener);

    void syncCart(SuningNetTask.OnResultListener onResultListener);

    void loadRecommend(SuningNetTask.OnResultListener onResultListener);

    boolean isEditMode();

    String buildUrl(String url);

    void refreshCart(SuningNetTask.OnResultListener onResultListener);

    void deleteSelected(SuningNetTask.OnResultListener onResultListener);

    void loadCart(SuningNetTask.OnResultListener onResultListener);

    /**
     * Query variants differ only in the key, flag or ids passed along with the listener.
     */
    void queryCartByIds(SuningNetTask.OnResultListener onResultListener, String firstId, String secondId);

    void queryCartWithId(SuningNetTask.OnResultListener onResultListener, String id);

    void clearCart();

    void reset();

    void saveCartInfo(Cart1CloudInfo cloudInfo);

    void submitOperations(SuningNetTask.OnResultListener onResultListener,
                          List<UpdateOperationInfo> operationInfoList);

    void submitSxsOperations(SuningNetTask.OnResultListener onResultListener,
                             List<SXSUpdateOperationInfo> operationInfoList);

    void flushPending();
}
