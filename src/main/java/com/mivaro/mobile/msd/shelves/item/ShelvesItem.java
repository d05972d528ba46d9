/*
 * Shelves list row; getViewType picks the adapter's holder and layout.
 */
package com.mivaro.mobile.msd.shelves.item;

public interface ShelvesItem {

    public int getViewType();

}
