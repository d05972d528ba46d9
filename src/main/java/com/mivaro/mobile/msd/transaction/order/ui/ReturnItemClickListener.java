/*
 * addReturnItemView attaches one instance to each return row, and it keeps that row's GoodsModel.
 * A tap opens the returned product's detail page by its commodity code.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.view.View;

import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.transaction.order.model.GoodsModel;

/**
 * 退货商品条目事件
 */
class ReturnItemClickListener implements View.OnClickListener {
    final OrderDetailFragment2 outer;
    final GoodsModel model;

    ReturnItemClickListener(OrderDetailFragment2 outer, GoodsModel model) {
        this.outer = outer;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        new PageNavigator(outer.getActivity()).openGoodsDetailDefaultShop(model.getCommdtyCode());
    }
}
