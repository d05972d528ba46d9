/*
 * Slides a tab indicator and recolors two tabs when the cloud coupon pager changes page. It reads
 * and writes the activity's currentIndex, cursor and tab views. On each selection it animates from
 * the old page's offset to the new one and stores the new index. It then highlights the chosen tab
 * and logs a statistics click, so the cursor and both tabs must exist on the activity before any
 * page is selected.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.statistics.StatisticsIds;

/**
 * 
 *	云卡券
 */
public class CloudCouponPageChangeListener implements OnPageChangeListener {
	final Cart2CloudCouponListActivity activity;
	int indicatorOffset;
	int indicatorDistance;

	public CloudCouponPageChangeListener(Cart2CloudCouponListActivity activity) {
		this.activity = activity;
		// Horizontal step per page in pixels: two cursor margins plus half the screen width. For
		// example, cursorOffset 20 and halfScreenWidth 360 give 400, so page 1 sits at x = 400.
		indicatorOffset = (activity.cursorOffset * 2) + (activity.halfScreenWidth);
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
		// The start point uses the page still stored in currentIndex, so that index may only be
		// updated after this line; going from page 0 to 1 with a step of 400 animates x from 0 to
		// 400.
		Animation animation = new TranslateAnimation(indicatorOffset * activity.currentIndex, indicatorOffset * position, 0, 0);
		activity.currentIndex = position;
		// Holds the cursor at its end position after the 300 ms animation instead of letting it
		// snap back.
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.cursor.startAnimation(animation);
		
		switch (position) {
		case 0:
			activity.usableCouponTab.setTextColor(activity.context.getResources().getColor(R.color.cmmdty_gray_color_333));
			activity.unusableCouponTab.setTextColor(activity.context.getResources().getColor(R.color.cart2_grey));
			activity.statisticsOnClick(StatisticsIds.CLOUD_COUPON_USABLE_TAB);
			break;
		case 1:
			activity.unusableCouponTab.setTextColor(activity.context.getResources().getColor(R.color.cmmdty_gray_color_333));
			activity.usableCouponTab.setTextColor(activity.context.getResources().getColor(R.color.cart2_grey));
			activity.statisticsOnClick(StatisticsIds.CLOUD_COUPON_UNUSABLE_TAB);
			break;

		// Pages other than 0 and 1 still move the cursor but change no tab color and log nothing.
		default:
			break;
		}
	}

}
