package com.mivaro.mobile.msd.home.adapter;

import android.widget.ImageView;

/**
 * The image of one grid cell, kept in the cell's tag.
 */
class GridViewHolder {
    ImageView imageView;
}
