package com.mivaro.mobile.msd.common.custom.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.mivaro.mobile.msd.common.custom.view.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of item views from a WheelViewAdapter: the current item sits in the middle with
 * visibleItems items shown around it; dragging turns the wheel, and on release it settles on the
 * nearest item. The listeners hear of the scroll and of each change of the current item.
 */
public abstract class AbstractWheel extends ViewGroup {

    private static final int DEF_VISIBLE_ITEMS = 4;
    private static final int SCROLLING_DURATION = 300;

    protected int currentItem;
    protected int visibleItems = DEF_VISIBLE_ITEMS;
    protected boolean isCyclic;
    protected WheelViewAdapter viewAdapter;

    private int itemHeight;
    private int scrollingOffset;
    private boolean isScrollingPerformed;
    private float lastTouchY;
    private Scroller scroller;
    private int lastScrollY;

    private final List<View> recycled = new ArrayList<View>();
    /** The views shown for places with no item: never handed to the adapter's getItem. */
    private final java.util.Set<View> emptyItems = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<View, Boolean>());
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        setWillNotDraw(false);
    }

    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuildItems();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        recycled.clear();
        removeAllViews();
        rebuildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (isCyclic) {
                while (index < 0) {
                    index += count;
                }
                index %= count;
            } else {
                return;
            }
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            scrollingOffset = 0;
            rebuildItems();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        rebuildItems();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    /** The height of one item. */
    protected int getItemDimension() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        return (int) (40 * getResources().getDisplayMetrics().density);
    }

    /** The views of the items from half the visible count above the current one to as many below. */
    protected void rebuildItems() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!emptyItems.remove(getChildAt(i))) {
                recycled.add(getChildAt(i));
            }
        }
        removeAllViewsInLayout();
        if (viewAdapter != null) {
            int half = visibleItems / 2 + 1;
            int count = viewAdapter.getItemsCount();
            for (int i = currentItem - half; i <= currentItem + half; i++) {
                View convert = recycled.isEmpty() ? null : recycled.remove(0);
                View item = null;
                int index = i;
                if (isCyclic && count > 0) {
                    while (index < 0) {
                        index += count;
                    }
                    index %= count;
                }
                if (index >= 0 && index < count) {
                    item = viewAdapter.getItem(index, convert, this);
                }
                if (item == null) {
                    item = viewAdapter.getEmptyItem(null, this);
                    if (item == null) {
                        item = new View(getContext());
                    }
                    emptyItems.add(item);
                }
                if (item.getParent() != null) {
                    ((ViewGroup) item.getParent()).removeView(item);
                }
                addViewInLayout(item, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), true);
            }
        }
        recycled.clear();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        if (maxHeight > 0) {
            itemHeight = maxHeight;
        }
        int width = resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(getItemDimension() * visibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = getItemDimension();
        int half = visibleItems / 2 + 1;
        int top = (getHeight() - height) / 2 - half * height + scrollingOffset;
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, width, top + height);
            top += height;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isEnabled() && viewAdapter != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                startScrolling();
                float dy = event.getY() - lastTouchY;
                lastTouchY = event.getY();
                doScroll((int) dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                justify();
                break;
            default:
                break;
        }
        return true;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void doScroll(int delta) {
        int height = getItemDimension();
        int count = viewAdapter.getItemsCount();
        int offset = scrollingOffset + delta;
        int steps = offset / height;
        int target = currentItem - steps;
        if (!isCyclic) {
            if (target < 0) {
                steps = currentItem;
                target = 0;
                offset = Math.min(offset, steps * height + height / 2);
            } else if (target >= count) {
                steps = currentItem - count + 1;
                target = count - 1;
                offset = Math.max(offset, steps * height - height / 2);
            }
        }
        if (target != currentItem) {
            setCurrentItem(target);
        }
        scrollingOffset = offset - steps * height;
        requestLayout();
    }

    private void justify() {
        int height = getItemDimension();
        int offset = scrollingOffset;
        if (Math.abs(offset) > height / 2) {
            offset += offset < 0 ? height : -height;
        }
        if (offset != 0 && isScrollingPerformed) {
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
            post(justifyRunnable);
        } else {
            finishScrolling();
        }
    }

    private final Runnable justifyRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int currY = scroller.getCurrY();
                int delta = lastScrollY - currY;
                lastScrollY = currY;
                if (delta != 0) {
                    doScroll(delta);
                }
                post(this);
            } else {
                scrollingOffset = 0;
                finishScrolling();
            }
        }
    };

    private void finishScrolling() {
        scrollingOffset = 0;
        requestLayout();
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
