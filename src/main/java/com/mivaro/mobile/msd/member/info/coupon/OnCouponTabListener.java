/*
 * Reports the index of the coupon tab the user selected.
 */
package com.mivaro.mobile.msd.member.info.coupon;

public interface OnCouponTabListener {

	/**
	 * 选择
	 */
	public void onTabSelected(int tabIndex);
}
