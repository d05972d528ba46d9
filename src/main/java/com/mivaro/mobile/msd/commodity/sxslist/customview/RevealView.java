/*
 * Paints a white circle that grows from the touch point until it covers the whole view, then
 * clears it. onTouchEvent starts the animation at ACTION_DOWN and, at release, either speeds it up
 * or ends it. dispatchDraw draws one frame, enlarges radius by step and reposts every 20 ms until
 * radius reaches maxRadius, where reset clears the state. Every touch event is consumed.
 */
package com.mivaro.mobile.msd.commodity.sxslist.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.mivaro.mobile.msd.R;

public class RevealView extends View {

    private int viewWidth;
    private int viewHeight;
    /**
     * Static, so it is shared by every instance: 10 px per frame normally, 30 after a quick
     * release, and restored to 10 by reset. pressTimeout is also static and is rewritten by each
     * constructor.
     */
    private static int step = 10;
    private static int pressTimeout;
    private Paint fillPaint;
    /**
     * Paints the rectangle drawn under the circle, using the transparent resource color.
     */
    private Paint clearPaint;
    //绘制的圆半径，圆心，最大半径,view在window的顶端和左端
    private int radius, touchX, touchY, maxRadius, top, left;
    private long pressTime = 0;
    /**
     * While true, dispatchDraw draws and advances the circle.
     */
    private boolean revealing;

    public RevealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        pressTimeout = ViewConfiguration.getLongPressTimeout();
    }

    private void initPaints() {
        fillPaint = new Paint(); // 填充点击后水波纹颜色
        clearPaint = new Paint();
        fillPaint.setColor(getResources().getColor(R.color.white));
        clearPaint.setColor(getResources().getColor(R.color.transparent));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cached size feeds computeMaxRadius and the drawn rectangle.
        this.viewWidth = w;
        this.viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press time is taken at every down, so a press is timed from its own down.
                pressTime = SystemClock.elapsedRealtime();
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                computeMaxRadius();
                revealing = true;
                postInvalidateDelayed(20);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release before the long-press timeout lets the circle finish at 30 px per
                // frame. A longer hold clears it at once through reset.
                if (SystemClock.elapsedRealtime() - pressTime < pressTimeout) {
                    step = 30;
                    postInvalidate();
                } else {
                    reset();
                }
                break;
        }
        return true;
    }

    //所说的最大半径，也就是要画的源底色的最大半径
    private void computeMaxRadius() {
        // The distance from the touch point to the farthest corner, so the circle covers the
        // whole view. For example, with width 300 and height 100, touch (50, 50) gives 255.
        maxRadius = (int) Math.ceil(Math.hypot(
                Math.max(touchX, viewWidth - touchX), Math.max(touchY, viewHeight - touchY)));

    }

    private void reset() {
        // Returns every animation field to its idle value and redraws once without the circle.
        pressTime = 0;
        step = 10;
        revealing = false;
        radius = 0;
        postInvalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (revealing) {
            // The rectangle is drawn first, then the circle, clipped to the same bounds.
            canvas.drawRect(left, top, left + viewWidth, top + viewHeight, clearPaint); // 先画矩形填充
            canvas.save(); // 画布保存状态
            canvas.clipRect(left, top, left + viewWidth, top + viewHeight); // 将画布裁剪为矩形区域
            canvas.drawCircle(touchX, touchY, radius, fillPaint); // 在画布上再画一个圆
            canvas.restore(); // 画布状态恢复
            // The frame is posted before radius grows, so each frame draws a larger circle. With
            // maxRadius 255 and step 10, radii 0 to 250 take 26 frames (about half a second), then
            // the frame at radius 260 calls reset.
            if (radius < maxRadius) {
                postInvalidateDelayed(20, left, top, left + viewWidth, top + viewHeight);
                radius += step;
            } else {
                reset();
            }
        }
    }
}
