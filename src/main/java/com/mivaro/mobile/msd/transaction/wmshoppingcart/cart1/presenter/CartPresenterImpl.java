/*
 * Implements the cart presenter by wrapping each server call in its own task object, which is
 * built, given an id and listener, then executed. On the product path, addProduct chooses between
 * an add and a quantity update. Their replies refresh productMap and cartResponse and pass the map
 * to a ProductCallback, and a successful add triggers a fresh cart query. The settlement path
 * needs checkSettleCart first, because it stores the context and layout that handleSettleResponse
 * and the error popup use. The popup's confirm button resubmits the failing items through an
 * update and then settles again.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.callback.ProductCallback;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.cloud.AddCartTask;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.cloud.ClearCartTask;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.cloud.SettleCartTask;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.cloud.ShowCartTask;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.cloud.UpdateCartTask;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.cloudError.CloudErrorPopup;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMAddCartResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMCmmdtyHeadBasicInfo;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMCmmdtyInfos;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMMainCmmdtyInfo;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMProductInfo;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMSettleCartResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowCartResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowErrorInfosResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMUpdateOperationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云店购物车接口实现
 */

public class CartPresenterImpl implements SuningNetTask.OnResultListener, CartPresenter {

    /**
     * 最近创建的实例
     */
    private static CartPresenterImpl instance;

    /**
     * 当前的商品信息
     */
    private WMProductInfo currentProduct;
    /**
     * 当前商品列表信息
     */
    private Map<String, WMProductInfo> productMap;


    /**
     * 购物车响应数据
     */
    private WMShowCartResponse cartResponse;


    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 布局视图
     */
    private RelativeLayout layout;
    /**
     * 错误弹出窗弹窗
     */
    private CloudErrorPopup errorPopup;

    /**
     * Starts with an empty cart response, so getCartResponse is non-null before any reply. A
     * failed query or update can later set it back to null.
     */
    public CartPresenterImpl() {
        instance = this;
        if (cartResponse == null) {
            cartResponse = new WMShowCartResponse();
        }
    }


    /**
     * 添加商品到购物车
     *
     * @param productInfo 添加的商品
     */
    public void addToCart(WMProductInfo productInfo, SuningNetTask.OnResultListener listener) {
        // Builds a one-unit, ticked add request from the product's code, shop and service
        // description, with head info fixed to an empty activity id and type "01". Unlike
        // addToCartByCode, it sets no source page type.
        WMCmmdtyInfos cmmdtyInfos = new WMCmmdtyInfos();
        WMCmmdtyHeadBasicInfo headInfo = new WMCmmdtyHeadBasicInfo();
        headInfo.setActivityId("");
        headInfo.setActivityType("01");

        WMMainCmmdtyInfo mainCmmdtyInfo = new WMMainCmmdtyInfo();
        mainCmmdtyInfo.setCmmdtyCode(productInfo.commdtyCode);
        mainCmmdtyInfo.setCmmdtyQty("1");
        mainCmmdtyInfo.setTickStatus("1");
        mainCmmdtyInfo.setShopCode(productInfo.shopCode);
        mainCmmdtyInfo.setServicesdesc(productInfo.servicesdesc);
        cmmdtyInfos.setMainCmmdtyInfo(mainCmmdtyInfo);
        cmmdtyInfos.setCmmdtyHeadBasicInfo(headInfo);

        AddCartTask addCartTask = new AddCartTask();
        addCartTask.prepareRequest(cmmdtyInfos);
        addCartTask.setId(0);
        addCartTask.setOnResultListener(listener);
        addCartTask.execute();
    }

