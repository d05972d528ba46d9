/*
 * Slides the coupon tab indicator and recolors the usable and unusable tabs when the coupon pager
 * changes page. It reads and writes the activity's currentPage, indicatorImage and tab views. On
 * each selection it animates from the stored page to the new one and records the new page. It then
 * logs a statistics click tagged with the commodity type.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.statistics.StatisticsIds;

public class CouponPageChangeListener implements OnPageChangeListener {
	final Cart2CouponListActivity activity;
	int indicatorOffset;
	int indicatorDistance;

	public CouponPageChangeListener(Cart2CouponListActivity activity) {
		this.activity = activity;
		// Step per page in pixels: two offsetX margins plus halfWidth. For example, 20 and 360
		// give 400.
		indicatorOffset = (activity.offsetX * 2) + (activity.halfWidth);
		indicatorDistance = indicatorOffset * 2;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// The start point uses currentPage before it is overwritten on the next line; going from
		// page 1 to 0 with a step of 400 animates x from 400 to 0.
		Animation animation = new TranslateAnimation(indicatorOffset * activity.currentPage, indicatorOffset * position, 0, 0);
		activity.currentPage = position;
		// Keeps the indicator at its end position after the 300 ms slide.
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.indicatorImage.startAnimation(animation);
		
		switch (position) {
		case 0:
			activity.usableTab.setTextColor(activity.context.getResources().getColor(R.color.cmmdty_gray_color_333));
			activity.unusableTab.setTextColor(activity.context.getResources().getColor(R.color.cart2_grey));
			// Tags the event with the activity's commdtyType; a type of 1 gives "cmmdtyType@1".
			activity.statisticsOnClick(StatisticsIds.COUPON_USABLE_TAB, new StringBuffer("cmmdtyType@").append(activity.commdtyType).toString());
			break;
		case 1:
			activity.unusableTab.setTextColor(activity.context.getResources().getColor(R.color.cmmdty_gray_color_333));
			activity.usableTab.setTextColor(activity.context.getResources().getColor(R.color.cart2_grey));
			activity.statisticsOnClick(StatisticsIds.COUPON_UNUSABLE_TAB, new StringBuffer("cmmdtyType@").append(activity.commdtyType).toString());
			break;

		// Any other position moves the indicator but leaves colors and statistics untouched.
		default:
			break;
		}
	}

}
