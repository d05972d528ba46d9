/*
 * Holds a product grid cell: the goods image, a sale-over overlay image, four corner label images,
 * and title, price, original price, sales and tag texts. All eleven views are looked up once in
 * the constructor, so binding code reads fields instead of searching the tree.
 */
package com.mivaro.mobile.msd.base.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public ImageView fourthImage;
    public ImageView fifthImage;
    public ImageView sixthImage;
    public TextView titleText;
    public TextView priceText;
    public TextView originalPriceText;
    public TextView salesText;
    public TextView tagText;

    public ProductViewHolder(View view) {
        super(view);
        // Image fields run goods image, overlay, then corner labels in top-left, top-right,
        // bottom-left, bottom-right order; binding code must keep that mapping.
        firstImage = (ImageView) view.findViewById(R.id.home_goods_imageview);
        secondImage = (ImageView) view.findViewById(R.id.sale_over_imageView);
        thirdImage = (ImageView) view.findViewById(R.id.label_img_left_top);
        fourthImage = (ImageView) view.findViewById(R.id.label_img_right_top);
        fifthImage = (ImageView) view.findViewById(R.id.label_img_left_bottom);
        sixthImage = (ImageView) view.findViewById(R.id.label_img_right_bottom);
        titleText = (TextView) view.findViewById(R.id.title);
        priceText = (TextView) view.findViewById(R.id.price);
        originalPriceText = (TextView) view.findViewById(R.id.original_price);
        salesText = (TextView) view.findViewById(R.id.saling);
        tagText = (TextView) view.findViewById(R.id.tag);
    }
}
