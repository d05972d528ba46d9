/*
 * Registers a new account from a phone number and password, carrying the card number and password
 * from the intent into the same request. requestCode checks the number's format and asks
 * MergeRegisterSender for a code. submit checks the number, the optional code and the password
 * before calling register. Both requests go through the same handler. The package-visible flags
 * captchaRequired and captchaVerified start false and decide whether submit demands a code.
 */
package com.mivaro.mobile.msd.login.merge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mivaro.dl.ebuy.view.DelImgView;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.login.merge.sender.MergeRegisterSender;
import com.mivaro.mobile.msd.view.RegetCodeButton;
import com.mivaro.mobile.msd.view.SwitchButtonView;

import java.util.regex.Pattern;

/**
 * 合并注册
 * 
 */
public class MergeRegisterActivity extends BaseFragmentActivity {
    EditText phoneInput;
    private EditText captchaInput;
    EditText passwordInput;
    RegetCodeButton regetButton;
    Button submitButton;
    LinearLayout captchaLayout;
    private SwitchButtonView passwordSwitch;
    String phone;// 手机
	private String cardNumber;// 卡号
	private String cardPassword;// 卡密码
    DelImgView clearPhoneView;
    private DelImgView clearCaptchaView;
    private DelImgView clearPasswordView;
    /**
     * While false, submit ignores the code field and sends an empty code.
     */
    boolean captchaRequired = false;// 是否需要验证码
    boolean captchaVerified = false;// 验证是否通过
    private Handler defaultHandler = new Handler();
    private Handler handler = new MergeRegisterHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_register, true);
        setIsUseSatelliteMenu(false);
        setPageTitle(R.string.merge_suning);
        setBackBtnVisibility(View.VISIBLE);
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 1:// 关闭成功页面,关闭合并页面
                // Passes the child's result intent up unchanged and closes, so an OK from request
                // 1 ends this page too.
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
            }

        }
    }

    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.login_account);// 合并页面注册页面填手机
        captchaInput = (EditText) findViewById(R.id.register_code_input);// 验证码
        passwordInput = (EditText) findViewById(R.id.login_password);// 注册页面填密码
        regetButton = (RegetCodeButton) findViewById(R.id.code_button);// 重新获取验证码
        captchaLayout = (LinearLayout) findViewById(R.id.layout_code);
        submitButton = (Button) findViewById(R.id.btn_register);// 按钮
        clearPhoneView = (DelImgView) findViewById(R.id.del_account);
        clearCaptchaView = (DelImgView) findViewById(R.id.del_verification);
        clearPasswordView = (DelImgView) findViewById(R.id.del_password);
        passwordSwitch = (SwitchButtonView) findViewById(R.id.toggle_password);

        regetButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        passwordSwitch.bindEditText(passwordInput);// 进行密码的切换
        clearCaptchaView.setOperEditText(captchaInput);
        clearPasswordView.setOperEditText(passwordInput);
        // The phone clear view gets its own listener instead of setOperEditText and empties the
        // field directly.
        clearPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneInput.setText("");
            }
        });
        cardNumber = getIntent().getStringExtra("cardNum");
        cardPassword = getIntent().getStringExtra("cardPwd");
        phone = getIntent().getStringExtra("phone");// 传下来的手机
        // Prefilled from the "phone" extra, which MergeAccoutActivity fills from the stored card
        // phone and which may be empty.
        phoneInput.setText(phone);

        // Added after the prefill, so setting the initial text does not reach the watcher.
        phoneInput.addTextChangedListener(new PhoneInputWatcher(this));
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.btn_register:
                submit();
                break;
            case R.id.code_button:
                requestCode();
                break;
            default:
                break;
            }
        }
    };

    /**
     * 提交
     * 
     */
    final void submit() {
        String phoneString = phoneInput.getText().toString();// 手机号
        String captchaString = captchaInput.getText().toString();// 验证码
        // Here the phone is checked only for emptiness; its format is checked only in requestCode.
        if (TextUtils.isEmpty(phoneString)) {
            displayToast(R.string.mobile_cannot_null);// 手机号不能为空
            return;
        }
        // When a code is required it must be verified before its emptiness is checked, so an
        // unverified state always shows the get-code toast first.
        if (captchaRequired) {
            if (!captchaVerified) {// 验证是否通过
                displayToast(R.string.click_get_verify_button);// 请点击获取验证码按钮
                return;
            } else if (TextUtils.isEmpty(captchaString)) {
                displayToast(R.string.input_verify_code);// 请输入验证码
                return;
            }
        } else {
            captchaString = "";
        }

        String passwordString = passwordInput.getText().toString();
        if (TextUtils.isEmpty(passwordString)) {
            displayToast(R.string.input_psw);
            return;
        } else {
            // Emptiness was handled just above, so checkPassword only applies its length and
            // all-digits rule here.
            if (!checkPassword(passwordString)) {
                return;
            }
        }
        MergeRegisterSender registerSender = new MergeRegisterSender(handler);
        // The password is passed twice, filling two parameters of register with the same value.
        registerSender.register(phoneString, passwordString, passwordString, cardNumber, cardPassword,
                captchaString);
        displayInnerLoadView();
    }

    /**
     * 校验密码
     * 
     * @param password
     * @return
     */
    private boolean checkPassword(String password) {
        // Same rule as the merge page: 6 to 20 characters, not digits only, so "pass12" passes and
        // "12345678" fails.
        boolean flag = false;
        if (TextUtils.isEmpty(password)) {
            displayToast(R.string.pwd_cannot_null);
        } else {
            Pattern p = Pattern.compile("^\\d+$");
            int passwordLength = password.length();
            if (passwordLength < 6 || passwordLength > 20 || p.matcher(password).matches()) {
                displayToast(R.string.pwd_format_error);
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 请求验证码
     */
    final void requestCode() {
        String phoneString = phoneInput.getText().toString();
        // Empty input gets a prompt to enter the number; otherwise it must be 11 digits starting
        // with 1, as in "13900000000".
        Pattern pattern = Pattern.compile("^1\\d{10}$");
        if (TextUtils.isEmpty(phoneString)) {
            displayToast(R.string.merge_input_mobile);
            return;
        } else if (!pattern.matcher(phoneString).matches()) {
            displayToast(R.string.login_mobile_format_error);
            return;
        }

        MergeRegisterSender mobileSender = new MergeRegisterSender(handler);
        // No loading view is shown here, unlike in submit.
        mobileSender.requestCode(phoneString);

    }
}
