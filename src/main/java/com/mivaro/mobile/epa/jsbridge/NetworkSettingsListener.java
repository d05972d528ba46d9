/*
 * Click handler on the upload-failure dialog: it dismisses the dialog and releases the capture
 * session with the error listener's context, making no callback to JS.
 */
package com.mivaro.mobile.epa.jsbridge;

import android.view.View;

import com.mivaro.mobile.faceid.FaceIdCardHelper;
import com.mivaro.mobile.faceid.View.DialogHelper;

class NetworkSettingsListener implements android.view.View.OnClickListener {
    final UploadErrorListener parent;

    NetworkSettingsListener(final UploadErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final View arg0) {
        DialogHelper.dismiss();
        FaceIdCardHelper.Session.release(parent.context);
    }
}
