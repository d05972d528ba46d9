/*
 * Acts only on ACTION_DOWN of Back or Menu by dismissing phonePopup. Key-up events and other keys
 * are ignored, though still consumed.
 */
package com.mivaro.mobile.login.common.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * Phone-tab version of LoginAccountPopupKeyListener. It always returns true, so every key is consumed.
 */
class LoginPhonePopupKeyListener implements View.OnKeyListener {

    final LoginActivity activity;

    LoginPhonePopupKeyListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_MENU:
                    // PopupWindow.dismiss invokes the popup's registered OnDismissListener, so the
                    // dismiss listener's focus and arrow handling follow from this call.
                    activity.phonePopup.dismiss();
                    break;
                default:
                    break;
            }
        }
        return true;
    }
}
