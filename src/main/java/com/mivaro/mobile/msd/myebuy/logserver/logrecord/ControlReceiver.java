/*
 * Relays two broadcast actions to the LogService passed in: start_logcat_collect calls
 * startCollect, stop_logcat_collect calls stopCollect, and any other action is ignored.
 */
package com.mivaro.mobile.msd.myebuy.logserver.logrecord;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ControlReceiver extends BroadcastReceiver {
	final LogService service;

	public ControlReceiver(LogService service) {
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("start_logcat_collect".equals(action)) {
			service.startCollect();
		} else if ("stop_logcat_collect".equals(action)) {
			service.stopCollect();
		}
	}

}
