/*
 * Runs the advanced real-name verification flow inside one fragment container. It uploads ID card
 * images, liveness data or a handheld-ID photo as multipart requests, and turns server response
 * codes into the next fragment or a finishing result. onCreate loads the face-ID switch into
 * AuthSession and shows IdCardFragment. queryAuthStatus then picks either the OCR upload in
 * sendIdRequest or the older flow started through AdvancedAuthManager, whose completion calls
 * sendPreVersionAuthRequest. Callbacks set the shared authResultCode before finishing, and
 * finish() turns that code into the AuthResult reported to the callback. Images are read from the
 * FaceIdCardHelper and LivenessUtil singletons.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.advancedauth.dialog.HintDialogFragment;
import com.mivaro.mobile.epa.advancedauth.dialog.ProgressDialogFragment;
import com.mivaro.mobile.epa.advancedauth.model.AuthInfo;
import com.mivaro.mobile.epa.advancedauth.model.BasicBean;
import com.mivaro.mobile.epa.advancedauth.c.IdInfoBean;
import com.mivaro.mobile.epa.advancedauth.net.AuthJsonRequest;
import com.mivaro.mobile.epa.advancedauth.net.MultipartRequest;
import com.mivaro.mobile.epa.advancedauth.support.AuthStatistics;
import com.mivaro.mobile.epa.advancedauth.support.AuthUrls;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.faceid.FaceIdCardHelper;
import com.mivaro.mobile.faceid.FaceIdConfirmCallback;
import com.mivaro.mobile.faceid.LivenessUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdvancedAuthActivity extends AdvancedAuthBaseActivity {

    /**
     * Built when the activity is constructed, so messages run on that thread's looper. Error
     * listeners post what 1010 with the error text in obj to show it as a long toast, and
     * onDestroy drops any that are still pending.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
            case 1010:
                Toast.makeText(AdvancedAuthActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();

                break;

            default:
                break;
            }
        }

    };

    /**
     * "Give up" dismisses the hint and closes the liveness screen; "try again" dismisses it and
     * restarts liveness. The dialog uses the fragment manager of the activity LivenessUtil holds,
     * not this activity's, and cannot be cancelled by touching outside.
     */
    private void showGiveUpDialog(String msg) {
        HintDialogFragment.showHintCancelable(msg, "放弃", "再试一次", new View.OnClickListener() {
            // 放弃
            @Override
            public void onClick(View v) {
                HintDialogFragment.dismissHint();
                LivenessUtil.instance.closeLive(AdvancedAuthActivity.this);
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HintDialogFragment.dismissHint();
                LivenessUtil.instance.retryLiveness();
            }
        }, LivenessUtil.instance.getActivity().getFragmentManager(), false);
    }

    /**
     * 读取是否打开人脸识别功能开关
     */
    private void sendFaceIdSwitchRequest() {
        // Sends no parameters and only updates AuthSession.instance.faceIdEnabled on a "0000"
        // response. A "switch" value of "open" sets it to true, while any other value or a missing
        // key sets it to false. Other codes, JSON exceptions and network errors leave the flag as
        // it was, so a later queryAuthStatus sees the earlier value.
        AuthJsonRequest request = new AuthJsonRequest(AuthUrls.getRealNameSwitchUrl(), null, new Response.Listener<BasicBean>() {

            @Override
            public void onResponse(BasicBean arg0) {
                // Drops the response once the activity is finishing, or destroyed; isDestroyed is
                // only called on API levels above JELLY_BEAN_MR1.
                if (AdvancedAuthActivity.this == null || AdvancedAuthActivity.this.isFinishing()
                        || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && AdvancedAuthActivity.this.isDestroyed())) {
                    return;
                }
                try {
                    // open close
                    if ("0000".equals(arg0.getResponseCode())) {
                        JSONObject json = arg0.getJson();

                        if (json.has("switch") && (json.getString("switch").equals("open"))) {
                            AuthSession.instance.faceIdEnabled = true;
                        } else {
                            AuthSession.instance.faceIdEnabled = false;
                        }
                    }
                } catch (Exception e) {
                }
                LogUtils.d("AdvancedAuthActivity", "sendFaceIdSwitchRequest, isFaceOn: " + AuthSession.instance.faceIdEnabled);
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {

            }
        });

        enqueueRequest(request);
    }

    /**
     * Needs both front and back ID images from FaceIdCardHelper. If either is missing it toasts
     * and finishes, and finish() reports whatever authResultCode holds, ABORT for the default -1.
     * Callers such as queryAuthStatus show the progress dialog first, and this method's listeners
     * dismiss it.
     */
    public void sendIdRequest() {

        LogUtils.d("AdvancedAuthActivity", "sendIdRequest");

        if (FaceIdCardHelper.instance.getIdFrontImage() == null || FaceIdCardHelper.instance.getIdBackImage() == null) {
            Toast.makeText(this, "拍摄数据为空，请重试。", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // LinkedHashMap keeps the insertion order, so the parts are iterated front first, then
        // back.
        Map<String, Object> paramMap = new LinkedHashMap<String, Object>();
        paramMap.put("idFront", FaceIdCardHelper.instance.getIdFrontImage());
        paramMap.put("idBack", FaceIdCardHelper.instance.getIdBackImage());

        MultipartRequest request = new MultipartRequest(AuthUrls.getOcrIdentityUrl(), paramMap,

        new Response.Listener<BasicBean>() {

            @Override
            public void onResponse(BasicBean response) {

                if (AdvancedAuthActivity.this == null || AdvancedAuthActivity.this.isFinishing()
                        || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && AdvancedAuthActivity.this.isDestroyed())) {
                    return;
                }

                ProgressDialogFragment.dismissProgress();

                if (response == null) {
                    return;
                }

                LogUtils.d("AdvancedAuthActivity", "CardUpload, response: " + response.getResponseCode());

                // "5015" sets result code 3, which finish() reports as NEEDLOGON; the captured
                // images are cleared first.
                if ("5015".equals(response.getResponseCode())) {
                    FaceIdCardHelper.instance.clearIdImages(AdvancedAuthActivity.this);
                    setAuthResultCode(3);
                    finish();
                } else if ("0000".equals(response.getResponseCode())) {
                    FaceIdCardHelper.instance.clearIdImages(AdvancedAuthActivity.this);

                    // On "0000" the images are no longer needed, and the parsed response fields
                    // are handed to IdInfoFragment under the keys isoneself, idnumber and
                    // idvalidity.
                    IdInfoBean infoResponse = new IdInfoBean(response.getJson());
                    // 跳转到身份证信息
                    IdInfoFragment infoFragment = new IdInfoFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString("isoneself", infoResponse.isOneself);
                    bundle.putString("idnumber", infoResponse.idNumber);
                    bundle.putString("idvalidity",infoResponse.idValidity);
                    infoFragment.setArguments(bundle);
                    // The fragment is pushed onto the back stack, so the "give up" choice in
                    // onBackPressed can pop back to the card screen.
                    switchFragment(infoFragment, IdInfoFragment.class.getSimpleName(), true);
                } else {
                    // 提示错误信息
                    Toast.makeText(AdvancedAuthActivity.this, response.getResponseMsg() + "(" + response.getResponseCode() + ")", Toast.LENGTH_LONG).show();
                }

            }
        },

        new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                ProgressDialogFragment.dismissProgress();
                // The error goes through messageHandler instead of a direct toast, so onDestroy
                // can discard it if the activity is gone before it runs.
                Message msg = new Message();
                msg.what = 1010;
                msg.obj = AuthUrls.getErrorMessage(error);
                messageHandler.sendMessage(msg);
            }
        });

        enqueueRequest(request);
    }

    /**
     * Replaces whatever is in the layout_frament container. commitAllowingStateLoss lets network
     * callbacks switch fragments after onSaveInstanceState without an exception, but the change
     * may not survive a state restore.
     */
    public void switchFragment(Fragment fragment, String fragmentTag, boolean backstack) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.layout_frament, fragment, fragmentTag);
        if (backstack) {
            transaction.addToBackStack(null);
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * 上传证件以及三证合一的验证
     */
    public void sendPreVersionAuthRequest(String validity_start, String validity_end) {

        LogUtils.d("AdvancedAuthActivity", "sendPreVersionAuthRequest, start: " + validity_start);

        final Activity activity = AdvancedAuthManager.instance.activity;

        if (FaceIdCardHelper.instance.getIdFrontImage() == null || FaceIdCardHelper.instance.getIdBackImage() == null) {
            Toast.makeText(activity, "拍摄数据为空，请重试。", Toast.LENGTH_SHORT).show();
            AdvancedAuthManager.instance.finishActivity();
            return;
        }

        if (AdvancedAuthManager.instance.getCaptureData() == null) {
            Toast.makeText(activity, "手持身份证数据为空，请重新拍摄。", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> paramMap = new LinkedHashMap<String, Object>();
        paramMap.put("idFront", FaceIdCardHelper.instance.getIdFrontImage());
        paramMap.put("idBack", FaceIdCardHelper.instance.getIdBackImage());
        paramMap.put("idHand", AdvancedAuthManager.instance.getCaptureData());
        paramMap.put("certValidityStart", validity_start);
        paramMap.put("certValidityEnd", validity_end);
        if (authSourceNo != null) {
            paramMap.put("authSourceNo", authSourceNo);
        }

        ProgressDialogFragment.showProgress(activity.getFragmentManager());

        MultipartRequest request = new MultipartRequest(AuthUrls.getCertUploadUrl(), paramMap,

        new Response.Listener<BasicBean>() {

            @Override
            public void onResponse(BasicBean response) {

                // This guard checks only isFinishing on the manager's activity, unlike the
                // isDestroyed checks in the other listeners.
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                // A null response is logged as "null" before the progress dialog is dismissed and
                // the method returns.
                LogUtils.d("AdvancedAuthActivity", "PreVersionAuthUpload, response: " + (response == null ? null : response.getResponseCode()));

                ProgressDialogFragment.dismissProgress();

                if (response == null) {
                    return;
                }

                LogUtils.d("AdvancedAuthActivity", "PreVersionAuthUpload, response: " + response.getResponseCode());

                // "5015" stores result code 3 on this activity, so NEEDLOGON is reported if this
                // activity's finish() runs later, while the manager's activity is finished now.
                if ("5015".equals(response.getResponseCode())) {
                    setAuthResultCode(3);
                    AdvancedAuthManager.instance.finishActivity();
                } else if ("0000".equals(response.getResponseCode())) {
                    // 成功的处理，通知前面的界面，删除页面
                    activity.setResult(Activity.RESULT_OK);
                    // The RESULT_OK set on the manager's activity is what onActivityResult here
                    // handles for request code 1012 when that activity was started with that code.
                    AdvancedAuthManager.instance.finishActivity();
                } else {
                    Toast.makeText(activity, response.getResponseMsg(), Toast.LENGTH_LONG).show();
                }
            }
        },

        new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(activity, AuthUrls.getErrorMessage(error), Toast.LENGTH_LONG).show();
                ProgressDialogFragment.dismissProgress();
            }
        });

        enqueueRequest(request);
    }

    /**
     * 提交人脸识别以及采集的图片，提交认证
     */
    public void sendAuthRequest() {

        // All six liveness values are required: delta, three action images, the environment image
        // and the best image. Any null toasts and finishes, and the parts are then sent in the
        // order they are put.
        LogUtils.d("AdvancedAuthActivity", "sendAuthRequest");

        if (LivenessUtil.instance.getDelta() == null || LivenessUtil.instance.getImage_action1() == null || LivenessUtil.instance.getImage_action2() == null
                || LivenessUtil.instance.getImage_action3() == null || LivenessUtil.instance.getImage_env() == null || LivenessUtil.instance.getImage_best() == null) {

            Toast.makeText(this, "拍摄数据为空，请重试。", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Map<String, Object> paramMap = new LinkedHashMap<String, Object>();
        paramMap.put("delta", LivenessUtil.instance.getDelta());
        paramMap.put("imageAction1", LivenessUtil.instance.getImage_action1());
        paramMap.put("imageAction2", LivenessUtil.instance.getImage_action2());
        paramMap.put("imageAction3", LivenessUtil.instance.getImage_action3());
        paramMap.put("imageEnvLive", LivenessUtil.instance.getImage_env());
        paramMap.put("imageBestLive", LivenessUtil.instance.getImage_best());
        if (authSourceNo != null) {
            paramMap.put("authSourceNo", authSourceNo);
        }

        MultipartRequest request = new MultipartRequest(AuthUrls.getApplyByFaceUrl(), paramMap,

        new Response.Listener<BasicBean>() {

            @Override
            public void onResponse(BasicBean response) {

                if (AdvancedAuthActivity.this == null || AdvancedAuthActivity.this.isFinishing()
                        || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && AdvancedAuthActivity.this.isDestroyed())) {
                    return;
                }

                ProgressDialogFragment.dismissProgress();

                // The fragment and bundle are built before the null check. A null response
                // therefore only dismisses progress, and leaves liveness open with the fragment
                // unchanged.
                AdvancedAuthResultFragment fragment = new AdvancedAuthResultFragment();
                Bundle bundle = new Bundle();
                if (response == null) {
                    return;
                }

                LogUtils.d("AdvancedAuthActivity", "AuthUpload, response: " + response.getResponseCode());

                // Each branch closes liveness first. "5015" finishes with NEEDLOGON, "0000" shows
                // the result fragment with authstatus "0000", and A541 or A543 show it with "A5".
                if ("5015".equals(response.getResponseCode())) {
                    LivenessUtil.instance.closeLive(AdvancedAuthActivity.this);
                    setAuthResultCode(3);
                    finish();
                } else if ("0000".equals(response.getResponseCode())) {
                    // 直接经过后台审核成功了
                    LivenessUtil.instance.closeLive(AdvancedAuthActivity.this);
                    bundle.putString("authstatus", "0000");
                    fragment.setArguments(bundle);
                    switchFragment(fragment, AdvancedAuthResultFragment.class.getSimpleName(), true);
                } else if ("A541".equals(response.getResponseCode()) || "A543".equals(response.getResponseCode())) {
                    // 进入到上传证件材料的环境，进行三证合一的认证
                    LivenessUtil.instance.closeLive(AdvancedAuthActivity.this);
                    bundle.putString("authstatus", "A5");
                    fragment.setArguments(bundle);
                    switchFragment(fragment, AdvancedAuthResultFragment.class.getSimpleName(), true);
                } else {
                    // Any other code shows the result fragment with no authstatus argument at all.
                    LivenessUtil.instance.closeLive(AdvancedAuthActivity.this);
                    fragment.setArguments(bundle);
                    switchFragment(fragment, AdvancedAuthResultFragment.class.getSimpleName(), true);
                }
            }
        },

        new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network error the user chooses between retrying liveness and giving up,
                // through showGiveUpDialog.
                showGiveUpDialog(AuthUrls.getErrorMessage(error));

                ProgressDialogFragment.dismissProgress();
            }
        });

        enqueueRequest(request);
    }

    /**
     * 查询进件状态
     */
    public void queryAuthStatus() {
        // 查询是否进件，可能有多版本的逻辑
        LogUtils.d("AdvancedAuthActivity", "QueryAuthStatus");

        // The progress dialog shown here is dismissed in the response listener, or stays up for
        // sendIdRequest's listener to dismiss.
        ProgressDialogFragment.showProgress(getFragmentManager());

        try {
            AuthJsonRequest request = new AuthJsonRequest(AuthUrls.getFindAuthStatusUrl(), null, new Response.Listener<BasicBean>() {

                @Override
                public void onResponse(BasicBean arg0) {
                    if (AdvancedAuthActivity.this == null || AdvancedAuthActivity.this.isFinishing()
                            || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && AdvancedAuthActivity.this.isDestroyed())) {
                        return;
                    }

                    ProgressDialogFragment.dismissProgress();

                    AuthInfo authInfo = new AuthInfo(arg0.getJson());
                    if (authInfo != null) {
                        LogUtils.d("AdvancedAuthActivity", "QueryAuthStatus, IdInfoReliable: " + authInfo.getIdInfoReliable());
                        // 如果身份证信息可靠，且人脸识别审核开关打开，就直接上传人脸识别接口进行认证
                        if ("1".equals(authInfo.getIdInfoReliable()) && AuthSession.instance.faceIdEnabled) {
                            // The upload progress is shown on FaceIdCardHelper's activity, not
                            // through this activity's fragment manager.
                            ProgressDialogFragment.showProgressWithText(FaceIdCardHelper.instance.getActivity().getFragmentManager(), "正在上传", false);
                            sendIdRequest();

                        } else {
                            FaceIdCardHelper.instance.clearIdImages(AdvancedAuthActivity.this);
                            // 人脸识别审核关闭就重新开启旧版本实名
                            openPreVersionAuth();
                        }

                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError arg0) {
                    ProgressDialogFragment.dismissProgress();

                    Message msg = new Message();
                    msg.what = 1010;
                    msg.obj = AuthUrls.getErrorMessage(arg0);
                    messageHandler.sendMessage(msg);
                }
            });
            enqueueRequest(request);
        } catch (Exception e) {
            // Exceptions while building or queuing the request are only logged.
            LogUtils.e(e);
        }
    }

    public void showFaceIdConfirm() {
        // The click statistic is recorded before the status query, and only when the user confirms
        // in FaceIdCardHelper's dialog.
        FaceIdCardHelper.instance.confirmFaceId(AdvancedAuthActivity.this, new FaceIdConfirmCallback() {

            @Override
            public void confirm() {
                AuthStatistics.recordClick(getString(R.string.sn_300405));
                queryAuthStatus();
            }
        });
    }

    /**
     * 打开旧版本的进件环境
     */
    public void openPreVersionAuth() {
        // Starts the older flow with request code 1012. On completion it reads the static
        // validityStart and validityEnd fields, so they must be filled before onComplete runs. An
        // end value of "长期" is sent as "-1"; for example start "20200101" with end "长期" sends
        // ("20200101", "-1").
        AdvancedAuthManager.instance.launch(AdvancedAuthActivity.this, new AuthCallback() {

            @Override
            public void onComplete() {
                if ("长期".equals(AdvancedAuthManager.validityEnd)) {
                    sendPreVersionAuthRequest(AdvancedAuthManager.validityStart, "-1");
                } else {
                    sendPreVersionAuthRequest(AdvancedAuthManager.validityStart, AdvancedAuthManager.validityEnd);
                }

            }
        }, 1012);// requestcode 旧版本实名的请求code
    }

    /**
     * Every finish path, including the local finish broadcast handled in the base class, reports
     * once through notifyAuthResult before closing. The mapping is -1 to ABORT, 0 to SUCCESS, 3 to
     * NEEDLOGON, 4 to PREVIOUS_AUTH, 1 to PENGDING_REVIEW, and any other value to FAILURE.
     */
    @Override
    public void finish() {

        // 取消啦
        if (authResultCode == -1) {
            notifyAuthResult(IAdvancedAuth.AuthResult.ABORT);
        }
        // 认证成功
        else if (authResultCode == 0) {
            notifyAuthResult(IAdvancedAuth.AuthResult.SUCCESS);
        }
        // 退出了登录
        else if (authResultCode == 3) {
            notifyAuthResult(IAdvancedAuth.AuthResult.NEEDLOGON);
        } else if (authResultCode == 4) {
            notifyAuthResult(IAdvancedAuth.AuthResult.PREVIOUS_AUTH);
        } else if (authResultCode == 1) {
            notifyAuthResult(IAdvancedAuth.AuthResult.PENGDING_REVIEW);
        } else {
            notifyAuthResult(IAdvancedAuth.AuthResult.FAILURE);
        }

        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 旧版本的实名
        if (requestCode == 1011 && resultCode == Activity.RESULT_CANCELED) {
            getFragmentManager().popBackStack();
        } else if (requestCode == 1012 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            bundle.putString("authstatus", "A5");
            // 进其实名的环境,需要区分这种情况
            AdvancedAuthResultFragment resultFragment = new AdvancedAuthResultFragment();
            resultFragment.setArguments(bundle);
            switchFragment(resultFragment, AdvancedAuthResultFragment.class.getSimpleName(), true);
        }
    }

    @Override
    public void onBackPressed() {
        // The checks run in order: a result fragment closes the activity, IdInfoFragment asks
        // before popping back to the card screen, and any other screen uses the optional exit
        // hint.
        if (getFragmentManager().findFragmentByTag(AdvancedAuthResultFragment.class.getSimpleName()) != null) {
            finish();
        } else if (getFragmentManager().findFragmentByTag(IdInfoFragment.class.getSimpleName()) != null) {
            AuthStatistics.recordClick(getString(R.string.sn_300406));
            HintDialogFragment.showHintWithTitle("身份证信息未完成上传,请继续完善", "放弃", "好的", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    HintDialogFragment.dismissHint();
                    // "Give up" pops the IdInfoFragment entry, while the other button only
                    // dismisses the dialog and keeps the user on the form.
                    getFragmentManager().popBackStack();
                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    HintDialogFragment.dismissHint();

                }
            }, getFragmentManager(), false, "再努力一下吧！");
        } else {
            AuthStatistics.recordClick(getString(R.string.sn_300403));
            // An empty or null exitHint finishes at once; otherwise finishing waits for the
            // confirm button.
            if (!TextUtils.isEmpty(AuthSession.instance.exitHint)) {
                HintDialogFragment.showHintCancelable(AuthSession.instance.exitHint, "取消", "确定", new View.OnClickListener() {
                    // 取消
                    @Override
                    public void onClick(View v) {
                        HintDialogFragment.dismissHint();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, getFragmentManager(), false);
            } else {
                finish();
            }
        }
    }

    /**
     * Read from the intent in onCreate; it is null when the extra is absent, and the uploads then
     * leave the part out.
     */
    private String authSourceNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base onCreate has already called finish() when no callback is configured, so the
        // layout is not set up here.
        if (authCallback == null) {
            return;
        }

        authSourceNo = getIntent().getStringExtra("authSourceNo");

        setContentView(R.layout.activity_advanced_auth);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

        ((TextView) findViewById(R.id.title)).setText("高级实名");

        // The switch request runs asynchronously and may still be pending when the user reaches
        // queryAuthStatus.
        sendFaceIdSwitchRequest();

        // The first fragment is also added to the back stack, like every switchFragment call in
        // this class.
        switchFragment(new IdCardFragment(), IdCardFragment.class.getSimpleName(), true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        messageHandler.removeCallbacksAndMessages(null);
    }
}
