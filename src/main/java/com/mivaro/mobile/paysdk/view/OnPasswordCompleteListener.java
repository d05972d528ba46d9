package com.mivaro.mobile.paysdk.view;

/**
 * Told by SecurityPasswordEditText when all six digits are in.
 */
public interface OnPasswordCompleteListener {

    void onPasswordComplete(String password);
}
