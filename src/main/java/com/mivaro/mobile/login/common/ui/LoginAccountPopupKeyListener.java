/*
 * Handles keys for the account popup, and only ACTION_DOWN events are handled, so the matching
 * key-up does nothing.
 */
package com.mivaro.mobile.login.common.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * Closes the account popup on Back or Menu.
 */
class LoginAccountPopupKeyListener implements View.OnKeyListener {
    final LoginActivity activity;

    LoginAccountPopupKeyListener(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_MENU:
                    activity.accountPopup.dismiss();
                    break;
                default:
                    break;
            }
        }
        // Returning true consumes every key event, including unhandled keys and key-up events, so
        // none reach other listeners.
        return true;
    }
}
