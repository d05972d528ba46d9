/*
 * Holds references to the views of one list row; the fields are package-private, so only code in
 * this package can fill them.
 */
package com.mivaro.epa_plugin.mobile_charge.bean;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemViewHolder {
	RelativeLayout containerLayout;
	ImageView iconView;
	TextView titleView;
	TextView subtitleView;
	TextView priceView;
}
