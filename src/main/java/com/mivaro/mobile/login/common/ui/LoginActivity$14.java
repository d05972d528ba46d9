package com.mivaro.mobile.login.common.ui;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.mivaro.mobile.login.R;

/**
 * Resets the account dropdown arrow after the popup closes.
 */
class LoginActivity$14 implements PopupWindow.OnDismissListener {
    final /* synthetic */ LoginActivity this$0;
    final /* synthetic */ ImageView val$arrowView;

    LoginActivity$14(final LoginActivity this$0, final ImageView val) {
		this.this$0 = this$0;
		this.val$arrowView = val;
    }

    @Override
    public void onDismiss() {
        this.val$arrowView.setImageResource(R.drawable.login_triangle_down_bg);
        // Focus goes back to the account field unless the password field already holds it.
        if (!this.this$0.passwordView.hasFocus()) {
            this.this$0.accountView.getAccountView().requestFocus();
        }
    }
}
