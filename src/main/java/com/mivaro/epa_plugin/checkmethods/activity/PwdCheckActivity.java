package com.mivaro.epa_plugin.checkmethods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.CryptoUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import org.json.JSONObject;

/**
 * 验证支付密码: the user proves who they are by the pay password ("changeMobile" when it is the
 * first step of changing the bound mobile). RESULT_OK with the check's "sessionCheck".
 */
public class PwdCheckActivity extends EPAPluginBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaplugin_activity_check_input);
        setHeadTitle("验证支付密码");
        ((TextView) findViewById(R.id.check_tip)).setText("请输入支付密码，以验证身份");
        final EditText password = (EditText) findViewById(R.id.check_input_first);
        password.setHint("支付密码");
        password.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        findViewById(R.id.check_input_second).setVisibility(View.GONE);
        findViewById(R.id.check_send_sms).setVisibility(View.GONE);
        findViewById(R.id.check_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = password.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show("请输入支付密码");
                    return;
                }
                check(text);
            }
        });
    }

    private void check(String password) {
        JSONObject data = new JSONObject();
        try {
            data.put("payPwd", CryptoUtils.encryptPassword(password));
            data.put("changeMobile", getIntent().getBooleanExtra("changeMobile", false) ? "1" : "0");
        } catch (Exception e) {
            return;
        }
        ProgressHelper.getInstance().showProgress(activity);
        new CheckRequest().send("checkByPayPwd", data, new CheckRequest.Callback() {
            @Override
            public void onChecked(ApiResponse response, String sessionCheck) {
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
            public void onFailed(String message) {
                ProgressHelper.getInstance().dismissProgress();
                ToastUtils.show(message);
            }
        });
    }
}
