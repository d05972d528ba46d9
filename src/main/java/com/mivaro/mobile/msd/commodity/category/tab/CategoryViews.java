package com.mivaro.mobile.msd.commodity.category.tab;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.msd.commodity.category.customview.PinnedHeaderExpandableListView;

/**
 * 持有分类tab页面的控件引用
 */
class CategoryViews {

    /**
     * Fragment these views belong to.
     */
    final TabCategoryFragment owner;
    LinearLayout tabBarLayout;
    ViewPager pager;
    ImageView indicatorImage;
    LinearLayout tabIndicatorGroup;
    /** The three tab titles of the bar, by tab order. */
    TextView[] tabTextViews = new TextView[3];
    LinearLayout notStorageLayout;
    Button actionButton;
    TextView messageView;
    /** The title and subtitle over each page, by tab order. */
    TextView[] tabTitles = new TextView[3];
    TextView[] tabSubtitles = new TextView[3];
    LinearLayout footer1;
    LinearLayout footer2;
    LinearLayout footer3;
    ListView listView1;
    ListView listView2;
    PinnedHeaderExpandableListView expandableList1;
    PinnedHeaderExpandableListView expandableList2;
    PinnedHeaderExpandableListView expandableList3;

    /**
     * Fields start null; the fragment assigns them from its inflated layouts.
     */
    CategoryViews(TabCategoryFragment owner) {
        this.owner = owner;
    }
}
