/*
 * bindAmounts attaches one instance to each goods row, and it keeps that row's GoodsModel. When
 * tapped while the fragment has an activity, it opens that product's detail page by commodity
 * code.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.view.View;

import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.transaction.order.model.GoodsModel;

/**
 * 商品条目事件
 */
class OrderItemClickListener implements View.OnClickListener {
    final OrderDetailFragment2 outer;
    final GoodsModel model;

    OrderItemClickListener(OrderDetailFragment2 outer, GoodsModel model) {
        this.outer = outer;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (outer.getActivity() != null) {
            new PageNavigator(outer.getActivity())
                    .openGoodsDetailDefaultShop(model.getCommdtyCode());
        }
    }
}
