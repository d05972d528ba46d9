/*
 * Shows the bind-mobile page: a phone number field and a verification code field, each paired with
 * a clear view, plus a fetch-code button and a submit button. Both buttons share one
 * BindMobileClickListener built with this activity, so the two clicks are told apart there.
 * handleMessage adds nothing to the base class handling.
 */
package com.mivaro.mobile.msd.myebuy.entrance.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.dl.ebuy.view.DelImgView;
import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.view.RegetCodeButton;

public class BindMobileActivity extends BaseFragmentActivity {
    private View.OnClickListener clickListener = new BindMobileClickListener(this);
    private DelImgView mobileClearView, codeClearView;
    private EditText mobileEditText, codeEditText;
    private RegetCodeButton regetCodeButton;
    private Button submitButton;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_ebuy_activity_bind_mobile, true);
        setPageTitle("绑定手机号");
        setBackBtnVisibility(View.VISIBLE);
        initViews();
    }

    private void initViews() {
        mobileClearView = (DelImgView) findViewById(R.id.mobile_number);
        codeClearView = (DelImgView) findViewById(R.id.checkcode_number);
        mobileEditText = (EditText) findViewById(R.id.mobile_number_edit);
        codeEditText = (EditText) findViewById(R.id.checkcode_number_edit);
        regetCodeButton = (RegetCodeButton) findViewById(R.id.fetch_code_button);
        submitButton = (Button) findViewById(R.id.submit_button);
        // Each clear view is tied to the field it acts on, so the lookups above must run first.
        mobileClearView.setOperEditText(mobileEditText);
        codeClearView.setOperEditText(codeEditText);
        regetCodeButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
    }
}
