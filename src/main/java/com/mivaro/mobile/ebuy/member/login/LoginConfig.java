package com.mivaro.mobile.ebuy.member.login;

import com.mivaro.mobile.login.LoginEnvironment;

/**
 * The host app's settings of the login screens, under the member module's name: the same settings
 * that {@link LoginEnvironment} holds.
 */
public final class LoginConfig {

    private static final LoginConfig instance = new LoginConfig();

    private LoginConfig() {
    }

    public static LoginConfig getInstance() {
        return instance;
    }

    /**
     * The activity (class name) that opens web pages for the login screens.
     */
    public void setWebViewActivity(String webViewActivity) {
        LoginEnvironment.getInstance().setWebViewActivity(webViewActivity);
    }

    /**
     * Which app the login screens serve; the login screens read it as their environment.
     */
    public void setLoginMode(int loginMode) {
        LoginEnvironment.getInstance().setEnvironment(loginMode);
    }
}
