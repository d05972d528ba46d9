package com.mivaro.mobile.msd.common.custom.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.msd.commodity.sxscategory.customview.PinnedHeaderExpandableListView;

/**
 * An expandable list with pinned group headers that refreshes when pulled down at its top.
 */
public class PullToRefreshPinnedHeadExpandableListView extends PullToRefreshBase<PinnedHeaderExpandableListView> {

    public PullToRefreshPinnedHeadExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshPinnedHeadExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PinnedHeaderExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        PinnedHeaderExpandableListView listView = new PinnedHeaderExpandableListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return PullToRefreshListView.isFirstItemVisible(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return PullToRefreshListView.isLastItemVisible(getRefreshableView());
    }
}
