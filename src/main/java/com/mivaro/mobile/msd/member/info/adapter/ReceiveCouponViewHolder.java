/*
 * Keeps one row's button together with the adapter passed in when the holder is built.
 */
package com.mivaro.mobile.msd.member.info.adapter;

import android.widget.Button;

class ReceiveCouponViewHolder {
	
	Button button;
	
	final ReceiveCouponAdapter adapter;

    ReceiveCouponViewHolder(ReceiveCouponAdapter adapter) {
		this.adapter = adapter;
	}

}
