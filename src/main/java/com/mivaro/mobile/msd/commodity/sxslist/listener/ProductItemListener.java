/*
 * Listener for product list rows. One method receives an image tap along with the product item and
 * its ImageView. The other receives a row click as a view and a position.
 */
package com.mivaro.mobile.msd.commodity.sxslist.listener;

import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;

public interface ProductItemListener {
    /**
     * 图片点击事件
     *
     * @param productInfo 商品信息
     * @param iv_product  操作图片
     */
    void onImageClick(SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem productInfo, ImageView iv_product);

    void onItemClick2(View view, int position);
}
