/*
 * Caches the banner and promotion image views of one group row; ExpandCategoryAdapter.getGroupView
 * fills it and reads it back.
 */
package com.mivaro.mobile.msd.commodity.category.adapter;

import android.widget.ImageView;

class GroupViewHolder {
    final ExpandCategoryAdapter owner;

    ImageView imageView;
    ImageView promotionView;

    GroupViewHolder(ExpandCategoryAdapter adapter) {
        owner = adapter;
    }
}
