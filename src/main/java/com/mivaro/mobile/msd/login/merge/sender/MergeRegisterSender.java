package com.mivaro.mobile.msd.login.merge.sender;

import android.os.Handler;

/**
 * Registers a shop account for a member card: requestCode(phone) sends the phone a code;
 * register(...) creates the account with that phone and merges the card into it.
 */
public class MergeRegisterSender extends StepSender {

    public MergeRegisterSender(Handler handler) {
        super(handler);
    }

    public void requestCode(String phone) {
        param("mobile", phone);
        postStep("msd/member/mergeRegisterCode.do", true);
    }

    public void register(String phone, String password, String confirmPassword, String cardNumber,
            String cardPassword, String code) {
        param("mobile", phone).param("password", password).param("password2", confirmPassword)
                .param("cardNo", cardNumber).param("cardPassword", cardPassword).param("checkCode", code);
        postStep("msd/member/mergeRegister.do", false);
    }
}
