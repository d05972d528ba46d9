/*
 * Shows a cancel/confirm dialog whose message includes the cart's current shelf group name, and
 * opens the order confirmation screen on confirm. The activity passed in is used both for string
 * lookup and for navigation, so it must still be alive when confirm is tapped.
 */
package com.mivaro.mobile.msd.shelves.dialog;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.shelves.cart.ui.ShelvesOrderConfirmActivity;

public class OrderApplyDialog {

	/**
	 * The shelf group name is read once, when the dialog is built, so the text does not follow
	 * later shelf changes; the cancel button gets a null listener.
	 */
	public static void showOrderApplyDialog(final SuningActivity activity){
		String shelfInfo = SuningApplication.getInstance().getShelvesCartService().getShelfGroupName();
		activity.displayDialog(null,
				"" + String.format(activity.getString(R.string.self_shopping_order_apply_text1), shelfInfo),
				activity.getString(R.string.app_dialog_cancel), null,
				activity.getString(R.string.app_dialog_confirm),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(activity, ShelvesOrderConfirmActivity.class);
						activity.startActivity(intent);
					}
				});
	}

}
