/*
 * Closes the confirm-order activity when the reported index is 2 or 4.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.listener.IndexCallback;

class ExchangeResultListener implements IndexCallback {
	final ConfirmOrderInfoActivity activity;

	ExchangeResultListener(ConfirmOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexChanged(int index) {
		// Any other index, including 0 or negatives, leaves the activity open.
		if (2 == index || 4 == index) {
			activity.finish();
		}
	}

}
