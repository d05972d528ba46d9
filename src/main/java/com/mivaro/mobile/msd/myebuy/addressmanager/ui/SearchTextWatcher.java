package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivaro.mobile.msd.myebuy.addressmanager.request.AddressQueryTask;

/** What the user types is looked up at once; the lookup before it is dropped. */
class SearchTextWatcher implements TextWatcher {

    private final ReceiveAddrSearchActivity activity;

    SearchTextWatcher(ReceiveAddrSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.search(s.toString().trim());
    }
}
