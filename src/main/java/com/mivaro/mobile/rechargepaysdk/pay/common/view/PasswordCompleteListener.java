package com.mivaro.mobile.rechargepaysdk.pay.common.view;

/**
 * Called once all six digits of the password are typed.
 */
public interface PasswordCompleteListener {
    void onComplete(String password);
}
