/*
 * Stores the token delivered when the account tab's slider finishes in accountSlideToken, then
 * re-evaluates the login button against the new token.
 */
package com.mivaro.mobile.login.common.ui;

import com.mivaro.mobile.login.custom.sliderbutton.SlideFinishListener;

class LoginAccountSlideFinishListener implements SlideFinishListener {
    final LoginActivity activity;

    LoginAccountSlideFinishListener(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onSlideFinished(String token) {
        activity.accountSlideToken = token;
        activity.updateLoginButtonState();
    }
}
