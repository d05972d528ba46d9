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
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import org.json.JSONObject;

/**
 * 银行卡验证: the user proves who they are by one of their bank cards and the mobile number the
 * bank keeps for it. RESULT_OK with the check's "sessionCheck", the "cardNo" and the
 * "mobileNo" (for the bank's SMS that may follow).
 */
public class BankCheckActivity extends EPAPluginBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaplugin_activity_check_input);
        setHeadTitle("验证银行卡");
        ((TextView) findViewById(R.id.check_tip)).setText("请输入您本人的银行卡信息");
        final EditText cardEdit = (EditText) findViewById(R.id.check_input_first);
        cardEdit.setHint("银行卡号");
        final EditText mobileEdit = (EditText) findViewById(R.id.check_input_second);
        mobileEdit.setHint("银行预留手机号");
        findViewById(R.id.check_send_sms).setVisibility(View.GONE);
        findViewById(R.id.check_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cardNo = cardEdit.getText().toString().replace(" ", "");
                String mobileNo = mobileEdit.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(mobileNo)) {
                    ToastUtils.show("请输入银行卡号和预留手机号");
                    return;
                }
                check(cardNo, mobileNo);
            }
        });
    }

    private void check(final String cardNo, final String mobileNo) {
        JSONObject data = new JSONObject();
        try {
            data.put("cardNo", cardNo);
            data.put("mobileNo", mobileNo);
        } catch (Exception e) {
            return;
        }
        ProgressHelper.getInstance().showProgress(activity);
        new CheckRequest().send("checkByBankCard", data, new CheckRequest.Callback() {
            @Override
            public void onChecked(ApiResponse response, String sessionCheck) {
                ProgressHelper.getInstance().dismissProgress();
                if (ActivityUtils.isActivityInvalid(activity)) {
                    return;
                }
                Intent result = new Intent();
                result.putExtra("sessionCheck", sessionCheck);
                result.putExtra("cardNo", cardNo);
                result.putExtra("mobileNo", mobileNo);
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
