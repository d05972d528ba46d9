package com.mivaro.mobile.msd.myebuy.myepay.ui;

import com.mivaro.mobile.msd.BaseFragmentActivity;

/** The balance page shows the account once the user's information is loaded; without it, it closes. */
class UserInfoCallback extends BaseFragmentActivity.UserInvokeListener {

    private final YfbBalanceActivity activity;

    UserInfoCallback(YfbBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sucess() {
        activity.loadAccountInfo();
    }

    @Override
    public boolean fail() {
        activity.finish();
        return false;
    }
}
