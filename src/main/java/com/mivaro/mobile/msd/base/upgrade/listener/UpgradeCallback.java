/*
 * Reports a single boolean outcome to the caller through onResult2.
 */
package com.mivaro.mobile.msd.base.upgrade.listener;

public interface UpgradeCallback {
	void onResult2(boolean result);
}
