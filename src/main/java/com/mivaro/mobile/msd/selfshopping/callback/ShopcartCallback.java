/*
 * Handles plus and minus taps on a product row, receiving the item and, for plus, the tapped
 * button, and decides whether the first row shows its top view.
 */
package com.mivaro.mobile.msd.selfshopping.callback;

import android.widget.ImageView;

import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;

/**
 * 加购回调
 */

public interface ShopcartCallback {

    public void onPlusClick(ImageView imageView, SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem productItem);

    public void onMinusClick(SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem productItem);

    public boolean shouldShowTopView();
}
