/*
 * Collects a password and an SMS verification code so that a third-party login can create an
 * account bound to the phone number passed in. The third-party login is described by a
 * UnionLogonModel from the launching Intent. Watchers on both inputs enable the confirm button
 * only when each input holds text. Confirming validates the input and starts a create-and-bind
 * task with id 1001. The code button starts a send-code task with id 1002, and both tasks report
 * to onResult here. A successful bind opens the success page for a result, and its RESULT_OK is
 * handed back to this page's caller.
 */
package com.mivaro.mobile.login.unionLogin.ui;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.NetUtils;
import com.mivaro.mobile.login.LoginBaseActivity;
import com.mivaro.mobile.login.LoginEnvironment;
import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.ConnectionChecker;
import com.mivaro.mobile.login.ResourceStrings;
import com.mivaro.mobile.login.custom.OnStateChangeListener;
import com.mivaro.mobile.login.custom.SwitchButtonView;
import com.mivaro.mobile.login.custom.verificationCode.RegetCodeButton;
import com.mivaro.mobile.login.custom.verificationCode.SmsCodeObserver;
import com.mivaro.mobile.login.unionLogin.model.UnionLogonModel;
import com.mivaro.mobile.login.unionLogin.request.CreateAndBindTask;
import com.mivaro.mobile.login.unionLogin.request.SendVerifyCodeTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.view.DelImgView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 联合登录绑定手机页面
 *
 */
public class UnionLogonBindPhoneActivity2 extends LoginBaseActivity implements OnResultListener {

    /**
     *  第三方账户信息
     */
    private UnionLogonModel model;
    /**
     * 手机号
     */
    private String account;
    /**
     * 密码
     */
    private String password;
    /**
     * 验证码
     */
    private String verifyCode;
    /**
     * 密码输入框
     */
    EditText passwordInput;
    /**
     * 验证码输入框
     */
    private EditText checkCodeInput;
    /**
     * 获取验证码按钮
     */
    private RegetCodeButton getCodeButton;
    /**
     * 查看密码开关
     */
    private SwitchButtonView passwordSwitch;
    /**
     * 清空密码输入框
     */
    private DelImgView passwordClearButton;
    /**
     * 清空验证码输入框
     */
    private DelImgView codeClearButton;
    /**
     * 绑定按钮
     */
    private Button confirmButton;
    /**
     * 标识密码和验证码是否已输入
     */
    boolean hasPassword = false, hasCode = false;
    /**
     * 第三方类型参数
     */
    int platform = 0;

