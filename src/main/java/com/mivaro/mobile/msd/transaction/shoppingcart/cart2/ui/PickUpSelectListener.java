/*
 * Handles pickup time and pickup point choices on the confirm-order activity. Each choice is
 * written into submitOrderParams and mirrored into the views. Choosing a different pickup point
 * also refreshes the delivery types for that point and clears the arrival time, so a time chosen
 * for the old point is not kept.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.listener.CouponSelectCallback;

class PickUpSelectListener implements CouponSelectCallback {
	final ConfirmOrderInfoActivity activity;

	PickUpSelectListener(ConfirmOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSelected(String selectedTime) {
		activity.submitOrderParams.setSelectedArrivalTime(selectedTime);
		// The time appears in two text views, and the first is recolored to show a real choice was
		// made.
		activity.views.invoiceText.setText(selectedTime);
		activity.views.summaryText.setText(selectedTime);
		activity.views.invoiceText.setTextColor(activity.context.getResources().getColor(R.color.cart2_black));
	}


	@Override
	public void onCouponSelected(String pickUpId, String pickUpAddr, String phoneNo, int newPickUpIndex) {
		activity.submitOrderParams.setPickUpId(pickUpId);
		activity.submitOrderParams.setPickUpAddress(pickUpAddr);
		activity.submitOrderParams.setPickUpPhone(phoneNo);
		activity.views.statusText.setText(pickUpAddr);
		activity.views.countText.setText(phoneNo);
		// Compares the new index with the dialog's previous selection; picking the same point
		// again keeps the current arrival time.
		if (newPickUpIndex != activity.pickUpDialog.getSelectedIndex()) {
			// The dialog's index is updated first, then delivery types are fetched for the new
			// point.
			activity.pickUpDialog.setSelectedIndex(newPickUpIndex);
			activity.getPickUpDeliverType(newPickUpIndex);
			// Resets the stored time and shows the default prompt in both time views.
			activity.submitOrderParams.setSelectedArrivalTime("");
			activity.views.invoiceText.setText(activity.context.getResources().getString(R.string.cart2_order_deliver_time_default_tip));
			activity.views.summaryText.setText(activity.context.getResources().getString(R.string.cart2_order_deliver_time_default_tip));
			activity.views.invoiceText.setTextColor(activity.context.getResources().getColor(2131624125));
		}

	}
}
