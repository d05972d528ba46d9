/*
 * Background consumer of preview frames for IDCardScanActivity. It maps the indicator's relative
 * scan rectangle onto each frame in pixels and passes both to qualityAssessment.a. If a() is
 * false, the result becomes a tip on the UI thread. The first true result sets passed and goes to
 * handleQualityResult. That call stores a first side, or publishes both images once firstSideDone
 * is set. A null frame or an interruption ends the loop.
 */
package com.mivaro.mobile.faceid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.IDCardQualityResult$IDCardFailedType;
import com.mivaro.mobile.faceid.util.FaceIdUtils;

/**
 * 身份证扫描线程
 */
class IDCardDetectThread extends Thread {

	final IDCardScanActivity scanActivity;
	IDCardQualityResult$IDCardFailedType lastFailedType;
	/**
	 * Once set, frames are still taken from the queue but skipped; this class never clears it.
	 */
	boolean passed = false;

	IDCardDetectThread(IDCardScanActivity idCardScanActivity) {
		this.scanActivity = idCardScanActivity;

	}

	@Override
	public void run() {
		try {
			while (true) {
				final byte[] bytes = (byte[]) scanActivity.frameQueue.take();
				if (bytes == null) {
					break;
				}
				if (passed) {
					continue;
				}
				int w = scanActivity.cameraHelper.cameraWidth;
				int h = scanActivity.cameraHelper.cameraHeight;
				RectF regoin = scanActivity.indicatorView.getScanRect();
				final Rect rect = new Rect();
				// The scan rectangle is in fractions of the frame; left 0.1 on a 1280-pixel-wide
				// frame gives 128.
				rect.left = (int) (regoin.left * w);
				rect.top = (int) (regoin.top * h);
				rect.right = (int) (regoin.right * w);
				rect.bottom = (int) (regoin.bottom * h);
				// 将区域边界调整为偶数
				if (!scanActivity.isEven(rect.left)) {
					rect.left += 1;
				}
				if (!scanActivity.isEven(rect.top)) {
					rect.top += 1;
				}
				if (!scanActivity.isEven(rect.right)) {
					rect.right -= 1;
				}
				if (!scanActivity.isEven(rect.bottom)) {
					rect.bottom -= 1;
				}

				final IDCardQualityResult result = scanActivity.qualityAssessment.a(bytes, w, h, scanActivity.cardSide, rect);
				if (result.a()) {
					passed = true;
					handleQualityResult(result);
				} else {
					scanActivity.runOnUiThread(new ScanStatusRunnable(this,result));
					Log.e("", "jieshu");
				}
			}
		} catch (InterruptedException e) {
			Log.e("", "" + e.getMessage());
		}
	}

	private void handleQualityResult(final IDCardQualityResult result) {
		// firstSideDone is set even without a camera, but the result is kept and message 0 sent
		// only when a camera exists.
		if (!scanActivity.firstSideDone) {
			scanActivity.firstSideDone = true;
			if (scanActivity.cameraHelper.camera != null) {
				scanActivity.cameraHelper.camera.stopPreview();
				scanActivity.firstSideResult = result;
				scanActivity.handler.sendEmptyMessage(0);
			}
		} else {
			scanActivity.scanCompleted = true;
			if (scanActivity.cameraHelper.camera != null) {
				scanActivity.cameraHelper.camera.stopPreview();
				// The stored first side becomes the ID-card image and this result the face image,
				// each also kept as bytes.
				FaceIdManager.idCardBitmap = scanActivity.firstSideResult.b();
				FaceIdManager.idCardBytes = FaceIdUtils.bitmapToBytes(FaceIdManager.idCardBitmap);
				FaceIdManager.faceBitmap = result.b();
				FaceIdManager.faceBytes = FaceIdUtils.bitmapToBytes(FaceIdManager.faceBitmap);
				Intent intent = new Intent();
				scanActivity.setResult(Activity.RESULT_OK, intent);
				FaceIdUtils.onScanSucceeded(scanActivity);
				scanActivity.setResult(Activity.RESULT_OK);
				// needFinish decides between finishing here and sending message 1 to the
				// activity's handler.
				if (scanActivity.needFinish) {
					scanActivity.finish();
				} else {
					scanActivity.handler.sendEmptyMessage(1);
				}
			}
		}
	}

}
