/*
 * Login screen that resets the cached member preferences when created and, after a successful
 * login, runs the coupon, membership refresh and interest-point calls before handing the result to
 * the base login handling.
 */
package com.mivaro.mobile.msd.member.login.normal.ui;

import android.os.Bundle;

import com.mivaro.mobile.login.common.ui.LoginActivity;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.member.login.normal.handler.LoginCouponHandler;
import com.mivaro.service.ebuy.service.user.UserService;

public class StoreLoginActivity extends LoginActivity implements UserService.LoginCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each time the screen is created, vip is set back to "1" and the end date and will-end
        // flag are cleared, so values from an earlier session do not carry into this login.
        SuningSP.getInstance().putPreferencesVal("vip", "1");
        SuningSP.getInstance().putPreferencesVal("date", "");
       SuningSP.getInstance().putPreferencesVal("willEndDateFlag", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoginResult(boolean isSuccess, Bundle args) {
        SuningLog.d(TAG, "onLoginResult() isSuccess=" + isSuccess);

        if (isSuccess) {
           // The three handler calls run only on success, in this order, before
           // super.onLoginResult; their results are not checked here.
           LoginCouponHandler handler= new LoginCouponHandler();
            handler.receiveCoupon();
            handler.refreshVipInfo();
            handler.reportInterestPoint("01");
        }
        super.onLoginResult(isSuccess, args);
    }
}
