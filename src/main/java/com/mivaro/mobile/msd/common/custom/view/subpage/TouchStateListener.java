/*
 * Told when a finger goes down and when the touch ends or is cancelled.
 */
package com.mivaro.mobile.msd.common.custom.view.subpage;

public interface TouchStateListener {
	public void onTouchStateChanged(boolean touching);
}
