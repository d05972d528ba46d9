/*
 * Shows a coupon that was handed back after a payment. It reads an amount, a coupon name and the
 * whole extras bundle from the launching Intent, then fills the views with them. The finish
 * button, or a tap outside the content panel, runs proceedAfterPay. That method either exits the
 * SDK with success or forwards the same extras to PaySuccessActivity. The back key always exits
 * with success.
 */
package com.mivaro.mobile.paysdk.pay.virtual_ticket.restitution.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.qpayfirst.PaySuccessActivity;

/**
 * E卷返还.
 */
public class VirtualTicketRestitutionActivity extends BaseActivity {
    private Button finishButton;
    private TextView couponAmountView; //领取的券面值/优惠金额
    private TextView couponNameView; //领取的券名称
    private TextView tipView;
    private LinearLayout wholePageLayout;
    private LinearLayout contentPageLayout;

    private Bundle extras;
    private String amount = "";
    private String couponName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysdk2_activity_virtual_ticket_restitution_layout);
        // Must run before initViews, because initViews shows amount and couponName, and the click
        // handlers later read extras.
        loadIntentData();
        initViews();
    }

    private void loadIntentData() {
        amount = getIntent().getStringExtra("amount");
        couponName = getIntent().getStringExtra("couponName");
        // The bundle is kept whole so proceedAfterPay can read its flags and pass it on unchanged
        // to PaySuccessActivity.
        extras = getIntent().getExtras();
    }

    private void initViews() {
        couponAmountView = (TextView) findViewById(R.id.tv_virtual_ticket_restitution_coupon_amount);
        couponNameView = (TextView) findViewById(R.id.tv_virtual_ticket_restitution_coupon_name);
        finishButton = (Button) findViewById(R.id.bt_virtual_ticket_restitution_finish);

        wholePageLayout = (LinearLayout) findViewById(R.id.wholepage);
        contentPageLayout = (LinearLayout) findViewById(R.id.contentpage);
        tipView = (TextView) findViewById(R.id.tip);

        // The raw amount string goes through StringUtil.fenToYuan before it is shown.
        couponAmountView.setText(StringUtil.fenToYuan(amount));
        couponNameView.setText(couponName);
        tipView.setText(Html.fromHtml("<font color=\"#999999\">您可以到</font><font color=\"#ffe400\">易付宝-电子券</font><font color=\"#999999\">中查看</font>"));

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedAfterPay();
            }
        });

        // A tap anywhere on the page outside the content panel acts like the finish button.
        wholePageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedAfterPay();
            }
        });
        contentPageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 消费内容区的点击, 使其不传到整页
            }
        });
    }

    final void proceedAfterPay() {
        // The default of true means that when the key is absent the SDK exits. Only
        // isFirstSimplePwd=false together with isPayPwd=true opens PaySuccessActivity; every other
        // combination exits with SUCCESS.
        boolean isFirstSimplePwd = extras.getBoolean("isFirstSimplePwd", true);
        if (isFirstSimplePwd) {
            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
            return;
        }
        boolean isPayPwd = extras.getBoolean("isPayPwd");
        if (isPayPwd) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtras(extras);
            // finish() is not called here, so this activity stays under PaySuccessActivity.
            startActivity(intent);
        } else {
            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never just pops this screen; the SDK exits with SUCCESS
        // whatever the extras hold.
        SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
    }
}
