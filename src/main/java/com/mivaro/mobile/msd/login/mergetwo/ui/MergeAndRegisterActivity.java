/*
 * Registration screen for a phone number, with an SMS code, a password and an agreement check box.
 * sendPhoneCode checks the number format and asks for a code through PhoneCodeRequest.
 * submitRegister runs its checks in a fixed order and, only when all pass, sends the phone and
 * code through RegisterRequest and shows the loading view. Both requests report to the same
 * handler, which also drives the SMS reader registered in onCreate and unregistered in onDestroy.
 * A screen started with request code 1 that returns RESULT_OK has its data passed back and closes
 * this one.
 */
package com.mivaro.mobile.msd.login.mergetwo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.dl.ebuy.view.DelImgView;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.login.mergetwo.model.CheckOfflineBean;
import com.mivaro.mobile.msd.login.mergetwo.request.PhoneCodeRequest;
import com.mivaro.mobile.msd.login.mergetwo.request.RegisterRequest;
import com.mivaro.mobile.msd.login.register.ui.AgreementLinker;
import com.mivaro.mobile.msd.utils.CountDownHelper;
import com.mivaro.mobile.msd.view.RegetCodeButton;
import com.mivaro.mobile.msd.view.SwitchButtonView;

import java.util.regex.Pattern;

/**
 * 注册页
 *
 */
public class MergeAndRegisterActivity extends BaseFragmentActivity {

    EditText codeEditText;
    Button submitButton;
    RegetCodeButton regetCodeButton;
    EditText phoneEditText;
    CheckOfflineBean offlineBean;
    EditText passwordEditText;
    CountDownHelper smsCodeReader;
    private CheckBox agreementCheck;
    private TextView agreementText;
    SwitchButtonView passwordSwitch;
    /**
     * submitRegister refuses to go on while this is false. It starts false and must be set true
     * before a registration can be sent.
     */
    boolean passwordVerified = false;
    /**
     * Field initialisers run before onCreate, so the handler and listeners exist when initViews
     * attaches them and when the SMS reader is built.
     */
    private Handler handler = new RegisterHandler(this);
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new RegisterCheckedChangeListener(this);
    private View.OnClickListener clickListener = new RegisterClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_merge_layout);
        setIsUseSatelliteMenu(false);
        setPageTitle(R.string.register);
        setBackBtnVisibility(View.VISIBLE);
        this.initViews();
        // Built after initViews so it gets the code field rather than null.
        smsCodeReader = new CountDownHelper(handler, this, codeEditText);
        smsCodeReader.register();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; any other result is ignored and this
        // screen stays open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

    private void initViews() {
        phoneEditText = (EditText) findViewById(R.id.et_suning_account);
        codeEditText = (EditText) findViewById(R.id.input_register_code);
        passwordEditText = (EditText) findViewById(R.id.password_et);
        regetCodeButton = (RegetCodeButton) findViewById(R.id.btn_reget_code);
        submitButton = (Button) findViewById(R.id.btn_register);
        agreementCheck = (CheckBox) findViewById(R.id.agreement_check);
        agreementText = (TextView) findViewById(R.id.agreement_text);
        new AgreementLinker(this, agreementText, agreementCheck);
        agreementCheck.setOnCheckedChangeListener(checkedChangeListener);
        passwordSwitch = (SwitchButtonView) findViewById(R.id.btn_password_switch);
        passwordSwitch.bindEditText(passwordEditText);
        passwordSwitch.setOnClickListener(clickListener);
        DelImgView imgView1 = (DelImgView) findViewById(R.id.phone_del);
        DelImgView imgView2 = (DelImgView) findViewById(R.id.password_del);
        DelImgView imgView3 = (DelImgView) findViewById(R.id.code_del);
        regetCodeButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        imgView3.setOperEditText(codeEditText);
        imgView2.setOperEditText(passwordEditText);
        imgView1.setOperEditText(phoneEditText);
        // Requires the launching intent to carry extras. getExtras returns null otherwise, and
        // this line then throws.
        offlineBean = (CheckOfflineBean) getIntent().getExtras().get("CheckOfflineBean");
        phoneEditText.setOnFocusChangeListener(new RegisterPhoneFocusListener(this));
        codeEditText.setOnFocusChangeListener(new RegisterCodeFocusListener(this));
        passwordEditText.setOnFocusChangeListener(new RegisterPasswordFocusListener(this));
    }

    final void submitRegister() {
        String phone = phoneEditText.getText().toString();
        String code = codeEditText.getText().toString();
        // Checks run in the order phone, password, agreement, passwordVerified, code, then
        // password format, and only the first failing one shows its toast. For example, an empty
        // code with an unchecked agreement box reports the agreement.
        if (TextUtils.isEmpty(phone))
            displayToast(R.string.register_empty_mobile);
        else {
            String password = passwordEditText.getText().toString();
            if (TextUtils.isEmpty(password))
                displayToast(R.string.register_empty_pass);
            else if (!agreementCheck.isChecked())
                displayToast(getString(R.string.register_agree_first));
            else if (!passwordVerified)
                displayToast(R.string.register_wrong_mobile_pass);
            else if (TextUtils.isEmpty(code)) {
                displayToast(R.string.input_code_alert);
            } else if (isPasswordValid(password)) {
                new RegisterRequest(handler).sendRequest(phone, code);
                displayInnerLoadView();
            }
        }
    }

    /**
     * Accepts 6 to 20 characters that are not all digits. "abc123" passes, "123456" fails as all
     * digits, and "ab12" fails as too short. Each failure shows a toast and returns false.
     */
    private boolean isPasswordValid(String password) {
        boolean result = false;
        if (TextUtils.isEmpty(password)) {
            displayToast(R.string.register_pwd_isblank);
        } else {
            Pattern pattern = Pattern.compile("^\\d+$");
            int passwordLeg = password.length();
            if (passwordLeg < 6 || passwordLeg > 20 || pattern.matcher(password).matches()) {
                displayToast(R.string.pwd_length_isfault);
            } else
                result = true;
        }
        return result;
    }

    final void sendPhoneCode() {
        String phone = phoneEditText.getText().toString();
        // Matches exactly 11 digits starting with 1, such as "13812345678". "23812345678" or a
        // 10-digit number shows register_isnot_mobile.
        Pattern pattern = Pattern.compile("^1\\d{10}$");
        if (TextUtils.isEmpty(phone))
            displayToast(R.string.mobile_isblank);
        else if (!pattern.matcher(phone).matches()) {
            displayToast(R.string.register_isnot_mobile);
        } else {
            new PhoneCodeRequest(handler).sendRequest(phone);
            displayInnerLoadView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsCodeReader != null) {
            smsCodeReader.unregister();
        }
    }

}
