/*
 * Hosts SmsCheckFragment and passes it the launching intent's extras as its arguments. Both the
 * toolbar back button and the system back key open a confirmation dialog. The dialog's left button
 * only dismisses it, so the user stays on the page. The right button dismisses it and ends the
 * payment flow with ABORT.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay.SDKResult;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;

public class SMSCheckActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmsCheckFragment fragment = new SmsCheckFragment();
        fragment.setArguments(getIntent().getExtras());
        replaceFragment(fragment);
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is skipped, so leaving this screen needs the dialog's
        // confirmation.
        showExitDialog();
    }

    void showExitDialog() {
        // Button texts go in twice, under plain keys and through CustomDialogFragment's helpers.
        // The listeners are set with static setters on CustomDialogFragment, so they must be in
        // place before showDialog is called.
        Bundle bundle = new Bundle();
        bundle.putString("content", ResourceUtils.getString(R.string.paysdk_pay_not_complete));
        bundle.putString("leftTxt", ResourceUtils.getString(R.string.paysdk_no));
        bundle.putString("rightTxt", ResourceUtils.getString(R.string.paysdk_yes));

        CustomDialogFragment.putLeftBtnText(bundle, ResourceUtils.getString(R.string.paysdk_no));
        CustomDialogFragment.putRightBtnText(bundle, ResourceUtils.getString(R.string.paysdk_yes));
        CustomDialogFragment.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
            }
        });
        // Confirming leaves the payment flow as ABORT rather than just closing this screen.
        CustomDialogFragment.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
                PayResultHelper.finishWithResult(SDKResult.ABORT);
            }
        });
        CustomDialogFragment.showDialog(getSupportFragmentManager(), bundle);
    }
}
