/*
 * A ScrollView that, when dragged downward while already at the top, moves two caller-supplied
 * views down at different rates, then slides them back over 200 ms on release. Before touches
 * arrive, the caller must call setCallScrollAble(true), supply both views and call
 * setTopAndBottom, because ACTION_DOWN reads SecondView without a null check.
 * onInterceptTouchEvent records where the gesture starts and passes ACTION_DOWN on to
 * onTouchEvent. It also gives up mostly horizontal moves. onTouchEvent feeds every event to
 * commOnTouchEvent, which locks the drag direction through State and moves the views.
 */
package com.mivaro.service.ebuy.view.tabswitcher.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class PagerScrollView extends ScrollView {
    
    /**
     * Gesture start point, used only to tell horizontal moves from vertical ones.
     */
    private float gTouchStartX;
    private float gTouchStartY;
    
    /**
     * Resting top and bottom of firstView, set by setTopAndBottom; it is laid out back to these on
     * release.
     */
    private int initTop;
    private int initBottom;
    /**
     * SecondView's top and bottom, captured again on every ACTION_DOWN and restored on release.
     */
    private int initTopa;
    private int initBottoma;
    private int currentTop;
    private int currentBottom;
    private int currentTopa;
    private int currentBottoma;
    private float initTouchY;
    private float touchY;
    /**
     * While true, onTouchEvent reports the event as consumed regardless of what ScrollView
     * returned.
     */
    private boolean shutTouch = false;
    private boolean isMoveing = false;
    /**
     * Set once either view has been moved, and cleared by animation(); on ACTION_UP it decides
     * whether the snap-back runs.
     */
    private boolean isneedranod = false;
    private float deltaY;
    /**
     * Caps the downward shift: firstView moves at most moveHeight pixels and SecondView at most
     * three times that.
     */
    private int moveHeight = 100;
    /**
     * Fixed at the first nonzero vertical delta of a gesture and reset to NOMAL only on an
     * ACTION_UP at scrollY 0, so after a release while scrolled, the next gesture keeps the old
     * direction.
     */
    private State state = State.NOMAL;
    private View firstView;
    private View SecondView;
    /**
     * Defaults to false; in that state both touch methods return true, so children never get
     * touches, though super.onTouchEvent still runs.
     */
    private boolean scrollAble;
    
    
    public PagerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 去除滚动条渐变效果    
		this.setFadingEdgeLength(0);    

	}

    public void setSecondView(View myView){
    	this.SecondView = myView;
    }
    
    public void setFirstView(View myView){
    	this.firstView = myView;
    }
    
    /**
     * Also resets the current positions, so a later snap-back animation starts from zero offset.
     */
    public void setTopAndBottom(int top,int bottom){
    	initTop = top;
    	currentTop = initTop;
    	initBottom = bottom;
    	currentBottom = initBottom;
    }
    
    public void setCallScrollAble(boolean scrollAble){

    	this.scrollAble = scrollAble;
    }
    
    public void setSanScroll(boolean canScroll){
    }
    
    /** 枚举状态 */
    enum State {
        UP, DOWN, NOMAL
    }
    
    public interface ScrollChangeListener{
    	
    	public void onScroll(int scrollY);
    	
    }
    
    @Override
    protected void onFinishInflate() {
    	super.onFinishInflate();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // ScrollView handles the event before the drag logic, so getScrollY reflects this event.
        boolean onTouchEvent = super.onTouchEvent(ev);
        if(!scrollAble){
            
        	return true;
        }else{

        	// Only checks SecondView, but a downward drag at the top also lays out firstView, so
        	// both must be set.
        	if(SecondView!=null){
        		commOnTouchEvent(ev);      		
        	}

        	// shutTouch 为 true 时消费事件
        	if(shutTouch){
        		return true;
        	}else{
        		return onTouchEvent;
        	}	
        }
    }
    
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean onTouchEvent = super.onInterceptTouchEvent(ev);
        int action = ev.getAction();
        
        if(!scrollAble){
            onTouchEvent = true;
            
        }else{

        	// Action 0 is ACTION_DOWN; calling onTouchEvent here sends the down event to
        	// commOnTouchEvent even if a child ends up handling the gesture.
        	if (action == 0) {// 表示第一下 按下
        		// 获取到手指按下时的Y坐标
        		gTouchStartX = ev.getX();
        		gTouchStartY = ev.getY();
        		initTouchY = ev.getY();
        		initTopa = SecondView.getTop();
        		currentTopa = initTopa;
        		initBottoma = SecondView.getBottom();
        		currentBottoma = initBottoma;
        		onTouchEvent(ev);
        	}
        	
        	// Action 2 is ACTION_MOVE; example: a move of (30, 10) is mostly horizontal, so
        	// interception is refused and a child can keep it.
        	if (action == 2) {// 表示移动
        		float moveX = ev.getX() - gTouchStartX;
        		float moveY = ev.getY() - gTouchStartY;
        		if(Math.abs(moveX) > Math.abs(moveY) ){
        			onTouchEvent = false;
        		}
             		
        	}
        }
        return onTouchEvent;
    }
    
    
    public void commOnTouchEvent(MotionEvent ev){
		int action = ev.getAction();
		switch (action) {

		// 1.按下
		case MotionEvent.ACTION_DOWN:
			// 获取到手指按下时的Y坐标
			initTouchY = ev.getY();
			// 初始化小布局位置
			initTopa = SecondView.getTop();
			currentTopa = initTopa;
			initBottoma = SecondView.getBottom();
			currentBottoma = initBottoma;
			break;
		// 2.移动
		case MotionEvent.ACTION_MOVE:

			touchY = ev.getY();
			deltaY = touchY - initTouchY;
			// Direction is chosen only while state is NOMAL, so reversing the finger mid-gesture
			// only clamps deltaY to zero.
			if (deltaY < 0f && state == State.NOMAL) {
				// 手指 向上滑动 view 向上移动，
				state = State.UP;
			} else if (deltaY > 0f && state == State.NOMAL) {
				state = State.DOWN;
			}
			// An upward gesture never moves the views and leaves normal scrolling in charge.
			if (state == State.UP) {
				deltaY = deltaY < 0f ? deltaY : 0f;
				isMoveing = false;
				shutTouch = false;
			} else if (state == State.DOWN) {

				// The views move only when the scroll is at the top; otherwise isMoveing stays
				// false and ScrollView scrolls as usual.
				if (getScrollY() <= 0) {
					// 向下滑
					shutTouch = true;
					isMoveing = true;
				
				}
				deltaY = deltaY < 0f ? 0f : deltaY;
			}
			
			// 下拉时按比例移动两个view
			if (isMoveing) {
				
				// Example with moveHeight 100: deltaY 300 moves firstView 50 and SecondView 150;
				// deltaY 900 gives 150 and 450, capped to 100 and 300.
				float moveyScrollView = deltaY/2; //moveY 第二个view控制参数
				
				// 设置整个view的位置
				float moveY = deltaY / 6;
				moveY = moveY>moveHeight?moveHeight:moveY;
				currentTop = (int) (initTop + moveY);
				currentBottom = (int) (initBottom + moveY);
				
				firstView.layout(firstView.getLeft(), currentTop, firstView.getRight(),
						currentBottom);
				
				// 设置两个view之间的滑动
				moveyScrollView = moveyScrollView>moveHeight * 3?moveHeight * 3:moveyScrollView;
				currentTopa = (int) (initTopa + moveyScrollView);
				currentBottoma = (int) (initBottoma + moveyScrollView);
				SecondView.layout(SecondView.getLeft(),
						currentTopa,
						SecondView.getRight(), currentBottoma);
				isneedranod = true;
			}
			break;
		// 3.放开
		case MotionEvent.ACTION_UP:
			// 弹回初始位置
			if (isNeedAnimation()) {
				animation();
			}
			// If released while scrolled, state keeps its direction into the next gesture.
			if(getScrollY() == 0){
				state = State.NOMAL;
			}
			isMoveing = false;
			touchY = 0f;
			shutTouch = false;
			break;

		default:
			break;
		}
    }
    
    
    /**
     * 设置下拉位移的上限
     */
    public void setMoveHeight(int height){
    	this.moveHeight = height;
    }

    
    // 开启动画移动
    public void animation() {

        // Each view is laid out back at its resting position immediately, and the animation starts
        // from the dragged offset and runs to zero, so the view appears to slide back.
        TranslateAnimation ta = new TranslateAnimation(0, 0, currentTop - initTop,
        		0);
        ta.setDuration(200);
        firstView.startAnimation(ta);
        TranslateAnimation tia = new TranslateAnimation(0, 0, currentTopa - initTopa,
        		0);
        tia.setDuration(200);
        SecondView.startAnimation(tia);
        // 设置回到正常的布局位置
        firstView.layout(firstView.getLeft(), initTop, firstView.getRight(),
        		initBottom);
        SecondView.layout(SecondView.getLeft(), initTopa,
        		SecondView.getRight(), initBottoma);
        
        isneedranod = false;
	}
    
    
    public boolean isNeedAnimation() {
        return isneedranod;
    }

}
