package com.mivaro.mobile.msd.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one recommended commodity. */
class RecommendGoodsViewHolder {
    ImageView imageView;
    TextView priceView;
    TextView nameView;
    TextView specView;
    ImageView stockImageView;
}
