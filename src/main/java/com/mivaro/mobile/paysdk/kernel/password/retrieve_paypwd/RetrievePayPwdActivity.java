package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;

import java.io.Serializable;

/**
 * Finds the payment password again. FindPayPwdCallback starts it with the order and the way the
 * reply allows: a quick-pay card user checks a card first (FindPwdByCardFragment), anyone else
 * goes straight to the SMS and ID check (SmsVerifyFragment). The new password is set last
 * (NewPayPwdFragment), which ends the screen with RESULT_OK.
 */
public class RetrievePayPwdActivity extends BaseActivity {

    /**
     * False while the SMS step shows; a back press then sets it again.
     */
    private boolean backEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("找回支付密码");
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", extras.getString("payOrderId"));
        bundle.putString("findType", extras.getString("findType"));
        bundle.putStringArray("merchantOrderIds", extras.getStringArray("merchantOrderIds"));
        bundle.putBoolean("isSendSMS", extras.getBoolean("isSendSMS"));
        if (extras.getBoolean("isQuickCard")) {
            if (extras.get("cardList") != null) {
                bundle.putSerializable("cardList", (Serializable) extras.get("cardList"));
            }
            FindPwdByCardFragment fragment = new FindPwdByCardFragment();
            fragment.setArguments(bundle);
            showFragment(fragment, false);
        } else {
            // "direct" marks the flow without the card step, so the SMS step gets no card number.
            bundle.putString("method", "direct");
            SmsVerifyFragment fragment = new SmsVerifyFragment();
            fragment.setArguments(bundle);
            showFragment(fragment, false);
        }
    }

    @Override
    public void onBackPressed() {
        backEnabled = true;
        super.onBackPressed();
    }

    public void setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
    }
}
