package com.mivaro.mobile.msd.myebuy.entrance.ui;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.login.login.dao.UserInfo;
import com.mivaro.mobile.msd.myebuy.entrance.model.UserInfo2;

/**
 * The signed-in user's information is there: the member information page shows it (8201 with its
 * UserInfo2), or learns that it could not be had (8202).
 */
class UserInfoCallback extends BaseFragmentActivity.UserInvokeListener {

    private final MemberInformationActivity mActivity;

    UserInfoCallback(MemberInformationActivity activity) {
        mActivity = activity;
    }

    @Override
    public void sucess() {
        UserInfo info = SuningEBuyApplication.getInstance().mUserInfo;
        if (info == null) {
            mActivity.mHandler.sendEmptyMessage(8202);
            return;
        }
        mActivity.mHandler.obtainMessage(8201, UserInfo2.of(info)).sendToTarget();
    }

    @Override
    public boolean fail() {
        mActivity.mHandler.sendEmptyMessage(8202);
        return true;
    }
}
