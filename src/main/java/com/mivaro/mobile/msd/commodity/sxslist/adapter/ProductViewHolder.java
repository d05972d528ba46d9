/*
 * Caches the child views of one product row for a RecyclerView. The constructor looks each view up
 * once by resource id and stores it in a field, together with the SxsProductAdapter it was given,
 * so later code can read the fields directly.
 */
package com.mivaro.mobile.msd.commodity.sxslist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

class ProductViewHolder extends RecyclerView.ViewHolder {
    ImageView productImage;
    TextView nameText;
    TextView priceText;
    ImageView soldOutImage;
    ImageView sloganLabel1;
    ImageView sloganLabel2;
    ImageView brandLabel1;
    ImageView brandLabel2;
    RelativeLayout rootLayout;
    TextView unitText;
    TextView sendFlagText;
    final SxsProductAdapter adapter;

    /**
     * findViewById returns null for an id absent from the inflated layout, so a row layout lacking
     * any of these ids leaves that field null.
     */
    public ProductViewHolder(SxsProductAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        productImage = (ImageView) itemView.findViewById(R.id.sxs_product_image);
        brandLabel2 = (ImageView) itemView.findViewById(R.id.iv_product_brand_2);
        brandLabel1 = (ImageView) itemView.findViewById(R.id.iv_product_brand_1);
        sloganLabel1 = (ImageView) itemView.findViewById(R.id.iv_product_slogan_1);
        sloganLabel2 = (ImageView) itemView.findViewById(R.id.iv_product_slogan_2);
        priceText = (TextView) itemView.findViewById(R.id.sxs_product_price);
        nameText = (TextView) itemView.findViewById(R.id.sxs_product_name);
        soldOutImage = (ImageView) itemView.findViewById(R.id.iv_product_soldout);
        // The root of the row view must be a RelativeLayout; any other root type makes this cast
        // throw ClassCastException.
        rootLayout = (RelativeLayout) itemView;
        unitText = (TextView) itemView.findViewById(R.id.tv_product_unit);
        sendFlagText = (TextView) itemView.findViewById(R.id.tv_sendFlagStr);
    }
}
