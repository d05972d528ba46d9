package com.mivaro.mobile.msd.commodity.sxscategory.adapter;

import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.commodity.sxscategory.customview.MyGridView;

/**
 * Stored as each child row's tag by CategoryExpandableAdapter, caching its grid, section title and
 * divider views.
 */
class GroupChildViewHolder {
    MyGridView gridView;
    TextView titleView;
    View divider;
    SXSChildCategoryAdapter childAdapter;
}
