/*
 * Starts the hand-held ID card photo screen and declares the callback types it reports through.
 * start puts nothing in the intent: the callback and request time reach HandIdCardPhotoActivity
 * only through PhotoParams' static setters, which must run before the launch. With a null context
 * or request time, no screen opens and the callback, if any, gets CANCEL with null data, activity
 * and listener.
 */
package com.mivaro.mobile.faceid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mivaro.mobile.faceid.activity.HandIdCardPhotoActivity;
import com.mivaro.mobile.faceid.model.IdCardResultData;
import com.mivaro.mobile.faceid.util.PhotoParams;

import java.util.Date;

public class HandIdCardPhotoUtil {

	public static void start(Context context, Date requestTime, HandIdCardPhotoCallback callback) {
		if(context != null && requestTime != null) {
			PhotoParams.setCallback(callback);
			PhotoParams.setRequestTime(requestTime);
			Intent intent = new Intent(context, HandIdCardPhotoActivity.class);
			context.startActivity(intent);
		} else {
			if(callback != null) {
				callback.onResult(HandIdCardPhotoResult.CANCEL, null, null, null);
			}
		}
	}

	public static interface HandIdCardPhotoCallback {

		/**
		 * @param result cancel or success
		 */
		void onResult(HandIdCardPhotoResult result, IdCardResultData data,
				Activity activity, PhotoActionListener listener);
	}

	public static interface PhotoActionListener {

		void onConfirm();

		void onRetry();
	}

	public enum HandIdCardPhotoResult {
		/**
		 * toString returns the lower-case string, so SUCCESS prints as "success".
		 */
		SUCCESS("success"), CANCEL("cancel");

		private String result;

		private HandIdCardPhotoResult(String result) {
			this.result = result;
		}

		public String getResult() {
			return result;
		}

		@Override
		public String toString() {
			return result;
		}
	}
}
