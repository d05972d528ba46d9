/*
 * Screen where a user who arrived through a third-party login binds an existing account by
 * entering a phone number and password. onCreate calls isActionMarkVisible, which reads the
 * "account" and "model" extras, derives loginType and wires the views. The two TextWatchers enable
 * the login button only while both fields hold text. onClick validates the phone number, checks
 * the network and starts CheckAndBindTask with id 1001. onResult then opens a success screen for
 * result, or shows an error through handleLogonError, and onActivityResult passes RESULT_OK back
 * up and finishes. The shared loginType picks the statistics codes, the page name, the back-alert
 * wording and the success screen.
 */
package com.mivaro.mobile.login.unionLogin.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.NetUtils;
import com.mivaro.mobile.login.LoginBaseActivity;
import com.mivaro.mobile.login.LoginNavigator;
import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.custom.OnStateChangeListener;
import com.mivaro.mobile.login.custom.SwitchButtonView;
import com.mivaro.mobile.login.ConnectionChecker;
import com.mivaro.mobile.login.ResourceStrings;
import com.mivaro.mobile.login.unionLogin.model.UnionLogonModel;
import com.mivaro.mobile.login.unionLogin.request.CheckAndBindTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.view.DelImgView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class UnionLogonBindEbuyAccountActivity extends LoginBaseActivity implements View.OnClickListener, SuningNetTask.OnResultListener {
    private EditText accountEdit;
    EditText passwordEdit;
    private DelImgView deleteAccountView;
    private DelImgView deletePasswordView;
    private Button loginButton;
    private TextView forgetPasswordView;
    private String account;
    private String password;
    private SwitchButtonView passwordSwitch;
    /**
     * Set by the watchers from the raw text, so a field holding only spaces counts as filled.
     * onClick trims before validating.
     */
    boolean accountFilled = false;
    boolean passwordFilled = false;
    /**
     * Stays at its default 0, which equals UNION_LOGON_WX, unless isActionMarkVisible maps
     * providerType to QQ or YFB.
     */
    int loginType;
    /**
     * Taken from the "model" extra, handed to CheckAndBindTask, and put into the success screen's
     * intent.
     */
    private UnionLogonModel logonModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle(R.layout.activity_unionlogon_bind_ebuy_account, true);
        setActionVisible(false);
        setTitleTextRes(R.string.unionlogon_pagetitle_step3);
        // Must run before getPageName on the next line, because getPageName switches on the
        // loginType set here.
        isActionMarkVisible();
        getPageStatisticsData().setPageName(getPageName());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.layer4_yfb_account));

    }

    private void isActionMarkVisible() {
        account = getIntent().getStringExtra("account");
        logonModel = (UnionLogonModel) getIntent().getSerializableExtra("model");
        // A null model, or any other providerType (fromZFB included), matches none of these
        // branches and leaves loginType at 0, so the rest of the screen behaves as for WX.
        if (logonModel != null && (logonModel.providerType).equals(UnionLogonModel.fromWX)) {
            loginType = UnionLogonModel.UNION_LOGON_WX;
        } else if (logonModel != null && (logonModel.providerType).equals(UnionLogonModel.fromQQ)) {
            loginType = UnionLogonModel.UNION_LOGON_QQ;
        } else if (logonModel != null && (logonModel.providerType).equals(UnionLogonModel.fromYFB)) {
            loginType = UnionLogonModel.UNION_LOGON_YFB;
        }
        accountEdit = (EditText) findViewById(R.id.account);
        passwordEdit = (EditText) findViewById(R.id.password);
        // The watchers are attached before the prefill below, so setText fires accountWatcher and
        // marks a prefilled account as filled.
        accountEdit.addTextChangedListener(accountWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        deleteAccountView = (DelImgView) findViewById(R.id.img_delete_account);
        deletePasswordView = (DelImgView) findViewById(R.id.img_delete_password);
        loginButton = (Button) findViewById(R.id.btn_logon);
        deleteAccountView.setOperEditText(accountEdit);
        deletePasswordView.setOperEditText(passwordEdit);
        loginButton.setOnClickListener(this);
        // Starts disabled. Only createActionView turns it on, once both fields are non-empty.
        loginButton.setEnabled(false);
        forgetPasswordView = (TextView) findViewById(R.id.tv_forgetPassword);
        forgetPasswordView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        forgetPasswordView.setOnClickListener(this);
        // With a known account, the field is filled and focus jumps to the password so the user
        // types only that.
        if (!TextUtils.isEmpty(account)) {
            accountEdit.setText(account);
            passwordEdit.requestFocus();

        }
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus statistics are recorded only while ConnectionChecker reports a connection. WeChat and
                // every other provider use separate event codes.
                if (hasFocus && ConnectionChecker.isConnected()) {
                    if (loginType == UnionLogonModel.UNION_LOGON_WX) {
                        StatisticsTools.setClickEvent("1160602");
                    } else {
                        StatisticsTools.setClickEvent("1171002");
                    }
                }
            }
        });
        accountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && ConnectionChecker.isConnected()) {
                    if (loginType == UnionLogonModel.UNION_LOGON_WX) {
                        StatisticsTools.setClickEvent("1160601");
                    } else {
                        StatisticsTools.setClickEvent("1171001");
                    }
                }
            }
        });
        passwordSwitch = (SwitchButtonView) findViewById(R.id.ll_login_password_show);
        // When the switch is on, the password shows as plain text; when it is off, it is masked
        // again.
        passwordSwitch.setOnToggleListener(new OnStateChangeListener() {
            @Override
            public void onStateChanged(boolean switchState) {
                if (switchState) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end of the text after the transformation changes.
                passwordEdit.setSelection(passwordEdit.getText().length());
            }
        });
    }

    /**
     * Offers to open the given page. The confirm button passes url to openUrl, and the cancel
     * listener does nothing itself.
     */
    private void showErrorDialog(final String url) {

        showConfirmDialog(null, getText(R.string.logon_fail_dialog_content_hint), false,
                getText(R.string.app_dialog_cancel), R.color.white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, getText(R.string.logon_fail_dialog_confirmbtn_hint), R.color.login_tab_select_line, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openUrl(url);
                    }
                });
    }

    private void openUrl(String url) {
        LoginNavigator navigator = new LoginNavigator(this);
        navigator.openBackgroundPage(url);
    }

    // 登录按钮的激活
    protected void createActionView() {
        // Called by both watchers after every edit. For example, account "1" with an empty
        // password keeps the button disabled until a password character is typed.
        if (accountFilled && passwordFilled) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    TextWatcher accountWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable edt) {
            // Re-evaluated on each change so that clearing the field disables the button again.
            if (!TextUtils.isEmpty(edt.toString()))
                accountFilled = true;
            else
                accountFilled = false;
            createActionView();
        }
    };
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
        public void afterTextChanged(Editable edt) {
            if (!TextUtils.isEmpty(edt.toString()))
                passwordFilled = true;
            else
                passwordFilled = false;
            createActionView();
        }
    };

    @Override
    public void onClick(View v) {
        // Handles both the login button and the forgot-password link. Any other view is ignored.
        if (v.equals(loginButton)) {
            account = accountEdit.getText().toString().trim();
            password = passwordEdit.getText().toString().trim();
                /* 验证手机号码：必须为11位数字，且以1开头 */
            Pattern phonePattern = Pattern.compile("^1\\d{10}$");
            Matcher phoneMatcher = phonePattern.matcher(account);
            // The empty check comes first so an empty account gets its own prompt instead of the
            // invalid-number toast.
            if (TextUtils.isEmpty(account)) {
                showToast(R.string.please_enter_email_or_tel);
            } else if (!phoneMatcher.matches()) {
                showToast(R.string.register_right_phone_number);
            } else {
                NetworkInfo networkInfo = NetUtils.getActiveNetwork(this);
                // Requires an active network that is also connected. Otherwise no statistics event
                // is sent and no request starts.
                if (networkInfo == null || !networkInfo.isConnected()) {
                    showToast(R.string.network_withoutnet);
                } else {
                    if (loginType == UnionLogonModel.UNION_LOGON_WX) {
                        StatisticsTools.setClickEvent("1160603");
                    } else {
                        StatisticsTools.setClickEvent("1171003");
                    }
                    CheckAndBindTask checkAndBindTask = new CheckAndBindTask(account, password, logonModel);
                    // onResult uses this id to recognise the reply.
                    checkAndBindTask.setId(1001);
                    checkAndBindTask.setOnResultListener(this);
                    checkAndBindTask.execute();
                    // The loading dialog is hidden again in onResult when task 1001 reports back.
                    showLoadingDialog();

                }
            }

        } else if (v.equals(forgetPasswordView)) {
            NetworkInfo networkInfo = NetUtils.getActiveNetwork(this);
            // Unlike the login path, this only requires some active network info, without checking
            // isConnected.
            if (networkInfo != null) {
                if (loginType == UnionLogonModel.UNION_LOGON_WX) {
                    StatisticsTools.setClickEvent("1160604");
                } else {
                    StatisticsTools.setClickEvent("1171004");
                }
                String url = SuningUrl.AQ_SUNING_COM + "asc/wap/forgetpsw/show_1.do";

                LoginNavigator navigator = new LoginNavigator(this);
                navigator.openBackgroundPage(url);
            } else {
                showToast(R.string.network_withoutnet);
            }
        }
    }

    @Override
    protected boolean shouldInterceptBack() {
        // Returning true claims the back press. The screen closes only if the user picks exit in
        // the alert, whose listener calls finish.
        showBackAlert();
        return true;
    }

    private void showBackAlert() {
        String platForm = getResources().getString(R.string.union_logon_wechat);
        // Only 0, 1 and 2 are handled. Any other loginType keeps the WX wording set just above.
        switch (loginType) {
            case 0:
                platForm = getResources().getString(R.string.union_logon_wechat);
                break;
            case 1:
                platForm = getResources().getString(R.string.union_logon_qq);
                break;
            case 2:
                platForm = getResources().getString(R.string.union_logon_yfb);
                break;
        }
        showConfirmDialog(null, ResourceStrings.getString(R.string.union_logon_back_alert, platForm), false,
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The success screen opened with request code 3 ends here. RESULT_OK relays its data to
        // this screen's caller and closes this one; any other result leaves the user on this form.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public String getPageName() {
        // The default label shares the WX title, so an unmapped loginType reports as WX.
        switch (loginType) {
            case 0:
            default:
                return getString(R.string.unionlogon_pagetitle_statistic_step3_wx);
            case 1:
                return getString(R.string.unionlogon_pagetitle_statistic_step3_qq);
            case 2:
                return getString(R.string.unionlogon_pagetitle_statistic_step3_yfb);
        }
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Results from any task id other than 1001 are ignored.
        if (task.getId() == 1001) {
            hideLoadingDialog();
            if (result.isSuccess()) {
                Intent intent;
                // YFB logins open their own success screen; QQ, WX and unmapped types share
                // UnionLogonBindSuccessActivity. The trimmed account and password and the model
                // are forwarded.
                if (loginType == UnionLogonModel.UNION_LOGON_YFB) {
                    intent = new Intent(UnionLogonBindEbuyAccountActivity.this, UnionLogonBindYFBSuccessActivity.class);
                } else {
                    intent = new Intent(UnionLogonBindEbuyAccountActivity.this, UnionLogonBindSuccessActivity.class);
                }
                intent.putExtra("account", account);
                intent.putExtra("password", password);
                intent.putExtra("model", logonModel);
                startActivityForResult(intent, 3);
            } else {
                // On failure the data is cast to JSONObject. A null body only hides the loading
                // dialog and shows no message.
                JSONObject response = (JSONObject) result.getData();
                if (response != null) {
                    handleLogonError(response);
                }
            }
        }
    }

    /**
     * 处理登录错误
     */
    private void handleLogonError(JSONObject errorObj) {
        String errorMsg;
        // optString yields "" for a missing code, which matches no branch and falls to the final
        // else.
        final String code = errorObj.optString("code");
        // Here msg carries the account name, which is appended to the unlock page URL shown
        // through showErrorDialog. An empty name shows nothing, and the return skips the toast in
        // both cases.
        if ("lockedBySelf".equals(code)) {
            final String accountName = errorObj.optString("msg");
            if (!TextUtils.isEmpty(accountName)) {
                final String url = SuningUrl.AQ_SUNING_COM + "asc/wap/lockaccount/show_1.do?loginName=" + accountName;
                showErrorDialog(url);
            }
            return;
        } else if ("srsapp1012".equals(code)) {
            errorMsg = ResourceStrings.getString(R.string.act_register_error_34);
        } else if ("srsapp1013".equals(code)) {
            errorMsg = ResourceStrings.getString(R.string.act_register_error_35);
        } else if ("srsapp1015".equals(code) || "E4700A39".equals(code)) {
            errorMsg = ResourceStrings.getString(R.string.act_logon_error_19);
        } else if ("srsapp1016".equals(code) || "srsapp1017".equals(code)) {
            errorMsg = ResourceStrings.getString(R.string.network_parser_error);
        } else if ("EI9999".equals(code)) {
            errorMsg = ResourceStrings.getString(R.string.act_register_error_25);
        } else if ("E4700443".equals(code)) {
            errorMsg = ResourceStrings.getString(R.string.act_logon_error_14);
        } else if ("E4700A42".equals(code) || "E4700N39".equals(code) || "E4700N40".equals(code) || "E4700N41".equals(code)) {
            errorMsg = ResourceStrings.getString(R.string.act_logon_error_24);
        } else {
            // For unlisted codes the server's msg is shown as-is, falling back to a generic string
            // when it is empty.
            errorMsg = errorObj.optString("msg");
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = ResourceStrings.getString(R.string.act_register_error_13);
            }
        }
        showToast(errorMsg);
    }

}
