/*
 * Lets the user enter a new mobile number, get an SMS code and bind that number, all under
 * business code "FTIS-M-002". The get-code click calls checkAccountExceedLimit; limitCallback then
 * calls sendSmsCode, and the send listener starts the countdown. The OK click calls
 * validateSmsCode; the validate listener calls bindPhoneWithEmail, and the bind listener stores
 * the number, sets RESULT_OK and finishes. One TextWatcher on both fields enables the OK and
 * get-code views. Spaces are stripped from the number before every request.
 */
package com.mivaro.epa_plugin.account.mobilechange;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa.ui.CommEditNew;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.account.bind.BindPhoneRequest;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.ButtonUtil;
import com.mivaro.epa_plugin.utils.InputUtil;
import com.mivaro.epa_plugin.utils.JsonUtils;
import com.mivaro.epa_plugin.utils.ListViewUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.countdown.CountDownHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import org.json.JSONObject;

/**
 * 类名称：EmailAccountBindMobileActivity<br>
 * 类描述：<邮箱登录用户绑定手机号码><br>
 */
public class EmailAccountBindMobileActivity extends EPAPluginBaseActivity {
    /**
     * 手机号码输入
     */
    private EditText mobileEdit;
    /**
     * 短信验证码输入
     */
    private EditText codeEdit;
    /**
     * 获取验证码按钮
     */
    private TextView getSmsView;

    /**
     * Drives the resend timer shown on getSmsView; the input watcher reads its remaining seconds
     * to decide whether get-code is clickable.
     */
    private CountDownHelper countDown;
    private Button okButton;

