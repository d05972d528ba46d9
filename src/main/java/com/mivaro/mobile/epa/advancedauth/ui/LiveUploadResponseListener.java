/*
 * Handles the reply to the liveness upload by its response code, after confirming the activity is
 * still alive and closing the progress dialog. Every branch first ends the liveness screen. Code
 * 5015 then sets result code 3 and finishes the activity. Any other code shows an
 * AuthResultFragment whose arguments carry authstatus "0000" on success, "A5" for A541 or A543,
 * and no authstatus for any other code.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.os.Build;
import android.os.Bundle;

import com.android.volley.Response;
import com.mivaro.mobile.epa.advancedauth.c.BasicBean;
import com.mivaro.mobile.epa.advancedauth.b.ProgressDialog;
import com.mivaro.mobile.faceid.liveness.FaceIdLiveHolder;

class LiveUploadResponseListener implements Response.Listener {
    final AdvancedAuthActivity activity;

    LiveUploadResponseListener(AdvancedAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleLiveResult((BasicBean) obj);
    }

    public void handleLiveResult(BasicBean xmlBean) {
        // The reply is dropped if the activity is gone; isDestroyed is only called on releases
        // newer than JELLY_BEAN_MR1.
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) && activity.isDestroyed()) {
            return;
        }
        ProgressDialog.dismiss();
        // The fragment and bundle are built up front and used only by the three fragment branches;
        // the 5015 branch discards them.
        AuthResultFragment fragment = new AuthResultFragment();
        Bundle bundle = new Bundle();
        if ("5015".equals(xmlBean.getResponseCode())) {
            FaceIdLiveHolder.finishLiveActivity(activity);
            activity.setAuthResultCode(3);
            activity.finish();
        } else if ("0000".equals(xmlBean.getResponseCode())) {
            FaceIdLiveHolder.finishLiveActivity(activity);
            bundle.putString("authstatus", "0000");
            fragment.setArguments(bundle);
            activity.replaceFragment(fragment, AuthResultFragment.class.getSimpleName(), true);
        } else if ("A541".equals(xmlBean.getResponseCode()) || "A543".equals(xmlBean.getResponseCode())) {
            FaceIdLiveHolder.finishLiveActivity(activity);
            bundle.putString("authstatus", "A5");
            fragment.setArguments(bundle);
            activity.replaceFragment(fragment, AuthResultFragment.class.getSimpleName(), true);
        } else {
            FaceIdLiveHolder.finishLiveActivity(activity);
            // An empty bundle is still set, so the fragment gets arguments that have no authstatus
            // key.
            fragment.setArguments(bundle);
            activity.replaceFragment(fragment, AuthResultFragment.class.getSimpleName(), true);
        }
    }
}