    @Override
    public void addToCartByCode(String cmmdtyCode, String shopCode, String servicesDesc, String sourcePageType, SuningNetTask.OnResultListener listener) {
        WMCmmdtyInfos cmmdtyInfos = new WMCmmdtyInfos();
        WMCmmdtyHeadBasicInfo headInfo = new WMCmmdtyHeadBasicInfo();
        headInfo.setActivityId("");
        headInfo.setActivityType("01");

        WMMainCmmdtyInfo mainCmmdtyInfo = new WMMainCmmdtyInfo();
        mainCmmdtyInfo.setCmmdtyCode(cmmdtyCode);
        mainCmmdtyInfo.setCmmdtyQty("1");
        mainCmmdtyInfo.setTickStatus("1");
        mainCmmdtyInfo.setShopCode(shopCode);
        mainCmmdtyInfo.setServicesdesc(servicesDesc);
        cmmdtyInfos.setMainCmmdtyInfo(mainCmmdtyInfo);
        cmmdtyInfos.setCmmdtyHeadBasicInfo(headInfo);
        cmmdtyInfos.setSourcePageType(sourcePageType);

        AddCartTask addCartTask = new AddCartTask();
        addCartTask.prepareRequest(cmmdtyInfos);
        addCartTask.setId(0);
        addCartTask.setOnResultListener(listener);
        addCartTask.execute();

    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
    }

    /**
     * 请求服务器
     */
    @Override
    public void queryCart(SuningNetTask.OnResultListener listener) {
        ShowCartTask showCartTask = new ShowCartTask();
        showCartTask.prepareRequest();
        // Task ids used here are 0 for add, 1 for query, 2 for update, 3 for settle and 5 for
        // clear.
        showCartTask.setId(1);
        showCartTask.setOnResultListener(listener);
        showCartTask.execute();
    }

    /**
     * 更新购物车中商品信息
     */
    @Override
    public void updateCart(SuningNetTask.OnResultListener listener, List<WMUpdateOperationInfo> updateInfos) {
        UpdateCartTask updateCartTask = new UpdateCartTask();
        updateCartTask.prepareRequest(updateInfos);
        updateCartTask.setId(2);
        updateCartTask.setOnResultListener(listener);
        updateCartTask.execute();
    }


    /**
     * 清空购物车
     */
    @Override
    public void queryCartItem(SuningNetTask.OnResultListener listener, String cartCode) {
        // Sends a clear request for the given cart code; the reply goes only to the caller's
        // listener.
        ClearCartTask clearCartTask = new ClearCartTask();
        clearCartTask.prepareRequest(cartCode);
        clearCartTask.setId(5);
        clearCartTask.setOnResultListener(listener);
        clearCartTask.execute();
    }

    @Override
    public void checkoutCart(SuningNetTask.OnResultListener listener) {
        // Sends the same request with the same id as loadSettleInfo, but the reply goes to the
        // caller's listener, so handleSettleResponse never runs: no navigation and no error popup
        // follow.
        SettleCartTask settleCartTask = new SettleCartTask();
        settleCartTask.prepareRequest();
        settleCartTask.setId(3);
        settleCartTask.setOnResultListener(listener);
        settleCartTask.execute();
    }


    @Override
    public WMShowCartResponse getCartResponse() {
        return cartResponse;
    }

    @Override
    public void setCartResponse(WMShowCartResponse response) {
        cartResponse = response;
    }

    @Override
    public void addProduct(WMProductInfo product, ProductCallback productCallback) {
        // Stored before any request. The response callbacks record errors on their own product;
        // only the update's empty-cart placeholder reads this field.
        this.currentProduct = product;

        // A null product is reported as null at once, with no request sent.
        if (product == null) {
            productCallback.onProductsLoaded(null);
        } else {
            // Routes to an update only when there is a change (optType nonzero) and the cart
            // already holds some of the item (modifyQty above zero). For example, optType 1 with
            // modifyQty "2" updates the quantity to 3, while modifyQty "0" always goes through a
            // one-unit add, whatever optType is.
            if (product.optType != 0 && StringUtils.parseIntByString(product.modifyQty) > 0) {
                updateProductQty(product, productCallback);
            } else {
                // 添加至购物车信息
                addToCartAndNotify(product, productCallback);
            }
        }
    }

