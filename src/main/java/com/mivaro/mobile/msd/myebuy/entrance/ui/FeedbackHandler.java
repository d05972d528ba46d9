package com.mivaro.mobile.msd.myebuy.entrance.ui;

import android.os.Handler;
import android.os.Message;

/**
 * The login asked for by the feedback page: without it (291, login left) there is no feedback to
 * give, and the page closes.
 */
class FeedbackHandler extends Handler {

    private final FeedBackActivity mActivity;

    FeedbackHandler(FeedBackActivity activity) {
        mActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 291) {
            mActivity.finish();
        }
    }
}
