/*
 * Restores the account field after its history popup closes. The arrow icon held in arrowView
 * turns back down, and focus returns to the account field unless the password field already has
 * it.
 */
package com.mivaro.mobile.login.common.ui;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.mivaro.mobile.login.R;

class LoginAccountPopupDismissListener implements PopupWindow.OnDismissListener {
    final LoginActivity activity;
    final ImageView arrowView;

    LoginAccountPopupDismissListener(final LoginActivity activity, final ImageView val) {
		this.activity = activity;
		this.arrowView = val;
    }

    @Override
    public void onDismiss() {
        this.arrowView.setImageResource(R.drawable.login_triangle_down_bg);
        if (!activity.passwordView.hasFocus()) {
            activity.accountView.getAccountView().requestFocus();
        }
    }
}
