/*
 * Handler that takes message 9091, whose obj is the resolved URL string posted by LongUrlTask, and
 * passes it with the stored activity to SecretCodeUtil.resolveSecretCode; it ignores every other
 * code, including 9092.
 */
package com.mivaro.mobile.msd.common.utils;

import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.msd.SuningActivity;

/**
 * 
 * @see 长网址handler处理类
 *
 */
final class LongUrlHandler extends Handler {
	
	final SuningActivity activity;

	LongUrlHandler(SuningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 9091:
			SecretCodeUtil.resolveSecretCode((String) message.obj, activity);
			break;
		default:
			break;
		}
	}
}
