/*
 * An expandable list that can draw a header view over its rows and place it from the scroll state,
 * pushing it up as the next group's row reaches it. It registers itself as its own scroll listener
 * and forwards scroll callbacks to any listener set from outside. On each scroll over a non-empty
 * list it repositions the header and passes the top group to a HeaderUpdater. It then reports that
 * group, and whether a header exists, to a HeaderStateListener.
 */
package com.mivaro.mobile.msd.commodity.sxscategory.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private AbsListView.OnScrollListener externalScrollListener;
    protected boolean groupClickEnabled = true;
    private boolean pinnedEnabled = false;

    public PinnedHeaderExpandableListView(Context paramContext) {
        super(paramContext);
        init();
    }

    public PinnedHeaderExpandableListView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init();
    }

    public PinnedHeaderExpandableListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        init();
    }

    private HeaderStateListener stateListener;
    public void setHeaderStateListener(HeaderStateListener listener) {
        this.stateListener = listener;
    }
    private void init() {
        // Removing the fading edge stops the top edge fading over the area where the header is
        // drawn.
        setFadingEdgeLength(0);
        setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener paramOnScrollListener) {
        // An outside listener is kept for forwarding, while this view stays the registered one so
        // header updates keep running.
        if (paramOnScrollListener != this) {
            this.externalScrollListener = paramOnScrollListener;
            super.setOnScrollListener(this);
            return;
        }
        // Passing this view itself drops any forwarded listener.
        this.externalScrollListener = null;
        super.setOnScrollListener(this);
    }

    public void setPinnedGroupClickListener(ExpandableListView.OnGroupClickListener paramOnGroupClickListener, boolean paramBoolean) {
        this.groupClickEnabled = paramBoolean;
        super.setOnGroupClickListener(paramOnGroupClickListener);
    }

    private View headerView;
    private int headerWidth;
    private int headerHeight;
    public interface HeaderStateListener {
        void onGroupHeaderChanged(int groupPosition, boolean headerVisible);
    }
    private HeaderUpdater headerUpdater;
    public interface HeaderUpdater {
        void updateHeader(View headerView, int groupPosition);
    }
    private boolean headerVisible;
    @Override
    protected void onMeasure(int paramInt1, int paramInt2) {
        super.onMeasure(paramInt1, paramInt2);
        if (headerView != null) {
            // The header is not a regular child row, so it is measured here with the list's own
            // measure specs.
            measureChild(headerView, paramInt1, paramInt2);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
        if (headerView != null) {
            int top = headerView.getTop();
            // This keeps the header's current top, which updatePinnedHeader may have set, and
            // applies the measured size.
            headerView.layout(0, top, headerWidth, top + headerHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas paramCanvas) {
        super.dispatchDraw(paramCanvas);
        if (headerView != null) {
            // The header is drawn after the rows, so it appears on top of them.
            drawChild(paramCanvas, headerView, getDrawingTime());
        }
    }

    protected void updatePinnedHeader() {
        // The flag records only whether a header exists; onScroll still reports it when the method
        // returns early.
        headerVisible = headerView != null;
        if (headerView == null) {
            return;
        }
        int firstVisiblePosition = getFirstVisiblePosition();
        int firstGroupPosition = getPackedPositionGroup(getExpandableListPosition(firstVisiblePosition));
        // Despite its name, this holds the group of the second visible row.
        int firstChildPosition = getPackedPositionGroup(getExpandableListPosition(firstVisiblePosition + 1));
        // When the second visible row belongs to the next group, that row may push the header
        // upward.
        if (firstChildPosition == firstGroupPosition + 1) {
            View firstChild = getChildAt(1);
            if (firstChild == null) {
                // With no second child, the header keeps its last position and the updater is not
                // called.
                return;
            }

            if (firstChild.getTop() <= headerHeight) {
                // For example, with a 60 px header and the next row's top at 45, delta is 15, so
                // the header spans -15 to 45 and its bottom meets that row.
                int delta = headerHeight - firstChild.getTop();
                headerView.layout(0, -delta, headerWidth, headerHeight - delta);
            } else {
                headerView.layout(0, 0, headerWidth, headerHeight);
            }
        } else {
            headerView.layout(0, 0, headerWidth, headerHeight);
        }
        // The updater gets the group of the first visible row, so it can fill the header for that
        // group.
        if (headerUpdater != null) {
            headerUpdater.updateHeader(headerView, firstGroupPosition);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
        if (this.externalScrollListener != null) {
            this.externalScrollListener.onScrollStateChanged(paramAbsListView, paramInt);
        }
    }

    @Override
    public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
        // A totalItemCount of 0 means an empty list, so the position lookups and the state
        // callback are skipped.
        if (paramInt3 > 0) {
            updatePinnedHeader();
            int groupPosition = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
            if (stateListener != null) {
                stateListener.onGroupHeaderChanged(groupPosition, headerVisible);
            }
        }
        // Outside listeners get every scroll, including those on an empty list.
        if (this.externalScrollListener != null) {
            this.externalScrollListener.onScroll(paramAbsListView, paramInt1, paramInt2, paramInt3);
        }
    }
}
