/*
 * Holds the banner row's two image views, looked up once from the inflated layout so that
 * AdvertAdapter can load images into them on each bind.
 */
package com.mivaro.mobile.msd.takeaway.advert.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.msd.R;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    ImageView firstImage;
    ImageView secondImage;
    private View itemView;

    public BannerViewHolder(View itemView) {
        super(itemView);

        this.itemView = itemView;

        bindViews();
    }

    /**
     * Both IDs must exist in the banner layout.
     */
    private void bindViews() {
        firstImage = itemView.findViewById(R.id.image_first);
        secondImage = itemView.findViewById(R.id.image_second);
    }
}
