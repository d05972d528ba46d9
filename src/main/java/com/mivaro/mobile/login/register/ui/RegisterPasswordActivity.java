/*
 * Second step of SMS registration: the user sets a password, which is sent with the access token
 * and public key received from the calling screen, and the new token is handed back as the
 * activity result. onCreate reads the intent extras before building the views, because the notice
 * text in initViews is masked from the phone extra. A text watcher and the agreement checkbox each
 * set one flag and call updateSubmitButton, which enables submit only when both flags are true. A
 * submit click validates the password locally, then runs a network task whose reply arrives in
 * onJsonResult, matched by requestCode.
 */
package com.mivaro.mobile.login.register.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.statistics.BPSTools;
import com.mivaro.mobile.login.LoginBaseActivity;
import com.mivaro.mobile.login.LoginEnvironment;
import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.custom.OnStateChangeListener;
import com.mivaro.mobile.login.custom.SwitchButtonView;
import com.mivaro.mobile.login.ConnectionChecker;
import com.mivaro.mobile.login.PasswordValidator;
import com.mivaro.mobile.login.ResourceStrings;
import com.mivaro.mobile.login.register.request.CreatePasswordTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.view.DelImgView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信注册：设置密码
 */

public class RegisterPasswordActivity extends LoginBaseActivity {