    /**
     * Observer built in initViews around the code input. It is registered there and unregistered
     * in onDestroy. Watching is switched on at start and again after each code is sent.
     */
    private SmsCodeObserver codeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up every view by id.
        setContentWithTitle(R.layout.activity_unionlogon_bindphone2, true);
        setActionVisible(false);
        setTitleTextRes(R.string.unionlogon_pagetitle_step1);
        initViews();
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        // Either extra may be absent. A null account is answered with a toast by
        // requestVerifyCode, and a null model leaves platform at 0 with the default bind icon.
        account = getIntent().getStringExtra("account");
        model = (UnionLogonModel) getIntent().getSerializableExtra("model");
        // 根据类型设置页面图标
        ImageView loginIcon = (ImageView) findViewById(R.id.unionlogon_icon);
        ImageView bindIcon = (ImageView) findViewById(R.id.unionlogon_bind_icon);
        // platform drives the statistics ids, the exit-dialog name and the page name.
        // AppWeixinProvider gives 0, AppQQProvider 1 and EppProvider 2, and any other provider
        // keeps the initial 0.
        if (model != null && model.providerType.equals("AppWeixinProvider")) {
            platform = 0;
            loginIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_wechat));
        } else if (model != null && model.providerType.equals("AppQQProvider")) {
            platform = 1;
            loginIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_qq));
        } else if (model != null && model.providerType.equals("EppProvider")) {
            platform = 2;
            loginIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_yfb));
            // The bind icon is swapped only for EppProvider and only when the environment reports
            // 2.
            if (LoginEnvironment.getInstance().getEnvironment() == 2) {
                bindIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_redbaby));
            }
        }
        // getPageName reads platform, so this must come after the provider branches above.
        getPageStatisticsData().setPageName(getPageName());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.layer4_yfb_pwd));

        checkCodeInput = (EditText) findViewById(R.id.check_code_input);
        checkCodeInput.addTextChangedListener(codeWatcher);

        getCodeButton = (RegetCodeButton) findViewById(R.id.get_phone_check_code_again);

        passwordInput = (EditText) findViewById(R.id.password);
        passwordInput.addTextChangedListener(passwordWatcher);

        passwordSwitch = (SwitchButtonView) findViewById(R.id.ll_login_password_show);

        codeClearButton = (DelImgView) findViewById(R.id.img_delete_verifycode);

        passwordClearButton = (DelImgView) findViewById(R.id.img_delete_password);

        confirmButton = (Button) findViewById(R.id.btn_ok);
        // Starts disabled because both inputs are empty; createActionView enables it once both
        // hold text.
        confirmButton.setEnabled(false);

        passwordClearButton.setOperEditText(passwordInput);
        codeClearButton.setOperEditText(checkCodeInput);

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsTools.setClickEvent("1030203");
                requestVerifyCode();
            }
        });

        // 默认开始倒计时
        getCodeButton.startCountdown();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndBind();
            }
        });

        passwordSwitch.bindEditText(passwordInput);
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Focus is logged only when ConnectionChecker.isConnected() returns false. Platform
                    // 0 uses the 1160xxx ids and every other platform the 1170xxx ids.
                    if (!ConnectionChecker.isConnected()) {
                        if (platform == 0) {
                            StatisticsTools.setClickEvent("1160503");
                        } else {
                            StatisticsTools.setClickEvent("1170903");
                        }
                    }
                }
            }
        });

        checkCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Same rule as the password field, but with the ...01 ids where the password
                    // field uses ...03.
                    if (!ConnectionChecker.isConnected()) {
                        if (platform == 0) {
                            StatisticsTools.setClickEvent("1160501");
                        } else {
                            StatisticsTools.setClickEvent("1170901");
                        }
                    }

                }

            }
        });

        passwordSwitch.setOnToggleListener(new OnStateChangeListener() {
            @Override
            public void onStateChanged(boolean checked) {
                if (checked) {
                    // Checked shows the password as plain text; unchecked masks it again.
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the text.
                passwordInput.setSelection(passwordInput.getText().length());
                if (platform == 0) {
                    StatisticsTools.setClickEvent("1160504");
                } else {
                    StatisticsTools.setClickEvent("1170904");
                }
            }
        });
        // The Handler binds to the main looper because initViews runs from onCreate.
        codeTimer = new SmsCodeObserver(new Handler(), this, checkCodeInput);
        codeTimer.register();
        codeTimer.setWatching(true);
    }

    /**
     * 监听密码变化
     */
    TextWatcher passwordWatcher = new TextWatcher() {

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
            // Empty text clears the flag, so deleting the whole password disables the button
            // again.
            if (!TextUtils.isEmpty(s.toString())) {
                hasPassword = true;
            } else {
                hasPassword = false;
            }
            // Re-evaluates the button after every edit, including text set by code rather than
            // typed.
            createActionView();

        }
    };
    /**
     * 监听验证码变化
     */
    TextWatcher codeWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Any non-empty code counts here; the four-character minimum is checked only when
            // confirming.
            if (!TextUtils.isEmpty(s.toString())) {
                hasCode = true;
            } else {
                hasCode = false;
            }
            createActionView();

        }
    };

    /**
     * 设置确认按钮状态
     */
    protected void createActionView() {
        // The button is enabled only when both flags are true. For example, a filled password with
        // an empty code leaves it disabled.
        if (hasCode && hasPassword) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }

    @Override
    protected boolean shouldInterceptBack() {
        // Returning true consumes the back press, so back alone does not close the page; the
        // dialog decides.
        showExitDialog();
        return true;
    }

    /**
     * Dialog提示
     */
    private void showExitDialog() {
        // Starts with the wx name so that a value outside 0–2 still has a name; in this class
        // platform is only set to 0, 1 or 2.
        String platformName = getResources().getString(R.string.union_logon_wechat);
        switch (platform) {
            case 0:
                platformName = getResources().getString(R.string.union_logon_wechat);
                break;
            case 1:
                platformName = getResources().getString(R.string.union_logon_qq);
                break;
            case 2:
                platformName = getResources().getString(R.string.union_logon_yfb);
                break;
        }
        // The exit button finishes the page; the continue button's listener does nothing, leaving
        // the user on the form.
        showConfirmDialog(null, ResourceStrings.getString(R.string.union_logon_back_alert, platformName), false,
                getText(R.string.app_menu_exit), R.color.white, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, getText(R.string.register_continue), R.color.login_tab_select_line, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
    }

    /**
     * 检查验证码和密码
     */
    final void validateAndBind() {
        // Stored in fields because bindAccount hands them to the task and onResult forwards
        // account and password to the success page.
        verifyCode = checkCodeInput.getText().toString();
        password = passwordInput.getText().toString();
        // The class matches a space, angle brackets, the full-width semicolon and curly single
        // quotes. find() rejects the password if any one of these occurs anywhere.
        Pattern pattern = Pattern.compile("[<>；‘’\\ ]");
        Matcher matcher = pattern.matcher(password);
        // Checks run in this order and stop at the first failure with a toast. The code must be
        // non-empty and at least 4 characters, with no upper limit. The password must be
        // non-empty, 6 to 20 characters inclusive, free of the characters above and accepted by
        // ResourceStrings.isPasswordValid. For example, "abc12" fails on length 5.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 4) {
            // For example, a code of "123" stops here even when the password is valid, because the
            // code is checked first.
            showToast(R.string.pls_input_correct_code);
            // Each failure returns before bindAccount, so no request is sent and no loading dialog
            // appears.
            return;
        } else if (TextUtils.isEmpty(password)) {
            showToast(R.string.sorry_password_cant_null);
            return;
        } else if (password.length() < 6 || password.length() > 20 || matcher.find() || !ResourceStrings.isPasswordValid(password)) {
            showToast(R.string.show_failer_pwd);
            return;
        }
        bindAccount();
    }

    /**
     * 创建账户并绑定
     */
    private void bindAccount() {
        // Without an active, connected network the task is never built and only a toast is shown.
        NetworkInfo activeNetwork = NetUtils.getActiveNetwork(this);
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            showToast(R.string.network_withoutnet);
            return;
        }
        // Uses the fields set by validateAndBind, so this must run after it.
        CreateAndBindTask task = new CreateAndBindTask(account, password, verifyCode, model);
        // onResult tells this reply from the send-code reply, which uses 1002, by this id.
        task.setId(1001);
        task.setOnResultListener(this);
        task.execute();
        // The dialog is hidden at the top of onResult for either task.
        showLoadingDialog();
        // Platforms 1 and 2 both log 1170905 here.
        if (platform == 0) {
            StatisticsTools.setClickEvent("1160505");
        } else {
            StatisticsTools.setClickEvent("1170905");
        }
    }

    /**
     * 请求获取短信验证码
     */
    final void requestVerifyCode() {
        // With no phone number the request is not sent and only a toast is shown.
        if (TextUtils.isEmpty(account)) {
            showToast(R.string.hotelbook_info_linker_phone_null_check);
        } else {
            SendVerifyCodeTask task = null;
            // Each provider maps to its own scene string. A null model or any other provider
            // leaves task null, so nothing is sent and no dialog opens.
            if (model != null && model.providerType.equals("AppWeixinProvider")) {
                task = new SendVerifyCodeTask(account, "REG_WEBCHAT", true);
            } else if (model != null && model.providerType.equals("AppQQProvider")) {
                task = new SendVerifyCodeTask(account, "REG_QQ", true);
            } else if (model != null && model.providerType.equals("EppProvider")) {
                task = new SendVerifyCodeTask(account, "REG_UNION_EPP", true);
            }
            if (task != null) {
                task.setId(1002);
                task.setOnResultListener(this);
                task.execute();
                showLoadingDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so RESULT_OK from any page launched here returns its
        // data to this page's caller and closes this page; other results leave it open.
        if (RESULT_OK == resultCode) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews created the observer.
        if (codeTimer != null) {
            codeTimer.unregister();
        }
    }

    @Override
    public String getPageName() {
        String pageName;
        // Any platform value other than 0–2 falls back to the wx page name.
        switch (platform) {
            case 0:
                pageName = getString(R.string.unionlogon_pagetitle_statistic_step2_wx);
                break;
            case 1:
                pageName = getString(R.string.unionlogon_pagetitle_statistic_step2_qq);
                break;
            case 2:
                pageName = getString(R.string.unionlogon_pagetitle_statistic_step2_yfb);
                break;
            default:
                pageName = getString(R.string.unionlogon_pagetitle_statistic_step2_wx);
                break;
        }
        return pageName;
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Hidden first, since both tasks showed the dialog right after executing.
        hideLoadingDialog();
        if (task.getId() == 1001) {
            if (result.isSuccess()) {
                // The success page gets account, password and model; it is started with request
                // code 3 and its result comes back through onActivityResult.
                Intent intent = new Intent(this, UnionLogonBindSuccessActivity.class);
                intent.putExtra("account", account);
                intent.putExtra("password", password);
                intent.putExtra("model", model);
                startActivityForResult(intent, 3);
            } else {
                // A failed bind carries its message as a String; an empty or null message shows
                // nothing.
                String error = (String) result.getData();
                if (!TextUtils.isEmpty(error)) {
                    showToast(error);
                }
            }
        } else if (task.getId() == 1002) {
            if (result.isSuccess()) {
                showToast(R.string.login_alreadySendVerificationCode);
                // A successful send restarts the countdown and turns the observer's watching back
                // on.
                getCodeButton.startCountdown();
                codeTimer.setWatching(true);
            } else {
                // A failed send carries a JSONObject, which showBindError turns into a message.
                JSONObject errorJson = (JSONObject) result.getData();
                showBindError(errorJson);
            }
        }
    }

    /**
     * 验证码请求错误码处理
     */
    private void showBindError(JSONObject errorJson) {
        // A null errorJson shows no message at all.
        if (errorJson != null) {
            // optString gives an empty string for a missing code, which matches no listed code and
            // falls to the last branch.
            String code = errorJson.optString("code");
            String msg = null;
            // Listed codes map to fixed strings; for example "06001" shows act_register_error_6.
            // Only E001_commerceExit is compared ignoring case.
            if ("1104".equals(code) || "1105".equals(code) || "1106".equals(code) || "1109".equals(code)) {
                msg = getString(R.string.act_register_error_5);
            } else if ("E001_commerceExit".equalsIgnoreCase(code)) {
                msg = getString(R.string.act_logon_error_5);
            } else if ("05002".equals(code) || "05003".equals(code) || "06002".equals(code) || "06003".equals(code)) {
                msg = getString(R.string.act_register_error_8);
            } else if ("05001".equals(code) || "06001".equals(code)) {
                msg = getString(R.string.act_register_error_6);
            } else if ("E4700051".equals(code) || "E006_cardNoNull".equals(code) || "E001001".equals(code)
                       || "E001002".equals(code) || "R0099".equals(code)) {
                msg = getString(R.string.act_register_error_25);
            } else {
                // Unknown codes use the reply's msg, and an empty msg falls back to
                // act_register_error_13, so this branch always yields text.
                msg = errorJson.optString("msg");
                if (TextUtils.isEmpty(msg)) {
                    msg = getString(R.string.act_register_error_13);
                }
            }

            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            }
        }

    }
}
