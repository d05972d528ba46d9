package com.mivaro.mobile.epa.advancedauth.ui;

/**
 * State of the running advanced auth flow: whether the server allows face recognition, and the
 * question asked when the user leaves the flow early (none: leave at once).
 */
public class AuthSession {

    public static final AuthSession instance = new AuthSession();

    public boolean faceIdEnabled;
    public String exitHint;

    /**
     * Receives the outcome when the flow ends.
     */
    public interface AuthView {
        void onAuthResult(IAdvancedAuth.AuthResult result);
    }
}
