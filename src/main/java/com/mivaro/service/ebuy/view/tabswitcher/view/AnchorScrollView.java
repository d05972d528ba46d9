/*
 * A ScrollView that reports each scroll change to every registered listener, passing the new left
 * and top offsets together with an edge value the caller stores through setScrollEdge; the view
 * itself never reads that edge.
 */
package com.mivaro.service.ebuy.view.tabswitcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

public class AnchorScrollView extends ScrollView {

    /**
     * Listeners are called in the order they were added; the same listener can be added twice and
     * is then called twice, and there is no way to remove one.
     */
    private ArrayList<OnScrollChangedListener> mOnScrollChangedListeners = new ArrayList<OnScrollChangedListener>();
    
    /**
     * Stays 0 until setScrollEdge is called, and is passed to listeners unchanged.
     */
    private int mScrollEdge;

    public AnchorScrollView(Context context) {
        super(context);
    }

    public AnchorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnchorScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after super.onScrollChanged, so listeners see the offsets the view has already
        // scrolled to.
        for (OnScrollChangedListener listener : mOnScrollChangedListeners) {
            listener.onScrollChanged(l,t, mScrollEdge);
        }
    }

    public void setScrollEdge(int edge) {
        mScrollEdge = edge;
    }

    public int getScrollEdge() {
        return mScrollEdge;
    }

    public void addOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        mOnScrollChangedListeners.add(onScrollChangedListener);
    }

    public static interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int edge);
    }
}
