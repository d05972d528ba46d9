/*
 * Hosts SmsCheckFragment3, handing it the intent extras as arguments, and replaces the back button
 * with a confirmation dialog. Declining keeps the user on the screen; confirming closes the dialog
 * and ends the cashier with ABORT.
 */
package com.mivaro.mobile.paysdk.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.mivaro.mobile.paysdk.BaseActivity;
import com.mivaro.mobile.paysdk.CustomDialogFragment;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.core.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.util.CashierHelper;
import com.mivaro.mobile.paysdk.util.ResourceUtils;

public class SMSCheckActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmsCheckFragment3 fragment = new SmsCheckFragment3();
        fragment.setArguments(getIntent().getExtras());
        replaceFragment(fragment);
        // Back does not leave the screen directly; it always asks first.
        setBackButtonListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showIncompleteDialog();
            }
        });
    }

    final void showIncompleteDialog() {
        // The dialog is configured through a Bundle and static setters on CustomDialogFragment:
        // content and button labels go into args, the listeners are set statically, and show2
        // opens it with the activity's support fragment manager.
        Bundle args = new Bundle();
        args.putString("content",
                       ResourceUtils.getString4(R.string.sdk_pay_not_complete));
        args.putString("leftTxt",
                       ResourceUtils.getString4(R.string.sdk_no));
        args.putString("rightTxt",
                       ResourceUtils.getString4(R.string.sdk_yes));
        CustomDialogFragment.setLeftButtonText(args, ResourceUtils
                .getString4(R.string.sdk_no));
        CustomDialogFragment.setRightButtonText(args, ResourceUtils
                .getString4(R.string.sdk_yes));
        CustomDialogFragment.setLeftListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
            }
        });
        CustomDialogFragment.setRightListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then finishCashier reports ABORT as the SDK
                // result.
                CustomDialogFragment.dismissDialog();
                CashierHelper.finishCashier(SDKResult.ABORT);
            }
        });
        CustomDialogFragment.show2(getSupportFragmentManager(), args);

    }
}
