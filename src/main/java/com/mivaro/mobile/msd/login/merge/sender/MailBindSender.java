package com.mivaro.mobile.msd.login.merge.sender;

import android.os.Handler;

/**
 * Binds a mail to the signed-in account: send(step, mail, null) sends it a code; send(step, token,
 * code) checks the code typed, with the token that the first step answered.
 */
public class MailBindSender extends StepSender {

    public MailBindSender(Handler handler) {
        super(handler);
    }

    public void send(String step, String account, String code) {
        param("step", step).param(code == null ? "email" : "token", account).param("checkCode", code);
        postStep("msd/member/mailBind.do", code == null);
    }
}
