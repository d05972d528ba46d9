package com.mivaro.mobile.msd.login.mergetwo.ui;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.login.login.dao.UserInfo;

/** With the user's information loaded, the activated page shows the bound phone number. */
class UserInfoCallback extends BaseFragmentActivity.UserInvokeListener {

    private final MergeCardSucessActivity activity;

    UserInfoCallback(MergeCardSucessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sucess() {
        UserInfo info = SuningEBuyApplication.getInstance().mUserInfo;
        if (info != null && activity.phoneText != null) {
            activity.phoneText.setText(info.mobileNum);
        }
    }
}
