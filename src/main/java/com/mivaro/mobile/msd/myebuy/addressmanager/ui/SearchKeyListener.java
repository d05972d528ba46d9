package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The keyboard's enter key looks the text up and closes the keyboard. */
class SearchKeyListener implements View.OnKeyListener {

    private final ReceiveAddrSearchActivity activity;

    SearchKeyListener(ReceiveAddrSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            activity.search(activity.searchEditText.getText().toString().trim());
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            return true;
        }
        return false;
    }
}
