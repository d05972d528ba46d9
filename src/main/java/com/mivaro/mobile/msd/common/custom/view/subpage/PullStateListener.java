/*
 * Told whether the current drag moves upward.
 */
package com.mivaro.mobile.msd.common.custom.view.subpage;

public interface PullStateListener {
	public void onPullStateChanged(boolean pulling);
}
