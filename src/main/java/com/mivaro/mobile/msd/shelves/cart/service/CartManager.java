/*
 * Keeps the shelf cart for the located store in one shared manager. It caches the cart rows read
 * from ShelvesCartDataDao and holds the store whose codes the request tasks read. Each change is
 * written to the DAO first. The cache is then reloaded from it and a CheckEvent is posted on the
 * event bus. Totals and search-result syncing read only the cached list, so they show the state of
 * the last reload. The store getters return empty strings until setStoreInfo is given a store.
 */
package com.mivaro.mobile.msd.shelves.cart.service;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.shelves.cart.event.CheckEvent;
import com.mivaro.mobile.msd.shelves.cart.dao.ShelvesCartDataDao;
import com.mivaro.mobile.msd.shelves.cart.model.ShelvesCart1Model;
import com.mivaro.mobile.msd.shelves.model.LocateStoreInfo;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车上货架接口实现
 */
public class CartManager implements ShelvesCartService {
    private static final String TAG = CartManager.class.getSimpleName();
    /**
     * Shared instance. It is volatile so the double-checked lock in getInstance publishes a fully
     * built object; the public constructor also assigns it.
     */
    private static volatile CartManager instance;
    private LocateStoreInfo storeInfo;
    /**
     * Cache of the rows last read from the DAO. Each reload replaces it whole instead of merging
     * into it.
     */
    private List<ShelvesCart1Model> cartList;
    private ShelvesCartDataDao cartDao;

    /**
     * Builds the manager on the first call only. The second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static CartManager getInstance() {
        if (instance == null) {
            synchronized (CartManager.class) {
                if (instance == null) {
                    instance = new CartManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void setStoreInfo(LocateStoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    @Override
    public String getCityCode() {
        // Each store getter returns an empty string, not null, until setStoreInfo has been given a
        // non-null store.
        return storeInfo != null ? storeInfo.getMdmCityCode() : "";
    }

    @Override
    public String getStoreCode() {
        return storeInfo != null ? storeInfo.getStoreLocation() : "";
    }

    @Override
    public String getStoreName() {
        return storeInfo != null ? storeInfo.getStoreName() : "";
    }

    @Override
    public String getCatalogCode() {
        return storeInfo != null ? storeInfo.getCatalogCode() : "";
    }

    @Override
    public String getShelfId() {
        return storeInfo != null ? storeInfo.getShelfId() : "";
    }

    @Override
    public String getShelfGroupName() {
        return storeInfo != null ? storeInfo.getShelfGroupName() : "";
    }

    /**
     * Creating the manager reads the stored cart at once, so the cache is loaded and a CheckEvent
     * is posted before the first caller uses it.
     */
    public CartManager() {
        if (cartList == null || cartList.isEmpty()) {
            cartList = new ArrayList<>();
        }
        cartDao = new ShelvesCartDataDao();
        this.instance = this;
        refreshCart();
    }

    /**
     * Replaces the cache with what the DAO holds now and posts CheckEvent(true). Every adding,
     * updating or removing method ends here, so the cache follows storage rather than edits made
     * in memory.
     */
    private void refreshCart() {
        if (cartList == null || cartList.isEmpty()) {
            cartList = new ArrayList<>();
        }
        cartList = cartDao.queryCartData();
        EventBusProvider.postEvent(new CheckEvent(true));
    }

    @Override
    public void init(Context context) {

    }

    /**
     * Reloads and posts the event on each call; fetchCartList reloads the same way but posts no
     * event.
     */
    @Override
    public List<ShelvesCart1Model> getCartList() {
        refreshCart();
        return cartList;
    }

    @Override
    public List<ShelvesCart1Model> fetchCartList() {
        if (cartList == null || cartList.isEmpty()) {
            cartList = new ArrayList<>();
        }
        cartList = cartDao.queryCartData();
        return cartList;
    }

