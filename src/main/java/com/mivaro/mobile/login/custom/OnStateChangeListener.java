package com.mivaro.mobile.login.custom;

/**
 * Callback that reports a visibility change as a boolean.
 */
public interface OnStateChangeListener {
    void onStateChanged(boolean visible);
}
