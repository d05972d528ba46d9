/*
 * Holds one static helper that writes a fixed info-level log line.
 */
package com.mivaro.mobile.msd.view.ptr;

import android.util.Log;

public class UtilTool {

	public static void getpullUtil() {

		Log.i("view", "goodview");
	}
}
