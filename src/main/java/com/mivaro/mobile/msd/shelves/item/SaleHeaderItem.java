/*
 * Sale section header row with no data; view type 8.
 */
package com.mivaro.mobile.msd.shelves.item;

public class SaleHeaderItem implements ShelvesItem {

    @Override
    public int getViewType() {
        return 8;
    }
}
