/*
 * Click handler on the upload-failure dialog: it dismisses the dialog and calls uploadIdentity
 * again with the stored arguments, resending the photos kept on the bridge.
 */
package com.mivaro.mobile.epa.jsbridge;

import android.view.View;

import com.mivaro.mobile.faceid.View.DialogHelper;

class UploadRetryListener implements android.view.View.OnClickListener {
    final UploadErrorListener parent;

    UploadRetryListener(UploadErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final View arg0) {
        DialogHelper.dismiss();
        parent.bridge.uploadIdentity(parent.context, parent.uiWebView, parent.webView, parent.params);
    }
}
