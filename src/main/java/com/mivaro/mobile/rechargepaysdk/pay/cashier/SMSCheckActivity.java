/*
 * Hosts the SMS verification fragment and passes the launch extras to it unchanged. The title-bar
 * back button and the hardware back key both ask before leaving, and confirming reports ABORT to
 * the SDK result notifier.
 */
package com.mivaro.mobile.rechargepaysdk.pay.cashier;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;
import com.mivaro.mobile.rechargepaysdk.pay.cashier.paymethod.SmsCheckFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.PayResultNotifier;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;

/**
 * 功能：短信验证
 */
public class SMSCheckActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmsCheckFragment smsCheckFragment = new SmsCheckFragment();
        smsCheckFragment.setArguments(getIntent().getExtras());
        /**
         * 加载短信验证页面
         */
        replaceFragment(smsCheckFragment);
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });
    }

    /**
     * 物理返回
     */
    @Override
    public void onBackPressed() {
        // super is not called, so the back key on its own never closes this screen.
        showExitDialog();
    }

    /**
     * 退出支付dialog
     */
    final void showExitDialog() {
        // Button texts are put both under plain keys and through the dialog's helpers. The click
        // listeners are registered on the dialog class before showDialog: "no" only dismisses the
        // dialog, while "yes" dismisses it and then reports ABORT.
        Bundle params = new Bundle();
        params.putString("content", ResourceUtil.getString(R.string.paysdk_pay_not_complete));
        params.putString("leftTxt", ResourceUtil.getString(R.string.paysdk_no));
        params.putString("rightTxt", ResourceUtil.getString(R.string.paysdk_yes));
        CustomDialogFragment.putLeftButtonText(params, ResourceUtil.getString(R.string.paysdk_no));
        CustomDialogFragment.putRightButtonText(params, ResourceUtil.getString(R.string.paysdk_yes));
        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
            }
        });
        CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
                PayResultNotifier.notifyResult(SNRechargePay.SDKResult.ABORT);
            }
        });
        CustomDialogFragment.showDialog(getSupportFragmentManager(), params);
    }

}
