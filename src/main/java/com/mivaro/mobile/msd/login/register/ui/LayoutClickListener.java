package com.mivaro.mobile.msd.login.register.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap beside the fields puts the keyboard away.
 */
class LayoutClickListener implements View.OnClickListener {

    private final Register1Activity mActivity;

    LayoutClickListener(Register1Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
