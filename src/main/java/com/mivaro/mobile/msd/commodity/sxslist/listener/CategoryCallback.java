package com.mivaro.mobile.msd.commodity.sxslist.listener;

/**
 * What the search list page asks of the activity that hosts it: the search words, and the header
 * to show or hide as the list scrolls.
 */
public interface CategoryCallback {
    String getKeyword();

    String getCatalogCode();

    void showHeader();

    void hideHeader();
}
