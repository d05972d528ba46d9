package com.mivaro.mobile.login.common.ui;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.login.R;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginActivity$30 implements View.OnClickListener {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$30(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order, and the first failure shows its toast and stops: empty number,
        // invalid number, then missing verification.
        StatisticsTools.setClickEvent("1040302");
        if (!this.this$0.phoneNumberFilled) {
            this.this$0.showToast(R.string.act_phone_get_verify_code_error);
        } else if (!LoginActivity.isValidInput(this.this$0, this.this$0.phoneNumber)) {
            this.this$0.showToast(R.string.register_right_phone_number);
        } else if (this.this$0.phoneNeedVerify && !this.this$0.phoneSlideVerified && !this.this$0.phoneUseSlide) {
            this.this$0.showToast(R.string.act_phone_get_verify_code_error1);
        } else if (this.this$0.phoneNeedVerify && TextUtils.isEmpty(this.this$0.phoneSlideToken) && this.this$0.phoneUseSlide) {
            this.this$0.showToast(R.string.act_login_slide_to_right);
        } else if (!this.this$0.accountTabActive && this.this$0.phoneNumberFilled && !this.this$0.phoneNeedVerify || this.this$0.phoneNumberFilled && this.this$0.phoneSlideVerified && this.this$0.phonePicHelper.validate() || this.this$0.phoneNumberFilled && !TextUtils.isEmpty(this.this$0.phoneSlideToken)) {
            this.this$0.isActionMarkVisible();
        }
    }
}
