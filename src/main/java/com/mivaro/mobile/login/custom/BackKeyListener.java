/*
 * Callback that LoadingDialog invokes when a back key press is released.
 */
package com.mivaro.mobile.login.custom;

public interface BackKeyListener {
    void onBackPressed();
}
