/*
 * A single callback that asks the implementer to refresh its content.
 */
package com.mivaro.mobile.msd.base.entrance.ui;

public interface RefreshListener {
	
	void onRefresh();
}