    @Override
    public void loadProducts(ProductCallback productCallback) {
        queryProducts(productCallback);
    }

    @Override
    public void checkSettleCart(Context context, RelativeLayout layout) {
        // Both are stored for later use. handleSettleResponse does nothing while either one is
        // null, so this must run before a settlement reply can navigate or show errors.
        this.context = context;
        this.layout = layout;
        loadSettleInfo();
    }

    @Override
    public void clearProducts() {
        if (productMap != null) {
            productMap.clear();
        }
    }

    @Override
    public String getCartCount() {
        // Sums two stored counts, each read from preferences as a string with an empty default and
        // then parsed.
        int wmCloudCount = StringUtils.parseIntByString(SuningSP.getInstance().getPreferencesVal("wm_cloudy_cart_count", ""));
        int sxsCartCount = StringUtils.parseIntByString(SuningSP.getInstance().getPreferencesVal("sxs_cloudy_cart_count", ""));
        int totalCount = wmCloudCount + sxsCartCount;
        String counts = "";
        // A total of zero or below gives an empty string. For example, 60 + 50 = 110 shows "99+",
        // and 3 + 4 shows "7".
        if (totalCount > 0) {
            counts = totalCount > 99 ? "99+" : String.valueOf(totalCount);
        }
        return counts;
    }

