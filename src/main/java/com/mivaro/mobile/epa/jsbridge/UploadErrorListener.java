/*
 * Volley error handler for the ID-photo upload. It closes the progress dialog. If the session
 * activity is still usable, it then shows a dialog whose listeners either release the session or
 * resend the same upload.
 */
package com.mivaro.mobile.epa.jsbridge;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.util.ActivityUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.faceid.FaceIdCardHelper;
import com.uc.webview.export.WebView;

class UploadErrorListener implements Response.ErrorListener{
	final JsFaceIdBridge bridge;
	final Context context;
	  /**
	   * Kept so UploadRetryListener can call uploadIdentity again with the same arguments.
	   */
	  final String params;
	  final WebView uiWebView;
	  final android.webkit.WebView webView;
	UploadErrorListener(JsFaceIdBridge bridge, Context context,
			WebView uiWebView, android.webkit.WebView webView, String str) {
		this.bridge = bridge;
        this.context = context;
        this.uiWebView = uiWebView;
        this.webView = webView;
        this.params = str;
	  }
	@Override
    public void onErrorResponse(VolleyError arg0) {
		// Dismissed first because uploadIdentity made it non-cancelable; otherwise it would stay
		// up when the activity check below returns early.
		ProgressViewDialog.getInstance().dismissProgressDialog();
        if (ActivityUtil.isInvalid(FaceIdCardHelper.Session.getActivity())) {
            return;
        }
        com.mivaro.mobile.faceid.View.DialogHelper.show("", "",
                "", new NetworkSettingsListener(this), new UploadRetryListener(this), FaceIdCardHelper.Session.getActivity().getFragmentManager(), false, "");

    }
}
