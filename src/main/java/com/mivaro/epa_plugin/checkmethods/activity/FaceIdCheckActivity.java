/*
 * Face-liveness check step: starts the liveness capture and sends the six captured values to
 * FaceIdVerifier. On success it returns the verifier's sessionCheck as RESULT_OK. The capture
 * screen reached through LivenessUtil.instance stays on top during verification, so the loading
 * view and failure dialog are shown on that activity, and success closes it before this one.
 * "Change method" returns result 4096; close finishes without setting a result. The "ispaypwd"
 * extra changes only which statistics names and click ids are reported.
 */
package com.mivaro.epa_plugin.checkmethods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.checkmethods.bindmobile.FaceIdVerifier;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.mobile.faceid.ILiveness;
import com.mivaro.mobile.faceid.LivenessUtil;
import com.mivaro.mobile.faceid.View.DialogHelper;
import com.mivaro.mobile.faceid.View.LivenessLoading;

import java.util.LinkedHashMap;

/**
 * 功能描述：人脸识别验证界面Activity
 */

public class FaceIdCheckActivity extends EPAPluginBaseActivity {
    /**
     * Assigned at the end of onCreate. Clicks are delivered on the main thread only after onCreate
     * returns, so it is set before confirm() can use it.
     */
    private FaceIdVerifier faceIdVerifier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faceid_check);

        // "ispaypwd" chooses only the statistics names here and the click ids below; the check
        // flow is the same either way.
        if (getIntent().getBooleanExtra("ispaypwd", false)) {
            setStatisticsName(getString(R.string.statisticsdata0037));
            setStatisticsTitle(getString(R.string.statisticsdata0037));
        } else {
            setStatisticsName(getString(R.string.statisticsdata0029));
            setStatisticsTitle(getString(R.string.statisticsdata0029));
        }
        findViewById(R.id.faceid_check).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getIntent().getBooleanExtra("ispaypwd", false)) {
                    PluginHelper.reportClick(getResources().getString(R.string.sn390005));
                } else {
                    PluginHelper.reportClick(getResources().getString(R.string.sn320002));
                        }

                // confirm() is called back once a capture attempt ends; the captured data is read
                // from LivenessUtil.instance rather than passed in.
                LivenessUtil.instance.callLiveness(activity.getApplication(), new ILiveness() {
                    @Override
                    public void confirm() {
                        //验证回调参数完整后调用人脸验证
                        if (LivenessUtil.instance.getDelta() == null
                                || LivenessUtil.instance.getImage_action1() == null
                                || LivenessUtil.instance.getImage_action2() == null
                                || LivenessUtil.instance.getImage_action3() == null
                                || LivenessUtil.instance.getImage_env() == null
                                || LivenessUtil.instance.getImage_best() == null) {
                            // If any of the six captured values is null, no request is sent; a
                            // toast is shown and the capture restarts.
                            ToastUtils.show("");
                            LivenessUtil.instance.retryLiveness();
                        } else {
                            // LinkedHashMap keeps insertion order, so the request fields go out in
                            // the order they are put here.
                            LinkedHashMap params = new LinkedHashMap<>();
                            params.put("channelCode", "FTIS");
                            params.put("delta", LivenessUtil.instance.getDelta());
                            params.put("imageAction1", LivenessUtil.instance.getImage_action1());
                            params.put("imageAction2", LivenessUtil.instance.getImage_action2());
                            params.put("imageAction3", LivenessUtil.instance.getImage_action3());
                            params.put("imageEnvLive", LivenessUtil.instance.getImage_env());
                            params.put("imageBestLive", LivenessUtil.instance.getImage_best());
                            // The loading view goes on the liveness activity because that screen
                            // is in front while the request runs.
                            LivenessLoading.getInstance().show(LivenessUtil.instance.getActivity());
                            faceIdVerifier.verify(params, verifyCallback);
                        }
                    }
                });
            }
        });
        findViewById(R.id.change_check_method).setOnClickListener(methodClickListener);
        findViewById(R.id.latest_advanced_auth_close).setOnClickListener(methodClickListener);

        faceIdVerifier = new FaceIdVerifier();
    }

    /**
     * Handles the verifier's reply to the request sent from confirm().
     */
    private FaceIdVerifier.VerifyCallback verifyCallback = new FaceIdVerifier.VerifyCallback() {
        @Override
        public void onSuccess(String sessionCheck) {
            // If the liveness screen is already destroyed the reply is dropped and this screen
            // stays open.
            if (!ActivityUtils.isActivityDestroyed(LivenessUtil.instance.getActivity())) {
                // The capture screen is closed first, so the RESULT_OK carrying sessionCheck
                // reaches CheckMethodsActivity (request 137) as the second-step result.
                LivenessUtil.instance.getActivity().finish();
                LivenessLoading.getInstance().dismiss();
                Intent intent = new Intent();
                intent.putExtra("sessionCheck", sessionCheck);
                activity.setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }

        @Override
        public void onFail(String message) {
            if (!ActivityUtils.isActivityDestroyed(LivenessUtil.instance.getActivity())) {
                LivenessLoading.getInstance().dismiss();
                // The dialog uses the liveness activity's fragment manager. The first button
                // closes the capture screen and returns here; the second starts a new capture.
                DialogHelper.showDialog(message, "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogHelper.dismissDialog();
                        LivenessUtil.instance.getActivity().finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogHelper.dismissDialog();
                        //重试活体检测
                        LivenessUtil.instance.retryLiveness();
                    }
                }, LivenessUtil.instance.getActivity().getFragmentManager(), false, "");
            }
        }
    };

    private View.OnClickListener methodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.change_check_method) {
                if (getIntent().getBooleanExtra("ispaypwd", false)) {
                    PluginHelper.reportClick(getResources().getString(R.string.sn390006));
                } else {
                    PluginHelper.reportClick(getResources().getString(R.string.sn320003));
                        }
                // 4096 tells CheckMethodsActivity to let the user choose another method. Both the
                // change click and the close click ids are reported before finishing.
                activity.setResult(4096);
                if (getIntent().getBooleanExtra("ispaypwd", false)) {
                    PluginHelper.reportClick(getResources().getString(R.string.sn390004));
                } else {
                    PluginHelper.reportClick(getResources().getString(R.string.sn320001));
                        }
                finish();
            } else if (i == R.id.latest_advanced_auth_close) {
                if (getIntent().getBooleanExtra("ispaypwd", false)) {
                    PluginHelper.reportClick(getResources().getString(R.string.sn390004));
                } else {
                    PluginHelper.reportClick(getResources().getString(R.string.sn320001));
                        }
                // No result is set, so the caller gets Activity's default RESULT_CANCELED and
                // treats the step as failed.
                finish();
            }
        }
    };
}
