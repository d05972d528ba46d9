/*
 * View holder for GoodsImageAdapter that looks up its child text and image views only for view
 * type 1, the single-item detail layout.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class GoodsViewHolder extends RecyclerView.ViewHolder {

    final GoodsImageAdapter adapter;
    public GoodsViewHolder(GoodsImageAdapter adapter, View itemView, int viewType) {
        super(itemView);
        this.adapter = adapter;
        // For any other type these fields stay null and the item view itself serves as the image,
        // so only type 1 binds may touch them.
        if (viewType == 1) {
            nameText = (TextView) itemView.findViewById(R.id.tv_commodity_name);
            specText = (TextView) itemView.findViewById(R.id.tv_commodity_spec);
            priceText = (TextView) itemView.findViewById(R.id.tv_commodity_price);
            quantityText = (TextView) itemView.findViewById(R.id.tv_commodity_count);
            totalText = (TextView) itemView.findViewById(R.id.tv_commodity_amount);
            imageView = (ImageView) itemView.findViewById(R.id.img_commodity_icon);
        }
    }

    public TextView nameText, specText, priceText, quantityText, totalText;
    public ImageView imageView;
}
