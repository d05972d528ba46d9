/*
 * Click handler for the missing-photo dialog: it dismisses the dialog and releases the capture
 * session with the context that the parent FaceIdConfirmListener holds.
 */
package com.mivaro.mobile.epa.jsbridge;

import android.view.View;

import com.mivaro.mobile.faceid.FaceIdCardHelper;

class CameraPermissionListener implements android.view.View.OnClickListener {
    final FaceIdConfirmListener parent;

    CameraPermissionListener(FaceIdConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        com.mivaro.mobile.faceid.View.DialogHelper.dismiss();
        FaceIdCardHelper.Session.release(parent.context);
    }
}
