package com.mivaro.mobile.msd.myebuy.entrance.ui;

import android.os.Handler;
import android.os.Message;

/**
 * The account page's member information, read again for its header: 8201 with the UserInfo2, or
 * 8202.
 */
public class UserInfoRequestListener extends Handler {

    private final MyEBuyActivity mActivity;

    UserInfoRequestListener(MyEBuyActivity activity) {
        mActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!mActivity.isFinishing()) {
            mActivity.handleUserInfoResult(msg.what == 8201, msg);
        }
    }
}
