package com.mivaro.mobile.msd.myebuy.myepay.ui;

import android.view.View;

/** The card type row of the activation form opens its choices; the other buttons submit the form. */
class ActivateClickListener implements View.OnClickListener {

    private final YfbActivateActivity activity;

    ActivateClickListener(YfbActivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.cardTypeView) {
            activity.showChoiceDialog();
        } else {
            activity.submitCompleteAccount();
        }
    }
}
