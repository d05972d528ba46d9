/*
 * Callback for product tiles: reacts to a product click, reports whether the receiver is still
 * available and loads a product image into a view.
 */
package com.mivaro.mobile.msd.shelves.callback;

import android.widget.ImageView;

import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;

public interface ProductActionListener {

    void onProductClick(SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem product);

    boolean isAvailable();

    void loadProductImage(ImageView photoView, SXSProductSearchResult.ProductSearchResultBean
            .ProductListBean.ProductItem product);

}
