package com.mivaro.mobile.msd.mixsearch.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.msd.R;

import java.util.List;

/**
 * Custom layout for creating a rippling effect on the content view.
 */
public class CrinkleView extends LinearLayout implements Runnable {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] screenOffset = new int[2];
    private int frameDelay = 1, rippleStep, minSize, maxSize;
    private int currentRadius = 0, maxRadius;
    private float touchX, touchY;
    private boolean pressed, rippling;
    View rippleTarget;
    private int targetWidth, targetHeight;
    private PendingReleaseTask mPendingReleaseTask = new PendingReleaseTask(this);

    public CrinkleView(Context context) {
        super(context);
        setup();
    }

    public CrinkleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CrinkleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    public void setup() {
        setWillNotDraw(false); //We do want to draw to screen.
        paint.setColor(getResources().getColor(R.color.rippling));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        //Compute updated screen size offsets.
        getLocationOnScreen(screenOffset);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (rippleTarget != null && rippling && targetWidth > 0) {
            if (currentRadius > minSize / 2) {
                //Speed up once the radius passes half of the smaller side.
                currentRadius += (rippleStep * 4);
            } else {
                currentRadius += rippleStep;
            }

            int[] location = new int[2];

            //Subtract this layout's screen offset from the target view's screen location
            getLocationOnScreen(screenOffset);
            rippleTarget.getLocationOnScreen(location);

            //Adjust offsets to ensure the screen locations are relative
            int adjustedTop = location[1] - screenOffset[1];
            int adjustedLeft = location[0] - screenOffset[0];

            int left = adjustedLeft;
            int top = adjustedTop;
            int right = adjustedLeft + rippleTarget.getMeasuredWidth();
            int bottom = adjustedTop + rippleTarget.getMeasuredHeight();

            canvas.save();
            // Clipping keeps the circle inside the target even when maxRadius reaches past its
            // edges.
            canvas.clipRect(left, top, right, bottom);
            canvas.drawCircle(touchX, touchY, currentRadius, paint);
            canvas.restore();

            if (currentRadius > maxRadius) {
                if (pressed) {
                    //Touch is still held: the full circle stays drawn and no further frame is scheduled.
                } else {
                    // After release, one last frame is drawn with rippling false, which erases the
                    // circle.
                    rippling = false;
                    postInvalidateDelayed(frameDelay, left, top, right, bottom);
                }
            } else {
                postInvalidateDelayed(frameDelay, left, top, right, bottom);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Raw screen coordinates, because findTouchedView compares them with getLocationOnScreen.
        // These locals shadow the touchX and touchY fields, which startRipple fills with
        // coordinates local to this layout.
        int touchX = (int) ev.getRawX();
        int touchY = (int) ev.getRawY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                View touchTarget = findTouchedView(this, touchX, touchY);
                if (touchTarget != null) {
                    if (touchTarget.isEnabled()) {
                        rippleTarget = touchTarget;
                        startRipple(ev, touchTarget);
                        // The first delayed invalidate starts the frame loop in dispatchDraw.
                        postInvalidateDelayed(frameDelay);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // Clearing pressed lets the ripple finish and be erased instead of staying drawn.
                pressed = false;
                postInvalidateDelayed(frameDelay);
                break;

            case MotionEvent.ACTION_UP:
                pressed = false;
                postInvalidateDelayed(frameDelay);
                if (mPendingReleaseTask.event != null) {
                    mPendingReleaseTask.event.recycle();
                }
                mPendingReleaseTask.event = MotionEvent.obtain(ev);
                postDelayed(mPendingReleaseTask, 100);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void run() {
        // The inherited click runs here, 40 ms after performClick asked for it; performClick
        // itself only schedules it and reports true.
        super.performClick();
    }

    @Override
    public boolean performClick() {
        postDelayed(this, 40);
        return true;
    }

    /**
     * Checks if the touch event is within a view
     *
     * @param container The parent view
     * @param xCoord    Touch x event (screen)
     * @param yCoord    Touch y event (screen)
     * @return First view to contain the touch coordinates
     */
    public View findTouchedView(View container, int xCoord, int yCoord) {
        // The first touchable descendant in list order whose bounds hold the point wins;
        // overlapping targets are not ranked.
        List<View> children = container.getTouchables();
        for (View child : children) {
            if (isTouchInside(child, xCoord, yCoord)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Checks if a touch event is located inside a view and if it is clickable
     *
     * @param view Target view to be checked
     * @param x    Touch x event (screen)
     * @param y    Touch y event (screen)
     * @return If the touch was within the bounds of the view
     */
    public boolean isTouchInside(View view, int x, int y) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        // Bounds are inclusive on all four edges and use the measured size; only clickable views
        // match.
        return (view.isClickable() && ((y >= top) && (y <= bottom)) && ((x >= left) && (x <= right)));
    }

    public void startRipple(MotionEvent ev, View v) {

        touchX = ev.getX();
        touchY = ev.getY();
        targetWidth = v.getMeasuredWidth();
        targetHeight = v.getMeasuredHeight();
        minSize = Math.min(targetWidth, targetHeight);
        maxSize = Math.max(targetWidth, targetHeight);
        currentRadius = 0;

        // Growth per frame is a twentieth of the shorter side, and at least 1 px. For example,
        // 200x100 gives 5 px, then 20 px once the radius passes 50.
        rippleStep = Math.max(1, minSize / 20);
        pressed = true;
        rippling = true;

        int[] absPos = new int[2];
        v.getLocationOnScreen(absPos);

        int relLeft = absPos[0] - screenOffset[0];
        int diffLeft = (int) touchX - relLeft;
        // The radius to reach is the larger distance from the touch to the target's edges on
        // either axis. For example, a touch 30 px in on a 200 px wide, 80 px high target gives
        // 170.
        maxRadius = Math.max(diffLeft, targetWidth - diffLeft);
        int relTop = absPos[1] - screenOffset[1];
        int diffTop = (int) touchY - relTop;
        maxRadius = Math.max(maxRadius, Math.max(diffTop, targetHeight - diffTop));
    }

}
