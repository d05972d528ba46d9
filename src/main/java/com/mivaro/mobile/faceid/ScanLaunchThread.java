/*
 * Runs the license step off the main thread, then launches IDCardScanActivity. The license helper
 * receives the ID-card license manager and a key from FaceIdUtils.getLicenseKey. If
 * idCardLicenseManager.a() then returns more than zero, the activity starts; otherwise message 0
 * goes to FaceIdManager.handler.
 */
package com.mivaro.mobile.faceid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.mivaro.mobile.faceid.util.FaceIdUtils;

/**
 * 判断license是否在有效期内
 */
class ScanLaunchThread extends Thread {

	final FaceIdManager faceIdManager;
	final Context context;

	final ScanCallback callback;
	final int requestCode;

	ScanLaunchThread(FaceIdManager faceIdManager, Context context, ScanCallback callback, int requestCode) {
		this.faceIdManager = faceIdManager;
		this.context = context;
		this.callback = callback;
		this.requestCode = requestCode;

	}

	@Override
	public void run() {
		com.megvii.a.b licenseHelper = new com.megvii.a.b(context);
		IDCardQualityLicenseManager idCardLicenseManager = new IDCardQualityLicenseManager(context);
		licenseHelper.a(idCardLicenseManager);
		// 获取license指纹
		String key = FaceIdUtils.getLicenseKey(context);
		licenseHelper.c(key);
		if (idCardLicenseManager.a() > 0) {
			Intent scanIntent = new Intent(context, IDCardScanActivity.class);
			if (callback != null) {
				scanIntent.putExtra("needfinish", false);
			}
			// A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
			if (!(context instanceof Activity)) {
				scanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				context.startActivity(scanIntent);
			} else if (requestCode != -1) {
				((Activity) context).startActivityForResult(scanIntent, requestCode);
			} else {
				context.startActivity(scanIntent);
			}
		} else {
			FaceIdManager.handler.sendEmptyMessage(0);
		}
		// Sent on both paths, so the loading view is dismissed whether or not the scan opened.
		FaceIdManager.handler.sendEmptyMessage(1);
	}
}
