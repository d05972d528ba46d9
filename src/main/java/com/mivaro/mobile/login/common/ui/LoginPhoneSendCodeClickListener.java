package com.mivaro.mobile.login.common.ui;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.login.R;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginPhoneSendCodeClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginPhoneSendCodeClickListener(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order, and the first failure shows its toast and stops: empty number,
        // invalid number, then missing verification.
        StatisticsTools.setClickEvent("1040302");
        if (!activity.phoneNumberFilled) {
            activity.showToast(R.string.act_phone_get_verify_code_error);
        } else if (!LoginActivity.isValidInput(activity, activity.phoneNumber)) {
            activity.showToast(R.string.register_right_phone_number);
        } else if (activity.phoneNeedVerify && !activity.phoneSlideVerified && !activity.phoneUseSlide) {
            activity.showToast(R.string.act_phone_get_verify_code_error1);
        } else if (activity.phoneNeedVerify && TextUtils.isEmpty(activity.phoneSlideToken) && activity.phoneUseSlide) {
            activity.showToast(R.string.act_login_slide_to_right);
        } else if (!activity.accountTabActive && activity.phoneNumberFilled && !activity.phoneNeedVerify || activity.phoneNumberFilled && activity.phoneSlideVerified && activity.phonePicHelper.validate() || activity.phoneNumberFilled && !TextUtils.isEmpty(activity.phoneSlideToken)) {
            activity.isActionMarkVisible();
        }
    }
}