    private TextView ruleTextView;
    private CheckBox ruleCheckBox;
    private Button submitButton;
    private DelImgView clearImage;
    /**
     * Task id set on the create-password request; onJsonResult ignores replies carrying any other
     * id.
     */
    private final int requestCode = 102;
    private SwitchButtonView passwordToggle;
    private String phone;
    EditText passwordInput;
    /**
     * Read from the extras and passed unchanged into the create-password task; the token in the
     * reply goes only into the result intent.
     */
    private String accessToken;
    private String password;
    private String publicKey;
    boolean passwordFilled = false;
    /**
     * Starts true, so submit depends only on passwordFilled until the user unticks the agreement
     * checkbox.
     */
    boolean ruleAccepted = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle(R.layout.activity_register_password, true);
        setActionVisible(false);
        setTitleTextRes(R.string.login_register_set_password);
        // Must run before initViews, which builds the masked phone from the phone extra.
        readIntentExtras();
        initViews();
        getPageStatisticsData().setPageName(getPageName());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.layer4_sms_register_pwd));

    }

    @Override
    public String getPageName() {
        return getString(R.string.page_register_statistic_step2);
    }

    private void readIntentExtras() {
        phone = getIntent().getStringExtra("phone");
        // The extra key is spelled acessToken here and in the result intent built in onJsonResult;
        // callers must use the same spelling.
        accessToken = getIntent().getStringExtra("acessToken");
        publicKey = getIntent().getStringExtra("publicKey");
    }

    CompoundButton.OnCheckedChangeListener ruleCheckListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
            if (isChecked) {
                ruleAccepted = true;
                StatisticsTools.setClickEvent("1150205");
            } else {
                // Unticking shows a reminder toast and disables submit through updateSubmitButton.
                showToast(R.string.register_please_read_protocol);
                ruleAccepted = false;
            }
            updateSubmitButton();
        }
    };

    TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text, even one space, counts as filled; format rules are checked only
            // on submit.
            String content = s.toString();
            if (!TextUtils.isEmpty(content)) {
                passwordFilled = true;
            } else {
                passwordFilled = false;
            }
            updateSubmitButton();
        }
    };

    private String maskedPhone;

    private void initViews() {
        // Keeps the first three characters and those from index 9 on, so an 11-digit number like
        // 13812345678 becomes 138******78; a null phone or one of 9 or fewer characters leaves
        // maskedPhone null.
        if (!TextUtils.isEmpty(phone) && phone.length() > 9) {
            StringBuilder phoneSB = new StringBuilder();
            phoneSB.append(phone.substring(0, 3));
            phoneSB.append("******");
            phoneSB.append(phone.substring(9, phone.length()));
            maskedPhone = phoneSB.toString();
        }
        // This local named phone shadows the phone field for the rest of the method, so the
        // masking above must come first.
        TextView phone = ((TextView) findViewById(R.id.code_sent_notice_tv));
        phone.setText(getString(R.string.login_register_set_password_hint, maskedPhone));

        passwordInput = (EditText) findViewById(R.id.password);
        passwordInput.addTextChangedListener(passwordWatcher);
        clearImage = (DelImgView) findViewById(R.id.img_delete);
        clearImage.setOperEditText(passwordInput);

        ruleCheckBox = (CheckBox) findViewById(R.id.rule_checkbox);
        ruleTextView = (TextView) findViewById(R.id.linksuning);

        ruleCheckBox.setOnCheckedChangeListener(ruleCheckListener);
        // The helper is not kept; its constructor fills ruleTextView with the clickable agreement
        // links, whose spans hold the reference.
        new RuleLinkHelper(this, ruleTextView);

        submitButton = (Button) findViewById(R.id.btn_ok);
        // Starts disabled; only updateSubmitButton turns it on.
        submitButton.setEnabled(false);

        passwordToggle = (SwitchButtonView) findViewById(R.id.ll_login_password_show);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                StatisticsTools.setClickEvent("1040308");
                submitPassword();
            }
        });

        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Logs the event only when focus is gained and ConnectionChecker.isConnected() returns
                // false.
                if (hasFocus && !ConnectionChecker.isConnected()) {
                    StatisticsTools.setClickEvent("1040311");
                }
            }
        });
        // 切换密码明文/暗文
        passwordToggle.setOnToggleListener(new OnStateChangeListener() {
            @Override
            public void onStateChanged(boolean on) {
                if (on) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                passwordInput.setSelection(passwordInput.getText().length());
                StatisticsTools.setClickEvent("1150302");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Called from both the checkbox listener and the text watcher, so the button always reflects
     * the latest pair of flags.
     */
    protected void updateSubmitButton() {
        if (ruleAccepted && passwordFilled) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * 提交注册
     */
    final void submitPassword() {
        // Checks run in order and only the first failing one shows a toast: empty text, a
        // PasswordValidator message, length outside 6 to 20 or any filtered character, then
        // ResourceStrings.isPasswordValid. For example a 5-character password with no validator
        // message fails the length check.
        password = passwordInput.getText().toString();
        // Forbidden character class: angle brackets, ASCII and full-width semicolons, curly single
        // quotes and the escaped space.
        String filterStr = "[<>\uff1b;\u2018\u2019\\ ]";
        Pattern p = Pattern.compile(filterStr);
        Matcher m = p.matcher(password);
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.sorry_password_cant_null);
        } else if (!TextUtils.isEmpty(PasswordValidator.getErrorMessage(password))) {
            showToast((CharSequence) PasswordValidator.getErrorMessage(password));
        } else if (password.length() < 6 || password.length() > 20 || m.find()) {
            showToast(R.string.show_failer_pwd);
        } else if (ResourceStrings.isPasswordValid(password)) {
            BPSTools.start(this, getResources().getString(R.string.statistic_bp_sms_register));
            // Recorded so onJsonResult can report how long the request took; it stays 0 if no
            // request was sent.
            startTime = System.currentTimeMillis();
            CreatePasswordTask task = new CreatePasswordTask(accessToken, password, publicKey);
            task.setId(requestCode);
            executeNetTask(task);
        } else {
            showToast(R.string.show_failer_pwd);
        }
    }

    private long startTime;

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        int taskId = task.getId();
        if (taskId == requestCode) {
            // On success the reply data is the new token, returned with the phone to the caller as
            // RESULT_OK before the activity finishes.
            if (result.isSuccess()) {
                String acessToken = (String) result.getData();
                Intent intent = new Intent();
                intent.putExtra("phone", phone);
                intent.putExtra("acessToken", acessToken);
                setResult(Activity.RESULT_OK, intent);
                finish();

                // Measured from the submit moment: sent at 1000 ms and answered at 1800 ms reports
                // 800 ms.
                if (startTime != 0) {
                    long loadingTime = System.currentTimeMillis() - startTime;
                    BPSTools.success(this, getString(R.string.statistic_bp_sms_register), loadingTime);
                }
            } else {
                // Error code 2 only shows the network error toast; other failures show the server
                // message when present and report a failure to the statistics tool with the
                // create-password endpoint.
                if (result.getErrorCode() == 2) {
                    showToast(R.string.login_network_error);
                } else {
                    String errorMsg = (String) result.getData();
                    if (!TextUtils.isEmpty(errorMsg))
                        showToast((CharSequence) errorMsg);
                    BPSTools.fail(LoginEnvironment.getApplication(), ResourceStrings.getString(R.string.statistic_bp_sms_register), SuningUrl.REG_SUNING_COM
                            + "smsLogin/createAndSetPwd.do", "2", ResourceStrings.getString(R.string.login_network_error));

                }
            }
        }
    }

    @Override
    protected boolean shouldInterceptBack() {
        // Logs a click and opens the exit confirmation, whose exit button finishes the activity.
        StatisticsTools.setClickEvent("1030301");
        showExitDialog();
        return true;
    }


    private void showExitDialog() {
        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        // The continue button's listener does nothing, leaving the user on this step.
        View.OnClickListener leftListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        // The null title and false flag go straight to the base class dialog; exit uses white text
        // and continue uses the tab line colour.
        showConfirmDialog(null, getText(R.string.register_exit_alert_content), false, getText(R.string.app_menu_exit), R.color.white, rightListener, getText(R.string.register_continue),
                R.color.login_tab_select_line, leftListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
