package com.mivaro.mobile.msd.login.merge.ui;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.login.login.dao.UserInfo;

/** After a binding, the card page shows the member's card as the information now has it. */
class ReloadUserInfoCallback extends BaseFragmentActivity.UserInvokeListener {

    private final ElectronicCardActivity activity;

    ReloadUserInfoCallback(ElectronicCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sucess() {
        UserInfo user = SuningEBuyApplication.getInstance().mUserInfo;
        activity.cardNo = user == null ? "" : user.custNum;
        activity.showCardInfo(new String[] { activity.cardNo, "", activity.cardNo });
        activity.onBindResult();
    }
}
