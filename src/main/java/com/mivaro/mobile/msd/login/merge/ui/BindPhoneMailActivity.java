/*
 * Runs one verification-code round for binding a phone number or a mail address. The launching
 * intent fixes the mode, the prefilled account and the two step identifiers. requestCode asks for
 * a code to be sent, and submitVerify sends the typed code back. Both paths pick a sender by
 * verifyType: an empty value means the general login sender with the account placed in the phone
 * or mail slot. Every sender gets the shared handler. A CountDownHelper built on that same handler
 * and the code field is started in onCreate and stopped in onDestroy.
 */
package com.mivaro.mobile.msd.login.merge.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.dl.ebuy.view.DelImgView;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.login.merge.sender.MailBindSender;
import com.mivaro.mobile.msd.login.merge.sender.SNLoginSender;
import com.mivaro.mobile.msd.myebuy.myepay.sender.PhoneBindCodeSender;
import com.mivaro.mobile.msd.myebuy.myepay.sender.PhoneBindVerifySender;
import com.mivaro.mobile.msd.utils.CountDownHelper;
import com.mivaro.mobile.msd.view.RegetCodeButton;

import java.util.regex.Pattern;

/**
 * 绑定手机、邮箱
 * 
 */
public class BindPhoneMailActivity extends BaseFragmentActivity {
    EditText accountInput;
    Button submitButton;
    RegetCodeButton regetButton;
    /**
     * Defaults to true and is replaced from the "isPhone" extra; it selects the toasts, tips and
     * titles, and which sender slot holds the account.
     */
    boolean isPhone = true;
    TextView noticeView;
    private EditText codeInput;
    private TextView tipView;
    private Handler handler = new BindPhoneMailHandler(this);
    String getCodeStep;// 获取验证码标识
    String verifyCodeStep;// 验证验证码标识
    String account;// 传进来的帐号(手机、邮箱)
    private String verifyType;
    private DelImgView clearAccountView;
    private DelImgView clearCodeView;
    /**
     * Must be non-empty before submitVerify sends anything; the bind-specific senders get it as
     * their first argument alongside the typed code.
     */
    String receivedCode;// 收到的验证码
    /**
     * Stays -1 when the "reqCode" extra is absent; only the value 1013 changes behaviour here, by
     * choosing the alternate phone tip.
     */
    private int reqCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_mail);
        setIsUseSatelliteMenu(false);
        setPageTitle(R.string.app_name);

        initViews();
        backToLastPage(this, true);
        smsObserver = new CountDownHelper(handler, this, codeInput);
        smsObserver.start();
    }

    private void initViews() {
        accountInput = (EditText) findViewById(R.id.phone_input);
        codeInput = (EditText) findViewById(R.id.code_input);
        regetButton = (RegetCodeButton) findViewById(R.id.code_button);
        submitButton = (Button) findViewById(R.id.submit_button);
        tipView = (TextView) findViewById(R.id.bind_tip);
        noticeView = (TextView) this.findViewById(R.id.notice_textview);

        clearAccountView = (DelImgView) findViewById(R.id.del_account);
        clearCodeView = (DelImgView) findViewById(R.id.del_verification);
        clearAccountView.setOperEditText(accountInput);
        clearCodeView.setOperEditText(codeInput);

        regetButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);

        // The step strings are passed through unchanged to the senders, so a caller that omits
        // them sends null steps.
        isPhone = getIntent().getBooleanExtra("isPhone", true);
        account = getIntent().getStringExtra("account");
        getCodeStep = getIntent().getStringExtra("stepGetCode");
        verifyCodeStep = getIntent().getStringExtra("stepVerifyCode");
        verifyType = getIntent().getStringExtra("verifyType");
        reqCode = getIntent().getIntExtra("reqCode", -1);

        // A prefilled account is shown and locked. It also turns off the phone format check in
        // requestCode, which tests the field this.account rather than the typed text.
        if (!TextUtils.isEmpty(account)) {
            accountInput.setText(account);
            accountInput.setEnabled(false);
        }

        tipView.setVisibility(View.VISIBLE);
        if (!isPhone) {
            setPageTitle(getString(R.string.mail_bind));
            if ("mail_account_logon".equals(verifyType)) {
                tipView.setText(R.string.login_suning_mail_code_tip);
            } else {
                tipView.setText(R.string.login_mail_mail_tip);
            }
            codeInput.setHint(R.string.phone_code);
        } else {
            setPageTitle(R.string.phone_bind);
            // With no verifyType the phone tip depends on reqCode. With either logon type the page
            // becomes a rebind page, as when ElectronicCardActivity launches it with
            // "mail_account_logon" and isPhone true.
            if (TextUtils.isEmpty(verifyType)) {
                if (reqCode == 1013) {
                    tipView.setText(R.string.login_phone_tip1);
                } else {
                    tipView.setText(R.string.login_phone_tip);
                }
            } else {
                if ("mail_account_logon".equals(verifyType) || "phone_account_logon".equals(verifyType)) {
                    tipView.setText(R.string.login_phone_tip3);
                    setPageTitle(R.string.login_rebind_phone);
                } else {
                    tipView.setText(R.string.login_mail_phone_tip);
                }
            }

        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.submit_button:
                submitVerify();
                break;
            case R.id.code_button:
                requestCode();
                break;
            default:
                break;
            }
        }
    };
    CountDownHelper smsObserver;

    /**
     * 提交验证
     */
    final void submitVerify() {
        // Checks run in a fixed order: account first, then that a code was received, then that one
        // was typed. The first missing item decides the toast, and nothing is sent.
        String scc = codeInput.getText().toString();// 验证码
        String account = accountInput.getText().toString();
        if (TextUtils.isEmpty(account)) {
            if (isPhone) {
                displayToast(R.string.mobile_cannot_null);
            } else {
                displayToast(R.string.mail_cannot_null);
            }
            return;
        }
        if (TextUtils.isEmpty(receivedCode)) {
            displayToast(R.string.click_get_verify_button);
            return;
        }
        if (TextUtils.isEmpty(scc)) {
            displayToast(R.string.input_verify_code);
            return;
        }
        // With an empty verifyType the general sender gets the account in either the phone slot or
        // the mail slot, the other slot null, plus verifyCodeStep and the typed code.
        if (TextUtils.isEmpty(verifyType)) {
            SNLoginSender sender = new SNLoginSender(handler);
            if (isPhone) {
                sender.send(account, verifyCodeStep, null, scc);
            } else {
                sender.send(null, verifyCodeStep, account, scc);
            }
        } else {
            if ("phone_account_logon".equals(verifyType)) {
                new PhoneBindVerifySender(handler).send(receivedCode, scc);
            } else if ("mail_account_logon".equals(verifyType)) {
                new MailBindSender(handler).send(verifyCodeStep, receivedCode, scc);
            }
        }
        // Shown once the request has been handed to a sender.
        displayInnerLoadView();
    }

    /**
     * 请求验证码
     */
    final void requestCode() {
        String account = accountInput.getText().toString();
        if (TextUtils.isEmpty(account)) {
            if (isPhone) {
                displayToast(R.string.mobile_cannot_null);
            } else {
                displayToast(R.string.mail_cannot_null);
            }
            return;
        }
        // Eleven digits starting with 1: "13800000000" matches, "23800000000" fails on the first
        // digit and "1380000000" fails on length.
        Pattern pattern = Pattern.compile("^1\\d{10}$");
        // Applies only in phone mode and only when no account came in the intent; the local
        // account here is the typed text, which shadows the field.
        if (isPhone && TextUtils.isEmpty(this.account) && !pattern.matcher(account).matches()) {
            displayToast(R.string.login_mobile_format_error);
            return;
        }
        if (TextUtils.isEmpty(verifyType)) {

            SNLoginSender sender = new SNLoginSender(handler);
            if (isPhone) {
                // In phone mode the third argument is the literal "send" and the code slot is
                // null; the mail variant moves the account into the third slot instead.
                sender.send(account, getCodeStep, "send", null);
            } else {
                sender.send(null, getCodeStep, account, null);
            }
        } else {
            if (verifyType.equals("phone_account_logon")) {
                // The phone bind sender takes the typed number and an empty second argument.
                new PhoneBindCodeSender(handler).send(account, "");
            } else if (verifyType.equals("mail_account_logon")) {
                new MailBindSender(handler).send(getCodeStep, account, null);
            }
        }
        displayInnerLoadView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // smsObserver is assigned in onCreate, so the null check only matters if destruction comes
        // before that assignment runs.
        if (smsObserver != null) {
            smsObserver.stop();
        }
    }
}
