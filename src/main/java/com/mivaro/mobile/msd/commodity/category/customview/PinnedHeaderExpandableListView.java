package com.mivaro.mobile.msd.commodity.category.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * The pinned-header expandable list of the category tabs, which also reports the first visible
 * group to a ScrollPositionListener as the list scrolls.
 */
public class PinnedHeaderExpandableListView extends com.mivaro.mobile.msd.commodity.sxscategory.customview.PinnedHeaderExpandableListView {
    private ScrollPositionListener scrollPositionListener;
    private int lastFirstVisibleGroup = -1;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        init();
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollPositionListener == null || totalItemCount == 0) {
                    return;
                }
                long packed = getExpandableListPosition(firstVisibleItem);
                int group = ExpandableListView.getPackedPositionGroup(packed);
                if (group >= 0 && group != lastFirstVisibleGroup) {
                    boolean initData = lastFirstVisibleGroup == -1;
                    lastFirstVisibleGroup = group;
                    scrollPositionListener.onFirstVisibleGroupChanged(group, initData);
                }
            }
        });
    }

    public void setScrollPositionListener(ScrollPositionListener listener) {
        this.scrollPositionListener = listener;
    }

    /** Group clicks go to the listener; groupClickEnabled says whether taps on a group act. */
    public void setOnGroupClickListener(OnGroupClickListener listener, boolean groupClickEnabled) {
        setPinnedGroupClickListener(listener, groupClickEnabled);
    }
}
