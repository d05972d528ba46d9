package com.mivaro.mobile.msd.myebuy.myepay.ui;

import android.content.DialogInterface;

/** The card type picked shows its label in the form and keeps its value to send (bankName). */
class CardTypeDialogListener implements DialogInterface.OnClickListener {

    private final YfbActivateActivity activity;

    CardTypeDialogListener(YfbActivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cardTypeView.setText(activity.itemLabels[which]);
        if (activity.itemValues != null && which < activity.itemValues.length) {
            activity.bankName = activity.itemValues[which];
        }
    }
}
