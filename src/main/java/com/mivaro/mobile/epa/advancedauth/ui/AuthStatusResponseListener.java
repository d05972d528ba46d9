/*
 * Handles the reply to the authentication-status check. If the activity is still alive, it closes
 * the progress dialog, reads the reply into an AuthInfoBean and picks the next step. When the ID
 * data is reliable and the OCR switch is open, it shows an upload progress dialog and starts the
 * ID card image upload. Otherwise it ends the face-ID screens and opens LatestAdvancedAuthActivity
 * for a result with request code 1012.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.content.Intent;
import android.os.Build;

import com.android.volley.Response;
import com.mivaro.mobile.epa.advancedauth.c.AuthInfoBean;
import com.mivaro.mobile.epa.advancedauth.c.BasicBean;
import com.mivaro.mobile.epa.advancedauth.b.ProgressDialog;
import com.mivaro.mobile.faceid.idcard.FaceIdManager;

class AuthStatusResponseListener implements Response.Listener {
    final AdvancedAuthActivity activity;

    AuthStatusResponseListener(AdvancedAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleAuthCheck((BasicBean) obj);
    }

    public void handleAuthCheck(BasicBean xmlBean) {
        // The reply is dropped if the activity is gone; isDestroyed is only called on releases
        // newer than JELLY_BEAN_MR1.
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) && activity.isDestroyed()) {
            return;
        }
        ProgressDialog.dismiss();
        AuthInfoBean authInfoBean = new AuthInfoBean(xmlBean.getJson());
        // Both conditions must hold, so an idInfoReliable value of "1" with the switch closed
        // still takes the else branch.
        if ("1".equals(authInfoBean.getIdInfoReliable()) && AuthState.current.ocrSwitchOpen) {
            ProgressDialog.showProgress(FaceIdManager.getActivity().getFragmentManager(), "正在上传", false);
            activity.uploadIdCardImages();
        } else {
            FaceIdManager.sendFinishBroadcast(activity);
            activity.startActivityForResult(new Intent(activity, LatestAdvancedAuthActivity.class), 1012);
        }
    }
}
