/*
 * Lets a FrameLayout's content follow a horizontal finger drag, then either spring back or slide a
 * full width away. onInterceptTouchEvent watches touches until a mostly rightward move passes a
 * quarter of the screen width. From then on, onTouchEvent feeds moves to the GestureDetector,
 * whose onScroll moves the shared Scroller. On release, the scroller's current X decides between
 * returning to zero and scrollToNextPage. computeScroll copies each animated Scroller position
 * into the view's scroll offset, and every scroll request starts from the scroller's final
 * position.
 */
package com.mivaro.mobile.msd.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class HorizontalScrollFrameLayout extends FrameLayout implements
		GestureDetector.OnGestureListener {

	private boolean interceptEnabled = true;
	int lastX = 0;
	int lastY = 0;
	boolean isDragging = false;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final int screenWidth;
	private final int maxScrollX;
	private final int swipeThreshold;
	boolean scrollLocked = false;
	private Handler handler;
	private VelocityTracker velocityTracker;

	public HorizontalScrollFrameLayout(Context context, AttributeSet attrs) {

		super(context, attrs);
		setClickable(true);
		setLongClickable(true);
		Interpolator interpolator = AnimationUtils.loadInterpolator(context,
				android.R.anim.accelerate_decelerate_interpolator);
		scroller = new Scroller(context, interpolator);
		gestureDetector = new GestureDetector(context, this);
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		maxScrollX = screenWidth * 2;
		// A quarter of the display width in pixels; for example, 1080 px gives 270.
		swipeThreshold = screenWidth / 4;
	}

	// Takes over the touch stream once a horizontal drag passes the threshold.
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (interceptEnabled) {
			switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				lastX = (int) ev.getX();
				lastY = (int) ev.getY();
				isDragging = false;
				// The down event also goes to the GestureDetector so it has a starting point for
				// later onScroll calls; the velocity tracker is reused across gestures by clearing
				// it.
				gestureDetector.onTouchEvent(ev);
				if (velocityTracker == null) {
					velocityTracker = VelocityTracker.obtain();
				} else {
					velocityTracker.clear();
				}
				velocityTracker.addMovement(ev);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				int curX = (int) ev.getX();
				int curY = (int) ev.getY();
				int deltaX = curX - lastX;
				int deltaY = curY - lastY;
				// deltaX and deltaY are signed and measured from the down point, so only a
				// rightward move counts; for example, with threshold 270, down at (100,300) and a
				// move to (400,320) give 300 against 20, so dragging starts.
				if (deltaX > deltaY && deltaX > swipeThreshold) {
					isDragging = true;
					lastX = curX;
					lastY = curY;
				}
				break;
			}

			}
			// Once isDragging is set it stays true until the next down, so the rest of the gesture
			// is taken from the children.
			return isDragging;
		} else {
			return false;
		}
	}

	// Slides the content out to the left and notifies the handler when done.
	private void scrollToNextPage() {
		smoothScrollTo(-getWidth(), 0);
		if (handler != null) {
			// Sent only when handler is non-null, and delayed by the duration of the scroll just
			// started so it arrives as the slide ends.
			Message msg = handler.obtainMessage(19238902);
			handler.sendMessageDelayed(msg, scroller.getDuration());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While scrollLocked is set, every event goes straight to the FrameLayout's own handling.
		if (!scrollLocked) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_MOVE: {
				return gestureDetector.onTouchEvent(event);
			}
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				// For example, with width 900 a current X of -250 is under 300 and springs back,
				// while -400 moves on to the next page.
				int left = getWidth();
				// Snap back when dragged less than a third of the width
				if (-scroller.getCurrX() < left / 3) {
					smoothScrollTo(0, 0);
				}
				else {
					scrollToNextPage();
				}
				break;
			}

			}
		}
		return super.onTouchEvent(event);
	}

	/** Scroll to pos. */
	public void smoothScrollTo(int newX, int newY) {
		// Works from the scroller's final X, not its current X, so a new target replaces an
		// unfinished one; for example, final X -100 and target 0 give dx 100.
		int dx = newX - scroller.getFinalX();
		int dy = newY - scroller.getFinalY();
		scrollDelta(dx, dy);
	}

	/** Scroll by delta. */
	public void scrollDelta(int dx, int dy) {
		// startScroll without a duration uses the Scroller default; invalidate causes a redraw,
		// which calls computeScroll to run the animation.
		scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy);
		invalidate();
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset stays true until the animation ends, and postInvalidate requests the
		// next frame so this runs again.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * distanceX is the previous finger X minus the current one, so a leftward move is positive;
	 * the check keeps scroll X at or below zero.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Content may only be dragged to the left of its resting position
		if ((scroller.getCurrX() + distanceX) > 0)
			smoothScrollTo(0, 0);
		else
			scrollDelta((int) distanceX, 0);

		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
}
