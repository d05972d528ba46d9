/*
 * Hosts ScapSmsFragment and gives it the launching intent's extras as its arguments. Pressing the
 * toolbar back button or the system back key shows a confirmation dialog instead of leaving. The
 * dialog's left button dismisses it and the user stays here. The right button dismisses it and
 * ends the payment flow with ABORT.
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

public class ScapSmsActivity extends BaseActivity {




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScapSmsFragment fragment = new ScapSmsFragment();
        fragment.setArguments( getIntent().getExtras() );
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
        // Back does not close the activity directly; it always asks for confirmation first.
        showExitDialog();
    }

    void showExitDialog() {
        // Texts are put both under plain keys and through CustomDialogFragment's helpers.
        // Listeners are set with static setters on CustomDialogFragment, so they are in place
        // before showDialog runs.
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
        // Only this right button ends the flow; it reports ABORT through PayResultHelper after
        // dismissing the dialog.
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
