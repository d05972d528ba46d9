/*
 * An outer ScrollView that cuts fling speed to a quarter and can be told to stop intercepting
 * touches. It also records whether its content is scrolled to within 5 pixels of the bottom, which
 * callers read through isEnd(). isEnd is only recomputed when a touch is intercepted while
 * scrolling is enabled, or on ACTION_MOVE and ACTION_UP in onTouchEvent, so between those events
 * it keeps its last value. Each scroll change is forwarded to the listeners, along with a
 * caller-set edge value.
 */
package com.mivaro.service.ebuy.view.tabswitcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * 外层ScrollView
 */
public class OutScrollView extends ScrollView {
    
    private ArrayList<OnOutScrollChangedListener> mOnScrollChangedListeners = new ArrayList<>();
    
    private int mScrollEdge;
    
    /**
     * Defaults to true; when false, onInterceptTouchEvent always returns false and skips the isEnd
     * update, while onTouchEvent still scrolls this view.
     */
    private boolean mCanScroll = true;
    
    /**
     * Set when the visible bottom reaches the content height minus the 5-pixel margin.
     */
    private boolean isEnd = false;


    public OutScrollView(Context context) {
        super(context);
    }
    
    public OutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * 将惯性滑动速度降为原来的四分之一。
     * @see android.view.View#fling(int)
     */
    @Override
    public void fling(int velocityY) {
        // An arithmetic shift divides by four and rounds toward negative infinity: 4000 becomes
        // 1000, -4000 becomes -1000 and -3 becomes -1.
        super.fling(velocityY >> 2);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The super call always runs first so ScrollView keeps tracking the drag, even when its
        // result is later replaced with false.
        boolean isIntercept = super.onInterceptTouchEvent(ev);
        if(mCanScroll) {
            // Needs at least one child; only the first child's height is measured.
            View view = getChildAt(0);
            // Example: a child 2000 tall with no bottom padding gives 1995, so with a view height
            // of 800 isEnd turns true once scrollY reaches 1195.
            int height = view.getHeight() + getPaddingBottom() - 5; // 留5像素的深度，避免到底部的位置时，立即又反弹到内层，跳闪
            if (height <= getScrollY() + getHeight() ) {
                isEnd = true;
            } else {
                isEnd = false;
            }
        } else {
            // 不可滚动时不拦截事件
            isIntercept = false;
        }
        return isIntercept;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Lets ScrollView apply this move first, so getScrollY below already reflects it.
        boolean isSuper = super.onTouchEvent(ev);
        View view = getChildAt(0);
        // Actions other than ACTION_MOVE and ACTION_UP, such as ACTION_CANCEL, leave isEnd
        // unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                int height = view.getHeight() + getPaddingBottom() - 5; // 留5像素的深度，避免到底部的位置时，立即又反弹到内层，跳闪
                if (height <= getScrollY() + getHeight()) {
                    isEnd = true;
                } else {
                    isEnd = false;
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                int height = view.getHeight() + getPaddingBottom() - 5; // 留5像素的深度，避免到底部的位置时，立即又反弹到内层，跳闪
                if (height <= getScrollY() + getHeight()) {
                    isEnd = true;
                } else {
                    isEnd = false;
                }
            }
            break;
        }
        return isSuper;
    }


    /**
     * 设置是否可以滚动
     */
    public void setCanScroll(boolean canScroll) {
        this.mCanScroll = canScroll;
    }

    /**
     * 判断此ScrollView是否滚到底部
     */
    public boolean isEnd() {
        return isEnd;
    }
    
    public void setScrollEdge(int edge) {
        mScrollEdge = edge;
    }

    public int getScrollEdge() {
        return mScrollEdge;
    }

    /**
     * 添加滚动监听
     */
    public void addOnScrollChangedListener(OnOutScrollChangedListener onScrollChangedListener) {
        mOnScrollChangedListeners.add(onScrollChangedListener);
    }

    /**
     * 滚动回调
     */
    public static interface OnOutScrollChangedListener {
        void onScrollChanged(int l, int t, int edge);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs in the order the listeners were added, after super.onScrollChanged has updated the
        // offsets.
        for (OnOutScrollChangedListener listener : mOnScrollChangedListeners) {
            listener.onScrollChanged(l,t, mScrollEdge);
        }
    }
}
