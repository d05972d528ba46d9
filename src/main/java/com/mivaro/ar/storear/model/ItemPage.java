/*
 * Holds one page of StoreItem results together with two int counts.
 */
package com.mivaro.ar.storear.model;

import java.util.List;

public class ItemPage {
    private List<StoreItem> page;
    private int total;
    private int items;

    /**
     * Returns the int field items; the StoreItem list is read through getItems instead.
     */
    public int getPage() {
        return items;
    }

    public void setPage(int items) {
        this.items = items;
    }

    public List<StoreItem> getItems() {
        return page;
    }

    public void setItems(List<StoreItem> page) {
        this.page = page;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