    /**
     * Adds one unit of the product, or stores it as given. Returns true when an existing row was
     * bumped or a source-type-1 model was written; a new row added with quantity 1 returns false
     * even though it was saved.
     */
    @Override
    public synchronized boolean addToCart(ShelvesCart1Model model) {
        boolean hasAdd = false;
        if (model == null) {
            return false;
        }
        if (cartList == null || cartList.isEmpty()) {
            cartList = new ArrayList<>();
        }
        // Source type "1" skips merging: the model replaces any stored row with its own quantity,
        // and a quantity of zero or less only deletes it.
        if (!"1".equals(model.getSourceType())) {
            // Weighed and graded goods match a row by weight flag, code and scan code, or by code
            // and grade code.
            if (model.isWeightProduct() || model.isGradeProduct()) {
                // every matching cart entry is incremented
                for (ShelvesCart1Model cartModel : cartList) {
                    if (model.isSameWeightProduct(cartModel.getWeightFlag(), cartModel.getCmmdtyCode(), cartModel.getScanCode())
                            || model.isSameGradeProduct(cartModel.getCmmdtyCode(), cartModel.getGradeCode())) {
                        hasAdd = true;
                        cartModel.cmmdtyQty++;
                        // A quantity change is saved by deleting the stored row and adding it
                        // again.
                        cartDao.deleteCartProductInfo(cartModel);
                        if (cartModel.getCmmdtyQty() > 0) {
                            cartDao.addCartProductInfo(cartModel);
                        }
                    }
                }
                // When no row matched, the product goes in as a new row with quantity 1.
                if (!hasAdd) {
                    model.setCmmdtyQty(1);
                    if (model.getCmmdtyQty() > 0) {
                        cartDao.addCartProductInfo(model);
                    }
                }
            } else {
                //普通商品
                for (ShelvesCart1Model cartModel : cartList) {
                    // Plain goods merge only into the first row with the same code that has a
                    // sales price. For example, a row for code A at quantity 2 becomes 3 and the
                    // loop stops.
                    if (model.getCmmdtyCode().equals(cartModel.getCmmdtyCode()) && !TextUtils.isEmpty(cartModel.getSalesPrice())) {
                        cartModel.setCmmdtyQty(cartModel.getCmmdtyQty() + 1);
                        cartDao.deleteCartProductInfo(cartModel);
                        if (cartModel.getCmmdtyQty() > 0) {
                            cartDao.addCartProductInfo(cartModel);
                        }
                        hasAdd = true;
                        break;
                    }
                }
                if (!hasAdd) {
                    model.setCmmdtyQty(1);
                    cartDao.deleteCartProductInfo(model);
                    if (model.getCmmdtyQty() > 0) {
                        cartDao.addCartProductInfo(model);
                    }
                }
            }
        } else {
            cartDao.deleteCartProductInfo(model);
            if (model.getCmmdtyQty() > 0) {
                cartDao.addCartProductInfo(model);
            }
            hasAdd = true;
        }
        // Reloads so that getTotalQty and getTotalPrice count the change.
        refreshCart();
        return hasAdd;
    }

    /**
     * Does nothing while the cached list is empty. The cache is reloaded here, so totals count
     * the updated item at once.
     */
    @Override
    public void updateCartItem(ShelvesCart1Model model) {
        if (model == null || cartList == null || cartList.isEmpty()) {
            return;
        }
        cartDao.updCartProductInfo(model);
        refreshCart();
    }

    /**
     * Same empty-cache rule as updateCartItem. The cache is reloaded, so the removed item leaves
     * the totals at once.
     */
    @Override
    public void removeFromCart(ShelvesCart1Model model) {
        if (model == null || cartList == null || cartList.isEmpty()) {
            return;
        }
        cartDao.deleteCartProductInfo(model);
        refreshCart();
    }

    @Override
    public void clearCart() {
        // With an empty cache, storage is not cleared and no event is posted.
        if (cartList == null || cartList.isEmpty()) {
            return;
        }
        cartList.clear();
        cartDao.clearCartData();
        EventBusProvider.postEvent(new CheckEvent(true));
    }

    @Override
    public String getTotalQty() {
        // Sums the cached quantities without reloading; rows with quantities 2 and 3 give "5".
        int totalCount = 0;
        if (cartList != null && !cartList.isEmpty()) {
            for (ShelvesCart1Model cartItem : cartList) {
                totalCount += cartItem.getCmmdtyQty();
            }
        }
        return String.valueOf(totalCount);
    }

    @Override
    public String getTotalPrice() {
        String totalPrice;
        if (cartList == null || cartList.isEmpty()) {
            totalPrice = StringUtil.formatPrice2(String.valueOf(0.00));
        } else {
            // Each sales price is parsed with 0.0 as the fallback, so an empty or unparsable price
            // adds nothing. Prices "12.5" at quantity 2 and "3" at quantity 1 total 28.0 before
            // formatting.
            double price = 0.00;
            for (ShelvesCart1Model cartItem : cartList) {
                double priceValue = StringUtil.stringToDouble(cartItem.getSalesPrice(), 0.0);
                price = price + priceValue * cartItem.getCmmdtyQty();
            }
            totalPrice = StringUtil.formatPrice2(String.valueOf(price));
        }
        return totalPrice;
    }

    @Override
    public void syncShopcartNum(SXSProductSearchResult.ProductSearchResultBean.ProductListBean productListBean) {
        if (productListBean == null || productListBean.getResultObject() == null || productListBean.getResultObject().isEmpty() || cartList == null || cartList.isEmpty()) {
            return;
        }
        // Every search result whose code matches a cart row takes that row's quantity. If two cart
        // rows share a code, the later one in the list wins, and results with no matching row keep
        // their own value.
        for (int j = 0; j < cartList.size(); j++) {
            for (int i = 0; i < productListBean.getResultObject().size(); i++) {
                if (cartList.get(j).getCmmdtyCode().equals(productListBean.getResultObject().get(i).getCmmdtyCode())) {
                    productListBean.getResultObject().get(i).setShopcartNum(cartList.get(j).getCmmdtyQty());
                }
            }
        }
    }
}
