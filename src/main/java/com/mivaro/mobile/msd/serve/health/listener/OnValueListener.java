package com.mivaro.mobile.msd.serve.health.listener;

/**
 * Told the value the user entered or confirmed in a health dialog ("" when the dialog was left).
 */
public interface OnValueListener {
    void onValue(String value);
}
