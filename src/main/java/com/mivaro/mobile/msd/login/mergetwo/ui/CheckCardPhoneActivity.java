/*
 * Screen where the user confirms the phone number bound to an electronic card with an SMS code.
 * The card data arrives in the "CheckOfflineBean" intent extra. Its mobile number is shown masked
 * and uneditable, while the full number is what submitCode sends with the typed code in a
 * CheckCodeRequest. The request and the SMS reader share the handler built in the constructor; the
 * reader is registered in onCreate and unregistered in onDestroy. When a screen opened with
 * request code 11 returns RESULT_OK, its data is passed back and this screen closes.
 */
package com.mivaro.mobile.msd.login.mergetwo.ui;

import android.content.Intent;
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
import com.mivaro.mobile.msd.login.mergetwo.request.CheckCodeRequest;
import com.mivaro.mobile.msd.utils.CountDownHelper;
import com.mivaro.mobile.msd.view.RegetCodeButton;

public class CheckCardPhoneActivity extends BaseFragmentActivity {

    private EditText codeEditText;
    Button submitButton;
    boolean fromLogin;
    RegetCodeButton regetCodeButton;
    private EditText phoneEditText;
    CheckOfflineBean offlineBean;
    String mobileNum;
    Handler handler;
    String cachedValue;
    CountDownHelper smsCodeReader;
    private View.OnClickListener clickListener;

    /**
     * Both objects receive this activity before onCreate runs, so they are ready when views and
     * requests are wired up later.
     */
    public CheckCardPhoneActivity() {
        handler = new CardPhoneHandler(this);
        clickListener = new CardPhoneClickListener(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before initViews, which reads mobileNum and offlineBean to fill the phone field
        // and the status text.
        readIntentExtras();
        setContentView(R.layout.check_card_phone);
        setIsUseSatelliteMenu(false);
        initViews();
        backToLastPage(this, true);
        setPageTitle(R.string.first_phone_validate);
        // Created after initViews because it needs the code field, which is null until then.
        smsCodeReader = new CountDownHelper(handler, this, codeEditText);
        smsCodeReader.register();
    }

    private void readIntentExtras() {
        fromLogin = getIntent().getBooleanExtra("isFromLogin", false);
        offlineBean = (CheckOfflineBean) getIntent().getExtras().get("CheckOfflineBean");
        mobileNum = offlineBean.mobileNum;
    }

    private void initViews() {
        phoneEditText = (EditText) findViewById(R.id.input_phone);
        // Keeps the first three characters and the characters from index 9 on, so "13812345678" is
        // shown as "138******78". A number shorter than 9 characters throws
        // StringIndexOutOfBoundsException.
        String pre = mobileNum.substring(0, 3);
        String after = mobileNum.substring(9);
        String middle = "******";
        String masked = pre + middle + after;
        phoneEditText.setText(masked);
        phoneEditText.setFocusable(false);
        phoneEditText.setFocusableInTouchMode(false);
        codeEditText = (EditText) findViewById(R.id.input_code);
        regetCodeButton = (RegetCodeButton) findViewById(R.id.btn_reget_code);
        submitButton = (Button) findViewById(R.id.btn_submit);
        regetCodeButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        DelImgView imgView = (DelImgView) findViewById(R.id.password_del);
        imgView.setOperEditText(codeEditText);
        phoneEditText.setOnFocusChangeListener(new CardPhoneFocusListener(this));
        codeEditText.setOnFocusChangeListener(new CardCodeFocusListener(this));
        TextView statusText = (TextView) findViewById(R.id.offline_status);
        // Picks the status message from two codes. With the first initPassFlag value, an empty
        // status gives only_normal_card, the second status value gives card_has_been_occupied, and
        // any other gives bound_normal_card. With any other flag, an empty status gives
        // only_normal_card and anything else gives bound_normal_card.
        if ("100000000010".equals(offlineBean.initPassFlag)) {
            if (TextUtils.isEmpty(offlineBean.status)) {
                statusText.setText(R.string.only_normal_card);
            } else if ("199000000020".equals(offlineBean.status)) {
                statusText.setText(R.string.card_has_been_occupied);
            } else {
                statusText.setText(R.string.bound_normal_card);
            }
        } else {
            if (TextUtils.isEmpty(offlineBean.status)) {
                statusText.setText(R.string.only_normal_card);
            } else {
                statusText.setText(R.string.bound_normal_card);
            }
        }
    }

    final void submitCode() {
        String code = codeEditText.getText().toString();
        if (TextUtils.isEmpty(code)) {
            displayToast(R.string.input_code_alert);
        } else {
            // Sends the unmasked number kept from the intent, not the masked text in the phone
            // field.
            new CheckCodeRequest(handler).sendRequest(mobileNum, code);
            displayInnerLoadView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                default:
                    break;
            }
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
