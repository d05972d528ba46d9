/*
 * Static shelves header row; view type 6 selects the header holder.
 */
package com.mivaro.mobile.msd.shelves.item;

public class HeaderItem implements ShelvesItem {

    @Override
    public int getViewType() {
        return 6;
    }
}
