/*
 * Shows the tip for a failed frame on the UI thread, only when the first failure type in result.b
 * differs from the last one shown.
 */
package com.mivaro.mobile.faceid;

import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.IDCardQualityResult$IDCardFailedType;
import com.mivaro.mobile.faceid.util.FaceIdUtils;

/**
 * 显示身份证扫描提示状态
 */
class ScanStatusRunnable implements Runnable {

	final IDCardDetectThread detectThread;
	final IDCardQualityResult result;

	ScanStatusRunnable(IDCardDetectThread detectThread, IDCardQualityResult result) {
		this.detectThread = detectThread;
		this.result = result;
	}

	@Override
	public void run() {
		// A null list leaves the current tip unchanged.
		if (result.b != null) {
			final IDCardQualityResult$IDCardFailedType type = result.b.get(0);
			if (type != detectThread.lastFailedType) {
				FaceIdUtils.showTip(detectThread.scanActivity,
						FaceIdUtils.getFailedTip(result.b.get(0), detectThread.scanActivity.cardSide));

				// Remembering the type keeps the same tip from being shown again on every frame.
				detectThread.lastFailedType = type;
			}
		}

	}

}
