/*
 * Animates an endless scrolling background from two bitmaps laid end to end. A background thread
 * started by start2 requests a redraw about every 50 milliseconds. Each onDraw paints the visible
 * slices of both bitmaps at the current offset and advances it by scrollStep pixels, swapping the
 * two bitmaps' roles once a full view width or height has passed. onSizeChanged stores the view
 * size and scales both bitmaps to it, which lets the source rectangles use view coordinates.
 */
package com.mivaro.mobile.msd.common.custom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;

/**
 * 移动背景View
 * 
 */
public class MovingBackgroundView extends View implements Runnable
{
	/**
	 * Static, so it is shared by every instance: stop on one ends the loop of each started thread.
	 */
	private static volatile boolean running = false;
	private boolean vertical = false;
	
	private Bitmap bitmapFirst;
	private Bitmap bitmapSecond;
	/**
	 * When true, the second bitmap leads and the first follows, so the pair alternates each cycle.
	 */
	private boolean swapped;

	private int viewWidth = 0;
	private int viewHeight = 0;

	private int scrollStep = 10;// 每帧移动像素
	private int offset = 0;
	private int frameCount = 0;
	private int fps = 0; // 每秒绘制的帧数
	private long lastFpsTime = 0;
	private long currentTime;
	private Paint paint = new Paint();
	private long lastFrameTime = 0;
	private long now;
	private long elapsed;

	private Rect srcFirstRect;
	private Rect dstFirstRect;
	private Rect srcSecondRect;
	private Rect dstSecondRect;

	public MovingBackgroundView(Context context) {
		super(context);
		loadBitmaps(context);
	}

	public MovingBackgroundView(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
		loadBitmaps(context);
	}

	public MovingBackgroundView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	private void loadBitmaps(Context context)
	{
		paint.setColor(Color.BLACK);
		bitmapFirst = BitmapFactory.decodeResource(this.getResources(), R.mipmap.bg_ptr_back1);
		bitmapSecond = BitmapFactory.decodeResource(this.getResources(), R.mipmap.bg_ptr_back2);
		
		srcFirstRect = new Rect();
		dstFirstRect = new Rect();
		srcSecondRect = new Rect();
		dstSecondRect = new Rect();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		
		if (vertical)
		{
			// 竖直方向滚动：两张图首尾相接，从上往下移动
			srcFirstRect.set(0, 0, viewWidth, viewHeight - offset);
			dstFirstRect.set(0, offset, viewWidth, viewHeight);
			srcSecondRect.set(0, viewHeight - offset, viewWidth, viewHeight);
			dstSecondRect.set(0, 0, viewWidth, offset);

			// Example: height 200 and offset 50 draw rows 0 to 150 of the leading bitmap at 50 to
			// 200, and rows 150 to 200 of the other at 0 to 50.
			if (!swapped)
			{
				canvas.drawBitmap(bitmapFirst, srcFirstRect, dstFirstRect, null);
				canvas.drawBitmap(bitmapSecond, srcSecondRect, dstSecondRect, null);
			}
			else
			{
				canvas.drawBitmap(bitmapFirst, srcSecondRect, dstSecondRect, null);
				canvas.drawBitmap(bitmapSecond, srcFirstRect, dstFirstRect, null);

			}

			offset += scrollStep;
			if (offset >= viewHeight)
			{
				offset = 0;
				swapped = !swapped;
			}
		}
		else
		{
			// 水平方向滚动：两张图首尾相接，从右往左移动
            srcFirstRect.set(offset, 0, viewWidth, viewHeight);
            dstFirstRect.set(0, 0, viewWidth - offset, viewHeight);
            srcSecondRect.set(0, 0, offset, viewHeight);
            dstSecondRect.set(viewWidth - offset, 0, viewWidth, viewHeight);
			
			// Example: width 100 and offset 30 draw columns 30 to 100 of the leading bitmap at 0
			// to 70, and columns 0 to 30 of the other at 70 to 100.
			if (!swapped)
			{
				canvas.drawBitmap(bitmapFirst, srcFirstRect, dstFirstRect, null);
				canvas.drawBitmap(bitmapSecond, srcSecondRect, dstSecondRect, null);

			}
			else
			{
				canvas.drawBitmap(bitmapFirst, srcSecondRect, dstSecondRect, null);
				canvas.drawBitmap(bitmapSecond, srcFirstRect, dstFirstRect, null);

			}

			offset += scrollStep;
			// Before the first size change viewWidth is 0, so the offset resets and the roles flip
			// on every frame.
			if (offset >= viewWidth)
			{
				offset = 0;
				swapped = !swapped;
			}
		}

		// fps holds the number of frames drawn in the last window of just over one second.
		currentTime = System.currentTimeMillis();
		frameCount++;
		if (currentTime - lastFpsTime > 1000)
		{
			lastFpsTime = currentTime;
			fps = frameCount;
			frameCount = 0;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		SuningLog.e("MovingBackgroundView", "onSizeChanged---(" + w + "," + h + ")");

		// Each size change rescales the previous scaled copy, not the original resource. A width
		// or height of 0 keeps the bitmaps as they are.
		if (w > 0 && h > 0) {
			bitmapFirst = Bitmap.createScaledBitmap(bitmapFirst, w, h, true);
			bitmapSecond = Bitmap.createScaledBitmap(bitmapSecond, w, h, true);
		}
	}

	@Override
	public void run()
	{
		while (running)
		{
			now = System.currentTimeMillis();
			elapsed = (now - lastFrameTime);

			// A frame that comes less than 50 ms after the previous one sleeps out the rest,
			// capping redraw requests at about 20 per second.
			if (elapsed < 50)
			{
				try
				{
					Thread.sleep(50 - elapsed);
				}
				catch (InterruptedException e)
				{
                    // An interrupt clears running; the loop still posts one more redraw before it
                    // exits.
                    stop();
					SuningLog.e("MovingBackgroundView", e);
				}
			}

			lastFrameTime = System.currentTimeMillis();
			// postInvalidate is used because this loop runs off the UI thread.
			postInvalidate();
		}
	}

    /**
     * Each call starts another thread; two running loops request frames twice as often and the
     * scroll moves faster.
     */
    public void start2() {
        running = true;
        new Thread(this).start();
    }

    public void stop() {
        running = false;
    }
	
}
