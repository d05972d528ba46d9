/*
 * Holds the category page's view references, which CategoryFragment.initViews fills from its
 * layout and the fragment's methods then read, together with the owning fragment fixed at
 * construction.
 */
package com.mivaro.mobile.msd.commodity.sxscategory.fragment;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.msd.commodity.sxscategory.customview.PinnedHeaderExpandableListView;

/**
 * 持有分类页面的控件引用
 */
class CategoryViews {

    final CategoryFragment owner;
    LinearLayout rootLayout;
    TextView titleView;
    ListView firstList;
    PinnedHeaderExpandableListView secondList;
    LinearLayout emptyLayout;
    Button actionButton;
    TextView messageView;


    CategoryViews(CategoryFragment owner) {
        this.owner = owner;
    }
}
