package com.mivaro.mobile.login.common.ui;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.mivaro.mobile.login.R;

/**
 * Phone-tab version of LoginActivity$14.
 */
class LoginActivity$15 implements PopupWindow.OnDismissListener {
    final /* synthetic */ LoginActivity this$0;
    final /* synthetic */ ImageView val$arrowView;

    LoginActivity$15(final LoginActivity this$0, final ImageView val) {
		this.this$0 = this$0;
		this.val$arrowView = val;
    }

    @Override
    public void onDismiss() {
        this.val$arrowView.setImageResource(R.drawable.login_triangle_down_bg);
        // Focus goes back to the phone field unless the verify-code field already holds it.
        if (!this.this$0.phoneVerifyCode.hasFocus()) {
            this.this$0.phoneAccountView.getAccountView().requestFocus();
        }
    }
}
