/*
 * Looks up a goods tile's views once, at creation: goods image, sold-out image, add-to-cart image,
 * name, price and a VIP icon. Binding code then sets these fields directly; each field is null
 * when the inflated layout lacks its id.
 */
package com.mivaro.mobile.msd.base.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class GoodsVipHolder extends RecyclerView.ViewHolder{

    public ImageView goodsImage;
    public ImageView soldOutImage;
    public ImageView addToCart;
    public TextView recommendName;
    public TextView price;
    public ImageView vipIcon;

    public GoodsVipHolder(View itemView) {
        super(itemView);
        this.goodsImage = (ImageView)itemView.findViewById(R.id.iv_goods);
        this.recommendName = (TextView)itemView.findViewById(R.id.tvRecommendName);
        this.price = (TextView)itemView.findViewById(R.id.tv_price);
        this.soldOutImage = (ImageView) itemView.findViewById(R.id.sale_over_imageView);
        this.addToCart = (ImageView) itemView.findViewById(R.id.iv_add_to_cart);
        this.vipIcon = (ImageView) itemView.findViewById(R.id.cmmdty_vip_icon);
    }

}
