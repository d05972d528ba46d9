package com.mivaro.mobile.msd.myebuy.entrance.ui;

import com.mivaro.mobile.msd.BaseFragmentActivity;

/**
 * The signed-in user's information is there: the account page shows the name and reads the head
 * picture.
 */
class UserInfoCallback2 extends BaseFragmentActivity.UserInvokeListener {

    private final MyEBuyActivity mActivity;

    UserInfoCallback2(MyEBuyActivity activity) {
        mActivity = activity;
    }

    @Override
    public void sucess() {
        mActivity.refreshUserInfo();
    }
}
