package com.mivaro.mobile.login.common.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * Phone-tab version of LoginActivity$16. It always returns true, so every key is consumed.
 */
class LoginActivity$19 implements View.OnKeyListener {

    final /* synthetic */ LoginActivity this$0;

    LoginActivity$19(LoginActivity loginActivity) {
        this.this$0 = loginActivity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_MENU:
                    this.this$0.phonePopup.dismiss();
                    break;
                default:
                    break;
            }
        }
        return true;
    }
}
