package com.mivaro.mobile.msd.mixsearch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.mivaro.mobile.msd.R;

/**
 * A view that draws a circle expanding from the spot of touch on the screen.
 */
public class RevealView extends View {

    //Step size and long press timeout
    private static int stepSize = 10;
    /**
     * Both fields are static, so every RevealView shares the step size a short press raises and
     * the timeout the last constructor read.
     */
    private static int longPressTimeout;
    //Paints
    private Paint circlePaint;
    private Paint backgroundPaint;
    //View size requirements
    private int viewWidth;
    private int viewHeight;
    private int touchX;
    private int touchY;
    private int currentRadius;
    private int maxRadius;
    private int revealLeft, revealTop;
    private long pressStartTime = 0;
    private boolean revealing;

    public RevealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
    }

    private void initPaints() {
        circlePaint = new Paint();
        backgroundPaint = new Paint();
        circlePaint.setColor(getResources().getColor(R.color.revealColor));
        backgroundPaint.setColor(getResources().getColor(R.color.revealBackground));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The start time is taken at every down, so a press is timed from its own down.
                pressStartTime = SystemClock.elapsedRealtime();
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                computeRevealRadius();
                revealing = true;
                postInvalidateDelayed(20);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //Check how long the press was down for.
                if (SystemClock.elapsedRealtime() - pressStartTime < longPressTimeout) {
                    stepSize = 30; //Short press: speed up the expansion
                    postInvalidate();
                } else {
                    // A press at or beyond the long-press timeout clears the circle at once.
                    resetReveal();
                }
                break;
        }

        // Every event is consumed.
        return true;
    }

    /**
     * Computes the max radius needed to envelop the entire view
     */
    private void computeRevealRadius() {

        // The radius is the distance from the touch point to the farthest corner, so the circle
        // covers the whole view. For example, on a 400x200 view a touch at (100, 100) gives 317.
        maxRadius = (int) Math.ceil(Math.hypot(
                Math.max(touchX, viewWidth - touchX), Math.max(touchY, viewHeight - touchY)));
    }

    /**
     * Reset the reveal circle, clean all fields and resets draw to happen
     */
    private void resetReveal() {
        pressStartTime = 0;
        stepSize = 10;
        revealing = false;
        currentRadius = 0;
        postInvalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (revealing) {
            //Draw a background so that hidden view isn't visible
            canvas.drawRect(revealLeft, revealTop, revealLeft + viewWidth, revealTop + viewHeight, backgroundPaint);

            canvas.save();
            canvas.clipRect(revealLeft, revealTop, revealLeft + viewWidth, revealTop + viewHeight);
            canvas.drawCircle(touchX, touchY, currentRadius, circlePaint);
            canvas.restore();

            // The next frame is posted before the radius grows. For example, maxRadius 300 at 10
            // px a step takes about 30 frames 20 ms apart.
            if (currentRadius < maxRadius) {
                postInvalidateDelayed(20, revealLeft, revealTop, revealLeft + viewWidth, revealTop + viewHeight);
                currentRadius += stepSize;
            } else {
                resetReveal();
            }
        }
    }
}
