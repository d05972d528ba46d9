/*
 * Handles the reply to the ID card image upload by its response code, after confirming the
 * activity is still alive and closing the progress dialog. Code 5015 ends the face-ID screens,
 * sets result code 3 and finishes the activity. Code 0000 also ends them, then swaps in an
 * IdCardInfoFragment that carries the returned self-match flag, ID number and validity. Any other
 * code leaves the screens open and shows the server message as a toast.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivaro.mobile.epa.advancedauth.c.BasicBean;
import com.mivaro.mobile.epa.advancedauth.c.IdInfoBean;
import com.mivaro.mobile.epa.advancedauth.b.ProgressDialog;
import com.mivaro.mobile.faceid.idcard.FaceIdManager;

class IdCardUploadResponseListener implements Response.Listener {
    final AdvancedAuthActivity activity;

    IdCardUploadResponseListener(AdvancedAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleUploadResult((BasicBean) obj);
    }

    public void handleUploadResult(BasicBean xmlBean) {
        // The reply is dropped if the activity is gone; isDestroyed is only called on releases
        // newer than JELLY_BEAN_MR1.
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) && activity.isDestroyed()) {
            return;
        }
        ProgressDialog.dismiss();
        if ("5015".equals(xmlBean.getResponseCode())) {
            FaceIdManager.sendFinishBroadcast(activity);
            activity.setAuthResultCode(3);
            activity.finish();
        } else if ("0000".equals(xmlBean.getResponseCode())) {
            FaceIdManager.sendFinishBroadcast(activity);
            // The reply JSON is parsed only on success, so its fields are read only for a 0000
            // reply.
            IdInfoBean idInfoBean = new IdInfoBean(xmlBean.getJson());
            IdCardInfoFragment fragment = new IdCardInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("isoneself", idInfoBean.isOneself);
            bundle.putString("idnumber", idInfoBean.idNumber);
            bundle.putString("idvalidity", idInfoBean.idValidity);
            fragment.setArguments(bundle);
            activity.replaceFragment(fragment, IdCardInfoFragment.class.getSimpleName(), true);
        } else {
            // The code is appended in brackets, so a message "fail" with code 1001 shows as
            // "fail(1001)".
            Toast.makeText(activity, xmlBean.getResponseMsg() + "(" + xmlBean.getResponseCode() + ")", Toast.LENGTH_LONG).show();
        }
    }
}
