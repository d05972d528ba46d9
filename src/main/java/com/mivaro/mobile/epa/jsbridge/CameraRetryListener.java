/*
 * Click handler for the missing-photo dialog: it dismisses the dialog and asks the capture session
 * to retry rather than release it.
 */
package com.mivaro.mobile.epa.jsbridge;

import android.view.View;

import com.mivaro.mobile.faceid.FaceIdCardHelper;

class CameraRetryListener implements android.view.View.OnClickListener {
	final FaceIdConfirmListener parent;

	CameraRetryListener(FaceIdConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        com.mivaro.mobile.faceid.View.DialogHelper.dismiss();
        FaceIdCardHelper.Session.retry();
    }
}
