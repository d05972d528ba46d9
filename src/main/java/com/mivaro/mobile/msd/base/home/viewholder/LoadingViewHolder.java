/*
 * Holds the views of a product card with a progress bar: name and selling-point text, price texts,
 * a tag, a status line, a container layout and four corner label images. Every view is looked up
 * by id once in the constructor.
 */
package com.mivaro.mobile.msd.base.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public ImageView fourthImage;

    public TextView titleText;
    public TextView subtitleText;

    public ImageView iconImage;
    public TextView priceText;
    public TextView originalPriceText;

    public TextView statusText;
    public ProgressBar progressBar;

    public TextView tagText;

    public LinearLayout container;

    public LoadingViewHolder(View view) {
        super(view);

        iconImage = (ImageView) itemView.findViewById(R.id.icon);

        titleText = (TextView) itemView.findViewById(R.id.tv_goods_name);
        subtitleText = (TextView) itemView.findViewById(R.id.tv_sale_point);

        // priceText is bound by the subtitle id and originalPriceText by the tag id, so the layout
        // must define those ids rather than ones that match the field names.
        priceText = (TextView) itemView.findViewById(R.id.subtitle);
        originalPriceText = (TextView) itemView.findViewById(R.id.tag);
        tagText = (TextView) itemView.findViewById(R.id.tv_panic_purchase);

        container = (LinearLayout) itemView.findViewById(R.id.layer);

        statusText = (TextView) itemView.findViewById(R.id.available);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress);

        // firstImage to fourthImage map to the top-left, top-right, bottom-left and bottom-right
        // labels. That is one place earlier than in ItemViewHolder, where firstImage is the main
        // image.
        firstImage = (ImageView) view.findViewById(R.id.label_img_left_top);
        secondImage = (ImageView) view.findViewById(R.id.label_img_right_top);
        thirdImage = (ImageView) itemView.findViewById(R.id.label_img_left_bottom);
        fourthImage = (ImageView) itemView.findViewById(R.id.label_img_right_bottom);
    }
}
