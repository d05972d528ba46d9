package com.mivaro.mobile.msd.login.register.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * The register agreement's line: its text opens the agreement page (RuleWebActivity, titled with
 * the text), the box beside it stays for the user to tick.
 */
public class AgreementLinker implements View.OnClickListener {

    private final Activity mActivity;
    private final TextView mText;

    public AgreementLinker(Activity activity, TextView text, CheckBox checkBox) {
        mActivity = activity;
        mText = text;
        text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mActivity, RuleWebActivity.class);
        intent.putExtra("title", mText.getText().toString());
        mActivity.startActivity(intent);
    }
}
