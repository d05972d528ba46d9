/*
 * Forwards gesture callbacks from a GestureDetector to the HorizontalListView it was built with,
 * reading and writing that view's fields directly. Down and fling are handed over whole to the
 * view. Scroll marks the fling finished, reports the touch-scroll state, resets touch state,
 * shifts the offset and requests a layout. Taps and long presses map the touch point to a child
 * and report adapter positions; both are skipped while touchBlocked is set.
 */
package com.mivaro.mobile.msd.commodity.evaluate.customview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 处理手势的监听
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    GestureListener(HorizontalListView horizontallistview) {
        listView = horizontallistview;
    }

    // 手势按下
    @Override
    public boolean onDown(MotionEvent e) {
        return listView.handleDown(e);
    }

    // 快速滑动，抛的动作
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.handleFling(e1, e2, velocityX, velocityY);
    }

    // 滚动事件
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        listView.setFlingStateFinish(true);
        listView.triggerOnScrollStateChanged(HorizontalListView.OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        listView.resetTouchState();
        // The pending offset takes the truncated distance while applyScrollDistance gets the
        // rounded one; requestLayout comes last so a layout pass follows the offset change.
        listView.pendingScrollX += (int) distanceX;
        listView.applyScrollDistance(Math.round(distanceX));
        listView.requestLayout();
        return true;
    }

    /**
     * An item click takes priority and returns true; otherwise the view-level click listener runs
     * and false is returned.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listView.resetTouchState();
        AdapterView.OnItemClickListener onitemclicklistener = listView.getOnItemClickListener();
        int j = listView.getChildIndex((int) e.getX(), (int) e.getY());
        // Only a non-negative child index with touch unblocked reaches the item listener.
        if (j >= 0 && !listView.touchBlocked) {
            View childAt = listView.getChildAt(j);
            // The adapter position is the first visible adapter index plus the child index, e.g.
            // first index 4 and child 2 give position 6.
            final int p = listView.firstAdapterIndex + j;
            if (onitemclicklistener != null) {
                onitemclicklistener.onItemClick(listView, childAt, p, listView.adapter.getItemId(p));
                return true;
            }
        }
        // Reached when no child was hit, touch is blocked or no item listener is set.
        if (listView.clickListener != null && !listView.touchBlocked) {
            listView.clickListener.onClick(listView);
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        listView.resetTouchState();
        int j = listView.getChildIndex((int) e.getX(), (int) e.getY());
        if (j >= 0 && !listView.touchBlocked) {
            View childAt = listView.getChildAt(j);
            final AdapterView.OnItemLongClickListener onitemlongclicklistener = listView.getOnItemLongClickListener();
            if (onitemlongclicklistener != null) {
                final int p = listView.firstAdapterIndex + j;
                // Haptic feedback happens only when the listener reports that it consumed the long
                // press.
                if (onitemlongclicklistener.onItemLongClick(listView, childAt, p, listView.adapter.getItemId(p))) {
                    listView.performHapticFeedback(0);
                }
            }
        }
    }
}
