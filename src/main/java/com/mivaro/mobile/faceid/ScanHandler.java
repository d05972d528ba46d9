/*
 * Main-looper handler through which background scan threads reach the UI. Message 0 shows a long
 * toast, message 1 dismisses the FaceViewManager view, and other codes are ignored.
 */
package com.mivaro.mobile.faceid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.mivaro.mobile.faceid.View.FaceViewManager;

class ScanHandler extends Handler {

	final FaceIdManager manager;
	final Context context;

	ScanHandler(FaceIdManager manager, Looper looper, Context context) {
		// Bound to the given looper, so handleMessage runs there whichever thread sends the
		// message.
		super(looper);
		this.manager = manager;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(context, "", Toast.LENGTH_LONG).show();
			break;

		case 1:
			FaceViewManager.getInstance().dismiss();
			break;
		default:
			break;
		}
	}
}
