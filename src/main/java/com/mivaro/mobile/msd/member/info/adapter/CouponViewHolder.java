/*
 * Holds the text views of one coupon row and defines integer codes for nine coupon kinds: fixed
 * denomination, percentage discount and threshold, each for all goods, a category, or a market or
 * brand. The percentage market code 10006 is declared before the category code 10005, and no code
 * 10007 or 10008 is defined.
 */
package com.mivaro.mobile.msd.member.info.adapter;

import android.widget.TextView;

class CouponViewHolder {
	/**
	 * These fields are package-private and have no initializer, so other code in this package must
	 * assign them before reading them.
	 */
	TextView couponName;
	TextView couponValue;
	TextView promotionLabel;
	TextView validTime;
	TextView rulesMessage;
	TextView expiringTag;
	TextView actionButton;
	
	//面值型：全场货券
	public static final int FIXED_DENOMINATION_ALL_SU = 10001;
	//面值型：品类券
	public static final int FIXED_DENOMINATION_CATEGORY_SU = 10002;
	
	//面值型：品属券
	public static final int FIXED_DENOMINATION_MARKET_SU = 10003;
	
	//折扣型：全场货券
	public static final int PERCENTAGE_DISCOUNT_ALL_SU = 10004;
	
	//折扣型：品属券
	public static final int PERCENTAGE_DISCOUNT_MARKET_SU = 10006;

	//折扣型：品类券
	public static final int PERCENTAGE_DISCOUNT_CATEGORY_SU = 10005;
	
	// 门槛型：全场券
	public static final int THRESHOLD_ALL_SU = 10009;
	
	// 门槛型：品类券
	public static final int THRESHOLD_CATEGORY_SU = 10010;
	
	// 门槛型：品牌券
	public static final int THRESHOLD_MARKET_SU = 10011;
}
