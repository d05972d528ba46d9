/*
 * Screen where the user enters an existing account and password to bind the electronic card from
 * the "CheckOfflineBean" extra. checkAccountAvailable sends a CardAccountCheckRequest for an
 * account, and checkResults holds a message for each checked account. An empty message lets submit
 * send a CardBindRequest with the card number, account and password, and any other message is
 * shown as a toast. Both requests report through the shared handler. A screen started with request
 * code 1001 that returns RESULT_OK has its data passed back and closes this one.
 */
package com.mivaro.mobile.msd.login.mergetwo.ui;

import android.content.Intent;
import android.graphics.Paint;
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
import com.mivaro.mobile.msd.login.mergetwo.model.CheckOfflineBean;
import com.mivaro.mobile.msd.login.mergetwo.request.CardAccountCheckRequest;
import com.mivaro.mobile.msd.login.mergetwo.request.CardBindRequest;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 输入电子卡客户帐号页<br>
 * 电子卡帐号验证页<br>
 * 卡号绑定帐号页
 *
 */
public class MergeCardAndAccountActivity extends BaseFragmentActivity {

    Button submitButton;
    EditText accountEditText;
    EditText passwordEditText;
    /**
     * The account most recently sent for checking. checkAccountAvailable will not send the same
     * one twice in a row.
     */
    String lastAccount;
    CheckOfflineBean offlineBean;
    /**
     * Keyed by account. submit reads an empty value as the account being usable and any other
     * value as the text to show.
     */
    HashMap<String, String> checkResults;
    private Handler handler = new AccountHandler(this);
    private View.OnClickListener clickListener = new AccountClickListener(this);
    TextView    linkText;
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_activate_inputaccount);
        setPageTitle(R.string.merge_card_title);
        backToLastPage(this, true);
        this.initViews();
        this.setIsUseSatelliteMenu(false);
    }

    private void initViews() {
        accountEditText = (EditText) findViewById(R.id.et_suning_account);
        passwordEditText = (EditText) findViewById(R.id.et_suning_password);
        linkText =  (TextView) findViewById(R.id.link_text);
        submitButton = (Button) findViewById(R.id.btn_next);
        DelImgView imgView2 = (DelImgView) findViewById(R.id.phone_del);
        DelImgView imgView4 = (DelImgView) findViewById(R.id.password_del);
        linkText.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        imgView2.setOperEditText(passwordEditText);
        imgView4.setOperEditText(accountEditText);
        linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        offlineBean = (CheckOfflineBean) getIntent().getExtras().get("CheckOfflineBean");
        accountEditText.setOnFocusChangeListener(new AccountFocusListener(this));
        passwordEditText.setOnFocusChangeListener(new CardPasswordFocusListener(this));
        checkResults = new HashMap<String, String>();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

    /**
     * Both fields must pass first. Then, for account "abc", a stored empty result binds the card,
     * no stored result sends a check and shows the loading view, and a stored message is shown. If
     * no result is stored and "abc" was already the last account checked, nothing happens.
     */
    final void submit() {
        if (isAccountFilled(accountEditText.getText().toString())) {
            if (isPasswordValid(passwordEditText.getText().toString())) {
                String account = accountEditText.getText().toString();
                if (checkResults.containsKey(account) && TextUtils.isEmpty(checkResults.get(account))) {
                    new CardBindRequest(handler).sendRequest(offlineBean.cardNo, accountEditText.getText()
                            .toString(), passwordEditText.getText().toString());
                    displayInnerLoadView();
                }else if(!checkResults.containsKey(account) && checkAccountAvailable()) {
                    displayInnerLoadView();
                }else if (checkResults.containsKey(account)){
                    displayToast(checkResults.get(account));
                }
            }
        }
    }

    /**
     * Returns true only when a request was sent. The account must be non-empty, differ from
     * lastAccount and have no stored result. lastAccount is set before sending, so a second call
     * for the same account while the first is pending sends nothing.
     */
    final boolean checkAccountAvailable() {
        boolean result = false;
        String account = accountEditText.getText().toString();
        if (!TextUtils.isEmpty(account)
                && !account.equals(lastAccount)
                && !checkResults.containsKey(account)) {
            lastAccount = account;
            new CardAccountCheckRequest(handler).sendRequest(account);
            result = true;
        }
        return result;
    }

    private boolean isAccountFilled(String account) {
        boolean result = true;
        if (TextUtils.isEmpty(account)) {
            displayToast(R.string.account_isblank);
            result = false;
        }
        return result;
    }

    /**
     * Same rule as registration: 6 to 20 characters, not all digits. "pass12" passes, while
     * "123456" and "pw1" fail with a toast.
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

}
