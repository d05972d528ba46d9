package com.mivaro.epa_plugin.checkmethods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.checkmethods.bindmobile.BindMobileSms;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.ListViewUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.countdown.CountDownHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

/**
 * 短信验证: a code sent to the bound mobile proves the user (the second step of changing the
 * bound mobile). RESULT_OK with the check's "sessionCheck".
 */
public class SMSCheckActivity extends EPAPluginBaseActivity {

    /** The scene of the bound mobile change. */
    private static final String SCENE = "FTIS-M-006";

    private final BindMobileSms sms = new BindMobileSms();
    private CountDownHelper countDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaplugin_activity_check_input);
        setHeadTitle("短信验证");
        ((TextView) findViewById(R.id.check_tip)).setText(
                "验证码将发送至 " + ListViewUtils.maskMobile(AccountUtils.getBindMobile()));
        findViewById(R.id.check_input_second).setVisibility(View.GONE);
        final EditText codeEdit = (EditText) findViewById(R.id.check_input_first);
        codeEdit.setHint("短信验证码");
        TextView send = (TextView) findViewById(R.id.check_send_sms);
        countDown = new CountDownHelper();
        countDown.setTargetView(send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.check_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入短信验证码");
                    return;
                }
                validate(code);
            }
        });
    }

    private void sendCode() {
        ProgressHelper.getInstance().showProgress(activity);
        sms.requestSmsCode(SCENE, new BindMobileSms.SendSmsCallback() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                ProgressHelper.getInstance().dismissProgress();
                countDown.start();
            }

            @Override
            public void onFailure(String message) {
                ProgressHelper.getInstance().dismissProgress();
                ToastUtils.show(message);
            }
        });
    }

    private void validate(String code) {
        ProgressHelper.getInstance().showProgress(activity);
        sms.validateSmsCode(SCENE, code, new BindMobileSms.ValidateSmsCallback() {
            @Override
            public void onSuccess(String sessionCheck) {
                ProgressHelper.getInstance().dismissProgress();
                if (ActivityUtils.isActivityInvalid(activity)) {
                    return;
                }
                Intent result = new Intent();
                result.putExtra("sessionCheck", sessionCheck);
                activity.setResult(RESULT_OK, result);
                finish();
            }

            @Override
            public void onFailure(String message) {
                ProgressHelper.getInstance().dismissProgress();
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        countDown.cancel();
        super.onDestroy();
    }
}
