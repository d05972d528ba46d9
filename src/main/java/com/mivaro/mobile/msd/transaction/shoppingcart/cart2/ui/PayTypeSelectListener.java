/*
 * Applies a chosen payment method to the confirm-order activity. It stores the method in the
 * submit parameters, switches the total tip text, updates the pay type label's visibility, and
 * closes the voucher dialog if one exists.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.listener.StringCallback;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.constants.CartConstants;

class PayTypeSelectListener implements StringCallback {
	final ConfirmOrderInfoActivity activity;

	PayTypeSelectListener(ConfirmOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String selectedPaymentMethod) {
		activity.submitOrderParams.setPayType(selectedPaymentMethod);
		// Codes other than "01" and "04" leave whatever tip the freight text already shows.
		if ("01".equals(selectedPaymentMethod)) {
			activity.views.freightText.setText(activity.context.getString(R.string.cart2_order_reward_total_tip));
		} else if ("04".equals(selectedPaymentMethod)) {
			activity.views.freightText.setText(activity.context.getString(R.string.cart2_order_payment_total_tip));
		}
		// Visible only when the label has text and the stored pay type equals the first channel
		// code. Because the pay type is read back from submitOrderParams, the value set above
		// decides the result.
		activity.views.payTypeText.setVisibility(TextUtils.isEmpty(activity.views.payTypeText.getText().toString()) ? View.INVISIBLE : (CartConstants.channelCodes[0].equals(activity.submitOrderParams.getPayType()) ? View.VISIBLE
				: View.INVISIBLE));
		// voucherDialog may be null here, so it is dismissed only when present.
		if (activity.voucherDialog != null) {
			activity.voucherDialog.dismiss();
		}
	}

}
