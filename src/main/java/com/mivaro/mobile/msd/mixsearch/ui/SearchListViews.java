package com.mivaro.mobile.msd.mixsearch.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.mixsearch.view.DeletableEditText;
import com.mivaro.mobile.msd.mixsearch.view.PullSearchRefreshListView;
import com.mivaro.mobile.msd.utils.subpage.PullUpLoadListView;
import com.mivaro.mobile.msd.view.pulltorefresh.PullToRefreshListView;

/** The views of the search result page. */
class SearchListViews {
    Button searchButton;
    TextView keywordHint;
    DeletableEditText searchEdit;
    ImageView cancelView;
    LinearLayout recommendWrapper;
    PullToRefreshListView recommendListView;
    PullSearchRefreshListView searchListView;
    PullUpLoadListView pullUpListView;

    SearchListViews(SearchListActivity activity) {
    }
}
