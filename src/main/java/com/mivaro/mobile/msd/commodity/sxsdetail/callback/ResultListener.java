/*
 * Callback taking an integer result code and a Bundle of extra data.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.callback;

import android.os.Bundle;

public interface ResultListener {
	void onResult(int result, Bundle data);
}
