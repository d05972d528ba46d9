package com.mivaro.mobile.login.common.ui;

import android.view.View;

/**
 * Stops the dialing animation and hides both voice layouts, leaving neither visible.
 */
class LoginVoiceLayoutHideRunnable implements Runnable {
    final LoginActivity activity;

    LoginVoiceLayoutHideRunnable(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void run() {
        activity.dialingIcon.clearAnimation();
        activity.voiceVerifyLayout.setVisibility(View.GONE);
        activity.voiceSuccessLayout.setVisibility(View.GONE);
    }
}
