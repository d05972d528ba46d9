package com.mivaro.mobile.paysdk.pay.password.fastpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.LeadCompletionInfo;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.wapview.WapViewActivity;

/**
 * After a payment: the offer of fast (single-click) pay ("singleClickPayLeadInfo"). Opening it
 * goes to its page; "not now" and back end the cashier, the payment being done.
 */
public class FastPayGuideActivity extends BaseActivity implements View.OnClickListener {

    private LeadCompletionInfo leadInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysdk2_activity_fastpay_guide);
        leadInfo = getIntent().getParcelableExtra("singleClickPayLeadInfo");
        TextView tip = (TextView) findViewById(R.id.paysdk_fastpay_tip);
        Button open = (Button) findViewById(R.id.paysdk_fastpay_btn);
        if (leadInfo != null && !TextUtils.isEmpty(leadInfo.getDescribeMsg())) {
            tip.setText(leadInfo.getDescribeMsg());
        }
        if (leadInfo != null && !TextUtils.isEmpty(leadInfo.getBtnText())) {
            open.setText(leadInfo.getBtnText());
        }
        open.setOnClickListener(this);
        findViewById(R.id.paysdk_fastpay_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.paysdk_fastpay_btn && leadInfo != null && !TextUtils.isEmpty(leadInfo.getLeadUrl())) {
            Intent intent = new Intent(this, WapViewActivity.class);
            intent.putExtra("url", leadInfo.getLeadUrl());
            intent.putExtra("protolTag", true);
            startActivity(intent);
            return;
        }
        SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
    }

    @Override
    public void onBackPressed() {
        SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
    }
}
