package com.mivaro.mobile.msd.login.merge.sender;

import android.os.Handler;

/**
 * The card merge's phone and mail steps: send(phone, step, mail, code) with step "scc" (send a
 * code to the phone), "vcc" (check the code typed), "mavosmc"/"mavovmc" (the same for a mail) or
 * "mc" (merge with the phone chosen). A step without a code asks for one, except "mc".
 */
public class SNLoginSender extends StepSender {

    public SNLoginSender(Handler handler) {
        super(handler);
    }

    public void send(String phone, String step, String mail, String code) {
        param("mobile", phone).param("step", step).param("email", mail).param("checkCode", code);
        postStep("msd/member/cardMergeStep.do", code == null && !"mc".equals(step));
    }
}
