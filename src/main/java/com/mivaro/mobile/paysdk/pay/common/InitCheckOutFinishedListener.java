package com.mivaro.mobile.paysdk.pay.common;

/**
 * Told when the user confirmed an instalment plan's terms; paymentAuth is the confirmation text.
 */
public interface InitCheckOutFinishedListener {

    void finishInitCheckOut(String paymentAuth);
}
