/*
 * Merges a card into an existing account. submit validates the entered account and password and
 * sends a merge request with the card number and password from the intent. handleMerge reads the
 * reply fields mergeFlag, bindPhone and bindType and, when binding is needed, opens
 * BindPhoneMailActivity under a request code that decides what happens on return. onActivityResult
 * then chains screens: results for 1013 and 1010 open MergeCardSucess, and 1012 leads to
 * PhoneSelectActivity and then a login request. Results under 1001 are passed straight up before
 * finishing.
 */
package com.mivaro.mobile.msd.login.merge.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.view.DelImgView;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.login.merge.sender.MergeSender;
import com.mivaro.mobile.msd.login.merge.sender.SNLoginSender;
import com.mivaro.mobile.msd.view.SwitchButtonView;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 合并苏宁账户、卡
 * 
 */
public class MergeAccoutActivity extends BaseFragmentActivity {
    EditText accountInput;
    TextView linkView;
    Button mergeButton;
    private EditText passwordInput;
    private SwitchButtonView passwordSwitch;
    DelImgView clearPasswordView;
    private Handler handler = new MergeAccountHandler(this);
    private String suningAccount;
    private String cardNumber, cardPassword;
    String mergeFlag;// 返回status,0:需要手机绑定;1:不需要手机绑定
    private String inputAccount;
    private String inputPassword;
    String bindPhone;// 返回绑定电话
    String bindType;// 绑定方式
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_account);
        setIsUseSatelliteMenu(false);
        setPageTitle(R.string.app_name);
        backToLastPage(this, true);
        initViews();

    }

    private void initViews() {
        accountInput = (EditText) findViewById(R.id.login_account);
        passwordInput = (EditText) findViewById(R.id.login_password);
        linkView = (TextView) findViewById(R.id.link_textview);
        mergeButton = (Button) findViewById(R.id.btn_next);
        clearPasswordView = (DelImgView) findViewById(R.id.del_account);
        passwordSwitch = (SwitchButtonView) findViewById(R.id.toggle_password);
        passwordSwitch.bindEditText(passwordInput);

        linkView.setOnClickListener(clickListener);
        mergeButton.setOnClickListener(clickListener);
        clearPasswordView.setOnClickListener(clickListener);
        clearPasswordView.setOperEditText(passwordInput);
        linkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The card number and password come only from the intent and are forwarded unchanged to
        // the merge request and to MergeRegisterActivity.
        cardNumber = getIntent().getStringExtra("cardNum");
        cardPassword = getIntent().getStringExtra("cardPwd");
        suningAccount = getIntent().getStringExtra("suningAccount");
        // Prefills the account; the field stays editable.
        accountInput.setText(suningAccount);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.btn_next:
                submit();
                break;
            case R.id.link_textview:
                openRegister();
                break;
            case R.id.del_account:
                // The clear view also holds the password field through setOperEditText, and this
                // branch empties the same field.
                passwordInput.setText("");
                break;
            default:
                break;
            }

        }
    };

    /**
     * 提交
     */
    final void submit() {
        // Kept in fields because handleMerge reuses inputAccount as the phone or mail to bind, and
        // openCardSuccess forwards inputPassword.
        inputAccount = accountInput.getText().toString();
        inputPassword = passwordInput.getText().toString();
        // Short-circuits, so an empty account shows only the account toast and the password is not
        // checked.
        if (checkAccount(inputAccount) && checkPassword(inputPassword)) {
            startMerge(inputAccount, inputPassword, cardNumber, cardPassword);
        }
    }

    /**
     * 校验账号
     * 
     */
    private boolean checkAccount(String account) {
        boolean flag = true;
        if (TextUtils.isEmpty(account)) {
            displayToast(R.string.account_cannot_null);
            flag = false;
        }
        return flag;
    }

    /**
     * 校验密码
     * 
     * 
     * @param password
     *            密码
     * @return boolean
     */
    private boolean checkPassword(String password) {
        // Accepts 6 to 20 characters that are not all digits: "abc123" passes, "123456" fails as
        // all digits, and "a1b2" fails on length.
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
     * 开始合并
     * 
     * @param username
     *            登录名
     * @param password
     *            密码
     * @param cardNumber
     *            卡号码
     * @param cardPassword
     *            卡密码
     */
    private void startMerge(String username, String password, String cardNumber, String cardPassword) {
        // The request carries the card fields with a fixed false flag, and the loading view is
        // shown right after it is sent.
        MergeSender mergeSender = new MergeSender(handler);
        mergeSender.send(username, password, cardNumber, cardPassword, false);
        displayInnerLoadView();
    }

    /**
     * 取返回结果状态
     */
    final void handleMerge() {
        // 需要绑定
        if (!"1".equals(mergeFlag)) {
            // Any mergeFlag other than "1", null included, reaches this branch. A known bindPhone
            // is bound as a phone: under 1013 when bindType is "0", otherwise under 1012. Without
            // one, bindType "0" binds inputAccount as a phone under 1013, and "1" binds it as mail
            // under 1010 with the mail step identifiers.
            if (!TextUtils.isEmpty(bindPhone)) {
                if ("0".equals(bindType)) {
                    displayToast(R.string.legao_scc_to_americ);
                    openBindPhone(true, bindPhone, "scc", "vcc", 1013);
                } else {
                    openBindPhone(true, bindPhone, "scc", "vcc", 1012);
                }
            } else {
                if ("0".equals(bindType)) {
                    displayToast(R.string.mergeaccount_scc_up_limit);
                    openBindPhone(true, inputAccount, "scc", "vcc", 1013);
                } else if ("1".equals(bindType)) {
                    displayToast(R.string.mergeaccount_mail_up_limit);
                    openBindPhone(false, inputAccount, "mavosmc", "mavovmc", 1010);
                } else if ("2".equals(bindType)) {
                }

            }
        }

    }

    /**
     * Also sends reqCode as an extra, which BindPhoneMailActivity uses to pick its tip, so the
     * request code and the extra always match.
     */
    private void openBindPhone(boolean isPhone, String account, String getCodeStep,
            String verifyCodeStep, int reqCode) {
        Intent intent = new Intent(this, BindPhoneMailActivity.class);
        intent.putExtra("isPhone", isPhone);
        intent.putExtra("account", account);
        intent.putExtra("stepGetCode", getCodeStep);
        intent.putExtra("stepVerifyCode", verifyCodeStep);
        intent.putExtra("reqCode", reqCode);
        startActivityForResult(intent, reqCode);
    }

    final void openRegister() {
        Intent intent = new Intent(this, MergeRegisterActivity.class);
        // The phone prefill comes from the stored "card_phone" preference and defaults to an empty
        // string.
        intent.putExtra("phone", SuningEBuyConfig.getInstance().getPreferencesVal("card_phone", ""));
        intent.putExtra("cardNum", cardNumber);
        intent.putExtra("cardPwd", cardPassword);
        // Request 1001 is shared with openCardSuccess, so an OK result from either child is
        // forwarded by onActivityResult.
        startActivityForResult(intent, 1001); 
    }

    private void openCardSuccess(HashMap<String, String> info) {
        Intent intent = new Intent(MergeAccoutActivity.this, MergeCardSucess.class);
        intent.putExtra("data", info);
        // The success page hands this password back in its result, so it travels up together with
        // the card number returned as account.
        intent.putExtra("password", inputPassword);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 1013:
                @SuppressWarnings("unchecked")
                HashMap<String, String> map = (HashMap<String, String>) data
                        .getSerializableExtra("data");
                openCardSuccess(map);
                break;
            case 1001:
                // Forwards the child's result intent unchanged and closes, so this activity's
                // caller receives the account and password.
                setResult(RESULT_OK, data);
                finish();
                break;
            case 1010: // 绑定邮箱返回
                @SuppressWarnings("unchecked")
                HashMap<String, String> mapMail = (HashMap<String, String>) data
                        .getSerializableExtra("data");
                openCardSuccess(mapMail);
                break;
            case 1011:
                openBindPhone(false, bindPhone, "scc", "vcc", 1012);
                break;
            case 1012: // 绑定手机返回
                // Offers two numbers to choose from: the bind phone from the merge reply and the
                // stored card phone.
                String ebuyPhone = bindPhone;
                String cardPhone = SuningEBuyConfig.getInstance().getPreferencesVal("card_phone", "");
                Intent intent = new Intent(this, PhoneSelectActivity.class);
                intent.putExtra("ebuyPhone", ebuyPhone);
                intent.putExtra("cardPhone", cardPhone);
                startActivityForResult(intent, 1014);
                break;
            case 1014: // 手机选择返回
                // This local shadows the field bindPhone; it holds the number chosen in
                // PhoneSelectActivity, sent with step "mc" and no mail or code.
                String bindPhone = data.getStringExtra("bindPhone");
                SNLoginSender sender = new SNLoginSender(handler);
                sender.send(bindPhone, "mc", null, null);
                displayInnerLoadView();
                break;
            default:
                break;
            }
        }
    }

}
