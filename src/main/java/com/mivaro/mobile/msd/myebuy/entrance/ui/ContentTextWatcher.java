package com.mivaro.mobile.msd.myebuy.entrance.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the feedback's character count up to date as it is typed.
 */
class ContentTextWatcher implements TextWatcher {

    private final FeedBackActivity mActivity;

    ContentTextWatcher(FeedBackActivity activity) {
        mActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mActivity.updateTextCount();
    }
}
