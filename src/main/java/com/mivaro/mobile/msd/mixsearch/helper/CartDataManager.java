package com.mivaro.mobile.msd.mixsearch.helper;

import com.mivaro.mobile.msd.shopcart.information.logical.CartManager;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudInfo;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudProductInfo;
import com.mivaro.mobile.msd.supermarket.model.Commodity;

import java.util.List;

/**
 * Keeps the commodities of a list in step with the cart.
 */
public final class CartDataManager {

    private CartDataManager() {
    }

    /**
     * Sets each commodity's count to its quantity in the cart, 0 when it isn't there.
     */
    public static void syncCartNum(List<Commodity> commodities) {
        if (commodities == null) {
            return;
        }
        Cart1CloudInfo cart = CartManager.getInstance().getCart1Info();
        for (Commodity commodity : commodities) {
            int count = 0;
            if (cart != null && cart.getProducts() != null) {
                for (Cart1CloudProductInfo product : cart.getProducts()) {
                    if (commodity.getCommCode() != null && commodity.getCommCode().equals(product.getProductCode())) {
                        count = product.getQuantity();
                    }
                }
            }
            commodity.setGoodsCount(count);
        }
    }
}
