/*
 * Callback fired when the user asks for a voice verification code.
 */
package com.mivaro.mobile.login.register.ui;

public interface VoiceVerifyCallback {
	void onVoiceCodeRequested();
}
