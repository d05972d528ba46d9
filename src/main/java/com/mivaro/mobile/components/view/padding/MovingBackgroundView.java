/*
 * Draws an endless scrolling background by sliding two bitmaps against each other, side by side or
 * stacked when vertical is set, each scaled to the view's size. run() is a loop meant for another
 * thread: about every 50 ms it calls postInvalidate until stop() clears the flag, and each
 * resulting onDraw moves the strip speed pixels further. When the offset covers the whole width or
 * height, the two bitmaps trade places, so the picture repeats without a seam. The running flag is
 * static, so stop() on any instance ends the loops of all instances.
 */
package com.mivaro.mobile.components.view.padding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * 册运行的卡车动画
 *
 */
public class MovingBackgroundView extends View implements Runnable {

    private Bitmap firstBitmap;
    private Bitmap secondBitmap;
    private Paint paint;

    /**
     * Pixels moved per drawn frame; at about 20 frames per second from run() this is about 200
     * pixels per second.
     */
    private int speed = 10;

    private int width;
    private int height;

    private Rect firstSrcRect;
    private Rect firstDstRect;
    private Rect secondSrcRect;
    private Rect secondDstRect;

    private int offset = 0;
    /**
     * Flipped each time offset wraps, and decides which bitmap fills the leading part of the view.
     */
    private boolean swapped;
    private boolean vertical = false;

    private long frameStart;

    private static volatile boolean running = false;

    private int frameCount = 0;
    private int fps = 0;
    private long frameDuration;

    private long lastFrameTime = 0;
    private long lastFpsTime = 0;

    private long now;

    public MovingBackgroundView(Context context) {
        super(context);
        init();
    }

    public MovingBackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MovingBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Bitmaps decoded here at resource size are replaced by copies scaled to the view in
     * onSizeChanged.
     */
    private void init() {
        paint = new Paint();
        paint.setColor(Color.BLACK);
        firstBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cpt_ptr_car_back1);
        secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cpt_ptr_car_back2);

        firstSrcRect = new Rect();
        firstDstRect = new Rect();
        secondSrcRect = new Rect();
        secondDstRect = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (vertical) {
            // Vertical mode shifts the leading bitmap's top part down by offset and fills the top
            // offset rows with the bottom of the other bitmap.
            firstSrcRect.set(0, 0, width, height - offset);
            firstDstRect.set(0, offset, width, height);
            secondSrcRect.set(0, height - offset, width, height);
            secondDstRect.set(0, 0, width, offset);
            if (!swapped) {
                canvas.drawBitmap(firstBitmap, firstSrcRect, firstDstRect, null);
                canvas.drawBitmap(secondBitmap, secondSrcRect, secondDstRect,
                        null);

            } else {
                // When swapped, the bitmaps trade rectangle pairs, so the one that just scrolled
                // in becomes the leading one.
                canvas.drawBitmap(firstBitmap, secondSrcRect, secondDstRect, null);
                canvas.drawBitmap(secondBitmap, firstSrcRect, firstDstRect,
                        null);
            }
            offset += speed;
            // Once offset covers the whole height, offset restarts at 0 and the bitmaps swap
            // roles.
            if (offset >= height) {
                offset = 0;
                swapped = !swapped;
            }
        } else {
            // With width 100 and offset 30, source x 30..100 of the leading bitmap goes to 0..70
            // and source 0..30 of the other goes to 70..100, so the two meet with no gap.
            firstSrcRect.set(offset, 0, width, height);
            firstDstRect.set(0, 0, width - offset, height);
            secondSrcRect.set(0, 0, offset, height);
            secondDstRect.set(width - offset, 0, width, height);
            if (!swapped) {
                canvas.drawBitmap(firstBitmap, firstSrcRect, firstDstRect, null);
                canvas.drawBitmap(secondBitmap, secondSrcRect, secondDstRect, null);
            } else {
                canvas.drawBitmap(firstBitmap, secondSrcRect, secondDstRect, null);
                canvas.drawBitmap(secondBitmap, firstSrcRect, firstDstRect, null);
            }
            offset += speed;
            if (offset >= width) {
                offset = 0;
                swapped = !swapped;
            }
        }
        // Counts frames, and when more than a second has passed it stores the count in fps and
        // starts counting again.
        now = System.currentTimeMillis();
        frameCount++;
        if (now - lastFpsTime > 1000) {
            lastFpsTime = now;
            fps = frameCount;
            frameCount = 0;
        }
    }

    /**
     * Invoked by layout.
     *
     * @param w   Current width of this view.
     * @param h   Current height of this view.
     * @param ow  Old width of this view.
     * @param oh  Old height of this view.
     */
    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);

        this.width = w;
        this.height = h;

        SuningLog.e("MovingBackgroundView", "onSizeChanged---(" + w + "," + h + ")");
        if (w > 0 && h > 0) {
            // Zero sizes are skipped because createScaledBitmap rejects non-positive dimensions.
            // Each resize scales the previous copy, not the original resource.
            firstBitmap = Bitmap.createScaledBitmap(firstBitmap, w, h, true);
            secondBitmap = Bitmap.createScaledBitmap(secondBitmap, w, h, true);
        }
    }

    @Override
    public void run() {
        // The flag is set before the loop starts, so a stop() made before run() begins has no
        // effect.
        running = true;
        while (running) {
            frameStart = System.currentTimeMillis();
            frameDuration = frameStart - lastFrameTime;
            // Sleeps for the rest of a 50 ms frame: 12 ms after the last frame it sleeps 38 ms. On
            // the first pass lastFrameTime is 0, so there is no sleep.
            if (frameDuration < 50) {
                try {
                    Thread.sleep(50 - frameDuration);
                } catch (InterruptedException e) {
                    // An interrupt clears the flag, so the loop ends after this last invalidate.
                    stop();
                    SuningLog.e("MovingBackgroundView", e);
                }
            }
            lastFrameTime = System.currentTimeMillis();
            // postInvalidate, unlike invalidate, may be called off the UI thread; onDraw then runs
            // on the UI thread.
            postInvalidate();
        }
    }

    public void stop() {
        running = false;
    }

}
