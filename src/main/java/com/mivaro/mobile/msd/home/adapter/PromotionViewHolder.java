package com.mivaro.mobile.msd.home.adapter;

import android.widget.ImageView;

/** The views of one promotion. */
class PromotionViewHolder {
    ImageView imageView;
}