    /**
     * Each result comes back through a listener registered in onCreate, so all listeners are set
     * before any click can fire.
     */
    BindPhoneRequest accountService;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.get_sms) {
                // 判断输入的手机号码是否正确
                if (checkMobileValid()) {
                    // The code field is enabled as soon as a valid number is submitted, before the
                    // SMS request finishes.
                    codeEdit.setEnabled(true);
                    ProgressHelper.getInstance().showProgress(EmailAccountBindMobileActivity.this);
                    // The dialog cannot be dismissed by the user; limitCallback or the send
                    // listener must dismiss it.
                    ProgressHelper.getInstance().setNotDismissable();
                    // Spaces are removed, so "138 0013 8000" is sent as "13800138000".
                    accountService.checkAccountExceedLimit(mobileEdit.getEditableText().toString().trim().replace(" ", ""));
                }
            } else if (id == R.id.ok) {
                // No progress is shown here; the validate listener dismisses progress and, on
                // "0000", goes on to binding.
                accountService.validateSmsCode("FTIS-M-002", mobileEdit.getText().toString().trim().replace(" ", ""),
                        codeEdit.getText().toString());
            }
        }
    };

    //是否超过限制回调
    private ResultCallback<ApiResponse> limitCallback = new ResultCallback<ApiResponse>() {
        @Override
        public void onResult(ApiResponse response) {
            // When the activity is gone, only the progress is dismissed, because the user cannot
            // dismiss it.
            if (ActivityUtils.isActivityDestroyed(EmailAccountBindMobileActivity.this)) {
                ProgressHelper.getInstance().dismissProgress();
                return;
            }
            if (response == null) {
                ProgressHelper.getInstance().dismissProgress();
                return;
            }
            // Only code "0000" with isExceedLimit exactly "false" goes on to send the SMS, leaving
            // the progress open for the send listener. Any other reply, such as "0000" with
            // "true", dismisses it and shows the server message if there is one.
            if ("0000".equals(response.getResponseCode())) {
                JSONObject json = response.getJSONObjectData();
                if ("false".equals(JsonUtils.getString(json, "isExceedLimit"))) {
                    accountService.sendSmsCode("FTIS-M-002", mobileEdit.getEditableText().toString().trim().replace(" ", ""));
                    return;
                }
            }
            ProgressHelper.getInstance().dismissProgress();
            if (!TextUtils.isEmpty(response.getResponseMsg())) {
                ToastUtils.show(response.getResponseMsg());
            }
        }
    };
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // OK needs the mobile field at 13 characters, the cap set on it in onCreate, and at
            // least 4 characters of code.
            if (mobileEdit.getEditableText().toString().trim().length() == 13
                    && codeEdit.getEditableText().toString().trim().length() >= 4) {
                okButton.setEnabled(true);
            } else {
                okButton.setEnabled(false);
            }
            // 判断是否是一个正确的手机号码
            if (ListViewUtils.isMobileNumber(mobileEdit.getEditableText().toString().trim().replaceAll(" ", ""))
                    && countDown.getRemainingSeconds() == 60) {
                // Get-code is clickable only for a valid number while the countdown reports 60
                // remaining seconds, so it stays off during a running countdown.
                getSmsView.setEnabled(true);
            } else {
                getSmsView.setEnabled(false);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_bind_new);
        setHeadTitle("设置新手机号");
        setStatisticsName(getString(R.string.statisticsdata10056));
        setStatisticsTitle(getString(R.string.statisticsdata10056));

        mobileEdit = ((CommEditNew) findViewById(R.id.mobie_new)).getEditText();
        InputUtil.setMobileFormat(mobileEdit);
        codeEdit = ((CommEditNew) findViewById(R.id.code_check)).getEditText();
        mobileEdit.addTextChangedListener(inputWatcher);
        // Caps the field at 13 characters, matching the length check in the watcher.
        mobileEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        mobileEdit.setInputType(InputType.TYPE_CLASS_PHONE);

        codeEdit.addTextChangedListener(inputWatcher);
        getSmsView = (TextView) findViewById(R.id.get_sms);
        getSmsView.setOnClickListener(clickListener);
        accountService = new BindPhoneRequest();
        accountService.setExceedLimitListener(limitCallback);
        accountService.setBindPhoneListener(new ResultCallback<ApiResponse>() {
            @Override
            public void onResult(ApiResponse response) {
                if (ActivityUtils.isActivityDestroyed(EmailAccountBindMobileActivity.this)) {
                    return;
                }
                if (response == null) {
                    return;
                }
                // Any non-null response takes the success path in this listener.
                ToastUtils.show("绑定成功");
                // The number is stored without spaces, the same form sent to the server.
                AccountUtils.setBindMobile(mobileEdit.getText().toString().replace(" ", ""));
                // RESULT_OK tells the launching screen that binding finished.
                activity.setResult(RESULT_OK);
                finish();
            }
        });
        accountService.setSendSmsListener(new ResultCallback<ApiResponse>() {
            @Override
            public void onResult(ApiResponse response) {
                // Progress is dismissed before the destroyed check, so the dialog never outlives
                // the activity.
                ProgressHelper.getInstance().dismissProgress();
                if (ActivityUtils.isActivityDestroyed(EmailAccountBindMobileActivity.this)) {
                    return;
                }
                if ("0000".equals(response.getResponseCode())) {
                    // The countdown starts only when the SMS was sent; on any other code only the
                    // message is shown.
                    countDown.start();
                    codeEdit.setEnabled(true);
                } else {
                    ToastUtils.show(response.getResponseMsg());
                }
            }
        });
        accountService.setValidateSmsListener(new ResultCallback<ApiResponse>() {
            @Override
            public void onResult(ApiResponse response) {
                ProgressHelper.getInstance().dismissProgress();
                if (ActivityUtils.isActivityDestroyed(EmailAccountBindMobileActivity.this)) {
                    return;
                }
                if ("0000".equals(response.getResponseCode())) {
                    // The same space-stripped number that was validated is bound.
                    accountService.bindPhoneWithEmail(mobileEdit.getText().toString().trim().replace(" ", ""));
                    return;
                }
                ToastUtils.show(response.getResponseMsg());
            }
        });

        // The input watcher reads countDown, so it must exist before the user types; it is created
        // here within onCreate.
        countDown = new CountDownHelper();
        countDown.setTargetView(getSmsView);
        countDown.setResendText("重新获取");
        okButton = (Button) findViewById(R.id.ok);

        okButton.setOnClickListener(clickListener);
        // OK starts disabled; only the input watcher enables it.
        ButtonUtil.setEnabled(okButton, false);

        // Only SMS codes are offered on this screen.
        findViewById(R.id.voice_sms).setVisibility(View.GONE);
    }

    /**
     * 检查手机号合法性
     */
    private boolean checkMobileValid() {
        // Returns false and shows a toast when the space-stripped input fails
        // ListViewUtils.isMobileNumber.
        boolean isValid = true;
        if (!ListViewUtils.isMobileNumber(mobileEdit.getEditableText().toString().trim().replaceAll(" ", ""))) {
            isValid = false;
            ToastUtils.show("请输入正确的11位手机号码！");
        }
        return isValid;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the timer from updating getSmsView after the activity is destroyed.
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }

}
