/*
 * Keeps the views of one OrderItemView's inflated layout so binding needs no repeated lookups.
 * owner links back to that item view.
 */
package com.mivaro.mobile.msd.transaction.order.customview;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 自定义view holder
 */
class ViewHolder {
    RelativeLayout container;
    TextView orderStatusText;
    TextView nameText; // 商品名称 单商品显示
    TextView countText; // 商品统计件数
    TextView unitPriceText; // 商品单价 单商品显示
    TextView quantityText; // 商品数量 单商品显示
    TextView totalText; // 商品订单金额 单商品显示
    RelativeLayout detailLayout; // 单商品布局
    ImageView moreImage; // 更多商品图标
    RelativeLayout[] itemLayouts; // 商品布局数组
    ImageView[] itemImages; // 商品主图数组
    TextView[] itemQuantities;// 商品件数
    final OrderItemView owner;

    ViewHolder(OrderItemView owner) {
        this.owner = owner;
        // Size 4 must match the length of OrderItemView's id arrays, since its loops index these
        // arrays with the same counter.
        itemLayouts = new RelativeLayout[4];
        itemImages = new ImageView[4];
        itemQuantities = new TextView[4];
    }
}
