/*
 * Shared cart store behind CartView. A lazily created singleton keeps an in-memory list of cart
 * lines loaded from a DAO. addItem, updateItem and removeItem write through the DAO, then reload
 * the list and post a CartCheckEvent. clearCart instead clears the list in place. Store context
 * set by setStoreInfo feeds the city, store, name and catalog getters, which return "" until it is
 * set. Totals and search-result counts read the cached list without reloading, so they reflect the
 * last reload.
 */
package com.mivaro.mobile.msd.selfshopping.cart.view;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.selfshopping.cart.dao.SelfCartDataDao;
import com.mivaro.mobile.msd.selfshopping.cart.event.CartCheckEvent;
import com.mivaro.mobile.msd.selfshopping.cart.model.SelfCart1Model;
import com.mivaro.mobile.msd.selfshopping.model.LocateStoreInfo;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车Manager
 *
 */

public class CartManager implements CartView {

    /**
     * volatile, so a thread passing the unlocked check in getInstance sees a fully built instance.
     */
    private static volatile CartManager instance;
    private List<SelfCart1Model> cartItems;
    private LocateStoreInfo storeInfo;
    private SelfCartDataDao cartDao;
    private static final String TAG = CartManager.class.getSimpleName();


    /**
     * Double-checked locking: the first check skips the lock once an instance exists, and the
     * second check inside the lock stops two threads from both constructing one.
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

    public void setStoreInfo(LocateStoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    /**
     * Returns "" while storeInfo is unset; otherwise it returns whatever storeInfo holds. The next
     * three getters follow the same pattern.
     */
    public String getCityCode() {
        String cityCode = "";
        if (storeInfo != null) {
            cityCode = storeInfo.getMdmCityCode();
        }

        return cityCode;
    }

    public String getStoreLocation() {
        String storeLocation = "";
        if (storeInfo != null) {
            storeLocation = storeInfo.getStoreLocation();
        }

        return storeLocation;
    }

    public String getStoreName() {
        String storeName = "";
        if (storeInfo != null) {
            storeName = storeInfo.getStoreName();
        }

        return storeName;
    }

    public String getCatalogCode() {
        String catalogCode = "";
        if (storeInfo != null) {
            catalogCode = storeInfo.getCatalogCode();
        }

        return catalogCode;
    }

    /**
     * Loads the persisted lines immediately, so the first getInstance call queries the DAO and
     * posts a CartCheckEvent.
     */
    public CartManager() {
        if (cartItems == null || cartItems.isEmpty()) {
            cartItems = new ArrayList<>();
        }
        cartDao = new SelfCartDataDao();
        instance = this;
        reloadCartData();
    }

    private void reloadCartData() {
        if (cartItems == null || cartItems.isEmpty()) {
            cartItems = new ArrayList<>();
        }
        // The cached list is replaced by whatever the DAO query returns, so the empty list created
        // just above is discarded.
        cartItems = cartDao.queryCartData();
        // Posted on every reload, including the one getCartItems triggers on each read.
        EventBusProvider.postEvent(new CartCheckEvent(true));
    }

    @Override
    public void init(Context application) {
    }

    /**
     * 获取购物车商品信息
     */
    public List<SelfCart1Model> getCartItems() {
        // Reloads from the DAO, and so posts an event, on every call; loadCartItems reloads
        // without posting.
        reloadCartData();
        return cartItems;
    }

    @Override
    public List<SelfCart1Model> loadCartItems() {
        if (cartItems == null || cartItems.isEmpty()) {
            cartItems = new ArrayList<>();
        }
        cartItems = cartDao.queryCartData();

        return cartItems;
    }

