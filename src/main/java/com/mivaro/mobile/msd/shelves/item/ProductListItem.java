/*
 * Row carrying the banner's product list; view type 7 makes the adapter page these products, and a
 * null list leaves the banner unbound.
 */
package com.mivaro.mobile.msd.shelves.item;

import com.mivaro.mobile.msd.shelves.model.ShelvesHomeProductInfo;

import java.util.List;

public class ProductListItem implements ShelvesItem {

    private List<ShelvesHomeProductInfo> products;

    public ProductListItem(List<ShelvesHomeProductInfo> products) {
        this.products = products;
    }

    @Override
    public int getViewType() {
        return 7;
    }

    public List<ShelvesHomeProductInfo> getProducts() {
        return products;
    }
}
