/*
 * A FrameLayout that watches touches on their way to its children and claims a tap or long press
 * released inside a vertical band. onInterceptTouchEvent records where and when the touch went
 * down, marks it as moved once it passes the touch slop, and on release sorts it into a tap or a
 * long press. If the release lies between the two dimension bounds, it returns true and, for a
 * tap, calls the listener set through setListener.
 */
package com.mivaro.mobile.msd.transaction.order.logical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;

public class SingleTouchLayout extends FrameLayout {

    private Context context;
    private SingleTapListener listener;
    private int downX;
    private int downY;
    /**
     * Scaled system touch slop in pixels; movement beyond it on either axis counts as a move.
     */
    private int touchSlop;
    private boolean tapDetected = false;
    private boolean longPressDetected = false;
    private long downTime;
    private boolean moved = false;

    public SingleTouchLayout(Context context) {
        super(context);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SingleTouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                downTime = System.currentTimeMillis();
                // Each down clears the flags, so the previous release's result does not carry into
                // this gesture.
                moved = false;
                longPressDetected = false;
                tapDetected = false;

                break;

            case MotionEvent.ACTION_UP:
                if (moved) {
                    //no-op
                } else {
                    long time = System.currentTimeMillis();
                    // A hold of exactly 1000 ms is still a tap; 1001 ms is a long press.
                    if (time - downTime > 1000) {
                        //held longer than 1000 ms
                        longPressDetected = true;
                    } else {
                        //released within 1000 ms
                        tapDetected = true;
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // With a slop of 24 and a down at (100, 100), a move to (110, 130) gives dy 30 >
                // 24, which marks the touch as moved.
                if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    moved = true;
                }
                break;


        }

        // The flags are set only on an unmoved release, so this claims the release itself; y must
        // lie strictly between the bounds. Returning true makes the framework cancel the child's
        // gesture.
        if (tapDetected && ev.getY() > context.getResources().getDimensionPixelSize(R.dimen.public_space_80px) &&
                ev.getY() < context.getResources().getDimensionPixelSize(R.dimen.public_space_250px)) {
            SuningLog.d("SingleTouchLayout", ev.getX()+"||"+ev.getY());
            intercept = true;
            if (listener != null) {
                listener.onTap();
            }
        } else if (longPressDetected && ev.getY() > context.getResources().getDimensionPixelSize(R.dimen.public_space_80px) &&
                ev.getY() < context.getResources().getDimensionPixelSize(R.dimen.public_space_250px)) {
            SuningLog.d("SingleTouchLayout", ev.getX()+"||"+ev.getY());
            // A long press inside the band is also claimed, but no listener is called.
            intercept = true;
        } else {
            intercept = false;
        }

        return intercept;
    }

    public void setListener(SingleTapListener listener) {
        this.listener = listener;
    }

    public interface SingleTapListener {
        void onTap();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SuningLog.d("SingleTouchLayout","onTouchEvent");
        return super.onTouchEvent(event);
    }
}
