/*
 * Keeps the label view of one recycled row and the FirstCategoryAdapter that made it.
 */
package com.mivaro.mobile.msd.commodity.category.adapter;

import android.widget.TextView;

class FirstCategoryViewHolder {
    final FirstCategoryAdapter owner;
    TextView label;

    FirstCategoryViewHolder(FirstCategoryAdapter adapter) {
        owner = adapter;
    }
}
