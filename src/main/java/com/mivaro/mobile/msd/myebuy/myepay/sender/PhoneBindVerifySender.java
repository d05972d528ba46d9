package com.mivaro.mobile.msd.myebuy.myepay.sender;

import android.os.Handler;

import com.mivaro.mobile.msd.login.merge.sender.StepSender;

/** Binds the phone once the code typed matches (send(token, code), token as the code step answered). */
public class PhoneBindVerifySender extends StepSender {

    public PhoneBindVerifySender(Handler handler) {
        super(handler);
    }

    public void send(String token, String code) {
        param("token", token).param("checkCode", code);
        postStep("msd/member/phoneBindVerify.do", false);
    }
}
