package com.mivaro.mobile.msd.payselect.ui;

import android.content.Intent;

/**
 * Hears how a payment that PayAssistant ran ended. A page may answer in terms of the assistant
 * (onPay...) or of the result intent (on...); the assistant's calls reach the second form when
 * the first isn't given.
 */
public interface PayCallback {

    /** @return true when the page has handled the success itself */
    default boolean onPaySuccess(PayAssistant payAssistant) {
        onSuccess(null);
        return false;
    }

    default void onPayFail(PayAssistant payAssistant, String code, String errorMsg) {
        onFailure(null);
    }

    default void onPayCancel(PayAssistant payAssistant) {
        onCancel(null);
    }

    default void onSuccess(Intent data) {
    }

    default void onFailure(Intent data) {
    }

    default void onCancel(Intent data) {
    }
}
