/*
 * Callback told when an update check ends and whether an update exists.
 */
package com.mivaro.mobile.msd.base.upgrade.cache;

public interface UpdateCallback {
	void onFinished(boolean hasNew);
}
