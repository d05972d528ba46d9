package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.view.View;

/** Clears the search and its suggestions. */
class ClearClickListener implements View.OnClickListener {

    private final ReceiveAddrSearchActivity activity;

    ClearClickListener(ReceiveAddrSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEditText.setText("");
        activity.clearSuggestions();
    }
}
