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
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.ListViewUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.countdown.CountDownHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import org.json.JSONObject;

/**
 * 银行短信验证: after the bank card check, a code the bank sends to its mobile ("mobileNo" of the
 * card "cardNo") proves the user. RESULT_OK with the check's "sessionCheck".
 */
public class BankCardSMSCheckActivity extends EPAPluginBaseActivity {

    private CountDownHelper countDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaplugin_activity_check_input);
        setHeadTitle("短信验证");
        final String cardNo = getIntent().getStringExtra("cardNo");
        final String mobileNo = getIntent().getStringExtra("mobileNo");
        ((TextView) findViewById(R.id.check_tip)).setText("验证码将发送至银行预留手机 " + ListViewUtils.maskMobile(mobileNo));
        findViewById(R.id.check_input_second).setVisibility(View.GONE);
        final EditText codeEdit = (EditText) findViewById(R.id.check_input_first);
        codeEdit.setHint("短信验证码");
        TextView send = (TextView) findViewById(R.id.check_send_sms);
        countDown = new CountDownHelper();
        countDown.setTargetView(send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request("sendBankCardSmsCode", data(cardNo, mobileNo, null), false);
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
                request("checkByBankCardSms", data(cardNo, mobileNo, code), true);
            }
        });
    }

    private JSONObject data(String cardNo, String mobileNo, String smsCode) {
        JSONObject data = new JSONObject();
        try {
            data.put("cardNo", cardNo);
            data.put("mobileNo", mobileNo);
            if (smsCode != null) {
                data.put("smsCode", smsCode);
            }
        } catch (Exception e) {
            // plain strings
        }
        return data;
    }

    private void request(String service, JSONObject data, final boolean isCheck) {
        ProgressHelper.getInstance().showProgress(activity);
        new CheckRequest().send(service, data, new CheckRequest.Callback() {
            @Override
            public void onChecked(ApiResponse response, String sessionCheck) {
                ProgressHelper.getInstance().dismissProgress();
                if (ActivityUtils.isActivityInvalid(activity)) {
                    return;
                }
                if (!isCheck) {
                    countDown.start();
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

    @Override
    public void onDestroy() {
        countDown.cancel();
        super.onDestroy();
    }
}