    /**
     * Returns whether an existing line absorbed the item; for source type "1" it always returns
     * true. A null item is ignored and returns false.
     */
    public synchronized boolean addItem(SelfCart1Model item) {
        boolean isHas = false;
        if (item != null) {
            if (cartItems == null || cartItems.isEmpty()) {
                cartItems = new ArrayList<>();
            }
            // Source type "1": the stored line is deleted and rewritten from item, or just deleted
            // when its quantity is 0 or less.
            if ("1".equals(item.getSourceType())) {
                cartDao.deleteCartProductInfo(item);
                if (item.getCmmdtyQty() > 0) {
                    cartDao.addCartProductInfo(item);
                }
                isHas = true;
            } else if (item.isWeightProduct()) {//称重商品非同个条码准备累加处理
                for (SelfCart1Model select : cartItems) {
                    if (item.isSameWeightProduct(select.getWeightFlag(), select.getCmmdtyCode(), select.getScanCode())
                            || item.isSameGradeProduct(select.getCmmdtyCode(), select.getGradeCode())) {
                        isHas = true;
                        select.cmmdtyQty++;
                        cartDao.deleteCartProductInfo(select);
                        if (select.getCmmdtyQty() > 0) {
                            cartDao.addCartProductInfo(select);
                        }
                    }
                }
                if (!isHas) {
                    item.setCmmdtyQty(1);
                    if (item.getCmmdtyQty() > 0) {
                        cartDao.addCartProductInfo(item);
                    }
                }
                reloadCartData();
                return isHas;
            } else {
                // Regular items match on commodity code, but only a line with a non-empty sales
                // price is incremented. The first such line gets +1 and takes the item's available
                // quantity; for example, quantity 2 becomes 3.
                for (SelfCart1Model select : cartItems) {
                    if (item.getCmmdtyCode().equals(select.getCmmdtyCode())) {
                        if (!TextUtils.isEmpty(select.getSalesPrice())) {
                            select.setCmmdtyQty(select.getCmmdtyQty() + 1);
                            select.setAvailableQty(item.getAvailableQty());
                            cartDao.deleteCartProductInfo(select);
                            if (select.getCmmdtyQty() > 0) {
                                cartDao.addCartProductInfo(select);
                            }
                            isHas = true;
                            break;
                        }
                    }
                }
                if (!isHas) {
                    // With no priced match, deleteCartProductInfo runs for the item first, then
                    // the item is stored at quantity 1.
                    item.setCmmdtyQty(1);
                    cartDao.deleteCartProductInfo(item);
                    if (item.getCmmdtyQty() > 0) {
                        cartDao.addCartProductInfo(item);
                    }
                }
            }
            reloadCartData();
        }
        return isHas;
    }

    public void updateItem(SelfCart1Model item) {
        // Skipped when the cached list is empty, so an update on an empty cart never reaches the
        // DAO.
        if (item != null && cartItems != null && !cartItems.isEmpty()) {
            cartDao.updCartProductInfo(item);
            reloadCartData();
        }
    }

    public void removeItem(SelfCart1Model item) {
        if (item != null && cartItems != null && !cartItems.isEmpty()) {
            cartDao.deleteCartProductInfo(item);
            reloadCartData();
        }
    }

    public void clearCart() {
        // No reload here: the list is cleared in place, the DAO is emptied and the event is
        // posted. An already empty cart posts nothing.
        if (cartItems != null && !cartItems.isEmpty()) {
            cartItems.clear();
            cartDao.clearCartData();
            EventBusProvider.postEvent(new CartCheckEvent(true));
        }
    }

    /**
     * Sums the cached quantities; for example, lines of 2 and 3 give "5", and an empty cart gives
     * "0".
     */
    public String getTotalQty() {
        int qty = 0;
        if (cartItems != null && !cartItems.isEmpty()) {
            for (SelfCart1Model item : cartItems) {
                qty = qty + item.getCmmdtyQty();
            }
        }
        return String.valueOf(qty);
    }

    public String getTotalPrice() {
        String priceStr = null;
        if (cartItems != null && !cartItems.isEmpty()) {
            double totalPrice = 0;
            // The "vip" preference defaults to "", and only the value "0" selects VIP pricing
            // below.
            String isVip = SuningSP.getInstance().getPreferencesVal("vip", "");
            for (SelfCart1Model item : cartItems) {
                String priceItemStr;
                // The VIP price is used only when the flag is "0" and that price parses above
                // zero; otherwise the sales price is used, with an unparsable value counting as
                // 0.0. Example: a price of "2.50" with quantity 4 adds 10.0.
                if ("0".equals(isVip)
                        && !TextUtils.isEmpty(item.getVipPrice())
                        && StringUtil.getDoubleFromStr(item.getVipPrice()) > 0)
                    priceItemStr = item.getVipPrice();
                else priceItemStr = item.getSalesPrice();
                double tmpPrice = StringUtil.stringToDouble(priceItemStr, 0.0);
                totalPrice = totalPrice + (tmpPrice * item.getCmmdtyQty());
            }
            // Both branches go through formatPrice2, so an empty cart's 0.0 is formatted the same
            // way as a computed total.
            priceStr = StringUtil.formatPrice2(String.valueOf(totalPrice));
        } else {
            priceStr = StringUtil.formatPrice2(String.valueOf(0.0));
        }
        return priceStr;
    }

    /**
     * Sets the cart count of each search result whose commodity code matches a cached line to that
     * line's quantity. Unmatched results keep their current count, and nothing happens when either
     * list is empty.
     */
    public void applyShopcartNum(SXSProductSearchResult.ProductSearchResultBean.ProductListBean model) {
        if (model != null && model.getResultObject() != null && !model.getResultObject().isEmpty()) {
            if (cartItems != null && !cartItems.isEmpty()) {
                for (int i = 0; i < cartItems.size(); i++) {
                    for (int j = 0; j < model.getResultObject().size(); j++) {
                        if (cartItems.get(i).getCmmdtyCode().equals(model.getResultObject().get(j).getCmmdtyCode())) {
                            model.getResultObject().get(j).setShopcartNum(cartItems.get(i).getCmmdtyQty());
                        }
                    }
                }
            }
        }
    }

}
