/*
 * Asks the user to confirm placing a self-shopping order at the current store, and opens
 * SelfConfirmOrderActivity on confirm. The message is the first string formatted with the store
 * name, followed by the second string. The cancel button has no listener, so it only closes the
 * dialog.
 */
package com.mivaro.mobile.msd.selfshopping.dialog;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.selfshopping.cart.ui.SelfConfirmOrderActivity;

public class OrderApplyDialog {
    public static void showOrderApplyDialog(final SuningActivity activity) {
        String storeName = SuningApplication.getInstance().getSelfShopService().getStoreName();
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append(String.format(activity.getString(R.string.self_shopping_order_apply_text1), storeName)).append(activity.getString(R.string.self_shopping_order_apply_text2));
        activity.displayDialog(null, messageBuilder.toString(), activity
                        .getString(R.string.app_dialog_cancel), null, activity.getString(R.string.app_dialog_confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(activity, SelfConfirmOrderActivity.class);
                        activity.startActivity(intent);
                    }
                });
    }
}
