/*
 * Looks up a recommended goods tile's views once, at creation: goods image, sold-out image, four
 * corner label images, name, base price, price and add-to-cart image. Unlike LabelGoodsHolder it
 * has no further label image, and its goods image uses iv_goods rather than home_goods_imageview.
 */
package com.mivaro.mobile.msd.base.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class RecommendGoodsHolder extends RecyclerView.ViewHolder{

    public ImageView goodsImage;
    public ImageView soldOutImage;
    public ImageView labelLeftTop;
    public ImageView labelRightTop;
    public ImageView labelLeftBottom;
    public ImageView labelRightBottom;
    public TextView recommendName;
    public TextView basePrice;
    public TextView price;
    public ImageView addToCart;


    public RecommendGoodsHolder(View itemView) {
        super(itemView);
        this.goodsImage = (ImageView)itemView.findViewById(R.id.iv_goods);
        this.recommendName = (TextView)itemView.findViewById(R.id.tvRecommendName);
        this.price = (TextView)itemView.findViewById(R.id.tv_price);
        this.soldOutImage = (ImageView) itemView.findViewById(R.id.sale_over_imageView);
        this.labelLeftTop = (ImageView) itemView.findViewById(R.id.label_img_left_top);
        this.labelRightTop = (ImageView) itemView.findViewById(R.id.label_img_right_top);
        this.labelLeftBottom = (ImageView) itemView.findViewById(R.id.label_img_left_bottom);
        this.labelRightBottom = (ImageView) itemView.findViewById(R.id.label_img_right_bottom);
        // The base price has its own TextView, separate from price.
        this.basePrice = (TextView) itemView.findViewById(R.id.tv_base_price);
        this.addToCart = (ImageView) itemView.findViewById(R.id.iv_add_to_cart);
    }

}
