package com.mivaro.mobile.ebuy.member.login.common.ui;

/**
 * The login screen under the member module's name: the login screen of
 * {@link com.mivaro.mobile.login.common.ui.LoginActivity}, which host apps extend.
 */
public class LoginActivity extends com.mivaro.mobile.login.common.ui.LoginActivity {
}
