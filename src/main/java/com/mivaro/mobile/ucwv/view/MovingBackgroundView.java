/*
 * Animates an endless scrolling background from two bitmaps laid end to end, moving either
 * sideways or downward. A background thread started by start() calls postInvalidate about every 50
 * ms. Each onDraw then draws both bitmaps at the current offset and advances the offset. When the
 * offset reaches the full width or height, it wraps to zero and the two bitmaps trade places, so
 * the loop stays seamless. onSizeChanged scales both bitmaps to the view size because the source
 * rectangles use view coordinates.
 */
package com.mivaro.mobile.ucwv.view;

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
import com.mivaro.mobile.ucwv.R;

public class MovingBackgroundView extends View implements Runnable {

	private static final String TAG = "MovingBackgroundView";
	
	private Bitmap mBackground; // 背景图片
	private Bitmap mBackgroundMirror; // 反向背景图片
	private Rect mRectFrom, mRectTo, mMirrorRectFrom, mMirrorRectTo; //保存图片位置的矩形
	private boolean isVertical = false; // 是否垂直移动背景
	private boolean reverseBackroundFirst; // 都反向
	private int mWidth, mHeight;
	/**
	 * Each frame moves the picture by step pixels; at 20 frames per second a view 400 px wide
	 * loops every 40 frames, about 2 s.
	 */
	private int step = 10, scroll = 0;
	/**
	 * Static, so every instance shares this flag: stop() on one view ends the render loop of all
	 * of them.
	 */
	private static volatile boolean RUN = false; //是否运行
	
	private int framesCount = 0;//每秒计数临时值
	private int framesCountAvg = 0;//每秒帧数
	private long framesTimer = 0;//上次显示时间
	private Paint fpsPaint = new Paint();//画笔颜色
	private long now;//当前时间
	
	private long timePrevFrame = 0;//上次更新时间
	private long timeNow;//当前时间
	private long timeDelta;//时间差
	
	
	//初始化  
    public MovingBackgroundView(Context context) {
        super(context);
        init();
    }  
    
    public MovingBackgroundView(Context context, AttributeSet attrs) {   
    	this(context, attrs, 0);
    }  
    
    public MovingBackgroundView(Context context, AttributeSet attrs, int defStyle) {   
        super(context, attrs, defStyle);  
        init();
    }
    
    private void init(){
    	fpsPaint.setColor(Color.BLACK);
    	mBackground = BitmapFactory.decodeResource(getResources(), R.drawable.ucwv_bg_ptr_back1);
		mBackgroundMirror = BitmapFactory.decodeResource(getResources(), R.drawable.ucwv_bg_ptr_back2);
		
		mRectFrom = new Rect();
		mRectTo = new Rect();
		mMirrorRectFrom = new Rect();
		mMirrorRectTo = new Rect();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {  
        super.onDraw(canvas);  
        
        if(isVertical){//垂直移动背景图片
	        // The first bitmap's top part slides down by scroll pixels, and the second bitmap's
	        // bottom strip of scroll pixels fills the gap at the top.
	        mRectFrom.set(0, 0, mWidth, mHeight - scroll);
	        mRectTo.set(0, scroll, mWidth, mHeight);
	        
	        mMirrorRectFrom.set(0, mHeight - scroll, mWidth, mHeight);
	        mMirrorRectTo.set(0, 0, mWidth, scroll);
	        
	        if(!reverseBackroundFirst){
		        canvas.drawBitmap(mBackground, mRectFrom, mRectTo, null);
		        canvas.drawBitmap(mBackgroundMirror, mMirrorRectFrom, mMirrorRectTo, null);
	        }else{
	        	canvas.drawBitmap(mBackground, mMirrorRectFrom, mMirrorRectTo, null);
		        canvas.drawBitmap(mBackgroundMirror, mRectFrom, mRectTo, null);
	        }
	        
	        scroll += step;
	        if (scroll >= mHeight) {
	            scroll= 0;
	            // Swapping which bitmap takes the sliding rectangles keeps the picture continuous:
	            // the bitmap that has just filled the view becomes the leading one from offset 0.
	            reverseBackroundFirst = reverseBackroundFirst ? false : true;
	        }
        }else{
	        // Trace with width 400 and scroll 100: the first bitmap's x 100..400 is drawn at
	        // 0..300, and the second bitmap's x 0..100 is drawn at 300..400, so the picture moves
	        // left.
	        mRectFrom.set(scroll, 0, mWidth, mHeight);
	        mRectTo.set(0, 0, mWidth - scroll, mHeight);
	        
	        mMirrorRectFrom.set(0, 0, scroll, mHeight);
	        mMirrorRectTo.set(mWidth - scroll, 0, mWidth, mHeight);
	        
	        if(!reverseBackroundFirst){
		        canvas.drawBitmap(mBackground, mRectFrom, mRectTo, null);
		        canvas.drawBitmap(mBackgroundMirror, mMirrorRectFrom, mMirrorRectTo, null);
	        }else{
	        	canvas.drawBitmap(mBackground, mMirrorRectFrom, mMirrorRectTo, null);
		        canvas.drawBitmap(mBackgroundMirror, mRectFrom, mRectTo, null);
	        }
	        
	        scroll += step;
	        // Before onSizeChanged gives a non-zero width, scroll already reaches 0 here, so it
	        // resets and the order flips on every frame.
	        if (scroll >= mWidth) {
	            scroll= 0;
	            reverseBackroundFirst = reverseBackroundFirst ? false : true;
	        }
        }
        //以下内容为计算帧数
        now = System.currentTimeMillis();
		framesCount++;
		// framesCountAvg ends up holding the number of frames drawn in the last window of just
		// over one second.
		if (now - framesTimer > 1000) {
			framesTimer = now;
			framesCountAvg = framesCount;
			framesCount = 0;
		}
    }
    
    @Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		//当高度、宽度改变时，记录新的宽高并按其缩放背景图片
		mWidth = w;
		mHeight = h;
		SuningLog.e(TAG, "onSizeChanged---(" + w + "," + h + ")");
		
		if (mWidth > 0 && mHeight > 0) {
			// The source rectangles in onDraw are in view pixels, so each bitmap must match the
			// view size. A later size change rescales the bitmap that was already scaled.
			mBackground = Bitmap.createScaledBitmap(mBackground, mWidth, mHeight, true);
			mBackgroundMirror = Bitmap.createScaledBitmap(mBackgroundMirror, mWidth, mHeight, true);
		}
		
	}
	
	public void run() {
		while (RUN) {
			//以下为保持每秒刷新20帧
			timeNow = System.currentTimeMillis();
			timeDelta = timeNow - timePrevFrame;
			// Sleeps only for what is left of 50 ms since the last frame, which caps the rate near
			// 20 frames per second. On the first pass timePrevFrame is 0, so there is no sleep.
			if (timeDelta < 50L) {
				try {
					Thread.sleep(50L - timeDelta);
				} catch (InterruptedException e) {
					// An interrupt clears the run flag; the loop still posts one more redraw
					// before it exits.
					stop();
					SuningLog.e(TAG, e);
				}
			}
			timePrevFrame = System.currentTimeMillis();
			
			//发送重绘消息,这个函数可以在非UI线程使用  
			postInvalidate();//calls invalidate()
		}
	}
	
	/**
	  * 开始渲染线程
	  */
	public void start() {
		RUN = true;
		// Each call starts a new thread, and all of these threads loop on the same flag.
		new Thread(this).start();

	}
	
	/**
	  * 停止渲染
	  */
	public void stop() {
		RUN = false;
	}
}
