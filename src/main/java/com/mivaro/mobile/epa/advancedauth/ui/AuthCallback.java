/*
 * Single-method callback that AdvancedAuthManager stores when it launches the authentication
 * screen.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

public interface AuthCallback {
    void onComplete();
}
