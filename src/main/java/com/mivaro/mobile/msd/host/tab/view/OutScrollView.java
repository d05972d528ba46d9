/*
 * Outer scroll view that records whether its content is scrolled to the bottom and exposes that as
 * isEnd for an inner InScrollView. The inner view can switch this view's interception off through
 * setCanScroll. Each scroll change is passed to every registered listener together with the edge
 * value set by setScrollEdge.
 */
package com.mivaro.mobile.msd.host.tab.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * 要求 最内层的InScrollView 得到事件传递的处理权
 */
public class OutScrollView extends ScrollView{
    private ArrayList<OnOutScrollChangedListener> mOnScrollChangedListeners = new ArrayList<OnOutScrollChangedListener>();
    /**
     * While false, onInterceptTouchEvent returns false so children get the touches; it starts as
     * true.
     */
    private boolean mCanScroll=true;
    private int mScrollEdge;
    public OutScrollView(Context context) {
        super(context);
    }

    public OutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * The end test allows 5 px of slack. For example, content 2000 px high with no bottom padding
     * in an 800 px tall view counts as the end once scrollY reaches 1195.
     */
    private boolean isEnd = false;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 如果系统捕获外部ScrollView的事件，外部View 去滚动，则 不允许里面的View去滚动。
        if(mCanScroll){
            // Expects a child at index 0, whose height sets the scroll range.
            View contentView = getChildAt(0);
            if(contentView.getHeight() + getPaddingBottom()-5 <= getScrollY()+getHeight()){
                isEnd = true;
            } else {
                isEnd = false;
            }
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View contentView = getChildAt(0);
        // Move and release recompute the flag with the same test; other actions leave it as it
        // was.
        switch(ev.getAction()){
            case MotionEvent.ACTION_UP:
                // 手放开之后需要手动去判断一下，
                if(contentView.getHeight()+ getPaddingBottom()-5 <= getScrollY()+getHeight()){
                    isEnd = true;
                } else {
                    isEnd = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(contentView.getHeight()+ getPaddingBottom()-5 <= getScrollY()+getHeight()){
                    isEnd = true;
                } else {
                    isEnd = false;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setCanScroll(boolean canScroll){
        mCanScroll = canScroll;
    }
    public boolean isEnd(){
        return isEnd;
    }
    public void setScrollEdge(int edge){
        mScrollEdge = edge;
    }
    public void addOnScrollChangedListener(OnOutScrollChangedListener listener){
        mOnScrollChangedListeners.add(listener);
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Listeners run in the order they were added, one call per add, so a listener added twice
        // is called twice; mScrollEdge is 0 until setScrollEdge is called.
        for(OnOutScrollChangedListener listener : mOnScrollChangedListeners){
            listener.onScrollChanged(l,t,mScrollEdge);
        }
    }

    public interface OnOutScrollChangedListener {
        void onScrollChanged(int l, int t,int edge);
    }
}
