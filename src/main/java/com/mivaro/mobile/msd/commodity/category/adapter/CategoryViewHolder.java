/*
 * Holds the label view of one recycled row together with the CategoryAdapter that created it.
 */
package com.mivaro.mobile.msd.commodity.category.adapter;

import android.widget.TextView;

class CategoryViewHolder {
    final CategoryAdapter owner;
    TextView label;

    CategoryViewHolder(CategoryAdapter adapter) {
        owner = adapter;
    }
}
