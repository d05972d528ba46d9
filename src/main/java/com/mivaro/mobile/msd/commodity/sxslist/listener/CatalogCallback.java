/*
 * Callback that reports a chosen catalog as its first and second IDs, its third-level catalog list
 * and an end flag.
 */
package com.mivaro.mobile.msd.commodity.sxslist.listener;

import com.mivaro.mobile.msd.commodity.sxscategory.model.ThreeCatalogs;

import java.util.ArrayList;

public interface CatalogCallback {
    void onCatalogSelected(String firstCatId, String secondCatId, ArrayList<ThreeCatalogs> catalogList, boolean isEnd);
}
