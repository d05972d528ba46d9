package com.mivaro.mobile.msd.payselect.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a recommended goods row: picture, name and price.
 */
class RecommendViewHolder {

    ImageView image;
    TextView name;
    TextView price;

    RecommendViewHolder(RecommendAdapter adapter) {
    }
}
