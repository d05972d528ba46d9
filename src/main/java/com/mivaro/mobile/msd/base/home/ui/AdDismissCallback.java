package com.mivaro.mobile.msd.base.home.ui;

/**
 * Notified when the top ad closes by itself.
 */
public interface AdDismissCallback {
	/**
	 * Called by the 5-second timer only, not when the ad is tapped.
	 */
	void onDismiss();
}
