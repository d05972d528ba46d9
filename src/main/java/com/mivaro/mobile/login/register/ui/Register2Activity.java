package com.mivaro.mobile.login.register.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.login.LoginBaseActivity;
import com.mivaro.mobile.login.PasswordValidator;
import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.ResourceStrings;
import com.mivaro.mobile.login.custom.SwitchButtonView;
import com.mivaro.mobile.login.custom.verificationCode.RegetCodeButton;
import com.mivaro.mobile.login.register.request.RegisterSubmitTask;
import com.mivaro.mobile.login.register.request.RegisterTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.view.DelImgView;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * 注册第二步：填写短信验证码并设置密码。
 * Register1Activity sends the first code and passes the number as "mAccount", plus the picture
 * code or slide token ("code") and its "uuid" when verification was asked for. On success the
 * number, the password and the coupon ticket go back to the caller with RESULT_OK.
 */
public class Register2Activity extends LoginBaseActivity {

    private static final int TASK_RESEND = 201;
    private static final int TASK_SUBMIT = 202;
    private static final String SCENE = "REG_NORMAL_EPP";

    private String account;
    private String verifyCode;
    private String uuid;

    private EditText codeInput;
    private EditText passwordInput;
    private RegetCodeButton regetButton;
    private Button submitButton;

    boolean codeFilled = false;
    boolean passwordFilled = false;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle(R.layout.activity_register2_login, true);
        setActionVisible(false);
        setTitleTextRes(R.string.register_set_password);
        account = getIntent().getStringExtra("mAccount");
        verifyCode = getIntent().getStringExtra("code");
        uuid = getIntent().getStringExtra("uuid");
        initViews();
        getPageStatisticsData().setPageName(getPageName());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.layer4_register_pwd));
    }

    @Override
    public String getPageName() {
        return getString(R.string.page_register_statistic_step2);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.code_sent_notice_tv)).setText(
                getString(R.string.register_verify_code_sended_notice, account));
        codeInput = (EditText) findViewById(R.id.check_code_input);
        passwordInput = (EditText) findViewById(R.id.password);
        ((DelImgView) findViewById(R.id.img_delete_verifycode)).setOperEditText(codeInput);
        ((DelImgView) findViewById(R.id.img_delete_password)).setOperEditText(passwordInput);
        ((SwitchButtonView) findViewById(R.id.ll_login_password_show)).bindEditText(passwordInput);
        submitButton = (Button) findViewById(R.id.btn_ok);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(v -> {
            StatisticsTools.setClickEvent("1150301");
            submit();
        });
        regetButton = (RegetCodeButton) findViewById(R.id.get_phone_check_code_again);
        regetButton.setOnClickListener(v -> {
            StatisticsTools.setClickEvent("1150303");
            RegisterTask task = new RegisterTask(account, SCENE, true, verifyCode, uuid);
            task.setId(TASK_RESEND);
            executeNetTask(task);
        });
        // The first code went out from step one, so the countdown runs at once.
        regetButton.startCountdown();
        codeInput.addTextChangedListener(new FilledWatcher(true));
        passwordInput.addTextChangedListener(new FilledWatcher(false));
    }

    /**
     * Marks the code or the password as filled and updates the submit button.
     */
    private final class FilledWatcher implements TextWatcher {
        private final boolean code;

        FilledWatcher(boolean code) {
            this.code = code;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (code) {
                codeFilled = !TextUtils.isEmpty(s.toString());
            } else {
                passwordFilled = !TextUtils.isEmpty(s.toString());
            }
            submitButton.setEnabled(codeFilled && passwordFilled);
        }
    }

    /**
     * Same rules as the password page: 6 to 20 characters, none of the forbidden ones, not too
     * simple, and at least two kinds of character.
     */
    final void submit() {
        String code = codeInput.getText().toString().trim();
        password = passwordInput.getText().toString();
        Pattern forbidden = Pattern.compile("[<>\uff1b;\u2018\u2019\\ ]");
        if (code.length() < 4) {
            showToast(R.string.pls_input_correct_code);
        } else if (TextUtils.isEmpty(password)) {
            showToast(R.string.sorry_password_cant_null);
        } else if (!TextUtils.isEmpty(PasswordValidator.getErrorMessage(password))) {
            showToast(PasswordValidator.getErrorMessage(password));
        } else if (password.length() < 6 || password.length() > 20 || forbidden.matcher(password).find()
                || !ResourceStrings.isPasswordValid(password)) {
            showToast(R.string.show_failer_pwd);
        } else {
            RegisterSubmitTask task;
            if (!TextUtils.isEmpty(verifyCode) && !TextUtils.isEmpty(uuid)) {
                task = new RegisterSubmitTask(account, password, code, SCENE, verifyCode, uuid);
            } else {
                task = new RegisterSubmitTask(account, password, code, SCENE);
            }
            task.setId(TASK_SUBMIT);
            executeNetTask(task);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        if (task.getId() == TASK_RESEND) {
            if (result.isSuccess()) {
                showToast(R.string.login_alreadySendVerificationCode);
                regetButton.startCountdown();
            } else if (result.getErrorCode() == 2) {
                showToast(R.string.login_network_error);
            } else if (!TextUtils.isEmpty(result.getErrorMessage())) {
                showToast(result.getErrorMessage());
            } else {
                showToast(R.string.act_register_error_13);
            }
        } else if (task.getId() == TASK_SUBMIT) {
            if (result.isSuccess()) {
                Map<String, String> data = (Map<String, String>) result.getData();
                showToast(R.string.register_success_toast);
                Intent intent = new Intent();
                intent.putExtra("account", account);
                intent.putExtra("password", password);
                intent.putExtra("couponTicket", data == null ? "" : data.get("couponTicket"));
                setResult(RESULT_OK, intent);
                finish();
            } else if (result.getErrorCode() == 2) {
                showToast(R.string.login_network_error);
            } else {
                Object message = result.getData();
                showToast(message instanceof String && !TextUtils.isEmpty((String) message)
                        ? (String) message : getString(R.string.act_register_error_13));
            }
        }
    }

    /**
     * Leaving asks first, since the code that was sent cannot be used again.
     */
    @Override
    protected boolean shouldInterceptBack() {
        showConfirmDialog(null, getText(R.string.register_exit_alert_content), false,
                getText(R.string.app_menu_exit), R.color.white, v -> finish(),
                getText(R.string.register_continue), R.color.login_tab_select_line, v -> {
                });
        return true;
    }
}
