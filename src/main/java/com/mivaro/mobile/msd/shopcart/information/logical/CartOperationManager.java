package com.mivaro.mobile.msd.shopcart.information.logical;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.model.ProductInfo;
import com.mivaro.mobile.msd.shopcart.information.callback.CartLoadCallback;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudInfo;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What the pages do to the cart: load it, change a goods item's quantity in it (queued and sent a
 * few seconds later), read how many of an item it holds, and load it again after a login, telling
 * the pages that wait for it.
 */
public class CartOperationManager {

    private static final CartOperationManager INSTANCE = new CartOperationManager();

    private final List<CartLoadCallback> callbacks = new ArrayList<CartLoadCallback>();
    private View loadView;
    private boolean needRefresh;

    private final Handler loginHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            boolean ok = msg.what == 268435460;
            if (ok) {
                CartManager.getInstance().setCart1CloudInfo((Cart1CloudInfo) msg.obj);
            }
            for (CartLoadCallback callback : new ArrayList<CartLoadCallback>(callbacks)) {
                callback.onCartLoaded(ok);
            }
        }
    };

    private CartOperationManager() {
    }

    public static CartOperationManager getInstance() {
        return INSTANCE;
    }

    /** The loading overlay of the page in front. */
    public void bindLoadView(View loadView) {
        this.loadView = loadView;
    }

    /** The cart changed elsewhere (a login, a logout): it is loaded anew next time. */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /** An order was submitted from the cart: its ticked lines are gone on the next load. */
    public void setHasCheckFlag(boolean hasCheckFlag) {

        this.needRefresh = true;
    }

    public synchronized void addCallback(CartLoadCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void removeCallback(CartLoadCallback callback) {
        callbacks.remove(callback);
    }

    /** Loads the cart; the result goes to handler (268435460 with the cart, or 268435461). */
    public void queryCart(Handler handler, BaseFragmentActivity activity) {
        needRefresh = false;

        CartManager.getInstance().cloudShow(handler);
    }

    public void refresh(BaseFragmentActivity activity) {
        queryCart(activity.mHandler, activity);
    }

    /** After a login the user's cart is loaded, and the waiting pages are told. */
    public void onLoginSuccess(BaseFragmentActivity activity) {
        needRefresh = false;
        CartManager.getInstance().cloudShow(loginHandler);
    }

    /**
     * Adds one of the item to the cart, or takes one out.
     *
     * @return 0 done, 1 none left to take out, 2 the most the cart takes, -1 not logged in (the
     *         caller opens the login), -2 the cart isn't loaded
     */
    public int changeCartCount(BaseFragmentActivity activity, ProductInfo productInfo, boolean isAdd) {
        if (!Login.isLogin()) {
            return -1;
        }
        CartManager manager = CartManager.getInstance();
        int status = manager.addOrReduceCartData(productInfo, isAdd);
        if (status == -3) {
            return -2;
        }
        if (status == 0) {
            manager.operateCloudCart();
            manager.cloudUpdate(activity.mHandler, true);
        }
        return status;
    }

    public int addToCart(BaseFragmentActivity activity, ProductInfo productInfo, boolean isAdd) {
        return changeCartCount(activity, productInfo, isAdd);
    }

    /** Sets the item's goodsCount to how many of it the loaded cart holds. */
    public void loadCartCount(ProductInfo productInfo) {
        Cart1CloudInfo info = CartManager.getInstance().getCart1Info();
        productInfo.goodsCount = 0;
        if (info == null || info.productInfoList == null || productInfo.goodsCode == null) {
            return;
        }
        for (Cart1CloudProductInfo line : info.productInfoList) {
            if (line.cmmdtyCode != null && line.cmmdtyCode.endsWith(productInfo.goodsCode)) {
                productInfo.goodsCount = line.modifyQty;
            }
        }
    }

    public void addProductInfo(ProductInfo productInfo) {
        loadCartCount(productInfo);
    }
}
