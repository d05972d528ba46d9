package com.mivaro.mobile.msd.myebuy.entrance.ui;

/**
 * The answer to a feedback: the page closes its loading view and shows it.
 */
public class FeedbackResultCallback {

    private final FeedBackActivity mActivity;

    FeedbackResultCallback(FeedBackActivity activity) {
        mActivity = activity;
    }

    public void onResult(boolean success, String message) {
        if (mActivity.isFinishing()) {
            return;
        }
        mActivity.hideInnerLoadView();
        mActivity.onFeedbackResult(success, message);
    }
}
