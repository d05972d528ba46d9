package com.mivaro.mobile.msd.commodity.evaluate.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list laid out left to right: the adapter's views sit side by side at their measured widths and
 * the row scrolls and flings sideways. Touches go through a GestureDetector to GestureListener,
 * which moves the row, reports item clicks and long clicks, and this view keeps the scroll state.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    /** Told when the row starts being dragged, flings, or comes to rest. */
    public interface OnScrollStateChangedListener {

        enum ScrollState {
            SCROLL_STATE_IDLE,
            SCROLL_STATE_TOUCH_SCROLL,
            SCROLL_STATE_FLING
        }

        void onScrollStateChanged(ScrollState scrollState);
    }

    /** The adapter whose views are shown; null until setListAdapter. */
    ListAdapter adapter;
    /** Adapter index of the leftmost child. */
    int firstAdapterIndex;
    /** Adapter index of the rightmost child. */
    private int lastAdapterIndex = -1;
    /** Scroll offset already applied to the laid-out children. */
    private int currentScrollX;
    /** Scroll offset the next layout moves to; GestureListener adds each drag to it. */
    int pendingScrollX;
    /** Right edge of the scroll range; unknown (max int) until the last item is laid out. */
    private int maxScrollX = Integer.MAX_VALUE;
    /** Left edge offset of the leftmost child relative to the view's left edge. */
    private int displayOffset;
    /** Set while a touch must not click (e.g. the row was flung when the finger came down). */
    boolean touchBlocked;
    /** The plain click listener called when a tap hits no item or no item listener is set. */
    OnClickListener clickListener;

    private final Scroller flingScroller;
    private final GestureDetector gestureDetector;
    private final Queue<View> recycled = new LinkedList<View>();
    private OnScrollStateChangedListener scrollStateListener;
    private OnScrollStateChangedListener.ScrollState scrollState =
            OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE;
    private boolean flingFinished = true;
    private boolean dataChanged;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            reset();
            invalidate();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flingScroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        setWillNotDraw(false);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        setListAdapter(listAdapter);
    }

    /** Shows listAdapter's views from the start of the row. */
    public void setListAdapter(ListAdapter listAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = listAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // The row has no selection.
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        scrollStateListener = listener;
    }

    private synchronized void reset() {
        firstAdapterIndex = 0;
        lastAdapterIndex = -1;
        displayOffset = 0;
        currentScrollX = 0;
        pendingScrollX = 0;
        maxScrollX = Integer.MAX_VALUE;
        flingScroller.forceFinished(true);
        recycled.clear();
        removeAllViewsInLayout();
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // Keeps the scroll position and lays every view out again from the new data.
            int oldScrollX = currentScrollX;
            reset();
            pendingScrollX = oldScrollX;
            dataChanged = false;
        }
        if (flingScroller.computeScrollOffset()) {
            pendingScrollX = flingScroller.getCurrX();
        }
        if (pendingScrollX <= 0) {
            pendingScrollX = 0;
            flingScroller.forceFinished(true);
        }
        if (pendingScrollX >= maxScrollX) {
            pendingScrollX = maxScrollX;
            flingScroller.forceFinished(true);
        }

        int dx = currentScrollX - pendingScrollX;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentScrollX = pendingScrollX;

        if (!flingScroller.isFinished()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        } else if (scrollState == OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING) {
            triggerOnScrollStateChanged(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
        }
    }

    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        int heightSpec = params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST);
        int widthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST);
        child.measure(widthSpec, heightSpec);
    }

    private void fillList(int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);

        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        while (rightEdge + dx < getWidth() && lastAdapterIndex + 1 < adapter.getCount()) {
            lastAdapterIndex++;
            View child = adapter.getView(lastAdapterIndex, recycled.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (lastAdapterIndex == adapter.getCount() - 1) {
                maxScrollX = Math.max(0, currentScrollX + rightEdge - getWidth());
            }
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        while (leftEdge + dx > 0 && firstAdapterIndex > 0) {
            firstAdapterIndex--;
            View child = adapter.getView(firstAdapterIndex, recycled.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycled.offer(child);
            removeViewInLayout(child);
            firstAdapterIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycled.offer(child);
            removeViewInLayout(child);
            lastAdapterIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (flingScroller.isFinished()) {
                triggerOnScrollStateChanged(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
            }
            touchBlocked = false;
        }
        return handled;
    }

    /** The finger came down: a running fling stops, and that touch then clicks nothing. */
    boolean handleDown(MotionEvent e) {
        touchBlocked = !flingScroller.isFinished();
        flingScroller.forceFinished(true);
        setFlingStateFinish(true);
        return true;
    }

    /** The finger left the row moving: the row keeps sliding the other way. */
    boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            flingScroller.fling(pendingScrollX, 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
        }
        setFlingStateFinish(false);
        triggerOnScrollStateChanged(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING);
        requestLayout();
        return true;
    }

    void setFlingStateFinish(boolean finished) {
        flingFinished = finished;
    }

    public boolean isFlingFinished() {
        return flingFinished;
    }

    void triggerOnScrollStateChanged(OnScrollStateChangedListener.ScrollState newState) {
        if (scrollState != newState) {
            scrollState = newState;
            if (scrollStateListener != null) {
                scrollStateListener.onScrollStateChanged(newState);
            }
        }
    }

    /** A drag cancels the pressed state of the children, so no child shows pressed while moving. */
    void resetTouchState() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPressed(false);
        }
        setPressed(false);
    }

    /** Keeps a drag inside the scroll range: pendingScrollX is clamped when the next layout runs. */
    void applyScrollDistance(int distance) {
        if (pendingScrollX < 0) {
            pendingScrollX = 0;
        } else if (pendingScrollX > maxScrollX) {
            pendingScrollX = maxScrollX;
        }
    }

    /** The index of the child under (x, y), or -1 when the point hits no child. */
    int getChildIndex(int x, int y) {
        android.graphics.Rect rect = new android.graphics.Rect();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(rect);
            if (rect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    /** Scrolls the row so that x is its left edge. */
    public synchronized void scrollTo(int x) {
        flingScroller.startScroll(pendingScrollX, 0, x - pendingScrollX, 0);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null
                && adapter.getCount() > 0) {
            // Wraps to the first item's height when the height is not fixed.
            View first = adapter.getView(0, recycled.poll(), this);
            if (first.getLayoutParams() == null) {
                first.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
            }
            first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            recycled.offer(first);
            int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }
}
