package com.mivaro.mobile.msd.myebuy.myepay.sender;

import android.os.Handler;

import com.mivaro.mobile.msd.login.merge.sender.StepSender;

/** Sends a code to the phone to bind to the signed-in account (send(phone, captcha)). */
public class PhoneBindCodeSender extends StepSender {

    public PhoneBindCodeSender(Handler handler) {
        super(handler);
    }

    public void send(String phone, String captcha) {
        param("mobile", phone).param("captcha", captcha);
        postStep("msd/member/phoneBindCode.do", true);
    }
}
