package com.mivaro.mobile.msd.login.mergetwo.ui;

import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.login.mergetwo.request.PhoneCodeRequest;

/** The card phone check's buttons: send a code to the card's phone, or check the code typed. */
class CardPhoneClickListener implements View.OnClickListener {

    private final CheckCardPhoneActivity activity;

    CardPhoneClickListener(CheckCardPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_reget_code) {
            new PhoneCodeRequest(activity.handler).sendRequest(activity.mobileNum);
            activity.displayInnerLoadView();
        } else if (v.getId() == R.id.btn_submit) {
            activity.submitCode();
        }
    }
}
