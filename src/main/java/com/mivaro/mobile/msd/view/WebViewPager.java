/*
 * ViewPager that lets children implementing ScrollableChild decide whether they can still scroll
 * horizontally, and that can stop handling touches altogether.
 */
package com.mivaro.mobile.msd.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// ViewPager that asks scrollable children whether they can still scroll horizontally
public class WebViewPager extends ViewPager {
	private boolean scrollEnabled = true;

	public WebViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// A ScrollableChild alone gives the answer, with dx negated to match the pager's drag
		// direction; other views fall back to the ViewPager check.
		if (v instanceof ScrollableChild)
			return ((ScrollableChild) v).canScrollHorizontallyBy(-dx);
		else
			return super.canScroll(v, checkV, dx, x, y);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		// With scrollEnabled false the pager neither intercepts nor handles touches, leaving them
		// to the children.
		return scrollEnabled ? super.onInterceptTouchEvent(arg0) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		return scrollEnabled ? super.onTouchEvent(arg0) : false;
	}

}
