/*
 * On dismissal the arrow held in arrowView turns back down. Focus returns to the phone field
 * unless phoneVerifyCode already has it, so closing the popup does not pull focus away from the
 * code entry.
 */
package com.mivaro.mobile.login.common.ui;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.mivaro.mobile.login.R;

/**
 * Phone-tab version of LoginAccountPopupDismissListener.
 */
class LoginPhonePopupDismissListener implements PopupWindow.OnDismissListener {
    final LoginActivity activity;
    final ImageView arrowView;

    LoginPhonePopupDismissListener(final LoginActivity activity, final ImageView val) {
		this.activity = activity;
		this.arrowView = val;
    }

    @Override
    public void onDismiss() {
        this.arrowView.setImageResource(R.drawable.login_triangle_down_bg);
        if (!activity.phoneVerifyCode.hasFocus()) {
            activity.phoneAccountView.getAccountView().requestFocus();
        }
    }
}
