package com.mivaro.mobile.epa.accountmodule.callback;

/**
 * The answer of an account action (login, identity check) started for a wallet module. Both
 * callbacks do nothing unless overridden.
 */
public interface AuthResult {

    default void onSuccess() {
    }

    default void onFailure(String errorMsg) {
    }
}
