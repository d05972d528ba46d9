/*
 * Looks up a labeled goods tile's views once, at creation: main image, sold-out image, four corner
 * label images, name, price, base price, add-to-cart image and one further label image. The corner
 * fields use the same four view ids that LimitGoodsHolder uses for its corners.
 */
package com.mivaro.mobile.msd.base.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class LabelGoodsHolder extends RecyclerView.ViewHolder{

    public ImageView goodsImage;
    public ImageView soldOutImage;
    public ImageView labelLeftTop;
    public ImageView labelRightTop;
    public ImageView labelLeftBottom;
    public ImageView labelRightBottom;
    public TextView recommendName;
    public TextView price;
    public ImageView addToCart;
    public ImageView labelImage;
    public TextView basePrice;

    public LabelGoodsHolder(View itemView) {
        super(itemView);
        // This goods image comes from home_goods_imageview, while the limit, VIP and recommend
        // holders look theirs up by iv_goods.
        this.goodsImage = (ImageView) itemView.findViewById(R.id.home_goods_imageview);
        this.soldOutImage = (ImageView) itemView.findViewById(R.id.sale_over_imageView);
        this.labelLeftTop = (ImageView) itemView.findViewById(R.id.label_img_left_top);
        this.labelRightTop = (ImageView) itemView.findViewById(R.id.label_img_right_top);
        this.labelLeftBottom = (ImageView) itemView.findViewById(R.id.label_img_left_bottom);
        this.labelRightBottom = (ImageView) itemView.findViewById(R.id.label_img_right_bottom);
        this.recommendName = (TextView) itemView.findViewById(R.id.tvRecommendName);
        this.price = (TextView) itemView.findViewById(R.id.tv_price);
        this.addToCart = (ImageView) itemView.findViewById(R.id.iv_add_to_cart);
        // labelImage is a separate view from the four corner labels, found by iv_label.
        this.labelImage = (ImageView) itemView.findViewById(R.id.iv_label);
        this.basePrice = (TextView) itemView.findViewById(R.id.tv_base_price);
    }

}
