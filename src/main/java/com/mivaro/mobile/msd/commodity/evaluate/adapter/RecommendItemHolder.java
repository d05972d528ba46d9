/*
 * Caches a recommend cell's title, price and photo views, plus the RecommendGridViewAdapter its
 * constructor receives.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RecommendItemHolder {
    public TextView titleText;
    public TextView priceText;
    public ImageView photoImage;
    final RecommendGridViewAdapter adapter;

    RecommendItemHolder(RecommendGridViewAdapter adapter) {
        this.adapter = adapter;
    }
}
