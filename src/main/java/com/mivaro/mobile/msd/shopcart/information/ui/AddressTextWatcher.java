package com.mivaro.mobile.msd.shopcart.information.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** The address row's fields (0 house number, 1 receiver, 2 phone): what is typed goes into the address. */
class AddressTextWatcher implements TextWatcher {

    private final Cart1Adapter adapter;
    private final int field;

    AddressTextWatcher(Cart1Adapter adapter, int field) {
        this.adapter = adapter;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (adapter.mAddressInfo == null) {
            return;
        }
        String text = s.toString().trim();
        if (field == 0) {
            adapter.mAddressInfo.setHouseNumber(text);
        } else if (field == 1) {
            adapter.mAddressInfo.setUserName(text);
        } else {
            adapter.mAddressInfo.setPhone(text);
        }
    }
}
