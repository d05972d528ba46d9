/*
 * Process-wide entry point for the ID-card scan. startScanWithRequestCode shows the loading view
 * when given an Activity, replaces the static handler with a ScanHandler on the main looper and
 * keeps the callback. It then starts a ScanLaunchThread that opens IDCardScanActivity.
 * IDCardDetectThread writes the scan images into the static fields and the getters read them; they
 * stay until clearCache or the next successful scan.
 */
package com.mivaro.mobile.faceid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.mivaro.mobile.faceid.View.FaceViewManager;

public class FaceIdManager {

	/**
	 * Static so that ScanLaunchThread can post to it; each start replaces it.
	 */
	static Handler handler;
	protected Activity activity;
	public static FaceIdManager instance = new FaceIdManager();
	protected ScanCallback callback;
	protected static byte[] idCardBytes;
	protected static byte[] faceBytes;
	protected static Bitmap idCardBitmap;
	protected static Bitmap faceBitmap;

	private FaceIdManager() {
	}

	public static void clearCache(){
		idCardBitmap = null;
		faceBitmap = null;
		idCardBytes = null;
		faceBytes = null;
	}

	/**
	 * 发送身份证扫描结束广播
	 */
	public void sendFinishBroadcast(Context context) {
		context.sendBroadcast(new Intent("com.mivaro.mobile.faceid.IDCardScanActivity.finish"));
	}

	public void startScan(Context context, ScanCallback c) {
		// -1 means the scan activity is started without asking for a result.
		startScanWithRequestCode(context, c, -1);
	}

	public void startScanWithRequestCode(Context context, ScanCallback c, int requestCode) {

		if (context instanceof Activity) {
			FaceViewManager.getInstance().show((Activity) context);
		}
		// Created before the thread starts because the thread posts to it on every path.
		handler = new ScanHandler(this, context.getMainLooper(), context);
		this.callback = c;
		new ScanLaunchThread(this, context, c, requestCode).start();
	}

	/**
	 * 获取身份证照片的byte[]
	 * @return 身份证照片byte[]
	 */
	public byte[] getIdCardBytes() {
		return idCardBytes;
	}

	/**
	 * 获取人脸照片的byte[]
	 * @return 人脸照片的byte[]
	 */
	public byte[] getFaceBytes() {
		return faceBytes;
	}

	/**
	 * 获取身份证照片的bitmap
	 * @return 身份证照片bitmap
	 */
	public Bitmap getIdCardBitmap() {
		return idCardBitmap;
	}

	/**
	 * 获取人脸照片的bitmap
	 * @return 人脸照片bitmap
	 */
	public Bitmap getFaceBitmap() {
		return faceBitmap;
	}

	public Activity getActivity() {
		return activity;
	}

}
