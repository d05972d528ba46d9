package com.mivaro.mobile.msd.login.merge.ui;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.login.login.dao.UserInfo;

/**
 * With the member's information loaded, the card page shows the member's electronic card: its
 * number is the customer number, which also names the card's bar code picture.
 */
class LoadUserInfoCallback extends BaseFragmentActivity.UserInvokeListener {

    private final ElectronicCardActivity activity;

    LoadUserInfoCallback(ElectronicCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sucess() {
        UserInfo user = SuningEBuyApplication.getInstance().mUserInfo;
        activity.cardNo = user == null ? "" : user.custNum;
        activity.showCardInfo(new String[] { activity.cardNo, "", activity.cardNo });
    }
}
