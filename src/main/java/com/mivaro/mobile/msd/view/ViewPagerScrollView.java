package com.mivaro.mobile.msd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that leaves mostly horizontal gestures to a nested ViewPager.
 */
public class ViewPagerScrollView extends ScrollView {

	public ViewPagerScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ViewPagerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewPagerScrollView(Context context) {
		super(context);
	}

	private float lastY;
	private float totalDy;
	private float lastX;
	private float totalDx;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The action is not masked, so secondary-pointer events fall to default.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDx = 0;
			totalDy = 0;
			lastY = event.getY();
			lastX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			float nowY = event.getY();
			float nowX = event.getX();

			// Distances are accumulated from the previous move position
			totalDy += Math.abs(nowY - lastY);
			// lastX and lastY follow each move, so each move adds only its own step.
			// For example, offsets of 10 then 20 give totalDx 20.
			totalDx += Math.abs(nowX - lastX);
			lastY = nowY;
			lastX = nowX;

			if (totalDx > totalDy) {
				// super is skipped here, so mostly horizontal gestures are left to the nested
				// child.
				return false;
			}
			break;
		default:
			break;
		}

		return super.onInterceptTouchEvent(event);
	}
}
