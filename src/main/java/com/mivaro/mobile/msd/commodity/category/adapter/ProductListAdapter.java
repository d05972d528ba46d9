package com.mivaro.mobile.msd.commodity.category.adapter;

import android.content.Context;

import com.mivaro.mobile.msd.commodity.sxslist.adapter.SxsProductAdapter;
import com.mivaro.mobile.msd.commodity.sxslist.listener.ProductItemListener;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;

import java.util.List;

/**
 * The goods list of the category page: the search list's product rows, with the item and
 * add-to-cart taps going to the given listener.
 */
public class ProductListAdapter extends SxsProductAdapter {

    public ProductListAdapter(Context context, ProductItemListener listener) {
        super(context);
        setItemClickListener(listener);
    }

    public List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem> getData() {
        return getProductList();
    }

    public void addData(List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem> products) {
        addProducts(products);
    }

    public void clearData() {
        clearProducts();
    }
}