    /**
     * 加入购物车通知数据
     */
    private void addToCartAndNotify(final WMProductInfo product, final ProductCallback productCallback) {
        // Every outcome ends in one callback. A missing task or result gives null, and a reply
        // with no data or a failure gives the product map. On success, the callback comes later
        // from queryProducts.
        addToCart(product, new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (task == null || result == null) {
                    productCallback.onProductsLoaded(null);
                } else {
                    WMAddCartResponse addResponse = (WMAddCartResponse) result.getData();
                    // Created here when no load or update has set productMap yet.
                    if (productMap == null) {
                        productMap = new HashMap<>();
                    }
                    // 添加购物车信息失败
                    if (addResponse == null) {
                        // Uses a new map when no earlier load has set one. The product is
                        // recorded and reported even though the reply carried no data.
                        productMap.put(product.commdtyCode,product);
                        productCallback.onProductsLoaded(productMap);
                    } else if (addResponse.getCartHeadInfo() != null && "Y".equals(addResponse.getCartHeadInfo().getIsSuccess())) {
                        // 网络查询购物车信息
                        queryProducts(productCallback);
                    } else {
                        // 出错信息的处理
                        if (addResponse.getErrorInfos() != null && addResponse.getErrorInfos().size() > 0) {
                            // Only the first error entry is read onto the product.
                            product.errorCode = addResponse.getErrorInfos().get(0).getErrorCode();
                            product.errorMsg = addResponse.getErrorInfos().get(0).getErrorMessage();
                        }
                        // The product goes into the map under its code even when the reply has no
                        // error entries, so a failed add with no reason still appears in the map.
                        productMap.put(product.commdtyCode,product);
                        productCallback.onProductsLoaded(productMap);
                    }
                }
            }
        });
    }

    /**
     * 网络查询商品信息
     */
    public void queryProducts(final ProductCallback productCallback) {
        // Three outcomes feed the callback. A missing task or result gives null and clears
        // cartResponse, and a reply with no data also sets productMap to null. A reply without a
        // product map gets a placeholder map built around a new product whose values are all zero.
        queryCart ( new SuningNetTask.OnResultListener () {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (task == null || result == null) {
                    productCallback.onProductsLoaded(null);
                    cartResponse = null;
                } else {
                    cartResponse = (WMShowCartResponse) result.getData();
                    if (cartResponse == null) {
                        productMap = null;
                        productCallback.onProductsLoaded(null);
                    } else if (cartResponse.getMapProductInfo() != null) {
                        // productMap now refers to whatever map the response returns, so later
                        // puts from a failed add go into that object.
                        productMap = cartResponse.getMapProductInfo();
                        productCallback.onProductsLoaded(productMap);
                    } else {
                        // Replaces currentProduct with a product holding a count of "0", a total
                        // of "0.00" and a quantity of "0", so the view still gets balance figures
                        // for an empty cart.
                        currentProduct = new WMProductInfo();
                        productMap = new HashMap<>();
                        currentProduct.cartCounts = "0";
                        currentProduct.cartTotalPrice = "0.00";
                        currentProduct.modifyQty = "0";
                        // 加入平衡数据
                        productMap.put("BANLANCE_INFO",currentProduct);
                        // The same placeholder is also stored under its own commodity code, which
                        // is whatever a new WMProductInfo holds.
                        productMap.put(currentProduct.commdtyCode,currentProduct);
                        productCallback.onProductsLoaded(productMap);
                    }
                }
            }
        });
    }

    /**
     * Sends one update for the product's item number with the new absolute quantity. It then
     * rebuilds productMap from the reply and marks the product with the first error entry, if
     * there is one.
     */
    private void updateProductQty(final WMProductInfo product, final ProductCallback productCallback) {
        List<WMUpdateOperationInfo> updateOperationInfos = new ArrayList<>();
        WMUpdateOperationInfo updateOperationInfo = new WMUpdateOperationInfo();
        updateOperationInfo.setItemNo(product.itemNo);
        // 当前购物车中当前商品数量＋变换数量
        int totalCount = StringUtils.parseIntByString(product.modifyQty) + product.optType;
        updateOperationInfo.setRequestQty(String.valueOf(totalCount));
        updateOperationInfo.setDeleteFlag(totalCount <= 0 ? "Y" : "N");
        updateOperationInfo.setTickStatus("1");

        updateOperationInfos.add(updateOperationInfo);

        updateCart ( new SuningNetTask.OnResultListener () {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (task == null || result == null) {
                    productCallback.onProductsLoaded(null);
                    cartResponse = null;
                } else {
                    cartResponse = (WMShowCartResponse) result.getData();
                    // 刷新商品列表的数据
                    if (cartResponse == null||cartResponse.getMapProductInfo() == null) {
                        // currentProduct holds the last product given to addProduct unless a query
                        // since then replaced it, so the zeroing below changes that same object.
                        if (currentProduct == null) {
                            currentProduct = new WMProductInfo();
                        }
                        productMap =new HashMap<>();
                        currentProduct.cartCounts = "0";
                        currentProduct.cartTotalPrice = "0.00";
                        currentProduct.modifyQty = "0";
                        // 加入平衡数据
                        productMap.put("BANLANCE_INFO",currentProduct);
                        productMap.put(currentProduct.commdtyCode,currentProduct);
                    } else {
                        productMap = cartResponse.getMapProductInfo();
                    }
                    // 将后台返回的出错信息返回给商品信息,使商品的错误状态在商品列表变化
                    if (cartResponse != null && cartResponse.getErrorInfos() != null && cartResponse.getErrorInfos().size() > 0) {
                        // With error entries, the product that was sent replaces both its own
                        // entry and the "BANLANCE_INFO" entry, so the balance figures then come
                        // from that product.
                        product.errorCode = cartResponse.getErrorInfos().get(0).getErrorCode();
                        product.errorMsg = cartResponse.getErrorInfos().get(0).getErrorMessage();
                        productMap.put(product.commdtyCode,product);
                        productMap.put("BANLANCE_INFO",product);
                    }
                    productCallback.onProductsLoaded(productMap);
                }
            }
        }, updateOperationInfos);
    }


    /**
     * 查询结算响应信息
     */
    private void loadSettleInfo() {
        // Runs the settle request with an internal listener; a missing task or result is ignored
        // with no callback or message.
        SettleCartTask settleCartTask = new SettleCartTask();
        settleCartTask.prepareRequest();
        settleCartTask.setId(3);
        settleCartTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if(task == null || result == null){
                    return;
                }
                WMSettleCartResponse settleCartResponse = (WMSettleCartResponse) result.getData();
                handleSettleResponse(settleCartResponse);
            }
        });
        settleCartTask.execute();
    }

    /**
     * 处理结算响应的信息
     */
    private void handleSettleResponse(WMSettleCartResponse settleResponse) {

        if (settleResponse == null || settleResponse.getResult() == null) {
            return;
        }
        // Without the context and layout from checkSettleCart, the reply is discarded even when
        // settlement succeeded.
        if(context == null || layout == null){
            return;
        }
        // Success opens order confirmation with the returned cart2 number.
        if ("Y".equals(settleResponse.getResult().getIsSuccess())) {
            String cart2Code = settleResponse.getResult().getCart2No();
            new IntentNavigator(context).gotoWmConfirmOrder(cart2Code);
        } else {
            // A failure with no error entries shows nothing. When there are entries, a non-empty
            // sale exception text is shown as a toast instead of the popup.
            if (settleResponse.getErrorInfos() != null&&settleResponse.getErrorInfos().size() > 0) {
                if(TextUtils.isEmpty(settleResponse.getSaleException())){
                    showErrorDialog(settleResponse.getErrorInfos(),context,layout);
                }else{
                    ToastUtil.showMessage(settleResponse.getSaleException());
                }
            }
        }
    }

    /**
     * 出错信息的弹窗显示
     * @param errorInfos 错误信息
     */
    private void showErrorDialog(List<WMShowErrorInfosResponse> errorInfos, Context context, RelativeLayout layout) {
        // Each call builds a new popup and stores it in errorPopup, and both click listeners act
        // on that field, so they always reach the most recent popup.
        errorPopup = new CloudErrorPopup(context, confirmListener, dismissListener);
        errorPopup.setErrorInfos(errorInfos);
        // Passes the current cartResponse, which can be null after a failed cart query or update.
        errorPopup.updateCartInfo(cartResponse);
        int height = 0;
        try {
            if (this.layout != null) {
                // The layout's tag should hold an Integer offset. A missing tag fails on unboxing
                // and any other type fails the cast; either way the exception is caught and the
                // offset stays 0.
                height = (int) this.layout.getTag();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        errorPopup.showAtLocation(layout, Gravity.BOTTOM, 0, height);
    }


    /**
     * These are instance fields, so they are set during construction even though they are declared
     * after the methods that use them.
     */
    View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            errorPopup.dismiss();
        }
    };

    View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            errorPopup.dismiss();
            List<WMShowErrorInfosResponse> errorInfos = errorPopup.getErrorInfos();
            // The popup is dismissed first, so an empty list just closes it without sending a
            // request.
            if (errorInfos == null || errorInfos.isEmpty()) {
                return;
            }
            // Each listed error item is resubmitted with quantity 1, no delete flag, and the tick
            // status taken from the first push flag.
            List<WMUpdateOperationInfo> updateOperationInfos = new ArrayList<>();
            for (int i = 0; i < errorInfos.size(); i++) {
                WMUpdateOperationInfo operationInfo = new WMUpdateOperationInfo();
                operationInfo.setItemNo(errorInfos.get(i).getItemNo());
                operationInfo.setDeleteFlag("N");
                operationInfo.setTickStatus(TransactionConstants.pushFlags[0]);
                operationInfo.setRequestQty(String.valueOf(StringUtils.parseIntByString("1")));
                updateOperationInfos.add(operationInfo);
            }

            // When the update replies with a task and result, settlement runs again through
            // loadSettleInfo, which can show the popup again if items still fail. A missing task
            // or result ends the cycle silently.
            updateCart(new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    if(task == null || result == null){
                        return;
                    }
                    loadSettleInfo();
                }
            }, updateOperationInfos);
        }
    };

    @Override
    public void init(Context context) {
    }
}
