package com.mivaro.mobile.msd.supermarket.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * An expandable list whose first visible group's header stays pinned over its top; the next
 * group's header pushes it up. The header comes from the OnHeaderUpdateListener, which fills it.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

	private OnHeaderUpdateListener headerUpdateListener;
	private OnClickSelectListener clickSelectListener;
	private View headerView;
	private int headerWidth;
	private int headerHeight;
	private boolean groupClickEnabled = true;

	public PinnedHeaderExpandableListView(Context context) {
		super(context);
		setOnScrollListener(this);
	}

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
		headerUpdateListener = listener;
		headerView = listener == null ? null : listener.getHeaderView();
		requestLayout();
	}

	public void setOnClickSelectListener(OnClickSelectListener listener) {
		clickSelectListener = listener;
	}

	public void setOnGroupClickListener(OnGroupClickListener listener, boolean groupClickEnabled) {
		this.groupClickEnabled = groupClickEnabled;
		super.setOnGroupClickListener(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			int top = headerView.getTop();
			headerView.layout(0, top, headerWidth, top + headerHeight);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerView != null) {
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	private void updatePinnedHeader() {
		if (headerView == null) {
			return;
		}
		int firstVisible = getFirstVisiblePosition();
		int group = getPackedPositionGroup(getExpandableListPosition(firstVisible));
		int nextGroup = getPackedPositionGroup(getExpandableListPosition(firstVisible + 1));
		View next = getChildAt(1);
		if (nextGroup == group + 1 && next != null && next.getTop() <= headerHeight) {
			int delta = headerHeight - next.getTop();
			headerView.layout(0, -delta, headerWidth, headerHeight - delta);
		} else {
			headerView.layout(0, 0, headerWidth, headerHeight);
		}
		if (headerUpdateListener != null && group >= 0) {
			headerUpdateListener.updateGroupHeader(headerView, group);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A scroll the user starts ends the jump to a picked category.
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL && clickSelectListener != null) {
			clickSelectListener.setClickSelecting(false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount > 0) {
			updatePinnedHeader();
		}
	}
}
