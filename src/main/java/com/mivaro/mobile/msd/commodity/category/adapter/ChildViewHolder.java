/*
 * Caches the title, grid and divider views of one recycled child row, so
 * ExpandCategoryAdapter.getChildView can rebind them without looking them up in the layout again.
 */
package com.mivaro.mobile.msd.commodity.category.adapter;

import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.commodity.sxscategory.customview.MyGridView;

class ChildViewHolder {
    final ExpandCategoryAdapter owner; // 三级目录适配器

    TextView titleView; // title 名字
    MyGridView gridView; // 自定义三级GridView
    View divider;

    ChildViewHolder(ExpandCategoryAdapter adapter) {
        owner = adapter;
    }
}
