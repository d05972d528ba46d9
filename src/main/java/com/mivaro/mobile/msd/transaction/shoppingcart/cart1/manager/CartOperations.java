/*
 * Declares the cart contract: the cart and temporary cart ids, the store code, locally held cart
 * state and flags, and network requests that report back through an OnResultListener. A group of
 * build methods derive request parameter strings from a ShowCartResponse, and encodeParam encodes
 * long values for URLs. According to its own comment, isValidCode must be called before
 * getStoreCode. Because it extends RouterInitializer, implementations must also provide
 * RouterInitializer's methods.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager;

import android.content.ContentValues;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.common.model.ProductInfo;
import com.mivaro.mobile.msd.common.router.RouterInitializer;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.CmmdtyInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowCartResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.UpdateOperationInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudProductInfo;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSCmmdtyInfos;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSUpdateOperationInfo;

import java.util.List;
import java.util.Map;

public interface CartOperations extends RouterInitializer {

    /**
     * 获取购物车id
     */
    String getCartId();


    /**
     * The temporary cart id has a setter, while the real id from getCartId is read-only through
     * this interface.
     */
    String getTempCartId();
    void setTempCartId(String aCartId);

    /**
     * 获取 门店区域码
     */
    String getStoreCode();
    void setStoreCode(String aCode);

    /**
     * 获取 购物车商品数量
     * @return
     */
    int getCartCount();

    /**
     * 组装 Cart1
     */
    void refreshCart();

    /**
     * 重置 购物车标记
     */
    void resetCart();


    /**
     *  释放 购物车真实id 与临时Id
     */
    void releaseCart();

    /**
     * 如果是登陆状态 不校验storeCode
     * 获取storeCode之前，必须调用这个方法
     */
    boolean isValidCode(String aCode);


    /**
     * 查询购物车走这个
     */
    void requestCartData(SuningNetTask.OnResultListener callback);

    /**
     * 查询购物车走这个
     *
     * @param callback     callback
     * @param appThreshold "applyThreshold":0
     * @param appActivity  "applyActivity":0
     */
    void requestCartWithIds(SuningNetTask.OnResultListener callback, String appThreshold, String appActivity);

    /**
     * 购物车合并、清空、永远传0
     *
     * @param aAppThreshold "applyThreshold": 1 有门槛   0 忽略校验数据，恢复数据
     */

    void requestCartWithId(SuningNetTask.OnResultListener callback, String aAppThreshold);

    /**
     * Unlike the other request methods, takes the value before the callback.
     */
    void requestCartById(String aValue, SuningNetTask.OnResultListener callback);


    /**
     * 购物车更新
     */

    void requestCartUpdate(SuningNetTask.OnResultListener callback, List<UpdateOperationInfo> cartInfos);

    /**
     * Takes the threshold choice as a boolean, where requestCartWithId takes it as the
     * applyThreshold string.
     */
    void requestCartWithFlag(SuningNetTask.OnResultListener callback, boolean isIgnoreThreshold);

    /**
     * Adds from a ProductInfo with no listener, so unlike addCmmdty, callers receive no result
     * through this call.
     */
    void addProduct(ProductInfo productInfo);
    /**
     * 功能说明：加购接口
     * @param aCmmdtyInfos 入参传递为商品commdty的信息
     */
    void addCmmdty(CmmdtyInfos aCmmdtyInfos, SuningNetTask.OnResultListener aListener);

    /**
     * 保存 Cart1商品 云端信息
     */
    void saveCloudInfo(Cart1CloudInfo cloudInfo);

    /**
     * 保存 Cart1商品 存储信息
     */
    void saveCloudProduct(Cart1CloudProductInfo productInfo);


    /**
     * Same stored product info as saveCloudProduct, with a store code passed in alongside it.
     */
    void saveCloudProductWithId(Cart1CloudProductInfo productInfo, String aStoreCode);

    /***
     * 功能说明：加购(苏鲜生)接口
     * @param aCmmdtyInfos 入参传递为商品commdty的信息
     */
    void addSxsCmmdty(SXSCmmdtyInfos aCmmdtyInfos, SuningNetTask.OnResultListener aResultTask);


    boolean isCartEmpty();


    /***
     * 更新 购物车选中标记
     */
    void setCartFlags(boolean isAllChecked, boolean isTotalModify);


    /**
     * 是否存在 商品id
     */
    boolean hasCmmdtyIds(List<String> aCodes);


    /**
     * 是否存在 商品id
     */
    boolean containsProduct(ProductInfo aProductInfo);


    /**
     * 获取 购物车值
     */
    Map<String, ContentValues> getCartValues();

    /**
     * 获取 cloudInfo
     */
    Cart1CloudInfo getCloudInfo();

    /**构建购物车查询备货中商品的参数**/
    String buildCouponParam(ShowCartResponse aResponse);

    /**构建购物车查询备货中商品的参数**/
    String buildPromotionParam(ShowCartResponse aResponse);

    /***构建购物车查询地址,是否开启中台的参数**/
    String buildFlagParam(boolean aIsGsd);

    /**构建购物车地址相关参数**/
    String buildAddressParam(ShowCartResponse aResponse);


    /**
     * This and the next method build parameter strings from a ShowCartResponse, like the other
     * build methods. buildUpdateOperations instead returns a list in the form requestCartUpdate
     * accepts.
     */
    String buildCartIdParam(ShowCartResponse aResponse);

    String buildSettlementParam(ShowCartResponse aResponse);

    List<UpdateOperationInfo> buildUpdateOperations(ShowCartResponse aCartResponse);

    /**
     * 获取购物车概要信息
     */
    void requestCartSummary(SuningNetTask.OnResultListener aListener);


    /**
     * 功能说明：合并购物车请求
     */
    void requestMergeCart(SuningNetTask.OnResultListener aListener);


    /**
     * Asynchronous count request, whereas getCartCount returns an int directly.
     */
    void requestCartCount(SuningNetTask.OnResultListener aListener);

    /**
     * 功能说明：商品价格刷新接口
     */
    void requestCartRefresh(SuningNetTask.OnResultListener aListener);


    /**
     * 功能说明：商品价格刷新接口
     */
    void requestCartPrice(SuningNetTask.OnResultListener aListener);


    /***
     * 清空购物车
     */

    void requestClearCart(SuningNetTask.OnResultListener aResultTask);
    /**
     * 是否登陆
     */
    boolean isLoggedIn();


    /**
     * Takes SXSUpdateOperationInfo items where requestCartUpdate takes UpdateOperationInfo.
     */
    void requestSxsUpdate(SuningNetTask.OnResultListener aListener, List<SXSUpdateOperationInfo> aInfoList);


    /***
     * 对于URL过长，需要 通过urlEncoder.encode()转码
     */
    String encodeParam(String aUrl);
}
