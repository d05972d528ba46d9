/*
 * Vertical ScrollView that stops intercepting a gesture once its summed horizontal movement
 * exceeds its summed vertical movement, leaving that move to the child views.
 */
package com.mivaro.mobile.msd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float lastX;
	private float totalDx;
	private float lastY;
	private float totalDy;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDx = 0;
			totalDy = 0;
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float nowX = event.getX();
			float nowY = event.getY();

			// Each move adds its absolute step since the previous event; for example, steps (5,2)
			// then (1,6) give 6 against 8, so the ScrollView still decides.
			totalDx += Math.abs(nowX - lastX);
			totalDy += Math.abs(nowY - lastY);

			lastX = nowX;
			lastY = nowY;

			// Mostly horizontal movement is left to the children
			if (totalDx > totalDy) {
				return false;
			}
			break;
		default:
			break;
		}

		return super.onInterceptTouchEvent(event);
	}

}
