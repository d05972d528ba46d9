package com.mivaro.mobile.msd.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.msd.supermarket.view.PinnedHeaderExpandableListView;

/** An expandable list with a pinned group header that refreshes when pulled. */
public class PullToRefreshPinnedHeadExpandableListView extends PullToRefreshAdapterViewBase<PinnedHeaderExpandableListView> {

    public PullToRefreshPinnedHeadExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshPinnedHeadExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        PinnedHeaderExpandableListView listView = new PinnedHeaderExpandableListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }
}
