/*
 * Keeps the name text, icon and surrounding layout of one recycled grid cell, linked to the
 * ThreeCategoryAdapter that created it.
 */
package com.mivaro.mobile.msd.commodity.category.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ThreeCategoryViewHolder {
    final ThreeCategoryAdapter owner;

    TextView nameView;
    ImageView iconView;
    LinearLayout itemLayout;

    ThreeCategoryViewHolder(ThreeCategoryAdapter adapter) {
        owner = adapter;
    }
}
