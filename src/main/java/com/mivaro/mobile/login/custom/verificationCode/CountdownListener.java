/*
 * Callback pair that a countdown button fires, each receiving its code type.
 */
package com.mivaro.mobile.login.custom.verificationCode;

public interface CountdownListener {
    public void onCountdownMilestone(int type);

    public void onCountdownFinished(int type);
}
