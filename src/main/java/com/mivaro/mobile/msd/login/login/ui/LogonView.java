package com.mivaro.mobile.msd.login.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.login.login.dao.LoginHistoryDao;
import com.mivaro.mobile.msd.login.login.model.LoginHistory;
import com.mivaro.mobile.msd.login.register.ui.Register1Activity;
import com.mivaro.mobile.msd.utils.ToastUtil;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * The logon form: account and password, the sign-in button and the way to register. The last
 * account used is filled in; a sign-in that succeeds is kept in the login history.
 */
public class LogonView implements View.OnClickListener, LoginListener {

    private static final int REQUEST_REGISTER = 0x101;

    private final Activity activity;
    private final View view;
    private final EditText accountInput;
    private final EditText passwordInput;
    private LogonViewListener listener;
    private int source;
    private String from;

    public LogonView(Activity activity, ImageLoader imageLoader) {
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.host_logon_view, null);
        accountInput = (EditText) view.findViewById(R.id.logon_account);
        passwordInput = (EditText) view.findViewById(R.id.logon_password);
        Button logonButton = (Button) view.findViewById(R.id.logon_button);
        TextView registerText = (TextView) view.findViewById(R.id.logon_register);
        logonButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
    }

    public View getView() {
        return view;
    }

    public EditText getAccountInput() {
        return accountInput;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setListener(LogonViewListener listener) {
        this.listener = listener;
    }

    /** Fills in the last account signed in with, when the field is still empty. */
    public void refresh() {
        if (TextUtils.isEmpty(accountInput.getText())) {
            LoginHistory last = new LoginHistoryDao().getLastLoginHistory();
            String account = last != null ? last.getUserName()
                    : SuningEBuyConfig.getInstance().getPreferencesVal("logonAccount", "");
            accountInput.setText(account);
        }
    }

    public void showRegister() {
        activity.startActivityForResult(new Intent(activity, Register1Activity.class), REQUEST_REGISTER);
    }

    /** A registration that went through fills in its account. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_REGISTER && resultCode == Activity.RESULT_OK && data != null) {
            String account = data.getStringExtra("account");
            if (!TextUtils.isEmpty(account)) {
                accountInput.setText(account);
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logon_register) {
            showRegister();
            return;
        }
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showMessage(activity, activity.getString(R.string.account_isblank));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showMessage(activity, activity.getString(R.string.input_psw));
            return;
        }
        Login login = new Login(activity);
        login.setSource(source);
        login.setFrom(from);
        login.setLoginListener(this);
        login.login(account, password, UUID.randomUUID().toString(), null);
    }

    @Override
    public void onLoginSuccess() {
        String account = accountInput.getText().toString().trim();
        SuningEBuyConfig.getInstance().putPreferencesVal("logonAccount", account);
        LoginHistoryDao dao = new LoginHistoryDao();
        LoginHistory history = dao.queryByUserName(account);
        String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        if (history == null) {
            history = new LoginHistory();
            history.setUserName(account);
            history.setPassword("");
            history.setDate(now);
            dao.insertLoginHistory(history);
        } else {
            history.setDate(now);
            dao.updateLoginHistory(history);
        }
        if (listener != null) {
            listener.onLogonSuccess();
        }
    }

    @Override
    public void onLoginFailed(String errorMessage) {
        ToastUtil.showMessage(activity, TextUtils.isEmpty(errorMessage)
                ? activity.getString(R.string.register_wrong_mobile_pass) : errorMessage);
    }
}
