package com.mivaro.mobile.msd.login.merge.sender;

import android.os.Handler;

/**
 * Merges a member card (number and password) into a shop account (login name and password). The
 * answer's status tells whether a phone or mail still has to be bound ("0") or not ("1"), with the
 * phone bound to the card (bindPhone) and the way to bind (bindType "0" phone, "1" mail).
 */
public class MergeSender extends StepSender {

    public MergeSender(Handler handler) {
        super(handler);
    }

    /** force: merge even when the card is merged into another account already. */
    public void send(String username, String password, String cardNumber, String cardPassword, boolean force) {
        param("logonId", username).param("logonPassword", password).param("cardNo", cardNumber)
                .param("cardPassword", cardPassword).param("force", force ? "1" : "0");
        postStep("msd/member/mergeCard.do", false);
    }
}
