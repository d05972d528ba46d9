package com.mivaro.mobile.msd.payselect.ui;

import android.view.View;

/**
 * "Give up paying" in the give-up dialog of the WAP pay page: a payment started from an order
 * goes back to that order; one started from the cart goes to the order list, where it waits.
 */
class ExitCancelListener implements View.OnClickListener {

    private final EppWapPayActivity activity;

    ExitCancelListener(EppWapPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.finishIfCancel) {
            activity.goToOrderList();
        }
        activity.finish();
    }
}
