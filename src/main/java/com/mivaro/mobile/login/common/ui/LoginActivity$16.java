package com.mivaro.mobile.login.common.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * Closes the account popup on Back or Menu.
 */
class LoginActivity$16 implements View.OnKeyListener {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$16(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_MENU:
                    this.this$0.accountPopup.dismiss();
                    break;
                default:
                    break;
            }
        }
        // Always returns true, so every key event on this view is consumed, including other keys
        // and key-up events.
        return true;
    }
}
