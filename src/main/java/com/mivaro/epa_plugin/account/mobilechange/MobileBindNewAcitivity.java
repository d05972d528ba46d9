/*
 * Collects a new mobile number and a code, requests the code by SMS or voice, and submits the
 * binding through SafeMobileRequest. currentBizCode records the channel of the last request and
 * goes with the submission. sessionJson comes from the launching intent and is passed through
 * unchanged. The submit type is "email" or "mobile", depending on whether the account name
 * contains "@". On success a mobile-type account also gets its account name replaced by the new
 * number. Editing the mobile field clears the code field.
 */
package com.mivaro.epa_plugin.account.mobilechange;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa.ui.CommEditNew;
import com.mivaro.epa.ui.safekeyboard.SafeKeyboard;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.account.bind.SafeMobileRequest;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.InputUtil;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.countdown.CountDownHelper;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此界面用新手机号接收验证码，进行更换绑定手机号
 */
public class MobileBindNewAcitivity extends EPAPluginBaseActivity {
    /**
     * 手机号码输入
     */
    private EditText mobileEdit;
    /**
     * 短信验证码输入
     */
    private EditText codeEdit;
    private TextView getSmsView;

    private CountDownHelper countDown;
    private Button okButton;

    /**
     * Business code for SMS delivery; the voice code below triggers a phone call instead.
     */
    private final String smsBizCode = "FTIS-M-007";
    private final String voiceBizCode = "FTIS-Y-007";
    /**
     * Null until the first code request; set before each send so the callback knows which channel
     * was used.
     */
    private String currentBizCode;

    private SafeMobileRequest changeService;
    private JSONObject sessionJson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_bind_new);
        setStatisticsName(getString(R.string.statisticsdata0042));
        setStatisticsTitle(getString(R.string.statisticsdata0042));

        // A missing or empty extra gives an empty object; a malformed one is caught, leaving
        // sessionJson null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("sessionJson"))) {
            try {
                sessionJson = new JSONObject(getIntent().getStringExtra("sessionJson"));
            } catch (JSONException e) {
            }
        } else {
            sessionJson = new JSONObject();
        }

        initViews();
        setHeadTitle("设置新手机号");
        changeService = new SafeMobileRequest();
    }

    private void initViews() {
        mobileEdit = ((CommEditNew) findViewById(R.id.mobie_new)).getEditText();
        codeEdit = ((CommEditNew) findViewById(R.id.code_check)).getEditText();
        getSmsView = (TextView) findViewById(R.id.get_sms);
        countDown = new CountDownHelper();
        countDown.setTargetView(getSmsView);
        // Get-code starts enabled here, unlike the length-gated OK button.
        getSmsView.setEnabled(true);
        getSmsView.setOnClickListener(clickListener);
        findViewById(R.id.voice_sms).setOnClickListener(clickListener);
        okButton = (Button) findViewById(R.id.ok);
        okButton.setOnClickListener(clickListener);
        // The watcher on codeEdit re-checks the OK button; the one on mobileEdit clears the code
        // field.
        codeEdit.addTextChangedListener(mobileWatcher);
        mobileEdit.addTextChangedListener(codeWatcher);

        InputUtil.setMobileFormat(mobileEdit);

        new SafeKeyboard(activity, mobileEdit, 4);
        new SafeKeyboard(activity, codeEdit, 3);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.get_sms) {
                // Requests go out only at 13 characters; shorter input is ignored without a
                // message.
                if (mobileEdit.getText().toString().trim().length() == 13) {
                    requestSmsCode(smsBizCode);
                }
            } else if (id == R.id.voice_sms) {
                PluginHelper.reportClick(getResources().getString(R.string.sn350003));
                if (mobileEdit.getText().toString().trim().length() == 13) {
                    requestSmsCode(voiceBizCode);
                }
            } else if (id == R.id.ok) {
                PluginHelper.reportClick(getResources().getString(R.string.sn350002));
                // An account name containing "@" submits as "email", any other as "mobile".
                if (AccountUtils.getAccountName().contains("@")) {
                    submitBind("email");
                } else {
                    submitBind("mobile");
                }
            }
        }

    };

    private SafeMobileRequest.SendSmsCallback sendCodeCallback = new SafeMobileRequest.SendSmsCallback() {
        @Override
        public void onSuccess() {
            if (ActivityUtils.isActivityDestroyed(MobileBindNewAcitivity.this))
                return;
            ProgressHelper.getInstance().dismissProgress();

            // Voice requests only show a toast; SMS requests start the resend countdown.
            if (currentBizCode.equals(voiceBizCode)) {
                Toast.makeText(activity, "稍后您将接收到语音电话", Toast.LENGTH_LONG).show();
            } else {
                countDown.start();
            }
        }

        @Override
        public void onFailure(String errTip) {
            ProgressHelper.getInstance().dismissProgress();
            ToastUtils.show(errTip);
        }
    };
    /**********************************上传绑定**************************************/
    private SafeMobileRequest.UpdateBindCallback bindCallback = new SafeMobileRequest.UpdateBindCallback() {
        @Override
        public void onSuccess() {
            if (ActivityUtils.isActivityDestroyed(MobileBindNewAcitivity.this))
                return;
            ProgressHelper.getInstance().dismissProgress();
            if (AccountUtils.getAccountName().contains("@")) {
                ToastUtils.show("绑定成功");
            } else {
                // For non-email accounts the account name becomes the new number, without spaces.
                AccountUtils.setAccountName(mobileEdit.getText().toString().replace(" ", ""));
                ToastUtils.show("绑定手机已更改成功");
            }

            AccountUtils.setBindMobile(mobileEdit.getText().toString().replace(" ", ""));
            activity.setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailure(String errTip) {
            ProgressHelper.getInstance().dismissProgress();
            ToastUtils.show(errTip);
        }
    };

    private TextWatcher mobileWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // OK is enabled for a 13-character number with at least 4 characters of code.
            if (mobileEdit.getText().toString().trim().length() == 13
                    && codeEdit.length() >= 4) {
                okButton.setEnabled(true);
            } else {
                okButton.setEnabled(false);
            }
        }
    };

    private TextWatcher codeWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit to the number clears the code. Clearing it fires the codeEdit watcher,
            // which then disables OK.
            codeEdit.getText().clear();
        }
    };

    private void requestSmsCode(String bizCode) {
        // Stored before sending so sendCodeCallback and submitBind see the channel just used.
        currentBizCode = bizCode;
        ProgressHelper.getInstance().showProgress(this);
        changeService.sendNewMobileSmsCode(currentBizCode, mobileEdit.getText().toString().replace(" ", ""), sendCodeCallback);
    }

    private void submitBind(String type) {
        ProgressHelper.getInstance().showProgress(this);
        // Spaces are stripped from the number, the code is trimmed, and the last channel's
        // business code is passed along.
        changeService.updateBindMobileNo(type, mobileEdit.getText().toString().replace(" ", ""),
                codeEdit.getText().toString().trim(), sessionJson, bindCallback, currentBizCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the resend timer after the base class has torn down.
        countDown.cancel();
    }
}
