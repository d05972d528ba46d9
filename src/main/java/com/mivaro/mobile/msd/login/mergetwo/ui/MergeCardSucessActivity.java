/*
 * Success screen shown after an electronic card is bound, displaying the account, the card number
 * from CheckOfflineBean and the whole-number balance from OfflineCardBindingBean. Pressing back
 * goes through returnResult. When opened from login, it returns the account and password as
 * RESULT_OK; otherwise it opens ElectronicCardActivity. Either way this screen finishes.
 */
package com.mivaro.mobile.msd.login.mergetwo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.login.login.ui.Login;
import com.mivaro.mobile.msd.login.merge.ui.ElectronicCardActivity;
import com.mivaro.mobile.msd.login.mergetwo.model.CheckOfflineBean;
import com.mivaro.mobile.msd.login.mergetwo.model.OfflineCardBindingBean;

/**
 * 电子卡激活成功页
 *
 */
public class MergeCardSucessActivity extends BaseFragmentActivity {

    private boolean fromLogin;
    TextView phoneText;
    private String account;
    private String password;
    private TextView accountText;
    private TextView cardNoText;
    private TextView balanceText;
    private View.OnClickListener clickListener;
    private CheckOfflineBean offlineBean;
    private OfflineCardBindingBean cardBindingBean;

    public MergeCardSucessActivity() {
        clickListener = new SucessClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setContentView(R.layout.card_activate_sucess);
        if (fromLogin) {
            setPageTitle(R.string.merge_card_title);
        } else {
            setPageTitle(R.string.account_activated);
        }
        this.initViews();
        setIsUseSatelliteMenu(false);
        backToLastPage(this, true);
    }

    private void readIntentExtras() {
        // Defaults to true, so an intent without the flag is treated as coming from login and the
        // password is read.
        fromLogin = getIntent().getBooleanExtra("isFromLogin", true);
        cardBindingBean = (OfflineCardBindingBean) getIntent().getExtras().get("OfflineCardBindingBean");
        // Both beans are required, since initViews reads cardNo and basicValue from them without
        // null checks.
        offlineBean = (CheckOfflineBean) getIntent().getExtras().get("CheckOfflineBean");
        account = getIntent().getStringExtra("account");
        if (fromLogin)
            password = getIntent().getStringExtra("password");
    }

    private void initViews() {
        accountText = (TextView) findViewById(R.id.account_s_number);
        cardNoText = (TextView) findViewById(R.id.account_card_id);
        phoneText = (TextView) findViewById(R.id.input_phone);
        balanceText = (TextView) findViewById(R.id.account_balance);
        findViewById(R.id.btn_sure).setOnClickListener(clickListener);
        accountText.setText(account);
        cardNoText.setText(offlineBean.cardNo);
        balanceText.setText(cardBindingBean.basicValue);
        // User info is fetched only when a user is logged in, and the result goes to
        // UserInfoCallback.
        if (Login.isLogin()) {
            getUserInfo(new UserInfoCallback(this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always ends in returnResult, because backRecycle returns true and the super
        // call is never reached. Any other key returns false without reaching the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backRecycle()) {
                return true;
            } else
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected boolean backRecycle() {
        returnResult();
        return true;
    }

    /**
     * From login, the account and password travel back to the caller as RESULT_OK. Otherwise a new
     * intent opens ElectronicCardActivity without extras.
     */
    final void returnResult() {
        Intent intent = new Intent();
        if (fromLogin) {
            intent.putExtra("account", account);
            intent.putExtra("password", password);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            intent.setClass(this, ElectronicCardActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
