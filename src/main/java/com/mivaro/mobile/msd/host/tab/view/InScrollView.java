/*
 * Lets a scroll view nested inside an OutScrollView take over drags once the outer view reports it
 * has reached its bottom. Both the touch and the intercept handlers apply the same rules: until
 * then they return false, so the outer view keeps scrolling. After that, a press turns outer
 * scrolling off, and a downward, mostly vertical drag with this view at its top turns it back on.
 * Without setOutScrollView the view acts as a plain ScrollView.
 */
package com.mivaro.mobile.msd.host.tab.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 要求 最内层的InScrollView 得到事件传递的处理权
 */
public class InScrollView extends ScrollView {
    private OutScrollView mOutScrollView;
    /**
     * Y of the press, then of each move kept here, so the next move can be compared against it;
     * currentX is set only on a press.
     */
    private int currentY;
    private int currentX;
    public InScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public InScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InScrollView(Context context) {
        super(context);
    }
    public void setOutScrollView(OutScrollView scrollView){
        mOutScrollView = scrollView;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(mOutScrollView==null){
            return super.onTouchEvent(ev);
        } else if(!mOutScrollView.isEnd()){
            return false;
        } else {
            if(ev.getAction()==MotionEvent.ACTION_DOWN){
                currentY = (int)ev.getY();
                currentX = (int)ev.getX();
                // A press takes the gesture here by stopping the outer view from intercepting.
                setOutScrollable(false);
            } else if(ev.getAction()==MotionEvent.ACTION_UP){
                if(getScrollY()==0){
                    // On release, outer scrolling resumes only if this view is back at its very
                    // top.
                    setOutScrollable(true);
                }
            } else if(ev.getAction()==MotionEvent.ACTION_MOVE){
                int scrollHeight  = computeVerticalScrollOffset();
                int scrollY = getScrollY();
                int moveY = (int)ev.getY();
                float moveX = Math.abs(ev.getX() - currentX);
                // moveX is the sideways distance from the press and moveX2 the vertical distance
                // from the stored Y. For example, a press at y=300 and a move to y=320 with x
                // shifted by 5 gives 5 < 20, a downward vertical drag.
                float moveX2 = Math.abs(ev.getY() - currentY);

                if(currentY < moveY && moveX<moveX2){
                     //判断是否可以向下拉
                        if(scrollHeight>5 && scrollY>5){
                            //向下拉，阻止外部view去拉伸
                        } else {
                            // This view is within 5 px of its top, so it has nothing to pull down:
                            // the outer view scrolls again, and returning false leaves the event
                            // unconsumed.
                            setOutScrollable(true);
                            return false;
                        }
                } else {
                    // An upward or mostly sideways move stays here, and moveY becomes the new
                    // reference.
                    setOutScrollable(false);
                    currentY = moveY;
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Reached only after the null checks, since it dereferences mOutScrollView.
     */
    private void setOutScrollable(boolean canScroll){
        mOutScrollView.setCanScroll(canScroll);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(mOutScrollView==null){
            return super.onInterceptTouchEvent(ev);
        } else if(!mOutScrollView.isEnd()){
            return false;
        } else {
            if(ev.getAction()==MotionEvent.ACTION_DOWN){
                currentY = (int)ev.getY();
                currentX = (int)ev.getX();
                setOutScrollable(false);
            } else if(ev.getAction()==MotionEvent.ACTION_UP){
                if(getScrollY()==0){
                    setOutScrollable(true);
                }
            } else if(ev.getAction()==MotionEvent.ACTION_MOVE){
                int scrollHeight  = computeVerticalScrollOffset();
                int scrollY = getScrollY();
                int moveY = (int)ev.getY();
                float moveX = Math.abs(ev.getX() - currentX);
                float moveX2 = Math.abs(ev.getY() - currentY);
                if(currentY<moveY && moveX<moveX2){
                    //判断是否可以向下拉
                    if(scrollHeight>5 && scrollY>5){
                        //向下拉，阻止外部view去拉伸
                    } else {
                        setOutScrollable(true);
                        return false;

                    }
                } else {
                    setOutScrollable(false);
                    currentY = moveY;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

}
