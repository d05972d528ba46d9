package com.mivaro.mobile.msd.home.adapter;

import android.widget.ImageView;

/**
 * The image of one banner cell, kept in the cell's tag.
 */
class BannerViewHolder {
    ImageView imageView;
}
