/*
 * Row for one sale product; view type 9 maps to the sale card holder, which reads getSaleInfo and
 * expects it non-null.
 */
package com.mivaro.mobile.msd.shelves.item;

import com.mivaro.mobile.msd.shelves.model.ShelvesHomeSaleInfo;

public class SaleProductItem implements ShelvesItem {

    private ShelvesHomeSaleInfo saleInfo;

    public SaleProductItem(ShelvesHomeSaleInfo saleInfo) {
        this.saleInfo = saleInfo;
    }

    @Override
    public int getViewType() {
        return 9;
    }

    public ShelvesHomeSaleInfo getSaleInfo() {
        return saleInfo;
    }
}
